/*
 * Drives the mod through a headless client: Main.start builds a world from name@x,y,z players,
 * Main.tick types lines and runs ticks, and the tests judge the mod by its printed output and its
 * public static fields. The mod's switch, toggle key and locked name are static and outlive a
 * test, so every test ends with the mod off, nothing locked and GRAVE bound, whatever order JUnit
 * picks.
 */
package com.renlavex.autoelytramace;

import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_437;
import net.minecraft.client.main.Main;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import static org.junit.jupiter.api.Assertions.*;

// Runs the mod as the start does: loaded from fabric.mod.json, driven tick by tick. Needs an X display (Xvfb).
class AutoElytraMaceTest {

    // ── helpers ──────────────────────────────────────────────────────────────
    // Runs the typed lines in one tick, then more ticks; returns what was printed.
    private static String run(int ticks, String... lines) {
        // The finally restores System.out even when a tick throws, so later tests do not print
        // into this buffer.
        PrintStream console = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            Main.tick(lines);
            // The tick carrying the lines counts, so run(1, ...) is one tick and run(0, ...) still
            // runs one.
            for (int i = 1; i < ticks; i++) Main.tick();
        } finally {
            System.setOut(console);
        }
        return printed.toString();
    }

    // Holds the key down on the X display across several ticks, as a user's press does.
    private static String press(String key) throws Exception {
        new ProcessBuilder("xdotool", "keydown", key).start().waitFor();
        // The pause lets the key state reach the window before the ticks poll it; output from the
        // three held ticks and the two released ones is returned together.
        Thread.sleep(200);
        String printed = run(3);
        new ProcessBuilder("xdotool", "keyup", key).start().waitFor();
        Thread.sleep(200);
        return printed + run(2);
    }

    private static void assertInOrder(String printed, String... parts) {
        int at = 0;
        for (String part : parts) {
            // Each search starts after the last match, so parts must appear in order without
            // overlap, and a repeated part, like the two rocket uses in the cycle test, needs two
            // occurrences.
            at = printed.indexOf(part, at);
            assertTrue(at >= 0, "missing \"" + part + "\" in order in:\n" + printed);
            at += part.length();
        }
    }

    // ── /automace on, off, player, keybind ───────────────────────────────────
    @Test
    void commandsSwitchLockAndRebind() throws Exception {
        Main.start("Steve@0,64,36");
        assertTrue(run(1, "/automace on").contains("[Chat] [AutoElytraMace] ON"));
        assertTrue(AutoElytraMaceClient.modEnabled);
        assertTrue(run(1, "/automace off").contains("[AutoElytraMace] OFF"));
        assertFalse(AutoElytraMaceClient.modEnabled);

        assertTrue(run(1, "/automace player Steve").contains("Locked on: Steve"));
        assertEquals("Steve", AutoElytraMaceLogic.lockedTargetName);
        assertTrue(run(1, "/automace player default").contains("Targeting: ALL players"));
        assertNull(AutoElytraMaceLogic.lockedTargetName);

        // A lower-case g still binds G; F5, 7 and GRAVE map to GLFW_KEY_F5, GLFW_KEY_7 and
        // GLFW_KEY_GRAVE_ACCENT.
        assertTrue(run(1, "/automace keybind g").contains("Toggle key set to: G"));
        assertEquals(GLFW.GLFW_KEY_G, AutoElytraMaceClient.toggleKey);
        run(1, "/automace keybind F5");
        assertEquals(GLFW.GLFW_KEY_F5, AutoElytraMaceClient.toggleKey);
        run(1, "/automace keybind 7");
        assertEquals(GLFW.GLFW_KEY_7, AutoElytraMaceClient.toggleKey);
        // F13 is refused although GLFW defines it, and each refused name leaves 7 bound.
        for (String unknown : new String[]{"NOPE", "F13"}) {
            assertTrue(run(1, "/automace keybind " + unknown).contains("Unknown key \"" + unknown + "\""));
            assertEquals(GLFW.GLFW_KEY_7, AutoElytraMaceClient.toggleKey);
        }
        // GRAVE is restored because the toggle test presses grave without binding it first.
        run(1, "/automace keybind GRAVE");
        assertEquals(GLFW.GLFW_KEY_GRAVE_ACCENT, AutoElytraMaceClient.toggleKey);

        // A bare /automace has no command of its own, so the dispatcher rejects it.
        assertTrue(run(1, "/automace").contains("[Command error] Unknown or incomplete command"));
    }

    // ── the toggle key, read from the GLFW window ────────────────────────────
    @Test
    void toggleKeyFlipsTheModOnEachPress() throws Exception {
        class_310 client = Main.start();
        run(5, "/automace off");
        assertTrue(press("grave").contains("[Action bar] [AutoElytraMace] ON"));
        assertTrue(AutoElytraMaceClient.modEnabled);
        assertTrue(press("grave").contains("[Action bar] [AutoElytraMace] OFF"));
        assertFalse(AutoElytraMaceClient.modEnabled);

        run(1, "/automace keybind G");
        assertFalse(press("grave").contains("AutoElytraMace"));
        assertTrue(press("g").contains("ON"));
        assertTrue(press("g").contains("OFF"));

        // With any screen open the key is ignored and the mod stays off.
        client.field_1755 = new class_437();
        assertFalse(press("g").contains("AutoElytraMace"));
        assertFalse(AutoElytraMaceClient.modEnabled);
        run(1, "/automace keybind GRAVE");
    }

    // ── player highlight ─────────────────────────────────────────────────────
    @Test
    void highlightOutlinesNearbyOrLockedPlayers() throws Exception {
        class_310 client = Main.start("Steve@0,64,36", "Alex@10,64,20", "Far@0,64,200", "Spec@5,64,30");
        ((class_1657) client.field_1687.method_18456().get(4)).spectator = true;
        // Boxes are 0.6 wide and 1.8 high from the feet, Steve at 0,64,36 giving x -0.3 to 0.3;
        // the newline proves nothing follows Alex, so neither Far nor Spec gets a box.
        String steve = "[-0.3,64.0,35.7 to 0.3,65.8,36.3]", alex = "[9.7,64.0,19.7 to 10.3,65.8,20.3]";
        assertTrue(run(1, "/automace on").contains("Outlines: " + steve + " " + alex + "\n"));
        assertTrue(run(1, "/automace player Alex").contains("Outlines: " + alex + "\n"));
        assertTrue(run(1, "/automace off").contains("Outlines: none"));
        run(1, "/automace player default");
    }

    // ── the whole elytra-mace cycle ──────────────────────────────────────────
    @Test
    void engineBoostsSwapsHitsAndFlysOff() throws Exception {
        Main.start("Steve@0,64,36");
        String printed = run(120, "/automace on");
        assertInOrder(printed, "Player uses a firework rocket", "Chest armour: netherite_chestplate",
                "Player attacks Steve with mace", "Chest armour: elytra", "Fall flying starts",
                "Player uses a firework rocket");
        run(1, "/automace off");

        class_310 client = Main.start("Steve@0,64,36");   // rockets only in the main inventory
        // Main.start is taken to put the rockets in hotbar slot 1; moving them to main slot 20
        // means the rocket uses below must come from the main inventory.
        class_1799[] stacks = client.field_1724.method_31548().stacks;
        stacks[20] = stacks[1];
        stacks[1] = class_1799.field_8037;
        assertInOrder(run(120, "/automace on"), "Player uses a firework rocket",
                "Player attacks Steve with mace", "Player uses a firework rocket");
        run(1, "/automace off");
    }

    // ── the rules that keep the engine idle ──────────────────────────────────
    @Test
    void engineStaysIdleWithoutAValidTargetOrGear() throws Exception {
        Main.start("Steve@0,94,6");                 // only 6 blocks below
        assertFalse(run(30, "/automace on").contains("firework"));
        // Same distance as 0,64,36 but a quarter turn round, so only the direction keeps the
        // engine idle.
        Main.start("Steve@36,64,0");                // outside the aim cone
        assertFalse(run(30, "/automace on").contains("firework"));
        Main.start("Steve@0,64,36");                // locked on another name
        assertFalse(run(30, "/automace player Alex", "/automace on").contains("firework"));
        run(1, "/automace player default");
        class_310 client = Main.start("Steve@0,64,36");   // no chestplate
        // Slot 9, the first main slot, is taken to hold the chestplate.
        client.field_1724.method_31548().stacks[9] = class_1799.field_8037;
        assertFalse(run(30, "/automace on").contains("firework"));
        run(1, "/automace off");
    }
}
