/*
 * Shows one stapel of a transport and lets the user mark it as geladen, gelost or verplaatst, undo
 * that mark, or open related screens. The Activity lifecycle methods forward to a process-wide BA
 * object, which raises named events such as activity_create, activity_resume and click handlers
 * into the static subs below. Creation fills the shared static cobject fields for transport and
 * stapel, reading them from saved settings when no caller filled them. It then waits for global
 * initialisation and builds the button bar and the scroll panel through _refreshform. A button
 * click goes through _usrbuttons_click to _executeitem, which either checks the remark and saves
 * through _afmelden and _stapelverwerkt, or starts another screen. Long operations are resumable
 * subs: each keeps a state number, returns at every WaitFor, and is re-entered with the awaited
 * result.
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
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;

import b4a.example.dateutils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Activity shell for the screen. The static fields hold state that must outlive a single instance,
 * because the platform can recreate the activity at any time.
 */
public class frmtransportstapel extends Activity implements B4AActivity{
	/**
	 * Instance that currently owns the screen. It is set in onCreate and onResume and cleared in
	 * onPause unless dontPause is set; the posted runnables compare against it so that stale
	 * instances do nothing.
	 */
	public static frmtransportstapel mostCurrent;
	/**
	 * True once WaitForLayout has continued creation for the current instance; onCreate resets it
	 * so each new instance waits for its own first layout.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create in this process has been raised; it is passed to that
	 * event as the first-time flag.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun;
	BALayout layout;
	/**
	 * Built once per process in onCreate and reused by later instances; every event and hook of
	 * this screen goes through it.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Instance left behind by an onPause that was not finishing; a newer onCreate finishes it, and
     * onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When set, onPause still raises activity_pause but keeps the process marked as running and
     * leaves mostCurrent in place.
     */
    public static boolean dontPause;
    /**
     * Cached answers to subExists, looked up on the first key down or key up only.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mostCurrent = this;
		// Only the first instance in the process builds processBA, loads its sub table and sets
		// the device scale; later instances reuse all three.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "jalvovan.hardeman.nl", "jalvovan.hardeman.nl.frmtransportstapel");
			processBA.loadHtSubs(this.getClass());
			BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
				BA.LogInfo("Killing previous instance (frmtransportstapel).");
				p.finish();
			}
		}
		// The process counts as paused until afterFirstLayout raises the resume event.
		processBA.setActivityPaused(true);
		processBA.runHook("oncreate", this, null);
		// feature 1 is the "no title" window feature
		getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
		// Drops the link to the old instance's BA until afterFirstLayout creates one for this
		// instance.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
		// Views can only be measured after the first layout pass, so creation continues in
		// WaitForLayout.
		WaitForLayout wl = new WaitForLayout();
		// When the starter helper returns true, polling starts here after 5 ms.
		if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
			BA.handler.postDelayed(wl, 5);
	}

	/**
	 * Polls every 5 ms until the root layout has a width, then pins its layout params to the
	 * measured size and continues creation. It stops as soon as creation has already continued or
	 * no instance is current.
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
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}

	/**
	 * Builds the per-instance BA, then raises globals, activity_create and activity_resume in that
	 * order. Both mostCurrent checks stop an instance that a newer one has replaced, so a stale
	 * instance does not mark the process resumed.
	 */
	private void afterFirstLayout() {
		if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "jalvovan.hardeman.nl", "jalvovan.hardeman.nl.frmtransportstapel");
		processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
		ViewWrapper.lastId = 0;
		_activity = new ActivityWrapper(activityBA, "activity");
		Msgbox.isDismissing = false;
		// In shell mode the SHELL event is raised once per process, and CREATE hands over this
		// instance's objects before the wrapper is reinitialised.
		if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "jalvovan.hardeman.nl.frmtransportstapel", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
		// Process globals run before instance globals, so activity_create sees both initialised.
		initializeProcessGlobals();
		initializeGlobals();

		BA.LogInfo("** Activity (frmtransportstapel) Create " + (isFirst ? "(first time)" : "") + " **");
		processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		if (this != mostCurrent)
			return;
		processBA.setActivityPaused(false);
		BA.LogInfo("** Activity (frmtransportstapel) Resume **");
		processBA.raiseEvent(null, "activity_resume");
		// invalidateOptionsMenu exists from API 11 on and is called by reflection, so older
		// platforms skip it; a failure is only printed.
		if (Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public static Class<?> getObject() {
		return frmtransportstapel.class;
	}
	/**
	 * A hook that returns true consumes the key. Otherwise, if an activity_keypress sub exists,
	 * Back on API 18 and later is handled on a later handler turn and reported as consumed at
	 * once. Other keys are handled immediately and fall through to the platform when the sub
	 * returns false.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			if (keyCode == KeyEvent.KEYCODE_BACK && Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hkd = new HandleKeyDelayed();
				hkd.kc = keyCode;
				BA.handler.post(hkd);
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
	 * Raises activity_keypress for one key code. A null or true result consumes the key. A false
	 * result with Back finishes the activity, so Back closes the screen unless the sub returns
	 * true. A false result with any other key returns false.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true)
				return true;
			else if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
			return false;
		}
	}
	/**
	 * Same pattern as onKeyDown but without the delayed path: a null or true activity_keyup result
	 * consumes the key.
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
			return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	 public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
    }
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		// Open message boxes are closed before the pause event is raised.
		Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (frmtransportstapel) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (frmtransportstapel) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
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
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Raises activity_resume on a later handler turn, but only if the instance it was made for is
     * still mostCurrent. The weak reference keeps it from holding on to a finished activity.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			frmtransportstapel current = mostCurrent;
			if (current == null || current != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (frmtransportstapel) Resume **");
		    if (current == mostCurrent)
		        processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the globals event, which runs _globals to create fresh view wrappers for this
	 * instance.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    @Override
    public void onRequestPermissionsResult(int requestCode, 
        String[] permissions, int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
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
				        // The value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM.
				        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Event names are lowercased with BA.cul, so the listener later raises the lowercase
			// name followed by _click.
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
     else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(Menu menu) {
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
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises the stored event name plus _click, with the item title as sender, and always consumes
	 * the click.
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
     * Calls initializeProcessGlobals on the app's main class by reflection. Any failure, such as a
     * missing class, is rethrown unchecked, which stops creation.
     */
    public static void initializeProcessGlobals() {
    	try {
			Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
    
    }
public Common __c = null;
/**
 * _globals recreates these wrappers for each instance. _refreshform re-initialises _lbltransport,
 * _txtladen and _cmdmeer every time it runs.
 */
public ScrollViewWrapper _scrollview1 = null;
public ubuttons _usrbuttons = null;
public utitlebar _usrtitle = null;
public LabelWrapper _lbltransport = null;
public EditTextWrapper _txtladen = null;
public ButtonWrapper _cmdmeer = null;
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
 * Transport on screen, shared across the process and handed to other screens; frmstapelafmelden
 * receives it as _internebestelling. When modsupport._isniets reports it empty, the transport
 * buttons and the Meer button are left out.
 */
public static cobject _transport;
/**
 * Stapel on screen. An empty id property means no stapel is known: the info line shows a question
 * mark and the status shows geen etiket.
 */
public static cobject _stapel;
/**
 * Set by _stapelverwerkt to the id of the stapel just processed or refused.
 */
public static long _stapelid;
/**
 * Screen mode compared with modmain constants. The two niet-op-rit modes show only the rit button
 * and disable the remark box; _stapelverwerkt changes the mode after each attempt.
 */
public static int _mode;
/**
 * When a caller has not set this before starting the screen, creation reads transport and stapel
 * from the saved settings.
 */
public static boolean _parametersfilled;
/**
 * True while creation waits for global initialisation. The framework raises activity_resume during
 * that wait, so the flag makes that call do nothing; creation runs _activity_resume itself once
 * the layout is built.
 */
public static boolean _mbactivitycreateexecuting;
public static void _activity_create(boolean _firsttime) throws Exception{
ResumableSub_Activity_Create rsub = new ResumableSub_Activity_Create(null,_firsttime);
rsub.resume(processBA, null);
}
/**
 * Each case is one step: setting state and continuing moves to the next step. Returning after
 * WaitFor pauses the sub until the awaited sub raises complete, and resume is then called again
 * with its result in result[0]. State -1 ends the sub.
 */
public static class ResumableSub_Activity_Create extends BA.ResumableSub {
public ResumableSub_Activity_Create(frmtransportstapel parent,boolean _firsttime) {
this.parent = parent;
this._firsttime = _firsttime;
}
frmtransportstapel parent;
boolean _firsttime;
boolean _bready = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// Global initialisation for this instance's BA happens before any setting is read.
modmain._initialiseerglobals(mostCurrent.activityBA);
continue;

case 1:
this.state = 4;
if (Common.Not(_parametersfilled)) {
this.state = 3;
}
continue;

case 3:
// without parameters the current transport and stapel come from the settings
this.state = 4;
// Each object is initialised before it is filled from its stored JSON setting.
_transport._initialize(processBA,"");
_transport._retrievefromjson(modsupport._gapp._getinstelling(modmain._instellingcurrenttransportc));
_stapel._initialize(processBA,"");
_stapel._retrievefromjson(modsupport._gapp._getinstelling(modmain._instellingcurrentstapelc));
continue;

case 4:
this.state = -1;
// The flag is set before the WaitFor, so the activity_resume raised while waiting returns early.
_mbactivitycreateexecuting = true;
Common.WaitFor("complete", processBA, this, modmain._gappcoil._initialiseerglobals());
this.state = 5;
return;

case 5:
this.state = -1;
// The awaited result is read, but the layout is built whatever its value.
_bready = (Boolean) result[0];
moduisupport._sizeactivity(mostCurrent.activityBA,mostCurrent._activity);
mostCurrent._activity.LoadLayout("frmTransportStapel",mostCurrent.activityBA);
// UI settings are applied to the activity's root view, wrapped as a panel.
moduisupport._pasuiinstellingentoe(mostCurrent.activityBA,(PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) mostCurrent._activity.getObject()));
// Buttons are built before _refreshform, because that method renames the geladen or gelost button
// when the action is already recorded.
_initialisecontrols();
_refreshform();
_mbactivitycreateexecuting = false;
modsupport._gapp._lastactivity = "frmTransportStapel";
// Resume is run here by hand, because the framework's resume came while the flag was still set.
_activity_resume();
continue;

default:
continue;
}
        }
    }
}
/**
 * Nothing is saved on pause; the screen's state lives in the static fields.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static void _activity_resume() throws Exception{
ResumableSub_Activity_Resume rsub = new ResumableSub_Activity_Resume(null);
rsub.resume(processBA, null);
}
/**
 * Does nothing while creation is still running. Otherwise it stores the transport id as current
 * and rebuilds the form when returning from frmStapelAfmelden. It then processes a barcode scanned
 * elsewhere and shows an error in the niet-op-rit mode.
 */
