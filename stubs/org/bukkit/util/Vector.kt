// Stand-in for Bukkit's Vector.
package org.bukkit.util

/**
 * No equals override here, so vectors compare by reference, unlike Bukkit's coordinate comparison.
 */
open class Vector(var x: Double, var y: Double, var z: Double) {
    fun length() = Math.sqrt(x * x + y * y + z * z)
    fun normalize() = multiply(1 / length())
    fun multiply(m: Double) = apply { x *= m; y *= m; z *= m }
    override fun toString() = "$x,$y,$z"
}
