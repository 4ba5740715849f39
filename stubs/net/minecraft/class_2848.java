// Stand-in for the game's ClientCommandC2SPacket: an entity and what it asks the server for.
package net.minecraft;

public class class_2848 implements class_2596 {
    final class_1297 entity;
    final class_2849 mode;

    public class_2848(class_1297 entity, class_2849 mode) {
        this.entity = entity;
        this.mode = mode;
    }

    public enum class_2849 {
        field_12982 // START_FALL_FLYING
    }
}
