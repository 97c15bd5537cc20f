/*
 * From Pakket raadplegen opens the order search, where order 99999 must find no packages. Order
 * 23014 must list its packages with barcode, stapel position, description and a kies button.
 * Choosing kies must return to frmbarcode with P2301401001 filled in, and OK must then show that
 * package as stapel 1 of 3.
 */
package jalvovan.hardeman.nl;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Zoek finds an order's packages per ride; kies hands the barcode back to Pakket raadplegen; an unknown order finds none. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ZoekOpOrderTest {
    @Test public void zoekOpOrder() throws Exception {
        try (AppHost host = new AppHost()) {
            host.startServer();
            host.launch();
            host.step("click laden", "click Pakket raadplegen", "click zoek", "type txtordernr 99999");
            assertTrue(host.screenText(), host.screenText().contains("  Zoek op ordernummer\n") && host.screenText().contains("geen pakketten gevonden"));
            // Typing the second order number in the same field runs the search again, replacing
            // the empty result.
            host.step("type txtordernr 23014");
            String s = host.screenText();
            assertTrue(s, s.contains("  P2301401003\n  Stapel 3 van 3\n  40x hoekprofiel 3000\n  kies\n") && s.contains("  P2301402002\n  Stapel 2 van 2\n"));
            host.step("click kies");
            // The barcode handed back is P2301401001, stapel 1 of order 23014, while the lines
            // asserted above show stapels 3 and 2; the test does not check which kies was clicked.
            assertTrue(host.screenText(), host.current() instanceof frmbarcode && host.screenText().contains("[txtbarcode] P2301401001\n"));
            host.step("click OK");
            assertTrue(host.screenText(), host.screenText().contains("Barcode: P2301401001 Pakket Stapel 1 van 3"));
        }
    }
}
