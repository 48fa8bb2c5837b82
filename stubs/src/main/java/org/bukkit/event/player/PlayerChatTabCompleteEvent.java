// Stand-in for Bukkit's PlayerChatTabCompleteEvent.
package org.bukkit.event.player;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import org.bukkit.entity.Player;

public class PlayerChatTabCompleteEvent {

    private final Player player;
    private final List<String> completions;

    /**
     * Bukkit's constructor also takes the chat message; this stub has none.
     */
    public PlayerChatTabCompleteEvent(Player player, Collection<String> completions) {
        this.player = player;
        this.completions = new ArrayList<>(completions);
    }

    public Player getPlayer() {
        return player;
    }

    public List<String> getTabCompletions() {
        return completions;
    }
}
