/*
 * Selects ride 101 and then steps through the lossen, coil and intern tabs. After each click the
 * screen must show that tab's own buttons and none of the previous tab's. The ride must appear as
 * the ride to load, then as the ride to unload, and not on the coil tab. After the last tab the
 * local instellingen table must hold T for SCANCOILMODE.
 */
package jalvovan.hardeman.nl;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The laden/lossen/coil/intern tabs show their mode's buttons and the current ride, and keep the mode. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WerkModusTest {
    @Test public void tabsSwitchTheMode() throws Exception {
        try (AppHost host = new AppHost()) {
            host.startServer();
            host.launch();
            host.step("click Selecteer rit", "click 101", "click sluiten", "click sluiten");
            assertTrue(host.screenText(), host.screenText().contains("Te laden rit: 101"));
            host.step("click lossen");
            String s = host.screenText();
            // Button captions are matched with their two leading spaces and the trailing newline,
            // so only a whole line with that caption counts.
            assertTrue(s, s.contains("Te lossen rit: 101") && s.contains("  Pakket gelost melden\n") && !s.contains("Pakket geladen melden"));
            host.step("click coil");
            s = host.screenText();
            assertTrue(s, s.contains("  Coil op machine\n") && s.contains("  Nieuwe coil invoeren (windverband)\n") && !s.contains("rit: 101"));
            host.step("click intern");
            s = host.screenText();
            assertTrue(s, s.contains("  Bok melden\n") && s.contains("  Inkoopnummer aanvragen\n") && !s.contains("Coil op machine"));
            // This check reads the stored setting after intern was the last tab chosen.
            assertEquals("[[T]]", host.localQuery("select waarde from instellingen where naam='SCANCOILMODE'"));
        }
    }
}
