/*
 * Hosts an Android screen on which the user reserves order numbers and sees the reservations
 * already made. The lifecycle methods at the top create one process-wide BA, wait until the root
 * layout has a measured size, and only then raise the activity_create and activity_resume events
 * into the static subs below. Those subs reach every view through the static mostCurrent instance.
 * Activity_Create fills six spinner/map pairs, one server query at a time, and RefreshForm lists
 * the user's reservations in the custom list view. The "nieuw" button runs ValidateForm and then
 * ExecuteItem, which posts a reservation and refreshes the list, while the three radio buttons
 * choose which target combo _zetopties shows.
 */
package jalvovan.hardeman.nl;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Bridges the Android Activity callbacks to the BA event runtime: lifecycle, menu, key and result
 * callbacks are forwarded as runHook calls or as raised events, and the static subs further down
 * handle those events.
 */
public class frminkoopnummer extends Activity implements B4AActivity{
	/**
	 * Instance that the static subs and posted runnables act on. onCreate and onResume set it, and
	 * onPause clears it unless dontPause is set, so code that runs after a real pause sees null.
	 */
	public static frminkoopnummer mostCurrent;
	/**
	 * Set once the first measured layout has been handled. onCreate resets it, and WaitForLayout
	 * stops polling once it is true, so afterFirstLayout runs at most once for each creation.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed to activity_create as the first-time flag. It is true only until the first create
	 * event of the process has been raised, and it also gates the one SHELL event.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created by the first onCreate in the process and reused by later instances, so registered
	 * subs and process state survive when the activity is recreated.
	 */
	public static BA processBA;
    /**
     * Per-instance BA tied to the layout. It stays null until afterFirstLayout, and onResume reads
     * null as meaning that creation is still waiting for layout.
     */
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weakly holds an instance that paused without finishing, so that a new onCreate can finish it
     * without keeping it alive.
     */
    public static WeakReference<Activity> previousOne;
    public static boolean dontPause;
    public static B4XViewWrapper.XUI _xui;
    /**
     * Whether an activity_keypress sub exists. It is looked up on the first key press and then
     * cached, which also fixes the answer for the rest of this instance's life.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// The first creation in the process builds the BA, loads the sub table for this class and
		// records the display density used for dip scaling.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "jalvovan.hardeman.nl", "jalvovan.hardeman.nl.frminkoopnummer");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (frminkoopnummer).");
				p.finish();
			}
		}
        // Events are held as paused until afterFirstLayout clears the flag, so nothing reaches
        // views that have not been laid out.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// requestFeature must run before setContentView, which is why the title is removed here
		// and the layout is attached only afterwards.
		if (!includeTitle) {
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        // Drops the shared reference to the previous instance's activity BA; afterFirstLayout sets
        // a new one once this instance has its own.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // The poller is posted 5 ms later only when startFromActivity returns true; when it
        // returns false, this method posts nothing.
        WaitForLayout wl = new WaitForLayout();
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a nonzero width, then pins the layout parameters
	 * to the measured size and hands over to afterFirstLayout.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
            if (mostCurrent == null)
                return;
            
			// A width of 0 means the view has not been measured yet, so the poller re-posts itself
			// instead of building views against a zero-sized parent.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Fixes the current measured height and width in the layout params, so that later
			// content does not make the root layout resize.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // A newer instance may have replaced this one while the poll was pending; a stale instance
        // then does nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "jalvovan.hardeman.nl", "jalvovan.hardeman.nl.frminkoopnummer");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode the instance and its BA objects are passed through raised events, and the
        // activity wrapper is reinitialised with them.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "jalvovan.hardeman.nl.frminkoopnummer", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals run first and then the per-instance globals. _globals creates the
        // wrapper objects that _activity_create dereferences at once, so activity_create must come
        // after both.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (frminkoopnummer) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// The create event can replace mostCurrent. If it did, the resume event is left to the
		// newer instance.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (frminkoopnummer) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is looked up by reflection and called only from API 11, so that
        // the menu is rebuilt after the create event has added its items; any failure is only
        // printed.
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
		// The list is created on the first addMenuItem; while no item has been added it stays
		// null, and onCreateOptionsMenu then returns false.
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // Enables the action bar home button only if an activity_actionbarhomeclick sub
            // exists; reflection keeps the call away from API levels that lack ActionBar.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this, (Object[]) null), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true takes over the menu completely, and the stored items are not
        // added.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// Returning false tells Android not to show the menu, which is what happens when no items
		// were ever added.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // Value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, so items flagged addToBar go
				        // onto the action bar when there is space.
				        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lowercased with BA.cul, so the click raises "<name>_click" in the
			// same case as the registered sub names.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		return true;
	}
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button raises activity_actionbarhomeclick and consumes the selection; every
        // other item goes to the default handling.
        if (item.getItemId() == android.R.id.home) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        }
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
        // The focus change is raised only when a handler sub exists, with hasFocus as its
        // argument.
        if (processBA.subExists("activity_windowfocuschanged"))
            processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises "<eventName>_click" with the item title as sender and always reports the click as
	 * handled.
	 */
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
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
	public static Class<?> getObject() {
		return frminkoopnummer.class;
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A hook that returns true consumes the key before any keypress sub sees it.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// From API 18 the back key is consumed at once and the keypress sub runs on a later
			// handler turn; the sub's answer then decides in runDirectly whether the activity
			// finishes.
			if (keyCode == KeyEvent.KEYCODE_BACK && Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				// Other keys run the sub synchronously, and its answer decides whether Android
				// still gets the key.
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
		 * Raises activity_keypress with the key code. A null or true answer consumes the key. A
		 * false answer for the back key finishes the activity, and a false answer for any other
		 * key returns false so the default handling runs.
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
	public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Same order as onKeyDown: the hook comes first, then a cached check that activity_keyup
        // exists; a null or true answer from that sub consumes the key.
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
		// Replacing the stored intent makes later getIntent calls return the new intent rather
		// than the one that started the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // An instance that never finished creation, or that has been replaced, has nothing to
        // pause.
        if (_activity == null || this != mostCurrent)
            return;
		// Any message box still open is dismissed before the pause event runs.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (frminkoopnummer) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (frminkoopnummer) Pause event (activity is not paused). **");
        // The pause event gets isFinishing as its UserClosed argument, so a handler can tell the
        // user closing the screen apart from the system pausing it.
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // With dontPause set, the pause event is still raised but the BA stays active and
        // mostCurrent is kept.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Only an instance that is not finishing is remembered, so that the next onCreate can
        // finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// A destroyed instance no longer needs to be finished by a new creation.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// The resume event is posted instead of raised here, so it runs after onResume has
        	// returned.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Raises activity_resume for the instance that posted it, and only while that instance is
     * still mostCurrent.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            frminkoopnummer mc = mostCurrent;
			// Before the message runs, a pause may have cleared mostCurrent or a newer instance
			// may have replaced it; in either case no resume event is raised.
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (frminkoopnummer) Resume **");
            // mostCurrent is read again after un-pausing the BA and logging, and the event is
            // dropped if it has changed in between.
            if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode, 
	      android.content.Intent data) {
		// The result goes to the BA first, which routes it to whatever started the request, and
		// then to the onactivityresult hook.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode, 
        String permissions[], int[] grantResults) {
        // Raises one activity_permissionresult event for each permission. grantResults[i] is 0
        // (PERMISSION_GRANTED) for a granted permission, giving {permission, true}; any other
        // value gives {permission, false}.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o;
            if (grantResults[i] == 0)
                o = new Object[] {permissions[i], true};
            else
                o = new Object[] {permissions[i], false};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
        
    }
	public static void initializeProcessGlobals() {
		 
    try {
                // Runs main.initializeProcessGlobals by reflection, using the package name at run
                // time; any failure is rethrown unchecked and stops the creation.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[])null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
	}
public anywheresoftware.b4a.keywords.Common __c = null;
public ubuttons _usrbuttons = null;
public utitlebar _usrtitle = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtnummer = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _cmbleverancier = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _cmbafdeling = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _cmbmachine = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _cmbmachinegroep = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _cmbploeg = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _cmbwerknemer = null;
/**
 * Each map pairs keys from its query's first column with display texts from the second. The
 * matching spinner shows those texts, and ExecuteItem turns the selected text back into its key.
 */
public anywheresoftware.b4a.objects.collections.Map _mlistmapleveranciers = null;
public anywheresoftware.b4a.objects.collections.Map _mlistmapkostenplaatsen = null;
public anywheresoftware.b4a.objects.collections.Map _mlistmapmachines = null;
public anywheresoftware.b4a.objects.collections.Map _mlistmapmachinegroepen = null;
public anywheresoftware.b4a.objects.collections.Map _mlistmapploegen = null;
public anywheresoftware.b4a.objects.collections.Map _mlistmapwerknemers = null;
/**
 * Holds one row for each reservation; it stays hidden until _additem has added a row.
 */
public b4a.example3.customlistview _customlistview1 = null;
/**
 * Collection that RefreshForm fills with the reservations of the current user.
 */
public cobjecten _mobjecten = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblinkoopnummer = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblleveranciercode = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblmachineoms = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblafdelingoms = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblnummer = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _optmachine = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _optploeg = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _optwerknemer = null;
public anywheresoftware.b4a.objects.ButtonWrapper _cmdremove = null;
public anywheresoftware.b4a.objects.ButtonWrapper _cmdmachine = null;
public anywheresoftware.b4a.objects.ButtonWrapper _cmdploeg = null;
public anywheresoftware.b4a.objects.ButtonWrapper _cmdwerknemer = null;
public b4xsearchtemplate _searchtemplate = null;
public b4xdialog _dialog = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _base = null;
/**
 * Holds "" for an empty order number, "Onbekend" for an unknown one, or the looked-up name;
 * ValidateForm rejects "Onbekend".
 */
public anywheresoftware.b4a.objects.LabelWrapper _lblordernroms = null;
/**
 * Return value of the last successful reservation. _additem marks the row whose number equals it
 * as new and then clears it.
 */
public static String  _mslaatsteinkoopnummer = "";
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
/**
 * Starts the resumable create sub; the first resume runs until its first Wait For and then returns
 * to the caller.
 */
public static void _activity_create(boolean _firsttime) throws Exception{
ResumableSub_Activity_Create rsub = new ResumableSub_Activity_Create(null,_firsttime);
rsub.resume(processBA, null);
}
// Loads the layout and fills the combos one query at a time; each Wait For resumes in a later state.
public static class ResumableSub_Activity_Create extends BA.ResumableSub {
/**
 * parent is null for every resumable sub in this class. parent.mostCurrent and
 * parent._refreshform() still work because they are static members, which Java resolves through
 * the class.
 */
public ResumableSub_Activity_Create(frminkoopnummer parent,boolean _firsttime) {
this.parent = parent;
this._firsttime = _firsttime;
}
frminkoopnummer parent;
boolean _firsttime;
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
// The layout must be loaded before the dialog and the button bar are set up, because both use the
// activity view as their base.
parent.mostCurrent._activity.LoadLayout("frmInkoopnummer",mostCurrent.activityBA);
parent.mostCurrent._base = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), parent.mostCurrent._activity.getObject());
parent.mostCurrent._dialog._initialize(parent.mostCurrent.activityBA,parent.mostCurrent._base);
parent.mostCurrent._usrbuttons._initialiseer(anywheresoftware.b4a.keywords.Common.True);
// Each button is given 30% of the current screen width; for example, a 1080-pixel-wide screen
// gives 324-pixel buttons.
parent.mostCurrent._usrbuttons._buttonbreedte = anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (30),mostCurrent.activityBA);
parent.mostCurrent._usrbuttons._addbutton("Sluiten","sluiten");
parent.mostCurrent._usrbuttons._addbutton("Nieuw","nieuw");
parent.mostCurrent._usrbuttons._geeficoon("sluiten","");
parent.mostCurrent._usrbuttons._geeficoon("nieuw","");
// Icons are assigned per button id ("sluiten", "nieuw") after the buttons exist, and
// _postinitialiseer runs last.
parent.mostCurrent._usrbuttons._postinitialiseer();
_oserv = new cservice();
_oserv._initialize(processBA);
// The state is set to 29 before returning, so that when the query completes, resume continues at
// case 29 with its Boolean result in result[0].
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, _oserv._filllistmapwithquery(parent.mostCurrent._mlistmapleveranciers,"select code, naam from Leveranciers where afgiftewijzeinkoopordernrs=1",anywheresoftware.b4a.keywords.Common.True,"handel"));
this.state = 29;
return;

