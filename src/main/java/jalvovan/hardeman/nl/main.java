/*
 * Runs the app's start screen by forwarding each Android lifecycle callback to a per-process BA
 * runtime, which raises named events such as activity_create and activity_resume to the static
 * handlers further down. Creation waits for the first layout pass. It then sets up process globals
 * once and per-instance globals every time, and starts Activity_Create, a resumable state machine
 * that requests permissions, checks the server, the version and the device registration, and
 * builds the mode menu and button list. The handlers share static state: mostCurrent, processBA,
 * _timer1, and _mbactivitycreateexecuting, which makes Activity_Resume return early while creation
 * is still running. Menu taps either switch the scan mode or open a screen through _executeitem,
 * and Timer1 keeps probing the server while the app is offline.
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
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;

import b4a.example.dateutils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * One Java object exists per Android activity instance, but most state is static, so the static
 * event handlers below reach the live instance through mostCurrent.
 */
public class main extends Activity implements B4AActivity{
	/**
	 * Points at the instance in the foreground or being created. It is set in onCreate and
	 * onResume, cleared in onPause unless dontPause is set, and compared in afterFirstLayout and
	 * ResumeMessage to ignore stale instances.
	 */
	public static main mostCurrent;
	/**
	 * Set by WaitForLayout once the root layout has a nonzero width; reset in onCreate so each new
	 * instance waits for its own layout.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only until the first activity_create has been raised in this process; it is passed as
	 * FirstTime, so the permission block in Activity_Create runs once per process.
	 */
	static boolean isFirst = true;
    /**
     * Guards initializeProcessGlobals so each module's _process_globals runs only on the first
     * creation in the process.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide event runtime, built by the first onCreate that finds it null and reused by
	 * later instances; every event in this class is raised through it.
	 */
	public static BA processBA;
    /**
     * Per-instance runtime bound to this activity and its layout, built in afterFirstLayout; it
     * stays null until then, which onResume relies on to avoid raising resume too early.
     */
    BA activityBA;
    ActivityWrapper _activity;
    /**
     * Filled lazily by addMenuItem and turned into Android menu entries in onCreateOptionsMenu.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak link to an instance that paused without finishing; the next onCreate finishes it so
     * only one main instance stays open, and onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps the process marked active and
     * leaves mostCurrent set.
     */
    public static boolean dontPause;
    /**
     * True from the start of Activity_Create (and from _globals) until one of its exit points;
     * Activity_Resume returns at once while it is set.
     */
    public static boolean _mbactivitycreateexecuting = false;
    /**
     * Records that _maakhoofdmenu added the no-rights label, so a later rebuild that has items can
     * find and remove it.
     */
    public static boolean _mbgeenrechten = false;
    /**
     * Shared Phone object, passed to _checknonmarketappsenabled in the install-requirements check.
     */
    public static anywheresoftware.b4a.phone.Phone _phone = null;

/**
 * Permission helper used by GetRechten for Check and CheckAndRequest.
 */
public static RuntimePermissions _rp = null;
/**
 * Created in _process_globals but given its interval and tick event only in Activity_Create: 1000
 * ms after an offline start, 10000 ms when online.
 */
public static Timer _timer1 = null;

public Common __c = null;
/**
 * The three custom views and the rit label are recreated by _globals for each instance before
 * activity_create is raised.
 */
public ubuttons _usrbuttons = null;
public utitlebar _usrtitle = null;
public umenu _usrmenu = null;
public LabelWrapper _lblhuidigerit = null;
public dateutils _dateutils = null;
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
	 * Starts the create sequence. The BA runtime is set up once per process, a leftover paused
	 * instance is finished, an empty BALayout becomes the content view, and the starter service is
	 * launched before layout polling begins.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// Only the first instance in the process builds processBA and loads its sub table; the
		// screen density is passed to BALayout for scaling.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "jalvovan.hardeman.nl", "jalvovan.hardeman.nl.main");
			processBA.loadHtSubs(this.getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
		}
		else if (previousOne != null) {
			// A still-alive earlier instance that is not this one is finished, so two main
			// instances do not stay open together.
			Activity previous = previousOne.get();
			if (previous != null && previous != this) {
                BA.LogInfo("Killing previous instance (main).");
				previous.finish();
			}
		}
        // The process counts as paused until afterFirstLayout or ResumeMessage unpauses it.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // 1 = no title bar
        getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
		// Drops the link to the old instance's runtime; afterFirstLayout stores a new weak link
		// once activityBA exists.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout waitForLayout = new WaitForLayout();
        // startFromActivity receives waitForLayout; when it returns true, the polling is posted
        // here to start after 5 ms.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, waitForLayout, false))
		    BA.handler.postDelayed(waitForLayout, 5);
	}
/**
 * Polls the main thread every 5 ms until the root layout has been measured, then pins its size and
 * runs afterFirstLayout. It stops early if layout already happened or if no instance is current.
 */
static class WaitForLayout implements Runnable {
	public void run() {
		if (afterFirstLayout || mostCurrent == null)
			return;
        // A width of 0 means Android has not measured the layout yet, so the check is posted again
        // after 5 ms.
        if (mostCurrent.layout.getWidth() == 0) {
			BA.handler.postDelayed(this, 5);
			return;
		}
		// Copies the first measured size into the layout params, fixing the root size before any
		// views are added.
		mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
		mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
		afterFirstLayout = true;
		mostCurrent.afterFirstLayout();
	}
}
/**
 * Builds the per-instance runtime, sets up globals, and raises activity_create and then
 * activity_resume. Process globals (once) and instance globals (_globals, through the "globals"
 * event) must exist before Activity_Create uses the views they create.
 */
private void afterFirstLayout() {
    if (this != mostCurrent)
		return;
	activityBA = new BA(this, layout, processBA, "jalvovan.hardeman.nl", "jalvovan.hardeman.nl.main");
	
	processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
    // Restarts view id numbering for the new view tree.
    ViewWrapper.lastId = 0;
    _activity = new ActivityWrapper(activityBA, "activity");
    Msgbox.isDismissing = false;
    // Runs only in shell mode: raises the SHELL and CREATE events and rewires the activity wrapper
    // for that runtime.
    if (BA.isShellModeRuntimeCheck(processBA)) {
		if (isFirst)
			processBA.raiseEvent2(null, true, "SHELL", false);
		processBA.raiseEvent2(null, true, "CREATE", true, "jalvovan.hardeman.nl.main", processBA, activityBA, _activity, Common.Density, mostCurrent);
		_activity.reinitializeForShell(activityBA, "activity");
	}
    initializeProcessGlobals();		
    initializeGlobals();
    
    BA.LogInfo("** Activity (main) Create " + (isFirst ? "(first time)" : "") + " **");
    // Starts Activity_Create, which returns at its first Wait For. So activity_resume below fires
    // while _mbactivitycreateexecuting is still true, and Activity_Resume exits early.
    processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Stops here if another instance became current while activity_create ran.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called by reflection so that the menu is rebuilt from menuItems
        // on API 11 and later.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
        }
}
	/**
	 * Collects menu entries added while building the screen; they appear only when
	 * onCreateOptionsMenu runs.
	 */
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	/**
	 * Turns menuItems into Android menu entries. A hook that returns true takes over completely,
	 * and no collected items means no menu (false).
	 */
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action-bar home button is enabled only when an activity_actionbarhomeclick sub
            // exists; reflection failures are only printed.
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
				        // 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, so items marked addToBar go into
				        // the action bar when there is room.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Event names are lowercased, so an item whose event name is "Menu1" raises
			// "menu1_click", matching the lowercase names used by every raiseEvent here.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	 
 /**
  * Only the action-bar home button is handled here, as activity_actionbarhomeclick; other items
  * use the click listeners set in onCreateOptionsMenu.
  */
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
/**
 * Gives the hook a chance to adjust the menu before each display, then returns true so the menu is
 * shown.
 */
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 /**
  * onStart and onStop only run their hooks; the app's own events are driven from onResume and
  * onPause.
  */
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
    /**
     * The focus change is raised only when an activity_windowfocuschanged sub exists.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises <eventName>_click on the UI thread with the item's title as sender, and reports the
	 * click as handled.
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
     * Gives the class object that StartActivity calls take, in the same way _executeitem passes
     * the other screens' getObject().
     */
    public static Class<?> getObject() {
		return main.class;
	}
    /**
     * Cached results of the subExists lookups; null until the first key event.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	/**
	 * Routes key presses to activity_keypress when that sub exists. On API 18+, Back is posted and
	 * reported handled at once, so the decision to finish is made afterwards in HandleKeyDelayed;
	 * other keys are decided synchronously.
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
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				// The key is consumed when the handler returns true or nothing. A false result on
				// Back (below API 18) finishes the activity; any other false result falls through
				// to the default handling.
				if (new HandleKeyDelayed().runDirectly(keyCode))
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Raises activity_keypress and interprets its Boolean: true or null consumes the key, false on
	 * Back finishes the activity, and false on any other key returns false. Example: the user
	 * presses Back, the handler returns False, and finish() is called.
	 */
	private class HandleKeyDelayed implements Runnable {
		/**
		 * Key code used by the posted run(); it is set only for the delayed Back case.
		 */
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
     * Follows the same pattern as onKeyDown without the Back special case: a true or null
     * activity_keyup result consumes the key.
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
	/**
	 * Stores the new intent so later getIntent() calls see it rather than the intent that created
	 * the activity.
	 */
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    /**
     * Raises activity_pause for the current instance only, then marks the process paused and
     * clears mostCurrent unless dontPause is set. An instance that is not finishing is remembered
     * in previousOne.
     */
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is still null when pause arrives before afterFirstLayout has run, so there is
        // nothing to report.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		// Dismisses open message boxes before the pause event is raised.
		Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (main) Pause event (activity is not paused). **");
        // UserClosed is isFinishing(): true when the activity is being finished, false when it
        // only goes to the background.
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Kept so the next onCreate can finish this instance if a different instance is created.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	/**
	 * Clears previousOne so a destroyed instance is not finished again by a later onCreate.
	 */
	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    /**
     * Makes this instance current and schedules activity_resume. On the first resume after
     * onCreate, activityBA is still null, so afterFirstLayout raises resume instead.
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
     * Posted from onResume so that activity_resume is raised after the lifecycle call returns. It
     * does nothing if the activity it was made for is no longer mostCurrent, for example after a
     * quick pause.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            main current = mostCurrent;
			if (current == null || current != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
            if (current != mostCurrent)
                return;
		    processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
		}
    }
     /**
      * Hands the result to the runtime first; the hook then gets only the request and result
      * codes, not the Intent data.
      */
     @Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
         processBA.onActivityResult(requestCode, resultCode, data);
         processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    /**
     * Raises "globals", which runs _globals and recreates the per-instance views and flags.
     */
    private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }
    /**
     * Reports each permission separately as activity_permissionresult(permission, granted), where
     * granted means the result equals 0 (PERMISSION_GRANTED). Example: a request for two
     * permissions raises two events, and a Wait For on that event resumes on the first.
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
 * True when any screen of the app has a current instance. The non-short-circuit | evaluates every
 * term, and the result is whether at least one mostCurrent is non-null.
 */
