/*
 * Runs the Android screen for entering coil moves: the user types or scans one code at a time into
 * a single input, and each code is looked up as a coil or a location and shown in its own label.
 * Once both a coil and a location are shown, a move action is saved and added to an on-screen
 * list, with one remove button per row. The lifecycle methods pass events to a BA instance, which
 * dispatches them by name to the static underscore-prefixed subs, such as activity_create,
 * activity_resume, txtinput_enterpressed and remove_click. Lookups and saves run as resumable
 * subs: each Wait For hands control back to the UI loop and resumes later with the result. State
 * is shared through static fields and through the two description labels, whose tags carry the
 * looked-up coil and location objects from validation to saving. When the online check fails, the
 * raw input goes to a local path that, in offline mode, stores it as a scan action instead.
 */
package jalvovan.hardeman.nl;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.lang.ref.WeakReference;

/**
 * Only one instance is live at a time, kept in mostCurrent, and the static subs below reach every
 * view through that field.
 */
public class frmcoilverplaatsing extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume, and cleared in onPause unless dontPause is set. A null value
	 * makes WaitForLayout and ResumeMessage skip their work.
	 */
	public static frmcoilverplaatsing mostCurrent;
	/**
	 * Stays false until WaitForLayout sees a laid-out view, so afterFirstLayout runs only once per
	 * creation.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only for the first activity_create in this process; it is passed as FirstTime and then
	 * cleared.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide dispatcher, created once on the first onCreate and reused when the activity is
	 * recreated.
	 */
	public static BA processBA;
    /**
     * Per-instance dispatcher that stays null until afterFirstLayout; onResume uses that null to
     * tell creation apart from a real resume.
     */
    BA activityBA;
    ActivityWrapper _activity;
    /**
     * Created lazily by addMenuItem and read once in onCreateOptionsMenu.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to a paused instance that was not finishing, so the next onCreate can finish
     * it; onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps mostCurrent and does not mark the
     * activity as paused.
     */
    public static boolean dontPause;

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * One-shot 500 ms timer that clears and re-enables the input after a code has been accepted; it is
 * enabled after validation and disables itself on its first tick.
 */
public static anywheresoftware.b4a.objects.Timer _timer1 = null;
/**
 * Static hand-over slots: Activity_Resume shows whatever is found here, processes it, and then
 * resets both slots to Null so they are applied only once.
 */
public static jalvovan.hardeman.nl.ccoil _selectedcoil = null;
public static jalvovan.hardeman.nl.clocatie _selectedlocatie = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtinput = null;
public anywheresoftware.b4a.objects.ButtonWrapper _cmdzoekcoil = null;
public anywheresoftware.b4a.objects.ButtonWrapper _cmdzoeklocatie = null;
public jalvovan.hardeman.nl.ubuttons _usrbuttons = null;
public anywheresoftware.b4a.objects.LabelWrapper _txtcoiloms = null;
public anywheresoftware.b4a.objects.LabelWrapper _txtlocatieoms = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scrollview1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblcoil = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbllocatie = null;
/**
 * Moves entered on this screen, one ccoilactie per row. _refreshform rebuilds the scroll view from
 * this list.
 */
public anywheresoftware.b4a.objects.collections.List _mverplaatsingen = null;
public anywheresoftware.b4a.objects.ButtonWrapper _cmdscan = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageview1 = null;
/**
 * Holds "txtInput" while the input has focus and "" otherwise; _activity_keypress reads it to
 * decide whether to pull focus back.
 */
public static String _activecontrolname = "";
public anywheresoftware.b4a.objects.LabelWrapper _lblerror = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbluitleg = null;
public b4a.example.dateutils _dateutils = null;
public jalvovan.hardeman.nl.main _main = null;
public jalvovan.hardeman.nl.frmbarcode _frmbarcode = null;
public jalvovan.hardeman.nl.frmcoilinventarisatie _frmcoilinventarisatie = null;
public jalvovan.hardeman.nl.frmcoilnieuw _frmcoilnieuw = null;
public jalvovan.hardeman.nl.frmcoilontvangst _frmcoilontvangst = null;
public jalvovan.hardeman.nl.frmcoiloplijn _frmcoiloplijn = null;
public jalvovan.hardeman.nl.frmcoilraadplegensigma _frmcoilraadplegensigma = null;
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

    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// First creation in the process: build the process BA, load its sub table and record the
		// display density for scaling.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "jalvovan.hardeman.nl", "jalvovan.hardeman.nl.frmcoilverplaatsing");
			processBA.loadHtSubs(this.getClass());
	        BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (frmcoilverplaatsing).");
				p.finish();
			}
		}
        // The activity stays marked as paused until afterFirstLayout raises activity_resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Drops the old weak reference to the activity BA; afterFirstLayout installs a new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // the starter service decides whether the layout wait has to be scheduled here
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);
	}
 /**
  * Polls every 5 ms until the layout has a nonzero width. It exits quietly when the layout is
  * already handled or no instance is current.
  */
 public static class WaitForLayout implements Runnable {
 public void run() {
     if (afterFirstLayout || mostCurrent == null)
     return;
	if (mostCurrent.layout.getWidth() == 0) {
		BA.handler.postDelayed(this, 5);
		return;
	}
	// Fixes the measured size into the layout params before the user layout is loaded.
	mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
	mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
	afterFirstLayout = true;
	mostCurrent.afterFirstLayout();
}
}
/**
 * The order matters: build the activity BA, run process and activity globals, raise
 * activity_create, then resume. It returns early when another instance has become current
 * meanwhile.
 */