case 29:
this.state = 1;
_bready = (Boolean) result[0];
if (true) break;

case 1:
this.state = 4;
// The supplier combo is filled only when the query reported success; on failure it stays empty,
// and ValidateForm will refuse to continue.
if (_bready) { 
this.state = 3;
}
if (true) break;

case 3:
this.state = 4;
mostCurrent._moduisupport._fillcombometlistmap(mostCurrent.activityBA,mostCurrent._cmbleverancier,parent.mostCurrent._mlistmapleveranciers);
if (true) break;

case 4:
this.state = 5;
parent.mostCurrent._usrtitle._settitle("Aanvragen inkoopnummer");
// The list is hidden while it is empty; _additem shows it again once a row has been added.
parent.mostCurrent._customlistview1._asview().setVisible(anywheresoftware.b4a.keywords.Common.False);
parent.mostCurrent._moduisupport._pasuiinstellingtoeopcustomlistview(mostCurrent.activityBA,parent.mostCurrent._customlistview1);
parent.mostCurrent._moduisupport._pasuiinstellingentoe(mostCurrent.activityBA,(anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(parent.mostCurrent._activity.getObject()))));
parent.mostCurrent._lblnummer.setText(BA.ObjectToCharSequence("Bouwordernr."));
parent.mostCurrent._moduisupport._enabletextbox(mostCurrent.activityBA,parent.mostCurrent._txtnummer,anywheresoftware.b4a.keywords.Common.True);
// The existing reservations are loaded before the remaining combos, so the list appears while
// those queries are still running.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, parent._refreshform());
this.state = 30;
return;