public static class ResumableSub_Activity_Resume extends BA.ResumableSub {
public ResumableSub_Activity_Resume(frmtransportstapel parent) {
this.parent = parent;
}
frmtransportstapel parent;
String _sbarcode = "";
boolean _bready = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
continue;

case 1:
this.state = 6;
if (_mbactivitycreateexecuting) { 
this.state = 3;
}
continue;

case 3:
// Returning without a WaitFor ends this run, so none of the steps below happen while create is
// busy.
this.state = 6;
return;

case 6:
this.state = 7;
// The id text is parsed as a double and cut to an int, for example '42' gives 42; an id that is
// not a number makes parseDouble throw.
modmain._gappcoil._currenttransportid = (int)(Double.parseDouble(_transport._getpropwaarde("id")));
continue;

case 7:
this.state = 10;
// The wijzig button records frmStapelAfmelden here. That screen gets the same _stapel object, so
// the rebuild shows whatever it changed.
if (modsupport._gapp._lastactivity.equals("frmStapelAfmelden")) { 
this.state = 9;
}
continue;

case 9:
this.state = 10;
_refreshform();
continue;

case 10:
this.state = 11;
modsupport._gapp._lastactivity = "frmTransportStapel";
continue;

case 11:
this.state = 14;
if (Common.Not(modsupport._isniets(mostCurrent.activityBA,modsupport._gapp._laatstgescandebarcode))) { 
this.state = 13;
}
continue;

case 13:
this.state = 14;
// The barcode is taken and the shared slot is cleared before the wait, so a later resume does not
// process the same scan twice.
_sbarcode = "";
_sbarcode = modsupport._gapp._laatstgescandebarcode;
modsupport._gapp._laatstgescandebarcode = "";
Common.WaitFor("complete", processBA, this, modmain._gappcoil._verwerkbarcode(_sbarcode));
this.state = 18;
return;

case 14:
this.state = 17;
// The niet-op-rit check runs whether or not a barcode was processed.
if (_mode==modmain._schermmodetransportstapels1stapelnietopritc) { 
this.state = 16;
}
continue;

case 16:
this.state = 17;
mostCurrent._usrbuttons._showerror("Pakket staat niet op rit");
continue;

case 17:
this.state = -1;
continue;

case 18:
this.state = 14;
_bready = (Boolean) result[0];
continue;

default:
continue;
}
        }
    }
}
/**
 * Starts the sub and returns a wrapper the caller can WaitFor; the result arrives through
 * complete.
 */
public static Common.ResumableSubWrapper  _afmelden(boolean _xdoen) throws Exception{
ResumableSub_Afmelden rsub = new ResumableSub_Afmelden(null,_xdoen);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * With a stapel id, it fills a new cstapel from _stapel, adds the remark and returns the result of
 * _stapelverwerkt. Without an id it returns true, so having no stapel counts as success.
 */
public static class ResumableSub_Afmelden extends BA.ResumableSub {
public ResumableSub_Afmelden(frmtransportstapel parent,boolean _xdoen) {
this.parent = parent;
this._xdoen = _xdoen;
}
frmtransportstapel parent;
boolean _xdoen;
cstapel _ostapel = null;
boolean _bready = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
continue;

case 1:
this.state = 4;
// An empty id means no stapel is known, and the sub goes straight to the step that reports true.
if (_stapel._getpropwaarde("id").equals("") == false) { 
this.state = 3;
}
continue;

case 3:
this.state = 4;
_ostapel = new cstapel();
_ostapel._initialize(processBA);
_ostapel._copyfromobject(_stapel);
// The remark typed in the text box is sent along with the package, in the field of the current action.
_ostapel._zetopmerking(modmain._getsoortactie(mostCurrent.activityBA),mostCurrent._txtladen.getText());
Common.WaitFor("complete", processBA, this, _stapelverwerkt(_ostapel,_xdoen));
this.state = 5;
return;

case 5:
// the result of stapelVerwerkt is returned directly
this.state = 4;
_bready = (Boolean) result[0];
Common.ReturnFromResumableSub(this,_bready);
return;

case 4:
this.state = -1;
// Only the path without an id gets here, because the other path already returned from state 5.
Common.ReturnFromResumableSub(this,true);
return;

default:
continue;
}
        }
    }
}
/**
 * Runs when the Meer button is clicked; _refreshform gives the button the cmdMeer event name.
 */
