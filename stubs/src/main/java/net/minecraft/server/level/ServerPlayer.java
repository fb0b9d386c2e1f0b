// Stand-in for the game's connected player: its chat is printed.
package net.minecraft.server.level;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;

public class ServerPlayer extends Entity {
    private final String name;

    public ServerPlayer(String name) {
        this.name = name;
    }

    public void sendSystemMessage(Component message) {
        System.out.println("[to " + name + "] " + message.getString());
    }
}