case 30:
this.state = 5;
// The refresh result is stored here, but the next query overwrites _bready before anything reads
// it.
_bready = (Boolean) result[0];
// The status text stays visible until case 24 clears it after the last query.
parent.mostCurrent._usrbuttons._showstatus("Even geduld aub");
_oserv = new cservice();
_oserv._initialize(processBA);
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, _oserv._filllistmapwithquery(parent.mostCurrent._mlistmapkostenplaatsen,"select id, cost_desc from accountview_cost where isnull(bouworder,0) = 0 and (actueeltotmetjaar is null or actueeltotmetjaar >=2020 )  order by cost_desc, actueeltotmetjaar desc",anywheresoftware.b4a.keywords.Common.True,"handel"));
this.state = 31;
return;

case 31:
this.state = 5;
_bready = (Boolean) result[0];
if (true) break;

case 5:
this.state = 8;
// The pattern repeats for each combo: query into the map, wait, and fill the spinner only if the
// result is true.
if (_bready) { 
this.state = 7;
}
if (true) break;

case 7:
this.state = 8;
mostCurrent._moduisupport._fillcombometlistmap(mostCurrent.activityBA,mostCurrent._cmbafdeling,parent.mostCurrent._mlistmapkostenplaatsen);
if (true) break;

case 8:
this.state = 9;
_oserv = new cservice();
_oserv._initialize(processBA);
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, _oserv._filllistmapwithquery(parent.mostCurrent._mlistmapmachinegroepen,"select id, omschrijving from machinegroepen order by omschrijving",anywheresoftware.b4a.keywords.Common.True,"explorer"));
this.state = 32;
return;

case 32:
this.state = 9;
_bready = (Boolean) result[0];
if (true) break;

case 9:
this.state = 12;
if (_bready) { 
this.state = 11;
}
if (true) break;

case 11:
this.state = 12;
mostCurrent._moduisupport._fillcombometlistmap(mostCurrent.activityBA,mostCurrent._cmbmachinegroep,parent.mostCurrent._mlistmapmachinegroepen);
// The group combo is preselected by key "26", the same id the machines query below uses, so the
// two combos start out matching.
parent.mostCurrent._moduisupport._zetcombobykeyofmap(mostCurrent.activityBA,parent.mostCurrent._cmbmachinegroep,parent.mostCurrent._mlistmapmachinegroepen,"26");
if (true) break;

case 12:
this.state = 13;
_oserv = new cservice();
_oserv._initialize(processBA);
// Until the user picks another group, the machine list holds only machines of the preselected
// group; cmbMachinegroep_ItemClick reloads it for another group.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, _oserv._filllistmapwithquery(parent.mostCurrent._mlistmapmachines,"select id, machinenr + ' ' + isnull(type,'') as omschrijving from machines  where machinegroepid=26 and ( gehuurd is null or gehuurd = 0 )  and status=0 order by machinenr",anywheresoftware.b4a.keywords.Common.True,"explorer"));
this.state = 33;
return;

case 33:
this.state = 13;
_bready = (Boolean) result[0];
if (true) break;

case 13:
this.state = 16;
if (_bready) { 
this.state = 15;
}
if (true) break;

case 15:
this.state = 16;
mostCurrent._moduisupport._fillcombometlistmap(mostCurrent.activityBA,mostCurrent._cmbmachine,parent.mostCurrent._mlistmapmachines);
if (true) break;

case 16:
this.state = 17;
_oserv = new cservice();
_oserv._initialize(processBA);
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, _oserv._filllistmapwithquery(parent.mostCurrent._mlistmapploegen,"select id, isnull(nummer,'') + ' ' + naam as omschrijving from ploegen where onderaannemerid is null and status=0 and ploegtypeid in (1,2,14) order by isnull(nummer, id)",anywheresoftware.b4a.keywords.Common.True,"explorer"));
this.state = 34;
return;

case 34:
this.state = 17;
_bready = (Boolean) result[0];
if (true) break;

case 17:
this.state = 20;
if (_bready) { 
this.state = 19;
}
if (true) break;

case 19:
this.state = 20;
mostCurrent._moduisupport._fillcombometlistmap(mostCurrent.activityBA,mostCurrent._cmbploeg,parent.mostCurrent._mlistmapploegen);
if (true) break;

case 20:
this.state = 21;
_oserv = new cservice();
_oserv._initialize(processBA);
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, _oserv._filllistmapwithquery(parent.mostCurrent._mlistmapwerknemers,"Select id, naam As omschrijving from werknemers where status=0 order by naam",anywheresoftware.b4a.keywords.Common.True,"explorer"));
this.state = 35;
return;

case 35:
this.state = 21;
_bready = (Boolean) result[0];
if (true) break;

case 21:
this.state = 24;
if (_bready) { 
this.state = 23;
}
if (true) break;

case 23:
this.state = 24;
mostCurrent._moduisupport._fillcombometlistmap(mostCurrent.activityBA,mostCurrent._cmbwerknemer,parent.mostCurrent._mlistmapwerknemers);
if (true) break;

case 24:
this.state = 25;
// The last query has finished, so the status is cleared and the search template is created for the
// picker buttons.
parent.mostCurrent._usrbuttons._showstatus("");
parent.mostCurrent._searchtemplate._initialize(mostCurrent.activityBA);
if (true) break;

case 25:
this.state = 28;
// When the user lacks the right tested here, the machine option is checked before _zetopties runs.
if (anywheresoftware.b4a.keywords.Common.Not(parent.mostCurrent._modsupport._gapp._gebruikerheeftrecht(parent.mostCurrent._modmain._rechtladen))) { 
this.state = 27;
}
if (true) break;

case 27:
this.state = 28;
parent.mostCurrent._optmachine.setChecked(anywheresoftware.b4a.keywords.Common.True);
if (true) break;

case 28:
this.state = -1;
// Visibility is set from the radio buttons as they stand after creation, so the combos shown match
// whichever option is checked.
_zetopties();
if (true) break;
}
}
}
}

public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Builds one list row: a panel of 110 dip loads the row layout, the label fields are filled from
 * the object's properties, and the panel is added with the object as its value. With the two 1 dip
 * additions below, the row ends up 112 dip tall.
 */
public static String  _additem(cobject _xobject) throws Exception{
anywheresoftware.b4a.objects.B4XViewWrapper _b4xpanel = null;
int _entryheight = 0;
int _entrywidth = 0;
_b4xpanel = new anywheresoftware.b4a.objects.B4XViewWrapper();
_entryheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (110));
_entrywidth = mostCurrent._customlistview1._asview().getWidth();
_b4xpanel = B4XViewWrapper.XUI.CreatePanel(processBA,"");
_b4xpanel.SetLayoutAnimated((int) (0),(int) (0),(int) (0),_entrywidth,_entryheight);
_b4xpanel.LoadLayout("lvInkoopnummer",mostCurrent.activityBA);
_b4xpanel.setColor(mostCurrent._moduisupport._kleurdisabledc);
// The label fields are read right after LoadLayout, so the texts set here belong to the labels of
// this row.
mostCurrent._lblinkoopnummer.setText(BA.ObjectToCharSequence(_xobject._getpropwaarde("OrderNrOmsInkoop")));
// Only the first row whose number equals the last reservation gets the "(nieuw)" suffix, because
// the stored value is cleared right after the match.
if (mostCurrent._lblinkoopnummer.getText().equals(_mslaatsteinkoopnummer)) { 
mostCurrent._lblinkoopnummer.setText(BA.ObjectToCharSequence(mostCurrent._lblinkoopnummer.getText()+anywheresoftware.b4a.keywords.Common.CRLF+"(nieuw)"));
_mslaatsteinkoopnummer = "";
 };
