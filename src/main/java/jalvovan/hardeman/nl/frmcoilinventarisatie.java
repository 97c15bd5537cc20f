/*
 * Drives a coil inventory screen on Android. The activity lifecycle methods forward each step to
 * the static processBA, which raises the lowercase subs further down. A typed or scanned code goes
 * from _txtinput_enterpressed to _validatecoil, which loads it into _mcurrentcoil, and then to
 * _verwerkinvoer, which records an inventory action either through ccoilactie._saveactie or
 * locally as a cscanactie. _activity_resume runs the same two steps for a coil left in the static
 * _selectedcoil, and _executeitem handles the Sluiten, Verwijder and Locatie buttons. The screen
 * state is shared through static fields and the Tag values of two labels, and every static sub
 * reaches the views through mostCurrent, so it must run while an instance is current.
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

import java.lang.ref.WeakReference;

/**
 * One instance at a time is current; the static subs below reach its views only through
 * mostCurrent, and the instance fields hold per-instance UI state.
 */
public class frmcoilinventarisatie extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause unless dontPause is set, so it is null
	 * while the screen is paused.
	 */
	public static frmcoilinventarisatie mostCurrent;
	/**
	 * Reset to false by each onCreate; WaitForLayout stops polling once it is true, so
	 * afterFirstLayout runs at most once per creation.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed to activity_create as its first-time flag and set to false after that event, so only
	 * the first creation in a process sees true.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created by the first onCreate in the process and kept in a static field, so later
	 * recreations of the activity reuse it.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean includeTitle = false;
    /**
     * Weak, so holding it never keeps a paused instance alive; onPause sets it only when the
     * instance is not finishing.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves the activity marked active and
     * mostCurrent set.
     */
    public static boolean dontPause;
    public static final boolean fullScreen = false;
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// First creation in the process builds processBA and stores the display density; a later
		// creation instead finishes an older instance that is still alive, so only one screen of
		// this type stays open.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "jalvovan.hardeman.nl", "jalvovan.hardeman.nl.frmcoilinventarisatie");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (frmcoilinventarisatie).");
				p.finish();
			}
		}
        // The activity counts as paused until afterFirstLayout clears the flag, after the create
        // and globals events have run.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		if (!includeTitle) {
        	// Android requires requestFeature before setContentView, which is why it comes before
        	// the layout is set.
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
		// Cleared until afterFirstLayout builds the new activity BA, so no one holds the previous
		// instance's BA in the meantime.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // Only when startFromActivity returns true is the layout poll posted here, 5 ms later.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a width, then fixes its params to the measured
	 * size and runs afterFirstLayout once. It stops early if the layout was already handled or no
	 * instance is current.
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
			// Copies the measured height and width into the layout params, so the views loaded
			// later use the real size of the screen area.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // Another instance may have become current while the layout poll waited; only the current
        // one builds its state.
        if (this != mostCurrent)
			return;
		// The activity-level BA is tied to this layout and to processBA; the shared copy is a weak
		// reference, so it does not keep this instance alive.
		activityBA = new BA(this, layout, processBA, "jalvovan.hardeman.nl", "jalvovan.hardeman.nl.frmcoilinventarisatie");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // View ids are counted again from zero for each new layout.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "jalvovan.hardeman.nl.frmcoilinventarisatie", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals load first, then the activity globals, so the wrapper fields exist
        // before _activity_create loads the layout into them.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (frmcoilinventarisatie) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Checked again because handling activity_create can make a different instance current,
		// for example by starting another activity.
		if (this != mostCurrent)
			return;
        // The resume event is raised here for the first creation; onResume skips it then because
        // activityBA is still null.
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (frmcoilinventarisatie) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu exists from API 11 and is called through reflection; a failure is
        // only printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
    }


	
	/**
	 * The list is created on first use; onCreateOptionsMenu turns each item into a platform menu
	 * entry.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled only when an activity_actionbarhomeclick sub
            // exists, and it is set through reflection so older platforms do not fail.
            if (processBA.subExists("activity_actionbarhomeclick")) {
            	Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
            			getClass().getMethod("getActionBar").invoke(this), true);
            }
		} catch (Exception e) {
			e.printStackTrace();
		}
        // A hook that returns true has built the menu itself, so the items from addMenuItem are
        // skipped.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
			// Returning false tells Android to show no menu when no items were added.
			if (menuItems == null)
				return false;
			for (final B4AMenuItem bmi : menuItems) {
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
				// The event name is lowercased with BA.cul, so an item named "Save" raises
				// save_click through the listener below.
				mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
			}
			
		return true;
	}	
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The home button gets its own event; any other item goes to the default handling.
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
    // Always returns true, so the menu is shown whatever the hook did.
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
       // The event is raised only when the sub exists, so screens without it pay no event cost.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises the lowercase event name plus "_click", with the item title as the sender.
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
    public static Class<?> getObject() {
		return frmcoilinventarisatie.class;
	}
	/**
	 * Null means not checked yet; the first key press looks the sub up once and caches the answer
	 * for this instance.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // A hook that returns true consumes the key before any sub is asked.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// From API 18 the Back key is handled in a posted message and reported as consumed at
			// once; other keys ask the sub right away. Here _activity_keypress always returns
			// false, so Back finishes the activity and other keys go to the default handling.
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
		/**
		 * A null or true result from activity_keypress consumes the key; false consumes it only
		 * for Back, which then finishes the activity.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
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
		// Same rule as for key down: a null or true result from activity_keyup consumes the key,
		// and false passes it on.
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
		// Stored so that getIntent returns the newest intent after the activity is reused.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is null until afterFirstLayout has run, and a pause of an instance that is not
        // current raises no event.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
            if (!dontPause)
                BA.LogInfo("** Activity (frmcoilinventarisatie) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
            else
                BA.LogInfo("** Activity (frmcoilinventarisatie) Pause event (activity is not paused). **");
            if (mostCurrent != null)
                processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
            // Unless dontPause is set, the activity is marked paused and mostCurrent is cleared,
            // so resume messages and static subs see no current screen.
            if (!dontPause) {
                processBA.setActivityPaused(true);
                mostCurrent = null;
            }

            // A pause caused by leaving the screen, rather than finishing it, remembers this
            // instance so the next onCreate can finish it.
            if (!activityBA.activity.isFinishing())
			    previousOne = new WeakReference<Activity>(this);
            anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// A destroyed instance must not be finished again by the next creation.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // During the first creation the resume event comes from afterFirstLayout instead;
        // otherwise it is posted so it runs after the current lifecycle call.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * The weak reference lets a queued resume run only for the instance that posted it.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			// The event is dropped when the screen was paused again or replaced before the message
			// ran.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (frmcoilinventarisatie) Resume **");
		    if (mostCurrent != null)
		        processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		// The result goes to processBA first, and the hook gets only the request and result codes,
		// not the data.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		// Raises the globals sub, which builds fresh view wrappers for each new instance.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // Raises one activity_permissionresult event per permission, paired with whether its
        // result is 0 (PERMISSION_GRANTED); two permissions with results 0 and -1 give events
        // (first, true) and (second, false).
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }
    public static void initializeProcessGlobals() {
        try {
            // Looks up the main class of the package by name and calls its
            // initializeProcessGlobals; any failure is rethrown unchecked, so creation stops.
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Compared with _schermmodeinventarisatieraadplegenc: in that mode the screen only shows coils and
 * records nothing.
 */
