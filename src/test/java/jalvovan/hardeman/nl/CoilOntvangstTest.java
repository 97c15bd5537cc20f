/*
 * Receives coil C1002 on bok B3 through Ontvangst coil, checks the server row and the Zoek bok
 * list, then removes the receipt again. The bok is chosen from the list rather than scanned, and
 * the coil is entered by its external number.
 */
package jalvovan.hardeman.nl;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** A coil (typed by its external number) is received on a bok picked in Zoek bok, which then shows it there, then the receipt is removed. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CoilOntvangstTest {
    @Test public void coilReceivedOnBok() throws Exception {
        try (AppHost host = new AppHost()) {
            host.startServer();
            host.launch();
            host.step("click coil", "click Ontvangst coil (panelen)", "click cmdzoekbok", "click B3  leeg");
            assertTrue(host.screenText(), host.screenText().contains("[txtbokoms] B3\n"));
            // The external number TS4711-02 is resolved to internal coil C1002, which is shown
            // beside it.
            host.step("type txtinput TS4711-02");
            assertTrue(host.screenText(), host.screenText().contains("  B3\n  C1002 extern TS4711-02\n  Verwijder\n"));
            String q = "select coilid, bokid from coilmagazijnacties where soortactie=1 and id>5";
            assertTrue(host.serverQuery("coilnieuw", q), host.serverQuery("coilnieuw", q).contains("\"rows\":[[\"1002\",\"3\"]]"));
            host.step("click cmdzoekbok");
            // Zoek bok now lists B3 with the coil instead of as empty.
            assertTrue(host.screenText(), host.screenText().contains("B3  coil C1002"));
            host.step("back");
            host.step("click Verwijder");
            // Verwijder removes both the screen entry and the server's receipt row.
            assertTrue(host.screenText(), host.screenText().contains("[message] Verwijderd") && !host.screenText().contains("C1002"));
            assertTrue(host.serverQuery("coilnieuw", q), host.serverQuery("coilnieuw", q).contains("\"rows\":[]"));
        }
    }
}
