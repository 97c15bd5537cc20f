/*
 * Runs a barcode entry screen for packages. On create it loads a layout, waits for
 * InitialiseObjects (which only fetches expedition groups in the intern mode setting) and then
 * builds the button bar, title and group spinner from the current settings. User actions (the
 * button bar, Enter in the barcode field, the validate and search buttons) go through ExecuteItem,
 * which starts another activity, finishes, or checks and stores the barcode through
 * ValideerBarcode and SaveBarcode. Waiting steps are ResumableSub state machines: each resume call
 * runs cases until a WaitFor or Sleep, returns, and is re-entered with the awaited value in
 * result[0]. Lifecycle callbacks forward to processBA, which raises named events such as
 * activity_create, and the static subs reach the views through the shared mostCurrent.
 */
package jalvovan.hardeman.nl;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.SpinnerWrapper;

import b4a.example.dateutils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class frmbarcode extends Activity implements B4AActivity{
	/**
	 * Instance whose views every static sub uses; set in onCreate and onResume, and cleared in
	 * onPause unless dontPause is set.
	 */
	public static frmbarcode mostCurrent;
	/**
	 * Becomes true once WaitForLayout has seen a measured layout; each onCreate resets it so the
	 * new instance waits again.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed to activity_create as the first-time flag; true only for the first afterFirstLayout
	 * in the process, then false.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Shared by all instances of this activity; created once, on the first onCreate that finds it
	 * null.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	/**
	 * Because this is false, onCreate requests a window without a title before setting the content
	 * view.
	 */
	public static final boolean includeTitle = false;
    /**
     * Screen mode set by other screens before they start this one; InitialiseControls and
     * ExecuteItem compare it with modmain constants, and _process_globals resets it to 0.
     */
    public static int _mode = 0;
    /**
     * Weak reference to an instance that was paused without finishing; the next onCreate finishes
     * it if it is still alive and is not the new instance.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps mostCurrent and does not mark the
     * process as paused.
     */
    public static boolean dontPause;
        /**
         * Caches whether an activity_keypress sub exists; looked up on the first key press only.
         */
        private Boolean onKeySubExist = null;
        private Boolean onKeyUpSubExist = null;
    	
/**
 * The view fields below get fresh wrappers in _globals on every create, before activity_create
 * loads the layout into them.
 */
public Common __c = null;
public EditTextWrapper _txtbarcode = null;
public EditTextWrapper _txtopmerking = null;
public LabelWrapper _lblopmerking = null;
public LabelWrapper _lbllocatie = null;
public EditTextWrapper _txtlocatiebarcode = null;
public LabelWrapper _lblbarcode = null;
public LabelWrapper _lblbarcodemessage = null;
public ubuttons _usrbuttons = null;
public utitlebar _usrtitle = null;
public CompoundButtonWrapper.RadioButtonWrapper _optja = null;
public CompoundButtonWrapper.RadioButtonWrapper _optnee = null;
public SpinnerWrapper _cmbexpeditiegroep = null;
public ButtonWrapper _cmdzoek = null;
public ButtonWrapper _cmdvalideer = null;
/**
 * The record that ValideerBarcode, cmdValideer_Click and SaveBarcode read and fill; created in
 * _globals and initialized in InitialiseObjects.
 */
public cstapel _mstapel = null;
public dateutils _dateutils = null;
public main _main = null;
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
 * Looks up the main class by package name through reflection and calls its static
 * initializeProcessGlobals; a missing class or method, or an exception inside it, is rethrown as a
 * RuntimeException.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }

