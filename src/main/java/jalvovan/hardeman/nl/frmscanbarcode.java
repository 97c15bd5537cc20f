/*
 * Runs a barcode scanning screen. It shows a camera preview, feeds throttled preview frames to the
 * com.google.android.gms.vision barcode detector, and interprets each value it finds according to
 * the app's coil setting, `_mode` and the last activity. The Android lifecycle callbacks pass
 * through `processBA`, which raises named events (activity_create, activity_resume,
 * activity_pause, camera1_preview and others) that land in the static underscore methods. A scan
 * goes through `_camera1_preview`, then `_foundbarcode`, then `_verwerkbarcode`. On True the
 * screen finishes and returns to `_returntoactivity` or the last activity. Otherwise it shows the
 * error recorded in `_gapp` and restarts the camera. Shared state lives in static fields:
 * `_scannedlist` collects found objects across scans, `_scanstarted` tracks the camera, and
 * `_mbactivitycreateexecuting` keeps resume from starting the camera while create is still
 * running.
 */
package jalvovan.hardeman.nl;

import android.app.Activity;
import android.content.Context;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.Window;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class frmscanbarcode extends Activity implements B4AActivity{
	/**
	 * Instance that currently owns the screen. It is set in onCreate and onResume and cleared in
	 * onPause unless `dontPause` is set. Every static method reaches the instance fields through
	 * it.
	 */
	public static frmscanbarcode mostCurrent;
	/**
	 * Set false in onCreate and true once WaitForLayout has seen a measured layout, so
	 * afterFirstLayout runs once per creation.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create has been raised in this process; it is passed to
	 * Activity_Create as FirstTime.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide event dispatcher. It is created by the first onCreate and kept by later
	 * instances, so event handlers and process globals survive activity recreation.
	 */
	public static BA processBA;
    /**
     * Per-instance dispatcher bound to the layout. It is null until afterFirstLayout runs, and
     * onResume uses that null to skip its own resume event.
     */
    BA activityBA;
    ActivityWrapper _activity;
    /**
     * Created lazily by addMenuItem; while it is null, onCreateOptionsMenu reports that there is
     * no menu.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing; the next new instance finishes
     * it if it is still alive and is not itself.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves `mostCurrent` set and the
     * dispatcher unpaused.
     */
    public static boolean dontPause;
    /**
     * True from `_globals` until Activity_Create reaches its last state. Activity_Resume returns
     * early while it is set, so the camera is not started from both places.
     */
    public static boolean _mbactivitycreateexecuting = false;
/**
 * Compared with the modmain screen mode constants to decide what a scan means. In the coil setting
 * a 0 is turned into inventory mode when the first coil is found.
 */
public static int _mode = 0;
/**
 * True between `_startcamerashared` and `_stopcamera`. `_togglelamp` ignores clicks while it is
 * false, and pause and failed scans show the "opnieuw" button when it is false.
 */
public static boolean _scanstarted = false;
/**
 * Time of the end of the last detection; with `_intervalbetweenpreviewsms` it throttles how often
 * frames are decoded.
 */
public static long _lastpreview = 0L;
public static int _intervalbetweenpreviewsms = 0;
public PanelWrapper _pnlpreview = null;
public ubuttons _usrbuttons = null;
/**
 * Process global holding the ccoil, clocatie and cstapel objects found so far;
 * `_scannedlistbevatgenoeg` inspects it to decide whether scanning can stop.
 */
public static List _scannedlist = null;
/**
 * Activity to start after a successful scan; when it is empty, FoundBarcode goes back to
 * `_gapp._lastactivity` instead.
 */
public static String _returntoactivity = "";
/**
 * Bound to this activity on the first creation; FoundBarcode calls playTone and vibrateOnce on it
 * by name.
 */
public static JavaObject _nativeme = null;
public static RuntimePermissions _rp = null;
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Rebuilt by `_createdetector` on every Activity_Create; `_camera1_preview` runs detect on it.
 */
public JavaObject _detector = null;
public cameraexclass _camex = null;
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
public xuiviewsutils _xuiviewsutils = null;
public httputils2service _httputils2service = null;
/**
 * Looks up the class named by the package plus ".main" through reflection and runs its static
 * initializeProcessGlobals; any reflection failure is rethrown unchecked, so activity creation
 * stops.
 */
public static void initializeProcessGlobals() {
    try {
    	Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals", new Class[0]).invoke(null, (Object[])null);
    } catch (Exception e) {
    	throw new RuntimeException(e);
    }
		return;
}
    /**
     * Raises the "globals" event, which runs `_globals` to reset the per-activity fields before
     * activity_create is raised.
     */
    private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    
    /**
     * Creates `processBA` and sets the device scale only for the first instance in the process;
     * later instances instead finish a lingering previous instance. The real create work waits in
     * WaitForLayout until the layout has a size.
     */
    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "jalvovan.hardeman.nl", "jalvovan.hardeman.nl.frmscanbarcode");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (frmscanbarcode).");
				p.finish();
			}
		}
        // The dispatcher stays paused until afterFirstLayout has raised activity_create, so events
        // from the old instance are not delivered to a half-built screen.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// Android requires requestFeature before setContentView, so the title is removed before
		// the layout is installed.
		if (!includeTitle) {
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
		
        // Drops the link to the previous instance's dispatcher; afterFirstLayout sets a new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // Only when startFromActivity returns true does this method post the first layout poll
        // itself.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the layout has a nonzero width. It then pins the layout params to the
	 * measured size and calls afterFirstLayout once. It stops if that already happened or no
	 * instance is current.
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
	 * Finishes creation once the layout is measured. It builds `activityBA`, runs the process and
	 * activity globals, raises activity_create and then activity_resume. It returns early if
	 * another instance has become current in the meantime.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "jalvovan.hardeman.nl", "jalvovan.hardeman.nl.frmscanbarcode");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // View ids restart at 0 for the new layout.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "jalvovan.hardeman.nl.frmscanbarcode", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (frmscanbarcode) Create " + (isFirst ? "(first time)" : "") + " **");
        // Activity_Create suspends at its first Wait For, so the activity_resume below is raised
        // while it is still running; `_mbactivitycreateexecuting` covers that overlap.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Checked again because activity_create may have let another instance become current.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (frmscanbarcode) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Menu items added during activity_create only appear after the menu is rebuilt; the call
        // goes through reflection and is limited to SDK 11 and later.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
    }
    /**
     * Queues a menu item that onCreateOptionsMenu turns into a real MenuItem.
     */
    @Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	/**
	 * Turns on the action bar home button when an activity_actionbarhomeclick handler exists. A
	 * registered hook can take over the whole menu. Otherwise each queued item is added with its
	 * icon, its action bar flag and a listener that raises the lower-cased event name plus
	 * "_click".
	 */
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
 /**
  * The item id compared here is the one routed to activity_actionbarhomeclick; every other item
  * goes to the default handling.
  */
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    if (item.getItemId() == 16908332) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
 /**
  * Returns true whatever the hook does, so the menu is always shown.
  */
 @Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 /**
  * onStart and onStop only forward to their hooks.
  */
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    /**
     * Raises the event only when the handler exists, so an activity without one pays no dispatch
     * cost.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises "<event>_click" with the item title as sender on the UI thread.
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
    /**
     * Passed to cameraexclass as the event target, so its Camera1 events are raised on this class.
     */
    public static Class<?> getObject() {
		return frmscanbarcode.class;
	}
	/**
	 * Lets the dispatcher resolve pending result callbacks before the hook sees the request and
	 * result codes.
	 */
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	
    /**
     * Caches whether activity_keypress and activity_keyup handlers exist; each is looked up on the
     * first key event only.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	/**
	 * A hook may consume the key first. With an activity_keypress handler, BACK on SDK 18 and
	 * later is consumed at once and handled after a handler post. Other keys are handled
	 * synchronously, and their result decides whether default handling runs.
	 */
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hke = new HandleKeyDelayed();
				hke.kc = keyCode;
				BA.handler.post(hke);
				return true;
			}
			else {
				if (new HandleKeyDelayed().runDirectly(keyCode))
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Raises activity_keypress with the key code. A null or True result consumes the key. A False
	 * result for BACK finishes the activity. A False result for any other key returns false, so
	 * the system handles it.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
		
	}
    /**
     * Same rule as onKeyDown without the BACK special case: a null or True handler result consumes
     * the key.
     */
    @Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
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
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so later getIntent calls see it instead of the one that created
		// the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    /**
     * Does nothing if creation never completed or another instance is current. It raises
     * activity_pause with isFinishing as UserClosed. Without `dontPause`, it marks the dispatcher
     * paused and clears `mostCurrent`. An instance that is not finishing is remembered in
     * `previousOne`.
     */
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (frmscanbarcode) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (frmscanbarcode) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	/**
	 * Clears `previousOne`, so a later onCreate finds nothing to finish.
	 */
	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    /**
     * Posts the resume event only when `activityBA` exists; on the first resume it is still null,
     * and afterFirstLayout raises activity_resume itself.
     */
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}

    /**
     * Holds the activity weakly. When it runs, it drops the resume if that activity is no longer
     * current, for example because it paused before the post ran.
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
            BA.LogInfo("** Activity (frmscanbarcode) Resume **");
		    if (mostCurrent != null)
		        processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
    /**
     * Raises one activity_permissionresult per requested permission, with true when its grant
     * result is 0 (PackageManager.PERMISSION_GRANTED). Activity_Create waits for this event after
     * asking for the camera.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
          String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }
    
    /**
     * Vibrates for the given milliseconds only on devices that report a vibrator; FoundBarcode
     * calls it by name with 100.
     */
    public void vibrateOnce(long milliseconds)
   	{
	    	Vibrator v = (Vibrator) BA.applicationContext.getSystemService(Context.VIBRATOR_SERVICE);
	    	if(v.hasVibrator()){
	    		v.vibrate(milliseconds);
	    	}
    }
    /**
     * Plays the pattern with Vibrator.vibrate, where repeat is the index to loop from, or -1 for
     * no repeat.
     */
    public void vibratePattern(long[] pattern,  int repeat)
    {
    	Vibrator v = (Vibrator) BA.applicationContext.getSystemService(Context.VIBRATOR_SERVICE);
    	if(v.hasVibrator()){
    		v.vibrate(pattern,repeat);
    	}
    }
    /**
     * Stops any ongoing vibration on devices with a vibrator.
     */
    public void vibrateCancel(int i)
    {
    	Vibrator v = (Vibrator) BA.applicationContext.getSystemService(Context.VIBRATOR_SERVICE);
    	if(v.hasVibrator()){
    		v.cancel();
    	}
    }
    /**
     * Called by name through _nativeme, like vibrateOnce. One ToneGenerator is created on the first
     * call and reused afterwards.
     */
    private static ToneGenerator toneGenerator;
    /**
     * The generator is static, so it is shared by all instances of this activity; 100 is the
     * loudest volume that ToneGenerator accepts.
     */
    public void playTone()
    {
    	if (toneGenerator == null)
    		toneGenerator = new ToneGenerator(5, 100);
    	toneGenerator.startTone(24);
    }
    
