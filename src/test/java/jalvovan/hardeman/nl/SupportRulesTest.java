/*
 * Checks modsupport's date parameter conversions after _process_globals has run. A 'yyyyMMdd'
 * string, a 'yyyyMMdd HH:mm:ss' string and the ticks written as digits all parse to local-time
 * milliseconds, and the format methods turn ticks back into those strings. Empty input gives the
 * _dnullc or _lnullc marker, each marker formats as an empty string, and _isniets is true for both
 * markers but not for a real time.
 */
package jalvovan.hardeman.nl;

import static org.junit.Assert.*;

import java.util.GregorianCalendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** modsupport's date parameters (parameter ↔ ticks, empty/null markers). */
@RunWith(RobolectricTestRunner.class)
public class SupportRulesTest {
    @Test public void dateParametersAndNullMarkers() throws Exception {
        modsupport._process_globals();
        // Calendar months count from zero, so 11 is December: both values are 15 December 2026 in
        // the default time zone, one at 00:00:00 and one at 13:45:10.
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
}
