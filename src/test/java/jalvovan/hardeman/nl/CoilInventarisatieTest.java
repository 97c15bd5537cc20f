/*
 * Picks a location from the Zoek locatie list in Inventarisatie, counts coil C1002 there and then
 * removes the count. The chosen location id is read from the local instellingen table. The
 * server's coilmagazijnacties rows are queried after the count and again after the undo.
 */
package jalvovan.hardeman.nl;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** A coil is counted at a location picked in Zoek locatie (kept in the settings), then the count is undone. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CoilInventarisatieTest {
    @Test public void coilCountedAndUndone() throws Exception {
        try (AppHost host = new AppHost()) {
            host.startServer();
            host.launch();
            host.step("click coil", "click Inventarisatie (panelen)", "click Locatie", "click Vak A2  (LC11)  Hal 1");
            assertTrue(host.screenText(), host.screenText().contains("[lblhuidigelocatie] Vak A2\n"));
            // The picked location LC11 is kept locally as id 11.
            assertEquals("[[11]]", host.localQuery("select waarde from instellingen where naam='CURRENTLOCATIEID'"));
            host.step("type txtinput C1002");
            assertTrue(host.screenText(), host.screenText().contains("[lblsoortactie] Onderstaande coil is geinventariseerd. / Indien verkeerde coil: druk op Verwijder\n  [lblcoiloms] Intern: C1002 / Extern: TS4711-02"));
            // Selects only count actions (soortactie 4) with id above 5; one row, coil 1002 at
            // location 11, is expected.
            String q = "select coilid, locatieid from coilmagazijnacties where soortactie=4 and id>5";
            assertTrue(host.serverQuery("coilnieuw", q), host.serverQuery("coilnieuw", q).contains("\"rows\":[[\"1002\",\"11\"]]"));
            host.step("click Verwijder");
            assertTrue(host.screenText(), host.screenText().contains("[lblsoortactie] Inventarisatie is verwijderd.\n"));
            // After Verwijder the count row is gone from the server.
            assertTrue(host.serverQuery("coilnieuw", q), host.serverQuery("coilnieuw", q).contains("\"rows\":[]"));
        }
    }
}
