// Stand-in for the game's Formatting (chat colours).
package net.minecraft;

public enum class_124 {
    field_1060, // GREEN
    field_1061, // RED
    field_1054, // YELLOW
    field_1065, // GOLD
    field_1075  // AQUA
}
