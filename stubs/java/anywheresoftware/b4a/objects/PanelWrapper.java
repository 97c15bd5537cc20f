// Stand-in for the B4A runtime's PanelWrapper (a FrameLayout holding views at absolute positions).
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import anywheresoftware.b4a.BA;

public class PanelWrapper extends ViewWrapper<ViewGroup> {
    @Override protected View newView(Context c) { return new FrameLayout(c); }
    public void AddView(View v, int left, int top, int width, int height) { addView(getObject(), v, left, top, width, height); }
    public void LoadLayout(String name, BA ba) throws Exception { loadLayout(getObject(), name, ba); }
    public int getNumberOfViews() { return getObject().getChildCount(); }
    public void RemoveAllViews() { getObject().removeAllViews(); }

    public ConcreteViewWrapper GetView(int index) {
        ConcreteViewWrapper w = new ConcreteViewWrapper();
        w.setObject(getObject().getChildAt(index));
        return w;
    }
}
