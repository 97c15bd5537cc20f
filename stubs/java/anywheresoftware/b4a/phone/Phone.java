// Stand-in for the B4A Phone library: SDK version, ContentChooser (pick content through an Intent)
// and PhoneIntents.
package anywheresoftware.b4a.phone;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.streams.File;

public class Phone {
    public static int getSdkVersion() { return android.os.Build.VERSION.SDK_INT; }

    /** Show raises <event>_result(success, dir, fileName): dir "ContentDir", fileName the content Uri. */
    public static class ContentChooser {
        private String event;

        public void Initialize(String eventName) { event = eventName.toLowerCase(BA.cul) + "_result"; }

        public void Show(BA ba, String mimeType, String title) {
            Intent i = Intent.createChooser(new Intent(Intent.ACTION_GET_CONTENT).setType(mimeType)
                    .addCategory(Intent.CATEGORY_OPENABLE), title);
            ba.startActivityForResult((code, data) -> {
                boolean ok = code == Activity.RESULT_OK && data != null && data.getData() != null;
                ba.raiseEvent2(null, true, event, false, ok, ok ? File.ContentDir : "", ok ? data.getData().toString() : "");
            }, i);
        }
    }

    public static class PhoneIntents {
        public static Intent OpenBrowser(String url) { return new Intent(Intent.ACTION_VIEW, Uri.parse(url)); }
    }
}