public static boolean isAnyActivityVisible() {
    boolean vis = false;
vis = vis | (main.mostCurrent != null);
vis = vis | (frmbarcode.mostCurrent != null);
vis = vis | (frmcoilinventarisatie.mostCurrent != null);
vis = vis | (frmcoilnieuw.mostCurrent != null);
vis = vis | (frmcoilontvangst.mostCurrent != null);
vis = vis | (frmcoiloplijn.mostCurrent != null);
vis = vis | (frmcoilraadplegensigma.mostCurrent != null);
vis = vis | (frmcoilverplaatsing.mostCurrent != null);
vis = vis | (frmfileviewer.mostCurrent != null);
vis = vis | (frmfotoview.mostCurrent != null);
vis = vis | (frmhelp.mostCurrent != null);
vis = vis | (frminkoopnummer.mostCurrent != null);
vis = vis | (frminstellingen.mostCurrent != null);
vis = vis | (frmlogscans.mostCurrent != null);
vis = vis | (frmmachineverplaatsing.mostCurrent != null);
vis = vis | (frmregistreer.mostCurrent != null);
vis = vis | (frmritinfo.mostCurrent != null);
vis = vis | (frmruimte.mostCurrent != null);
vis = vis | (frmscanartikelen.mostCurrent != null);
vis = vis | (frmscanbarcode.mostCurrent != null);
vis = vis | (frmscantekst.mostCurrent != null);
vis = vis | (frmstapelafmelden.mostCurrent != null);
vis = vis | (frmtoonstapels.mostCurrent != null);
vis = vis | (frmtransportinfo.mostCurrent != null);
vis = vis | (frmtransportstapel.mostCurrent != null);
vis = vis | (frmuploadbestanden.mostCurrent != null);
vis = vis | (frmzoekbokken.mostCurrent != null);
vis = vis | (frmzoekcoils.mostCurrent != null);
vis = vis | (frmzoeklocaties.mostCurrent != null);
vis = vis | (frmzoekorders.mostCurrent != null);
vis = vis | (frmzoekritten.mostCurrent != null);
vis = vis | (frmzoekstapels.mostCurrent != null);
return vis;}

/**
 * Empty sub named after the "complete" event that most Wait For calls below resume on.
 */
public static void  _complete(String _tekst) throws Exception{
}
public static void  _msgbox_result(int _result) throws Exception{
}
/**
 * Empty body; permission results reach GetRechten through its Wait For on this event name.
 */
public static void  _activity_permissionresult(String _permission,boolean _result) throws Exception{
}
/**
 * Entry point for activity_create: starts the Activity_Create state machine, which returns to the
 * caller at its first wait.
 */
public static void  _activity_create(boolean _firsttime) throws Exception{
ResumableSub_Activity_Create rsub = new ResumableSub_Activity_Create(null,_firsttime);
rsub.resume(processBA, null);
}
/**
 * Start-up sequence as a resumable state machine. Each case is one step; a Wait For stores the
 * next state, returns, and is re-entered through resume() with the awaited value in result[0].
 * Blocking failures end it early through _initializecontrolsgeenrechten.
 */
public static class ResumableSub_Activity_Create extends BA.ResumableSub {
public ResumableSub_Activity_Create(main parent,boolean _firsttime) {
this.parent = parent;
this._firsttime = _firsttime;
}
main parent;
boolean _firsttime;
/**
 * Set only when the server returned no message for this device id; the settings are then saved in
 * state 61.
 */
boolean _bsaveinstellingen = false;
anywheresoftware.b4a.phone.Phone _ph = null;
String _srechtencamera = "";
String _srechtenopslag = "";
/**
 * Reused for service availability, the version check, coil globals, objects and sync. After an
 * offline start it is forced to true so that state 62 still runs InitialiseObjects.
 */
boolean _bready = false;
cservice _oserv = null;
boolean _result = false;
boolean _bcheckandroidid = false;
String _smelding = "";
creturnvalue _oreturn = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each pass runs one step and chooses the next state. A break moves on to that step, a return
    // suspends until the awaited event resumes the sub, and state -1 ends it.
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_bsaveinstellingen = false;
_ph = new anywheresoftware.b4a.phone.Phone();
_mbactivitycreateexecuting = true;
// The dark-theme flag is forced on before any layout work; _initialisecontrols and _refreshrit use
// it for black backgrounds.
main.mostCurrent._modsupport._gapp._darktheme = true;
// Applies the UI settings to the activity's root panel; the same call is repeated in states 3 and
// 65 after more views exist.
main.mostCurrent._moduisupport._pasuiinstellingentoe(main.mostCurrent.activityBA,(PanelWrapper)(AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(main.mostCurrent._activity.getObject()))));
main.mostCurrent._moduisupport._sizeactivity(main.mostCurrent.activityBA,main.mostCurrent._activity);
main.mostCurrent._activity.LoadLayout("Main",main.mostCurrent.activityBA);
main.mostCurrent._usrbuttons._initialiseer(false);
break;

case 1:
this.state = 10;
// Permission requests and the global set-up run only on the first create in the process; later
// creates jump straight to the server check in state 10.
if (_firsttime) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
main.mostCurrent._usrbuttons._showstatus("Even geduld a.u.b.");
main.mostCurrent._modmain._initialiseerglobals(main.mostCurrent.activityBA);
main.mostCurrent._usrmenu._zetachtergrondkleur();
main.mostCurrent._moduisupport._pasuiinstellingentoe(main.mostCurrent.activityBA,(PanelWrapper)(AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(main.mostCurrent._activity.getObject()))));
// Waits for GetRechten; the resumed value, "Camera" or an empty string, is stored in state 80.
Common.WaitFor("complete", processBA, this, _getrechten("android.permission.CAMERA","De app heeft recht nodig om de camera te bedienen. Druk hierna op Toestaan."));
this.state = 80;
return;
case 80:
this.state = 4;
_srechtencamera = (String) result[0];
break;

case 4:
this.state = 9;
// From API 33, gallery access uses READ_MEDIA_IMAGES; earlier versions use READ_EXTERNAL_STORAGE.
// Both results go to _srechtenopslag.
if (Phone.getSdkVersion()>=33) { 
this.state = 6;
}else {
this.state = 8;
}
break;

case 6:
this.state = 9;
Common.WaitFor("complete", processBA, this, _getrechten("android.permission.READ_MEDIA_IMAGES","De app heeft recht nodig om foto's te kunnen selecteren uit de galerij. Druk hierna op Toestaan."));
this.state = 81;
return;
case 81:
this.state = 9;
_srechtenopslag = (String) result[0];
break;

case 8:
this.state = 9;
Common.WaitFor("complete", processBA, this, _getrechten("android.permission.READ_EXTERNAL_STORAGE","De app heeft recht nodig om foto's te kunnen selecteren uit de galerij. Druk hierna op Toestaan."));
this.state = 82;
return;
case 82:
this.state = 9;
_srechtenopslag = (String) result[0];
break;

case 9:
this.state = 10;
break;

case 10:
this.state = 11;
main.mostCurrent._usrtitle._settitle(main.mostCurrent._modsupport._gapp._getapplicationlabel());
_bready = false;
_oserv = new cservice();
_oserv._initialize(processBA);
// The availability timeout is set to 10000 before the first check, and state 13 sets it again
// before the single retry.
_oserv._timeoutcheckavailable = 10000;
main.mostCurrent._usrbuttons._showstatus("Even geduld a.u.b. verbinding met "+main.mostCurrent._modsupport._gapp._getinstelling(main.mostCurrent._modnet._instellingserviceurlc)+" wordt gecontroleerd");
Common.WaitFor("complete", processBA, this, _oserv._checkserviceavailabe());
this.state = 83;
return;
case 83:
this.state = 11;
_bready = (Boolean) result[0];
break;

case 11:
this.state = 14;
// One retry: if the first check failed, state 13 checks once more before the app is treated as
// offline.
if (Common.Not(_bready)) { 
this.state = 13;
}
break;

case 13:
this.state = 14;
_oserv._timeoutcheckavailable = 10000;
main.mostCurrent._usrbuttons._showstatus("Verbinding controleren..");
Common.WaitFor("complete", processBA, this, _oserv._checkserviceavailabe());
this.state = 84;
return;
case 84:
this.state = 14;
_bready = (Boolean) result[0];
break;

case 14:
this.state = 59;
// An offline start (state 16) marks the app offline, restores rights from the stored rights
// setting and jumps to state 59, skipping the version check, device registration and coil globals.
// An online start continues with the version check.
if (Common.Not(_bready)) { 
this.state = 16;
}else {
this.state = 18;
}
break;

case 16:
this.state = 59;
main.mostCurrent._modsupport._gapp._zetoffline();
main.mostCurrent._usrbuttons._showstatus("Geen verbinding");
// Rights are read from the stored JSON setting because no server is reachable.
main.mostCurrent._modsupport._gapp._addrechtenfromjson(main.mostCurrent._modsupport._gapp._getinstelling(main.mostCurrent._modsupport._instellingrechtenc));
_bready = true;
break;

case 18:
this.state = 19;
main.mostCurrent._usrbuttons._showstatus("Zoek nieuwe versie");
break;

case 19:
this.state = 36;
// There are two version paths. Store installs and development builds (state 21) are blocked with
// an update message when outdated; other installs (state 27) check install permissions and send
// the install intent themselves.
if (main.mostCurrent._modsupport._gapp._isappfromgoogleplay("") || main.mostCurrent._modsupport._gapp._ontwikkeling) { 
this.state = 21;
}else {
this.state = 27;
}
break;

