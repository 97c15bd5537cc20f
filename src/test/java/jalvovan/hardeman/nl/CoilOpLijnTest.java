package jalvovan.hardeman.nl;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** A coil picked in Zoek coil becomes the current coil of line B; on line C a typed coil is added, the tapped row is written off and another tapped row removed; the title names the chosen line and back on B its coil shows. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CoilOpLijnTest {
    @Test public void coilOnLine() throws Exception {
        try (AppHost host = new AppHost()) {
            host.startServer();
            host.launch();
            host.step("click coil", "click Coil op machine");
            assertTrue(host.screenText(), host.screenText().contains("Zet coil op lijn Damwand") && host.screenText().contains("[txtcoiloms] Intern: C1002 "));
            host.step("click cmdzoekcoil", "click C1003  AM88120  RAL9010 Zuiver wit 0.75  Lijn C");
            assertTrue(host.screenText(), host.screenText().contains("[txtcoiloms] Intern: C1003 "));
            String q = "select m.huidigcoilid, a.coilid, a.locatieid from coilmachines m join coilmagazijnacties a on a.machinecode=m.code and a.id>5 where m.code='B'";
            assertTrue(host.serverQuery("coilnieuw", q), host.serverQuery("coilnieuw", q).contains("\"rows\":[[\"1003\",\"1003\",\"2\"]]"));
            host.step("click cmbmachines Sandwich 2 (vlak)", "type txtinput C1001");
            assertTrue(host.screenText(), host.screenText().contains("int:1003\n  [cmdmaakhuidig] afboeken\n  [cmdremove] verwijder\n  [txtexternnr] ext:TS4711-01\n  [txtinternid] int:1001\n  [cmdmaakhuidig] afboeken")
                && host.screenText().contains("Zet coil op lijn Sandwich 2 (vlak)"));
            host.step("click afboeken"); // the first row: coil 1003
            q = "select id, e_gewicht, afboekdatum from coils where id in (1001, 1003) order by id";
            assertTrue(host.serverQuery("coilnieuw", q), host.serverQuery("coilnieuw", q).matches(".*\\[\\[\"1001\",\"8200\",\"\"\\],\\[\"1003\",\"0\",\"2\\d+ .*"));
            String s = host.screenText(), first = s.substring(s.indexOf("int:") + 4, s.indexOf("int:") + 8);
            host.step("click verwijder"); // the first row again
            String r = host.serverQuery("coilnieuw", "select coilid from coilmagazijnacties where machinecode='C'");
            assertTrue(r, r.contains("\"rows\":[[\"" + (first.equals("1001") ? "1003" : "1001") + "\"]]"));
            host.step("click cmbmachines Damwand");
            assertTrue(host.screenText(), host.screenText().contains("Zet coil op lijn Damwand") && host.screenText().contains("[txtcoiloms] Intern: C1003 "));
        }
    }
}
