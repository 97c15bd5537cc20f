/*
 * Waits 10 seconds after launch, then goes offline with host.close() and scans package
 * P2303101001, after which the screen must say Geen verbinding. With the server back and its log
 * cleared, no request may reach it for 870000 ms. Within the next 60000 ms the queued
 * internverplaatsdatum must be posted and the rides fetched, the app must no longer be offline,
 * and row 6 of transportstapels on the server must have a non-empty internverplaatsdatum.
 */
package jalvovan.hardeman.nl;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Main's timer starts the scanner service, and after 15 minutes offline finds the server again, sends the queued scan and refreshes the rides. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TimerSyncTest {
    @Test public void timerReconnectsAndSyncs() throws Exception {
        try (AppHost host = new AppHost()) {
            host.startServer();
            host.launch();
            host.step("wait 10000", "click intern");
            host.close();
            host.step("scan P2303101001", "back");
            assertTrue(host.screenText().contains("Geen verbinding"));
            host.startServer();
            host.serverLog.clear();
            // 870000 ms is 14.5 minutes and 870000 + 60000 is 15.5 minutes, so the two waits
            // require silence up to 14.5 minutes and the sync by 15.5.
            host.step("wait 870000");
            assertTrue(host.serverLog.isEmpty());
            host.step("wait 60000");
            String log = String.join("\n", host.serverLog);
            assertTrue(log, log.contains("POST /api/object/transportstapel/Saveveld?xVeldNaam=internverplaatsdatum 200")
                    && log.contains("GET /api/object/rit/retrieveTeLadenByDatumEnType"));
            assertFalse(modsupport._gapp._offline());
            assertFalse(host.serverQuery("explorer", "select internverplaatsdatum from transportstapels where id=6").contains("[\"\"]"));
        }
    }
}
