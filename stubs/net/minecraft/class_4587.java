// Stand-in for the game's MatrixStack: no transforms, boxes come camera-relative.
package net.minecraft;

public class class_4587 {
}
