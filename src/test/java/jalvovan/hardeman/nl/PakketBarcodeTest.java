/*
 * Drives the package loading screen with an unknown barcode, packages of other rides and an empty
 * or unknown lookup, then checks both the screen and the server to prove nothing was registered.
 * Ride 101 is selected first, so each scanned package is compared against that ride. After the
 * loop, the server log and a count query confirm that no save reached the server.
 */
package jalvovan.hardeman.nl;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** frmBarcode's checks: unknown and empty barcodes, packages of another ride (local or only on the server) are shown, not registered. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PakketBarcodeTest {
    @Test public void barcodeChecks() throws Exception {
        try (AppHost host = new AppHost()) {
            host.startServer();
            host.launch();
            // The two sluiten steps close the ride selection screens, so Pakket geladen melden
            // runs with ride 101 selected.
            host.step("click laden", "click Selecteer rit", "click 101", "click sluiten", "click sluiten", "click Pakket geladen melden", "type txtbarcode XYZ");
            assertTrue(host.screenText(), host.screenText().contains("[lblbarcodemessage] Dit pakket bestaat niet en kan niet worden geladen\n"));
            for (String code : new String[] {"P2303101001", "P2301402001"}) { // ride 102 (known locally), ride 104 (only on the server)
                host.step("type txtbarcode " + code);
                // A package of another ride is not registered; it opens frmtoonstapels with the
                // warning instead.
                assertTrue(host.screenText(), host.current() instanceof frmtoonstapels && host.screenText().contains("Pakket zit niet in geselecteerde rit en/of transport"));
                // Reopens the loading screen for the next code in the loop.
                host.step("click sluiten", "click Pakket geladen melden");
            }
            host.step("click OK");
            assertTrue(host.current() instanceof main);
            // "Saveveld" missing from the log means no save request was sent for any rejected
            // code.
            assertFalse(host.serverLog.toString(), host.serverLog.toString().contains("Saveveld"));
            // The count of loaded packages stays at 1, so none of the scanned packages got a load
            // date.
            assertTrue(host.serverQuery("explorer", "select count(*) from transportstapels where laaddatum is not null").contains("[[\"1\"]]"));
            host.step("click Pakket raadplegen", "click OK");
            // With nothing typed, the message has an empty code between two spaces, which is why
            // the expected text has a double space.
            assertTrue(host.screenText(), host.screenText().contains("[lblbarcodemessage] Er is geen pakket met barcode  bekend.\n"));
            host.step("type txtbarcode P9999");
            assertTrue(host.screenText(), host.screenText().contains("[lblbarcodemessage] Er is geen pakket met barcode P9999 bekend.\n"));
        }
    }
}
