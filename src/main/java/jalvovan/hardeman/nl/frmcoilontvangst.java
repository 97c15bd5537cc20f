/*
 * Runs a receipt screen where the user types or scans a coil or bok barcode, each lookup fills one
 * of two description labels, and once both are filled the pair is saved as an action and shown as
 * a row with a remove button in a scroll view. The Android lifecycle callbacks build one BA
 * runtime per process, wait for the first layout pass, then raise activity_create and
 * activity_resume, which the static underscore handlers further down receive. Handlers reach this
 * instance's controls through mostCurrent, while the timer, the selected coil and bok, and the
 * focused-control name are static and shared across instances. Lookups and saves run as resumable
 * state machines: ValideerInput parses the input and awaits retrieval, then VerwerkInvoer saves
 * the pair, or VerwerkLokaleInvoer stores it as a local scan.
 */
package jalvovan.hardeman.nl;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;

/**
 * Static handlers below reach per-instance views through mostCurrent, so only the current
 * instance's controls are read or changed by events.
 */
public class frmcoilontvangst extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause unless dontPause is set; WaitForLayout,
	 * ResumeMessage and afterFirstLayout compare against it to drop work meant for an instance
	 * that is no longer current.
	 */
	public static frmcoilontvangst mostCurrent;
	/**
	 * Reset by each onCreate and set by WaitForLayout once the layout has a size, so
	 * afterFirstLayout runs at most once per created instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised; passed to that event as
	 * its first-time flag and cleared right after.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Built by the first onCreate of the process and reused by every later instance; all events of
	 * this screen are raised through it.
	 */
	public static BA processBA;
    BA activityBA;
	ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Holds an instance that paused without finishing; the next onCreate finishes it if it is a
     * different object, and onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but neither marks the runtime paused nor
     * clears mostCurrent.
     */
    public static boolean dontPause;

    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// First creation in the process: the runtime is built, the event subs of this class are
		// registered and the display density is handed to the layout code.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "jalvovan.hardeman.nl", "jalvovan.hardeman.nl.frmcoilontvangst");
			 processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
		}
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (frmcoilontvangst).");
				p.finish();
			}
		}
        // The runtime counts the activity as paused until afterFirstLayout has built the views and
        // raised activity_create.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		
        // Drops the weak link to the previous instance's BA; afterFirstLayout stores the new one
        // once it exists.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // Views can only be loaded once the layout has a size, so creation continues in
        // WaitForLayout; the wait is posted with a 5 ms delay only when startFromActivity returns
        // true.
        WaitForLayout wl = new WaitForLayout();
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the layout has a non-zero width, pins the layout params to the
	 * measured width and height, then continues creation on the current instance. It stops at once
	 * if creation already finished or no instance is current.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout || mostCurrent == null)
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
	 * Finishes creation once sizes are known: builds the activity-level BA, runs process and
	 * instance globals, raises activity_create and then activity_resume. Returns early if another
	 * instance became current in the meantime.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "jalvovan.hardeman.nl", "jalvovan.hardeman.nl.frmcoilontvangst");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Only in shell mode: SHELL is raised once per process, then CREATE hands over the runtime
        // objects, and the activity wrapper is reinitialized for the shell.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "jalvovan.hardeman.nl.frmcoilontvangst", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Order matters: _process_globals creates _timer1 and _globals creates the control
        // wrappers, and _activity_create uses both, so both must run before activity_create is
        // raised.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (frmcoilontvangst) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create runs screen code that may start another activity, so currency is checked
		// again before resume is raised.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (frmcoilontvangst) Resume **");
        processBA.raiseEvent(null, "activity_resume");

        // On API 11 and later the options menu is rebuilt through reflection so items added during
        // activity_create appear.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
	}
	@Override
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
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
			return true;
		if (menuItems == null)
			return false;
		// Each stored item becomes a menu entry with its title and optional icon; items flagged
		// addToBar are asked through reflection to show as an action on API 11 and later.
		for (final B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
			if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        java.lang.reflect.Method m = android.view.MenuItem.class.getMethod("setShowAsAction", int.class);
                        m.invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
            // The click event name is lowercased with the runtime culture, so an item whose event
            // name is Save raises save_click.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
	 @Override
	 public boolean onOptionsItemSelected(android.view.MenuItem item) {
        // Only the item id compared here raises activity_actionbarhomeclick and is consumed; every
        // other item goes to the default handling.
        if (item.getItemId() == 16908332) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        }
        else
            return super.onOptionsItemSelected(item); 
        }
    @Override
    public boolean onPrepareOptionsMenu(android.view.Menu menu) {
        super.onPrepareOptionsMenu(menu);
		// Returns true whether or not the hook handled the call, so the menu is always allowed to
		// show.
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
		return frmcoilontvangst.class;
	}
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		// The sub lookup result is cached after the first key press.
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK && 
					android.os.Build.VERSION.SDK_INT >= 18) {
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
	 * Raises activity_keypress for one key, either directly or later when posted as a Runnable for
	 * the back key.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			// A null or true result consumes the key. _activity_keypress below always returns
			// false, so back finishes the activity and every other key returns false and reaches
			// the default handling.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res.booleanValue())
				return true;
			// An unhandled back key closes the activity.
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
			return false;
		}
	}
	@Override
    public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        // Same pattern as onKeyDown for activity_keyup, but without deferred handling and without
        // finishing on back.
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res.booleanValue())
				return true;
            
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so later getIntent calls return it instead of the launching one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is still null while creation waits for the first layout; activity_create was
        // never raised then, so no pause event is raised either.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (frmcoilontvangst) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (frmcoilontvangst) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // A pause without finishing keeps this instance in previousOne so the next onCreate can
        // finish it.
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
        	// The resume event is posted rather than raised here, so it runs after the framework's
        	// onResume work has returned.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the instance weakly and raises activity_resume only if that instance is still current
     * when the message runs, so a stale message for a replaced instance does nothing.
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
            BA.LogInfo("** Activity (frmcoilontvangst) Resume **");
		    if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// The runtime gets the result first; the hook is passed only the request and result codes,
		// not the data.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    private static void initializeGlobals() {
        // Raises the globals event with no arguments.
        processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }
    @Override
    public void onRequestPermissionsResult(int requestCode,
        String[] permissions, int[] grantResults) {
        // One activity_permissionresult event is raised per permission, pairing the name with true
        // when its grant result is 0 and false for any other value; with two permissions whose
        // results are 0 and nonzero, the events carry true and then false.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o;
            if (grantResults[i] == 0)
                o = new Object[] {permissions[i], true};
            else
                o = new Object[] {permissions[i], false};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
        
    }
    /**
     * Runs initializeProcessGlobals of the main class by reflection; any failure, such as a
     * missing class or method, is rethrown wrapped in a RuntimeException.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtinput = null;
/**
 * Static one-shot timer: enabled after a successful scan and disabled again in its own tick, so
 * the input is cleared about 500 ms later.
 */
