/*
 * Stands in for a proxy: Mockito mocks a ProxyServer, and fake players are built from arguments of
 * the form "name=perm1,perm2". A real PluginManager then detects, loads and enables the plugin
 * jars in target. The type method dispatches one command line as a named player and returns what
 * was sent. The players map, the proxy and the sent buffer are static and shared, so start must
 * run once before type.
 */
package me.kyle.be;

import static org.mockito.Mockito.*;

import java.io.*;
import java.util.*;
import java.util.logging.Logger;
import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.connection.*;
import net.md_5.bungee.api.plugin.PluginManager;

// Example proxy host: loads target/*.jar, runs lines "<player> <command line>".
public class ExampleProxy {

    /**
     * Insertion order keeps getPlayers in argument order, which is why broadcasts reach Alice
     * before Carol.
     */
    static final Map<String, ProxiedPlayer> players = new LinkedHashMap<>();
    static final ProxyServer proxy = mock(ProxyServer.class, RETURNS_DEEP_STUBS);
    /**
     * Collects lines of the form "name: text".
     */
    static final StringBuilder sent = new StringBuilder();

    public static void main(String[] args) {
        start(args);
        new BufferedReader(new InputStreamReader(System.in)).lines().forEach(line -> System.out.print(type(line)));
    }

    static void start(String... args) {
        PluginManager manager = new PluginManager(proxy);
        when(proxy.getLogger()).thenReturn(Logger.getGlobal());
        when(proxy.getPluginsFolder()).thenReturn(new File("target/plugins"));
        when(proxy.getPlayers()).thenReturn(players.values());
        when(proxy.getPluginManager()).thenReturn(manager);
        ProxyServer.setInstance(proxy);
        Server server = mock(Server.class, RETURNS_DEEP_STUBS);
        when(server.getInfo().getName()).thenReturn("lobby");
        for (String arg : args) {
            String name = arg.split("=")[0];
            // "Alice=be.reload,be.staffchat" gives [be.reload, be.staffchat]. "Bob" reduces to ""
            // and gives [""], which matches no permission.
            List<String> permissions = List.of(arg.replaceFirst(name + "=?", "").split(","));
            // The answer is chosen by method name; any method not listed returns null.
            players.put(name, mock(ProxiedPlayer.class, call -> switch (call.getMethod().getName()) {
                case "getName" -> name;
                case "getServer" -> server;
                case "hasPermission" -> permissions.contains(call.getArgument(0));
                case "sendMessage" -> {
                    Object text = call.getArgument(0);
                    // Components are turned into legacy § text, so messages compare as plain
                    // strings.
                    sent.append(name + ": " + (text instanceof BaseComponent c ? c.toLegacyText() : text) + "\n");
                    yield null;
                }
                default -> null;
            }));
        }
        // Enabling runs each plugin's onEnable, which registers its commands, so this must come
        // last.
        manager.detectPlugins(new File("target"));
        manager.loadPlugins();
        manager.enablePlugins();
    }

    static String type(String line) {
        // Clears earlier output, so only this command's messages are returned.
        sent.setLength(0);
        // "Alice sc hi" splits into the player "Alice" and the command line "sc hi".
        String[] parts = line.split(" ", 2);
        proxy.getPluginManager().dispatchCommand(players.get(parts[0]), parts[1]);
        return sent.toString();
    }
}
