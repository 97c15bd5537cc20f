// Stand-in for the B4A runtime's SpinnerWrapper (android Spinner over a list of strings). ItemClick
// is raised for a selection the user makes, not for one made by code.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import anywheresoftware.b4a.BA;

import java.util.WeakHashMap;

public class SpinnerWrapper extends ViewWrapper<Spinner> {
    private static final WeakHashMap<Spinner, Integer> shown = new WeakHashMap<>();

    @Override protected View newView(Context c) { return new Spinner(c); }

    static void hook(Spinner s, BA ba, String event) {
        shown.put(s, s.getSelectedItemPosition());
        s.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> p, View v, int pos, long id) {
                Integer prev = shown.put(s, pos);
                if (prev == null || prev != pos) ba.raiseEvent(s, event, pos, s.getItemAtPosition(pos));
            }

            public void onNothingSelected(AdapterView<?> p) { shown.put(s, -1); }
        });
    }

    @SuppressWarnings("unchecked")
    private ArrayAdapter<String> adapter() {
        Spinner s = getObject();
        if (s.getAdapter() == null) {
            ArrayAdapter<String> a = new ArrayAdapter<>(s.getContext(), android.R.layout.simple_spinner_item);
            a.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            s.setAdapter(a);
        }
        return (ArrayAdapter<String>) s.getAdapter();
    }

    public void Add(String item) {
        adapter().add(item);
        if (adapter().getCount() == 1) shown.put(getObject(), 0);
    }

    public void Clear() {
        adapter().clear();
        shown.put(getObject(), -1);
    }

    public int getSize() { return adapter().getCount(); }
    public String GetItem(int index) { return adapter().getItem(index); }
    public int IndexOf(String item) { return adapter().getPosition(item); }
    public int getSelectedIndex() {
        int i = getObject().getSelectedItemPosition();
        return i < getSize() ? i : -1;
    }

    public void setSelectedIndex(int index) {
        shown.put(getObject(), index);
        getObject().setSelection(index);
    }

    public String getSelectedItem() {
        int i = getSelectedIndex();
        return i < 0 ? "" : GetItem(i);
    }
}