public static anywheresoftware.b4a.objects.Timer _timer1 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _cmdzoekcoil = null;
public anywheresoftware.b4a.objects.ButtonWrapper _cmdzoekbok = null;
public jalvovan.hardeman.nl.ubuttons _usrbuttons = null;
public anywheresoftware.b4a.objects.LabelWrapper _txtcoiloms = null;
public anywheresoftware.b4a.objects.LabelWrapper _txtbokoms = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scrollview1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblcoil = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblbok = null;
/**
 * Holds the ccoilactie rows shown in the scroll view; _refreshform redraws from it and
 * _remove_click removes from it.
 */
public anywheresoftware.b4a.objects.collections.List _mverplaatsingen = null;
public anywheresoftware.b4a.objects.ButtonWrapper _cmdscan = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageview1 = null;
/**
 * Tracks whether txtInput has focus; _activity_keypress uses it to decide whether to refocus the
 * input.
 */
public static String _activecontrolname = "";
public anywheresoftware.b4a.objects.LabelWrapper _lblerror = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbluitleg = null;
public b4a.example.dateutils _dateutils = null;
public jalvovan.hardeman.nl.main _main = null;
public jalvovan.hardeman.nl.frmbarcode _frmbarcode = null;
public jalvovan.hardeman.nl.frmcoilinventarisatie _frmcoilinventarisatie = null;
public jalvovan.hardeman.nl.frmcoilnieuw _frmcoilnieuw = null;
public jalvovan.hardeman.nl.frmcoiloplijn _frmcoiloplijn = null;
public jalvovan.hardeman.nl.frmcoilraadplegensigma _frmcoilraadplegensigma = null;
public jalvovan.hardeman.nl.frmcoilverplaatsing _frmcoilverplaatsing = null;
public jalvovan.hardeman.nl.frmfileviewer _frmfileviewer = null;
public jalvovan.hardeman.nl.frmfotoview _frmfotoview = null;
public jalvovan.hardeman.nl.frmhelp _frmhelp = null;
public jalvovan.hardeman.nl.frminkoopnummer _frminkoopnummer = null;
public jalvovan.hardeman.nl.frminstellingen _frminstellingen = null;
public jalvovan.hardeman.nl.frmlogscans _frmlogscans = null;
public jalvovan.hardeman.nl.frmmachineverplaatsing _frmmachineverplaatsing = null;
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
public static int _mode = 0;
/**
 * Static so a value survives across instances; the resume sub shows a non-empty one and clears
 * both after it has awaited VerwerkInvoer.
 */
