/*
 * Drives Bok melden through AppHost against a server seeded from weigermachine.sql. First an
 * unknown bok is confirmed for adding but cannot be added; then a known bok is saved. The server
 * log shows whether a SaveLocatie request was ever sent.
 */
package jalvovan.hardeman.nl;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** In Bok melden a bok that could not be added is not reported, and the buttons are usable after a failed save. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BokMeldenFailedSaveTest {
    @Test public void failedSaves() throws Exception {
        try (AppHost host = new AppHost()) {
            host.startServer("src/test/resources/weigermachine.sql");
            host.launch();
            host.step("click intern", "click Bok melden", "type txtmachine BOK999", "click Nee", "click opslaan", "click Ja", "click OK");
            // After the add fails, the location save must not follow, so the log may not yet hold
            // any SaveLocatie request.
            assertFalse(host.serverLog.toString(), host.serverLog.toString().contains("SaveLocatie"));
            host.step("type txtmachine BOK101", "type txtopmerking weiger", "click opslaan", "click OK");
            assertTrue(host.current() instanceof frmmachineverplaatsing && host.serverLog.toString().contains("SaveLocatie"));
            // After the earlier failed save, the opslaan button must be enabled again.
            assertTrue(frmmachineverplaatsing.mostCurrent._usrbuttons._getbutton("opslaan").getObject().isEnabled());
        }
    }
}