/**
 * Entry point for activity_create. It starts the resumable sub with a null parent; every member
 * reached through parent is static, so Java resolves it by type without dereferencing the null.
 */
public static void _activity_create(boolean _firsttime) throws Exception{
ResumableSub_Activity_Create rsub = new ResumableSub_Activity_Create(null,_firsttime);
rsub.resume(processBA, null);
}
/**
 * State machine for Activity_Create. Each case sets the next state and breaks back into the loop.
 * A Wait For stores the state to continue at and returns, and the dispatcher later calls resume
 * again with the event's arguments in result.
 */
public static class ResumableSub_Activity_Create extends BA.ResumableSub {
public ResumableSub_Activity_Create(frmscanbarcode parent,boolean _firsttime) {
this.parent = parent;
this._firsttime = _firsttime;
}
frmscanbarcode parent;
boolean _firsttime;
boolean _result = false;
String _permission = "";
boolean _bready = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// Set before anything can suspend, so the activity_resume raised right after this sub's first Wait
// For returns early.
parent._mbactivitycreateexecuting = anywheresoftware.b4a.keywords.Common.True;
parent.mostCurrent._activity.LoadLayout("frmScanBarcode",mostCurrent.activityBA);
if (true) break;

case 1:
this.state = 6;
if (parent.mostCurrent._modsupport._gapp._darktheme==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
parent.mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
 if (true) break;

case 5:
this.state = 6;
parent.mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 if (true) break;

case 6:
this.state = 7;
// Builds three buttons, "sluiten", "opnieuw" and "lamp", each 20% of the screen width and starting
// 5 dip from the left. Their ids reach `_executeitem` through `_usrbuttons_click`; "opnieuw" stays
// hidden until scanning stops.
parent.mostCurrent._usrbuttons._initialiseer(anywheresoftware.b4a.keywords.Common.True);
parent.mostCurrent._usrbuttons._setlastleft(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
parent.mostCurrent._usrbuttons._buttonbreedte = anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (20),mostCurrent.activityBA);
parent.mostCurrent._usrbuttons._addbutton("sluiten","sluiten");
parent.mostCurrent._usrbuttons._addbutton("opnieuw","opnieuw");
parent.mostCurrent._usrbuttons._addbutton("lamp","lamp");
parent.mostCurrent._usrbuttons._getbutton("opnieuw").setVisible(anywheresoftware.b4a.keywords.Common.False);
parent.mostCurrent._usrbuttons._progressbartop = false;
if (true) break;

case 7:
this.state = 12;
// _scannedlist is a process global that outlives the activity; the caller may have filled it with
// what is already chosen, so an existing list is kept.
if (parent._scannedlist.IsInitialized()) { 
this.state = 9;
}else {
this.state = 11;
}if (true) break;

case 9:
this.state = 12;
 if (true) break;

case 11:
this.state = 12;
parent._scannedlist.Initialize();
 if (true) break;

case 12:
this.state = 13;
// Defaults to granted, so when the permission check below already passes, the camera starts
// without a request.
_result = anywheresoftware.b4a.keywords.Common.True;
if (true) break;

case 13:
this.state = 16;
if (parent._rp.Check(parent._rp.PERMISSION_CAMERA)==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 15;
}if (true) break;

case 15:
this.state = 16;
// Asks for the camera permission and waits for onRequestPermissionsResult; result[0] is the
// permission name and result[1] whether it was granted.
parent._rp.CheckAndRequest(parent.processBA,parent._rp.PERMISSION_CAMERA);
anywheresoftware.b4a.keywords.Common.WaitFor("activity_permissionresult", processBA, this, null);
this.state = 26;
return;
case 26:
this.state = 16;
_permission = (String) result[0];
_result = (Boolean) result[1];
 if (true) break;

case 16:
this.state = 25;
if (_result) { 
this.state = 18;
}else {
this.state = 24;
}if (true) break;

case 18:
this.state = 19;
 if (true) break;

case 19:
this.state = 22;
// Bound only on the first creation, because `_nativeme` is a process global and keeps its binding
// across instances.
if (_firsttime) { 
this.state = 21;
}if (true) break;

case 21:
this.state = 22;
parent._nativeme.InitializeContext(parent.processBA);
 if (true) break;

case 22:
this.state = 25;
// Restricts the detector to four one-dimensional formats. It is built before the camera starts, so
// the first preview frames already have a detector.
_createdetector(anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)("CODE_128"),(Object)("CODE_39"),(Object)("CODE_93"),(Object)("ITF")}));
parent.mostCurrent._pnlpreview.setVisible(anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, _startcamera());
this.state = 27;
return;
case 27:
this.state = 25;
_bready = (Boolean) result[0];
 if (true) break;

