/*
 * Opens ride 101's info through lossen and its package list, where the info is read-only: document
 * buttons, start of working day, route and no opslaan. It then opens the ontheffing document and
 * the route map, checking the server log and the last outgoing intent.
 */
package jalvovan.hardeman.nl;

import static org.junit.Assert.*;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Ride info when unloading (from the ride's package list): truck/trailer/ontheffing PDFs, start of working day, route map. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RitInfoLossenTest {
    @Test public void ritInfoShowsDocumentsWorkdayAndRoute() throws Exception {
        try (AppHost host = new AppHost()) {
            host.startServer();
            host.launch();
            host.step("click lossen", "click Selecteer rit", "click 101", "click rit info");
            String s = host.screenText();
            // Each text is checked on its own, so a failure names the missing one.
            for (String t : new String[] {"Rit 101 op", "[lblbeginwerkdag] 06:30", "[cmdkenteken] kenteken", "[cmdkentekentrailer] trailer", "[cmdontheffing] ontheffing", "  route\n"})
                assertTrue(t + " in\n" + s, s.contains(t));
            // When unloading, the screen offers no save.
            assertFalse(s, s.contains("opslaan"));
            host.step("click ontheffing");
            // The ontheffing button downloads maintenance document 3.
            assertTrue(host.serverLog.contains("GET /api/download/onderhoudbestanden/3 200"));
            assertEquals("application/pdf", host.outside.get(host.outside.size() - 1).getType());
            host.step("click route");
            Intent i = host.outside.get(host.outside.size() - 1);
            // route sends a view intent for the map page of ride 101.
            assertEquals("https://service.acme.example/api/open/rit/getmap?ritnr=101", i.getDataString());
        }
    }
}