public static int _mode = 0;
/**
 * Read by _activity_resume and set back to Null there once its coil has been recorded, so it is
 * not recorded twice.
 */
public static ccoil _selectedcoil = null;
/**
 * Read by _activity_resume; when set, it becomes the current location and is saved as a setting.
 */
public static clocatie _selectedlocatie = null;
/**
 * A one-shot 500 ms timer that clears and re-enables the input after a valid code has been
 * handled.
 */
public static anywheresoftware.b4a.objects.Timer _timer1 = null;
/**
 * "txtInput" while the input field has focus and empty otherwise; _activity_keypress uses it to
 * pull focus back to the field.
 */
public static String _activecontrolname = "";
public jalvovan.hardeman.nl.ubuttons _usrbuttons = null;
public jalvovan.hardeman.nl.utitlebar _usrtitle = null;
public anywheresoftware.b4a.objects.ButtonWrapper _cmdzoekcoil = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtinput = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblcoiloms = null;
/**
 * Holds the coil that _validatecoil retrieved or _activity_resume copied; _verwerkinvoer takes the
 * coil id and description from it.
 */
public jalvovan.hardeman.nl.ccoil _mcurrentcoil = null;
public anywheresoftware.b4a.objects.ButtonWrapper _cmdscan = null;
/**
 * Shows the result messages; its Tag holds the id of the last stored action, which Verwijder needs
 * to delete it.
 */
public anywheresoftware.b4a.objects.LabelWrapper _lblsoortactie = null;
/**
 * Its Tag holds the current location id and its text the location description; both are written
 * into each recorded action.
 */
public anywheresoftware.b4a.objects.LabelWrapper _lblhuidigelocatie = null;
public b4a.example.dateutils _dateutils = null;
public jalvovan.hardeman.nl.main _main = null;
public jalvovan.hardeman.nl.frmbarcode _frmbarcode = null;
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


