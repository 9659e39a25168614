/*
 * Implements the /sc staff chat on the proxy: a player with the configured staff chat permission
 * has the arguments joined into one message, placed into the staff-chat-layout template with their
 * server name and player name, and sent to every online player holding that same permission.
 * Senders that are not players, such as the console, get no reply at all.
 */
package me.kyle.be;

import net.md_5.bungee.BungeeCord;
import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.chat.TextComponent;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.plugin.Command;

public class scCommand extends Command {

    public scCommand() {
        super("sc");
    }

    @Override
    public void execute(CommandSender sender, String[] args) {
            if (sender instanceof ProxiedPlayer) {
                ProxiedPlayer p = (ProxiedPlayer) sender;
                String permission = Main.configuration.getString("staffchatpermission");
                if (p.hasPermission(permission)) {
                    if (args.length > 0) {
                        for (ProxiedPlayer all : BungeeCord.getInstance().getPlayers()) {
                            StringBuilder msgBuilder = new StringBuilder();
                            for (int i = 0; i < args.length; i++) {
                                // Joins arguments with single spaces, then trim drops the trailing
                                // one; for example {"hi","&aall"} becomes "hi &aall".
                                msgBuilder.append(args[i]).append(" ");
                            }
                            // Colour codes typed by the player are translated before insertion, so
                            // the player can colour their own text.
                            String msg = ChatColor.translateAlternateColorCodes('&', msgBuilder.toString().trim());
                            String message = Main.configuration.getString("staff-chat-layout");
                            String server = p.getServer().getInfo().getName();
                            String player = sender.getName();
                            message = message.replace("%server%", server);
                            message = message.replace("%player%", player);
                            message = message.replace("%message%", msg);
                            message = ChatColor.translateAlternateColorCodes('&', message);
                            // The sender also receives their own message, because they passed the
                            // same permission check.
                            if (all.hasPermission(permission)) {
                                all.sendMessage(new TextComponent(message));
                            }
                        }
                    } else {
                        p.sendMessage("§cUsage: /sc [text]");
                    }
                } else {
                    String permMsg = Main.configuration.getString("permissionmessage");
                    permMsg = ChatColor.translateAlternateColorCodes('&', permMsg);
                    sender.sendMessage(permMsg);
                }
            }
    }
}
