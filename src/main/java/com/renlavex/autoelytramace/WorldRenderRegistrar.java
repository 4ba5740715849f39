package com.renlavex.autoelytramace;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;

@Environment(EnvType.CLIENT)
public class WorldRenderRegistrar {

    public static void register() {
        WorldRenderEvents.AFTER_ENTITIES.register(context -> {
            if (AutoElytraMaceClient.modEnabled) {
                try {
                    PlayerHighlightRenderer.render(context);
                } catch (Exception ignored) {
                    // Rendering errors are ignored so they don't crash the game
                }
            }
        });
    }
}
