/*
 * Opens the internal rides view and checks the Generator rides. It finishes one package with
 * klaar, switches to Moleculen and finishes another. It then scans a package by feeding a
 * generated barcode image to the camera. After the rides and after the scan, query q on the
 * explorer database lists every package with an internal move date, so the server rows can be
 * checked against the screen.
 */
package jalvovan.hardeman.nl;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Today's internal rides to Generator and Moleculen; klaar moves a package there; scannen registers a scanned package as moved. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InterneTransportenTest {
    @Test public void interneTransporten() throws Exception {
        try (AppHost host = new AppHost()) {
            host.startServer();
            host.launch();
            host.step("click intern", "click Toon interne transporten");
            String s = host.screenText(), q = "select id, internverplaatscode from transportstapels where internverplaatsdatum is not null order by id";
            assertTrue(s, s.startsWith("  Interne ritten voor ") && s.contains("[cmbrittype] Generator\n"));
            assertTrue(s, s.contains("  [lblomschrijving] Piet Bakker\n  Stapel 1 van 2\n  8x spant HEA200\n  klaar\n  Stapel 2 van 2\n  20x gording Z200\n  sluiten\n"));
            host.step("click klaar", "click cmbrittype Moleculen");
            assertTrue(host.screenText(), host.screenText().contains("  [lblomschrijving] Willem Smit\n  Stapel 1 van 1\n  50x ankerstaaf M24\n  klaar\n"));
            host.step("click klaar");
            // After the only Moleculen package is finished, no klaar button remains on the screen.
            assertFalse(host.screenText(), host.screenText().contains("klaar"));
            // Three rows are expected: ids 6 and 7 coded GEN, and id 8 coded MOL.
            assertTrue(host.serverQuery("explorer", q), host.serverQuery("explorer", q).contains("\"rows\":[[\"6\",\"GEN\"],[\"7\",\"GEN\"],[\"8\",\"MOL\"]]"));
            // The camera step receives an image that AppHost.barcodePng makes from the code, so
            // this scan arrives through the camera path rather than as typed text.
            host.step("click scannen", "camera " + AppHost.barcodePng("P2302701001"));
            assertTrue(host.screenText(), host.screenText().contains("P2302701001 / 30x wandpaneel 1000x4500 / verplaatst "));
            // After the scan, package 4 joins the rows that have an internal move date.
            assertTrue(host.serverQuery("explorer", q), host.serverQuery("explorer", q).contains("[\"4\","));
        }
    }
}
