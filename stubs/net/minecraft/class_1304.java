// Stand-in for the game's EquipmentSlot.
package net.minecraft;

public enum class_1304 {
    field_6174(2); // CHEST

    final int armorIndex;

    class_1304(int armorIndex) {
        this.armorIndex = armorIndex;
    }
}