public static void _cmdmeer_click() throws Exception{
ResumableSub_cmdMeer_Click rsub = new ResumableSub_cmdMeer_Click(null);
rsub.resume(processBA, null);
}
/**
 * Hides the Meer button, fetches the transport card with its child rows, and lists the children
 * below the form as pairs of lines. Each pair is a Lossen line taken from kolom2 and a description
 * line built from kolom30, kolom37 and kolom50. Children with consecutive nr values are merged
 * into one pair.
 */
public static class ResumableSub_cmdMeer_Click extends BA.ResumableSub {
public ResumableSub_cmdMeer_Click(frmtransportstapel parent) {
this.parent = parent;
}
frmtransportstapel parent;
String[] _oprops = null;
LabelWrapper _lblkolom2 = null;
LabelWrapper _lblkolom30 = null;
LabelWrapper _lbllos = null;
cobject _oobject = null;
boolean _bready = false;
int _ilasttop = 0;
String _skolomwaarde2 = "";
String _skolomwaarde30 = "";
String _sprevnr = "";
List _olossen = null;
List _ooms = null;
cobject _ochildobject = null;
String _stmp = "";
int _i = 0;
BA.IterableList childGroup;
int childIndex;
int childCount;
int lineLimit;
int lineStep;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_oprops = new String[0];
Arrays.fill(_oprops,"");
_lblkolom2 = new LabelWrapper();
_lblkolom30 = new LabelWrapper();
_lbllos = new LabelWrapper();
mostCurrent._cmdmeer.setVisible(false);
mostCurrent._lbltransport.setText(BA.ObjectToCharSequence("Bezig met ophalen transport ..."));
// Properties requested from retrievetransportkaart, with the transport id passed as xId.
_oprops = new String[]{"id","nr","kolom2","kolom30","kolom37","kolom50"};
_oobject = new cobject();
_oobject._initialize(processBA,"transport");
_oobject._initialiseprops(_oprops);
_oobject._addparameter("xId",_transport._getpropwaarde("id"));
Common.WaitFor("complete", processBA, this, _oobject._executeget("retrievetransportkaart"));
this.state = 75;
return;

case 75:
this.state = 1;
_bready = (Boolean) result[0];
continue;

case 1:
this.state = 74;
// When the fetch fails the sub ends; the Meer button stays hidden and the busy text stays in the
// transport label.
if (_bready) { 
this.state = 3;
}
continue;

case 3:
this.state = 4;
continue;

case 4:
this.state = 73;
// No child list means nothing came back. A message replaces the busy text only when the app is
// offline.
if (Common.Not(_oobject._childobjecten.IsInitialized())) { 
this.state = 6;
}else {
this.state = 12;
}
continue;

case 6:
this.state = 7;
continue;

case 7:
this.state = 10;
if (modsupport._gapp._offline()) { 
this.state = 9;
}
continue;

case 9:
this.state = 10;
mostCurrent._lbltransport.setText(BA.ObjectToCharSequence("Meer gegevens niet gevonden. Geen verbinding met server."));
continue;

case 10:
this.state = 73;
continue;

case 12:
this.state = 13;
_ilasttop = 0;
_skolomwaarde2 = "";
_skolomwaarde30 = "";
_sprevnr = "";
_olossen = new List();
_ooms = new List();
_olossen.Initialize();
_ooms.Initialize();
// The rows start where the hidden Meer button sits.
_ilasttop = mostCurrent._cmdmeer.getTop();
continue;

case 13:
this.state = 58;
// Walks the child objects by index: state 76 tests the index and state 77 advances it.
childGroup = _oobject._childobjecten._objecten;
childIndex = 0;
childCount = childGroup.getSize();
this.state = 76;
continue;

case 76:
this.state = 58;
if (childIndex < childCount) {
this.state = 15;
_ochildobject = (cobject) childGroup.Get(childIndex);}
continue;

case 77:
this.state = 76;
childIndex++;
continue;

case 15:
this.state = 16;
_skolomwaarde2 = moduisupport._removetrailingcrlf(mostCurrent.activityBA,_ochildobject._getpropwaarde("kolom2"));
continue;

case 16:
this.state = 27;
// The description line is chosen from three columns. With kolom50 empty it is kolom30; with
// kolom30 empty it is kolom50; with both present it is kolom30, ' x ', kolom37, a space and
// kolom50, so '2', 'A' and 'B' give '2 x A B'. Trailing line breaks are removed.
if (_ochildobject._getpropwaarde("kolom50").equals("")) { 
this.state = 18;
}else {
this.state = 20;
}
continue;

case 18:
this.state = 27;
_skolomwaarde30 = moduisupport._removetrailingcrlf(mostCurrent.activityBA,_ochildobject._getpropwaarde("kolom30"));
continue;

case 20:
this.state = 21;
continue;

case 21:
this.state = 26;
if (_ochildobject._getpropwaarde("kolom30").equals("")) { 
this.state = 23;
}else {
this.state = 25;
}
continue;

case 23:
this.state = 26;
_skolomwaarde30 = moduisupport._removetrailingcrlf(mostCurrent.activityBA,_ochildobject._getpropwaarde("kolom50"));
continue;

case 25:
this.state = 26;
_skolomwaarde30 = moduisupport._removetrailingcrlf(mostCurrent.activityBA,_ochildobject._getpropwaarde("kolom30")+" x "+_ochildobject._getpropwaarde("kolom37")+" "+_ochildobject._getpropwaarde("kolom50"));
continue;

case 26:
this.state = 27;
continue;

case 27:
this.state = 57;
// A child whose two texts are both empty adds nothing and leaves the previous nr unchanged.
if (!(_skolomwaarde2.equals("") && _skolomwaarde30.equals(""))) {
this.state = 29;
}
continue;

case 29:
this.state = 30;
continue;

case 30:
this.state = 56;
// The first child that is listed always starts a new pair.
if (_sprevnr.equals("")) { 
this.state = 32;
}else {
this.state = 34;
}
continue;

case 32:
this.state = 56;
_olossen.Add((Object)(_skolomwaarde2));
_ooms.Add((Object)(_skolomwaarde30));
continue;

case 34:
this.state = 35;
continue;

case 35:
// consecutive numbers are merged into the previous entry
this.state = 55;
// The previous nr is parsed, one is added, and the result is compared as text. For example, after
// nr '3' a child with nr '4' is merged, and any other nr starts a new pair. A previous nr that is
// not a number makes parseDouble throw.
if (_ochildobject._getpropwaarde("nr").equals(BA.NumberToString(Double.parseDouble(_sprevnr)+1.0))) { 
this.state = 37;
}else {
this.state = 54;
}
continue;

case 37:
this.state = 38;
_stmp = "";
continue;

case 38:
this.state = 45;
// Each non-empty text is appended to the last pair on a new line, so last 'A' and new 'B' become
// 'A', a line break, and 'B'. An empty last entry takes the text without a leading line break.
if ((_skolomwaarde2).equals("") == false) { 
this.state = 40;
}
continue;

case 40:
this.state = 41;
_stmp = BA.ObjectToString(_olossen.Get(_olossen.getSize()-1));
continue;

case 41:
this.state = 44;
if ((_stmp).equals("") == false) { 
this.state = 43;
}
continue;

case 43:
this.state = 44;
_stmp = _stmp+"\n";
continue;

case 44:
this.state = 45;
_stmp = _stmp+_skolomwaarde2;
_olossen.Set(_olossen.getSize()-1,(Object)(_stmp));
continue;

case 45:
this.state = 52;
if (_skolomwaarde30.equals("") == false) { 
this.state = 47;
}
continue;

case 47:
this.state = 48;
_stmp = BA.ObjectToString(_ooms.Get(_ooms.getSize()-1));
continue;

case 48:
this.state = 51;
if ((_stmp).equals("") == false) { 
this.state = 50;
}
continue;

case 50:
this.state = 51;
_stmp = _stmp+"\n";
continue;

case 51:
this.state = 52;
_stmp = _stmp+_skolomwaarde30;
_ooms.Set(_ooms.getSize()-1,(Object)(_stmp));
continue;

case 52:
this.state = 55;
continue;

case 54:
this.state = 55;
_olossen.Add((Object)(_skolomwaarde2));
_ooms.Add((Object)(_skolomwaarde30));
continue;

case 55:
this.state = 56;
continue;

case 56:
this.state = 57;
_sprevnr = _ochildobject._getpropwaarde("nr");
continue;

case 57:
this.state = 77;
continue;

case 58:
this.state = 72;
// With no pairs, no labels are added; only the title line and the panel height are set.
if (_olossen.getSize()>0) { 
this.state = 60;
}
continue;

case 60:
this.state = 61;
_i = 0;
continue;

case 61:
this.state = 71;
this.lineStep = 1;
// The loop runs from 0 to size minus 1 in steps of 1; the test in state 78 also allows a negative
// step.
this.lineLimit = _olossen.getSize()-1;
_i = 0;
this.state = 78;
continue;

case 78:
this.state = 71;
if (this.lineStep > 0 && _i <= this.lineLimit || this.lineStep < 0 && _i >= this.lineLimit) {
this.state = 63;
}
continue;

case 79:
this.state = 78;
_i += this.lineStep;
continue;

case 63:
this.state = 64;
continue;

case 64:
this.state = 67;
// Empty entries produce no label, so a pair may show only one of its two lines.
if (!_olossen.Get(_i).equals("")) { 
this.state = 66;
}
continue;

case 66:
this.state = 67;
_lblkolom2.Initialize(mostCurrent.activityBA,"");
_lblkolom2.setText(BA.ObjectToCharSequence(_olossen.Get(_i)));
// The text label starts 60 dip in and is as wide as the Meer button minus that indent. The Lossen
// caption goes to its left and takes the text label's height, which is read after that label has
// been fitted to its text.
mostCurrent._scrollview1.getPanel().AddView(_lblkolom2.getObject(),Common.DipToCurrent(60),_ilasttop,mostCurrent._cmdmeer.getWidth()-Common.DipToCurrent(60),Common.DipToCurrent(40));
sizetofit._sizetofitwidth(mostCurrent.activityBA,_lblkolom2,_lblkolom2.getWidth());
moduisupport._pasuiinstellinglabeldisabled(mostCurrent.activityBA,_lblkolom2);
_lbllos.Initialize(mostCurrent.activityBA,"");
_lbllos.setText(BA.ObjectToCharSequence("Lossen"));
mostCurrent._scrollview1.getPanel().AddView(_lbllos.getObject(),Common.DipToCurrent(5),_ilasttop,Common.DipToCurrent(55),_lblkolom2.getHeight());
sizetofit._sizetofitwidth(mostCurrent.activityBA,_lbllos,_lbllos.getWidth());
moduisupport._pasuiinstellinglabeldisabled(mostCurrent.activityBA,_lbllos);
// Each placed label moves the next row down by its own height plus 2 dip.
_ilasttop = _ilasttop+_lblkolom2.getHeight()+Common.DipToCurrent(2);
continue;

case 67:
this.state = 70;
if (!_ooms.Get(_i).equals("")) { 
this.state = 69;
}
continue;

case 69:
this.state = 70;
_lblkolom30.Initialize(mostCurrent.activityBA,"");
_lblkolom30.setText(BA.ObjectToCharSequence(_ooms.Get(_i)));
mostCurrent._scrollview1.getPanel().AddView(_lblkolom30.getObject(),Common.DipToCurrent(5),_ilasttop,mostCurrent._cmdmeer.getWidth(),Common.DipToCurrent(40));
sizetofit._sizetofitwidth(mostCurrent.activityBA,_lblkolom30,_lblkolom30.getWidth());
moduisupport._pasuiinstellinglabeldisabled(mostCurrent.activityBA,_lblkolom30);
_ilasttop = _ilasttop+_lblkolom30.getHeight()+Common.DipToCurrent(2);
continue;

case 70:
this.state = 79;
continue;

case 71:
this.state = 72;
continue;

case 72:
this.state = 73;
mostCurrent._lbltransport.setText(BA.ObjectToCharSequence("Transport "+_transport._getpropwaarde("ordernr")+"-"+_transport._getpropwaarde("ordervolgnr")));
// The panel ends 30 dip below the last row, so every row can be scrolled into view.
mostCurrent._scrollview1.getPanel().setHeight(_ilasttop+Common.DipToCurrent(30));
continue;

case 73:
this.state = 74;
continue;

case 74:
this.state = -1;
continue;

default:
continue;
}
        }
    }
}
public static void _executeitem(String _xid) throws Exception{
ResumableSub_ExecuteItem rsub = new ResumableSub_ExecuteItem(null,_xid);
rsub.resume(processBA, null);
}
/**
 * Handles the button with the given id. sluiten closes the screen; geladen, gelost and verplaatst
 * check the remark box and save through _afmelden; rit, barcode and wijzig start other screens;
 * kaart opens the transport card PDF.
 */