public static String  _activity_create(boolean _firsttime) throws Exception{
// The layout must load first, because the two initialisers after it use the views it binds.
mostCurrent._activity.LoadLayout("frmCoilInventarisatie",mostCurrent.activityBA);
_initialiseobjects();
_initialisecontrols();
return "";
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
// keep the input field focused so scanner input always lands there
if (!(_activecontrolname).equals("txtInput")) { 
mostCurrent._txtinput.RequestFocus();
 }
// Returns false, so per onKeyDown Back still closes the screen and other keys keep their normal
// handling.
return false;
}
public static void  _activity_resume() throws Exception{
// Runs until its first Wait For and then returns; the rest runs when the awaited sub completes.
ResumableSub_Activity_Resume rsub = new ResumableSub_Activity_Resume(null);
rsub.resume(processBA, null);
}
// Resumable subs run as state machines: a Wait For stores the next state and returns,
// and resume() continues from that state when the awaited sub completes.
public static class ResumableSub_Activity_Resume extends BA.ResumableSub {
public ResumableSub_Activity_Resume(jalvovan.hardeman.nl.frmcoilinventarisatie parent) {
this.parent = parent;
}
jalvovan.hardeman.nl.frmcoilinventarisatie parent;
/**
 * Holds the result of the last awaited sub.
 */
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
// When _isniets reports _selectedlocatie as set, its location becomes the current one: label text,
// Tag id and both settings.
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._modsupport._isniets(mostCurrent.activityBA,_selectedlocatie))) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
mostCurrent._lblhuidigelocatie.setText(BA.ObjectToCharSequence(_selectedlocatie._locatie));
mostCurrent._lblhuidigelocatie.setTag((Object)(_selectedlocatie._id));
mostCurrent._modsupport._gapp._setinstellingbylabel("CURRENTLOCATIEID",BA.ObjectToString(mostCurrent._lblhuidigelocatie.getTag()));
mostCurrent._modsupport._gapp._setinstellingbylabel("CURRENTLOCATIEOMS",mostCurrent._lblhuidigelocatie.getText());
// Only CURRENTLOCATIEID is passed to _saveinstelling, while the description is set but not saved
// here.
mostCurrent._modsupport._gapp._saveinstelling("CURRENTLOCATIEID");
break;

case 4:
this.state = 42;
// A scan for this screen (found or not) also leaves its code in _laatstgescandebarcode; it is used
// up here, so the next coil screen does not register it again.
mostCurrent._modsupport._gapp._laatstgescandebarcode = "";
// The rest runs only when a coil is waiting in _selectedcoil; otherwise the sub ends here.
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._modsupport._isniets(mostCurrent.activityBA,_selectedcoil))) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
mostCurrent._txtinput.setText(BA.ObjectToCharSequence(_selectedcoil._barcode));
break;

case 7:
this.state = 18;
// The full description needs coil data, which is shown only when _onlineoflangerdanxminutenoffline
// is true; otherwise the label shows "Intern: " or "Extern: " and the barcode, depending on
// whether it starts with _barcodeprefixcoilc.
if (mostCurrent._modsupport._gapp._onlineoflangerdanxminutenoffline()) { 
this.state = 9;
}else {
this.state = 11;
}
break;

case 9:
this.state = 18;
mostCurrent._lblcoiloms.setText(BA.ObjectToCharSequence(_selectedcoil._omschrijvinglang()));
break;

case 11:
this.state = 12;
break;

case 12:
this.state = 17;
if (_selectedcoil._barcode.startsWith(mostCurrent._modhardeman._barcodeprefixcoilc)) { 
this.state = 14;
}else {
this.state = 16;
}
break;

case 14:
this.state = 17;
mostCurrent._lblcoiloms.setText(BA.ObjectToCharSequence("Intern: "+_selectedcoil._barcode));
break;

case 16:
this.state = 17;
mostCurrent._lblcoiloms.setText(BA.ObjectToCharSequence("Extern: "+_selectedcoil._barcode));
break;

case 17:
this.state = 18;
break;

case 18:
this.state = 19;
mostCurrent._lblcoiloms.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._lblhuidigelocatie.setText(BA.ObjectToCharSequence(_selectedcoil._huidigelocatie));
break;

case 19:
this.state = 22;
// Outside the read-only mode the label shows the message that the coil was set to received.
if (_mode!=mostCurrent._modmain._schermmodeinventarisatieraadplegenc) { 
this.state = 21;
}
break;

case 21:
this.state = 22;
_showsoortactie("Coil is op ontvangen gezet.\nDruk op verwijderen om dat ongedaan te maken",anywheresoftware.b4a.keywords.Common.False);
break;

case 22:
this.state = 23;
// The copy makes _mcurrentcoil the coil that _verwerkinvoer records.
mostCurrent._mcurrentcoil._copyfrom(_selectedcoil);
break;

case 23:
this.state = 34;
// Only barcodes without the internal prefix are checked again through _validatecoil, and only when
// _onlineoflangerdanxminutenoffline is true.
if (anywheresoftware.b4a.keywords.Common.Not(_selectedcoil._barcode.startsWith(mostCurrent._modhardeman._barcodeprefixcoilc))) { 
this.state = 25;
}
break;

case 25:
this.state = 26;
break;

case 26:
this.state = 33;
if (mostCurrent._modsupport._gapp._onlineoflangerdanxminutenoffline()) { 
this.state = 28;
}
break;

case 28:
this.state = 29;
// Wait For stores state 43 and returns; when _validatecoil completes, resume continues at 43 with
// its boolean in result[0].
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, _validatecoil(_selectedcoil._barcode));
this.state = 43;
return;
case 43:
this.state = 29;
_bready = (Boolean) result[0];
break;

case 29:
this.state = 32;
if (anywheresoftware.b4a.keywords.Common.Not(_bready)) { 
this.state = 31;
}
break;