private void afterFirstLayout() {
    if (this != mostCurrent)
    return;
    activityBA = new BA(this, layout, processBA, "jalvovan.hardeman.nl", "jalvovan.hardeman.nl.frmcoilverplaatsing");
    processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
    ViewWrapper.lastId = 0;
    _activity = new ActivityWrapper(activityBA, "activity");
    Msgbox.isDismissing = false;
        // In shell mode the runtime receives SHELL (first time only) and CREATE with the live
        // objects, and the activity wrapper is then reinitialized for that runtime.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst) 
				processBA.raiseEvent2(null, true, "SHELL", false);
		    processBA.raiseEvent2(null, true, "CREATE", true, "jalvovan.hardeman.nl.frmcoilverplaatsing", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Globals must run before activity_create, so the view wrappers exist when the layout is
        // loaded into them.
        initializeProcessGlobals();		
    initializeGlobals();
    
    BA.LogInfo("** Activity (frmcoilverplaatsing) Create " + (isFirst ? "(first time)" : "") + " **");
    processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// If mostCurrent changed while activity_create ran, resuming this instance is skipped.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (frmcoilverplaatsing) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Called through reflection on API 11+ so the menu is rebuilt with the items added during
        // create.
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
			// The event name is lowercased with BA.cul to match the sub table, so an item named
			// "MnuX" raises "mnux_click".
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // This item id is routed to activity_actionbarhomeclick; every other id goes to the default
    // handling.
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
 * The focus event is raised only when a handler sub exists for it.
 */
public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
   }
/**
 * Raises "<eventName>_click" with the item title as the sender, and always reports the click as
 * consumed.
 */
private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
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
		return frmcoilverplaatsing.class;
	}
    /**
     * Cache the subExists lookups, so each is looked up only once per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			if (keyCode == KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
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
		/**
		 * A null or true result consumes the key, and false with Back finishes the activity.
		 * Because _activity_keypress here always returns false, Back closes the screen and other
		 * keys fall through to super.onKeyDown.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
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
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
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
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause) 
            BA.LogInfo("** Activity (frmcoilverplaatsing) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (frmcoilverplaatsing) Pause event (activity is not paused). **");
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

	@Override
	public void onDestroy() {
        // Forgets previousOne, so a later onCreate does not try to finish an instance that is
        // already destroyed.
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // activity_resume is posted rather than raised directly, so it runs after onResume
        // returns.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the instance weakly. When run, it does nothing if another instance is current or
     * mostCurrent was cleared by a pause in between.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            frmcoilverplaatsing mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
			BA.LogInfo("** Activity (frmcoilverplaatsing) Resume **");
            // Checked again because mostCurrent may have changed while the resume was logged.
            if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// The BA sees the full result first; the hook receives only the two codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises "globals", which runs _globals and creates fresh view wrappers for this instance.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    /**
     * Raises one activity_permissionresult per permission, in order; a result of 0 is reported as
     * true and any other value as false.
     */
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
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
 * Calls main's initializeProcessGlobals through reflection; any failure is rethrown unchecked and
 * aborts creation.
 */
public static void initializeProcessGlobals() {
		try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
			throw new RuntimeException(e);
		}
}
/**
 * Starts the resumable create sub, which returns here at its first Wait For and continues later
 * from the message loop.
 */
public static void  _activity_create(boolean _ffirsttime) throws Exception{
ResumableSub_Activity_Create rsub = new ResumableSub_Activity_Create(null,_ffirsttime);
rsub.resume(processBA, null);
}
/**
 * A state machine in which each case is one step and the Wait For points return and later resume
 * at a new state. parent is null, but mostCurrent is static, so parent.mostCurrent still reads the
 * current instance.
 */
public static class ResumableSub_Activity_Create extends BA.ResumableSub {
public ResumableSub_Activity_Create(jalvovan.hardeman.nl.frmcoilverplaatsing parent,boolean _ffirsttime) {
this.parent = parent;
this._ffirsttime = _ffirsttime;
}
jalvovan.hardeman.nl.frmcoilverplaatsing parent;
boolean _ffirsttime;
boolean _bclearinput = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// The layout has to be loaded before _initialisecontrols, which uses the views it fills in.
parent.mostCurrent._activity.LoadLayout("frmCoilVerplaatsing",mostCurrent.activityBA);
// "Timer1" is the event prefix, so ticks go to _timer1_tick every 500 ms while the timer is
// enabled; it starts disabled.
_timer1.Initialize(processBA,"Timer1",500L);
_timer1.setEnabled(anywheresoftware.b4a.keywords.Common.False);
parent.mostCurrent._mverplaatsingen.Initialize();
_initialisecontrols();
if (true) break;

case 1:
this.state = 8;
// A barcode left in the shared app state is processed once here, exactly as if it had been typed
// in.
if (mostCurrent._modsupport._gapp._laatstgescandebarcode.equals("") == false) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
parent.mostCurrent._txtinput.setText(BA.ObjectToCharSequence(mostCurrent._modsupport._gapp._laatstgescandebarcode));
// Waits for validation; its result says whether the input may be cleared.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, _valideerinput());
this.state = 9;
return;
case 9:
this.state = 4;
_bclearinput = (Boolean) result[0];
if (true) break;

case 4:
this.state = 7;
// When clearing is allowed, the timer clears the input and focuses it again 500 ms later.
if (_bclearinput) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
_timer1.setEnabled(anywheresoftware.b4a.keywords.Common.True);
if (true) break;

case 7:
this.state = 8;
// Cleared, so the same barcode is not processed a second time by Activity_Resume.
mostCurrent._modsupport._gapp._laatstgescandebarcode = "";
if (true) break;

case 8:
this.state = -1;
if (true) break;

            }
        }

    }
}
/**
 * Pulls focus back to the input whenever another control has it. Returning false leaves the key to
 * default handling, which for Back finishes the screen.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (((_activecontrolname).equals("txtInput") == false)) { 
mostCurrent._txtinput.RequestFocus();
 };
return false;
}
public static void  _activity_resume() throws Exception{
ResumableSub_Activity_Resume rsub = new ResumableSub_Activity_Resume(null);
rsub.resume(processBA, null);
}
/**
 * Applies a coil or location handed over through the static slots, processes a pending barcode,
 * and then tries to save a move when anything was applied.
 */
public static class ResumableSub_Activity_Resume extends BA.ResumableSub {
public ResumableSub_Activity_Resume(jalvovan.hardeman.nl.frmcoilverplaatsing parent) {
this.parent = parent;
}
jalvovan.hardeman.nl.frmcoilverplaatsing parent;
boolean _bverwerk = false;
boolean _bclearinput = false;
boolean _bready = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_bverwerk = anywheresoftware.b4a.keywords.Common.False;
if (true) break;

case 1:
this.state = 4;
// The coil object goes into the label tag, because VerwerkInvoer reads the object from there and
// not from the text.
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._modsupport._isniets(mostCurrent.activityBA,(Object)(_selectedcoil)))) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
parent.mostCurrent._txtcoiloms.setText(BA.ObjectToCharSequence(_selectedcoil._omschrijvingkort()));
parent.mostCurrent._txtcoiloms.setTag((Object)(_selectedcoil));
_bverwerk = anywheresoftware.b4a.keywords.Common.True;
if (true) break;

