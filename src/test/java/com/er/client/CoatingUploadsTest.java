package com.er.client;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.client.renderer.texture.SpriteTicker;

class CoatingUploadsTest {
    @Test
    void uploadsInsideTicksStopAfterTheGraceWindowUntilDrawnAgain() {
        CoatingUploadGate gate = new CoatingUploadGate(true);
        List<Boolean> suppressed = new ArrayList<>();
        SpriteTicker ticker = CoatingSpriteUploads.wrap(gate, new SpriteTicker() {
            @Override
            public void tickAndUpload(int x, int y) { suppressed.add(CoatingSpriteUploads.suppressUpload(gate)); }

            @Override
            public void close() {}
        });
        ticker.tickAndUpload(0, 0);
        assertTrue(suppressed.get(0), "never drawn yet");
        assertFalse(CoatingSpriteUploads.suppressUpload(gate), "uploads outside a tick pass");

        CoatingSpriteUploads.markVisible(gate);
        for (int i = 0; i < CoatingUploadGate.VISIBLE_GRACE_TICKS; i++) ticker.tickAndUpload(0, 0);
        assertFalse(suppressed.get(suppressed.size() - 1), "still inside the grace window");
        ticker.tickAndUpload(0, 0);
        assertTrue(suppressed.get(suppressed.size() - 1));
        assertFalse(gate.insideAnimationTick());
    }

    @Test
    void onlyCoatingSpritesAreGatedAndADisabledGateNeverSuppresses() {
        assertTrue(CoatingUploadGate.targets("er_animations", "item/coating/fire_0"));
        assertFalse(CoatingUploadGate.targets("minecraft", "item/coating/fire_0"));
        CoatingUploadGate off = new CoatingUploadGate(false);
        off.beginAnimationTick();
        assertFalse(off.suppressUpload());
    }
}
