/*
 * Runs the screen where a user picks a piece of equipment by number and records a new location for
 * it, either against an order number or with a fixed prefix, plus a free-text note. The Activity
 * lifecycle methods at the top create the runtime BA objects, wait for the first layout and then
 * raise activity_create, activity_resume and the other events that the static underscore methods
 * handle. Event handlers hand their work to ResumableSub state machines: button clicks go through
 * _executeitem, which awaits _validateform and then _saveform, and the text fields await
 * _validatemachinenr or _validateordernr. These share static state, chiefly _mmachineid,
 * _machinegroepid and _msbedrijfsmiddel, which _initialisecontrols fills from _mode and the
 * validators update.
 */
package jalvovan.hardeman.nl;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.ViewGroup;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Implements B4AActivity so the BA runtime can add menu items and raise events on this Activity.
 * Most state is static and shared by all instances, and mostCurrent marks the instance that the
 * static event handlers act on.
 */
public class frmmachineverplaatsing extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause unless dontPause is set. Every static
	 * handler reaches the controls through it, so it must be non-null while they run.
	 */
	public static frmmachineverplaatsing mostCurrent;
	/**
	 * Reset to false in each onCreate and set by WaitForLayout once the layout has a width, so
	 * afterFirstLayout runs once per created instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of this process has been raised; it is passed on as
	 * that event's first-time flag and then cleared.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Holds a paused instance that was not finishing, so a later onCreate can finish it. The weak
     * reference does not keep that Activity alive, and onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    public static boolean dontPause;
    /**
     * null means the lookup has not run yet; each flag is filled on the first key event of its
     * kind and reused, so subExists runs once per instance.
     */
    private Boolean onKeySubExist = null, onKeyUpSubExist = null;
	
    public static Class<?> getObject() {
		return frmmachineverplaatsing.class;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            mostCurrent = this;
            
		// processBA is created once per process, together with the device density used for layout
		// scaling. On later creations any previous instance still held in previousOne is finished
		// instead, so only one instance of this screen stays alive.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "jalvovan.hardeman.nl", "jalvovan.hardeman.nl.frmmachineverplaatsing");
			processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (frmmachineverplaatsing).");
				p.finish();
			}
		}
        // Marked paused here and set running only after afterFirstLayout has raised
        // activity_create and activity_resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// Android requires requestFeature to be called before setContentView, which is why this
		// precedes the layout setup below.
		if (!includeTitle) {
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
		
        // Drops the activity BA of an earlier instance until afterFirstLayout builds one for this
        // instance.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // Views can only be created once the BALayout has a size, and WaitForLayout polls for that
        // every 5 ms. It is posted from here only when startFromActivity returns true.
        WaitForLayout wl = new WaitForLayout();
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	
    /**
     * Builds the per-activity BA and ActivityWrapper, then raises events in a fixed order: process
     * globals, the globals event, activity_create with isFirst, and activity_resume. The globals
     * event recreates every control wrapper, so running it after activity_create would replace the
     * wrappers that the layout had just bound.
     */
    private void afterFirstLayout() {
        // An instance whose layout wait fires after a newer onCreate has taken over does nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "jalvovan.hardeman.nl", "jalvovan.hardeman.nl.frmmachineverplaatsing");
		processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts view id numbering so the views of this layout get ids from 0 again.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "jalvovan.hardeman.nl.frmmachineverplaatsing", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (frmmachineverplaatsing) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// mostCurrent is a static that onCreate, onResume and onPause reassign, and the event call
		// above can run long, so it is checked again before the activity is marked running.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (frmmachineverplaatsing) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu exists from API 11. It is called through reflection so that menu
        // items added during activity_create are shown; any failure is only printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }
	/**
	 * Collects items before the menu is built; onCreateOptionsMenu adds them in insertion order.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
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
            if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
                return true;        if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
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
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The action-bar home button is reported as activity_actionbarhomeclick and consumed; every
    // other item goes to the default handling.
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
    /**
     * Raised only when a focus handler exists, so screens without one pay no event cost.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises the item's event from the UI thread with the item title as sender, and always reports
	 * the click as handled.
	 */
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
    @Override
	 public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		// On API 18 and later the back key is passed to a posted HandleKeyDelayed and consumed at
		// once; the handler's answer then only decides whether finish() runs. Other keys are
		// handled synchronously and fall through to the default when the handler returns false.
		if (onKeySubExist) {
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				if (new HandleKeyDelayed().runDirectly(keyCode))
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	 public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
         if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
                return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// A null result counts as true, so the key is consumed unless the handler explicitly
			// returns false.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so later getIntent calls see it rather than the one that first
		// started the screen.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is null until afterFirstLayout, so a pause before that, or of an instance that
        // is no longer current, skips the pause event.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		// Open message boxes are dismissed before the pause event so none stays attached to an
		// Activity that is going away.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (frmmachineverplaatsing) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (frmmachineverplaatsing) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // With dontPause set, activity_pause is still raised, but the process stays marked running
        // and mostCurrent is kept.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Only an instance that is not finishing is remembered, so a following onCreate can finish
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
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// The resume event is posted rather than raised directly, and ResumeMessage drops it
        	// if another instance became current or this one paused in the meantime.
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
			// Compares against the weakly held Activity, so a collected or replaced instance gets
			// no resume event.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (frmmachineverplaatsing) Resume **");
		    if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
        // The result is first handed to processBA, which dispatches it to whatever started the
        // request, and only then to the hook.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

    /**
     * Raises one activity_permissionresult event per permission, with a flag that is true when the
     * grant result is 0, PackageManager.PERMISSION_GRANTED. grantResults must be at least as long
     * as permissions.
     */
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }

    /**
     * Calls initializeProcessGlobals on the package's main class through reflection; any failure,
     * including a missing class or method, is rethrown unchecked.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

public anywheresoftware.b4a.keywords.Common __c = null;
public jalvovan.hardeman.nl.ubuttons _usrbuttons = null;
public jalvovan.hardeman.nl.utitlebar _usrtitle = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtopmerking = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtmachine = null;
public anywheresoftware.b4a.objects.ButtonWrapper _cmdscancamera = null;
public anywheresoftware.b4a.objects.ButtonWrapper _cmdscantekst = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblmachineoms = null;
/**
 * Display name of the equipment kind, used in the title, labels and messages. _initialisecontrols
 * sets it from _mode and _globals resets it to empty.
 */
public static String  _msbedrijfsmiddel = "";
public anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _opthardeman = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _optorder = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtordernr = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblordernroms = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblmachineomschrijving = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblhuidigelocatie = null;
/**
 * Group id passed to cmachine._retrieve, so a number is looked up within the chosen kind. It stays
 * 0 until _initialisecontrols maps _mode.
 */
public static int  _machinegroepid = 0;
/**
 * Empty; its name matches the "complete" event that every WaitFor in this screen awaits.
 */
public static void _complete(boolean _bsuccess) throws Exception{
}
/**
 * Id of the equipment found or created by _validatemachinenr, and the id that _saveform writes the
 * new location against. _globals resets it to 0 on each creation.
 */
public static int  _mmachineid = 0;
public b4a.example.dateutils _dateutils = null;
public jalvovan.hardeman.nl.main _main = null;
public jalvovan.hardeman.nl.frmbarcode _frmbarcode = null;
public jalvovan.hardeman.nl.frmcoilinventarisatie _frmcoilinventarisatie = null;
public jalvovan.hardeman.nl.frmcoilnieuw _frmcoilnieuw = null;
public jalvovan.hardeman.nl.frmcoilontvangst _frmcoilontvangst = null;
public jalvovan.hardeman.nl.frmcoiloplijn _frmcoiloplijn = null;
public jalvovan.hardeman.nl.frmcoilraadplegensigma _frmcoilraadplegensigma = null;
public jalvovan.hardeman.nl.frmcoilverplaatsing _frmcoilverplaatsing = null;
public jalvovan.hardeman.nl.frmfileviewer _frmfileviewer = null;
public jalvovan.hardeman.nl.frmfotoview _frmfotoview = null;
public jalvovan.hardeman.nl.frmhelp _frmhelp = null;
public jalvovan.hardeman.nl.frminkoopnummer _frminkoopnummer = null;
public jalvovan.hardeman.nl.frminstellingen _frminstellingen = null;
public jalvovan.hardeman.nl.frmlogscans _frmlogscans = null;
public jalvovan.hardeman.nl.frmregistreer _frmregistreer = null;
public jalvovan.hardeman.nl.frmritinfo _frmritinfo = null;
public jalvovan.hardeman.nl.frmruimte _frmruimte = null;
public jalvovan.hardeman.nl.frmscanartikelen _frmscanartikelen = null;
public jalvovan.hardeman.nl.frmscanbarcode _frmscanbarcode = null;
public jalvovan.hardeman.nl.frmscantekst _frmscantekst = null;
public jalvovan.hardeman.nl.frmstapelafmelden _frmstapelafmelden = null;
public jalvovan.hardeman.nl.frmtoonstapels _frmtoonstapels = null;
public jalvovan.hardeman.nl.frmtransportinfo _frmtransportinfo = null;
public jalvovan.hardeman.nl.frmtransportstapel _frmtransportstapel = null;
public jalvovan.hardeman.nl.frmuploadbestanden _frmuploadbestanden = null;
public jalvovan.hardeman.nl.frmzoekbokken _frmzoekbokken = null;
public jalvovan.hardeman.nl.frmzoekcoils _frmzoekcoils = null;
public jalvovan.hardeman.nl.frmzoeklocaties _frmzoeklocaties = null;
public jalvovan.hardeman.nl.frmzoekorders _frmzoekorders = null;
public jalvovan.hardeman.nl.frmzoekritten _frmzoekritten = null;
public jalvovan.hardeman.nl.frmzoekstapels _frmzoekstapels = null;
public jalvovan.hardeman.nl.modcamera _modcamera = null;
public jalvovan.hardeman.nl.modcoil _modcoil = null;
public jalvovan.hardeman.nl.moddate _moddate = null;
public jalvovan.hardeman.nl.moderrors _moderrors = null;
public jalvovan.hardeman.nl.modhardeman _modhardeman = null;
public jalvovan.hardeman.nl.modimage _modimage = null;
public jalvovan.hardeman.nl.modmain _modmain = null;
public jalvovan.hardeman.nl.modnet _modnet = null;
public jalvovan.hardeman.nl.modsupport _modsupport = null;
public jalvovan.hardeman.nl.moduisupport _moduisupport = null;
public jalvovan.hardeman.nl.scanbarcode _scanbarcode = null;
public jalvovan.hardeman.nl.signaturecapture _signaturecapture = null;
public jalvovan.hardeman.nl.sizetofit _sizetofit = null;
public jalvovan.hardeman.nl.starter _starter = null;
public jalvovan.hardeman.nl.httputils2service _httputils2service = null;
public jalvovan.hardeman.nl.xuiviewsutils _xuiviewsutils = null;
/**
 * Compared in _initialisecontrols against three _modmain constants. Only _process_globals resets
 * it, once per process and not in _globals, so a value assigned before the screen starts survives
 * its creation.
 */
public static int  _mode = 0;
public static String  _process_globals() throws Exception{
_mode = 0;
return "";
}
/**
 * The layout is loaded before _initialisecontrols because the control fields are bound to views
 * only when the layout file loads.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.setColor(Colors.Black);
mostCurrent._activity.LoadLayout("frmMachineVerplaatsing",mostCurrent.activityBA);
_initialisecontrols();
_refreshform();
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
mostCurrent._modsupport._gapp._lastactivity = "frmMachineVerplaatsing";
// take over a barcode scanned in another screen
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._modsupport._isniets(mostCurrent.activityBA,mostCurrent._modsupport._gapp._laatstgescandebarcode))) { 
// Takes over a number left in the shared _gapp object by another screen; only Enter on the field
// or a save then looks it up.
mostCurrent._txtmachine.setText(BA.ObjectToCharSequence(mostCurrent._modsupport._gapp._laatstgescandebarcode));
// Cleared after copying so the same scan is not taken over again on the next resume.
mostCurrent._modsupport._gapp._laatstgescandebarcode = "";
 };
return "";
}
public static String  _cmdscancamera_click() throws Exception{
// Tells frmscanbarcode where to return and which mode to run in before starting it;
// _activity_resume later picks up any number left in _gapp._laatstgescandebarcode.
mostCurrent._frmscanbarcode._returntoactivity = "frmMachineVerplaatsing";
mostCurrent._frmscanbarcode._mode = mostCurrent._modmain._schermscanbarcodereturnonlyc;
mostCurrent._modsupport._gapp._lastactivity = "frmMachineVerplaatsing";
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._frmscanbarcode.getObject()));
return "";
}
public static String  _cmdscantekst_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._frmscantekst.getObject()));
return "";
}
public static String  _cmdwis_click() throws Exception{
// Empties only the note field; the equipment and order number are kept.
mostCurrent._txtopmerking.setText(BA.ObjectToCharSequence(""));
return "";
}
/**
 * Starts the button flow and returns as soon as the sub reaches its first WaitFor, so the click
 * handler does not block while validation or saving runs.
 */
public static void  _executeitem(String _xid) throws Exception{
ResumableSub_ExecuteItem rsub = new ResumableSub_ExecuteItem(null,_xid);
rsub.resume(processBA, null);
}
/**
 * Each call to resume runs the switch loop until a return. A WaitFor registers this sub, sets the
 * state for the continuation and returns; when the awaited sub completes, the runtime calls resume
 * again with its value in result[0]. Paths: "annuleren" finishes the screen, and "opslaan"
 * validates, then saves, finishing only when both succeed. Every path ends in state 14, which
 * enables the buttons again.
 */
public static class ResumableSub_ExecuteItem extends BA.ResumableSub {
public ResumableSub_ExecuteItem(jalvovan.hardeman.nl.frmmachineverplaatsing parent,String _xid) {
this.parent = parent;
this._xid = _xid;
}
/**
 * Always passed as null; parent.mostCurrent and parent._mmachineid still work because they are
 * static fields, which Java resolves by type without dereferencing the reference.
 */
jalvovan.hardeman.nl.frmmachineverplaatsing parent;
String _xid;
boolean _bready = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// Buttons are disabled so a second click cannot start another save while this one waits.
parent.mostCurrent._usrbuttons._setenabled(anywheresoftware.b4a.keywords.Common.False);
if (true) break;

case 1:
//select
this.state = 14;
// switchObjectToInt gives 0 for "annuleren" and 1 for "opslaan". Any other id matches no case and
// leaves state 14, so nothing happens apart from re-enabling the buttons.
switch (BA.switchObjectToInt(_xid,"annuleren","opslaan")) {
case 0: {
this.state = 3;
if (true) break;
}
case 1: {
this.state = 5;
if (true) break;
}
}
if (true) break;

case 3:
this.state = 14;
parent.mostCurrent._activity.Finish();
 if (true) break;

case 5:
this.state = 6;
// validate first, the result arrives in state 15
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, _validateform());
// Return leaves resume; when _validateform completes, state 15 continues with its Boolean.
this.state = 15;
return;
case 15:
this.state = 6;
_bready = (Boolean) result[0];
;
if (true) break;

case 6:
//if
this.state = 13;
// A failed validation goes through state 13 to 14, so the screen stays open and nothing is saved.
if (_bready) { 
this.state = 8;
}if (true) break;

case 8:
this.state = 9;
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, _saveform());
this.state = 16;
return;
case 16:
this.state = 9;
_bready = (Boolean) result[0];
// Clears the status text that _saveform set while saving, on success and failure alike.
parent.mostCurrent._usrbuttons._showstatus("");
;
if (true) break;

case 9:
//if
this.state = 12;
if (anywheresoftware.b4a.keywords.Common.Not(_bready)) { 
this.state = 11;
}if (true) break;

case 11:
this.state = 14;
// After a failed save the screen stays open with its buttons enabled again. _saveform has already
// passed the error to _handleerror.
 if (true) break;

case 12:
this.state = 13;
// The screen closes only after a successful save.
parent.mostCurrent._activity.Finish();
 if (true) break;

case 13:
this.state = 14;
;
 if (true) break;

case 14:
this.state = -1;
;
parent.mostCurrent._usrbuttons._setenabled(anywheresoftware.b4a.keywords.Common.True);
if (true) break;

            }
        }
    }
}
public static String  _globals() throws Exception{
// Recreates every control wrapper and resets the lookup state. It runs on each creation before
// activity_create, so _mmachineid, _machinegroepid and _msbedrijfsmiddel never carry over from a
// previous instance.
mostCurrent._usrbuttons = new jalvovan.hardeman.nl.ubuttons();
mostCurrent._usrtitle = new jalvovan.hardeman.nl.utitlebar();
mostCurrent._txtopmerking = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._txtmachine = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._cmdscancamera = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._cmdscantekst = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._lblmachineoms = new anywheresoftware.b4a.objects.LabelWrapper();
_mmachineid = 0;
mostCurrent._opthardeman = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._optorder = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._txtordernr = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._lblordernroms = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblmachineomschrijving = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblhuidigelocatie = new anywheresoftware.b4a.objects.LabelWrapper();
_machinegroepid = 0;
_msbedrijfsmiddel = "";
return "";
}
public static String  _initialisecontrols() throws Exception{
mostCurrent._usrbuttons._initialiseer(anywheresoftware.b4a.keywords.Common.True);
// PerXToCurrent(30) is 30 percent of the activity width, so on a screen 720 pixels wide each
// button is 216 pixels wide.
mostCurrent._usrbuttons._buttonbreedte = (int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (30),mostCurrent.activityBA));
// The button ids must match the strings that _executeitem switches on; a renamed id would make its
// button do nothing.
mostCurrent._usrbuttons._addbutton("opslaan","opslaan");
mostCurrent._usrbuttons._addbutton("annuleren","annuleren");
mostCurrent._usrbuttons._geeficoon("opslaan","");
mostCurrent._usrbuttons._postinitialiseer();
mostCurrent._moduisupport._pasuiinstellingentoe(mostCurrent.activityBA,anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(mostCurrent._activity.getObject())));
// The description labels are styled as disabled because they only show lookup results and are
// never edited.
mostCurrent._moduisupport._pasuiinstellinglabeldisabled(mostCurrent.activityBA,mostCurrent._lblmachineoms);
mostCurrent._moduisupport._pasuiinstellinglabeldisabled(mostCurrent.activityBA,mostCurrent._lblordernroms);
mostCurrent._moduisupport._pasuiinstellinglabeldisabled(mostCurrent.activityBA,mostCurrent._lblhuidigelocatie);
// the screen mode decides which kind of equipment is moved
if (_mode==mostCurrent._modmain._schermmodemachineverplaatsenbokc) { 
_msbedrijfsmiddel = "Bok";
_machinegroepid = mostCurrent._modhardeman._machinegroepbokken;
 }else if(_mode==mostCurrent._modmain._schermmodemachineverplaatsencontainersgrootc) { 
_msbedrijfsmiddel = "Grote container";
_machinegroepid = mostCurrent._modhardeman._machinegroepcontainersgroot;
 }else if(_mode==mostCurrent._modmain._schermmodemachineverplaatsencontainersminic) { 
_msbedrijfsmiddel = "Kleine container";
_machinegroepid = mostCurrent._modhardeman._machinegroepcontainersmini;
 };