case 21:
this.state = 22;
_oserv._installeernieuweversie = false;
Common.WaitFor("complete", processBA, this, _oserv._checkversionapk());
this.state = 85;
return;
case 85:
this.state = 22;
_bready = (Boolean) result[0];
break;

case 22:
this.state = 25;
if (_bready && _oserv._installeernieuweversie) { 
this.state = 24;
}
break;

case 24:
this.state = 25;
// Blocking exit: the message label replaces the buttons and the sub returns with no further Wait
// For, so no later state runs. The flag is cleared so that later Activity_Resume calls proceed.
_initializecontrolsgeenrechten("U gebruikt een verouderde versie van de App; update de App of verwijder deze en installeer opnieuw. Dat is mogelijk via klik op https://play.google.com/store/apps/details?id="+main.mostCurrent._modsupport._gapp._getpackagename());
_mbactivitycreateexecuting = false;
return;

case 25:
this.state = 36;
break;

case 27:
this.state = 28;
_oserv._installeernieuweversie = false;
Common.WaitFor("complete", processBA, this, _oserv._checkversionapk());
this.state = 86;
return;
case 86:
this.state = 28;
_bready = (Boolean) result[0];
break;

case 28:
this.state = 35;
// When a newer version is found outside the store path, the install requirements are checked
// first, and only a true result sends the install intent; start-up continues either way.
if (_bready && _oserv._installeernieuweversie) { 
this.state = 30;
}
break;

case 30:
this.state = 31;
Common.WaitFor("complete", processBA, this, _checkinstallationrequirements());
this.state = 87;
return;
case 87:
this.state = 31;
_result = (Boolean) result[0];
break;

case 31:
this.state = 34;
if (_result) { 
this.state = 33;
}
break;

case 33:
this.state = 34;
main.mostCurrent._modsupport._sendinstallintent(main.mostCurrent.activityBA);
break;

case 34:
this.state = 35;
break;

case 35:
this.state = 36;
break;

case 36:
this.state = 37;
// Always true here, so the device-id lookup in state 39 runs on every online start.
_bcheckandroidid = true;
break;

case 37:
this.state = 54;
if (_bcheckandroidid) { 
this.state = 39;
}
break;

case 39:
this.state = 40;
Common.WaitFor("complete", processBA, this, _oserv._getinstellingenbyandroidid());
this.state = 88;
return;
case 88:
this.state = 40;
_smelding = (String) result[0];
break;

case 40:
this.state = 49;
// An empty message means the device id is known; any text means the device must register.
if ((_smelding).equals("")) { 
this.state = 42;
}else {
this.state = 44;
}
break;

case 42:
this.state = 49;
_bsaveinstellingen = true;
break;

case 44:
this.state = 45;
break;

case 45:
this.state = 48;
if (main.mostCurrent._modsupport._gapp._ontwikkeling) { 
this.state = 47;
}
break;

case 47:
this.state = 48;
Common.LogImpl("1131164","Android id is "+main.mostCurrent._modsupport._gapp._androidid,0);
break;

case 48:
this.state = 49;
// Unknown device: this activity finishes and the registration screen opens with the server's
// message. The state machine still continues with state 49 afterwards.
main.mostCurrent._activity.Finish();
main.mostCurrent._frmregistreer._melding = _smelding;
Common.StartActivity(processBA,main.mostCurrent._frmregistreer.getObject());
break;

case 49:
this.state = 50;
// Reports the device id and app label to the server as a small XML action; an error in the
// returned value blocks the app with the server's error text.
Common.WaitFor("complete", processBA, this, _oserv._saveactie("systeem","execute","<systeem><androidid>"+main.mostCurrent._modsupport._gapp._androidid+"</androidid><app>"+main.mostCurrent._modsupport._gapp._getapplicationlabel()+"</app></systeem>"));
this.state = 89;
return;
case 89:
this.state = 50;
_oreturn = (creturnvalue) result[0];
break;

case 50:
this.state = 53;
if (_oreturn._error) { 
this.state = 52;
}
break;

case 52:
this.state = 53;
_initializecontrolsgeenrechten(_oreturn._errortekst);
_mbactivitycreateexecuting = false;
return;

case 53:
this.state = 54;
break;

case 54:
this.state = 55;
// Loads the coil module's globals from the server; a false result blocks the app with a connection
// message.
Common.WaitFor("complete", processBA, this, main.mostCurrent._modmain._gappcoil._initialiseerglobals());
this.state = 90;
return;
case 90:
this.state = 55;
_bready = (Boolean) result[0];
break;

case 55:
this.state = 58;
if (Common.Not(_bready)) { 
this.state = 57;
}
break;

case 57:
this.state = 58;
_initializecontrolsgeenrechten("Geen verbinding met server, probeer het later nog eens");
_mbactivitycreateexecuting = false;
return;

case 58:
this.state = 59;
break;

case 59:
this.state = 62;
// Reached from both the online and offline paths; only a known device (an empty message in state
// 40) saves the settings.
if (_bsaveinstellingen) { 
this.state = 61;
}
break;

case 61:
this.state = 62;
main.mostCurrent._modsupport._gapp._saveinstellingen();
break;

case 62:
this.state = 65;
// Loads the coil lookup lists. After an offline start _bready was forced to true in state 16, so
// this also runs there, and InitialiseObjects skips its server calls while offline.
if (_bready) { 
this.state = 64;
}
break;

case 64:
this.state = 65;
Common.WaitFor("complete", processBA, this, _initialiseobjects());
this.state = 91;
return;
case 91:
this.state = 65;
_bready = (Boolean) result[0];
break;

case 65:
this.state = 66;
main.mostCurrent._moduisupport._pasuiinstellingentoe(main.mostCurrent.activityBA,(PanelWrapper)(AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(main.mostCurrent._activity.getObject()))));
// Builds the top menu and the button list from the current rights and mode once the UI settings
// have been reapplied.
_initialisecontrols();
break;

case 66:
this.state = 79;
// Offline: a 1000 ms timer makes Timer1_Tick probe the server and lengthen its interval after each
// failure. Online: the user's rights decide whether a full sync runs before the 10000 ms timer is
// set.
if (main.mostCurrent._modsupport._gapp._offline()) { 
this.state = 68;
}else {
this.state = 70;
}
break;

case 68:
this.state = 79;
main.mostCurrent._usrbuttons._showerror("Geen verbinding");
_timer1.Initialize(processBA,"Timer1",(long) (1000));
break;

case 70:
this.state = 71;
main.mostCurrent._usrbuttons._showstatus("");
break;

case 71:
this.state = 78;
// Sync runs only for users with _rechtladen, _rechtlossen or _rechtinventarisatie; meanwhile the
// buttons are disabled and the rit label is hidden.
if (main.mostCurrent._modsupport._gapp._gebruikerheeftrecht(main.mostCurrent._modmain._rechtladen) || main.mostCurrent._modsupport._gapp._gebruikerheeftrecht(main.mostCurrent._modmain._rechtlossen) || main.mostCurrent._modsupport._gapp._gebruikerheeftrecht(main.mostCurrent._modmain._rechtinventarisatie)) { 
this.state = 73;
}
break;

case 73:
this.state = 74;
main.mostCurrent._usrbuttons._showstatus("Even geduld aub; bezig met sync.");
main.mostCurrent._usrbuttons._setenabled(false);
main.mostCurrent._lblhuidigerit.setVisible(false);
Common.WaitFor("complete", processBA, this, main.mostCurrent._modmain._gappcoil._synchroniseermetserver(main.mostCurrent._usrbuttons,true));
this.state = 92;
return;
case 92:
this.state = 74;
_bready = (Boolean) result[0];
break;

case 74:
this.state = 77;
// A failed server sync does not stop start-up: state 76 does nothing, and system messages are
// still synchronised.
if (Common.Not(_bready)) { 
this.state = 76;
}
break;

case 76:
this.state = 77;
break;

case 77:
this.state = 78;
Common.WaitFor("complete", processBA, this, main.mostCurrent._modsupport._gapp._synchroniseersysteemberichten(main.mostCurrent._usrbuttons));
this.state = 93;
return;
case 93:
this.state = 78;
_bready = (Boolean) result[0];
main.mostCurrent._usrbuttons._showstatus("");
main.mostCurrent._usrbuttons._setenabled(true);
break;

case 78:
this.state = 79;
// At the 10000 ms online interval, Timer1_Tick no longer probes the service, because probing needs
// an interval below 10000; it only runs the coil online check.
_timer1.Initialize(processBA,"Timer1",(long) (10000));
break;

case 79:
// Final step for every path that did not exit early: refreshes the rit label, starts the timer,
// records Main as last activity and clears the creating flag so Activity_Resume works again.
this.state = -1;
_refreshrit();
main.mostCurrent._usrbuttons._showstatus("");
_timer1.setEnabled(true);
main.mostCurrent._modsupport._gapp._lastactivity = "Main";
_mbactivitycreateexecuting = false;
break;
            }
        }
    }
}
/**
 * Button labels double as item ids (see _maakhoofdmenu), so the selected item's text goes straight
 * to _executeitem.
 */
public static String _usrbuttons_click() throws Exception{
_executeitem(mostCurrent._usrbuttons._selecteditem());
return "";
}
/**
 * The four mode ids store the matching mode setting and rebuild the button list; any other id,
 * such as instellingen or help, runs as a menu action. In every case the mode setting is saved and
 * the rit label refreshed.
 */