case 31:
this.state = 32;
// A failed check ends the sub here; _selectedcoil stays set, so the next resume tries the same
// coil again.
return;

case 32:
this.state = 33;
break;

case 33:
this.state = 34;
break;

case 34:
this.state = 41;
if (_mode!=mostCurrent._modmain._schermmodeinventarisatieraadplegenc) { 
this.state = 36;
}
break;

case 36:
this.state = 37;
// Records the coil as an added inventory action; this is skipped in the read-only mode.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, _verwerkinvoer(anywheresoftware.b4a.keywords.Common.True));
this.state = 44;
return;
case 44:
this.state = 37;
_bready = (Boolean) result[0];
break;

case 37:
this.state = 40;
if (_bready) { 
this.state = 39;
}
break;

case 39:
this.state = 40;
// Cleared only after a successful record, so a failed one is tried again on the next resume.
_selectedcoil = (jalvovan.hardeman.nl.ccoil)(anywheresoftware.b4a.keywords.Common.Null);
break;

case 40:
this.state = 41;
break;

case 41:
this.state = 42;
break;

case 42:
this.state = -1;
break;
            }
        }
    }
}
public static String  _cmdscan_click() throws Exception{
// The scan screen is told its mode and which activity to return to before it is started.
mostCurrent._frmscanbarcode._mode = mostCurrent._modmain._schermmodezoekcoilsinventarisatiec;
mostCurrent._frmscanbarcode._returntoactivity = "frmCoilInventarisatie";
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._frmscanbarcode.getObject()));
return "";
}
public static String  _cmdzoekcoil_click() throws Exception{
// The search screen gets its mode before it starts.
mostCurrent._frmzoekcoils._mode = mostCurrent._modmain._schermmodezoekcoilsinventarisatiec;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._frmzoekcoils.getObject()));
return "";
}
/**
 * Starts the state machine and returns its wrapper at once, so a caller can Wait For the result or
 * ignore it.
 */
public static anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _executeitem(String _xid) throws Exception{
ResumableSub_ExecuteItem rsub = new ResumableSub_ExecuteItem(null,_xid);
rsub.resume(processBA, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_ExecuteItem extends BA.ResumableSub {
public ResumableSub_ExecuteItem(jalvovan.hardeman.nl.frmcoilinventarisatie parent,String _xid) {
this.parent = parent;
this._xid = _xid;
}
jalvovan.hardeman.nl.frmcoilinventarisatie parent;
String _xid;
boolean _bready = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
break;

case 1:
this.state = 12;
// The ids match the ones given to _addbutton in _initialisecontrols; an unknown id goes straight
// to state 12 and returns true.
if ((_xid).equals("Sluiten")) { 
this.state = 3;
}else if((_xid).equals("Verwijder")) { 
this.state = 5;
}else if((_xid).equals("Locatie")) { 
this.state = 11;
}
break;

case 3:
this.state = 12;
mostCurrent._activity.Finish();
break;

case 5:
this.state = 6;
// The description is cleared before the check, so it is cleared even when there is nothing to
// delete.
mostCurrent._lblcoiloms.setText(BA.ObjectToCharSequence(""));
break;

case 6:
this.state = 9;
// An empty Tag means no action was stored since the screen was created, so there is nothing to
// delete and the sub returns false.
if (mostCurrent._modsupport._isniets(mostCurrent.activityBA,mostCurrent._lblsoortactie.getTag())) { 
this.state = 8;
}
break;

case 8:
this.state = 9;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Er valt niets te verwijderen."),BA.ObjectToCharSequence(""),processBA);
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, false);
return;

case 9:
this.state = 12;
// Passing False makes _verwerkinvoer mark the action from the Tag as deleted instead of adding
// one.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, _verwerkinvoer(anywheresoftware.b4a.keywords.Common.False));
this.state = 13;
return;
case 13:
this.state = 12;
_bready = (Boolean) result[0];
break;

case 11:
this.state = 12;
// The location search screen is started in its coil-move mode.
mostCurrent._frmzoeklocaties._mode = mostCurrent._modmain._schermmodeverplaatsencoilc;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._frmzoeklocaties.getObject()));
break;

