// Stand-in for the B4A runtime's ActivityWrapper: the activity's root BALayout as a panel.
package anywheresoftware.b4a.objects;

import android.app.Activity;

import anywheresoftware.b4a.BA;

public class ActivityWrapper extends PanelWrapper {
    public ActivityWrapper() { }

    public ActivityWrapper(BA ba, String name) { setObject(ba.vg); }

    public void reinitializeForShell(BA ba, String name) { setObject(ba.vg); }

    private Activity activity() { return (Activity) getObject().getContext(); }

    public void Finish() { activity().finish(); }

    public void setTitle(Object title) { activity().setTitle(BA.ObjectToCharSequence(title)); }
}
