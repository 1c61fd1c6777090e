/*
 * Drives the plugin through the stub Server, which places one player at 0,64,0 holding the named
 * item and granted the listed permissions. Each play line is a fishing state with optional hook
 * coordinates, or a slash command, and returns the chat lines heard since the previous call, so
 * joining the calls gives the whole exchange.
 */
package com.valvirel.mcbc.grapplinghooks;

import static org.junit.Assert.assertEquals;

import java.nio.file.*;

import org.bukkit.Server;
import org.junit.Test;

public class GrapplingHooksTest {

    private static final Path CONFIG = Paths.get("plugins/GrapplingHooks/config.yml");

    @Test
    public void grapples() {
        // Removes any config.yml left by an earlier test, such as the speed-7 file below, since
        // JUnit fixes no test order.
        CONFIG.toFile().delete();
        Server server = new Server("0", "64", "0", "FISHING_ROD", "grapplinghooks.grapple");
        // Wear rises by 7 per cast, even for the refused cast and for the final cast, which has no
        // coordinates and gives no velocity.
        assertEquals("velocity 0.0,4.0,0.0\nrod wear 7\n\u00a7cYou cannot grapple horizontally.\nrod wear 14\nrod wear 21\n",
                server.play("IN_GROUND 0 78 0") + server.play("FAILED_ATTEMPT 0 66 0") + server.play("IN_GROUND"));
    }

    @Test
    public void refusesWithoutPermissions() {
        Server server = new Server("0", "64", "0", "FISHING_ROD");
        assertEquals("\u00a7cYou do not have permission to grapple.\nrod wear 7\n"
                + "\u00a7cYou do not have permission to use this command.\n",
                server.play("IN_GROUND 0 78 0") + server.play("/grapplinghooks"));
    }

    @Test
    public void reloadsGrappleSpeed() throws Exception {
        Server server = new Server("0", "64", "0", "FISHING_ROD", "grapplinghooks.grapple", "grapplinghooks.reload");
        Files.write(CONFIG, "Grapple speed: 7".getBytes());
        assertEquals("\u00a7aPlugin configuration reloaded.\nvelocity 0.0,2.0,0.0\nrod wear 7\n",
                server.play("/grapplinghooks") + server.play("IN_GROUND 0 78 0"));
    }
}
