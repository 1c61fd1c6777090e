// Stand-in for Bukkit's PlayerFishEvent.
package org.bukkit.event.player

import org.bukkit.entity.*

class PlayerFishEvent(val player: Player, val hook: Fish, val state: State) {
    // Only four of Bukkit's fish states.
    enum class State { FISHING, CAUGHT_FISH, IN_GROUND, FAILED_ATTEMPT }
}
