package jalvovan.hardeman.nl;

import static org.junit.Assert.*;

import java.util.GregorianCalendar;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** modsupport's date parameters (parameter ↔ ticks, empty/null markers) and the mode constants that route the screens and the sync. */
@RunWith(RobolectricTestRunner.class)
public class SupportRulesTest {
    @Test public void dateParametersAndNullMarkers() throws Exception {
        modsupport._process_globals();
        long dag = new GregorianCalendar(2026, 11, 15).getTimeInMillis(), tijd = new GregorianCalendar(2026, 11, 15, 13, 45, 10).getTimeInMillis();
        assertEquals(dag, modsupport._convertparametertodate(null, "20261215"));
        assertEquals(tijd, modsupport._convertparametertodate(null, "20261215 13:45:10"));
        assertEquals(tijd, modsupport._convertparametertodate(null, String.valueOf(tijd)));
        assertEquals("20261215", modsupport._convertdatetoparameter(null, tijd));
        assertEquals("20261215 13:45:10", modsupport._convertdatetimetoparameter(null, tijd));
        assertEquals(modsupport._dnullc, modsupport._convertparametertodate(null, ""));
        assertEquals("", modsupport._convertdatetoparameter(null, modsupport._dnullc));
        assertEquals("", modsupport._convertdatetimetoparameter(null, modsupport._lnullc));
        assertEquals("", modsupport._convertintegertoparameter(null, (int) modsupport._lnullc));
        assertEquals(modsupport._lnullc, modsupport._longnullindiennodig(null, ""));
        assertTrue(modsupport._isniets(null, modsupport._dnullc) && modsupport._isniets(null, modsupport._lnullc) && !modsupport._isniets(null, tijd));
    }

    @Test public void modesOfOneScreenDiffer() throws Exception {
        modmain._process_globals();
        int[][] schermen = {
                {modmain._schermmodebarcodeladenlossenc, modmain._schermmodebarcoderaadplegenc},
                {modmain._schermmodeinventarisatiecoilc, modmain._schermmodeinventarisatieraadplegenc},
                {modmain._schermmodezoekinternetransportenoplocatiec, modmain._schermmodezoekinternetransportenopordernrc},
                {modmain._schermmoderitinfolossenc, modmain._schermmoderitinfoladenc, modmain._schermmoderitinfoopmerkingc},
                {modmain._schermmodemachineverplaatsenbokc, modmain._schermmodemachineverplaatsencontainersgrootc, modmain._schermmodemachineverplaatsencontainersminic},
                {modmain._schermmodezoekcoilsontvangstc, modmain._schermmodezoekcoilsopmachinec, modmain._schermmodezoekcoilsverplaatsingc,
                        modmain._schermmodezoekcoilsinventarisatiec, modmain._schermmodezoeksigmacoilsopmachinec, modmain._schermscanbarcodereturnonlyc,
                        modmain._schermscanbarcodemeteenverwerkenc},
                {modmain._schermmodetransportstapelsdefault, modmain._schermmodezoektransportstapelsalle, modmain._schermmodezoektransportstapelsnietgeladen,
                        modmain._schermmodetransportstapels1stapel, modmain._schermmodetransportstapels1stapelnietopgoederit, modmain._schermmodetransportstapels1stapelnietopritc},
                {modmain._soortactieontvangstc, modmain._soortactieverplaatsingc, modmain._soortactieopmachinec, modmain._soortactieinventarisatiec,
                        modmain._soortactiescanstapelgeladenc, modmain._soortactiezetritgeladenc, modmain._soortactiescanstapelgelostc, modmain._soortactiescanstapelverplaatstc},
                {modmain._soortmutatietransportupload, modmain._soortmutatietransportopmerking, modmain._soortmutatietransportbestandverwijderd}};
        for (int[] modes : schermen) {
            HashSet<Integer> set = new HashSet<>();
            for (int m : modes) assertTrue(java.util.Arrays.toString(modes), set.add(m));
        }
        // the server's coilmagazijnactie.soortactie: 1 ontvangst, 2 verplaatsing, 3 op machine, 4 inventarisatie
        assertArrayEquals(new int[] {1, 2, 3, 4}, new int[] {modmain._soortactieontvangstc, modmain._soortactieverplaatsingc,
                modmain._soortactieopmachinec, modmain._soortactieinventarisatiec});
        assertEquals("MCIT", modmain._instellingmodeladen + modmain._instellingmodelossen + modmain._instellingmodecoil + modmain._instellingmodeintern);
    }
}
