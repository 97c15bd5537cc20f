// Stand-in for the B4X B4XSearchTemplate (XUI Views): a search field above a list of the items; the list
// shows the items containing the typed text, and tapping one selects it and closes the dialog (Positive).
package jalvovan.hardeman.nl;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.List;

public class b4xsearchtemplate extends B4AClass.ImplB4AClass {
    /**
     * Stays null in this stub; the search field's hint and colours are reached through
     * b4xfloattextfield's static members instead. In XUI Views, SearchField is the template's own
     * B4XFloatTextField.
     */
    public b4xfloattextfield _searchfield = null;
    public Object _selecteditem = "";
    LinearLayout view;
    private LinearLayout list;
    private EditText field;
    private b4xdialog dialog;

    public String _initialize(BA _ba) throws Exception {
        ba = new BA(_ba, this, null, "jalvovan.hardeman.nl.b4xsearchtemplate");
        view = new LinearLayout(ba.currentActivity());
        view.setOrientation(LinearLayout.VERTICAL);
        field = new EditText(view.getContext());
        field.setSingleLine(true);
        field.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int a, int b, int c) { }
            public void onTextChanged(CharSequence s, int a, int b, int c) { }
            public void afterTextChanged(Editable s) { filter(); }
        });
        b4xfloattextfield.textField = field;
        ScrollView sv = new ScrollView(view.getContext());
        list = new LinearLayout(view.getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        sv.addView(list);
        view.addView(field, new LinearLayout.LayoutParams(-1, -2));
        view.addView(sv, new LinearLayout.LayoutParams(-1, Common.DipToCurrent(300)));
        return "";
    }

    public String _setitems(List _items) throws Exception {
        list.removeAllViews();
        int pad = Common.DipToCurrent(10);
        for (Object item : _items.getObject()) {
            TextView t = new TextView(view.getContext());
            t.setText(String.valueOf(item));
            t.setTextSize(18);
            t.setPadding(pad, pad, pad, pad);
            t.setOnClickListener(v -> {
                _selecteditem = item;
                dialog._close(B4XViewWrapper.XUI.DialogResponse_Positive);
            });
            list.addView(t);
        }
        filter();
        return "";
    }

    /** Called by b4xdialog when it shows this template: empty search text, nothing selected. */
    void show(b4xdialog d) {
        dialog = d;
        _selecteditem = "";
        field.setText("");
    }

    private void filter() {
        String f = field.getText().toString().toLowerCase(BA.cul);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = (TextView) list.getChildAt(i);
            t.setVisibility(t.getText().toString().toLowerCase(BA.cul).contains(f) ? View.VISIBLE : View.GONE);
        }
    }
}