public static class ResumableSub_ExecuteItem extends BA.ResumableSub {
public ResumableSub_ExecuteItem(frmtransportstapel parent,String _xid) {
this.parent = parent;
this._xid = _xid;
}
frmtransportstapel parent;
String _xid;
String _sopm = "";
boolean _bready = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
continue;

case 1:
this.state = 41;
// Ids map to 0 through 7 in the listed order, and "geladen", "gelost" and "verplaatst" share one
// branch. Any other id ends the routine without any action.
switch (BA.switchObjectToInt(_xid,"sluiten","geladen","gelost","rit","barcode","kaart","wijzig","verplaatst")) {
case 0:
this.state = 3;
continue;
case 1:
case 2:
case 7:
this.state = 5;
continue;
case 3:
this.state = 34;
continue;
case 4:
this.state = 36;
continue;
case 5:
this.state = 38;
continue;
case 6:
this.state = 40;
continue;
default:
continue;
}

case 3:
this.state = 41;
mostCurrent._activity.Finish();
continue;

case 5:
this.state = 6;
continue;

case 6:
this.state = 22;
// The remark rule depends on the mode. When _laden() is true the box must be filled and hold at
// least 4 characters; otherwise it must hold at least 4 characters. For example, 'abc' is refused
// in both cases.
if (modmain._gappcoil._laden()) {
this.state = 8;
}else {
this.state = 17;
}
continue;

case 8:
this.state = 9;
continue;

case 9:
this.state = 12;
if (mostCurrent._txtladen.getText().equals("")) {
this.state = 11;
}
continue;

case 11:
this.state = 12;
Common.MsgboxAsync(BA.ObjectToCharSequence("U dient Laad opmerking in te vullen"),BA.ObjectToCharSequence(""),processBA);
mostCurrent._scrollview1.setScrollPosition(mostCurrent._txtladen.getTop());
mostCurrent._txtladen.RequestFocus();
// MsgboxAsync does not wait, and this return ends the routine, so nothing is saved.
return;

case 12:
this.state = 15;
if (mostCurrent._txtladen.getText().length() < 4) {
this.state = 14;
}
continue;

case 14:
this.state = 15;
Common.MsgboxAsync(BA.ObjectToCharSequence("De opmerking dient minimaal 4 tekens te zijn."),BA.ObjectToCharSequence(""),processBA);
mostCurrent._txtladen.RequestFocus();
return;

case 15:
this.state = 22;
continue;

case 17:
this.state = 18;
_sopm = "";
_sopm = mostCurrent._txtladen.getText();
continue;

case 18:
this.state = 21;
if (_sopm.length() < 4) {
this.state = 20;
}
continue;

case 20:
this.state = 21;
Common.MsgboxAsync(BA.ObjectToCharSequence("U dient een toelichting van minimaal 4 tekens te geven, waarom u pakket niet kunt scannen."),BA.ObjectToCharSequence(""),processBA);
mostCurrent._txtladen.RequestFocus();
return;

case 21:
this.state = 22;
continue;

case 22:
// a button text containing "niet" means the action is undone
this.state = 23;
// The status text is shown while waiting; the boolean returned by _afmelden arrives in result[0].
mostCurrent._usrbuttons._showstatus("even geduld aub");
Common.WaitFor("complete", processBA, this, _afmelden(Common.Not(mostCurrent._usrbuttons._getbutton(_xid).getText().contains("niet"))));
this.state = 42;
return;

case 42:
this.state = 23;
_bready = (Boolean) result[0];
mostCurrent._usrbuttons._showstatus("");
continue;

case 23:
this.state = 32;
// On success, the search and ride screens are told how to refresh when they resume, and this
// screen closes.
if (_bready) {
this.state = 25;
}else {
this.state = 27;
}
continue;

case 25:
this.state = 32;
frmtoonstapels._actie = modmain._resumeactiezoekenc;
frmzoekritten._actie = modmain._resumeactieverversregelc;
mostCurrent._activity.Finish();
continue;

case 27:
this.state = 28;
continue;

case 28:
this.state = 31;
// A false result comes only from the refusal in _stapelverwerkt, which also sets this mode, so the
// message follows every refusal.
if (_mode == modmain._schermmodetransportstapels1stapelnietopgoederit) {
this.state = 30;
}
continue;

case 30:
this.state = 31;
Common.MsgboxAsync(BA.ObjectToCharSequence("Pakket zit niet in geselecteerde rit en/of transport"),BA.ObjectToCharSequence(""),processBA);
continue;

case 31:
this.state = 32;
continue;

case 32:
this.state = 41;
continue;

case 34:
this.state = 41;
modsupport._gapp._lastactivity = "frmTransportStapel";
frmtoonstapels._mode = modmain._schermmodezoektransportstapelsalle;
frmtoonstapels._stapelid = 0L;
// The ride number is parsed from the stapel's ritnr; an empty value makes parseDouble throw.
frmtoonstapels._ritnr = (long)(Double.parseDouble(_stapel._getpropwaarde("ritnr")));
Common.StartActivity(processBA,frmtoonstapels.getObject());
continue;

case 36:
this.state = 41;
// lastactivity names the screen being opened, so _activity_resume can tell where the user came
// back from; only frmStapelAfmelden leads to a rebuild there.
modsupport._gapp._lastactivity = "frmBarcode";
Common.StartActivity(processBA,frmbarcode.getObject());
continue;

case 38:
this.state = 41;
// The kaart button is added only when a transport exists; its id is parsed as a number before the
// download starts.
_openpdf((int)(Double.parseDouble(_transport._getprop("id")._waarde)));
continue;

case 40:
this.state = 41;
modsupport._gapp._lastactivity = "frmStapelAfmelden";
frmstapelafmelden._mode = modmain._schermmodestapelwijzigenc;
// The fields receive the same objects, not copies, so edits made on that screen appear here after
// the rebuild on resume.
frmstapelafmelden._stapel = _stapel;
frmstapelafmelden._internebestelling = _transport;
Common.StartActivity(processBA,frmstapelafmelden.getObject());
continue;

case 41:
this.state = -1;
continue;

default:
continue;
}
        }
    }
}
/**
 * Runs for each new instance through the globals event. It replaces the wrappers of any earlier
 * instance and clears the create flag.
 */
