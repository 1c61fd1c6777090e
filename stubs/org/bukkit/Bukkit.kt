// Stand-in for Bukkit's API, and a server with one player.
package org.bukkit

import org.bspfsystems.yamlconfiguration.file.YamlConfiguration
import org.bukkit.command.Command
import org.bukkit.entity.*
import org.bukkit.event.*
import org.bukkit.event.entity.ProjectileHitEvent
import org.bukkit.event.player.PlayerFishEvent
import org.bukkit.inventory.ItemStack
import org.bukkit.plugin.java.JavaPlugin
import org.bukkit.util.Vector

object Bukkit {
    @JvmStatic lateinit var pluginManager: Server
}

enum class ChatColor(val code: String) {
    /**
     * Holds only two of Bukkit's colors.
     */
    GREEN("§a"), RED("§c");
    override fun toString() = code
    companion object {
        /**
         * Replaces every altColorChar, unlike Bukkit, which converts it only when a valid color or
         * format code follows.
         */
        @JvmStatic fun translateAlternateColorCodes(altColorChar: Char, text: String) = text.replace(altColorChar, '§')
    }
}

enum class Material { STICK, FISHING_ROD }

class Location(x: Double, y: Double, z: Double) : Vector(x, y, z) {
    fun distance(o: Location) = Vector(x - o.x, y - o.y, z - o.z).length()
}

private fun location(w: List<String>) = Location(w[0].toDouble(), w[1].toDouble(), w[2].toDouble())

class Server(vararg args: String) {
    private val player = Player(location(args.asList()), ItemStack(Material.valueOf(args[3])), args.drop(4))
    private val listeners = ArrayList<Listener>()
    private val plugin = Class.forName(YamlConfiguration.loadConfiguration(javaClass.getResourceAsStream("/plugin.yml").reader())
        .getString("main")).newInstance() as JavaPlugin
    init {
        Bukkit.pluginManager = this
        plugin.onEnable()
    }
    // Ignores the plugin argument, which Bukkit uses to tie the listener to its plugin.
    fun registerEvents(listener: Listener, plugin: JavaPlugin) = listeners.add(listener)
    fun callEvent(event: Any) = listeners.forEach { listener ->
        listener.javaClass.methods.filter { it.isAnnotationPresent(EventHandler::class.java) && it.parameterTypes[0].isInstance(event) }
            .forEach { it.invoke(listener, event) }
    }
    fun play(line: String): String {
        val w = line.split(" ")
        if (line.startsWith("/")) {
            plugin.onCommand(player, Command(), w[0].substring(1), w.drop(1).toTypedArray())
        } else {
            val hook = Fish(if (w.size > 1) location(w.drop(1)) else player.location)
            callEvent(PlayerFishEvent(player, hook, PlayerFishEvent.State.FISHING))
            if (w.size > 1) callEvent(ProjectileHitEvent(hook))
            callEvent(PlayerFishEvent(player, hook, PlayerFishEvent.State.valueOf(w[0])))
            player.sendMessage("rod wear ${player.itemInHand.durability}")
        }
        return player.heard()
    }
    companion object {
        @JvmStatic fun main(args: Array<String>) = Server(*args).run {
            generateSequence(::readLine).forEach { print(play(it)) }
            plugin.onDisable()
        }
    }
}
