/*
 * Walks Bok melden on the default seed. An empty save is refused, and a known bok shows its
 * current location and is moved. An unknown bok entered by text scan is added after confirmation,
 * with an order number. Results are checked in the screen text and in the server's machines table,
 * read through the explorer endpoint.
 */
package jalvovan.hardeman.nl;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** A bok reported at Hardeman, an unknown bok (scan tekst) added and reported at an order; a number is required, an unknown container is only named. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BokMeldenTest {
    @Test public void bokMelden() throws Exception {
        try (AppHost host = new AppHost()) {
            host.startServer();
            host.launch();
            host.step("click intern", "click Bok melden", "click opslaan");
            assertTrue(host.screenText(), host.screenText().contains("[message] U dient een Bok in te voeren."));
            host.step("click OK", "type txtmachine BOK101");
            // Typing a known number fills in the description and the current location before
            // anything is saved.
            assertTrue(host.screenText(), host.screenText().contains("[lblmachineoms] Bok 101\n  [lblhuidigelocatie] Werf: naast hal 2\n"));
            host.step("type txtopmerking naast hal 3", "click opslaan", "click Bok melden", "click scan tekst", "type txttekst BOK777",
                    "click optorder", "type txtordernr 23027");
            assertTrue(host.screenText(), host.screenText().contains("[txtmachine] BOK777\n") && host.screenText().contains("[lblordernroms] De Boer - uitbreiding loods Kampen"));
            host.step("type txtopmerking bouwplaats", "click opslaan");
            // Saving an unknown bok asks whether to add it; Ja adds it and returns to main.
            assertTrue(host.screenText(), host.screenText().contains("[message] Bok BOK777 bestaat niet.Toevoegen van Bok?"));
            host.step("click Ja");
            assertTrue(host.current() instanceof main);
            String r = host.serverQuery("explorer", "select machinenr, machinegroepid, locatiehuidig, ordernr from machines where machinenr like 'BOK%' order by id");
            // The location is the place, a colon, then the remark: Hardeman for the internal move
            // and 23027 for the order move, which also stores ordernr.
            assertTrue(r, r.contains("[\"BOK101\",\"30\",\"Hardeman: naast hal 3\",\"\"]") && r.contains("[\"BOK777\",\"30\",\"23027: bouwplaats\",\"23027\"]"));
            host.step("click Grote container melden", "type txtmachine CG99");
            String s = host.screenText();
            // For a large container only the message is shown, with no Ja option to add it.
            assertTrue(s, s.contains("[message] Grote container CG99 bestaat niet.") && !s.contains("Ja"));
            // Exactly one machine Save request means only BOK777 was added.
            assertEquals(1, host.serverLog.stream().filter(l -> l.equals("POST /api/object/machine/Save 200")).count());
        }
    }
}
