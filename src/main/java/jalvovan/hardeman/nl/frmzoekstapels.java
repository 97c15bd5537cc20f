/*
 * Shows a scrollable list built from objects fetched from a server, working in one of two modes
 * chosen by the static _mode: a search by the text in _txtordernr, or a list for a stored date
 * filtered by the key chosen in _cmbrittype. Android lifecycle callbacks are forwarded to a shared
 * BA object as named events ("activity_create", "activity_resume", key and menu events), which
 * reach the static handler methods further down. Setup runs in a fixed order: onCreate, then
 * WaitForLayout polls until the layout has a size, then afterFirstLayout builds the activity BA,
 * runs the globals and raises activity_create. Any work that waits on the server runs in
 * ResumableSub classes, state machines that return at each Common.WaitFor and continue in a later
 * resume call with the awaited result. The static handlers share state through mostCurrent, which
 * points at the current instance, and through static fields such as _mode.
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
import android.widget.Button;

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
 * Only one instance is meant to be active: mostCurrent names it, and a new onCreate finishes the
 * instance kept in previousOne.
 */
public class frmzoekstapels extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause unless dontPause is set. Every static
	 * handler below reaches views and helpers through this field, so they always act on the
	 * instance that is current when they run.
	 */
	public static frmzoekstapels mostCurrent;
	/**
	 * Makes WaitForLayout finish setup once per onCreate; onCreate resets it to false and
	 * WaitForLayout sets it to true.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of this process has been raised; afterFirstLayout
	 * passes it as the first-time flag and then clears it.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide BA, created by the first onCreate and kept across later instances, so event
	 * subs are loaded only once per process.
	 */
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing; the next onCreate finishes it
     * when it is a different instance.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps mostCurrent and does not mark the
     * BA as paused.
     */
    public static boolean dontPause;
    /**
     * Caches whether an activity_keypress sub exists; null means it has not been looked up yet.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    /**
     * Compared with _modmain._schermmodezoekinternetransportenopordernrc in _additem,
     * _initialisecontrols, _refreshtitle, Zoeken and cmdActie_Click to choose the order-number
     * mode; any other value selects the date mode. _process_globals resets it to 0.
     */
    public static int _mode = 0;
    public static int _selectedstapelid = 0;
    public static B4XViewWrapper.XUI _xui = null;
    public Common __c = null;
    public customlistview _customlistview1 = null;
    public ubuttons _usrbuttons = null;
    public utitlebar _usrtitle = null;
    public cobjecten _mobjecten = null;
    public SpinnerWrapper _cmbrittype = null;
    public LabelWrapper _lblomschrijving = null;
    public LabelWrapper _lblzoekcriterium = null;
    public EditTextWrapper _txtordernr = null;
    public ButtonWrapper _cmddag = null;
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
    public frmzoekritten _frmzoekritten = null;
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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // mostCurrent is set before anything else, so the stale-instance checks in
        // afterFirstLayout and WaitForLayout see this instance.
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        // Only the first creation in a process builds processBA, loads its subs and records the
        // screen density; later creations instead finish a previous instance that is still alive.
        if (processBA == null) {
            processBA = new BA(getApplicationContext(), null, null, "jalvovan.hardeman.nl",
                    "jalvovan.hardeman.nl.frmzoekstapels");
            processBA.loadHtSubs(getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
        } else if (previousOne != null) {
            Activity previous = previousOne.get();
            if (previous != null && previous != this) {
                BA.LogInfo("Killing previous instance (frmzoekstapels).");
                previous.finish();
            }
        }
        // The BA stays paused until afterFirstLayout resumes it, so events are not handled against
        // a half-built activity.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // 1 = no title bar
        getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        // Drops the shared reference to the old activity BA; afterFirstLayout stores the new one.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        // Setup continues in WaitForLayout, because the layout has no size until Android has
        // measured it.
        afterFirstLayout = false;
        WaitForLayout waitForLayout = new WaitForLayout();
        // The first poll is posted here only when startFromActivity returns true.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, waitForLayout, false)) {
            BA.handler.postDelayed(waitForLayout, 5L);
        }
    }

    /**
     * Runs once the layout has a size; builds the activity BA and wrapper, runs process globals,
     * then globals, raises activity_create, then resumes. Globals must come first because _globals
     * creates the wrappers that the create handler uses.
     */
    private void afterFirstLayout() {
        // A newer instance may have become current while the layout poll was pending; the stale
        // one then does nothing.
        if (this != mostCurrent) {
            return;
        }
        activityBA = new BA(this, layout, processBA, "jalvovan.hardeman.nl", "jalvovan.hardeman.nl.frmzoekstapels");
        processBA.sharedProcessBA.activityBA = new WeakReference<>(activityBA);
        // Restarts view id numbering for the views this instance will create.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // In shell mode the runtime gets the SHELL and CREATE events and the activity wrapper is
        // rebuilt for it.
        if (BA.isShellModeRuntimeCheck(processBA)) {
            if (isFirst) {
                processBA.raiseEvent2(null, true, "SHELL", false);
            }
            processBA.raiseEvent2(null, true, "CREATE", true, "jalvovan.hardeman.nl.frmzoekstapels", processBA,
                    activityBA, _activity, Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // Both run before activity_create, so the shared fields and the view wrappers exist when
        // the create handler runs.
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo("** Activity (frmzoekstapels) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        isFirst = false;
        // The create handler can change which instance is current, so the check is repeated before
        // this one is resumed.
        if (this != mostCurrent) {
            return;
        }
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (frmzoekstapels) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called through reflection and only from API level 11, so the
        // menu is rebuilt once the handlers have added their items.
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
                        // The value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, so the item goes on the
                        // action bar when it fits.
                        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The event name is lowercased with BA.cul; a click raises that name plus "_click",
            // with the item title as sender.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the action bar home button, whose click is reported only as
        // activity_actionbarhomeclick.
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
        // The focus event is raised only when a handler for it exists.
        if (processBA.subExists("activity_windowfocuschanged")) {
            processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
        }
    }

    /**
     * Returns this class so other code can start the activity by class.
     */
    public static Class<?> getObject() {
        return frmzoekstapels.class;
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
            // The back key is handled after the current event has finished
            if (keyCode == KeyEvent.KEYCODE_BACK && Build.VERSION.SDK_INT >= 18) {
                // Returning true consumes the back key now; HandleKeyDelayed later asks the
                // handler and finishes the activity if the handler returns false.
                HandleKeyDelayed delayed = new HandleKeyDelayed();
                delayed.kc = keyCode;
                BA.handler.post(delayed);
                return true;
            }
            // Any key other than back reaches the handler at once; if the handler returns false,
            // the default Android handling runs.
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
            // A null result counts as handled, so only an explicit false lets the default handling
            // run.
            if (handled == null || handled) {
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this new intent and not the one that
        // created the activity.
        setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[]{intent});
    }

    @Override
    public void onPause() {
        super.onPause();
        // Does nothing for an instance that never finished setup or is no longer current.
        if (_activity == null || this != mostCurrent) {
            return;
        }
        // Closes any open message box before the pause handler runs.
        Msgbox.dismiss(true);
        if (!dontPause) {
            BA.LogInfo("** Activity (frmzoekstapels) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        } else {
            BA.LogInfo("** Activity (frmzoekstapels) Pause event (activity is not paused). **");
        }
        if (mostCurrent != null) {
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        }
        // Unless dontPause is set, the BA is marked paused and mostCurrent is cleared, so static
        // handlers no longer reach this instance.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }
        // An instance that is paused without finishing is remembered, so the next onCreate can
        // finish it.
        if (!activityBA.activity.isFinishing()) {
            previousOne = new WeakReference<>(this);
        }
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the remembered instance whichever instance is being destroyed.
        previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // On the first resume activityBA is still null, because afterFirstLayout has not run;
        // afterFirstLayout raises activity_resume itself, so a ResumeMessage is posted only on
        // later resumes.
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) {
            BA.handler.post(new ResumeMessage(mostCurrent));
        }
        processBA.runHook("onresume", this, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The BA gets the full result; the hook gets only the request code and result code.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[]{requestCode, resultCode});
    }

    private static void initializeGlobals() {
        // Raises the "globals" event, which runs _globals and gives this instance fresh view
        // wrappers.
        processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Raises one activity_permissionresult event per permission; a grant result of 0 is
        // PackageManager.PERMISSION_GRANTED, so the second argument is true for granted
        // permissions.
        for (int i = 0; i < permissions.length; i++) {
            Object[] args = {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, args);
        }
    }

    /**
     * Calls initializeProcessGlobals on the package's main class through reflection; any failure
     * is rethrown as a RuntimeException, which stops the setup.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main")
                    .getMethod("initializeProcessGlobals", (Class<?>[]) null).invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    // Polls until the layout has a size, then finishes the creation of the activity
    static class WaitForLayout implements Runnable {
        @Override
        public void run() {
            // Stops when setup has already run or no instance is current, so a late poll does
            // nothing.
            if (afterFirstLayout || mostCurrent == null) {
                return;
            }
            // A width of 0 means the layout has not been measured yet; the check repeats every 5
            // ms until it has.
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5L);
                return;
            }
            // Fixes the layout params at the measured size before the handlers add views.
            mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
            mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
            afterFirstLayout = true;
            mostCurrent.afterFirstLayout();
        }
    }

    /**
     * Forwards a click on a stored menu item to the item's event, using the title as sender.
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
        /**
         * The key code kept for the deferred run.
         */
        int kc;

        @Override
        public void run() {
            runDirectly(kc);
        }

        /**
         * Raises activity_keypress and reads its Boolean. For example, a handler returning false
         * for the back key finishes the activity and returns true; false for any other key returns
         * false, so the caller falls back to default handling; true or null returns true.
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

    private static class ResumeMessage implements Runnable {
        /**
         * A weak reference, so a pending message does not keep a closed activity alive.
         */
        private final WeakReference<Activity> activity;

        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            frmzoekstapels current = mostCurrent;
            // The message is dropped when another instance has become current while it waited in
            // the queue.
            if (current == null || current != activity.get()) {
                return;
            }
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (frmzoekstapels) Resume **");
            if (current == mostCurrent) {
                processBA.raiseEvent(current._activity, "activity_resume", (Object[]) null);
            }
        }
    }
    
/**
 * Runs activity_create as a state machine. State 0 sets up _modmain globals and waits for
 * _gappcoil._initialiseerglobals. State 1 sizes the activity, loads the layout, sets up controls
 * and waits for the first search. State 2 stores the search result.
 */
public static class ResumableSub_Activity_Create extends BA.ResumableSub {
public ResumableSub_Activity_Create(jalvovan.hardeman.nl.frmzoekstapels parent,boolean _firsttime) {
this.parent = parent;
this._firsttime = _firsttime;
}
jalvovan.hardeman.nl.frmzoekstapels parent;
boolean _firsttime;
boolean _bready = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        // Each case sets the next state; a case that calls WaitFor returns, and the awaited event
        // later calls resume again with its values in result.
        switch (state) {
            case -1:
return;

case 0:
this.state = -1;
// parent is null here, but every field reached through it is static, so Java does not dereference
// it.
parent.mostCurrent._modmain._initialiseerglobals(mostCurrent.activityBA);
Common.WaitFor("complete", processBA, this, parent.mostCurrent._modmain._gappcoil._initialiseerglobals());
this.state = 1;
return;
case 1:
this.state = -1;
// result[0] holds the Boolean that the awaited call passed on completion.
_bready = (Boolean) result[0];
parent.mostCurrent._moduisupport._sizeactivity(mostCurrent.activityBA,mostCurrent._activity);
// The layout loads before _initialisecontrols and _zoeken, which use the list, button bar, combo
// and labels.
parent.mostCurrent._activity.LoadLayout("frmZoekStapels",mostCurrent.activityBA);
_initialisecontrols();
Common.WaitFor("complete", processBA, this, _zoeken());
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
 * Runs a new search whenever an entry is picked in the combo; position and value are not read,
 * because Zoeken reads the combo itself.
 */
public static class ResumableSub_cmbRitType_ItemClick extends BA.ResumableSub {
public ResumableSub_cmbRitType_ItemClick(jalvovan.hardeman.nl.frmzoekstapels parent,int _position,Object _value) {
this.parent = parent;
this._position = _position;
this._value = _value;
}
jalvovan.hardeman.nl.frmzoekstapels parent;
int _position;
Object _value;
boolean _bready = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = -1;
Common.WaitFor("complete", processBA, this, _zoeken());
this.state = 1;
return;
case 1:
this.state = -1;
_bready = (Boolean) result[0];
break;

            }
        }
    }
}

