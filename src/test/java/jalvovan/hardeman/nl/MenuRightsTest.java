/*
 * Sets the Robolectric device's ANDROID_ID before the app starts, then checks which tabs and
 * buttons appear on the main tab and the intern tab. The last assertion reads the server log to
 * confirm that the rights were fetched with exactly that id.
 */
package jalvovan.hardeman.nl;

import static org.junit.Assert.*;

import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Tabs and buttons follow the rights; the sample device b31c8d4e5f607182 has LADEN and INTERNLOGISTIEK only. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MenuRightsTest {
    @Test public void fewerRightsFewerButtons() throws Exception {
        // The id is set before the host is built and launched, so the rights request made at
        // start-up reads this value.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "b31c8d4e5f607182");
        try (AppHost host = new AppHost()) {
            host.startServer();
            host.launch();
            String s = host.screenText();
            assertTrue(s, s.contains("  laden\n  intern\n  instellingen\n") && s.contains("  Selecteer rit\n  Pakket geladen melden\n  Laatste scans\n"));
            // Each name is matched with its two leading spaces and a trailing newline, so only a
            // whole button line counts. This keeps, for example, coil from matching inside a
            // longer label.
            for (String t : new String[] {"lossen", "coil", "Klaarzetten pakket", "Afmelden productie", "Pakket raadplegen"})
                assertFalse(t, s.contains("  " + t + "\n"));
            host.step("click intern");
            s = host.screenText();
            assertTrue(s, s.contains("  Toon interne transporten\n  Pakket verplaatst melden\n  Bok melden\n  Grote container melden\n  Mini container melden\n  Laatste scans\n"));
            assertFalse(s, s.contains("Inkoopnummer"));
            assertTrue(host.serverLog.toString(), host.serverLog.contains("GET /api/service/rechten?androidid=b31c8d4e5f607182 200"));
        }
    }
}
