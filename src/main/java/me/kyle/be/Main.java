/*
 * Copies the bundled default config.yml into the plugin's data folder if it is not already there,
 * then parses it as YAML into a static field that other code shares. On enable, the plugin stores
 * itself as the static instance, loads the config, and then registers the two commands. Load
 * errors are logged rather than thrown.
 */
package me.kyle.be;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.logging.Level;
import net.md_5.bungee.api.plugin.Plugin;
import net.md_5.bungee.config.Configuration;
import net.md_5.bungee.config.ConfigurationProvider;
import net.md_5.bungee.config.YamlConfiguration;

public class Main extends Plugin {

    /**
     * Replaced on each successful load. If loading fails, it keeps its previous value, which is
     * null if no load has yet succeeded.
     */
    public static Configuration configuration;
    private static Main instance;

    public static Main getInstance() {
        return instance;
    }

    @Override
    public void onEnable() {
        // Set before the commands are registered, so they can reach the plugin through
        // getInstance.
        instance = this;
        loadConfig();
        getProxy().getPluginManager().registerCommand(this, new reloadCommand());
        getProxy().getPluginManager().registerCommand(this, new scCommand());
    }

    public void loadConfig() {
        File file = new File(getDataFolder(), "config.yml");
        try {
            // Defaults are copied only when the file is missing, so edits survive restarts and
            // reloads.
            if (!file.exists()) {
                getDataFolder().mkdirs();
                try (InputStream in = getResourceAsStream("config.yml")) {
                    Files.copy(in, file.toPath());
                }
            }
            configuration = ConfigurationProvider.getProvider(YamlConfiguration.class).load(file);
        } catch (Exception e) {
            getLogger().log(Level.SEVERE, "Could not load config.yml", e);
        }
    }
}
