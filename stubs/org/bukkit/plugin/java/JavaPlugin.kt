// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java

import org.bspfsystems.yamlconfiguration.file.YamlConfiguration
import org.bukkit.command.*
import java.io.File

abstract class JavaPlugin {
    private val plugin = YamlConfiguration.loadConfiguration(javaClass.getResourceAsStream("/plugin.yml").reader())
    private val file = File("plugins/${plugin.getString("name")}/config.yml")
    private var loaded: YamlConfiguration? = null
    val logger = java.util.logging.Logger.getLogger(plugin.getString("name"))
    val description = Description(plugin.getString("version"))
    abstract fun onEnable()
    abstract fun onDisable()
    abstract fun onCommand(sender: CommandSender, command: Command, label: String, args: Array<String>): Boolean
    fun getConfig() = loaded ?: run { reloadConfig(); loaded!! }
    /**
     * Reads only the file on disk, whereas Bukkit also sets the jar's config.yml as defaults.
     */
    open fun reloadConfig() { loaded = YamlConfiguration.loadConfiguration(file) }
    fun saveDefaultConfig() {
        if (!file.exists()) {
            file.parentFile.mkdirs()
            file.writeBytes(javaClass.getResource("/config.yml").readBytes())
        }
    }
    fun saveConfig() = getConfig().save(file)
    class Description(val version: String?)
}
