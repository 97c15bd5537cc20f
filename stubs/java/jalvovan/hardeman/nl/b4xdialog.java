// Stand-in for the B4X B4XDialog (XUI Views): shows a template (b4xsearchtemplate) in a real Android
// AlertDialog with the title on a coloured bar; ShowTemplate completes with the pressed response
// (XUI.DialogResponse_Positive / _Negative / _Cancel, the AlertDialog button ids).
package jalvovan.hardeman.nl;

import android.app.AlertDialog;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;

public class b4xdialog extends B4AClass.ImplB4AClass {
    public String _title = "";
    public int _titlebarcolor = Color.DKGRAY;
    public B4XViewWrapper _mparent = null;
    private AlertDialog dialog;
    private BA.ResumableSub shown;

    public String _initialize(BA _ba, B4XViewWrapper _parent) throws Exception {
        ba = new BA(_ba, this, null, "jalvovan.hardeman.nl.b4xdialog");
        _mparent = _parent;
        return "";
    }

    /** Shows the dialog at once (so GetButton finds its buttons); an empty text leaves that button out. */
    public Common.ResumableSubWrapper _showtemplate(b4xsearchtemplate _template, Object _yes, Object _no, Object _cancel)
            throws Exception {
        View v = _template.view;
        if (v.getParent() != null) ((ViewGroup) v.getParent()).removeView(v);
        _template.show(this);
        TextView title = new TextView(_mparent.getObject().getContext());
        title.setText(_title);
        title.setTextSize(20);
        title.setTextColor(Color.WHITE);
        title.setBackgroundColor(_titlebarcolor);
        int pad = Common.DipToCurrent(12);
        title.setPadding(pad, pad, pad, pad);
        AlertDialog.Builder b = new AlertDialog.Builder(title.getContext()).setCustomTitle(title).setView(v)
                .setOnCancelListener(d -> _close(B4XViewWrapper.XUI.DialogResponse_Cancel));
        if (!String.valueOf(_yes).isEmpty()) b.setPositiveButton(String.valueOf(_yes), null);
        if (!String.valueOf(_no).isEmpty()) b.setNegativeButton(String.valueOf(_no), null);
        if (!String.valueOf(_cancel).isEmpty()) b.setNeutralButton(String.valueOf(_cancel), null);
        BA.ResumableSub rsub = new BA.ResumableSub() {
            @Override public void resume(BA ba, Object[] result) throws Exception {
                Common.ReturnFromResumableSub(this, result[0]);
            }
        };
        shown = rsub;
        dialog = b.show();
        Msgbox.open.add(dialog);
        for (int which = -3; which <= -1; which++) {
            int response = which;
            View button = dialog.getButton(which);
            if (button != null) button.setOnClickListener(x -> _close(response));
        }
        // lay the dialog out now, so a caller sees the real positions and sizes of its buttons
        View d = dialog.getWindow().getDecorView();
        DisplayMetrics m = d.getResources().getDisplayMetrics();
        d.measure(View.MeasureSpec.makeMeasureSpec(m.widthPixels, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(m.heightPixels, View.MeasureSpec.AT_MOST));
        d.layout(0, 0, d.getMeasuredWidth(), d.getMeasuredHeight());
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    public B4XViewWrapper _getbutton(Object _resultcode) throws Exception {
        return (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                dialog.getButton((int) BA.ObjectToNumber(_resultcode)));
    }

    /** Closes the dialog; its ShowTemplate completes with the response. */
    public String _close(int _result) {
        BA.ResumableSub rsub = shown;
        if (rsub == null) return "";
        shown = null;
        Msgbox.open.remove(dialog);
        dialog.dismiss();
        BA.resume(rsub, ba, new Object[] {_result});
        return "";
    }
}