case 4:
this.state = 7;
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._modsupport._isniets(mostCurrent.activityBA,(Object)(_selectedlocatie)))) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
// Shows the location as name, then prefix and id in parentheses; for example a name "Hal 2" with
// id 15 is shown as "Hal 2 (" + prefix + "15)".
parent.mostCurrent._txtlocatieoms.setText(BA.ObjectToCharSequence(_selectedlocatie._locatie+" ("+parent.mostCurrent._modhardeman._barcodeprefixcoillocatiec+BA.NumberToString(_selectedlocatie._id)+")"));
parent.mostCurrent._txtlocatieoms.setTag((Object)(_selectedlocatie));
_bverwerk = anywheresoftware.b4a.keywords.Common.True;
if (true) break;

case 7:
this.state = 14;
if ((mostCurrent._modsupport._gapp._laatstgescandebarcode).equals("") == false) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
// A pending barcode is copied into the input and validated the same way an Enter press would be.
parent.mostCurrent._txtinput.setText(BA.ObjectToCharSequence(mostCurrent._modsupport._gapp._laatstgescandebarcode));
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, _valideerinput());
this.state = 18;
return;
case 18:
this.state = 10;
_bclearinput = (Boolean) result[0];
if (true) break;

case 10:
this.state = 13;
if (_bclearinput) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 13;
_timer1.setEnabled(anywheresoftware.b4a.keywords.Common.True);
if (true) break;

case 13:
this.state = 14;
mostCurrent._modsupport._gapp._laatstgescandebarcode = "";
// Marks the form for processing even when validation already saved a move. The second
// VerwerkInvoer call then finds empty labels and returns true without saving again.
_bverwerk = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 14:
this.state = 17;
// A move is saved only when both labels have text; otherwise VerwerkInvoer returns true without
// saving anything.
if (_bverwerk) { 
this.state = 16;
}if (true) break;

case 16:
this.state = 17;
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, _verwerkinvoer());
this.state = 19;
return;
case 19:
this.state = 17;
_bready = (Boolean) result[0];
// Both slots are reset after every processed resume, so a selection is never applied twice.
_selectedcoil = (jalvovan.hardeman.nl.ccoil)(anywheresoftware.b4a.keywords.Common.Null);
_selectedlocatie = (jalvovan.hardeman.nl.clocatie)(anywheresoftware.b4a.keywords.Common.Null);
 if (true) break;

case 17:
this.state = -1;
if (true) break;

            }
        }

    }
}
/**
 * Adds one row of three views at vertical position _top: two read-only labels aligned with the
 * template labels lbllocatie and lblcoil, and a remove button. Horizontal positions are the
 * template's left edge minus the scroll view's left edge, because the row is placed inside the
 * scroll panel.
 */
public static String  _addtolist(jalvovan.hardeman.nl.ccoilactie _actie,int _top) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lbllocatie = null;
anywheresoftware.b4a.objects.LabelWrapper _lblcoil = null;
anywheresoftware.b4a.objects.ButtonWrapper _btnremove = null;
_lbllocatie = new anywheresoftware.b4a.objects.LabelWrapper();
_lblcoil = new anywheresoftware.b4a.objects.LabelWrapper();
_btnremove = new anywheresoftware.b4a.objects.ButtonWrapper();
_lbllocatie.Initialize(mostCurrent.activityBA,"");
_lbllocatie.setText(BA.ObjectToCharSequence(_actie._locatieoms));
_lbllocatie.setTextSize((float) (mostCurrent._moduisupport._textsizelabelc*mostCurrent._moduisupport._getscale(mostCurrent.activityBA)));
_lbllocatie.setPadding(new int[]{(int) (1),(int) (1),(int) (1),(int) (1)});
mostCurrent._moduisupport._pasuiinstellinglabeldisabled(mostCurrent.activityBA,_lbllocatie);
mostCurrent._scrollview1.getPanel().AddView((android.view.View)(_lbllocatie.getObject()),(int) (mostCurrent._lbllocatie.getLeft()-mostCurrent._scrollview1.getLeft()),_top,mostCurrent._lbllocatie.getWidth(),mostCurrent._lbllocatie.getHeight());
_lblcoil.Initialize(mostCurrent.activityBA,"");
_lblcoil.setText(BA.ObjectToCharSequence(_actie._coiloms));
_lblcoil.setTextSize((float) (mostCurrent._moduisupport._textsizelabelc*mostCurrent._moduisupport._getscale(mostCurrent.activityBA)));
_lblcoil.setPadding(new int[]{(int) (1),(int) (1),(int) (1),(int) (1)});
mostCurrent._moduisupport._pasuiinstellinglabeldisabled(mostCurrent.activityBA,_lblcoil);
mostCurrent._scrollview1.getPanel().AddView((android.view.View)(_lblcoil.getObject()),(int) (mostCurrent._lblcoil.getLeft()-mostCurrent._scrollview1.getLeft()),_top,mostCurrent._lblcoil.getWidth(),mostCurrent._lblcoil.getHeight());
// The "Remove" event name sends taps to _remove_click, and the tag carries the action that the row
// shows.
_btnremove.Initialize(mostCurrent.activityBA,"Remove");
_btnremove.setText(BA.ObjectToCharSequence("Verwijder"));
_btnremove.setTag((Object)(_actie));
mostCurrent._moduisupport._pasuiinstellingtoe(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_btnremove.getObject()))));
// The button is right-aligned and sized like cmdzoeklocatie; with a scroll width of 300 and a
// button width of 80, its left edge is at 220.
mostCurrent._scrollview1.getPanel().AddView((android.view.View)(_btnremove.getObject()),(int) (mostCurrent._scrollview1.getWidth()-mostCurrent._cmdzoeklocatie.getWidth()),_top,mostCurrent._cmdzoeklocatie.getWidth(),mostCurrent._cmdzoeklocatie.getHeight());
return "";
}
/**
 * Opens the scanner screen in coil-move mode and tells it to come back to this screen. It is
 * preloaded with the coil and location already chosen here; its list is cleared first, or
 * initialized when it does not exist yet.
 */