case 24:
this.state = 25;
// Without the permission nothing is started and the sub ends here after the toast.
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Permission not granted"),anywheresoftware.b4a.keywords.Common.True);
return;

case 25:
this.state = -1;
// Clearing the last barcode makes `_scannedlistbevatgenoeg` false in the non-coil setting until a
// new scan arrives.
parent.mostCurrent._modsupport._gapp._laatstgescandebarcode = "";
parent._mbactivitycreateexecuting = anywheresoftware.b4a.keywords.Common.False;
 if (true) break;
            }
        }
    }
}
/**
 * Hides the preview and releases the camera. A user close also empties `_scannedlist`, so the next
 * opening starts fresh. Since `_stopcamera` has just cleared `_scanstarted`, the "opnieuw" button
 * is shown.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
mostCurrent._pnlpreview.setVisible(anywheresoftware.b4a.keywords.Common.False);
_stopcamera();
if (_userclosed) { 
_scannedlist.Clear();};
if (anywheresoftware.b4a.keywords.Common.Not(_scanstarted)) { 
mostCurrent._usrbuttons._getbutton("opnieuw").setVisible(anywheresoftware.b4a.keywords.Common.True);};
return "";
}
/**
 * Entry point for activity_resume; it runs ResumableSub_Activity_Resume with a null parent.
 */
public static void  _activity_resume() throws Exception{
ResumableSub_Activity_Resume rsub = new ResumableSub_Activity_Resume(null);
rsub.resume(processBA, null);
}
/**
 * On resume it finishes at once if the scanned list is already enough. Otherwise it restarts the
 * camera when scanning is not running, for example after a pause released it.
 */
public static class ResumableSub_Activity_Resume extends BA.ResumableSub {
public ResumableSub_Activity_Resume(frmscanbarcode parent) {
this.parent = parent;
}
frmscanbarcode parent;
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
this.state = 4;
// Activity_Create is still running and starts the camera itself
if (parent._mbactivitycreateexecuting) { 
this.state = 3;
;}if (true) break;

case 3:
this.state = 4;
if (true) return ;
 if (true) break;

case 4:
this.state = 13;
if (_scannedlistbevatgenoeg()) { 
this.state = 6;
}else {
this.state = 8;
}if (true) break;

case 6:
this.state = 13;
parent.mostCurrent._activity.Finish();
 if (true) break;

case 8:
this.state = 9;
 if (true) break;

case 9:
this.state = 12;
if (anywheresoftware.b4a.keywords.Common.Not(parent._scanstarted)) { 
this.state = 11;
}if (true) break;

case 11:
this.state = 12;
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, _startcamera());
this.state = 14;
return;
case 14:
this.state = 12;
_bready = (Boolean) result[0];
;
 if (true) break;

case 12:
this.state = 13;
;
if (true) break;

case 13:
this.state = -1;
;
 if (true) break;

            }
        }
    }
}
/**
 * Handles every preview frame from cameraexclass. It drops frames within the throttle interval,
 * before the camera is initialized, or while the preview size is still 0. It wraps the bytes in a
 * ByteBuffer, builds a vision Frame with the preview size, runs detect, and passes the rawValue of
 * the first barcode in the result to `_foundbarcode`.
 */
