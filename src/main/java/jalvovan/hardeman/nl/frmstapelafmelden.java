/*
 * Runs a form to create, change or "afmelden" one package (stapel) of a transport, chosen by the
 * static _mode. _vulvelden loads _mstapel from _internebestelling (add mode) or from _stapel and
 * fills the fields. While the screen is resumed, the 500 ms timer polls
 * modsupport._gapp._laatstgescandebarcode and puts valid bok codes into _txtbok. The "scannen"
 * button starts frmscanbarcode for that purpose. Saving runs through ResumableSub_Opslaan: it
 * validates the input, copies the fields into _mstapel, waits for cstapel's save and copies the
 * saved properties into _stapel before closing. The lifecycle methods follow the same layout wait
 * and mostCurrent checks as in frmscantekst.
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
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.Timer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class frmstapelafmelden extends Activity implements B4AActivity{
	/**
	 * The instance that callbacks and the static event methods act on; replaced on create and
	 * resume, and cleared on a real pause.
	 */
	public static frmstapelafmelden mostCurrent;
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
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    /**
     * Read for id, ordernr, ordervolgnr and naam when filling the form.
     */
    public static cobject _internebestelling = null;
    /**
     * Compared with the modmain mode constants to pick the buttons, the title, and whether the
     * package is new.
     */
    public static int _mode = 0;
    /**
     * Outside add mode, the source of the form values; after a successful save, it receives every
     * property of the saved package.
     */
    public static cobject _stapel = null;
    /**
     * Static so it outlives one instance; it is created in _process_globals, bound in
     * _activity_create, and turned on and off by resume and pause.
     */
    public static Timer _tmrscan = null;
    public ubuttons _usrbuttons = null;
    public utitlebar _usrtitle = null;
    public LabelWrapper _lblinfo = null;
    public EditTextWrapper _txtomschrijvinginhoud = null;
    public EditTextWrapper _txthoogte = null;
    public EditTextWrapper _txtbreedte = null;
    public EditTextWrapper _txtlengte = null;
    public EditTextWrapper _txtaantal = null;
    public EditTextWrapper _txtbarcode = null;
    public EditTextWrapper _txtlocatie = null;
    public EditTextWrapper _txtbarcodelocatie = null;
    public EditTextWrapper _txtbok = null;
    public CompoundButtonWrapper.CheckBoxWrapper _chkklaargezet = null;
    /**
     * The working copy that the form edits and that is saved; _globals replaces it on every
     * create.
     */
    public cstapel _mstapel = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        // Only the first instance builds processBA; later ones finish the instance remembered in
        // previousOne.
        if (processBA == null) {
            processBA = new BA(getApplicationContext(), null, null, "jalvovan.hardeman.nl",
                    "jalvovan.hardeman.nl.frmstapelafmelden");
            processBA.loadHtSubs(getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
        } else if (previousOne != null) {
            Activity previous = previousOne.get();
            if (previous != null && previous != this) {
                BA.LogInfo("Killing previous instance (frmstapelafmelden).");
                previous.finish();
            }
        }
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        // Each new instance waits for its own first layout before the create event is raised.
        afterFirstLayout = false;
        WaitForLayout waitForLayout = new WaitForLayout();
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, waitForLayout, false)) {
            BA.handler.postDelayed(waitForLayout, 5L);
        }
    }

    /**
     * Returns early when a newer instance has become current while this one waited for layout.
     */
    private void afterFirstLayout() {
        if (this != mostCurrent) {
            return;
        }
        activityBA = new BA(this, layout, processBA, "jalvovan.hardeman.nl", "jalvovan.hardeman.nl.frmstapelafmelden");
        processBA.sharedProcessBA.activityBA = new WeakReference<>(activityBA);
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
            if (isFirst) {
                processBA.raiseEvent2(null, true, "SHELL", false);
            }
            processBA.raiseEvent2(null, true, "CREATE", true, "jalvovan.hardeman.nl.frmstapelafmelden", processBA,
                    activityBA, _activity, Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo("** Activity (frmstapelafmelden) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        isFirst = false;
        // Checked again because activity_create may have led to another instance becoming current.
        if (this != mostCurrent) {
            return;
        }
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (frmstapelafmelden) Resume **");
        processBA.raiseEvent(null, "activity_resume");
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
        return frmstapelafmelden.class;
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
            // From API 18 on, Back is consumed now and handed to activity_keypress later through
            // the handler.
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
        // No pause event is raised before afterFirstLayout has run or for an instance that is no
        // longer current.
        if (_activity == null || this != mostCurrent) {
            return;
        }
        Msgbox.dismiss(true);
        if (!dontPause) {
            BA.LogInfo("** Activity (frmstapelafmelden) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        } else {
            BA.LogInfo("** Activity (frmstapelafmelden) Pause event (activity is not paused). **");
        }
        if (mostCurrent != null) {
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        }
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }
        // Only a pause that is not finishing is remembered, for a later onCreate to finish.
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
        // Only resumes after the first one post a ResumeMessage; the first activity_resume comes
        // from afterFirstLayout.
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
            Object[] args = {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, args);
        }
    }

    /**
     * Reflection on "<package>.main"; any failure aborts the create with a RuntimeException.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main")
                    .getMethod("initializeProcessGlobals", (Class<?>[]) null).invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    static class WaitForLayout implements Runnable {
        @Override
        public void run() {
            // Stops when the layout step already ran or nothing is current; otherwise it polls
            // every 5 ms until the width is non-zero.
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

    private class HandleKeyDelayed implements Runnable {
        int kc;

        @Override
        public void run() {
            runDirectly(kc);
        }

        public boolean runDirectly(int keyCode) {
            // Returns false only for an explicit False on a key other than Back; False on Back
            // finishes the screen instead.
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
        private final WeakReference<Activity> activity;

        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            frmstapelafmelden current = mostCurrent;
            // Skips the resume when its activity is no longer the current one, for example after a
            // later pause.
            if (current == null || current != activity.get()) {
                return;
            }
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (frmstapelafmelden) Resume **");
            if (current == mostCurrent) {
                processBA.raiseEvent(current._activity, "activity_resume", (Object[]) null);
            }
        }
    }
public static String  _process_globals() throws Exception{
// Process-wide state. _activity_create and _vulvelden read _mode, _internebestelling and _stapel
// as they stand when the screen is created.
_internebestelling = new cobject();
_mode = 0;
_stapel = new cobject();
_tmrscan = new Timer();
return "";
}
public static String  _globals() throws Exception{
// New wrappers and a new cstapel for each created instance.
mostCurrent._usrbuttons = new ubuttons();
mostCurrent._usrtitle = new utitlebar();
mostCurrent._lblinfo = new LabelWrapper();
mostCurrent._txtomschrijvinginhoud = new EditTextWrapper();
mostCurrent._txthoogte = new EditTextWrapper();
mostCurrent._txtbreedte = new EditTextWrapper();
mostCurrent._txtlengte = new EditTextWrapper();
mostCurrent._txtaantal = new EditTextWrapper();
mostCurrent._txtbarcode = new EditTextWrapper();
mostCurrent._txtlocatie = new EditTextWrapper();
mostCurrent._txtbarcodelocatie = new EditTextWrapper();
mostCurrent._txtbok = new EditTextWrapper();
mostCurrent._chkklaargezet = new CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._mstapel = new cstapel();
return "";
}
public static String  _activity_create(boolean _firsttime) throws Exception{
moduisupport._sizeactivity(mostCurrent.activityBA,mostCurrent._activity);
mostCurrent._activity.LoadLayout("frmStapelAfmelden",mostCurrent.activityBA);
mostCurrent._usrbuttons._initialiseer(Common.True);
mostCurrent._usrbuttons._buttonbreedte = Common.PerXToCurrent((float) (25),mostCurrent.activityBA);
mostCurrent._usrbuttons._setlastleft(Common.DipToCurrent((int) (5)));
// In this mode the button caption is "afmelden", but its id is "opslaan", so it takes the same
// save path as in the other modes.
if (_mode==modmain._schermmodestapelafmeldenproductiec) { 
mostCurrent._usrbuttons._addbutton("afmelden","opslaan");
mostCurrent._usrtitle._settitle("Afmelden pakket");
 }else {
mostCurrent._usrbuttons._addbutton("opslaan","opslaan");
// Any mode other than the afmelden and add modes gets the "Wijzigen pakket" title.
mostCurrent._usrtitle._settitle((_mode==modmain._schermmodestapeltoevoegenc ? "Nieuw pakket" : "Wijzigen pakket"));
 };
mostCurrent._usrbuttons._addbutton("annuleer","annuleer");
// The camera button is added only when the setting equals "J" exactly.
if ((modsupport._gapp._getinstelling(modmain._instellingscancamerac)).equals("J")) { 
mostCurrent._usrbuttons._addbutton("scan bok","scannen");
 };
mostCurrent._usrbuttons._postinitialiseer();
// The form is filled after the buttons are built and before the UI settings are applied.
_vulvelden();
moduisupport._pasuiinstellingentoe(mostCurrent.activityBA,(PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) mostCurrent._activity.getObject()));
// Ticks raise the "tmrScan" event every 500 ms; the timer is only enabled in _activity_resume.
_tmrscan.Initialize(processBA,"tmrScan",(long) (500));
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// Polling stops while paused, so a code stored then stays in place until the next resume.
_tmrscan.setEnabled(Common.False);
return "";
}
public static String  _activity_resume() throws Exception{
// scans are routed to this screen by name (bok barcodes only)
modsupport._gapp._lastactivity = "frmStapelAfmelden";
_tmrscan.setEnabled(Common.True);
// One immediate tick picks up a code stored while the screen was away, without waiting 500 ms.
_tmrscan_tick();
return "";
}
/**
 * A hardware scan does not resume this screen, so the scanned bok code is polled.
 */
public static String  _tmrscan_tick() throws Exception{
String _scode = "";
// When _isniets reports no stored code, the tick returns and leaves everything unchanged.
if (modsupport._isniets(mostCurrent.activityBA,modsupport._gapp._laatstgescandebarcode)) { 
return "";
 };
_scode = modsupport._gapp._laatstgescandebarcode;
// The stored code is cleared before its prefix is checked, so an invalid code is also consumed and
// its error shows only once.
modsupport._gapp._laatstgescandebarcode = "";
// Only codes that start with modhardeman._barcodeprefixmachinec go into the bok field; every other
// code shows an error.
if (_scode.startsWith(modhardeman._barcodeprefixmachinec)) { 
mostCurrent._txtbok.setText(BA.ObjectToCharSequence(_scode));
 }else {
mostCurrent._usrbuttons._showerror("Geen geldige bok barcode");
 };
return "";
}
public static String  _vulvelden() throws Exception{
cstapel _o = null;
_o = mostCurrent._mstapel;
// _mstapel is reinitialised each time. Add mode sets only the transport id from
// _internebestelling's "id" (through _longnullindiennodig, cast to int), and other modes copy
// everything from _stapel.
_o._initialize(processBA);
if (_mode==modmain._schermmodestapeltoevoegenc) { 
_o._transportid = (int) (modsupport._longnullindiennodig(mostCurrent.activityBA,_internebestelling._getpropwaarde("id")));
 }else {
_o._copyfromobject(_stapel);
 };
// For example, with ordernr 123, ordervolgnr 2 and naam "X" in add mode, the label shows
// "Transport 123-2 X", then "nieuw pakket" on the next line; other modes show "pakket " plus
// _stapeloms.
mostCurrent._lblinfo.setText(BA.ObjectToCharSequence("Transport "+_internebestelling._getpropwaarde("ordernr")+"-"+_internebestelling._getpropwaarde("ordervolgnr")+" "+_internebestelling._getpropwaarde("naam")+Common.CRLF+(_mode==modmain._schermmodestapeltoevoegenc ? "nieuw pakket" : "pakket "+_o._stapeloms)));
mostCurrent._txtomschrijvinginhoud.setText(BA.ObjectToCharSequence(_o._omschrijvinginhoud));
// Sizes and count go through _getaltekst, so 0 or negative values show an empty field.
mostCurrent._txthoogte.setText(BA.ObjectToCharSequence(_getaltekst(_o._hoogteinmm)));
mostCurrent._txtbreedte.setText(BA.ObjectToCharSequence(_getaltekst(_o._breedteinmm)));
mostCurrent._txtlengte.setText(BA.ObjectToCharSequence(_getaltekst(_o._langstelengteinmm)));
mostCurrent._txtaantal.setText(BA.ObjectToCharSequence(_getaltekst(_o._aantalinstapel)));
mostCurrent._txtbarcode.setText(BA.ObjectToCharSequence(_o._barcode));
mostCurrent._txtlocatie.setText(BA.ObjectToCharSequence(_o._locatie));
mostCurrent._txtbarcodelocatie.setText(BA.ObjectToCharSequence(_o._barcodelocatie));
mostCurrent._txtbok.setText(BA.ObjectToCharSequence(_o._barcodemachineidtransportmiddel));
// The checkbox is ticked only when a klaarzetdatum above 0 is set.
mostCurrent._chkklaargezet.setChecked(_o._klaarzetdatum>0);
return "";
}
public static String  _getaltekst(int _i) throws Exception{
// For example, 0 or -1 give "", and 1200 gives "1200".
if (_i<=0) { 
return "";
 };
return BA.NumberToString(_i);
}
/**
 * Empty is "no value" (lnullc); anything else must be a whole number.
 */
public static boolean  _isgeldiggetal(EditTextWrapper _txt) throws Exception{
// The text is trimmed before each check. For example, "" and "1200" pass, "12.5" fails on the dot,
// and "abc" fails IsNumber.
return (_txt.getText().trim()).equals("") || (Common.IsNumber(_txt.getText().trim()) && _txt.getText().trim().indexOf(".")<0);
}
public static int  _getal(EditTextWrapper _txt) throws Exception{
// Trimmed text is converted by _longnullindiennodig and narrowed to int.
return (int) (modsupport._longnullindiennodig(mostCurrent.activityBA,_txt.getText().trim()));
}
public static String  _usrbuttons_click() throws Exception{
// Ids map to "opslaan" 0, "annuleer" 1 and "scannen" 2; any other id does nothing.
switch (BA.switchObjectToInt(mostCurrent._usrbuttons._selectedid(),"opslaan","annuleer","scannen")) {
case 0: {
_opslaan();
 break; }
case 1: {
mostCurrent._activity.Finish();
 break; }
case 2: {
// frmscanbarcode's static mode and return screen are set before it starts; any code it leaves in
// _laatstgescandebarcode is picked up by _tmrscan_tick on resume.
frmscanbarcode._mode = modmain._schermscanbarcodemeteenverwerkenc;
frmscanbarcode._returntoactivity = "frmStapelAfmelden";
Common.StartActivity(processBA,(Object)(frmscanbarcode.getObject()));
 break; }
}
return "";
}
public static void  _opslaan() throws Exception{
// The resumable sub runs at once up to its WaitFor, so _opslaan returns while the save is still
// pending.
ResumableSub_Opslaan rsub = new ResumableSub_Opslaan(null);
rsub.resume(processBA, null);
}
/**
 * Saves the package through cstapel.Save (transportstapel/Save) and hands the saved values back
 * in _stapel, which frmTransportStapel shows again on resume.
 */
public static class ResumableSub_Opslaan extends BA.ResumableSub {
/**
 * Values needed after the WaitFor are fields, so they survive between the two resume calls.
 */
public ResumableSub_Opslaan(frmstapelafmelden parent) {
this.parent = parent;
}
frmstapelafmelden parent;
cstapel _o = null;
cobject _oopgeslagen = null;
cproperty _oprop = null;
boolean _bready = false;
int _i = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{
    // State 0 validates the input and starts the save, state 1 handles the result, and -1 ends the
    // sub.
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = -1;
// If any dimension is not a whole number, the sub stops before _mstapel is changed.
if (Common.Not(_isgeldiggetal(mostCurrent._txthoogte) && _isgeldiggetal(mostCurrent._txtbreedte) && _isgeldiggetal(mostCurrent._txtlengte))) { 
mostCurrent._usrbuttons._showerror("Afmetingen moeten hele getallen (mm) zijn");
return;
 };
// For example, an aantal of "0" gives 0, which is below 1 and shows the error.
if (Common.Not(_isgeldiggetal(mostCurrent._txtaantal)) || _getal(mostCurrent._txtaantal)<1) { 
mostCurrent._usrbuttons._showerror("Aantal moet minimaal 1 zijn");
return;
 };
// Form values are copied into _mstapel only after validation has passed.
_o = mostCurrent._mstapel;
_o._omschrijvinginhoud = mostCurrent._txtomschrijvinginhoud.getText().trim();
_o._hoogteinmm = _getal(mostCurrent._txthoogte);
_o._breedteinmm = _getal(mostCurrent._txtbreedte);
_o._langstelengteinmm = _getal(mostCurrent._txtlengte);
_o._aantalinstapel = _getal(mostCurrent._txtaantal);
_o._barcode = mostCurrent._txtbarcode.getText().trim();
_o._locatie = mostCurrent._txtlocatie.getText().trim();
_o._barcodelocatie = mostCurrent._txtbarcodelocatie.getText().trim();
_o._barcodemachineidtransportmiddel = mostCurrent._txtbok.getText().trim();
// A klaarzetdatum that is already set is kept; server time is taken only when the box is newly
// ticked. Unticking sets dnullc.
if (mostCurrent._chkklaargezet.getChecked()) { 
if (_o._klaarzetdatum<=0) { 
_o._klaarzetdatum = moddate._getservertimenow(mostCurrent.activityBA);
 };
 }else {
_o._klaarzetdatum = modsupport._dnullc;
 };
// The buttons stay disabled until the save completes, so a second save cannot start meanwhile.
mostCurrent._usrbuttons._setenabled(Common.False);
mostCurrent._usrbuttons._showstatus("Even geduld aub");
// Add mode passes true to _save. The sub waits for the "complete" event of the returned object and
// resumes in state 1 with its arguments.
Common.WaitFor("complete", processBA, this, _o._save(_mode==modmain._schermmodestapeltoevoegenc));
this.state = 1;
return;
case 1:
this.state = -1;
// result[0] is the boolean that the complete event delivers.
_bready = (Boolean) result[0];
// The buttons are re-enabled before the result is checked, so a failed save can be retried from
// the same form.
mostCurrent._usrbuttons._setenabled(Common.True);
mostCurrent._usrbuttons._showstatus("");
if (Common.Not(_bready)) { 
mostCurrent._usrbuttons._showerror("Opslaan mislukt: "+_o._errorstring);
return;
 };
// Each saved property overwrites the one with the same name in _stapel or is added to it;
// properties only in _stapel are left as they are.
_oopgeslagen = _o._getasobject();
for (_i = 0; _i < _oopgeslagen._props.getSize(); _i++) {
_oprop = (cproperty) (_oopgeslagen._props.Get(_i));
if (_stapel._propexists(_oprop._naam)) { 
_stapel._getprop(_oprop._naam)._waarde = _oprop._waarde;
 }else {
_stapel._addprop(_oprop._naam,_oprop._waarde);
 };
}
// The screen closes only after a successful save and the copy into _stapel.
mostCurrent._activity.Finish();
break;
            }
        }
    }
}
public static void  _complete(boolean _bready) throws Exception{
}
}