/**
 * Handles a row button added by _additem, whose tag holds that row's object. In order-number mode
 * it returns the object's barcode and closes the screen, or shows a message when the barcode is
 * empty. In the other mode it saves a cstapel for the object to the server and then hides the
 * button.
 */
public static class ResumableSub_cmdActie_Click extends BA.ResumableSub {
public ResumableSub_cmdActie_Click(jalvovan.hardeman.nl.frmzoekstapels parent) {
this.parent = parent;
}
jalvovan.hardeman.nl.frmzoekstapels parent;
ButtonWrapper _obutton = null;
jalvovan.hardeman.nl.cobject _oobject = null;
int _iresult = 0;
jalvovan.hardeman.nl.cstapel _ostapel = null;
boolean _bready = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_obutton = new ButtonWrapper();
_oobject = new jalvovan.hardeman.nl.cobject();
// Common.Sender gives the button that raised the click, which identifies the row.
_obutton = (ButtonWrapper) AbsObjectWrapper.ConvertToWrapper(new ButtonWrapper(), (Button) Common.Sender(mostCurrent.activityBA));
_oobject = (jalvovan.hardeman.nl.cobject)(_obutton.getTag());
break;

case 1:
this.state = 18;
if (parent._mode==parent.mostCurrent._modmain._schermmodezoekinternetransportenopordernrc) { 
this.state = 3;
}else {
this.state = 11;
}
break;

case 3:
this.state = 4;
break;

case 4:
this.state = 9;
// An empty barcode property means there is nothing to return, so only the message box is shown.
if ((_oobject._getpropwaarde("barcode")).equals("")) { 
this.state = 6;
}else {
this.state = 8;
}
break;

case 6:
this.state = 9;
Common.MsgboxAsync(BA.ObjectToCharSequence("Dit pakket heeft (nog) geen barcode."),BA.ObjectToCharSequence("geen barcode"),processBA);
// Waits for the box to close; the button index it returns is stored in state 19.
Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 19;
return;
case 19:
this.state = 9;
_iresult = (Integer) result[0];
break;

case 8:
this.state = 9;
// The barcode is stored in shared app state before Finish, so the screen that is shown next can
// read it.
parent.mostCurrent._modsupport._gapp._laatstgescandebarcode = _oobject._getpropwaarde("barcode");
parent.mostCurrent._activity.Finish();
break;

case 9:
this.state = 18;
break;

case 11:
this.state = 12;
_ostapel = new jalvovan.hardeman.nl.cstapel();
_ostapel._initialize(processBA);
// The id is parsed as a double and then truncated, so "42" and "42.0" both give 42; text that is
// not a number throws NumberFormatException out of this handler.
_ostapel._id = (int)(Double.parseDouble(_oobject._getpropwaarde("id")));
break;

case 12:
this.state = 17;
// Key "1" is the "Generator" entry of the domain filled in _initialisecontrols; any other key
// gives the moleculen code.
if (parent.mostCurrent._moduisupport._getselectedkeyfromcombo(mostCurrent.activityBA,parent.mostCurrent._cmbrittype).equals(BA.NumberToString(1))) { 
this.state = 14;
}else {
this.state = 16;
}
break;

case 14:
this.state = 17;
_ostapel._internverplaatscode = parent.mostCurrent._modhardeman._internverplaatscodegeneratorc;
break;

case 16:
this.state = 17;
_ostapel._internverplaatscode = parent.mostCurrent._modhardeman._internverplaatscodemoleculenc;
break;

case 17:
this.state = 18;
// The move date is the server's current time, taken just before the save.
_ostapel._internverplaatsdatum = parent.mostCurrent._moddate._getservertimenow(mostCurrent.activityBA);
Common.WaitFor("complete", processBA, this, _ostapel._savetoserver(parent.mostCurrent._modmain._soortactiescanstapelverplaatstc));
this.state = 20;
return;
case 20:
this.state = 18;
_bready = (Boolean) result[0];
// Runs only after the save completes; hiding the button stops the same row from being saved twice.
_obutton.setVisible(Common.False);
break;

case 18:
this.state = -1;
break;

            }
        }
    }
}

