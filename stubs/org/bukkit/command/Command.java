// Stand-in of the Bukkit server API (stubs/): a plain replacement written for this project, not the real API.
package org.bukkit.command;

/** A command as its executor receives it. */
public class Command {
}
