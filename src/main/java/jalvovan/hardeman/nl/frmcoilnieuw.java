/*
 * A screen to register a new windverband coil. It prefills weight, band type and order number from
 * saved settings and takes a scanned barcode as the external coil number. On Opslaan it validates
 * the input, checks the order on the server when one is given, saves the coil and stores the
 * entered values as the new defaults. Around this runs the activity lifecycle: onCreate waits for
 * a measured layout, then creates the activity BA and raises globals, activity_create and
 * activity_resume. Later Android callbacks are forwarded to processBA as hooks and events, and the
 * static mostCurrent points to the instance whose views the static subs use.
 */
package jalvovan.hardeman.nl;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import android.view.ViewGroup;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;

import java.lang.ref.WeakReference;

public class frmcoilnieuw extends Activity implements B4AActivity{
	/**
	 * The static subs reach the views through this. It is null while paused (unless dontPause is
	 * set) and is set again in onResume.
	 */
	public static frmcoilnieuw mostCurrent;
	static boolean afterFirstLayout;
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean includeTitle = false;
    public static WeakReference<Activity> previousOne;
    public static boolean dontPause;
    public static final boolean fullScreen = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// processBA lives as long as the process, so only the first onCreate builds it and sets
		// the device scale. Later creates finish any earlier instance that onPause left behind.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "jalvovan.hardeman.nl", "jalvovan.hardeman.nl.frmcoilnieuw");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);

		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (frmcoilnieuw).");
				p.finish();
			}
		}
        // Stays marked paused until afterFirstLayout or a ResumeMessage clears it.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		if (!includeTitle) {
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
		// Cleared so that no event reaches the old activity BA before the new one exists.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // wl is passed to startFromActivity; when that returns true, the wait is started here
        // after 5 ms.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
            if (mostCurrent == null)
                return;
			// A width of 0 means the layout is not measured yet, so this polls every 5 ms; once it
			// is measured, the size is fixed into the layout params.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // An instance that was replaced while waiting does nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "jalvovan.hardeman.nl", "jalvovan.hardeman.nl.frmcoilnieuw");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // View ids restart from 0 for each new activity.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "jalvovan.hardeman.nl.frmcoilnieuw", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals come first and then the activity's view fields, so activity_create finds
        // its wrappers in place.
        initializeProcessGlobals();
        initializeGlobals();

        BA.LogInfo("** Activity (frmcoilnieuw) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// If another instance became current during activity_create, no resume is raised here.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (frmcoilnieuw) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu exists only from API 11, so it is called by reflection; an error
        // is only printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }

	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            if (processBA.subExists("activity_actionbarhomeclick")) {
            	Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
            			getClass().getMethod("getActionBar").invoke(this), true);
            }
		} catch (Exception e) {
			e.printStackTrace();
		}
        // A hook that handles the menu stops the items from being added.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
			if (menuItems == null)
				return false;
			for (final B4AMenuItem bmi : menuItems) {
				android.view.MenuItem mi = menu.add(bmi.title);
				if (bmi.drawable != null)
					mi.setIcon(bmi.drawable);
                if (android.os.Build.VERSION.SDK_INT >= 11) {
					try {
                        if (bmi.addToBar) {
				            // 1 is SHOW_AS_ACTION_IF_ROOM, used for items marked addToBar.
				            android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                        }
					} catch (Exception e) {
						e.printStackTrace();
					}
                }
				// Event names are lower-cased with BA.cul, so a click raises "<eventname>_click".
				mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
			}

		return true;
	}
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item);
}
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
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
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return frmcoilnieuw.class;
	}
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		// Whether activity_keypress exists is looked up once and then cached.
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// From API 18 on, the back key is handled after a post and reported as consumed at
			// once.
			if (keyCode == android.view.KeyEvent.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hke = new HandleKeyDelayed();
				hke.kc = keyCode;
				BA.handler.post(hke);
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
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null or true answer consumes the key. False on the back key finishes the activity,
			// and false on any other key passes it on.
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}

	}
	@Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// activity_keyup likewise consumes the key on null or true.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// setIntent makes the new intent the one that getIntent returns.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override
	public void onPause() {
		super.onPause();
        // There is nothing to pause before afterFirstLayout has run, nor for an instance that was
        // replaced.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		// Open message boxes are dismissed first.
		anywheresoftware.b4a.Msgbox.dismiss(true);
            if (!dontPause)
                BA.LogInfo("** Activity (frmcoilnieuw) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
            else
                BA.LogInfo("** Activity (frmcoilnieuw) Pause event (activity is not paused). **");
            if (mostCurrent != null)
                processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
            // With dontPause the pause event is still raised, but the activity is not marked
            // paused and mostCurrent stays set.
            if (!dontPause) {
                processBA.setActivityPaused(true);
                mostCurrent = null;
            }

            // An instance left without finishing is remembered, so the next onCreate can finish
            // it.
            if (!activityBA.activity.isFinishing())
			    previousOne = new WeakReference<Activity>(this);
            anywheresoftware.b4a.Msgbox.isDismissing = false;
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
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // activityBA is null until afterFirstLayout, which raises the first resume itself; later
        // resumes are posted so they run after onResume returns.
        if (activityBA != null) {
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			// Skipped if another instance became current, or the activity was paused again in the
			// meantime.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (frmcoilnieuw) Resume **");
		    if (mostCurrent != null)
		        processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		// processBA gets the result first; the hook then gets only the request and result codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            // A grant result of 0 (PERMISSION_GRANTED) becomes true, and one event is raised per
            // permission.
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }

    }
    public static void initializeProcessGlobals() {
        try {
            // Runs initializeProcessGlobals on the package's main class by reflection; any failure
            // is rethrown as a RuntimeException.
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
public ubuttons _usrbuttons = null;
public utitlebar _usrtitle = null;
public EditTextWrapper _txtexterncoilnr = null;
public EditTextWrapper _txtkilo = null;
public EditTextWrapper _txtbandtype = null;
public EditTextWrapper _txtbestelnr = null;
public LabelWrapper _lblresultaat = null;

public static String  _activity_create(boolean _firsttime) throws Exception{
// The views are filled only after the layout is loaded.
mostCurrent._activity.LoadLayout("frmCoilNieuw",mostCurrent.activityBA);
mostCurrent._usrtitle._settitle("Nieuwe coil (windverband)");
mostCurrent._usrbuttons._initialiseer(Common.True);
mostCurrent._usrbuttons._addbutton("Opslaan","Opslaan");
mostCurrent._usrbuttons._addbutton("Sluiten","Sluiten");
mostCurrent._usrbuttons._postinitialiseer();
// Kilos, band type and order number start from the values stored after the last successful save.
mostCurrent._txtkilo.setText(BA.ObjectToCharSequence(modsupport._gapp._getinstelling(modmain._instellinglaatstecoilkilosc)));
mostCurrent._txtbandtype.setText(BA.ObjectToCharSequence(modsupport._gapp._getinstelling(modmain._instellingstandaardbandtypec)));
mostCurrent._txtbestelnr.setText(BA.ObjectToCharSequence(modsupport._gapp._getinstelling(modmain._instellinglaatstebestelnrc)));
mostCurrent._lblresultaat.setText(BA.ObjectToCharSequence(""));
// The external coil number is entered in upper case and gets the focus, ready for typing or a
// scan.
moduisupport._zetcharactercasingupper(mostCurrent.activityBA,mostCurrent._txtexterncoilnr);
moduisupport._pasuiinstellingentoe(mostCurrent.activityBA,(PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) mostCurrent._activity.getObject()));
mostCurrent._txtexterncoilnr.RequestFocus();
return "";
}
public static String  _activity_resume() throws Exception{
// A barcode scanned elsewhere is taken once and then cleared, so it is not filled in again on the
// next resume.
if (!modsupport._gapp._laatstgescandebarcode.equals("")) {
mostCurrent._txtexterncoilnr.setText(BA.ObjectToCharSequence(modsupport._gapp._laatstgescandebarcode));
modsupport._gapp._laatstgescandebarcode = "";
}
return "";
}
public static String  _globals() throws Exception{
mostCurrent._usrbuttons = new ubuttons();
mostCurrent._usrtitle = new utitlebar();
mostCurrent._txtexterncoilnr = new EditTextWrapper();
mostCurrent._txtkilo = new EditTextWrapper();
mostCurrent._txtbandtype = new EditTextWrapper();
mostCurrent._txtbestelnr = new EditTextWrapper();
mostCurrent._lblresultaat = new LabelWrapper();
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
public static String  _usrbuttons_click() throws Exception{
// Any other button, Sluiten included, closes the screen.
if (mostCurrent._usrbuttons._selectedid().equals("Opslaan")) {
new ResumableSub_Opslaan().resume(processBA, null);
}else {
mostCurrent._activity.Finish();
}
return "";
}
/**
 * The steps are: 0 validates and builds the coil, 1 checks the order when a number is given, 2
 * saves, and 3 reports and stores the defaults. Each step sets state -1 before any early return,
 * so the sub ends there.
 */
public static class ResumableSub_Opslaan extends BA.ResumableSub {
ccoil _ocoil = null;
ccoil _oorder = null;
@Override
public void resume(BA ba, Object[] result) throws Exception{
while (true) {
switch (state) {
case 0:
this.state = -1;
// State is already -1, so each validation failure ends the sub after showing its error.
if (mostCurrent._txtexterncoilnr.getText().trim().equals("")) {
mostCurrent._usrbuttons._showerror("U dient een extern coilnr. in te vullen.");
return;
}
if (!Common.IsNumber(mostCurrent._txtkilo.getText())) {
mostCurrent._usrbuttons._showerror("U dient het aantal kilo's in te vullen.");
return;
}
mostCurrent._usrbuttons._showstatus("Even geduld aub");
_ocoil = new ccoil();
_ocoil._initialize(processBA);
_ocoil._typecoil = modcoil._typecoilwindverband;
_ocoil._externcoilnr = mostCurrent._txtexterncoilnr.getText().trim();
// IsNumber has already passed, so the parse succeeds; the cast truncates, e.g. "1250.9" becomes
// 1250. Start and end weight begin equal.
_ocoil._aanvanggewicht = (int) Double.parseDouble(mostCurrent._txtkilo.getText());
_ocoil._eindgewicht = _ocoil._aanvanggewicht;
_ocoil._bandtype = mostCurrent._txtbandtype.getText().trim();
_ocoil._bestelnr = mostCurrent._txtbestelnr.getText().trim();
// Without an order number the check is skipped, and continue goes straight to state 2.
this.state = 2;
if (_ocoil._bestelnr.equals("")) {
continue;
}
this.state = 1;
_oorder = new ccoil();
_oorder._initialize(processBA);
_oorder._typecoil = modcoil._typecoilwindverband;
Common.WaitFor("complete", processBA, this, _oorder._retrievebestelnr(_ocoil._bestelnr,_ocoil._bandtype));
return;
case 1:
this.state = -1;
mostCurrent._usrbuttons._showstatus("");
// A failed call and the offline id both mean the order could not be checked; an id of 0 or less
// means the order does not exist.
if (!(Boolean) result[0] || _oorder._id == modmain._coilofflineidc) {
mostCurrent._usrbuttons._showerror("Bestelling kon niet worden gecontroleerd. "+_oorder._errorstring);
return;
}
if (_oorder._id <= 0) {
mostCurrent._usrbuttons._showerror("Bestelling "+_ocoil._bestelnr+" met bandtype "+_ocoil._bandtype+" bestaat niet.");
return;
}
// The found order's id and supplier code are copied onto the coil before it is saved.
_ocoil._inkooporderid = _oorder._id;
_ocoil._leveranciercode = _oorder._leveranciercode;
mostCurrent._usrbuttons._showstatus("Even geduld aub");
this.state = 2;
continue;
case 2:
this.state = 3;
Common.WaitFor("complete", processBA, this, _ocoil._save());
return;
case 3:
this.state = -1;
mostCurrent._usrbuttons._showstatus("");
if (!(Boolean) result[0]) {
mostCurrent._usrbuttons._showerror("Coil is niet opgeslagen: "+_ocoil._errorstring);
return;
}
// Each value is set by label and saved, so the next coil starts with the same kilos, band type and
// order number.
modsupport._gapp._setinstellingbylabel(modmain._instellinglaatstecoilkilosc,mostCurrent._txtkilo.getText());
modsupport._gapp._saveinstelling(modmain._instellinglaatstecoilkilosc);
modsupport._gapp._setinstellingbylabel(modmain._instellingstandaardbandtypec,_ocoil._bandtype);
modsupport._gapp._saveinstelling(modmain._instellingstandaardbandtypec);
modsupport._gapp._setinstellingbylabel(modmain._instellinglaatstebestelnrc,_ocoil._bestelnr);
modsupport._gapp._saveinstelling(modmain._instellinglaatstebestelnrc);
mostCurrent._lblresultaat.setText(BA.ObjectToCharSequence("Nieuwe coil opgeslagen:"+Common.CRLF+_ocoil._omschrijvinglang()));
// The coil number is cleared and focused for the next coil, while the other fields keep their
// values.
mostCurrent._txtexterncoilnr.setText(BA.ObjectToCharSequence(""));
mostCurrent._txtexterncoilnr.RequestFocus();
return;
}
}
}
}
}
