package com.renlavex.autoelytramace;

import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandManager;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.minecraft.class_124;
import net.minecraft.class_2561;

import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public class CommandRegistrar {

    public static void register() {
        ClientCommandRegistrationCallback.EVENT.register(
                (dispatcher, registryAccess) -> dispatcher.register(

                        ClientCommandManager.literal("automace")

                                // ── /automace on ─────────────────────────────────────────
                                .then(ClientCommandManager.literal("on")
                                        .executes(ctx -> {
                                            AutoElytraMaceClient.modEnabled = true;
                                            AutoElytraMaceLogic.reset();
                                            feedback(ctx, "ON", class_124.field_1060);
                                            return 1;
                                        })
                                )

                                // ── /automace off ────────────────────────────────────────
                                .then(ClientCommandManager.literal("off")
                                        .executes(ctx -> {
                                            AutoElytraMaceClient.modEnabled = false;
                                            AutoElytraMaceLogic.reset();
                                            feedback(ctx, "OFF", class_124.field_1061);
                                            return 1;
                                        })
                                )

                                // ── /automace player <name|default> ──────────────────────
                                .then(ClientCommandManager.literal("player")
                                        .then(ClientCommandManager.argument("name", StringArgumentType.word())
                                                .executes(ctx -> {
                                                    String name = StringArgumentType.getString(ctx, "name");
                                                    if (name.equalsIgnoreCase("default")) {
                                                        AutoElytraMaceLogic.lockedTargetName = null;
                                                        feedback(ctx, "Targeting: ALL players", class_124.field_1060);
                                                    } else {
                                                        AutoElytraMaceLogic.lockedTargetName = name;
                                                        feedback(ctx, "Locked on: " + name, class_124.field_1054);
                                                    }
                                                    AutoElytraMaceLogic.reset();
                                                    return 1;
                                                })
                                        )
                                )

                                // ── /automace keybind <key> ──────────────────────────────
                                // Accepts:  letter A-Z  |  0-9  |  F1-F12  |  backtick/grave  |
                                //           TAB  CAPS  SPACE  ENTER  LSHIFT  RCTRL  etc.
                                .then(ClientCommandManager.literal("keybind")
                                        .then(ClientCommandManager.argument("key", StringArgumentType.word())
                                                .executes(ctx -> {
                                                    String keyName = StringArgumentType.getString(ctx, "key");
                                                    int code = resolveKey(keyName);
                                                    if (code < 0) {
                                                        feedback(ctx,
                                                                "Unknown key \"" + keyName + "\". Examples: G  F5  TAB  CAPS  R",
                                                                class_124.field_1061);
                                                    } else {
                                                        AutoElytraMaceClient.toggleKey = code;
                                                        feedback(ctx, "Toggle key set to: " + keyName.toUpperCase(), class_124.field_1075);
                                                    }
                                                    return 1;
                                                })
                                        )
                                )
                )
        );
    }

    // ── key-name → GLFW key code ───────────────────────────────────────────────
    private static int resolveKey(String raw) {
        String key = raw.trim().toUpperCase();

        // A-Z
        if (key.length() == 1 && key.charAt(0) >= 'A' && key.charAt(0) <= 'Z')
            return GLFW.GLFW_KEY_A + (key.charAt(0) - 'A');
        // 0-9
        if (key.length() == 1 && key.charAt(0) >= '0' && key.charAt(0) <= '9')
            return GLFW.GLFW_KEY_0 + (key.charAt(0) - '0');
        // F1-F12
        if (key.startsWith("F") && key.length() >= 2 && key.length() <= 3) {
            try {
                int num = Integer.parseInt(key.substring(1));
                if (num >= 1 && num <= 12) return GLFW.GLFW_KEY_F1 + (num - 1);
            } catch (NumberFormatException ignored) {}
        }

        return switch (key) {
            case "GRAVE",  "BACKTICK", "`"          -> GLFW.GLFW_KEY_GRAVE_ACCENT; // 96
            case "TAB"                               -> GLFW.GLFW_KEY_TAB;
            case "CAPS",   "CAPS_LOCK"               -> GLFW.GLFW_KEY_CAPS_LOCK;
            case "SPACE"                             -> GLFW.GLFW_KEY_SPACE;
            case "ENTER",  "RETURN"                  -> GLFW.GLFW_KEY_ENTER;
            case "ESC",    "ESCAPE"                  -> GLFW.GLFW_KEY_ESCAPE;
            case "LSHIFT", "LEFT_SHIFT"              -> GLFW.GLFW_KEY_LEFT_SHIFT;
            case "RSHIFT", "RIGHT_SHIFT"             -> GLFW.GLFW_KEY_RIGHT_SHIFT;
            case "LCTRL",  "LEFT_CTRL"               -> GLFW.GLFW_KEY_LEFT_CONTROL;
            case "RCTRL",  "RIGHT_CTRL"              -> GLFW.GLFW_KEY_RIGHT_CONTROL;
            case "LALT",   "LEFT_ALT"                -> GLFW.GLFW_KEY_LEFT_ALT;
            case "RALT",   "RIGHT_ALT"               -> GLFW.GLFW_KEY_RIGHT_ALT;
            case "UP"                                -> GLFW.GLFW_KEY_UP;
            case "DOWN"                              -> GLFW.GLFW_KEY_DOWN;
            case "LEFT"                              -> GLFW.GLFW_KEY_LEFT;
            case "RIGHT"                             -> GLFW.GLFW_KEY_RIGHT;
            case "MINUS",  "-"                       -> GLFW.GLFW_KEY_MINUS;
            case "EQUALS", "="                       -> GLFW.GLFW_KEY_EQUAL;
            case "LBRACKET", "["                    -> GLFW.GLFW_KEY_LEFT_BRACKET;
            case "RBRACKET", "]"                    -> GLFW.GLFW_KEY_RIGHT_BRACKET;
            case "BACKSLASH", "\\"                  -> GLFW.GLFW_KEY_BACKSLASH;
            case "SEMICOLON", ";"                   -> GLFW.GLFW_KEY_SEMICOLON;
            case "APOSTROPHE", "'"                  -> GLFW.GLFW_KEY_APOSTROPHE;
            case "COMMA",  ","                       -> GLFW.GLFW_KEY_COMMA;
            case "PERIOD", "."                       -> GLFW.GLFW_KEY_PERIOD;
            case "SLASH", "/"                        -> GLFW.GLFW_KEY_SLASH;
            case "INSERT"                            -> GLFW.GLFW_KEY_INSERT;
            case "DELETE"                            -> GLFW.GLFW_KEY_DELETE;
            case "HOME"                              -> GLFW.GLFW_KEY_HOME;
            case "END"                               -> GLFW.GLFW_KEY_END;
            case "PAGEUP"                            -> GLFW.GLFW_KEY_PAGE_UP;
            case "PAGEDOWN"                          -> GLFW.GLFW_KEY_PAGE_DOWN;
            default                                  -> -1;
        };
    }

    private static void feedback(CommandContext<FabricClientCommandSource> ctx,
                                 String msg, class_124 color) {
        ctx.getSource().sendFeedback(
                class_2561.method_43470("[AutoElytraMace] ")
                        .method_27692(class_124.field_1065)
                        .method_10852(class_2561.method_43470(msg).method_27692(color))
        );
    }
}