public static jalvovan.hardeman.nl.ccoil _selectedcoil = null;
public static jalvovan.hardeman.nl.cbok _selectedbok = null;
/**
 * Records this screen as the last activity, loads the layout, prepares the timer disabled with a
 * 500 ms interval and an empty list, then styles the controls.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._modsupport._gapp._lastactivity  = "frmCoilOntvangst";
mostCurrent._activity.LoadLayout("frmCoilOntvangst",mostCurrent.activityBA);
_timer1.Initialize(processBA,"Timer1",(long) (500));
_timer1.setEnabled(Common.False);
mostCurrent._mverplaatsingen.Initialize();
_initialisecontrols();
return "";
}
/**
 * Any key pressed while txtInput lacks focus moves focus back to it, so a scanner typing as a
 * keyboard always lands in the input field.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if ((_activecontrolname).equals("txtInput") == false) { 
mostCurrent._txtinput.RequestFocus();};
return false;
}
public static void  _activity_resume() throws Exception{
// Starts the resume sub; it awaits lookups, so this returns before they finish.
ResumableSub_Activity_Resume rsub = new ResumableSub_Activity_Resume(null);
rsub.resume(processBA, null);
}
// Shows a coil or bok picked on another screen, or validates the last scanned barcode, and then processes the input.
public static class ResumableSub_Activity_Resume extends BA.ResumableSub {
public ResumableSub_Activity_Resume(jalvovan.hardeman.nl.frmcoilontvangst parent) {
this.parent = parent;
}
jalvovan.hardeman.nl.frmcoilontvangst parent;
boolean _bverwerk = false;
boolean _bclearinput = false;
boolean _bready = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each case sets the next state before acting; a Wait For stores a resume state and returns,
    // and the runtime calls resume again with the awaited result in result[0].
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_bverwerk = false;
break;

case 1:
this.state = 4;
// Only a filled selection shows its short description and is kept as the label tag, which
// VerwerkInvoer later reads back as the coil.
if (Common.Not(mostCurrent._modsupport._isniets(mostCurrent.activityBA,_selectedcoil))) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
mostCurrent._txtcoiloms.setText(BA.ObjectToCharSequence(_selectedcoil._omschrijvingkort()));
mostCurrent._txtcoiloms.setTag((Object)(_selectedcoil));
_bverwerk = Common.True;
break;

case 4:
this.state = 7;
if (Common.Not(mostCurrent._modsupport._isniets(mostCurrent.activityBA,_selectedbok))) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
mostCurrent._txtbokoms.setText(BA.ObjectToCharSequence(_selectedbok._getbarcode()));
mostCurrent._txtbokoms.setTag((Object)(_selectedbok));
_bverwerk = Common.True;
break;

case 7:
this.state = 14;
// A barcode left by the scanner screen is put in the input and validated as if typed; it is then
// cleared so the next resume does not process it again.
if ((mostCurrent._modsupport._gapp._laatstgescandebarcode).equals("") == false) { 
this.state = 9;
}
break;

case 9:
this.state = 10;
mostCurrent._txtinput.setText(BA.ObjectToCharSequence(mostCurrent._modsupport._gapp._laatstgescandebarcode));
Common.WaitFor("complete", processBA, this, _valideerinput());
this.state = 18;
return;

case 10:
this.state = 13;
// When validation allows clearing, the timer empties and refocuses the input 500 ms later.
if (_bclearinput) { 
this.state = 12;
}
break;

case 12:
this.state = 13;
_timer1.setEnabled(Common.True);
break;

case 13:
this.state = 14;
mostCurrent._modsupport._gapp._laatstgescandebarcode  = "";
_bverwerk = Common.True;
break;

case 14:
this.state = 17;
// _bverwerk is true when a coil or bok was selected or a barcode was waiting; only then is the
// pair offered to VerwerkInvoer.
if (_bverwerk) { 
this.state = 16;
}
break;

case 16:
this.state = 17;
Common.WaitFor("complete", processBA, this, _verwerkinvoer());
this.state = 19;
return;

case 17:
this.state = -1;
break;

case 18:
this.state = 10;
_bclearinput = (Boolean) result[0];
break;

case 19:
this.state = 17;
_bready = (Boolean) result[0];
// The selections are cleared only after VerwerkInvoer has finished, so a later resume does not
// show them again.
_selectedcoil = (jalvovan.hardeman.nl.ccoil)(Common.Null);
_selectedbok = (jalvovan.hardeman.nl.cbok)(Common.Null);
break;
            }
        }
    }
}
/**
 * Adds one row at vertical offset _top in pixels: a bok label, a coil label and a remove button.
 * The labels reuse the x position and size of the header labels lblbok and lblcoil, shifted by the
 * scroll view's left edge into its panel.
 */
public static String  _addtolist(jalvovan.hardeman.nl.ccoilactie _actie,int _top) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lblcoil = null;
anywheresoftware.b4a.objects.LabelWrapper _lblbok = null;
anywheresoftware.b4a.objects.ButtonWrapper _btnremove = null;
_lblcoil = new anywheresoftware.b4a.objects.LabelWrapper();
_lblbok = new anywheresoftware.b4a.objects.LabelWrapper();
_btnremove = new anywheresoftware.b4a.objects.ButtonWrapper();
_lblbok.Initialize(mostCurrent.activityBA,"");
_lblbok.setText(BA.ObjectToCharSequence(_actie._bokoms));
_lblbok.setTextSize((float) (mostCurrent._moduisupport._textsizelabelc*mostCurrent._moduisupport._getscale(mostCurrent.activityBA)));
_lblbok.setPadding(new int[]{(int) (1),(int) (1),(int) (1),(int) (1)});
mostCurrent._moduisupport._pasuiinstellinglabeldisabled(mostCurrent.activityBA,_lblbok);
mostCurrent._scrollview1.getPanel().AddView((android.view.View)(_lblbok.getObject()),(int) (mostCurrent._lblbok.getLeft()-mostCurrent._scrollview1.getLeft()),_top,mostCurrent._lblbok.getWidth(),mostCurrent._lblbok.getHeight());
_lblcoil.Initialize(mostCurrent.activityBA,"");
_lblcoil.setText(BA.ObjectToCharSequence(_actie._coiloms));
_lblcoil.setTextSize((float) (mostCurrent._moduisupport._textsizelabelc*mostCurrent._moduisupport._getscale(mostCurrent.activityBA)));
_lblcoil.setPadding(new int[]{(int) (1),(int) (1),(int) (1),(int) (1)});
mostCurrent._moduisupport._pasuiinstellinglabeldisabled(mostCurrent.activityBA,_lblcoil);
mostCurrent._scrollview1.getPanel().AddView((android.view.View)(_lblcoil.getObject()),(int) (mostCurrent._lblcoil.getLeft()-mostCurrent._scrollview1.getLeft()),_top,mostCurrent._lblcoil.getWidth(),mostCurrent._lblcoil.getHeight());
// The event prefix Remove routes clicks to _remove_click, and the tag carries the action so the
// handler knows which row was pressed.
_btnremove.Initialize(mostCurrent.activityBA,"Remove");
_btnremove.setText(BA.ObjectToCharSequence("Verwijder"));
_btnremove.setTag((Object)(_actie));
mostCurrent._moduisupport._pasuiinstellingtoe(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_btnremove.getObject()))));
// The button is right-aligned in the scroll view and takes cmdscan's width and height, so it ends
// flush with the right edge.
mostCurrent._scrollview1.getPanel().AddView((android.view.View)(_btnremove.getObject()),(int) (mostCurrent._scrollview1.getWidth()-mostCurrent._cmdscan.getWidth()),_top,mostCurrent._cmdscan.getWidth(),mostCurrent._cmdscan.getHeight());
return "";
}
/**
 * Opens the barcode scanner in receipt mode and tells it to return to this screen.
 */