public static String _usrmenu_itemexecuted() throws Exception{
// The switch index is the position of the matching string among the four mode ids, so "coil"
// selects case 2; an id that matches none of them reaches default.
switch (BA.switchObjectToInt(mostCurrent._usrmenu._activeid(),"laden","lossen","coil","intern")) {
case 0: {
mostCurrent._modsupport._gapp._setinstellingbylabel(mostCurrent._modmain._instellingmode,mostCurrent._modmain._instellingmodeladen);
_maakhoofdmenu();
 break; }
case 1: {
mostCurrent._modsupport._gapp._setinstellingbylabel(mostCurrent._modmain._instellingmode,mostCurrent._modmain._instellingmodelossen);
_maakhoofdmenu();
 break; }
case 2: {
mostCurrent._modsupport._gapp._setinstellingbylabel(mostCurrent._modmain._instellingmode,mostCurrent._modmain._instellingmodecoil);
_maakhoofdmenu();
 break; }
case 3: {
mostCurrent._modsupport._gapp._setinstellingbylabel(mostCurrent._modmain._instellingmode,mostCurrent._modmain._instellingmodeintern);
_maakhoofdmenu();
 break; }
default: {
_executeitem(mostCurrent._usrmenu._activeid());
 break; }
}
;
mostCurrent._modsupport._gapp._saveinstelling(mostCurrent._modmain._instellingmode);
_refreshrit();
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{

 return "";
}
/**
 * Entry point for activity_resume: starts the Activity_Resume state machine.
 */
public static void  _activity_resume() throws Exception{
ResumableSub_Activity_Resume rsub = new ResumableSub_Activity_Resume(null);
rsub.resume(processBA, null);
}
/**
 * Resume logic as a resumable state machine with one error scope. It re-selects the menu option
 * for the stored mode after returning from settings or help, refreshes the rit label, and, when
 * offline, tries to reconnect and sync.
 */
public static class ResumableSub_Activity_Resume extends BA.ResumableSub {
public ResumableSub_Activity_Resume(main parent) {
this.parent = parent;
}
main parent;
String _sactiveid = "";
cservice _oserv = null;
boolean _bready = false;
boolean _bcomplete = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {

        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
break;

case 1:
// errors thrown from state 3 onwards are handled in state 38
this.state = 39;
this.catchState = 38;
this.state = 3;
break;

case 3:
this.state = 4;
this.catchState = 38;
break;

case 4:
this.state = 7;
// Skips all of this while Activity_Create is still running, since its later states build the menu
// and controls used here.
if (_mbactivitycreateexecuting) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
return;

case 7:
// When offline, only the button list is rebuilt. When returning from frmInstellingen or frmHelp,
// the option for the stored mode is activated again, since settings may have changed the mode.
// Other cases keep the current selection.
this.state = 24;
if (main.mostCurrent._modsupport._gapp._offline()) { 
this.state = 9;
}else if (main.mostCurrent._modsupport._gapp._lastactivity.equals("frmInstellingen") || main.mostCurrent._modsupport._gapp._lastactivity.equals("frmHelp")) { 
this.state = 11;
}
break;

case 9:
this.state = 24;
_maakhoofdmenu();
break;

case 11:
this.state = 12;
main.mostCurrent._modsupport._gapp._lastactivity = "";
_sactiveid = "";
break;

case 12:
this.state = 23;
// Maps the stored mode to a menu id; an unknown mode selects the first menu item through
// _getidbyvolgnr(0).
switch (BA.switchObjectToInt(main.mostCurrent._modsupport._gapp._getinstelling(main.mostCurrent._modmain._instellingmode),main.mostCurrent._modmain._instellingmodecoil,main.mostCurrent._modmain._instellingmodeladen,main.mostCurrent._modmain._instellingmodelossen,main.mostCurrent._modmain._instellingmodeintern)) {
case 0:
this.state = 14;
break;
case 1:
this.state = 16;
break;
case 2:
this.state = 18;
break;
case 3:
this.state = 20;
break;
default:
this.state = 22;
break;
}
break;

case 14:
this.state = 23;
_sactiveid = "coil";
break;

case 16:
this.state = 23;
_sactiveid = "laden";
break;

case 18:
this.state = 23;
_sactiveid = "lossen";
break;

case 20:
this.state = 23;
_sactiveid = "intern";
break;

case 22:
this.state = 23;
_sactiveid = main.mostCurrent._usrmenu._getidbyvolgnr(0);
break;

case 23:
this.state = 24;
main.mostCurrent._usrmenu._activeeroptie(_sactiveid,true);
break;

case 24:
this.state = 25;
main.mostCurrent._modsupport._gapp._lastactivity = "Main";
_refreshrit();
break;

case 25:
this.state = 36;
// While offline, a new availability check runs. Success marks the app online and runs the server
// sync and then the system-message sync; failure only shows the status.
if (main.mostCurrent._modsupport._gapp._offline()) { 
this.state = 27;
}else {
this.state = 35;
}
break;

case 27:
this.state = 28;
_oserv = new cservice();
_oserv._initialize(processBA);
Common.WaitFor("complete", processBA, this, _oserv._checkserviceavailabe());
this.state = 40;
return;
case 40:
this.state = 28;
_bready = (Boolean) result[0];
break;

case 28:
this.state = 33;
if (Common.Not(_bready)) { 
this.state = 30;
}else {
this.state = 32;
}
break;

case 30:
this.state = 33;
main.mostCurrent._usrbuttons._showstatus("Geen verbinding");
break;

case 32:
this.state = 33;
main.mostCurrent._usrbuttons._showstatus("");
main.mostCurrent._modsupport._gapp._zetonline();
// The server sync runs before the system messages; both results go to _bcomplete and do not change
// the flow.
Common.WaitFor("complete", processBA, this, main.mostCurrent._modmain._gappcoil._synchroniseermetserver(main.mostCurrent._usrbuttons,true));
this.state = 41;
return;
case 41:
this.state = 33;
_bcomplete = (Boolean) result[0];
Common.WaitFor("complete", processBA, this, main.mostCurrent._modsupport._gapp._synchroniseersysteemberichten(main.mostCurrent._usrbuttons));
this.state = 42;
return;
case 42:
this.state = 33;
_bcomplete = (Boolean) result[0];
break;

case 33:
this.state = 36;
break;

case 35:
this.state = 36;
main.mostCurrent._usrbuttons._showstatus("");
break;

case 36:
this.state = 39;
break;

// Error step: reports the last exception's message with "Activity_Resume" appended, then ends the
// sub.
case 38:
this.state = 39;
this.catchState = 0;
main.mostCurrent._moderrors._handleerror(main.mostCurrent.activityBA,Common.LastException(main.mostCurrent.activityBA).getMessage()+"Activity_Resume",main.mostCurrent._moderrors._displayerrorc);
break;

case 39:
this.state = -1;
this.catchState = 0;
break;
            }
        } catch (Exception e) {
            if (this.catchState == 0)
                throw e;
            this.state = this.catchState;
            processBA.setLastException(e);
        }
    }
}
}
/**
 * Starts the requirement check and returns its wrapper, so the caller can Wait For its Boolean
 * completion value.
 */
public static Common.ResumableSubWrapper  _checkinstallationrequirements() throws Exception{
ResumableSub_CheckInstallationRequirements rsub = new ResumableSub_CheckInstallationRequirements(null);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Checks, in order, that external storage is writable, that package installs are allowed (API
 * 26+), and that non-market installs are enabled. The first failing check shows a message and
 * returns false, except the API 26 case, which opens the system setting and returns the re-checked
 * permission after the activity resumes.
 */
public static class ResumableSub_CheckInstallationRequirements extends BA.ResumableSub {
public ResumableSub_CheckInstallationRequirements(main parent) {
this.parent = parent;
}
main parent;
IntentWrapper _in = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
break;

case 1:
this.state = 10;
// Storage is checked first; if it fails, the message is shown and false returned without checking
// the rest.
if (!File.getExternalWritable()) { 
this.state = 3;
}else if (Phone.getSdkVersion()>=26 && !main.mostCurrent._modsupport._canrequestpackageinstalls(main.mostCurrent.activityBA)) {
this.state = 5;
}else if (!main.mostCurrent._modsupport._checknonmarketappsenabled(main.mostCurrent.activityBA,_phone)) {
this.state = 7;
}else {
this.state = 9;
}
break;

case 3:
this.state = 10;
Common.MsgboxAsync(BA.ObjectToCharSequence("Storage card not available. Make sure that your device is not connected in USB storage mode."),BA.ObjectToCharSequence(""),processBA);
Common.ReturnFromResumableSub(this,false);
return;

case 5:
this.state = 10;
Common.MsgboxAsync(BA.ObjectToCharSequence("Geef toestemming om apps te installeren."),BA.ObjectToCharSequence(""),processBA);
_in = new IntentWrapper();
// Opens the unknown-app-sources setting for this package only.
_in.Initialize("android.settings.MANAGE_UNKNOWN_APP_SOURCES","package:"+B4AApplication.getPackageName());
Common.StartActivity(processBA,_in.getObject());
// Waits until this activity resumes after the user leaves the settings screen; state 11 then
// re-checks the install permission and returns that result.
Common.WaitFor("activity_resume", processBA, this, null);
this.state = 11;
return;

case 7:
this.state = 10;
Common.MsgboxAsync(BA.ObjectToCharSequence("Please enable installation of non-market applications.\nUnder Settings - Security - Unknown sources\nOr Settings - Applications - Unknown sources"),BA.ObjectToCharSequence(""),processBA);
Common.ReturnFromResumableSub(this,false);
return;

case 9:
this.state = 10;
Common.ReturnFromResumableSub(this,true);
return;

case 10:
this.state = -1;
break;

case 11:
this.state = 10;
Common.ReturnFromResumableSub(this,main.mostCurrent._modsupport._canrequestpackageinstalls(main.mostCurrent.activityBA));
return;
}
}
}
}
/**
 * Runs a menu action chosen by its exact label, so these strings must match those added in
 * _maakhoofdmenu and the umenu ids. Screens that read a mode get it before StartActivity, and
 * several set _lastactivity, which Activity_Resume checks for frmInstellingen and frmHelp. An
 * unknown label does nothing, and so does "Toevoegen stapel".
 */
