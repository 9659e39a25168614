// Stand-in for the proxy's class (not served), over the running ProxyServer.
package net.md_5.bungee;

import java.util.Collection;
import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.connection.ProxiedPlayer;

public class BungeeCord {

    public static BungeeCord getInstance() {
        return new BungeeCord();
    }

    public Collection<ProxiedPlayer> getPlayers() {
        return ProxyServer.getInstance().getPlayers();
    }
}
