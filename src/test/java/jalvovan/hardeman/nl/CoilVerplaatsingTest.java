/*
 * Walks the move-coil screen: the coil and the location are each chosen through their search
 * dialogs, then the screen list is checked. The server's coilnieuw database is queried to see the
 * stored move. The same query q runs before and after Verwijder, so its single row must be gone
 * once the move is removed.
 */
package jalvovan.hardeman.nl;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** A coil picked in Zoek coil is moved to a location picked in Zoek locatie, then the move is removed. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CoilVerplaatsingTest {
    @Test public void coilMovedToLocation() throws Exception {
        try (AppHost host = new AppHost()) {
            host.startServer();
            host.launch();
            host.step("click coil", "click Verplaatsen coil (panelen)", "click cmdzoekcoil", "click C1003  AM88120  RAL9010 Zuiver wit 0.75  Lijn C");
            assertTrue(host.screenText(), host.screenText().contains("[txtcoiloms] C1003 extern AM88120\n"));
            host.step("click cmdzoeklocatie", "click Buitenopslag  (LC13)  Terrein  onder afdak");
            assertTrue(host.screenText(), host.screenText().contains("  Buitenopslag\n  C1003 extern AM88120\n  Verwijder\n"));
            // Only actions with soortactie 2 and id above 5 match. The expected row is coil 1003
            // at location 13, which fits the LC13 shown in the picked list entry, and coilview
            // must report Buitenopslag as its current location.
            String q = "select a.coilid, a.locatieid, c.huidigelocatie from coilmagazijnacties a join coilview c on c.id=a.coilid where soortactie=2 and a.id>5";
            assertTrue(host.serverQuery("coilnieuw", q), host.serverQuery("coilnieuw", q).contains("\"rows\":[[\"1003\",\"13\",\"Buitenopslag\"]]"));
            host.step("click Verwijder");
            assertTrue(host.serverQuery("coilnieuw", q), host.serverQuery("coilnieuw", q).contains("\"rows\":[]"));
        }
    }
}
