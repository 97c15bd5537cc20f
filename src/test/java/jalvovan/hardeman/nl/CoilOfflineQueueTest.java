/*
 * Cuts the server off mid-session to show that coil screens fall back to the local scanacties
 * queue. Going back to main after the server restarts sends the queue. The helper offline stops
 * the server and marks the app offline. The test checks the queue rows before and after sync, and
 * the server's coilmagazijnacties rows. The location picked in Inventarisatie before going offline
 * is still used for the offline count.
 */
package jalvovan.hardeman.nl;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Offline, a move, counts (the last one undone) and a receipt are queued in scanacties, a queued move cannot be removed, and the sync after reconnecting sends them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CoilOfflineQueueTest {
    /** The connection is lost and the app knows it (as main's timer sync or a failed request marks it). */
    static void offline(AppHost host) throws Exception {
        host.close();
        modsupport._gapp._zetoffline();
    }

    @Test public void offlineScansAreQueuedAndSynced() throws Exception {
        try (AppHost host = new AppHost()) {
            host.startServer();
            host.launch();
            host.step("click coil", "click Inventarisatie (panelen)", "click Locatie", "click Vak A2  (LC11)  Hal 1", "back", "click Verplaatsen coil (panelen)");
            offline(host);
            host.step("type txtinput C1002", "type txtinput LC13", "click Verwijder");
            assertTrue(host.screenText(), host.screenText().contains("  LC13\n  C1002\n  Verwijder\n") && host.screenText().contains("[message] Verwijderen van offline scanacties niet mogelijk"));
            // The count of C1001 is undone while still queued, so only C1004 stays in the queue.
            host.step("click OK", "back", "click Inventarisatie (panelen)", "type txtinput C1001", "click Verwijder", "type txtinput C1004");
            assertTrue(host.screenText(), host.screenText().contains("[lblcoiloms] 1004 (lokaal)"));
            String q = "select soortactie, barcodecoil, barcodelocatie, barcodebok, serverid is null from scanacties order by id";
            // The last column is 1 while serverid is null, that is, the row is not yet sent; the
            // offline count stores location id 11 from the settings instead of a barcode.
            assertEquals("[[2, C1002, LC13, , 1], [4, C1004, 11, , 1]]", host.localQuery(q));
            host.startServer();
            host.step("back"); // main reconnects and syncs
            // After the sync each queued row has a server id, and the server holds the move at
            // location 13 and the count at location 11.
            assertEquals("[[2, C1002, LC13, , 0], [4, C1004, 11, , 0]]", host.localQuery(q));
            String r = host.serverQuery("coilnieuw", "select soortactie, coilid, locatieid, bokid from coilmagazijnacties where id>5 order by id");
            assertTrue(r, r.contains("\"rows\":[[\"2\",\"1002\",\"13\",\"\"],[\"4\",\"1004\",\"11\",\"\"]]"));
            host.step("click coil", "click Ontvangst coil (panelen)");
            offline(host);
            host.step("type txtinput C1003", "type txtinput B3");
            assertTrue(host.screenText(), host.screenText().contains("  B3\n  C1003\n  Verwijder\n"));
            host.startServer();
            host.step("back");
            // The receipt queues the bok barcode B3, which the server stores as bok id 3.
            assertTrue(host.localQuery(q), host.localQuery(q).endsWith(", [1, C1003, , B3, 0]]"));
            r = host.serverQuery("coilnieuw", "select soortactie, coilid, locatieid, bokid from coilmagazijnacties where id>5 order by id");
            assertTrue(r, r.contains("\"rows\":[[\"1\",\"1003\",\"\",\"3\"]]"));
        }
    }
}
