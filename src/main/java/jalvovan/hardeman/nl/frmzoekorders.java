/*
 * Activity that looks up an order number and lists the order's transports with their packages,
 * wrapped in lifecycle code that turns Android callbacks into named events on the shared
 * processBA. onCreate builds the layout and posts WaitForLayout, which polls until the layout has
 * a width and then calls afterFirstLayout; that raises globals, activity_create and
 * activity_resume in that order. The statics (mostCurrent, processBA, _mode, _veldwaarde) outlive
 * any one instance, and this file reads _mode and _veldwaarde but assigns them only in
 * _process_globals and after a scan. Each search clears and refills the list and _mrijtransport
 * together, so a row index also finds that row's transport, and tapping a package row or a
 * transport's button opens frmstapelafmelden.
 */
package jalvovan.hardeman.nl;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.view.View;
import android.widget.Button;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.List;
import b4a.example3.customlistview;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class frmzoekorders extends Activity implements B4AActivity{
	/**
	 * The instance that was created or resumed most recently; onPause sets it to null unless
	 * dontPause is set, and afterFirstLayout, onPause and ResumeMessage each do nothing for an
	 * instance that no longer matches it.
	 */
	public static frmzoekorders mostCurrent;
	/**
	 * Static guard so WaitForLayout runs afterFirstLayout once per onCreate; onCreate resets it to
	 * false.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed to activity_create as its first-time flag, then cleared, so it is true only for the
	 * first creation in the process.
	 */
	static boolean isFirst = true;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Set in onPause when the activity is not finishing; the next onCreate finishes that instance
     * if it is a different one.
     */
    public static WeakReference<Activity> previousOne;
    public static boolean dontPause;
    /**
     * Null means the lookup for activity_keypress has not run yet; the answer is cached after the
     * first key press.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    public static int _mode = 0;
    public static String _veldnaam = "";
    public static String _veldwaarde = "";
    public static Timer _tmrscan = null;
    /**
     * True while _activity_create waits for the global initialisation, so the activity_resume that
     * afterFirstLayout raises meanwhile returns early.
     */
    public static boolean _mbactivitycreateexecuting = false;
    public ubuttons _usrbuttons = null;
    public utitlebar _usrtitle = null;
    public EditTextWrapper _txtordernr = null;
    public customlistview _customlistview1 = null;
    /**
     * Holds one transport per list row, in the same order as the rows of _customlistview1.
     */
    public List _mrijtransport = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        // processBA is static, so it is built once per process; later creations reuse it and
        // instead close a leftover earlier instance.
        if (processBA == null) {
            processBA = new BA(getApplicationContext(), null, null, "jalvovan.hardeman.nl",
                    "jalvovan.hardeman.nl.frmzoekorders");
            processBA.loadHtSubs(getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
        } else if (previousOne != null) {
            Activity previous = previousOne.get();
            if (previous != null && previous != this) {
                BA.LogInfo("Killing previous instance (frmzoekorders).");
                previous.finish();
            }
        }
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Android only accepts requestFeature before content is added, so it has to come before
        // setContentView.
        getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        // Clears the activity BA until afterFirstLayout sets the new one, so nothing is delivered
        // to a previous instance's BA in the meantime.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        afterFirstLayout = false;
        WaitForLayout waitForLayout = new WaitForLayout();
        // The layout poll is posted here only when startFromActivity returns true; waitForLayout
        // is also passed to that call.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, waitForLayout, false)) {
            BA.handler.postDelayed(waitForLayout, 5L);
        }
    }

    private void afterFirstLayout() {
        // A newer instance may have been created while the layout poll was waiting; only the
        // current one goes on.
        if (this != mostCurrent) {
            return;
        }
        activityBA = new BA(this, layout, processBA, "jalvovan.hardeman.nl", "jalvovan.hardeman.nl.frmzoekorders");
        processBA.sharedProcessBA.activityBA = new WeakReference<>(activityBA);
        // Resets the view id counter so views built for this instance are numbered from zero
        // again.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
            if (isFirst) {
                processBA.raiseEvent2(null, true, "SHELL", false);
            }
            processBA.raiseEvent2(null, true, "CREATE", true, "jalvovan.hardeman.nl.frmzoekorders", processBA,
                    activityBA, _activity, Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals come before activity globals, and both must exist before activity_create
        // runs, because _globals fills fields on mostCurrent that create and resume use.
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo("** Activity (frmzoekorders) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        isFirst = false;
        // activity_create can lead to this instance being paused or replaced, after which
        // mostCurrent differs and the resume here is skipped.
        if (this != mostCurrent) {
            return;
        }
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (frmzoekorders) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        if (Build.VERSION.SDK_INT >= 11) {
            try {
                // Called by reflection on API 11 and up so the options menu is rebuilt with any
                // items added during activity_create.
                Activity.class.getMethod("invalidateOptionsMenu", (Class<?>[]) null).invoke(this, (Object[]) null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void addMenuItem(B4AMenuItem item) {
        if (menuItems == null) {
            menuItems = new ArrayList<>();
        }
        menuItems.add(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is switched on only when an activity_actionbarhomeclick
            // handler exists; onOptionsItemSelected then raises that event.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Object actionBar = getClass().getMethod("getActionBar", (Class<?>[]) null).invoke(this, (Object[]) null);
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class)
                        .invoke(actionBar, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[]{menu})) {
            return true;
        }
        // Returning false when no items were added means no options menu is shown.
        if (menuItems == null) {
            return false;
        }
        for (B4AMenuItem bmi : menuItems) {
            MenuItem mi = menu.add(bmi.title);
            if (bmi.drawable != null) {
                mi.setIcon(bmi.drawable);
            }
            if (Build.VERSION.SDK_INT >= 11) {
                try {
                    if (bmi.addToBar) {
                        // The value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, putting the item in the
                        // action bar when there is space.
                        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The event name is lowercased, so a click raises the lowercased name plus "_click".
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        processBA.runHook("onprepareoptionsmenu", this, new Object[]{menu});
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        processBA.runHook("onstart", this, null);
    }

    @Override
    protected void onStop() {
        super.onStop();
        processBA.runHook("onstop", this, null);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (processBA.subExists("activity_windowfocuschanged")) {
            processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
        }
    }

    public static Class<?> getObject() {
        return frmzoekorders.class;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[]{keyCode, event})) {
            return true;
        }
        if (onKeySubExist == null) {
            onKeySubExist = processBA.subExists("activity_keypress");
        }
        if (onKeySubExist) {
            // On API 18 and up the back key is handled on a later handler turn and consumed at
            // once; runDirectly then decides whether to finish.
            if (keyCode == KeyEvent.KEYCODE_BACK && Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed delayed = new HandleKeyDelayed();
                delayed.kc = keyCode;
                BA.handler.post(delayed);
                return true;
            }
            // Other keys run the handler at once; only an explicit false result passes the key on
            // to the default handling.
            if (new HandleKeyDelayed().runDirectly(keyCode)) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[]{keyCode, event})) {
            return true;
        }
        if (onKeyUpSubExist == null) {
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        }
        if (onKeyUpSubExist) {
            Boolean handled = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            // A null result counts as handled, so the key is consumed unless the handler
            // explicitly returns false.
            if (handled == null || handled) {
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[]{intent});
    }

    @Override
    public void onPause() {
        super.onPause();
        // _activity is null until afterFirstLayout has run, so a pause before the first layout
        // raises no event.
        if (_activity == null || this != mostCurrent) {
            return;
        }
        Msgbox.dismiss(true);
        // With dontPause set, activity_pause is still raised, but the activity stays marked as
        // running and remains mostCurrent.
        if (!dontPause) {
            BA.LogInfo("** Activity (frmzoekorders) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        } else {
            BA.LogInfo("** Activity (frmzoekorders) Pause event (activity is not paused). **");
        }
        if (mostCurrent != null) {
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        }
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }
        // An instance paused without finishing is remembered so the next onCreate can finish it.
        if (!activityBA.activity.isFinishing()) {
            previousOne = new WeakReference<>(this);
        }
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        // activityBA is null on first start, where afterFirstLayout raises activity_resume itself;
        // later resumes go through a posted ResumeMessage.
        if (activityBA != null) {
            BA.handler.post(new ResumeMessage(mostCurrent));
        }
        processBA.runHook("onresume", this, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[]{requestCode, resultCode});
    }

    private static void initializeGlobals() {
        processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (int i = 0; i < permissions.length; i++) {
            // A result of 0 is PackageManager.PERMISSION_GRANTED; one activity_permissionresult
            // event is raised per permission.
            Object[] args = {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, args);
        }
    }

    public static void initializeProcessGlobals() {
        try {
            // Looks up <package>.main by reflection; any failure is rethrown unchecked and stops
            // the creation.
            Class.forName(BA.applicationContext.getPackageName() + ".main")
                    .getMethod("initializeProcessGlobals", (Class<?>[]) null).invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    static class WaitForLayout implements Runnable {
        @Override
        public void run() {
            if (afterFirstLayout || mostCurrent == null) {
                return;
            }
            // A width of 0 means the first layout pass has not happened yet, so it polls again
            // every 5 ms.
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5L);
                return;
            }
            // Fixes the layout params to the measured size before the create event builds views
            // into it.
            mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
            mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
            afterFirstLayout = true;
            mostCurrent.afterFirstLayout();
        }
    }

    private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
        private final String eventName;

        public B4AMenuItemsClickListener(String eventName) {
            this.eventName = eventName;
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
            return true;
        }
    }

    private class HandleKeyDelayed implements Runnable {
        int kc;

        @Override
        public void run() {
            runDirectly(kc);
        }

        public boolean runDirectly(int keyCode) {
            Boolean handled = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            // Only an explicit false means not handled: the back key then finishes the activity,
            // other keys return false to the caller.
            if (handled != null && !handled) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    finish();
                    return true;
                }
                return false;
            }
            return true;
        }
    }

    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;

        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            frmzoekorders current = mostCurrent;
            // Skipped if the activity was paused or replaced between the post and this run, so a
            // stale resume raises nothing.
            if (current == null || current != activity.get()) {
                return;
            }
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (frmzoekorders) Resume **");
            if (current == mostCurrent) {
                processBA.raiseEvent(current._activity, "activity_resume", (Object[]) null);
            }
        }
    }
/**
 * Resets the screen-wide statics; the timer is created here but is given its interval and event
 * name only in _activity_create.
 */
public static String  _process_globals() throws Exception{
_mode = 0;
_veldnaam = "";
_veldwaarde = "";
_tmrscan = new Timer();
_mbactivitycreateexecuting = false;
return "";
}
public static String  _globals() throws Exception{
// Per-instance views and the row list are created on mostCurrent, so they must exist before
// activity_create loads the layout.
mostCurrent._usrbuttons = new ubuttons();
mostCurrent._usrtitle = new utitlebar();
mostCurrent._txtordernr = new EditTextWrapper();
mostCurrent._customlistview1 = new customlistview();
mostCurrent._mrijtransport = new List();
return "";
}
/**
 * Runs as a resumable sub: the call returns at the first WaitFor, and the rest runs when
 * "complete" arrives.
 */
public static void  _activity_create(boolean _firsttime) throws Exception{
ResumableSub_Activity_Create rsub = new ResumableSub_Activity_Create(null,_firsttime);
rsub.resume(processBA, null);
}
public static class ResumableSub_Activity_Create extends BA.ResumableSub {
public ResumableSub_Activity_Create(frmzoekorders parent,boolean _firsttime) {
this.parent = parent;
this._firsttime = _firsttime;
}
frmzoekorders parent;
boolean _firsttime;
boolean _bready = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{
    // State 0 starts the global initialisation and waits; state 1 builds the screen; -1 ends the
    // sub.
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = -1;
modmain._initialiseerglobals(mostCurrent.activityBA);
// Set before the wait so the activity_resume raised right after this sub first returns is ignored
// until the screen is built.
_mbactivitycreateexecuting = true;
Common.WaitFor("complete", processBA, this, modmain._gappcoil._initialiseerglobals());
this.state = 1;
return;
case 1:
this.state = -1;
_bready = (Boolean) result[0];
moduisupport._sizeactivity(mostCurrent.activityBA,mostCurrent._activity);
// The layout is loaded only after the global initialisation, and _initialisecontrols needs its
// views in place.
mostCurrent._activity.LoadLayout("frmZoekOrders",mostCurrent.activityBA);
_initialisecontrols();
mostCurrent._mrijtransport.Initialize();
// The tmrScan tick runs every 500 ms once enabled; it stays off until _activity_resume turns it
// on.
_tmrscan.Initialize(processBA,"tmrScan",(long) (500));
_mbactivitycreateexecuting = false;
// Clearing the flag and then calling resume directly gives the one resume run that the flag
// suppressed.
_activity_resume();
break;
            }
        }
    }
}
public static String  _initialisecontrols() throws Exception{
// Buttons are added between _initialiseer and _postinitialiseer, each 25% of the screen width,
// with the left edge starting at 5 dip.
mostCurrent._usrbuttons._initialiseer(Common.True);
mostCurrent._usrbuttons._buttonbreedte = Common.PerXToCurrent((float) (25),mostCurrent.activityBA);
mostCurrent._usrbuttons._setlastleft(Common.DipToCurrent((int) (5)));
mostCurrent._usrbuttons._addbutton("sluiten","sluiten");
mostCurrent._usrbuttons._addbutton("zoek","zoek");
// The scan button is added only when that setting is exactly "J"; without it _usrbuttons_click
// never gets "scannen".
if ((modsupport._gapp._getinstelling(modmain._instellingscancamerac)).equals("J")) { 
mostCurrent._usrbuttons._addbutton("scannen","scannen");
 };
mostCurrent._usrbuttons._postinitialiseer();
// Any _mode other than the prepare-for-pickup value gives the "Afmelden productie" title.
if (_mode==modmain._schermmodezoekordersvoorklaarzettenc) { 
mostCurrent._usrtitle._settitle("Klaarzetten pakket");
 }else {
mostCurrent._usrtitle._settitle("Afmelden productie");
 };
moduisupport._pasuiinstellingtoeopcustomlistview(mostCurrent.activityBA,mostCurrent._customlistview1);
moduisupport._pasuiinstellingentoe(mostCurrent.activityBA,(PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) mostCurrent._activity.getObject()));
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// Stops polling for scans while the screen is not visible; _activity_resume turns it back on.
_tmrscan.setEnabled(Common.False);
return "";
}
public static String  _activity_resume() throws Exception{
if (_mbactivitycreateexecuting) { 
return "";
 };
// back from frmStapelAfmelden: show the changed packages
if ((modsupport._gapp._lastactivity).equals("frmStapelAfmelden") && (mostCurrent._txtordernr.getText()).equals("") == false) { 
_zoeken();
 };
// Recording this screen means a later resume repeats the search only after _openstapel has set
// frmStapelAfmelden again.
modsupport._gapp._lastactivity = "frmZoekOrders";
_tmrscan.setEnabled(Common.True);
// Ticks once right away so a value that arrived while paused is handled without waiting 500 ms.
_tmrscan_tick();
return "";
}
/**
 * A scanned order barcode arrives in _veldwaarde (cappcoil/frmScanBarcode); the hardware scanner
 * does not resume this screen, so it is polled.
 */
