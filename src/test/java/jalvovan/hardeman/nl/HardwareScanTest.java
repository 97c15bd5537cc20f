package jalvovan.hardeman.nl;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** A DataWedge scan on main registers the package of the ride as loaded and opens it; an unknown code gives a toast; on Pakket laden a one-character code lands in the barcode field. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HardwareScanTest {
    @Test public void hardwareScan() throws Exception {
        try (AppHost host = new AppHost()) {
            host.startServer();
            host.launch();
            host.step("click laden", "click Selecteer rit", "click 101", "click sluiten", "click sluiten", "wait 11000", "scan P2301401003");
            assertTrue(host.current() instanceof frmtoonstapels);
            assertTrue(host.screenText(), host.screenText().contains("P2301401003 / 40x hoekprofiel 3000 / geladen "));
            String q = "select laaddatum is not null from transportstapels where id = 3";
            assertTrue(host.serverQuery("explorer", q).contains("[[\"true\"]]"));
            assertEquals("[[1]]", host.localQuery(q));
            assertTrue(host.serverLog.contains("POST /api/object/transportstapel/Saveveld?xVeldNaam=laaddatum 200"));
            host.step("click sluiten", "scan ONBEKEND1");
            assertTrue(host.current() instanceof main);
            assertEquals("geen pakket gevonden \nmet barcode ONBEKEND1", ShadowToast.getTextOfLatestToast());
            host.step("click Pakket geladen melden", "scan 7");
            assertTrue(host.screenText(), host.screenText().contains("[txtbarcode] 7\n"));
        }
    }
}
