package jalvovan.hardeman.nl;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** With the coil chosen, a camera location scan returns and the move is saved; a camera bok scan returns the code to Bok melden. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraScanReturnTest {
    @Test public void cameraScans() throws Exception {
        try (AppHost host = new AppHost()) {
            host.startServer();
            host.launch();
            host.step("click coil", "click Verplaatsen coil (panelen)", "type txtinput C1001", "click cmdscan", "camera " + AppHost.barcodePng("LC12"));
            assertTrue(host.screenText(), host.current() instanceof frmcoilverplaatsing && host.screenText().contains("  Vak B1\n  C1001 extern TS4711-01\n  Verwijder\n"));
            host.step("click sluiten", "click intern", "click Bok melden", "click scan code", "camera " + AppHost.barcodePng("BOK101"));
            assertTrue(host.screenText(), host.current() instanceof frmmachineverplaatsing && host.screenText().contains("[txtmachine] BOK101\n"));
        }
    }
}
