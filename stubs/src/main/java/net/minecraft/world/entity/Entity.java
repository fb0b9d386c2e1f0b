// Stand-in for the game's entities.
package net.minecraft.world.entity;

public class Entity {
}