mostCurrent._lblleveranciercode.setText(BA.ObjectToCharSequence(_xobject._getpropwaarde("leveranciernaam")));
mostCurrent._lblmachineoms.setText(BA.ObjectToCharSequence(_xobject._getpropwaarde("bestemdvooroms")));
mostCurrent._lblafdelingoms.setText(BA.ObjectToCharSequence(_xobject._getpropwaarde("KostenplaatsOms")));
// The remove button keeps the row's object in its tag; cmdRemove_Click reads it back through
// Sender.
mostCurrent._cmdremove.setTag((Object)(_xobject));
mostCurrent._cmdremove.setVisible(anywheresoftware.b4a.keywords.Common.False);
_entryheight = (int) (_entryheight+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
_pasuiinstellingtoeoplabel(mostCurrent._lblleveranciercode);
_pasuiinstellingtoeoplabel(mostCurrent._lblinkoopnummer);
_pasuiinstellingtoeoplabel(mostCurrent._lblmachineoms);
_pasuiinstellingtoeoplabel(mostCurrent._lblafdelingoms);
// The panel is added to the list only if _isniets does not report it as nothing.
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._modsupport._isniets(mostCurrent.activityBA,(Object)(_b4xpanel.getObject())))) { 
_entryheight = (int) (_entryheight+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
_b4xpanel.setHeight(_entryheight);
mostCurrent._customlistview1._add(_b4xpanel,(Object)(_xobject));
 };
mostCurrent._customlistview1._asview().setVisible(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Selecting a machine group reloads the machines map and combo for the group chosen.
 */
public static void  _cmbmachinegroep_itemclick(int _position,Object _value) throws Exception{
ResumableSub_cmbMachinegroep_ItemClick rsub = new ResumableSub_cmbMachinegroep_ItemClick(null,_position,_value);
rsub.resume(processBA, null);
}
public static class ResumableSub_cmbMachinegroep_ItemClick extends BA.ResumableSub {
public ResumableSub_cmbMachinegroep_ItemClick(frminkoopnummer parent,int _position,Object _value) {
this.parent = parent;
this._position = _position;
this._value = _value;
}
frminkoopnummer parent;
int _position;
Object _value;
String _smachinegroepid = "";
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
_smachinegroepid = "";
// The clicked position indexes into the groups map in the same order in which the combo was filled
// from it, which gives the group id.
_smachinegroepid = BA.ObjectToString(parent.mostCurrent._mlistmapmachinegroepen.GetKeyAt(_position));
_oserv = new cservice();
_oserv._initialize(processBA);
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, _oserv._filllistmapwithquery(parent.mostCurrent._mlistmapmachines,"select id, machinenr + ' ' + isnull(type,'') as omschrijving from machines  where machinegroepid="+_smachinegroepid+" and ( gehuurd is null or gehuurd = 0 )  and status=0 order by machinenr",anywheresoftware.b4a.keywords.Common.True,"explorer"));
this.state = 5;
return;
case 5:
this.state = 1;
_bready = (Boolean) result[0];
if (true) break;

case 1:
this.state = 4;
if (_bready) { 
this.state = 3;
}
if (true) break;

case 3:
this.state = 4;
// The machine combo is refilled only when the reload succeeded; otherwise it keeps the previous
// group's machines.
parent.mostCurrent._moduisupport._fillcombometlistmap(mostCurrent.activityBA,parent.mostCurrent._cmbmachine,parent.mostCurrent._mlistmapmachines);
if (true) break;

case 4:
this.state = -1;
if (true) break;
}
}
}
}

/**
 * Opens a search dialog over all machine texts; a chosen text selects the matching entry in the
 * machine combo.
 */
public static void  _cmdmachine_click() throws Exception{
ResumableSub_cmdMachine_Click rsub = new ResumableSub_cmdMachine_Click(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_cmdMachine_Click extends BA.ResumableSub {
public ResumableSub_cmdMachine_Click(frminkoopnummer parent) {
this.parent = parent;
}
frminkoopnummer parent;
anywheresoftware.b4a.objects.collections.List _items = null;
String _line = "";
String _result = "";
BA.IterableList group2;
int index2;
int groupLen2;
@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;

            case 0:
this.state = 1;
parent.mostCurrent._dialog._title = "Selecteer machine";
_items = new anywheresoftware.b4a.objects.collections.List();
_items.Initialize();
if (true) break;

case 1:
this.state = 4;
// The map values are walked with a state-driven loop: case 9 tests the index, case 3 adds the
// item, and case 10 advances the index.
group2 = parent.mostCurrent._mlistmapmachines.Values();
index2 = 0;
groupLen2 = group2.getSize();
this.state = 9;
if (true) break;

case 3:
this.state = 10;
_items.Add((Object)(_line));
if (true) break;

case 10:
this.state = 9;
index2++;
if (true) break;

case 9:
this.state = 4;
if (index2 < groupLen2) {
this.state = 3;
_line = BA.ObjectToString(group2.Get(index2));}
if (true) break;

case 4:
this.state = 5;
parent.mostCurrent._searchtemplate._setitems(_items);
// The dialog is awaited; the result is the selected text, or "" when it was cancelled.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, parent._getresultfromsearchtemplate());
this.state = 11;
return;
case 11:
this.state = 5;
_result = (String) result[0];
if (true) break;

case 5:
this.state = 8;
// An empty result means the user cancelled, and the combo stays as it was.
if ((_result).equals("") == false) { 
this.state = 7;
}
if (true) break;

case 7:
this.state = 8;
parent.mostCurrent._moduisupport._zetcombobytext(mostCurrent.activityBA,parent.mostCurrent._cmbmachine,_result);
if (true) break;

case 8:
this.state = -1;
if (true) break;
}
}
}
}

/**
 * Same flow as the machine picker, over the team texts and the team combo.
 */
public static void  _cmdploeg_click() throws Exception{
ResumableSub_cmdPloeg_Click rsub = new ResumableSub_cmdPloeg_Click(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_cmdPloeg_Click extends BA.ResumableSub {
public ResumableSub_cmdPloeg_Click(frminkoopnummer parent) {
this.parent = parent;
}
frminkoopnummer parent;
anywheresoftware.b4a.objects.collections.List _items = null;
String _line = "";
String _result = "";
BA.IterableList group2;
int index2;
int groupLen2;
@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;

            case 0:
this.state = 1;
parent.mostCurrent._dialog._title = "Selecteer ploeg";
_items = new anywheresoftware.b4a.objects.collections.List();
_items.Initialize();
if (true) break;

case 1:
this.state = 4;
group2 = parent.mostCurrent._mlistmapploegen.Values();
index2 = 0;
groupLen2 = group2.getSize();
this.state = 9;
if (true) break;

case 3:
this.state = 10;
_items.Add((Object)(_line));
if (true) break;

case 10:
this.state = 9;
index2++;
if (true) break;

case 9:
this.state = 4;
if (index2 < groupLen2) {
this.state = 3;
_line = BA.ObjectToString(group2.Get(index2));}
if (true) break;

case 4:
this.state = 5;
parent.mostCurrent._searchtemplate._setitems(_items);
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, parent._getresultfromsearchtemplate());
this.state = 11;
return;
case 11:
this.state = 5;
_result = (String) result[0];
if (true) break;

case 5:
this.state = 8;
if ((_result).equals("") == false) { 
this.state = 7;
}
if (true) break;

case 7:
this.state = 8;
parent.mostCurrent._moduisupport._zetcombobytext(mostCurrent.activityBA,parent.mostCurrent._cmbploeg,_result);
if (true) break;

case 8:
this.state = -1;
if (true) break;
}
}
}
}

