// Stand-in for the B4X CustomListView class (xCustomListView): a ScrollView on the designer's base
// panel holding the item panels stacked vertically, each at the height its caller gave it; a tap on
// an item raises <eventname>_itemclick(index, value) on the callback.
package b4a.example3;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;

import java.util.ArrayList;

public class customlistview extends B4AClass.ImplB4AClass {
    public B4XViewWrapper _mbase = null;
    public Object _callback;
    public String _eventname = "";
    private ScrollView sv;
    private LinearLayout items;
    private final ArrayList<Object> values = new ArrayList<>();

    public String _initialize(BA _ba, Object _vcallback, String _veventname) throws Exception {
        ba = new BA(_ba, this, null, "b4a.example3.customlistview");
        _callback = _vcallback;
        _eventname = _veventname;
        return "";
    }

    public String _designercreateview(Object _base, Object _lbl, Map _props) throws Exception {
        _mbase = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _base);
        sv = new ScrollView(_mbase.getObject().getContext());
        items = new LinearLayout(sv.getContext());
        items.setOrientation(LinearLayout.VERTICAL);
        sv.addView(items, new ScrollView.LayoutParams(-1, -2));
        _mbase.AddView(sv, 0, 0, -1, -1);
        return "";
    }

    public B4XViewWrapper _asview() throws Exception { return _mbase; }

    /** The panel keeps the height set on it (now or later); its width follows the list. */
    public String _add(B4XViewWrapper _pnl, Object _value) throws Exception {
        View p = _pnl.getObject();
        items.addView(p, new LinearLayout.LayoutParams(-1, p.getLayoutParams() == null ? -2 : p.getLayoutParams().height));
        values.add(_value);
        p.setOnClickListener(v -> {
            int i = items.indexOfChild(v);
            Common.CallSubNew3(ba, _callback, _eventname + "_ItemClick", i, values.get(i));
        });
        return "";
    }

    public String _clear() throws Exception {
        items.removeAllViews();
        values.clear();
        return "";
    }

    public B4XViewWrapper _getpanel(int _index) throws Exception {
        return (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), items.getChildAt(_index));
    }

    public int _getsize() throws Exception { return values.size(); }

    public Object _getvalue(int _index) throws Exception { return values.get(_index); }

    /** Lays the items out at once (new items may not be yet), then scrolls the item to the top. */
    public String _jumptoitem(int _index) throws Exception {
        items.measure(View.MeasureSpec.makeMeasureSpec(_mbase.getObject().getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        items.layout(0, 0, items.getMeasuredWidth(), items.getMeasuredHeight());
        sv.scrollTo(0, items.getChildAt(_index).getTop());
        return "";
    }
}