/**
 * Runs the action named by a button id or a shortcut. BA.switchObjectToInt gives the index of
 * _itemid among the five names, so "scannen" gives 3 and goes to state 7; "ververs" and "zoek"
 * share the plain search in state 5, and an unknown id ends at state 10 with no action.
 */
public static class ResumableSub_ExecuteItem extends BA.ResumableSub {
public ResumableSub_ExecuteItem(jalvovan.hardeman.nl.frmzoekstapels parent,String _itemid) {
this.parent = parent;
this._itemid = _itemid;
}
jalvovan.hardeman.nl.frmzoekstapels parent;
String _itemid;
boolean _bready = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
break;

case 1:
this.state = 10;
switch (BA.switchObjectToInt(_itemid,"andere dag","ververs","zoek","scannen","sluiten")) {
case 0: {
this.state = 3;
continue;
}
case 1: {
this.state = 5;
continue;
}
case 2: {
this.state = 5;
continue;
}
case 3: {
this.state = 7;
continue;
}
case 4: {
this.state = 9;
continue;
}
}
break;

case 3:
this.state = 10;
// Stores the date picked by the user as the new date, then refreshes the title so it shows that
// date before the search runs.
parent.mostCurrent._modmain._gappcoil._setteladenritdatum(parent.mostCurrent._moduisupport._selecteerdatumaslong(mostCurrent.activityBA));
_refreshtitle();
Common.WaitFor("complete", processBA, this, _zoeken());
this.state = 11;
return;
case 11:
this.state = 10;
_bready = (Boolean) result[0];
break;

case 5:
this.state = 10;
Common.WaitFor("complete", processBA, this, _zoeken());
this.state = 12;
return;
case 12:
this.state = 10;
_bready = (Boolean) result[0];
break;

case 7:
this.state = 10;
// The scan screen's mode and return target are set before it is started, so it starts with those
// values.
parent.mostCurrent._frmscanbarcode._mode = parent.mostCurrent._modmain._schermscanbarcodemeteenverwerkenc;
parent.mostCurrent._frmscanbarcode._returntoactivity = "frmZoekStapels";
Common.StartActivity(processBA,(Object)(parent.mostCurrent._frmscanbarcode.getObject()));
break;

case 9:
this.state = 10;
parent.mostCurrent._activity.Finish();
break;

case 10:
this.state = -1;
break;

            }
        }
    }
}
public static void  _activity_create(boolean _firsttime) throws Exception{
// The handler for activity_create; the work runs in ResumableSub_Activity_Create.
ResumableSub_Activity_Create rsub = new ResumableSub_Activity_Create(null,_firsttime);
rsub.resume(processBA, null);
}
public static String  _activity_pause(boolean _usersclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Builds one list panel for a top-level object. It walks the object's children and, for each child
 * that has children of its own, adds one row per grandchild, with a 1 dip separator before each
 * row after the first. The panel is added to _customlistview1 only when at least one row was made.
 */
public static String  _additem(jalvovan.hardeman.nl.cobject _rit) throws Exception{
anywheresoftware.b4a.objects.B4XViewWrapper _xlblitem = null;
int _panelheight = 0;
int _panelwidth = 0;
int _top = 0;
anywheresoftware.b4a.objects.LabelWrapper _lblstapel = null;
anywheresoftware.b4a.objects.LabelWrapper _lblordernr = null;
anywheresoftware.b4a.objects.LabelWrapper _lblstapeloms = null;
anywheresoftware.b4a.objects.LabelWrapper _oseparator = null;
anywheresoftware.b4a.objects.ButtonWrapper _obutton = null;
anywheresoftware.b4a.BA.IterableList _stapels = null;
int _stapelcount = 0;
jalvovan.hardeman.nl.cobject _ostapel = null;
anywheresoftware.b4a.BA.IterableList _objecten = null;
int _objectcount = 0;
jalvovan.hardeman.nl.cobject _oobject = null;
int _barcodewidth = 0;
int _omsbreedte = 0;
int _margin = 0;
int _buttonwidth = 0;
String _inhoud = "";
boolean _bleeg = true;
int _regelnr = 0;
_xlblitem = new anywheresoftware.b4a.objects.B4XViewWrapper();
// The panel starts 35 dip high; rows start 1 dip below that. For example, at density 1 with labels
// shorter than 34 px, row 1 starts at 36 px and ends at 70, the separator moves the next row to
// 71, row 2 ends at 105, and the panel becomes 106 px high.
_panelheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (35));
_panelwidth = mostCurrent._customlistview1._asview().getWidth();
_xlblitem = _xui.CreatePanel(processBA,"");
_xlblitem.SetLayoutAnimated((int) (0),(int) (0),(int) (0),_panelwidth,_panelheight);
// The panel is colored with _kleurdisabledc; row sizes and the separator's left edge and gravity
// come from _lblomschrijving.
_xlblitem.LoadLayout("lvInternStapelItem",mostCurrent.activityBA);
_xlblitem.setColor(mostCurrent._moduisupport._kleurdisabledc);
mostCurrent._lblomschrijving.setText(BA.ObjectToCharSequence(_rit._getpropwaarde("chauffeuroms")));
_top = (int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))+_panelheight);
_lblstapel = new anywheresoftware.b4a.objects.LabelWrapper();
_lblordernr = new anywheresoftware.b4a.objects.LabelWrapper();
_lblstapeloms = new anywheresoftware.b4a.objects.LabelWrapper();
_oseparator = new anywheresoftware.b4a.objects.LabelWrapper();
// Each wrapper is reinitialized for every row, so every row gets its own new views, although the
// same variables are reused.
_obutton = new anywheresoftware.b4a.objects.ButtonWrapper();
_stapels = _rit._childobjecten._objecten;
_stapelcount = _stapels.getSize();
for (int i = 0; i < _stapelcount; i++) {
_ostapel = (jalvovan.hardeman.nl.cobject)(_stapels.Get(i));
// Children without child objects are skipped and add no rows.
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._modsupport._isniets(mostCurrent.activityBA,_ostapel._childobjecten))) { 
_objecten = _ostapel._childobjecten._objecten;
_objectcount = _objecten.getSize();
for (int j = 0; j < _objectcount; j++) {
_oobject = (jalvovan.hardeman.nl.cobject)(_objecten.Get(j));
// a separator line between consecutive rows
if (_regelnr>0) { 
_oseparator.Initialize(mostCurrent.activityBA,"");
_oseparator.setText(BA.ObjectToCharSequence(""));
// The separator is black in the dark theme and white otherwise; it spans the panel width minus 5
// dip.
if (mostCurrent._modsupport._gapp._darktheme) { 
_oseparator.setColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
 }else {
_oseparator.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 };
_oseparator.setGravity(mostCurrent._lblomschrijving.getGravity());
_xlblitem.AddView((android.view.View)(_oseparator.getObject()),mostCurrent._lblomschrijving.getLeft(),_top,_xlblitem.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
_top = (int) (_top+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
 }
// Fixed column sizes in dip: 70 for the first column, 20 for the second, 5 for margins, 55 for the
// button.
_barcodewidth = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70));
_omsbreedte = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20));
_margin = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5));
_buttonwidth = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (55));
_lblordernr.Initialize(mostCurrent.activityBA,"lblOrderNr");
// The first column shows the barcode in order-number mode and omschrijvingoverig in the other
// mode.
if (_mode==mostCurrent._modmain._schermmodezoekinternetransportenopordernrc) { 
_lblordernr.setText(BA.ObjectToCharSequence(_oobject._getpropwaarde("barcode")));
 }else {
_lblordernr.setText(BA.ObjectToCharSequence(_oobject._getpropwaarde("omschrijvingoverig")));
 };
