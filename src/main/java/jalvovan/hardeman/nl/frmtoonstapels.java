/*
 * Shows the packages of one ride, or a single package, as rows in a custom list view, and lets the
 * user register the current action per package, open a package or a transport's losinfo, scan,
 * refresh or close. The Android lifecycle methods share one process-wide BA, wait for the first
 * layout, then raise activity_create and activity_resume, which the underscore methods handle.
 * Callers set the static fields _mode, _stapelid, _ritnr and _actie before starting the screen.
 * _zoeken reads them, rebuilds the list and records what it showed in _mgevraagd and
 * _mgetoondritnr, which resume compares with the request to decide whether to reload. Asynchronous
 * steps are resumable subs: state machines whose resume returns at each WaitFor and is called
 * again with the awaited result in result[0].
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
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import b4a.example3.customlistview;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class frmtoonstapels extends Activity implements B4AActivity{
	/**
	 * The instance in front. It is set in onCreate and onResume and cleared in onPause unless
	 * dontPause is set. The static methods reach views and activityBA only through it, so they
	 * fail while it is null; _showstatus checks for this.
	 */
	public static frmtoonstapels mostCurrent;
	/**
	 * Becomes true once WaitForLayout has seen a measured layout and called afterFirstLayout. It
	 * is reset in every onCreate, so each new instance waits for its own layout.
	 */
	static boolean afterFirstLayout;
	/**
	 * Stays true until the first activity_create of the process has been raised. It is passed as
	 * the firsttime argument and gates the SHELL event.
	 */
	static boolean isFirst = true;
	BALayout layout;
	/**
	 * Shared by all instances for the life of the process. It is created only in the first
	 * onCreate, so it and the other static fields outlive recreation of the activity.
	 */
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing. The next onCreate finishes it,
     * so two instances do not stay alive together. onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but neither marks the process paused nor
     * clears mostCurrent.
     */
    public static boolean dontPause;
    /**
     * Cached result of the activity_keypress lookup; null means not looked up yet.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    /**
     * Request from the caller for the next resume. modmain._resumeactiezoekenmetsyncc syncs with
     * the server and then reloads. Any other value above 0 only reloads. It is set back to 0
     * before each reload.
     */
    public static int _actie = 0;
    /**
     * One-shot flag. When it is set and a single package is shown, Sluiten switches to the list of
     * that package's ride instead of closing; both branches of Sluiten clear it.
     */
    public static boolean _geenfinishactivitybijsluiten = false;
    public static int _mode = 0;
    public static long _ritnr = 0L;
    public static long _stapelid = 0L;
    /**
     * Ride actually shown. It differs from _ritnr when that is 0 and the current ride was used, or
     * when it was taken from the single package shown. Sluiten, rit info and the transport rows
     * use it.
     */
    public static long _mgetoondritnr = 0L;
    /**
     * _gevraagd as it was when the list was last built; resume reloads when the request no longer
     * matches it.
     */
    public static String _mgevraagd = "";
    /**
     * True when the single package shown came from the server rather than the local database.
     * cmdActie then scans it by barcode instead of by local id.
     */
    public static boolean _mvanserver = false;
    /**
     * True while activity_create is between its first step and the end of its first search.
     * Android resumes right after create, and _activity_resume returns early while this is set, so
     * only one search runs.
     */
    public static boolean _mbactivitycreateexecuting = false;
    public ubuttons _usrbuttons = null;
    public utitlebar _usrtitle = null;
    public customlistview _customlistview1 = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        if (processBA == null) {
            processBA = new BA(getApplicationContext(), null, null, "jalvovan.hardeman.nl",
                    "jalvovan.hardeman.nl.frmtoonstapels");
            processBA.loadHtSubs(getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
        } else if (previousOne != null) {
            Activity previous = previousOne.get();
            if (previous != null && previous != this) {
                BA.LogInfo("Killing previous instance (frmtoonstapels).");
                previous.finish();
            }
        }
        // The process is marked paused until afterFirstLayout or ResumeMessage marks it resumed.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        // The old activity BA is dropped here; afterFirstLayout sets a new one once the layout is
        // measured.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        afterFirstLayout = false;
        WaitForLayout waitForLayout = new WaitForLayout();
        // waitForLayout is also passed to the starter helper. The 5 ms layout poll is posted here
        // only when the helper returns true.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, waitForLayout, false)) {
            BA.handler.postDelayed(waitForLayout, 5L);
        }
    }

    private void afterFirstLayout() {
        // A newer instance may have replaced this one while the layout was awaited; only the
        // current one builds its BA and raises events.
        if (this != mostCurrent) {
            return;
        }
        activityBA = new BA(this, layout, processBA, "jalvovan.hardeman.nl", "jalvovan.hardeman.nl.frmtoonstapels");
        processBA.sharedProcessBA.activityBA = new WeakReference<>(activityBA);
        // Resets the view id counter so this layout's views are numbered from zero again.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
            if (isFirst) {
                processBA.raiseEvent2(null, true, "SHELL", false);
            }
            processBA.raiseEvent2(null, true, "CREATE", true, "jalvovan.hardeman.nl.frmtoonstapels", processBA,
                    activityBA, _activity, Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals of the main module are initialised before this screen's globals event,
        // and both before activity_create.
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo("** Activity (frmtoonstapels) Create " + (isFirst ? "(first time)" : "") + " **");
        // activity_create returns at its first WaitFor, so the code below runs while creation is
        // still in progress; _mbactivitycreateexecuting covers that gap.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        isFirst = false;
        // activity_create may have started another activity or finished this one, which can change
        // mostCurrent, so it is checked again before resuming.
        if (this != mostCurrent) {
            return;
        }
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (frmtoonstapels) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu exists from API 11 and is called by reflection; a failure is only
        // printed.
        if (Build.VERSION.SDK_INT >= 11) {
            try {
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
            // The action bar home button is enabled only when a handler for its click exists;
            // getActionBar is reached by reflection.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Object actionBar = getClass().getMethod("getActionBar", (Class<?>[]) null).invoke(this, (Object[]) null);
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class)
                        .invoke(actionBar, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true takes over the menu completely.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[]{menu})) {
            return true;
        }
        // Without collected items, false is returned and no menu is shown.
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
                        // The value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, set only for items
                        // marked for the bar.
                        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The event name is lower-cased with BA.cul; a click raises eventName + "_click" with
            // the item title as sender.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the action bar home button, enabled in onCreateOptionsMenu.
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
        // Raised only when a handler exists.
        if (processBA.subExists("activity_windowfocuschanged")) {
            processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
        }
    }

    /**
     * Lets other screens name this activity in StartActivity, as this class does with
     * frmuploadbestanden.getObject().
     */
    public static Class<?> getObject() {
        return frmtoonstapels.class;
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
            // On API 18 and later, Back is consumed at once and handled in a posted
            // HandleKeyDelayed, which may finish the activity. Other keys are handled directly and
            // fall through to the default only when the handler returns false.
            if (keyCode == KeyEvent.KEYCODE_BACK && Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed delayed = new HandleKeyDelayed();
                delayed.kc = keyCode;
                BA.handler.post(delayed);
                return true;
            }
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
            // A handler that returns nothing counts as handled.
            if (handled == null || handled) {
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so later getIntent calls see it and not the one the activity was
        // started with.
        setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[]{intent});
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only the current instance that has finished its first layout raises the pause event.
        if (_activity == null || this != mostCurrent) {
            return;
        }
        // Open message boxes are dismissed before the screen pauses.
        Msgbox.dismiss(true);
        if (!dontPause) {
            BA.LogInfo("** Activity (frmtoonstapels) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        } else {
            BA.LogInfo("** Activity (frmtoonstapels) Pause event (activity is not paused). **");
        }
        if (mostCurrent != null) {
            // userClosed is isFinishing(); _activity_pause uses it to clear the return target.
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        }
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }
        // Paused but not finishing: it is remembered so a later onCreate can finish it.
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
        // activityBA is still null before the first layout; afterFirstLayout then raises resume
        // itself, so it is posted only here otherwise.
        if (activityBA != null) {
            BA.handler.post(new ResumeMessage(mostCurrent));
        }
        processBA.runHook("onresume", this, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results go to the BA first; the hook gets only the two codes, not the data.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[]{requestCode, resultCode});
    }

    private static void initializeGlobals() {
        processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (int i = 0; i < permissions.length; i++) {
            // One event per permission, with true when the result is 0 (PERMISSION_GRANTED).
            // Example: two permissions, one granted, give (p1, true) then (p2, false).
            Object[] args = {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, args);
        }
    }

    public static void initializeProcessGlobals() {
        try {
            // Calls initializeProcessGlobals on the class main in the application package by
            // reflection. Any failure becomes a RuntimeException and stops creation.
            Class.forName(BA.applicationContext.getPackageName() + ".main")
                    .getMethod("initializeProcessGlobals", (Class<?>[]) null).invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Polls every 5 ms until the layout has a non-zero width, then fixes the layout params to the
     * measured size and calls afterFirstLayout once. It stops when the flag is already set or no
     * instance is current.
     */
    static class WaitForLayout implements Runnable {
        @Override
        public void run() {
            if (afterFirstLayout || mostCurrent == null) {
                return;
            }
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5L);
                return;
            }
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

    /**
     * Raises activity_keypress. A handler returning false leaves the key unconsumed, except Back,
     * which finishes the activity. A handler returning true or nothing consumes the key.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;

        @Override
        public void run() {
            runDirectly(kc);
        }

        public boolean runDirectly(int keyCode) {
            Boolean handled = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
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

    /**
     * Holds the activity weakly so a posted message does not keep a finished activity alive. It
     * raises resume only if that activity is still the current one.
     */
    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;

        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            frmtoonstapels current = mostCurrent;
            if (current == null || current != activity.get()) {
                return;
            }
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (frmtoonstapels) Resume **");
            if (current == mostCurrent) {
                processBA.raiseEvent(current._activity, "activity_resume", (Object[]) null);
            }
        }
    }
public static String  _process_globals() throws Exception{
_actie = 0;
_geenfinishactivitybijsluiten = false;
_mode = 0;
_ritnr = 0L;
_stapelid = 0L;
_mgetoondritnr = 0L;
_mgevraagd = "";
_mvanserver = false;
_mbactivitycreateexecuting = false;
return "";
}
/**
 * Runs through the globals event in afterFirstLayout, before activity_create, so
 * _initialisecontrols finds these objects on the current instance.
 */
public static String  _globals() throws Exception{
mostCurrent._usrbuttons = new ubuttons();
mostCurrent._usrtitle = new utitlebar();
mostCurrent._customlistview1 = new customlistview();
return "";
}
public static void  _activity_create(boolean _firsttime) throws Exception{
// The sub runs synchronously up to its first WaitFor and continues later when the awaited sub
// completes.
ResumableSub_Activity_Create rsub = new ResumableSub_Activity_Create(null,_firsttime);
rsub.resume(processBA, null);
}
/**
 * State 0 initialises globals and waits for the app-level initialisation. State 1 loads the
 * layout, sets up the controls and waits for the first search. State 2 clears the request and the
 * busy flag.
 */
public static class ResumableSub_Activity_Create extends BA.ResumableSub {
public ResumableSub_Activity_Create(frmtoonstapels parent,boolean _firsttime) {
this.parent = parent;
this._firsttime = _firsttime;
}
frmtoonstapels parent;
boolean _firsttime;
boolean _bready = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = -1;
modmain._initialiseerglobals(mostCurrent.activityBA);
// Activity_Resume waits until the first search is done
_mbactivitycreateexecuting = true;
// Each awaited result arrives in result[0] on the next call of resume.
Common.WaitFor("complete", processBA, this, modmain._gappcoil._initialiseerglobals());
this.state = 1;
return;
case 1:
this.state = -1;
_bready = (Boolean) result[0];
// The activity is sized before the layout is loaded into it.
moduisupport._sizeactivity(mostCurrent.activityBA,mostCurrent._activity);
mostCurrent._activity.LoadLayout("frmToonStapels",mostCurrent.activityBA);
_initialisecontrols();
modsupport._gapp._lastactivity = "frmToonStapels";
Common.WaitFor("complete", processBA, this, _zoeken(Common.False));
this.state = 2;
return;
case 2:
this.state = -1;
_bready = (Boolean) result[0];
// Resume events during both waits returned early, so the flag is cleared only now. _actie is set
// to 0 so an older request is not carried into the next resume.
_actie = 0;
_mbactivitycreateexecuting = false;
break;
            }
        }
    }
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// closed (sluiten or Back): scans no longer return here
if (_userclosed && (modmain._gappcoil._returntoactivity).equals("frmToonStapels")) { 
modmain._gappcoil._returntoactivity = "";};
return "";
}
public static void  _activity_resume() throws Exception{
ResumableSub_Activity_Resume rsub = new ResumableSub_Activity_Resume(null);
rsub.resume(processBA, null);
}
/**
 * Chooses one of three paths. State 1 syncs with the server and then reloads through states 3 and
 * 2. State 2 only reloads. When neither condition holds, no reload is done. Example: the list
 * showed "1/0/123" and a caller set _ritnr to 456; "1/0/456" differs, so state 2 reloads.
 */
