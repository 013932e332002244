// Stand-in of the Bukkit server API (stubs/): a plain replacement written for this project, not the real API.
package org.bukkit.command;

public interface CommandExecutor {

    boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