mostCurrent._lblmachineomschrijving.setText(BA.ObjectToCharSequence(_msbedrijfsmiddel));
mostCurrent._lblhuidigelocatie.setText(BA.ObjectToCharSequence(""));
mostCurrent._usrtitle._settitle("Wijzigen locatie "+_msbedrijfsmiddel);
return "";
}
/**
 * Empty; its name matches the msgbox_result event awaited in _validatemachinenr.
 */
public static void  _msgbox_result(int _result) throws Exception{
}
/**
 * Each radio handler shows the order-number field and its description exactly when the order
 * option is the checked one. Both read the buttons' current state instead of their own flag, so
 * either event leaves the same result.
 */
public static String  _opthardeman_checkedchange(boolean _checked) throws Exception{
mostCurrent._txtordernr.setVisible(anywheresoftware.b4a.keywords.Common.Not(mostCurrent._opthardeman.getChecked()));
mostCurrent._lblordernroms.setVisible(anywheresoftware.b4a.keywords.Common.Not(mostCurrent._opthardeman.getChecked()));
return "";
}
public static String  _optorder_checkedchange(boolean _checked) throws Exception{
mostCurrent._txtordernr.setVisible(mostCurrent._optorder.getChecked());
mostCurrent._lblordernroms.setVisible(mostCurrent._optorder.getChecked());
return "";
}
public static String  _refreshform() throws Exception{
return "";
}
/**
 * Starts the save and returns a wrapper at once; the caller waits on it with WaitFor "complete"
 * and gets True on success or False after the error has been reported.
 */