/**
 * Returns a wrapper so that callers can wait for the result of the removal.
 */
public static Common.ResumableSubWrapper  _cmdremove_click() throws Exception{
ResumableSub_cmdRemove_Click rsub = new ResumableSub_cmdRemove_Click(null);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_cmdRemove_Click extends BA.ResumableSub {
public ResumableSub_cmdRemove_Click(frminkoopnummer parent) {
this.parent = parent;
}
frminkoopnummer parent;
cobject _oobject = null;
String _spost = "";
anywheresoftware.b4a.objects.ButtonWrapper _obut = null;
boolean _bready = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
{
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, null);
return;}
            case 0:
this.state = 1;
_oobject = new cobject();
_spost = "";
_obut = new anywheresoftware.b4a.objects.ButtonWrapper();
// Sender is the remove button that was clicked; its tag holds the row object that _additem stored
// there.
_obut = (anywheresoftware.b4a.objects.ButtonWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ButtonWrapper(), (android.widget.Button)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA))));
_oobject = (cobject)(_obut.getTag());
_spost = "inkoopnummergereserveerd/verwijderen";
// The row object posts itself to the delete endpoint, and the list is refreshed only when the post
// succeeds.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, _oobject._executepost(_spost));
this.state = 5;
return;
case 5:
this.state = 1;
_bready = (Boolean) result[0];
if (true) break;

case 1:
this.state = 4;
if (_bready) { 
this.state = 3;
}
if (true) break;

case 3:
this.state = 4;
parent._refreshform();
if (true) break;

case 4:
this.state = -1;
// Finishes by returning the post result to any caller waiting on this sub.
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, _bready);
return;
}
}
}
}

/**
 * Same flow as the machine picker, over the employee texts and the employee combo.
 */
public static void  _cmdwerknemer_click() throws Exception{
ResumableSub_cmdWerknemer_Click rsub = new ResumableSub_cmdWerknemer_Click(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_cmdWerknemer_Click extends BA.ResumableSub {
public ResumableSub_cmdWerknemer_Click(frminkoopnummer parent) {
this.parent = parent;
}
frminkoopnummer parent;
anywheresoftware.b4a.objects.collections.List _items = null;
String _line = "";
String _result = "";
BA.IterableList group2;
int index2;
int groupLen2;
@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;

            case 0:
this.state = 1;
parent.mostCurrent._dialog._title = "Selecteer werknemer";
_items = new anywheresoftware.b4a.objects.collections.List();
_items.Initialize();
if (true) break;

case 1:
this.state = 4;
group2 = parent.mostCurrent._mlistmapwerknemers.Values();
index2 = 0;
groupLen2 = group2.getSize();
this.state = 9;
if (true) break;

case 3:
this.state = 10;
_items.Add((Object)(_line));
if (true) break;

case 10:
this.state = 9;
index2++;
if (true) break;

case 9:
this.state = 4;
if (index2 < groupLen2) {
this.state = 3;
_line = BA.ObjectToString(group2.Get(index2));}
if (true) break;

case 4:
this.state = 5;
parent.mostCurrent._searchtemplate._setitems(_items);
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, parent._getresultfromsearchtemplate());
this.state = 11;
return;
case 11:
this.state = 5;
_result = (String) result[0];
if (true) break;

case 5:
this.state = 8;
if ((_result).equals("") == false) { 
this.state = 7;
}
if (true) break;

case 7:
this.state = 8;
parent.mostCurrent._moduisupport._zetcombobytext(mostCurrent.activityBA,parent.mostCurrent._cmbwerknemer,_result);
if (true) break;

case 8:
this.state = -1;
if (true) break;
}
}
}
}

/**
 * Dispatches a button-bar id: "sluiten" closes the screen, and "nieuw" validates the form and
 * reserves a number.
 */