public static String  _executeitem(String _item) throws Exception{
// Example: "Pakket raadplegen" is at position 7, so frmbarcode opens in
// _schermmodebarcoderaadplegenc; positions 5, 6 and 8 open it in _schermmodebarcodeladenlossenc.
switch (BA.switchObjectToInt(_item,"Zoek transport","Inkoopnummer aanvragen","Bok melden","Grote container melden","Mini container melden","Pakket verplaatst melden","Pakket gelost melden","Pakket raadplegen","Pakket geladen melden","Toevoegen stapel","Klaarzetten pakket","Afmelden productie","Toon interne transporten","Selecteer rit","Coil op machine","Nieuwe coil invoeren (windverband)","Ontvangst coil (panelen)","Inventarisatie (panelen)","Raadplegen coil (windverband)","Raadplegen coil (panelen)","Laatste scans","Terug","Verplaatsen coil (panelen)","help","instellingen")) {
case 0: {
mostCurrent._frmzoekstapels._mode = mostCurrent._modmain._schermmodezoekinternetransportenopordernrc;
Common.StartActivity(processBA,mostCurrent._frmzoekstapels.getObject());
 break; }
case 1: {
Common.StartActivity(processBA,mostCurrent._frminkoopnummer.getObject());
 break; }
case 2: {
mostCurrent._modsupport._gapp._lastactivity = "frmMachineVerplaatsing";
mostCurrent._frmmachineverplaatsing._mode = mostCurrent._modmain._schermmodemachineverplaatsenbokc;
Common.StartActivity(processBA,mostCurrent._frmmachineverplaatsing.getObject());
 break; }
case 3: {
mostCurrent._modsupport._gapp._lastactivity = "frmMachineVerplaatsing";
mostCurrent._frmmachineverplaatsing._mode = mostCurrent._modmain._schermmodemachineverplaatsencontainersgrootc;
Common.StartActivity(processBA,mostCurrent._frmmachineverplaatsing.getObject());
 break; }
case 4: {
mostCurrent._modsupport._gapp._lastactivity = "frmMachineVerplaatsing";
mostCurrent._frmmachineverplaatsing._mode = mostCurrent._modmain._schermmodemachineverplaatsencontainersminic;
Common.StartActivity(processBA,mostCurrent._frmmachineverplaatsing.getObject());
 break; }
case 5: {
mostCurrent._modsupport._gapp._lastactivity = "frmBarcode";
mostCurrent._frmbarcode._mode = mostCurrent._modmain._schermmodebarcodeladenlossenc;
Common.StartActivity(processBA,mostCurrent._frmbarcode.getObject());
 break; }
case 6: {
mostCurrent._modsupport._gapp._lastactivity = "frmBarcode";
mostCurrent._frmbarcode._mode = mostCurrent._modmain._schermmodebarcodeladenlossenc;
Common.StartActivity(processBA,mostCurrent._frmbarcode.getObject());
 break; }
case 7: {
mostCurrent._modsupport._gapp._lastactivity = "frmBarcode";
mostCurrent._frmbarcode._mode = mostCurrent._modmain._schermmodebarcoderaadplegenc;
Common.StartActivity(processBA,mostCurrent._frmbarcode.getObject());
 break; }
case 8: {
mostCurrent._modsupport._gapp._lastactivity = "frmBarcode";
mostCurrent._frmbarcode._mode = mostCurrent._modmain._schermmodebarcodeladenlossenc;
Common.StartActivity(processBA,mostCurrent._frmbarcode.getObject());
 break; }
case 9: {
 break; }
case 10: {
mostCurrent._frmzoekorders._mode = mostCurrent._modmain._schermmodezoekordersvoorklaarzettenc;
Common.StartActivity(processBA,mostCurrent._frmzoekorders.getObject());
 break; }
case 11: {
mostCurrent._frmzoekorders._mode = mostCurrent._modmain._schermmodezoekordersvoorafmeldenc;
Common.StartActivity(processBA,mostCurrent._frmzoekorders.getObject());
 break; }
case 12: {
mostCurrent._frmzoekstapels._mode = mostCurrent._modmain._schermmodezoekinternetransportenoplocatiec;
Common.StartActivity(processBA,mostCurrent._frmzoekstapels.getObject());
 break; }
case 13: {
Common.StartActivity(processBA,mostCurrent._frmzoekritten.getObject());
 break; }
case 14: {
mostCurrent._modsupport._gapp._lastactivity = "frmCoilOpLijn";
Common.StartActivity(processBA,mostCurrent._frmcoiloplijn.getObject());
 break; }
case 15: {
mostCurrent._modsupport._gapp._lastactivity = "frmCoilNieuw";
Common.StartActivity(processBA,mostCurrent._frmcoilnieuw.getObject());
 break; }
case 16: {
mostCurrent._frmcoilontvangst._mode = mostCurrent._modmain._schermmodeontvangstcoilc;
mostCurrent._modsupport._gapp._lastactivity = "frmCoilOntvangst";
Common.StartActivity(processBA,mostCurrent._frmcoilontvangst.getObject());
 break; }
case 17: {
// Clears any earlier selection so the inventory screen starts without a preselected coil; position
// 19 does the same.
mostCurrent._frmcoilinventarisatie._selectedcoil = (ccoil)(Common.Null);
mostCurrent._frmcoilinventarisatie._mode = mostCurrent._modmain._schermmodeinventarisatiecoilc;
mostCurrent._modsupport._gapp._lastactivity = "frmCoilInventarisatie";
Common.StartActivity(processBA,mostCurrent._frmcoilinventarisatie.getObject());
 break; }
case 18: {
mostCurrent._frmcoilraadplegensigma._mode = mostCurrent._modmain._schermmodeinventarisatieraadplegenc;
mostCurrent._modsupport._gapp._lastactivity = "frmCoilRaadplegenSigma";
Common.StartActivity(processBA,mostCurrent._frmcoilraadplegensigma.getObject());
 break; }
case 19: {
mostCurrent._frmcoilinventarisatie._selectedcoil = (ccoil)(Common.Null);
mostCurrent._frmcoilinventarisatie._mode = mostCurrent._modmain._schermmodeinventarisatieraadplegenc;
mostCurrent._modsupport._gapp._lastactivity = "frmCoilInventarisatie";
Common.StartActivity(processBA,mostCurrent._frmcoilinventarisatie.getObject());
 break; }
case 20: {
Common.StartActivity(processBA,mostCurrent._frmlogscans.getObject());
 break; }
case 21: {
// "Terug" only rebuilds the button list for the current mode.
_maakhoofdmenu();
 break; }
case 22: {
mostCurrent._modsupport._gapp._lastactivity = "frmCoilVerplaatsing";
Common.StartActivity(processBA,mostCurrent._frmcoilverplaatsing.getObject());
 break; }
case 23: {
mostCurrent._modsupport._gapp._lastactivity = "frmHelp";
mostCurrent._frmhelp._afdeling = "Jalvovan";
Common.StartActivity(processBA,mostCurrent._frmhelp.getObject());
 break; }
// Settings: starts the scanbarcode service if it is paused, then collects the editable settings
// into a Map keyed by each property's _naam. Each gets a caption and, where there is a fixed
// choice, a domain of value|label pairs separated by semicolons; for example "J|Ja;N|Nee" offers
// two choices. frminstellingen receives the map before it starts.
case 24: {
mostCurrent._modsupport._gapp._lastactivity = "frmInstellingen";
if (Common.IsPaused(processBA,mostCurrent._scanbarcode.getObject())) { 
Common.StartService(processBA,mostCurrent._scanbarcode.getObject());};
Map _instellingen = new Map();
_instellingen.Initialize();
cproperty _instelling = new cproperty();
_instelling = (cproperty)(mostCurrent._modsupport._gapp._instellingen.Get(mostCurrent._modmain._instellingmode));
_instelling._omschrijving = "Scanmode";
// The scan-mode domain is built from the four mode constants, so the stored values match those
// compared in _maakhoofdmenu and Activity_Resume.
_instelling._domein = mostCurrent._modmain._instellingmodecoil+"|Coil;"+mostCurrent._modmain._instellingmodeladen+"|Laden;"+mostCurrent._modmain._instellingmodelossen+"|Lossen;"+mostCurrent._modmain._instellingmodeintern+"|Intern";
_instellingen.Put(_instelling._naam,_instelling);
_instelling = new cproperty();
_instelling = (cproperty)(mostCurrent._modsupport._gapp._instellingen.Get("CURRENTMACHINE"));
_instelling._omschrijving = "Lijn";
_instelling._domein = mostCurrent._modmain._domeinmachinesc;
_instellingen.Put(_instelling._naam,_instelling);
_instelling = new cproperty();
_instelling = (cproperty)(mostCurrent._modsupport._gapp._instellingen.Get(mostCurrent._modmain._instellingscancamerac));
_instelling._omschrijving = "Barcode met camera";
_instelling._domein = "J|Ja;N|Nee";
_instellingen.Put(_instelling._naam,_instelling);
_instelling = new cproperty();
_instelling = (cproperty)(mostCurrent._modsupport._gapp._instellingen.Get(mostCurrent._modmain._instellingchauffeurnaamc));
_instelling._omschrijving = "Chauffeur";
_instellingen.Put(_instelling._naam,_instelling);
_instelling = new cproperty();
_instelling = (cproperty)(mostCurrent._modsupport._gapp._instellingen.Get(mostCurrent._modsupport._instellingrechtenc));
_instelling._omschrijving = "Rechten";
// The rights setting is listed but marked read-only.
_instelling._readonly = true;
_instellingen.Put(_instelling._naam,_instelling);
_instelling = new cproperty();
_instelling = (cproperty)(mostCurrent._modsupport._gapp._instellingen.Get(mostCurrent._modmain._instellingcurrentlocatiec));
_instelling._omschrijving = "Locatie";
_instelling._domein = "MOL|Moleculenstraat;GEN|Generatorstraat;MAG|Magazijn;MABO|Mabo";
_instellingen.Put(_instelling._naam,_instelling);
_instelling = new cproperty();
_instelling = (cproperty)(mostCurrent._modsupport._gapp._instellingen.Get(mostCurrent._modmain._instellingnavigerenviac));
_instelling._omschrijving = "Navigatie via";
_instelling._domein = "kies|Kiezen;google|Google maps;herewego|Here WeGo;niets|Geen;beide|Beide tonen";
_instellingen.Put(_instelling._naam,_instelling);
_instelling = new cproperty();
_instelling = (cproperty)(mostCurrent._modsupport._gapp._instellingen.Get(mostCurrent._modmain._instellingaantalsecnascanc));
_instelling._omschrijving = "Sec. wachten na scan";
// The wait-after-scan setting gets an integer data type instead of a domain.
_instelling._dbtype = mostCurrent._modsupport._datatypeinteger;
_instellingen.Put(_instelling._naam,_instelling);
_instelling = new cproperty();
_instelling = (cproperty)(mostCurrent._modsupport._gapp._instellingen.Get(mostCurrent._modmain._instellingmeerderefotosselecterenc));
_instelling._omschrijving = "Meerdere foto's";
_instelling._domein = "J|Ja;N|Nee;S|Ja, special";
_instellingen.Put(_instelling._naam,_instelling);
_instelling = new cproperty();
_instelling = (cproperty)(mostCurrent._modsupport._gapp._instellingen.Get(mostCurrent._modsupport._instellingthemec));
_instelling._omschrijving = "Thema";
_instelling._domein = "D|Donker;L|Licht";
_instellingen.Put(_instelling._naam,_instelling);
mostCurrent._frminstellingen._instellingen = _instellingen;
Common.StartActivity(processBA,mostCurrent._frminstellingen.getObject());
 break; }
}
;
return "";
}
/**
 * Starts a permission request and returns its wrapper; the completion value is "Camera", "Opslag"
 * or an empty string.
 */
