/*
 * Checks the client item-model properties the mod registers: the coating value on a coated blade,
 * the colossus stage on a held greatsword, and the extra tinted layer drawn over a coated vanilla
 * sword. ModFixture.start() must run before any test, so it runs once before all of them. The last
 * two tests also join a client, so that Minecraft.getInstance() has a player and a level to hold,
 * tick and render with.
 */
package com.er.client;

import static org.junit.jupiter.api.Assertions.*;

import com.er.ModFixture;
import com.er.registry.ERItems;
import com.er.gameasset.GreatswordAnimations;
import com.er.weapon.WeaponCoatings;

import java.util.Arrays;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.client.renderer.item.ItemPropertyFunction;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ModelPropertiesTest {
    /**
     * Id the coating value is looked up by; getProperty finds a function only if this id is
     * registered for the blade's item.
     */
    private static final ResourceLocation COATING = ResourceLocation.fromNamespaceAndPath("er_animations", "coating");

    @BeforeAll
    static void start() {
        ModFixture.start();
    }

    @Test
    void theCoatingPropertyGivesTheCodeOfTheRunningCoating() {
        ClientLevel level = new ClientLevel();
        ItemStack blade = new ItemStack(ERItems.FLAMBERGE.get());
        ItemPropertyFunction coating = ItemProperties.getProperty(blade, COATING);
        // Uncoated, the property reads 0; the level is only passed through to give the game time.
        assertEquals(0f, coating.call(blade, level, null, 0));
        WeaponCoatings.apply(blade, "FROST", 0);
        // codes above 1 reach the model unclamped
        assertEquals(WeaponCoatings.Kind.FROST.model, coating.call(blade, level, null, 0));
        // Applied at time 0, the coating is over once game time reaches DURATION, so at exactly
        // DURATION the value is back to 0.
        level.setGameTime(WeaponCoatings.DURATION);
        assertEquals(0f, coating.call(blade, level, null, 0));
    }

    @Test
    void theColossusPropertyReadsTheMainHandStackOnly() {
        Client.join();
        LocalPlayer holder = Minecraft.getInstance().player;
        ItemStack sword = new ItemStack(ERItems.GREATSWORD_OF_SERPENT_HUNTING.get());
        holder.setItemInHand(InteractionHand.MAIN_HAND, sword);
        // the heavy as the server's play of it reaches the client
        ModFixture.patch(holder).getAnimator().playAnimation(GreatswordAnimations.HEAVY_ATTACK, 0F);
        ItemPropertyFunction stage = ItemProperties.getProperty(sword, ColossusModelProperty.STAGE);
        assertNotEquals(0f, stage.call(sword, null, holder, 0), "the main-hand stack shows the holder's stage");
        // A copy holds the same item and contents yet reads 0, so the property checks that the
        // stack is the very object in the holder's main hand, not merely an equal one.
        assertEquals(0f, stage.call(sword.copy(), null, holder, 0));
        // With no entity passed there is no holder whose stage could be read, so the value is 0.
        assertEquals(0f, stage.call(sword, null, null, 0));
    }

    @Test
    void aDeathCoatedVanillaBladeDrawsItsCoatingLayerInTheDeathTint() {
        Client.join();
        Minecraft mc = Minecraft.getInstance();
        ItemStack blade = new ItemStack(Items.IRON_SWORD);
        WeaponCoatings.apply(blade, "DEATH", 0);
        mc.player.setItemInHand(InteractionHand.MAIN_HAND, blade);
        // All vertices drawn in one frame into the translucent item buffer on the block atlas, one
        // float array per vertex.
        List<float[]> drawn = mc.renderFrame(0F).world().buffers
                .get(RenderType.itemEntityTranslucentCull(TextureAtlas.LOCATION_BLOCKS)).vertices;
        assertEquals(2, drawn.size(), "the blade and its coating layer");
        // Elements 3 to 6 of a vertex hold red, green, blue and alpha; the second vertex belongs
        // to the coating layer.
        assertArrayEquals(new float[] {0xBC / 255F, 0xA2 / 255F, 0xB8 / 255F, 1F}, Arrays.copyOfRange(drawn.get(1), 3, 7),
                "tinted and opaque");
    }
}
