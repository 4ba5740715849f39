// Stand-in for the game's PlayerInventory: hotbar 0-8, main 9-35, armour 36-39 (feet, legs, chest, head).
package net.minecraft;

import java.util.Arrays;

public class class_1661 {
    public int field_7545;                                  // selected hotbar slot
    public final class_1799[] stacks = new class_1799[40];

    public class_1661() {
        Arrays.fill(stacks, class_1799.field_8037);
    }

    public class_1799 method_5438(int slot) {
        return stacks[slot];
    }

    public class_1799 method_7391() {
        return stacks[field_7545];
    }
}