public static class ResumableSub_Activity_Resume extends BA.ResumableSub {
public ResumableSub_Activity_Resume(frmtoonstapels parent) {
this.parent = parent;
}
frmtoonstapels parent;
boolean _bready = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = -1;
// Create is still running and does its own search.
if (_mbactivitycreateexecuting) { 
return;
 };
modsupport._gapp._lastactivity = "frmToonStapels";
// The sync request is tested before the general _actie>0 test, so it syncs instead of only
// reloading.
if (_actie==modmain._resumeactiezoekenmetsyncc) { 
this.state = 1;
}else if(_actie>0 || Common.Not((_mgevraagd).equals(_gevraagd()))) { 
this.state = 2;
}
break;

case 1:
this.state = -1;
Common.WaitFor("complete", processBA, this, modmain._gappcoil._synchroniseermetserver(mostCurrent._usrbuttons,Common.True));
this.state = 3;
return;
case 3:
// After the sync the flow continues in state 2, so the list is reloaded from the local database.
this.state = 2;
_bready = (Boolean) result[0];
break;

case 2:
this.state = -1;
// zoeken and ververs regel both reload the list from the local database
_actie = 0;
Common.WaitFor("complete", processBA, this, _zoeken(Common.False));
this.state = 4;
return;
case 4:
this.state = -1;
_bready = (Boolean) result[0];
break;
            }
        }
    }
}
public static String  _initialisecontrols() throws Exception{
// Each button is 23% of the screen width when unloading and 25% otherwise, starting 5 dip from the
// left; unloading adds a fourth button. Each id equals its caption, and _executeitem switches on
// these ids.
mostCurrent._usrbuttons._initialiseer(Common.True);
mostCurrent._usrbuttons._buttonbreedte = Common.PerXToCurrent((float) (modmain._gappcoil._lossen() ? 23 : 25),mostCurrent.activityBA);
mostCurrent._usrbuttons._setlastleft(Common.DipToCurrent((int) (5)));
mostCurrent._usrbuttons._addbutton("sluiten","sluiten");
mostCurrent._usrbuttons._addbutton("barcode","barcode");
mostCurrent._usrbuttons._addbutton("ververs","ververs");
if (modmain._gappcoil._lossen()) { 
mostCurrent._usrbuttons._addbutton("rit info","rit info");
 };
mostCurrent._usrbuttons._postinitialiseer();
// UI settings are applied to the list and then to the whole activity panel.
moduisupport._pasuiinstellingtoeopcustomlistview(mostCurrent.activityBA,mostCurrent._customlistview1);
moduisupport._pasuiinstellingentoe(mostCurrent.activityBA,(PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) mostCurrent._activity.getObject()));
return "";
}
/**
 * What the callers asked to show (mode, package, ride): brought to front with other values, the list is reloaded.
 */
