/*
 * With rit101geladen.sql loaded, opens ride 101's info from the ride search and checks the vehicle
 * fields. It then prints and views the ride list, changes the trailer plate and adds a stock
 * remark before saving. Server and local queries check the save; lokaalgewijzigd 0 locally means
 * nothing is left to send.
 */
package jalvovan.hardeman.nl;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Ride info when loading: print and view the ride list, record trailer plate and load remark (stock text). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RitInfoLadenTest {
    @Test public void trailerAndRemarkSavedListPrintedAndShown() throws Exception {
        try (AppHost host = new AppHost()) {
            host.startServer("src/test/resources/rit101geladen.sql");
            host.launch();
            host.step("click Selecteer rit", "click chkalle", "click laad");
            String s = host.screenText();
            // Both plates come from the extra SQL.
            assertTrue(s, s.contains("Rit 101 op") && s.contains("[lblkenteken] 12-ABC-3") && s.contains("[txtkentekentrailer] OX-12-AB"));
            host.step("click print lijst");
            assertTrue(host.screenText().contains("rittenlijst is aangemaakt en naar printer verzonden."));
            host.step("click OK", "click toon lijst");
            assertTrue(host.serverLog.contains("GET /api/download/rittenlijst/r101.pdf 200"));
            // host.outside collects intents sent out of the app; the last one must carry the PDF
            // type.
            assertEquals("application/pdf", host.outside.get(host.outside.size() - 1).getType());
            host.step("type txtkentekentrailer OX-34-CD", "click cmbteksten Zelf laden: container", "click toevoegen", "click opslaan");
            assertTrue(host.current() instanceof frmzoekritten);
            s = host.serverQuery("explorer", "select kentekentrailer, laadopmerking, laaddatum from ritten where ritnr=101");
            // The stock text is added after a newline, and the trailing "2 checks only that a load
            // date was set.
            assertTrue(s, s.contains("[\"OX-34-CD\",\"\\nZelf laden: container\",\"2"));
            // lokaalgewijzigd 0 shows the change was accepted by the server and not kept as
            // pending.
            assertEquals("[[OX-34-CD, 0]]", host.localQuery("select KentekenTrailer, lokaalgewijzigd from ritten where ritnr=101"));
        }
    }
}
