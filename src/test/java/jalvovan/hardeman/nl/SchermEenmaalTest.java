package jalvovan.hardeman.nl;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** A hardware scan reaches the open screen, which is brought to front and not built again: the receipt of B1/C1001 is saved once and shown once. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SchermEenmaalTest {
    @Test public void scanInOpenScreen() throws Exception {
        try (AppHost host = new AppHost()) {
            host.startServer();
            host.launch();
            host.step("wait 10000", "click coil", "click Ontvangst coil (panelen)", "scan B1", "scan C1001");
            assertTrue(host.screenText(), host.screenText().contains("  B1\n  C1001 extern TS4711-01\n  Verwijder\n  sluiten\n"));
            String q = "select coilid, bokid from coilmagazijnacties where soortactie=1 and id>5";
            assertTrue(host.serverQuery("coilnieuw", q), host.serverQuery("coilnieuw", q).contains("\"rows\":[[\"1001\",\"1\"]]"));
        }
    }
}
