/*
 * After simulated time passes, opens Raadplegen coil and sends a hardware scan of C1003. The scan
 * must fill the open screen with the internal and external codes and the location, instead of
 * opening another screen.
 */
package jalvovan.hardeman.nl;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** A hardware (DataWedge) scan of a coil while Raadplegen coil is open fills that screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScannerRoutingTest {
    @Test public void coilScanFillsTheOpenCoilScreen() throws Exception {
        try (AppHost host = new AppHost()) {
            host.startServer();
            host.launch();
            host.step("wait 10000", "click coil", "click Raadplegen coil (panelen)", "scan C1003");
            String s = host.screenText();
            // The open coil lookup is an frmcoilinventarisatie; its title confirms it is in
            // Raadplegen mode.
            assertTrue(s, host.current() instanceof frmcoilinventarisatie && s.contains("Raadplegen Coil")
                    && s.contains("Intern: C1003 / Extern: AM88120") && s.contains("[lblhuidigelocatie] Lijn C"));
        }
    }
}
