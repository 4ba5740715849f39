// Stand-in for the game's ClickSlotC2SPacket. Only sent when clickSlot fails, which it never does here,
// so its contents are not kept.
package net.minecraft;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;

public class class_2813 implements class_2596 {

    public class_2813(int syncId, int revision, int slot, int button, class_1713 actionType,
                      class_1799 stack, Int2ObjectMap<class_1799> modifiedStacks) {
    }
}
