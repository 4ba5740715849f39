// Stand-in for the game's MinecraftClient: its window, open screen, player, world,
// interaction manager and network handler.
package net.minecraft;

public class class_310 {
    private static class_310 instance;

    private final class_1041 window = new class_1041();
    private final class_634 networkHandler = new class_634();
    public class_437 field_1755;                       // open screen
    public class_746 field_1724;                       // local player
    public class_638 field_1687;                       // world
    public class_636 field_1761 = new class_636();     // interaction manager

    public class_310() {
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    public class_1041 method_22683() {
        return window;
    }

    public class_634 method_1562() {
        return networkHandler;
    }
}