public static String  _gevraagd() throws Exception{
// Example: mode 2, package 0, ride 815 give "2/0/815". Any change in one of the three values makes
// resume reload.
return BA.NumberToString(_mode)+"/"+BA.NumberToString(_stapelid)+"/"+BA.NumberToString(_ritnr);
}
public static boolean  _eenstapel() throws Exception{
// True only in the two single-package modes and with a positive package id. Either mode with id 0
// shows a ride instead.
return (_mode==modmain._schermmodetransportstapels1stapel || _mode==modmain._schermmodetransportstapels1stapelnietopgoederit) && _stapelid>0;
}
/**
 * Ids of the packages of the shown ride in the local database, in mode "niet geladen" only those
 * without a load date.
 */
public static List  _haalstapelids() throws Exception{
List _ids = null;
csql _osql = null;
_ids = new List();
_ids.Initialize();
_osql = new csql();
_osql._initialize(processBA);
// The load-date condition is appended only in the "niet geladen" mode. Ordering by TransportId
// keeps the packages of a transport together, so _zoeken adds one transport row per group.
_osql._executesqlselect2("select Id from transportstapels where RitNr=?"+(_mode==modmain._schermmodezoektransportstapelsnietgeladen ? " and laaddatum is null" : "")+" order by TransportId, Id",new String[]{BA.NumberToString(_mgetoondritnr)});
while (Common.Not(_osql._eof())) {
_ids.Add((Object)(_osql._getveld("Id")._waarde));
_osql._movenext();
 }
;
// The cursor is closed after reading; an empty result gives an empty list.
_osql._close();
return _ids;
}
public static Common.ResumableSubWrapper  _zoeken(boolean _xsync) throws Exception{
ResumableSub_Zoeken rsub = new ResumableSub_Zoeken(null,_xsync);
rsub.resume(processBA, null);
// The wrapper lets callers WaitFor "complete"; the sub ends with true through
// ReturnFromResumableSub.
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * A single package goes through states 1 to 3, a ride through states 10 to 14, and both end in
 * state 20, which sets the title and messages.
 */
public static class ResumableSub_Zoeken extends BA.ResumableSub {
public ResumableSub_Zoeken(frmtoonstapels parent,boolean _xsync) {
this.parent = parent;
this._xsync = _xsync;
}
frmtoonstapels parent;
boolean _xsync;
boolean _bready = false;
cstapel _ostapel = null;
cobject _oobject = null;
List _ids = null;
crit _orit = null;
String _stitel = "";
int _i = 0;
int _itransportid = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{
    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this,null);return;

case 0:
// The ride path is the default; it is switched to state 1 only for a single package.
this.state = 10;
mostCurrent._customlistview1._clear();
mostCurrent._usrbuttons._showstatus("Even geduld aub");
_mvanserver = Common.False;
// The request is recorded before loading, so a resume during a wait does not treat it as new.
_mgevraagd = _gevraagd();
if (_eenstapel()) { 
this.state = 1;
}
break;

case 1:
// one package: from the local database, else from the server
this.state = 3;
_ostapel = new cstapel();
_ostapel._initialize(processBA);
// A local id of 0 or less means the package was not found.
_ostapel._retrievelokaal((int) (_stapelid));
if (_ostapel._id<=0 && modsupport._gapp._onlineoflangerdanxminutenoffline()) { 
_oobject = new cobject();
_oobject._initialize(processBA,"transportstapel");
_oobject._addparameter("xId",BA.NumberToString(_stapelid));
Common.WaitFor("complete", processBA, this, _oobject._executeget("RetrieveById"));
this.state = 2;
return;
 };
break;
case 2:
this.state = 3;
_bready = (Boolean) result[0];
// Copied only when the wait succeeded and the object has no errors; otherwise the package stays
// empty and the title becomes "Pakket".
if (_bready && _oobject._errors.getSize()==0) { 
_ostapel._copyfromobject(_oobject);
_mvanserver = Common.True;
 };
break;

case 3:
this.state = 20;
if (_ostapel._id>0) { 
// The shown ride comes from the package, so Sluiten and rit info refer to that ride.
_mgetoondritnr = _ostapel._ritnr;
_additem(_ostapel);
// The title uses the barcode, or the description when the barcode is empty.
_stitel = "Pakket "+(_ostapel._barcode.equals("") ? _ostapel._stapeloms : _ostapel._barcode);
 }else {
_stitel = "Pakket";
 };
break;

case 10:
// the packages of a ride; the ride is fetched from the server when asked for or not known locally
this.state = 12;
_mgetoondritnr = _ritnr;
// A ride number of 0 or less means the current ride of the app.
if (_mgetoondritnr<=0) { 
_mgetoondritnr = modmain._gappcoil._getcurrentritnr();
 };
// With xsync the ride is synced before reading. Without it, it is synced only when no local rows
// are found and is then read again, so each search syncs at most once.
if (_xsync && _mgetoondritnr>0 && modsupport._gapp._onlineoflangerdanxminutenoffline()) { 
Common.WaitFor("complete", processBA, this, modmain._gappcoil._synchroniseerstapels((int) (_mgetoondritnr),mostCurrent._usrbuttons));
this.state = 11;
return;
 };
break;
case 11:
this.state = 12;
_bready = (Boolean) result[0];
break;

case 12:
this.state = 14;
_ids = _haalstapelids();
if (_ids.getSize()==0 && Common.Not(_xsync) && _mgetoondritnr>0 && modsupport._gapp._onlineoflangerdanxminutenoffline()) { 
Common.WaitFor("complete", processBA, this, modmain._gappcoil._synchroniseerstapels((int) (_mgetoondritnr),mostCurrent._usrbuttons));
this.state = 13;
return;
 };
break;
case 13:
this.state = 14;
_bready = (Boolean) result[0];
_ids = _haalstapelids();
break;

case 14:
this.state = 20;
// _itransportid starts at 0, so when unloading the first package with a transport gets a transport
// row above it, and so does each later change of transport. Packages without a transport get no
// header.
for (_i = 0; _i < _ids.getSize(); _i++) {
_ostapel = new cstapel();
_ostapel._initialize(processBA);
// Ids come back as objects and are converted through string and double to int.
_ostapel._retrievelokaal((int) (Double.parseDouble(BA.ObjectToString(_ids.Get(_i)))));
// unloading: a row per transport (its losinfo) above its packages
if (modmain._gappcoil._lossen() && _ostapel._transportid!=_itransportid) { 
_itransportid = _ostapel._transportid;
_addtransport(_itransportid);
 };
_additem(_ostapel);
}
_orit = new crit();
_orit._initialize(processBA);
_orit._retrievelokaal((int) (_mgetoondritnr));
_stitel = (_mode==modmain._schermmodezoektransportstapelsnietgeladen ? "Nog te laden, rit " : "Pakketten rit ")+BA.NumberToString(_mgetoondritnr);
// The date is appended only when the ride was found locally with a positive date.
if (_orit._datum>0) { 
_stitel = _stitel+" op "+moddate._formatdatum(mostCurrent.activityBA,_orit._datum);
 };
break;

case 20:
this.state = -1;
mostCurrent._usrtitle._settitle(_stitel);
mostCurrent._usrbuttons._showstatus("");
// An empty list shows a notice. The "not on selected ride" mode shows its error even when the
// package was found.
if (mostCurrent._customlistview1._getsize()==0) { 
mostCurrent._usrbuttons._showmelding("Geen pakketten gevonden");
 }else if(_mode==modmain._schermmodetransportstapels1stapelnietopgoederit) { 
mostCurrent._usrbuttons._showerror("Pakket zit niet in geselecteerde rit en/of transport");
 };
Common.ReturnFromResumableSub(this,Common.True);
return;
            }
        }
    }
}
/**
 * One row per package: description, barcode, contents and state, with a button that registers the
 * action of the current mode (as a scan would) while that is still open.
 */