@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before anything else so WaitForLayout and afterFirstLayout can tell whether this
		// instance is still the current one.
		mostCurrent = this;
         
		// Only the first create in the process builds processBA, loads this class's subs and
		// stores the display density for layout scaling; later creates finish an earlier instance
		// still held in previousOne instead.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "jalvovan.hardeman.nl", "jalvovan.hardeman.nl.frmbarcode");
			 processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (frmbarcode).");
                p.finish();
			}
		}
        // The process counts as paused until afterFirstLayout raises activity_resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		if (!includeTitle) {
        	// Android requires window features to be requested before setContentView, which is why
        	// this comes before the layout is set.
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
        // Drops the link to the previous activity BA; afterFirstLayout sets a new one for this
        // instance.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // If the starter helper returns true the layout poll starts after 5 ms; otherwise the
        // runnable is handed to the helper and not posted here.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the layout has a nonzero width, then pins its layout params to the
	 * measured size and runs afterFirstLayout exactly once; it stops early if that already
	 * happened or no instance is current.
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
	 * Runs the create sequence in a fixed order: activity BA, activity wrapper, process globals,
	 * then the globals sub (fresh view wrappers), then activity_create and activity_resume.
	 */
	private void afterFirstLayout() {
        // A newer instance may have replaced this one while waiting for layout; a stale instance
        // does nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "jalvovan.hardeman.nl", "jalvovan.hardeman.nl.frmbarcode");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // View ids restart at 0 for each newly created activity.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "jalvovan.hardeman.nl.frmbarcode", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        initializeProcessGlobals();		
        // Must run before activity_create so that LoadLayout fills new wrapper objects and not
        // ones left from an earlier instance.
        initializeGlobals();
        
        BA.LogInfo("** Activity (frmbarcode) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// If mostCurrent changed while activity_create ran, resume is not raised for this
		// instance.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (frmbarcode) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and later the options menu is rebuilt through reflection so items added during
        // create appear.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Creates the list lazily; items only reach the screen when onCreateOptionsMenu builds the
	 * menu.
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
            // The home button is enabled only when an activity_actionbarhomeclick sub exists, and
            // any reflection failure is logged and ignored.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true takes over menu creation; with no items added the menu is not
        // shown (false).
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
				        // Items flagged addToBar are passed 1 to setShowAsAction through
				        // reflection.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Each item raises its lowercased event name followed by "_click", with the item title
			// as sender.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}

		return true;
	}
	 @Override
	 public boolean onOptionsItemSelected(android.view.MenuItem item) {
        // This item id is routed to activity_actionbarhomeclick and consumed; every other id goes
        // to the default handling.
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
        // The hook's return value is ignored; the menu is always shown.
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
       // The focus event is only raised when the matching sub exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Binds a menu item to the event name computed in onCreateOptionsMenu.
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
     * Returned so other modules can pass this activity's class to StartActivity.
     */
    public static Class<?> getObject() {
		return frmbarcode.class;
	}
	@Override
	 public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // A hook returning true consumes the key before any sub is asked.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            // On API 18 and later Back is handed to the handler and always consumed, so
            // activity_keypress runs after the key callback has returned; other keys are handled
            // at once and fall through to the default when not consumed.
            if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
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
    /**
     * Raises activity_keypress for one key code; when posted for Back, the Boolean result is
     * discarded and only the finish in runDirectly has effect.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;
        public void run() {
            runDirectly(kc);
        }
        public boolean runDirectly(int keyCode) {
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
		    // A null or true answer consumes the key; false on Back finishes the activity
		    // explicitly, and false on any other key lets the default handling run.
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
        @Override
	 public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// Same rule as key down: null or true consumes the key, false passes it on.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so later getIntent calls see it and not the one that started the
		// activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Ignored before afterFirstLayout has built the activity wrapper, and for an instance that
        // is no longer current.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		// Open message boxes are dismissed before the pause event runs.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (frmbarcode) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (frmbarcode) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // Only a real pause marks the process as paused and clears mostCurrent; with dontPause the
        // instance stays current.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // A paused but not finishing instance is remembered so the next onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// A destroyed instance must not be finished again by a later onCreate.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // On the first create activityBA is still null and afterFirstLayout raises resume itself;
        // later resumes are posted so they run after the lifecycle callback returns.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the activity weakly so a pending message does not keep a finished instance alive.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			// Skips the resume when another instance became current or a pause cleared mostCurrent
			// before the message ran.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
	        BA.LogInfo("** Activity (frmbarcode) Resume **");
		    if (mostCurrent != null)
		        processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        // The hook receives the request and result codes but not the result intent.
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		// Raises the globals event, which runs _globals and gives the view fields new wrappers.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

public void onRequestPermissionsResult(int requestCode,
    String[] permissions, int[] grantResults) {
    // Each permission is raised as its own activity_permissionresult event; a grant result of 0 is
    // passed as true, any other value as false.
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
 * Starts the create sub with a null parent; Java resolves parent.mostCurrent as the static field,
 * so the null parent is never dereferenced.
 */
public static void _activity_create(boolean _firsttime) throws Exception{
ResumableSub_Activity_Create rsub = new ResumableSub_Activity_Create(null,_firsttime);
rsub.resume(processBA, null);
}
/**
 * States: 0 loads the layout and waits on InitialiseObjects, 5 reads its Boolean, 1 and 3 build
 * the controls only when it was true, and 4 always applies the UI settings to the activity panel
 * before ending.
 */
public static class ResumableSub_Activity_Create extends BA.ResumableSub {
public ResumableSub_Activity_Create(frmbarcode parent,boolean _firsttime) {
this.parent = parent;
this._firsttime = _firsttime;
}
frmbarcode parent;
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
parent.mostCurrent._activity.LoadLayout("frmBarcode",mostCurrent.activityBA);
// WaitFor registers this sub to be resumed with the value InitialiseObjects returns; the return
// leaves the loop and state 5 picks up on re-entry.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, parent._initialiseobjects());
this.state = 5;
return;
case 5:
this.state = 1;
_bready = (Boolean) result[0];
;
if (true) break;

case 1:
this.state = 4;
// When the group list could not be fetched, controls are not built, but state 4 still runs.
if (_bready==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 3;
;}
if (true) break;

case 3:
this.state = 4;
_initialisecontrols();
if (true) break;

case 4:
this.state = -1;
// The activity view is wrapped as a panel so the UI settings helper can walk it.
mostCurrent._moduisupport._pasuiinstellingentoe(mostCurrent.activityBA,(anywheresoftware.b4a.objects.PanelWrapper)(AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(mostCurrent._activity.getObject()))));
if (true) break;

            }
        }
    }
}
/**
 * Pausing does nothing here; the screen keeps no state that needs saving.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
// Consumes a barcode that a scan screen left in the shared app state; after routing it is cleared
// so each scan is used only once.
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._modsupport._isniets(mostCurrent.activityBA,mostCurrent._modsupport._gapp._laatstgescandebarcode))) { 
// a scanned location barcode goes to the location field
if (mostCurrent._modsupport._gapp._laatstgescandebarcode.length() >= 2 && (mostCurrent._modsupport._gapp._laatstgescandebarcode.substring((int) (0),(int) (2))).equals(mostCurrent._modhardeman._barcodeprefixoveriglocatiec)) { 
mostCurrent._txtlocatiebarcode.setText(BA.ObjectToCharSequence(mostCurrent._modsupport._gapp._laatstgescandebarcode));
 }else {
mostCurrent._txtbarcode.setText(BA.ObjectToCharSequence(mostCurrent._modsupport._gapp._laatstgescandebarcode));
 };
mostCurrent._modsupport._gapp._laatstgescandebarcode = "";
 };
return "";
}
/**
 * Runs the validate sub from the button; it returns right after the first wait and continues when
 * the validation completes.
 */
public static void  _cmdvalideer_click() throws Exception{
ResumableSub_cmdValideer_Click rsub = new ResumableSub_cmdValideer_Click(null);
rsub.resume(processBA, null);
}
/**
 * After a successful validation it looks up the expedition group whose Id equals
 * _mstapel._expeditiegroep and selects that group's LocatieExpeditieGroepId in the spinner, or key
 * 0 when none matches.
 */
