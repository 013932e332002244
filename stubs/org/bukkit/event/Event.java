// Stand-in of the Bukkit server API (stubs/): a plain replacement written for this project, not the real API.
package org.bukkit.event;

/** Something that happened on the server, handed to each listener by PluginManager.callEvent. */
public abstract class Event {

    private boolean cancelled;

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }
}
