// Stand-in for Bukkit's entities.
package org.bukkit.entity

import org.bukkit.Location
import org.bukkit.command.CommandSender
import org.bukkit.inventory.ItemStack
import org.bukkit.util.Vector

enum class EntityType { FISHING_HOOK }
open class Entity(val location: Location) {
    val uniqueId = java.util.UUID.randomUUID()
}
open class Projectile(val type: EntityType, location: Location) : Entity(location)
class Fish(location: Location) : Projectile(EntityType.FISHING_HOOK, location)

class Player(location: Location, val itemInHand: ItemStack, private val permissions: List<String>) : Entity(location), CommandSender {
    private val lines = StringBuilder()
    override fun hasPermission(name: String) = name in permissions
    override fun sendMessage(message: String) { lines.append(message).append('\n') }
    /**
     * Writes the velocity as a chat line, where Bukkit would set the player's motion.
     */
    fun setVelocity(velocity: Vector) = sendMessage("velocity $velocity")
    fun heard() = lines.toString().also { lines.setLength(0) }
}