public static Common.ResumableSubWrapper  _getrechten(String _xpermissie,String _xuitleg) throws Exception{
ResumableSub_GetRechten rsub = new ResumableSub_GetRechten(null,_xpermissie,_xuitleg);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Makes sure one runtime permission is granted. If it is missing and the explanation is not empty,
 * the explanation is shown first when the system asks for a rationale or when the flag stored
 * under the permission name is "N"; the flag then becomes "J" and the permission is requested. An
 * already granted permission stores "N". The result names the permission group only when the
 * permission is granted.
 */
public static class ResumableSub_GetRechten extends BA.ResumableSub {
public ResumableSub_GetRechten(main parent,String _xpermissie,String _xuitleg) {
this.parent = parent;
this._xpermissie = _xpermissie;
this._xuitleg = _xuitleg;
}
main parent;
String _xpermissie;
String _xuitleg;
String _srechten = "";
int _result = 0;
String _permission = "";
boolean _succes = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
{
Common.ReturnFromResumableSub(this,null);
return;}
case 0:
this.state = 1;
// Starts as an empty string, which remains the result whenever the permission ends up not granted.
_srechten = "";
break;

case 1:
this.state = 37;
// Check true means the permission is already granted, which leads to state 25; false leads to the
// request path in state 3.
if (!_rp.Check(_xpermissie)) { 
this.state = 3;
}else {
this.state = 25;
}
break;

case 3:
this.state = 4;
break;

case 4:
this.state = 23;
// With an empty explanation, a missing permission is not requested at all: states 23 and 37 return
// an empty string.
if ((_xuitleg).equals("") == false) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
break;

case 7:
this.state = 10;
// Worked case: the camera was granted on an earlier start, which stored "N"; if it has been
// revoked since, this start shows the explanation even when no rationale is requested.
if (main.mostCurrent._modsupport._shouldshowrequestpermissionrationale(main.mostCurrent.activityBA,_xpermissie) || (main.mostCurrent._modsupport._gapp._getinstelling(_xpermissie)).equals("N")) { 
this.state = 9;
}
break;

case 9:
this.state = 10;
Common.MsgboxAsync(BA.ObjectToCharSequence(_xuitleg),BA.ObjectToCharSequence(""),processBA);
// The permission is requested only after the user has closed the explanation box.
Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 38;
return;
case 38:
this.state = 10;
_result = (Integer) result[0];
main.mostCurrent._modsupport._gapp._setinstellingbylabel(_xpermissie,"J");
main.mostCurrent._modsupport._gapp._saveinstelling(_xpermissie);
break;

case 10:
this.state = 11;
// Requests the permission and resumes on the first activity_permissionresult, whose values are the
// permission name and the granted flag.
_rp.CheckAndRequest(processBA,_xpermissie);
Common.WaitFor("activity_permissionresult", processBA, this, null);
this.state = 39;
return;
case 39:
this.state = 11;
_permission = (String) result[0];
_succes = (Boolean) result[1];
break;

case 11:
this.state = 22;
if (_succes) { 
this.state = 13;
}
break;

case 13:
this.state = 14;
break;

case 14:
this.state = 21;
// Both storage permissions map to the same "Opslag" label, so callers do not need to know which
// API level applied.
if (_xpermissie.equals("android.permission.READ_EXTERNAL_STORAGE")) {
this.state = 16;
}else if (_xpermissie.equals("android.permission.CAMERA")) {
this.state = 18;
}else if (_xpermissie.equals("android.permission.READ_MEDIA_IMAGES")) {
this.state = 20;
}
break;

case 16:
this.state = 21;
_srechten = "Opslag";
break;

case 18:
this.state = 21;
_srechten = "Camera";
break;

case 20:
this.state = 21;
_srechten = "Opslag";
break;

case 21:
this.state = 22;
break;

case 22:
this.state = 23;
break;

case 23:
this.state = 37;
break;

case 25:
this.state = 26;
break;

case 26:
this.state = 29;
if ((_xuitleg).equals("") == false) { 
this.state = 28;
}
break;

case 28:
this.state = 29;
main.mostCurrent._modsupport._gapp._setinstellingbylabel(_xpermissie,"N");
main.mostCurrent._modsupport._gapp._saveinstelling(_xpermissie);
break;

case 29:
this.state = 36;
if (_xpermissie.equals("android.permission.READ_EXTERNAL_STORAGE")) {
this.state = 31;
}else if (_xpermissie.equals("android.permission.CAMERA")) {
this.state = 33;
}else if (_xpermissie.equals("android.permission.READ_MEDIA_IMAGES")) {
this.state = 35;
}
break;

case 31:
this.state = 36;
_srechten = "Opslag";
break;

case 33:
this.state = 36;
_srechten = "Camera";
break;

case 35:
this.state = 36;
_srechten = "Opslag";
break;

case 36:
this.state = 37;
break;

case 37:
this.state = -1;
Common.ReturnFromResumableSub(this,_srechten);
return;
            }
        }
    }
}
/**
 * Per-instance globals, run through the "globals" event before each activity_create: new view
 * wrappers, the no-rights flag cleared, and the creating flag set so an early Activity_Resume
 * exits.
 */
public static String  _globals() throws Exception{
mostCurrent._usrbuttons = new ubuttons();
mostCurrent._usrtitle = new utitlebar();
mostCurrent._usrmenu = new umenu();
mostCurrent._lblhuidigerit = new LabelWrapper();
_mbgeenrechten = false;
_mbactivitycreateexecuting = true;
return "";
}
/**
 * Sizes the top menu, adds one option per mode the user may use plus the fixed settings and help
 * items, activates the option for the stored mode and builds the button list.
 */
public static String  _initialisecontrols() throws Exception{
 int _aantmen = 0;
double _bew1 = 0;
double _bew2 = 0;
if (mostCurrent._modsupport._gapp._darktheme) { 
mostCurrent._usrbuttons._zetachtergrondkleur(Colors.Black);};
// _aantmen starts at 1 and gains one for each mode option the user can see (the same conditions as
// the _additem calls below). The divisor _aantmen+1 therefore equals the number of items added,
// including the settings and help items.
_aantmen = 1;
if (mostCurrent._modsupport._gapp._gebruikerheeftrecht(mostCurrent._modmain._rechtladen) || mostCurrent._modcoil._gebruikerheeftrechtopafmelden(mostCurrent.activityBA)) {
_aantmen++;}
if (mostCurrent._modsupport._gapp._gebruikerheeftrecht(mostCurrent._modmain._rechtlossen)) {
_aantmen++;}
if (mostCurrent._modsupport._gapp._gebruikerheeftrecht(mostCurrent._modmain._rechtintern) || mostCurrent._modsupport._gapp._gebruikerheeftrecht(mostCurrent._modmain._rechtstempelc)) {
_aantmen++;}
if (mostCurrent._modcoil._gebruikerheeftrechtopcoilmodule(mostCurrent.activityBA)) {
_aantmen++;}
mostCurrent._modsupport._gapp._gebruikerheeftrecht(mostCurrent._modmain._rechtinstellingen);
_bew1 = Common.PerXToCurrent((float) (1),mostCurrent.activityBA);
_bew2 = Common.DipToCurrent((int) (1));
// Width per item is 100/(_aantmen+1) percent of the screen width minus 1 dip. Example: two mode
// options give _aantmen 3 and a width of 25%x − 1dip; with no mode options, 50%x − 1dip exceeds
// the 30%x cap and is clamped.
mostCurrent._usrmenu._setwidthmenuitem((int) (100/(double)(_aantmen+1)*_bew1-_bew2));
if (mostCurrent._usrmenu._getwidthmenuitem()>Common.PerXToCurrent((float) (30),mostCurrent.activityBA)) { 
mostCurrent._usrmenu._setwidthmenuitem(Common.PerXToCurrent((float) (30),mostCurrent.activityBA));};
mostCurrent._usrmenu._setlastleft(Common.DipToCurrent((int) (5)));
mostCurrent._usrmenu._setafstandhorizontaal(Common.DipToCurrent((int) (5)));
if (mostCurrent._modsupport._gapp._gebruikerheeftrecht(mostCurrent._modmain._rechtladen)) { 
mostCurrent._usrmenu._additem("laden","ladenzwart.png","ladenwit.png");
}else 
{ 
if ((mostCurrent._modcoil._gebruikerheeftrechtopafmelden(mostCurrent.activityBA))) { 
mostCurrent._usrmenu._additem("laden","ladenzwart.png","ladenwit.png");
};};
if (mostCurrent._modsupport._gapp._gebruikerheeftrecht(mostCurrent._modmain._rechtlossen)) { 
mostCurrent._usrmenu._additem("lossen","lossenzwart.png","lossenwit.png");};
if (mostCurrent._modsupport._gapp._gebruikerheeftrecht(mostCurrent._modmain._rechtintern)) { 
mostCurrent._usrmenu._additem("intern","internzwart.png","internwit.png");
}else 
{ 
if (mostCurrent._modsupport._gapp._gebruikerheeftrecht(mostCurrent._modmain._rechtstempelc)) { 
mostCurrent._usrmenu._additem("intern","internzwart.png","internwit.png");
}};
if (mostCurrent._modcoil._gebruikerheeftrechtopcoilmodule(mostCurrent.activityBA)) { 
mostCurrent._usrmenu._additem("coil","coilzwart.png","coilwit.png");};
mostCurrent._modsupport._gapp._gebruikerheeftrecht(mostCurrent._modmain._rechtinstellingen);
mostCurrent._usrmenu._additem("instellingen","outline_settings_black_18dp.png","outline_settings_black_18dp.png");
mostCurrent._usrmenu._additem("help","outline_settings_black_18dp.png","outline_settings_black_18dp.png");
if (mostCurrent._usrmenu._aantalitems()==0) { 
mostCurrent._usrmenu._asview().setVisible(false);}
else {
// Activates the option for the stored mode, passing false where Activity_Resume passes true; an
// unknown mode passes an empty id.
switch (BA.switchObjectToInt(mostCurrent._modsupport._gapp._getinstelling(mostCurrent._modmain._instellingmode),mostCurrent._modmain._instellingmodecoil,mostCurrent._modmain._instellingmodeladen,mostCurrent._modmain._instellingmodelossen,mostCurrent._modmain._instellingmodeintern)) {
case 0: {
mostCurrent._usrmenu._activeeroptie("coil",false);
 break; }
case 1: {
mostCurrent._usrmenu._activeeroptie("laden",false);
 break; }
case 2: {
mostCurrent._usrmenu._activeeroptie("lossen",false);
 break; }
case 3: {
mostCurrent._usrmenu._activeeroptie("intern",false);
 break; }
default: {
mostCurrent._usrmenu._activeeroptie("",false);
 break; }
}
;};
_maakhoofdmenu();
return "";
}
/**
 * Blocking screen: hides the buttons and shows the reason in a label 80%x wide and 50%y high at
 * (10%x, 10%y). _maaklink is applied to the label, and the UI settings are reapplied so they also
 * cover it.
 */
