/*
 * Registers package 2 as loaded by typed barcode with a remark. It then undoes that load through a
 * camera scan of the same barcode, and records an intern move of package 8 with a chosen group and
 * location barcode. Each step is checked on screen and, through q, in the server and local
 * databases. The undo prompt appears only because the first load left the package scanned. The
 * last check reads the CURRENTLOCATIE setting that the move leaves behind.
 */
package jalvovan.hardeman.nl;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** A typed package with a remark is loaded; scanned again by camera, Ja undoes it; an intern move keeps location and group. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PakketMeldenTest {
    @Test public void pakketMelden() throws Exception {
        try (AppHost host = new AppHost()) {
            host.startServer();
            host.launch();
            host.step("click laden", "click Selecteer rit", "click 101", "click sluiten", "click sluiten", "click Pakket geladen melden",
                    "type txtopmerking hoek beschadigd", "type txtbarcode P2301401002");
            String s = host.screenText(), q = "select laadopmerking, laaddatum is not null from transportstapels where id = 2";
            assertTrue(s, s.contains("P2301401002 / 24x dakpaneel 1000x6000 / geladen ") && s.contains(" / opm.: hoek beschadigd\n"));
            assertTrue(host.serverQuery("explorer", q).contains("[[\"hoek beschadigd\",\"true\"]]"));
            assertEquals("[[hoek beschadigd, 1]]", host.localQuery(q));
            // The camera step supplies an image of the barcode, and the decoded value fills
            // txtbarcode, as the next assertion shows.
            host.step("click sluiten", "click Pakket geladen melden", "click scan code", "camera " + AppHost.barcodePng("P2301401002"));
            assertTrue(host.screenText(), host.screenText().contains("[txtbarcode] P2301401002\n"));
            host.step("click OK");
            // The package is already loaded, so OK offers to undo it rather than load it again.
            assertTrue(host.screenText(), host.screenText().contains("Pakket is al gescand; wilt u dat ongedaan maken?"));
            host.step("click OK");
            assertTrue(host.screenText(), host.screenText().contains("P2301401002 / 24x dakpaneel 1000x6000 / nog niet geladen"));
            assertTrue(host.serverQuery("explorer", q).contains(",\"false\"]]"));
            assertTrue(host.localQuery(q).endsWith(", 0]]"));
            host.step("click sluiten", "click intern", "click Pakket verplaatst melden", "click cmbexpeditiegroep Moleculen",
                    "type txtlocatiebarcode LO0301", "type txtbarcode P2303102001");
            q = "select internverplaatscode, barcodelocatie, internverplaatsdatum is not null from transportstapels where id = 8";
            // The server row has internverplaatscode 2, barcodelocatie LO0301 and a move date.
            assertTrue(host.serverQuery("explorer", q), host.serverQuery("explorer", q).contains("[[\"2\",\"LO0301\",\"true\"]]"));
            // The local setting holds 2, the same value as the server's internverplaatscode.
            assertEquals("[[2]]", host.localQuery("select waarde from instellingen where naam = 'CURRENTLOCATIE'"));
        }
    }
}
