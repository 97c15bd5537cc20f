/*
 * Checks that a start with no reachable server falls back to the rights kept in the local settings
 * table, and that the app reconnects once the server appears. The test writes the database file
 * before launch, so the app starts on a database that already holds settings. It then checks the
 * menu and user id in the screen text, starts the server and lets time pass. The order matters:
 * launch runs before startServer, so the first start is offline.
 */
package jalvovan.hardeman.nl;

import static org.junit.Assert.*;

import android.database.sqlite.SQLiteDatabase;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Start without connection: offline, the menu from the stored rights (LOSSEN, COILMUTEREN); main's timer reconnects once the server is there. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OfflineStartTest {
    @Test public void offlineStartUsesStoredRights() throws Exception {
        // This path must be the database the app opens, or launch would find no stored rights.
        File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), "jalvovan.db");
        f.getParentFile().mkdirs();
        SQLiteDatabase d = SQLiteDatabase.openOrCreateDatabase(f, null); // as a previous start stored it
        // Only two settings rows are written: SCANCOILMODE and the RECHTEN JSON with user 152 and
        // two rights.
        d.execSQL("create table instellingen (naam TEXT PRIMARY KEY, waarde TEXT)");
        d.execSQL("insert into instellingen values ('SCANCOILMODE', 'C'), ('RECHTEN', ?)",
                new Object[] {"{\"gebruikerid\":\"152\",\"werknemerid\":\"14\",\"rechten\":[\"COILMUTEREN\",\"LOSSEN\"]}"});
        d.close();
        try (AppHost host = new AppHost()) {
            host.launch();
            String s = host.screenText();
            // Menu entries appear as two-space indented lines ending in a newline, so the checks
            // match whole entries; "Pakket gelost melden" shows the lossen submenu was built.
            assertTrue(s, modsupport._gapp._offline() && s.contains("  lossen\n") && s.contains("  coil\n") && s.contains("Pakket gelost melden"));
            for (String t : new String[] {"laden", "intern", "Pakket geladen melden"}) assertFalse(t, s.contains("  " + t + "\n"));
            // 152 can only come from the stored JSON, because no server has been reached yet.
            assertEquals(152, modsupport._gapp._gebruikerid);
            host.startServer();
            // Simulated time passes so main's timer can fire and ping the now-running server.
            host.step("wait 5000");
            assertFalse(modsupport._gapp._offline());
            assertTrue(host.serverLog.toString(), host.serverLog.contains("GET /api/service/ping 200"));
        }
    }
}