_pasuiinstellingtoeoplabel(_lblordernr);
_xlblitem.AddView((android.view.View)(_lblordernr.getObject()),_margin,_top,_barcodewidth,mostCurrent._lblomschrijving.getHeight());
_lblstapeloms.Initialize(mostCurrent.activityBA,"lblStapelOms");
_lblstapeloms.setText(BA.ObjectToCharSequence(_oobject._getpropwaarde("StapelOms")));
_pasuiinstellingtoeoplabel(_lblstapeloms);
_xlblitem.AddView((android.view.View)(_lblstapeloms.getObject()),_barcodewidth+_margin,_top,_omsbreedte,mostCurrent._lblomschrijving.getHeight());
// The second column starts at 75 dip and is resized to fit its text, which can make it taller than
// the row.
mostCurrent._sizetofit._sizetofitwidth(mostCurrent.activityBA,_lblstapeloms,_lblstapeloms.getWidth());
_lblstapel.Initialize(mostCurrent.activityBA,"lblStapel");
_inhoud = _oobject._getpropwaarde("omschrijvinginhoud");
// Text longer than 50 characters is cut to its first 49 characters; text of 50 or fewer is shown
// whole.
if (_inhoud.length()>50) { 
_inhoud = _inhoud.substring(0,49);
 };
