// Stand-in for the game's PlayerScreenHandler: sync id, cursor stack and revision; slot ids
// 5-8 armour (head to feet), 9-35 main inventory, 36-44 hotbar.
package net.minecraft;

public class class_1723 {
    public int field_7763;                                  // sync id: 0 for the player's own
    private final class_1661 inventory;
    private class_1799 cursor = class_1799.field_8037;
    private int revision;

    public class_1723(class_1661 inventory) {
        this.inventory = inventory;
    }

    public class_1799 method_34255() {
        return cursor;
    }

    public int method_37422() {
        return revision;
    }

    // PICKUP: the cursor stack and the slot's stack change places
    void pickup(int slotId) {
        int index = index(slotId);
        class_1799 stack = inventory.stacks[index];
        inventory.stacks[index] = cursor;
        cursor = stack;
        revision++;
    }

    // SWAP: the slot's stack and the hotbar stack change places
    void swap(int slotId, int hotbar) {
        int index = index(slotId);
        class_1799 stack = inventory.stacks[index];
        inventory.stacks[index] = inventory.stacks[hotbar];
        inventory.stacks[hotbar] = stack;
        revision++;
    }

    private static int index(int slotId) {
        return slotId < 9 ? 44 - slotId : slotId < 36 ? slotId : slotId - 36;
    }
}
