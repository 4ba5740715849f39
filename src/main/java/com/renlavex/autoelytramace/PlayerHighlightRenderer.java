/*
 * Draws a red box outline around each player the mod's logic picks for highlighting, on every
 * world render; each hitbox is moved by minus the camera position before it goes into the one
 * lines buffer.
 */
package com.renlavex.autoelytramace;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.minecraft.class_1657;
import net.minecraft.class_1921;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_4588;
import net.minecraft.class_761;

@Environment(EnvType.CLIENT)
public class PlayerHighlightRenderer {

    // ── outline colour (RGBA) ────────────────────────────────────────────────
    private static final float RED = 1.0f, GREEN = 0.2f, BLUE = 0.2f, ALPHA = 1.0f;

    public static void render(WorldRenderContext context) {
        class_243 cam = context.camera().method_19326();
        class_4588 lines = context.consumers().getBuffer(class_1921.method_23594());
        for (class_1657 p : AutoElytraMaceLogic.getNearbyHighlightedPlayers(class_310.method_1551())) {
            // boxes are drawn relative to the camera
            class_238 box = p.method_5829().method_989(-cam.field_1352, -cam.field_1351, -cam.field_1350);
            // Example: with the camera at 0,65.62,0, Steve's box -0.3,64,35.7 to 0.3,65.8,36.3 is
            // drawn as -0.3,-1.62,35.7 to 0.3,0.18,36.3.
            class_761.method_22982(context.matrixStack(), lines, box, RED, GREEN, BLUE, ALPHA);
        }
    }
}
