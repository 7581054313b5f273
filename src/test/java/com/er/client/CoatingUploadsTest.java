/*
 * Checks that the coating sprite of a coated Flamberge uploads frames only after it has been
 * drawn, and only for VISIBLE_GRACE_TICKS ticks after that, while the blade's base sprite uploads
 * every tick. Drawing the blade again in another player's hand starts the uploads again.
 */
package com.er.client;

import static org.junit.jupiter.api.Assertions.*;

import com.er.registry.ERItems;
import com.er.weapon.WeaponCoatings;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.SpriteContents;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

class CoatingUploadsTest {
    private static void tick(int ticks) {
        for (int i = 0; i < ticks; i++) Minecraft.getInstance().tick();
    }

    @Test
    void aCoatingSpriteUploadsItsFramesOnlyWhileItIsDrawn() {
        Client.join();
        Minecraft mc = Minecraft.getInstance();
        ItemStack blade = new ItemStack(ERItems.FLAMBERGE.get());
        // a coating no other client test draws, so its sprite is first stitched here
        WeaponCoatings.apply(blade, "FROST", 0);
        mc.player.setItemInHand(InteractionHand.MAIN_HAND, blade);
        // the sprites of the blade's model as it is resolved for the coated stack
        BakedModel model = mc.getModelManager().getModel(new ModelResourceLocation(BuiltInRegistries.ITEM.getKey(blade.getItem()), "inventory"));
        // Resolving the overrides for the coated stack gives the quads that are actually drawn, so
        // the coating sprite is looked for among their sprites and not in the bare model.
        List<SpriteContents> sprites = model.getOverrides().resolve(model, blade, mc.level, mc.player, 0).getQuads().stream()
                .map(quad -> quad.getSprite().contents()).toList();
        SpriteContents coating = sprites.stream().filter(s -> s.name().getPath().startsWith("item/coating/")).findFirst().orElseThrow();
        // The first quad's sprite is the comparison sprite; the test expects it to upload once on
        // every tick, drawn or not.
        SpriteContents base = sprites.get(0);

        int baseUploads = base.uploads;
        tick(5);
        assertEquals(0, coating.uploads, "never drawn yet");
        assertEquals(baseUploads + 5, base.uploads, "other sprites are not held back");
        mc.renderFrame(0F);
        // One frame is drawn, then the grace plus five ticks pass; uploads stop when the grace
        // runs out, so the count is exactly VISIBLE_GRACE_TICKS and not grace + 5.
        tick(CoatingUploadGate.VISIBLE_GRACE_TICKS + 5);
        assertEquals(CoatingUploadGate.VISIBLE_GRACE_TICKS, coating.uploads, "while it was drawn lately");
        // drawn again, now in another player's hand
        mc.player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
        Player other = new Player(mc.level);
        other.setItemInHand(InteractionHand.MAIN_HAND, blade);
        mc.level.addEntity(other);
        mc.renderFrame(0F);
        // One tick after the new draw adds exactly one upload to the count left from before.
        tick(1);
        assertEquals(CoatingUploadGate.VISIBLE_GRACE_TICKS + 1, coating.uploads, "drawn again");
    }
}
