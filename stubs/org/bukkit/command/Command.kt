// Stand-in for Bukkit's command types.
package org.bukkit.command

class Command
interface CommandSender {
    fun hasPermission(name: String): Boolean
    fun sendMessage(message: String)
}