public static String  _cmdscan_click() throws Exception{
mostCurrent._frmscanbarcode._mode = mostCurrent._modmain._schermmodezoekcoilsverplaatsingc;
mostCurrent._frmscanbarcode._returntoactivity = "frmCoilVerplaatsing";
if (mostCurrent._frmscanbarcode._scannedlist.IsInitialized()) { 
mostCurrent._frmscanbarcode._scannedlist.Clear();
 }else {
mostCurrent._frmscanbarcode._scannedlist.Initialize();
 };
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._modsupport._isniets(mostCurrent.activityBA,mostCurrent._txtcoiloms.getTag()))) { 
mostCurrent._frmscanbarcode._scannedlist.Add(mostCurrent._txtcoiloms.getTag());
 };
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._modsupport._isniets(mostCurrent.activityBA,mostCurrent._txtlocatieoms.getTag()))) { 
mostCurrent._frmscanbarcode._scannedlist.Add(mostCurrent._txtlocatieoms.getTag());
 };
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._frmscanbarcode.getObject()));
return "";
}
/**
 * Empty handler; the tap has no effect.
 */
public static String  _cmdserial_click() throws Exception{
return "";
}
public static String  _cmdsluiten_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}
/**
 * Sets the mode on the search screen before starting it, so that screen opens in move mode.
 */
public static String  _cmdzoekbok_click() throws Exception{
mostCurrent._frmzoekbokken._mode = mostCurrent._modmain._schermmodeverplaatsencoilc;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._frmzoekbokken.getObject()));
return "";
}
/**
 * Same pattern for the coil search screen, using the coil-move search mode.
 */
public static String  _cmdzoekcoil_click() throws Exception{
mostCurrent._frmzoekcoils._mode = mostCurrent._modmain._schermmodezoekcoilsverplaatsingc;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._frmzoekcoils.getObject()));
return "";
}
/**
 * Same pattern for the location search screen, using the move mode.
 */
public static String  _cmdzoeklocatie_click() throws Exception{
mostCurrent._frmzoeklocaties._mode = mostCurrent._modmain._schermmodeverplaatsencoilc;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._frmzoeklocaties.getObject()));
return "";
}
public static void  _complete(boolean _bready) throws Exception{
}
/**
 * Only "sluiten" is handled; it closes the screen, and any other item is ignored.
 */
public static String  _executeitem(String _item) throws Exception{
if (((_item).equals("sluiten"))) { 
mostCurrent._activity.Finish();
 };
return "";
}
/**
 * Creates new wrappers for each activity instance before the layout is loaded, so no views are
 * shared with an earlier instance.
 */
public static String  _globals() throws Exception{
mostCurrent._txtinput = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._cmdzoekcoil = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._cmdzoeklocatie = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._usrbuttons = new jalvovan.hardeman.nl.ubuttons();
mostCurrent._txtcoiloms = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._txtlocatieoms = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._scrollview1 = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._lblcoil = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbllocatie = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._mverplaatsingen = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._cmdscan = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._imageview1 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._activecontrolname = "";
mostCurrent._lblerror = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbluitleg = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
/**
 * Shows the input help as a long toast; the text names the prefixes used for coil and location
 * codes.
 */
public static String  _imageview1_click() throws Exception{
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("vul/scan coilnr. in (voorafgegaan door C) of vul/scan locatienr. in (voorafgegaan door LC) het Is ook mogelijk om coil of locatie te zoeken of te scannen met camera"),anywheresoftware.b4a.keywords.Common.True);
return "";
}

/**
 * Validates the current input and returns true when the input may be cleared. A prefix decides
 * whether the code is a location, an internal coil or an external coil; the matching object is
 * fetched when online, and a save is then attempted once both labels are filled.
 */
public static class ResumableSub_ValideerInput extends BA.ResumableSub {
public ResumableSub_ValideerInput(jalvovan.hardeman.nl.frmcoilverplaatsing parent) {
this.parent = parent;
}
jalvovan.hardeman.nl.frmcoilverplaatsing parent;
String _sinput = "";
boolean _bclearinput = false;
String _slocatie = "";
String _scoil = "";
String _sbok = "";
String _sexterncoil = "";
jalvovan.hardeman.nl.clocatie _olocatie = null;
boolean _bready = false;
jalvovan.hardeman.nl.ccoil _ocoil = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
_sinput = "";
_bclearinput = false;
_slocatie = "";
_scoil = "";
_sbok = "";
_sexterncoil = "";
// The error label is emptied up front, so a message from an earlier attempt does not stay visible.
_sinput = parent.mostCurrent._txtinput.getText();
parent.mostCurrent._lblerror.setText(BA.ObjectToCharSequence(""));
if (true) break;

case 1:
this.state = 83;
// Input of 0 or 1 characters is not looked up and ends with true, so the timer simply clears it.
if (_sinput.length()>1) { 
this.state = 3;
}else {
this.state = 82;
}if (true) break;

case 3:
this.state = 4;
_bclearinput = anywheresoftware.b4a.keywords.Common.False;
_slocatie = "";
_scoil = "";
_sexterncoil = "";
_sbok = "";
if (true) break;

case 4:
// the barcode prefix tells a location, an internal coil number or an external coil number apart
this.state = 11;
// The two-character location prefix is tested before the one-character coil prefix. For example,
// prefix + "123" gives _slocatie "123", while an input exactly as long as the prefix leaves
// _slocatie empty, so no lookup happens.
if ((_sinput.substring((int) (0),(int) (2))).equals(parent.mostCurrent._modhardeman._barcodeprefixcoillocatiec)) { 
this.state = 6;
}else if((_sinput.substring((int) (0),(int) (1))).equals(parent.mostCurrent._modhardeman._barcodeprefixcoilc)) { 
this.state = 8;
}else {
this.state = 10;
}if (true) break;

case 6:
this.state = 11;
_slocatie = _sinput.substring((int) (2));
 if (true) break;

case 8:
this.state = 11;
_scoil = _sinput.substring((int) (1));
 if (true) break;

case 10:
this.state = 11;
_sexterncoil = _sinput;
 if (true) break;

case 11:
this.state = 32;
if ((_slocatie).equals("") == false) { 
this.state = 13;
}if (true) break;

case 13:
this.state = 14;
_olocatie = new jalvovan.hardeman.nl.clocatie();
_olocatie._initialize(processBA);
parent.mostCurrent._lblerror.setText(BA.ObjectToCharSequence("Bezig met ophalen locatie"));
 if (true) break;

case 14:
this.state = 19;
if (parent.mostCurrent._modsupport._gapp._onlineoflangerdanxminutenoffline()) { 
this.state = 16;
// When online, text that is not a number jumps straight to the does-not-exist branch, so it is
// never parsed.
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.IsNumber(_slocatie))) { 
this.state = 27;}
}else {
// When the online check fails, _bready is false and the flow takes the local path.
this.state = 18;
}if (true) break;