public static String  _cmdscan_click() throws Exception{
mostCurrent._frmscanbarcode._mode  = mostCurrent._modmain._schermmodezoekcoilsontvangstc;
mostCurrent._frmscanbarcode._returntoactivity  = "frmCoilOntvangst";
// The scanned list is emptied, or initialized when it does not exist yet. It is then filled with
// the coil and bok already chosen here, so the scanner screen starts from them.
if (mostCurrent._frmscanbarcode._scannedlist.IsInitialized()) { 
mostCurrent._frmscanbarcode._scannedlist.Clear();}else {
mostCurrent._frmscanbarcode._scannedlist.Initialize();};
if (Common.Not(mostCurrent._modsupport._isniets(mostCurrent.activityBA,mostCurrent._txtcoiloms.getTag()))) { 
mostCurrent._frmscanbarcode._scannedlist.Add(mostCurrent._txtcoiloms.getTag());};
if (Common.Not(mostCurrent._modsupport._isniets(mostCurrent.activityBA,mostCurrent._txtbokoms.getTag()))) { 
mostCurrent._frmscanbarcode._scannedlist.Add(mostCurrent._txtbokoms.getTag());};
Common.StartActivity(processBA,(Object)(mostCurrent._frmscanbarcode.getObject()));
return "";
}
public static String  _cmdsluiten_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}
public static String  _cmdzoekbok_click() throws Exception{
// Opens the bok search in receipt mode; the choice comes back through _selectedbok, which the
// resume sub reads.
mostCurrent._frmzoekbokken._mode  = mostCurrent._modmain._schermmodezoekcoilsontvangstc;
Common.StartActivity(processBA,(Object)(mostCurrent._frmzoekbokken.getObject()));
return "";
}
public static String  _cmdzoekcoil_click() throws Exception{
// Opens the coil search in receipt mode; the result is picked up through _selectedcoil on resume.
mostCurrent._frmzoekcoils._mode  = mostCurrent._modmain._schermmodezoekcoilsontvangstc;
Common.StartActivity(processBA,(Object)(mostCurrent._frmzoekcoils.getObject()));
return "";
}
public static String  _executeitem(String _item) throws Exception{
// Only the sluiten item is handled: it closes the screen.
if ((_item).equals("sluiten")) { 
mostCurrent._activity.Finish();
 };
return "";
}
public static String  _globals() throws Exception{
// Creates fresh wrappers for this instance; LoadLayout in _activity_create then binds them to the
// views of the layout.
mostCurrent._txtinput = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._cmdzoekcoil = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._cmdzoekbok = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._usrbuttons = new jalvovan.hardeman.nl.ubuttons();
mostCurrent._txtcoiloms = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._txtbokoms = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._scrollview1 = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._lblcoil = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblbok = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._mverplaatsingen = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._cmdscan = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._imageview1 = new anywheresoftware.b4a.objects.ImageViewWrapper();
_activecontrolname = "";
mostCurrent._lblerror = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbluitleg = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
public static void  _complete(boolean _bready) throws Exception{
}
public static String  _imageview1_click() throws Exception{
// Shows the input help as a long toast.
Common.ToastMessageShow(BA.ObjectToCharSequence("vul/scan coilnr. in (voorafgegaan door C) of vul/scan Boknr. in (voorafgegaan door B) het Is ook mogelijk om coil of Bok te zoeken of te scannen met camera"),Common.True);
return "";
}
public static String  _initialisecontrols() throws Exception{
// Builds the bottom button bar with one sluiten button, focuses the input with upper-case casing,
// and applies the app's colours and icons to buttons and labels.
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Ontvangst"));
mostCurrent._usrbuttons._initialiseer(Common.True);
mostCurrent._usrbuttons._addbutton("sluiten","sluiten");
mostCurrent._usrbuttons._postinitialiseer();
mostCurrent._imageview1.setBitmap((android.graphics.Bitmap)(Common.LoadBitmap(Common.File.getDirAssets(),"help.gif").getObject()));
mostCurrent._txtinput.RequestFocus();
mostCurrent._moduisupport._zetcharactercasingupper(mostCurrent.activityBA,mostCurrent._txtinput);
// Set alongside the focus request so the first key press does not move focus again.
_activecontrolname = "txtInput";
// The tag marks the explanation label as a white label type for the styling helpers called below.
mostCurrent._lbluitleg.setTag((Object)(mostCurrent._modsupport._controltypelabelwhitec));
mostCurrent._lblerror.setText(BA.ObjectToCharSequence("Vul barcode van coil of bok in"));
mostCurrent._moduisupport._pasuiinstellingentoe(mostCurrent.activityBA,(anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(mostCurrent._activity.getObject()))));
mostCurrent._usrbuttons._geeficoon("sluiten","sluiten");
mostCurrent._usrbuttons._buttondraw((anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(mostCurrent._activity.getObject()))),(anywheresoftware.b4a.objects.ButtonWrapper)(mostCurrent._cmdscan),mostCurrent._cmdscan.getText(),mostCurrent._cmdscan.getTextColor(),"foto");
mostCurrent._usrbuttons._buttondraw((anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(mostCurrent._activity.getObject()))),(anywheresoftware.b4a.objects.ButtonWrapper)(mostCurrent._cmdzoekbok),mostCurrent._cmdzoekbok.getText(),mostCurrent._cmdzoekbok.getTextColor(),"zoek");
mostCurrent._usrbuttons._buttondraw((anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(mostCurrent._activity.getObject()))),(anywheresoftware.b4a.objects.ButtonWrapper)(mostCurrent._cmdzoekcoil),mostCurrent._cmdzoekcoil.getText(),mostCurrent._cmdzoekcoil.getTextColor(),"zoek");
mostCurrent._moduisupport._pasuiinstellinglabelachtergrond(mostCurrent.activityBA,mostCurrent._lbluitleg);
mostCurrent._moduisupport._pasuiinstellinglabelachtergrond(mostCurrent.activityBA,mostCurrent._lblerror);
mostCurrent._txtcoiloms.setColor(mostCurrent._moduisupport._kleurdisabledc);
mostCurrent._txtbokoms.setColor(mostCurrent._moduisupport._kleurdisabledc);
return "";
}
public static String  _process_globals() throws Exception{
// Runs once per process before the first activity_create, creating the shared timer and clearing
// the mode and selections.
_timer1 = new anywheresoftware.b4a.objects.Timer();
_mode = 0;
_selectedcoil = (jalvovan.hardeman.nl.ccoil)(Common.Null);
_selectedbok = (jalvovan.hardeman.nl.cbok)(Common.Null);
return "";
}
/**
 * Rebuilds every row from _mverplaatsingen, starting 5 dip from the top and stepping by the header
 * bok label height plus 3 dip. At density 2 with an 80 px header label, rows land at 10, 96 and
 * 182 px.
 */
