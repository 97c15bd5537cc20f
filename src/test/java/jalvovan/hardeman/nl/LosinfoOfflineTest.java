/*
 * Opens Losinfo for ride 101, closes the server, adds a camera photo and a remark, and saves. The
 * failed upload must show the later-sending toast and leave two rows in transportmutaties. After
 * the server starts again, closing Losinfo and pressing ververs must empty that table and put the
 * remark and a .jpg file on transport 1 on the server.
 */
package jalvovan.hardeman.nl;

import static org.junit.Assert.*;

import android.content.Intent;
import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Offline, a failed Losinfo upload is queued in transportmutaties (photo, remark) and sent by the next sync (ververs). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LosinfoOfflineTest {
    @Test public void failedUploadIsQueuedAndSentLater() throws Exception {
        try (AppHost host = new AppHost()) {
            host.startServer();
            host.launch();
            host.step("click lossen", "click Selecteer rit", "click 101", "click losinfo");
            host.close();
            host.step("click foto maken");
            // The camera's answer is an Intent whose "data" extra holds a 40 by 30 bitmap, the
            // form a thumbnail capture returns.
            host.result(new Intent().putExtra("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)));
            host.step("type txtopmerking Kapot", "click Opslaan");
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Geen goede verbinding; gegevens worden later"));
            String q = "select TransportId, SoortMutatie, WaardeMutatie like '%.jpg' from transportmutaties order by Id";
            // Worked rows: both are on transport 1. Mutation 1 has a value ending in .jpg, giving
            // 1, so it is the photo. Mutation 2 does not, giving 0, so it is the remark.
            assertEquals("[[1, 1, 1], [1, 2, 0]]", host.localQuery(q));
            host.startServer();
            host.step("click sluiten", "click ververs");
            assertEquals("[]", host.localQuery(q));
            String s = host.serverQuery("explorer", "select t.route, b.bestandsnaam from transporten t join transportbestanden b on b.transportid=t.id where t.id=1");
            assertTrue(s, s.matches(".*\"rows\":\\[\\[\"Kapot\",\"[^\"]*\\.jpg\"]].*"));
        }
    }
}
