/*
 * Selects ride 101, closes the server and reports a package loaded with a remark. The screen must
 * still confirm the load, and local scanacties must hold the scan with no server id. After the
 * server restarts, closing the screen lets main sync, which fills serverid and sets the remark and
 * load date on the server's package row.
 */
package jalvovan.hardeman.nl;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** With the server gone a load scan is stored locally and queued in scanacties; back on main after reconnecting, the sync sends it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OfflinePakketTest {
    @Test public void offlineScanIsQueuedAndSent() throws Exception {
        try (AppHost host = new AppHost()) {
            host.startServer();
            host.launch();
            host.step("click laden", "click Selecteer rit", "click 101", "click sluiten", "click sluiten");
            host.close();
            host.step("click Pakket geladen melden", "type txtopmerking zonder net", "type txtbarcode P2301401003");
            assertTrue(host.screenText(), host.screenText().contains("P2301401003 / 40x hoekprofiel 3000 / geladen ") && host.screenText().contains("opm.: zonder net"));
            String q = "select soortactie, barcodestapel, serverid from scanacties";
            // Worked row: soortactie 5, the scanned barcode, and an empty serverid that marks the
            // scan as unsent.
            assertEquals("[[5, P2301401003, ]]", host.localQuery(q));
            host.startServer();
            host.step("click sluiten"); // main reconnects and syncs
            // The serverid is now 3, showing that the server accepted the queued row.
            assertEquals("[[5, P2301401003, 3]]", host.localQuery(q));
            String r = host.serverQuery("explorer", "select laadopmerking, laaddatum is not null from transportstapels where id = 3");
            assertTrue(r, r.contains("[[\"zonder net\",\"true\"]]"));
        }
    }
}
