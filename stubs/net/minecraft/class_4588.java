// Stand-in for the game's VertexConsumer.
package net.minecraft;

public interface class_4588 {
}