public static String  _globals() throws Exception{
mostCurrent._scrollview1 = new ScrollViewWrapper();
mostCurrent._usrbuttons = new ubuttons();
mostCurrent._usrtitle = new utitlebar();
mostCurrent._lbltransport = new LabelWrapper();
mostCurrent._txtladen = new EditTextWrapper();
mostCurrent._cmdmeer = new ButtonWrapper();
_mbactivitycreateexecuting = false;
return "";
}
/**
 * Builds the button bar. sluiten always comes first. With a transport, the niet-op-rit modes add
 * only rit. Other modes add barcode when the stapel has one, the action button that matches the
 * current mode, and then kaart. wijzig needs either of two rights.
 */
public static String  _initialisecontrols() throws Exception{
mostCurrent._scrollview1.getPanel().setColor(Colors.Black);
mostCurrent._usrbuttons._initialiseer(true);
mostCurrent._usrbuttons._setlastleft(Common.DipToCurrent(5));
// The same rights test decides below whether wijzig is added. With wijzig each button is 18% of
// the screen width, without it 20%.
if (!modsupport._gapp._gebruikerheeftrecht(modmain._rechtklaarzettensubafdelingc) && !modcoil._gebruikerheeftrechtopafmelden(mostCurrent.activityBA)) { 
mostCurrent._usrbuttons._buttonbreedte = Common.PerXToCurrent(20.0f,mostCurrent.activityBA);
 }else {
mostCurrent._usrbuttons._buttonbreedte = Common.PerXToCurrent(18.0f,mostCurrent.activityBA);
 };
mostCurrent._usrbuttons._addbutton("sluiten","sluiten");
if (Common.Not(modsupport._isniets(mostCurrent.activityBA,_transport))) { 
if (_mode==modmain._schermmodetransportstapels1stapelnietopritc || _mode==modmain._schermmodetransportstapels1stapelnietopgoederit) { 
mostCurrent._usrbuttons._addbutton("rit","rit");
 }else {
if (_stapel._getpropwaarde("barcode").equals("") == false) { 
mostCurrent._usrbuttons._addbutton("barcode","barcode");
 };
if (modmain._gappcoil._laden()) { 
mostCurrent._usrbuttons._addbutton("geladen","geladen");
 }else if(modmain._gappcoil._lossen()) { 
mostCurrent._usrbuttons._addbutton("gelost","gelost");
 }else if(modmain._gappcoil._intern()) { 
mostCurrent._usrbuttons._addbutton("verplaatst","verplaatst");
 };
 };
mostCurrent._usrbuttons._addbutton("kaart","kaart");
 };
if (modsupport._gapp._gebruikerheeftrecht(modmain._rechtklaarzettensubafdelingc) || modcoil._gebruikerheeftrechtopafmelden(mostCurrent.activityBA)) { 
mostCurrent._usrbuttons._addbutton("wijzig","wijzig");
 };
mostCurrent._usrbuttons._geeficoon("sluiten","");
mostCurrent._usrbuttons._postinitialiseer();
mostCurrent._usrtitle._settitle("Pakket info");
return "";
}
public static Common.ResumableSubWrapper  _openpdf(int _xtransportid) throws Exception{
ResumableSub_OpenPDF rsub = new ResumableSub_OpenPDF(null,_xtransportid);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Downloads the transport card from the transportbestanden archive; id 123 gives
 * '123_transportkaart.pdf'. It copies the file into the provider's shared folder under the same
 * name and opens it. It returns true when the file is opened and false after the not-found
 * message.
 */
public static class ResumableSub_OpenPDF extends BA.ResumableSub {
public ResumableSub_OpenPDF(frmtransportstapel parent,int _xtransportid) {
this.parent = parent;
this._xtransportid = _xtransportid;
}
frmtransportstapel parent;
int _xtransportid;
httpjob _j = null;
boolean _bfound = false;
File.OutputStreamWrapper _out = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
_j = new httpjob();
_bfound = false;
mostCurrent._usrbuttons._showstatus("Even geduld aub");
_bfound = false;
// The job is set up with this activity class, and WaitFor then resumes on jobdone with the job in
// result[0].
modnet._initialiseerhttpjob(mostCurrent.activityBA,_j,frmtransportstapel.getObject());
modnet._downloadfilefromarchief(mostCurrent.activityBA,_j,"transportbestanden",BA.NumberToString(_xtransportid)+"_transportkaart.pdf");
Common.WaitFor("jobdone", processBA, this, _j);
this.state = 11;
return;

case 11:
this.state = 1;
_j = (httpjob) result[0];
continue;

case 1:
this.state = 4;
// A failed job skips the copy, so _bfound stays false and the not-found message is shown.
if (_j._success) { 
this.state = 3;
}
continue;

case 3:
this.state = 4;
_out = new File.OutputStreamWrapper();
_out = File.OpenOutput(starter._provider._sharedfolder,BA.NumberToString(_xtransportid)+"_transportkaart.pdf",false);
File.Copy2(_j._getinputstream().getObject(),_out.getObject());
_out.Close();
_bfound = true;
continue;

case 4:
this.state = 5;
// The job is released on both paths, before the result is acted on.
_j._release();
mostCurrent._usrbuttons._showstatus("");
continue;

case 5:
this.state = 10;
if (_bfound) { 
this.state = 7;
}else {
this.state = 9;
}
continue;

case 7:
this.state = 10;
moduisupport._openpdf(mostCurrent.activityBA,starter._provider._sharedfolder,BA.NumberToString(_xtransportid)+"_transportkaart.pdf");
Common.ReturnFromResumableSub(this,true);
return;

case 9:
this.state = 10;
Common.MsgboxAsync(BA.ObjectToCharSequence("bestand kon niet worden gevonden."),BA.ObjectToCharSequence(""),processBA);
Common.ReturnFromResumableSub(this,false);
return;

case 10:
this.state = -1;
continue;

default:
continue;
}
        }
    }
}
/**
 * Starting values for the shared fields: empty transport and stapel, id 0, mode 0, and parameters
 * not filled.
 */