public static String  _refreshform() throws Exception{
jalvovan.hardeman.nl.ccoilactie _oactie = null;
int _top = 0;
// All old rows are removed first, so rows are never duplicated.
mostCurrent._scrollview1.getPanel().RemoveAllViews();
_top = Common.DipToCurrent((int) (5));
{
final anywheresoftware.b4a.BA.IterableList group5 = mostCurrent._mverplaatsingen;
final int groupLen5 = group5.getSize()
;int index5 = 0;
;
for (; index5 < groupLen5;index5++){
_oactie = (jalvovan.hardeman.nl.ccoilactie)(group5.Get(index5));
_addtolist(_oactie,_top);
_top = (int) (_top+mostCurrent._lblbok.getHeight()+Common.DipToCurrent((int) (3)));
 }
};
return "";
}
/**
 * Removes the row whose button was pressed: a local scan is deleted, a stored action is marked
 * deleted and saved, the first list entry with the same id is removed, and the list is redrawn.
 */
public static String  _remove_click() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _b = null;
jalvovan.hardeman.nl.ccoilactie _actie = null;
jalvovan.hardeman.nl.ccoilactie _oactie = null;
jalvovan.hardeman.nl.cscanactie _oscan = null;
long _index = 0L;
_b = new anywheresoftware.b4a.objects.ButtonWrapper();
_actie = new jalvovan.hardeman.nl.ccoilactie();
_b.setObject((android.widget.Button)(Common.Sender(mostCurrent.activityBA)));
_actie = (jalvovan.hardeman.nl.ccoilactie)(_b.getTag());
// A button without an action tag cannot be removed and only shows a message.
if (mostCurrent._modsupport._isniets(mostCurrent.activityBA,_b.getTag())) { 
Common.MsgboxAsync(BA.ObjectToCharSequence("Verwijderen is niet mogelijk"),BA.ObjectToCharSequence(""),processBA);
return "";
 };
