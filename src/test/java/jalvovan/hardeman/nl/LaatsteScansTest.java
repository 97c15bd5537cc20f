/*
 * Seeds the server with a script of scans and queues one load scan locally by saving a cscanactie,
 * then opens Laatste scans. The view first lists local scans with a Sync button. After syncing it
 * lists the server's scans a page at a time, and meer loads the rest. Verwijder then clears one of
 * two load dates, and the local queue must hold no unsent scan.
 */
package jalvovan.hardeman.nl;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Laatste scans shows a queued load scan, Sync sends it, the server's list pages with meer, Verwijder clears a load date. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaatsteScansTest {
    @Test public void laatsteScans() throws Exception {
        try (AppHost host = new AppHost()) {
            host.startServer("src/test/resources/vijftigscans.sql");
            host.launch();
            // _initialize with main.processBA comes before the fields are set and _save stores the
            // row. Soortactie 5 is the value that OfflinePakketTest's queued load scan carries.
            cscanactie q = new cscanactie(); // as cstapel queues a load scan while offline
            q._initialize(main.processBA);
            q._soortactie = 5;
            q._barcodestapel = "P2301401002";
            q._save();
            host.step("click Laatste scans");
            String s = host.screenText();
            assertTrue(s, s.contains("Laatste lokale scans (offline)\n") && s.contains("  laden pakket P2301401002\n") && s.contains("  Sync\n"));
            host.step("click Sync");
            assertEquals("Synchronisatie succesvol", ShadowToast.getTextOfLatestToast());
            s = host.screenText();
            // The P9050 entries must be absent from the first page; they appear only after meer.
            assertTrue(s, s.contains("Laatste scans op server\n") && s.contains("pakket P2301401002\n") && s.contains("  meer\n") && !s.contains("P9050"));
            host.step("click meer");
            s = host.screenText();
            assertTrue(s, s.contains("  laden pakket P9050\n") && !s.contains("  meer\n"));
            String ids = "select count(*) from transportstapels where id in (1, 2) and laaddatum is not null";
            // Packages 1 and 2 both carry a load date before Verwijder, so one removal must leave
            // a count of exactly 1.
            assertTrue(host.serverQuery("explorer", ids).contains("[[\"2\"]]"));
            host.step("click Verwijder");
            assertTrue(host.serverQuery("explorer", ids), host.serverQuery("explorer", ids).contains("[[\"1\"]]"));
            // A null ServerId marks an unsent scan, so a count of 0 shows that Sync emptied the
            // queue.
            assertEquals("[[0]]", host.localQuery("select count(*) from scanacties where ServerId is null"));
        }
    }
}