public static class ResumableSub_cmdValideer_Click extends BA.ResumableSub {
public ResumableSub_cmdValideer_Click(frmbarcode parent) {
this.parent = parent;
}
frmbarcode parent;
boolean _bok = false;
long _iexpgroepid = 0L;
anywheresoftware.b4a.BA.IterableList group1;
int index1;
int groupLen1;
modhardeman._texpeditiegroep _oexp = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;
case 0:
this.state = 1;
// ValideerBarcode fills _mstapel and may already have finished this activity and opened another
// screen before this sub resumes.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, _valideerbarcode(parent.mostCurrent._txtbarcode.getText()));
this.state = 13;
return;
case 13:
this.state = 1;
_bok = (Boolean) result[0];
;
if (true) break;

case 1:
this.state = 12;
if (_bok) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_iexpgroepid = (long) (0);
if (true) break;

case 4:
this.state = 11;
// The loop runs states 14 (test index), 6 (fetch), 7 (compare), 9 (take the location id) and 15
// (increment); it never stops early, so with duplicate ids the last match wins.
group1 = parent.mostCurrent._modmain._gappcoil._expeditiegroepen;
index1 = 0;
groupLen1 = group1.getSize();
this.state = 14;
if (true) break;

case 6:
this.state = 7;
_oexp = (modhardeman._texpeditiegroep) group1.Get(index1);
if (true) break;

case 7:
this.state = 10;
// Example: groups {Id 3, location 12} and {Id 5, location 7} with _expeditiegroep 5 give
// _iexpgroepid 7, and the spinner key "7" is selected.
if (_oexp.Id==parent.mostCurrent._mstapel._expeditiegroep) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
_iexpgroepid = _oexp.LocatieExpeditieGroepId;
 if (true) break;

case 10:
this.state = 15;
;
 if (true) break;

case 11:
this.state = 12;
parent.mostCurrent._moduisupport._zetcombobykey(parent.mostCurrent.activityBA,parent.mostCurrent._cmbexpeditiegroep,BA.NumberToString(_iexpgroepid));
parent.mostCurrent._lblbarcodemessage.setText(BA.ObjectToCharSequence("Wijzig expeditiegroep en druk op OK"));
 if (true) break;

case 12:
this.state = -1;
;
if (true) break;
case 14:
this.state = 11;
if (index1 < groupLen1) {
this.state = 6;
}
if (true) break;
case 15:
this.state = 14;
index1++;
;
 if (true) break;

            }
        }
    }
}
public static String  _cmdzoek_click() throws Exception{
// The target screen reads its static _mode, so it is set before the activity starts.
mostCurrent._frmzoekstapels._mode = mostCurrent._modmain._schermmodezoekinternetransportenopordernrc;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA, (Object)(mostCurrent._frmzoekstapels.getObject()));
return "";
}
/**
 * Dispatches a button id; Enter in the barcode field and the OK button both arrive here as "OK".
 */
public static void  _executeitem(String _xid) throws Exception{
ResumableSub_ExecuteItem rsub = new ResumableSub_ExecuteItem(null,_xid);
rsub.resume(processBA, null);
}
/**
 * Handles the four button ids: "scan tekst" and "scan code" open a scan screen, "Annuleer" closes,
 * and "OK" processes the barcode by screen mode and the mode setting.
 */
public static class ResumableSub_ExecuteItem extends BA.ResumableSub {
public ResumableSub_ExecuteItem(frmbarcode parent,String _xid) {
this.parent = parent;
this._xid = _xid;
}
frmbarcode parent;
String _xid;
boolean _bready = false;
boolean _bok = false;
cstapel _ostapel = null;
ctransport _otransport = null;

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
this.state = 54;
// The match returns the index of the id in the list; an id not in the list matches no case and
// state 54 ends the sub without action.
switch (BA.switchObjectToInt(_xid,"scan tekst","scan code","Annuleer","OK")) {
case 0:
this.state = 3;
break;
case 1:
this.state = 5;
break;
case 2:
this.state = 7;
break;
case 3:
this.state = 9;
break;
}
if (true) break;

case 3:
this.state = 54;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA, (Object)(parent.mostCurrent._frmscantekst.getObject()));
 if (true) break;

case 5:
this.state = 54;
// The scanner is told to only return the code and to come back to this screen, where
// _activity_resume picks it up from the shared state.
parent.mostCurrent._frmscanbarcode._mode = parent.mostCurrent._modmain._schermscanbarcodereturnonlyc;
parent.mostCurrent._frmscanbarcode._returntoactivity = "frmBarcode";
anywheresoftware.b4a.keywords.Common.StartActivity(processBA, (Object)(parent.mostCurrent._frmscanbarcode.getObject()));
 if (true) break;

case 7:
this.state = 54;
parent.mostCurrent._activity.Finish();
 if (true) break;

case 9:
this.state = 10;
if (true) break;

case 10:
this.state = 53;
// Only the load/unload screen mode validates and saves here; every other mode looks the package up
// on the server and opens the transport screen.
if (_mode==parent.mostCurrent._modmain._schermmodebarcodeladenlossenc) { 
this.state = 12;
}else {
this.state = 42;
}if (true) break;

case 12:
this.state = 13;
if (true) break;

case 13:
this.state = 40;
// In this mode an empty barcode saves the selected group setting and closes the screen.
if (parent.mostCurrent._txtbarcode.getText().equals("")) { 
this.state = 15;
}else {
this.state = 17;
}if (true) break;

case 15:
this.state = 40;
_saveinstelling();
parent.mostCurrent._activity.Finish();
 if (true) break;

case 17:
this.state = 18;
if (true) break;

case 18:
this.state = 39;
// With the coil mode setting the barcode goes to the coil handler, and the shared last activity
// and last barcode are set before the call.
if ((parent.mostCurrent._modsupport._gapp._getinstelling(parent.mostCurrent._modmain._instellingmode)).equals(parent.mostCurrent._modmain._instellingmodecoil)) { 
this.state = 20;
}else {
this.state = 34;
}if (true) break;