_lblstapel.setText(BA.ObjectToCharSequence(_inhoud));
_pasuiinstellingtoeoplabel(_lblstapel);
// The third column starts at 100 dip (2 margins plus 70 plus 20) and is 140 dip narrower than the
// panel.
_xlblitem.AddView((android.view.View)(_lblstapel.getObject()),_margin*2+(_barcodewidth+_omsbreedte),_top,_panelwidth-_barcodewidth-_margin*3-_buttonwidth,mostCurrent._lblomschrijving.getHeight());
// Order-number mode gives every row a "kies" button; the other mode adds a "klaar" button only
// when internverplaatsdatum is empty, so rows that already have a date get no button.
if (_mode==mostCurrent._modmain._schermmodezoekinternetransportenopordernrc) { 
_obutton.Initialize(mostCurrent.activityBA,"cmdActie");
_obutton.setText(BA.ObjectToCharSequence("kies"));
_obutton.setTextSize(mostCurrent._moduisupport._textsizelabelc);
_obutton.setTag((Object)(_oobject));
// The button sits 5 dip from the right edge and 2 dip above the row's top.
_xlblitem.AddView((android.view.View)(_obutton.getObject()),_panelwidth-_buttonwidth-_margin,_top-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),_buttonwidth,mostCurrent._lblomschrijving.getHeight());
 }else if (_oobject._getpropwaarde("internverplaatsdatum").equals("")) { 
_obutton.Initialize(mostCurrent.activityBA,"cmdActie");
_obutton.setText(BA.ObjectToCharSequence("klaar"));
_obutton.setTextSize(mostCurrent._moduisupport._textsizelabelc);
_obutton.setTag((Object)(_oobject));
_xlblitem.AddView((android.view.View)(_obutton.getObject()),_panelwidth-_buttonwidth-_margin,_top-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),_buttonwidth,mostCurrent._lblomschrijving.getHeight());
 };
