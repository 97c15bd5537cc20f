/*
 * Opens the help tab from the main menu and checks that frmhelp is the current activity with the
 * Jalvovan help text. It then closes the help and checks that main is current again.
 */
package jalvovan.hardeman.nl;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The help tab shows the help of department Jalvovan; Sluiten returns to the menu. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HelpTest {
    @Test public void helpIsShownAndClosed() throws Exception {
        try (AppHost host = new AppHost()) {
            host.startServer();
            host.launch();
            host.step("click help");
            String s = host.screenText();
            assertTrue(s, host.current() instanceof frmhelp && s.contains("Help Jalvovan") && s.contains("Pakket geladen / gelost melden: scan of typ"));
            host.step("click Sluiten");
            assertTrue(host.current() instanceof main);
            // The Selecteer rit text shows the menu is drawn again, not only that main is the
            // current activity object.
            assertTrue(host.screenText().contains("Selecteer rit"));
        }
    }
}
