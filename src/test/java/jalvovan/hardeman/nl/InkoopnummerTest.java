/*
 * Reserves two purchase numbers through the intern tab. The first is an employee request without
 * an order. The second is for order 23014 with a machine from group Kranen. Each new number is
 * checked on screen, and a final query on the handel database checks both reserved rows, ordered
 * by id, column by column.
 */
package jalvovan.hardeman.nl;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Purchase numbers reserved without order for an employee and for an order and a machine of another group, both picked in search dialogs. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InkoopnummerTest {
    @Test public void inkoopnummerAanvragen() throws Exception {
        try (AppHost host = new AppHost()) {
            host.startServer();
            host.launch();
            host.step("click intern", "click Inkoopnummer aanvragen");
            assertTrue(host.screenText(), host.screenText().contains("] 23014-1\n"));
            host.step("click optwerknemer", "click cmdwerknemer", "click Sanne Mulder", "click Nieuw");
            assertTrue(host.screenText(), host.screenText().contains("] A3 / (nieuw)\n"));
            host.step("type txtnummer 23014", "click optmachine", "click cmbmachinegroep Kranen", "click cmdmachine", "click KR-01 Liebherr 71K");
            String s = host.screenText();
            assertTrue(s, s.contains("[lblordernroms] Bouwbedrijf Jansen - nieuwbouw hal Zwolle") && s.contains("[cmbmachine] KR-01 Liebherr 71K"));
            host.step("click Nieuw");
            s = host.screenText();
            assertTrue(s, s.contains("23014-2 / (nieuw)"));
            // Worked rows: A3 has ordersoort A, voorwerknemerid 16 and no machine. 23014-2 has
            // ordersoort - and voormachineid 5 with no employee. Gebruiker 151, inkoper 12,
            // supplier TATA and cost centre 6 are the same in both rows.
            String r = host.serverQuery("handel", "select ordernromsinkoop, ordersoort, gebruikerid, inkoperwerknemerid, leveranciercode, kostenplaatsid, voormachineid, voorwerknemerid from inkoopnummersgereserveerd where id > 2 order by id");
            assertTrue(r, r.contains("[[\"A3\",\"A\",\"151\",\"12\",\"TATA\",\"6\",\"\",\"16\"],[\"23014-2\",\"-\",\"151\",\"12\",\"TATA\",\"6\",\"5\",\"\"]]"));
        }
    }
}
