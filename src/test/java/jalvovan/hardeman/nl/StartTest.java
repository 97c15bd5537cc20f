/*
 * Launches against the default server data and checks the start. main must show the expected menu
 * entries and none of the excluded ones. The rights JSON must be stored locally with user 151 and
 * LADEN, and the start must have sent the systeem execute action.
 */
package jalvovan.hardeman.nl;

import static org.junit.Assert.*;

import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The app starts for the sample's registered device (every right) and shows the menu of laden. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
    @Test public void startShowsTheMenuOfTheRights() throws Exception {
        try (AppHost host = new AppHost()) {
            host.startServer();
            host.launch();
            assertTrue(host.current() instanceof main);
            String s = host.screenText();
            // Each entry is matched as a whole indented line.
            for (String t : new String[] {"laden", "lossen", "intern", "coil", "instellingen", "help", "Selecteer rit",
                    "Klaarzetten pakket", "Afmelden productie", "Pakket geladen melden", "Pakket raadplegen", "Laatste scans"})
                assertTrue(t + " in\n" + s, s.contains("  " + t + "\n"));
            // "geen rechten" missing shows the rights were read.
            assertFalse(s, s.contains("Bok melden") || s.contains("geen rechten"));
            // Reads the stored rights straight from the app's own database.
            Cursor c = modsupport._gapp._getdb().rawQuery("select waarde from instellingen where naam=?", new String[] {"RECHTEN"});
            assertTrue(c.moveToFirst());
            assertTrue(c.getString(0), c.getString(0).contains("\"LADEN\"") && c.getString(0).contains("\"gebruikerid\":\"151\""));
            c.close();
            // This log line proves that the start posted the systeem execute action to the server.
            assertTrue(host.serverLog.toString(), host.serverLog.contains("POST /api/service/saveactie?object=systeem&method=execute 200"));
        }
    }
}
