// Stand-in for the B4A runtime's B4XViewWrapper (a view of any kind) and XUI.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

import java.util.ArrayList;

public class B4XViewWrapper extends ViewWrapper<View> {
    public void AddView(View v, int left, int top, int width, int height) {
        addView((ViewGroup) getObject(), v, left, top, width, height);
    }

    public void LoadLayout(String name, BA ba) throws Exception { loadLayout((ViewGroup) getObject(), name, ba); }

    /**
     * The duration is ignored and the view jumps to its new place at once, while
     * B4XView.SetLayoutAnimated moves it there over that many milliseconds.
     */
    public void SetLayoutAnimated(int duration, int left, int top, int width, int height) { SetLayout(left, top, width, height); }

    public List GetAllViewsRecursive() {
        List l = new List();
        l.setObject(new ArrayList<>(allViews(getObject())));
        return l;
    }

    public static class XUI {
        public static final int DialogResponse_Positive = -1, DialogResponse_Negative = -2, DialogResponse_Cancel = -3;

        public static B4XViewWrapper CreatePanel(BA ba, String eventName) {
            B4XViewWrapper w = new B4XViewWrapper();
            w.setObject(new FrameLayout(context(ba)));
            hook(w.getObject(), ba, eventName);
            return w;
        }
    }
}
