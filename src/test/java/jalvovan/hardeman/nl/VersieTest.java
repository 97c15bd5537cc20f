/*
 * Marks the app as installed by com.android.vending and starts the server from nieuweversie.sql.
 * The start screen must then show the blocking text for an outdated version and no Selecteer rit
 * entry. No logged server request may mention rechten.
 */
package jalvovan.hardeman.nl;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Version check: an app installed from the Play store that is older than the server's newest version is blocked. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VersieTest {
    @Test public void outdatedAppIsBlocked() throws Exception {
        try (AppHost host = new AppHost()) {
            // The installer name is set before host.launch(), so it is already in place when the
            // app starts.
            RuntimeEnvironment.getApplication().getPackageManager().setInstallerPackageName("jalvovan.hardeman.nl", "com.android.vending");
            host.startServer("src/test/resources/nieuweversie.sql");
            host.launch();
            String s = host.screenText();
            assertTrue(s, s.contains("De App is niet te gebruiken vanwege:") && s.contains("U gebruikt een verouderde versie van de App"));
            assertFalse(s, s.contains("Selecteer rit"));
            // The whole log is searched as one string, so any request that mentions rechten
            // anywhere fails the test.
            assertFalse(host.serverLog.toString(), host.serverLog.toString().contains("rechten"));
        }
    }
}