public static void  _executeitem(String _xid) throws Exception{
ResumableSub_ExecuteItem rsub = new ResumableSub_ExecuteItem(null,_xid);
rsub.resume(processBA, null);
}
public static class ResumableSub_ExecuteItem extends BA.ResumableSub {
public ResumableSub_ExecuteItem(frminkoopnummer parent,String _xid) {
this.parent = parent;
this._xid = _xid;
}
frminkoopnummer parent;
String _xid;
boolean _bready = false;
String[] _oprops = null;
cobject _oobject = null;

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
this.state = 36;
// switchObjectToInt gives 0 for "sluiten" and 1 for "nieuw"; any other id matches neither case and
// goes straight to the end state.
switch (BA.switchObjectToInt(_xid,"sluiten","nieuw")) {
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
this.state = 36;
parent.mostCurrent._activity.Finish();
if (true) break;

case 5:
this.state = 6;
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, parent._validateform());
this.state = 37;
return;
case 37:
this.state = 6;
_bready = (Boolean) result[0];
if (true) break;

case 6:
this.state = 9;
// A failed validation ends the sub here, after ValidateForm has already shown its message.
if (anywheresoftware.b4a.keywords.Common.Not(_bready)) { 
this.state = 8;
}
if (true) break;

case 8:
this.state = 9;
if (true) return;
if (true) break;

case 9:
this.state = 10;
// The new object starts with no properties; the reservation call supplies its values through
// parameters.
_oprops = new String[(int) (0)];
java.util.Arrays.fill(_oprops,"");
_oobject = new cobject();
_oobject._initialize(processBA,"InkoopnummerGereserveerd");
_oobject._initialiseprops(_oprops);
if (true) break;

case 10:
this.state = 15;
// With an order number, the parameters are "-" plus that number; for example, "12345" sends
// xOrdersoort "-" and xOrdernr "12345". An empty field sends "A" and "0".
if ((parent.mostCurrent._txtnummer.getText()).equals("") == false) { 
this.state = 12;
}else {
this.state = 14;
}if (true) break;

case 12:
this.state = 15;
_oobject._addparameter("xOrdersoort","-");
_oobject._addparameter("xOrdernr",parent.mostCurrent._txtnummer.getText());
if (true) break;

case 14:
this.state = 15;
_oobject._addparameter("xOrdersoort","A");
_oobject._addparameter("xOrdernr",BA.NumberToString(0));
if (true) break;

case 15:
this.state = 16;
_oobject._addparameter("xGebruikerId",BA.NumberToString(parent.mostCurrent._modsupport._gapp._gebruikerid));
_oobject._addparameter("xInkoperWerknemerId",BA.NumberToString(parent.mostCurrent._modsupport._gapp._werknemerid));
// The selected combo text is mapped back to its key in the matching map, so the server receives
// codes and ids rather than display texts.
_oobject._addparameter("xLeverancierCode",mostCurrent._moduisupport._getkeyfromcombobytext(mostCurrent.activityBA,parent.mostCurrent._mlistmapleveranciers,parent.mostCurrent._cmbleverancier.getSelectedItem()));
_oobject._addparameter("xKostenplaatsId",mostCurrent._moduisupport._getkeyfromcombobytext(mostCurrent.activityBA,parent.mostCurrent._mlistmapkostenplaatsen,parent.mostCurrent._cmbafdeling.getSelectedItem()));
if (true) break;

case 16:
this.state = 21;
// Each of the three targets sends its combo's key when its radio button is checked and "" when it
// is not.
if (parent.mostCurrent._optmachine.getChecked()==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 18;
}else {
this.state = 20;
}if (true) break;

case 18:
this.state = 21;
_oobject._addparameter("xVoorMachineId",mostCurrent._moduisupport._getkeyfromcombobytext(mostCurrent.activityBA,parent.mostCurrent._mlistmapmachines,parent.mostCurrent._cmbmachine.getSelectedItem()));
if (true) break;

case 20:
this.state = 21;
_oobject._addparameter("xVoorMachineId","");
if (true) break;

case 21:
this.state = 26;
if (parent.mostCurrent._optploeg.getChecked()==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 23;
}else {
this.state = 25;
}if (true) break;

case 23:
this.state = 26;
_oobject._addparameter("xVoorPloegId",mostCurrent._moduisupport._getkeyfromcombobytext(mostCurrent.activityBA,parent.mostCurrent._mlistmapploegen,parent.mostCurrent._cmbploeg.getSelectedItem()));
if (true) break;

case 25:
this.state = 26;
_oobject._addparameter("xVoorPloegId","");
if (true) break;

case 26:
this.state = 31;
if (parent.mostCurrent._optwerknemer.getChecked()==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 28;
}else {
this.state = 30;
}if (true) break;

case 28:
this.state = 31;
_oobject._addparameter("xVoorWerknemerId",mostCurrent._moduisupport._getkeyfromcombobytext(mostCurrent.activityBA,parent.mostCurrent._mlistmapwerknemers,parent.mostCurrent._cmbwerknemer.getSelectedItem()));
if (true) break;

case 30:
this.state = 31;
_oobject._addparameter("xVoorWerknemerId","");
if (true) break;

case 31:
this.state = 32;
// The reservation is awaited; on success the object's returnvalue property holds the reserved
// number.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, _oobject._executeget("ReserveerOrdernummer"));
this.state = 38;
return;
case 38:
this.state = 32;
_bready = (Boolean) result[0];
if (true) break;

case 32:
this.state = 35;
if (_bready==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 34;
}
if (true) break;

case 34:
this.state = 35;
// The reserved number is kept so that the refreshed list can mark its row as new.
_mslaatsteinkoopnummer = _oobject._getpropwaarde("returnvalue");
parent._refreshform();
if (true) break;

case 35:
this.state = 36;
if (true) break;

case 36:
this.state = -1;
if (true) break;
}
}
}
}

/**
 * Shows the search template in the dialog and returns the picked text, or "" when the dialog
 * closes with any result other than positive.
 */
public static Common.ResumableSubWrapper  _getresultfromsearchtemplate() throws Exception{
ResumableSub_GetResultFromSearchTemplate rsub = new ResumableSub_GetResultFromSearchTemplate(null);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_GetResultFromSearchTemplate extends BA.ResumableSub {
public ResumableSub_GetResultFromSearchTemplate(frminkoopnummer parent) {
this.parent = parent;
}
frminkoopnummer parent;
anywheresoftware.b4a.keywords.Common.ResumableSubWrapper _rs = null;
anywheresoftware.b4a.objects.B4XViewWrapper _okbtn = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _obuttonbackground = null;
anywheresoftware.b4a.objects.LabelWrapper _obut = null;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
{
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, null);
return;}
            case 0:
this.state = 1;
_pasuiinstellingtoeonsearchfield(parent.mostCurrent._searchtemplate._searchfield);
_rs = new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper();
// Only the cancel button gets a label ("Annuleer"); the wrapper it returns is awaited below.
_rs = parent.mostCurrent._dialog._showtemplate(parent.mostCurrent._searchtemplate,"","","Annuleer");
_okbtn = new anywheresoftware.b4a.objects.B4XViewWrapper();
_okbtn = parent.mostCurrent._dialog._getbutton(parent._xui.DialogResponse_Cancel);
_obuttonbackground = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_obuttonbackground.Initialize(anywheresoftware.b4a.keywords.Common.Colors.LightGray,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
_obut = new anywheresoftware.b4a.objects.LabelWrapper();
_obut = (anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_okbtn.getObject())));
_obut.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_obut.setBackground(_obuttonbackground.getObject());
// The cancel button moves down by 3 dip and shrinks by 3 dip, so its bottom edge stays in place;
// for example, top 100 and height 40 become top 103 and height 37, with the bottom still at 140.
_obut.setTop((int) (_obut.getTop()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3))));
_obut.setHeight((int) (_obut.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3))));
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, (Object)(_rs));
this.state = 7;
return;
case 7:
this.state = 1;
_result = (Integer) result[0];
if (true) break;

case 1:
this.state = 6;
// Only DialogResponse_Positive returns the selected item; cancelling or any other result returns
// "".
if (_result==parent._xui.DialogResponse_Positive) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, parent.mostCurrent._searchtemplate._selecteditem);
return;

case 5:
this.state = 6;
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, "");
return;

case 6:
this.state = -1;
if (true) break;
}
}
}
}
/**
 * Every activity creation gets new wrappers and maps. The static last-reservation value is also
 * reset here, so a "(nieuw)" mark never carries over into a new instance.
 */
public static String  _globals() throws Exception{
mostCurrent._usrbuttons = new ubuttons();
mostCurrent._usrtitle = new utitlebar();
mostCurrent._txtnummer = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._cmbleverancier = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._cmbafdeling = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._cmbmachine = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._cmbmachinegroep = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._cmbploeg = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._cmbwerknemer = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._mlistmapleveranciers = new anywheresoftware.b4a.objects.collections.Map();
mostCurrent._mlistmapkostenplaatsen = new anywheresoftware.b4a.objects.collections.Map();
mostCurrent._mlistmapmachines = new anywheresoftware.b4a.objects.collections.Map();
mostCurrent._mlistmapmachinegroepen = new anywheresoftware.b4a.objects.collections.Map();
mostCurrent._mlistmapploegen = new anywheresoftware.b4a.objects.collections.Map();
mostCurrent._mlistmapwerknemers = new anywheresoftware.b4a.objects.collections.Map();
mostCurrent._customlistview1 = new b4a.example3.customlistview();
mostCurrent._mobjecten = new cobjecten();
mostCurrent._lblinkoopnummer = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblleveranciercode = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblmachineoms = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblafdelingoms = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblnummer = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._optmachine = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._optploeg = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._optwerknemer = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._cmdremove = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._cmdmachine = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._cmdploeg = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._cmdwerknemer = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._searchtemplate = new b4xsearchtemplate();
mostCurrent._dialog = new b4xdialog();
mostCurrent._base = new anywheresoftware.b4a.objects.B4XViewWrapper();
mostCurrent._lblordernroms = new anywheresoftware.b4a.objects.LabelWrapper();
_mslaatsteinkoopnummer = "";
return "";
}
/**
 * Tapping a label checks its radio button and updates the visible combos at once.
 */