public static String  _tmrscan_tick() throws Exception{
if ((_veldwaarde).equals("") == false) { 
mostCurrent._txtordernr.setText(BA.ObjectToCharSequence(_veldwaarde));
// The values are cleared before searching so the next tick does not run the same search again.
_veldnaam = "";
_veldwaarde = "";
modsupport._gapp._laatstgescandebarcode = "";
_zoeken();
 };
return "";
}
public static String  _txtordernr_enterpressed() throws Exception{
_zoeken();
return "";
}
public static String  _usrbuttons_click() throws Exception{
// The ids map to 0, 1 and 2 in the order given; any other id gives -1 and matches no case, so
// nothing happens.
switch (BA.switchObjectToInt(mostCurrent._usrbuttons._selectedid(),"sluiten","zoek","scannen")) {
case 0: {
mostCurrent._activity.Finish();
 break; }
case 1: {
_zoeken();
 break; }
case 2: {
// The scan screen is told to process the code at once and to return here; the value then comes
// back through _veldwaarde and the timer.
frmscanbarcode._mode = modmain._schermscanbarcodemeteenverwerkenc;
frmscanbarcode._returntoactivity = "frmZoekOrders";
modsupport._gapp._lastactivity = "frmZoekOrders";
Common.StartActivity(processBA,(Object)(frmscanbarcode.getObject()));
 break; }
}
return "";
}
/**
 * Returns a wrapper of the started sub so a caller can wait on its completion; callers here ignore
 * the result.
 */
