/*
 * Takes the second package of ride 101 through load, undo and edit, and checks each change on
 * screen, in the server database and in the local copy. q selects the same two columns on both
 * sides. The server answers in JSON with "true"/"false", while the local query gives 1/0, so the
 * expected values differ per side. The steps build on each other: undo needs the load, and edit
 * runs on the package after the undo.
 */
package jalvovan.hardeman.nl;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** From a ride's package row, Pakket info sets the package loaded with a remark, undoes it (niet gel.) and edits it (wijzig). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PakketInfoTest {
    @Test public void pakketInfo() throws Exception {
        try (AppHost host = new AppHost()) {
            host.startServer();
            host.launch();
            host.step("click laden", "click Selecteer rit", "click 101", "click Stapel 2 van 3");
            String s = host.screenText(), q = "select laadopmerking, laaddatum is not null from transportstapels where id = 2";
            assertTrue(s, s.contains("  klaargezet op ") && s.contains("  barcode\n  geladen\n  kaart\n  wijzig\n"));
            // The remark is set directly on the screen's field before geladen is clicked.
            frmtransportstapel.mostCurrent._txtladen.setText("klem los");
            host.step("click geladen");
            // A list row is barcode / contents / state, with the remark added after " / opm.: ".
            assertTrue(host.screenText(), host.screenText().contains("P2301401002 / 24x dakpaneel 1000x6000 / geladen ") && host.screenText().contains(" / opm.: klem los\n"));
            assertTrue(host.serverQuery("explorer", q).contains("[[\"klem los\",\"true\"]]"));
            // The local copy stores the boolean as 1.
            assertEquals("[[klem los, 1]]", host.localQuery(q));
            host.step("click Stapel 2 van 3");
            // Once loaded, the detail offers niet gel. in place of geladen.
            assertTrue(host.screenText(), host.screenText().contains("  geladen op ") && host.screenText().contains("  niet gel.\n"));
            host.step("click niet gel.");
            assertTrue(host.screenText(), host.screenText().contains("P2301401002 / 24x dakpaneel 1000x6000 / nog niet geladen"));
            assertTrue(host.serverQuery("explorer", q).contains(",\"false\"]]"));
            assertTrue(host.localQuery(q).endsWith(", 0]]"));
            host.step("click Stapel 2 van 3", "click wijzig");
            // The edit screen's title and lblinfo name transport 23014-1, the customer and the
            // package.
            assertTrue(host.screenText(), host.screenText().startsWith("  Wijzigen pakket\n  [lblinfo] Transport 23014-1 Bouwbedrijf Jansen / pakket Stapel 2 van 3\n"));
            host.step("type txtlocatie Hal 3 vak A", "click opslaan");
            // Saving returns to frmtransportstapel, which already shows the new location; the
            // server row is checked next.
            assertTrue(host.screenText(), host.current() instanceof frmtransportstapel && host.screenText().contains("  Hal 3 vak A\n"));
            assertTrue(host.serverQuery("explorer", "select locatie from transportstapels where id = 2").contains("[[\"Hal 3 vak A\"]]"));
        }
    }
}