case 16:
this.state = 19;
// The number is parsed as a double and cast to int, so "123" becomes 123 and "12.7" would become
// 12.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, _olocatie._retrieve((int)(Double.parseDouble(_slocatie))));
this.state = 84;
return;
case 84:
this.state = 19;
_bready = (Boolean) result[0];
if (true) break;

case 18:
this.state = 19;
_bready = anywheresoftware.b4a.keywords.Common.False;
 if (true) break;

case 19:
this.state = 20;
parent.mostCurrent._lblerror.setText(BA.ObjectToCharSequence(""));
if (true) break;

case 20:
this.state = 31;
if (_bready) { 
this.state = 22;
}else {
this.state = 30;
}if (true) break;

case 22:
this.state = 23;
if (true) break;

case 23:
this.state = 28;
// A retrieval that completes but leaves _id at 0 or below is treated as location not found.
if (_olocatie._id>0) { 
this.state = 25;
}else {
this.state = 27;
}if (true) break;

case 25:
this.state = 28;
parent.mostCurrent._txtlocatieoms.setText(BA.ObjectToCharSequence(_olocatie._locatie+" ("+parent.mostCurrent._modhardeman._barcodeprefixcoillocatiec+BA.NumberToString(_olocatie._id)+")"));
parent.mostCurrent._txtlocatieoms.setTag((Object)(_olocatie));
_bclearinput = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 27:
this.state = 28;
parent.mostCurrent._lblerror.setText(BA.ObjectToCharSequence("Locatie "+parent.mostCurrent._txtinput.getText()+" bestaat niet."));
parent.mostCurrent._txtlocatieoms.setText(BA.ObjectToCharSequence(""));
parent.mostCurrent._txtinput.setText(BA.ObjectToCharSequence(""));
// Text and tag are reset together: with empty text, VerwerkInvoer skips the save and never casts
// the non-location tag.
parent.mostCurrent._txtlocatieoms.setTag((Object)(0));
 if (true) break;

case 28:
this.state = 31;
 if (true) break;

case 30:
this.state = 31;
// Local path: the raw input becomes the location text and local processing runs. It then returns
// true early, skipping the combined save at the end.
parent.mostCurrent._txtlocatieoms.setText(BA.ObjectToCharSequence(parent.mostCurrent._txtinput.getText()));
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, _verwerklokaleinvoer());
this.state = 85;
return;
case 85:
this.state = 31;
_bready = (Boolean) result[0];
Common.ReturnFromResumableSub(this,true);
return;

case 31:
this.state = 32;
 if (true) break;

case 32:
this.state = 76;
// An internal coil number takes precedence; an external number is tried only when no internal one
// was parsed.
if ((_scoil).equals("") == false) { 
this.state = 34;
}else if ((_sexterncoil).equals("") == false) { 
this.state = 58;
}if (true) break;

case 34:
this.state = 35;
_ocoil = new jalvovan.hardeman.nl.ccoil();
_ocoil._initialize(processBA);
 if (true) break;

case 35:
this.state = 40;
if (parent.mostCurrent._modsupport._gapp._onlineoflangerdanxminutenoffline()) { 
this.state = 37;
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.IsNumber(_scoil))) { 
this.state = 48;}
}else {
this.state = 39;
}if (true) break;

case 37:
this.state = 40;
// Same parsing rule as for locations: the text goes through a double and is truncated to int.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, _ocoil._retrieve((int)(Double.parseDouble(_scoil))));
this.state = 86;
return;
case 86:
this.state = 40;
_bready = (Boolean) result[0];
if (true) break;

case 39:
this.state = 40;
_bready = anywheresoftware.b4a.keywords.Common.False;
 if (true) break;

case 40:
this.state = 41;
parent.mostCurrent._lblerror.setText(BA.ObjectToCharSequence(""));
if (true) break;

case 41:
this.state = 56;
if (_bready) { 
this.state = 43;
}else {
this.state = 51;
}if (true) break;

case 43:
this.state = 44;
if (true) break;

case 44:
this.state = 49;
// As with locations, an id above 0 is what marks the coil as found.
if (_ocoil._id>0) { 
this.state = 46;
}else {
this.state = 48;
}if (true) break;

case 46:
this.state = 49;
parent.mostCurrent._txtcoiloms.setText(BA.ObjectToCharSequence(_ocoil._omschrijvingkort()));
parent.mostCurrent._txtcoiloms.setTag((Object)(_ocoil));
_bclearinput = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 48:
this.state = 49;
parent.mostCurrent._lblerror.setText(BA.ObjectToCharSequence("Coil met intern nummer "+parent.mostCurrent._txtinput.getText()+" bestaat niet."));
parent.mostCurrent._txtcoiloms.setText(BA.ObjectToCharSequence(""));
parent.mostCurrent._txtinput.setText(BA.ObjectToCharSequence(""));
parent.mostCurrent._txtcoiloms.setTag((Object)(0));
 if (true) break;

case 49:
this.state = 56;
 if (true) break;

case 51:
this.state = 52;
 if (true) break;

case 52:
this.state = 55;
// The local path for an internal coil runs only when _sbok is empty.
if (_sbok.equals("")) { 
this.state = 54;
}if (true) break;