public static Common.ResumableSubWrapper  _zoeken() throws Exception{
ResumableSub_Zoeken rsub = new ResumableSub_Zoeken(null);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Transports of the order with their packages (object transporten/transport RetrieveByOrdernr).
 */
public static class ResumableSub_Zoeken extends BA.ResumableSub {
public ResumableSub_Zoeken(frmzoekorders parent) {
this.parent = parent;
}
frmzoekorders parent;
String _sordernr = "";
cobjecten _otransporten = null;
cobject _otransport = null;
cobject _oobject = null;
cstapel _ostapel = null;
boolean _bready = false;
int _i = 0;
int _j = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{
    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this,null);return;

case 0:
this.state = -1;
// The list and _mrijtransport are cleared together so their indexes stay aligned, even when the
// search stops early.
mostCurrent._customlistview1._clear();
mostCurrent._mrijtransport.Clear();
_sordernr = mostCurrent._txtordernr.getText().trim();
// An empty or all-space order number shows an error and ends with False without a server call.
if ((_sordernr).equals("")) { 
mostCurrent._usrbuttons._showerror("U dient een ordernummer in te vullen");
Common.ReturnFromResumableSub(this,Common.False);
return;
 };
mostCurrent._usrbuttons._showstatus("Even geduld aub");
_otransporten = new cobjecten();
_otransporten._initialize(processBA,"transporten","transport");
_otransporten._addparameter("xOrdernr",_sordernr);
// "J" requests the packages with each transport, which arrive as the transport's child objects.
_otransporten._addparameter("xMetStapels","J");
Common.WaitFor("complete", processBA, this, _otransporten._executeget("RetrieveByOrdernr"));
this.state = 1;
return;
case 1:
this.state = -1;
_bready = (Boolean) result[0];
mostCurrent._usrbuttons._showstatus("");
// On failure the error text comes from the request object, and the list stays empty.
if (Common.Not(_bready)) { 
mostCurrent._usrbuttons._showerror("Zoeken mislukt: "+_otransporten._errorstring());
Common.ReturnFromResumableSub(this,Common.False);
return;
 };
for (_i = 0; _i < _otransporten._objecten.getSize(); _i++) {
_otransport = (cobject) (_otransporten._objecten.Get(_i));
// A ritnr of "" or "0" reads "niet op rit"; a ritnr of "12" reads "rit 12". The row's value is the
// transport itself, and the "nieuw" text gives it a button.
_addrij(_otransport,"Transport "+_otransport._getpropwaarde("ordernr")+"-"+_otransport._getpropwaarde("ordervolgnr")+" "+_otransport._getpropwaarde("naam")+Common.CRLF+(_otransport._getpropwaarde("ritnr").equals("") || _otransport._getpropwaarde("ritnr").equals("0") ? "niet op rit" : "rit "+_otransport._getpropwaarde("ritnr")),(Object)(_otransport),"nieuw");
// Transports without child objects add no package rows.
if (Common.Not(modsupport._isniets(mostCurrent.activityBA,_otransport._childobjecten))) { 
for (_j = 0; _j < _otransport._childobjecten._objecten.getSize(); _j++) {
_oobject = (cobject) (_otransport._childobjecten._objecten.Get(_j));
_ostapel = new cstapel();
_ostapel._initialize(processBA);
// The child is copied into a cstapel only to build the row text; the row's value stays the
// original child object.
_ostapel._copyfromobject(_oobject);
// The empty button text gives a package row no button and the disabled colour, while
// _mrijtransport still gets its transport.
_addrij(_otransport,_ostapel._stapeloms+"  "+(_ostapel._barcode.equals("") ? "geen etiket" : _ostapel._barcode)+Common.CRLF+_ostapel._omschrijvinginhoud+Common.CRLF+_afmetingen(_ostapel),(Object)(_oobject),"");
}
 };
}
// Zero transports is reported as a notice, not an error, and the sub still returns True.
if (_otransporten._objecten.getSize()==0) { 
mostCurrent._usrbuttons._showmelding("Geen transporten gevonden voor order "+_sordernr);
 };
Common.ReturnFromResumableSub(this,Common.True);
return;
            }
        }
    }
}
public static String  _afmetingen(cstapel _ostapel) throws Exception{
String _s = "";
// The size part appears only when any dimension is above 0; height 100, width 200, length 0 and 5
// in the stack give "100 x 200 x 0 mm, 5 st.".
if (_ostapel._hoogteinmm>0 || _ostapel._breedteinmm>0 || _ostapel._langstelengteinmm>0) { 
_s = BA.NumberToString(_ostapel._hoogteinmm)+" x "+BA.NumberToString(_ostapel._breedteinmm)+" x "+BA.NumberToString(_ostapel._langstelengteinmm)+" mm, ";
 };
_s = _s+BA.NumberToString(_ostapel._aantalinstapel)+" st.";
// A preparation date is appended only when it is above 0.
if (_ostapel._klaarzetdatum>0) { 
_s = _s+", klaargezet "+moddate._formatdatummettijd(mostCurrent.activityBA,_ostapel._klaarzetdatum);
 };
return _s;
}
/**
 * A row of the list; _mrijtransport keeps the transport of every row by index.
 */
