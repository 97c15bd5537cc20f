/*
 * Drives the coil lookup screen against a started test server. It reaches the screen through the
 * menu, picks coil C1004 from the search list and checks the shown location and description. It
 * then types an external number and checks that the screen switches to coil C1001. The last check
 * reads the server log, so any saveactie request made during the lookup fails the test.
 */
package jalvovan.hardeman.nl;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** A panel coil is looked up, picked in Zoek coil and typed by its external number; nothing is registered. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CoilRaadplegenTest {
    @Test public void coilLookedUp() throws Exception {
        try (AppHost host = new AppHost()) {
            host.startServer();
            host.launch();
            host.step("click coil", "click Raadplegen coil (panelen)", "click cmdzoekcoil", "click C1004  AM88121  RAL5010 Gentiaanblauw 0.50  Buitenopslag");
            String s = host.screenText();
            // The negative Verwijder check asserts that a lookup screen offers no removal button.
            assertTrue(s, s.contains("  Raadplegen Coil\n") && s.contains("[lblhuidigelocatie] Buitenopslag\n")
                    && s.contains("[lblcoiloms] Intern: C1004 / Extern: AM88121 / Kleur: RAL5010 Gentiaanblauw 0.50mm, breed 1000") && !s.contains("Verwijder"));
            host.step("type txtinput TS4711-01");
            assertTrue(host.screenText(), host.screenText().contains("[lblhuidigelocatie] Vak A1\n  [lblcoiloms] Intern: C1001 / Extern: TS4711-01"));
            assertFalse(host.serverLog.toString(), host.serverLog.toString().contains("coilmagazijnactie/saveactie"));
        }
    }
}
