// Stand-in for Bukkit's Player: a name, granted permissions and messages shown on the console.
package org.bukkit.entity;

import java.util.Set;

public class Player {

    private final String name;
    private final Set<String> permissions;

    public Player(String name, Set<String> permissions) {
        this.name = name;
        this.permissions = permissions;
    }

    public boolean hasPermission(String permission) {
        return permissions.contains(permission);
    }

    public void sendMessage(String message) {
        System.out.println("to " + name + ": " + message);
    }
}