// A row advances by 34 dip or by the second column's height, whichever is larger, so a wrapped
// label pushes the next row down.
_top = (int) (_top+anywheresoftware.b4a.keywords.Common.Max(_panelheight-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),_lblstapeloms.getHeight()));
_regelnr++;
_bleeg = false;
}
 };
}
// The top-level object is stored as the list item's value; the panel gets 1 dip of space below the
// last row.
if (anywheresoftware.b4a.keywords.Common.Not(_bleeg) && anywheresoftware.b4a.keywords.Common.Not(mostCurrent._modsupport._isniets(mostCurrent.activityBA,_xlblitem.getObject()))) { 
_xlblitem.setHeight((int) (_top+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))));
mostCurrent._customlistview1._add(_xlblitem,(Object)(_rit));
 };
// The list is made visible even when no panel was added, having been hidden in
// _initialisecontrols.
mostCurrent._customlistview1._asview().setVisible(anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static void  _cmbrittype_itemclick(int _position,Object _value) throws Exception{
ResumableSub_cmbRitType_ItemClick rsub = new ResumableSub_cmbRitType_ItemClick(null,_position,_value);
rsub.resume(processBA, null);
}
public static void  _cmdactie_click() throws Exception{
ResumableSub_cmdActie_Click rsub = new ResumableSub_cmdActie_Click(null);
rsub.resume(processBA, null);
}
public static String  _cmddag_click() throws Exception{
// The day button runs the same "andere dag" action as the button bar.
_executeitem("andere dag");
return "";
}
public static void  _executeitem(String _itemid) throws Exception{
ResumableSub_ExecuteItem rsub = new ResumableSub_ExecuteItem(null,_itemid);
rsub.resume(processBA, null);
}
/**
 * Gives the current instance new, empty wrappers; it runs through the "globals" event before
 * activity_create, and the layout load binds them to views.
 */
public static String  _globals() throws Exception{
mostCurrent._customlistview1 = new b4a.example3.customlistview();
mostCurrent._usrbuttons = new ubuttons();
mostCurrent._usrtitle = new utitlebar();
mostCurrent._mobjecten = new cobjecten();
mostCurrent._cmbrittype = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._lblomschrijving = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblzoekcriterium = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._txtordernr = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._cmddag = new anywheresoftware.b4a.objects.ButtonWrapper();
return "";
}
public static void  _complete(boolean _bready) throws Exception{
}
/**
 * Builds the button bar, each button 25% of the width starting 5 dip from the left. "sluiten" is
 * added in both modes, "zoek" in order-number mode, and "ververs" in the other mode, plus
 * "scannen" when the camera scan setting equals "J". Button ids are the names ExecuteItem switches
 * on.
 */
public static String  _initialisecontrols() throws Exception{
mostCurrent._usrbuttons._initialiseer(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._usrbuttons._buttonbreedte = anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (25),mostCurrent.activityBA);
mostCurrent._usrbuttons._setlastleft(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
mostCurrent._usrbuttons._addbutton("sluiten","sluiten");
mostCurrent._usrbuttons._geeficoon("sluiten","");
if (_mode==mostCurrent._modmain._schermmodezoekinternetransportenopordernrc) { 
mostCurrent._usrbuttons._addbutton("zoek","zoek");
mostCurrent._usrbuttons._geeficoon("zoek","");
 }else {
mostCurrent._usrbuttons._addbutton("ververs","ververs");
mostCurrent._usrbuttons._geeficoon("ververs","");
if ((mostCurrent._modsupport._gapp._getinstelling(mostCurrent._modmain._instellingscancamerac)).equals("J")) { 
mostCurrent._usrbuttons._addbutton("scannen","scannen");
mostCurrent._usrbuttons._geeficoon("scannen","scan");
 };
 };
// Called after the last _addbutton, once all buttons are known.
mostCurrent._usrbuttons._postinitialiseer();
// Key 1 is "Generator" and key 2 is "Moleculen"; the search and cmdActie_Click compare the
// selected key with "1".
mostCurrent._moduisupport._fillcombowithdomein(mostCurrent.activityBA,mostCurrent._cmbrittype,"1|Generator;2|Moleculen",anywheresoftware.b4a.keywords.Common.False);
mostCurrent._customlistview1._asview().setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._moduisupport._pasuiinstellingtoeopcustomlistview(mostCurrent.activityBA,mostCurrent._customlistview1);
mostCurrent._moduisupport._pasuiinstellingentoe(mostCurrent.activityBA,(PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) mostCurrent._activity.getObject()));
_refreshtitle();
return "";
}
public static String  _pasuiinstellingtoeoplabel(anywheresoftware.b4a.objects.LabelWrapper _olabel) throws Exception{
// Row labels get black text and the shared label size whatever the theme.
_olabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_olabel.setTextSize(mostCurrent._moduisupport._textsizelabelc);
return "";
}
public static String  _process_globals() throws Exception{
// Resets the XUI helper, the mode and the selected id.
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_mode = 0;
_selectedstapelid = 0;
return "";
}
public static String  _refreshtitle() throws Exception{
// In order-number mode only the order field shows; in the other mode the combo and day button
// show, and the title includes the stored date.
if (_mode==mostCurrent._modmain._schermmodezoekinternetransportenopordernrc) { 
mostCurrent._usrtitle._settitle("Zoek op ordernummer");
mostCurrent._lblzoekcriterium.setText(BA.ObjectToCharSequence("Ordernr."));
mostCurrent._txtordernr.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._cmbrittype.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._cmddag.setVisible(anywheresoftware.b4a.keywords.Common.False);
 }else {
mostCurrent._usrtitle._settitle("Interne ritten voor "+mostCurrent._moddate._formatdatum(mostCurrent.activityBA,mostCurrent._modmain._gappcoil._getteladenritdatum()));
mostCurrent._lblzoekcriterium.setText(BA.ObjectToCharSequence("Naar"));
mostCurrent._txtordernr.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._cmbrittype.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._cmddag.setVisible(anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
public static String  _txtordernr_enterpressed() throws Exception{
// Pressing Enter in the order field runs the same search as the "zoek" button.
_executeitem("zoek");
return "";
}
public static String  _usrbuttons_click() throws Exception{
// The id of the pressed button is passed on as the action name.
_executeitem(mostCurrent._usrbuttons._selectedid());
return "";
}
public static Common.ResumableSubWrapper  _zoeken() throws Exception{
// The sub runs at once up to its first wait; the returned wrapper lets a caller WaitFor its
// "complete" result.
ResumableSub_Zoeken rsub = new ResumableSub_Zoeken(null);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Clears the list, fetches top-level objects from the server for the current mode and adds a panel
 * for each through _additem. It completes with the fetch result, or with false after an error,
 * which is reported without being shown to the user. In order-number mode with an empty order
 * field no request is sent and the result is false.
 */
public static class ResumableSub_Zoeken extends BA.ResumableSub {
public ResumableSub_Zoeken(jalvovan.hardeman.nl.frmzoekstapels parent) {
this.parent = parent;
}
jalvovan.hardeman.nl.frmzoekstapels parent;
String[] _oprops = null;
boolean _bready = false;
jalvovan.hardeman.nl.cobject _oobject = null;
String _stransportenxml = "";
jalvovan.hardeman.nl.cobjecten _otransporten = null;
BA.IterableList groupOrderRitten;
int indexOrderRitten;
int groupLenOrderRitten;
BA.IterableList groupInterneRitten;
int indexInterneRitten;
int groupLenInterneRitten;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this,null);return;

case 0:
this.state = 1;
break;

case 1:
this.state = 56;
// catchState 55 sends any exception thrown from the following states to the error case.
this.catchState = 55;
this.state = 3;
break;

case 3:
this.state = 4;
this.catchState = 55;
parent.mostCurrent._customlistview1._clear();
parent.mostCurrent._usrbuttons._showstatus("Even geduld aub");
break;

case 4:
this.state = 9;
// The collection is reused: cleared when already initialized, otherwise initialized for "ritten"
// and "rit".
if (parent.mostCurrent._mobjecten.IsInitialized()) { 
this.state = 6;
}else {
this.state = 8;
}
break;

case 6:
this.state = 9;
parent.mostCurrent._mobjecten._clear();
break;

case 8:
this.state = 9;
parent.mostCurrent._mobjecten._initialize(processBA,"ritten","rit");
break;

case 9:
this.state = 10;
_oprops = new String[(int) (0)];
Arrays.fill(_oprops,"");
// These names are the properties each fetched object carries; _additem and the loops below read
// them through _getpropwaarde.
_oprops = new String[]{"ritnr","datum","datumtotmet","chauffeuroms","transportenxml"};
parent.mostCurrent._mobjecten._initialiseprops(_oprops);
break;

case 10:
this.state = 41;
if (parent._mode==parent.mostCurrent._modmain._schermmodezoekinternetransportenopordernrc) { 
this.state = 12;
}else {
this.state = 26;
}
break;

case 12:
this.state = 13;
break;

case 13:
this.state = 24;
// A search is sent only for a non-empty order number.
if ((parent.mostCurrent._txtordernr.getText()).equals("") == false) { 
this.state = 15;
}
break;

case 15:
this.state = 16;
parent.mostCurrent._mobjecten._addparameter("xOrdernr",parent.mostCurrent._txtordernr.getText());
Common.WaitFor("complete", processBA, this, parent.mostCurrent._mobjecten._executeget("RetrieveRittenOpOrdernr"));
this.state = 57;
return;
case 57:
this.state = 16;
_bready = (Boolean) result[0];
break;

case 16:
this.state = 23;
if (_bready) { 
this.state = 18;
}
break;

case 18:
this.state = 19;
break;

case 19:
this.state = 22;
groupOrderRitten = parent.mostCurrent._mobjecten._objecten;
// The loop position is kept in fields of this object, so the loop runs as states 58, 21 and 59.
indexOrderRitten = 0;
groupLenOrderRitten = groupOrderRitten.getSize();
this.state = 58;
break;

case 58:
this.state = 22;
if (indexOrderRitten < groupLenOrderRitten) {
this.state = 21;
_oobject = (jalvovan.hardeman.nl.cobject)(groupOrderRitten.Get(indexOrderRitten));
}
break;

case 59:
this.state = 58;
indexOrderRitten++;
break;

case 21:
this.state = 59;
_stransportenxml = "";
_stransportenxml = _oobject._getpropwaarde("transportenxml");
_otransporten = new jalvovan.hardeman.nl.cobjecten();
_otransporten._initialize(processBA,"transporten","transport");
// The transportenxml property is parsed with _retrievefromjson into a child collection and
// attached to the object, so _additem can walk its children.
_otransporten._retrievefromjson(_stransportenxml);
_oobject._childobjecten = _otransporten;
_additem(_oobject);
break;

case 22:
this.state = 23;
break;

case 23:
this.state = 24;
break;

case 24:
this.state = 41;
break;

case 26:
this.state = 27;
// The stored date is sent as a request parameter.
parent.mostCurrent._mobjecten._addparameter("xRitDatum",parent.mostCurrent._modsupport._convertdatetoparameter(mostCurrent.activityBA,parent.mostCurrent._modmain._gappcoil._getteladenritdatum()));
break;

case 27:
this.state = 32;
// Combo key "1" sends xNaarGenerator "J"; any other key sends "N".
if (parent.mostCurrent._moduisupport._getselectedkeyfromcombo(mostCurrent.activityBA,parent.mostCurrent._cmbrittype).equals(BA.NumberToString(1))) { 
this.state = 29;
}else {
this.state = 31;
}
break;

case 29:
this.state = 32;
parent.mostCurrent._mobjecten._addparameter("xNaarGenerator","J");
break;

case 31:
this.state = 32;
parent.mostCurrent._mobjecten._addparameter("xNaarGenerator","N");
break;

case 32:
this.state = 33;
Common.WaitFor("complete", processBA, this, parent.mostCurrent._mobjecten._executeget("RetrieveInterneRitten"));
this.state = 60;
return;
case 60:
this.state = 33;
_bready = (Boolean) result[0];
break;

case 33:
this.state = 40;
if (_bready) { 
this.state = 35;
}
break;

case 35:
this.state = 36;
break;

case 36:
this.state = 39;
groupInterneRitten = parent.mostCurrent._mobjecten._objecten;
indexInterneRitten = 0;
groupLenInterneRitten = groupInterneRitten.getSize();
this.state = 61;
break;

case 61:
this.state = 39;
if (indexInterneRitten < groupLenInterneRitten) {
this.state = 38;
_oobject = (jalvovan.hardeman.nl.cobject)(groupInterneRitten.Get(indexInterneRitten));
}
break;

case 62:
this.state = 61;
indexInterneRitten++;
break;

case 38:
this.state = 62;
_stransportenxml = "";
_stransportenxml = _oobject._getpropwaarde("transportenxml");
// Logs the length of the text before it is parsed.
anywheresoftware.b4a.keywords.Common.LogImpl("158589225",BA.NumberToString(_stransportenxml.length()),0);
_otransporten = new jalvovan.hardeman.nl.cobjecten();
_otransporten._initialize(processBA,"transporten","transport");
_otransporten._retrievefromjson(_stransportenxml);
_oobject._childobjecten = _otransporten;
_additem(_oobject);
break;

case 39:
this.state = 40;
break;

case 40:
this.state = 41;
break;

case 41:
this.state = 42;
// The waiting status is cleared after both branches, whether the fetch succeeded or not.
parent.mostCurrent._usrbuttons._showstatus("");
break;

case 42:
this.state = 53;
if (parent._mode==parent.mostCurrent._modmain._schermmodezoekinternetransportenopordernrc) { 
this.state = 44;
}
break;

case 44:
this.state = 45;
break;

case 45:
this.state = 52;
if ((parent.mostCurrent._txtordernr.getText()).equals("") == false) { 
this.state = 47;
}
break;

case 47:
this.state = 48;
break;

case 48:
this.state = 51;
// The "geen pakketten gevonden" message appears only after a search with an order number that
// returned no objects.
if (parent.mostCurrent._mobjecten._objecten.getSize()==0) { 
this.state = 50;
}
break;

case 50:
this.state = 51;
parent.mostCurrent._usrbuttons._showmelding("geen pakketten gevonden");
break;

case 51:
this.state = 52;
break;

case 52:
this.state = 53;
break;

case 53:
this.state = 56;
// Completes with the fetch result; waiting callers receive it as result[0].
Common.ReturnFromResumableSub(this,_bready);
return;

case 55:
this.state = 56;
this.catchState = 0;
// The exception message, prefixed with this screen and sub name, goes to _handleerror with
// _notdisplayerrorc, and the sub completes with false.
parent.mostCurrent._moderrors._handleerror(mostCurrent.activityBA,"frmZoekStapels-Zoeken: "+anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage(),parent.mostCurrent._moderrors._notdisplayerrorc);
Common.ReturnFromResumableSub(this,false);
return;

case 56:
this.state = -1;
this.catchState = 0;
break;

            }
        } catch (Exception e) {
            // With catchState 0 there is no handler, so the exception propagates; otherwise the
            // next loop pass runs the error state with the exception stored for LastException.
            if (this.catchState == 0) {
                throw e;
            }
            this.state = this.catchState;
            processBA.setLastException(e);
        }
        }
    }
}
public static void  _msgbox_result(int _iresult) throws Exception{
}
}