case 12:
this.state = -1;
// Every branch except the empty Verwijder ends here with true, including Sluiten after Finish.
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, true);
return;
            }
        }
    }
}
public static String  _globals() throws Exception{
// Each new instance gets fresh wrappers, so no views of a previous instance are reused.
mostCurrent._usrbuttons = new jalvovan.hardeman.nl.ubuttons();
mostCurrent._usrtitle = new jalvovan.hardeman.nl.utitlebar();
mostCurrent._cmdzoekcoil = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._txtinput = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._lblcoiloms = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._mcurrentcoil = new jalvovan.hardeman.nl.ccoil();
mostCurrent._cmdscan = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._activecontrolname = "";
mostCurrent._lblsoortactie = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblhuidigelocatie = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
public static String  _initialisecontrols() throws Exception{
// The timer is prepared but stays off until a code has been handled in _txtinput_enterpressed.
_timer1.Initialize(processBA,"Timer1",(long) (500));
_timer1.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._usrbuttons._initialiseer(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._usrbuttons._setlastleft(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
// The read-only mode gets only Sluiten; otherwise Verwijder and Locatie come first, and Sluiten is
// always added last.
if (_mode == mostCurrent._modmain._schermmodeinventarisatieraadplegenc) { 
mostCurrent._usrtitle._settitle("Raadplegen Coil");
 }else {
mostCurrent._usrtitle._settitle("Inventarisatie coils");
mostCurrent._usrbuttons._addbutton("Verwijder","Verwijder");
mostCurrent._usrbuttons._addbutton("Locatie","Locatie");
 };
mostCurrent._usrbuttons._addbutton("Sluiten","Sluiten");
mostCurrent._usrbuttons._postinitialiseer();
mostCurrent._txtinput.RequestFocus();
// Set directly, so _activity_keypress sees the field as active from the start.
mostCurrent._activecontrolname = "txtInput";
// An empty text hides the message label; see _showsoortactie.
_showsoortactie("",anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lblcoiloms.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._moduisupport._zetcharactercasingupper(mostCurrent.activityBA,(anywheresoftware.b4a.objects.EditTextWrapper)(mostCurrent._txtinput));
mostCurrent._moduisupport._pasuiinstellingentoe(mostCurrent.activityBA,(anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(mostCurrent._activity.getObject()))));
mostCurrent._usrbuttons._buttondraw((anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(mostCurrent._activity.getObject()))),mostCurrent._cmdscan,mostCurrent._cmdscan.getText(),mostCurrent._cmdscan.getTextColor(),"foto");
mostCurrent._usrbuttons._buttondraw((anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(mostCurrent._activity.getObject()))),mostCurrent._cmdzoekcoil,mostCurrent._cmdzoekcoil.getText(),mostCurrent._cmdzoekcoil.getTextColor(),"zoek");
mostCurrent._lblcoiloms.setColor(mostCurrent._moduisupport._kleurdisabledc);
mostCurrent._lblcoiloms.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
if (mostCurrent._modsupport._gapp._darktheme) { 
mostCurrent._lblhuidigelocatie.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._lblhuidigelocatie.setColor(mostCurrent._moduisupport._kleurdisabledc);
 }else {
mostCurrent._lblhuidigelocatie.setColor(mostCurrent._moduisupport._kleurdisabledc);
 };
// The last saved location is restored only when the saved id is not empty: the id goes into the
// Tag and the saved description into the text.
if ((mostCurrent._modsupport._gapp._getinstelling("CURRENTLOCATIEID")).equals("") == false) { 
mostCurrent._lblhuidigelocatie.setTag((Object)(mostCurrent._modsupport._gapp._getinstelling("CURRENTLOCATIEID")));
mostCurrent._lblhuidigelocatie.setText(BA.ObjectToCharSequence(mostCurrent._modsupport._gapp._getinstelling("CURRENTLOCATIEOMS")));
 };
mostCurrent._txtinput.RequestFocus();
// The field starts with the internal prefix and the cursor after it, so only the number has to be
// typed or scanned.
mostCurrent._txtinput.setText(BA.ObjectToCharSequence(mostCurrent._modhardeman._barcodeprefixcoilc));
mostCurrent._txtinput.setSelectionStart(mostCurrent._txtinput.getText().length());
return "";
}
public static String  _initialiseobjects() throws Exception{
// The coil object must be initialised before _validatecoil decides between _clear and _initialize.
mostCurrent._mcurrentcoil._initialize(processBA);
return "";
}
public static String  _process_globals() throws Exception{
// Puts the static screen state back to its defaults: mode 0, no selected coil or location, and a
// new timer.
_mode = 0;
_selectedcoil = (jalvovan.hardeman.nl.ccoil)(anywheresoftware.b4a.keywords.Common.Null);
_selectedlocatie = (jalvovan.hardeman.nl.clocatie)(anywheresoftware.b4a.keywords.Common.Null);
_timer1 = new anywheresoftware.b4a.objects.Timer();
return "";
}
/**
 * An empty text hides the label; an error message shows in red and any other in white, so ("",
 * False) hides it and ("x", True) shows x in red.
 */
public static String  _showsoortactie(String _actie,boolean _foutief) throws Exception{
mostCurrent._lblsoortactie.setText(BA.ObjectToCharSequence(_actie));
mostCurrent._lblsoortactie.setVisible((_actie).equals("") == false);
if (_foutief==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._lblsoortactie.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
 }else {
mostCurrent._lblsoortactie.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 };
return "";
}
public static String  _timer1_tick() throws Exception{
// Turns itself off first, so each start of the timer gives exactly one tick.
_timer1.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._txtinput.setText(BA.ObjectToCharSequence(""));
mostCurrent._moduisupport._enabletextbox(mostCurrent.activityBA,(anywheresoftware.b4a.objects.EditTextWrapper)(mostCurrent._txtinput),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._txtinput.RequestFocus();
return "";
}
public static void  _txtinput_enterpressed() throws Exception{
// Starts the state machine; the caller goes on when it reaches its first Wait For.
ResumableSub_txtInput_EnterPressed rsub = new ResumableSub_txtInput_EnterPressed(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_txtInput_EnterPressed extends BA.ResumableSub {
public ResumableSub_txtInput_EnterPressed(jalvovan.hardeman.nl.frmcoilinventarisatie parent) {
this.parent = parent;
}
jalvovan.hardeman.nl.frmcoilinventarisatie parent;
boolean _bready = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// The field is disabled while the code is checked, so a second scan cannot start another run on
// the same field.
mostCurrent._moduisupport._enabletextbox(mostCurrent.activityBA,(anywheresoftware.b4a.objects.EditTextWrapper)(mostCurrent._txtinput),anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, _validatecoil(mostCurrent._txtinput.getText()));
this.state = 11;
return;
case 11:
this.state = 1;
_bready = (Boolean) result[0];
break;

case 1:
this.state = 10;
// A valid code is recorded unless the screen is read-only, and the timer then clears the field 500
// ms later, even when recording failed; an invalid code re-enables the field at once for a new
// try.
if (_bready==anywheresoftware.b4a.keywords.Common.True) { 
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
if ((_mode!=mostCurrent._modmain._schermmodeinventarisatieraadplegenc)) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, _verwerkinvoer(anywheresoftware.b4a.keywords.Common.True));
this.state = 12;
return;
case 12:
this.state = 7;
_bready = (Boolean) result[0];
break;

case 7:
this.state = 10;
_timer1.setEnabled(anywheresoftware.b4a.keywords.Common.True);
break;

case 9:
this.state = 10;
mostCurrent._moduisupport._enabletextbox(mostCurrent.activityBA,(anywheresoftware.b4a.objects.EditTextWrapper)(mostCurrent._txtinput),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._txtinput.RequestFocus();
break;

case 10:
this.state = -1;
break;
            }
        }
    }
}
public static String  _txtinput_focuschanged(boolean _hasfocus) throws Exception{
// Keeps _activecontrolname in step with the focus of the input field.
if (_hasfocus==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._activecontrolname = "txtInput";
 }else {
mostCurrent._activecontrolname = "";
 };
return "";
}
public static String  _usrbuttons_click() throws Exception{
// The returned wrapper is ignored, so the click handler does not wait for the action to finish.
_executeitem(mostCurrent._usrbuttons._selecteditem());
return "";
}
public static String  _usrbuttons_instellingen() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._frminstellingen.getObject()));
return "";
}
/**
 * Starts the check and returns its wrapper, which callers await with Wait For "complete".
 */
