// Stand-in for the game's Entity: position, velocity, yaw and pitch, name, ground and removed flags.
package net.minecraft;

public class class_1297 {
    public class_243 pos;
    public class_243 velocity = new class_243(0, 0, 0);
    public boolean onGround, removed;
    private float yaw, pitch;
    private final class_2561 name;

    public class_1297(String name, double x, double y, double z) {
        this.name = class_2561.method_43470(name);
        this.pos = new class_243(x, y, z);
    }

    public double method_23318() {
        return pos.field_1351;
    }

    // eye height of a standing player
    public class_243 method_33571() {
        return pos.method_1031(0, 1.62, 0);
    }

    public float method_5739(class_1297 other) {
        return (float) pos.method_1020(other.pos).method_1033();
    }

    // look vector; the inverse of yaw = atan2(-x, z), pitch = -asin(y)
    public class_243 method_5828(float tickDelta) {
        // tickDelta is ignored here; the game blends last tick's yaw and pitch in.
        double p = Math.toRadians(pitch), y = Math.toRadians(yaw);
        return new class_243(-Math.sin(y) * Math.cos(p), -Math.sin(p), Math.cos(y) * Math.cos(p));
    }

    public float method_36454() {
        return yaw;
    }

    public float method_36455() {
        return pitch;
    }

    /**
     * Any float is kept, unlike the game, which discards a yaw that is not finite.
     */
    public void method_36456(float yaw) {
        this.yaw = yaw;
    }

    public void method_36457(float pitch) {
        this.pitch = pitch;
    }

    public boolean method_31481() {
        return removed;
    }

    public boolean method_24828() {
        return onGround;
    }

    public class_243 method_18798() {
        return velocity;
    }

    public void method_18800(double x, double y, double z) {
        velocity = new class_243(x, y, z);
    }

    public class_2561 method_5477() {
        return name;
    }

    // a player's box: 0.6 wide, 1.8 high
    public class_238 method_5829() {
        return new class_238(pos.field_1352 - 0.3, pos.field_1351, pos.field_1350 - 0.3,
                pos.field_1352 + 0.3, pos.field_1351 + 1.8, pos.field_1350 + 0.3);
    }
}