public static Common.ResumableSubWrapper  _saveform() throws Exception{
ResumableSub_SaveForm rsub = new ResumableSub_SaveForm(null);
rsub.resume(processBA, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_SaveForm extends BA.ResumableSub {
public ResumableSub_SaveForm(jalvovan.hardeman.nl.frmmachineverplaatsing parent) {
this.parent = parent;
}
jalvovan.hardeman.nl.frmmachineverplaatsing parent;
jalvovan.hardeman.nl.cmachine _omachine = null;
String _slocatie = "";
boolean _bready = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
{
Common.ReturnFromResumableSub(this,null);return;}
case 0:
this.state = 1;
parent.mostCurrent._usrbuttons._showstatus("bezig met opslaan...");
// A fresh cmachine carrying only the id from the last lookup and the new location text is saved;
// all its other fields keep whatever _initialize gives them.
_omachine = new jalvovan.hardeman.nl.cmachine();
_omachine._initialize(processBA);
_omachine._id = parent._mmachineid;
_slocatie = "";
if (true) break;

case 1:
//if
this.state = 10;
if (parent.mostCurrent._optorder.getChecked()) { 
this.state = 3;
}else {
this.state = 9;
}if (true) break;

case 3:
this.state = 4;
// For order 12345 and note "rack 3" the location text becomes "12345: rack 3".
_slocatie = parent.mostCurrent._txtordernr.getText()+": "+parent.mostCurrent._txtopmerking.getText();
if (true) break;

case 4:
//if
this.state = 7;
// Only numeric text sets the order number: "12345" parses to 12345, and "12.7" parses to 12.7 and
// is cut to 12. Non-numeric text leaves the field unset but still becomes part of the location
// string.
if (anywheresoftware.b4a.keywords.Common.IsNumber(parent.mostCurrent._txtordernr.getText())) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
_omachine._ordernr = (int)(Double.parseDouble(parent.mostCurrent._txtordernr.getText()));
 if (true) break;

case 7:
this.state = 10;
;
 if (true) break;

case 9:
this.state = 10;
// Without the order option the location is a fixed prefix followed by the note.
_slocatie = "Hardeman: "+parent.mostCurrent._txtopmerking.getText();
 if (true) break;

case 10:
this.state = 11;
;
_omachine._omschrijving = _slocatie;
// The location text is stored in _omschrijving, and the save result arrives in state 17.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, _omachine._savelocatie());
this.state = 17;
return;
case 17:
this.state = 11;
_bready = (Boolean) result[0];
;
if (true) break;

case 11:
//if
this.state = 16;
if (_bready) { 
this.state = 13;
}else {
this.state = 15;
}if (true) break;

case 13:
this.state = 16;
if (true) {
Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);return;}
 if (true) break;

case 15:
this.state = 16;
// The error is reported here, and the False return makes _executeitem keep the screen open.
parent.mostCurrent._moderrors._handleerror(mostCurrent.activityBA,_omachine._errorstring,jalvovan.hardeman.nl.moderrors._displayerrorc);
if (true) {
Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.False);return;}
 if (true) break;

case 16:
this.state = -1;
;
if (true) break;

            }
        }
    }
}
/**
 * The lookup's result is ignored; the point is its side effects on the description labels and
 * _mmachineid.
 */