public static String  _lblmachine_click() throws Exception{
mostCurrent._optmachine.setChecked(anywheresoftware.b4a.keywords.Common.True);
_zetopties();
return "";
}
public static String  _lblploeg_click() throws Exception{
mostCurrent._optploeg.setChecked(anywheresoftware.b4a.keywords.Common.True);
_zetopties();
return "";
}
public static String  _lblwerknemer_click() throws Exception{
mostCurrent._optwerknemer.setChecked(anywheresoftware.b4a.keywords.Common.True);
_zetopties();
return "";
}
public static void  _msgbox_result(int _iresult) throws Exception{
}
/**
 * Each radio change, including a button being unchecked, recomputes visibility from all three
 * buttons.
 */
public static String  _optmachine_checkedchange(boolean _checked) throws Exception{
_zetopties();
return "";
}
public static String  _optploeg_checkedchange(boolean _checked) throws Exception{
_zetopties();
return "";
}
public static String  _optwerknemer_checkedchange(boolean _checked) throws Exception{
_zetopties();
return "";
}
/**
 * Makes the search field editable and black-on-light, applies the shared UI settings, and sets the
 * hint text and colours before _update redraws the field.
 */
public static String  _pasuiinstellingtoeonsearchfield(b4xfloattextfield _searchfield) throws Exception{
_searchfield._gettextfield().setEnabled(anywheresoftware.b4a.keywords.Common.True);
_searchfield._gettextfield().setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._moduisupport._pasuiinstellingtoe(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_searchfield._gettextfield().getObject()))));
_searchfield._nonfocusedhintcolor = anywheresoftware.b4a.keywords.Common.Colors.LightGray;
_searchfield._hintcolor = anywheresoftware.b4a.keywords.Common.Colors.LightGray;
_searchfield._hinttext = "tik deel van woord in";
_searchfield._update();
// The dialog title bar is set to RGB(90,30,30) each time a search opens.
mostCurrent._dialog._titlebarcolor = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (90),(int) (30),(int) (30));
return "";
}
public static String  _pasuiinstellingtoeoplabel(anywheresoftware.b4a.objects.LabelWrapper _xlabel) throws Exception{
_xlabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
return "";
}
public static String  _process_globals() throws Exception{
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
return "";
}
/**
 * Reloads the user's open reservations into the list and returns true on success, or false when
 * the query or any step raised an exception.
 */
public static Common.ResumableSubWrapper  _refreshform() throws Exception{
ResumableSub_RefreshForm rsub = new ResumableSub_RefreshForm(null);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_RefreshForm extends BA.ResumableSub {
public ResumableSub_RefreshForm(frminkoopnummer parent) {
this.parent = parent;
}
frminkoopnummer parent;
String[] _oprops = null;
boolean _bready = false;
cobject _oobject = null;
BA.IterableList group10;
int index10;
int groupLen10;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
{
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, null);
return;}
            case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 20;
// catchState 19 makes any exception thrown in the following states continue at case 19 instead of
// leaving resume.
this.catchState = 19;
this.state = 3;
if (true) break;

case 3:
this.state = 4;
this.catchState = 19;
parent.mostCurrent._customlistview1._clear();
parent.mostCurrent._usrbuttons._showstatus("Even geduld aub");
if (true) break;

case 4:
this.state = 9;
// The collection is created on the first refresh and cleared on later ones, so rows never pile up
// across refreshes.
if (parent.mostCurrent._mobjecten.IsInitialized()) { 
this.state = 6;
}else {
this.state = 8;
}if (true) break;

case 6:
this.state = 9;
parent.mostCurrent._mobjecten._clear();
if (true) break;

case 8:
this.state = 9;
parent.mostCurrent._mobjecten._initialize(processBA,"Inkooporders","Inkooporder");
if (true) break;

case 9:
this.state = 10;
_oprops = new String[(int) (0)];
java.util.Arrays.fill(_oprops,"");
// The first empty array is replaced at once by these five property names, which name the fields
// each returned object exposes.
_oprops = new String[]{"id","OrderNrOmsInkoop","LeverancierNaam","BestemdVoorOms","KostenplaatsOms"};
parent.mostCurrent._mobjecten._initialiseprops(_oprops);
// The query asks for status 0 and the logged-in user's id.
parent.mostCurrent._mobjecten._addparameter("xStatus",BA.NumberToString(0));
parent.mostCurrent._mobjecten._addparameter("xGebruikerId",BA.NumberToString(parent.mostCurrent._modsupport._gapp._gebruikerid));
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, parent.mostCurrent._mobjecten._executeget("RetrieveByStatusAndGebruikerId"));
this.state = 21;
return;
case 21:
this.state = 10;
_bready = (Boolean) result[0];
if (true) break;

case 10:
this.state = 17;
// On failure no rows are added, and the list stays cleared and hidden.
if (_bready) { 
this.state = 12;
}
if (true) break;

case 12:
this.state = 13;
if (true) break;

case 13:
this.state = 16;
group10 = parent.mostCurrent._mobjecten._objecten;
index10 = 0;
groupLen10 = group10.getSize();
this.state = 22;
if (true) break;

case 15:
this.state = 23;
// Each returned object becomes one row through _additem.
_additem(_oobject);
if (true) break;

case 23:
this.state = 22;
index10++;
if (true) break;

case 22:
this.state = 16;
if (index10 < groupLen10) {
this.state = 15;
_oobject = (cobject)(group10.Get(index10));
}
if (true) break;

case 16:
this.state = 17;
if (true) break;

case 17:
this.state = 20;
// The status text is cleared before returning the query result to any caller waiting on this sub.
parent.mostCurrent._usrbuttons._showstatus("");
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, _bready);
return;

case 19:
this.state = 20;
this.catchState = 0;
// The error is passed on with the "RefreshForm: " prefix and the not-displayed flag, and the sub
// returns false.
parent.mostCurrent._moderrors._handleerror(mostCurrent.activityBA,"RefreshForm: "+anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage(),parent.mostCurrent._moderrors._notdisplayerrorc);
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, anywheresoftware.b4a.keywords.Common.False);
return;

case 20:
this.state = -1;
this.catchState = 0;
if (true) break;
}
        } catch (Exception e) {
            // errors inside the Try block continue at the catch state
            if (this.catchState == 0)
                throw e;
            // A thrown exception is turned into a jump to catchState, and it is saved so that
            // LastException can read it in case 19.
            this.state = this.catchState;
            processBA.setLastException(e);
        }
}
}
}
/**
 * Each text change updates the order name label: a five-digit number is looked up, an empty field
 * clears the label, and any other text shows "Onbekend".
 */
