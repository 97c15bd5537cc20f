package jalvovan.hardeman.nl;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** In Verplaatsen coil (a coil already typed) the camera scans a coil, asks for more, then a location, and the move is registered; in Inventarisatie it counts a coil whose code is not left for the next screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanBarcodeTest {
    @Test public void coilAndLocationScannedWithCamera() throws Exception {
        try (AppHost host = new AppHost()) {
            host.startServer();
            host.launch();
            host.step("click coil", "click Verplaatsen coil (panelen)", "type txtinput C1002", "click cmdscan", "camera " + AppHost.barcodePng("C1004"));
            assertTrue(host.screenText(), host.current() instanceof frmscanbarcode && host.screenText().contains("  Nog niet de juiste codes gescand: C1004\n"));
            host.step("camera " + AppHost.barcodePng("LC11"));
            assertTrue(host.screenText(), host.current() instanceof frmcoilverplaatsing && host.screenText().contains("  Vak A2\n  C1004 extern AM88121\n  Verwijder\n"));
            host.step("back", "click Inventarisatie (panelen)", "click cmdscan", "camera " + AppHost.barcodePng("C1001"));
            assertTrue(host.screenText(), host.screenText().contains("geinventariseerd.") && host.screenText().contains("[lblcoiloms] Intern: C1001 "));
            host.step("back", "click Verplaatsen coil (panelen)");
            assertFalse(host.screenText(), host.screenText().contains("C1001"));
            String r = host.serverQuery("coilnieuw", "select soortactie, coilid, locatieid from coilmagazijnacties where id>5");
            assertTrue(r, r.contains("[\"2\",\"1004\",\"11\"]") && r.contains("[\"4\",\"1001\",\"\"]") && !r.contains("1002"));
        }
    }
}
