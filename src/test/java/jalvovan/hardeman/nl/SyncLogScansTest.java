package jalvovan.hardeman.nl;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** In Laatste scans a queued count typed as external coil number is synced, and a move is shown with its destination. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SyncLogScansTest {
    @Test public void externalNumberSyncedAndMoveShown() throws Exception {
        try (AppHost host = new AppHost()) {
            host.startServer();
            host.launch();
            host.step("click coil");
            cscanactie s = new cscanactie(); // as frmCoilInventarisatie queues a count offline
            s._initialize(main.processBA);
            s._soortactie = 4;
            s._barcodecoil = "AM88121";
            s._barcodelocatie = "11";
            s._save();
            host.step("click Laatste scans", "click Sync");
            assertEquals("Synchronisatie succesvol", ShadowToast.getTextOfLatestToast());
            assertTrue(host.screenText(), host.screenText().contains("verplaatsing /AM88120 Zuiver wit 0.75 naar Vak B1\n"));
            String r = host.serverQuery("coilnieuw", "select soortactie, coilid, locatieid from coilmagazijnacties where id > 5");
            assertTrue(r, r.contains("[[\"4\",\"1004\",\"11\"]]"));
        }
    }
}
