/*
 * Sets the emulated device's Android id to a value the server data does not know, so the start
 * opens frmregistreer instead of main. The screen must show the server's text and the id. Closing
 * the screen leaves no current activity.
 */
package jalvovan.hardeman.nl;

import static org.junit.Assert.*;

import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** A device the server does not know gets the registration screen with the server's text and its Android id. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RegistreerTest {
    @Test public void unknownDeviceIsAskedToRegister() throws Exception {
        try (AppHost host = new AppHost()) {
            // The id is set before launch so that the start reads this value.
            Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "9f8e7d6c5b4a3921");
            host.startServer();
            host.launch();
            assertTrue(host.current() instanceof frmregistreer);
            String s = host.screenText();
            assertTrue(s, s.contains("Apparaat niet geregistreerd") && s.contains("Dit apparaat (9f8e7d6c5b4a3921) is niet geregistreerd.")
                    && s.contains("Android id: 9f8e7d6c5b4a3921"));
            host.step("click Sluiten");
            // null means the app closed instead of falling back to main.
            assertNull(host.current());
        }
    }
}