case 54:
this.state = 55;
parent.mostCurrent._txtcoiloms.setText(BA.ObjectToCharSequence(parent.mostCurrent._txtinput.getText()));
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, _verwerklokaleinvoer());
this.state = 87;
return;
case 87:
this.state = 55;
_bready = (Boolean) result[0];
Common.ReturnFromResumableSub(this,true);
return;

case 55:
this.state = 56;
 if (true) break;

case 56:
this.state = 76;
 if (true) break;

case 58:
this.state = 59;
_ocoil = new jalvovan.hardeman.nl.ccoil();
_ocoil._initialize(processBA);
 if (true) break;

case 59:
this.state = 64;
if (parent.mostCurrent._modsupport._gapp._onlineoflangerdanxminutenoffline()) { 
this.state = 61;
}else {
this.state = 63;
}if (true) break;

case 61:
this.state = 64;
// The external number is passed on as a string, so it gets no numeric check.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, _ocoil._retrieveextern(_sexterncoil));
this.state = 88;
return;
case 88:
this.state = 64;
_bready = (Boolean) result[0];
if (true) break;

case 63:
this.state = 64;
_bready = anywheresoftware.b4a.keywords.Common.False;
 if (true) break;

case 64:
this.state = 75;
if (_bready) { 
this.state = 66;
}else {
this.state = 74;
}if (true) break;

case 66:
this.state = 67;
if (true) break;

case 67:
this.state = 72;
if (_ocoil._id>0) { 
this.state = 69;
}else {
this.state = 71;
}if (true) break;

case 69:
this.state = 72;
parent.mostCurrent._txtcoiloms.setText(BA.ObjectToCharSequence(_ocoil._omschrijvingkort()));
parent.mostCurrent._txtcoiloms.setTag((Object)(_ocoil));
_bclearinput = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 71:
this.state = 72;
parent.mostCurrent._lblerror.setText(BA.ObjectToCharSequence("Coil met extern nummer "+parent.mostCurrent._txtinput.getText()+" bestaat niet."));
parent.mostCurrent._txtcoiloms.setText(BA.ObjectToCharSequence(""));
parent.mostCurrent._txtinput.setText(BA.ObjectToCharSequence(""));
parent.mostCurrent._txtcoiloms.setTag((Object)(0));
 if (true) break;

case 72:
this.state = 75;
 if (true) break;

case 74:
this.state = 75;
parent.mostCurrent._txtcoiloms.setText(BA.ObjectToCharSequence(parent.mostCurrent._txtinput.getText()));
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, _verwerklokaleinvoer());
this.state = 89;
return;
case 89:
this.state = 75;
_bready = (Boolean) result[0];
Common.ReturnFromResumableSub(this,true);
return;

case 75:
this.state = 76;
 if (true) break;

case 76:
this.state = 77;
// Every path that did not return early ends here with one save attempt; a false result keeps the
// input so the user can correct it.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, _verwerkinvoer());
this.state = 90;
return;
case 90:
this.state = 77;
_bready = (Boolean) result[0];
if (true) break;

case 77:
this.state = 80;
if (anywheresoftware.b4a.keywords.Common.Not(_bready)) { 
this.state = 79;
}if (true) break;

case 79:
this.state = 80;
_bclearinput = anywheresoftware.b4a.keywords.Common.False;
 if (true) break;

case 80:
this.state = 83;
 if (true) break;

case 82:
this.state = 83;
// Short input counts as handled, so the caller clears it.
_bclearinput = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 83:
this.state = -1;
Common.ReturnFromResumableSub(this,_bclearinput);
return;

            }
        }

    }
}
/**
 * Saves a move when both labels have text: it builds a ccoilactie from the coil and location
 * objects in the label tags, using server time and the move action type. It returns true when
 * saved or when there was nothing to save, and false when saving failed.
 */
public static class ResumableSub_VerwerkInvoer extends BA.ResumableSub {
public ResumableSub_VerwerkInvoer(jalvovan.hardeman.nl.frmcoilverplaatsing parent) {
this.parent = parent;
}
jalvovan.hardeman.nl.frmcoilverplaatsing parent;
jalvovan.hardeman.nl.ccoilactie _oactie = null;
jalvovan.hardeman.nl.ccoil _ocoil = null;
jalvovan.hardeman.nl.clocatie _olocatie = null;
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
 if (true) break;

case 1:
this.state = 12;
if ((parent.mostCurrent._txtlocatieoms.getText()).equals("") == false && (parent.mostCurrent._txtcoiloms.getText()).equals("") == false) { 
this.state = 3;
}else {
this.state = 11;
}if (true) break;

case 3:
this.state = 4;
_oactie = new jalvovan.hardeman.nl.ccoilactie();
_ocoil = new jalvovan.hardeman.nl.ccoil();
_olocatie = new jalvovan.hardeman.nl.clocatie();
// Precondition: whenever both label texts are non-empty, the tags hold a ccoil and a clocatie
// object, because the casts and _id reads below depend on it.
_ocoil = (jalvovan.hardeman.nl.ccoil)(parent.mostCurrent._txtcoiloms.getTag());
_olocatie = (jalvovan.hardeman.nl.clocatie)(parent.mostCurrent._txtlocatieoms.getTag());
_oactie._initialize(processBA);
_oactie._coilid = _ocoil._id;
_oactie._coiloms = _ocoil._omschrijvingkort();
_oactie._locatieid = _olocatie._id;
_oactie._locatieoms = _olocatie._locatie;
_oactie._datum = parent.mostCurrent._moddate._getservertimenow(mostCurrent.activityBA);
_oactie._soortactie = parent.mostCurrent._modmain._soortactieverplaatsingc;
// The save is awaited, and its boolean result decides whether the move is added to the list.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, _oactie._saveactie());
this.state = 13;
return;
case 13:
this.state = 4;
_bready = (Boolean) result[0];
 if (true) break;

case 4:
this.state = 9;
if (_bready) { 
this.state = 6;
}else {
this.state = 8;
}if (true) break;

case 6:
this.state = 9;
// After a successful save, the move is listed and both labels and tags are cleared, ready for the
// next coil and location pair.
parent.mostCurrent._mverplaatsingen.Add((Object)(_oactie));
_refreshform();
parent.mostCurrent._txtcoiloms.setText(BA.ObjectToCharSequence(""));
parent.mostCurrent._txtcoiloms.setTag(anywheresoftware.b4a.keywords.Common.Null);
parent.mostCurrent._txtlocatieoms.setText(BA.ObjectToCharSequence(""));
parent.mostCurrent._txtlocatieoms.setTag(anywheresoftware.b4a.keywords.Common.Null);
if (true) {
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);return;};
 if (true) break;

