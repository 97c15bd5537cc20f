/*
 * Runs a settings screen on the B4A runtime. The Android lifecycle callbacks forward into a
 * process-wide BA object, which raises named events such as activity_create, activity_resume and
 * activity_pause into the static handlers at the bottom. onCreate installs an empty BALayout and
 * polls through WaitForLayout until it has been measured; only then does afterFirstLayout build
 * the per-activity BA, run the process and screen globals and raise activity_create.
 * _activity_create builds one row per value in the static _instellingen map and records each
 * editable control in _mcontrols under the property name; _opslaan reads those controls back and
 * stores every changed value. mostCurrent, isFirst, afterFirstLayout and previousOne are static,
 * so all instances of the screen share them.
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

import android.view.View;
import android.view.ViewGroup;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.collections.Map;

import java.lang.ref.WeakReference;

public class frminstellingen extends Activity implements B4AActivity{
	/**
	 * The instance that the static event handlers act on; onCreate and onResume set it, and
	 * onPause clears it unless dontPause is set.
	 */
	public static frminstellingen mostCurrent;
	/**
	 * Stops WaitForLayout from running the post-layout setup twice; onCreate resets it to false
	 * for each new instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised; that handler receives
	 * it as its firsttime argument.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created by the first onCreate in the process and reused by later instances, so the event
	 * tables loaded by loadHtSubs survive activity recreation.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean includeTitle = false;
    /**
     * Holds an instance that paused without finishing, so the next onCreate can finish it; being
     * weak, it does not keep that activity reachable.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves mostCurrent and the paused flag as
     * they were.
     */
    public static boolean dontPause;
    public static final boolean fullScreen = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// Only the first instance creates processBA, loads its subs and records the display
		// density; later instances finish any other live instance left in previousOne instead.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "jalvovan.hardeman.nl", "jalvovan.hardeman.nl.frminstellingen");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);

		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (frminstellingen).");
				p.finish();
			}
		}
        // Stays paused until afterFirstLayout has raised activity_create and clears the flag.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// includeTitle is the constant false, so the no-title feature is always requested; Android
		// requires requestFeature before setContentView below.
		if (!includeTitle) {
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
		// Drops the link to the previous activity BA; afterFirstLayout points it at the new one.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The first layout poll is posted here, 5 ms later, only when startFromActivity returns
        // true.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Re-posts itself every 5 ms while the layout width is still 0. Once the layout has a width,
	 * it pins the measured height and width into the layout params and runs afterFirstLayout on
	 * mostCurrent. It returns without doing anything if setup already ran or no instance is
	 * current.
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
	private void afterFirstLayout() {
        // Another instance may have become current while the layout poll was pending; only
        // mostCurrent is set up.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "jalvovan.hardeman.nl", "jalvovan.hardeman.nl.frminstellingen");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode, raises SHELL once per process and CREATE with the runtime objects, then
        // rebinds _activity.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "jalvovan.hardeman.nl.frminstellingen", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Order matters: the process globals (through main) come first, then this screen's
        // globals, which create the wrappers that _activity_create dereferences straight away.
        initializeProcessGlobals();
        initializeGlobals();

        BA.LogInfo("** Activity (frminstellingen) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Checked again because mostCurrent can change while activity_create runs; the resume
		// steps apply only to the current instance.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (frminstellingen) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called by reflection and only on API 11 and later, so the menu
        // is rebuilt from the items added during creation; any failure is only printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }

	/**
	 * Items are collected here, with the list created lazily on first use, and become real menu
	 * entries only in onCreateOptionsMenu.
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
            // The home button is enabled only when an activity_actionbarhomeclick handler exists;
            // the calls go through reflection, and any exception is printed and ignored.
            if (processBA.subExists("activity_actionbarhomeclick")) {
            	Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
            			getClass().getMethod("getActionBar").invoke(this), true);
            }
		} catch (Exception e) {
			e.printStackTrace();
		}
        // A hook returning true takes over menu creation; with no collected items, false is
        // returned and no menu shows.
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
				            // 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, so the item is placed in the
				            // action bar when there is room.
				            android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                        }
					} catch (Exception e) {
						e.printStackTrace();
					}
                }
				// Lower-casing with BA.cul keeps event names uniform; a click raises
				// "<name>_click" with the item title as sender.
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
		return frminstellingen.class;
	}
	/**
	 * Null until the first key event, then caches whether the handler exists, so subExists is
	 * queried once per instance.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		// Back on API 18 and later is posted to the handler and consumed at once; other keys run
		// the handler synchronously and reach super only when runDirectly returns false.
		if (onKeySubExist) {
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
		 * A null or true result counts as handled. A false result for Back finishes the activity
		 * and still returns true. A false result for any other key returns false, so onKeyDown
		 * falls through to default handling.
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
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			// A null or true result from activity_keyup consumes the key; only false passes it to
			// super.
			if (res == null || res == true)
                return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// setIntent makes later getIntent calls return the new intent rather than the launching
		// one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override
	public void onPause() {
		super.onPause();
        // Returns early when afterFirstLayout has not yet created _activity, or when another
        // instance is current.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
            if (!dontPause)
                BA.LogInfo("** Activity (frminstellingen) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
            else
                BA.LogInfo("** Activity (frminstellingen) Pause event (activity is not paused). **");
            if (mostCurrent != null)
                processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
            // Only a real pause clears mostCurrent; until the next onResume, the static handlers
            // have no current instance.
            if (!dontPause) {
                processBA.setActivityPaused(true);
                mostCurrent = null;
            }

            // An instance pausing without finishing is remembered so the next onCreate can close
            // it; onDestroy clears the reference.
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
        // On the first resume activityBA is still null and afterFirstLayout raises activity_resume
        // itself; later resumes post the event so it runs after onResume returns.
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
			// Dropped when the instance it was posted for is no longer current.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (frminstellingen) Resume **");
		    if (mostCurrent != null)
		        processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        // The hook receives only the request and result codes, not the returned intent.
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // One activity_permissionresult event per permission; the flag is true when its result is
        // 0, which is PackageManager.PERMISSION_GRANTED.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }

    }
    public static void initializeProcessGlobals() {
        try {
            // Calls main's initializeProcessGlobals by reflection; any failure is rethrown
            // unchecked.
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
/**
 * Map whose values are cproperty objects, one screen row each; _process_globals creates it empty
 * and this class only reads it.
 */
public static Map _instellingen = null;
public ubuttons _usrbuttons = null;
public utitlebar _usrtitle = null;
public ScrollViewWrapper _scrollview1 = null;
public LabelWrapper _lblomschrijving = null;
public SpinnerWrapper _cmbwaarde = null;
public EditTextWrapper _txtwaarde = null;
public EditTextWrapper _txtgetal = null;
/**
 * Property name to input control, holding only editable properties; _opslaan saves only what is
 * listed here.
 */
public Map _mcontrols = null;

public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("frmInstellingen",mostCurrent.activityBA);
mostCurrent._usrtitle._settitle("Instellingen");
mostCurrent._usrbuttons._initialiseer(Common.True);
mostCurrent._usrbuttons._addbutton("Opslaan","Opslaan");
mostCurrent._usrbuttons._addbutton("Annuleren","Annuleren");
mostCurrent._usrbuttons._postinitialiseer();
mostCurrent._mcontrols.Initialize();
// Rows take the scroll view's width and are 50 dip tall, stacked by _top; with four properties
// they sit at 0, 50, 100 and 150 dip.
int _w = mostCurrent._scrollview1.getWidth();
int _h = Common.DipToCurrent(50);
int _top = 0;
BA.IterableList _props = _instellingen.Values();
for (int _i = 0; _i < _props.getSize(); _i++) {
cproperty _prop = (cproperty) _props.Get(_i);
// Each row is a fresh panel loaded from lvInstelling. All three inputs start hidden, and exactly
// one of them is then shown.
B4XViewWrapper _p = B4XViewWrapper.XUI.CreatePanel(processBA,"");
_p.SetLayoutAnimated(0,0,0,_w,_h);
_p.LoadLayout("lvInstelling",mostCurrent.activityBA);
mostCurrent._lblomschrijving.setText(BA.ObjectToCharSequence(_prop._omschrijving));
mostCurrent._cmbwaarde.setVisible(Common.False);
mostCurrent._txtwaarde.setVisible(Common.False);
mostCurrent._txtgetal.setVisible(Common.False);
// A combo is used when the property is editable and modsupport._isniets returns false for its
// domain. Otherwise a text field is used: _txtgetal when dbtype matches the integer type,
// _txtwaarde for any other type.
if (!_prop._readonly && !modsupport._isniets(mostCurrent.activityBA,_prop._domein)) {
// The last argument is true only for CURRENTMACHINE or the property named by
// modmain._instellingcurrentlocatiec.
moduisupport._fillcombowithdomein(mostCurrent.activityBA,mostCurrent._cmbwaarde,_prop._domein,_prop._naam.equals("CURRENTMACHINE") || _prop._naam.equals(modmain._instellingcurrentlocatiec));
moduisupport._zetcombobykey(mostCurrent.activityBA,mostCurrent._cmbwaarde,_prop._waarde);
mostCurrent._cmbwaarde.setVisible(Common.True);
mostCurrent._mcontrols.Put(_prop._naam,mostCurrent._cmbwaarde);
}else {
EditTextWrapper _txt = BA.ObjectToString(_prop._dbtype).equals(BA.ObjectToString(modsupport._datatypeinteger)) ? mostCurrent._txtgetal : mostCurrent._txtwaarde;
_txt.setText(BA.ObjectToCharSequence(_prop._waarde));
_txt.setVisible(Common.True);
_txt.setEnabled(!_prop._readonly);
// Read-only values are shown disabled and left out of _mcontrols, so _opslaan never writes them.
if (!_prop._readonly) {
mostCurrent._mcontrols.Put(_prop._naam,_txt);
}
}
mostCurrent._scrollview1.getPanel().AddView((View) _p.getObject(),0,_top,_w,_h);
_top = _top+_h;
}
// The inner panel grows to the total row height so the scroll view can reach the last row.
mostCurrent._scrollview1.getPanel().setHeight(_top);
moduisupport._pasuiinstellingentoe(mostCurrent.activityBA,(PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) mostCurrent._activity.getObject()));
return "";
}
public static String  _globals() throws Exception{
mostCurrent._usrbuttons = new ubuttons();
mostCurrent._usrtitle = new utitlebar();
mostCurrent._scrollview1 = new ScrollViewWrapper();
mostCurrent._lblomschrijving = new LabelWrapper();
mostCurrent._cmbwaarde = new SpinnerWrapper();
mostCurrent._txtwaarde = new EditTextWrapper();
mostCurrent._txtgetal = new EditTextWrapper();
mostCurrent._mcontrols = new Map();
return "";
}
/**
 * Reads each registered control: the selected key for a spinner, the text for a field. Equal
 * values are skipped, and each changed value is set and saved one at a time. Saving the theme sets
 * darktheme only when the value is "D", and CURRENTMACHINE is also copied to modmain. The screen
 * then closes.
 */
public static String  _opslaan() throws Exception{
BA.IterableList _props = _instellingen.Values();
for (int _i = 0; _i < _props.getSize(); _i++) {
cproperty _prop = (cproperty) _props.Get(_i);
Object _control = mostCurrent._mcontrols.Get(_prop._naam);
if (_control == null) {
continue;
}
String _waarde = _control instanceof SpinnerWrapper ? moduisupport._getselectedkeyfromcombo(mostCurrent.activityBA,(SpinnerWrapper) _control) : ((EditTextWrapper) _control).getText();
if (_waarde.equals(_prop._waarde)) {
continue;
}
modsupport._gapp._setinstellingbylabel(_prop._naam,_waarde);
modsupport._gapp._saveinstelling(_prop._naam);
if (_prop._naam.equals(modsupport._instellingthemec)) {
modsupport._gapp._darktheme = _waarde.equals("D");
}else if (_prop._naam.equals("CURRENTMACHINE")) {
modmain._gappcoil._currentmachinecode = _waarde;
}
}
mostCurrent._activity.Finish();
return "";
}
public static String  _process_globals() throws Exception{
// Replaces the map with a new empty one each time process globals run.
_instellingen = new Map();
_instellingen.Initialize();
return "";
}
/**
 * Any button other than "Opslaan" closes the screen without saving.
 */
public static String  _usrbuttons_click() throws Exception{
if (mostCurrent._usrbuttons._selectedid().equals("Opslaan")) {
_opslaan();
}else {
mostCurrent._activity.Finish();
}
return "";
}
}
