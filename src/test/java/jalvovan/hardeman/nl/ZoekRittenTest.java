/*
 * Opens Selecteer rit, where today's list must show only ride 101, and ticking chkalle with ride
 * type Moleculen must leave only 103. With the type back on Alle, a DatePickerDialog is set to
 * tomorrow, after which 104 and 105 must show and 103 must not. ververs must then request
 * retrieveTeLadenByDatumEnType for that day. print lijst must report that the lists are being made
 * and request the rittenlijsten report for both rides.
 */
package jalvovan.hardeman.nl;

import static org.junit.Assert.*;

import android.app.DatePickerDialog;
import android.content.DialogInterface;

import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Selecteer rit lists the driver's rides to load, all with "alle", by ride type and by day (fetched), refreshes and prints. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ZoekRittenTest {
    @Test public void chooseFilterRefreshAndPrintRides() throws Exception {
        try (AppHost host = new AppHost()) {
            host.startServer();
            host.launch();
            host.step("click Selecteer rit");
            String s = host.screenText();
            assertTrue(s, s.contains("te laden ritten voor vandaag") && s.contains("[lblritnr] 101") && !s.contains("[lblritnr] 102"));
            host.step("click chkalle", "click cmbrittype Moleculen");
            s = host.screenText();
            assertTrue(s, s.contains("[lblritnr] 103") && !s.contains("[lblritnr] 101") && !s.contains("[lblritnr] 102"));
            host.step("click cmbrittype Alle", "click andere dag");
            LocalDate t = LocalDate.now().plusDays(1);
            DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
            // DatePickerDialog months count from zero, hence getMonthValue() - 1, and the positive
            // button confirms the chosen day.
            d.updateDate(t.getYear(), t.getMonthValue() - 1, t.getDayOfMonth());
            d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            host.step("screen");
            s = host.screenText();
            assertTrue(s, s.contains("[lblritnr] 104") && s.contains("[lblritnr] 105") && !s.contains("[lblritnr] 103"));
            // The log is cleared so that the checks below see only the requests made by ververs
            // and print lijst.
            host.serverLog.clear();
            host.step("click ververs");
            // %tY%<tm%<td formats the date as yyyyMMdd, for example 2026-12-16 gives 20261216,
            // which is the form the xDatum parameter is matched against.
            String day = String.format("%tY%<tm%<td", java.sql.Date.valueOf(t));
            assertTrue(host.serverLog.toString(), host.serverLog.stream().anyMatch(l -> l.startsWith("GET /api/object/rit/retrieveTeLadenByDatumEnType?xDatum=" + day)));
            host.step("click print lijst");
            assertTrue(host.screenText().contains("rittenlijsten worden aangemaakt en naar printer verzonden."));
            // The two ride numbers are joined by a URL-encoded comma, %2C, and the request must
            // have succeeded with status 200.
            assertTrue(host.serverLog.toString(), host.serverLog.contains("GET /api/report/rittenlijsten?ritnrs=104%2C105 200"));
        }
    }
}