public static void  _txtnummer_textchanged(String _old,String _new) throws Exception{
ResumableSub_txtNummer_TextChanged rsub = new ResumableSub_txtNummer_TextChanged(null,_old,_new);
rsub.resume(processBA, null);
}
public static class ResumableSub_txtNummer_TextChanged extends BA.ResumableSub {
public ResumableSub_txtNummer_TextChanged(frminkoopnummer parent,String _old,String _new) {
this.parent = parent;
this._old = _old;
this._new = _new;
}
frminkoopnummer parent;
String _old;
String _new;
cservice _oserv = null;
cobjecten _oobjecten = null;
boolean _bready = false;
cobject _oobject = null;
BA.IterableList group12;
int index12;
int groupLen12;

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
this.state = 22;
// only an order number of digits is put into the query
if (_new.length()==5 && _new.matches("[0-9]+")) { 
// For example, "12345" is looked up, while "1234" or "12a45" takes the else branch and shows
// "Onbekend".
this.state = 3;
}else {
this.state = 15;
}if (true) break;

case 3:
this.state = 4;
_oserv = new cservice();
_oobjecten = new cobjecten();
_oserv._initialize(processBA);
// The lookup asks for mnt_naam of the order with that number; the label is updated from the
// result.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, _oserv._fillobjectenwithquery(_oobjecten,"select mnt_naam from orders where ordernr= "+_new,"explorer"));
this.state = 23;
return;
case 23:
this.state = 4;
_bready = (Boolean) result[0];
if (true) break;

case 4:
this.state = 13;
if (_bready) { 
this.state = 6;
}else {
this.state = 12;
}if (true) break;

case 6:
this.state = 7;
if (true) break;

case 7:
this.state = 10;
group12 = _oobjecten._objecten;
index12 = 0;
groupLen12 = group12.getSize();
this.state = 24;
if (true) break;

case 9:
this.state = 25;
// The label gets mnt_naam of the first returned row, and the sub ends there. If the query succeeds
// with no rows, the label keeps its previous text.
parent.mostCurrent._lblordernroms.setText(BA.ObjectToCharSequence(_oobject._getprop("mnt_naam")._waarde));
return;

case 25:
this.state = 24;
index12++;
if (true) break;

case 24:
this.state = 10;
if (index12 < groupLen12) {
this.state = 9;
_oobject = (cobject)(group12.Get(index12));}
if (true) break;

case 10:
this.state = 13;
if (true) break;

case 12:
this.state = 13;
// A failed lookup also marks the number as unknown, which ValidateForm will reject.
parent.mostCurrent._lblordernroms.setText(BA.ObjectToCharSequence("Onbekend"));
if (true) break;

case 13:
this.state = 22;
if (true) break;

case 15:
this.state = 16;
if (true) break;

case 16:
this.state = 21;
if (_new.length()==0) { 
this.state = 18;
}else {
this.state = 20;
}if (true) break;

case 18:
this.state = 21;
parent.mostCurrent._lblordernroms.setText(BA.ObjectToCharSequence(""));
if (true) break;

case 20:
this.state = 21;
parent.mostCurrent._lblordernroms.setText(BA.ObjectToCharSequence("Onbekend"));
if (true) break;

case 21:
this.state = 22;
if (true) break;

case 22:
this.state = -1;
if (true) break;
}
}
}
}
/**
 * The selected id ("sluiten" or "nieuw") goes to _executeitem.
 */
public static String  _usrbuttons_click() throws Exception{
_executeitem(mostCurrent._usrbuttons._selectedid());
return "";
}
/**
 * Checks the form in order (order number, supplier, department) and stops at the first problem. It
 * shows a message, waits for it to close, focuses the field and returns false; it returns true
 * when everything passes.
 */
public static Common.ResumableSubWrapper  _validateform() throws Exception{
ResumableSub_ValidateForm rsub = new ResumableSub_ValidateForm(null);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_ValidateForm extends BA.ResumableSub {
public ResumableSub_ValidateForm(frminkoopnummer parent) {
this.parent = parent;
}
frminkoopnummer parent;
int _iresult = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
{
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, null);
return;}
            case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 11;
// The order number checks run only when the field has text; an empty field is allowed.
if ((parent.mostCurrent._txtnummer.getText()).equals("") == false) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 7;
// IsNumber rejects text such as "12a", but the lookup label decides below whether a numeric value
// is a known order.
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.IsNumber(parent.mostCurrent._txtnummer.getText()))) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("U dient een numeriek ordernummer in te vullen."),BA.ObjectToCharSequence("Invullen"),processBA);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 18;
return;
case 18:
this.state = 7;
_iresult = (Integer) result[0];
parent.mostCurrent._txtnummer.RequestFocus();
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, anywheresoftware.b4a.keywords.Common.False);
return;

case 7:
this.state = 10;
// "Onbekend" is the text set by txtNummer_TextChanged, so this check depends on that label being
// current.
if ((parent.mostCurrent._lblordernroms.getText()).equals("Onbekend")) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Onbekend ordernummer."),BA.ObjectToCharSequence("Invullen"),processBA);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 19;
return;
case 19:
this.state = 10;
_iresult = (Integer) result[0];
parent.mostCurrent._txtnummer.RequestFocus();
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, anywheresoftware.b4a.keywords.Common.False);
return;

case 10:
this.state = 11;
if (true) break;

case 11:
this.state = 14;
// An empty selected item means the supplier combo has nothing selected, for example when its query
// failed.
if ((parent.mostCurrent._cmbleverancier.getSelectedItem()).equals("")) { 
this.state = 13;
}if (true) break;

case 13:
this.state = 14;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("U dient leverancier te kiezen."),BA.ObjectToCharSequence("Invullen"),processBA);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 20;
return;
case 20:
this.state = 14;
_iresult = (Integer) result[0];
parent.mostCurrent._cmbleverancier.RequestFocus();
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, anywheresoftware.b4a.keywords.Common.False);
return;

case 14:
this.state = 17;
if ((parent.mostCurrent._cmbafdeling.getSelectedItem()).equals("")) { 
this.state = 16;
}if (true) break;

case 16:
this.state = 17;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("U dient afdeling te kiezen."),BA.ObjectToCharSequence("Invullen"),processBA);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 21;
return;
case 21:
this.state = 17;
_iresult = (Integer) result[0];
parent.mostCurrent._cmbafdeling.RequestFocus();
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, anywheresoftware.b4a.keywords.Common.False);
return;

case 17:
this.state = -1;
// All checks passed, so the caller may go on with the reservation.
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, anywheresoftware.b4a.keywords.Common.True);
return;
}
}
}
}
/**
 * Shows each target's combo and picker button only while its radio button is checked; the machine
 * group combo follows the machine option.
 */
public static String  _zetopties() throws Exception{
mostCurrent._cmbwerknemer.setVisible(mostCurrent._optwerknemer.getChecked());
mostCurrent._cmbploeg.setVisible(mostCurrent._optploeg.getChecked());
mostCurrent._cmbmachine.setVisible(mostCurrent._optmachine.getChecked());
mostCurrent._cmbmachinegroep.setVisible(mostCurrent._optmachine.getChecked());
mostCurrent._cmdmachine.setVisible(mostCurrent._optmachine.getChecked());
mostCurrent._cmdploeg.setVisible(mostCurrent._optploeg.getChecked());
mostCurrent._cmdwerknemer.setVisible(mostCurrent._optwerknemer.getChecked());
return "";
}
public static  void  _complete(boolean _complete1) throws Exception{
}
}
