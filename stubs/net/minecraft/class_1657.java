// Stand-in for the game's PlayerEntity: inventory, player screen handler, fall flying and spectator flags.
package net.minecraft;

public class class_1657 extends class_1297 {
    private final class_1661 inventory = new class_1661();
    public final class_1723 field_7498 = new class_1723(inventory);
    public boolean fallFlying, spectator;

    public class_1657(String name, double x, double y, double z) {
        super(name, x, y, z);
    }

    public class_1661 method_31548() {
        return inventory;
    }

    public boolean method_7325() {
        return spectator;
    }

    public boolean method_6128() {
        return fallFlying;
    }

    public class_1799 method_6118(class_1304 slot) {
        return inventory.method_5438(36 + slot.armorIndex);
    }

    // the swing is only an animation
    public void method_6104(class_1268 hand) {
    }

    public boolean wearsElytra() {
        return method_6118(class_1304.field_6174).path().equals("elytra");
    }
}