public static anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _validatecoil(String _xinput) throws Exception{
ResumableSub_ValidateCoil rsub = new ResumableSub_ValidateCoil(null,_xinput);
rsub.resume(processBA, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
/**
 * Splits the input into an internal coil number or an external code, loads it into _mcurrentcoil
 * and shows the outcome. It returns true when the coil exists or could not be checked, and false
 * for empty, malformed or unknown codes.
 */
public static class ResumableSub_ValidateCoil extends BA.ResumableSub {
public ResumableSub_ValidateCoil(jalvovan.hardeman.nl.frmcoilinventarisatie parent,String _xinput) {
this.parent = parent;
this._xinput = _xinput;
}
jalvovan.hardeman.nl.frmcoilinventarisatie parent;
String _xinput;
String _scoil = "";
boolean _bextern = false;
boolean _bready = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
_scoil = "";
_bextern = anywheresoftware.b4a.keywords.Common.False;
break;

case 1:
this.state = 4;
// Empty input returns false before substring(0, 1), which would throw on an empty string.
if ((_xinput).equals("")) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, false);
return;

case 4:
this.state = 13;
// The first character is compared with _barcodeprefixcoilc: with prefix P, input P1234 becomes
// internal coil 1234, and input ABC becomes external code ABC.
if ((_xinput.substring((int) (0),(int) (1))).equals(mostCurrent._modhardeman._barcodeprefixcoilc)) { 
this.state = 6;
}else {
this.state = 12;
}
break;

case 6:
this.state = 7;
_scoil = _xinput.substring((int) (1));
break;

case 7:
this.state = 10;
// The rest after the prefix must be a number; for P12X the field is cleared and the error reads
// 12X followed by the message text.
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.IsNumber(_scoil))) { 
this.state = 9;
}
break;

case 9:
this.state = 10;
mostCurrent._txtinput.setText(BA.ObjectToCharSequence(""));
mostCurrent._lblcoiloms.setVisible(anywheresoftware.b4a.keywords.Common.False);
_showsoortactie(_scoil+" is geen geldige coil code",anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, false);
return;

case 10:
this.state = 13;
_bextern = anywheresoftware.b4a.keywords.Common.False;
break;

case 12:
this.state = 13;
_scoil = _xinput;
_bextern = anywheresoftware.b4a.keywords.Common.True;
break;

case 13:
this.state = 18;
// The same coil object is reused: it is cleared when already initialised and initialised
// otherwise.
if (mostCurrent._mcurrentcoil.IsInitialized()) { 
this.state = 15;
}else {
this.state = 17;
}
break;

