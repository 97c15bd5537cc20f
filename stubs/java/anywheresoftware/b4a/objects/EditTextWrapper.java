// Stand-in for the B4A runtime's EditTextWrapper (android EditText).
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

public class EditTextWrapper extends TextViewWrapper<EditText> {
    @Override protected View newView(Context c) { return new EditText(c); }
    public void setSelectionStart(int i) { getObject().setSelection(i); }
    public int getInputType() { return getObject().getInputType(); }
    public void setInputType(int t) { getObject().setInputType(t); }
}
