// Stand-in for the B4X B4XFloatTextField (XUI Views), here a code module for the one text field in use:
// the search field of b4xsearchtemplate (an EditText) with its hint text and colours.
package jalvovan.hardeman.nl;

import android.widget.EditText;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;

public class b4xfloattextfield {
    public static int _hintcolor, _nonfocusedhintcolor;
    public static String _hinttext = "";
    static EditText textField;

    public static LabelWrapper _gettextfield() throws Exception {
        return (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), textField);
    }

    /** Applies the hint text and the colour for the field's focus state. */
    public static String _update() throws Exception {
        textField.setHint(_hinttext);
        textField.setHintTextColor(textField.hasFocus() ? _hintcolor : _nonfocusedhintcolor);
        return "";
    }
}