public static String  _process_globals() throws Exception{
_transport = new cobject();
_stapel = new cobject();
_stapelid = 0L;
_mode = 0;
_parametersfilled = false;
return "";
}
/**
 * Rebuilds the scroll panel from _transport and _stapel, stacking rows from the top. _ilasttop
 * tracks the next free position and the panel height is set to it at the end. Optional rows are
 * skipped when their property is empty.
 */
public static String  _refreshform() throws Exception{
LabelWrapper _lblinfo = new LabelWrapper();
LabelWrapper _lblstatus = new LabelWrapper();
LabelWrapper _lblomschrijvinginhoud = new LabelWrapper();
LabelWrapper _lblomschrijvinggrootte = new LabelWrapper();
LabelWrapper _lblomschrijvingoverig = new LabelWrapper();
LabelWrapper _lbllocatie = new LabelWrapper();
LabelWrapper _lblklant = new LabelWrapper();
int _ilasttop = 0;
int _iwidth = 0;
int _iheight = 0;
String _sstatus = "";
mostCurrent._scrollview1.getPanel().RemoveAllViews();
_lblinfo.Initialize(mostCurrent.activityBA,"");
_lblstatus.Initialize(mostCurrent.activityBA,"");
_lblomschrijvinggrootte.Initialize(mostCurrent.activityBA,"");
_lblomschrijvinginhoud.Initialize(mostCurrent.activityBA,"");
_lblomschrijvingoverig.Initialize(mostCurrent.activityBA,"");
_lbllocatie.Initialize(mostCurrent.activityBA,"");
_lblklant.Initialize(mostCurrent.activityBA,"");
// RemoveAllViews above also drops the rows added by the Meer routine. The remark box is filled
// again from laadopmerking further down.
mostCurrent._txtladen.Initialize(mostCurrent.activityBA,"txtLaden");
mostCurrent._lbltransport.Initialize(mostCurrent.activityBA,"");
mostCurrent._lbltransport.setGravity(Gravity.CENTER_VERTICAL);
mostCurrent._cmdmeer.Initialize(mostCurrent.activityBA,"cmdMeer");
mostCurrent._cmdmeer.setText(BA.ObjectToCharSequence("Meer"));
// Rows span the screen width minus 10 dip; each label starts 40 dip high and is then fitted to its
// text.
_iwidth = Common.PerXToCurrent(100.0f,mostCurrent.activityBA)-Common.DipToCurrent(10);
_iheight = Common.DipToCurrent(40);
_ilasttop = 0;
// A customer line with name, address and town heads the panel only when the mode setting equals
// _instellingmodelossen.
if (modsupport._gapp._getinstelling(modmain._instellingmode).equals(modmain._instellingmodelossen)) { 
mostCurrent._scrollview1.getPanel().AddView(_lblklant.getObject(),0,0,_iwidth,_iheight);
_lblklant.setText(BA.ObjectToCharSequence(_transport._getpropwaarde("naam")+" "+_transport._getpropwaarde("adres")+" "+_transport._getpropwaarde("plaats")));
_ilasttop = _iheight+Common.DipToCurrent(2);
 };
mostCurrent._scrollview1.getPanel().AddView(_lblinfo.getObject(),0,_ilasttop,_iwidth,_iheight);
// Without a transport only the barcode is shown. With ordernr '0' the barcode is followed by a
// not-linked note. Otherwise the text reads Transport ordernr-ordervolgnr and then the barcode. In
// the niet-op-rit mode a ride line comes first; for example, ritnr '12' gives 'Rit: 12 op '
// followed by the formatted ritdatum.
if (modsupport._isniets(mostCurrent.activityBA,_transport)) { 
_sstatus = "barcode "+_stapel._getpropwaarde("barcode");
 }else {
if (_transport._getpropwaarde("ordernr").equals(BA.NumberToString(0))) { 
_sstatus = "barcode "+_stapel._getpropwaarde("barcode")+", dit pakket is niet aan transport gekoppeld.";
 }else {
if (_mode==modmain._schermmodetransportstapels1stapelnietopritc) { 
if (_stapel._getpropwaarde("ritnr").equals("") || _transport._getpropwaarde("ritdatum").equals("")) { 
// Without a ride number or ride date, a delivery type containing Afhaal or Montageploeg is shown
// as Afhaal, and any other type as Niet op Rit.
if (_transport._getpropwaarde("typeleveringentransportoms").contains("Afhaal") || _transport._getpropwaarde("typeleveringentransportoms").contains("Montageploeg")) { 
_sstatus = "Afhaal.\n";
 }else {
_sstatus = "Niet op Rit.\n";
 };
 }else {
_sstatus = "Rit: "+_stapel._getpropwaarde("ritnr")+" op "+moddate._formatdatum(mostCurrent.activityBA,(long)(Double.parseDouble(_transport._getpropwaarde("ritdatum"))))+"\n";
 };
 };
_sstatus = _sstatus+"Transport: "+_transport._getpropwaarde("ordernr")+"-"+_transport._getpropwaarde("ordervolgnr")+"\nBarcode: "+_stapel._getpropwaarde("barcode");
 };
 };
if (_stapel._getpropwaarde("id").equals("")) { 
_lblinfo.setText(BA.ObjectToCharSequence(_sstatus+" Pakket ? \n"));
 }else {
_lblinfo.setText(BA.ObjectToCharSequence(_sstatus+" Pakket "+_stapel._getpropwaarde("stapeloms")+"\n"));
 };
moduisupport._pasuiinstellinglabeldisabled(mostCurrent.activityBA,_lblinfo);
sizetofit._sizetofitwidth(mostCurrent.activityBA,_lblinfo,_lblinfo.getWidth());
_ilasttop = _ilasttop+_lblinfo.getHeight()+Common.DipToCurrent(2);
if (_stapel._getpropwaarde("omschrijvinginhoud").equals("") == false) { 
mostCurrent._scrollview1.getPanel().AddView(_lblomschrijvinginhoud.getObject(),0,_ilasttop,_iwidth,_iheight);
_lblomschrijvinginhoud.setText(BA.ObjectToCharSequence(_stapel._getpropwaarde("omschrijvinginhoud")));
sizetofit._sizetofitwidth(mostCurrent.activityBA,_lblomschrijvinginhoud,_lblomschrijvinginhoud.getWidth());
_ilasttop = _ilasttop+_lblomschrijvinginhoud.getHeight()+Common.DipToCurrent(2);
 };
if (_stapel._getpropwaarde("omschrijvinggrootte").equals("") == false) { 
mostCurrent._scrollview1.getPanel().AddView(_lblomschrijvinggrootte.getObject(),0,_ilasttop,_iwidth,_iheight);
_lblomschrijvinggrootte.setText(BA.ObjectToCharSequence(_stapel._getpropwaarde("omschrijvinggrootte")));
sizetofit._sizetofitwidth(mostCurrent.activityBA,_lblomschrijvinggrootte,_lblomschrijvinggrootte.getWidth());
_ilasttop = _ilasttop+_lblomschrijvinggrootte.getHeight()+Common.DipToCurrent(2);
 };
if (_stapel._getpropwaarde("omschrijvingoverig").equals("") == false) { 
mostCurrent._scrollview1.getPanel().AddView(_lblomschrijvingoverig.getObject(),0,_ilasttop,_iwidth,_iheight);
_lblomschrijvingoverig.setText(BA.ObjectToCharSequence(_stapel._getpropwaarde("omschrijvingoverig")));
sizetofit._sizetofitwidth(mostCurrent.activityBA,_lblomschrijvingoverig,_lblomschrijvingoverig.getWidth());
_ilasttop = _ilasttop+_lblomschrijvingoverig.getHeight()+Common.DipToCurrent(2);
 };
// One row shows the location, or the load remark when no location is set.
if (_stapel._getpropwaarde("laadopmerking").equals("")==false || _stapel._getpropwaarde("locatie").equals("")==false) { 
if (_stapel._getpropwaarde("locatie").equals("")) { 
_sstatus = _stapel._getpropwaarde("laadopmerking");
 }else {
_sstatus = _stapel._getpropwaarde("locatie");
 };
mostCurrent._scrollview1.getPanel().AddView(_lbllocatie.getObject(),0,_ilasttop,_iwidth,_iheight);
_lbllocatie.setText(BA.ObjectToCharSequence(_sstatus));
sizetofit._sizetofitwidth(mostCurrent.activityBA,_lbllocatie,_lbllocatie.getWidth());
_ilasttop = _ilasttop+_lbllocatie.getHeight()+Common.DipToCurrent(2);
 };
mostCurrent._scrollview1.getPanel().AddView(_lblstatus.getObject(),0,_ilasttop,_iwidth,Common.DipToCurrent(25));
_sstatus = "";
// Without a stapel id the status is geen etiket. In the lossen mode, a losdatum other than '' or
// '0' gives 'gelost op' and the date, formatted when it is numeric and shown as stored otherwise.
// In the laden mode, laaddatum works the same way. If neither produced a text, klaarzetdatum is
// used in the same way.
if (_stapel._getpropwaarde("id").equals("")) { 
_sstatus = "geen etiket";
 }else {
if (modmain._gappcoil._lossen()) { 
if (_stapel._getpropwaarde("losdatum").equals("0")==false && _stapel._getpropwaarde("losdatum").equals("")==false) { 
if (Common.IsNumber(_stapel._getpropwaarde("losdatum"))) { 
_sstatus = "gelost op "+moddate._formatdatummettijd(mostCurrent.activityBA,(long)(Double.parseDouble(_stapel._getpropwaarde("losdatum"))));
 }else {
_sstatus = "gelost op "+_stapel._getpropwaarde("losdatum");
 };
// Renaming the button to a text containing niet makes the next click undo the action, because
// _executeitem then passes false to _afmelden.
if (mostCurrent._usrbuttons._buttonexists("gelost")) { 
mostCurrent._usrbuttons._getbutton("gelost").setText(BA.ObjectToCharSequence("niet gel."));};
 };
 }else {
if (modmain._gappcoil._laden() && _stapel._getpropwaarde("laaddatum").equals("0")==false && _stapel._getpropwaarde("laaddatum").equals("")==false) { 
if (Common.IsNumber(_stapel._getpropwaarde("laaddatum"))) { 
_sstatus = "geladen op "+moddate._formatdatummettijd(mostCurrent.activityBA,(long)(Double.parseDouble(_stapel._getpropwaarde("laaddatum"))));
 }else {
_sstatus = "geladen op "+_stapel._getpropwaarde("laaddatum");
 };
if (mostCurrent._usrbuttons._buttonexists("geladen")) { 
mostCurrent._usrbuttons._getbutton("geladen").setText(BA.ObjectToCharSequence("niet gel."));};
 };
 };
if (_sstatus.equals("")) { 
if (_stapel._getpropwaarde("klaarzetdatum").equals("0")==false && _stapel._getpropwaarde("klaarzetdatum").equals("")==false) { 
if (Common.IsNumber(_stapel._getpropwaarde("klaarzetdatum"))) { 
_sstatus = "klaargezet op "+moddate._formatdatummettijd(mostCurrent.activityBA,(long)(Double.parseDouble(_stapel._getpropwaarde("klaarzetdatum"))));
 }else {
_sstatus = "klaargezet op "+_stapel._getpropwaarde("klaarzetdatum");
 };
 };
 };
 };
_lblstatus.setText(BA.ObjectToCharSequence(_sstatus));
// Below the status row the heights are fixed: status 25 dip, remark box 25 dip and transport label
// 30 dip, each followed by a 1 dip gap.
_ilasttop = _ilasttop+Common.DipToCurrent(25)+Common.DipToCurrent(1);
mostCurrent._txtladen.setText(BA.ObjectToCharSequence(_stapel._getpropwaarde("laadopmerking")));
mostCurrent._scrollview1.getPanel().AddView(mostCurrent._txtladen.getObject(),0,_ilasttop,_iwidth,Common.DipToCurrent(25));
_ilasttop = _ilasttop+Common.DipToCurrent(25)+Common.DipToCurrent(1);
mostCurrent._scrollview1.getPanel().AddView(mostCurrent._lbltransport.getObject(),0,_ilasttop,_iwidth,Common.DipToCurrent(30));
_ilasttop = _ilasttop+Common.DipToCurrent(30)+Common.DipToCurrent(1);
mostCurrent._scrollview1.getPanel().AddView(mostCurrent._cmdmeer.getObject(),0,_ilasttop,_iwidth,_iheight);
// Without a transport the Meer button is hidden and left out of the panel height; otherwise the
// height includes the button plus 6 dip.
if (modsupport._isniets(mostCurrent.activityBA,_transport)) { 
mostCurrent._cmdmeer.setVisible(false);
mostCurrent._scrollview1.getPanel().setHeight(_ilasttop);
 }else {
mostCurrent._scrollview1.getPanel().setHeight(_ilasttop+mostCurrent._cmdmeer.getHeight()+Common.DipToCurrent(6));
 };
moduisupport._pasuiinstellingentoe(mostCurrent.activityBA,mostCurrent._scrollview1.getPanel());
moduisupport._pasuiinstellinglabeldisabled(mostCurrent.activityBA,_lblklant);
moduisupport._pasuiinstellinglabeldisabled(mostCurrent.activityBA,_lblinfo);
moduisupport._pasuiinstellinglabeldisabled(mostCurrent.activityBA,_lblomschrijvinginhoud);
moduisupport._pasuiinstellinglabeldisabled(mostCurrent.activityBA,_lblomschrijvinggrootte);
moduisupport._pasuiinstellinglabeldisabled(mostCurrent.activityBA,_lblomschrijvingoverig);
moduisupport._pasuiinstellinglabeldisabled(mostCurrent.activityBA,_lbllocatie);
// The remark box is read-only in the two niet-op-rit modes.
if (_mode==modmain._schermmodetransportstapels1stapelnietopritc || _mode==modmain._schermmodetransportstapels1stapelnietopgoederit) { 
moduisupport._enabletextbox(mostCurrent.activityBA,mostCurrent._txtladen,false);
 }else {
moduisupport._enabletextbox(mostCurrent.activityBA,mostCurrent._txtladen,true);
 };
return "";
}
public static Common.ResumableSubWrapper  _stapelverwerkt(cstapel _xstapel,boolean _xdoen) throws Exception{
ResumableSub_StapelVerwerkt rsub = new ResumableSub_StapelVerwerkt(null,_xstapel,_xdoen);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Records an action, or its undo, for one stapel. It refuses a stapel that fails either modmain
 * check. Otherwise it sets or clears the date, saves that field locally, tries the server when
 * _onlineoflangerdanxminutenoffline allows it, and queues a cscanactie when offline. It returns
 * true once the stapel is processed and false when it is refused.
 */
public static class ResumableSub_StapelVerwerkt extends BA.ResumableSub {
public ResumableSub_StapelVerwerkt(frmtransportstapel parent,cstapel _xstapel,boolean _xdoen) {
this.parent = parent;
this._xstapel = _xstapel;
this._xdoen = _xdoen;
}
frmtransportstapel parent;
cstapel _xstapel;
boolean _xdoen;
boolean _breturn = false;
boolean _bready = false;
cscanactie _oscan = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
_breturn = false;
continue;

case 1:
this.state = 29;
// Both checks must pass; a refused stapel switches the screen mode and returns false without
// saving anything.
if (Common.Not(modmain._stapelmagoprit(mostCurrent.activityBA,_xstapel) && modmain._stapelmagvantransport(mostCurrent.activityBA,_xstapel))) { 
this.state = 3;
}else {
this.state = 5;
}
continue;

case 3:
this.state = 29;
_mode = modmain._schermmodetransportstapels1stapelnietopgoederit;
_stapelid = _xstapel._id;
_breturn = false;
continue;

case 5:
this.state = 6;
_xstapel._internverplaatscode = modmain._gappcoil._getcurrentinterncode();
continue;

case 6:
this.state = 17;
// With _xdoen the date for the current action is set to server time now. Without it, the laad or
// los date is set to _dnullc, and when neither mode applies no date changes.
if (_xdoen) { 
this.state = 8;
}else {
this.state = 10;
}
continue;

case 8:
this.state = 17;
_xstapel._zetdatum(modmain._getsoortactie(mostCurrent.activityBA),moddate._getservertimenow(mostCurrent.activityBA));
continue;

case 10:
this.state = 11;
continue;

case 11:
this.state = 16;
if (modmain._gappcoil._laden()) { 
this.state = 13;
}else if(modmain._gappcoil._lossen()) { 
this.state = 15;
}
continue;

case 13:
this.state = 16;
_xstapel._laaddatum = modsupport._dnullc;
continue;

case 15:
this.state = 16;
_xstapel._losdatum = modsupport._dnullc;
continue;

case 16:
this.state = 17;
continue;

case 17:
this.state = 18;
// Only the date field that belongs to the current action is saved locally.
_xstapel._savelokaalveld(modmain._getsoortdatum(mostCurrent.activityBA,modmain._getsoortactie(mostCurrent.activityBA)));
continue;

case 18:
this.state = 25;
if (modsupport._gapp._onlineoflangerdanxminutenoffline()) { 
this.state = 20;
}
continue;

case 20:
this.state = 21;
Common.WaitFor("complete", processBA, this, _xstapel._savetoserver(modmain._getsoortactie(mostCurrent.activityBA)));
this.state = 30;
return;

case 30:
this.state = 21;
_bready = (Boolean) result[0];
continue;

case 21:
this.state = 24;
// A failed server save switches the app offline, so the offline check below then queues the scan.
if (Common.Not(_bready)) { 
this.state = 23;
}
continue;

case 23:
this.state = 24;
modsupport._gapp._zetoffline();
continue;

case 24:
this.state = 25;
continue;

case 25:
this.state = 28;
// This also covers an app that was already offline and never tried the server.
if (modsupport._gapp._offline()) { 
this.state = 27;
}
continue;

case 27:
// offline: the scan is stored locally
this.state = 28;
_oscan = new cscanactie();
_oscan._initialize(processBA);
_oscan._soortactie = modmain._getsoortactie(mostCurrent.activityBA);
_oscan._barcodelocatie = modmain._gappcoil._getcurrentinterncode();
// The queued scan keeps the action, the current intern code and the stapel id as text.
_oscan._barcodestapel = BA.NumberToString(_xstapel._id);
_oscan._save();
continue;

case 28:
this.state = 29;
// Success puts the screen in single-stapel mode and marks the stapel list for a line refresh.
_mode = modmain._schermmodetransportstapels1stapel;
frmtoonstapels._actie = modmain._resumeactieverversregelc;
_stapelid = _xstapel._id;
_breturn = true;
continue;

case 29:
this.state = -1;
Common.ReturnFromResumableSub(this,_breturn);
return;

default:
continue;
}
        }
    }
}
public static String  _txtladen_textchanged(String _old,String _new) throws Exception{
// Limits the remark to 100 characters through moduisupport's length check.
moduisupport._maximumlengtecheck(mostCurrent.activityBA,mostCurrent._txtladen,_new,100);
return "";
}
/**
 * The buttons are disabled while _executeitem starts and enabled again once it returns. That
 * return happens at its first WaitFor, not when the whole action ends. An exception is stored as
 * the last exception, and the buttons are enabled again.
 */
public static String  _usrbuttons_click() throws Exception{
try {
mostCurrent._usrbuttons._setenabled(false);
_executeitem(mostCurrent._usrbuttons._selectedid());
mostCurrent._usrbuttons._setenabled(true);
 } 
       catch (Exception e) {
			processBA.setLastException(e);
mostCurrent._usrbuttons._setenabled(true);
 };
return "";
}
/**
 * Empty handlers for the complete and jobdone events; the resumable subs receive those results
 * through WaitFor.
 */
public static void _complete(boolean _bready) throws Exception{
}
public static void _jobdone(httpjob _j) throws Exception{
}
}
