/*
 * Loads extra SQL on top of the server data, then runs three flows in one launch. First, a scan
 * with no ride selected opens package info for a handed-over package. Second, the lookup screen
 * shows a package that has no transport. Third, an intern move is refused when no explanation is
 * given.
 */
package jalvovan.hardeman.nl;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Pakket info shows the package handed over, a package without transport shows no earlier transport, and intern "verplaatst" works. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PakketInfoHandedOverTest {
    @Test public void pakketInfo() throws Exception {
        try (AppHost host = new AppHost()) {
            host.startServer("src/test/resources/pakketzondertransport.sql");
            host.launch();
            // No ride is selected, so the scan has nothing to register against and shows package
            // info.
            host.step("click laden", "wait 11000", "scan P2305001001"); // no ride: modmain._ganaarstapel opens Pakket info
            assertTrue(host.screenText(), host.screenText().contains("Afhaal. / Transport: 23050-1"));
            host.step("click sluiten", "click Pakket raadplegen", "type txtbarcode P2301401001", "click sluiten", "type txtbarcode P9900001001");
            String s = host.screenText();
            // "23014" missing shows that the transport of the package looked up before is not
            // carried over to this package.
            assertTrue(s, s.contains("3x restpaneel") && !s.contains("23014"));
            host.step("click sluiten", "click Annuleer", "click intern", "click Pakket verplaatst melden", "type txtbarcode P2303101001", "click Stapel 1 van 2", "click verplaatst");
            // No explanation was typed, so verplaatst stops at the 4-character rule.
            assertTrue(host.screenText(), host.screenText().contains("U dient een toelichting van minimaal 4 tekens te geven"));
        }
    }
}
