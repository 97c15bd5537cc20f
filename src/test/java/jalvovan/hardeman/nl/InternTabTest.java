package jalvovan.hardeman.nl;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** A user with INKOOPNUMMER starts in the intern tab and keeps it when the start-up globals are loaded again. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InternTabTest {
    @Test public void internTabIsKept() throws Exception {
        try (AppHost host = new AppHost()) {
            host.startServer("src/test/resources/alleeninkoopnummer.sql");
            host.launch();
            assertTrue(host.screenText(), host.screenText().contains("Inkoopnummer aanvragen"));
            host.serverQuery("explorer", "insert into gebruikerrechten values (152, 'LADEN')");
            modmain._gappcoil._globalsgeinitialiseerd = false; // as at the next start
            modmain._gappcoil._initialiseerglobals();
            host.settle();
            assertEquals("T", modsupport._gapp._getinstelling("SCANCOILMODE"));
        }
    }
}