public static String  _additem(cstapel _ostapel) throws Exception{
String _stekst = "";
String _sactie = "";
long _datum = 0L;
int _iregels = 0;
int _ibreedte = 0;
int _ihoogte = 0;
B4XViewWrapper _opanel = null;
LabelWrapper _lbltekst = null;
ButtonWrapper _cmdactie = null;
// The height is 20 dip per text line plus 10 dip. It starts from 2 lines (description and status)
// and adds one each for contents and remark. Example: both present gives 4 lines, 90 dip.
_stekst = _ostapel._stapeloms+"  "+(_ostapel._barcode.equals("") ? "geen etiket" : _ostapel._barcode);
_iregels = 2;
if ((_ostapel._omschrijvinginhoud).equals("") == false) { 
// Long contents descriptions are cut short so the row stays within its counted lines.
_stekst = _stekst+Common.CRLF+(_ostapel._omschrijvinginhoud.length()>50 ? _ostapel._omschrijvinginhoud.substring(0,49) : _ostapel._omschrijvinginhoud);
_iregels++;
 };
_stekst = _stekst+Common.CRLF+_statustekst(_ostapel);
if ((_ostapel._laadopmerking).equals("") == false) { 
_stekst = _stekst+Common.CRLF+"opm.: "+_ostapel._laadopmerking;
_iregels++;
 };
// The action and the date it checks follow the app mode; with none of the three modes there is no
// button.
if (modmain._gappcoil._laden()) { 
_sactie = "geladen";
_datum = _ostapel._laaddatum;
 }else if(modmain._gappcoil._lossen()) { 
_sactie = "gelost";
_datum = _ostapel._losdatum;
 }else if(modmain._gappcoil._intern()) { 
_sactie = "verplaatst";
_datum = _ostapel._internverplaatsdatum;
 };
_ibreedte = mostCurrent._customlistview1._asview().getWidth();
_ihoogte = Common.DipToCurrent((int) (20))*_iregels+Common.DipToCurrent((int) (10));
_opanel = B4XViewWrapper.XUI.CreatePanel(processBA,"");
_opanel.SetLayoutAnimated((int) (0),(int) (0),(int) (0),_ibreedte,_ihoogte);
_opanel.setColor(moduisupport._kleurdisabledc);
_lbltekst = new LabelWrapper();
_lbltekst.Initialize(mostCurrent.activityBA,"");
_lbltekst.setText(BA.ObjectToCharSequence(_stekst));
_lbltekst.setTextColor(Colors.Black);
_lbltekst.setTextSize((float) (moduisupport._textsizelabelc));
// The label leaves 100 dip on the right. The button sits at width minus 92 dip and is 87 dip wide,
// leaving 5 dip.
_opanel.AddView((View)(_lbltekst.getObject()),Common.DipToCurrent((int) (5)),Common.DipToCurrent((int) (5)),_ibreedte-Common.DipToCurrent((int) (100)),_ihoogte-Common.DipToCurrent((int) (10)));
// The button is offered only when an action applies, its date is not yet set, the mode is not "not
// on ride", and both modmain checks allow the package on this ride and from its transport.
if ((_sactie).equals("") == false && _datum<=0 && _mode!=modmain._schermmodetransportstapels1stapelnietopgoederit && modmain._stapelmagoprit(mostCurrent.activityBA,_ostapel) && modmain._stapelmagvantransport(mostCurrent.activityBA,_ostapel)) { 
_cmdactie = new ButtonWrapper();
_cmdactie.Initialize(mostCurrent.activityBA,"cmdActie");
_cmdactie.setText(BA.ObjectToCharSequence(_sactie));
_cmdactie.setTag((Object)(_ostapel));
_opanel.AddView((View)(_cmdactie.getObject()),_ibreedte-Common.DipToCurrent((int) (92)),Common.DipToCurrent((int) (5)),Common.DipToCurrent((int) (87)),Common.DipToCurrent((int) (40)));
 };
// The package is the item's value; the item click opens it.
mostCurrent._customlistview1._add(_opanel,(Object)(_ostapel));
return "";
}
/**
 * A row for a transport of the ride with a losinfo button (frmUploadBestanden).
 */
