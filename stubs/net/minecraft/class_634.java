// Stand-in for the game's ClientPlayNetworkHandler: answers what the mod sends as the server would.
package net.minecraft;

public class class_634 {

    // START_FALL_FLYING starts fall flying for a player in the air with an elytra on the chest
    public void method_52787(class_2596 packet) {
        if (packet instanceof class_2848 command && command.mode == class_2848.class_2849.field_12982
                && command.entity instanceof class_1657 player && !player.onGround && player.wearsElytra())
            player.fallFlying = true;
    }
}
