/*
 * Looks up a package by barcode, then follows links from its info: the transport lines, the
 * transport card download and the ride's package list. It then returns to the lookup for a package
 * that is not on any ride. The assertions depend on the screen text layout of two-space indented
 * lines, so the line order matters.
 */
package jalvovan.hardeman.nl;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Pakket raadplegen shows a package's info, its transport lines (Meer) and card (kaart), then its ride. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PakketRaadplegenTest {
    @Test public void pakketRaadplegen() throws Exception {
        try (AppHost host = new AppHost()) {
            host.startServer();
            host.launch();
            host.step("click laden", "click Pakket raadplegen", "type txtbarcode P2301401001");
            String s = host.screenText();
            // The header joins ride number and date, transport and barcode; startsWith pins the
            // screen title as the first line.
            assertTrue(s, s.startsWith("  Pakket info\n  Rit: 101 op ") && s.contains(" / Transport: 23014-1 / Barcode: P2301401001 Pakket Stapel 1 van 3\n"));
            assertTrue(s, s.contains("  24x dakpaneel 1000x6000\n  6000 x 1000 x 800 mm\n  Hal 2 vak B\n  geladen op ") && s.contains("  Meer\n"));
            host.step("click Meer");
            s = host.screenText();
            assertTrue(s, s.contains("  Transport 23014-1\n  Dakpaneel 1000 / Hoekprofiel\n  Lossen\n  6000 x 48 RAL9002 / 3000 x 40 RAL9002\n"));
            host.step("click kaart");
            // kaart downloads the transport card PDF; the server log proves the request.
            assertTrue(host.serverLog.contains("GET /api/download/transportbestanden/1_transportkaart.pdf 200"));
            host.step("click rit");
            // rit opens ride 101's package list, with this package as Stapel 1 van 3.
            assertTrue(host.screenText(), host.screenText().startsWith("  Pakketten rit 101 op ") && host.screenText().contains("\n  Stapel 1 van 3  P2301401001 "));
            host.step("click sluiten", "click sluiten", "type txtbarcode P2301403001");
            // Two sluiten steps return to the lookup; P2301403001 belongs to transport 23014-3,
            // which is on no ride, so the header says "Niet op Rit.".
            assertTrue(host.screenText(), host.screenText().contains("  Niet op Rit. / Transport: 23014-3 / Barcode: P2301403001 Pakket Stapel 1 van 2\n"));
        }
    }
}