case 8:
this.state = 9;
if (true) {
// On failure the labels are kept, so the same pair is tried again on the next save attempt.
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.False);return;};
 if (true) break;

case 9:
this.state = 12;
 if (true) break;

case 11:
this.state = 12;
if (true) {
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);return;};
 if (true) break;

case 12:
this.state = -1;
if (true) break;

            }
        }

    }
}
/**
 * Stores a move from the raw label texts as a scan action while in offline mode. It returns true
 * in every case, including when nothing was stored.
 */
public static class ResumableSub_VerwerkLokaleInvoer extends BA.ResumableSub {
public ResumableSub_VerwerkLokaleInvoer(jalvovan.hardeman.nl.frmcoilverplaatsing parent) {
this.parent = parent;
}
jalvovan.hardeman.nl.frmcoilverplaatsing parent;
jalvovan.hardeman.nl.cscanactie _oscan = null;
jalvovan.hardeman.nl.ccoilactie _oactie = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 10;
if ((parent.mostCurrent._txtlocatieoms.getText()).equals("") == false && (parent.mostCurrent._txtcoiloms.getText()).equals("") == false) { 
this.state = 3;
}else {
this.state = 9;
}if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 7;
if (parent.mostCurrent._modsupport._gapp._offline()) { 
this.state = 6;
}if (true) break;

case 6:
// offline: store the scan locally and show it in the list without an id
this.state = 7;
_oscan = new jalvovan.hardeman.nl.cscanactie();
_oscan._initialize(processBA);
_oscan._soortactie = parent.mostCurrent._modmain._soortactieverplaatsingc;
// The barcodes are stored as the labels show them, which are the raw inputs copied there by
// ValideerInput.
_oscan._barcodelocatie = parent.mostCurrent._txtlocatieoms.getText();
_oscan._barcodecoil = parent.mostCurrent._txtcoiloms.getText();
_oscan._save();
parent.mostCurrent._txtinput.setText(BA.ObjectToCharSequence(""));
// The list entry is built only from the two texts; it is not initialized and carries no ids.
_oactie = new jalvovan.hardeman.nl.ccoilactie();
_oactie._coiloms = parent.mostCurrent._txtcoiloms.getText();
_oactie._locatieoms = parent.mostCurrent._txtlocatieoms.getText();
parent.mostCurrent._mverplaatsingen.Add((Object)(_oactie));
_refreshform();
parent.mostCurrent._txtcoiloms.setText(BA.ObjectToCharSequence(""));
parent.mostCurrent._txtcoiloms.setTag(anywheresoftware.b4a.keywords.Common.Null);
parent.mostCurrent._txtlocatieoms.setText(BA.ObjectToCharSequence(""));
parent.mostCurrent._txtlocatieoms.setTag(anywheresoftware.b4a.keywords.Common.Null);
 if (true) break;

case 7:
this.state = 10;
if (true) {
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);return;};
 if (true) break;

case 9:
this.state = 10;
if (true) {
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);return;};
 if (true) break;

case 10:
this.state = -1;
if (true) break;

            }
        }

    }
}
/**
 * Sets up the title, the close button, the help image, an uppercase input and the button icons,
 * and shows the first hint in the error label.
 */
public static String  _initialisecontrols() throws Exception{
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Invoeren verplaatsing"));
mostCurrent._usrbuttons._initialiseer(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._usrbuttons._addbutton("sluiten","sluiten");
mostCurrent._usrbuttons._postinitialiseer();
mostCurrent._imageview1.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"help.gif").getObject()));
mostCurrent._txtinput.RequestFocus();
mostCurrent._moduisupport._zetcharactercasingupper(mostCurrent.activityBA,mostCurrent._txtinput);
// Set directly to match the focus requested above.
mostCurrent._activecontrolname = "txtInput";
mostCurrent._lbluitleg.setTag((Object)(mostCurrent._modsupport._controltypelabelwhitec));
// Styling is applied to the whole activity panel first; the labels below are then styled one by
// one.
mostCurrent._moduisupport._pasuiinstellingentoe(mostCurrent.activityBA,(anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(mostCurrent._activity.getObject()))));
mostCurrent._usrbuttons._geeficoon("sluiten","sluiten");
mostCurrent._usrbuttons._buttondraw((anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(mostCurrent._activity.getObject()))),mostCurrent._cmdscan,mostCurrent._cmdscan.getText(),mostCurrent._cmdscan.getTextColor(),"foto");
mostCurrent._usrbuttons._buttondraw((anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(mostCurrent._activity.getObject()))),mostCurrent._cmdzoekcoil,mostCurrent._cmdzoekcoil.getText(),mostCurrent._cmdzoekcoil.getTextColor(),"zoek");
mostCurrent._usrbuttons._buttondraw((anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(mostCurrent._activity.getObject()))),mostCurrent._cmdzoeklocatie,mostCurrent._cmdzoeklocatie.getText(),mostCurrent._cmdzoeklocatie.getTextColor(),"zoek");
mostCurrent._lblerror.setText(BA.ObjectToCharSequence("vul barcode van Coil of Locatie in."));
mostCurrent._moduisupport._pasuiinstellinglabelachtergrond(mostCurrent.activityBA,mostCurrent._lbluitleg);
mostCurrent._moduisupport._pasuiinstellinglabelachtergrond(mostCurrent.activityBA,mostCurrent._lblerror);
mostCurrent._moduisupport._pasuiinstellinglabeldisabled(mostCurrent.activityBA,mostCurrent._txtcoiloms);
mostCurrent._moduisupport._pasuiinstellinglabeldisabled(mostCurrent.activityBA,mostCurrent._txtlocatieoms);
return "";
}
/**
 * Static state: a new timer and empty hand-over slots.
 */
