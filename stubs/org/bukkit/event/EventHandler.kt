// Stand-in for Bukkit's event marks.
package org.bukkit.event

annotation class EventHandler
interface Listener