public static void  _txtmachine_enterpressed() throws Exception{
ResumableSub_txtMachine_EnterPressed rsub = new ResumableSub_txtMachine_EnterPressed(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_txtMachine_EnterPressed extends BA.ResumableSub {
public ResumableSub_txtMachine_EnterPressed(jalvovan.hardeman.nl.frmmachineverplaatsing parent) {
this.parent = parent;
}
jalvovan.hardeman.nl.frmmachineverplaatsing parent;
boolean _bready = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, _validatemachinenr());
this.state = 2;
return;
case 2:
this.state = 1;
_bready = (Boolean) result[0];
;
if (true) break;

case 1:
this.state = -1;
;
if (true) break;
if (true) break;

            }
        }
    }
}
public static String  _txtopmerking_textchanged(String _old,String _new) throws Exception{
// Passes the new text and a limit of 500 characters to the helper for every change to the note.
mostCurrent._moduisupport._maximumlengtecheck(mostCurrent.activityBA,mostCurrent._txtopmerking,_new,(int) (500));
return "";
}
/**
 * As with the machine field, only the label that _validateordernr updates matters; its result is
 * not used.
 */
public static void  _txtordernr_enterpressed() throws Exception{
ResumableSub_txtOrderNr_EnterPressed rsub = new ResumableSub_txtOrderNr_EnterPressed(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_txtOrderNr_EnterPressed extends BA.ResumableSub {
public ResumableSub_txtOrderNr_EnterPressed(jalvovan.hardeman.nl.frmmachineverplaatsing parent) {
this.parent = parent;
}
jalvovan.hardeman.nl.frmmachineverplaatsing parent;
boolean _bready = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, _validateordernr());
this.state = 2;
return;
case 2:
this.state = 1;
_bready = (Boolean) result[0];
;
if (true) break;

case 1:
this.state = -1;
;
if (true) break;
if (true) break;

            }
        }
    }
}
/**
 * Only losing focus can trigger a lookup here, which covers entries that _txtordernr_textchanged
 * skipped.
 */
