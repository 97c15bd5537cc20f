// Stand-in for the B4A runtime's ButtonWrapper (android Button).
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.widget.Button;

public class ButtonWrapper extends TextViewWrapper<Button> {
    @Override protected View newView(Context c) { return new Button(c); }
}
