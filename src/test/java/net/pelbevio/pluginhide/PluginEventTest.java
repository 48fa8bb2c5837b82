/*
 * Loads the compiled plugin into the stub server before each test, then fires command and
 * tab-complete events as players with or without pluginhide.allow, and checks which events are
 * cancelled and which messages the plugin sends, caught in sent by an overriding Player.
 */
package net.pelbevio.pluginhide;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerChatTabCompleteEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class PluginEventTest {

    /**
     * This must match the data folder that Server.load derives: the parent of target/classes plus
     * the name from plugin.yml.
     */
    private static final File CONFIG = new File("target/PluginHide/config.yml");

    private final Server server = new Server();
    private final List<String> sent = new ArrayList<>();

    @BeforeEach
    void start() throws Exception {
        // Deleting the file makes saveDefaultConfig write the default again, so the file rewritten
        // by the reload test cannot carry into the next test.
        CONFIG.delete();
        server.load(new File("target/classes"));
    }

    private Player player(String... permissions) {
        return new Player("tester", Set.of(permissions)) {
            @Override
            public void sendMessage(String message) {
                sent.add(message);
            }
        };
    }

    private boolean cancelled(Player player, String message) {
        PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(player, message);
        server.getPluginManager().callEvent(event);
        return event.isCancelled();
    }

    @Test
    void hidesListedCommandsWithoutPermission() {
        Player guest = player();
        // Upper case, a namespace prefix and trailing arguments all still count as hidden
        // commands.
        for (String command : List.of("/PL", "/Plugins", "/bukkit:VERSION", "/pl now")) {
            assertTrue(cancelled(guest, command), command);
        }
        assertFalse(cancelled(guest, "/spawn home"));
        // There is one denial per cancelled command and none for the command that passed.
        assertEquals(Collections.nCopies(4, "§cNo permission."), sent);
    }

    @Test
    void letsHoldersThrough() {
        assertFalse(cancelled(player("pluginhide.allow"), "/pl"));
        assertEquals(List.of(), sent);
    }

    @Test
    void reloadsChangedConfigForHolders() throws Exception {
        // The guest's /arl passes without a message, so the messages checked below come only from
        // the admin.
        assertFalse(cancelled(player(), "/arl"));
        Files.writeString(CONFIG.toPath(), "Config:\n  permission_to_allow: pluginhide.new\n  no_Permissions: '&aHidden'\n");
        Player admin = player("pluginhide.allow");
        assertTrue(cancelled(admin, "/ARL"));
        assertTrue(cancelled(admin, "/pl"));
        // The &a in the written file arrives as §a, and the admin, who lacks the new permission
        // pluginhide.new, is now denied /pl.
        assertEquals(List.of("§c§lConfig reloadet", "§aHidden"), sent);
    }

    @Test
    void emptiesTabCompletionsWithoutPermission() {
        PlayerChatTabCompleteEvent guest = new PlayerChatTabCompleteEvent(player(), List.of("admin"));
        PlayerChatTabCompleteEvent holder = new PlayerChatTabCompleteEvent(player("pluginhide.allow"), List.of("admin"));
        server.getPluginManager().callEvent(guest);
        server.getPluginManager().callEvent(holder);
        assertEquals(List.of(), guest.getTabCompletions());
        assertEquals(List.of("admin"), holder.getTabCompletions());
        assertEquals(List.of("§cNo permission."), sent);
    }
}