case 20:
this.state = 21;
parent.mostCurrent._modsupport._gapp._lastactivity = "frmCoilInventarisatie";
parent.mostCurrent._modsupport._gapp._laatstgescandebarcode = parent.mostCurrent._txtbarcode.getText();
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, parent.mostCurrent._modmain._gappcoil._verwerkbarcode(parent.mostCurrent._txtbarcode.getText()));
this.state = 55;
return;
case 55:
this.state = 21;
_bready = (Boolean) result[0];
;
if (true) break;

case 21:
this.state = 32;
if (_bready) { 
this.state = 23;
}else {
this.state = 31;
}if (true) break;

case 23:
this.state = 24;
// Sleep(0) lets pending messages run before the next screen is chosen.
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (0));
this.state = 56;
return;
case 56:
this.state = 24;
;
if (true) break;

case 24:
this.state = 29;
// An empty return target falls back to the shared last activity, which was set to
// "frmCoilInventarisatie" above.
if ((parent.mostCurrent._modmain._gappcoil._returntoactivity).equals("")) { 
this.state = 26;
}else {
this.state = 28;
}if (true) break;

case 26:
this.state = 29;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA, (Object)(parent.mostCurrent._modsupport._gapp._lastactivity));
 if (true) break;

case 28:
this.state = 29;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA, (Object)(parent.mostCurrent._modmain._gappcoil._returntoactivity));
 if (true) break;

case 29:
this.state = 32;
parent.mostCurrent._activity.Finish();
 if (true) break;

case 31:
this.state = 32;
// On failure the screen stays open and shows the handler's last error as a long toast.
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(parent.mostCurrent._modsupport._gapp._laatstgescandeerror),anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 32:
this.state = 39;
;
if (true) break;

case 34:
this.state = 35;
// For the other mode settings the barcode is validated first; only a true result leads to the
// server save and to finishing, whatever the save returns.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, _valideerbarcode(parent.mostCurrent._txtbarcode.getText()));
this.state = 57;
return;
case 57:
this.state = 35;
_bok = (Boolean) result[0];
;
if (true) break;

case 35:
this.state = 38;
if (_bok) { 
this.state = 37;
}if (true) break;

case 37:
this.state = 38;
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, _savebarcode());
this.state = 58;
return;
case 58:
this.state = 38;
_bok = (Boolean) result[0];
parent.mostCurrent._activity.Finish();
 if (true) break;

case 38:
this.state = 39;
;
 if (true) break;

case 39:
this.state = 40;
;
 if (true) break;

case 40:
this.state = 53;
;
 if (true) break;

case 42:
this.state = 43;
// A fresh record is used here, not _mstapel; the decision below rests on its id, not on the
// Boolean returned by the lookup.
_ostapel = new cstapel();
_ostapel._initialize(processBA);
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, _ostapel._retrievefromserver(parent.mostCurrent._txtbarcode.getText()));
this.state = 59;
return;
case 59:
this.state = 43;
_bready = (Boolean) result[0];
;
if (true) break;

case 43:
this.state = 52;
if (_ostapel._id>0) { 
this.state = 45;
}else {
this.state = 51;
}if (true) break;

case 45:
this.state = 46;
if (true) break;

case 46:
this.state = 49;
// Without a transport id the transport screen gets an empty transport object whose id is "0".
if ((_ostapel._transportid>0)) { 
this.state = 48;
}else {
parent.mostCurrent._frmtransportstapel._transport = new cobject();
parent.mostCurrent._frmtransportstapel._transport._initialize(processBA,"transport");
parent.mostCurrent._frmtransportstapel._transport._addprop("id","0");
}if (true) break;

case 48:
this.state = 49;
_otransport = new ctransport();
_otransport._initialize(processBA);
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, _otransport._getbyidfromserver(_ostapel._transportid));
this.state = 60;
return;
case 60:
this.state = 49;
_bready = (Boolean) result[0];
;
// The loaded transport is attached to the package and both are passed to the transport screen as
// plain objects.
_ostapel._transport = _otransport;
parent.mostCurrent._frmtransportstapel._transport = _ostapel._transport._getasobject();
 if (true) break;

case 49:
this.state = 52;
;
parent.mostCurrent._frmtransportstapel._stapel = _ostapel._getasobject();
parent.mostCurrent._frmtransportstapel._mode = parent.mostCurrent._modmain._schermmodetransportstapels1stapelnietopritc;
// The transport screen's static fields are all set before it starts, with this flag marking them
// as filled.
parent.mostCurrent._frmtransportstapel._parametersfilled = true;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA, (Object)(parent.mostCurrent._frmtransportstapel.getObject()));
 if (true) break;

case 51:
this.state = 52;
parent._toonmessage("Er is geen pakket met barcode "+parent.mostCurrent._txtbarcode.getText()+" bekend.");
 if (true) break;

case 52:
this.state = 53;
;
 if (true) break;

case 53:
this.state = 54;
;
 if (true) break;

case 54:
this.state = -1;
;
if (true) break;

            }
        }
    }
}
public static String  _globals() throws Exception{
// Every view and helper gets a new wrapper on each create, so no object from a previous instance
// is reused.
mostCurrent._txtbarcode = new EditTextWrapper();
mostCurrent._txtopmerking = new EditTextWrapper();
mostCurrent._lblopmerking = new LabelWrapper();
mostCurrent._lbllocatie = new LabelWrapper();
mostCurrent._txtlocatiebarcode = new EditTextWrapper();
mostCurrent._lblbarcode = new LabelWrapper();
mostCurrent._lblbarcodemessage = new LabelWrapper();
mostCurrent._usrbuttons = new ubuttons();
mostCurrent._usrtitle = new utitlebar();
mostCurrent._optja = new CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._optnee = new CompoundButtonWrapper.RadioButtonWrapper();
mostCurrent._cmbexpeditiegroep = new SpinnerWrapper();
mostCurrent._cmdzoek = new ButtonWrapper();
mostCurrent._cmdvalideer = new ButtonWrapper();
mostCurrent._mstapel = new cstapel();
return "";
}
/**
 * Builds the button bar, title and group controls from the mode setting and _mode; activity_create
 * calls it only after InitialiseObjects returned true.
 */
