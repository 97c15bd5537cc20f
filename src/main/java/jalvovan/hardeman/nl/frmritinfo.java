/*
 * Shows one rit record on an Android screen run through the BA runtime. It loads the record from a
 * server, can look up PDF files linked to its kenteken and kentekentrailer, and saves the edited
 * remarks back to the server. Android lifecycle callbacks keep the static mostCurrent and
 * processBA in step and pass each stage on as BA events and hooks; the static underscored methods
 * are the handlers those events reach. After the first measured layout, activity_create starts
 * ResumableSub_Activity_Create. It loads the layout, sets up the controls according to _mode,
 * waits for ResumableSub_InitialiseObjects, and then fills the controls from _mrit. Every static
 * handler reaches the controls through mostCurrent, so all of them need a created instance that is
 * currently in front.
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
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;

import b4a.example.dateutils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

public class frmritinfo extends Activity implements B4AActivity {
    /**
     * Screen mode compared against modmain._schermmoderitinfoladenc, _schermmoderitinfoopmerkingc
     * and _schermmoderitinfolossenc. It decides which controls are shown, whether files and the
     * begin time are fetched, and whether SaveForm sets the laaddatum. _process_globals resets it
     * to 0.
     */
    public static int _mode;
    /**
     * Number of the rit to load and show in the title. It is a long, but it is narrowed with an
     * (int) cast before it goes to _retrievefromserver, and that cast keeps only the low 32 bits.
     */
    public static long _ritnr;
    /**
     * Becomes true once WaitForLayout has seen a measured layout and called afterFirstLayout.
     * onCreate sets it back to false, so every new instance waits for its own layout.
     */
    static boolean afterFirstLayout;
    /**
     * When true, onPause still raises activity_pause but leaves the process marked as active and
     * keeps mostCurrent set.
     */
    public static boolean dontPause;
    public static final boolean fullScreen = false;
    public static final boolean includeTitle = false;
    /**
     * Stays true until the first activity_create in this process has been raised; its value
     * reaches Activity_Create as firstTime.
     */
    static boolean isFirst = true;
    /**
     * The instance currently in front. onCreate and onResume set it, and onPause clears it unless
     * dontPause is set. Every static handler reads the controls through this field, so it must not
     * be null when they run.
     */
    public static frmritinfo mostCurrent;
    /**
     * Weak reference to an instance that paused without finishing. The next onCreate finishes that
     * instance so only one copy stays alive; onDestroy clears the reference.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Process-wide BA, created by the first onCreate and reused by every later instance. It raises
     * events by lowercase sub name and runs the lifecycle hooks.
     */
    public static BA processBA;
    private static boolean processGlobalsRun;
    ActivityWrapper _activity;
    BA activityBA;
    BALayout layout;
    ArrayList<B4AMenuItem> menuItems;
    /**
     * Caches whether an activity_keypress sub exists; null means it has not been looked up yet.
     * onKeyUpSubExist plays the same role for activity_keyup.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    public Common __c = null;
    /**
     * The control wrappers from here on start as null. _globals allocates a fresh set for each
     * instance before activity_create runs.
     */
    public ubuttons _usrbuttons = null;
    public LabelWrapper _lblkenteken = null;
    public EditTextWrapper _txtkentekentrailer = null;
    public EditTextWrapper _txtopmerking = null;
    public EditTextWrapper _txtlaadopmerking = null;
    /**
     * The loaded rit. InitialiseObjects fills it through _retrievefromserver. _refreshform and
     * _initialisecontrols read its fields, and the click handlers take their ritnr from it.
     */
    public crit _mrit = null;
    /**
     * Its tag holds the archive file id that _cmdkenteken_click passes to _openpdf.
     * InitialiseObjects sets the tag from a matching file row.
     */
    public ButtonWrapper _cmdkenteken = null;
    public ButtonWrapper _cmdkentekentrailer = null;
    public ButtonWrapper _cmdontheffing = null;
    public LabelWrapper _lblbeginwerkdag = null;
    public LabelWrapper _lblbeginwerkdagextra = null;
    public utitlebar _usrtitle = null;
    public SpinnerWrapper _cmbteksten = null;
    public ButtonWrapper _cmdaddlaadopmerking = null;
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

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // mostCurrent is set first so that WaitForLayout and afterFirstLayout find this instance
        // when they run.
        mostCurrent = this;
        // Only the first instance in the process builds processBA, loads the hook subs declared on
        // this class, and sets the device scale from the display density. Later instances take the
        // else branch.
        if (processBA == null) {
            (processBA = new BA(getApplicationContext(), null, null, "jalvovan.hardeman.nl",
                    "jalvovan.hardeman.nl.frmritinfo")).loadHtSubs(getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
        } else {
            // An older instance that paused without finishing is still referenced here; it is
            // finished so it does not stay behind the new one.
            WeakReference<Activity> previous = frmritinfo.previousOne;
            if (previous != null) {
                Activity activity = previous.get();
                if (activity != null && activity != this) {
                    BA.LogInfo("Killing previous instance (frmritinfo).");
                    activity.finish();
                }
            }
        }
        // The process stays marked as paused until afterFirstLayout (or ResumeMessage) clears the
        // flag and raises activity_resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Android requires window features to be requested before setContentView, so this call
        // must stay above it.
        getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        // Drops the previous instance's activity BA; afterFirstLayout registers the new one once
        // the layout is measured.
        processBA.sharedProcessBA.activityBA = null;
        setContentView(this.layout = new BALayout(this));
        afterFirstLayout = false;
        WaitForLayout waitForLayout = new WaitForLayout();
        // The WaitForLayout runnable is passed to StarterHelper.startFromActivity. It is posted
        // here, after 5 ms, only when that call returns true.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, waitForLayout, false)) {
            BA.handler.postDelayed(waitForLayout, 5L);
        }
    }

    /**
     * Runs once per instance after the first measured layout. The whole body is skipped if another
     * instance has become mostCurrent in the meantime.
     */
    private void afterFirstLayout() {
        if (this == mostCurrent) {
            activityBA = new BA(this, layout, processBA, "jalvovan.hardeman.nl",
                    "jalvovan.hardeman.nl.frmritinfo");
            // Held through a weak reference so that the shared process BA does not keep this
            // activity alive.
            processBA.sharedProcessBA.activityBA = new WeakReference<>(activityBA);
            // Resets the shared view id counter before this instance's layout creates its views.
            ViewWrapper.lastId = 0;
            _activity = new ActivityWrapper(activityBA, "activity");
            Msgbox.isDismissing = false;
            // Shell mode only: on the first creation it raises SHELL, then it raises CREATE with
            // the runtime objects and re-initialises the activity wrapper for the shell.
            if (BA.isShellModeRuntimeCheck(processBA)) {
                if (isFirst) {
                    processBA.raiseEvent2(null, true, "SHELL", false);
                }
                processBA.raiseEvent2(null, true, "CREATE", true, "jalvovan.hardeman.nl.frmritinfo", processBA,
                        activityBA, _activity, Common.Density, mostCurrent);
                _activity.reinitializeForShell(activityBA, "activity");
            }
            // The order matters. Process globals are set up through main, then this screen's
            // globals allocate the control wrappers, and then activity_create runs, which uses
            // those wrappers. With the last two swapped, the control fields of mostCurrent would
            // still be null.
            initializeProcessGlobals();
            initializeGlobals();
            BA.LogInfo(new StringBuilder("** Activity (frmritinfo) Create ").append(isFirst ? "(first time)" : "")
                    .append(" **").toString());
            processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
            // Cleared only after the event has run, so every later creation in this process
            // receives firstTime false.
            isFirst = false;
            // Checked again after activity_create. Only the current instance clears the paused
            // flag and raises activity_resume.
            if (this == mostCurrent) {
                processBA.setActivityPaused(false);
                BA.LogInfo("** Activity (frmritinfo) Resume **");
                processBA.raiseEvent(null, "activity_resume");
                // On API 11 and later, invalidateOptionsMenu is called by reflection so the menu
                // is rebuilt and items added through addMenuItem during create appear. Any failure
                // is only printed.
                if (Build.VERSION.SDK_INT >= 11) {
                    try {
                        Activity.class.getMethod("invalidateOptionsMenu", null).invoke(this, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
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
            // The action bar home button is enabled by reflection only when an
            // activity_actionbarhomeclick sub exists. Exceptions are printed and menu building
            // continues.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class)
                        .invoke(getClass().getMethod("getActionBar", null).invoke(this, null), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true takes over the menu completely, and the collected items are not
        // added.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[]{menu})) {
            return true;
        }
        ArrayList<B4AMenuItem> items = this.menuItems;
        // Returning false when nothing was added tells Android to show no menu.
        if (items == null) {
            return false;
        }
        for (B4AMenuItem item : items) {
            MenuItem menuItem = menu.add(item.title);
            if (item.drawable != null) {
                menuItem.setIcon(item.drawable);
            }
            if (Build.VERSION.SDK_INT >= 11) {
                try {
                    if (item.addToBar) {
                        // The value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, which places the item in
                        // the action bar when it fits.
                        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(menuItem, 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The event name is lowercased with BA.cul, and the listener raises "<name>_click".
            // For example, eventName "mnuHelp" raises mnuhelp_click.
            menuItem.setOnMenuItemClickListener(new B4AMenuItemsClickListener(item.eventName.toLowerCase(BA.cul)));
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the action bar home button. It raises activity_actionbarhomeclick
        // and the framework does not handle the click further.
        if (item.getItemId() == android.R.id.home) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // The hook runs, and its result is ignored; the method returns true so the menu is always
        // shown.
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
        // The event is raised only when a handler exists, which avoids a lookup failure on every
        // focus change.
        if (processBA.subExists("activity_windowfocuschanged")) {
            processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
        }
    }

    /**
     * Returns the class object. The download and print subs pass it as the target to
     * modnet._initialiseerhttpjob.
     */
    public static Class<?> getObject() {
        return frmritinfo.class;
    }

    @Override
    public boolean onKeyDown(int kc, KeyEvent event) {
        // The onkeydown hook gets the first chance at the key; if it returns true, the key is
        // consumed.
        if (processBA.runHook("onkeydown", this, new Object[]{kc, event})) {
            return true;
        }
        // The sub lookup happens once per instance, and the result is cached in the Boolean field.
        if (onKeySubExist == null) {
            onKeySubExist = processBA.subExists("activity_keypress");
        }
        if (onKeySubExist) {
            // back key is handled after the current event on newer Android versions
            if (kc == 4 && Build.VERSION.SDK_INT >= 18) {
                // Key code 4 is KEYCODE_BACK. The method returns true immediately so the framework
                // does not close the screen itself; runDirectly later decides whether to finish.
                HandleKeyDelayed delayed = new HandleKeyDelayed();
                delayed.kc = kc;
                BA.handler.post(delayed);
                return true;
            }
            // Other keys are raised synchronously. Only an explicit false from the handler passes
            // them on to super.onKeyDown.
            if (new HandleKeyDelayed().runDirectly(kc)) {
                return true;
            }
        }
        return super.onKeyDown(kc, event);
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
            // A null result (a handler with no return value) or true consumes the key; only false
            // falls through to the framework.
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
        setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[]{intent});
    }

    @Override
    public void onPause() {
        super.onPause();
        // There is nothing to do before afterFirstLayout has created _activity, or for an instance
        // that is no longer current.
        if (_activity == null || this != mostCurrent) {
            return;
        }
        // Open message boxes are dismissed so they do not outlive the paused screen.
        Msgbox.dismiss(true);
        if (!dontPause) {
            BA.LogInfo("** Activity (frmritinfo) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        } else {
            BA.LogInfo("** Activity (frmritinfo) Pause event (activity is not paused). **");
        }
        if (mostCurrent != null) {
            // The UserClosed argument is isFinishing(): true when the activity is being closed,
            // false when it is only going to the background.
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        }
        // With dontPause set, the process stays marked as active and mostCurrent keeps pointing at
        // this instance.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }
        // Only an instance that is not finishing is remembered, so the next onCreate can finish
        // it.
        if (!activityBA.activity.isFinishing()) {
            previousOne = new WeakReference<>(this);
        }
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the reference here keeps onCreate from finishing an activity that is already
        // destroyed.
        previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resuming makes this instance current again, so the static handlers use its controls.
        mostCurrent = this;
        Msgbox.isDismissing = false;
        // activityBA is null on the first creation, while the screen still waits for its layout;
        // afterFirstLayout raises activity_resume then. Otherwise the resume event is posted so
        // that it runs after onResume returns.
        if (activityBA != null) {
            ResumeMessage message = new ResumeMessage(mostCurrent);
            BA.handler.post(message);
        }
        processBA.runHook("onresume", this, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result goes to processBA first; the hook then receives only the two codes, not the
        // Intent.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[]{requestCode, resultCode});
    }

    /**
     * Raises the "globals" event, which runs _globals and allocates the control wrappers for
     * mostCurrent.
     */
    private static void initializeGlobals() {
        processBA.raiseEvent2(null, true, "globals", false, null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // One activity_permissionresult event is raised per permission. A grant value of 0 is
        // PackageManager.PERMISSION_GRANTED, so the second argument is true for granted
        // permissions.
        for (int index = 0; index < permissions.length; index++) {
            Object[] eventArgs = {permissions[index], grantResults[index] == 0};
            processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, eventArgs);
        }
    }

    /**
     * Calls initializeProcessGlobals on the "<package>.main" class by reflection. Any failure is
     * rethrown as a RuntimeException, which stops afterFirstLayout at that point.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals", null)
                    .invoke(null, null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns as soon as the create sub reaches its first WaitFor; the rest runs when
     * InitialiseObjects completes.
     */
    public static void _activity_create(boolean firstTime) throws Exception {
        new ResumableSub_Activity_Create(null, firstTime).resume(processBA, null);
    }

    public static String _activity_pause(boolean _userclosed) throws Exception {
        return "";
    }

    public static String _activity_resume() throws Exception {
        return "";
    }

    public static String _cmdaddlaadopmerking_click() throws Exception {
        // "Kies ..." is the first combo entry and counts as no selection. Otherwise a newline and
        // the chosen text are appended: for example, "A" plus "Zelf laden: container" becomes
        // "A\nZelf laden: container". An empty field ends up starting with a newline.
        if (mostCurrent._cmbteksten.getSelectedItem().equals("Kies ...")) {
            Common.MsgboxAsync(BA.ObjectToCharSequence("Kies eerst een tekst die u aan de opmerking wilt toevoegen."),
                    BA.ObjectToCharSequence(""), processBA);
        } else {
            mostCurrent._txtlaadopmerking.setText(BA.ObjectToCharSequence(mostCurrent._txtlaadopmerking.getText() + "\n"
                    + mostCurrent._cmbteksten.getSelectedItem()));
        }
        return "";
    }

    public static String _cmdkenteken_click() throws Exception {
        // The tag holds the id string that InitialiseObjects copied from a file row. It is
        // converted to a number and cast to int before the download starts. The download is
        // started and not waited for.
        _openpdf((int) BA.ObjectToNumber(mostCurrent._cmdkenteken.getTag()));
        return "";
    }

    public static String _cmdkentekentrailer_click() throws Exception {
        _openpdf((int) BA.ObjectToNumber(mostCurrent._cmdkentekentrailer.getTag()));
        return "";
    }

    public static String _cmdontheffing_click() throws Exception {
        _openpdf((int) BA.ObjectToNumber(mostCurrent._cmdontheffing.getTag()));
        return "";
    }

    public static String _globals() throws Exception {
        // Each call replaces the wrappers on mostCurrent with new, unbound objects. It has to run
        // before activity_create uses these fields.
        mostCurrent._usrbuttons = new ubuttons();
        mostCurrent._lblkenteken = new LabelWrapper();
        mostCurrent._txtkentekentrailer = new EditTextWrapper();
        mostCurrent._txtopmerking = new EditTextWrapper();
        mostCurrent._txtlaadopmerking = new EditTextWrapper();
        mostCurrent._mrit = new crit();
        mostCurrent._cmdkenteken = new ButtonWrapper();
        mostCurrent._cmdkentekentrailer = new ButtonWrapper();
        mostCurrent._cmdontheffing = new ButtonWrapper();
        mostCurrent._lblbeginwerkdag = new LabelWrapper();
        mostCurrent._lblbeginwerkdagextra = new LabelWrapper();
        mostCurrent._usrtitle = new utitlebar();
        mostCurrent._cmbteksten = new SpinnerWrapper();
        mostCurrent._cmdaddlaadopmerking = new ButtonWrapper();
        return "";
    }

    public static String _initialisecontrols() throws Exception {
        // For example, with _ritnr 1234 and _datum 0 the title is "Rit 1234". With _datum above 0,
        // " op " and the date from moddate._formatdatum are appended.
        String _sformtitle = "Rit " + BA.NumberToString(_ritnr);
        if (mostCurrent._mrit._datum > 0L) {
            _sformtitle = _sformtitle + " op " + moddate._formatdatum(mostCurrent.activityBA, mostCurrent._mrit._datum);
        }
        mostCurrent._usrtitle._settitle(_sformtitle);
        // semicolon separated list of predefined texts for the combo box
        String _sextra = "Kies ...;";
        _sextra = _sextra + "Afgekoppeld: voor kantoor;";
        _sextra = _sextra + "Afgekoppeld: accustr.";
        _sextra = _sextra + ";";
        _sextra = _sextra + "Afgekoppeld: Plein";
        _sextra = _sextra + ";";
        _sextra = _sextra + "Afgekoppeld: A-vak";
        _sextra = _sextra + ";";
        _sextra = _sextra + "Afgekoppeld: Sigma hal";
        _sextra = _sextra + ";";
        _sextra = _sextra + "Afgekoppeld: Unit hal";
        _sextra = _sextra + ";";
        _sextra = _sextra + "Afgekoppeld: ";
        _sextra = _sextra + ";";
        _sextra = _sextra + "Zelf laden: minicontainer";
        _sextra = _sextra + ";";
        _sextra = _sextra + "Zelf laden: container";
        _sextra = _sextra + ";";
        _sextra = _sextra + "Zelf laden: ";
        _sextra = _sextra + ";";
        _sextra = _sextra + "Bijzonderheden: staal";
        _sextra = _sextra + ";";
        _sextra = _sextra + "Bijzonderheden:";
        // Fills _cmbteksten from the list built above. Its first entry, "Kies ...", is what
        // _cmdaddlaadopmerking_click treats as no choice.
        moduisupport._fillcombowithdomein(mostCurrent.activityBA, mostCurrent._cmbteksten, _sextra, false);
        return "";
    }

    public static String _initialisecontrolsfirst() throws Exception {
        // Button bar setup: each button is 23 percent of the screen width, the first starts 5 dip
        // from the left, and buttons are 3 dip apart. All _addbutton calls have to come before
        // _postinitialiseer.
        mostCurrent._usrbuttons._initialiseer(true);
        mostCurrent._usrbuttons._buttonbreedte = Common.PerXToCurrent(23.0F, mostCurrent.activityBA);
        mostCurrent._usrbuttons._setlastleft(Common.DipToCurrent(5));
        mostCurrent._usrbuttons._setafstand(Common.DipToCurrent(3));
        // The laden and opmerking modes share the edit layout with opslaan and annuleren. Every
        // other mode, lossen included, gets the read-only layout with sluiten and route.
        if (_mode == modmain._schermmoderitinfoladenc || _mode == modmain._schermmoderitinfoopmerkingc) {
            mostCurrent._cmdkenteken.setVisible(false);
            mostCurrent._cmdkentekentrailer.setVisible(false);
            mostCurrent._cmdontheffing.setVisible(false);
            mostCurrent._lblbeginwerkdag.setVisible(false);
            mostCurrent._lblbeginwerkdagextra.setVisible(false);
            moduisupport._enabletextbox(mostCurrent.activityBA, mostCurrent._txtopmerking, false);
            mostCurrent._usrbuttons._addbutton("opslaan", "opslaan");
            mostCurrent._usrbuttons._addbutton("annuleren", "annuleren");
            mostCurrent._usrbuttons._addbutton("toon lijst", "toon lijst");
            // The print lijst button is added only when the user holds the
            // modmain._rechtrittenlijst right, so the print case in the click handler can only be
            // reached by users with that right.
            if (modsupport._gapp._gebruikerheeftrecht(modmain._rechtrittenlijst)) {
                mostCurrent._usrbuttons._addbutton("print lijst", "print lijst");
            }
            mostCurrent._usrbuttons._geeficoon("opslaan", "");
            mostCurrent._usrbuttons._geeficoon("print lijst", "print");
        } else {
            mostCurrent._usrbuttons._addbutton("sluiten", "sluiten");
            mostCurrent._usrbuttons._addbutton("route", "route");
            mostCurrent._usrbuttons._addbutton("toon lijst", "toon lijst");
            if (modsupport._gapp._gebruikerheeftrecht(modmain._rechtrittenlijst)) {
                mostCurrent._usrbuttons._addbutton("print lijst", "print lijst");
            }
            mostCurrent._usrbuttons._geeficoon("sluiten", "");
            mostCurrent._usrbuttons._geeficoon("print lijst", "print");
            moduisupport._enabletextbox(mostCurrent.activityBA, mostCurrent._txtkentekentrailer, false);
            moduisupport._enabletextbox(mostCurrent.activityBA, mostCurrent._txtopmerking, false);
            moduisupport._enabletextbox(mostCurrent.activityBA, mostCurrent._txtlaadopmerking, false);
            mostCurrent._cmdaddlaadopmerking.setVisible(false);
            // In read-only mode the combo and the add button are hidden, and _txtlaadopmerking
            // moves up to the combo's top so no gap is left.
            mostCurrent._txtlaadopmerking.setTop(mostCurrent._cmbteksten.getTop());
            mostCurrent._cmbteksten.setVisible(false);
        }
        // Called once, after every button has been added in either branch.
        mostCurrent._usrbuttons._postinitialiseer();
        // The trailer kenteken is typed in upper case; the two labels get the disabled label
        // style.
        moduisupport._zetcharactercasingupper(mostCurrent.activityBA, mostCurrent._txtkentekentrailer);
        moduisupport._pasuiinstellinglabeldisabled(mostCurrent.activityBA, mostCurrent._lblkenteken);
        moduisupport._pasuiinstellinglabeldisabled(mostCurrent.activityBA, mostCurrent._lblbeginwerkdag);
        return "";
    }

    public static Common.ResumableSubWrapper _initialiseobjects() throws Exception {
        ResumableSub_InitialiseObjects objects = new ResumableSub_InitialiseObjects(null);
        objects.resume(processBA, null);
        // Wrapped as a ResumableSubWrapper so that Activity_Create can wait on its "complete"
        // event and read the Boolean result.
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), objects);
    }

    public static Common.ResumableSubWrapper _openpdf(int _xbestandsid) throws Exception {
        // Starts the download sub. The returned wrapper completes with true when the PDF was
        // opened and false when it was not found.
        ResumableSub_OpenPDF pdf = new ResumableSub_OpenPDF(null, _xbestandsid);
        pdf.resume(processBA, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), pdf);
    }

    public static Common.ResumableSubWrapper _openrittenlijst(int _xritnr) throws Exception {
        ResumableSub_OpenRittenlijst rittenlijst = new ResumableSub_OpenRittenlijst(null, _xritnr);
        rittenlijst.resume(processBA, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(),
                rittenlijst);
    }

    public static Common.ResumableSubWrapper _printrittenlijst(int _xritnr) throws Exception {
        ResumableSub_PrintRittenlijst rittenlijst = new ResumableSub_PrintRittenlijst(null, _xritnr);
        rittenlijst.resume(processBA, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(),
                rittenlijst);
    }

    public static String _process_globals() throws Exception {
        // Resets both statics to 0.
        _ritnr = 0L;
        _mode = 0;
        return "";
    }

    public static String _refreshform() throws Exception {
        // Copies the _mrit fields into the controls. The begin-of-day label is written only when
        // modsupport._isniets reports false for _starttijdwerkdag; otherwise the label keeps its
        // layout text.
        mostCurrent._lblkenteken.setText(BA.ObjectToCharSequence(mostCurrent._mrit._kenteken));
        mostCurrent._txtkentekentrailer.setText(BA.ObjectToCharSequence(mostCurrent._mrit._kentekentrailer));
        mostCurrent._txtlaadopmerking.setText(BA.ObjectToCharSequence(mostCurrent._mrit._laadopmerking));
        mostCurrent._txtopmerking.setText(BA.ObjectToCharSequence(mostCurrent._mrit._opmerking));
        if (Common.Not(modsupport._isniets(mostCurrent.activityBA, mostCurrent._mrit._starttijdwerkdag))) {
            mostCurrent._lblbeginwerkdag.setText(BA.ObjectToCharSequence(moddate._formattijd(mostCurrent.activityBA,
                    mostCurrent._mrit._starttijdwerkdag)));
        }
        return "";
    }

    public static Common.ResumableSubWrapper _saveform() throws Exception {
        // The wrapper completes with true when the server accepted the save and false when it did
        // not.
        ResumableSub_SaveForm form = new ResumableSub_SaveForm(null);
        form.resume(processBA, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), form);
    }

    public static String _txtkentekentrailer_textchanged(String _old, String _new) throws Exception {
        // Passes the new text and a limit of 10 characters to _maximumlengtecheck for the trailer
        // kenteken.
        moduisupport._maximumlengtecheck(mostCurrent.activityBA, mostCurrent._txtkentekentrailer, _new, 10);
        return "";
    }

    public static String _txtlaadopmerking_textchanged(String _old, String _new) throws Exception {
        // Same check with a limit of 200 characters for the loading remark.
        moduisupport._maximumlengtecheck(mostCurrent.activityBA, mostCurrent._txtlaadopmerking, _new, 200);
        return "";
    }

    public static String _txtopmerking_textchanged(String _old, String _new) throws Exception {
        // Same check with a limit of 200 characters for the remark.
        moduisupport._maximumlengtecheck(mostCurrent.activityBA, mostCurrent._txtopmerking, _new, 200);
        return "";
    }

    public static void _usrbuttons_click() throws Exception {
        // Single entry point for every button in the bar; the clicked button is identified by its
        // caption inside the sub.
        new ResumableSub_usrButtons_Click(null).resume(processBA, null);
    }

    public static Common.ResumableSubWrapper _validateform() throws Exception {
        // The usrButtons_Click sub waits on this and saves only when it completes with true.
        ResumableSub_ValidateForm form = new ResumableSub_ValidateForm(null);
        form.resume(processBA, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), form);
    }

    public static void _complete(boolean _bcomplete) throws Exception {}

    public static void _jobdone(httpjob _j) throws Exception {}

    /**
     * Polls every 5 ms until the layout has a width. It stops if the layout is already handled or
     * no instance is current. It then fixes the LayoutParams to the measured size and runs
     * afterFirstLayout on mostCurrent, which may be a different instance from the one that posted
     * it.
     */
    static class WaitForLayout implements Runnable {
        @Override
        public void run() {
            if (frmritinfo.afterFirstLayout || frmritinfo.mostCurrent == null) {
                return;
            }
            if (frmritinfo.mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5L);
                return;
            }
            frmritinfo.mostCurrent.layout.getLayoutParams().height = frmritinfo.mostCurrent.layout.getHeight();
            frmritinfo.mostCurrent.layout.getLayoutParams().width = frmritinfo.mostCurrent.layout.getWidth();
            frmritinfo.afterFirstLayout = true;
            frmritinfo.mostCurrent.afterFirstLayout();
        }
    }

    /**
     * Carries the event name, already lowercased, from onCreateOptionsMenu; each click raises
     * "<name>_click" with the item title as the sender.
     */
    private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
        private final String eventName;

        public B4AMenuItemsClickListener(String eventName) {
            this.eventName = eventName;
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            frmritinfo.processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
            return true;
        }
    }

    /**
     * Inner class, so it raises the key event on the enclosing instance's _activity. kc is filled
     * in only for the posted back-key case.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;

        @Override
        public void run() {
            runDirectly(kc);
        }

        public boolean runDirectly(int keyCode) {
            Boolean handled = (Boolean) frmritinfo.processBA.raiseEvent2(frmritinfo.this._activity, false,
                    "activity_keypress", false, keyCode);
            // Only an explicit false lets the key through. For the back key the screen is then
            // finished and true is returned; for example, false on key 4 closes the screen, while
            // false on any other key returns false to onKeyDown.
            if (handled != null && !handled) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    frmritinfo.this.finish();
                    return true;
                }
                return false;
            }
            return true;
        }
    }

    /**
     * Posted from onResume. The weak reference keeps the queued message from holding a closed
     * activity, and the message acts only if its activity is still mostCurrent.
     */
    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;

        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            frmritinfo current = frmritinfo.mostCurrent;
            if (current != null && current == activity.get()) {
                frmritinfo.processBA.setActivityPaused(false);
                BA.LogInfo("** Activity (frmritinfo) Resume **");
                if (current == frmritinfo.mostCurrent) {
                    frmritinfo.processBA.raiseEvent(current._activity, "activity_resume", null);
                }
            }
        }
    }

    /**
     * Runs as a state machine. The inherited state field starts at 0. At each WaitFor, the next
     * state is stored and resume returns; the runtime calls resume again with the awaited result,
     * so state 7 reads result[0]. State -1 ends the sub. When InitialiseObjects completes with
     * false, "Offline" is shown, but state 6 still fills the controls from whatever _mrit holds.
     */
    public static class ResumableSub_Activity_Create extends BA.ResumableSub {
        boolean _bready = false;
        frmritinfo parent;
        boolean _firsttime;

        public ResumableSub_Activity_Create(frmritinfo parent, boolean firstTime) {
            this.parent = parent;
            _firsttime = firstTime;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        // The order is needed: size the activity, load the frmRitInfo layout,
                        // apply the UI settings to the root panel, and only then configure the
                        // controls in _initialisecontrolsfirst.
                        moduisupport._sizeactivity(frmritinfo.mostCurrent.activityBA, frmritinfo.mostCurrent._activity);
                        frmritinfo.mostCurrent._activity.LoadLayout("frmRitInfo", frmritinfo.mostCurrent.activityBA);
                        moduisupport._pasuiinstellingentoe(frmritinfo.mostCurrent.activityBA,
                                (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                                (ViewGroup) frmritinfo.mostCurrent._activity.getObject()));
                        frmritinfo._initialisecontrolsfirst();
                        frmritinfo.mostCurrent._usrbuttons._showstatus("Even geduld aub");
                        // The status text stays up while InitialiseObjects runs; state 7 is stored
                        // after WaitFor registers the callback, so the next resume starts there.
                        Common.WaitFor("complete", frmritinfo.processBA, this, frmritinfo._initialiseobjects());
                        state = 7;
                        return;
                    case 1:
                        state = 6;
                        if (_bready) {
                            state = 3;
                            continue;
                        }
                        state = 5;
                        continue;
                    case 3:
                        state = 6;
                        frmritinfo.mostCurrent._usrbuttons._showstatus("");
                        continue;
                    case 5:
                        state = 6;
                        frmritinfo.mostCurrent._usrbuttons._showmelding("Offline");
                        continue;
                    case 6:
                        state = -1;
                        // Reached on both the ready and the offline path, so the title, combo and
                        // field contents are always set.
                        frmritinfo._initialisecontrols();
                        frmritinfo._refreshform();
                        continue;
                    case 7:
                        state = 1;
                        _bready = (Boolean) result[0];
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Loads _mrit and, in lossen mode only, looks up files for the kenteken and the trailer and
     * fetches the begin time of the working day. The group, index and length fields keep loop
     * positions across resumes, because every WaitFor leaves resume. The sub completes with
     * _breturn && _bready, where _bready is the result of the call awaited last.
     */
    public static class ResumableSub_InitialiseObjects extends BA.ResumableSub {
        BA.IterableList group16;
        BA.IterableList group31;
        int groupLen16;
        int groupLen31;
        int index16;
        int index31;
        boolean _breturn = false;
        boolean _bready = false;
        cobjecten _obestanden = null;
        String[] _oprops = null;
        cobject _obestand = null;
        frmritinfo parent;

        public ResumableSub_InitialiseObjects(frmritinfo parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        Common.ReturnFromResumableSub(this, null);
                        return;
                    case 0:
                        state = 1;
                        _breturn = false;
                        // _mrit is re-initialised before the fetch, so fields from an earlier load
                        // do not survive a failed request.
                        frmritinfo.mostCurrent._mrit._initialize(frmritinfo.processBA);
                        Common.WaitFor("complete", frmritinfo.processBA, this,
                                frmritinfo.mostCurrent._mrit._retrievefromserver((int) frmritinfo._ritnr));
                        state = 39;
                        return;
                    case 1:
                        state = 38;
                        // Outside lossen mode the sub goes to state 37: _breturn is set to true,
                        // and the result equals the outcome of _retrievefromserver.
                        if (frmritinfo._mode == modmain._schermmoderitinfolossenc) {
                            state = 3;
                            continue;
                        }
                        state = 37;
                        continue;
                    case 3:
                        state = 4;
                        continue;
                    case 4:
                        state = 35;
                        // If the record fetch failed, the file lookups are skipped and _breturn is
                        // set to false, but the begin time is still fetched at state 35.
                        if (_bready) {
                            state = 6;
                            continue;
                        }
                        state = 34;
                        continue;
                    case 6:
                        {
                            // files attached to the truck
                            state = 7;
                            // Queries rows of the "onderhoudbestanden"/"machineonderhoudbestand"
                            // object with the props id, bestandsnaam and bestandsfunctieid. The
                            // rows are filtered by machines whose machinenr matches
                            // _mrit._kenteken after modsupport._tovalidsqlstring has processed it.
                            _obestanden = new cobjecten();
                            Arrays.fill(_oprops = new String[0], "");
                            _obestanden._initialize(frmritinfo.processBA, "onderhoudbestanden",
                                    "machineonderhoudbestand");
                            _oprops = new String[]{"id", "bestandsnaam", "bestandsfunctieid"};
                            _obestanden._initialiseprops(_oprops);
                            _obestanden._addparameter("xWhere",
                                    "where machineid in (select id from machines where machinenr in ("
                                    + modsupport._tovalidsqlstring(frmritinfo.mostCurrent.activityBA,
                                    frmritinfo.mostCurrent._mrit._kenteken) + ") ) ");
                            _obestanden._addparameter("xOrderBy", "");
                            Common.WaitFor("complete", frmritinfo.processBA, this,
                                    _obestanden._executeget("RetrievebyWhereClause"));
                            state = 40;
                            return;
                        }
                    case 7:
                        state = 18;
                        // When this query fails, the kenteken button keeps the visibility it had
                        // before, and the sub goes straight to the trailer query.
                        if (_bready) {
                            state = 9;
                        }
                        continue;
                    case 9:
                        state = 10;
                        // The button is hidden first and shown again only if a row matches, so a
                        // kenteken without a matching file leaves it hidden.
                        frmritinfo.mostCurrent._cmdkenteken.setVisible(false);
                        continue;
                    case 10:
                        state = 17;
                        // Loop over the rows: state 41 tests the index, 12 and 13 check a row, 15
                        // applies a match, and 16 and 42 advance the index.
                        group16 = _obestanden._objecten;
                        index16 = 0;
                        groupLen16 = group16.getSize();
                        state = 41;
                        continue;
                    case 12:
                        state = 13;
                        continue;
                    case 13:
                        state = 16;
                        // bestandsfunctieid is compared as a string with "16". When several rows
                        // match, the last one wins; for example, matching ids "5" then "9" leave
                        // tag "9".
                        if (_obestand._getpropwaarde("bestandsfunctieid").equals(BA.NumberToString(16))) {
                            state = 15;
                        }
                        continue;
                    case 15:
                        state = 16;
                        frmritinfo.mostCurrent._cmdkenteken.setVisible(true);
                        frmritinfo.mostCurrent._cmdkenteken.setTag(_obestand._getpropwaarde("id"));
                        continue;
                    case 16:
                        state = 42;
                        continue;
                    case 17:
                        state = 18;
                        continue;
                    case 18:
                        // files attached to the trailer
                        state = 19;
                        // The same cobjecten is cleared and reused. Its props are set again and
                        // the where clause is rebuilt with _mrit._kentekentrailer.
                        _obestanden._clear();
                        _obestanden._initialiseprops(_oprops);
                        _obestanden._addparameter("xWhere",
                                "where machineid in (select id from machines where machinenr in ("
                                + modsupport._tovalidsqlstring(frmritinfo.mostCurrent.activityBA,
                                frmritinfo.mostCurrent._mrit._kentekentrailer) + ") ) ");
                        _obestanden._addparameter("xOrderBy", "");
                        Common.WaitFor("complete", frmritinfo.processBA, this,
                                _obestanden._executeget("RetrievebyWhereClause"));
                        state = 43;
                        return;
                    case 19:
                        state = 32;
                        // A failed trailer query skips the loop and goes to state 32, which still
                        // sets _breturn to true.
                        if (_bready) {
                            state = 21;
                        }
                        continue;
                    case 21:
                        state = 22;
                        // Both buttons are hidden before the loop and shown only for rows whose
                        // function id is 16 (trailer) or 97 (ontheffing); rows with other ids
                        // change nothing.
                        frmritinfo.mostCurrent._cmdkentekentrailer.setVisible(false);
                        frmritinfo.mostCurrent._cmdontheffing.setVisible(false);
                        continue;
                    case 22:
                        state = 31;
                        group31 = _obestanden._objecten;
                        index31 = 0;
                        groupLen31 = group31.getSize();
                        state = 44;
                        continue;
                    case 24:
                        state = 25;
                        continue;
                    case 25:
                        state = 30;
                        if (_obestand._getpropwaarde("bestandsfunctieid").equals(BA.NumberToString(16))) {
                            state = 27;
                            continue;
                        }
                        if (_obestand._getpropwaarde("bestandsfunctieid").equals(BA.NumberToString(97))) {
                            state = 29;
                        }
                        continue;
                    case 27:
                        state = 30;
                        frmritinfo.mostCurrent._cmdkentekentrailer.setVisible(true);
                        frmritinfo.mostCurrent._cmdkentekentrailer.setTag(_obestand._getpropwaarde("id"));
                        continue;
                    case 29:
                        state = 30;
                        frmritinfo.mostCurrent._cmdontheffing.setVisible(true);
                        frmritinfo.mostCurrent._cmdontheffing.setTag(_obestand._getpropwaarde("id"));
                        continue;
                    case 30:
                        state = 45;
                        continue;
                    case 31:
                        state = 32;
                        continue;
                    case 32:
                        state = 35;
                        // Reached whether or not the two file queries succeeded, so the final
                        // result then depends only on the begin-time call.
                        _breturn = true;
                        continue;
                    case 34:
                        state = 35;
                        _breturn = false;
                        continue;
                    case 35:
                        state = 38;
                        // Fetches the begin time by _chauffeurwerknemerid and _datum; its result
                        // overwrites _bready at state 46.
                        Common.WaitFor("complete", frmritinfo.processBA, this,
                                frmritinfo.mostCurrent._mrit._retrievebeginwerkdag(frmritinfo.mostCurrent._mrit._chauffeurwerknemerid,
                                frmritinfo.mostCurrent._mrit._datum));
                        state = 46;
                        return;
                    case 37:
                        state = 38;
                        _breturn = true;
                        continue;
                    case 38:
                        state = -1;
                        // For example, in lossen mode the record and both file queries succeed but
                        // the begin-time call returns false: the result is true && false = false,
                        // and Activity_Create shows "Offline".
                        Common.ReturnFromResumableSub(this, _breturn && _bready);
                        return;
                    case 39:
                        state = 1;
                        // States 39, 40, 43 and 46 are resume points: each stores result[0] from
                        // the call just awaited and continues with the matching test.
                        _bready = (Boolean) result[0];
                        continue;
                    case 40:
                        state = 7;
                        _bready = (Boolean) result[0];
                        continue;
                    case 41:
                        state = 17;
                        if (index16 < groupLen16) {
                            state = 12;
                            // The current row is kept in _obestand across states 12 to 16.
                            _obestand = (cobject) group16.Get(index16);
                        }
                        continue;
                    case 42:
                        state = 41;
                        index16++;
                        continue;
                    case 43:
                        state = 19;
                        _bready = (Boolean) result[0];
                        continue;
                    case 44:
                        state = 31;
                        if (index31 < groupLen31) {
                            state = 24;
                            _obestand = (cobject) group31.Get(index31);
                        }
                        continue;
                    case 45:
                        state = 44;
                        index31++;
                        continue;
                    case 46:
                        state = 38;
                        _bready = (Boolean) result[0];
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Downloads one file by id from the "onderhoudbestanden" archive into the provider's shared
     * folder as "<id>.pdf" and opens it. The job is released whether or not it succeeded. If the
     * download failed, a message box is shown and the sub completes with false.
     */
    public static class ResumableSub_OpenPDF extends BA.ResumableSub {
        httpjob _j = null;
        boolean _bfound = false;
        File.OutputStreamWrapper _out = null;
        frmritinfo parent;
        int _xbestandsid;

        public ResumableSub_OpenPDF(frmritinfo parent, int bestandsId) {
            this.parent = parent;
            _xbestandsid = bestandsId;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        Common.ReturnFromResumableSub(this, null);
                        return;
                    case 0:
                        state = 1;
                        _j = new httpjob();
                        _bfound = false;
                        modnet._initialiseerhttpjob(frmritinfo.mostCurrent.activityBA, _j, frmritinfo.getObject());
                        modnet._downloadfilefromarchief(frmritinfo.mostCurrent.activityBA, _j, "onderhoudbestanden",
                                BA.NumberToString(_xbestandsid));
                        // Resumes at state 11 on the job's jobdone event, which stores the
                        // returned job.
                        Common.WaitFor("jobdone", frmritinfo.processBA, this, _j);
                        state = 11;
                        return;
                    case 1:
                        state = 4;
                        if (_j._success) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 4;
                        _out = new File.OutputStreamWrapper();
                        // Opened with append set to false, so an earlier copy is overwritten; for
                        // example, id 123 is always written to "123.pdf".
                        _out = File.OpenOutput(starter._provider._sharedfolder,
                                BA.NumberToString(_xbestandsid) + ".pdf", false);
                        File.Copy2(_j._getinputstream().getObject(), _out.getObject());
                        _out.Close();
                        // Set only after the copy and close have run, so _bfound means a complete
                        // file is on disk.
                        _bfound = true;
                        continue;
                    case 4:
                        state = 5;
                        // The job is released on both paths before the file is opened, since the
                        // file is already written.
                        _j._release();
                        continue;
                    case 5:
                        state = 10;
                        if (_bfound) {
                            state = 7;
                            continue;
                        }
                        state = 9;
                        continue;
                    case 7:
                        state = 10;
                        moduisupport._openpdf(frmritinfo.mostCurrent.activityBA, starter._provider._sharedfolder,
                                BA.NumberToString(_xbestandsid) + ".pdf");
                        Common.ReturnFromResumableSub(this, true);
                        return;
                    case 9:
                        state = 10;
                        Common.MsgboxAsync(BA.ObjectToCharSequence("bestand kon niet worden gevonden."),
                                BA.ObjectToCharSequence(""), frmritinfo.processBA);
                        Common.ReturnFromResumableSub(this, false);
                        return;
                    case 10:
                        state = -1;
                        continue;
                    case 11:
                        state = 1;
                        _j = (httpjob) result[0];
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Works like OpenPDF, but the file is "r<ritnr>.pdf" in the "rittenlijst" archive, and a
     * status text is shown during the download. For example, rit 42 is stored and opened as
     * "r42.pdf".
     */
    public static class ResumableSub_OpenRittenlijst extends BA.ResumableSub {
        httpjob _j = null;
        boolean _bfound = false;
        File.OutputStreamWrapper _out = null;
        frmritinfo parent;
        int _xritnr;

        public ResumableSub_OpenRittenlijst(frmritinfo parent, int ritnr) {
            this.parent = parent;
            _xritnr = ritnr;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        Common.ReturnFromResumableSub(this, null);
                        return;
                    case 0:
                        state = 1;
                        _j = new httpjob();
                        _bfound = false;
                        frmritinfo.mostCurrent._usrbuttons._showstatus("Even geduld aub");
                        _bfound = false;
                        modnet._initialiseerhttpjob(frmritinfo.mostCurrent.activityBA, _j, frmritinfo.getObject());
                        modnet._downloadfilefromarchief(frmritinfo.mostCurrent.activityBA, _j, "rittenlijst",
                                "r" + BA.NumberToString(_xritnr) + ".pdf");
                        Common.WaitFor("jobdone", frmritinfo.processBA, this, _j);
                        state = 11;
                        return;
                    case 1:
                        state = 4;
                        if (_j._success) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 4;
                        _out = new File.OutputStreamWrapper();
                        _out = File.OpenOutput(starter._provider._sharedfolder,
                                "r" + BA.NumberToString(_xritnr) + ".pdf", false);
                        File.Copy2(_j._getinputstream().getObject(), _out.getObject());
                        _out.Close();
                        _bfound = true;
                        continue;
                    case 4:
                        state = 5;
                        _j._release();
                        // The status text is cleared on both the success and the failure path.
                        frmritinfo.mostCurrent._usrbuttons._showstatus("");
                        continue;
                    case 5:
                        state = 10;
                        if (_bfound) {
                            state = 7;
                            continue;
                        }
                        state = 9;
                        continue;
                    case 7:
                        state = 10;
                        moduisupport._openpdf(frmritinfo.mostCurrent.activityBA, starter._provider._sharedfolder,
                                "r" + BA.NumberToString(_xritnr) + ".pdf");
                        Common.ReturnFromResumableSub(this, true);
                        return;
                    case 9:
                        state = 10;
                        Common.MsgboxAsync(BA.ObjectToCharSequence("bestand kon niet worden gevonden."),
                                BA.ObjectToCharSequence(""), frmritinfo.processBA);
                        Common.ReturnFromResumableSub(this, false);
                        return;
                    case 10:
                        state = -1;
                        continue;
                    case 11:
                        state = 1;
                        _j = (httpjob) result[0];
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Asks the server to build and print the list for one rit with a GET on "report/rittenlijst".
     * Success depends only on the job's _success flag, and a message box reports the outcome
     * either way.
     */
    public static class ResumableSub_PrintRittenlijst extends BA.ResumableSub {
        httpjob _j = null;
        boolean _bready = false;
        String[] _oarray = null;
        frmritinfo parent;
        int _xritnr;

        public ResumableSub_PrintRittenlijst(frmritinfo parent, int ritnr) {
            this.parent = parent;
            _xritnr = ritnr;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        Common.ReturnFromResumableSub(this, null);
                        return;
                    case 0:
                        state = 1;
                        _j = new httpjob();
                        _bready = false;
                        frmritinfo.mostCurrent._usrbuttons._showstatus("Even geduld aub");
                        _j = new httpjob();
                        // name/value pairs for the report request
                        Arrays.fill(_oarray = new String[6], "");
                        // Names sit at even indexes and values at odd ones; rit 42 gives
                        // {"ritnr","42","printmap","","printmet","printlijst.bat"}.
                        _oarray[0] = "ritnr";
                        _oarray[1] = BA.NumberToString(_xritnr);
                        _oarray[2] = "printmap";
                        _oarray[3] = "";
                        _oarray[4] = "printmet";
                        _oarray[5] = "printlijst.bat";
                        modnet._initialiseerhttpjob(frmritinfo.mostCurrent.activityBA, _j, frmritinfo.getObject());
                        modnet._gethttpjob(frmritinfo.mostCurrent.activityBA, _j, "report/rittenlijst", _oarray);
                        Common.WaitFor("jobdone", frmritinfo.processBA, this, _j);
                        state = 13;
                        return;
                    case 1:
                        state = 6;
                        if (_j._success) {
                            state = 3;
                            continue;
                        }
                        state = 5;
                        continue;
                    case 3:
                        state = 6;
                        _bready = true;
                        continue;
                    case 5:
                        state = 6;
                        _bready = false;
                        continue;
                    case 6:
                        state = 7;
                        // The job is released and the status cleared before the result message is
                        // shown.
                        _j._release();
                        frmritinfo.mostCurrent._usrbuttons._showstatus("");
                        continue;
                    case 7:
                        state = 12;
                        if (_bready) {
                            state = 9;
                            continue;
                        }
                        state = 11;
                        continue;
                    case 9:
                        state = 12;
                        Common.MsgboxAsync(BA.ObjectToCharSequence("rittenlijst is aangemaakt en naar printer verzonden."),
                                BA.ObjectToCharSequence(""), frmritinfo.processBA);
                        Common.ReturnFromResumableSub(this, true);
                        return;
                    case 11:
                        state = 12;
                        Common.MsgboxAsync(BA.ObjectToCharSequence("rittenlijst kan niet worden afgedrukt."),
                                BA.ObjectToCharSequence(""), frmritinfo.processBA);
                        Common.ReturnFromResumableSub(this, false);
                        return;
                    case 12:
                        state = -1;
                        continue;
                    case 13:
                        state = 1;
                        _j = (httpjob) result[0];
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Saves the edits through a new crit object instead of _mrit. It stores the record locally
     * first, marked as changed, and then sends it to the server. A successful server save marks
     * the local copy as unchanged; a failed one leaves it marked as changed and shows the error.
     */
    public static class ResumableSub_SaveForm extends BA.ResumableSub {
        crit _orit = null;
        boolean _bready = false;
        frmritinfo parent;

        public ResumableSub_SaveForm(frmritinfo parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        Common.ReturnFromResumableSub(this, null);
                        return;
                    case 0:
                        state = 1;
                        frmritinfo.mostCurrent._usrbuttons._showstatus("bezig met opslaan...");
                        (_orit = new crit())._initialize(frmritinfo.processBA);
                        // Only ritnr, the loading remark and the trailer kenteken come from the
                        // form. _txtopmerking is read-only in every mode and is not copied.
                        _orit._ritnr = frmritinfo.mostCurrent._mrit._ritnr;
                        _orit._laadopmerking = frmritinfo.mostCurrent._txtlaadopmerking.getText();
                        _orit._kentekentrailer = frmritinfo.mostCurrent._txtkentekentrailer.getText();
                        // The mutation date uses server time, and the local copy stays flagged as
                        // changed until the server save succeeds.
                        _orit._mutatiedatum = moddate._getservertimenow(frmritinfo.mostCurrent.activityBA);
                        _orit._lokaalgewijzigd = true;
                        continue;
                    case 1:
                        state = 6;
                        // Only laden mode sets laaddatum to server time and passes true to both
                        // save calls. Opmerking mode and the other modes pass false.
                        if (frmritinfo._mode == modmain._schermmoderitinfoladenc) {
                            state = 3;
                            continue;
                        }
                        state = 5;
                        continue;
                    case 3:
                        state = 6;
                        _orit._laaddatum = moddate._getservertimenow(frmritinfo.mostCurrent.activityBA);
                        _orit._savegeladentolokaal(true);
                        continue;
                    case 5:
                        state = 6;
                        _orit._savegeladentolokaal(false);
                        continue;
                    case 6:
                        state = 7;
                        Common.WaitFor("complete", frmritinfo.processBA, this,
                                _orit._savegeladentoserver(frmritinfo._mode == modmain._schermmoderitinfoladenc));
                        state = 13;
                        return;
                    case 7:
                        state = 12;
                        if (_bready) {
                            state = 9;
                            continue;
                        }
                        state = 11;
                        continue;
                    case 9:
                        // saved on the server: mark the local copy as unchanged
                        state = 12;
                        (_orit = new crit())._initialize(frmritinfo.processBA);
                        _orit._ritnr = frmritinfo.mostCurrent._mrit._ritnr;
                        // The fresh crit carries only ritnr.
                        _orit._savelokaalongewijzigd();
                        Common.ReturnFromResumableSub(this, true);
                        return;
                    case 11:
                        state = 12;
                        // The error text comes from the crit whose server save just failed. The
                        // screen stays open, and the click handler re-enables the buttons.
                        frmritinfo.mostCurrent._usrbuttons._showerror("Offline: " + _orit._errorstring);
                        Common.ReturnFromResumableSub(this, false);
                        return;
                    case 12:
                        state = -1;
                        continue;
                    case 13:
                        state = 7;
                        _bready = (Boolean) result[0];
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Handles every button in the bar. The bar is disabled while the handler runs, and state 20
     * re-enables it on every path, including after Finish.
     */
    public static class ResumableSub_usrButtons_Click extends BA.ResumableSub {
        Phone.PhoneIntents _p = null;
        boolean _bready = false;
        frmritinfo parent;

        public ResumableSub_usrButtons_Click(frmritinfo parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        frmritinfo.mostCurrent._usrbuttons._setenabled(false);
                        continue;
                    case 1:
                        state = 20;
                        // switchObjectToInt returns the caption's position in the list: "print
                        // lijst" gives 0, "toon lijst" 1, "route" 2, "opslaan" 3, and "sluiten"
                        // and "annuleren" 4 and 5, which both finish the screen. Any other caption
                        // leaves state 20.
                        switch (BA.switchObjectToInt(frmritinfo.mostCurrent._usrbuttons._selecteditem(),
                                "print lijst", "toon lijst", "route", "opslaan", "sluiten", "annuleren")) {
                            case 0:
                                state = 3;
                                break;
                            case 1:
                                state = 5;
                                break;
                            case 2:
                                state = 7;
                                break;
                            case 3:
                                state = 9;
                                break;
                            case 4:
                            case 5:
                                state = 19;
                                break;
                            default:
                                break;
                        }
                        continue;
                    case 3:
                        state = 20;
                        // The print sub is started but not waited for, so state 20 re-enables the
                        // buttons while the request is still running. The same holds for toon
                        // lijst.
                        frmritinfo._printrittenlijst((int) frmritinfo.mostCurrent._mrit._ritnr);
                        continue;
                    case 5:
                        state = 20;
                        frmritinfo._openrittenlijst((int) frmritinfo.mostCurrent._mrit._ritnr);
                        continue;
                    case 7:
                        state = 20;
                        _p = new Phone.PhoneIntents();
                        // Opens the browser at the service URL setting with
                        // "/api/open/rit/getmap?ritnr=" and the rit number appended; for example,
                        // rit 42 ends in "getmap?ritnr=42".
                        Common.StartActivity(frmritinfo.processBA,
                                Phone.PhoneIntents.OpenBrowser(modsupport._gapp._getinstelling(modnet._instellingserviceurlc)
                                + "/api/open/rit/getmap?ritnr="
                                + BA.NumberToString(frmritinfo.mostCurrent._mrit._ritnr)));
                        continue;
                    case 9:
                        state = 10;
                        // Saving runs in three steps: validate, then save, then finish. Each step
                        // is awaited, and the next runs only if the previous one completed with
                        // true.
                        Common.WaitFor("complete", frmritinfo.processBA, this, frmritinfo._validateform());
                        state = 21;
                        return;
                    case 10:
                        state = 17;
                        if (_bready) {
                            state = 12;
                        }
                        continue;
                    case 12:
                        state = 13;
                        Common.WaitFor("complete", frmritinfo.processBA, this, frmritinfo._saveform());
                        state = 22;
                        return;
                    case 13:
                        state = 16;
                        // If the save failed, the screen stays open with SaveForm's error shown;
                        // on success state 16 closes it.
                        if (Common.Not(_bready)) {
                            state = 15;
                        }
                        continue;
                    case 15:
                        state = 20;
                        continue;
                    case 16:
                        state = 17;
                        frmritinfo.mostCurrent._activity.Finish();
                        continue;
                    case 17:
                        state = 20;
                        continue;
                    case 19:
                        state = 20;
                        frmritinfo.mostCurrent._activity.Finish();
                        continue;
                    case 20:
                        state = -1;
                        frmritinfo.mostCurrent._usrbuttons._setenabled(true);
                        continue;
                    case 21:
                        state = 10;
                        _bready = (Boolean) result[0];
                        continue;
                    case 22:
                        state = 13;
                        _bready = (Boolean) result[0];
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Completes with true at once, so the opslaan path always goes on to SaveForm.
     */
    public static class ResumableSub_ValidateForm extends BA.ResumableSub {
        frmritinfo parent;

        public ResumableSub_ValidateForm(frmritinfo parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        Common.ReturnFromResumableSub(this, null);
                        return;
                    case 0:
                        state = -1;
                        Common.ReturnFromResumableSub(this, true);
                        return;
                    default:
                        continue;
                }
            }
        }
    }
}
