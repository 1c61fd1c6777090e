/*
 * Launches a player toward their fishing hook when they reel in a rod whose hook has landed high
 * enough above them. A cast records the hook in validThrows, a projectile hit by a fishing hook
 * records it in stoppedHooks, and a later reel-in grapples only if the hook is in both. Every
 * reel-in or other end of the throw removes the hook from both sets. The failure message, minimum
 * height and speed are read by reloadConfig, which the command handler calls.
 */
package com.valvirel.mcbc.grapplinghooks;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Fish;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.player.PlayerFishEvent;
import org.bukkit.event.player.PlayerFishEvent.State;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.Vector;

public class GrapplingHooks extends JavaPlugin implements Listener {

    private String failMessage;
    private double minHeight;
    private double grappleSpeed;

    /**
     * Keyed by hook UUID, with the thrower's UUID as value; only the key's presence is checked.
     */
    private Map<UUID, UUID> validThrows = new HashMap<UUID, UUID>();
    /**
     * UUIDs of fishing hooks that have hit a block or entity.
     */
    private Set<UUID> stoppedHooks = new HashSet<UUID>();

    public void onEnable() {
        // Writes the bundled config only if none exists on disk, then saves the loaded config
        // back.
        saveDefaultConfig();
        getConfig().options().copyDefaults(false);
        saveConfig();

        // Registers this instance for both event handlers below.
        Bukkit.getPluginManager().registerEvents(this, this);
        getLogger().info(String.format("GrapplingHooks v%s by SampleDev ENABLED.", getDescription().getVersion()));
    }

    public void onDisable() {
        getLogger().info(String.format("GrapplingHooks v%s by SampleDev DISABLED.", getDescription().getVersion()));
    }

    @Override
    public void reloadConfig() {
        super.reloadConfig();

        // '&' colour codes in this text are translated when it is sent.
        failMessage = getConfig().getString("Fail message", "&cYou cannot grapple horizontally.");
        minHeight = getConfig().getDouble("Minimum height", 3);
        // The launch velocity is the distance divided by this, so a larger value gives a slower
        // grapple.
        grappleSpeed = getConfig().getDouble("Grapple speed", 3.5);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Any sender with the permission may reload, the console included; arguments are ignored.
        if (!sender.hasPermission("grapplinghooks.reload")) {
            sender.sendMessage(ChatColor.RED + "You do not have permission to use this command.");
            return true;
        }

        reloadConfig();
        sender.sendMessage(ChatColor.GREEN + "Plugin configuration reloaded.");
        return true;
    }

    @EventHandler
    public void onPlayerFish(PlayerFishEvent e) {
        Player p = e.getPlayer();
        ItemStack handItem = p.getItemInHand();
        // Switching away from the rod drops this hook's tracking, so it can no longer grapple.
        if (handItem.getType() != Material.FISHING_ROD) {
            validThrows.remove(e.getHook().getUniqueId());
            stoppedHooks.remove(e.getHook().getUniqueId());
            return;
        }

        Fish hook = e.getHook();
        // Only a reel-in with no catch can grapple; a hooked fish or entity only ends the throw.
        if (e.getState() == State.FAILED_ATTEMPT || e.getState() == State.IN_GROUND) {
            // Wear down the rod
            handItem.setDurability((short) (handItem.getDurability() + 7));

            // Both sets are always cleared for this hook; grapple only if it was a tracked throw that hit something
            if (validThrows.remove(hook.getUniqueId()) == null
                | !stoppedHooks.remove(hook.getUniqueId())) {
                return;
            }

            if (!p.hasPermission("grapplinghooks.grapple")) {
                p.sendMessage(ChatColor.RED + "You do not have permission to grapple.");
                return;
            }

            // With the player's feet at y=64 and a minimum height of 3, the hook must be at y=67
            // or higher.
            if (e.getHook().getLocation().getY() < p.getLocation().getY() + minHeight) {
                // Not high enough, grapple aborted
                p.sendMessage(ChatColor.translateAlternateColorCodes('&', failMessage));
                return;
            }

            Location pLoc = p.getLocation();
            Location hookLoc = e.getHook().getLocation();
            Vector vector = new Vector(hookLoc.getX() - pLoc.getX(),
                    hookLoc.getY() - pLoc.getY(),
                    hookLoc.getZ() - pLoc.getZ());
            // The direction points at the hook, and the length is distance over speed: a hook 14
            // blocks away at speed 3.5 gives a velocity of length 4.
            p.setVelocity(vector.normalize().multiply(pLoc.distance(hookLoc) / grappleSpeed));
        } else if (e.getState() == State.FISHING) {
            // Remember the hook as a valid throw
            validThrows.put(e.getHook().getUniqueId(), p.getUniqueId());
        } else {
            // Any other state ends the throw without grappling and clears both sets so no entries
            // linger.
            validThrows.remove(hook.getUniqueId());
            stoppedHooks.remove(hook.getUniqueId());
        }
    }

    @EventHandler
    public void onProjectileHit(ProjectileHitEvent e) {
        Projectile p = e.getEntity();
        // Any fishing hook is added, even an untracked one; it stays until a later fish event for
        // that hook removes it.
        if (p.getType() == EntityType.FISHING_HOOK) {
            // Remember that the thrown hook hit something
            stoppedHooks.add(p.getUniqueId());
        }
    }

}