public static String  _initialisecontrols() throws Exception{
String _title = "";
modhardeman._texpeditiegroep _oexpeditie = null;
String _combodata = "";
mostCurrent._usrbuttons._initialiseer(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._usrbuttons._setlastleft(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
// Each button gets 23 percent of the screen width, starting 5 dip from the left edge.
mostCurrent._usrbuttons._buttonbreedte = anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (23),mostCurrent.activityBA);
mostCurrent._usrbuttons._addbutton("OK","OK");
mostCurrent._usrbuttons._addbutton("Annuleer","Annuleer");
// The camera scan buttons are added only when the camera setting is "J"; the button order sets the
// bar order.
if ((mostCurrent._modsupport._gapp._getinstelling(mostCurrent._modmain._instellingscancamerac)).equals("J")) { 
mostCurrent._usrbuttons._addbutton("scan code","scan code");
mostCurrent._usrbuttons._addbutton("scan tekst","scan tekst");
 };
mostCurrent._usrbuttons._postinitialiseer();
if ((mostCurrent._modsupport._gapp._getinstelling(mostCurrent._modmain._instellingmode)).equals(mostCurrent._modmain._instellingmodeladen)) { 
// In the consult mode the remark is hidden and the search button is shown.
if (_mode==mostCurrent._modmain._schermmodebarcoderaadplegenc) { 
mostCurrent._txtopmerking.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lblopmerking.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._cmdzoek.setVisible(anywheresoftware.b4a.keywords.Common.True);
_title = "Pakket raadplegen";
 }else 
{ if (mostCurrent._modmain._gappcoil._getcurrentritnr()>0) { 
_title = "Pakket laden op rit "+BA.NumberToString(mostCurrent._modmain._gappcoil._getcurrentritnr());
 }else {
_title = "Pakket laden";
 }}
;
 }else 
{ if ((mostCurrent._modsupport._gapp._getinstelling(mostCurrent._modmain._instellingmode)).equals(mostCurrent._modmain._instellingmodelossen)) { 
_title = "Pakket gelost melden";
 }else 
{ if ((mostCurrent._modsupport._gapp._getinstelling(mostCurrent._modmain._instellingmode)).equals(mostCurrent._modmain._instellingmodeintern)) { 
_title = "Pakket verplaatst melden";
 }else {
mostCurrent._txtopmerking.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lblopmerking.setVisible(anywheresoftware.b4a.keywords.Common.False);
_title = "Opgeven barcode";
 }}}
;
// Only the intern mode shows location entry and the group spinner; every other mode hides them and
// the validate button.
if ((mostCurrent._modsupport._gapp._getinstelling(mostCurrent._modmain._instellingmode)).equals(mostCurrent._modmain._instellingmodeintern)) { 
mostCurrent._lbllocatie.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._txtlocatiebarcode.setVisible(anywheresoftware.b4a.keywords.Common.True);
// Spinner data has the form "id|description" joined by ";", e.g. groups 4 "A" and 9 "B" give
// "4|A;9|B".
_combodata = "";
{
final anywheresoftware.b4a.BA.IterableList group24 = mostCurrent._modmain._gappcoil._expeditiegroepen;
final int groupLen24 = group24.getSize()
;int index24 = 0;
;
for (; index24 < groupLen24;index24++){
_oexpeditie = (modhardeman._texpeditiegroep)(group24.Get(index24));
// groups of system 2 are not offered
if (_oexpeditie.Systeem==2) { 
continue;};
// groups that need a function code are only offered to users with that right
if (anywheresoftware.b4a.keywords.Common.Not(_oexpeditie.FunctieCodeBenodigd.equals(""))) { 
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._modsupport._gapp._gebruikerheeftrecht(_oexpeditie.FunctieCodeBenodigd))) { 
 continue;};
 };
// The separator goes only between entries, so the first entry has none.
if (anywheresoftware.b4a.keywords.Common.Not(_combodata.equals(""))) { 
_combodata = _combodata+";";};
_combodata = _combodata+BA.NumberToString(_oexpeditie.Id)+"|"+_oexpeditie.Omschrijving;
 }
};
mostCurrent._moduisupport._fillcombowithdomein(mostCurrent.activityBA,mostCurrent._cmbexpeditiegroep,_combodata,anywheresoftware.b4a.keywords.Common.False);
// The saved current location selects the initial spinner entry.
mostCurrent._moduisupport._zetcombobykey(mostCurrent.activityBA,mostCurrent._cmbexpeditiegroep,mostCurrent._modsupport._gapp._getinstelling(mostCurrent._modmain._instellingcurrentlocatiec));
 }else {
mostCurrent._cmdvalideer.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._cmbexpeditiegroep.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lbllocatie.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._txtlocatiebarcode.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
mostCurrent._usrtitle._settitle(_title);
return "";
}
/**
 * Runs the sub at once up to its first wait and returns a wrapper that a caller's WaitFor can wait
 * on.
 */
public static Common.ResumableSubWrapper  _initialiseobjects() throws Exception{
ResumableSub_InitialiseObjects rsub = new ResumableSub_InitialiseObjects(null);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Initializes _mstapel; in the intern mode it waits for the group list and returns that fetch's
 * Boolean, in every other mode it returns true without waiting.
 */
public static class ResumableSub_InitialiseObjects extends BA.ResumableSub {
public ResumableSub_InitialiseObjects(frmbarcode parent) {
this.parent = parent;
}
frmbarcode parent;
boolean _bready = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
{
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);return;}
case 0:
this.state = 1;
// _mstapel must be initialized before ValideerBarcode or SaveBarcode use it.
parent.mostCurrent._mstapel._initialize(processBA);
if (true) break;

case 1:
this.state = 6;
if ((mostCurrent._modsupport._gapp._getinstelling(parent.mostCurrent._modmain._instellingmode)).equals(parent.mostCurrent._modmain._instellingmodeintern)) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, parent.mostCurrent._modmain._gappcoil._retrieveexpeditiegroepen());
this.state = 7;
return;
case 7:
this.state = 6;
_bready = (Boolean) result[0];
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,_bready);
return;