public static void  _txtordernr_focuschanged(boolean _hasfocus) throws Exception{
ResumableSub_txtOrderNr_FocusChanged rsub = new ResumableSub_txtOrderNr_FocusChanged(null,_hasfocus);
rsub.resume(processBA, null);
}
public static class ResumableSub_txtOrderNr_FocusChanged extends BA.ResumableSub {
public ResumableSub_txtOrderNr_FocusChanged(jalvovan.hardeman.nl.frmmachineverplaatsing parent,boolean _hasfocus) {
this.parent = parent;
this._hasfocus = _hasfocus;
}
jalvovan.hardeman.nl.frmmachineverplaatsing parent;
boolean _hasfocus;
boolean _bready = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
//if
this.state = 4;
// a number of exactly 5 characters was already checked while typing
if (anywheresoftware.b4a.keywords.Common.Not(_hasfocus) && parent.mostCurrent._txtordernr.getText().length()!=5) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
// Leaving the field with, for example, 4 or 6 characters looks the number up here; an empty field
// also passes this test, and _validateordernr then returns without a query.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, _validateordernr());
this.state = 5;
return;
case 5:
this.state = 4;
_bready = (Boolean) result[0];
;
 if (true) break;

case 4:
this.state = -1;
;
if (true) break;

            }
        }
    }
}
public static void  _txtordernr_textchanged(String _old,String _new) throws Exception{
ResumableSub_txtOrdernr_TextChanged rsub = new ResumableSub_txtOrdernr_TextChanged(null,_old,_new);
rsub.resume(processBA, null);
}
public static class ResumableSub_txtOrdernr_TextChanged extends BA.ResumableSub {
public ResumableSub_txtOrdernr_TextChanged(jalvovan.hardeman.nl.frmmachineverplaatsing parent,String _old,String _new) {
this.parent = parent;
this._old = _old;
this._new = _new;
}
jalvovan.hardeman.nl.frmmachineverplaatsing parent;
String _old;
String _new;
boolean _bready = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
//if
this.state = 4;
// Typing the fifth character, for example going from 1234 to 12345, looks the number up at once; a
// sixth character triggers no lookup until focus leaves.
if (_new.length()==5) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, _validateordernr());
this.state = 5;
return;
case 5:
this.state = 4;
_bready = (Boolean) result[0];
;
 if (true) break;