public static String  _addtransport(int _xtransportid) throws Exception{
ctransport _otransport = null;
int _ibreedte = 0;
int _ihoogte = 0;
B4XViewWrapper _opanel = null;
LabelWrapper _lbltekst = null;
ButtonWrapper _cmdlosinfo = null;
_otransport = new ctransport();
_otransport._initialize(processBA);
// Looked up by shown ride and transport id. When the transport is not found locally, no row is
// added.
_otransport._retrievetransportlokaal((int) (_mgetoondritnr),_xtransportid);
if (_otransport._id<=0) { 
return "";
 };
_ibreedte = mostCurrent._customlistview1._asview().getWidth();
_ihoogte = Common.DipToCurrent((int) (50));
_opanel = B4XViewWrapper.XUI.CreatePanel(processBA,"");
_opanel.SetLayoutAnimated((int) (0),(int) (0),(int) (0),_ibreedte,_ihoogte);
_opanel.setColor(Colors.White);
_lbltekst = new LabelWrapper();
_lbltekst.Initialize(mostCurrent.activityBA,"");
_lbltekst.setText(BA.ObjectToCharSequence(_otransport._object._getpropwaarde("ordernr")+"-"+_otransport._object._getpropwaarde("ordervolgnr")+" "+_otransport._object._getpropwaarde("naam")+", "+_otransport._object._getpropwaarde("plaats")));
_lbltekst.setTextColor(Colors.Black);
_lbltekst.setTextSize((float) (moduisupport._textsizelabelc));
_opanel.AddView((View)(_lbltekst.getObject()),Common.DipToCurrent((int) (5)),Common.DipToCurrent((int) (5)),_ibreedte-Common.DipToCurrent((int) (100)),_ihoogte-Common.DipToCurrent((int) (10)));
_cmdlosinfo = new ButtonWrapper();
_cmdlosinfo.Initialize(mostCurrent.activityBA,"cmdLosinfo");
_cmdlosinfo.setText(BA.ObjectToCharSequence("losinfo"));
// The transport is both the button tag for losinfo and the item value; the item click ignores
// values that are not packages.
_cmdlosinfo.setTag((Object)(_otransport));
_opanel.AddView((View)(_cmdlosinfo.getObject()),_ibreedte-Common.DipToCurrent((int) (92)),Common.DipToCurrent((int) (5)),Common.DipToCurrent((int) (87)),Common.DipToCurrent((int) (40)));
mostCurrent._customlistview1._add(_opanel,(Object)(_otransport));
return "";
}
/**
 * Opens Losinfo sturen for the transport, with the other transports of its order known locally.
 */
