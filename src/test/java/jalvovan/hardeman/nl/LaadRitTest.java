/*
 * Selects ride 103 with all rides shown and ride type Moleculen, then presses laad twice. The
 * first press must open the list of open packages and leave laaddatum empty both on the server and
 * locally. After the package is marked geladen, the second press must open frmritinfo with both
 * copies of laaddatum filled.
 */
package jalvovan.hardeman.nl;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** "laad" on a ride with unloaded packages opens their list (ride not stamped); once all are loaded it stamps the ride and opens its info. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaadRitTest {
    @Test public void laadOpensThePackagesThenMarksTheRideLoaded() throws Exception {
        try (AppHost host = new AppHost()) {
            host.startServer();
            host.launch();
            host.step("click Selecteer rit", "click chkalle", "click cmbrittype Moleculen", "click laad");
            // The same select runs against the server's explorer database and the local database,
            // so both stores are checked for a single stamp.
            String s = host.screenText(), q = "select laaddatum from ritten where ritnr=103";
            assertTrue(s, host.current() instanceof frmtoonstapels && s.contains("Nog te laden, rit 103") && s.contains("P2303102001"));
            assertTrue(host.serverQuery("explorer", q).contains("\"rows\":[[\"\"]]"));
            assertEquals("[[]]", host.localQuery("select laaddatum from ritten where ritnr=103"));
            host.step("click geladen", "click sluiten", "click laad");
            assertTrue(host.screenText(), host.current() instanceof frmritinfo && host.screenText().contains("Rit 103 op"));
            assertFalse(host.serverQuery("explorer", q).contains("\"rows\":[[\"\"]]"));
            assertNotEquals("[[]]", host.localQuery("select laaddatum from ritten where ritnr=103"));
        }
    }
}