case 4:
this.state = -1;
;
if (true) break;

            }
        }
    }
}
public static String  _usrbuttons_click() throws Exception{
// Passes the id of the pressed button, "opslaan" or "annuleren", to the button flow.
_executeitem(mostCurrent._usrbuttons._selectedid());
return "";
}
/**
 * Resolves to False with a message when no equipment number is entered, and otherwise to the
 * result of a fresh _validatemachinenr, so each save looks the number up again.
 */
public static Common.ResumableSubWrapper  _validateform() throws Exception{
ResumableSub_ValidateForm rsub = new ResumableSub_ValidateForm(null);
rsub.resume(processBA, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_ValidateForm extends BA.ResumableSub {
public ResumableSub_ValidateForm(jalvovan.hardeman.nl.frmmachineverplaatsing parent) {
this.parent = parent;
}
jalvovan.hardeman.nl.frmmachineverplaatsing parent;
boolean _bready = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
{
Common.ReturnFromResumableSub(this,null);return;}
case 0:
this.state = 1;
if (true) break;

case 1:
//if
this.state = 4;
if ((parent.mostCurrent._txtmachine.getText().equals(""))) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
// The message and its title are both built from _msbedrijfsmiddel, so they name the kind of
// equipment being moved.
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("U dient een "+_msbedrijfsmiddel+" in te voeren."),BA.ObjectToCharSequence(_msbedrijfsmiddel+" nummer verplicht"),processBA);
if (true) {
Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.False);return;}
 if (true) break;
;

case 4:
this.state = 5;
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, _validatemachinenr());
this.state = 11;
return;
case 11:
this.state = 5;
_bready = (Boolean) result[0];
;
if (true) break;

case 5:
//if
this.state = 10;
if (_bready) { 
this.state = 7;
}else {
this.state = 9;
}if (true) break;

case 7:
this.state = 10;
if (true) {
Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);return;}
 if (true) break;

case 9:
this.state = 10;
if (true) {
Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.False);return;}
 if (true) break;

case 10:
this.state = -1;
;
if (true) break;

            }
        }
    }
}
/**
 * Looks the entered number up within _machinegroepid and resolves to True when it exists or has
 * just been created, filling the labels and _mmachineid. An unknown number only leads to a create
 * prompt when the group is the bok group; for other groups a message is shown and the result is
 * False.
 */