public static String  _cmdlosinfo_click() throws Exception{
ButtonWrapper _obutton = null;
ctransport _otransport = null;
List _overig = null;
csql _osql = null;
cobject _oobject = null;
_obutton = (ButtonWrapper) AbsObjectWrapper.ConvertToWrapper(new ButtonWrapper(), (Button) Common.Sender(mostCurrent.activityBA));
_otransport = (ctransport) (_obutton.getTag());
_overig = new List();
_overig.Initialize();
_osql = new csql();
_osql._initialize(processBA);
// Reads every other local transport and keeps those whose ordernr string equals this transport's
// ordernr.
_osql._executesqlselect2("select JSON from transporten where Id<>?",new String[]{BA.NumberToString(_otransport._id)});
while (Common.Not(_osql._eof())) {
_oobject = new cobject();
_oobject._initialize(processBA,"transport");
_oobject._retrievefromjson(_osql._getveld("JSON")._waarde);
if ((_oobject._getpropwaarde("ordernr")).equals(_otransport._object._getpropwaarde("ordernr"))) { 
_overig.Add((Object)(_oobject));
 };
_osql._movenext();
 }
;
_osql._close();
// The target screen's static parameters are filled before it starts, with _parametersfilled set as
// well.
frmuploadbestanden._parametersfilled = Common.True;
frmuploadbestanden._transportid = (int) (_otransport._id);
frmuploadbestanden._ritnr = _otransport._ritnr;
frmuploadbestanden._typelevering = _otransport._typelevering;
frmuploadbestanden._caption = "Losinfo "+_otransport._object._getpropwaarde("naam");
frmuploadbestanden._transportenzelfdeorder = _overig;
Common.StartActivity(processBA,(Object)(frmuploadbestanden.getObject()));
return "";
}
public static String  _statustekst(cstapel _ostapel) throws Exception{
String _s = "";
// Set dates are joined with ", ". Example: loaded and unloaded give "geladen <date>, gelost
// <date>"; with no date set the text is "nog niet geladen".
if (_ostapel._laaddatum>0) { 
_s = "geladen "+moddate._formatdatummettijd(mostCurrent.activityBA,_ostapel._laaddatum);
 };
if (_ostapel._losdatum>0) { 
_s = _s+(_s.equals("") ? "" : ", ")+"gelost "+moddate._formatdatummettijd(mostCurrent.activityBA,_ostapel._losdatum);
 };
if (_ostapel._internverplaatsdatum>0) { 
_s = _s+(_s.equals("") ? "" : ", ")+"verplaatst "+moddate._formatdatummettijd(mostCurrent.activityBA,_ostapel._internverplaatsdatum);
 };
if ((_s).equals("")) { 
_s = "nog niet geladen";
 };
return _s;
}
public static void  _cmdactie_click() throws Exception{
ResumableSub_cmdActie_Click rsub = new ResumableSub_cmdActie_Click(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_cmdActie_Click extends BA.ResumableSub {
public ResumableSub_cmdActie_Click(frmtoonstapels parent) {
this.parent = parent;
}
frmtoonstapels parent;
ButtonWrapper _obutton = null;
cstapel _ostapel = null;
cstapel _oscan = null;
boolean _bready = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = -1;
_obutton = (ButtonWrapper) AbsObjectWrapper.ConvertToWrapper(new ButtonWrapper(), (Button) Common.Sender(mostCurrent.activityBA));
_ostapel = (cstapel) (_obutton.getTag());
// Hiding the button stops a second press while the scan is saved.
_obutton.setVisible(Common.False);
// registered the way a scan of the package is: date, local row, server or offline queue
_oscan = new cstapel();
_oscan._initialize(processBA);
// a local package by its id (a numeric code is looked up locally as id), else by its barcode on the server
Common.WaitFor("complete", processBA, this, _oscan._scansavebarcode((_mvanserver ? _ostapel._barcode : BA.NumberToString(_ostapel._id)),"frmToonStapels"));
this.state = 1;
return;
case 1:
this.state = -1;
_bready = (Boolean) result[0];
// The resume request is left for frmzoekritten; this list is reloaded directly below.
frmzoekritten._actie = modmain._resumeactieverversregelc;
// Reloading rebuilds the rows, so a package whose action date is now set gets no button.
Common.WaitFor("complete", processBA, this, _zoeken(Common.False));
this.state = 2;
return;
case 2:
this.state = -1;
if (Common.Not(_bready)) { 
// The error is shown after the reload, which ends by clearing the status.
mostCurrent._usrbuttons._showerror("Pakket kon niet worden gemeld");
 };
break;
            }
        }
    }
}
public static void  _customlistview1_itemclick(int _index,Object _value) throws Exception{
ResumableSub_CustomListView1_ItemClick rsub = new ResumableSub_CustomListView1_ItemClick(null,_index,_value);
rsub.resume(processBA, null);
}
/**
 * Opens the package in frmTransportStapel with its transport, both handed over as objects.
 */
