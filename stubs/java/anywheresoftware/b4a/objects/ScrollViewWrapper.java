// Stand-in for the B4A runtime's ScrollViewWrapper: a vertical ScrollView whose Panel is its single
// FrameLayout child.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

public class ScrollViewWrapper extends ViewWrapper<ScrollView> {
    @Override protected View newView(Context c) { return new ScrollView(c); }

    public PanelWrapper getPanel() {
        ScrollView s = getObject();
        if (s.getChildCount() == 0) s.addView(new FrameLayout(s.getContext()), new FrameLayout.LayoutParams(-1, -2));
        PanelWrapper p = new PanelWrapper();
        p.setObject((FrameLayout) s.getChildAt(0));
        return p;
    }

    public void setScrollPosition(int y) { getObject().scrollTo(0, y); }
}
