/*
 * Selects ride 103 through the filters, then stops the server mid-flow, so the last package load
 * and the ride load are kept as local scanacties rows. The server is then restarted, and ververs
 * sends both rows. The rows are compared as one list in Id order.
 */
package jalvovan.hardeman.nl;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Offline, the last package and then "laad" are queued (scan kinds 5 and 6), the ride shows loaded; ververs online sends both. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RitGeladenOfflineTest {
    @Test public void offlineLaadIsQueuedAndSentLater() throws Exception {
        try (AppHost host = new AppHost()) {
            host.startServer();
            host.launch();
            host.step("click Selecteer rit", "click chkalle", "click cmbrittype Moleculen", "click laad");
            // From here the server cannot be reached, so the next actions cannot be sent.
            host.close();
            host.step("click geladen", "click sluiten", "click laad");
            String s = host.screenText();
            assertTrue(s, host.current() instanceof frmzoekritten && s.contains("[cmdladen] info") && s.contains("Geen verbinding"));
            String q = "select SoortActie, WaardeActie, BarcodeStapel, ServerId from scanacties order by Id";
            // Row 1 is kind 5 for package 8, and row 2 is kind 6 with ride 103; ServerId is empty
            // because neither row was sent.
            assertEquals("[[5, , 8, ], [6, 103, , ]]", host.localQuery(q));
            host.startServer();
            host.step("click ververs");
            // After ververs, ServerId holds 8 and 103, marking both rows as sent.
            assertEquals("[[5, , 8, 8], [6, 103, , 103]]", host.localQuery(q));
            s = host.serverQuery("explorer", "select r.laaddatum, s.laaddatum from ritten r join transportstapels s on s.id=8 where r.ritnr=103");
            // An empty string "" would be an unset date; none appears, so the ride and the package
            // both got a load date.
            assertFalse(s, s.contains("\"\""));
        }
    }
}