public static class ResumableSub_CustomListView1_ItemClick extends BA.ResumableSub {
public ResumableSub_CustomListView1_ItemClick(frmtoonstapels parent,int _index,Object _value) {
this.parent = parent;
this._index = _index;
this._value = _value;
}
frmtoonstapels parent;
int _index;
Object _value;
cstapel _ostapel = null;
ctransport _otransport = null;
boolean _bready = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
// State 2 is the default, so a package whose transport is found locally opens without waiting.
this.state = 2;
// Transport rows carry a transport as their value and are ignored.
if (Common.Not(_value instanceof cstapel)) { 
return;
 };
_ostapel = (cstapel) (_value);
_otransport = new ctransport();
_otransport._initialize(processBA);
if (_ostapel._ritnr>0) { 
_otransport._retrievetransportlokaal(_ostapel._ritnr,_ostapel._transportid);
 };
// The server is asked only when the transport is not found locally, the package has a transport
// and _onlineoflangerdanxminutenoffline holds.
if (_otransport._id<=0 && _ostapel._transportid>0 && modsupport._gapp._onlineoflangerdanxminutenoffline()) { 
Common.WaitFor("complete", processBA, this, _otransport._getbyidfromserver(_ostapel._transportid));
this.state = 1;
return;
 };
break;
case 1:
this.state = 2;
_bready = (Boolean) result[0];
break;

case 2:
this.state = -1;
// unset local dates are lnullc; Pakket info reads every date but "0" as set
if (_ostapel._laaddatum<0) { 
_ostapel._laaddatum = modsupport._dnullc;};
if (_ostapel._losdatum<0) { 
_ostapel._losdatum = modsupport._dnullc;};
frmtransportstapel._transport = _otransport._getasobject();
frmtransportstapel._stapel = _ostapel._getasobject();
// _getasobject leaves out the transport, which the unload check (StapelMagVanTransport) reads
frmtransportstapel._stapel._addprop("transportid",BA.NumberToString(_ostapel._transportid));
frmtransportstapel._stapelid = _ostapel._id;
// Only the "not on selected ride" mode is passed on; any other mode opens the package in the
// default mode.
frmtransportstapel._mode = (_mode==modmain._schermmodetransportstapels1stapelnietopgoederit ? _mode : modmain._schermmodetransportstapelsdefault);
frmtransportstapel._parametersfilled = Common.True;
Common.StartActivity(processBA,(Object)(frmtransportstapel.getObject()));
break;
            }
        }
    }
}
public static void  _executeitem(String _itemid) throws Exception{
ResumableSub_ExecuteItem rsub = new ResumableSub_ExecuteItem(null,_itemid);
rsub.resume(processBA, null);
}
/**
 * Sluiten closes the screen or switches to the ride list and searches (state 1). Barcode starts
 * the scan screen. Ververs searches with sync (state 2). Rit info opens the shown ride. An id that
 * matches none of these does nothing. States 1 and 2 both end in state 3.
 */