public static String  _camera1_preview(byte[] _data) throws Exception{
long _time = 0L;
JavaObject _buffer = null;
JavaObject _jo = null;
JavaObject _frame = null;
JavaObject _list = null;
JavaObject _item = null;
cameraexclass._camerasize _sz = null;
_time = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
// previews are only processed once per interval
if (_time<=_lastpreview+_intervalbetweenpreviewsms) { 
// For example, with the 500 ms interval and a detection that ended at 10000, frames with a time up
// to 10500 are dropped and the next one after that is decoded.
if (true) return "";};
if (mostCurrent._camex.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
if (true) return "";};
_frame = new JavaObject();
_jo = new JavaObject();
_buffer = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _jo.InitializeStatic("java.nio.ByteBuffer").RunMethod("wrap",new Object[]{(Object)(_data)}));
_frame.InitializeNewInstance("com/google/android/gms/vision/Frame.Builder".replace("/","."),(Object[])(anywheresoftware.b4a.keywords.Common.Null));
_sz = mostCurrent._camex._getpreviewsize();
if (_sz.Width==0) { 
if (true) return "";};
// 842094169 is the value of ImageFormat.YV12
_frame.RunMethod("setImageData",new Object[]{(Object)(_buffer.getObject()),(Object)(_sz.Width),(Object)(_sz.Height),(Object)(842094169)});
_jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _frame.RunMethod("build",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
// detect returns a SparseArray; only the value at index 0 is used when several barcodes are
// visible.
_list = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), mostCurrent._detector.RunMethod("detect",new Object[]{(Object)(_jo.getObject())}));
// Stamped after detect, so the interval counts from the end of the last decode and not from its
// start.
_lastpreview = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
if ((int) BA.ObjectToNumber(_list.RunMethod("size",(Object[])(anywheresoftware.b4a.keywords.Common.Null)))>0) { 
_item = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _list.RunMethod("valueAt",new Object[]{(Object)(0)}));
_foundbarcode(BA.ObjectToString(_item.GetField("rawValue")));
 };
return "";
}
/**
 * Builds a BarcodeDetector for the given format names and stores it in `_detector`. Each name is
 * read as a static int field of the vision Barcode class, so a name without such a field throws. A
 * detector that is not operational is still stored; the user only gets a toast.
 */
public static String  _createdetector(List _barcodetypes) throws Exception{
JavaObject _b = null;
JavaObject _bo = null;
int _ei = 0;
_b = new JavaObject();
_b.InitializeContext(processBA);
_bo = new JavaObject();
_bo.InitializeNewInstance("com/google/android/gms/vision/barcode/BarcodeDetector.Builder".replace("/","."),new Object[]{(Object)(_b.getObject())});
// `_b` is reused as a handle on the Barcode class to read the format constants.
_b = _b.InitializeStatic("com/google/android/gms/vision/barcode/Barcode".replace("/","."));
_ei = (int) (0);
// combine the requested barcode formats into one bit mask
{
final anywheresoftware.b4a.BA.IterableList group6 = _barcodetypes;
final int groupLen6 = group6.getSize();
int index6 = 0;
;
for (; index6 < groupLen6;index6++){
// For example, for ["CODE_128","CODE_39"] the mask becomes the CODE_128 constant ORed with the
// CODE_39 constant.
_ei = anywheresoftware.b4a.keywords.Common.Bit.Or(_ei,(int) (BA.ObjectToNumber(_b.GetField(BA.ObjectToString(group6.Get(index6))))));
 }
};
_bo.RunMethod("setBarcodeFormats",new Object[]{(Object)(_ei)});
mostCurrent._detector = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _bo.RunMethod("build",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
if (anywheresoftware.b4a.keywords.Common.False==BA.ObjectToBoolean(mostCurrent._detector.RunMethod("isOperational",(Object[])(anywheresoftware.b4a.keywords.Common.Null)))) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Failed to create detector"),anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * Runs the action for a button id: "opnieuw" restarts the camera, "sluiten" finishes the activity
 * and "lamp" toggles the torch. Any other id matches no case and ends the sub.
 */
public static void  _executeitem(String _xid) throws Exception{
ResumableSub_ExecuteItem rsub = new ResumableSub_ExecuteItem(null,_xid);
rsub.resume(processBA, null);
}
public static class ResumableSub_ExecuteItem extends BA.ResumableSub {
public ResumableSub_ExecuteItem(frmscanbarcode parent,String _xid) {
this.parent = parent;
this._xid = _xid;
}
frmscanbarcode parent;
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
if (true) break;

case 1:
this.state = 8;
switch (BA.switchObjectToInt(_xid,"opnieuw","sluiten","lamp")) {
case 0: {
this.state = 3;
if (true) break;
}
case 1: {
this.state = 5;
if (true) break;
}
case 2: {
this.state = 7;
if (true) break;
}
}
if (true) break;

case 3:
this.state = 8;
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, _startcamera());
this.state = 9;
return;
case 9:
this.state = 8;
_bready = (Boolean) result[0];
;
 if (true) break;

case 5:
this.state = 8;
parent.mostCurrent._activity.Finish();
 if (true) break;

case 7:
this.state = 8;
_togglelamp();
 if (true) break;

case 8:
this.state = -1;
;
if (true) break;

            }
        }
    }
}
/**
 * Entry point for a detected value; it runs ResumableSub_FoundBarcode with a null parent.
 */
public static void  _foundbarcode(String _scantext) throws Exception{
ResumableSub_FoundBarcode rsub = new ResumableSub_FoundBarcode(null,_scantext);
rsub.resume(processBA, null);
}
/**
 * Handles one detected value. It stops the camera, beeps, vibrates and awaits `_verwerkbarcode`.
 * On True it finishes and starts the return activity. On False it shows the recorded message and
 * resumes scanning unless the list is already enough.
 */