public static String  _addrij(cobject _otransport,String _stekst,Object _value,String _sknop) throws Exception{
int _ibreedte = 0;
int _ihoogte = 0;
B4XViewWrapper _opanel = null;
LabelWrapper _lbltekst = null;
ButtonWrapper _cmdnieuw = null;
_ibreedte = mostCurrent._customlistview1._asview().getWidth();
// Starts from 20 dip per line plus 10 dip padding; text with two CRLF breaks splits into 3 parts,
// giving 70 dip at density 1.
_ihoogte = Common.DipToCurrent((int) (20))*(_stekst.split("\n").length)+Common.DipToCurrent((int) (10));
_opanel = B4XViewWrapper.XUI.CreatePanel(processBA,"");
_opanel.SetLayoutAnimated((int) (0),(int) (0),(int) (0),_ibreedte,_ihoogte);
if ((_sknop).equals("")) { 
// Package rows, which have no button text, get the disabled colour; transport rows are light grey.
_opanel.setColor(moduisupport._kleurdisabledc);
 }else {
_opanel.setColor(Common.Colors.LightGray);
 };
_lbltekst = new LabelWrapper();
_lbltekst.Initialize(mostCurrent.activityBA,"");
_lbltekst.setText(BA.ObjectToCharSequence(_stekst));
_lbltekst.setTextColor(Colors.Black);
_lbltekst.setTextSize((float) (moduisupport._textsizelabelc));
// The label leaves 80 dip free on the right for the button, also on rows that have no button.
_opanel.AddView((View)(_lbltekst.getObject()),Common.DipToCurrent((int) (5)),Common.DipToCurrent((int) (5)),_ibreedte-Common.DipToCurrent((int) (80)),_ihoogte-Common.DipToCurrent((int) (10)));
// Wrapped text gets the height measured at the label's width.
_ihoogte = (int) (Common.Max(_ihoogte,new anywheresoftware.b4a.objects.StringUtils().MeasureMultilineTextHeight((android.widget.TextView)(_lbltekst.getObject()),BA.ObjectToCharSequence(_stekst))+Common.DipToCurrent((int) (10))));
_lbltekst.setHeight((int) (_ihoogte-Common.DipToCurrent((int) (10))));
_opanel.setHeight(_ihoogte);
if ((_sknop).equals("") == false) { 
_cmdnieuw = new ButtonWrapper();
_cmdnieuw.Initialize(mostCurrent.activityBA,"cmdNieuw");
_cmdnieuw.setText(BA.ObjectToCharSequence(_sknop));
// The tag carries the transport so _cmdnieuw_click can find which transport the new package
// belongs to.
_cmdnieuw.setTag((Object)(_otransport));
_opanel.AddView((View)(_cmdnieuw.getObject()),_ibreedte-Common.DipToCurrent((int) (72)),Common.DipToCurrent((int) (5)),Common.DipToCurrent((int) (67)),Common.DipToCurrent((int) (40)));
 };
mostCurrent._customlistview1._add(_opanel,_value);
// Added after the list row so the entry sits at the same index as that row.
mostCurrent._mrijtransport.Add((Object)(_otransport));
return "";
}
/**
 * A package row: Afmelden productie signs it off (mode 2), Klaarzetten pakket edits it (mode 4).
 */
