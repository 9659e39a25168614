/*
 * Handles the proxy command /be: a sender holding the permission named by the bungeepermission
 * setting reloads the plugin configuration, and anyone else gets the configured denial message.
 */
package me.kyle.be;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.plugin.Command;

public class reloadCommand extends Command {

    public reloadCommand() {
        super("be");
    }

    @Override
    public void execute(CommandSender sender, String[] args) {
        String permission = Main.configuration.getString("bungeepermission");
        if (sender.hasPermission(permission)) {
            Main.getInstance().loadConfig();
            sender.sendMessage("§aThe configuration reloaded successfully!");
        } else {
            String permmsg = Main.configuration.getString("permissionmessage");
            // Turns &-prefixed colour codes from the config into the colour codes the client
            // shows.
            permmsg = ChatColor.translateAlternateColorCodes('&', permmsg);
            sender.sendMessage(permmsg);
        }
    }
}
