/*
 * Feeds unknown and malformed codes into four coil screens in turn: Ontvangst, Verplaatsen,
 * Inventarisatie and Coil op machine, going back to the menu between them. Each input must produce
 * a message naming the code. At the end the server log must hold no coil action save and no coil
 * save request.
 */
package jalvovan.hardeman.nl;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Unknown boks, locations and coils and non-numeric codes are named on each coil screen and nothing is registered. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CoilLookupFaultsTest {
    @Test public void unknownCodesAreRefused() throws Exception {
        try (AppHost host = new AppHost()) {
            host.startServer();
            host.launch();
            // On Ontvangst a B code is read as a bok and a C code as a coil; unknown and
            // non-numeric forms both get the bok or coil message.
            host.step("click coil", "click Ontvangst coil (panelen)", "type txtinput B99");
            assertTrue(host.screenText(), host.screenText().contains("[lblerror] Bok B99 bestaat niet.\n"));
            host.step("type txtinput C9999");
            assertTrue(host.screenText(), host.screenText().contains("[lblerror] Coil met intern nummer C9999 bestaat niet.\n"));
            host.step("type txtinput BX1");
            assertTrue(host.screenText(), host.screenText().contains("[lblerror] Bok BX1 bestaat niet.\n"));
            host.step("type txtinput CX1");
            assertTrue(host.screenText(), host.screenText().contains("[lblerror] Coil met intern nummer CX1 bestaat niet.\n"));
            host.step("back", "click Verplaatsen coil (panelen)", "type txtinput LC99");
            assertTrue(host.screenText(), host.screenText().contains("[lblerror] Locatie LC99 bestaat niet.\n"));
            // The input field stays enabled after an unknown location, so another code can be
            // entered.
            assertTrue(frmcoilverplaatsing.mostCurrent._txtinput.getObject().isEnabled());
            host.step("type txtinput LCX1");
            assertTrue(host.screenText(), host.screenText().contains("[lblerror] Locatie LCX1 bestaat niet.\n"));
            host.step("back", "click Inventarisatie (panelen)", "type txtinput C9999");
            // Inventarisatie words its errors differently: the number without its C prefix, and a
            // separate message for a code that is not numeric.
            assertTrue(host.screenText(), host.screenText().contains("[lblsoortactie] Coil 9999 bestaat niet.\n"));
            host.step("type txtinput CX1");
            assertTrue(host.screenText(), host.screenText().contains("[lblsoortactie] X1 is geen geldige coil code\n"));
            // Verwijder with nothing counted only shows a dialog.
            host.step("click Verwijder");
            assertTrue(host.screenText(), host.screenText().contains("[message] Er valt niets te verwijderen.\n"));
            host.step("click OK", "back", "click Coil op machine", "type txtinput C9999");
            assertTrue(host.screenText(), host.screenText().contains("Coil met intern nummer C9999 bestaat niet."));
            host.step("type txtinput CX1");
            assertTrue(host.screenText(), host.screenText().contains("Coil met intern nummer CX1 bestaat niet."));
            assertTrue(host.serverLog.toString(), !host.serverLog.toString().contains("coilmagazijnactie/saveactie") && !host.serverLog.toString().contains("SaveCoil"));
        }
    }
}
