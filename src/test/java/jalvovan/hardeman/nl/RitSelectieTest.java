/*
 * With weigerrit.sql loaded, selects ride 106, leaves the search and reopens it. It then checks
 * that the list's last selected index points at the item of ride 106. Next, it saves ride info
 * with a remark; when that save does not succeed, the screen stays open with "Offline:" and
 * opslaan stays enabled.
 */
package jalvovan.hardeman.nl;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Selecteer rit marks the current ride although rides of other drivers are left out, and ride info is usable after a failed save. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RitSelectieTest {
    @Test public void markedRideAndFailedSave() throws Exception {
        try (AppHost host = new AppHost()) {
            host.startServer("src/test/resources/weigerrit.sql");
            host.launch();
            host.step("click laden", "click Selecteer rit", "click 106", "click sluiten", "click sluiten", "click Selecteer rit");
            int i = frmzoekritten._lastselecteditem;
            // The index must be valid (0 or more), and the item at that index, read as cobject,
            // must hold ritnr 106.
            assertTrue(host.screenText(), i >= 0 && ((cobject) frmzoekritten.mostCurrent._customlistview1._getvalue(i))._getpropwaarde("ritnr").equals("106"));
            host.step("click laad", "type txtlaadopmerking weiger", "click opslaan");
            assertTrue(host.screenText(), host.current() instanceof frmritinfo && host.screenText().contains("Offline:"));
            // The button remains enabled, so the save can be tried again.
            assertTrue(frmritinfo.mostCurrent._usrbuttons._getbutton("opslaan").getObject().isEnabled());
        }
    }
}