public static Common.ResumableSubWrapper  _validatemachinenr() throws Exception{
ResumableSub_ValidateMachineNr rsub = new ResumableSub_ValidateMachineNr(null);
rsub.resume(processBA, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_ValidateMachineNr extends BA.ResumableSub {
public ResumableSub_ValidateMachineNr(jalvovan.hardeman.nl.frmmachineverplaatsing parent) {
this.parent = parent;
}
jalvovan.hardeman.nl.frmmachineverplaatsing parent;
String _serror = "";
jalvovan.hardeman.nl.cmachine _omachine = null;
boolean _bfound = false;
int _result = 0;
boolean _bready = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
{
Common.ReturnFromResumableSub(this,null);return;}
case 0:
this.state = 1;
_serror = "";
// The labels are hidden first, so a failed lookup never leaves the description of an earlier
// number on screen.
parent.mostCurrent._lblmachineoms.setVisible(anywheresoftware.b4a.keywords.Common.False);
parent.mostCurrent._lblhuidigelocatie.setVisible(anywheresoftware.b4a.keywords.Common.False);
if (true) break;

case 1:
//if
this.state = 36;
if (parent.mostCurrent._txtmachine.getText().equals("")) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 36;
if (true) {
Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.False);return;}
 if (true) break;
;

case 5:
this.state = 6;
_omachine = new jalvovan.hardeman.nl.cmachine();
_omachine._initialize(processBA);
// The lookup uses both the typed text and the group id, so the same number in another group is not
// found.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, _omachine._retrieve(parent.mostCurrent._txtmachine.getText(),parent._machinegroepid));
this.state = 37;
return;
case 37:
this.state = 6;
_bfound = (Boolean) result[0];
;
if (true) break;

case 6:
//if
this.state = 35;
if (_bfound) { 
this.state = 8;
}else {
this.state = 10;
}if (true) break;

case 8:
this.state = 35;
// The field is overwritten with the stored number, so it shows the number as it is stored rather
// than as it was typed.
parent.mostCurrent._txtmachine.setText(BA.ObjectToCharSequence(_omachine._machinenr));
parent.mostCurrent._lblmachineoms.setText(BA.ObjectToCharSequence(_omachine._omschrijving));
parent.mostCurrent._lblhuidigelocatie.setText(BA.ObjectToCharSequence(_omachine._locatiehuidig));
parent.mostCurrent._lblmachineoms.setVisible(anywheresoftware.b4a.keywords.Common.True);
parent.mostCurrent._lblhuidigelocatie.setVisible(anywheresoftware.b4a.keywords.Common.True);
// Refers to the static field directly; this is the id that _saveform will use.
_mmachineid = _omachine._id;
if (true) {
Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);return;}
 if (true) break;

case 10:
this.state = 11;
_serror = _msbedrijfsmiddel+" "+parent.mostCurrent._txtmachine.getText()+" bestaat niet.";
if (true) break;

case 11:
//if
this.state = 34;
// only an unknown bok may be added from here
if (parent._machinegroepid!=parent.mostCurrent._modhardeman._machinegroepbokken) { 
this.state = 13;
}else {
this.state = 15;
}if (true) break;

case 13:
this.state = 34;
// The same text is used as message and title; the result is False and nothing is created.
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(_serror),BA.ObjectToCharSequence(_serror),processBA);
if (true) {
Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.False);return;}
 if (true) break;
;

case 15:
this.state = 16;
_result = 0;
_serror = _serror+"Toevoegen van "+_msbedrijfsmiddel+"?";
// "Ja" is the positive button; any other response, including cancelling the dialog, leads to the
// False path.
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence(_serror),BA.ObjectToCharSequence("Onbekende "+_msbedrijfsmiddel),"Ja","","Nee",(CanvasWrapper.BitmapWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(anywheresoftware.b4a.keywords.Common.Null)),processBA,anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 38;
return;
case 38:
this.state = 16;
_result = (Integer) result[0];
;
if (true) break;

case 16:
//if
this.state = 33;
if (_result==DialogResponse.POSITIVE) { 
this.state = 18;
}else {
this.state = 32;
}if (true) break;

case 18:
this.state = 19;
if (true) break;

case 19:
//if
this.state = 30;
// The number is checked and stored in uppercase, so "b12" is validated and saved as "B12".
if (_omachine._valideernr(parent.mostCurrent._txtmachine.getText().toUpperCase())) { 
this.state = 21;
}else {
this.state = 29;
}if (true) break;

case 21:
this.state = 22;
anywheresoftware.b4a.keywords.Common.LogImpl("138600734","Saving changes...",0);
_omachine._machinenr = parent.mostCurrent._txtmachine.getText().toUpperCase();
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, _omachine._save());
this.state = 39;
return;
case 39:
this.state = 22;
_bready = (Boolean) result[0];
;
if (true) break;

case 22:
//if
this.state = 27;
if (_bready) { 
this.state = 24;
}else {
this.state = 26;
}if (true) break;

case 24:
this.state = 27;
// A newly created record's id becomes the target of the following location save.
parent._mmachineid = _omachine._id;
 if (true) break;

case 26:
this.state = 29;
// After a failed create the error is reported and state 29 resolves to False.
parent.mostCurrent._moderrors._handleerror(mostCurrent.activityBA,_omachine._errorstring,parent.mostCurrent._moderrors._displayerrorc);
 if (true) break;

case 27:
this.state = 30;
;
if (true) {
Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);return;}
 if (true) break;

