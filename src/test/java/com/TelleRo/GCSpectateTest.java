/*
 * Runs the plugin end to end through the Bukkit stub: session feeds script lines to Bukkit.main on
 * standard input and returns everything it printed, which each test compares with expected text.
 * Every session builds a new plugin instance, but the config file on disk outlasts it.
 */
package com.TelleRo;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.Test;

import com.TelleRo.Commands.SpecCommand;
import org.bukkit.Bukkit;

public class GCSpectateTest {

    /**
     * Ann joins at the origin with the spec permission and Bob at 1,2,3 with none, then Ann
     * spectates Bob; BACK is Ann's teleport home.
     */
    private static final String SPEC = "join Ann 0 0 0 GCSpectate.spec\njoin Bob 1 2 3\nAnn /spec Bob\n";
    private static final String BACK = "Ann is now at Location[x=0.0, y=0.0, z=0.0]\n";

    // Output for these lines, \u00A7 as &.
    private static String session(String lines) throws Exception {
        PrintStream console = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setIn(new ByteArrayInputStream(lines.getBytes(UTF_8)));
        System.setOut(new PrintStream(out, true, UTF_8));
        try {
            Bukkit.main(new String[] {"target/classes"});
        } finally {
            System.setOut(console);
        }
        return out.toString(UTF_8).replace('\u00A7', '&');
    }

    @Test
    public void startSavesConfigAndUsesItsEditedMessages() throws Exception {
        File config = new File("target/GCSpectate/config.yml");
        config.delete();
        // An empty script only enables and disables the plugin, and the next assertion shows that
        // alone writes config.yml.
        session("");
        assertTrue(config.exists());
        Files.writeString(config.toPath(), "Messages:\n  cantExecuteFromConsole: '&eEdited'\n");
        // The next session reads the edited file afresh, so the console refusal uses the edited
        // text.
        assertEquals("[to console] &eEdited\n", session("/spec"));
        config.delete();
    }

    @Test
    public void twoPlayersSpectate() throws Exception {
        String each = "@ is now at Location[x=1.0, y=2.0, z=3.0]\n@ is now in SPECTATOR\n[to @] &aYou spectate Bob.\n";
        // Lowercase bob still resolves because the stub's getPlayer lowercases names; startsWith
        // ignores whatever onDisable prints when input runs out.
        assertTrue(session(SPEC + "join Cy 0 0 0 GCSpectate.spec\nCy /spec bob\n").startsWith(each.replace("@", "Ann") + each.replace("@", "Cy")));
    }

    @Test
    public void specAgainRestores() throws Exception {
        // A second /spec ends spectating even with extra arguments, setting the mode before the
        // teleport.
        assertTrue(session(SPEC + "Ann /spec x y\n").endsWith("SURVIVAL\n" + BACK + "[to Ann] &aYou stopped spectating.\n"));
    }

    @Test
    public void stopRestores() throws Exception {
        // The line after stop is never read, so this restore, teleport first, comes from
        // onDisable.
        assertTrue(session(SPEC + "stop\nAnn /spec\n").endsWith(BACK + "Ann is now in SURVIVAL\n"));
    }

    @Test
    public void specRefusals() throws Exception {
        // Bob holds only the bypass permission, so he may neither spectate nor be spectated; the
        // last line is the plugin.yml usage PluginCommand sends when onCommand returns false.
        assertEquals("[to console] &cPlayers only.\n[to Bob] &cNo permission.\n[to Ann] &cUse /spec <player>\n[to Ann] &cPlayer not online.\n"
                + "[to Ann] &cThat player cannot be spectated.\n[to Ann] &cYou cannot spectate yourself.\n[to Ann] /spec <player>\n",
                session("join Ann 0 0 0 GCSpectate.spec\njoin Bob 0 0 0 GCSpectate.bypass\n/spec Ann\nBob /spec Ann\nAnn /spec\n"
                + "Ann /spec Al\nAnn /spec bob\nAnn /spec ANN\nAnn /spec Bob Al\n"));
        // As from a command block.
        StringBuilder block = new StringBuilder();
        // A lambda sender is neither a Player nor the console; its text keeps the raw § code.
        new SpecCommand().onCommand(block::append, null, "spec", new String[] {"Ann"});
        assertEquals("\u00A7cPlayers only.", block.toString());
    }

    @Test
    public void onlySpectatorIsBlockedAndMayLeave() throws Exception {
        // Bob is not spectating, so his actions go ahead and his chat still reaches Ann;
        // /gcspectate:SPEC passes the command filter and ends Ann's spectating.
        assertTrue(session(SPEC + "Ann break\nAnn place\nAnn say hi\nAnn /help\nBob break\nBob place\nBob say hi\nBob /help\nAnn /gcspectate:SPEC\nAnn break\n")
                .endsWith("&cNo breaking blocks.\nBlockBreakEvent cancelled\n[to Ann] &cNo placing blocks.\nBlockPlaceEvent cancelled\n"
                + "[to Ann] &cNo chat.\nAsyncPlayerChatEvent cancelled\n[to Ann] &cNo commands but /spec.\nPlayerCommandPreprocessEvent cancelled\n"
                + "Bob's break went ahead\nBob's place went ahead\n[to Ann] <Bob> hi\n[to Bob] <Bob> hi\n[to Bob] Unknown command: /help\n"
                + "Ann is now in SURVIVAL\n" + BACK + "[to Ann] &aYou stopped spectating.\nAnn's break went ahead\n"));
    }
}
