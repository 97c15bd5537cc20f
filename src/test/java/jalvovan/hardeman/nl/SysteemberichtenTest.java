/*
 * Reports a bok on the intern tab and saves it after host.close(), so the save ends in the
 * java.net.ConnectException message asserted on screen. It then starts the server again, dismisses
 * the message and presses ververs in Selecteer rit. The local systeemberichten table must then
 * have exactly one row with a serverid, and the server's gebruikerberichten must hold the error as
 * message type 1 from user 151 for app jalvovan.
 */
package jalvovan.hardeman.nl;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** An error shown while the server is down is stored as a system message and sent by ververs in Selecteer rit. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SysteemberichtenTest {
    @Test public void errorIsStoredAndSentOnVervers() throws Exception {
        try (AppHost host = new AppHost()) {
            host.startServer();
            host.launch();
            host.step("click intern", "click Bok melden", "type txtmachine BOK101", "type txtopmerking Naast hal 3");
            host.close();
            // Saving comes after host.close(), which makes the save fail with the ConnectException
            // that the next assertion expects.
            host.step("click opslaan", "click Ja");
            String s = host.screenText();
            assertTrue(s, s.contains("[message] Jalvovan (1) java.net.ConnectException"));
            host.startServer();
            host.step("click OK", "back", "click laden", "click Selecteer rit", "click ververs");
            assertEquals("[[1]]", host.localQuery("select count(*) from systeemberichten where serverid is not null"));
            String r = host.serverQuery("explorer", "select soortbericht, creatiegebruikerid, appname, opmerkingen from gebruikerberichten");
            assertTrue(r, r.contains("[\"1\",\"151\",\"jalvovan\",\"Jalvovan (1) java.net.ConnectException"));
        }
    }
}