public static class ResumableSub_FoundBarcode extends BA.ResumableSub {
public ResumableSub_FoundBarcode(frmscanbarcode parent,String _scantext) {
this.parent = parent;
this._scantext = _scantext;
}
frmscanbarcode parent;
String _scantext;
long _tim = 0L;
boolean _bready = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// Stopping first releases the camera, so no more preview frames start a second scan while this one
// is being processed.
_stopcamera();
anywheresoftware.b4a.keywords.Common.LogImpl("143843587","B4A scan text = "+_scantext,0);
// playTone and vibrateOnce are methods of this activity, reached by name through the JavaObject
// bound to it.
parent._nativeme.RunMethod("playTone",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
_tim = (long) (100);
parent._nativeme.RunMethod("vibrateOnce",new Object[]{(Object)(_tim)});
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, _verwerkbarcode(_scantext));
this.state = 23;
return;
case 23:
this.state = 1;
_bready = (Boolean) result[0];
;
if (true) break;

case 1:
this.state = 22;
if (_bready) { 
this.state = 3;
}else {
this.state = 11;
}if (true) break;

case 3:
this.state = 4;
parent.mostCurrent._activity.Finish();
if (true) break;

case 4:
this.state = 9;
// An empty `_returntoactivity` means going back to the screen recorded in `_gapp._lastactivity`.
if (parent._returntoactivity.equals("")) { 
this.state = 6;
}else {
this.state = 8;
}if (true) break;

case 6:
this.state = 9;
anywheresoftware.b4a.keywords.Common.StartActivity(parent.processBA,(Object)(parent.mostCurrent._modsupport._gapp._lastactivity));
 if (true) break;

case 8:
this.state = 9;
anywheresoftware.b4a.keywords.Common.StartActivity(parent.processBA,(Object)(parent._returntoactivity));
 if (true) break;

case 9:
this.state = 22;
;
 if (true) break;

case 11:
this.state = 12;
if (true) break;

case 12:
this.state = 15;
// Messages are shown in status style, not error style, and only when VerwerkBarcode recorded one.
if (parent.mostCurrent._modsupport._gapp._laatstgescandeerror.equals("") == false) { 
this.state = 14;
}if (true) break;

case 14:
this.state = 15;
_toonboodschap(parent.mostCurrent._modsupport._gapp._laatstgescandeerror,anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

case 15:
this.state = 18;
// For example, in coil move mode, a coil with no location yet leaves the list not enough, so the
// camera is restarted for the location scan.
if (anywheresoftware.b4a.keywords.Common.Not(_scannedlistbevatgenoeg())) { 
this.state = 17;
}if (true) break;

case 17:
this.state = 18;
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, _startcamera());
this.state = 24;
return;
case 24:
this.state = 18;
_bready = (Boolean) result[0];
;
 if (true) break;

case 18:
this.state = 21;
// A failed restart leaves `_scanstarted` false because StartCamera's failure path calls
// `_stopcamera`, so the user gets the "opnieuw" button.
if (anywheresoftware.b4a.keywords.Common.Not(parent._scanstarted)) { 
this.state = 20;
}if (true) break;

case 20:
this.state = 21;
parent.mostCurrent._usrbuttons._getbutton("opnieuw").setVisible(anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 21:
this.state = 22;
;
if (true) break;

case 22:
this.state = -1;
;
if (true) break;

            }
        }
    }
}
/**
 * Resets the per-activity fields before every activity_create. It sets the frame throttle to 500
 * ms and raises `_mbactivitycreateexecuting` early, so a resume event cannot start the camera
 * before create does.
 */
public static String  _globals() throws Exception{
mostCurrent._detector = new JavaObject();
mostCurrent._camex = new cameraexclass();
_lastpreview = 0L;
_intervalbetweenpreviewsms = (int) (500);
mostCurrent._pnlpreview = new PanelWrapper();
mostCurrent._usrbuttons = new ubuttons();
_scanstarted = false;
_mbactivitycreateexecuting = true;
return "";
}
/**
 * Sets defaults for the process-wide fields, including an uninitialized `_scannedlist` that
 * Activity_Create initializes when needed.
 */
public static String  _process_globals() throws Exception{
_scannedlist = new List();
_mode = 0;
_nativeme = new JavaObject();
_rp = new RuntimePermissions();
_returntoactivity = "";
return "";
}
/**
 * Decides whether the scans collected so far complete the task. In the coil setting, any stack is
 * enough, move mode needs both a coil and a location, and other modes need a coil. Outside the
 * coil setting it is enough once a barcode has been recorded in `_gapp`. For example, in move mode
 * [coil] gives false and [coil, location] gives true.
 */
public static boolean  _scannedlistbevatgenoeg() throws Exception{
BA.IterableList group17;
int index17;
int groupLen17;
boolean _bevatcoil = false;
boolean _bevatlocatie = false;
boolean _bevatstapel = false;
Object _el = null;

if ((mostCurrent._modsupport._gapp._getinstelling(mostCurrent._modmain._instellingmode)).equals(mostCurrent._modmain._instellingmodecoil)) { 
_bevatcoil = false;
_bevatlocatie = false;
_bevatstapel = false;
group17 = _scannedlist;
index17 = 0;
groupLen17 = group17.getSize();
while (index17 < groupLen17) {
_el = group17.Get(index17);
index17++;
if (_el instanceof ccoil) { 
_bevatcoil = anywheresoftware.b4a.keywords.Common.True;};
if (_el instanceof clocatie) { 
_bevatlocatie = anywheresoftware.b4a.keywords.Common.True;};
if (_el instanceof cstapel) { 
_bevatstapel = anywheresoftware.b4a.keywords.Common.True;};
 }
;
if (_bevatstapel==anywheresoftware.b4a.keywords.Common.True) { 
if (true) return anywheresoftware.b4a.keywords.Common.True;};
// moving a coil needs both the coil and its new location
if (_mode==mostCurrent._modmain._schermmodezoekcoilsverplaatsingc) { 
if (_bevatcoil==anywheresoftware.b4a.keywords.Common.True && _bevatlocatie==anywheresoftware.b4a.keywords.Common.True) { 
if (true) return anywheresoftware.b4a.keywords.Common.True;};
if (true) return anywheresoftware.b4a.keywords.Common.False;
 }else {
if (true) return _bevatcoil;
 };
 }else {
if (true) return (mostCurrent._modsupport._gapp._laatstgescandebarcode).equals("") == false;
 };
return false;
}
/**
 * Starts the camera sub and returns its wrapper, so callers can Wait For "complete" and read the
 * success flag in result[0].
 */