case 15:
this.state = 18;
mostCurrent._mcurrentcoil._clear();
break;

case 17:
this.state = 18;
mostCurrent._mcurrentcoil._initialize(processBA);
break;

case 18:
this.state = 23;
if (_bextern) { 
this.state = 20;
}else {
this.state = 22;
}
break;

case 20:
this.state = 23;
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, mostCurrent._mcurrentcoil._retrieveextern(_scoil));
this.state = 39;
return;
case 39:
this.state = 23;
_bready = (Boolean) result[0];
break;

case 22:
this.state = 23;
// The number is parsed as a double and cast to int, so "1234" gives coil 1234.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, mostCurrent._mcurrentcoil._retrieve((int) Double.parseDouble(_scoil)));
this.state = 40;
return;
case 40:
this.state = 23;
_bready = (Boolean) result[0];
break;

case 23:
this.state = 38;
// Success needs a loaded coil whose id differs from _coilofflineidc; every other result goes to
// the could-not-check branch.
if (_bready==anywheresoftware.b4a.keywords.Common.True && mostCurrent._mcurrentcoil._id!=mostCurrent._modmain._coilofflineidc) { 
this.state = 25;
}else {
this.state = 37;
}
break;

case 25:
this.state = 26;
mostCurrent._modmain._gappcoil._checkonline(mostCurrent._usrbuttons);
mostCurrent._txtinput.setText(BA.ObjectToCharSequence(""));
break;

case 26:
this.state = 35;
// An id above zero means the coil exists; otherwise the code is unknown and the result is false.
if (mostCurrent._mcurrentcoil._id>0) { 
this.state = 28;
}else {
this.state = 34;
}
break;

case 28:
this.state = 29;
mostCurrent._lblcoiloms.setText(BA.ObjectToCharSequence(mostCurrent._mcurrentcoil._omschrijvinglang()));
mostCurrent._lblcoiloms.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._lblhuidigelocatie.setText(BA.ObjectToCharSequence(mostCurrent._mcurrentcoil._huidigelocatie));
break;

case 29:
this.state = 32;
if (_mode!=mostCurrent._modmain._schermmodeinventarisatieraadplegenc) { 
this.state = 31;
}
break;

case 31:
this.state = 32;
_showsoortactie("Coil is op ontvangen gezet.\nDruk op verwijderen om dat ongedaan te maken",anywheresoftware.b4a.keywords.Common.False);
break;

case 32:
this.state = 35;
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, true);
return;

case 34:
this.state = 35;
_showsoortactie("Coil "+_scoil+" bestaat niet.",anywheresoftware.b4a.keywords.Common.True);
mostCurrent._lblcoiloms.setVisible(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, false);
return;

case 35:
this.state = 38;
break;

case 37:
this.state = 38;
// The result is still true, so the caller records the scan; because the check failed or the id is
// _coilofflineidc, _verwerkinvoer then stores it locally, and the field still holds the scanned
// text it needs.
_showsoortactie("Coil "+_scoil+" kon niet worden gecontroleerd.",anywheresoftware.b4a.keywords.Common.True);
mostCurrent._lblcoiloms.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._lblcoiloms.setText(BA.ObjectToCharSequence(_scoil+" (lokaal)"));
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, true);
return;

case 38:
this.state = -1;
break;
            }
        }
    }
}
/**
 * Returns its wrapper at once; callers await the boolean with Wait For "complete".
 */
public static anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _verwerkinvoer(boolean _xadd) throws Exception{
ResumableSub_VerwerkInvoer rsub = new ResumableSub_VerwerkInvoer(null,_xadd);
rsub.resume(processBA, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
/**
 * Builds one ccoilactie from _mcurrentcoil and the current location. It saves that action on the
 * server when online with a known coil, and otherwise stores a cscanactie locally. The id of the
 * stored action goes into the Tag of _lblsoortactie so a later Verwijder can mark it deleted.
 */
public static class ResumableSub_VerwerkInvoer extends BA.ResumableSub {
public ResumableSub_VerwerkInvoer(jalvovan.hardeman.nl.frmcoilinventarisatie parent,boolean _xadd) {
this.parent = parent;
this._xadd = _xadd;
}
jalvovan.hardeman.nl.frmcoilinventarisatie parent;
boolean _xadd;
jalvovan.hardeman.nl.ccoilactie _oactie = null;
boolean _bready = false;
jalvovan.hardeman.nl.cscanactie _oscan = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
_oactie = new jalvovan.hardeman.nl.ccoilactie();
_oactie._initialize(processBA);
// _mcurrentcoil must already hold the coil here, through _validatecoil or the copy in
// _activity_resume.
_oactie._coilid = mostCurrent._mcurrentcoil._id;
_oactie._coiloms = mostCurrent._mcurrentcoil._omschrijvinglang();
_oactie._datum = mostCurrent._moddate._getservertimenow(mostCurrent.activityBA);
break;

case 1:
this.state = 4;
// Location fields are filled only when a location Tag is set; otherwise they keep what _initialize
// gave them.
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._modsupport._isniets(mostCurrent.activityBA,mostCurrent._lblhuidigelocatie.getTag()))) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
_oactie._locatieid = (int)(BA.ObjectToNumber(mostCurrent._lblhuidigelocatie.getTag()));
_oactie._locatieoms = mostCurrent._lblhuidigelocatie.getText();
break;

case 4:
this.state = 5;
_oactie._soortactie = mostCurrent._modmain._soortactieinventarisatiec;
break;

case 5:
// online with a known coil: store the action on the server
this.state = 18;
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._modsupport._gapp._offline()) && mostCurrent._mcurrentcoil._id!=mostCurrent._modmain._coilofflineidc) { 
this.state = 7;
}
break;

