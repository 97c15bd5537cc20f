package jalvovan.hardeman.nl;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** After a package scan from a ride's package list, closed with Back, a coil scan returns to the coil screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanReturnTest {
    @Test public void coilScanReturnsToTheCoilScreen() throws Exception {
        try (AppHost host = new AppHost()) {
            host.startServer();
            host.launch();
            host.step("wait 11000", "click laden", "click Selecteer rit", "click 101", "scan P2301401003", "back", "back");
            host.step("click coil", "click Inventarisatie (panelen)", "scan C1001");
            assertTrue(host.screenText(), host.current() instanceof frmcoilinventarisatie && host.screenText().contains("Intern: C1001"));
        }
    }
}
