// Stand-in for the game's Item class.
package net.minecraft.world.item;

public class Item {
}
