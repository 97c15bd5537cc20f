/*
 * Starts the server with a seed script named for having no cost centres and opens the
 * purchase-number screen. It then feeds four order numbers through Nieuw, each of which must raise
 * its own message. A final log check proves that no ReserveerOrdernummer request was sent.
 */
package jalvovan.hardeman.nl;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Inkoopnummer's rules: Nieuw refuses a non-numeric or unknown order number and a missing cost centre; nothing is reserved. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InkoopnummerChecksTest {
    @Test public void checksBeforeReserving() throws Exception {
        try (AppHost host = new AppHost()) {
            host.startServer("src/test/resources/geenkostenplaatsen.sql");
            host.launch();
            host.step("click intern", "click Inkoopnummer aanvragen");
            // Each pair is the typed input and the expected message. 9999 and 99999 are numeric
            // but unknown. 23014 passes the number checks and so reaches the department check.
            String[][] cases = {{"2301x", "U dient een numeriek ordernummer in te vullen."}, {"9999", "Onbekend ordernummer."},
                    {"99999", "Onbekend ordernummer."}, {"23014", "U dient afdeling te kiezen."}};
            for (String[] c : cases) {
                host.step("type txtnummer " + c[0], "click Nieuw");
                assertTrue(host.screenText(), host.screenText().contains("[message] " + c[1]));
                // OK closes the message so that the next case starts on the form again.
                host.step("click OK");
            }
            assertFalse(host.serverLog.toString(), host.serverLog.toString().contains("ReserveerOrdernummer"));
        }
    }
}
