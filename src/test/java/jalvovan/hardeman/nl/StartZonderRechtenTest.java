package jalvovan.hardeman.nl;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** When the rights cannot be read at start, main keeps its message and builds no menu. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartZonderRechtenTest {
    @Test public void startStopsWithoutRights() throws Exception {
        try (AppHost host = new AppHost()) {
            host.startServer("src/test/resources/onbekendegebruiker.sql");
            host.launch();
            String s = host.screenText();
            assertTrue(s, s.contains("Geen verbinding met server, probeer het later nog eens") && !s.contains("U heeft geen rechten") && !s.contains("help"));
        }
    }
}
