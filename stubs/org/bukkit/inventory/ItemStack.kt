// Stand-in for Bukkit's ItemStack.
package org.bukkit.inventory

import org.bukkit.Material

class ItemStack(val type: Material) {
    var durability: Short = 0
}
