/*
 * Opens Raadplegen coil on the coilnietgeleverd seed and looks up C1006, checking that the
 * description shows the internal number but no delivery line.
 */
package jalvovan.hardeman.nl;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** A coil not yet delivered shows no "Afgeleverd" line (Raadplegen coil). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CoilDescriptionTest {
    @Test public void undeliveredCoilHasNoDeliveryLine() throws Exception {
        try (AppHost host = new AppHost()) {
            host.startServer("src/test/resources/coilnietgeleverd.sql");
            host.launch();
            host.step("click coil", "click Raadplegen coil (panelen)", "type txtinput C1006");
            String s = host.screenText();
            assertTrue(s, s.contains("Intern: C1006"));
            // The word must be absent from the whole screen text, not just from one field.
            assertFalse(s, s.contains("Afgeleverd"));
        }
    }
}
