/*
 * Loads a seed where order 23014 also has a second transport and opens Losinfo for ride 101. It
 * fills every part: a camera bitmap passed back through host.result, a PNG written to
 * target/galerij.png and returned as a gallery Uri, a signature drawn with raw touch events, and a
 * remark. After Opslaan the app must be back on frmtoonstapels. The explorer database is then
 * checked for files on transports 1 and 8 and for the remark on both.
 */
package jalvovan.hardeman.nl;

import static org.junit.Assert.*;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Losinfo of a transport (package list, unloading): camera photo, gallery picture, signature, remark; the order's other transport closed too.
 *  The camera and gallery apps' answers are given with Robolectric's receiveResult (AppHost.result). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LosinfoTest {
    @Test public void photosSignatureAndRemarkSentForTheOrder() throws Exception {
        try (AppHost host = new AppHost()) {
            host.startServer("src/test/resources/order23014oprit101.sql");
            host.launch();
            host.step("click lossen", "click Selecteer rit", "click 101", "click losinfo");
            String s = host.screenText();
            assertTrue(s, s.contains("Losinfo Bouwbedrijf Jansen") && s.contains("Ook overige transporten van deze order afmelden"));
            Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
            host.step("click foto maken");
            host.result(new Intent().putExtra("data", b));
            // The bitmap is also written to a real file so that the gallery answer can carry a
            // file Uri the app can open.
            File png = new File("target/galerij.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                b.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            host.step("click foto kiezen");
            host.result(new Intent().setData(Uri.fromFile(png)));
            View pad = host.current().findViewById(R.id.panelhandtekening);
            // Each triple is action, x, y. Action 0 (ACTION_DOWN) at 10,10, action 2 (ACTION_MOVE)
            // to 80,30, and action 1 (ACTION_UP) at 120,20 draw one stroke on the signature panel.
            for (int[] p : new int[][] {{0, 10, 10}, {2, 80, 30}, {1, 120, 20}}) pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, p[0], p[1], p[2], 0));
            host.step("type txtopmerking Alles heel", "click Opslaan");
            assertTrue(host.current() instanceof frmtoonstapels);
            s = host.serverQuery("explorer", "select transportid, bestandsnaam from transportbestanden order by transportid, id");
            // Transport 1 must hold a handtekening PNG followed by two JPGs, one from the camera
            // and one from the gallery. Transport 8 must then start with its own handtekening
            // file.
            assertTrue(s, s.matches(".*\\[\"1\",\"handtekening[^\"]*\\.png\"],\\[\"1\",\"[^\"]*\\.jpg\"],\\[\"1\",\"[^\"]*\\.jpg\"],\\[\"8\",\"handtekening.*"));
            // Splitting on "],[" gives one piece per row, so 6 pieces means 6 file rows in all.
            assertEquals(6, s.split("\\],\\[").length);
            s = host.serverQuery("explorer", "select id, route from transporten where losdatum is not null order by id");
            assertTrue(s, s.contains("\"rows\":[[\"1\",\"Alles heel\"],[\"8\",\"Alles heel\"]]"));
        }
    }
}
