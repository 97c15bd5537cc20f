package jalvovan.hardeman.nl;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Instellingen changes Scanmode and Barcode met camera; both are stored, an untouched empty Locatie stays empty, and main shows the coil menu. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InstellingenTest {
    @Test public void changedSettingsAreSavedAndFollowed() throws Exception {
        try (AppHost host = new AppHost()) {
            host.startServer();
            host.launch();
            host.step("click instellingen", "click Laden Coil", "click Ja Nee", "click Opslaan");
            assertTrue(host.current() instanceof main);
            String s = host.screenText();
            assertTrue(s, s.contains("Inventarisatie (panelen)") && !s.contains("Pakket geladen melden"));
            assertEquals("[[CURRENTLOCATIE, ], [SCANCAMERA, N], [SCANCOILMODE, I]]", host.localQuery("select * from instellingen where naam in ('SCANCOILMODE', 'SCANCAMERA', 'CURRENTLOCATIE') order by naam"));
        }
    }
}
