/*
 * Makes three changes while the server is closed: a load remark on ride 101, a losinfo remark and
 * a package move. QUEUED counts the three local queues. After the server restarts, pressing back
 * until main is current lets main send the queues. A server query then checks that all three
 * changes arrived.
 */
package jalvovan.hardeman.nl;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** A load remark, a losinfo remark and a package move made while the server is down are queued and sent when main finds the server again. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OfflineQueuesTest {
    /**
     * The three counts are joined as text with ||, one per queue: unsent scans, locally changed
     * rides and queued transport mutations. A result of 111 means one entry in each queue, and 000
     * means all were sent.
     */
    static final String QUEUED = "select (select count(*) from scanacties where serverid is null) || (select count(*) from ritten where lokaalgewijzigd=1)"
            + " || (select count(*) from transportmutaties)";

    @Test public void offlineChangesAreSentLater() throws Exception {
        try (AppHost host = new AppHost()) {
            host.startServer("src/test/resources/rit101geladen.sql");
            host.launch();
            host.step("click Selecteer rit", "click chkalle", "click laad");
            host.close();
            host.step("type txtlaadopmerking Achterklep klemt", "click opslaan", "back", "back", "click lossen", "click Selecteer rit",
                    "click 101", "click losinfo", "type txtopmerking Afgegeven bij de buren", "click Opslaan", "back", "back", "click intern",
                    "click Pakket verplaatst melden", "type txtbarcode P2303101001");
            assertEquals("[[111]]", host.localQuery(QUEUED));
            host.startServer();
            while (!(host.current() instanceof main)) host.step("back");
            assertEquals("[[000]]", host.localQuery(QUEUED));
            // A row comes back only if every condition holds: ride 101, transport 1 with a
            // losdatum, and package 6 with an internal move date. That one row carries both
            // remarks.
            String r = host.serverQuery("explorer", "select r.laadopmerking, t.route from ritten r, transporten t, transportstapels s"
                    + " where r.ritnr=101 and t.id=1 and t.losdatum is not null and s.id=6 and s.internverplaatsdatum is not null");
            assertTrue(r, r.contains("[\"Achterklep klemt\",\"Afgegeven bij de buren\"]"));
        }
    }
}
