// Stand-in for the Bukkit server: loads a plugin, then reads "player text" lines from standard input.
package org.bukkit;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerChatTabCompleteEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Unlike Bukkit, where Server is an interface, this is a class that loads one plugin from a class
 * directory and enables it at once, with no scan of a plugins folder.
 */
public class Server {

    private final PluginManager pluginManager = new PluginManager();

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public void load(File file) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[] {file.toURI().toURL()}, Server.class.getClassLoader());
        FileConfiguration description;
        try (InputStream in = loader.findResource("plugin.yml").openStream()) {
            description = new FileConfiguration(in);
        }
        JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getString("main")).getDeclaredConstructor().newInstance();
        plugin.init(this, new File(file.getAbsoluteFile().getParentFile(), description.getString("name")));
        plugin.onEnable();
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server();
        server.load(new File(args[0]));
        Map<String, Set<String>> grants = new HashMap<>();
        for (int i = 1; i < args.length; i++) {
            String[] grant = args[i].split("=", 2);
            grants.computeIfAbsent(grant[0], name -> new HashSet<>()).add(grant[1]);
        }
        Map<String, Player> players = new LinkedHashMap<>();
        Scanner in = new Scanner(System.in);
        while (in.hasNext()) {
            Player player = players.computeIfAbsent(in.next(), name -> new Player(name, grants.getOrDefault(name, Set.of())));
            String text = in.nextLine().strip();
            if (text.startsWith("/")) {
                PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(player, text);
                server.getPluginManager().callEvent(event);
                System.out.println(event.isCancelled() ? "cancelled" : "goes on to the server: " + text);
            } else {
                PlayerChatTabCompleteEvent event = new PlayerChatTabCompleteEvent(player, players.keySet());
                server.getPluginManager().callEvent(event);
                System.out.println("tab completions: " + event.getTabCompletions());
            }
        }
    }
}