public static anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _startcamera() throws Exception{
ResumableSub_StartCamera rsub = new ResumableSub_StartCamera(null);
rsub.resume(processBA, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
/**
 * Marks scanning started, then opens the camera on `_pnlpreview` and waits for camera1_ready. On
 * success it sets continuous autofocus, commits the parameters, starts the preview and returns
 * True. On failure it shows a toast, releases the camera through `_stopcamera` and returns False.
 * ReturnFromResumableSub delivers the value to the sub waiting on "complete".
 */
public static class ResumableSub_StartCamera extends BA.ResumableSub {
public ResumableSub_StartCamera(frmscanbarcode parent) {
this.parent = parent;
}
frmscanbarcode parent;
boolean _success = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
{
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;
}

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 2;
_startcamerashared();
// The "Camera1" prefix and this class as target make cameraexclass raise camera1_ready and
// camera1_preview here.
parent.mostCurrent._camex._initialize(mostCurrent.activityBA,parent.mostCurrent._pnlpreview,anywheresoftware.b4a.keywords.Common.False,frmscanbarcode.getObject(),"Camera1");
anywheresoftware.b4a.keywords.Common.WaitFor("camera1_ready", processBA, this, null);
this.state = 7;
return;
case 7:
this.state = 2;
_success = (Boolean) result[0];
;
if (true) break;

case 2:
this.state = 5;
if (_success) { 
this.state = 4;
}else {
this.state = 6;
}if (true) break;

case 4:
this.state = 5;
parent.mostCurrent._camex._setcontinuousautofocus();
parent.mostCurrent._camex._commitparameters();
parent.mostCurrent._camex._startpreview();
if (true) {
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);
return;
}
 if (true) break;

case 5:
this.state = -1;
;
 if (true) break;

case 6:
this.state = 5;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Error opening camera"),anywheresoftware.b4a.keywords.Common.True);
_stopcamera();
if (true) {
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.False);
return;
}
 if (true) break;
            }
        }
    }
}
public static String  _startcamerashared() throws Exception{
mostCurrent._pnlpreview.setVisible(anywheresoftware.b4a.keywords.Common.True);
_scanstarted = anywheresoftware.b4a.keywords.Common.True;
return "";
}
/**
 * Clears the scanning flag and hides the preview; the camera is released only when it was
 * initialized, so this can run when it never started.
 */
public static String  _stopcamera() throws Exception{
_scanstarted = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._pnlpreview.setVisible(anywheresoftware.b4a.keywords.Common.False);
if (mostCurrent._camex.IsInitialized()) { 
mostCurrent._camex._release();};
return "";
}
/**
 * Does nothing unless scanning is running. Any flash mode other than "torch", such as "off" or
 * "auto", switches the torch on; "torch" switches it off. Each change is committed right away.
 */
public static String  _togglelamp() throws Exception{
if (_scanstarted==anywheresoftware.b4a.keywords.Common.False) { 
if (true) return "";};
if (mostCurrent._camex._getflashmode().equals("torch") == false) { 
mostCurrent._camex._setflashmode("torch");
mostCurrent._camex._commitparameters();
 }else {
mostCurrent._camex._setflashmode("off");
mostCurrent._camex._commitparameters();
 };
return "";
}
/**
 * Shows the message through the button bar, in error style when isError is true and in status
 * style otherwise.
 */
public static String  _toonboodschap(String _s,boolean _iserror) throws Exception{
if (_iserror) { 
mostCurrent._usrbuttons._showerror(_s);
 }else {
mostCurrent._usrbuttons._showstatus(_s);
 };
return "";
}
/**
 * Forwards the id of the clicked button bar button to `_executeitem`.
 */
public static String  _usrbuttons_click() throws Exception{
_executeitem(mostCurrent._usrbuttons._selectedid());
return "";
}
/**
 * Starts the processing sub and returns its wrapper; FoundBarcode waits on its "complete" and
 * reads result[0].
 */
public static anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _verwerkbarcode(String _values) throws Exception{
ResumableSub_VerwerkBarcode rsub = new ResumableSub_VerwerkBarcode(null,_values);
rsub.resume(processBA, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
/**
 * Interprets one scanned value and returns True when it completes the task. Otherwise it returns
 * False with the reason left in `_gapp._laatstgescandeerror`. The whole body runs under catchState
 * 118, so any exception ends in state 118 and returns False.
 */
public static class ResumableSub_VerwerkBarcode extends BA.ResumableSub {
public ResumableSub_VerwerkBarcode(frmscanbarcode parent,String _values) {
this.parent = parent;
this._values = _values;
}
frmscanbarcode parent;
String _values;
String _scoil = "";
ccoil _ocoil = null;
boolean _bready = false;
String _slocatie = "";
clocatie _olocatie = null;
String _sordernr = "";
cstapel _ostapel = null;
String _sstapel = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {

        switch (state) {
            case -1:
{
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;
}

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 119;
this.catchState = 118;
this.state = 3;
if (true) break;

case 3:
this.state = 4;
this.catchState = 118;
// Clears the previous error and records the value; the non-coil check in `_scannedlistbevatgenoeg`
// and callers in return-only mode read it from `_gapp`.
parent.mostCurrent._modsupport._gapp._laatstgescandeerror = "";
parent.mostCurrent._modsupport._gapp._laatstgescandebarcode = _values;
if (true) break;

case 4:
this.state = 7;
// In return-only mode any value is accepted as is and returned at once.
switch (BA.switchObjectToInt(parent._mode,parent.mostCurrent._modmain._schermscanbarcodereturnonlyc)) {
case 0: {
this.state = 6;
if (true) break;
}
}
if (true) break;

case 6:
this.state = 7;
if (true) {
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);
return;
}
 if (true) break;

case 7:
this.state = 116;
if ((parent.mostCurrent._modsupport._gapp._getinstelling(parent.mostCurrent._modmain._instellingmode)).equals(parent.mostCurrent._modmain._instellingmodecoil)) { 
this.state = 9;
}else {
this.state = 85;
}if (true) break;

case 9:
this.state = 10;
if (true) break;

case 10:
// the barcode prefix tells a coil from a coil location
this.state = 83;
// Both the coil and the location branches end in a return, so state 83 with "geen coil barcode" is
// reached only by a value matching neither prefix.
if (_values.startsWith(parent.mostCurrent._modhardeman._barcodeprefixcoilc)) { 
this.state = 12;
}else if (_values.startsWith(parent.mostCurrent._modhardeman._barcodeprefixcoillocatiec)) { 
this.state = 59;
}if (true) break;

case 12:
this.state = 13;
_scoil = "";
_ocoil = new ccoil();
_ocoil._initialize(parent.processBA);
// Drops the one-character prefix. A numeric rest such as "00123" becomes id 123 for the internal
// lookup; anything else is looked up as an external code.
_scoil = _values.substring((int) (1));
if (true) break;

case 13:
this.state = 18;
if (parent.mostCurrent._modsupport._isnumeriek(parent.mostCurrent.activityBA,_scoil)) { 
this.state = 15;
}else {
this.state = 17;
}if (true) break;

case 15:
this.state = 18;
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, _ocoil._retrieve((int)(Double.parseDouble(_scoil))));
this.state = 120;
return;
case 120:
this.state = 18;
_bready = (Boolean) result[0];
;
 if (true) break;

case 17:
this.state = 18;
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, _ocoil._retrieveextern(_scoil));
this.state = 121;
return;
case 121:
this.state = 18;
_bready = (Boolean) result[0];
;
 if (true) break;

case 18:
this.state = 57;
// A false result means the lookup itself failed, as opposed to a lookup that found no coil.
if (_bready) { 
this.state = 20;
}else {
this.state = 56;
}if (true) break;

case 20:
this.state = 21;
if (true) break;

case 21:
this.state = 54;
// An id above 0 means a coil was found.
if (_ocoil._id>0) { 
this.state = 23;
}else {
this.state = 47;
}if (true) break;

case 23:
this.state = 24;
parent._scannedlist.Add(_ocoil);
 if (true) break;

case 24:
this.state = 31;
// A `_mode` of 0 in the coil setting becomes inventory mode, so the switch below hands the coil to
// the inventory screen.
if (parent._mode==0) { 
this.state = 26;
}if (true) break;

case 26:
this.state = 27;
if (true) break;

case 27:
this.state = 30;
if ((parent.mostCurrent._modsupport._gapp._getinstelling(parent.mostCurrent._modmain._instellingmode)).equals(parent.mostCurrent._modmain._instellingmodecoil)) { 
this.state = 29;
}if (true) break;

case 29:
this.state = 30;
parent._mode = parent.mostCurrent._modmain._schermmodezoekcoilsinventarisatiec;
 if (true) break;

case 30:
this.state = 31;
if (true) break;

case 31:
this.state = 40;
// Hands the coil to the screen that matches the mode; only inventory mode also stores the scanned
// barcode on the coil. A mode matching none of these skips the hand-over.
switch (BA.switchObjectToInt(parent._mode,parent.mostCurrent._modmain._schermmodezoekcoilsinventarisatiec,parent.mostCurrent._modmain._schermmodezoekcoilsontvangstc,parent.mostCurrent._modmain._schermmodezoekcoilsverplaatsingc,parent.mostCurrent._modmain._schermmodezoekcoilsopmachinec)) {
case 0: {
this.state = 33;
if (true) break;
}
case 1: {
this.state = 35;
if (true) break;
}
case 2: {
this.state = 37;
if (true) break;
}
case 3: {
this.state = 39;
if (true) break;
}
}
if (true) break;

case 33:
this.state = 40;
_ocoil._barcode = _values;
parent.mostCurrent._frmcoilinventarisatie._selectedcoil = _ocoil;
 if (true) break;

case 35:
this.state = 40;
parent.mostCurrent._frmcoilontvangst._selectedcoil = _ocoil;
 if (true) break;

case 37:
this.state = 40;
parent.mostCurrent._frmcoilverplaatsing._selectedcoil = _ocoil;
 if (true) break;

case 39:
this.state = 40;
parent.mostCurrent._frmcoiloplijn._selectedcoil = _ocoil;
 if (true) break;

case 40:
this.state = 45;
// When the list is enough it is cleared and True is returned. For example, in move mode a first
// coil alone returns False with "Nog niet de juiste codes gescand", and the coil stays in the list
// for the next scan.
if (_scannedlistbevatgenoeg()) { 
this.state = 42;
}else {
this.state = 44;
}if (true) break;

case 42:
this.state = 45;
parent._scannedlist.Clear();
if (true) {
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);
return;
}
 if (true) break;

case 44:
this.state = 45;
parent.mostCurrent._modsupport._gapp._laatstgescandeerror = "Nog niet de juiste codes gescand: "+_values;
if (true) {
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.False);
return;
}
 if (true) break;

