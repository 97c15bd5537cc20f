/*
 * Shows a read-only help page whose title and text depend on _afdeling. _activity_create sets the
 * title "Help " plus that value and fills a label from the asset file named after it, and a single
 * button closes the page. The Android lifecycle is bridged to a shared process BA. onCreate sets
 * an empty layout, WaitForLayout waits until it is measured, and afterFirstLayout builds the
 * instance BA, runs _globals and raises activity_create and activity_resume. The static
 * mostCurrent names the live instance, and pause, resume and posted runnables ignore any other
 * instance.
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
import anywheresoftware.b4a.objects.LabelWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * The statics (processBA, mostCurrent, isFirst, previousOne, _afdeling) survive the screen being
 * created again. The instance fields hold the BA, layout and view wrappers of one creation.
 */
public class frmhelp extends Activity implements B4AActivity{
	public static frmhelp mostCurrent;
	static boolean afterFirstLayout;
	static boolean isFirst = true;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    public static WeakReference<Activity> previousOne;
    public static boolean dontPause;
    /**
     * Lazily filled flags for whether activity_keypress and activity_keyup exist; null until the
     * first key event.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    /**
     * Process-global, reset to empty by _process_globals. It is read in _activity_create for both
     * the title and the asset name, so it has to hold the wanted value before the screen is
     * created.
     */
    public static String _afdeling = "";
    public ubuttons _usrbuttons = null;
    public utitlebar _usrtitle = null;
    public LabelWrapper _lblhelp = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        // Only the first creation in the process builds processBA and sets the device scale. Later
        // ones reuse it and finish a still-living earlier instance.
        if (processBA == null) {
            processBA = new BA(getApplicationContext(), null, null, "jalvovan.hardeman.nl",
                    "jalvovan.hardeman.nl.frmhelp");
            processBA.loadHtSubs(getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
        } else if (previousOne != null) {
            Activity previous = previousOne.get();
            if (previous != null && previous != this) {
                BA.LogInfo("Killing previous instance (frmhelp).");
                previous.finish();
            }
        }
        // Kept paused until afterFirstLayout or a ResumeMessage unpauses it for this instance.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Has to precede setContentView, because Android rejects window features once content is
        // set.
        getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        afterFirstLayout = false;
        WaitForLayout waitForLayout = new WaitForLayout();
        // waitForLayout is passed to startFromActivity, and only a true result posts it here after
        // 5 ms.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, waitForLayout, false)) {
            BA.handler.postDelayed(waitForLayout, 5L);
        }
    }

    /**
     * The order matters: instance BA and wrapper, then process globals, then _globals to create
     * the wrappers, then activity_create to load the layout, and finally resume.
     */
    private void afterFirstLayout() {
        if (this != mostCurrent) {
            return;
        }
        activityBA = new BA(this, layout, processBA, "jalvovan.hardeman.nl", "jalvovan.hardeman.nl.frmhelp");
        processBA.sharedProcessBA.activityBA = new WeakReference<>(activityBA);
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
            if (isFirst) {
                processBA.raiseEvent2(null, true, "SHELL", false);
            }
            processBA.raiseEvent2(null, true, "CREATE", true, "jalvovan.hardeman.nl.frmhelp", processBA,
                    activityBA, _activity, Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo("** Activity (frmhelp) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        // Cleared before the current-instance check, so any later creation is reported as not
        // first.
        isFirst = false;
        // If another instance became current during activity_create, this one skips its resume.
        if (this != mostCurrent) {
            return;
        }
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (frmhelp) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Reflection keeps this working below level 11, where invalidateOptionsMenu is missing.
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
            // The home button is enabled only when a home-click sub exists. Reflection covers
            // levels without ActionBar, and any failure is only logged.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Object actionBar = getClass().getMethod("getActionBar", (Class<?>[]) null).invoke(this, (Object[]) null);
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class)
                        .invoke(actionBar, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook returning true takes over the menu. No registered items gives false, which means
        // no menu.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[]{menu})) {
            return true;
        }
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
                        // 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, so the item sits in the action bar
                        // when there is space.
                        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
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
        return frmhelp.class;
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
            // On level 18 and later, Back is consumed now and the keypress sub runs on a later
            // handler turn, where a false result finishes the screen.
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
            // Null or true from activity_keyup consumes the key; false falls through to the
            // default handling.
            Boolean handled = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            if (handled == null || handled) {
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so later getIntent calls return it.
        setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[]{intent});
    }

    @Override
    public void onPause() {
        super.onPause();
        // Skips pause work before the first layout produced _activity, or for an instance that is
        // no longer current.
        if (_activity == null || this != mostCurrent) {
            return;
        }
        Msgbox.dismiss(true);
        // With dontPause set, activity_pause is still raised, but the BA stays unpaused and
        // mostCurrent is kept.
        if (!dontPause) {
            BA.LogInfo("** Activity (frmhelp) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        } else {
            BA.LogInfo("** Activity (frmhelp) Pause event (activity is not paused). **");
        }
        if (mostCurrent != null) {
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        }
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }
        // Only an unfinished instance is remembered, so a replacement's onCreate can finish it.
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
        // Before the first layout activityBA is null and afterFirstLayout raises resume itself, so
        // nothing is posted here.
        if (activityBA != null) {
            BA.handler.post(new ResumeMessage(mostCurrent));
        }
        processBA.runHook("onresume", this, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The intent goes to processBA; the hook receives only the request and result codes.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[]{requestCode, resultCode});
    }

    private static void initializeGlobals() {
        processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // One event per permission with a granted flag, where grant value 0 (PERMISSION_GRANTED)
        // becomes true and -1 becomes false.
        for (int i = 0; i < permissions.length; i++) {
            Object[] args = {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, args);
        }
    }

    public static void initializeProcessGlobals() {
        try {
            // Reflectively runs the main class's process-global setup, and any failure is rethrown
            // unchecked.
            Class.forName(BA.applicationContext.getPackageName() + ".main")
                    .getMethod("initializeProcessGlobals", (Class<?>[]) null).invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Polls every 5 ms until the layout has a non-zero width. It then fixes the layout params to
     * the measured size and calls afterFirstLayout once, guarded by the static flag.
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

    /**
     * Raises the lowercased event name plus "_click", with the item title as the sender, and
     * always reports the click as handled.
     */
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

        /**
         * Null or true from activity_keypress means handled. False passes the key on, except for
         * Back, which finishes the screen and reports handled.
         */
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
     * Resumes only if the instance that posted it is still mostCurrent when the message runs, so
     * stale resumes are dropped.
     */
    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;

        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            // mostCurrent is read once into a local so the checks below see one consistent value.
            frmhelp current = mostCurrent;
            if (current == null || current != activity.get()) {
                return;
            }
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (frmhelp) Resume **");
            if (current == mostCurrent) {
                processBA.raiseEvent(current._activity, "activity_resume", (Object[]) null);
            }
        }
    }
/**
 * Resets _afdeling to empty for the process; it is set again before the screen is created.
 */
public static String  _process_globals() throws Exception{
_afdeling = "";
return "";
}
/**
 * Creates the wrapper objects that _activity_create uses, once per laid-out instance.
 */
public static String  _globals() throws Exception{
mostCurrent._usrbuttons = new ubuttons();
mostCurrent._usrtitle = new utitlebar();
mostCurrent._lblhelp = new LabelWrapper();
return "";
}
/**
 * Sizes the activity, loads the layout, builds a one-button bar, sets the title and fills the
 * label, then applies UI settings to the root panel. For _afdeling "ABC" the title is "Help ABC"
 * and the asset is "help_abc.txt"; an empty value gives "Help " and "help_.txt".
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
moduisupport._sizeactivity(mostCurrent.activityBA,mostCurrent._activity);
mostCurrent._activity.LoadLayout("frmHelp",mostCurrent.activityBA);
mostCurrent._usrbuttons._initialiseer(Common.True);
// 25 percent of the activity width, for example 270 px on a screen 1080 px wide.
mostCurrent._usrbuttons._buttonbreedte = Common.PerXToCurrent((float) (25),mostCurrent.activityBA);
// 5 dip scaled to pixels, for example 10 px at density 2.
mostCurrent._usrbuttons._setlastleft(Common.DipToCurrent((int) (5)));
mostCurrent._usrbuttons._addbutton("Sluiten","sluiten");
mostCurrent._usrbuttons._postinitialiseer();
mostCurrent._usrtitle._settitle("Help "+_afdeling);
// The asset name is lowercased with BA.cul, while the title keeps _afdeling as given.
mostCurrent._lblhelp.setText(BA.ObjectToCharSequence(_leeshelptekst("help_"+_afdeling.toLowerCase(BA.cul)+".txt")));
moduisupport._pasuiinstellingentoe(mostCurrent.activityBA,(PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) mostCurrent._activity.getObject()));
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Reads the whole asset and decodes it as UTF-8. open throws if no asset has that name, and the
 * exception propagates out of _activity_create.
 */
public static String  _leeshelptekst(String _bestand) throws Exception{
java.io.InputStream _in = BA.applicationContext.getAssets().open(_bestand);
String _tekst = new String(_in.readAllBytes(),"UTF-8");
_in.close();
return _tekst;
}
public static String  _usrbuttons_click() throws Exception{
// Matches the lowercase id "sluiten" registered in _activity_create; any other id does nothing.
if ((mostCurrent._usrbuttons._selectedid()).equals("sluiten")) { 
mostCurrent._activity.Finish();
 };
return "";
}
}
