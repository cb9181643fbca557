package de.syberen.hugosmptweaks;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.loader.impl.launch.knot.KnotClient;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// Each test starts the stand-in client as the README does; Mixin starts once, so all share one game folder.
class HugoSMPTweaksTest {
    private static final Path CONFIG_FILE = Path.of("target/testgame/config/hugosmptweaks.json");
    /**
     * One message of each chat kind, five in all; the leading newline lets it follow a join
     * command.
     */
    private static final String ALL_KINDS_OF_CHAT = "\nchat Bob: hallo\nchat [HugoSMP] Home gesetzt"
            + "\nchat [Nachricht] Alex -> dir: hey\nchat [Freunde] Sam ist online\nchat [Clan] Max: gg";

    private static String play(String commands) throws Exception {
        PrintStream out = System.out;
        PrintStream err = System.err;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // The client console reads these lines and stops once they run out, which is what lets
        // main return.
        System.setIn(new ByteArrayInputStream(commands.getBytes(UTF_8)));
        System.setOut(new PrintStream(printed, true, UTF_8));
        // Set after System.out is replaced, so anything written to standard error lands in the
        // same capture.
        System.setErr(System.out);
        try {
            KnotClient.main(new String[]{"--gameDir", "target/testgame"});
        } finally {
            System.setOut(out);
            System.setErr(err);
        }
        return printed.toString(UTF_8);
    }

    private static List<String> linesOf(String kind, String printed) {
        // Keeps the lines that start with kind and cuts that prefix: "[Chat] Bob: hallo" gives
        // "Bob: hallo".
        return printed.lines().filter(line -> line.startsWith(kind)).map(line -> line.substring(kind.length())).toList();
    }

    private static void writeSettings(String json) throws Exception {
        Files.createDirectories(CONFIG_FILE.getParent());
        Files.writeString(CONFIG_FILE, json);
    }

    @BeforeEach
    void noSettingsFile() throws Exception {
        Files.deleteIfExists(CONFIG_FILE);
    }

    @Test
    void modStartLogsHello() throws Exception {
        assertTrue(play("").contains("INFO hugosmptweaks - Hello Fabric world!"));
    }

    @Test
    void savedSettingsAreInForceAtClientStartAndABrokenFileLeavesTheDefaults() throws Exception {
        writeSettings("{\"publicChatEnabled\": false}");
        // With public chat off in the file, Bob's message is not shown.
        assertEquals(List.of(), linesOf("[Chat] ", play("join play.hugosmp.net\nchat Bob: hallo")));

        writeSettings("{broken");
        String printed = play("join play.hugosmp.net\nchat Bob: hallo");
        // With broken JSON, load warns and falls back to the defaults, so the message shows again.
        assertTrue(printed.contains("WARN hugosmptweaks - Could not read"));
        assertEquals(List.of("Bob: hallo"), linesOf("[Chat] ", printed));
    }

    @Test
    void chatFilterHidesTheKindsThatAreOffOnlyOnHugoSMP() throws Exception {
        writeSettings("{\"publicChatEnabled\": false, \"friendChatEnabled\": false, \"clanChatEnabled\": false}");
        // On a HugoSMP address, even in other letter case, only the [HugoSMP] and [Nachricht]
        // lines remain; on another server or with none joined, all five show.
        assertEquals(List.of("[HugoSMP] Home gesetzt", "[Nachricht] Alex -> dir: hey"),
                linesOf("[Chat] ", play("join mc.HugoSMP.net" + ALL_KINDS_OF_CHAT)));
        assertEquals(5, linesOf("[Chat] ", play("join example.org" + ALL_KINDS_OF_CHAT)).size());
        assertEquals(5, linesOf("[Chat] ", play(ALL_KINDS_OF_CHAT)).size());
    }

    @Test
    void pricePerItemFollowsEachPriceLine() throws Exception {
        // For 64 items, the value $1,280 / 64 gives 20 and the price $100.50 / 64 = 1.5703...
        // shows as 1.57, each in its own colour after its line.
        assertEquals(List.of("Diamant", "Wert: $1,280", "<#AAAAAA>Pro Item: <#55FFFF>$<#55FFFF>20",
                        "Preis: $100.50", "<#FFFFFF>Pro Item: <#FFAA00>$<#FFAA00>1.57"),
                linesOf("[Tooltip] ", play("join hugosmp.net\nitem 64 Diamant|Wert: $1,280|Preis: $100.50")));
    }

    @Test
    void noPricePerItemForOneItemAnUnreadablePriceOrOffHugoSMP() throws Exception {
        // A count of 1, the unreadable price $??? and a server other than HugoSMP each leave the
        // tooltip unchanged.
        assertEquals(List.of("Erde", "Preis: $5", "Erde", "Preis: $???", "Erde", "Preis: $5"), linesOf("[Tooltip] ",
                play("join hugosmp.net\nitem 1 Erde|Preis: $5\nitem 3 Erde|Preis: $???\njoin example.org\nitem 3 Erde|Preis: $5")));
    }

    @Test
    void settingsScreenSavesChangedValuesAndRefusesBadOnes() throws Exception {
        // Option 99 is out of range and green is no #RRGGBB colour, so both are refused; option 5
        // turns public chat off and option 4 sets the value colour, and save stores both.
        String printed = play("config\nset 99 true\nset 2 green\nset 5 false\nset 4 #00FF00\nsave"
                + "\njoin hugosmp.net\nchat Bob: hallo\nitem 2 Erde|Wert: $4|Preis: $4");
        assertTrue(printed.contains("== HugoSMP Tweaks ==\n[Preise von Items]\n  Stückpreis von Items im Auktionshaus\n"));
        assertTrue(printed.contains("    9. Friend messages: true\n"));
        assertTrue(printed.contains("There is no option 99"));
        assertTrue(printed.contains("Not a value for Farbe des Betrags: green"));
        assertEquals(List.of(), linesOf("[Chat] ", printed));
        // For 2 items, value $4 and price $4 give 2 each, and the value line is now #00FF00.
        assertEquals(List.of("Erde", "Wert: $4", "<#AAAAAA>Pro Item: <#00FF00>$<#00FF00>2",
                "Preis: $4", "<#FFFFFF>Pro Item: <#FFAA00>$<#FFAA00>2"), linesOf("[Tooltip] ", printed));

        // The new run shows the saved public chat setting as false; set without save changes
        // nothing, so the chat stays hidden.
        printed = play("config\nset 5 true\njoin hugosmp.net\nchat Bob: hallo");
        assertTrue(printed.contains("    5. Public Chat: false\n"));
        assertEquals(List.of(), linesOf("[Chat] ", printed));
    }
}
