/*
 * On enable, keeps the instance for static lookup, writes the default config when absent and
 * registers the PluginEvent listener.
 */
package net.pelbevio.pluginhide;

import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

    private static Main instance;

    @Override
    public void onEnable() {
        instance = this;
        saveDefaultConfig();
        getServer().getPluginManager().registerEvents(new PluginEvent(), this);
    }

    public static Main getInstance() {
        return instance;
    }
}
