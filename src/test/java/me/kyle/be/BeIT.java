/*
 * Starts the example proxy with three players: Alice holds both permissions, Carol holds only
 * staff chat, and Bob holds none. The tests then check the exact text each player receives.
 */
package me.kyle.be;

import static me.kyle.be.ExampleProxy.type;
import static org.junit.Assert.*;

import java.nio.file.*;
import org.junit.*;

public class BeIT {

    static final Path config = Path.of("target/plugins/be/config.yml");

    @BeforeClass
    public static void start() throws Exception {
        // Removing the file makes the plugin write fresh defaults, so the tests begin from known
        // content.
        Files.deleteIfExists(config);
        ExampleProxy.start("Alice=be.reload,be.staffchat", "Carol=be.staffchat", "Bob");
    }

    @Test
    public void staffChatReachesHoldersOnly() {
        // The "&c" in the typed text arrives as "§c", while %player% passes through unchanged.
        String line = "§f§c[Staff] lobby Alice: §fhi §cthere %player%\n";
        assertEquals("Alice: " + line + "Carol: " + line, type("Alice sc hi &cthere %player%"));
        assertEquals("Alice: §cUsage: /sc [text]\n", type("Alice sc"));
        assertEquals("Bob: §cNo permission!\n", type("Bob sc hi"));
    }

    @Test
    public void reloadOnlyByHolderAppliesEditedConfig() throws Exception {
        String defaults = Files.readString(config);
        Files.writeString(config, defaults.replace("Staff", "Team"));
        assertEquals("Bob: §cNo permission!\n", type("Bob be"));
        // The edited file has not been reread yet, so the old prefix is still shown.
        assertTrue(type("Carol sc hi").contains("[Staff]"));
        assertEquals("Alice: §aThe configuration reloaded successfully!\n", type("Alice be"));
        assertTrue(type("Carol sc hi").contains("[Team]"));
        // Restores the defaults and reloads, so the other test sees the original prefix whichever
        // order the tests run in.
        Files.writeString(config, defaults);
        type("Alice be");
    }
}
