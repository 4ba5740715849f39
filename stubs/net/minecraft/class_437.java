// Stand-in for the game's Screen: any open GUI or chat screen.
package net.minecraft;

public class class_437 {
}
