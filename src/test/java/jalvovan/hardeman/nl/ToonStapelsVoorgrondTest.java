/*
 * Selects ride 101, reports P2302701002 as loaded and then types P2303101001. The screen must show
 * that second package as not yet loaded, together with the refusal saying it is not in the
 * selected ride or transport.
 */
package jalvovan.hardeman.nl;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The package list, brought to front by a refused package of another ride, shows that package and says why. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ToonStapelsVoorgrondTest {
    @Test public void geweigerdPakketNaGeladenPakket() throws Exception {
        try (AppHost host = new AppHost()) {
            host.startServer();
            host.launch();
            host.step("click laden", "click Selecteer rit", "click 101", "click sluiten", "click sluiten", "click Pakket geladen melden",
                    "type txtbarcode P2302701002", "click barcode", "type txtbarcode P2303101001");
            String s = host.screenText();
            // The package line is matched on its start and its end separately, so the text between
            // the two slashes is not checked.
            assertTrue(s, s.contains("P2303101001 / ") && s.contains(" / nog niet geladen"));
            assertTrue(s, s.contains("Pakket zit niet in geselecteerde rit en/of transport"));
        }
    }
}