case 29:
this.state = 30;
if (true) {
Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.False);return;}
 if (true) break;

case 30:
this.state = 33;
;
 if (true) break;

case 32:
this.state = 33;
if (true) {
Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.False);return;}
 if (true) break;

case 33:
this.state = 34;
;
 if (true) break;

case 34:
this.state = 35;
;
 if (true) break;

case 35:
this.state = 36;
;
 if (true) break;

case 36:
this.state = -1;
;
if (true) break;

            }
        }
    }
}
/**
 * Shows the order's description under the order field; the call resolves to True on every path, so
 * callers cannot use its result to tell a found order from an unknown one.
 */
public static Common.ResumableSubWrapper  _validateordernr() throws Exception{
ResumableSub_ValidateOrderNr rsub = new ResumableSub_ValidateOrderNr(null);
rsub.resume(processBA, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_ValidateOrderNr extends BA.ResumableSub {
public ResumableSub_ValidateOrderNr(jalvovan.hardeman.nl.frmmachineverplaatsing parent) {
this.parent = parent;
}
jalvovan.hardeman.nl.frmmachineverplaatsing parent;
jalvovan.hardeman.nl.cservice _oserv = null;
jalvovan.hardeman.nl.cobjecten _oobjecten = null;
boolean _bready = false;
jalvovan.hardeman.nl.cobject _oobject = null;
int groupLen,index;
BA.IterableList group;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
{
Common.ReturnFromResumableSub(this,null);return;}
case 0:
this.state = 1;
if (true) break;

case 1:
//if
this.state = 14;
if (parent.mostCurrent._txtordernr.getText().equals("") == false) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
// only a plain number is put into the query
if (!parent.mostCurrent._txtordernr.getText().matches("\\d+")) {
// Breaking here leaves state 4 with _bready false, so the flow goes to state 12 and the
// description shows "Onbekend" without a query being sent.
_bready = false;
if (true) break;
}
_oserv = new jalvovan.hardeman.nl.cservice();
_oobjecten = new jalvovan.hardeman.nl.cobjecten();
_oserv._initialize(processBA);
// Fills _oobjecten with the rows of the query on the "explorer" source; the Boolean result arrives
// in state 15.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, _oserv._fillobjectenwithquery(_oobjecten,"select mnt_naam from orders where ordernr= "+parent.mostCurrent._txtordernr.getText(),"explorer"));
this.state = 15;
return;
case 15:
this.state = 4;
_bready = (Boolean) result[0];
;
if (true) break;

case 4:
//if
this.state = 13;
// A failed query also shows "Onbekend".
if (_bready==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 6;
}else {
this.state = 12;
}if (true) break;

case 6:
this.state = 7;
if (true) break;

case 7:
//for
this.state = 10;
// States 16, 9 and 17 form the loop: each row writes its mnt_naam into the label, so the last row
// wins, and with no rows the label keeps its previous text.
group = _oobjecten._objecten;
index = 0;
groupLen = group.getSize();
this.state = 16;
if (true) break;

case 9:
this.state = 17;
parent.mostCurrent._lblordernroms.setText(BA.ObjectToCharSequence(_oobject._getprop("mnt_naam")._waarde));
 if (true) break;
if (true) break;

case 10:
this.state = 13;
;
 if (true) break;

case 12:
this.state = 13;
parent.mostCurrent._lblordernroms.setText(BA.ObjectToCharSequence("Onbekend"));
 if (true) break;

case 13:
this.state = 14;
;
 if (true) break;

case 14:
this.state = -1;
;
if (true) {
// An empty order field also ends here, so the label is left unchanged and the result is still
// True.
Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);return;}
if (true) break;
if (true) break;

case 16:
//for
this.state = 10;
if (index < groupLen) {
this.state = 9;
_oobject = (jalvovan.hardeman.nl.cobject)(group.Get(index));}
if (true) break;

case 17:
this.state = 16;
index++;
if (true) break;
}
}
}
}

/**
 * Polls every 5 ms until the layout has a width, then runs afterFirstLayout once for the current
 * instance.
 */
static class WaitForLayout implements Runnable{

	public void run() {
		// Stops polling once layout has been handled or when no instance is current.
		if (afterFirstLayout || mostCurrent == null)
            return;
        if (mostCurrent.layout.getWidth() == 0) {
            BA.handler.postDelayed(this, 5);
            return;
        }
		// Copies the measured size into the layout parameters so later layout passes keep the size
		// that the views are created for.
		mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
		mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
		afterFirstLayout = true;
		mostCurrent.afterFirstLayout();
	}
	
}
/**
 * Raises activity_keypress; run() is used when the back key is posted from onKeyDown, and
 * runDirectly is called straight away for other keys.
 */
private class HandleKeyDelayed implements Runnable {
    public void run() {
        runDirectly(kc);
    }
    public boolean runDirectly(int keyCode) {
        Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
        // A null or true result consumes the key; a false result for the back key finishes the
        // Activity, and for other keys returns false so the default handling applies.
        if (res == null || res == true) {
		    return true;
        }
        else if  (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
            finish();
            return true;
        }
        return false;
    }
    /**
     * Key code stored by onKeyDown before posting, so the posted run() knows which key to report.
     */
    int kc;
}
}
