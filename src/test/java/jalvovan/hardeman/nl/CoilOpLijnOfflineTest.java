/*
 * Stops the server on the Coil op machine screen without marking the app offline, then enters an
 * external coil number.
 */
package jalvovan.hardeman.nl;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Coil op machine queues an external coil number it cannot look up, as typed. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CoilOpLijnOfflineTest {
    @Test public void uncheckedExternalNumberIsQueued() throws Exception {
        try (AppHost host = new AppHost()) {
            host.startServer();
            host.launch();
            host.step("click coil", "click Coil op machine");
            host.close();
            host.step("type txtinput TS4711-02");
            // The number that could not be looked up is queued in barcodecoil just as typed, with
            // soortactie 3.
            assertEquals("[[3, TS4711-02, B]]", host.localQuery("select soortactie, barcodecoil, barcodelocatie from scanacties"));
        }
    }
}
