package com.renlavex.autoelytramace;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_124;
import net.minecraft.class_2561;

import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public class AutoElytraMaceClient implements ClientModInitializer {

    public static boolean modEnabled = false;

    // GLFW key code for the toggle key. Default: backtick (`).
    public static int toggleKey = GLFW.GLFW_KEY_GRAVE_ACCENT;

    private static boolean keyWasDown = false;

    @Override
    public void onInitializeClient() {
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            if (client.method_22683() == null) return;

            long windowHandle = client.method_22683().method_4490();
            boolean keyDown = GLFW.glfwGetKey(windowHandle, toggleKey) == GLFW.GLFW_PRESS;

            // Rising-edge trigger — only toggle on the frame the key is first pressed,
            // and only when no GUI/chat is open (prevents accidental triggers while typing).
            if (keyDown && !keyWasDown && client.field_1755 == null) {
                modEnabled = !modEnabled;

                if (client.field_1724 != null) {
                    if (modEnabled) {
                        client.field_1724.method_7353(
                                class_2561.method_43470("[AutoElytraMace] ")
                                        .method_27692(class_124.field_1065)
                                        .method_10852(class_2561.method_43470("ON").method_27692(class_124.field_1060)),
                                true
                        );
                    } else {
                        client.field_1724.method_7353(
                                class_2561.method_43470("[AutoElytraMace] ")
                                        .method_27692(class_124.field_1065)
                                        .method_10852(class_2561.method_43470("OFF").method_27692(class_124.field_1061)),
                                true
                        );
                        AutoElytraMaceLogic.reset();
                    }
                }
            }
            keyWasDown = keyDown;

            if (modEnabled && client.field_1724 != null && client.field_1687 != null) {
                AutoElytraMaceLogic.tick(client);
            }
        });

        tryRegisterRenderer();
        tryRegisterCommands();
    }

    private static void tryRegisterRenderer() {
        try {
            WorldRenderRegistrar.register();
        } catch (NoClassDefFoundError | Exception ignored) {
        }
    }

    private static void tryRegisterCommands() {
        try {
            CommandRegistrar.register();
        } catch (NoClassDefFoundError | Exception ignored) {
        }
    }
}