public static String  _process_globals() throws Exception{
_timer1 = new anywheresoftware.b4a.objects.Timer();
_selectedcoil = (jalvovan.hardeman.nl.ccoil)(anywheresoftware.b4a.keywords.Common.Null);
_selectedlocatie = (jalvovan.hardeman.nl.clocatie)(anywheresoftware.b4a.keywords.Common.Null);
return "";
}
/**
 * Clears the scroll panel and redraws every move. Rows start 5 dip from the top and each adds the
 * template lbllocatie height plus 3 dip; with a 40-pixel label at density 1, rows start at 5, 48
 * and 91.
 */
public static String  _refreshform() throws Exception{
int _top = 0;
jalvovan.hardeman.nl.ccoilactie _actie = null;
anywheresoftware.b4a.BA.IterableList group1;
int index1;
int groupLen1;
mostCurrent._scrollview1.getPanel().RemoveAllViews();
_top = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5));
group1 = mostCurrent._mverplaatsingen;
index1 = 0;
groupLen1 = group1.getSize();
while (index1 < groupLen1) {
_actie = (jalvovan.hardeman.nl.ccoilactie)(group1.Get(index1));
_addtolist(_actie,_top);
_top = (int) (_top+mostCurrent._lbllocatie.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)));
index1++;
}
return "";
}
/**
 * Marks the tapped row's action as deleted, saves it without waiting for the result, removes it
 * from the list and redraws the list.
 */
public static String  _remove_click() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _btn = null;
jalvovan.hardeman.nl.ccoilactie _actie = null;
jalvovan.hardeman.nl.ccoilactie _l = null;
long _cnt;
anywheresoftware.b4a.BA.IterableList group1;
int index1;
int groupLen1;
_btn = new anywheresoftware.b4a.objects.ButtonWrapper();
_actie = new jalvovan.hardeman.nl.ccoilactie();
// The tapped button is taken from Sender, and its tag is the action that the row shows.
_btn = (anywheresoftware.b4a.objects.ButtonWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ButtonWrapper(), (android.widget.Button)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA))));
_actie = (jalvovan.hardeman.nl.ccoilactie)(_btn.getTag());
// When isniets reports the tag as empty, only a message is shown and nothing is removed.
if (mostCurrent._modsupport._isniets(mostCurrent.activityBA,_btn.getTag())) { 
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Verwijderen van offline scanacties niet mogelijk"),BA.ObjectToCharSequence(""),processBA);
if (true) return "";
 };
_actie._status = mostCurrent._modsupport._deletedc;
_actie._saveactie();
_cnt = (long) (0);
group1 = mostCurrent._mverplaatsingen;
index1 = 0;
groupLen1 = group1.getSize();
// Removes the first entry whose _id matches, then stops; _cnt tracks that entry's index for
// RemoveAt.
while (index1 < groupLen1) {
_l = (jalvovan.hardeman.nl.ccoilactie)(group1.Get(index1));
if (_l._id ==_actie._id ) { 
mostCurrent._mverplaatsingen.RemoveAt((int) (_cnt));
if (true) break;
 };
_cnt = (long) (_cnt+1);
index1++;
}
_refreshform();
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Verwijderd"),BA.ObjectToCharSequence("Verwijderd"),processBA);
return "";
}
/**
 * Disables itself first, so each enable gives exactly one clear, re-enable and refocus cycle.
 */
public static String  _timer1_tick() throws Exception{
_timer1.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._txtinput.setText(BA.ObjectToCharSequence(""));
mostCurrent._moduisupport._enabletextbox(mostCurrent.activityBA,mostCurrent._txtinput,anywheresoftware.b4a.keywords.Common.True);
mostCurrent._txtinput.RequestFocus();
return "";
}
public static void  _txtinput_enterpressed() throws Exception{
ResumableSub_txtInput_EnterPressed rsub = new ResumableSub_txtInput_EnterPressed(null);
rsub.resume(processBA, null);
}
/**
 * Disables the input, waits for ValideerInput and then either starts the clearing timer or
 * re-enables the input at once.
 */
public static class ResumableSub_txtInput_EnterPressed extends BA.ResumableSub {
public ResumableSub_txtInput_EnterPressed(jalvovan.hardeman.nl.frmcoilverplaatsing parent) {
this.parent = parent;
}
jalvovan.hardeman.nl.frmcoilverplaatsing parent;
boolean _bclearinput = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// The input stays disabled during validation. Timer1_Tick enables it again when the result allows
// clearing; otherwise it is enabled again right after validation.
parent.mostCurrent._moduisupport._enabletextbox(mostCurrent.activityBA,parent.mostCurrent._txtinput,anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, _valideerinput());
this.state = 5;
return;
case 5:
this.state = 1;
_bclearinput = (Boolean) result[0];
if (true) break;

case 1:
this.state = 4;
if (_bclearinput) { 
this.state = 3;
}else {
parent.mostCurrent._moduisupport._enabletextbox(mostCurrent.activityBA,parent.mostCurrent._txtinput,anywheresoftware.b4a.keywords.Common.True);
}if (true) break;

case 3:
this.state = 4;
_timer1.setEnabled(anywheresoftware.b4a.keywords.Common.True);
if (true) break;

case 4:
this.state = -1;
if (true) break;

            }
        }

    }
}
/**
 * Keeps _activecontrolname in step with the input's focus for _activity_keypress.
 */
public static String  _txtinput_focuschanged(boolean _hasfocus) throws Exception{
if ((_hasfocus==anywheresoftware.b4a.keywords.Common.True)) { 
mostCurrent._activecontrolname = "txtInput";
 }else {
mostCurrent._activecontrolname = "";
 };
return "";
}
/**
 * Forwards the chosen button item to _executeitem.
 */
public static String  _usrbuttons_click() throws Exception{
_executeitem(mostCurrent._usrbuttons._selecteditem());
return "";
}
/**
 * Starts the sub at once; it runs until its first Wait For. The returned wrapper lets a caller
 * wait on "complete" and receive the sub's boolean result.
 */
public static anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _valideerinput() throws Exception{
ResumableSub_ValideerInput rsub = new ResumableSub_ValideerInput(null);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _verwerkinvoer() throws Exception{
ResumableSub_VerwerkInvoer rsub = new ResumableSub_VerwerkInvoer(null);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _verwerklokaleinvoer() throws Exception{
ResumableSub_VerwerkLokaleInvoer rsub = new ResumableSub_VerwerkLokaleInvoer(null);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
}