public static String  _customlistview1_itemclick(int _index,Object _value) throws Exception{
// A transport row's value is its own transport, so a tap on a transport row does nothing; only
// package rows, whose value is the child object, go on.
if (_value==mostCurrent._mrijtransport.Get(_index)) { 
return "";
 };
if (_mode==modmain._schermmodezoekordersvoorklaarzettenc) { 
_openstapel(modmain._schermmodestapelwijzigenc,(cobject) (_value),(cobject) (mostCurrent._mrijtransport.Get(_index)));
 }else {
_openstapel(modmain._schermmodestapelafmeldenproductiec,(cobject) (_value),(cobject) (mostCurrent._mrijtransport.Get(_index)));
 };
return "";
}
public static String  _cmdnieuw_click() throws Exception{
ButtonWrapper _obutton = null;
cobject _onieuw = null;
// The sender is the tapped row button, whose tag was set to its transport in _addrij.
_obutton = (ButtonWrapper) AbsObjectWrapper.ConvertToWrapper(new ButtonWrapper(), (Button) Common.Sender(mostCurrent.activityBA));
_onieuw = new cobject();
// A new empty transportstapel object is opened in the add mode for that transport.
_onieuw._initialize(processBA,"transportstapel");
_openstapel(modmain._schermmodestapeltoevoegenc,_onieuw,(cobject) (_obutton.getTag()));
return "";
}
public static String  _openstapel(int _xmode,cobject _ostapel,cobject _otransport) throws Exception{
// Marks the package screen as the last one so the return to this screen repeats the search and
// shows the changes.
modsupport._gapp._lastactivity = "frmStapelAfmelden";
// The target screen's statics are set before it starts, so they must be in place before
// StartActivity.
frmstapelafmelden._mode = _xmode;
frmstapelafmelden._stapel = _ostapel;
frmstapelafmelden._internebestelling = _otransport;
Common.StartActivity(processBA,(Object)(frmstapelafmelden.getObject()));
return "";
}
/**
 * Empty handler for the "complete" event name used by the WaitFor calls above.
 */
public static void  _complete(boolean _bready) throws Exception{
}
}