// Scans stored only locally have no coil or bok id and are deleted; others are marked as deleted.
if (_actie._coilid <=0 && _actie._bokid <=0) { 
_oscan = new jalvovan.hardeman.nl.cscanactie();
_oscan._initialize(processBA);
_oscan._delete(_actie._id);
 }else {
_actie._status  = mostCurrent._modsupport._deletedc;
_actie._saveactie();
 };
{
final anywheresoftware.b4a.BA.IterableList group15 = mostCurrent._mverplaatsingen;
final int groupLen15 = group15.getSize()
;int index15 = 0;
;
// The list is searched by id, not by object, so a row whose id matches another entry is removed at
// the first match.
for (; index15 < groupLen15;index15++){
_oactie = (jalvovan.hardeman.nl.ccoilactie)(group15.Get(index15));
if (_oactie._id ==_actie._id ) { 
mostCurrent._mverplaatsingen.RemoveAt((int) (_index));
break;};
_index = (long) (_index+1);
 }
};
_refreshform();
Common.MsgboxAsync(BA.ObjectToCharSequence("Verwijderd"),BA.ObjectToCharSequence("titel"),processBA);
return "";
}
public static String  _timer1_tick() throws Exception{
// Disables itself first, so each enable of the timer gives exactly one tick.
_timer1.setEnabled(Common.False);
mostCurrent._txtinput.setText(BA.ObjectToCharSequence(""));
mostCurrent._moduisupport._enabletextbox(mostCurrent.activityBA,mostCurrent._txtinput,Common.True);
mostCurrent._txtinput.RequestFocus();
return "";
}
public static void  _txtinput_enterpressed() throws Exception{
// Starts the enter handling sub; it returns before validation ends.
ResumableSub_txtInput_EnterPressed rsub = new ResumableSub_txtInput_EnterPressed(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_txtInput_EnterPressed extends BA.ResumableSub {
public ResumableSub_txtInput_EnterPressed(jalvovan.hardeman.nl.frmcoilontvangst parent) {
this.parent = parent;
}
jalvovan.hardeman.nl.frmcoilontvangst parent;
boolean _bclearinput = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// The input is disabled while validation runs, so a second enter cannot start another lookup
// meanwhile.
mostCurrent._moduisupport._enabletextbox(mostCurrent.activityBA,mostCurrent._txtinput,Common.False);
Common.WaitFor("complete", processBA, this, _valideerinput());
this.state = 7;
return;

case 1:
this.state = 6;
// On success the timer clears and re-enables the input 500 ms later; otherwise it is re-enabled at
// once with its text kept.
if (_bclearinput) { 
this.state = 3;
}else {
this.state = 5;
}
break;

case 3:
this.state = 6;
_timer1.setEnabled(Common.True);
break;

case 5:
this.state = 6;
mostCurrent._moduisupport._enabletextbox(mostCurrent.activityBA,mostCurrent._txtinput,Common.True);
break;

case 6:
this.state = -1;
break;

case 7:
this.state = 1;
_bclearinput = (Boolean) result[0];
break;
            }
        }
    }
}
public static String  _txtinput_focuschanged(boolean _hasfocus) throws Exception{
// Tracks focus so _activity_keypress knows whether to refocus the input.
if (_hasfocus) { 
_activecontrolname = "txtInput";}
else {
_activecontrolname = "";};
return "";
}
public static String  _usrbuttons_click() throws Exception{
// The bottom button bar reports which item was clicked; _executeitem acts on it.
_executeitem(mostCurrent._usrbuttons._selecteditem());
return "";
}
public static Common.ResumableSubWrapper  _valideerinput() throws Exception{
// The sub runs until its first Wait For; the wrapper lets callers Wait For its completion, which
// carries _bclearinput.
ResumableSub_ValideerInput rsub = new ResumableSub_ValideerInput(null);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
// Interprets the input as a bok, internal coil or external coil barcode; completes with whether the input may be cleared.
public static class ResumableSub_ValideerInput extends BA.ResumableSub {
public ResumableSub_ValideerInput(jalvovan.hardeman.nl.frmcoilontvangst parent) {
this.parent = parent;
}
jalvovan.hardeman.nl.frmcoilontvangst parent;
String _sinput = "";
boolean _bclearinput = false;
String _sbok = "";
String _scoil = "";
String _sexterncoil = "";
jalvovan.hardeman.nl.cbok _obok = null;
boolean _bready = false;
jalvovan.hardeman.nl.ccoil _ocoil = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
_sinput = "";
_bclearinput = false;
_sbok = "";
_scoil = "";
_sexterncoil = "";
_sinput = mostCurrent._txtinput.getText();
mostCurrent._lblerror.setText(BA.ObjectToCharSequence(""));
break;

case 1:
this.state = 79;
// Input of one character or less is not looked up and completes with true, so the caller clears
// it.
if (_sinput.length()>1) { 
this.state = 3;
}else {
this.state = 78;
}
break;

case 3:
this.state = 4;
_bclearinput = Common.False;
_sbok = "";
_scoil = "";
_sexterncoil = "";
break;

case 4:
this.state = 11;
// Only the first character is compared, so only single-character prefixes can match. With the bok
// prefix followed by 123, _sbok becomes 123; input matching neither prefix is used whole as an
// external coil number.
if ((_sinput.substring((int) (0),(int) (1))).equals(mostCurrent._modhardeman._barcodeprefixcoilbokc)) { 
this.state = 6;
}else if ((_sinput.substring((int) (0),(int) (1))).equals(mostCurrent._modhardeman._barcodeprefixcoilc)) { 
this.state = 8;
}else {
this.state = 10;
}
break;

case 6:
this.state = 11;
// The rest must be numeric because it goes through Double.parseDouble further on. For example,
// prefix plus "00123" becomes 123 and prefix plus "12.7" becomes 12. A non-numeric rest is
// reported as not found.
_sbok = _sinput.substring((int) (1));
break;

case 8:
this.state = 11;
_scoil = _sinput.substring((int) (1));
break;

case 10:
this.state = 11;
_sexterncoil = _sinput;
break;

case 11:
this.state = 72;
if ((_sbok).equals("") == false) { 
this.state = 13;
}else if((_scoil).equals("") == false) { 
this.state = 33;
}else if((_sexterncoil).equals("") == false) { 
this.state = 53;
}
break;

case 13:
this.state = 14;
_obok = new jalvovan.hardeman.nl.cbok();
_obok._initialize(processBA);
mostCurrent._lblerror.setText(BA.ObjectToCharSequence("Bezig met ophalen bok"));
break;

case 14:
this.state = 19;
// When _onlineoflangerdanxminutenoffline returns true, a numeric number is looked up; a
// non-numeric one jumps straight to the not-found message. Otherwise _bready is false and the
// input goes to local handling.
if (mostCurrent._modsupport._gapp._onlineoflangerdanxminutenoffline()) { 
this.state = 16;
if (Common.Not(Common.IsNumber(_sbok))) { 
this.state = 27;}
}else {
this.state = 18;
}
break;

case 16:
this.state = 19;
Common.WaitFor("complete", processBA, this, _obok._retrieve((int)(Double.parseDouble(_sbok))));
this.state = 80;
return;

case 18:
this.state = 19;
_bready = Common.False;
break;

case 19:
this.state = 20;
mostCurrent._lblerror.setText(BA.ObjectToCharSequence(""));
break;

case 20:
this.state = 31;
if (_bready) { 
this.state = 22;
}else {
this.state = 30;
}
break;

case 22:
this.state = 23;
break;

case 23:
this.state = 28;
// A lookup that completed but found no bok leaves the id at zero or below and is reported as not
// found.
if (_obok._id >0) { 
this.state = 25;
}else {
this.state = 27;
}
break;

case 25:
this.state = 28;
mostCurrent._txtbokoms.setText(BA.ObjectToCharSequence(_obok._getbarcode()));
mostCurrent._txtbokoms.setTag((Object)(_obok));
_bclearinput = Common.True;
break;

case 27:
// Clears the description and the input and tags the label with 0; since the text is empty too,
// VerwerkInvoer never reads that tag as a bok.
this.state = 28;
mostCurrent._lblerror.setText(BA.ObjectToCharSequence("Bok "+mostCurrent._txtinput.getText()+" bestaat niet."));
mostCurrent._txtbokoms.setText(BA.ObjectToCharSequence(""));
mostCurrent._txtinput.setText(BA.ObjectToCharSequence(""));
mostCurrent._txtbokoms.setTag((Object)(0));
break;

case 28:
this.state = 31;
break;

case 30:
this.state = 31;
// Offline, or when retrieval reported failure, the raw input is shown as the description and
// VerwerkLokaleInvoer decides whether to store a local scan.
mostCurrent._txtbokoms.setText(BA.ObjectToCharSequence(mostCurrent._txtinput.getText()));
Common.WaitFor("complete", processBA, this, _verwerklokaleinvoer());
this.state = 81;
return;

case 31:
this.state = 72;
break;

case 33:
this.state = 34;
_ocoil = new jalvovan.hardeman.nl.ccoil();
_ocoil._initialize(processBA);
mostCurrent._lblerror.setText(BA.ObjectToCharSequence("Bezig met ophalen coil"));
break;

case 34:
this.state = 39;
if (mostCurrent._modsupport._gapp._onlineoflangerdanxminutenoffline()) { 
this.state = 36;
if (Common.Not(Common.IsNumber(_scoil))) { 
this.state = 47;}
}else {
this.state = 38;
}
break;

case 36:
this.state = 39;
Common.WaitFor("complete", processBA, this, _ocoil._retrieve((int)(Double.parseDouble(_scoil))));
this.state = 82;
return;

case 38:
this.state = 39;
_bready = Common.False;
break;

case 39:
this.state = 40;
mostCurrent._lblerror.setText(BA.ObjectToCharSequence(""));
break;

case 40:
this.state = 51;
if (_bready) { 
this.state = 42;
}else {
this.state = 50;
}
break;

case 42:
this.state = 43;
break;

case 43:
this.state = 48;
// Same check as for the bok: only a found coil fills the description and allows clearing.
if (_ocoil._id >0) { 
this.state = 45;
}else {
this.state = 47;
}
break;

case 45:
this.state = 48;
mostCurrent._txtcoiloms.setText(BA.ObjectToCharSequence(_ocoil._omschrijvingkort()));
mostCurrent._txtcoiloms.setTag((Object)(_ocoil));
_bclearinput = Common.True;
break;

case 47:
this.state = 48;
mostCurrent._lblerror.setText(BA.ObjectToCharSequence("Coil met intern nummer "+mostCurrent._txtinput.getText()+" bestaat niet."));
mostCurrent._txtcoiloms.setText(BA.ObjectToCharSequence(""));
mostCurrent._txtinput.setText(BA.ObjectToCharSequence(""));
mostCurrent._txtcoiloms.setTag((Object)(0));
break;

case 48:
this.state = 51;
break;

case 50:
this.state = 51;
mostCurrent._txtcoiloms.setText(BA.ObjectToCharSequence(mostCurrent._txtinput.getText()));
Common.WaitFor("complete", processBA, this, _verwerklokaleinvoer());
this.state = 83;
return;

case 51:
this.state = 72;
break;

case 53:
this.state = 54;
_ocoil = new jalvovan.hardeman.nl.ccoil();
_ocoil._initialize(processBA);
mostCurrent._lblerror.setText(BA.ObjectToCharSequence("Bezig met ophalen coil"));
break;

case 54:
this.state = 59;
// External numbers are not checked for being numeric; the whole input is passed to the external
// lookup.
if (mostCurrent._modsupport._gapp._onlineoflangerdanxminutenoffline()) { 
this.state = 56;
}else {
this.state = 58;
}
break;

case 56:
this.state = 59;
Common.WaitFor("complete", processBA, this, _ocoil._retrieveextern(_sexterncoil));
this.state = 84;
return;

case 58:
this.state = 59;
_bready = Common.False;
break;

case 59:
this.state = 60;
mostCurrent._lblerror.setText(BA.ObjectToCharSequence(""));
break;

case 60:
this.state = 71;
if (_bready) { 
this.state = 62;
}else {
this.state = 70;
}
break;

case 62:
this.state = 63;
break;

case 63:
this.state = 68;
if (_ocoil._id >0) { 
this.state = 65;
}else {
this.state = 67;
}
break;

case 65:
this.state = 68;
mostCurrent._txtcoiloms.setText(BA.ObjectToCharSequence(_ocoil._omschrijvingkort()));
mostCurrent._txtcoiloms.setTag((Object)(_ocoil));
_bclearinput = Common.True;
break;

case 67:
this.state = 68;
mostCurrent._lblerror.setText(BA.ObjectToCharSequence("Coil met extern nummer "+mostCurrent._txtinput.getText()+" bestaat niet."));
mostCurrent._txtcoiloms.setText(BA.ObjectToCharSequence(""));
mostCurrent._txtinput.setText(BA.ObjectToCharSequence(""));
mostCurrent._txtcoiloms.setTag((Object)(0));
break;

case 68:
this.state = 71;
break;

case 70:
this.state = 71;
mostCurrent._txtcoiloms.setText(BA.ObjectToCharSequence(mostCurrent._txtinput.getText()));
Common.WaitFor("complete", processBA, this, _verwerklokaleinvoer());
this.state = 85;
return;

case 71:
this.state = 72;
break;

// Every lookup path that did not go to local handling ends here, offering the pair to
// VerwerkInvoer.
case 72:
this.state = 73;
Common.WaitFor("complete", processBA, this, _verwerkinvoer());
this.state = 86;
return;

case 73:
this.state = 76;
// If saving failed, the input is not cleared, so the user can retry with the same text.
if (Common.Not(_bready)) { 
this.state = 75;
}
break;

case 75:
this.state = 76;
_bclearinput = Common.False;
break;

case 76:
this.state = 79;
break;

case 78:
this.state = 79;
_bclearinput = Common.True;
break;

case 79:
this.state = -1;
Common.ReturnFromResumableSub(this, _bclearinput);
return;

case 80:
this.state = 19;
_bready = (Boolean) result[0];
break;

case 81:
this.state = 31;
_bready = (Boolean) result[0];
// Local handling completes the sub with true at once, skipping VerwerkInvoer, so the caller clears
// the input.
Common.ReturnFromResumableSub(this, true);
return;

case 82:
this.state = 39;
_bready = (Boolean) result[0];
break;

case 83:
this.state = 51;
_bready = (Boolean) result[0];
Common.ReturnFromResumableSub(this, true);
return;

case 84:
this.state = 59;
_bready = (Boolean) result[0];
break;

case 85:
this.state = 71;
_bready = (Boolean) result[0];
Common.ReturnFromResumableSub(this, true);
return;

case 86:
this.state = 73;
_bready = (Boolean) result[0];
break;
            }
        }
    }
}
public static Common.ResumableSubWrapper  _verwerkinvoer() throws Exception{
// The wrapper completes with true when there was nothing to save or the save worked, and false
// when the save failed.
ResumableSub_VerwerkInvoer rsub = new ResumableSub_VerwerkInvoer(null);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
// Saves a receipt action once both coil and bok are filled in.
public static class ResumableSub_VerwerkInvoer extends BA.ResumableSub {
public ResumableSub_VerwerkInvoer(jalvovan.hardeman.nl.frmcoilontvangst parent) {
this.parent = parent;
}
jalvovan.hardeman.nl.frmcoilontvangst parent;
jalvovan.hardeman.nl.ccoilactie _oactie = null;
jalvovan.hardeman.nl.ccoil _ocoil = null;
boolean _bready = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
break;

case 1:
this.state = 12;
// Both description labels must have text; with either empty, the sub completes with true and
// nothing is saved yet.
if ((mostCurrent._txtbokoms.getText()).equals("") == false && (mostCurrent._txtcoiloms.getText()).equals("") == false) { 
this.state = 3;
}else {
this.state = 11;
}
break;

case 3:
this.state = 4;
_oactie = new jalvovan.hardeman.nl.ccoilactie();
_ocoil = new jalvovan.hardeman.nl.ccoil();
// The label tags hold the ccoil and cbok set by the lookups or resume, and their ids become the
// action's ids.
_ocoil = (jalvovan.hardeman.nl.ccoil)(mostCurrent._txtcoiloms.getTag());
_oactie._initialize(processBA);
_oactie._coilid  = _ocoil._id;
_oactie._coiloms  = _ocoil._omschrijvingkort();
_oactie._bokid  = ((jalvovan.hardeman.nl.cbok)(mostCurrent._txtbokoms.getTag()))._id;
_oactie._bokoms  = mostCurrent._txtbokoms.getText();
// The action is dated with the server time and typed as a receipt before being saved.
_oactie._datum  = mostCurrent._moddate._getservertimenow(mostCurrent.activityBA);
_oactie._soortactie  = mostCurrent._modmain._soortactieontvangstc;
Common.WaitFor("complete", processBA, this, _oactie._saveactie());
this.state = 13;
return;

case 4:
this.state = 9;
// Only a successful save adds the row and empties both fields; on failure the fields are kept and
// false is returned.
if (_bready==Common.True) { 
this.state = 6;
}else {
this.state = 8;
}
break;

case 6:
this.state = 9;
mostCurrent._mverplaatsingen.Add((Object)(_oactie));
_refreshform();
mostCurrent._txtcoiloms.setText(BA.ObjectToCharSequence(""));
mostCurrent._txtcoiloms.setTag((Object)(Common.Null));
mostCurrent._txtbokoms.setText(BA.ObjectToCharSequence(""));
mostCurrent._txtbokoms.setTag((Object)(Common.Null));
Common.ReturnFromResumableSub(this, true);
return;

case 8:
this.state = 9;
Common.ReturnFromResumableSub(this, false);
return;

case 9:
this.state = 12;
break;

case 11:
this.state = 12;
Common.ReturnFromResumableSub(this, true);
return;

case 12:
this.state = -1;
break;

case 13:
this.state = 4;
_bready = (Boolean) result[0];
break;
            }
        }
    }
}
public static Common.ResumableSubWrapper  _verwerklokaleinvoer() throws Exception{
// Completes with true in every path, saved or not.
ResumableSub_VerwerkLokaleInvoer rsub = new ResumableSub_VerwerkLokaleInvoer(null);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
// Stores the scan locally while offline once both coil and bok are filled in.
public static class ResumableSub_VerwerkLokaleInvoer extends BA.ResumableSub {
public ResumableSub_VerwerkLokaleInvoer(jalvovan.hardeman.nl.frmcoilontvangst parent) {
this.parent = parent;
}
jalvovan.hardeman.nl.frmcoilontvangst parent;
jalvovan.hardeman.nl.cscanactie _oscan = null;
jalvovan.hardeman.nl.ccoilactie _oactie = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
break;

case 1:
this.state = 10;
// Both description labels must be filled before a local scan is stored.
if ((mostCurrent._txtbokoms.getText()).equals("") == false && (mostCurrent._txtcoiloms.getText()).equals("") == false) { 
this.state = 3;
}else {
this.state = 9;
}
break;

case 3:
this.state = 4;
break;

case 4:
this.state = 7;
// Nothing is stored unless _offline returns true, so input reaching here while online leaves the
// fields as they are.
if (mostCurrent._modsupport._gapp._offline()) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
_oscan = new jalvovan.hardeman.nl.cscanactie();
_oscan._initialize(processBA);
// The scan stores the shown barcode texts, not ids, since no lookup was done.
_oscan._soortactie  = mostCurrent._modmain._soortactieontvangstc;
_oscan._barcodebok  = mostCurrent._txtbokoms.getText();
_oscan._barcodecoil  = mostCurrent._txtcoiloms.getText();
_oscan._save();
mostCurrent._txtinput.setText(BA.ObjectToCharSequence(""));
// The row object is for display and removal only: it gets the scan id, and with no coil or bok id
// set, _remove_click treats it as a local scan and deletes that scan.
_oactie = new jalvovan.hardeman.nl.ccoilactie();
_oactie._initialize(processBA);
_oactie._coiloms  = mostCurrent._txtcoiloms.getText();
_oactie._bokoms  = mostCurrent._txtbokoms.getText();
_oactie._id  = _oscan._id;
mostCurrent._mverplaatsingen.Add((Object)(_oactie));
_refreshform();
mostCurrent._txtcoiloms.setText(BA.ObjectToCharSequence(""));
mostCurrent._txtcoiloms.setTag((Object)(Common.Null));
mostCurrent._txtbokoms.setText(BA.ObjectToCharSequence(""));
mostCurrent._txtbokoms.setTag((Object)(Common.Null));
break;

case 7:
this.state = 10;
Common.ReturnFromResumableSub(this, true);
return;

case 9:
this.state = 10;
Common.ReturnFromResumableSub(this, true);
return;

case 10:
this.state = -1;
break;
            }
        }
    }
}
}
