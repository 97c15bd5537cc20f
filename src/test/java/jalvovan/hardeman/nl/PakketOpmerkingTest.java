/*
 * Checks the remark validation on the detail screen of ride 101's third package, first opened
 * through laden and then through lossen. Each refused attempt is acknowledged with OK, and the
 * remark field is set directly between attempts. The log check after the refused unload and the
 * final server query show that only the valid unload reached the server.
 */
package jalvovan.hardeman.nl;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Pakket info's remark rules: loading needs a remark of 4+ characters, unloading a 4+ character explanation, saved as the unload's remark; nothing is saved before. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PakketOpmerkingTest {
    @Test public void opmerkingRules() throws Exception {
        try (AppHost host = new AppHost()) {
            host.startServer();
            host.launch();
            host.step("click laden", "click Selecteer rit", "click 101", "click Stapel 3 van 3", "click geladen");
            // An empty field gives the fill-in message before any length check.
            assertTrue(host.screenText(), host.screenText().contains("[message] U dient Laad opmerking in te vullen\n"));
            host.step("click OK");
            frmtransportstapel.mostCurrent._txtladen.setText("abc");
            host.step("click geladen");
            // "abc" has 3 characters, one short of the minimum of 4.
            assertTrue(host.screenText(), host.screenText().contains("[message] De opmerking dient minimaal 4 tekens te zijn.\n"));
            // Three sluiten steps leave the loading flow so lossen can be opened, and the same
            // ride and package are reopened.
            host.step("click OK", "click sluiten", "click sluiten", "click sluiten", "click lossen", "click Selecteer rit", "click 101", "click Stapel 3 van 3");
            frmtransportstapel.mostCurrent._txtladen.setText("abc");
            host.step("click gelost");
            assertTrue(host.screenText(), host.screenText().contains("[message] U dient een toelichting van minimaal 4 tekens te geven, waarom u pakket niet kunt scannen.\n"));
            // After three refused attempts, no save request has been sent yet.
            assertFalse(host.serverLog.toString(), host.serverLog.toString().contains("Saveveld"));
            host.step("click OK");
            // "geen etiket" has 11 characters, enough to pass.
            frmtransportstapel.mostCurrent._txtladen.setText("geen etiket");
            host.step("click gelost");
            assertTrue(host.current() instanceof frmtoonstapels);
            // For an unload, the explanation is stored in omschrijvingoverig, and the losdatum is
            // set.
            assertTrue(host.serverQuery("explorer", "select losdatum is not null, omschrijvingoverig from transportstapels where id = 3").contains("[[\"true\",\"geen etiket\"]]"));
        }
    }
}
