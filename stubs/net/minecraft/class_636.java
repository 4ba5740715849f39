// Stand-in for the game's ClientPlayerInteractionManager: slot clicks, item use and attacks,
// carried out at once as the server would.
package net.minecraft;

public class class_636 {

    // PICKUP, or SWAP with the hotbar slot given as the button
    public void method_2906(int syncId, int slotId, int button, class_1713 actionType, class_1657 player) {
        // Any action but SWAP acts as a pickup here, unlike the game.
        if (actionType == class_1713.field_7791) player.field_7498.swap(slotId, button);
        else player.field_7498.pickup(slotId);
    }

    // a firework rocket used while fall flying boosts along the look at 1.5 blocks a tick
    public class_1269 method_2919(class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_31548().method_7391();
        if (!player.fallFlying || !stack.path().equals("firework_rocket")) return class_1269.field_5811;
        player.velocity = player.method_5828(1f).method_1021(1.5);
        stack.count--;
        System.out.println(player.method_5477().getString() + " uses a firework rocket (" + stack.count + " left)");
        return class_1269.field_5812;
    }

    public void method_2918(class_1657 player, class_1297 target) {
        System.out.println(player.method_5477().getString() + " attacks " + target.method_5477().getString()
                + " with " + player.method_31548().method_7391().path());
    }
}
