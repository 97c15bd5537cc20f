/*
 * Hosts the trip search screen. The Android lifecycle methods create a process-wide BA on the
 * first create and, once the root layout has a nonzero width, a per-instance BA; they then raise
 * named events such as activity_create and activity_resume, which the static underscore methods
 * handle. Activity_Create loads the layout, sets up the buttons, combo and checkbox, and runs
 * Zoeken. Zoeken reads trips through modmain._getritten, syncs with the server when the server's
 * latest change date is newer than _rittensyncdatum, and passes each record to AddItem to build a
 * list row. Resume, the buttons, the checkbox, the combo and list clicks rerun Zoeken or act on
 * one row, sharing state through the static fields mostCurrent, _actie, _lastselecteditem and
 * _mbactivitycreateexecuting. Asynchronous steps are ResumableSub state machines that return at
 * each WaitFor or Sleep and continue when resumed with the result.
 */
package jalvovan.hardeman.nl;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;

import b4a.example.dateutils;
import b4a.example3.customlistview;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The UI handlers below are static and reach the live instance only through mostCurrent.
 * B4AActivity lets the framework call addMenuItem on this instance.
 */
public class frmzoekritten extends Activity implements B4AActivity {
    /**
     * Set in onCreate and onResume, and cleared in onPause unless dontPause is set. WaitForLayout,
     * afterFirstLayout and ResumeMessage compare against it so that callbacks queued for a
     * replaced instance do nothing.
     */
    public static frmzoekritten mostCurrent;
    /**
     * Reset to false in each onCreate and set by WaitForLayout once the layout has a size, so
     * afterFirstLayout runs once per create.
     */
    static boolean afterFirstLayout;
    /**
     * True until the first activity_create of the process has been raised. It is passed as the
     * firsttime argument and decides whether the SHELL event is raised.
     */
    static boolean isFirst = true;
    private static boolean processGlobalsRun;
    BALayout layout;
    /**
     * Static, so it outlives each instance. It is built only when onCreate finds it null, which is
     * the first create in the process, and every event below is raised through it.
     */
    public static BA processBA;
    /**
     * Created per instance in afterFirstLayout and null before that. onResume relies on this to
     * tell whether the create sequence has finished.
     */
    BA activityBA;
    ActivityWrapper _activity;
    /**
     * Created lazily by addMenuItem. While it is null, onCreateOptionsMenu adds nothing and
     * returns false.
     */
    ArrayList<B4AMenuItem> menuItems;
    /**
     * Both flags are false, so onCreate requests a window without a title and does not set the
     * fullscreen flag.
     */
    public static final boolean fullScreen = false;
    public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing. The next onCreate finishes that
     * instance if it is still alive and is not the new one, so stale instances do not pile up.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves processBA marked as running and
     * keeps mostCurrent set.
     */
    public static boolean dontPause;

    public static B4XViewWrapper.XUI _xui;
    /**
     * Index of the highlighted list row, or -1 for none. SelectItem sets it, and Activity_Resume
     * passes it to RefreshItem.
     */
    public static int _lastselecteditem;
    /**
     * Follow-up request read by Activity_Resume and reset to 0 once it has been handled. This
     * class only ever assigns it 0, so any positive value is written from outside before the
     * screen resumes.
     */
    public static int _actie;
    /**
     * True from the start of Activity_Create until its first Zoeken completes. While it is true,
     * Activity_Resume ends without searching, so the screen is not searched twice at start-up.
     */
    public static boolean _mbactivitycreateexecuting;

    public Common __c = null;
    /**
     * Holds one panel per shown trip, with the trip's cobject stored as the row value. ItemClick,
     * GaNaarRit and RefreshItem read that value back by index.
     */
    public customlistview _customlistview1 = null;
    public ubuttons _usrbuttons = null;
    public utitlebar _usrtitle = null;
    /**
     * Record collection filled by Zoeken. The first search initialises it with "ritten" and "rit",
     * and later searches clear it. Its order can differ from the list rows, because AddItem may
     * skip records.
     */
    public cobjecten _mobjecten = null;
    /**
     * These label, button and checkbox fields are written by AddItem immediately after it loads
     * lvRitItem into a new panel, so they are expected to refer to that newest row's views at that
     * moment.
     */
    public LabelWrapper _lblritnr = null;
    public LabelWrapper _lblchauffeuroms = null;
    public SpinnerWrapper _cmbrittype = null;
    public ButtonWrapper _cmdladen = null;
    public LabelWrapper _lblopmerking = null;
    public LabelWrapper _lblkentekentrailer = null;
    public LabelWrapper _lblgeladen = null;
    public CompoundButtonWrapper.CheckBoxWrapper _chkalle = null;
    /**
     * The module fields from here down are never assigned in this class. The code reaches those
     * modules through their static members instead.
     */
    public dateutils _dateutils = null;
    public main _main = null;
    public frmbarcode _frmbarcode = null;
    public frmcoilinventarisatie _frmcoilinventarisatie = null;
    public frmcoilnieuw _frmcoilnieuw = null;
    public frmcoilontvangst _frmcoilontvangst = null;
    public frmcoiloplijn _frmcoiloplijn = null;
    public frmcoilraadplegensigma _frmcoilraadplegensigma = null;
    public frmcoilverplaatsing _frmcoilverplaatsing = null;
    public frmfileviewer _frmfileviewer = null;
    public frmfotoview _frmfotoview = null;
    public frmhelp _frmhelp = null;
    public frminkoopnummer _frminkoopnummer = null;
    public frminstellingen _frminstellingen = null;
    public frmlogscans _frmlogscans = null;
    public frmmachineverplaatsing _frmmachineverplaatsing = null;
    public frmregistreer _frmregistreer = null;
    public frmritinfo _frmritinfo = null;
    public frmruimte _frmruimte = null;
    public frmscanartikelen _frmscanartikelen = null;
    public frmscanbarcode _frmscanbarcode = null;
    public frmscantekst _frmscantekst = null;
    public frmstapelafmelden _frmstapelafmelden = null;
    public frmtoonstapels _frmtoonstapels = null;
    public frmtransportinfo _frmtransportinfo = null;
    public frmtransportstapel _frmtransportstapel = null;
    public frmuploadbestanden _frmuploadbestanden = null;
    public frmzoekbokken _frmzoekbokken = null;
    public frmzoekcoils _frmzoekcoils = null;
    public frmzoeklocaties _frmzoeklocaties = null;
    public frmzoekorders _frmzoekorders = null;
    public frmzoekstapels _frmzoekstapels = null;
    public modcamera _modcamera = null;
    public modcoil _modcoil = null;
    public moddate _moddate = null;
    public moderrors _moderrors = null;
    public modhardeman _modhardeman = null;
    public modimage _modimage = null;
    public modmain _modmain = null;
    public modnet _modnet = null;
    public modsupport _modsupport = null;
    public moduisupport _moduisupport = null;
    public scanbarcode _scanbarcode = null;
    public signaturecapture _signaturecapture = null;
    public sizetofit _sizetofit = null;
    public starter _starter = null;
    public httputils2service _httputils2service = null;
    public xuiviewsutils _xuiviewsutils = null;

