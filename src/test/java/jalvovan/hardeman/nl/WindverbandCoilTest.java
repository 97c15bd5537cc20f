/*
 * Enters a new windverband coil SG1003 of 1100 kg with bandtype 50Z85, first against order
 * B23-0999, which must be refused as not existing. After that it uses order B23-0102, which must
 * be saved. It then checks the coil's row in the server's sigmacoils table and looks up SG1003,
 * which must show its bandtype, and SG9999, which must be reported as not existing.
 */
package jalvovan.hardeman.nl;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** A new windverband coil entered against its order (an unknown order refused) and looked up (frmCoilNieuw, frmCoilRaadplegenSigma). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WindverbandCoilTest {
    @Test public void windverbandCoil() throws Exception {
        try (AppHost host = new AppHost()) {
            host.startServer();
            host.launch();
            host.step("click coil", "click Nieuwe coil invoeren (windverband)", "type txtexterncoilnr SG1003", "type txtkilo 1100",
                    "type txtbandtype 50Z85", "type txtbestelnr B23-0999", "click Opslaan");
            assertTrue(host.screenText(), host.screenText().contains("Bestelling B23-0999 met bandtype 50Z85 bestaat niet."));
            // Only the order number is typed again. The coil number, weight and bandtype keep
            // their values from the refused attempt, and the saved row below must carry them.
            host.step("type txtbestelnr B23-0102", "click Opslaan");
            assertTrue(host.screenText(), host.screenText().contains("[lblresultaat] Nieuwe coil opgeslagen: / "));
            String r = host.serverQuery("coilnieuw", "select id, a_gewicht, e_gewicht, bandtype, inkooporderid, leveranciercode from sigmacoils where ext_coilnr='SG1003'");
            // The match starts after the id column, so any generated id passes. Both weights must
            // equal the typed 1100, and order B23-0102 must give inkooporderid 1 and supplier
            // TATA.
            assertTrue(r, r.contains(",\"1100\",\"1100\",\"50Z85\",\"1\",\"TATA\"]]"));
            host.step("click Sluiten", "click Raadplegen coil (windverband)", "type txtinput SG1003");
            String s = host.screenText();
            assertTrue(s, s.contains("SG1003") && s.contains("Bandtype: 50Z85"));
            host.step("type txtinput SG9999");
            assertTrue(host.screenText(), host.screenText().contains("[lblcoiloms] Coil SG9999 bestaat niet."));
        }
    }
}
