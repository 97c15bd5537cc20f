/*
 * Puts a coil on a machine: the user picks a machine in cmbMachines and types or scans a number
 * into txtInput; _valideerinput checks it and, when online, looks the coil up, and _verwerkinvoer
 * saves a machine action on the server or a local scan. _refreshlijst fills customlistview1 from
 * server actions or from unsynced local scans, and row buttons read their row object from their
 * tag. Android callbacks forward to BA events, and the static mostCurrent and processBA link them
 * to the static subs. Each ResumableSub class is a state machine that returns at each WaitFor and
 * resumes with result[0].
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
import android.view.Window;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;

import b4a.example.dateutils;
import b4a.example3.customlistview;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

public class frmcoiloplijn extends Activity implements B4AActivity {
    /**
     * The instance the static event subs work through: every sub below reaches its views as
     * mostCurrent._x. onCreate and onResume set it, and onPause clears it unless dontPause is set,
     * so a sub that runs while the screen is paused finds it null.
     */
    public static frmcoiloplijn mostCurrent;
    /**
     * Shared by all instances. onCreate resets it to false so each new instance waits for its own
     * first layout, and WaitForLayout sets it to true just before calling afterFirstLayout, which
     * keeps that call to one per create.
     */
    static boolean afterFirstLayout;
    /**
     * True until the first activity_create of the process has been raised. Its value is passed as
     * the FirstTime argument and also decides whether the SHELL event is raised in shell mode.
     */
    static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
    BALayout layout;
    /**
     * Process-wide BA, created by the first onCreate in the process and reused by every later
     * instance, so the static state and the loaded sub table survive a recreated activity.
     */
    public static BA processBA;
    /**
     * Per-instance BA tied to this activity's layout. It is null until afterFirstLayout runs, and
     * onResume uses that to tell a first create from a later resume.
     */
    BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
    public static final boolean fullScreen = false;
    public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing. A later onCreate finishes that
     * instance if it still exists and is not the new one, so at most one copy stays alive.
     * onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but neither marks the process BA paused nor
     * clears mostCurrent, so the static subs keep working on this instance.
     */
    public static boolean dontPause;
    public static B4XViewWrapper.XUI _xui;
    /**
     * Lazily cached answer to whether an activity_keypress sub exists. It is filled on the first
     * key press of each instance so the lookup is not repeated; onKeyUpSubExist does the same for
     * activity_keyup.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;

    /**
     * Builds the root BALayout and defers everything that needs view sizes to afterFirstLayout. On
     * the first instance it creates processBA and sets the dip scale from the display density; for
     * example, density 2.0 makes 40 dip come out as 80 pixels. On later instances it only finishes
     * a leftover previous instance.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "jalvovan.hardeman.nl", "jalvovan.hardeman.nl.frmcoiloplijn");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
        }
        else if (previousOne != null) {
            Activity p = previousOne.get();
            if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (frmcoiloplijn).");
                p.finish();
            }
        }
        // The process BA stays marked paused until afterFirstLayout has raised activity_create and
        // clears the flag just before activity_resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Android only accepts requestFeature before content is set, so the no-title request has
        // to come before setContentView below.
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        // Dropping the link to the old activity BA first keeps events from reaching views of an
        // earlier instance while this one has no activity BA yet.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        // Reset on each create so the WaitForLayout handed over below runs afterFirstLayout for
        // this instance.
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // When startFromActivity returns true, the layout check is posted here after 5 ms.
        // Otherwise this method does not post it, and wl only goes to the helper through the call.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
            BA.handler.postDelayed(wl, 5);
    }

    /**
     * Polls the root layout every 5 ms until it has a non-zero width, then copies the measured
     * size into its layout params and calls afterFirstLayout. It stops without doing anything when
     * the first layout was already handled or when no instance is current, for example after
     * onPause cleared mostCurrent.
     */
    static class WaitForLayout implements Runnable {
        public void run() {
            if (afterFirstLayout)
                return;
            if (mostCurrent == null)
                return;

            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
            // Pins the root layout params to the size measured on the first pass, so the root
            // keeps these height and width values from then on.
            mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
            mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
            afterFirstLayout = true;
            mostCurrent.afterFirstLayout();
        }
    }

    /**
     * Finishes creation once the root has a size. It builds the activity BA and ActivityWrapper,
     * then runs the process globals, the activity globals and activity_create, in that order, and
     * only then clears the paused flag and raises activity_resume. The globals must come first
     * because activity_create and the subs it calls use the view wrappers that _globals creates.
     */
    private void afterFirstLayout() {
        // A newer instance may have become current while this one waited for layout; in that case
        // this one builds nothing.
        if (this != mostCurrent)
            return;
        activityBA = new BA(this, layout, processBA, "jalvovan.hardeman.nl", "jalvovan.hardeman.nl.frmcoiloplijn");

        // Only a weak reference is kept in the shared process BA, so holding it does not keep a
        // finished activity alive.
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // In shell mode, SHELL is raised once on the first create, and CREATE hands over the BA
        // objects before the activity wrapper is reinitialized for the shell.
        if (BA.isShellModeRuntimeCheck(processBA)) {
            if (isFirst)
                processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "jalvovan.hardeman.nl.frmcoiloplijn", processBA, activityBA, _activity, Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        initializeProcessGlobals();
        initializeGlobals();

        BA.LogInfo("** Activity (frmcoiloplijn) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        isFirst = false;
        // Checked again because mostCurrent may have changed while activity_create ran. In that
        // case this instance raises no resume and stays marked paused.
        if (this != mostCurrent)
            return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (frmcoiloplijn) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is reached by reflection and only on API 11 or later, so the menu
        // is rebuilt from menuItems. Any failure is printed and otherwise ignored.
        if (Build.VERSION.SDK_INT >= 11) {
            try {
                Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Items are kept in the order they are added, duplicates included, and become menu entries
     * only when onCreateOptionsMenu runs.
     */
    public void addMenuItem(B4AMenuItem item) {
        if (menuItems == null)
            menuItems = new ArrayList<B4AMenuItem>();
        menuItems.add(item);
    }

    /**
     * Enables the action bar home button only when an activity_actionbarhomeclick sub exists, then
     * lets an oncreateoptionsmenu hook take over completely if it returns true. With no items
     * added the method returns false, so no menu is shown. Otherwise each item gets its title, an
     * optional icon and a click listener.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        try {
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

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
                    if (bmi.addToBar) {
                        // Passes 1 to setShowAsAction, the Android value for showing the item in
                        // the action bar when there is room. The call is made by reflection
                        // because the method exists only from API 11.
                        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Event names are lower-cased with BA.cul before the listener appends _click, so an
            // item with event name Save raises save_click.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
        }

        return true;
    }

    /**
     * Only the home button is handled here, as activity_actionbarhomeclick. Every other item goes
     * to the platform; regular items already reach their own listeners.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        }
        else
            return super.onOptionsItemSelected(item);
    }

    /**
     * Runs the onprepareoptionsmenu hook and ignores its answer, always returning true so the menu
     * stays shown.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
        return true;
    }

    protected void onStart() {
        super.onStart();
        processBA.runHook("onstart", this, null);
    }

    protected void onStop() {
        super.onStop();
        processBA.runHook("onstop", this, null);
    }

    /**
     * activity_windowfocuschanged is raised only when that sub exists, with the new focus state as
     * its argument.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (processBA.subExists("activity_windowfocuschanged"))
            processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }

    /**
     * Raises <eventName>_click from the UI thread with the item's title as the sender, and always
     * reports the click as handled.
     */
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
     * Returns this activity's class. StartActivity receives its target in this form, as in the
     * calls to frmscanbarcode.getObject and frmzoekcoils.getObject below.
     */
    public static Class<?> getObject() {
        return frmcoiloplijn.class;
    }

    /**
     * An onkeydown hook that returns true consumes the key. Otherwise, when an activity_keypress
     * sub exists, Back on API 18 or later is consumed at once and handled by a posted
     * HandleKeyDelayed. Any other key is handled directly and falls back to the platform only when
     * the sub returns false.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
        if (onKeySubExist) {
            if (keyCode == KeyEvent.KEYCODE_BACK &&
                    Build.VERSION.SDK_INT >= 18) {
                // Posting the Back key lets the keypress sub run after onKeyDown has returned. If
                // the sub then returns false, the posted handler finishes the activity.
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.kc = keyCode;
                BA.handler.post(hk);
                return true;
            }
            else {
                boolean res = new HandleKeyDelayed().runDirectly(keyCode);
                if (res)
                    return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Runs activity_keypress for one key code, either as a posted Runnable for the delayed Back
     * key or directly through runDirectly.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;
        public void run() {
            runDirectly(kc);
        }
        /**
         * A null or true result from activity_keypress consumes the key. A false result finishes
         * the activity for Back (key code 4) and returns false for other keys so the platform
         * handles them. With _activity_keypress below, which returns False, Back closes this
         * screen and other keys go on to the platform.
         */
        public boolean runDirectly(int keyCode) {
            Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
                return true;
            }
            return false;
        }
    }

    /**
     * Same pattern as onKeyDown without the delayed Back case: the onkeyup hook runs first, then
     * activity_keyup if it exists, where a null or true result consumes the key.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
        if (onKeyUpSubExist == null)
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        if (onKeyUpSubExist) {
            Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            if (res == null || res == true)
                return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Stores the new intent so later getIntent calls see it, then passes it to the onnewintent
     * hook. No activity event is raised for it.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
    }

    /**
     * Does nothing for an instance that never finished creating or is no longer current. Otherwise
     * it dismisses any open message box and raises activity_pause with isFinishing as the
     * UserClosed value. Unless dontPause is set, it also marks the process paused and clears
     * mostCurrent.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (_activity == null)
            return;
        if (this != mostCurrent)
            return;
        Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (frmcoiloplijn) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (frmcoiloplijn) Pause event (activity is not paused). **");
        // mostCurrent was checked above and is still set at this point, so activity_pause is
        // raised before the reference is cleared.
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // A paused instance that is not finishing is remembered so that a new instance created
        // later can finish it.
        if (!activityBA.activity.isFinishing())
            previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
    }

    /**
     * Clears previousOne whichever instance it points to, then runs the ondestroy hook.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }

    /**
     * Makes this instance current again. On the first resume after onCreate the activity BA does
     * not exist yet, so activity_resume is left to afterFirstLayout. On later resumes it is posted
     * through ResumeMessage.
     */
    @Override
    public void onResume() {
        super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
            ResumeMessage rm = new ResumeMessage(mostCurrent);
            BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
    }

    /**
     * Posted resume that holds the activity weakly. When it runs, it does nothing if no instance
     * is current or a different one is. Otherwise it clears the paused flag and raises
     * activity_resume on that instance.
     */
    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;
        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<Activity>(activity);
        }
        public void run() {
            if (mostCurrent == null || mostCurrent != activity.get())
                return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (frmcoiloplijn) Resume **");
            if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[]) null);
        }
    }

    /**
     * Forwards the result to the process BA, then runs the onactivityresult hook with the request
     * and result codes only; the hook does not receive the data intent.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
            Intent data) {
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
    }

    /**
     * Raising the globals event runs _globals below, which creates fresh view wrappers for this
     * instance.
     */
    private static void initializeGlobals() {
        processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
    }

    /**
     * Raises one activity_permissionresult event per requested permission, each with the
     * permission name and whether it was granted; a grant result of 0 is Android's
     * PERMISSION_GRANTED. For example, two permissions with results 0 and -1 give the pairs
     * (first, true) and (second, false).
     */
    public void onRequestPermissionsResult(int requestCode,
            String permissions[], int[] grantResults) {
        for (int i = 0; i < permissions.length; i++) {
            Object[] o;
            if (grantResults[i] == 0)
                o = new Object[] {permissions[i], true};
            else
                o = new Object[] {permissions[i], false};

            processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, o);
        }
    }

    /**
     * Looks up the class named <package>.main by reflection and calls its static
     * initializeProcessGlobals. Any failure, such as a missing class or method, is rethrown
     * unchecked and stops the create.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public Common __c = null;
    /**
     * Static 500 ms timer, initialized but left disabled in _activity_create. It is enabled after
     * an input that should be cleared, and _timer1_tick disables it on its first tick, so each
     * enable gives one delayed reset of txtInput.
     */
    public static Timer _timer1 = null;
    public EditTextWrapper _txtinput = null;
    public ButtonWrapper _cmdzoekcoil = null;
    public ubuttons _usrbuttons = null;
    public LabelWrapper _txtcoiloms = null;
    public LabelWrapper _lblcoiloms = null;
    public ButtonWrapper _cmdscan = null;
    public ImageViewWrapper _imageview1 = null;
    public SpinnerWrapper _cmbmachines = null;
    /**
     * Holds "txtInput" while the input box has focus and is empty otherwise; _activity_keypress
     * uses it to move focus back to the box.
     */
    public static String _activecontrolname = "";
    public LabelWrapper _label1 = null;
    public LabelWrapper _lblerror = null;
    public utitlebar _usrtitle = null;
    public customlistview _customlistview1 = null;
    /**
     * Static coil object that _activity_resume processes when no scanned barcode is waiting. It is
     * set back to null after that processing.
     */
    public static ccoil _selectedcoil = null;
    /**
     * Id of the machine's current coil as read by _refreshhuidigecoil. It keeps its last value
     * when the server returns no numeric id.
     */
    public static int _selectedcoilid = 0;
    public LabelWrapper _txtinternid = null;
    public LabelWrapper _txtexternnr = null;
    public ButtonWrapper _cmdremove = null;
    public ButtonWrapper _cmdmaakhuidig = null;
    public dateutils _dateutils = null;
    public main _main = null;
    public frmbarcode _frmbarcode = null;
    public frmcoilinventarisatie _frmcoilinventarisatie = null;
    public frmcoilnieuw _frmcoilnieuw = null;
    public frmcoilontvangst _frmcoilontvangst = null;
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
    public frmzoekritten _frmzoekritten = null;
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

    /**
     * Sizes the activity, loads the frmCoilOpLijn layout and initializes the controls, then sets
     * up Timer1 with a 500 ms interval but leaves it disabled. The timer is initialized here so it
     * is ready before any later path, such as _txtinput_enterpressed, enables it.
     */
    public static String _activity_create(boolean _firsttime) throws Exception {
        mostCurrent._moduisupport._sizeactivity(mostCurrent.activityBA, mostCurrent._activity);
        mostCurrent._activity.LoadLayout("frmCoilOpLijn", mostCurrent.activityBA);
        mostCurrent._usrtitle._settitle("Coil op machine");
        _initialisecontrols();
        _timer1.Initialize(processBA, "Timer1", (long) (500));
        _timer1.setEnabled(Common.False);
        return "";
    }

    /**
     * Any key pressed while txtInput does not have focus moves focus back to it, so typed or
     * scanned characters end up in the input box. Returning False leaves the key unhandled, which
     * makes runDirectly finish the activity for Back.
     */
    public static boolean _activity_keypress(int _keycode) throws Exception {
        if ((_activecontrolname).equals("txtInput") == false) {
            mostCurrent._txtinput.RequestFocus();
        }
        return Common.False;
    }

    /**
     * Starts the resume sequence without waiting for it. The sequence continues in its own state
     * machine whenever one of its awaited subs completes.
     */
    public static void _activity_resume() throws Exception {
        ResumableSub_Activity_Resume rsub = new ResumableSub_Activity_Resume(null);
        rsub.resume(processBA, null);
    }

    /**
     * State machine for Activity_Resume. Each case sets the next state before it breaks or
     * returns. A WaitFor registers this object, sets the state to the case that reads result[0]
     * and returns, and resume is called again with the awaited sub's return value. State -1 ends
     * the run. The steps are: check online, refresh the current coil, handle a waiting barcode or
     * else a selected coil, and finally refresh the list.
     */
    public static class ResumableSub_Activity_Resume extends BA.ResumableSub {
        public ResumableSub_Activity_Resume(frmcoiloplijn parent) {
            this.parent = parent;
        }
        frmcoiloplijn parent;
        boolean _bready = false;
        boolean _bclearinput = false;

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
                        this.state = 4;
                        // checkonline is awaited only when the _onlineoflangerdanxminutenoffline
                        // check is false; otherwise the flow goes straight to state 4.
                        if (Common.Not(mostCurrent._modsupport._gapp._onlineoflangerdanxminutenoffline())) {
                            this.state = 3;
                        }
                        break;

                    case 3:
                        this.state = 4;
                        // The state is changed to 19 after WaitFor but before the return, so the
                        // next call to resume lands in case 19 with the online check's result.
                        Common.WaitFor("complete", processBA, this, mostCurrent._modmain._gappcoil._checkonline(mostCurrent._usrbuttons));
                        this.state = 19;
                        return;

                    case 19:
                        this.state = 4;
                        _bready = (Boolean) result[0];
                        break;

                    case 4:
                        this.state = 5;
                        Common.WaitFor("complete", processBA, this, _refreshhuidigecoil());
                        this.state = 20;
                        return;

                    case 20:
                        this.state = 5;
                        _bready = (Boolean) result[0];
                        break;

                    case 5:
                        this.state = 18;
                        // A waiting scanned barcode takes priority, and a selected coil is
                        // processed only when no barcode is waiting. With neither, the flow goes
                        // straight to the list refresh.
                        if (mostCurrent._modsupport._gapp._laatstgescandebarcode.equals("") == false) {
                            this.state = 7;
                        } else if (Common.Not(mostCurrent._modsupport._isniets(mostCurrent.activityBA, _selectedcoil))) {
                            this.state = 13;
                        }
                        break;

                    case 7:
                        this.state = 8;
                        // The scanned barcode is handled exactly like typed input: it is put into
                        // txtInput and run through _valideerinput.
                        mostCurrent._txtinput.setText(BA.ObjectToCharSequence(mostCurrent._modsupport._gapp._laatstgescandebarcode));
                        Common.WaitFor("complete", processBA, this, _valideerinput());
                        this.state = 21;
                        return;

                    case 21:
                        this.state = 8;
                        _bclearinput = (Boolean) result[0];
                        break;

                    case 8:
                        this.state = 11;
                        if (_bclearinput) {
                            this.state = 10;
                        }
                        break;

                    case 10:
                        this.state = 11;
                        // Enabling the timer makes _timer1_tick clear txtInput 500 ms later.
                        _timer1.setEnabled(Common.True);
                        break;

                    case 11:
                        this.state = 18;
                        // Reset whether or not the input was accepted, so the same barcode is not
                        // processed again at the next resume.
                        mostCurrent._modsupport._gapp._laatstgescandebarcode = "";
                        break;

                    case 13:
                        this.state = 14;
                        // Putting the coil object in the tag makes _verwerkinvoer use it directly
                        // instead of parsing the id from the text.
                        mostCurrent._txtinput.setTag(_selectedcoil);
                        mostCurrent._txtinput.setText(BA.ObjectToCharSequence(_selectedcoil._id));
                        Common.WaitFor("complete", processBA, this, _verwerkinvoer());
                        this.state = 22;
                        return;

                    case 22:
                        this.state = 14;
                        _bready = (Boolean) result[0];
                        break;

                    case 14:
                        this.state = 17;
                        if (_bready) {
                            this.state = 16;
                        }
                        break;

                    case 16:
                        this.state = 17;
                        // The text is cleared only after a successful processing. On failure the
                        // coil id stays visible, but _selectedcoil is still cleared in the next
                        // state.
                        mostCurrent._txtinput.setText(BA.ObjectToCharSequence(""));
                        break;

                    case 17:
                        this.state = 18;
                        _selectedcoil = (ccoil) (Common.Null);
                        break;

                    case 18:
                        this.state = -1;
                        // Every path through this sequence reaches this state, so the list is
                        // refreshed as the last step in all cases.
                        Common.WaitFor("complete", processBA, this, _refreshlijst());
                        this.state = 23;
                        return;

                    case 23:
                        this.state = -1;
                        _bready = (Boolean) result[0];
                        break;
                }
            }
        }
    }

    /**
     * Adds one row for a cobject with CoilExtNr, CoilId and id properties. The row is a panel 40
     * dip high and as wide as the list, with the lvMagazijnActie layout loaded into it. The
     * txtExternNr, txtInternId, cmdMaakHuidig and cmdRemove fields are written right after
     * LoadLayout, which binds them to the views just loaded, so their texts and tags belong to the
     * newest row.
     */
    public static String _additem(cobject _ncoil) throws Exception {
        B4XViewWrapper _item = null;
        int _height = 0;
        int _width = 0;
        // Converts 40 dip to pixels for the current screen; at a scale of 2.0 this is 80 pixels.
        _height = Common.DipToCurrent((int) (40));
        _width = mostCurrent._customlistview1._asview().getWidth();
        _item = new B4XViewWrapper();
        _item = _xui.CreatePanel(processBA, "");
        _item.SetLayoutAnimated((int) (0), (int) (0), (int) (0), _width, _height);
        _item.LoadLayout("lvMagazijnActie", mostCurrent.activityBA);
        _item.setColor(mostCurrent._moduisupport._kleurdisabledc);
        // Labels show the values with fixed prefixes. A row from _createofflinecoilobject has an
        // empty CoilExtNr and shows just ext:.
        mostCurrent._txtexternnr.setText(BA.ObjectToCharSequence("ext:" + _ncoil._getpropwaarde("CoilExtNr")));
        mostCurrent._txtinternid.setText(BA.ObjectToCharSequence("int:" + _ncoil._getpropwaarde("CoilId")));
        // Only for machine codes C and E is the row button captioned afboeken. For other machines
        // it keeps the caption from the row layout.
        if (mostCurrent._modmain._gappcoil._currentmachinecode.equals("C") || mostCurrent._modmain._gappcoil._currentmachinecode.equals("E")) {
            mostCurrent._cmdmaakhuidig.setText(BA.ObjectToCharSequence("afboeken"));
            // a negative id is a local scan action that has not been synced yet
            if ((_ncoil._getpropwaarde("id")).equals("") == false && Double.parseDouble(_ncoil._getpropwaarde("id")) < 0) {
                mostCurrent._cmdmaakhuidig.setVisible(Common.False);
            }
        }
        mostCurrent._moduisupport._enablelabel(mostCurrent.activityBA, mostCurrent._txtexternnr, Common.False);
        mostCurrent._moduisupport._enablelabel(mostCurrent.activityBA, mostCurrent._txtinternid, Common.False);
        // The row object is kept in these tags; the row button handlers read it back from the tapped button.
        mostCurrent._txtinternid.setTag(_ncoil);
        mostCurrent._cmdmaakhuidig.setTag(_ncoil);
        mostCurrent._cmdremove.setTag(_ncoil);
        // The row is added only when _isniets does not report the panel as nothing, and the
        // cobject becomes the row's value in the list.
        if (Common.Not(mostCurrent._modsupport._isniets(mostCurrent.activityBA, _item.getObject()))) {
            mostCurrent._customlistview1._add(_item, _ncoil);
        }
        return "";
    }

    /**
     * Starts ResumableSub_AfboekenCoil and returns its wrapper at once, so callers can await it
     * with WaitFor. The awaited result is the _bafboeken value returned in state 19.
     */
    public static Common.ResumableSubWrapper _afboekencoil(cobject _xcoilobject) throws Exception {
        ResumableSub_AfboekenCoil rsub = new ResumableSub_AfboekenCoil(null, _xcoilobject);
        rsub.resume(processBA, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    /**
     * For machine codes C and E no server post is made, and the flow goes straight to the local
     * ccoil save. For other machines, a coilmachine object with Code, a HuidigCoilId taken from
     * CoilId and status _changedc is posted. The coillinked post runs only when _ontwikkeling is
     * false, and the coilnieuw post always runs. The coil is saved with _saveafboeken only when
     * the coilnieuw post succeeds with no errors, and its result is returned.
     */
    public static class ResumableSub_AfboekenCoil extends BA.ResumableSub {
        public ResumableSub_AfboekenCoil(frmcoiloplijn parent, cobject _xcoilobject) {
            this.parent = parent;
            this._xcoilobject = _xcoilobject;
        }
        frmcoiloplijn parent;
        cobject _xcoilobject;
        cobject _oobject = null;
        String _spost = "";
        boolean _bafboeken = false;
        boolean _bready = false;
        ccoil _ocoil = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        Common.ReturnFromResumableSub(this, null);
                        return;

                    case 0:
                        this.state = 1;
                        _oobject = new cobject();
                        _spost = "";
                        _bafboeken = false;
                        break;

                    case 1:
                        this.state = 16;
                        if (mostCurrent._modmain._gappcoil._currentmachinecode.equals("C") || mostCurrent._modmain._gappcoil._currentmachinecode.equals("E")) {
                            this.state = 3;
                        } else {
                            this.state = 5;
                        }
                        break;

                    case 3:
                        this.state = 16;
                        _bafboeken = Common.True;
                        break;

                    case 5:
                        this.state = 6;
                        _oobject._initialize(processBA, "coilmachine");
                        _oobject._addprop("Code", mostCurrent._modmain._gappcoil._currentmachinecode);
                        _oobject._addprop("HuidigCoilId", _xcoilobject._getpropwaarde("CoilId"));
                        _oobject._addprop("status", BA.NumberToString(mostCurrent._modsupport._changedc));
                        _oobject._returnobjectbijpost = Common.False;
                        break;

                    case 6:
                        this.state = 9;
                        if (Common.Not(mostCurrent._modsupport._gapp._ontwikkeling)) {
                            this.state = 8;
                        }
                        break;

                    case 8:
                        this.state = 9;
                        _spost = "coilmachine/SaveCoil?xDbName=coillinked";
                        Common.WaitFor("complete", processBA, this, _oobject._executepost(_spost));
                        this.state = 20;
                        return;

                    case 20:
                        this.state = 9;
                        // This result is replaced by the coilnieuw post in state 21 before
                        // anything checks it, so the coillinked outcome does not decide the
                        // result.
                        _bready = (Boolean) result[0];
                        break;

                    case 9:
                        this.state = 10;
                        _spost = "coilmachine/SaveCoil?xDbName=coilnieuw";
                        Common.WaitFor("complete", processBA, this, _oobject._executepost(_spost));
                        this.state = 21;
                        return;

                    case 21:
                        this.state = 10;
                        _bready = (Boolean) result[0];
                        break;

                    case 10:
                        this.state = 15;
                        // Success needs both a true result and an empty error list on the posted
                        // object. Otherwise the method returns false without saving the coil.
                        if (_bready && _oobject._errors.getSize() == 0) {
                            this.state = 12;
                        } else {
                            this.state = 14;
                        }
                        break;

                    case 12:
                        this.state = 15;
                        _bafboeken = Common.True;
                        break;

                    case 14:
                        this.state = 15;
                        _bafboeken = Common.False;
                        break;

                    case 15:
                        this.state = 16;
                        break;

                    case 16:
                        this.state = 19;
                        if (_bafboeken) {
                            this.state = 18;
                        }
                        break;

                    case 18:
                        this.state = 19;
                        _ocoil = new ccoil();
                        _ocoil._initialize(processBA);
                        _ocoil._copyfromobject(_xcoilobject);
                        // CoilId is parsed as a double and truncated, so "123" gives 123 and
                        // "123.0" also gives 123. A non-numeric CoilId throws here.
                        _ocoil._id = (int) (Double.parseDouble(_xcoilobject._getpropwaarde("CoilId")));
                        // txtCoilOms shows the coil's long description before the save runs,
                        // whatever the save's outcome.
                        mostCurrent._txtcoiloms.setText(BA.ObjectToCharSequence(_ocoil._omschrijvinglang()));
                        Common.WaitFor("complete", processBA, this, _ocoil._saveafboeken());
                        this.state = 22;
                        return;

                    case 22:
                        this.state = 19;
                        // Both flags take the save result, so the returned value is the outcome of
                        // _saveafboeken.
                        _bafboeken = _bready = (Boolean) result[0];
                        break;

                    case 19:
                        this.state = -1;
                        Common.ReturnFromResumableSub(this, _bafboeken);
                        return;
                }
            }
        }
    }

    /**
     * Starts the machine change without waiting for it.
     */
    public static void _cmbmachines_itemclick(int _position, Object _value) throws Exception {
        ResumableSub_cmbMachines_ItemClick rsub = new ResumableSub_cmbMachines_ItemClick(null, _position, _value);
        rsub.resume(processBA, null);
    }

    /**
     * Maps the chosen spinner text to a machine code, stores it as the CURRENTMACHINE setting and
     * saves that setting. It then awaits the current coil refresh, followed by the list refresh.
     * The code is stored before the refreshes because _refreshhuidigecoil reads
     * _currentmachinecode; _refreshlijst reads the spinner itself.
     */
    public static class ResumableSub_cmbMachines_ItemClick extends BA.ResumableSub {
        public ResumableSub_cmbMachines_ItemClick(frmcoiloplijn parent, int _position, Object _value) {
            this.parent = parent;
            this._position = _position;
            this._value = _value;
        }
        frmcoiloplijn parent;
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
                        mostCurrent._modmain._gappcoil._currentmachinecode = mostCurrent._modcoil._getmachinecodebyomschrijving(mostCurrent.activityBA, mostCurrent._cmbmachines.getSelectedItem());
                        mostCurrent._modsupport._gapp._setinstellingbylabel("CURRENTMACHINE", mostCurrent._modmain._gappcoil._currentmachinecode);
                        mostCurrent._modsupport._gapp._saveinstelling("CURRENTMACHINE");
                        Common.WaitFor("complete", processBA, this, _refreshhuidigecoil());
                        this.state = 1;
                        return;

                    case 1:
                        this.state = -1;
                        _bready = (Boolean) result[0];
                        Common.WaitFor("complete", processBA, this, _refreshlijst());
                        this.state = 2;
                        return;

                    case 2:
                        this.state = -1;
                        _bready = (Boolean) result[0];
                        break;
                }
            }
        }
    }

    /**
     * Books off the coil of the tapped row's object. The list refresh on success is
     * started but not awaited.
     */
    public static void _cmdmaakhuidig_click() throws Exception {
        ResumableSub_cmdMaakHuidig_Click rsub = new ResumableSub_cmdMaakHuidig_Click(null);
        rsub.resume(processBA, null);
    }

    /**
     * The tapped row's object comes from the sender's tag, set in _additem, and a status text is
     * shown while _afboekencoil runs. On success the status is cleared. On failure a message is
     * shown and the list stays as it is.
     */
    public static class ResumableSub_cmdMaakHuidig_Click extends BA.ResumableSub {
        public ResumableSub_cmdMaakHuidig_Click(frmcoiloplijn parent) {
            this.parent = parent;
        }
        frmcoiloplijn parent;
        cobject _ocoilobject = null;
        boolean _bready = false;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        this.state = 1;
                        _ocoilobject = new cobject();
                        _ocoilobject = (cobject) ((android.view.View) Common.Sender(mostCurrent.activityBA)).getTag();
                        mostCurrent._usrbuttons._showstatus("Bezig met afboeken.");
                        Common.WaitFor("complete", processBA, this, _afboekencoil(_ocoilobject));
                        this.state = 7;
                        return;

                    case 7:
                        this.state = 1;
                        // The awaited value is the _bafboeken result of _afboekencoil.
                        _bready = (Boolean) result[0];
                        break;

                    case 1:
                        this.state = 6;
                        if (_bready) {
                            this.state = 3;
                        } else {
                            this.state = 5;
                        }
                        break;

                    case 3:
                        this.state = 6;
                        mostCurrent._usrbuttons._showstatus("");
                        _refreshlijst();
                        break;

                    case 5:
                        this.state = 6;
                        mostCurrent._usrbuttons._showmelding("Afboeken niet gelukt.");
                        break;

                    case 6:
                        this.state = -1;
                        break;
                }
            }
        }
    }

    /**
     * Removes the action of the tapped row. An empty id does
     * nothing. A negative id marks the local scan action as deleted without any server call. Any
     * other id saves the server action with status _deletedc, and the list is refreshed only when
     * that save succeeds.
     */
    public static void _cmdremove_click() throws Exception {
        ResumableSub_cmdRemove_Click rsub = new ResumableSub_cmdRemove_Click(null);
        rsub.resume(processBA, null);
    }

    /**
     * State machine for the remove click. _brefresh decides in state 15 whether the list is
     * reloaded.
     */
    public static class ResumableSub_cmdRemove_Click extends BA.ResumableSub {
        public ResumableSub_cmdRemove_Click(frmcoiloplijn parent) {
            this.parent = parent;
        }
        frmcoiloplijn parent;
        cobject _ocoilobject = null;
        boolean _brefresh = false;
        cscanactie _oactie = null;
        ccoilactie _ocoilactie = null;
        boolean _bready = false;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        this.state = 1;
                        _ocoilobject = new cobject();
                        _ocoilobject = (cobject) ((android.view.View) Common.Sender(mostCurrent.activityBA)).getTag();
                        break;

                    case 1:
                        this.state = 19;
                        if ((_ocoilobject._getpropwaarde("id")).equals("") == false) {
                            this.state = 3;
                        }
                        break;

                    case 3:
                        this.state = 4;
                        _brefresh = Common.True;
                        break;

                    case 4:
                        this.state = 15;
                        // Negative ids come from _createofflinecoilobject and mark local scan
                        // actions. Zero and positive ids are treated as server actions.
                        if (Double.parseDouble(_ocoilobject._getpropwaarde("id")) < 0) {
                            this.state = 6;
                        } else {
                            this.state = 8;
                        }
                        break;

                    case 6:
                        // local scan action: its id is stored negated
                        this.state = 15;
                        _oactie = new cscanactie();
                        _oactie._initialize(processBA);
                        // Negating the row id gives back the scan action's own id; for example,
                        // row id "-7" gives 7.
                        _oactie._id = (int) (-Double.parseDouble(_ocoilobject._getpropwaarde("id")));
                        _oactie._status = (int) (mostCurrent._modsupport._deletedc);
                        // The local save is not awaited, and the list is reloaded in state 17
                        // either way.
                        _oactie._save();
                        _brefresh = Common.True;
                        break;

                    case 8:
                        this.state = 9;
                        _ocoilactie = new ccoilactie();
                        _ocoilactie._initialize(processBA);
                        // The server action id is read from the Id property and truncated to int,
                        // so "15" gives 15.
                        _ocoilactie._id = (int) (Double.parseDouble(_ocoilobject._getpropwaarde("Id")));
                        _ocoilactie._status = mostCurrent._modsupport._deletedc;
                        mostCurrent._usrbuttons._showstatus("Bezig met verwijderen.");
                        Common.WaitFor("complete", processBA, this, _ocoilactie._saveactie());
                        this.state = 20;
                        return;

                    case 20:
                        this.state = 9;
                        // Both flags take the save result, replacing the true set in state 3. A
                        // failed save therefore shows the message and leaves the list as it is.
                        _brefresh = _bready = (Boolean) result[0];
                        break;

                    case 9:
                        this.state = 14;
                        if (_bready) {
                            this.state = 11;
                        } else {
                            this.state = 13;
                        }
                        break;

                    case 11:
                        this.state = 14;
                        mostCurrent._usrbuttons._showstatus("");
                        break;

                    case 13:
                        this.state = 14;
                        mostCurrent._usrbuttons._showmelding("Verwijderen niet gelukt.");
                        break;

                    case 14:
                        this.state = 15;
                        break;

                    case 15:
                        this.state = 18;
                        if (_brefresh) {
                            this.state = 17;
                        }
                        break;

                    case 17:
                        this.state = 18;
                        _refreshlijst();
                        break;

                    case 18:
                        this.state = 19;
                        break;

                    case 19:
                        this.state = -1;
                        break;
                }
            }
        }
    }

    /**
     * Prepares frmscanbarcode before opening it. It sets the mode and the activity to return to,
     * then empties the scanned list, or initializes it on first use so Clear never runs on an
     * uninitialized list. When txtCoilOms's tag holds a coil, that coil is added to the list.
     */
    public static String _cmdscan_click() throws Exception {
        mostCurrent._frmscanbarcode._mode = mostCurrent._modmain._schermmodezoekcoilsopmachinec;
        mostCurrent._frmscanbarcode._returntoactivity = "frmCoilOpLijn";
        if (mostCurrent._frmscanbarcode._scannedlist.IsInitialized()) {
            mostCurrent._frmscanbarcode._scannedlist.Clear();
        } else {
            mostCurrent._frmscanbarcode._scannedlist.Initialize();
        }
        if (Common.Not(mostCurrent._modsupport._isniets(mostCurrent.activityBA, mostCurrent._txtcoiloms.getTag()))) {
            mostCurrent._frmscanbarcode._scannedlist.Add(mostCurrent._txtcoiloms.getTag());
        }
        Common.StartActivity(processBA, mostCurrent._frmscanbarcode.getObject());
        return "";
    }

    public static String _cmdserial_click() throws Exception {
        return "";
    }

    /**
     * Closes the screen; _executeitem does the same for "sluiten".
     */
    public static String _cmdsluiten_click() throws Exception {
        mostCurrent._activity.Finish();
        return "";
    }

    /**
     * Opens frmzoekcoils in the panel search mode when the current machine's coil type is
     * _typecoilpanelen, and in the sigma search mode for every other coil type.
     */
    public static String _cmdzoekcoil_click() throws Exception {
        if (mostCurrent._modcoil._gettypecoil(mostCurrent.activityBA, mostCurrent._modmain._gappcoil._currentmachinecode) == mostCurrent._modcoil._typecoilpanelen) {
            mostCurrent._frmzoekcoils._mode = mostCurrent._modmain._schermmodezoekcoilsopmachinec;
        } else {
            mostCurrent._frmzoekcoils._mode = mostCurrent._modmain._schermmodezoeksigmacoilsopmachinec;
        }
        Common.StartActivity(processBA, mostCurrent._frmzoekcoils.getObject());
        return "";
    }

    // The scan action id is stored negated so the list can tell local entries apart.
    public static cobject _createofflinecoilobject(String _scoilid, int _absid) throws Exception {
        cobject _oobject = null;
        _oobject = new cobject();
        _oobject._initialize(processBA, "");
        _oobject._addprop("CoilExtNr", "");
        _oobject._addprop("CoilId", _scoilid);
        // For example, _scoilid "4711" and _absid 7 give CoilId "4711", Id "-7" and an empty
        // CoilExtNr.
        _oobject._addprop("Id", BA.NumberToString(-_absid));
        return _oobject;
    }

    /**
     * BA.switchObjectToInt gives the position of the value in its list, here 0 for "sluiten". Any
     * other value matches no case and nothing happens.
     */
    public static String _executeitem(String _value) throws Exception {
        switch (BA.switchObjectToInt(_value, "sluiten")) {
            case 0: {
                mostCurrent._activity.Finish();
                break;
            }
        }
        return "";
    }

    /**
     * Gives each view field a fresh empty wrapper on each create; LoadLayout in _activity_create
     * then attaches them to the layout's views of the same name. _activecontrolname is reset here
     * as well.
     */
    public static String _globals() throws Exception {
        mostCurrent._txtinput = new EditTextWrapper();
        mostCurrent._cmdzoekcoil = new ButtonWrapper();
        mostCurrent._usrbuttons = new ubuttons();
        mostCurrent._txtcoiloms = new LabelWrapper();
        mostCurrent._lblcoiloms = new LabelWrapper();
        mostCurrent._cmdscan = new ButtonWrapper();
        mostCurrent._imageview1 = new ImageViewWrapper();
        mostCurrent._cmbmachines = new SpinnerWrapper();
        _activecontrolname = "";
        mostCurrent._label1 = new LabelWrapper();
        mostCurrent._lblerror = new LabelWrapper();
        mostCurrent._usrtitle = new utitlebar();
        mostCurrent._customlistview1 = new customlistview();
        mostCurrent._txtinternid = new LabelWrapper();
        mostCurrent._txtexternnr = new LabelWrapper();
        mostCurrent._cmdremove = new ButtonWrapper();
        mostCurrent._cmdmaakhuidig = new ButtonWrapper();
        return "";
    }

    public static String _imageview1_click() throws Exception {
        Common.ToastMessageShow(BA.ObjectToCharSequence("vul/scan coilnr. in (voorafgegaan door C) Het is ook mogelijk om coil te zoeken of te scannen met camera"), Common.True);
        return "";
    }

    /**
     * Sets up the button bar with a single sluiten button, the help image from the assets, and
     * upper-case input with focus on txtInput. It also puts icons on the scan and search buttons.
     * The machine list depends on the user's rights, and the spinner then selects the description
     * of the current machine code.
     */
    public static String _initialisecontrols() throws Exception {
        String _machinestring = "";
        mostCurrent._usrbuttons._initialiseer(Common.True);
        mostCurrent._usrbuttons._addbutton("sluiten", "sluiten");
        mostCurrent._usrbuttons._postinitialiseer();
        mostCurrent._imageview1.setBitmap(Common.LoadBitmap(File.getDirAssets(), "help.gif").getObject());
        mostCurrent._txtinput.RequestFocus();
        mostCurrent._moduisupport._zetcharactercasingupper(mostCurrent.activityBA, mostCurrent._txtinput);
        _activecontrolname = "txtInput";
        mostCurrent._moduisupport._pasuiinstellingentoe(mostCurrent.activityBA, (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) mostCurrent._activity.getObject()));
        mostCurrent._usrbuttons._geeficoon("sluiten", "sluiten");
        mostCurrent._usrbuttons._buttondraw((PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) mostCurrent._activity.getObject()), mostCurrent._cmdscan, mostCurrent._cmdscan.getText(), mostCurrent._cmdscan.getTextColor(), "foto");
        mostCurrent._usrbuttons._buttondraw((PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) mostCurrent._activity.getObject()), mostCurrent._cmdzoekcoil, mostCurrent._cmdzoekcoil.getText(), mostCurrent._cmdzoekcoil.getTextColor(), "zoek");
        _machinestring = "";
        if (mostCurrent._modsupport._gapp._gebruikerheeftrecht(mostCurrent._modmain._rechtcoilopmachine)) {
            // With both rights the list becomes "Damwand;Sandwich E (nieuw);Sandwich 2
            // (vlak);Triple;Windverband". With only the second right it is just "Windverband",
            // because the separator is added only after a non-empty string. With neither right it
            // stays empty.
            _machinestring = "Damwand;Sandwich E (nieuw);Sandwich 2 (vlak);Triple";
        }
        if (mostCurrent._modsupport._gapp._gebruikerheeftrecht(mostCurrent._modmain._rechtwindverbandproductiec)) {
            if ((_machinestring).equals("") == false) {
                _machinestring = _machinestring + ";";
            }
            _machinestring = _machinestring + "Windverband";
        }
        mostCurrent._moduisupport._fillcombowithdomein(mostCurrent.activityBA, mostCurrent._cmbmachines, _machinestring, Common.False);
        mostCurrent._moduisupport._zetcombobytext(mostCurrent.activityBA, mostCurrent._cmbmachines, mostCurrent._modcoil._getmachineomschrijvingbycode(mostCurrent.activityBA, mostCurrent._modmain._gappcoil._currentmachinecode));
        mostCurrent._moduisupport._pasuiinstellingtoeopcustomlistview(mostCurrent.activityBA, mostCurrent._customlistview1);
        mostCurrent._moduisupport._pasuiinstellinglabeldisabled(mostCurrent.activityBA, mostCurrent._txtcoiloms);
        mostCurrent._moduisupport._pasuiinstellinglabelachtergrond(mostCurrent.activityBA, mostCurrent._label1);
        mostCurrent._moduisupport._pasuiinstellinglabelachtergrond(mostCurrent.activityBA, mostCurrent._lblerror);
        return "";
    }

    /**
     * Resets the process-wide state: a new uninitialized timer, no selected coil, id 0, and a new
     * XUI object that _additem uses to create row panels.
     */
    public static String _process_globals() throws Exception {
        _timer1 = new Timer();
        _selectedcoil = (ccoil) (Common.Null);
        _selectedcoilid = 0;
        _xui = new B4XViewWrapper.XUI();
        return "";
    }

    /**
     * Loads the current coil of the selected machine into txtCoilOms and the title. Panel machines
     * with code C or E hide those labels (other machines show them again), take the title from the
     * machine's description and return true without any server call. Other panel
     * machines use coilmachine with property huidigcoilid; other coil types use sigmamachine with
     * HuidigSigmaCoilId. Returns false when the check is negative or the server returns errors.
     */
    public static Common.ResumableSubWrapper _refreshhuidigecoil() throws Exception {
        ResumableSub_RefreshHuidigeCoil rsub = new ResumableSub_RefreshHuidigeCoil(null);
        rsub.resume(processBA, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    /**
     * State machine behind _refreshhuidigecoil. Both labels are made visible first, so only the C
     * and E branch leaves them hidden. The coil-type check picks the object type and the name of
     * the property that holds the current coil id. The online check decides between a server
     * request and clearing the description.
     */
    public static class ResumableSub_RefreshHuidigeCoil extends BA.ResumableSub {
        public ResumableSub_RefreshHuidigeCoil(frmcoiloplijn parent) {
            this.parent = parent;
        }
        frmcoiloplijn parent;
        String[] _oprops = null;
        cobject _oobject = null;
        String _sprophuidigcoilid = "";
        boolean _bready = false;
        ccoil _ocoil = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        Common.ReturnFromResumableSub(this, null);
                        return;

                    case 0:
                        this.state = 1;
                        // The empty array is only a start value; state 12 replaces it with the two
                        // property names to request.
                        _oprops = new String[(int) (0)];
                        Arrays.fill(_oprops, "");
                        _oobject = new cobject();
                        _sprophuidigcoilid = "";
                        mostCurrent._lblcoiloms.setVisible(Common.True);
                        mostCurrent._txtcoiloms.setVisible(Common.True);
                        break;

                    case 1:
                        this.state = 10;
                        if (mostCurrent._modcoil._gettypecoil(mostCurrent.activityBA, mostCurrent._modmain._gappcoil._currentmachinecode) == mostCurrent._modcoil._typecoilpanelen) {
                            this.state = 3;
                        } else {
                            this.state = 9;
                        }
                        break;

                    case 3:
                        this.state = 4;
                        break;

                    case 4:
                        this.state = 7;
                        if (mostCurrent._modmain._gappcoil._currentmachinecode.equals("C") || mostCurrent._modmain._gappcoil._currentmachinecode.equals("E")) {
                            this.state = 6;
                        }
                        break;

                    case 6:
                        this.state = 7;
                        mostCurrent._lblcoiloms.setVisible(Common.False);
                        mostCurrent._txtcoiloms.setVisible(Common.False);
                        mostCurrent._usrtitle._settitle("Zet coil op lijn " + mostCurrent._modcoil._getmachineomschrijvingbycode(mostCurrent.activityBA, mostCurrent._modmain._gappcoil._currentmachinecode));
                        Common.ReturnFromResumableSub(this, Common.True);
                        return;

                    case 7:
                        this.state = 10;
                        _oobject._initialize(processBA, "coilmachine");
                        _sprophuidigcoilid = "huidigcoilid";
                        break;

                    case 9:
                        this.state = 10;
                        _oobject._initialize(processBA, "sigmamachine");
                        _sprophuidigcoilid = "HuidigSigmaCoilId";
                        break;

                    case 10:
                        this.state = 39;
                        if (mostCurrent._modsupport._gapp._onlineoflangerdanxminutenoffline()) {
                            this.state = 12;
                        } else {
                            this.state = 38;
                        }
                        break;

                    case 12:
                        this.state = 13;
                        _oprops = new String[]{_sprophuidigcoilid, "omschrijving"};
                        _oobject._initialiseprops(_oprops);
                        // The machine code is sent as the xId parameter of the retrieve request.
                        _oobject._addparameter("xId", mostCurrent._modmain._gappcoil._currentmachinecode);
                        Common.WaitFor("complete", processBA, this, _oobject._executeget("retrieve"));
                        this.state = 40;
                        return;

                    case 40:
                        this.state = 13;
                        _bready = (Boolean) result[0];
                        break;

                    case 13:
                        this.state = 36;
                        // Any error on the request returns false and leaves txtCoilOms and the
                        // title as they were.
                        if (_oobject._errors.getSize() == 0) {
                            this.state = 15;
                        } else {
                            this.state = 35;
                        }
                        break;

                    case 35:
                        this.state = 36;
                        Common.ReturnFromResumableSub(this, Common.False);
                        return;

                    case 15:
                        this.state = 16;
                        break;

                    case 16:
                        this.state = 33;
                        if (_oobject._propexists(_sprophuidigcoilid)) {
                            this.state = 18;
                        } else {
                            this.state = 32;
                        }
                        break;

                    case 18:
                        this.state = 19;
                        break;

                    case 19:
                        this.state = 30;
                        // Only a numeric value is treated as a coil id. A missing or non-numeric
                        // value clears txtCoilOms but still updates the title and returns true.
                        if (Common.IsNumber(_oobject._getprop(_sprophuidigcoilid)._waarde)) {
                            this.state = 21;
                        } else {
                            this.state = 29;
                        }
                        break;

                    case 21:
                        this.state = 22;
                        // Stored in the static _selectedcoilid and used to load the full coil with
                        // the current machine's coil type.
                        _selectedcoilid = (int) (Double.parseDouble(_oobject._getprop(_sprophuidigcoilid)._waarde));
                        _ocoil = new ccoil();
                        _ocoil._initialize(processBA);
                        _ocoil._typecoil = mostCurrent._modcoil._gettypecoil(mostCurrent.activityBA, mostCurrent._modmain._gappcoil._currentmachinecode);
                        Common.WaitFor("complete", processBA, this, _ocoil._retrieve(_selectedcoilid));
                        this.state = 41;
                        return;

                    case 41:
                        this.state = 22;
                        _bready = (Boolean) result[0];
                        break;

                    case 22:
                        this.state = 27;
                        if (_bready) {
                            this.state = 24;
                        } else {
                            this.state = 26;
                        }
                        break;

                    case 24:
                        this.state = 27;
                        mostCurrent._txtcoiloms.setText(BA.ObjectToCharSequence(_ocoil._omschrijvinglang()));
                        // The tag keeps the coil object, which _cmdscan_click adds to the scanned
                        // list of frmscanbarcode.
                        mostCurrent._txtcoiloms.setTag(_ocoil);
                        break;

                    case 26:
                        this.state = 27;
                        // A failed coil lookup only clears the text; the tag keeps any coil set
                        // earlier.
                        mostCurrent._txtcoiloms.setText(BA.ObjectToCharSequence(""));
                        break;

                    case 27:
                        this.state = 30;
                        break;

                    case 29:
                        this.state = 30;
                        mostCurrent._txtcoiloms.setText(BA.ObjectToCharSequence(""));
                        break;

                    case 30:
                        this.state = 33;
                        break;

                    case 32:
                        this.state = 33;
                        mostCurrent._txtcoiloms.setText(BA.ObjectToCharSequence(""));
                        break;

                    case 33:
                        this.state = 36;
                        // Every path through a successful request ends here, so the title uses the
                        // machine description from that same request.
                        mostCurrent._usrtitle._settitle("Zet coil op lijn " + _oobject._getprop("Omschrijving")._waarde);
                        Common.ReturnFromResumableSub(this, Common.True);
                        return;

                    case 36:
                        this.state = 39;
                        break;

                    case 38:
                        this.state = 39;
                        // When offline, the description is cleared and false is returned without a
                        // request.
                        mostCurrent._txtcoiloms.setText(BA.ObjectToCharSequence(""));
                        Common.ReturnFromResumableSub(this, Common.False);
                        return;

                    case 39:
                        this.state = -1;
                        break;
                }
            }
        }
    }

    public static Common.ResumableSubWrapper _refreshlijst() throws Exception {
        ResumableSub_RefreshLijst rsub = new ResumableSub_RefreshLijst(null);
        rsub.resume(processBA, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    /**
     * State machine behind _refreshlijst. The list is hidden and emptied first, and shown again
     * only in state 23. When online, server actions for the machine selected in the spinner are
     * fetched. An error on that request, or being offline, switches to the local unsynced scan
     * actions instead. Every path ends by clearing the status and returning true.
     */
    public static class ResumableSub_RefreshLijst extends BA.ResumableSub {
        public ResumableSub_RefreshLijst(frmcoiloplijn parent) {
            this.parent = parent;
        }
        frmcoiloplijn parent;
        boolean _btoonlokaal = false;
        String[] _oprops = null;
        cobjecten _oobjecten = null;
        boolean _bready = false;
        cobject _oobject = null;
        List _olokaleacties = null;
        cscanactie _oscanactie = null;
        BA.IterableList group17;
        int index17;
        int groupLen17;
        BA.IterableList group29;
        int index29;
        int groupLen29;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        Common.ReturnFromResumableSub(this, null);
                        return;

                    case 0:
                        this.state = 1;
                        mostCurrent._customlistview1._asview().setVisible(Common.False);
                        mostCurrent._customlistview1._clear();
                        _btoonlokaal = Common.False;
                        break;

                    case 1:
                        this.state = 16;
                        if (mostCurrent._modsupport._gapp._onlineoflangerdanxminutenoffline()) {
                            this.state = 3;
                        } else {
                            this.state = 15;
                        }
                        break;

                    case 3:
                        this.state = 4;
                        _oprops = new String[(int) (0)];
                        Arrays.fill(_oprops, "");
                        _oobjecten = new cobjecten();
                        // These seven properties are requested for each action; _additem reads id,
                        // CoilId and CoilExtNr from them.
                        _oprops = new String[]{"id", "CoilId", "CoilExtNr", "CoilOms", "CoilKleur", "coilkleuroms", "coildikte"};
                        _oobjecten._initialize(processBA, "coilmagazijnacties", "coilmagazijnactie");
                        _oobjecten._initialiseprops(_oprops);
                        // The machine code is taken from the spinner's current text, not from
                        // _currentmachinecode.
                        _oobjecten._addparameter("xMachinecode", mostCurrent._modcoil._getmachinecodebyomschrijving(mostCurrent.activityBA, mostCurrent._cmbmachines.getSelectedItem()));
                        _oobjecten._addparameter("xDbName", "CoilKantoor");
                        Common.WaitFor("complete", processBA, this, _oobjecten._executeget("RetrieveByMachine"));
                        this.state = 24;
                        return;

                    case 24:
                        this.state = 4;
                        _bready = (Boolean) result[0];
                        mostCurrent._usrbuttons._showstatus("Bezig met ophalen van server");
                        break;

                    case 4:
                        this.state = 13;
                        // Any error on the request makes the list show local actions instead,
                        // without adding server rows.
                        if (_oobjecten._errors.getSize() > 0) {
                            this.state = 6;
                        } else {
                            this.state = 8;
                        }
                        break;

                    case 6:
                        this.state = 13;
                        _btoonlokaal = Common.True;
                        break;

                    case 8:
                        this.state = 9;
                        break;

                    case 9:
                        this.state = 12;
                        // The loop runs as states: 25 checks the index, 11 adds the row and 26
                        // advances the index. With three objects the cycle 25, 11, 26 runs three
                        // times before 25 moves on to 12; with none it moves on at once.
                        group17 = _oobjecten._objecten;
                        index17 = 0;
                        groupLen17 = group17.getSize();
                        this.state = 25;
                        break;

                    case 25:
                        this.state = 12;
                        if (index17 < groupLen17) {
                            this.state = 11;
                            _oobject = (cobject) group17.Get(index17);
                        }
                        break;

                    case 26:
                        this.state = 25;
                        index17++;
                        break;

                    case 11:
                        this.state = 26;
                        _additem(_oobject);
                        break;

                    case 12:
                        this.state = 13;
                        break;

                    case 13:
                        this.state = 16;
                        break;

                    case 15:
                        this.state = 16;
                        _btoonlokaal = Common.True;
                        break;

                    case 16:
                        this.state = 23;
                        if (_btoonlokaal) {
                            this.state = 18;
                        }
                        break;

                    case 18:
                        this.state = 19;
                        _olokaleacties = new List();
                        _oscanactie = new cscanactie();
                        _oscanactie._initialize(processBA);
                        // Fetches the local scan actions that are not yet synced, with _lnullc as
                        // the argument.
                        _olokaleacties = _oscanactie._retrieveactiesnietsyncaslist((int) (mostCurrent._modsupport._lnullc));
                        break;

                    case 19:
                        this.state = 22;
                        group29 = _olokaleacties;
                        index29 = 0;
                        groupLen29 = group29.getSize();
                        this.state = 27;
                        break;

                    case 27:
                        this.state = 22;
                        if (index29 < groupLen29) {
                            this.state = 21;
                            _oscanactie = (cscanactie) (group29.Get(index29));
                        }
                        break;

                    case 28:
                        this.state = 27;
                        index29++;
                        break;

                    case 21:
                        this.state = 28;
                        // Every occurrence of the prefix is removed from the stored barcode to get
                        // the coil id, and the scan id is passed on to be negated. For example, a
                        // scan with id 7 and a barcode of the prefix followed by 4711 gives a row
                        // with CoilId 4711 and Id -7.
                        _additem(_createofflinecoilobject(_oscanactie._barcodecoil.replace(mostCurrent._modhardeman._barcodeprefixcoilc, ""), _oscanactie._id));
                        break;

                    case 22:
                        this.state = 23;
                        break;

                    case 23:
                        this.state = -1;
                        mostCurrent._usrbuttons._showstatus("");
                        mostCurrent._customlistview1._asview().setVisible(Common.True);
                        Common.ReturnFromResumableSub(this, Common.True);
                        return;
                }
            }
        }
    }

    public static void _timer1_tick() throws Exception {
        ResumableSub_Timer1_Tick rsub = new ResumableSub_Timer1_Tick(null);
        rsub.resume(processBA, null);
    }

    /**
     * Runs once per enable because the timer is switched off at the start. When offline it first
     * awaits checkonline. It then clears txtInput, enables it again and gives it focus for the
     * next entry.
     */
    public static class ResumableSub_Timer1_Tick extends BA.ResumableSub {
        public ResumableSub_Timer1_Tick(frmcoiloplijn parent) {
            this.parent = parent;
        }
        frmcoiloplijn parent;
        boolean _bready = false;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        this.state = 1;
                        _timer1.setEnabled(Common.False);
                        break;

                    case 1:
                        this.state = 4;
                        if (Common.Not(mostCurrent._modsupport._gapp._onlineoflangerdanxminutenoffline())) {
                            this.state = 3;
                        }
                        break;

                    case 3:
                        this.state = 4;
                        Common.WaitFor("complete", processBA, this, mostCurrent._modmain._gappcoil._checkonline(mostCurrent._usrbuttons));
                        this.state = 5;
                        return;

                    case 5:
                        this.state = 4;
                        _bready = (Boolean) result[0];
                        break;

                    case 4:
                        this.state = -1;
                        // Switched off again after the await, so an enable that happened during
                        // checkonline does not lead to another tick.
                        _timer1.setEnabled(Common.False);
                        mostCurrent._txtinput.setText(BA.ObjectToCharSequence(""));
                        mostCurrent._moduisupport._enabletextbox(mostCurrent.activityBA, mostCurrent._txtinput, Common.True);
                        mostCurrent._txtinput.RequestFocus();
                        break;
                }
            }
        }
    }

    public static void _txtinput_enterpressed() throws Exception {
        ResumableSub_txtInput_EnterPressed rsub = new ResumableSub_txtInput_EnterPressed(null);
        rsub.resume(processBA, null);
    }

    /**
     * The input box is disabled while _valideerinput runs. When the result asks to clear the
     * input, the timer clears and re-enables it 500 ms later. Otherwise the box is enabled at once
     * with its text kept, so the user can correct it.
     */
    public static class ResumableSub_txtInput_EnterPressed extends BA.ResumableSub {
        public ResumableSub_txtInput_EnterPressed(frmcoiloplijn parent) {
            this.parent = parent;
        }
        frmcoiloplijn parent;
        boolean _bclearinput = false;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        this.state = 1;
                        mostCurrent._moduisupport._enabletextbox(mostCurrent.activityBA, mostCurrent._txtinput, Common.False);
                        Common.WaitFor("complete", processBA, this, _valideerinput());
                        this.state = 7;
                        return;

                    case 7:
                        this.state = 1;
                        _bclearinput = (Boolean) result[0];
                        break;

                    case 1:
                        this.state = 6;
                        if (_bclearinput) {
                            this.state = 3;
                        } else {
                            this.state = 5;
                        }
                        break;

                    case 3:
                        this.state = 6;
                        _timer1.setEnabled(Common.True);
                        break;

                    case 5:
                        this.state = 6;
                        mostCurrent._moduisupport._enabletextbox(mostCurrent.activityBA, mostCurrent._txtinput, Common.True);
                        mostCurrent._txtinput.RequestFocus();
                        break;

                    case 6:
                        this.state = -1;
                        break;
                }
            }
        }
    }

    /**
     * Tracks focus in _activecontrolname. Any focus loss resets it to empty, so the next key press
     * moves focus back to the box.
     */
    public static String _txtinput_focuschanged(boolean _hasfocus) throws Exception {
        if (_hasfocus) {
            _activecontrolname = "txtInput";
        } else {
            _activecontrolname = "";
        }
        return "";
    }

    /**
     * Passes the item selected in the button bar to _executeitem.
     */
    public static String _usrbuttons_click() throws Exception {
        _executeitem(mostCurrent._usrbuttons._selecteditem());
        return "";
    }

    public static Common.ResumableSubWrapper _valideerinput() throws Exception {
        ResumableSub_ValideerInput rsub = new ResumableSub_ValideerInput(null);
        rsub.resume(processBA, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    /**
     * State machine behind _valideerinput; its result tells callers whether txtInput should be
     * cleared. If the first character equals _barcodeprefixcoilc, the rest is treated as an
     * internal coil number; otherwise the whole text is an external coil number. A coil that the
     * lookup returns without a positive id gives false with a message in lblError. Other paths go
     * on to _verwerkinvoer, and a false from it makes the result false.
     */
    public static class ResumableSub_ValideerInput extends BA.ResumableSub {
        public ResumableSub_ValideerInput(frmcoiloplijn parent) {
            this.parent = parent;
        }
        frmcoiloplijn parent;
        String _sinput = "";
        boolean _bclearinput = false;
        String _scoil = "";
        String _sexterncoil = "";
        ccoil _ocoil = null;
        boolean _bready = false;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        Common.ReturnFromResumableSub(this, null);
                        return;

                    case 0:
                        this.state = 1;
                        _sinput = "";
                        _bclearinput = Common.False;
                        _scoil = "";
                        _sexterncoil = "";
                        _sinput = mostCurrent._txtinput.getText();
                        // clear the previous tag before validating
                        mostCurrent._txtinput.setTag(Common.Null);
                        mostCurrent._lblerror.setText(BA.ObjectToCharSequence(""));
                        break;

                    case 1:
                        this.state = 62;
                        // With length 0 or 1, for example a single stray character, state 61
                        // returns true so the box is simply cleared.
                        if (_sinput.length() > 1) {
                            this.state = 3;
                        } else {
                            this.state = 61;
                        }
                        break;

                    case 3:
                        this.state = 4;
                        _bclearinput = Common.False;
                        _scoil = "";
                        _sexterncoil = "";
                        break;

                    case 4:
                        this.state = 9;
                        // Only the first character is compared with _barcodeprefixcoilc. For
                        // example, the prefix followed by 4711 gives _scoil 4711, while text
                        // starting with any other character, such as AB123, is taken whole as an
                        // external number.
                        if ((_sinput.substring((int) (0), (int) (1))).equals(mostCurrent._modhardeman._barcodeprefixcoilc)) {
                            this.state = 6;
                        } else {
                            this.state = 8;
                        }
                        break;

                    case 6:
                        this.state = 9;
                        _scoil = _sinput.substring((int) (1));
                        break;

                    case 8:
                        this.state = 9;
                        _sexterncoil = _sinput;
                        break;

                    case 9:
                        this.state = 55;
                        if ((_scoil).equals("") == false) {
                            this.state = 11;
                        } else if ((_sexterncoil).equals("") == false) {
                            this.state = 35;
                        }
                        break;

                    case 11:
                        this.state = 12;
                        _ocoil = new ccoil();
                        _ocoil._initialize(processBA);
                        _ocoil._typecoil = mostCurrent._modcoil._gettypecoil(mostCurrent.activityBA, mostCurrent._modmain._gappcoil._currentmachinecode);
                        _ocoil._barcode = _scoil;
                        break;

                    case 12:
                        this.state = 21;
                        // When this check returns false, no lookup is done. The input still goes
                        // on to _verwerkinvoer, which can store it as a local scan. A rest that is no
                        // number is reported as not existing.
                        if (Common.Not(Common.IsNumber(_scoil))) {
                            this.state = 29;
                        } else if (mostCurrent._modsupport._gapp._onlineoflangerdanxminutenoffline()) {
                            // When online, the coil is looked up by number; when offline, state 20
                            // skips the lookup and marks the input for clearing.
                            this.state = 14;
                        } else {
                            this.state = 20;
                        }
                        break;

                    case 14:
                        this.state = 15;
                        // The text after the prefix is numeric, as checked above. The value is
                        // truncated to int, so "12.9" becomes 12.
                        Common.WaitFor("complete", processBA, this, _ocoil._retrieve((int) (Double.parseDouble(_scoil))));
                        this.state = 63;
                        return;

                    case 63:
                        this.state = 15;
                        _bready = (Boolean) result[0];
                        break;

                    case 15:
                        this.state = 18;
                        // A failed lookup is not an error here. It marks the input for clearing
                        // and continues as if offline, through state 32.
                        if (Common.Not(_bready)) {
                            this.state = 17;
                        }
                        break;

                    case 17:
                        this.state = 18;
                        _bclearinput = Common.True;
                        break;

                    case 18:
                        this.state = 21;
                        break;

                    case 20:
                        this.state = 21;
                        _bclearinput = Common.True;
                        _bready = Common.False;
                        break;

                    case 21:
                        this.state = 22;
                        mostCurrent._lblerror.setText(BA.ObjectToCharSequence(""));
                        break;

                    case 22:
                        this.state = 33;
                        if (_bready) {
                            this.state = 24;
                        } else {
                            this.state = 32;
                        }
                        break;

                    case 24:
                        this.state = 25;
                        break;

                    case 25:
                        this.state = 30;
                        // A completed lookup counts as found only when _id is above 0. Otherwise
                        // state 29 shows the message and returns false, which keeps the text for
                        // correction.
                        if (_ocoil._id > 0) {
                            this.state = 27;
                        } else {
                            this.state = 29;
                        }
                        break;

                    case 27:
                        this.state = 30;
                        mostCurrent._txtinput.setTag(_ocoil);
                        _bclearinput = Common.True;
                        break;

                    case 29:
                        this.state = 30;
                        // The message quotes the whole input, prefix included.
                        mostCurrent._lblerror.setText(BA.ObjectToCharSequence("Coil met intern nummer " + mostCurrent._txtinput.getText() + " bestaat niet."));
                        Common.ReturnFromResumableSub(this, Common.False);
                        return;

                    case 30:
                        this.state = 33;
                        break;

                    case 32:
                        this.state = 33;
                        // Without a lookup result, the id comes straight from the typed number and
                        // the tag stays empty, so _verwerkinvoer parses the text again.
                        _ocoil._id = (int) (Double.parseDouble(_scoil));
                        break;

                    case 33:
                        this.state = 55;
                        break;

                    case 35:
                        this.state = 36;
                        _ocoil = new ccoil();
                        _ocoil._initialize(processBA);
                        _ocoil._typecoil = mostCurrent._modcoil._gettypecoil(mostCurrent.activityBA, mostCurrent._modmain._gappcoil._currentmachinecode);
                        _ocoil._externcoilnr = _sexterncoil;
                        break;

                    case 36:
                        this.state = 45;
                        // Same online or offline choice as for internal numbers, using
                        // _retrieveextern with the whole text.
                        if (mostCurrent._modsupport._gapp._onlineoflangerdanxminutenoffline()) {
                            this.state = 38;
                        } else {
                            this.state = 44;
                        }
                        break;

                    case 38:
                        this.state = 39;
                        Common.WaitFor("complete", processBA, this, _ocoil._retrieveextern(_sexterncoil));
                        this.state = 64;
                        return;

                    case 64:
                        this.state = 39;
                        _bready = (Boolean) result[0];
                        break;

                    case 39:
                        this.state = 42;
                        if (Common.Not(_bready)) {
                            this.state = 41;
                        }
                        break;

                    case 41:
                        this.state = 42;
                        _bclearinput = Common.True;
                        break;

                    case 42:
                        this.state = 45;
                        break;

                    case 44:
                        this.state = 45;
                        _bclearinput = Common.True;
                        _bready = Common.False;
                        break;

                    case 45:
                        this.state = 54;
                        if (_bready) {
                            this.state = 47;
                        } else {
                            // A skipped or failed lookup keeps the coil as an offline coil, so
                            // _verwerkinvoer stores the typed text locally.
                            _ocoil._id = mostCurrent._modmain._coilofflineidc;
                            mostCurrent._txtinput.setTag(_ocoil);
                        }
                        break;

                    case 47:
                        this.state = 48;
                        break;

                    case 48:
                        this.state = 53;
                        // As for internal numbers, only a positive _id counts as found, and the
                        // tag then carries the coil with its looked-up data.
                        if (_ocoil._id > 0) {
                            this.state = 50;
                        } else {
                            this.state = 52;
                        }
                        break;

                    case 50:
                        this.state = 53;
                        mostCurrent._txtinput.setTag(_ocoil);
                        _bclearinput = Common.True;
                        break;

                    case 52:
                        this.state = 53;
                        mostCurrent._lblerror.setText(BA.ObjectToCharSequence("Coil met extern nummer " + mostCurrent._txtinput.getText() + " bestaat niet."));
                        Common.ReturnFromResumableSub(this, Common.False);
                        return;

                    case 53:
                        this.state = 54;
                        break;

                    case 54:
                        this.state = 55;
                        break;

                    case 55:
                        this.state = 56;
                        Common.WaitFor("complete", processBA, this, _verwerkinvoer());
                        this.state = 65;
                        return;

                    case 65:
                        this.state = 56;
                        _bready = (Boolean) result[0];
                        break;

                    case 56:
                        this.state = 59;
                        if (Common.Not(_bready)) {
                            this.state = 58;
                        }
                        break;

                    case 58:
                        this.state = 59;
                        // When processing fails, the input is kept, whatever the earlier steps had
                        // decided.
                        _bclearinput = Common.False;
                        break;

                    case 59:
                        this.state = 62;
                        break;

                    case 61:
                        this.state = 62;
                        _bclearinput = Common.True;
                        break;

                    case 62:
                        this.state = -1;
                        Common.ReturnFromResumableSub(this, _bclearinput);
                        return;
                }
            }
        }
    }

    public static Common.ResumableSubWrapper _verwerkinvoer() throws Exception {
        ResumableSub_VerwerkInvoer rsub = new ResumableSub_VerwerkInvoer(null);
        rsub.resume(processBA, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    /**
     * State machine behind _verwerkinvoer. It returns true for empty input and after handling, and
     * false only when a post to coillinked or coilnieuw fails. The coil comes from txtInput's tag
     * or, with no tag, from the text, and a ccoilactie is filled for the current machine. When
     * online with a real coil id, the action is saved on the server; otherwise it may be stored as
     * a local scan.
     */
    public static class ResumableSub_VerwerkInvoer extends BA.ResumableSub {
        public ResumableSub_VerwerkInvoer(frmcoiloplijn parent) {
            this.parent = parent;
        }
        frmcoiloplijn parent;
        ccoilactie _oactie = null;
        ccoil _ocoil = null;
        boolean _badditem = false;
        boolean _bready = false;
        cobject _oobject = null;
        String _spost = "";
        cscanactie _oscan = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        Common.ReturnFromResumableSub(this, null);
                        return;

                    case 0:
                        this.state = 1;
                        break;

                    case 1:
                        this.state = 69;
                        if ((mostCurrent._txtinput.getText()).equals("") == false) {
                            this.state = 3;
                        } else {
                            this.state = 68;
                        }
                        break;

                    case 3:
                        this.state = 4;
                        _oactie = new ccoilactie();
                        _ocoil = new ccoil();
                        break;

                    case 4:
                        this.state = 9;
                        // no coil object in the tag: take the id from the text
                        if (mostCurrent._modsupport._isniets(mostCurrent.activityBA, mostCurrent._txtinput.getTag())) {
                            this.state = 6;
                        } else {
                            this.state = 8;
                        }
                        break;

                    case 6:
                        this.state = 9;
                        _ocoil._initialize(processBA);
                        // The text, with every occurrence of the prefix removed, must parse as a
                        // number. For example, the prefix followed by 4711 gives id 4711, and 12.9
                        // gives 12.
                        _ocoil._id = (int) (Double.parseDouble(mostCurrent._txtinput.getText().replace(mostCurrent._modhardeman._barcodeprefixcoilc, "")));
                        break;

                    case 8:
                        this.state = 9;
                        // The tag holds a ccoil set by _valideerinput, or by _activity_resume for
                        // a selected coil.
                        _ocoil = (ccoil) (mostCurrent._txtinput.getTag());
                        break;

                    case 9:
                        this.state = 10;
                        _oactie._initialize(processBA);
                        _oactie._coilid = _ocoil._id;
                        _oactie._coiloms = _ocoil._omschrijvinglang();
                        // The action is tied to the location of the current machine and described
                        // as Lijn plus the code, for example Lijn C for code C. Its date is the
                        // server time from _getservertimenow.
                        _oactie._locatieid = mostCurrent._modcoil._getlocatieidvoormachine(mostCurrent.activityBA, mostCurrent._modmain._gappcoil._currentmachinecode);
                        _oactie._locatieoms = "Lijn " + mostCurrent._modmain._gappcoil._currentmachinecode;
                        _oactie._machinecode = mostCurrent._modmain._gappcoil._currentmachinecode;
                        _oactie._datum = mostCurrent._moddate._getservertimenow(mostCurrent.activityBA);
                        _oactie._soortactie = mostCurrent._modmain._soortactieopmachinec;
                        // Later states turn this off when the server already holds the action or
                        // when no local scan is stored.
                        _badditem = Common.True;
                        break;

                    case 10:
                        this.state = 56;
                        // The server path needs the device not to be offline and a coil id other
                        // than _coilofflineidc. _valideerinput sets that id for an external number
                        // that was not found or not looked up.
                        if (Common.Not(mostCurrent._modsupport._gapp._offline()) && _ocoil._id != mostCurrent._modmain._coilofflineidc) {
                            this.state = 12;
                        }
                        break;

                    case 12:
                        this.state = 13;
                        Common.WaitFor("complete", processBA, this, _oactie._saveactie());
                        this.state = 70;
                        return;

                    case 70:
                        this.state = 13;
                        _bready = (Boolean) result[0];
                        break;

                    case 13:
                        this.state = 55;
                        if (_bready) {
                            this.state = 15;
                        }
                        break;

                    case 15:
                        this.state = 16;
                        // The action is on the server, so state 59 adds no local row for it.
                        _badditem = Common.False;
                        break;

                    case 16:
                        this.state = 54;
                        if (mostCurrent._modmain._gappcoil._currentmachinecode.equals("C") || mostCurrent._modmain._gappcoil._currentmachinecode.equals("E")) {
                            this.state = 18;
                        } else {
                            this.state = 20;
                        }
                        break;

                    case 18:
                        this.state = 54;
                        _oobject = new cobject();
                        _oobject._initialize(processBA, "");
                        _oobject._addprop("CoilExtNr", _ocoil._externcoilnr);
                        _oobject._addprop("CoilId", BA.NumberToString(_ocoil._id));
                        // For C and E the row uses the saved action's _id as its id. The flow then
                        // reaches state 56, which stores nothing locally for a real coil while
                        // online, and returns true without any machine post.
                        _oobject._addprop("Id", BA.NumberToString(_oactie._id));
                        _additem(_oobject);
                        break;

                    case 20:
                        this.state = 21;
                        _oobject = new cobject();
                        _spost = "";
                        break;

                    case 21:
                        this.state = 26;
                        // Panel coils are set on a coilmachine record as HuidigCoilId, and other
                        // coil types on a sigmamachine record as HuidigSigmaCoilId.
                        if (mostCurrent._modcoil._gettypecoil(mostCurrent.activityBA, mostCurrent._modmain._gappcoil._currentmachinecode) == mostCurrent._modcoil._typecoilpanelen) {
                            this.state = 23;
                        } else {
                            this.state = 25;
                        }
                        break;

                    case 23:
                        this.state = 26;
                        _oobject._initialize(processBA, "coilmachine");
                        _oobject._addprop("HuidigCoilId", BA.NumberToString(_ocoil._id));
                        break;

                    case 25:
                        this.state = 26;
                        _oobject._initialize(processBA, "sigmamachine");
                        _oobject._addprop("HuidigSigmaCoilId", BA.NumberToString(_ocoil._id));
                        break;

                    case 26:
                        this.state = 27;
                        _oobject._addprop("Code", mostCurrent._modmain._gappcoil._currentmachinecode);
                        _oobject._addprop("status", BA.NumberToString(mostCurrent._modsupport._changedc));
                        _oobject._returnobjectbijpost = Common.False;
                        break;

                    case 27:
                        this.state = 42;
                        // The coillinked post is skipped when _ontwikkeling is true; the coilnieuw
                        // post in state 47 runs in both cases.
                        if (Common.Not(mostCurrent._modsupport._gapp._ontwikkeling)) {
                            this.state = 29;
                        }
                        break;

                    case 29:
                        this.state = 30;
                        break;

                    case 30:
                        this.state = 35;
                        if (mostCurrent._modcoil._gettypecoil(mostCurrent.activityBA, mostCurrent._modmain._gappcoil._currentmachinecode) == mostCurrent._modcoil._typecoilpanelen) {
                            this.state = 32;
                        } else {
                            this.state = 34;
                        }
                        break;

                    case 32:
                        this.state = 35;
                        _spost = "coilmachine/SaveCoil?xDbName=coillinked";
                        break;

                    case 34:
                        this.state = 35;
                        _spost = "sigmamachine/SaveProductieInstellingen?xDbName=coillinked";
                        break;

                    case 35:
                        this.state = 36;
                        Common.WaitFor("complete", processBA, this, _oobject._executepost(_spost));
                        this.state = 71;
                        return;

                    case 71:
                        this.state = 36;
                        _bready = (Boolean) result[0];
                        break;

                    case 36:
                        this.state = 41;
                        // A failed coillinked post returns false before the coilnieuw post is
                        // tried.
                        if (_bready && _oobject._errors.getSize() == 0) {
                            this.state = 38;
                        } else {
                            this.state = 40;
                        }
                        break;

                    case 38:
                        this.state = 41;
                        break;

                    case 40:
                        this.state = 41;
                        Common.ReturnFromResumableSub(this, Common.False);
                        return;

                    case 41:
                        this.state = 42;
                        break;

                    case 42:
                        this.state = 47;
                        if (mostCurrent._modcoil._gettypecoil(mostCurrent.activityBA, mostCurrent._modmain._gappcoil._currentmachinecode) == mostCurrent._modcoil._typecoilpanelen) {
                            this.state = 44;
                        } else {
                            this.state = 46;
                        }
                        break;

                    case 44:
                        this.state = 47;
                        _spost = "coilmachine/SaveCoil?xDbName=coilnieuw";
                        break;

                    case 46:
                        this.state = 47;
                        _spost = "sigmamachine/SaveProductieInstellingen?xDbName=coilnieuw";
                        break;

                    case 47:
                        this.state = 48;
                        Common.WaitFor("complete", processBA, this, _oobject._executepost(_spost));
                        this.state = 72;
                        return;

                    case 72:
                        this.state = 48;
                        _bready = (Boolean) result[0];
                        break;

                    case 48:
                        this.state = 53;
                        if (_bready && _oobject._errors.getSize() == 0) {
                            this.state = 50;
                        } else {
                            this.state = 52;
                        }
                        break;

                    case 50:
                        this.state = 53;
                        mostCurrent._txtcoiloms.setText(BA.ObjectToCharSequence(_ocoil._omschrijvinglang()));
                        // The tag is the coil that _cmdscan_click passes on to frmscanbarcode.
                        mostCurrent._txtcoiloms.setTag(_ocoil);
                        break;

                    case 52:
                        this.state = 53;
                        Common.ReturnFromResumableSub(this, Common.False);
                        return;

                    case 53:
                        this.state = 54;
                        // _bready is true here, because the failure case already returned in state
                        // 52.
                        Common.ReturnFromResumableSub(this, _bready);
                        return;

                    case 54:
                        this.state = 55;
                        break;

                    case 55:
                        this.state = 56;
                        break;

                    case 56:
                        this.state = 59;
                        // Also reached when the online action save returned false. That case
                        // stores nothing locally unless the device is offline or the id is
                        // _coilofflineidc; when nothing is stored, no row is added either.
                        if (mostCurrent._modsupport._gapp._offline() || _ocoil._id == mostCurrent._modmain._coilofflineidc) {
                            this.state = 58;
                        } else {
                            _badditem = Common.False;
                        }
                        break;

                    case 58:
                        // offline: store the scan locally
                        this.state = 59;
                        _oscan = new cscanactie();
                        _oscan._initialize(processBA);
                        _oscan._soortactie = mostCurrent._modmain._soortactieopmachinec;
                        _oscan._barcodecoil = mostCurrent._txtinput.getText();
                        _oscan._barcodelocatie = mostCurrent._modmain._gappcoil._currentmachinecode;
                        _oscan._status = (int) (mostCurrent._modsupport._newc);
                        _oscan._save();
                        // The local scan's own id replaces the coil id, and the typed text becomes
                        // the barcode. For example, scan id 9 and text of the prefix followed by
                        // 4711 give a row in state 64 with CoilId 4711 and Id -9.
                        _ocoil._id = _oscan._id;
                        _ocoil._barcode = _oscan._barcodecoil;
                        break;

                    case 59:
                        this.state = 66;
                        if (_badditem) {
                            this.state = 61;
                        }
                        break;

                    case 61:
                        this.state = 62;
                        break;

                    case 62:
                        this.state = 65;
                        // Local rows are added only for machine codes C and E; other machines
                        // store the scan without a list row.
                        if (mostCurrent._modmain._gappcoil._currentmachinecode.equals("C") || mostCurrent._modmain._gappcoil._currentmachinecode.equals("E")) {
                            this.state = 64;
                        }
                        break;

                    case 64:
                        this.state = 65;
                        _additem(_createofflinecoilobject(_ocoil._barcode.replace(mostCurrent._modhardeman._barcodeprefixcoilc, ""), _ocoil._id));
                        break;

                    case 65:
                        this.state = 66;
                        break;

                    case 66:
                        this.state = 69;
                        Common.ReturnFromResumableSub(this, Common.True);
                        return;

                    case 68:
                        this.state = 69;
                        // Empty input counts as handled and returns true without creating an
                        // action.
                        Common.ReturnFromResumableSub(this, Common.True);
                        return;

                    case 69:
                        this.state = -1;
                        break;
                }
            }
        }
    }

    public static void _complete(boolean _value) throws Exception {
    }
}