case 45:
this.state = 54;
if (true) break;

case 47:
this.state = 48;
if (true) break;

case 48:
this.state = 53;
// The coil's own error text is preferred over the generic not-found message.
if (_ocoil._errorstring.equals("") == false) { 
this.state = 50;
}else {
this.state = 52;
}if (true) break;

case 50:
this.state = 53;
parent.mostCurrent._modsupport._gapp._laatstgescandeerror = _ocoil._errorstring;
 if (true) break;

case 52:
this.state = 53;
parent.mostCurrent._modsupport._gapp._laatstgescandeerror = "geen coil gevonden met code "+_values;
 if (true) break;

case 53:
this.state = 54;
if (true) {
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.False);
return;
}
 if (true) break;

case 54:
this.state = 57;
if (true) break;

case 56:
this.state = 57;
// This failure is shown directly in error style, not through `_gapp._laatstgescandeerror`, which
// stays empty.
_toonboodschap("geen coil gevonden met code "+_values,anywheresoftware.b4a.keywords.Common.True);
if (true) {
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.False);
return;
}
 if (true) break;

case 57:
this.state = 83;
if (true) break;

case 59:
this.state = 60;
_slocatie = "";
_olocatie = new clocatie();
_olocatie._initialize(parent.processBA);
// Drops the two-character prefix. There is no numeric check, so a non-numeric rest makes
// parseDouble throw, and the catch routes to state 118 and returns False.
_slocatie = _values.substring((int) (2));
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, _olocatie._retrieve((int)(Double.parseDouble(_slocatie))));
this.state = 122;
return;
case 122:
this.state = 60;
_bready = (Boolean) result[0];
;
 if (true) break;

case 60:
this.state = 82;
if (_bready) { 
this.state = 62;
}else {
this.state = 81;
}if (true) break;

case 62:
this.state = 63;
if (true) break;

case 63:
this.state = 79;
if (_olocatie._id>0) { 
this.state = 65;
}else {
this.state = 78;
}if (true) break;

case 65:
this.state = 66;
parent._scanstarted = anywheresoftware.b4a.keywords.Common.False;
if (true) break;

case 66:
this.state = 71;
// Locations are accepted only in coil move mode; there the location is added to the list and
// handed to frmcoilverplaatsing.
switch (BA.switchObjectToInt(parent._mode,parent.mostCurrent._modmain._schermmodezoekcoilsverplaatsingc)) {
case 0: {
this.state = 68;
if (true) break;
}
default: {
this.state = 70;
if (true) break;
}
}
if (true) break;

case 68:
this.state = 71;
parent._scannedlist.Add(_olocatie);
parent.mostCurrent._frmcoilverplaatsing._selectedlocatie = _olocatie;
if (true) break;

case 70:
this.state = 71;
parent.mostCurrent._modsupport._gapp._laatstgescandeerror = "In deze functie kan geen locatie gescand worden "+_values;
if (true) {
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.False);
return;
}
 if (true) break;

