package jalvovan.hardeman.nl;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Rights decide the menu: a user without rights gets only instellingen and help and the "geen rechten" text. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GeenRechtenTest {
    @Test public void noRightsNoMenu() throws Exception {
        try (AppHost host = new AppHost()) {
            host.startServer("src/test/resources/geenrechten.sql");
            host.launch();
            String s = host.screenText();
            assertTrue(s, s.contains("U heeft geen rechten om deze app te gebruiken") && s.contains("instellingen"));
            for (String t : new String[] {"laden", "lossen", "intern", "coil", "Selecteer rit", "Laatste scans"}) assertFalse(t, s.contains("  " + t + "\n"));
        }
    }
}