case 5:
this.state = 6;
if (true) {
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);return;};
 if (true) break;

case 6:
this.state = -1;
;
if (true) break;

            }
        }
    }
}
public static String  _process_globals() throws Exception{
// Puts the screen mode back to 0.
_mode = 0;
return "";
}
public static void  _complete(boolean _b) throws Exception{
}
/**
 * Saves _mstapel to the server for the current action kind; a failed save puts the app offline,
 * and the Boolean result goes to the waiting caller.
 */
public static Common.ResumableSubWrapper  _savebarcode() throws Exception{
ResumableSub_SaveBarcode rsub = new ResumableSub_SaveBarcode(null);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_SaveBarcode extends BA.ResumableSub {
public ResumableSub_SaveBarcode(frmbarcode parent) {
this.parent = parent;
}
frmbarcode parent;
boolean _bready = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
{
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);return;}
case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, parent.mostCurrent._mstapel._savetoserver(parent.mostCurrent._modmain._getsoortactie(mostCurrent.activityBA)));
this.state = 5;
return;
case 5:
this.state = 1;
_bready = (Boolean) result[0];
;
if (true) break;

case 1:
this.state = 4;
if (anywheresoftware.b4a.keywords.Common.Not(_bready)) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
parent.mostCurrent._modsupport._gapp._zetoffline();
 if (true) break;

case 4:
this.state = -1;
;
if (true) {
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,_bready);return;};
if (true) break;

            }
        }
    }
}
/**
 * Stores the spinner's selected key as the current intern code and persists the current location
 * setting; ValideerBarcode calls it on every validation, whatever the mode.
 */
public static String  _saveinstelling() throws Exception{
mostCurrent._modmain._gappcoil._setcurrentinterncode(mostCurrent._moduisupport._getselectedkeyfromcombo(mostCurrent.activityBA,mostCurrent._cmbexpeditiegroep));
mostCurrent._modsupport._gapp._saveinstelling(mostCurrent._modmain._instellingcurrentlocatiec);
return "";
}
/**
 * Shows text in the message label and makes it visible; editing the barcode hides it again.
 */