case 71:
this.state = 76;
// The list is not cleared here. When FoundBarcode finishes the activity, Activity_Pause runs with
// UserClosed true and empties it.
if (_scannedlistbevatgenoeg()) { 
this.state = 73;
}else {
this.state = 75;
}if (true) break;

case 73:
this.state = 76;
if (true) {
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);
return;
}
 if (true) break;

case 75:
this.state = 76;
if (true) {
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.False);
return;
}
 if (true) break;

case 76:
this.state = 79;
if (true) break;

case 78:
this.state = 79;
parent.mostCurrent._modsupport._gapp._laatstgescandeerror = "geen locatie gevonden met code "+_values;
if (true) {
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.False);
return;
}
 if (true) break;

case 79:
this.state = 82;
if (true) break;

case 81:
this.state = 82;
parent.mostCurrent._modsupport._gapp._laatstgescandeerror = "geen locatie gevonden met code "+_values;
if (true) {
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.False);
return;
}
 if (true) break;

case 82:
this.state = 83;
if (true) break;

case 83:
this.state = 116;
parent.mostCurrent._modsupport._gapp._laatstgescandeerror = "geen coil barcode: "+_values;
if (true) {
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.False);
return;
}
 if (true) break;

case 85:
this.state = 86;
if (true) break;

case 86:
this.state = 115;
// Outside the coil setting the last activity decides: frmZoekOrders extracts an order number,
// frmScanArtikelen accepts any value, frmStapelAfmelden needs a machine barcode, and every other
// screen treats the value as a stack barcode.
switch (BA.switchObjectToInt(parent.mostCurrent._modsupport._gapp._lastactivity,"frmZoekOrders","frmScanArtikelen")) {
case 0: {
this.state = 88;
if (true) break;
}
case 1: {
this.state = 94;
if (true) break;
}
default: {
this.state = 96;
if (true) break;
}
}
if (true) break;

case 88:
this.state = 89;
_sordernr = "";
if (true) break;

case 89:
this.state = 92;
// Values of 8 characters or fewer leave the order search fields unchanged and continue to the
// common return in state 116.
if (_values.length()>8) { 
this.state = 91;
}if (true) break;

case 91:
this.state = 92;
// the order number sits between a 4 character prefix and a 4 character suffix
_sordernr = _values.substring((int) (4),(int) (_values.length()-4));
// For example, a 12-character value "ABCD1234WXYZ" sets OrderNr to "1234".
parent.mostCurrent._frmzoekorders._veldnaam = "OrderNr";
parent.mostCurrent._frmzoekorders._veldwaarde = _sordernr;
if (true) {
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);
return;
}
 if (true) break;

case 92:
this.state = 115;
if (true) break;

case 94:
this.state = 115;
if (true) break;

case 96:
this.state = 97;
if (true) break;

case 97:
this.state = 114;
if (parent.mostCurrent._modsupport._gapp._lastactivity.equals("frmStapelAfmelden")) { 
this.state = 99;
}else {
this.state = 107;
}if (true) break;

case 99:
this.state = 100;
if (true) break;

case 100:
this.state = 105;
// The value stays in `_gapp._laatstgescandebarcode` for the calling screen to read.
if (_values.startsWith(parent.mostCurrent._modhardeman._barcodeprefixmachinec)) { 
this.state = 102;
}else {
this.state = 104;
}if (true) break;

case 102:
this.state = 105;
if (true) {
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);
return;
}
 if (true) break;

case 104:
this.state = 105;
parent.mostCurrent._modsupport._gapp._laatstgescandeerror = "Geen geldige bok barcode";
if (true) {
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.False);
return;
}
 if (true) break;

case 105:
this.state = 114;
if (true) break;

case 107:
this.state = 108;
_ostapel = new cstapel();
_sstapel = _values;
_ostapel._initialize(parent.processBA);
// Looks up and saves the stack for this barcode, passing "frmScanBarcode" as the source name.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, _ostapel._scansavebarcode(_sstapel,"frmScanBarcode"));
this.state = 123;
return;
case 123:
this.state = 108;
_bready = (Boolean) result[0];
;
 if (true) break;

case 108:
this.state = 113;
// When a stack is found, it is added to the list, the screen finishes, the `_gapp` scan fields are
// cleared and modmain opens the stack. Returning False keeps FoundBarcode from taking its success
// branch, which would start another activity.
if (_ostapel._id>0) { 
this.state = 110;
}else {
this.state = 112;
}if (true) break;

case 110:
this.state = 113;
parent._scannedlist.Add(_ostapel);
parent.mostCurrent._activity.Finish();
parent.mostCurrent._modsupport._gapp._laatstgescandebarcode = "";
parent.mostCurrent._modsupport._gapp._laatstgescandeerror = "";
parent.mostCurrent._modmain._ganaarstapel(parent.mostCurrent.activityBA,_ostapel);
if (true) {
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.False);
return;
}
 if (true) break;

case 112:
this.state = 113;
parent.mostCurrent._modsupport._gapp._laatstgescandeerror = "geen pakket gevonden \nmet barcode "+_sstapel;
if (true) {
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.False);
return;
}
 if (true) break;

case 113:
this.state = 114;
;
if (true) break;

case 114:
this.state = 115;
;
if (true) break;

case 115:
this.state = 116;
;
if (true) break;

case 116:
this.state = 119;
;
if (true) {
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);
return;
}
 if (true) break;

// Catch target for any exception in the body; it returns False with whatever message was recorded
// before the throw, which is empty when nothing set one after state 3.
case 118:
this.state = 119;
this.catchState = 0;
if (true) {
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.False);
return;
}
 if (true) break;

case 119:
this.state = -1;
this.catchState = 0;
;
if (true) break;

            }
        }
        catch (Exception e) {
            // A catchState of 0 means no handler is active, so the exception propagates; otherwise
            // the loop continues at the handler state and the exception is stored on `processBA`.
            if (this.catchState == 0)
                throw e;
            this.state = this.catchState;
            parent.processBA.setLastException(e);
        }
    }
}
}
// event handlers that are only awaited with Wait For
public static void  _activity_permissionresult(String _permission,boolean _result) throws Exception{
}
/**
 * The parameter lists define the result arrays that the waiting subs read: camera1_ready gives
 * result[0] as success.
 */
public static void  _camera1_ready(boolean _success) throws Exception{
}
/**
 * Raised by ReturnFromResumableSub; its single parameter is the value that callers read as
 * result[0] after Wait For "complete".
 */
public static void  _complete(boolean _bready) throws Exception{
}
}