public static String  _initializecontrolsgeenrechten(String _reden) throws Exception{
LabelWrapper _label1 = null;
_label1 = new LabelWrapper();
_label1.Initialize(mostCurrent.activityBA,"");
_label1.setText(BA.ObjectToCharSequence("De App is niet te gebruiken vanwege: \n"+_reden));
_label1.setColor(Colors.Black);
mostCurrent._usrbuttons._asview().setVisible(false);
mostCurrent._activity.AddView((android.view.View)(_label1.getObject()),Common.PerXToCurrent((float) (10),mostCurrent.activityBA),Common.PerYToCurrent((float) (10),mostCurrent.activityBA),Common.PerXToCurrent((float) (80),mostCurrent.activityBA),Common.PerYToCurrent((float) (50),mostCurrent.activityBA));
mostCurrent._moduisupport._maaklink(mostCurrent.activityBA,_label1);
mostCurrent._moduisupport._pasuiinstellingentoe(mostCurrent.activityBA,(PanelWrapper)(AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(mostCurrent._activity.getObject()))));
return "";
}
/**
 * Starts loading the coil lookup lists and returns the wrapper; every completion path in the state
 * machine returns true.
 */
public static Common.ResumableSubWrapper  _initialiseobjects() throws Exception{
ResumableSub_InitialiseObjects rsub = new ResumableSub_InitialiseObjects(null);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Loads coil colours into starter._kleuren and rooms into starter._ruimtes. Users without the coil
 * module return true at once, and both server calls are skipped while offline. A failed colour
 * fetch marks the app offline, but the rooms query still runs.
 */
public static class ResumableSub_InitialiseObjects extends BA.ResumableSub {
public ResumableSub_InitialiseObjects(main parent) {
this.parent = parent;
}
main parent;
cobjecten _oobjecten = null;
String[] _oprops = null;
boolean _bready = false;
BA.IterableList group;
int index;
int groupLen;
cobject _oobject = null;
String _skleur = "";
cservice _oservice = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
{
Common.ReturnFromResumableSub(this,null);
return;}
case 0:
this.state = 1;
_oobjecten = new cobjecten();
_oprops = new String[(int) (0)];
Arrays.fill(_oprops,"");
break;

case 1:
this.state = 6;
if (main.mostCurrent._modcoil._gebruikerheeftrechtopcoilmodule(main.mostCurrent.activityBA)) { 
this.state = 3;
}else {
this.state = 5;
}
break;

case 3:
this.state = 6;
break;

case 5:
this.state = 6;
Common.ReturnFromResumableSub(this,true);
return;

case 6:
this.state = 16;
if (Common.Not(main.mostCurrent._modsupport._gapp._offline())) {
this.state = 8;
}
break;

case 8:
this.state = 9;
main.mostCurrent._usrbuttons._showstatus("Haal kleuren op.");
_oprops = new String[]{"Kleur","K_omschr"};
// The colour request asks for the Kleur and K_omschr properties of each coilkleur object.
_oobjecten._initialize(processBA,"coilkleuren","coilkleur");
_oobjecten._initialiseprops(_oprops);
Common.WaitFor("complete", processBA, this, _oobjecten._executeget("retrieveactueel"));
this.state = 17;
return;
case 17:
this.state = 9;
_bready = (Boolean) result[0];
break;

case 9:
this.state = 12;
if (Common.Not(_bready)) { 
this.state = 11;
}
break;

case 11:
this.state = 12;
main.mostCurrent._modsupport._gapp._zetoffline();
break;

case 12:
this.state = 15;
if (_bready) {
main.mostCurrent._starter._kleuren.Clear();}
// Walks the fetched objects by index; states 18, 14 and 19 form the loop's test, body and
// increment.
group = _oobjecten._objecten;
index = 0;
groupLen = group.getSize();
this.state = 18;
break;

case 18:
this.state = 15;
if (index < groupLen) {
this.state = 14;
_oobject = (cobject)(group.Get(index));}
break;

case 14:
this.state = 19;
_skleur = "";
// Each entry joins the colour code and its description with one space; for example, Kleur "A1" and
// K_omschr "Rood" give "A1 Rood".
_skleur = _oobject._getprop("Kleur")._waarde+" "+_oobject._getprop("K_omschr")._waarde;
// The entry is appended; starter._kleuren is cleared before the loop when the fetch succeeded.
main.mostCurrent._starter._kleuren.Add(_skleur);
break;

case 19:
this.state = 18;
index++;
break;

case 15:
this.state = 16;
_oservice = new cservice();
_oservice._initialize(processBA);
// Fills starter._ruimtes with the distinct ruimte values; the returned Boolean is stored but does
// not change the result.
Common.WaitFor("complete", processBA, this, _oservice._filllistwithquery(main.mostCurrent._starter._ruimtes,"select distinct ruimte from coilmagazijnlocaties","coilnieuw"));
this.state = 20;
return;
case 20:
this.state = 16;
_bready = (Boolean) result[0];
break;

case 16:
this.state = -1;
main.mostCurrent._usrbuttons._showstatus("");
Common.ReturnFromResumableSub(this,true);
return;
            }
        }
    }
}
/**
 * Builds the button list for the current mode from the user's rights, or shows a no-rights label
 * when nothing is allowed. Each item text is both the button label and its id, so it must match a
 * case in _executeitem.
 */
