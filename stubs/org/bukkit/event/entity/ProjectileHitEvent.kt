// Stand-in for Bukkit's ProjectileHitEvent.
package org.bukkit.event.entity

import org.bukkit.entity.Projectile

class ProjectileHitEvent(val entity: Projectile)