case 7:
this.state = 8;
break;

case 8:
this.state = 13;
if (_xadd==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 10;
}else {
this.state = 12;
}
break;

case 10:
this.state = 13;
_oactie._status = mostCurrent._modsupport._newc;
_showsoortactie("Onderstaande coil is geinventariseerd.\nIndien verkeerde coil: druk op Verwijder",anywheresoftware.b4a.keywords.Common.False);
break;

case 12:
this.state = 13;
_showsoortactie("Inventarisatie is verwijderd.",anywheresoftware.b4a.keywords.Common.False);
// Deleting reuses the id of the last stored action from the Tag, with status _deletedc.
_oactie._id = (int)(BA.ObjectToNumber(mostCurrent._lblsoortactie.getTag()));
_oactie._status = mostCurrent._modsupport._deletedc;
break;

case 13:
this.state = 14;
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, _oactie._saveactie());
this.state = 30;
return;
case 30:
this.state = 14;
_bready = (Boolean) result[0];
break;

case 14:
this.state = 17;
// On a save that is not ready, the flow falls through to state 18, where the same online test
// sends it to state 28 and returns false, so the action is not stored locally instead.
if (_bready) { 
this.state = 16;
}
break;

case 16:
this.state = 17;
// The new id replaces the Tag, so Verwijder always targets the most recently stored action.
mostCurrent._lblsoortactie.setTag((Object)(_oactie._id));
mostCurrent._txtinput.setText(BA.ObjectToCharSequence(""));
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, mostCurrent._modsupport._beep(mostCurrent.activityBA));
this.state = 31;
return;
case 31:
this.state = 17;
_bready = (Boolean) result[0];
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, true);
return;

case 17:
this.state = 18;
break;

case 18:
// offline or offline coil: keep the scan locally
this.state = 29;
// Reaching here while online with a known coil means the server save above failed.
if (!mostCurrent._modsupport._gapp._offline() && mostCurrent._mcurrentcoil._id!=mostCurrent._modmain._coilofflineidc) { 
this.state = 28;
}else {
this.state = 20;
}
break;

case 20:
this.state = 21;
break;

case 21:
this.state = 26;
if (_xadd==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 23;
}else {
this.state = 25;
}
break;

case 23:
this.state = 26;
_showsoortactie("Onderstaande coil is geinventariseerd.\nIndien verkeerde coil: druk op Verwijder",anywheresoftware.b4a.keywords.Common.False);
_oscan = new jalvovan.hardeman.nl.cscanactie();
_oscan._initialize(processBA);
_oscan._soortactie = mostCurrent._modmain._soortactieinventarisatiec;
// The barcode comes from the input text, which the could-not-check branch of _validatecoil and the
// resume path both leave filled.
_oscan._barcodecoil = mostCurrent._txtinput.getText();
// The location id is stored as text from the Tag; with no Tag this stores whatever ObjectToString
// gives for it.
_oscan._barcodelocatie = BA.ObjectToString(mostCurrent._lblhuidigelocatie.getTag());
_oscan._status = (int) (mostCurrent._modsupport._newc);
_oscan._save();
// The id set by _save goes into the Tag for a later Verwijder.
mostCurrent._lblsoortactie.setTag((Object)(_oscan._id));
mostCurrent._txtinput.setText(BA.ObjectToCharSequence(""));
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, mostCurrent._modsupport._beep(mostCurrent.activityBA));
this.state = 32;
return;
case 32:
this.state = 26;
_bready = (Boolean) result[0];
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, true);
return;

case 25:
this.state = 26;
_showsoortactie("Inventarisatie is verwijderd.",anywheresoftware.b4a.keywords.Common.False);
_oscan = new jalvovan.hardeman.nl.cscanactie();
_oscan._initialize(processBA);
// A local delete saves a new cscanactie with the id from the Tag and status _deletedc; there is no
// beep on this path.
_oscan._id = (int)(BA.ObjectToNumber(mostCurrent._lblsoortactie.getTag()));
_oscan._status = (int) (mostCurrent._modsupport._deletedc);
_oscan._save();
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, true);
return;

case 26:
this.state = 29;
break;

case 28:
this.state = 29;
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, false);
return;

case 29:
this.state = -1;
break;
            }
        }
    }
}
/**
 * Has no body; the awaited results of the Wait For "complete" calls above reach the state machines
 * through result[0].
 */
public static void  _complete(boolean _bready) throws Exception{
}

}