public static String  _maakhoofdmenu() throws Exception{
LabelWrapper _label1 = null;
List list = null;
String _item = "";
list = new List();
list.Initialize();
// "Selecteer rit" is added in the laden and lossen modes for users with either loading or
// unloading rights.
switch (BA.switchObjectToInt(mostCurrent._modsupport._gapp._getinstelling(mostCurrent._modmain._instellingmode),mostCurrent._modmain._instellingmodeladen,mostCurrent._modmain._instellingmodelossen)) {
case 0: 
case 1: {
if (mostCurrent._modsupport._gapp._gebruikerheeftrecht(mostCurrent._modmain._rechtladen) || mostCurrent._modsupport._gapp._gebruikerheeftrecht(mostCurrent._modmain._rechtlossen)) {
list.Add((Object)("Selecteer rit"));};
 break; }
}
;
if ((mostCurrent._modsupport._gapp._getinstelling(mostCurrent._modmain._instellingmode)).equals(mostCurrent._modmain._instellingmodeladen)) {
if (mostCurrent._modsupport._gapp._gebruikerheeftrecht(mostCurrent._modmain._rechtklaarzettensubafdelingc)) {
list.Add((Object)("Klaarzetten pakket"));};
if (mostCurrent._modcoil._gebruikerheeftrechtopafmelden(mostCurrent.activityBA)) {
list.Add((Object)("Afmelden productie"));};
if (mostCurrent._modsupport._gapp._gebruikerheeftrecht(mostCurrent._modmain._rechtladen)) {
list.Add((Object)("Pakket geladen melden"));};
if (mostCurrent._modsupport._gapp._gebruikerheeftrecht(mostCurrent._modmain._rechtraadplegentransportenc)) {
list.Add((Object)("Pakket raadplegen"));};
 };
if ((mostCurrent._modsupport._gapp._getinstelling(mostCurrent._modmain._instellingmode)).equals(mostCurrent._modmain._instellingmodelossen)) {
if (mostCurrent._modsupport._gapp._gebruikerheeftrecht(mostCurrent._modmain._rechtlossen)) {
list.Add((Object)("Pakket gelost melden"));};
 };
if ((mostCurrent._modsupport._gapp._getinstelling(mostCurrent._modmain._instellingmode)).equals(mostCurrent._modmain._instellingmodecoil)) {
if (mostCurrent._modsupport._gapp._gebruikerheeftrecht(mostCurrent._modmain._rechtcoilopmachine) || mostCurrent._modsupport._gapp._gebruikerheeftrecht(mostCurrent._modmain._rechtwindverbandproductiec)) {
list.Add((Object)("Coil op machine"));};
// Moving and receiving coils are offered only while online; the other coil items also appear
// offline.
if (mostCurrent._modsupport._gapp._gebruikerheeftrecht(mostCurrent._modmain._rechtverplaatsencoil) && Common.Not(mostCurrent._modsupport._gapp._offline())) {
list.Add((Object)("Verplaatsen coil (panelen)"));};
if (mostCurrent._modsupport._gapp._gebruikerheeftrecht(mostCurrent._modmain._rechtinventarisatie)) {
list.Add((Object)("Inventarisatie (panelen)"));};
if (mostCurrent._modsupport._gapp._gebruikerheeftrecht(mostCurrent._modmain._rechtontvangstcoils) && Common.Not(mostCurrent._modsupport._gapp._offline())) {
list.Add((Object)("Ontvangst coil (panelen)"));};
if (mostCurrent._modsupport._gapp._gebruikerheeftrecht(mostCurrent._modmain._rechtcoilraadplegen)) {
list.Add((Object)("Raadplegen coil (panelen)"));};
if (mostCurrent._modsupport._gapp._gebruikerheeftrecht(mostCurrent._modmain._rechtwindverbandproductiec)) {
list.Add((Object)("Nieuwe coil invoeren (windverband)"));
list.Add((Object)("Raadplegen coil (windverband)"));};
 };
if ((mostCurrent._modsupport._gapp._getinstelling(mostCurrent._modmain._instellingmode)).equals(mostCurrent._modmain._instellingmodeintern)) {
if (mostCurrent._modsupport._gapp._gebruikerheeftrecht(mostCurrent._modmain._rechtladen)) {
list.Add((Object)("Toon interne transporten"));};
if (mostCurrent._modsupport._gapp._gebruikerheeftrecht(mostCurrent._modmain._rechtintern)) {
list.Add((Object)("Pakket verplaatst melden"));
list.Add((Object)("Bok melden"));
list.Add((Object)("Grote container melden"));
list.Add((Object)("Mini container melden"));};
if (mostCurrent._modsupport._gapp._gebruikerheeftrecht(mostCurrent._modmain._rechtstempelc)) {
list.Add((Object)("Inkoopnummer aanvragen"));};
 };
// "Laatste scans" appears in every mode for users with any of the four transport rights or the
// coil module.
if (mostCurrent._modsupport._gapp._gebruikerheeftrecht(mostCurrent._modmain._rechtinventarisatie) || mostCurrent._modsupport._gapp._gebruikerheeftrecht(mostCurrent._modmain._rechtlossen) || mostCurrent._modsupport._gapp._gebruikerheeftrecht(mostCurrent._modmain._rechtintern) || mostCurrent._modsupport._gapp._gebruikerheeftrecht(mostCurrent._modmain._rechtladen)) {
list.Add((Object)("Laatste scans"));
}else if((mostCurrent._modcoil._gebruikerheeftrechtopcoilmodule(mostCurrent.activityBA))) {
list.Add((Object)("Laatste scans"));};
// With no items, a no-rights label is added and _mbgeenrechten set; the existing buttons are left
// as they are.
if (list.getSize()==0) { 
_label1 = new LabelWrapper();
_label1.Initialize(mostCurrent.activityBA,"menuItem");
_label1.setText(BA.ObjectToCharSequence("U heeft geen rechten om deze app te gebruiken"));
mostCurrent._activity.AddView((android.view.View)(_label1.getObject()),Common.PerXToCurrent((float) (10),mostCurrent.activityBA),Common.PerYToCurrent((float) (30),mostCurrent.activityBA),Common.PerXToCurrent((float) (80),mostCurrent.activityBA),Common.PerXToCurrent((float) (30),mostCurrent.activityBA));
_mbgeenrechten = true;
 }else {
// When an earlier call showed the no-rights label, it is looked up by its text and removed before
// the buttons are rebuilt.
if (_mbgeenrechten) { 
_label1 = new LabelWrapper();
_label1 = mostCurrent._moduisupport._getlabel(mostCurrent.activityBA,mostCurrent._activity,"U heeft geen rechten om deze app te gebruiken");
if (_label1.IsInitialized()) { 
_label1.RemoveView();};
_mbgeenrechten = false;
 };
mostCurrent._usrbuttons._clear();
mostCurrent._usrbuttons._initialiseer(false);
mostCurrent._usrbuttons._fontgrootte = (float) (20);
if (list.getSize()>6) { 
// With more than six items, height = (view height − 10%y) / (items + 2). Example: 8 items, a 1000
// px view and 10%y = 200 px give 800 / 10 = 80 px per button.
mostCurrent._usrbuttons._buttonhoogte = (int) ((mostCurrent._usrbuttons._asview().getHeight()-Common.PerYToCurrent((float) (10),mostCurrent.activityBA))/(double)(list.getSize()+2));};
final int size = list.getSize();
for (int i = 0; i < size;i++){
_item = BA.ObjectToString(list.Get(i));
mostCurrent._usrbuttons._addbutton(_item,_item);
 }
mostCurrent._usrbuttons._postinitialiseer();
mostCurrent._usrbuttons._geeficoon("Ontvangst nieuwe coil","nieuw");
mostCurrent._usrbuttons._geeficoon("Scannen","scan");
 };
return "";
}
/**
 * Runs every module's process globals in a fixed order, once per process. A checked exception is
 * wrapped in RuntimeException so it can leave the lifecycle method.
 */
public static void initializeProcessGlobals() {
    if (main.processGlobalsRun == false) {
	    main.processGlobalsRun = true;
		try {
		        dateutils._process_globals();
		_process_globals();
frmbarcode._process_globals();
frmcoilinventarisatie._process_globals();
frmcoilnieuw._process_globals();
frmcoilontvangst._process_globals();
frmcoiloplijn._process_globals();
frmcoilraadplegensigma._process_globals();
frmcoilverplaatsing._process_globals();
frmfileviewer._process_globals();
frmfotoview._process_globals();
frmhelp._process_globals();
frminkoopnummer._process_globals();
frminstellingen._process_globals();
frmlogscans._process_globals();
frmmachineverplaatsing._process_globals();
frmregistreer._process_globals();
frmritinfo._process_globals();
frmruimte._process_globals();
frmscanartikelen._process_globals();
frmscanbarcode._process_globals();
frmscantekst._process_globals();
frmstapelafmelden._process_globals();
frmtoonstapels._process_globals();
frmtransportinfo._process_globals();
frmtransportstapel._process_globals();
frmuploadbestanden._process_globals();
frmzoekbokken._process_globals();
frmzoekcoils._process_globals();
frmzoeklocaties._process_globals();
frmzoekorders._process_globals();
frmzoekritten._process_globals();
frmzoekstapels._process_globals();
modcamera._process_globals();
modcoil._process_globals();
moddate._process_globals();
moderrors._process_globals();
modhardeman._process_globals();
modimage._process_globals();
modmain._process_globals();
modnet._process_globals();
modsupport._process_globals();
moduisupport._process_globals();
scanbarcode._process_globals();
signaturecapture._process_globals();
sizetofit._process_globals();
starter._process_globals();
httputils2service._process_globals();
xuiviewsutils._process_globals();
		
        } catch (Exception e) {
			throw new RuntimeException(e);
		}
    }
}
/**
 * Process-wide objects shared by every instance: phone access, the permission helper used by
 * GetRechten, and the status timer.
 */
public static String  _process_globals() throws Exception{
_phone = new anywheresoftware.b4a.phone.Phone();
_rp = new RuntimePermissions();
_timer1 = new Timer();
return "";
}
/**
 * Shows the current rit number for the laden and lossen menu ids and hides the label otherwise.
 * The label is visible only for a rit number above 0: 0 hides it, while 1234 under laden shows "Te
 * laden rit: 1234".
 */
public static String  _refreshrit() throws Exception{
if ((mostCurrent._usrmenu._activeid()).equals("laden")) { 
mostCurrent._lblhuidigerit.setText(BA.ObjectToCharSequence("Te laden rit: "+BA.NumberToString(mostCurrent._modmain._gappcoil._getcurrentritnr())));
mostCurrent._lblhuidigerit.setVisible(mostCurrent._modmain._gappcoil._getcurrentritnr()>0);
 }else if((mostCurrent._usrmenu._activeid()).equals("lossen")) { 
mostCurrent._lblhuidigerit.setText(BA.ObjectToCharSequence("Te lossen rit: "+BA.NumberToString(mostCurrent._modmain._gappcoil._getcurrentritnr())));
mostCurrent._lblhuidigerit.setVisible(mostCurrent._modmain._gappcoil._getcurrentritnr()>0);
 }else {
mostCurrent._lblhuidigerit.setVisible(false);
 };
if (mostCurrent._modsupport._gapp._darktheme) { 
mostCurrent._lblhuidigerit.setColor(Colors.Black);
mostCurrent._lblhuidigerit.setTextColor(Colors.White);};
return "";
}
/**
 * Forwards the text to the button view's status line.
 */
public static String  _showstatus(String _text,boolean _zetmodesteitem) throws Exception{
mostCurrent._usrbuttons._showstatus(_text);
return "";
}
/**
 * Tick handler for Timer1: starts the Timer1_Tick state machine.
 */
public static void  _timer1_tick() throws Exception{
ResumableSub_Timer1_Tick rsub = new ResumableSub_Timer1_Tick(null);
rsub.resume(processBA, null);
}
/**
 * Timer work: restarts the scanbarcode service if its broadcast receiver is inactive, probes the
 * server while offline with a short interval, and runs the coil online check. While the server
 * stays down, the interval goes 1000 → 2000 → … → 10000 ms after nine failed ticks, and probing
 * then stops.
 */
public static class ResumableSub_Timer1_Tick extends BA.ResumableSub {
public ResumableSub_Timer1_Tick(main parent) {
this.parent = parent;
}
main parent;
cservice _oserv = null;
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
this.state = 4;
if (Common.Not(main.mostCurrent._modmain._gappcoil._broadcastreceiveractive)) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
Common.StartService(processBA,main.mostCurrent._scanbarcode.getObject());
break;

case 4:
this.state = 13;
// Probing needs an interval below 10000 ms, which only the offline start sets; a success raises
// the interval to 60000, which also stops probing.
if (main.mostCurrent._modsupport._gapp._offline() && _timer1.getInterval()<10000) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
_oserv = new cservice();
_oserv._initialize(processBA);
Common.WaitFor("complete", processBA, this, _oserv._checkserviceavailabe());
this.state = 14;
return;
case 14:
this.state = 7;
_bready = (Boolean) result[0];
break;

case 7:
this.state = 12;
if (_bready) { 
this.state = 9;
}else {
this.state = 11;
}
break;

case 9:
this.state = 12;
_timer1.setInterval(60000L);
main.mostCurrent._modsupport._gapp._zetonline();
main.mostCurrent._usrbuttons._showstatus("");
// Returning here ends the tick without the coil online check in state 13.
return;

case 11:
this.state = 12;
_timer1.setInterval(_timer1.getInterval()+1000);
main.mostCurrent._modsupport._gapp._zetoffline();
break;

case 12:
this.state = 13;
break;

case 13:
this.state = -1;
// Runs the coil online check on every tick that did not return early; the state is already -1, so
// the sub ends after the resumed step.
Common.WaitFor("complete", processBA, this, main.mostCurrent._modmain._gappcoil._checkonline(main.mostCurrent._usrbuttons));
this.state = 15;
return;
case 15:
this.state = -1;
_bready = (Boolean) result[0];
main.mostCurrent._usrbuttons._showstatus("");
break;
            }
        }
    }
}
}
