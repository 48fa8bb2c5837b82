/*
 * Hides the server's plugin, version and help listings from players who lack a configured
 * permission. Both handlers read the permission node and the refusal text from Main's shared
 * config on every event, so a reload through "/arl" takes effect on the next command or tab press.
 * Command messages are compared whole against a fixed list, and a message with arguments is cut to
 * its first word and run back through the same handler. Tab completion is emptied for the same
 * players, while a permission holder may use "/arl" to reload the config.
 */
package net.pelbevio.pluginhide;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChatTabCompleteEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

/**
 * Keeps no state of its own; every setting comes from the config held by Main.getInstance().
 */
public class PluginEvent implements Listener {

    @EventHandler
    public void onCommand(PlayerCommandPreprocessEvent event) {
        Player player = event.getPlayer();

        // Read on each call rather than cached, so the node checked always follows the current
        // config.
        String permission = Main.getInstance().getConfig().getString("Config.permission_to_allow");

        if (player.hasPermission(permission)) {
            // Only the exact text "/arl" in any letter case reloads; "/arl now" does nothing,
            // because the splitting branch below is reached only by players without the
            // permission.
            if (event.getMessage().equalsIgnoreCase("/arl")) {
                player.sendMessage("§c§lConfig reloadet");
                // The reply is sent before the reload, and cancelling keeps the server from also
                // handling "/arl" as an ordinary command.
                Main.getInstance().reloadConfig();
                event.setCancelled(true);
            }

        } else {

            // Each branch needs an exact, case-insensitive match of the full message, so arguments
            // after the command name go to the last branch, which checks the name alone.
            if (event.getMessage().equalsIgnoreCase("/plugins")) {
                // The config text uses '&' colour codes, which translateAlternateColorCodes turns
                // into the formatting codes the client renders, so "&cNo" shows as red "No".
                String text = Main.getInstance().getConfig().getString("Config.no_Permissions");
                text = ChatColor.translateAlternateColorCodes('&', text);
                player.sendMessage(text);

                // Cancelling stops the command from being dispatched, so the real listing never
                // runs and the player sees only the refusal.
                event.setCancelled(true);
            } else if (event.getMessage().equalsIgnoreCase("/pl")) {
                String text = Main.getInstance().getConfig().getString("Config.no_Permissions");
                text = ChatColor.translateAlternateColorCodes('&', text);
                player.sendMessage(text);

                event.setCancelled(true);
            } else if (event.getMessage().equalsIgnoreCase("/ver")) {
                String text = Main.getInstance().getConfig().getString("Config.no_Permissions");
                text = ChatColor.translateAlternateColorCodes('&', text);
                player.sendMessage(text);

                event.setCancelled(true);
            }

            else if (event.getMessage().equalsIgnoreCase("/version")) {
                String text = Main.getInstance().getConfig().getString("Config.no_Permissions");
                text = ChatColor.translateAlternateColorCodes('&', text);
                player.sendMessage(text);

                event.setCancelled(true);
            } else if (event.getMessage().equalsIgnoreCase("/about")) {
                String text = Main.getInstance().getConfig().getString("Config.no_Permissions");
                text = ChatColor.translateAlternateColorCodes('&', text);
                player.sendMessage(text);

                event.setCancelled(true);
            } else if (event.getMessage().equalsIgnoreCase("/bukkit")) {
                String text = Main.getInstance().getConfig().getString("Config.no_Permissions");
                text = ChatColor.translateAlternateColorCodes('&', text);
                player.sendMessage(text);

                event.setCancelled(true);
            }

            else if (event.getMessage().equalsIgnoreCase("/help")) {
                String text = Main.getInstance().getConfig().getString("Config.no_Permissions");
                text = ChatColor.translateAlternateColorCodes('&', text);
                player.sendMessage(text);

                event.setCancelled(true);
            }

            else if (event.getMessage().equalsIgnoreCase("/?")) {
                String text = Main.getInstance().getConfig().getString("Config.no_Permissions");
                text = ChatColor.translateAlternateColorCodes('&', text);
                player.sendMessage(text);

                event.setCancelled(true);
            }

            else if (event.getMessage().equalsIgnoreCase("bukkit:pl")) {
                String text = Main.getInstance().getConfig().getString("Config.no_Permissions");
                text = ChatColor.translateAlternateColorCodes('&', text);
                player.sendMessage(text);

                event.setCancelled(true);
            }

            else if (event.getMessage().equalsIgnoreCase("/bukkit:plugins")) {
                String text = Main.getInstance().getConfig().getString("Config.no_Permissions");
                text = ChatColor.translateAlternateColorCodes('&', text);
                player.sendMessage(text);

                event.setCancelled(true);
            }

            else if (event.getMessage().equalsIgnoreCase("/bukkit:?")) {
                String text = Main.getInstance().getConfig().getString("Config.no_Permissions");
                text = ChatColor.translateAlternateColorCodes('&', text);
                player.sendMessage(text);

                event.setCancelled(true);
            }

            else if (event.getMessage().equalsIgnoreCase("/bukkit:ver")) {
                String text = Main.getInstance().getConfig().getString("Config.no_Permissions");
                text = ChatColor.translateAlternateColorCodes('&', text);
                player.sendMessage(text);

                event.setCancelled(true);
            }

            else if (event.getMessage().equalsIgnoreCase("/bukkit:version")) {
                String text = Main.getInstance().getConfig().getString("Config.no_Permissions");
                text = ChatColor.translateAlternateColorCodes('&', text);
                player.sendMessage(text);

                event.setCancelled(true);
            }

            else if (event.getMessage().equalsIgnoreCase("/icanhasbukkit")) {
                String text = Main.getInstance().getConfig().getString("Config.no_Permissions");
                text = ChatColor.translateAlternateColorCodes('&', text);
                player.sendMessage(text);

                event.setCancelled(true);

            }

            else if (event.getMessage().equalsIgnoreCase("/bukkit:pl")) {
                String text = Main.getInstance().getConfig().getString("Config.no_Permissions");
                text = ChatColor.translateAlternateColorCodes('&', text);
                player.sendMessage(text);

                event.setCancelled(true);

            }

            else if (event.getMessage().contains(" ")) {
                // For example, "/PL extra" is split at spaces, giving "/PL". The copy event then
                // matches the "/pl" branch, sends the refusal and is cancelled. The copy contains
                // no space, so the recursion goes only one level deep.
                PlayerCommandPreprocessEvent nameOnly = new PlayerCommandPreprocessEvent(player, event.getMessage().split(" ")[0]);
                onCommand(nameOnly);
                // Combining both flags keeps any cancellation another listener already set on the
                // original event.
                event.setCancelled(event.isCancelled() || nameOnly.isCancelled());
            }
                }
            }


    @EventHandler
    public void onTab(PlayerChatTabCompleteEvent event){

        Player player = event.getPlayer();

         String permission = Main.getInstance().getConfig().getString("Config.permission_to_allow");

         // Permission holders keep their normal completions, since the empty branch leaves the
         // event untouched.
         if (player.hasPermission(permission)){

         } else {


             String text = Main.getInstance().getConfig().getString("Config.no_Permissions");
             text = ChatColor.translateAlternateColorCodes('&', text);
             // The refusal is sent again on every tab press, not only the first.
             player.sendMessage(text);

             // Clearing the suggestion list leaves the client with nothing to complete, so command
             // and plugin names cannot be found through tab completion.
             event.getTabCompletions( ).clear();


    }

}
}