public static String  _toonmessage(String _xmessage) throws Exception{
mostCurrent._lblbarcodemessage.setText(BA.ObjectToCharSequence(_xmessage));
mostCurrent._lblbarcodemessage.setVisible(anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _txtbarcode_enterpressed() throws Exception{
_executeitem("OK");
return "";
}
public static String  _txtbarcode_textchanged(String _old,String _new) throws Exception{
// Any edit hides an earlier message so it does not refer to a changed barcode.
mostCurrent._lblbarcodemessage.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _usrbuttons_click() throws Exception{
// The selected button id decides what ExecuteItem does.
_executeitem(mostCurrent._usrbuttons._selectedid());
return "";
}
/**
 * Returns a wrapper that completes with true when the package was accepted and false when it was
 * refused, a question was shown, or an error occurred.
 */
public static Common.ResumableSubWrapper  _valideerbarcode(String _xbarcode) throws Exception{
ResumableSub_ValideerBarcode rsub = new ResumableSub_ValideerBarcode(null,_xbarcode);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Checks the package locally first and falls back to the server; an accepted package gets the
 * current action's date, remark, location and scan time, and the result drives ExecuteItem and
 * cmdValideer_Click.
 */
public static class ResumableSub_ValideerBarcode extends BA.ResumableSub {
public ResumableSub_ValideerBarcode(frmbarcode parent,String _xbarcode) {
this.parent = parent;
this._xbarcode = _xbarcode;
}
frmbarcode parent;
String _xbarcode;
boolean _breturn = false;
String _sdebug = "";
boolean _bready = false;
boolean _btoonvraag = false;
cscanactie _oscan = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
try {
        switch (state) {
            case -1:
{
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);return;}
case 0:
this.state = 1;
_breturn = anywheresoftware.b4a.keywords.Common.False;
_sdebug = "";
if (true) break;

case 1:
this.state = 68;
// From here on any exception sends the machine to state 67, which logs it and completes with
// false.
this.catchState = 67;
this.state = 3;
if (true) break;

case 3:
this.state = 4;
this.catchState = 67;
parent.mostCurrent._txtbarcode.setEnabled(anywheresoftware.b4a.keywords.Common.False);
parent.mostCurrent._lblbarcodemessage.setVisible(anywheresoftware.b4a.keywords.Common.False);
// The spinner choice is saved first so the intern code read below matches the screen.
_saveinstelling();
_breturn = anywheresoftware.b4a.keywords.Common.False;
parent.mostCurrent._mstapel._retrievelokaalbarcode(_xbarcode);
// _sdebug names the last finished step and is appended to the logged error text.
_sdebug = "RetrieveLokaalBarcode";
if (true) break;

case 4:
this.state = 65;
// An id of 0 or less means the barcode is not in local storage.
if (parent.mostCurrent._mstapel._id<=0) { 
this.state = 6;
}else {
this.state = 26;
}if (true) break;

case 6:
this.state = 7;
if (true) break;

case 7:
this.state = 24;
// The server is asked only when online or offline longer than the app's limit; otherwise the
// package is refused with a message.
if (parent.mostCurrent._modsupport._gapp._onlineoflangerdanxminutenoffline()) { 
this.state = 9;
}else {
this.state = 23;
}if (true) break;

case 9:
this.state = 10;
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, parent.mostCurrent._mstapel._retrievefromserver(_xbarcode));
this.state = 69;
return;
case 69:
this.state = 10;
_bready = (Boolean) result[0];
;
// The barcode field is enabled again once the server answered.
parent.mostCurrent._txtbarcode.setEnabled(anywheresoftware.b4a.keywords.Common.True);
if (true) break;

case 10:
this.state = 21;
if (parent.mostCurrent._mstapel._id>0) { 
this.state = 12;
}else {
this.state = 20;
}if (true) break;

case 12:
this.state = 13;
if (true) break;

case 13:
this.state = 18;
// The package is refused when either check fails: not allowed on the ride, or not allowed from the
// transport.
if (anywheresoftware.b4a.keywords.Common.Not(parent.mostCurrent._modmain._stapelmagoprit(parent.mostCurrent.activityBA,parent.mostCurrent._mstapel) && parent.mostCurrent._modmain._stapelmagvantransport(parent.mostCurrent.activityBA,parent.mostCurrent._mstapel))) { 
this.state = 15;
}else {
this.state = 17;
}if (true) break;

case 15:
// a package of another ride is not stamped (as in the local branch)
this.state = 21;
parent.mostCurrent._frmtoonstapels._mode = parent.mostCurrent._modmain._schermmodetransportstapels1stapelnietopgoederit;
parent.mostCurrent._frmtoonstapels._stapelid = parent.mostCurrent._mstapel._id;
parent.mostCurrent._frmtoonstapels._ritnr = parent.mostCurrent._mstapel._ritnr;
parent.mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA, (Object)(parent.mostCurrent._frmtoonstapels.getObject()));
_breturn = anywheresoftware.b4a.keywords.Common.False;
 if (true) break;

case 17:
this.state = 18;
// A package found only on the server is accepted with this notice, then falls through to state 18
// to set its fields.
parent._toonmessage("Dit pakket bestaat alleen op server");
 if (true) break;

case 18:
this.state = 21;
parent.mostCurrent._mstapel._internverplaatscode = parent.mostCurrent._modmain._gappcoil._getcurrentinterncode();
// The date and remark are set for the current action kind, using server time.
parent.mostCurrent._mstapel._zetdatum(parent.mostCurrent._modmain._getsoortactie(mostCurrent.activityBA),parent.mostCurrent._moddate._getservertimenow(mostCurrent.activityBA));
parent.mostCurrent._mstapel._zetopmerking(parent.mostCurrent._modmain._getsoortactie(mostCurrent.activityBA),parent.mostCurrent._txtopmerking.getText());
parent.mostCurrent._mstapel._barcodelocatie = parent.mostCurrent._txtlocatiebarcode.getText();
parent.mostCurrent._mstapel._scandatum = parent.mostCurrent._moddate._getservertimenow(mostCurrent.activityBA);
_breturn = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 20:
this.state = 21;
parent._toonmessage("Dit pakket bestaat niet en kan niet worden geladen");
_breturn = anywheresoftware.b4a.keywords.Common.False;
 if (true) break;

case 21:
this.state = 24;
;
 if (true) break;

case 23:
this.state = 24;
parent.mostCurrent._txtbarcode.setEnabled(anywheresoftware.b4a.keywords.Common.True);
parent._toonmessage("Dit pakket bestaat lokaal niet en kan niet worden geladen");
_breturn = anywheresoftware.b4a.keywords.Common.False;
 if (true) break;

case 24:
this.state = 65;
;
 if (true) break;

case 26:
this.state = 27;
if (true) break;

case 27:
this.state = 64;
if (anywheresoftware.b4a.keywords.Common.Not(parent.mostCurrent._modmain._stapelmagoprit(parent.mostCurrent.activityBA,parent.mostCurrent._mstapel) && parent.mostCurrent._modmain._stapelmagvantransport(parent.mostCurrent.activityBA,parent.mostCurrent._mstapel))) { 
this.state = 29;
}else {
this.state = 31;
}if (true) break;

case 29:
this.state = 64;
parent.mostCurrent._frmtoonstapels._mode = parent.mostCurrent._modmain._schermmodetransportstapels1stapelnietopgoederit;
parent.mostCurrent._frmtoonstapels._stapelid = parent.mostCurrent._mstapel._id;
parent.mostCurrent._frmtoonstapels._ritnr = parent.mostCurrent._mstapel._ritnr;
parent.mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA, (Object)(parent.mostCurrent._frmtoonstapels.getObject()));
_breturn = anywheresoftware.b4a.keywords.Common.False;
 if (true) break;

case 31:
this.state = 32;
_btoonvraag = anywheresoftware.b4a.keywords.Common.False;
if (true) break;

case 32:
this.state = 43;
// The "already scanned" check runs only while the yes/no options are hidden; after the question
// has been shown once, the next OK skips it and uses the choice.
if (anywheresoftware.b4a.keywords.Common.Not(parent.mostCurrent._optja.getVisible())) { 
this.state = 34;
}if (true) break;

case 34:
this.state = 35;
if (true) break;

case 35:
// ask to undo when the package already has a date for the current action
this.state = 42;
// Loading checks the load date, unloading the unload date and intern the move date; only the
// action that is active decides.
if (parent.mostCurrent._modmain._gappcoil._laden() && anywheresoftware.b4a.keywords.Common.Not(parent.mostCurrent._modsupport._isniets(parent.mostCurrent.activityBA,parent.mostCurrent._mstapel._laaddatum))) { 
this.state = 37;
}else 
{ if (parent.mostCurrent._modmain._gappcoil._lossen() && anywheresoftware.b4a.keywords.Common.Not(parent.mostCurrent._modsupport._isniets(parent.mostCurrent.activityBA,parent.mostCurrent._mstapel._losdatum))) { 
this.state = 39;
}else 
{ if (parent.mostCurrent._modmain._gappcoil._intern() && anywheresoftware.b4a.keywords.Common.Not(parent.mostCurrent._modsupport._isniets(parent.mostCurrent.activityBA,parent.mostCurrent._mstapel._internverplaatsdatum))) { 
this.state = 41;
}}}
if (true) break;

case 37:
this.state = 42;
_btoonvraag = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 39:
this.state = 42;
_btoonvraag = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 41:
this.state = 42;
_btoonvraag = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 42:
this.state = 43;
;
 if (true) break;

case 43:
this.state = 46;
if (_btoonvraag) { 
this.state = 45;
}if (true) break;

case 45:
this.state = 46;
// Shows the question with yes preselected and ends with false, so nothing is saved until the user
// presses OK again.
parent._toonmessage("Pakket is al gescand; wilt u dat ongedaan maken? ");
parent.mostCurrent._optja.setVisible(anywheresoftware.b4a.keywords.Common.True);
parent.mostCurrent._optja.setChecked(anywheresoftware.b4a.keywords.Common.True);
parent.mostCurrent._optnee.setVisible(anywheresoftware.b4a.keywords.Common.True);
if (true) {
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.False);return;};
 if (true) break;

case 46:
this.state = 47;
parent.mostCurrent._mstapel._internverplaatscode = parent.mostCurrent._modmain._gappcoil._getcurrentinterncode();
if (true) break;

case 47:
this.state = 52;
// Yes means undo: the date is cleared with the null date constant. Example: a second OK after the
// question with yes still checked clears the load date; checking no stamps the server time.
if (parent.mostCurrent._optja.getChecked()) { 
this.state = 49;
}else {
this.state = 51;
}if (true) break;

case 49:
this.state = 52;
parent.mostCurrent._mstapel._zetdatum(parent.mostCurrent._modmain._getsoortactie(mostCurrent.activityBA),parent.mostCurrent._modsupport._dnullc);
 if (true) break;

case 51:
this.state = 52;
parent.mostCurrent._mstapel._zetdatum(parent.mostCurrent._modmain._getsoortactie(mostCurrent.activityBA),parent.mostCurrent._moddate._getservertimenow(mostCurrent.activityBA));
 if (true) break;

case 52:
this.state = 53;
parent.mostCurrent._mstapel._zetopmerking(parent.mostCurrent._modmain._getsoortactie(mostCurrent.activityBA),parent.mostCurrent._txtopmerking.getText());
// The local copy of the date field that belongs to the current action is written before any server
// save.
parent.mostCurrent._mstapel._savelokaalveld(parent.mostCurrent._modmain._getsoortdatum(mostCurrent.activityBA,parent.mostCurrent._modmain._getsoortactie(mostCurrent.activityBA)));
parent.mostCurrent._mstapel._barcodelocatie = parent.mostCurrent._txtlocatiebarcode.getText();
parent.mostCurrent._mstapel._scandatum = parent.mostCurrent._moddate._getservertimenow(mostCurrent.activityBA);
_sdebug = "SaveLokaalVeld";
if (true) break;

case 53:
this.state = 60;
// The server save is attempted only when online or offline longer than the limit; a failure puts
// the app offline.
if (parent.mostCurrent._modsupport._gapp._onlineoflangerdanxminutenoffline()) { 
this.state = 55;
}if (true) break;

case 55:
this.state = 56;
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, parent.mostCurrent._mstapel._savetoserver(parent.mostCurrent._modmain._getsoortactie(mostCurrent.activityBA)));
this.state = 70;
return;
case 70:
this.state = 56;
_bready = (Boolean) result[0];
;
if (true) break;

case 56:
this.state = 59;
if (anywheresoftware.b4a.keywords.Common.Not(_bready)) { 
this.state = 58;
}if (true) break;

case 58:
this.state = 59;
parent.mostCurrent._modsupport._gapp._zetoffline();
 if (true) break;

case 59:
this.state = 60;
;
 if (true) break;

case 60:
this.state = 63;
// Checked after the save, so a save that just failed and set the app offline can lead to the scan
// being stored locally here.
if (parent.mostCurrent._modsupport._gapp._offline()) { 
this.state = 62;
}if (true) break;

case 62:
// while offline the scan is stored locally
this.state = 63;
_oscan = new cscanactie();
_oscan._initialize(processBA);
_oscan._soortactie = parent.mostCurrent._modmain._getsoortactie(mostCurrent.activityBA);
_oscan._barcodestapel = parent.mostCurrent._txtbarcode.getText();
_oscan._save();
 if (true) break;

case 63:
this.state = 64;
;
// After a local package is handled, this screen finishes and the stack screen opens for that
// package with the search resume action.
parent.mostCurrent._frmtoonstapels._actie = parent.mostCurrent._modmain._resumeactiezoekenc;
parent.mostCurrent._frmtoonstapels._mode = parent.mostCurrent._modmain._schermmodetransportstapels1stapel;
parent.mostCurrent._frmtoonstapels._stapelid = parent.mostCurrent._mstapel._id;
parent.mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA, (Object)(parent.mostCurrent._frmtoonstapels.getObject()));
_breturn = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 64:
this.state = 65;
;
 if (true) break;

case 65:
this.state = 68;
;
if (true) {
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,_breturn);return;};
 if (true) break;

case 67:
this.state = 68;
this.catchState = 0;
// The error is logged without being shown to the user, and the sub completes with false.
parent.mostCurrent._moderrors._handleerror(parent.mostCurrent.activityBA,"frmBarCode-ValideerBarcode: "+anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage()+_sdebug,parent.mostCurrent._moderrors._notdisplayerrorc);
if (true) {
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.False);return;};
 if (true) break;

case 68:
this.state = -1;
this.catchState = 0;
;
if (true) break;

            }
    } 
   catch (Exception e) {
	// A catchState of 0 means the exception came from outside the try region and is rethrown;
	// otherwise the machine jumps to the handler state and records the exception for
	// LastException.
	if (this.catchState == 0)
		throw e;
	this.state = this.catchState;
	processBA.setLastException(e);	}
        }
}
}
}