    public frmzoekritten() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        // The first create in the process builds processBA and records the display density for
        // layout scaling. A later create instead finishes a previous instance that is still alive.
        if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "jalvovan.hardeman.nl", "jalvovan.hardeman.nl.frmzoekritten");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
        } else if (previousOne != null) {
            Activity p = previousOne.get();
            if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (frmzoekritten).");
                p.finish();
            }
        }
        // Stays marked as paused until afterFirstLayout raises activity_resume, or until
        // ResumeMessage does so on a later resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        if (!includeTitle) {
            this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        // The shared activity BA reference is cleared here and set again in afterFirstLayout to
        // this instance's BA.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        afterFirstLayout = false;
        // View sizes are not known until Android lays out the view, so WaitForLayout polls for
        // them. The 5 ms post happens only when startFromActivity returns true; otherwise wl is
        // only handed to the starter helper.
        WaitForLayout wl = new WaitForLayout();
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
            BA.handler.postDelayed(wl, 5);
    }

    /**
     * Polls every 5 ms until the root layout reports a width. It then copies the measured height
     * and width into the layout params and runs afterFirstLayout on the current instance. The
     * afterFirstLayout flag stops later runs.
     */
    static class WaitForLayout implements Runnable {
        public void run() {
            if (afterFirstLayout)
                return;
            // After onPause has cleared mostCurrent, polling stops without reposting.
            if (mostCurrent == null)
                return;

            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
            // The measured pixel size is written into the layout params as fixed values before the
            // B4A layout code runs.
            mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
            mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
            afterFirstLayout = true;
            mostCurrent.afterFirstLayout();
        }
    }

    private void afterFirstLayout() {
        // An instance that is no longer current has nothing to initialise, so it returns.
        if (this != mostCurrent)
            return;
        activityBA = new BA(this, layout, processBA, "jalvovan.hardeman.nl", "jalvovan.hardeman.nl.frmzoekritten");

        // A weak reference, so the process BA does not keep a finished activity from being
        // collected.
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
            if (isFirst)
                processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "jalvovan.hardeman.nl.frmzoekritten", processBA, activityBA, _activity, Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals are initialised through main's static initializeProcessGlobals. Then the
        // globals event is raised, which creates fresh view wrappers for this instance before
        // activity_create uses them.
        initializeProcessGlobals();
        initializeGlobals();

        BA.LogInfo("** Activity (frmzoekritten) Create " + (isFirst ? "(first time)" : "") + " **");
        // isFirst is read for the event and cleared afterwards, so only the first create in the
        // process reports true.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        isFirst = false;
        // Checked again after the create event, so activity_resume is raised only if this instance
        // is still current.
        if (this != mostCurrent)
            return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (frmzoekritten) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called through reflection on API 11 and above, so the menu is
        // rebuilt with any items added during create. A failure is only printed.
        if (Build.VERSION.SDK_INT >= 11) {
            try {
                Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void addMenuItem(B4AMenuItem item) {
        if (menuItems == null)
            menuItems = new ArrayList<B4AMenuItem>();
        menuItems.add(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled through reflection, and only when the app
            // defines activity_actionbarhomeclick. Any failure is printed and menu building
            // continues.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                        getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true takes over menu creation completely.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
        if (menuItems == null)
            return false;
        for (B4AMenuItem bmi : menuItems) {
            MenuItem mi = menu.add(bmi.title);
            if (bmi.drawable != null)
                mi.setIcon(bmi.drawable);
            if (Build.VERSION.SDK_INT >= 11) {
                try {
                    // Items flagged addToBar are asked to show as action bar buttons through
                    // reflection. Without API 11 this step is skipped.
                    if (bmi.addToBar) {
                        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The event name is lowercased with BA.cul, and a tap raises "<name>_click" with the
            // item title as sender.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar home button is turned into the activity_actionbarhomeclick event. Other
        // items go to the default handling.
        if (item.getItemId() == android.R.id.home) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        } else
            return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Always returns true so the menu is shown after the prepare hook.
        super.onPrepareOptionsMenu(menu);
        processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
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
        // The window focus event is raised only when the app defines a handler for it.
        if (processBA.subExists("activity_windowfocuschanged"))
            processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }

    private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
        private final String eventName;

        public B4AMenuItemsClickListener(String eventName) {
            this.eventName = eventName;
        }

        public boolean onMenuItemClick(MenuItem item) {
            processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
            return true;
        }
    }

    /**
     * Returns the class used to start or name this screen. For example, PrintRittenlijsten hands
     * it to modnet._initialiseerhttpjob.
     */
    public static Class<?> getObject() {
        return frmzoekritten.class;
    }

    /**
     * Cached after the first key event, so subExists is looked up only once per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
        if (onKeySubExist) {
            // On API 18 and above, the back key is consumed at once and activity_keypress runs
            // later from a posted HandleKeyDelayed. If that handler returns false, the activity
            // finishes there.
            if (keyCode == KeyCodes.KEYCODE_BACK &&
                    Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.kc = keyCode;
                BA.handler.post(hk);
                return true;
            } else {
                // Other keys run the keypress handler synchronously. A false result falls through
                // to super.onKeyDown.
                boolean res = new HandleKeyDelayed().runDirectly(keyCode);
                if (res)
                    return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private class HandleKeyDelayed implements Runnable {
        int kc;

        public void run() {
            runDirectly(kc);
        }

        public boolean runDirectly(int keyCode) {
            Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            // A null or true result from activity_keypress consumes the key. For example, a false
            // result for the back key finishes the activity and still reports the key as handled,
            // while a false result for another key returns false.
            if (res == null || res == true) {
                return true;
            } else if (keyCode == KeyCodes.KEYCODE_BACK) {
                finish();
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
        if (onKeyUpSubExist == null)
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        if (onKeyUpSubExist) {
            Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            // As with key down, a null or true result from activity_keyup consumes the event.
            // Otherwise Android handles it.
            if (res == null || res == true)
                return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stored so that later getIntent calls return the newest intent.
        this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
    }

    @Override
    public void onPause() {
        super.onPause();
        // Before afterFirstLayout has created _activity, or when another instance is current,
        // pausing raises no event.
        if (_activity == null)
            return;
        if (this != mostCurrent)
            return;
        // Open message boxes are dismissed before the pause event.
        Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (frmzoekritten) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (frmzoekritten) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        // Unless dontPause is set, processBA is marked as paused and mostCurrent is cleared.
        // Static handlers and queued ResumeMessage or WaitForLayout runs then skip this instance.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Only an instance that is not finishing is remembered, so the next onCreate can finish
        // it.
        if (!activityBA.activity.isFinishing())
            previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the reference whichever instance it pointed to.
        previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
            // The resume event is deferred through the handler. ResumeMessage then checks that
            // this instance is still current before raising it.
            ResumeMessage rm = new ResumeMessage(mostCurrent);
            BA.handler.post(rm);
        }

        processBA.runHook("onresume", this, null);
    }

    /**
     * Holds its activity weakly, so a queued message does not keep a destroyed activity alive. It
     * does nothing if mostCurrent was cleared or replaced before it ran.
     */
    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;

        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<Activity>(activity);
        }

        public void run() {
            frmzoekritten mc = mostCurrent;
            if (mc == null || mc != activity.get())
                return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (frmzoekritten) Resume **");
            // Checked again after logging, just before activity_resume is raised.
            if (mc != mostCurrent)
                return;
            processBA.raiseEvent(mc._activity, "activity_resume", (Object[]) null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
            Intent data) {
        // processBA receives the full result, including the data intent. The hook receives only
        // the request and result codes.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
    }

    private static void initializeGlobals() {
        processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
            String permissions[], int[] grantResults) {
        // Raises one activity_permissionresult event per permission. A grant result of 0
        // (PackageManager.PERMISSION_GRANTED) maps to true, and any other value maps to false.
        for (int i = 0; i < permissions.length; i++) {
            Object[] o;
            if (grantResults[i] == 0)
                o = new Object[] {permissions[i], true};
            else
                o = new Object[] {permissions[i], false};
            processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, o);
        }
    }

    public static void initializeProcessGlobals() {
        try {
            // main's initializeProcessGlobals is found by reflection. Any failure is rethrown as a
            // RuntimeException, which aborts afterFirstLayout.
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Starts the create sequence. It runs synchronously up to its first WaitFor and continues when
     * the awaited sub raises complete.
     */
    public static void _activity_create(boolean _firsttime) throws Exception {
        ResumableSub_Activity_Create rsub = new ResumableSub_Activity_Create(null, _firsttime);
        rsub.resume(processBA, null);
    }

    public static class ResumableSub_Activity_Create extends BA.ResumableSub {
        public ResumableSub_Activity_Create(frmzoekritten parent, boolean _firsttime) {
            this.parent = parent;
            this._firsttime = _firsttime;
        }

        frmzoekritten parent;
        boolean _firsttime;
        boolean _bready = false;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            // Each case is one step, and state -1 ends the sub. A return after WaitFor leaves
            // state pointing at the step that reads result[0] when the framework resumes the sub.
            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        this.state = -1;
                        // The flag is set before the first wait, so an activity_resume that
                        // arrives during start-up ends without running its own search.
                        modmain._initialiseerglobals(mostCurrent.activityBA);
                        _mbactivitycreateexecuting = true;
                        // Waits for _gappcoil._initialiseerglobals() to raise complete. State 1
                        // then reads its Boolean result.
                        Common.WaitFor("complete", processBA, this, modmain._gappcoil._initialiseerglobals());
                        this.state = 1;
                        return;

                    case 1:
                        this.state = -1;
                        _bready = (Boolean) result[0];
                        // The activity is sized and frmZoekRitten is loaded before
                        // _initialisecontrols, because that method writes to the views the layout
                        // binds.
                        moduisupport._sizeactivity(mostCurrent.activityBA, mostCurrent._activity);
                        mostCurrent._activity.LoadLayout("frmZoekRitten", mostCurrent.activityBA);
                        _initialisecontrols();
                        // The first search. State 2 receives its result and lowers the create
                        // flag.
                        Common.WaitFor("complete", processBA, this, _zoeken());
                        this.state = 2;
                        return;

                    case 2:
                        this.state = -1;
                        _bready = (Boolean) result[0];
                        // Resume may act again only once the first search is done
                        _mbactivitycreateexecuting = false;
                        break;

                    default:
                        break;
                }
            }
        }
    }

    /**
     * Nothing is done on pause; the empty string is the handler's return value.
     */
    public static String _activity_pause(boolean _userclosed) throws Exception {
        return "";
    }

    /**
     * Runs on each resume. The state machine below decides between a new search, refreshing one
     * row, or nothing.
     */
    public static void _activity_resume() throws Exception {
        ResumableSub_Activity_Resume rsub = new ResumableSub_Activity_Resume(null);
        rsub.resume(processBA, null);
    }

    public static class ResumableSub_Activity_Resume extends BA.ResumableSub {
        public ResumableSub_Activity_Resume(frmzoekritten parent) {
            this.parent = parent;
        }

        frmzoekritten parent;
        boolean _bready = false;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        this.state = 1;
                        // Records this screen's name in modsupport._gapp._lastactivity.
                        modsupport._gapp._lastactivity = "frmZoekRitten";
                        break;

                    case 1:
                        this.state = 6;
                        // While Activity_Create is running, state 3 stores 6 and returns without
                        // awaiting anything. The sub therefore ends there, and _actie stays
                        // unchanged until a later resume.
                        if (_mbactivitycreateexecuting) {
                            this.state = 3;
                        }
                        break;

                    case 3:
                        this.state = 6;
                        return;

                    case 6:
                        this.state = 7;
                        break;

                    case 7:
                        this.state = 16;
                        // A positive _actie picks a follow-up. A value equal to
                        // _resumeactiezoekenc reruns Zoeken, and a value equal to
                        // _resumeactieverversregelc refreshes the row at _lastselecteditem. Any
                        // other positive value does nothing, but all three cases reset _actie to 0
                        // in state 15.
                        if (_actie > 0) {
                            this.state = 9;
                        }
                        break;

                    case 9:
                        this.state = 10;
                        break;

                    case 10:
                        this.state = 15;
                        if (_actie == modmain._resumeactiezoekenc) {
                            this.state = 12;
                        } else if (_actie == modmain._resumeactieverversregelc) {
                            this.state = 14;
                        }
                        break;

                    // Zoeken is awaited, and state 17 then leads to the reset in state 15.
                    case 12:
                        this.state = 15;
                        Common.WaitFor("complete", processBA, this, _zoeken());
                        this.state = 17;
                        return;

                    case 14:
                        this.state = 15;
                        // RefreshItem ignores -1 and out-of-range indexes, so resuming with no
                        // selected row is harmless.
                        _refreshitem(_lastselecteditem);
                        break;

                    case 15:
                        this.state = 16;
                        _actie = 0;
                        break;

                    case 16:
                        this.state = -1;
                        break;

                    case 17:
                        this.state = 15;
                        _bready = (Boolean) result[0];
                        break;

                    default:
                        break;
                }
            }
        }
    }

    public static String _additem(cobject _oobject) throws Exception {
        try {
            // Without "all", only the trips of the configured driver are shown
            if (Common.Not(mostCurrent._chkalle.getChecked())) {
                // An empty driver setting disables the filter. Otherwise a record whose
                // chauffeuroms differs from the setting produces no row; for example, with the
                // setting "A", a record with chauffeuroms "B" is skipped.
                if (!modsupport._gapp._getinstelling(modmain._instellingchauffeurnaamc).equals("")
                        && !modsupport._gapp._getinstelling(modmain._instellingchauffeurnaamc).equals(_oobject._getpropwaarde("chauffeuroms"))) {
                    return "";
                }
            }
            // The row panel takes the current width of the list view.
            int _idrawwidth = mostCurrent._customlistview1._asview().getWidth();
            String _sopmerking;
            // When _gappcoil._laden() is true, the remark shown is the LaadOpmerking property;
            // otherwise it is Opmerking.
            if (modmain._gappcoil._laden()) {
                _sopmerking = _oobject._getpropwaarde("LaadOpmerking");
            } else {
                _sopmerking = _oobject._getpropwaarde("Opmerking");
            }
            // The starting height is 36 dip, or 71 dip when there is a remark. When there is a
            // remark, it is replaced below by 36 dip plus the fitted label height.
            int _iheight = _sopmerking.equals("") ? Common.DipToCurrent(36) : Common.DipToCurrent(36) + Common.DipToCurrent(35);
            B4XViewWrapper _opanel = B4XViewWrapper.XUI.CreatePanel(processBA, "");
            _opanel.SetLayoutAnimated(0, 0, 0, _idrawwidth, _iheight);
            // Loading lvRitItem into the new panel is what the following label and button field
            // writes act on.
            _opanel.LoadLayout("lvRitItem", mostCurrent.activityBA);
            _opanel.setColor(moduisupport._kleurdisabledc);
            mostCurrent._lblritnr.setText(BA.ObjectToCharSequence(_oobject._getpropwaarde("ritnr")));
            mostCurrent._lblchauffeuroms.setText(BA.ObjectToCharSequence(_oobject._getpropwaarde("chauffeuroms")));
            mostCurrent._lblkentekentrailer.setText(BA.ObjectToCharSequence(_oobject._getpropwaarde("KentekenTrailer")));
            mostCurrent._lblopmerking.setText(BA.ObjectToCharSequence(_sopmerking));

            // Without a remark, the label is hidden and the panel keeps its 36 dip height.
            if (_sopmerking.equals("")) {
                mostCurrent._lblopmerking.setVisible(false);
            } else {
                // The remark label is fitted to its width, and the panel is resized to 36 dip plus
                // the label height. For example, a label fitted to 40 dip gives a 76 dip panel.
                sizetofit._sizetofitwidth(mostCurrent.activityBA, mostCurrent._lblopmerking, mostCurrent._lblopmerking.getWidth());
                _opanel.setHeight(Common.DipToCurrent(36) + mostCurrent._lblopmerking.getHeight());
            }
            // An empty laaddatum or losdatum property marks a trip that has no load date or no
            // unload date.
            boolean _bzonderlaaddatum = _oobject._getpropwaarde("laaddatum").equals("");
            boolean _bbevatlaaddatum = !_bzonderlaaddatum;
            boolean _bzonderlosdatum = _oobject._getpropwaarde("losdatum").equals("");

            // The tag lets RefreshItem find this label again
            mostCurrent._lblgeladen.setTag("lblgeladen");

            // In laden mode, the button replaces the status label and reads "info" when a load
            // date exists or "laad" when it does not. The record is stored as its tag so
            // cmdLaden_Click can read it back from the sender.
            if (modmain._gappcoil._laden()) {
                mostCurrent._lblgeladen.setVisible(false);
                mostCurrent._cmdladen.setVisible(true);
                if (!_bzonderlaaddatum) {
                    mostCurrent._cmdladen.setText(BA.ObjectToCharSequence("info"));
                } else {
                    mostCurrent._cmdladen.setText(BA.ObjectToCharSequence("laad"));
                }
                mostCurrent._cmdladen.setTop(-Common.DipToCurrent(2));
                mostCurrent._cmdladen.setTag(_oobject);
            } else if (modmain._gappcoil._lossen()) {
                if (!_bzonderlosdatum) {
                    mostCurrent._lblgeladen.setText(BA.ObjectToCharSequence("gelost"));
                } else {
                    String _sritype = _oobject._getpropwaarde("rittypeoms");
                    if (_sritype.equals("")) {
                        mostCurrent._lblgeladen.setText(BA.ObjectToCharSequence(""));
                    } else {
                        mostCurrent._lblgeladen.setText(BA.ObjectToCharSequence(_sritype.substring(0, 3)));
                    }
                    if (!_bzonderlaaddatum) {
                        mostCurrent._lblritnr.setTextColor(Colors.RGB(0, 110, 0));
                    } else {
                        mostCurrent._lblritnr.setTextColor(Colors.RGB(196, 0, 0));
                    }
                }
                mostCurrent._lblgeladen.setVisible(true);
                mostCurrent._cmdladen.setVisible(false);
            }

            // The row is skipped only in laden mode with "all" unchecked and a load date present.
            // For example, laden with a load date and the box unchecked adds nothing, while the
            // same record with the box checked is added.
            if (!modmain._gappcoil._laden() || mostCurrent._chkalle.getChecked() || Common.Not(_bbevatlaaddatum)) {
                if (Common.Not(modsupport._isniets(mostCurrent.activityBA, _opanel.getObject()))) {
                    // The record itself becomes the row value that ItemClick and GaNaarRit read
                    // back.
                    mostCurrent._customlistview1._add(_opanel, _oobject);
                }
            }
        } catch (Exception e) {
            // An exception from any step is recorded, and passed to _handleerror with
            // _notdisplayerrorc. The method still returns an empty string, and the record gets no
            // row.
            processBA.setLastException(e);
            moderrors._handleerror(mostCurrent.activityBA, "frmZoekRitten-AddItem: " + Common.LastException(mostCurrent.activityBA).getMessage(), moderrors._notdisplayerrorc);
        }
        return "";
    }

    /**
     * Toggling the checkbox updates the title first, because RefreshTitle reads the checkbox, and
     * then reruns the search.
     */
    public static void _chkalle_checkedchange(boolean _checked) throws Exception {
        ResumableSub_chkalle_CheckedChange rsub = new ResumableSub_chkalle_CheckedChange(null, _checked);
        rsub.resume(processBA, null);
    }

    public static class ResumableSub_chkalle_CheckedChange extends BA.ResumableSub {
        public ResumableSub_chkalle_CheckedChange(frmzoekritten parent, boolean _checked) {
            this.parent = parent;
            this._checked = _checked;
        }

        frmzoekritten parent;
        boolean _checked;
        boolean _bready = false;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        this.state = -1;
                        _refreshtitle();
                        Common.WaitFor("complete", processBA, this, _zoeken());
                        this.state = 1;
                        return;

                    case 1:
                        this.state = -1;
                        _bready = (Boolean) result[0];
                        break;

                    default:
                        break;
                }
            }
        }
    }

    public static void _cmbrittype_itemclick(int _position, Object _value) throws Exception {
        ResumableSub_cmbRitType_ItemClick rsub = new ResumableSub_cmbRitType_ItemClick(null, _position, _value);
        rsub.resume(processBA, null);
    }

    public static class ResumableSub_cmbRitType_ItemClick extends BA.ResumableSub {
        public ResumableSub_cmbRitType_ItemClick(frmzoekritten parent, int _position, Object _value) {
            this.parent = parent;
            this._position = _position;
            this._value = _value;
        }

        frmzoekritten parent;
        int _position;
        Object _value;
        boolean _bready = false;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        this.state = -1;
                        // The selected key is parsed as a double and truncated to an int, so a key
                        // of "5" gives 5. It is saved as the current trip type setting before the
                        // search reruns.
                        modmain._gappcoil._currentrittype = (int) Double.parseDouble(moduisupport._getselectedkeyfromcombo(mostCurrent.activityBA, mostCurrent._cmbrittype));
                        modsupport._gapp._saveinstelling(modmain._instellingcurrentrittypec);
                        Common.WaitFor("complete", processBA, this, _zoeken());
                        this.state = 1;
                        return;

                    case 1:
                        this.state = -1;
                        _bready = (Boolean) result[0];
                        break;

                    default:
                        break;
                }
            }
        }
    }

    /**
     * Delegates to ExecuteItem with the "andere dag" id.
     */
    public static String _cmddag_click() throws Exception {
        _executeitem("andere dag");
        return "";
    }

    public static void _cmdladen_click() throws Exception {
        ResumableSub_cmdLaden_Click rsub = new ResumableSub_cmdLaden_Click(null);
        rsub.resume(processBA, null);
    }

    public static class ResumableSub_cmdLaden_Click extends BA.ResumableSub {
        public ResumableSub_cmdLaden_Click(frmzoekritten parent) {
            this.parent = parent;
        }

        frmzoekritten parent;
        ButtonWrapper _obut = null;
        cobject _oobj = null;
        boolean _bnognietgeladenstapels = false;
        crit _orit = null;
        boolean _bnognietgeladen = false;
        boolean _bready = false;
        cscanactie _oscan = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                // The trip comes from the tag of the pressed button. In laden mode, stacks not yet
                // loaded are looked up on the server or locally. If some exist, frmtoonstapels is
                // opened for them; otherwise the trip is saved as loaded, and then queued offline
                // or shown in frmritinfo online. Outside laden mode, only the search reruns.
                try {
                    switch (state) {
                        case -1:
                            return;

                        case 0:
                            this.state = 1;
                            _obut = new ButtonWrapper();
                            _oobj = new cobject();
                            _bnognietgeladenstapels = false;
                            break;

                        case 1:
                            // State 35 is overwritten at once. Setting catchState to 34 sends
                            // exceptions from step 3 onward to the error step instead of
                            // rethrowing them.
                            this.state = 35;
                            this.catchState = 34;
                            this.state = 3;
                            break;

                        case 3:
                            this.state = 4;
                            this.catchState = 34;
                            // Sender is the pressed button, and its tag is the record that AddItem
                            // stored. ritnr is parsed as a double and then truncated, so "1234"
                            // becomes 1234.
                            _obut = (ButtonWrapper) AbsObjectWrapper.ConvertToWrapper(new ButtonWrapper(), (Button) Common.Sender(mostCurrent.activityBA));
                            _oobj = (cobject) _obut.getTag();
                            _orit = new crit();
                            _orit._initialize(processBA);
                            _orit._ritnr = (long) Double.parseDouble(_oobj._getpropwaarde("ritnr"));
                            _orit._mutatiedatum = moddate._getservertimenow(mostCurrent.activityBA);
                            // Setting the current trip number here lets GaNaarRit jump back to
                            // this trip after a later search. The local-save path clears it again.
                            modmain._gappcoil._setcurrentritnr((int) Double.parseDouble(_oobj._getpropwaarde("ritnr")));
                            break;

                        case 4:
                            // Outside laden mode, no loading is done, and state 32 only reruns
                            // Zoeken.
                            this.state = 32;
                            if (modmain._gappcoil._laden()) {
                                this.state = 6;
                            }
                            break;

                        case 6:
                            this.state = 7;
                            _orit._laaddatum = moddate._getservertimenow(mostCurrent.activityBA);
                            break;

                        case 7:
                            // When _onlineoflangerdanxminutenoffline() is true, the server is
                            // asked about stacks not yet loaded. Otherwise state 19 checks the
                            // local data.
                            if (modsupport._gapp._onlineoflangerdanxminutenoffline()) {
                                this.state = 9;
                            } else {
                                this.state = 19;
                            }
                            break;

                        case 9:
                            this.state = 10;
                            Common.WaitFor("complete", processBA, this, _orit._bevatnognietgeladenstapelsfromserver());
                            this.state = 36;
                            return;

                        case 36:
                            this.state = 10;
                            // The server answer goes into both flags. _bnognietgeladenstapels
                            // decides the branch at state 20.
                            _bnognietgeladenstapels = _bnognietgeladen = (Boolean) result[0];
                            break;

                        case 10:
                            this.state = 17;
                            // The trip is saved to the server only when the server reports no
                            // stacks left to load. States 13 to 17 lead to state 20 whatever
                            // _bready holds.
                            if (Common.Not(_bnognietgeladen)) {
                                this.state = 12;
                            }
                            break;

                        case 12:
                            this.state = 13;
                            Common.WaitFor("complete", processBA, this, _orit._savegeladentoserver(true));
                            this.state = 37;
                            return;

                        case 37:
                            this.state = 13;
                            _bready = (Boolean) result[0];
                            break;

                        case 13:
                            this.state = 16;
                            if (_bready) {
                                this.state = 15;
                            }
                            break;

                        case 15:
                            this.state = 16;
                            break;

                        case 16:
                            this.state = 17;
                            break;

                        case 17:
                            this.state = 20;
                            break;

                        case 19:
                            this.state = 20;
                            _bnognietgeladenstapels = _orit._bevatnognietgeladenstapelsfromlokaal();
                            break;

                        case 20:
                            if (_bnognietgeladenstapels) {
                                this.state = 22;
                            } else {
                                this.state = 24;
                            }
                            break;

                        case 22:
                            // Stacks still to load: show them instead of marking the trip loaded
                            this.state = 31;
                            // The target screen reads these static fields on start. The return
                            // below awaits nothing, so this sub ends here without rerunning
                            // Zoeken.
                            frmtoonstapels._stapelid = 0L;
                            frmtoonstapels._ritnr = (long) Double.parseDouble(_oobj._getpropwaarde("ritnr"));
                            frmtoonstapels._mode = modmain._schermmodezoektransportstapelsnietgeladen;
                            Common.StartActivity(processBA, frmtoonstapels.getObject());
                            return;

                        case 24:
                            this.state = 25;
                            // The trip is marked as loaded locally, and the current trip number is
                            // cleared.
                            _orit._savegeladentolokaal(true);
                            modmain._gappcoil._setcurrentritnr(0);
                            break;

                        case 25:
                            // The offline branch reaches state 32 and reruns the search. The
                            // online branch starts frmritinfo and ends the sub there, because it
                            // returns without awaiting anything.
                            if (modsupport._gapp._offline()) {
                                this.state = 27;
                            } else {
                                this.state = 29;
                            }
                            break;

                        case 27:
                            // Offline: queue the action to be sent later
                            this.state = 30;
                            _oscan = new cscanactie();
                            _oscan._initialize(processBA);
                            _oscan._soortactie = modmain._soortactiezetritgeladenc;
                            // The queued action carries the trip number as its text value.
                            _oscan._waardeactie = _oobj._getpropwaarde("ritnr");
                            _oscan._save();
                            break;

                        case 29:
                            this.state = 30;
                            // Opens the trip info screen for this trip in the loading mode set
                            // through _schermmoderitinfoladenc.
                            frmritinfo._ritnr = (long) Double.parseDouble(_oobj._getprop("ritnr")._waarde);
                            frmritinfo._mode = modmain._schermmoderitinfoladenc;
                            Common.StartActivity(processBA, frmritinfo.getObject());
                            return;

                        case 30:
                            this.state = 31;
                            break;

                        case 31:
                            this.state = 32;
                            break;

                        case 32:
                            this.state = 35;
                            Common.WaitFor("complete", processBA, this, _zoeken());
                            this.state = 38;
                            return;

                        case 38:
                            this.state = 35;
                            _bready = (Boolean) result[0];
                            break;

                        case 34:
                            this.state = 35;
                            this.catchState = 0;
                            // Exceptions from any step end up here. They are logged without being
                            // displayed, and the sub ends without searching.
                            moderrors._handleerror(mostCurrent.activityBA, "frmZoekRitten-cmdLaden_Click: " + Common.LastException(mostCurrent.activityBA).getMessage(), moderrors._notdisplayerrorc);
                            break;

                        case 35:
                            this.state = -1;
                            this.catchState = 0;
                            break;

                        default:
                            break;
                    }
                } catch (Exception e) {
                    // While catchState is 0, exceptions propagate. Otherwise the sub jumps to
                    // catchState and records the exception so that LastException in the error step
                    // reads it.
                    if (this.catchState == 0)
                        throw e;
                    this.state = this.catchState;
                    processBA.setLastException(e);
                }
            }
        }
    }

    public static void _customlistview1_itemclick(int _index, Object _value) throws Exception {
        ResumableSub_CustomListView1_ItemClick rsub = new ResumableSub_CustomListView1_ItemClick(null, _index, _value);
        rsub.resume(processBA, null);
    }

    public static class ResumableSub_CustomListView1_ItemClick extends BA.ResumableSub {
        public ResumableSub_CustomListView1_ItemClick(frmzoekritten parent, int _index, Object _value) {
            this.parent = parent;
            this._index = _index;
            this._value = _value;
        }

        frmzoekritten parent;
        int _index;
        Object _value;
        cobject _oobject = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        this.state = 1;
                        _oobject = new cobject();
                        // The row value stored by AddItem gives the trip, which is passed to
                        // frmtoonstapels in the mode that shows all stacks.
                        _oobject = (cobject) mostCurrent._customlistview1._getvalue(_index);
                        frmtoonstapels._mode = modmain._schermmodezoektransportstapelsalle;
                        frmtoonstapels._stapelid = 0L;
                        frmtoonstapels._ritnr = (long) Double.parseDouble(_oobject._getpropwaarde("ritnr"));
                        modmain._gappcoil._setcurrentritnr((int) frmtoonstapels._ritnr);
                        break;

                    case 1:
                        // An empty combo key stores trip type 0. Otherwise the key is parsed as in
                        // the combo handler.
                        if (moduisupport._getselectedkeyfromcombo(mostCurrent.activityBA, mostCurrent._cmbrittype).equals("")) {
                            this.state = 3;
                        } else {
                            this.state = 5;
                        }
                        break;

                    case 3:
                        this.state = 6;
                        modmain._gappcoil._currentrittype = 0;
                        break;

                    case 5:
                        this.state = 6;
                        modmain._gappcoil._currentrittype = (int) Double.parseDouble(moduisupport._getselectedkeyfromcombo(mostCurrent.activityBA, mostCurrent._cmbrittype));
                        break;

                    case 6:
                        this.state = -1;
                        // The current trip setting is saved and the row is highlighted. The 250 ms
                        // sleep leaves the highlight on screen before frmtoonstapels starts in
                        // state 7.
                        modsupport._gapp._saveinstelling(modmain._instellingcurrentritnrc);
                        _selectitem(_index);
                        Common.Sleep(mostCurrent.activityBA, this, 250);
                        this.state = 7;
                        return;

                    case 7:
                        this.state = -1;
                        Common.StartActivity(processBA, frmtoonstapels.getObject());
                        break;

                    default:
                        break;
                }
            }
        }
    }

    public static void _executeitem(String _xid) throws Exception {
        ResumableSub_ExecuteItem rsub = new ResumableSub_ExecuteItem(null, _xid);
        rsub.resume(processBA, null);
    }

    public static class ResumableSub_ExecuteItem extends BA.ResumableSub {
        public ResumableSub_ExecuteItem(frmzoekritten parent, String _xid) {
            this.parent = parent;
            this._xid = _xid;
        }

        frmzoekritten parent;
        String _xid;
        String _sritnrs = "";
        cobject _oobject = null;
        boolean _bcomplete = false;
        boolean _bready = false;
        cservice _oserv = null;
        BA.IterableList group4;
        int index4;
        int groupLen4;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        this.state = 1;
                        break;

                    case 1:
                        this.state = 37;
                        // switchObjectToInt gives the position of _xid among the four ids. An id
                        // that matches none leaves state 37, which ends the sub.
                        switch (BA.switchObjectToInt(_xid, "print lijst", "andere dag", "ververs", "sluiten")) {
                            case 0:
                                this.state = 3;
                                break;
                            case 1:
                                this.state = 13;
                                break;
                            case 2:
                                this.state = 15;
                                break;
                            case 3:
                                this.state = 36;
                                break;
                        }
                        break;

                    case 3:
                        this.state = 4;
                        // Builds a comma-separated list of every trip number in _mobjecten,
                        // including records that AddItem filtered out. For example, trips 101 and
                        // 102 give "101,102".
                        _sritnrs = "";
                        break;

                    case 4:
                        this.state = 11;
                        group4 = mostCurrent._mobjecten._objecten;
                        index4 = 0;
                        groupLen4 = group4.getSize();
                        this.state = 38;
                        break;

                    case 38:
                        this.state = 11;
                        if (index4 < groupLen4) {
                            this.state = 6;
                            _oobject = (cobject) group4.Get(index4);
                        }
                        break;

                    case 39:
                        this.state = 38;
                        index4++;
                        break;

                    case 6:
                        this.state = 7;
                        break;

                    case 7:
                        this.state = 10;
                        // A comma goes before each number except the first.
                        if (!_sritnrs.equals("")) {
                            this.state = 9;
                        }
                        break;

                    case 9:
                        this.state = 10;
                        _sritnrs = _sritnrs + ",";
                        break;

                    case 10:
                        this.state = 39;
                        _sritnrs = _sritnrs + _oobject._getpropwaarde("ritnr");
                        break;

                    case 11:
                        this.state = 37;
                        // The print request is awaited, and state 40 stores its success flag.
                        Common.WaitFor("complete", processBA, this, _printrittenlijsten(_sritnrs));
                        this.state = 40;
                        return;

                    case 40:
                        this.state = 37;
                        _bcomplete = (Boolean) result[0];
                        break;

                    case 13:
                        this.state = 37;
                        // The date picked through _selecteerdatumaslong becomes the trip date to
                        // load. The title is rebuilt before the search reruns.
                        modmain._gappcoil._setteladenritdatum(moduisupport._selecteerdatumaslong(mostCurrent.activityBA));
                        _refreshtitle();
                        Common.WaitFor("complete", processBA, this, _zoeken());
                        this.state = 41;
                        return;

                    case 41:
                        this.state = 37;
                        _bready = (Boolean) result[0];
                        break;

                    case 15:
                        this.state = 16;
                        break;

                    case 16:
                        this.state = 23;
                        // When offline, the refresh first tests the service while a status text is
                        // shown. A successful test switches the app back online.
                        if (modsupport._gapp._offline()) {
                            this.state = 18;
                        }
                        break;

                    case 18:
                        this.state = 19;
                        mostCurrent._usrbuttons._showstatus("Bezig met verbinden.");
                        _oserv = new cservice();
                        _oserv._initialize(processBA);
                        Common.WaitFor("complete", processBA, this, _oserv._checkserviceavailabe());
                        this.state = 42;
                        return;

                    case 42:
                        this.state = 19;
                        _bcomplete = (Boolean) result[0];
                        break;

                    case 19:
                        this.state = 22;
                        if (_bcomplete) {
                            this.state = 21;
                        }
                        break;

                    case 21:
                        this.state = 22;
                        modsupport._gapp._zetonline();
                        break;

                    case 22:
                        this.state = 23;
                        mostCurrent._usrbuttons._showstatus("");
                        break;

                    case 23:
                        // If the app is still offline, only a message is shown, and state 34 ends
                        // the sub without searching.
                        if (modsupport._gapp._offline()) {
                            this.state = 25;
                        } else {
                            this.state = 27;
                        }
                        break;

                    case 25:
                        this.state = 34;
                        Common.MsgboxAsync(BA.ObjectToCharSequence("Server is niet bereikbaar; gegevens kunnen niet worden bijgewerkt."), BA.ObjectToCharSequence(""), processBA);
                        break;

                    case 27:
                        this.state = 28;
                        // Full server sync. State 28 then either reports failure or goes on to
                        // sync system messages.
                        Common.WaitFor("complete", processBA, this, modmain._gappcoil._synchroniseermetserver(mostCurrent._usrbuttons, true));
                        this.state = 43;
                        return;

                    case 43:
                        this.state = 28;
                        _bready = (Boolean) result[0];
                        break;

                    case 28:
                        if (Common.Not(_bready)) {
                            this.state = 30;
                        } else {
                            this.state = 32;
                        }
                        break;

                    // On a failed sync, the message is shown and the return awaits nothing, so the
                    // sub ends here and state 33 does not run.
                    case 30:
                        this.state = 33;
                        Common.MsgboxAsync(BA.ObjectToCharSequence("Server is niet bereikbaar; gegevens kunnen niet worden bijgewerkt."), BA.ObjectToCharSequence(""), processBA);
                        return;

                    case 32:
                        this.state = 33;
                        // After a good sync, system messages are synced, and then state 33 reruns
                        // the search.
                        Common.WaitFor("complete", processBA, this, modsupport._gapp._synchroniseersysteemberichten(mostCurrent._usrbuttons));
                        this.state = 44;
                        return;

                    case 44:
                        this.state = 33;
                        _bcomplete = (Boolean) result[0];
                        break;

                    case 33:
                        this.state = 34;
                        Common.WaitFor("complete", processBA, this, _zoeken());
                        this.state = 45;
                        return;

                    case 45:
                        this.state = 34;
                        _bready = (Boolean) result[0];
                        break;

                    case 34:
                        this.state = 37;
                        break;

                    case 36:
                        this.state = 37;
                        // Closes the screen.
                        mostCurrent._activity.Finish();
                        break;

                    case 37:
                        this.state = -1;
                        break;

                    default:
                        break;
                }
            }
        }
    }

    public static void _ganaarrit(long _xritnr) throws Exception {
        ResumableSub_GaNaarRit rsub = new ResumableSub_GaNaarRit(null, _xritnr);
        rsub.resume(processBA, null);
    }

    public static class ResumableSub_GaNaarRit extends BA.ResumableSub {
        public ResumableSub_GaNaarRit(frmzoekritten parent, long _xritnr) {
            this.parent = parent;
            this._xritnr = _xritnr;
        }

        frmzoekritten parent;
        long _xritnr;
        int _iindex = 0;
        cobject _oobject = null;
        BA.IterableList group4;
        int index4;
        int groupLen4;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        this.state = 1;
                        _iindex = 0;
                        break;

                    case 1:
                        this.state = 6;
                        // A trip number of 0 means no current trip. State 3 returns without
                        // awaiting anything, so the sub ends.
                        if (_xritnr == 0L) {
                            this.state = 3;
                        }
                        break;

                    case 3:
                        this.state = 6;
                        return;

                    case 6:
                        this.state = 7;
                        // Waits 250 ms before scanning. Zoeken calls this sub, so Zoeken finishes
                        // first and the list is complete by then.
                        Common.Sleep(mostCurrent.activityBA, this, 250);
                        this.state = 19;
                        return;

                    case 19:
                        this.state = 7;
                        break;

                    case 7:
                        this.state = 18;
                        // The loop uses _mobjecten only as a bound, so at most that many rows are
                        // checked. For example, trip 205 in row 2 fails at _iindex 0 and 1, and
                        // matches at 2.
                        group4 = mostCurrent._mobjecten._objecten;
                        index4 = 0;
                        groupLen4 = group4.getSize();
                        this.state = 20;
                        break;

                    case 20:
                        this.state = 18;
                        if (index4 < groupLen4) {
                            this.state = 9;
                            _oobject = (cobject) group4.Get(index4);
                        }
                        break;

                    case 21:
                        this.state = 20;
                        index4++;
                        break;

                    case 9:
                        this.state = 10;
                        break;

                    case 10:
                        this.state = 17;
                        // The list holds only the rows AddItem added, so its own value at the index is compared.
                        if (mostCurrent._customlistview1._getsize() > _iindex && ((cobject) mostCurrent._customlistview1._getvalue(_iindex))._getpropwaarde("ritnr").equals(BA.NumberToString(_xritnr))) {
                            this.state = 12;
                        }
                        break;

                    case 12:
                        this.state = 13;
                        break;

                    case 13:
                        this.state = 16;
                        if (mostCurrent._customlistview1._getsize() > _iindex) {
                            this.state = 15;
                        }
                        break;

                    case 15:
                        this.state = 16;
                        mostCurrent._customlistview1._jumptoitem(_iindex);
                        _selectitem(_iindex);
                        // Returning here ends the sub at the first matching row.
                        return;

                    case 16:
                        this.state = 17;
                        break;

                    case 17:
                        this.state = 21;
                        _iindex++;
                        break;

                    case 18:
                        this.state = -1;
                        break;

                    default:
                        break;
                }
            }
        }
    }

    public static String _globals() throws Exception {
        // Runs on each create, so every instance gets fresh wrappers before the layout is loaded.
        // The selection is reset to -1 and the create flag to false.
        mostCurrent._customlistview1 = new customlistview();
        mostCurrent._usrbuttons = new ubuttons();
        mostCurrent._usrtitle = new utitlebar();
        mostCurrent._mobjecten = new cobjecten();
        mostCurrent._lblritnr = new LabelWrapper();
        mostCurrent._lblchauffeuroms = new LabelWrapper();
        mostCurrent._cmbrittype = new SpinnerWrapper();
        mostCurrent._cmdladen = new ButtonWrapper();
        mostCurrent._lblopmerking = new LabelWrapper();
        mostCurrent._lblkentekentrailer = new LabelWrapper();
        mostCurrent._lblgeladen = new LabelWrapper();
        // The selection is reset so that a new instance does not recolour a row from the old list.
        _lastselecteditem = -1;
        mostCurrent._chkalle = new CompoundButtonWrapper.CheckBoxWrapper();
        _mbactivitycreateexecuting = false;
        return "";
    }

    public static String _initialisecontrols() throws Exception {
        // Buttons take 30% of the width each. Their ids equal their captions and are what
        // usrButtons_Click passes to ExecuteItem.
        mostCurrent._usrbuttons._initialiseer(true);
        mostCurrent._usrbuttons._buttonbreedte = Common.PerXToCurrent(30.0F, mostCurrent.activityBA);
        mostCurrent._usrbuttons._addbutton("sluiten", "sluiten");
        mostCurrent._usrbuttons._addbutton("ververs", "ververs");
        // The print button is added only for users with the _rechtrittenlijst right.
        if (modsupport._gapp._gebruikerheeftrecht(modmain._rechtrittenlijst)) {
            mostCurrent._usrbuttons._addbutton("print lijst", "print lijst");
        }
        mostCurrent._usrbuttons._geeficoon("sluiten", "");
        mostCurrent._usrbuttons._geeficoon("ververs", "");
        mostCurrent._usrbuttons._progressbartop = true;

        // The domain string lists key|text pairs separated by semicolons. The key is what the
        // combo handlers read back.
        moduisupport._fillcombowithdomein(mostCurrent.activityBA, mostCurrent._cmbrittype, "0|Alle;1|Generator;2|Moleculen;5|Staal;10|Extern", false);

        // A stored positive trip type is preselected. Otherwise key "0" is selected.
        if (modmain._gappcoil._currentrittype > 0) {
            moduisupport._zetcombobykey(mostCurrent.activityBA, mostCurrent._cmbrittype, modsupport._cstr(mostCurrent.activityBA, modmain._gappcoil._currentrittype));
        } else {
            moduisupport._zetcombobykey(mostCurrent.activityBA, mostCurrent._cmbrittype, "0");
        }

        // The checkbox shows in laden mode or with the _rechtraadplegentransportenc right.
        // Otherwise it is hidden and unchecked, so AddItem always applies the driver filter and
        // Zoeken passes false.
        if (modmain._gappcoil._laden()) {
            mostCurrent._chkalle.setVisible(true);
        } else if (modsupport._gapp._gebruikerheeftrecht(modmain._rechtraadplegentransportenc)) {
            mostCurrent._chkalle.setVisible(true);
        } else {
            mostCurrent._chkalle.setVisible(false);
            mostCurrent._chkalle.setChecked(false);
        }

        // The list stays hidden until Zoeken has filled it in state 58.
        mostCurrent._customlistview1._asview().setVisible(false);
        moduisupport._pasuiinstellingtoeopcustomlistview(mostCurrent.activityBA, mostCurrent._customlistview1);
        moduisupport._pasuiinstellingentoe(mostCurrent.activityBA, (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) mostCurrent._activity.getObject()));
        _refreshtitle();
        _showstatus("", false);
        return "";
    }

    /**
     * Returns a wrapper around the started sub so callers can WaitFor its complete event, which
     * carries true or false.
     */
    public static Common.ResumableSubWrapper _printrittenlijsten(String _xritnrs) throws Exception {
        ResumableSub_PrintRittenlijsten rsub = new ResumableSub_PrintRittenlijsten(null, _xritnrs);
        rsub.resume(processBA, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    public static class ResumableSub_PrintRittenlijsten extends BA.ResumableSub {
        public ResumableSub_PrintRittenlijsten(frmzoekritten parent, String _xritnrs) {
            this.parent = parent;
            this._xritnrs = _xritnrs;
        }

        frmzoekritten parent;
        String _xritnrs;
        httpjob _j = null;
        boolean _bready = false;
        String[] _oarray = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        Common.ReturnFromResumableSub(this, null);
                        return;

                    case 0:
                        this.state = 1;
                        _j = new httpjob();
                        _bready = false;
                        mostCurrent._usrbuttons._showstatus("Even geduld aub");
                        _j = new httpjob();
                        // The request parameters are a name/value pair: "ritnrs" with the
                        // comma-separated trip numbers.
                        _oarray = new String[2];
                        Arrays.fill(_oarray, "");
                        _oarray[0] = "ritnrs";
                        _oarray[1] = _xritnrs;
                        modnet._initialiseerhttpjob(mostCurrent.activityBA, _j, frmzoekritten.getObject());
                        // A GET to report/rittenlijsten. State 13 receives the finished job from
                        // the jobdone event.
                        modnet._gethttpjob(mostCurrent.activityBA, _j, "report/rittenlijsten", _oarray);
                        Common.WaitFor("jobdone", processBA, this, _j);
                        this.state = 13;
                        return;

                    case 13:
                        this.state = 1;
                        _j = (httpjob) result[0];
                        break;

                    case 1:
                        // _bready follows _j._success, and decides below which message is shown
                        // and which value is returned.
                        if (_j._success) {
                            this.state = 3;
                        } else {
                            this.state = 5;
                        }
                        break;

                    case 3:
                        this.state = 6;
                        _bready = true;
                        break;

                    case 5:
                        this.state = 6;
                        _bready = false;
                        break;

                    case 6:
                        this.state = 7;
                        // The job is released and the status text cleared on both success and
                        // failure, before the message is shown.
                        _j._release();
                        mostCurrent._usrbuttons._showstatus("");
                        break;

                    case 7:
                        if (_bready) {
                            this.state = 9;
                        } else {
                            this.state = 11;
                        }
                        break;

                    case 9:
                        this.state = 12;
                        Common.MsgboxAsync(BA.ObjectToCharSequence("rittenlijsten worden aangemaakt en naar printer verzonden."), BA.ObjectToCharSequence(""), processBA);
                        Common.ReturnFromResumableSub(this, true);
                        return;

                    case 11:
                        this.state = 12;
                        Common.MsgboxAsync(BA.ObjectToCharSequence("rittenlijst kan niet worden afgedrukt."), BA.ObjectToCharSequence(""), processBA);
                        Common.ReturnFromResumableSub(this, false);
                        return;

                    case 12:
                        this.state = -1;
                        break;

                    default:
                        break;
                }
            }
        }
    }

    public static String _process_globals() throws Exception {
        _xui = new B4XViewWrapper.XUI();
        // Process-level defaults, set once per process: no selected row and no pending resume
        // action.
        _lastselecteditem = -1;
        _actie = 0;
        return "";
    }

    public static String _refreshitem(int _xindex) throws Exception {
        // Nothing is done unless _mobjecten is initialised and the index is between 0 and its
        // record count. For example, -1 from an empty selection is ignored.
        if (mostCurrent._mobjecten.IsInitialized() && _xindex >= 0 && _xindex < mostCurrent._mobjecten._objecten.getSize()) {
            B4XViewWrapper _opanel = mostCurrent._customlistview1._getpanel(_xindex);
            cobject _oobject = (cobject) mostCurrent._customlistview1._getvalue(_xindex);
            crit _orit = new crit();
            _orit._initialize(processBA);
            // The trip is reloaded from local storage by its number, so the row reflects dates
            // saved since the list was built.
            _orit._retrievelokaal((int) Double.parseDouble(_oobject._getpropwaarde("ritnr")));

            boolean _bbevatdatum;
            // In laden mode, the stored load date is copied into the row record's Laaddatum
            // property; otherwise the unload date is copied into LosDatum. A row only changes when
            // that date is not empty.
            if (modmain._gappcoil._laden()) {
                _oobject._getprop("Laaddatum")._waarde = BA.NumberToString(_orit._laaddatum);
                _bbevatdatum = Common.Not(modsupport._isniets(mostCurrent.activityBA, _orit._laaddatum));
            } else {
                _oobject._getprop("LosDatum")._waarde = BA.NumberToString(_orit._losdatum);
                _bbevatdatum = Common.Not(modsupport._isniets(mostCurrent.activityBA, _orit._losdatum));
            }

            // Only rows whose trip now has a date are changed. Buttons show only in laden mode,
            // with the caption "info", and the label tagged "lblgeladen" shows only in lossen
            // mode, with the text "gelost".
            if (_bbevatdatum) {
                BA.IterableList _views = _opanel.GetAllViewsRecursive();
                int _iaantal = _views.getSize();
                for (int _iview = 0; _iview < _iaantal; _iview++) {
                    ConcreteViewWrapper _genericview = (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) _views.Get(_iview));
                    // Button is tested before TextView because Android's Button extends TextView,
                    // and each view should land in only one branch.
                    if (_genericview.getObjectOrNull() instanceof Button) {
                        ButtonWrapper _obutton = (ButtonWrapper) AbsObjectWrapper.ConvertToWrapper(new ButtonWrapper(), (Button) _genericview.getObject());
                        _obutton.setVisible(modmain._gappcoil._laden());
                        if (modmain._gappcoil._laden()) {
                            if (_bbevatdatum) {
                                _obutton.setText(BA.ObjectToCharSequence("info"));
                            } else {
                                _obutton.setText(BA.ObjectToCharSequence("laad"));
                            }
                        }
                    } else if (_genericview.getObjectOrNull() instanceof TextView) {
                        LabelWrapper _olabel = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) _genericview.getObject());
                        // The tag written by AddItem identifies the status label among the row's
                        // views.
                        if (_olabel.getTag().equals("lblgeladen")) {
                            _olabel.setVisible(modmain._gappcoil._lossen());
                            if (modmain._gappcoil._lossen()) {
                                if (_bbevatdatum) {
                                    _olabel.setText(BA.ObjectToCharSequence("gelost"));
                                } else if (_orit._rittypeoms.length() > 3) {
                                    _olabel.setText(BA.ObjectToCharSequence(_orit._rittypeoms.substring(0, 3)));
                                }
                            }
                        }
                    }
                }
            }
        }
        return "";
    }

    public static String _refreshtitle() throws Exception {
        // Dates are compared after truncation, so any time on the same day counts as today and
        // gets one of the fixed "today" titles.
        if (moddate._truncdate(mostCurrent.activityBA, modmain._gappcoil._getteladenritdatum()) == moddate._truncdate(mostCurrent.activityBA, DateTime.getNow())) {
            if (modmain._gappcoil._laden()) {
                mostCurrent._usrtitle._settitle("te laden ritten voor vandaag");
            } else {
                mostCurrent._usrtitle._settitle("Ritten voor vandaag");
            }
        } else {
            if (modmain._gappcoil._laden()) {
                mostCurrent._usrtitle._settitle("te laden ritten voor " + moddate._formatdatum(mostCurrent.activityBA, modmain._gappcoil._getteladenritdatum()));
            } else {
                // For another date, the lossen title either lists all trips or is prefixed with
                // the configured driver name, depending on the checkbox.
                if (mostCurrent._chkalle.getChecked()) {
                    mostCurrent._usrtitle._settitle("Ritten voor " + moddate._formatdatum(mostCurrent.activityBA, modmain._gappcoil._getteladenritdatum()));
                } else {
                    mostCurrent._usrtitle._settitle(modsupport._gapp._getinstelling(modmain._instellingchauffeurnaamc) + " ritten " + moddate._formatdatum(mostCurrent.activityBA, modmain._gappcoil._getteladenritdatum()));
                }
            }
        }
        return "";
    }

    public static String _selectitem(int _xindex) throws Exception {
        PanelWrapper _opanel;
        // The old highlight is cleared only when it is a different row that still exists in the
        // list. Selecting the same row again just repaints it.
        if (_lastselecteditem >= 0 && _lastselecteditem != _xindex && _lastselecteditem < mostCurrent._customlistview1._getsize()) {
            _opanel = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) mostCurrent._customlistview1._getpanel(_lastselecteditem).getObject());
            _opanel.setColor(moduisupport._kleurtransparantc);
            _lastselecteditem = -1;
        }
        // The chosen row gets the pressed colour, and its index becomes the new selection.
        _opanel = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) mostCurrent._customlistview1._getpanel(_xindex).getObject());
        _opanel.setColor(moduisupport._kleurpressedc);
        _lastselecteditem = _xindex;
        return "";
    }

    public static String _showstatus(String _xtext, boolean _xerror) throws Exception {
        // Error text goes to the button bar's error display, and other text to its status display.
        if (_xerror) {
            mostCurrent._usrbuttons._showerror(_xtext);
        } else {
            mostCurrent._usrbuttons._showstatus(_xtext);
        }
        return "";
    }

    public static String _usrbuttons_click() throws Exception {
        // The id of the pressed button, as registered in _initialisecontrols, selects the branch
        // in ExecuteItem.
        _executeitem(mostCurrent._usrbuttons._selectedid());
        return "";
    }

    /**
     * Returns a wrapper so callers can WaitFor complete. The result is true after the rows are
     * built, or false when an exception was handled.
     */
    public static Common.ResumableSubWrapper _zoeken() throws Exception {
        ResumableSub_Zoeken rsub = new ResumableSub_Zoeken(null);
        rsub.resume(processBA, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    public static class ResumableSub_Zoeken extends BA.ResumableSub {
        public ResumableSub_Zoeken(frmzoekritten parent) {
            this.parent = parent;
        }

        frmzoekritten parent;
        boolean _bhaalvanserver = false;
        String[] _oprops = null;
        cobject _oobject = null;
        long _ilaatstemutatiedatumopserver = 0L;
        boolean _bready = false;
        cservice _oserv = null;
        boolean _bcomplete = false;
        BA.IterableList group58;
        int index58;
        int groupLen58;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                try {
                    switch (state) {
                        case -1:
                            Common.ReturnFromResumableSub(this, null);
                            return;

                        case 0:
                            this.state = 1;
                            break;

                        case 1:
                            this.state = 67;
                            this.catchState = 66;
                            this.state = 3;
                            break;

                        case 3:
                            this.state = 4;
                            this.catchState = 66;
                            // The list is emptied and a wait message shown before any data is
                            // read.
                            mostCurrent._customlistview1._clear();
                            _showstatus("Even geduld aub", false);
                            break;

                        case 4:
                            // The first search initialises the record collection, and later
                            // searches clear it.
                            if (mostCurrent._mobjecten.IsInitialized()) {
                                this.state = 6;
                            } else {
                                this.state = 8;
                            }
                            break;

                        case 6:
                            this.state = 9;
                            mostCurrent._mobjecten._clear();
                            break;

                        case 8:
                            this.state = 9;
                            mostCurrent._mobjecten._initialize(processBA, "ritten", "rit");
                            break;

                        case 9:
                            this.state = 10;
                            // Local read filtered by trip date, the selected combo item, the
                            // checkbox and laden mode. Later steps may replace it with a read
                            // after a server sync.
                            mostCurrent._mobjecten._objecten = modmain._getritten(mostCurrent.activityBA, modmain._gappcoil._getteladenritdatum(), mostCurrent._cmbrittype.getSelectedItem(), mostCurrent._chkalle.getChecked(), modmain._gappcoil._laden());
                            break;

                        case 10:
                            this.state = 49;
                            // The server is consulted only when
                            // _onlineoflangerdanxminutenoffline() is true and the app is not
                            // _bezig. Otherwise state 49 builds the rows from the local data.
                            if (modsupport._gapp._onlineoflangerdanxminutenoffline() && Common.Not(modsupport._gapp._bezig)) {
                                this.state = 12;
                            }
                            break;

                        case 12:
                            this.state = 13;
                            _bhaalvanserver = false;
                            break;

                        case 13:
                            // With no local trips, the server is fetched from without asking for
                            // its change date.
                            if (mostCurrent._mobjecten._objecten.getSize() == 0) {
                                this.state = 15;
                            } else {
                                this.state = 17;
                            }
                            break;

                        case 15:
                            this.state = 32;
                            _bhaalvanserver = true;
                            break;

                        case 17:
                            // Ask the server for its latest change date of the trips
                            this.state = 18;
                            _oprops = new String[0];
                            Arrays.fill(_oprops, "");
                            _oprops = new String[] {"status"};
                            _oobject = new cobject();
                            _ilaatstemutatiedatumopserver = 0L;
                            _oobject._initialize(processBA, "rit");
                            _oobject._initialiseprops(_oprops);
                            // The trip date is sent as the xRitdatum parameter of the
                            // getmaxmutatiedatum call.
                            _oobject._addparameter("xRitdatum", modsupport._convertdatetoparameter(mostCurrent.activityBA, modmain._gappcoil._getteladenritdatum()));
                            Common.WaitFor("complete", processBA, this, _oobject._executeget("getmaxmutatiedatum"));
                            this.state = 68;
                            return;

                        case 68:
                            this.state = 18;
                            _bready = (Boolean) result[0];
                            break;

                        case 18:
                            this.state = 27;
                            // If the call reports errors, the server date stays 0 and no fetch
                            // follows. A missing returnvalue also gives 0.
                            if (_oobject._errors.getSize() == 0) {
                                this.state = 20;
                            }
                            break;

                        case 20:
                            this.state = 21;
                            break;

                        case 21:
                            if (_oobject._propexists("returnvalue")) {
                                this.state = 23;
                            } else {
                                this.state = 25;
                            }
                            break;

                        case 23:
                            this.state = 26;
                            _ilaatstemutatiedatumopserver = modsupport._convertparametertodate(mostCurrent.activityBA, _oobject._getpropwaarde("returnvalue"));
                            break;

                        case 25:
                            this.state = 26;
                            _ilaatstemutatiedatumopserver = 0L;
                            break;

                        case 26:
                            this.state = 27;
                            break;

                        case 27:
                            this.state = 28;
                            Common.LogImpl("157475102", "sync " + BA.NumberToString(modmain._gappcoil._rittensyncdatum), 0);
                            Common.LogImpl("157475103", "mut " + BA.NumberToString(_ilaatstemutatiedatumopserver), 0);
                            break;

                        case 28:
                            this.state = 31;
                            // Fetches only when the server's date is newer than the last sync. For
                            // example, a server date of 1000 with a sync date of 900 fetches,
                            // while equal dates do not.
                            if (_ilaatstemutatiedatumopserver > modmain._gappcoil._rittensyncdatum) {
                                this.state = 30;
                            }
                            break;

                        case 30:
                            this.state = 31;
                            _bhaalvanserver = true;
                            break;

                        case 31:
                            this.state = 32;
                            break;

                        case 32:
                            this.state = 48;
                            if (_bhaalvanserver) {
                                this.state = 34;
                            }
                            break;

                        case 34:
                            this.state = 35;
                            _oserv = new cservice();
                            _oserv._initialize(processBA);
                            Common.WaitFor("complete", processBA, this, _oserv._checkserviceavailabe());
                            this.state = 69;
                            return;

                        case 69:
                            this.state = 35;
                            _bready = (Boolean) result[0];
                            break;

                        case 35:
                            this.state = 38;
                            // An unavailable service switches the app offline and cancels the
                            // fetch.
                            if (Common.Not(_bready)) {
                                this.state = 37;
                            }
                            break;

                        case 37:
                            this.state = 38;
                            modsupport._gapp._zetoffline();
                            _bhaalvanserver = false;
                            break;

                        case 38:
                            this.state = 47;
                            if (_bhaalvanserver) {
                                this.state = 40;
                            }
                            break;

                        case 40:
                            this.state = 41;
                            Common.WaitFor("complete", processBA, this, modmain._gappcoil._synchroniseermetserver(mostCurrent._usrbuttons, true));
                            this.state = 70;
                            return;

                        case 70:
                            this.state = 41;
                            _bcomplete = (Boolean) result[0];
                            break;

                        case 41:
                            // After a good sync, the sync date becomes the server time and the
                            // trips are read again locally. A failed sync switches the app offline
                            // and keeps the earlier local read.
                            if (_bcomplete) {
                                this.state = 43;
                            } else {
                                this.state = 45;
                            }
                            break;

                        case 43:
                            this.state = 46;
                            // The new sync date is what the next search compares against the
                            // server's change date.
                            modmain._gappcoil._rittensyncdatum = moddate._getservertimenow(mostCurrent.activityBA);
                            mostCurrent._mobjecten._objecten = modmain._getritten(mostCurrent.activityBA, modmain._gappcoil._getteladenritdatum(), mostCurrent._cmbrittype.getSelectedItem(), mostCurrent._chkalle.getChecked(), modmain._gappcoil._laden());
                            break;

                        case 45:
                            this.state = 46;
                            modsupport._gapp._zetoffline();
                            break;

                        case 46:
                            this.state = 47;
                            break;

                        case 47:
                            this.state = 48;
                            break;

                        case 48:
                            this.state = 49;
                            break;

                        case 49:
                            // Errors in the record collection are shown as an error status, and no
                            // rows are built.
                            if (mostCurrent._mobjecten._errors.getSize() > 0) {
                                this.state = 51;
                            } else {
                                this.state = 53;
                            }
                            break;

                        case 51:
                            this.state = 58;
                            _showstatus(mostCurrent._mobjecten._errorstring(), true);
                            break;

                        case 53:
                            this.state = 54;
                            break;

                        case 54:
                            this.state = 57;
                            group58 = mostCurrent._mobjecten._objecten;
                            index58 = 0;
                            groupLen58 = group58.getSize();
                            this.state = 71;
                            break;

                        case 71:
                            this.state = 57;
                            if (index58 < groupLen58) {
                                this.state = 56;
                                _oobject = (cobject) group58.Get(index58);
                            }
                            break;

                        case 72:
                            this.state = 71;
                            index58++;
                            break;

                        case 56:
                            this.state = 72;
                            // AddItem may skip a record, so the number of rows can be lower than
                            // the number of records.
                            _additem(_oobject);
                            break;

                        case 57:
                            this.state = 58;
                            break;

                        case 58:
                            this.state = 59;
                            // The list is shown before GaNaarRit starts. GaNaarRit sleeps first,
                            // so this search completes before any row is selected.
                            mostCurrent._customlistview1._asview().setVisible(true);
                            _ganaarrit(modmain._gappcoil._getcurrentritnr());
                            break;

                        case 59:
                            // The status ends as "Geen verbinding" when the app is offline at this
                            // point, and is cleared otherwise.
                            if (modsupport._gapp._offline()) {
                                this.state = 61;
                            } else {
                                this.state = 63;
                            }
                            break;

                        case 61:
                            this.state = 64;
                            _showstatus("Geen verbinding", true);
                            break;

                        case 63:
                            this.state = 64;
                            _showstatus("", false);
                            break;

                        case 64:
                            this.state = 67;
                            // Callers waiting on complete receive true here.
                            Common.ReturnFromResumableSub(this, true);
                            return;

                        case 66:
                            this.state = 67;
                            this.catchState = 0;
                            // Any exception from step 3 onward lands here. It is logged without
                            // being displayed, and callers receive false.
                            moderrors._handleerror(mostCurrent.activityBA, "frmZoekRitten-ImageViewLocation_Click: " + Common.LastException(mostCurrent.activityBA).getMessage(), moderrors._notdisplayerrorc);
                            Common.ReturnFromResumableSub(this, false);
                            return;

                        case 67:
                            this.state = -1;
                            this.catchState = 0;
                            break;

                        default:
                            break;
                    }
                } catch (Exception e) {
                    // The same catch rule as in cmdLaden_Click: rethrow while catchState is 0,
                    // otherwise jump to the error step with the exception recorded.
                    if (this.catchState == 0)
                        throw e;
                    this.state = this.catchState;
                    processBA.setLastException(e);
                }
            }
        }
    }

    public static void _complete(boolean _success) throws Exception {}

    public static void _jobdone(httpjob _j) throws Exception {}
}