public static class ResumableSub_ExecuteItem extends BA.ResumableSub {
public ResumableSub_ExecuteItem(frmtoonstapels parent,String _itemid) {
this.parent = parent;
this._itemid = _itemid;
}
frmtoonstapels parent;
String _itemid;
boolean _bready = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = -1;
switch (BA.switchObjectToInt(_itemid,"sluiten","barcode","ververs","rit info")) {
case 0: {
// after a scan from this list, Sluiten goes back to the list of the ride
if (_geenfinishactivitybijsluiten && _eenstapel()) { 
_geenfinishactivitybijsluiten = Common.False;
// Example: package 77 of ride 815 was shown after a scan. Sluiten sets mode "alle", package 0 and
// ride 815, so the search shows ride 815.
_mode = modmain._schermmodezoektransportstapelsalle;
_stapelid = 0L;
_ritnr = _mgetoondritnr;
this.state = 1;
 }else {
_geenfinishactivitybijsluiten = Common.False;
mostCurrent._activity.Finish();
 };
break; }
case 1: {
modsupport._gapp._lastactivity = "frmBarcode";
frmbarcode._mode = modmain._schermmodebarcodeladenlossenc;
Common.StartActivity(processBA,(Object)(frmbarcode.getObject()));
break; }
case 2: {
this.state = 2;
break; }
case 3: {
frmritinfo._ritnr = _mgetoondritnr;
frmritinfo._mode = modmain._schermmoderitinfolossenc;
Common.StartActivity(processBA,(Object)(frmritinfo.getObject()));
break; }
}
break;

case 1:
this.state = 3;
Common.WaitFor("complete", processBA, this, _zoeken(Common.False));
return;
case 2:
this.state = 3;
Common.WaitFor("complete", processBA, this, _zoeken(Common.True));
return;
case 3:
this.state = -1;
_bready = (Boolean) result[0];
break;
            }
        }
    }
}
/**
 * Called by cstapel.ScanSaveBarCode (CallSubDelayed3) while a scan is processed.
 */
public static String  _showstatus(String _xtekst,boolean _xerror) throws Exception{
// Messages arriving while no instance is current are dropped.
if (mostCurrent==null) { 
return "";
 };
if (_xerror) { 
mostCurrent._usrbuttons._showerror(_xtekst);
 }else {
mostCurrent._usrbuttons._showstatus(_xtekst);
 };
return "";
}
public static String  _usrbuttons_click() throws Exception{
// The selected id is the id given to _addbutton in _initialisecontrols.
_executeitem(mostCurrent._usrbuttons._selectedid());
return "";
}
public static void  _complete(boolean _bready) throws Exception{
}
}
