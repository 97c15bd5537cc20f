package jalvovan.hardeman.nl;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

public class frmuploadbestanden extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume, and cleared in onPause unless dontPause is set; the static
	 * event subs below reach every view and helper through it.
	 */
	public static frmuploadbestanden mostCurrent;
	/**
	 * Reset to false in each onCreate and set by WaitForLayout once the layout has a width, so
	 * afterFirstLayout runs at most once per created instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first afterFirstLayout in this process completes; it becomes the firsttime
	 * argument of activity_create and triggers the SHELL event only once.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing; the next onCreate finishes it
     * so only one instance stays alive, and onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves processBA unpaused and mostCurrent
     * set.
     */
    public static boolean dontPause;
        /**
         * Lazily filled on the first key press, so the sub lookup is done only once per instance;
         * null means not yet checked.
         */
        private Boolean onKeySubExist = null;
        private Boolean onKeyUpSubExist = null;
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mostCurrent = this;
		// processBA is static and built once per process; later creations reuse it and instead
		// finish any earlier instance remembered in previousOne.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "jalvovan.hardeman.nl", "jalvovan.hardeman.nl.frmuploadbestanden");
			processBA.loadHtSubs(this.getClass());
			float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
			BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (frmuploadbestanden).");
				p.finish();
			}
		}
        // Stays marked paused until afterFirstLayout calls setActivityPaused(false) for this
        // instance.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		if (!includeTitle) {
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        // The old activity-level BA is dropped here; afterFirstLayout installs a weak reference to
        // the new one once the layout exists.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The first layout poll is posted here, 5 ms later, only when startFromActivity returns
        // true; wl is also handed to that helper.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the layout has a non-zero width, copies the measured width and height
	 * into its layout params and calls afterFirstLayout once; it stops early when a layout already
	 * happened or no instance is current.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
            if (mostCurrent == null)
                return;
            
			// A zero width means the first layout pass has not happened yet, so the poll is
			// rescheduled instead of continuing.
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
	 * Builds the activity-level BA and then raises, in order, process globals, globals,
	 * activity_create and activity_resume. Each mostCurrent check stops an instance that a newer
	 * one replaced during these calls from raising further events.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
            return;
        this.activityBA = new BA(this, layout, processBA, "jalvovan.hardeman.nl", "jalvovan.hardeman.nl.frmuploadbestanden");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts the shared view id counter for the views this instance creates.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "jalvovan.hardeman.nl.frmuploadbestanden", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // initializeProcessGlobals runs the main class's initializer by reflection;
        // initializeGlobals then raises the globals event, whose sub _globals creates the view
        // wrappers that activity_create's layout loading uses.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (frmuploadbestanden) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// A newer instance may have become current while activity_create ran; this one then must
		// not unpause the process or raise resume.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (frmuploadbestanden) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu exists only from API 11, so it is called by reflection and any
        // failure is only printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Collects items before the options menu exists; onCreateOptionsMenu turns each one into a
	 * platform MenuItem with a click listener.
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
		// A hook that returns true takes over menu creation, and the stored items are not added.
		if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
			return true;
		// With no stored items no menu is shown.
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
			// Lower-cased with BA.cul to match the lower-case sub names this class raises
			// elsewhere; a click raises <eventname>_click with the item title as sender.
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
		return frmuploadbestanden.class;
	}
	/**
	 * The hook runs first, then activity_keypress if that sub exists. Back on API 18 and higher is
	 * posted to the handler and always reported as handled, so the sub runs after onKeyDown
	 * returns; other keys run the sub directly and fall through to default handling when it
	 * returns false.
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
		 * A null or true result counts as consumed. False on back finishes the activity here,
		 * while false on any other key returns false so onKeyDown passes the key to the platform.
		 */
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
		// Stores the new intent so later getIntent calls return it rather than the one that
		// started the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null || this != mostCurrent)
            return;
        anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (frmuploadbestanden) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (frmuploadbestanden) Pause event (activity is not paused). **");
		if (mostCurrent != null)
			processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // A paused but unfinished instance is remembered so that the next onCreate finishes it.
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
    /**
     * Before the first layout activityBA is still null and afterFirstLayout raises activity_resume
     * itself; otherwise the resume event is posted so it runs after this lifecycle call returns.
     */
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //activityBA is only set after the first layout.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the instance only weakly, and when run skips the event if that instance was collected
     * or another one became current in the meantime.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			frmuploadbestanden mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (frmuploadbestanden) Resume **");
		    if (mc != mostCurrent)
		        return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode, 
	      android.content.Intent data) {
		// processBA gets the result first so the callback passed to startActivityForResult in
		// _startactivityforresult receives it, which raises _ion_event.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    /**
     * Raises one activity_permissionresult per requested permission with granted true when the
     * code is 0, the platform's PERMISSION_GRANTED; the WaitFor steps in
     * ResumableSub_Activity_Create resume on these events. permissions and grantResults are read
     * at the same index.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
        String[] permissions, int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }
    /**
     * Looks up <package>.main by reflection and runs its initializeProcessGlobals; any failure is
     * rethrown unchecked, which aborts afterFirstLayout.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

/**
 * Title for the title bar; when empty, activity_create shows a fixed default title.
 */
public static String _caption = "";
public static Phone.ContentChooser _cc = null;
public static String _imagefolder = "";
/**
 * Callback proxy for startActivityForResult, replaced on every launch in _startactivityforresult.
 */
public static Object _ion = null;
public static CanvasWrapper.BitmapWrapper _lastpicture = null;
/**
 * cfile entries shown in the scroll view. An entry with _serverid of 0 or below is uploaded by
 * SaveForm; a positive id means the file came from the server list and is only deleted there when
 * removed.
 */
public static List _lijstbestanden = null;
/**
 * Server ids of entries the user removed; SaveForm sends one delete request per id.
 */
public static List _lijstverwijderd = null;
/**
 * Set by every edit (photo added or removed, remark typed, checkbox toggled, signature panel
 * clicked) and decides whether the back key asks to save.
 */
public static boolean _mbchanged = false;
/**
 * False while activity_create runs, so _activity_resume only redraws the list once creation has
 * finished.
 */
public static boolean _mbinitialized = false;
/**
 * Chooses the branch in _ion_event: true for the multi-select picker intent, false for the camera
 * intent.
 */
public static boolean _mbselectfoto = false;
/**
 * GUID plus .jpg name of the latest photo; it is chosen before the camera starts so _ion_event
 * knows which file to look for in _imagefolder.
 */
public static String _msfotobestandsnaam = "";
/**
 * When false, activity_create reads _transportid, _ritnr and _typelevering from a stored setting.
 */
public static boolean _parametersfilled = false;
public static int _ritnr = 0;
public static RuntimePermissions _rp = null;
/**
 * cobject list of other transports. When it has entries the checkbox is shown and checked, and
 * SaveForm then saves each of these transports too.
 */
public static List _transportenzelfdeorder = null;
public static int _transportid = 0;
public static int _typelevering = 0;
public Common __c = null;
public ubuttons _usrbuttons = null;
public utitlebar _usrtitlebar = null;
public EditTextWrapper _txtopmerking = null;
public LabelWrapper _lblopmerking = null;
public LabelWrapper _lblhandtekening = null;
public PanelWrapper _panelhandtekening = null;
public ScrollViewWrapper _scrollview1 = null;
public ButtonWrapper _cmdaddfoto = null;
public ButtonWrapper _cmdselectfoto = null;
public CompoundButtonWrapper.CheckBoxWrapper _chkoverigafmelden = null;
public LabelWrapper _lbloverigafmelden = null;
/**
 * Signature state used by signaturecapture: canvas, panel, colour and stroke width, filled in
 * _initialisecontrols.
 */
public signaturecapture._signaturedata _sd = null;
public CanvasWrapper _canvas1 = null;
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
public frmtransportstapel _frmtransportstapel = null;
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
 * Completes with true straight away; returning a resumable wrapper lets _executeitem wait for it
 * with the same WaitFor pattern as _saveform.
 */
public static Common.ResumableSubWrapper _validateform() throws Exception {
ResumableSub_ValidateForm rsub = new ResumableSub_ValidateForm(null);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_ValidateForm extends BA.ResumableSub {
public ResumableSub_ValidateForm(frmuploadbestanden parent) {
this.parent = parent;
}
frmuploadbestanden parent;

    @Override
	public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
	switch (state) {
	case -1:
Common.ReturnFromResumableSub(this,null);return;
case 0:
this.state = -1;
Common.ReturnFromResumableSub(this,true);
return;
}
}
    }
}
/**
 * Starts the save state machine immediately; it runs until its first WaitFor, and the returned
 * wrapper later completes with false only when an exception reached state 107, otherwise with
 * true.
 */
public static Common.ResumableSubWrapper _saveform() throws Exception {
ResumableSub_SaveForm rsub = new ResumableSub_SaveForm(null);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Order of work: save a drawn signature as PNG, join new file names and removed ids into ';'
 * strings, upload the names when online, open the database, save the transport with _savegelost
 * (and, when the checkbox is checked, each transport in _transportenzelfdeorder with the uploaded
 * files attached), send deletes for removed ids, and on any failure store mutation rows instead.
 * State 105 closes the database and returns.
 */
public static class ResumableSub_SaveForm extends BA.ResumableSub {
public ResumableSub_SaveForm(frmuploadbestanden parent) {
this.parent = parent;
}
frmuploadbestanden parent;
httpjob _j = null;
String _sdebug = "";
String _sbestanden = "";
String _sbestandenverwijderd = "";
String _sguid = "";
cfile _ofile = null;
int _ifileid = 0;
boolean _breturn = false;
String _serror = "";
String _sarchiefbestanden = "";
boolean _bstarted = false;
ctransport _otransport = null;
boolean _bready = false;
cobject _oobject = null;
JSONParser _json = null;
Map _map1 = null;
Map _m = null;
String _sfiles = "";
String _stmp = "";
cservice _oserv = null;
/**
 * Each For Each loop keeps its list, index and length in fields, so a loop suspended by WaitFor
 * resumes at the same item.
 */
BA.IterableList group18;
int index18;
int groupLen18;
BA.IterableList group26;
int index26;
int groupLen26;
BA.IterableList group78;
int index78;
int groupLen78;
String[] group95;
int index95;
int groupLen95;
BA.IterableList group106;
int index106;
int groupLen106;

    @Override
	public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
    // Any exception moves execution to catchState (107 for the whole save, 83 around the checkbox
    // block) with the exception stored as last exception; a catchState of 0 rethrows it to the
    // caller.
    try {
    while (true) {
	switch (state) {
	case -1:
Common.ReturnFromResumableSub(this,null);return;
case 0:
this.state = 1;
_j = new httpjob();
_sdebug = "";
break;

case 1:
// State 108 is the normal end; catchState 107 sends any exception from here on to the error exit.
this.state = 108;
this.catchState = 107;
this.state = 3;
break;

case 3:
this.state = 4;
this.catchState = 107;
mostCurrent._usrbuttons._showstatus("Bezig met upload...");
_sbestanden = "";
_sbestandenverwijderd = "";
break;

case 4:
this.state = 11;
// _enabled is set in _initialisecontrols only when the signature panel got a positive size.
if (mostCurrent._signaturecapture._enabled) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
break;

case 7:
this.state = 10;
// Only a signature that signaturecapture does not report as empty is saved; _initialisecontrols
// starts it as empty.
if (Common.Not(mostCurrent._signaturecapture._empty)) { 
this.state = 9;
}
break;

case 9:
this.state = 10;
_sguid = "";
_sguid = mostCurrent._modsupport._getguid(mostCurrent.activityBA);
// The signature is written to internal storage under handtekening<guid>.png and the drawing
// cleared, and that name becomes the first entry of _sbestanden.
mostCurrent._signaturecapture._save(mostCurrent.activityBA,mostCurrent._sd,File.getDirInternal(),"handtekening"+_sguid+".png");
mostCurrent._signaturecapture._clear(mostCurrent.activityBA,mostCurrent._sd,false);
_sbestanden = "handtekening"+_sguid+".png";
break;

case 10:
this.state = 11;
break;

case 11:
this.state = 22;
this.group18 = _lijstbestanden;
this.index18 = 0;
this.groupLen18 = group18.getSize();
this.state = 109;
break;

case 13:
this.state = 14;
break;

case 14:
this.state = 21;
// Only entries not yet on the server, with id 0 or below, are added to the upload; entries loaded
// from the server are skipped.
if (_ofile._serverid <= 0L) { 
this.state = 16;
}
break;

case 16:
this.state = 17;
break;

case 17:
this.state = 20;
// Names are joined with ';' and no leading separator: a signature plus a.jpg and b.jpg gives
// handtekening<guid>.png;a.jpg;b.jpg.
if (!_sbestanden.equals("")) { 
this.state = 19;
}
break;

case 19:
this.state = 20;
_sbestanden = _sbestanden+";";
break;

case 20:
this.state = 21;
_sbestanden = _sbestanden+_ofile._bestandsnaam;
break;

case 21:
this.state = 110;
break;

case 22:
this.state = 29;
this.group26 = _lijstverwijderd;
this.index26 = 0;
this.groupLen26 = group26.getSize();
this.state = 111;
break;

case 24:
this.state = 25;
break;

case 25:
this.state = 28;
// Removed ids are joined the same way: ids 12 and 40 give "12;40".
if (!_sbestandenverwijderd.equals("")) { 
this.state = 27;
}
break;

case 27:
this.state = 28;
_sbestandenverwijderd = _sbestandenverwijderd+";";
break;

case 28:
this.state = 112;
_sbestandenverwijderd = _sbestandenverwijderd+BA.NumberToString(_ifileid);
break;

case 29:
this.state = 30;
_breturn = false;
_serror = "";
_sarchiefbestanden = "";
break;

case 30:
this.state = 53;
// With nothing new to upload state 52 sets success, so the transport is still saved.
if (!_sbestanden.equals("")) { 
this.state = 32;
}else {
this.state = 52;
}
break;

case 32:
this.state = 33;
break;

case 33:
this.state = 50;
// Offline (by the app's own check) skips the upload and sets a fixed error text, which later sends
// the sub into the mutation path.
if (mostCurrent._modsupport._gapp._onlineoflangerdanxminutenoffline()) { 
this.state = 35;
}else {
this.state = 49;
}
break;

case 35:
this.state = 36;
mostCurrent._modnet._initialiseerhttpjob(mostCurrent.activityBA,_j,frmuploadbestanden.getObject());
_bstarted = false;
// All names in _sbestanden are uploaded from internal storage in one job, together with the
// transport id and the remark text. A false return means the job did not start, which state 46
// reports with a fixed error text.
_bstarted = mostCurrent._modnet._uploadfile(mostCurrent.activityBA,_j,File.getDirInternal(),_sbestanden,"transportbestanden","ID:"+BA.NumberToString(_transportid),74,mostCurrent._txtopmerking.getText());
break;

case 36:
this.state = 47;
if (_bstarted) { 
this.state = 38;
}else {
this.state = 46;
}
break;

case 38:
this.state = 39;
// Suspends until the jobdone event for _j; state 113 stores the finished job and continues at 39.
Common.WaitFor("jobdone", processBA, this, _j);
this.state = 113;
return;

case 39:
this.state = 44;
if (_j._success) { 
this.state = 41;
}else {
this.state = 43;
}
break;

case 41:
this.state = 44;
// The response body is kept for state 71, which parses the uploaded names from it, and the list is
// cleared once the server accepted the files.
_sarchiefbestanden = _j._getstring();
_lijstbestanden.Clear();
_breturn = true;
break;

case 43:
this.state = 44;
_serror = _j._errormessage;
_breturn = false;
break;

case 44:
this.state = 47;
break;

case 46:
this.state = 47;
_serror = "geen foto gevonden.";
_breturn = false;
break;

case 47:
this.state = 50;
break;

case 49:
this.state = 50;
_serror = "geen verbinding";
_breturn = false;
break;

case 50:
this.state = 53;
break;

case 52:
this.state = 53;
_breturn = true;
break;

case 53:
this.state = 54;
// The database stays open from here on until state 105 closes it; _sdebug names the current step
// for the error message in state 107.
mostCurrent._modsupport._gapp._sqlkeepopen = true;
_sdebug = "OpenDatabase";
mostCurrent._modsupport._gapp._opendatabase();
break;

case 54:
this.state = 93;
if (_breturn) { 
this.state = 56;
}
break;

case 56:
this.state = 57;
_otransport = new ctransport();
_otransport._initialize(processBA);
_otransport._route = mostCurrent._txtopmerking.getText();
_otransport._id = _transportid;
_otransport._ritnr = _ritnr;
_otransport._typelevering = _typelevering;
// Saves this transport with the server time, putting the remark in _route; state 114 stores the
// returned flag in _bready.
Common.WaitFor("complete", processBA, this, _otransport._savegelost(mostCurrent._moddate._getservertimenow(mostCurrent.activityBA)));
this.state = 114;
return;

case 57:
this.state = 60;
// A failed save keeps the transport's error string and leads to the mutation path in states 97 to
// 104.
if (Common.Not(_bready)) { 
this.state = 59;
}
break;

case 59:
this.state = 60;
_breturn = false;
_serror = _otransport._errorstring;
break;

case 60:
this.state = 85;
// Errors while saving the other transports go to state 83, are logged and do not stop the rest of
// the save.
if (mostCurrent._chkoverigafmelden.getChecked()) { 
this.state = 62;
}
break;

case 62:
this.state = 63;
break;

case 63:
this.state = 84;
this.catchState = 83;
this.state = 65;
break;

case 65:
this.state = 66;
this.catchState = 83;
break;

case 66:
this.state = 81;
this.group78 = _transportenzelfdeorder;
this.index78 = 0;
this.groupLen78 = group78.getSize();
this.state = 115;
break;

case 68:
this.state = 69;
_otransport = new ctransport();
_otransport._initialize(processBA);
_otransport._route = mostCurrent._txtopmerking.getText();
// Ids are parsed through Double and then cast, so "12.0" gives 12 while a non-number throws and
// ends this block through state 83.
_otransport._id = (long) Double.parseDouble(_oobject._getpropwaarde("id"));
_otransport._ritnr = _ritnr;
_otransport._typelevering = (int) Double.parseDouble(_oobject._getpropwaarde("typelevering"));
Common.WaitFor("complete", processBA, this, _otransport._savegelost(mostCurrent._moddate._getservertimenow(mostCurrent.activityBA)));
this.state = 117;
return;

case 69:
this.state = 80;
// The upload response is read as a JSON object whose first value holds uploadedfiles, a ';' list:
// {"k":{"uploadedfiles":"a.jpg;b.jpg"}} attaches a.jpg and b.jpg to each extra transport. The
// parse is repeated for every transport in the loop.
if (!_sarchiefbestanden.equals("")) { 
this.state = 71;
}
break;

case 71:
this.state = 72;
_json = new JSONParser();
_map1 = new Map();
_json.Initialize(_sarchiefbestanden);
_map1 = _json.NextObject();
_m = new Map();
_m = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _map1.Get(_map1.GetKeyAt(0)));
_sfiles = "";
_sfiles = BA.ObjectToString(_m.Get("uploadedfiles"));
break;

case 72:
this.state = 79;
// Split on ';'; blank parts are skipped in state 75, so "a.jpg;;b.jpg" still attaches only two
// files.
this.group95 = Common.Regex.Split(";",_sfiles);
this.index95 = 0;
this.groupLen95 = group95.length;
this.state = 118;
break;

case 74:
this.state = 75;
break;

case 75:
this.state = 78;
if (!_stmp.trim().equals("")) { 
this.state = 77;
}
break;

case 77:
this.state = 78;
Common.WaitFor("complete", processBA, this, _otransport._savebestand(_stmp));
this.state = 120;
return;

case 78:
this.state = 119;
break;

case 79:
this.state = 80;
break;

case 80:
this.state = 116;
break;

case 81:
this.state = 84;
break;

case 83:
this.state = 84;
this.catchState = 107;
// Logged without showing the user; catchState goes back to 107 in state 84.
Common.LogImpl("151773555","chkOverigAfmelden: "+Common.LastException(mostCurrent.activityBA).getMessage(),0);
break;

case 84:
this.state = 85;
this.catchState = 107;
break;

case 85:
this.state = 92;
// Each removed server id gets its own delete request; a failed request sets _breturn false, which
// sends the sub into the mutation path.
this.group106 = _lijstverwijderd;
this.index106 = 0;
this.groupLen106 = group106.getSize();
this.state = 121;
break;

case 87:
this.state = 88;
_oserv = new cservice();
_oserv._initialize(processBA);
Common.WaitFor("complete", processBA, this, _oserv._executeservermethod("/api/delete/transportbestanden/"+BA.NumberToString(_ifileid)+"?linkonly"));
this.state = 123;
return;

case 88:
this.state = 91;
if (Common.Not(_bready)) { 
this.state = 90;
}
break;

case 90:
this.state = 91;
_breturn = false;
break;

case 91:
this.state = 122;
break;

case 92:
this.state = 93;
break;

// On success only the status text is cleared; the caller finishes the activity when the result is
// true.
case 93:
this.state = 105;
if (_breturn) { 
this.state = 95;
}else {
this.state = 97;
}
break;

case 95:
this.state = 105;
mostCurrent._usrbuttons._showstatus("");
break;

// Failure path: stores the uploaded names (including the signature), the removed ids and the
// remark as mutation rows for _transportid, which _initialiseobjects reads back to rebuild the
// list.
case 97:
this.state = 98;
_sdebug = "SaveMutatie";
_otransport = new ctransport();
_otransport._initialize(processBA);
break;

case 98:
this.state = 101;
if (!_sbestanden.equals("")) { 
this.state = 100;
}
break;

case 100:
this.state = 101;
_otransport._savemutatie(_transportid,mostCurrent._modmain._soortmutatietransportupload,_sbestanden);
break;

case 101:
this.state = 104;
if (!_sbestandenverwijderd.equals("")) { 
this.state = 103;
}
break;

case 103:
this.state = 104;
_otransport._savemutatie(_transportid,mostCurrent._modmain._soortmutatietransportbestandverwijderd,_sbestandenverwijderd);
break;

case 104:
this.state = 105;
_otransport._savemutatie(_transportid,mostCurrent._modmain._soortmutatietransportopmerking,mostCurrent._txtopmerking.getText());
mostCurrent._modsupport._insertsysteembericht(mostCurrent.activityBA,"Upload mislukt: "+_serror+").",mostCurrent._modsupport._soortberichtfoutmelding);
mostCurrent._usrbuttons._showerror("Upload mislukt: "+_serror+").");
Common.ToastMessageShow(BA.ObjectToCharSequence("Geen goede verbinding; gegevens worden later bij goede verbinding opgestuurd naar Voorbeeldbedrijf."),true);
mostCurrent._modsupport._gapp._zetoffline();
// The failure is logged, shown and the app switched offline, and the sub still reports true, so
// _executeitem closes the form.
_breturn = true;
break;

case 105:
this.state = 108;
mostCurrent._modsupport._gapp._closedatabase();
Common.ReturnFromResumableSub(this,_breturn);
return;

// Error exit: catchState drops to 0 so a failure here is rethrown, the message includes _sdebug,
// and the sub completes with false so the form stays open.
case 107:
this.state = 108;
this.catchState = 0;
mostCurrent._moderrors._handleerror(mostCurrent.activityBA,"frmUploadBestanden: SaveForm "+_sdebug+Common.LastException(mostCurrent.activityBA).getMessage(),mostCurrent._moderrors._displayerrorc);
mostCurrent._usrbuttons._showstatus("");
Common.ReturnFromResumableSub(this,false);
return;

case 108:
this.state = -1;
this.catchState = 0;
break;

case 109:
this.state = 22;
// Loop test state: while the index is below the length taken at loop start, the next cfile is
// loaded and the body entered; otherwise the loop exits to state 22. The other loop-test states
// follow the same pattern.
if (this.index18 < this.groupLen18) {
this.state = 13;
_ofile = (cfile)(this.group18.Get(index18));}
break;

case 110:
this.state = 109;
this.index18++;
break;

case 111:
this.state = 29;
if (this.index26 < this.groupLen26) {
this.state = 24;
_ifileid = (int)(BA.ObjectToNumber(this.group26.Get(index26)));}
break;

case 112:
this.state = 111;
this.index26++;
break;

case 113:
this.state = 39;
_j = (httpjob) result[0];
break;

case 114:
this.state = 57;
_bready = (Boolean) result[0];
break;

case 115:
this.state = 81;
if (this.index78 < this.groupLen78) {
this.state = 68;
_oobject = (cobject)(this.group78.Get(index78));}
break;

case 116:
this.state = 115;
this.index78++;
break;

case 117:
this.state = 69;
_bready = (Boolean) result[0];
break;

case 118:
this.state = 79;
if (this.index95 < this.groupLen95) {
this.state = 74;
_stmp = group95[index95];}
break;

case 119:
this.state = 118;
this.index95++;
break;

case 120:
this.state = 78;
_bready = (Boolean) result[0];
break;

case 121:
this.state = 92;
if (this.index106 < this.groupLen106) {
this.state = 87;
_ifileid = (int)(BA.ObjectToNumber(this.group106.Get(index106)));}
break;

case 122:
this.state = 121;
this.index106++;
break;

case 123:
this.state = 88;
_bready = (Boolean) result[0];
break;
}
}
    }
    catch (Exception e0) {
// Without a catch target the exception leaves resume; otherwise the loop continues in the catch
// state.
if (this.catchState == 0) throw e0;
this.state = this.catchState;
processBA.setLastException(e0);
    }
    }
    }
}
/**
 * Empty subs for events that the resumable subs only consume through WaitFor.
 */
public static void _complete(boolean _bready) throws Exception {
}
public static void _jobdone(httpjob _j) throws Exception {
}
public static void _msgbox_result(int _result) throws Exception {
}
/**
 * Starts the creation state machine; it returns to the caller at the first WaitFor, and the rest
 * runs as permission and completion events arrive.
 */
public static void _activity_create(boolean _firsttime) throws Exception{
ResumableSub_Activity_Create rsub = new ResumableSub_Activity_Create(null,_firsttime);
rsub.resume(processBA, null);
}
/**
 * Loads the layout and title, reads transport parameters if needed, requests camera and picture
 * permissions, keeps or resets the static lists, sets up controls, awaits the globals, loads the
 * file list unless this form was the last activity, and redraws.
 */
public static class ResumableSub_Activity_Create extends BA.ResumableSub {
public ResumableSub_Activity_Create(frmuploadbestanden parent,boolean _firsttime) {
this.parent = parent;
this._firsttime = _firsttime;
}
frmuploadbestanden parent;
boolean _firsttime;
cobject _otransport = null;
String _permission = "";
boolean _result = false;
Phone _ph = null;
boolean _bready = false;

    @Override
	public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
	switch (state) {
	case -1:
return;
case 0:
this.state = 1;
// _mbinitialized stays false for the whole run so _activity_resume does not redraw before the
// lists are ready.
_mbinitialized = false;
mostCurrent._activity.LoadLayout("frmUploadBestanden",mostCurrent.activityBA);
mostCurrent._modmain._initialiseerglobals(mostCurrent.activityBA);
mostCurrent._moduisupport._sizeactivity(mostCurrent.activityBA,mostCurrent._activity);
break;

case 1:
this.state = 6;
if (_caption.equals("")) { 
this.state = 3;
}else {
this.state = 5;
}
break;

case 3:
this.state = 6;
mostCurrent._usrtitlebar._settitle("Losinfo sturen");
break;

case 5:
this.state = 6;
mostCurrent._usrtitlebar._settitle(_caption);
break;

case 6:
this.state = 7;
// Photos from the camera and the picker are first written to this shared folder and then copied
// into internal storage.
_imagefolder = mostCurrent._starter._provider._sharedfolder;
break;

case 7:
this.state = 10;
if (_firsttime) { 
this.state = 9;
}
break;

case 9:
this.state = 10;
break;

case 10:
this.state = 13;
// The stored transport setting is JSON; id, ritnr and typelevering are parsed through Double and
// cast, so a missing or non-numeric value throws here.
if (Common.Not(_parametersfilled)) { 
this.state = 12;
}
break;

case 12:
this.state = 13;
_otransport = new cobject();
_otransport._initialize(processBA,"");
_otransport._retrievefromjson(mostCurrent._modsupport._gapp._getinstelling(mostCurrent._modmain._instellingcurrenttransportc));
_transportid = (int) Double.parseDouble(_otransport._getpropwaarde("id"));
_ritnr = (int) Double.parseDouble(_otransport._getpropwaarde("ritnr"));
_typelevering = (int) Double.parseDouble(_otransport._getpropwaarde("typelevering"));
break;

case 13:
this.state = 14;
// Waits for the camera permission answer; state 58 copies the permission name and the granted
// flag.
_rp.CheckAndRequest(processBA,"android.permission.CAMERA");
Common.WaitFor("activity_permissionresult", processBA, this, null);
this.state = 58;
return;

case 14:
this.state = 25;
// Setting "N" uses the single content chooser and needs no extra permission; any other value
// requests READ_MEDIA_IMAGES on SDK 33 and higher or READ_EXTERNAL_STORAGE below, and waits for
// the answer in state 24.
if (mostCurrent._modsupport._gapp._getinstelling(mostCurrent._modmain._instellingmeerderefotosselecterenc).equals("N")) { 
this.state = 16;
}else {
this.state = 18;
}
break;

case 16:
this.state = 25;
_cc.Initialize("CC");
break;

case 18:
this.state = 19;
_ph = new Phone();
break;

case 19:
this.state = 24;
if (Phone.getSdkVersion() >= 33) { 
this.state = 21;
}else {
this.state = 23;
}
break;

case 21:
this.state = 24;
_rp.CheckAndRequest(processBA,"android.permission.READ_MEDIA_IMAGES");
break;

case 23:
this.state = 24;
_rp.CheckAndRequest(processBA,"android.permission.READ_EXTERNAL_STORAGE");
break;

case 24:
this.state = 25;
Common.WaitFor("activity_permissionresult", processBA, this, null);
this.state = 59;
return;

case 25:
this.state = 36;
// The static lists outlive the activity. They are kept when _lastactivity names this form, which
// _addfoto sets, so photos added before the activity was recreated stay listed; otherwise they are
// cleared, and a never-initialized list is initialized.
if (_lijstbestanden.IsInitialized()) { 
this.state = 27;
}else {
this.state = 35;
}
break;

case 27:
this.state = 28;
break;

case 28:
this.state = 33;
if (mostCurrent._modsupport._gapp._lastactivity.equals("frmUploadBestanden")) { 
this.state = 30;
}else {
this.state = 32;
}
break;

case 30:
this.state = 33;
break;

case 32:
this.state = 33;
_lijstbestanden.Clear();
break;

case 33:
this.state = 36;
break;

case 35:
this.state = 36;
_lijstbestanden.Initialize();
break;

case 36:
this.state = 47;
if (_lijstverwijderd.IsInitialized()) { 
this.state = 38;
}else {
this.state = 46;
}
break;

case 38:
this.state = 39;
break;

case 39:
this.state = 44;
if (mostCurrent._modsupport._gapp._lastactivity.equals("frmUploadBestanden")) { 
this.state = 41;
}else {
this.state = 43;
}
break;

case 41:
this.state = 44;
break;

case 43:
this.state = 44;
_lijstverwijderd.Clear();
break;

case 44:
this.state = 47;
break;

case 46:
this.state = 47;
_lijstverwijderd.Initialize();
break;

case 47:
this.state = 48;
// Controls are laid out before the wait, so _refreshlijst later sees the final scroll view size.
_initialisecontrols();
Common.WaitFor("complete", processBA, this, mostCurrent._modmain._gappcoil._initialiseerglobals());
this.state = 60;
return;

case 48:
this.state = 51;
// When this form was the last activity the kept list is shown as is and nothing is fetched.
if (!mostCurrent._modsupport._gapp._lastactivity.equals("frmUploadBestanden")) { 
this.state = 50;
}
break;

case 50:
this.state = 51;
Common.WaitFor("complete", processBA, this, _initialiseobjects());
this.state = 61;
return;

case 51:
this.state = 52;
_refreshlijst();
break;

case 52:
this.state = 57;
// _bready holds the result of _initialiseobjects when it ran, otherwise that of
// _initialiseerglobals; false shows a message instead of clearing the status.
if (_bready) { 
this.state = 54;
}else {
this.state = 56;
}
break;

case 54:
this.state = 57;
mostCurrent._usrbuttons._showstatus("");
break;

case 56:
this.state = 57;
mostCurrent._usrbuttons._showmelding("Geen verbinding");
break;

case 57:
this.state = -1;
// Creation resets the change flag, so loading remarks or files here does not make back ask to
// save.
_mbchanged = false;
_mbinitialized = true;
break;

case 58:
this.state = 14;
_permission = (String) result[0];
_result = (Boolean) result[1];
break;

case 59:
this.state = 25;
_permission = (String) result[0];
_result = (Boolean) result[1];
break;

case 60:
this.state = 48;
_bready = (Boolean) result[0];
mostCurrent._usrbuttons._showstatus("Bezig met ophalen transport info");
break;

case 61:
this.state = 51;
_bready = (Boolean) result[0];
break;
}
}
    }
}
/**
 * Back with unsaved changes asks through _vraagopslaan, otherwise back closes the form; true
 * consumes back in both cases, and other keys return false for default handling.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
if (_mbchanged) { 
_vraagopslaan();
 }else {
mostCurrent._activity.Finish();
 }
return true;
 }
return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static void _vraagopslaan() throws Exception {
ResumableSub_VraagOpslaan rsub = new ResumableSub_VraagOpslaan(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_VraagOpslaan extends BA.ResumableSub {
public ResumableSub_VraagOpslaan(frmuploadbestanden parent) {
this.parent = parent;
}
frmuploadbestanden parent;
int _result = 0;

    @Override
	public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
	switch (state) {
	case -1:
return;
case 0:
this.state = 1;
// "Nee" is the positive button and "Ja" the negative one.
Common.Msgbox2Async(BA.ObjectToCharSequence("Wilt u foto's opslaan"),BA.ObjectToCharSequence("Opslaan"),"Nee","","Ja",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null),processBA,false);
Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 7;
return;

case 1:
this.state = 6;
// Given the swapped buttons, NEGATIVE saves through _executeitem("Opslaan") and POSITIVE closes
// through _executeitem("Annuleren"); any other result leaves the form open.
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE) { 
this.state = 3;
}else if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 5;
}
break;

case 3:
this.state = 6;
_executeitem("Opslaan");
break;

case 5:
this.state = 6;
_executeitem("Annuleren");
break;

case 6:
this.state = -1;
break;

case 7:
this.state = 1;
_result = (Integer) result[0];
break;
}
}
    }
}
public static void _activity_permissionresult(String _permission,boolean _result) throws Exception{
}
/**
 * Does nothing until activity_create has finished, so the list is not drawn from half-set state.
 */
public static String  _activity_resume() throws Exception{
if (anywheresoftware.b4a.keywords.Common.Not(_mbinitialized)) { 
return "";}
_refreshlijst();
return "";
}
/**
 * Single-pick result: the chosen file is copied into _imagefolder under a new GUID name, handed to
 * _kopieerverkleindnaardirinternal with the large size under the same name, and listed by
 * _addfoto. A failed or cancelled pick does nothing.
 */
public static String  _cc_result(boolean _success,String _directory,String _filename) throws Exception{
int _size = 0;
File.InputStreamWrapper _in = null;
File.OutputStreamWrapper _out = null;
if (_success) { 
_msfotobestandsnaam = mostCurrent._modsupport._getguid(mostCurrent.activityBA)+".jpg";
_size = mostCurrent._modimage._imagesizelargec;
_in = File.OpenInput(_directory,_filename);
_out = File.OpenOutput(_imagefolder,_msfotobestandsnaam,false);
File.Copy2(_in.getObject(),_out.getObject());
_out.Close();
mostCurrent._modimage._kopieerverkleindnaardirinternal(mostCurrent.activityBA,_imagefolder,_msfotobestandsnaam,_msfotobestandsnaam,_size);
_addfoto(_msfotobestandsnaam);
 }
return "";
}
public static String  _chkoverigafmelden_checkedchange(boolean _checked) throws Exception{
_mbchanged = anywheresoftware.b4a.keywords.Common.True;
return "";
}
/**
 * The file name is chosen before launching so _ion_event can find the camera's file; launch errors
 * are caught and shown in a message box.
 */
public static String  _cmdaddfoto_click() throws Exception{
IntentWrapper _i = null;
String _serror = "";
_i = new IntentWrapper();
_serror = "";
_msfotobestandsnaam = mostCurrent._modsupport._getguid(mostCurrent.activityBA)+".jpg";
_i = mostCurrent._modcamera._takepicture(mostCurrent.activityBA,_imagefolder,_msfotobestandsnaam);
// A null intent from _takepicture means no camera is available, and only a toast is shown.
if (mostCurrent._modsupport._isniets(mostCurrent.activityBA,(java.lang.Object)(_i.getObject()))) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Camera is niet beschikbaar."),anywheresoftware.b4a.keywords.Common.True);
 }else {
_mbselectfoto = anywheresoftware.b4a.keywords.Common.False;
try {
_startactivityforresult(_i);
 } 
       catch (Exception e12) {
			processBA.setLastException(e12);
_serror = "Camera kon niet worden gestart, waarschijnlijk heeft App geen rechten om deze te gebruiken.";
 };
 };
if ((_serror).equals("") == false) { 
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(_serror),BA.ObjectToCharSequence(""),processBA);
 };
return "";
}
/**
 * Finds the entry whose name equals the pressed button's tag, set in _refreshlijst, and removes
 * only the first match; a server-side entry also queues its id in _lijstverwijderd.
 */
public static String  _cmdremove_click() throws Exception{
ButtonWrapper _btncontrol = null;
cfile _ofile = null;
int _i = 0;
_btncontrol = new ButtonWrapper();
_btncontrol.setObject((Button)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
{
final int step4 = 1;
final int limit4 = (int) (_lijstbestanden.getSize()-1);
for (_i = (int) (0) ; (step4 > 0 && _i <= limit4) || (step4 < 0 && _i >= limit4); _i = ((int)(0 + _i + step4)) ) {
_ofile = (cfile)(_lijstbestanden.Get(_i));
// The loop limit was taken before any removal; this is safe because the loop breaks right after
// RemoveAt.
if ((_ofile._bestandsnaam).equals(BA.ObjectToString(_btncontrol.getTag()))) { 
if (_ofile._serverid>0) { 
_lijstverwijderd.Add((Object)(_ofile._serverid));
 };
_lijstbestanden.RemoveAt(_i);
if (true) break;
 };
 }
};
_mbchanged = anywheresoftware.b4a.keywords.Common.True;
_refreshlijst();
return "";
}
/**
 * Setting "N" shows the content chooser, answered in _cc_result; otherwise a GET_CONTENT intent
 * for several images is started and answered in _ion_event with _mbselectfoto true.
 */
public static String  _cmdselectfoto_click() throws Exception{
IntentWrapper _i = null;
if (mostCurrent._modsupport._gapp._getinstelling(mostCurrent._modmain._instellingmeerderefotosselecterenc).equals("N")) { 
_cc.Show(processBA,"image/*","Kies foto");
 }else {
_i = new IntentWrapper();
_i.Initialize("android.intent.action.GET_CONTENT","");
// Lets the picker return several images, which _ion_event reads from the intent's ClipData.
_i.PutExtra("android.intent.extra.ALLOW_MULTIPLE",(Object)(anywheresoftware.b4a.keywords.Common.True));
_i.SetType("image/*");
_mbselectfoto = anywheresoftware.b4a.keywords.Common.True;
_startactivityforresult(_i);
 };
return "";
}
public static void _executeitem(String _xid) throws Exception {
ResumableSub_ExecuteItem rsub = new ResumableSub_ExecuteItem(null,_xid);
rsub.resume(processBA, null);
}
/**
 * "Opslaan" validates and then saves, and finishes the activity only when both complete with true;
 * "Annuleren" finishes at once; any other id matches neither case and does nothing.
 */
public static class ResumableSub_ExecuteItem extends BA.ResumableSub {
public ResumableSub_ExecuteItem(frmuploadbestanden parent,String _xid) {
this.parent = parent;
this._xid = _xid;
}
frmuploadbestanden parent;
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
break;

case 1:
this.state = 14;
switch (BA.switchObjectToInt(_xid,"Opslaan","Annuleren")) {
case 0:
this.state = 3;
break;
case 1:
this.state = 13;
break;
}
break;

case 3:
this.state = 4;
Common.WaitFor("complete", processBA, this, _validateform());
this.state = 15;
return;

case 4:
this.state = 11;
if (_bready) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
Common.WaitFor("complete", processBA, this, _saveform());
this.state = 16;
return;

case 7:
this.state = 10;
if (_bready) { 
this.state = 9;
}
break;

case 9:
this.state = 10;
mostCurrent._activity.Finish();
break;

case 10:
this.state = 11;
break;

case 11:
this.state = 14;
break;

case 13:
this.state = 14;
mostCurrent._activity.Finish();
break;

case 14:
this.state = -1;
break;

case 15:
this.state = 4;
_bready = (Boolean) result[0];
break;

case 16:
this.state = 7;
_bready = (Boolean) result[0];
// Set after every save, whatever its result; these values are read by those two forms.
mostCurrent._frmzoekritten._actie = mostCurrent._modmain._resumeactieverversregelc;
mostCurrent._frmtoonstapels._actie = mostCurrent._modmain._resumeactiezoekenc;
break;
			}
		}
	}
}
public static Object  _getba() throws Exception{
JavaObject _jo = null;
_jo = new JavaObject();
// Class.toString() yields "class " plus the name, so substring(6) leaves
// "jalvovan.hardeman.nl.frmuploadbestanden". This lets the static processBA field be read by
// reflection.
_jo.InitializeStatic(BA.ObjectToString(frmuploadbestanden.getObject()).substring((int) (6)));
// The returned processBA lets _startactivityforresult call startActivityForResult on it through
// JavaObject.
return _jo.GetField("processBA");
}
/**
 * Gives each new activity instance fresh view and helper wrappers and resets the change and
 * initialized flags.
 */
public static String  _globals() throws Exception{
mostCurrent._usrbuttons = new ubuttons();
mostCurrent._usrtitlebar = new utitlebar();
mostCurrent._txtopmerking = new EditTextWrapper();
mostCurrent._lblopmerking = new LabelWrapper();
mostCurrent._lblhandtekening = new LabelWrapper();
mostCurrent._panelhandtekening = new PanelWrapper();
mostCurrent._scrollview1 = new ScrollViewWrapper();
mostCurrent._cmdaddfoto = new ButtonWrapper();
mostCurrent._cmdselectfoto = new ButtonWrapper();
_mbselectfoto = false;
mostCurrent._chkoverigafmelden = new CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._lbloverigafmelden = new LabelWrapper();
mostCurrent._sd = new signaturecapture._signaturedata();
mostCurrent._canvas1 = new CanvasWrapper();
_mbchanged = anywheresoftware.b4a.keywords.Common.False;
_mbinitialized = anywheresoftware.b4a.keywords.Common.False;
return "";
}
/**
 * The image's tag is its file name, so the file is opened from internal storage, or a toast is
 * shown when it is gone.
 */
public static String  _imgfoto_click() throws Exception{
ImageViewWrapper _icontrol = null;
String _sbestandsnaam = "";
_icontrol = new ImageViewWrapper();
_icontrol.setObject((ImageView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_sbestandsnaam = BA.ObjectToString(_icontrol.getTag());
if (File.Exists(File.getDirInternal(),_sbestandsnaam)) { 
mostCurrent._moduisupport._openfotobestand(mostCurrent.activityBA,File.getDirInternal(),_sbestandsnaam);
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Foto kan niet worden getoond"),anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * Adds the save and cancel buttons, hides the checkbox unless other transports exist, and splits
 * the space between the photo list and the signature panel.
 */
public static String  _initialisecontrols() throws Exception{
int _y = 0;
int _iheight = 0;
mostCurrent._usrbuttons._initialiseer(true);
mostCurrent._usrbuttons._addbutton("Opslaan","OK");
mostCurrent._usrbuttons._addbutton("Annuleren","Annuleren");
mostCurrent._usrbuttons._postinitialiseer();
mostCurrent._moduisupport._pasuiinstellingentoe(mostCurrent.activityBA,(PanelWrapper)(AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(mostCurrent._activity.getObject()))));
mostCurrent._chkoverigafmelden.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._chkoverigafmelden.setChecked(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lbloverigafmelden.setVisible(anywheresoftware.b4a.keywords.Common.False);
_y = mostCurrent._lblopmerking.getTop();
// With other transports listed the checkbox starts checked, and the lower limit _y moves up to the
// checkbox label.
if (_transportenzelfdeorder.IsInitialized()) { 
if (_transportenzelfdeorder.getSize()>0) { 
mostCurrent._chkoverigafmelden.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._chkoverigafmelden.setChecked(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._lbloverigafmelden.setVisible(anywheresoftware.b4a.keywords.Common.True);
_y = mostCurrent._lbloverigafmelden.getTop();
 };
 };
// The scroll view gets half the space: with _y 900, button top 100, button height 80 and 2dip = 4
// px, (900 - 100 + 80 - 4) / 2 = 438.
_iheight = (int) (((_y-mostCurrent._cmdaddfoto.getTop()+mostCurrent._cmdaddfoto.getHeight())-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)))/2.0);
mostCurrent._scrollview1.setHeight(_iheight);
mostCurrent._lblhandtekening.setTop(mostCurrent._scrollview1.getTop()+_iheight+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
mostCurrent._panelhandtekening.setTop(mostCurrent._lblhandtekening.getTop()+mostCurrent._lblhandtekening.getHeight());
mostCurrent._panelhandtekening.setHeight(_y-mostCurrent._panelhandtekening.getTop()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
// With a zero or negative panel size signature capture stays off and the panel and its label are
// hidden, so SaveForm skips the signature.
if (mostCurrent._panelhandtekening.getWidth()>0 && mostCurrent._panelhandtekening.getHeight()>0) { 
mostCurrent._signaturecapture._enabled =anywheresoftware.b4a.keywords.Common.True;
mostCurrent._signaturecapture._empty =anywheresoftware.b4a.keywords.Common.True;
mostCurrent._canvas1.Initialize((View)(mostCurrent._panelhandtekening.getObject()));
mostCurrent._sd.Initialize();
mostCurrent._sd.Canvas =mostCurrent._canvas1;
mostCurrent._sd.Panel =mostCurrent._panelhandtekening;
mostCurrent._sd.SignatureColor =anywheresoftware.b4a.keywords.Common.Colors.Black;
mostCurrent._sd.SignatureWidth =anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5));
 }else {
mostCurrent._panelhandtekening.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lblhandtekening.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * Returns a wrapper that completes with _bready once the file list has been rebuilt.
 */
public static Common.ResumableSubWrapper _initialiseobjects() throws Exception {
ResumableSub_InitialiseObjects rsub = new ResumableSub_InitialiseObjects(null);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * With offline mutations for the transport, the list is rebuilt from them: upload rows give names
 * of files present in internal storage with server id 0, so they are uploaded again, and remark
 * rows fill the remark box. Otherwise the server list is fetched and photos missing locally are
 * downloaded. _bready stays false on the offline path.
 */
public static class ResumableSub_InitialiseObjects extends BA.ResumableSub {
public ResumableSub_InitialiseObjects(frmuploadbestanden parent) {
this.parent = parent;
}
frmuploadbestanden parent;
cobjecten _oobjecten = null;
String[] _oprops = null;
boolean _btoonofflinemutaties = false;
List _olist = null;
cappcoil._transportmutatie _omut = null;
String _sfilename = "";
cfile _ofile = null;
boolean _bready = false;
cobject _oobject = null;
httpjob _j = null;
File.OutputStreamWrapper _out = null;
BA.IterableList group12;
int index12;
int groupLen12;
BA.IterableList group15;
int index15;
int groupLen15;
BA.IterableList group41;
int index41;
int groupLen41;

	 @Override
	public void resume(BA ba, Object[] result) throws Exception{

	 while (true) {
		switch (state) {
		case -1:
Common.ReturnFromResumableSub(this,null);return;
case 0:
this.state = 1;
_oobjecten = new cobjecten();
_oprops = new String[(int) (0)];
Arrays.fill(_oprops,"");
_btoonofflinemutaties = false;
break;

case 1:
this.state = 6;
// Any stored mutation for this transport makes the offline data win over the server list.
if (mostCurrent._modmain._getofflinetransportmutaties(mostCurrent.activityBA,_transportid).getSize() > 0) { 
this.state = 3;
}else {
this.state = 5;
}
break;

case 3:
this.state = 6;
_btoonofflinemutaties = true;
break;

case 5:
this.state = 6;
_btoonofflinemutaties = false;
break;

case 6:
this.state = 64;
if (_btoonofflinemutaties) { 
this.state = 8;
}else {
this.state = 36;
}
break;

case 8:
this.state = 9;
_olist = new List();
_olist = mostCurrent._modmain._getofflinetransportmutaties(mostCurrent.activityBA,_transportid);
break;

case 9:
this.state = 34;
this.group12 = _olist;
this.index12 = 0;
this.groupLen12 = group12.getSize();
this.state = 65;
break;

case 11:
this.state = 12;
break;

case 12:
this.state = 33;
// Only upload and remark rows are used; other kinds, such as removed-id rows, are skipped.
if (_omut.SoortMutatie==mostCurrent._modmain._soortmutatietransportupload) { 
this.state = 14;
}else if (_omut.SoortMutatie==mostCurrent._modmain._soortmutatietransportopmerking) { 
this.state = 28;
}
break;

case 14:
this.state = 15;
_olist = mostCurrent._modsupport._stringsplit(mostCurrent.activityBA,_omut.WaardeMutatie,";");
break;

case 15:
this.state = 26;
this.group15 = _olist;
this.index15 = 0;
this.groupLen15 = group15.getSize();
this.state = 67;
break;

case 17:
this.state = 18;
break;

case 18:
this.state = 25;
if (!_sfilename.trim().equals("")) { 
this.state = 20;
}
break;

case 20:
this.state = 21;
break;

case 21:
this.state = 24;
// Names whose file is no longer in internal storage are dropped silently.
if (mostCurrent._modsupport._fileexists(mostCurrent.activityBA,File.getDirInternal(),_sfilename)) { 
this.state = 23;
}
break;

case 23:
this.state = 24;
_ofile = new cfile();
_ofile._initialize(processBA);
_ofile._bestandsnaam = _sfilename;
// Id 0 marks the file as not yet on the server, so SaveForm includes it in the next upload.
_ofile._serverid = 0L;
_lijstbestanden.Add((Object)(_ofile));
break;

case 24:
this.state = 25;
break;

case 25:
this.state = 68;
break;

case 26:
this.state = 33;
break;

case 28:
this.state = 29;
break;

case 29:
this.state = 32;
if (Common.Not(mostCurrent._modsupport._isniets(mostCurrent.activityBA,_omut.WaardeMutatie))) { 
this.state = 31;
}
break;

case 31:
this.state = 32;
mostCurrent._txtopmerking.setText(BA.ObjectToCharSequence(_omut.WaardeMutatie));
break;

case 32:
this.state = 33;
break;

case 33:
this.state = 66;
break;

case 34:
this.state = 64;
break;

case 36:
this.state = 37;
_oprops = new String[(int) (2)];
Arrays.fill(_oprops,"");
_oprops[(int) (0)] = "id";
_oprops[(int) (1)] = "BestandsNaamKort";
_oobjecten._initialize(processBA,"transportbestanden","transportbestand");
_oobjecten._initialiseprops(_oprops);
_oobjecten._addparameter("xId",BA.NumberToString(_transportid));
_oobjecten._addparameter("xClear","J");
Common.WaitFor("complete", processBA, this, _oobjecten._executeget("RetrieveByTransportId"));
this.state = 69;
return;

case 37:
this.state = 63;
// A failed server request leaves the list as it is and returns false.
if (_bready) { 
this.state = 39;
}
break;

case 39:
this.state = 40;
_sfilename = "";
break;

case 40:
this.state = 62;
this.group41 = _oobjecten._objecten;
this.index41 = 0;
this.groupLen41 = group41.getSize();
this.state = 70;
break;

case 42:
this.state = 43;
_sfilename = _oobject._getpropwaarde("BestandsNaamKort");
break;

case 43:
this.state = 61;
if (!_sfilename.trim().equals("")) { 
this.state = 45;
}
break;

case 45:
this.state = 46;
break;

case 46:
this.state = 60;
// Only names that _isfoto accepts are listed; other server files are skipped.
if (mostCurrent._moduisupport._isfoto(mostCurrent.activityBA,_sfilename)) { 
this.state = 48;
}
break;

case 48:
this.state = 49;
break;

case 49:
this.state = 56;
// Downloaded only when missing, so a photo already in internal storage is not fetched again.
if (Common.Not(mostCurrent._modsupport._fileexists(mostCurrent.activityBA,File.getDirInternal(),_sfilename))) { 
this.state = 51;
}
break;

case 51:
this.state = 52;
_j = new httpjob();
mostCurrent._modnet._initialiseerhttpjob(mostCurrent.activityBA,_j,frmuploadbestanden.getObject());
mostCurrent._modnet._downloadfilefromarchief(mostCurrent.activityBA,_j,"transportbestanden",_oobject._getpropwaarde("Id"));
Common.WaitFor("jobdone", processBA, this, _j);
this.state = 72;
return;

case 52:
this.state = 55;
// The job is released whether or not it succeeded; on failure nothing is written.
if (_j._success) { 
this.state = 54;
}
break;

case 54:
this.state = 55;
_out = new File.OutputStreamWrapper();
_out = File.OpenOutput(File.getDirInternal(),_sfilename,false);
File.Copy2(_j._getinputstream().getObject(),_out.getObject());
_out.Close();
break;

case 55:
this.state = 56;
_j._release();
break;

case 56:
this.state = 59;
// Checked again after the download, so a failed download leaves this server file out of the list.
if (mostCurrent._modsupport._fileexists(mostCurrent.activityBA,File.getDirInternal(),_sfilename)) { 
this.state = 58;
}
break;

case 58:
this.state = 59;
_ofile = new cfile();
_ofile._initialize(processBA);
_ofile._bestandsnaam = _sfilename;
// The server id makes a later removal queue a delete, and SaveForm does not upload this entry
// again.
_ofile._serverid = (long)(Double.parseDouble(_oobject._getpropwaarde("id")));
_lijstbestanden.Add((Object)(_ofile));
break;

case 59:
this.state = 60;
break;

case 60:
this.state = 61;
break;

case 61:
this.state = 71;
break;

case 62:
this.state = 63;
break;

case 63:
this.state = 64;
break;

case 64:
this.state = -1;
Common.ReturnFromResumableSub(this,_bready);
return;

case 65:
this.state = 34;
if (this.index12 < this.groupLen12) {
this.state = 11;
_omut = (cappcoil._transportmutatie)(this.group12.Get(index12));}
break;

case 66:
this.state = 65;
this.index12++;
break;

case 67:
this.state = 26;
if (this.index15 < this.groupLen15) {
this.state = 17;
_sfilename = BA.ObjectToString(this.group15.Get(index15));}
break;

case 68:
this.state = 67;
this.index15++;
break;

case 69:
this.state = 37;
_bready = (Boolean) result[0];
break;

case 70:
this.state = 62;
if (this.index41 < this.groupLen41) {
this.state = 42;
_oobject = (cobject)(this.group41.Get(index41));}
break;

case 71:
this.state = 70;
this.index41++;
break;

case 72:
this.state = 52;
_j = (httpjob) result[0];
break;
			}
		}
	}
}
/**
 * Receives results of intents started by _startactivityforresult: args[0] is the result code,
 * where -1 is the platform's RESULT_OK, and args[1] is the returned Intent.
 */
public static Object  _ion_event(String _methodname,Object[] _args) throws Exception{
IntentWrapper _data = null;
JavaObject _myintent = null;
List _uris = null;
JavaObject _clipdata = null;
int _count = 0;
int _i = 0;
String _path = "";
// Last processing step (or selected path), added to the error message.
String _sdebug = "";
int _size = 0;
File.InputStreamWrapper _in = null;
File.OutputStreamWrapper _out = null;
JavaObject _jo = null;
try {
if (_mbselectfoto) { 
// Only a RESULT_OK answer is processed; a cancelled picker adds nothing.
if (mostCurrent._modsupport._cint(mostCurrent.activityBA,_args[(int) (0)])==-1) { 
_data = (IntentWrapper) AbsObjectWrapper.ConvertToWrapper(new IntentWrapper(), (Intent)(_args[(int) (1)]));
_myintent = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _data.getObject());
try {
_uris = new List();
_uris.Initialize();
_clipdata = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _myintent.RunMethod("getClipData",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
// getClipData returned null, meaning one image was picked and its URI comes from the intent data.
if (anywheresoftware.b4a.keywords.Common.Not(_clipdata.IsInitialized())) { 
_uris.Add((Object)(_data.GetData()));
 }else {
_sdebug = "getItemCount";
_count = (int)(BA.ObjectToNumber(_clipdata.RunMethod("getItemCount",(Object[])(anywheresoftware.b4a.keywords.Common.Null))));
for (_i = 0; _i <= _count - 1; _i++) {
_sdebug = "getItemAt " + BA.NumberToString(_i) + "-" + BA.NumberToString(_count);
_uris.Add(((JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _clipdata.RunMethod("getItemAt",new Object[]{(Object)(_i)}))).RunMethod("getUri",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
 }
 };
{
final BA.IterableList group27 = _uris;
final int groupLen27 = group27.getSize();
for (int index27 = 0; index27 < groupLen27;index27++){
_path = BA.ObjectToString(group27.Get(index27));
_msfotobestandsnaam = mostCurrent._modsupport._getguid(mostCurrent.activityBA)+".jpg";
if (mostCurrent._modsupport._gapp._getinstelling(mostCurrent._modmain._instellingmeerderefotosselecterenc).equals("J")) { 
_sdebug = mostCurrent._moduisupport._getpathfromcontentresult(mostCurrent.activityBA,_path);
if (mostCurrent._modsupport._fileexists(mostCurrent.activityBA,"",_sdebug)) { 
// Many picks are shrunk more: up to 4 URIs use the large size, 5 or more the small one, so picking
// 6 images makes all 6 small.
if (_uris.getSize()<5) { 
_size = mostCurrent._modimage._imagesizelargec;
 }else {
_size = mostCurrent._modimage._imagesizesmallc;
 };
mostCurrent._modimage._kopieerverkleindnaardirinternal(mostCurrent.activityBA,"",_sdebug,_msfotobestandsnaam,_size);
_addfoto(_msfotobestandsnaam);
 };
 }else {
// Values other than "J" read the content stream directly, copy it into _imagefolder, and always
// use the large size.
_in = mostCurrent._moduisupport._getstreamfromcontentresult(mostCurrent.activityBA,_path);
_out = File.OpenOutput(_imagefolder,_msfotobestandsnaam,false);
File.Copy2(_in.getObject(),_out.getObject());
_out.Close();
mostCurrent._modimage._kopieerverkleindnaardirinternal(mostCurrent.activityBA,_imagefolder,_msfotobestandsnaam,_msfotobestandsnaam,mostCurrent._modimage._imagesizelargec);
_addfoto(_msfotobestandsnaam);
 };
 }
};
 } 
       catch (Exception e48) {
			processBA.setLastException(e48);
mostCurrent._moderrors._handleerror(mostCurrent.activityBA,"ion_Event: mbSelectFoto"+_sdebug+anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage(),mostCurrent._moderrors._displayerrorc);
 };
 };
// The picker branch returns here so the camera code below never runs for picker results.
return anywheresoftware.b4a.keywords.Common.Null;
 }
// Camera branch; results other than RESULT_OK are ignored.
if (mostCurrent._modsupport._cint(mostCurrent.activityBA,_args[(int) (0)])==-1) { 
try {
_data = (IntentWrapper) AbsObjectWrapper.ConvertToWrapper(new IntentWrapper(), (Intent)(_args[(int) (1)]));
// When the camera wrote the full image to the chosen name it is processed directly.
if (mostCurrent._modsupport._fileexists(mostCurrent.activityBA,_imagefolder,_msfotobestandsnaam)) { 
_sdebug = "VerwerkFoto";
_verwerkfoto();
 }else if (_data.HasExtra("data")) { 
// Otherwise the thumbnail bitmap in the "data" extra is saved as JPEG at quality 100 under the
// chosen name and processed if that write produced the file.
_jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _data.getObject());
_lastpicture = (CanvasWrapper.BitmapWrapper)(AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(_jo.RunMethodJO("getExtras",(Object[])(anywheresoftware.b4a.keywords.Common.Null)).RunMethod("get",new Object[]{(Object)("data")}))));
_sdebug = "HasExtra";
_out = File.OpenOutput(_imagefolder,_msfotobestandsnaam,false);
_lastpicture.WriteToStream(_out.getObject(),(int) (100),BA.getEnumFromString(Bitmap.CompressFormat.class,"JPEG"));
_out.Close();
if (mostCurrent._modsupport._fileexists(mostCurrent.activityBA,_imagefolder,_msfotobestandsnaam)) { 
_sdebug = "VerwerkFoto";
_verwerkfoto();
 };
 };
 } 
       catch (Exception e16) {
			processBA.setLastException(e16);
mostCurrent._moderrors._handleerror(mostCurrent.activityBA,"ion_Event: not mbSelectFoto"+_sdebug+anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage(),mostCurrent._moderrors._displayerrorc);
 };
 };
 } 
       catch (Exception e1) {
			processBA.setLastException(e1);
mostCurrent._moderrors._handleerror(mostCurrent.activityBA,"ion_Event: "+anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage(),mostCurrent._moderrors._displayerrorc);
 };
return anywheresoftware.b4a.keywords.Common.Null;
}
public static String  _panelhandtekening_click() throws Exception{
_mbchanged = anywheresoftware.b4a.keywords.Common.True;
return "";
}
/**
 * Touches are forwarded with coordinates truncated to whole pixels, only while capture is enabled.
 */
public static String  _panelhandtekening_touch(int _action,float _x,float _y) throws Exception{
if (mostCurrent._signaturecapture._enabled) { 
mostCurrent._signaturecapture._panel_touch(mostCurrent.activityBA,mostCurrent._sd,(int) (_x),(int) (_y),_action);};
return "";
}
/**
 * Resets all process-wide state; the three lists are created here but left uninitialized, and
 * activity_create or _addfoto initialize them before use.
 */
public static String  _process_globals() throws Exception{
_ion = new Object();
_imagefolder = "";
_rp = new RuntimePermissions();
_parametersfilled = false;
_transportid = 0;
_ritnr = 0;
_typelevering = 0;
_caption = "";
_transportenzelfdeorder = new List();
_lijstbestanden = new List();
_lijstverwijderd = new List();
_cc = new Phone.ContentChooser();
_lastpicture = new CanvasWrapper.BitmapWrapper();
_msfotobestandsnaam = "";
return "";
}
/**
 * Clears the scroll view's panel and adds one row per entry: a photo or name label of width scroll
 * width minus 75dip on the left and a 70dip remove button 2dip to its right. With a 500 px high,
 * 700 px wide view and 1 px per dip, rows are 100 high at tops 0, 102, 204, images 625 wide,
 * buttons at x 627.
 */
public static String  _refreshlijst() throws Exception{
ImageViewWrapper _iimage = null;
cfile _ofile = null;
int _iheight = 0;
int _iwidth = 0;
int _itop = 0;
ButtonWrapper _btncontrol = null;
LabelWrapper _lblcontrol = null;
try {
// Each row is one fifth of the scroll view height, so five rows fill it.
_iheight = (int) (mostCurrent._scrollview1.getHeight()/5.0);
mostCurrent._scrollview1.getPanel().RemoveAllViews();
if (_lijstbestanden.IsInitialized()) { 
if (_lijstbestanden.getSize()==0) { 
return "";
 };
{
final BA.IterableList group16 = _lijstbestanden;
final int groupLen16 = group16.getSize();
for (int index16 = 0; index16 < groupLen16;index16++){
_ofile = (cfile)(group16.Get(index16));
_iwidth = (int) (mostCurrent._scrollview1.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (75)));
if (mostCurrent._moduisupport._isfoto(mostCurrent.activityBA,_ofile._bestandsnaam)) { 
// A photo missing from internal storage, or a zero size, adds no image, but its remove button is
// still added.
if (mostCurrent._modsupport._fileexists(mostCurrent.activityBA,File.getDirInternal(),_ofile._bestandsnaam) && _iwidth>0 && _iheight>0) { 
try {
_iimage = new ImageViewWrapper();
_iimage.Initialize(mostCurrent.activityBA,"imgFoto");
_iimage.setBitmap((Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapResize(File.getDirInternal(),_ofile._bestandsnaam,_iwidth,_iheight,anywheresoftware.b4a.keywords.Common.True).getObject()));
_iimage.setTag((Object)(_ofile._bestandsnaam));
_iimage.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._scrollview1.getPanel().AddView((View)(_iimage.getObject()),(int) (0),_itop,_iwidth,_iheight);
 } 
       catch (Exception e30) {
			processBA.setLastException(e30);
mostCurrent._moderrors._handleerror(mostCurrent.activityBA,"RefreshLijst: Resize"+anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage(),mostCurrent._moderrors._notdisplayerrorc);
 };
 };
 }else {
_lblcontrol = new LabelWrapper();
_lblcontrol.Initialize(mostCurrent.activityBA,"");
_lblcontrol.setText(BA.ObjectToCharSequence(_ofile._bestandsnaam));
_lblcontrol.setTextSize((float) (mostCurrent._modsupport._gapp._labelfontsize));
_lblcontrol.setWidth(_iwidth);
_lblcontrol.setHeight(_iheight);
_lblcontrol.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
mostCurrent._moduisupport._pasuiinstellingtoe(mostCurrent.activityBA,(ConcreteViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(_lblcontrol.getObject()))));
mostCurrent._scrollview1.getPanel().AddView((View)(_lblcontrol.getObject()),(int) (0),_itop,_lblcontrol.getWidth(),_iheight);
mostCurrent._sizetofit._sizefonttofit(mostCurrent.activityBA,_lblcontrol,_lblcontrol.getText());
_lblcontrol.setHeight(_iheight);
 };
// The remove button starts 2dip right of the image or label column.
_iwidth = (int) (_iwidth+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
_btncontrol = new ButtonWrapper();
_btncontrol.Initialize(mostCurrent.activityBA,"cmdRemove");
_btncontrol.setText(BA.ObjectToCharSequence("verwijder"));
_btncontrol.setTag((Object)(_ofile._bestandsnaam));
mostCurrent._scrollview1.getPanel().AddView((View)(_btncontrol.getObject()),_iwidth,_itop,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70)),_iheight);
mostCurrent._moduisupport._pasuiinstellingtoe(mostCurrent.activityBA,(ConcreteViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(_btncontrol.getObject()))));
_itop = (int) (_itop+_iheight+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
 }
};
 };
 } 
       catch (Exception e51) {
			processBA.setLastException(e51);
mostCurrent._moderrors._handleerror(mostCurrent.activityBA,"RefreshLijst"+anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage(),mostCurrent._moderrors._displayerrorc);
 };
return "";
}
/**
 * Creates an IOnActivityResult proxy whose calls raise the ion event, handled by _ion_event, and
 * starts the intent on processBA with it.
 */
public static String  _startactivityforresult(IntentWrapper _i) throws Exception{
JavaObject _jo = null;
_jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _getba());
// A new proxy per launch replaces the previous _ion.
_ion = _jo.CreateEvent(processBA,"anywheresoftware.b4a.IOnActivityResult","ion",anywheresoftware.b4a.keywords.Common.Null);
_jo.RunMethod("startActivityForResult",new Object[]{_ion,(Object)(_i.getObject())});
return "";
}
public static String  _txtopmerking_textchanged(String _old,String _new) throws Exception{
_mbchanged = anywheresoftware.b4a.keywords.Common.True;
return "";
}
public static String  _usrbuttons_click() throws Exception{
_executeitem(mostCurrent._usrbuttons._selecteditem());
return "";
}
/**
 * Shrinks the camera photo into internal storage under the same name and lists it.
 */
public static String  _verwerkfoto() throws Exception{
int _size = 0;
_size = mostCurrent._modimage._imagesizelargec;
if (_lijstbestanden.IsInitialized()) { 
// The large size is used while at most 3 entries are listed; with 4 or more already listed the new
// photo gets the small size.
if (_lijstbestanden.getSize()>3) { 
_size = mostCurrent._modimage._imagesizesmallc;};
 };
mostCurrent._modimage._kopieerverkleindnaardirinternal(mostCurrent.activityBA,_imagefolder,_msfotobestandsnaam,_msfotobestandsnaam,_size);
_addfoto(_msfotobestandsnaam);
return "";
}
/**
 * Appends a cfile with only its name set, so SaveForm uploads it, then flags a change and redraws.
 */
public static String  _addfoto(String _sfotobestandsnaam) throws Exception{
cfile _ofile = null;
_ofile = new cfile();
_ofile._initialize(processBA);
_ofile._bestandsnaam = _sfotobestandsnaam;
if (anywheresoftware.b4a.keywords.Common.Not(_lijstbestanden.IsInitialized())) { 
_lijstbestanden.Initialize();};
_lijstbestanden.Add((Object)(_ofile));
// Marks this form as the last activity, so a recreated activity_create keeps _lijstbestanden
// instead of clearing it.
mostCurrent._modsupport._gapp._lastactivity = "frmUploadBestanden";
_mbchanged = anywheresoftware.b4a.keywords.Common.True;
_refreshlijst();
return "";
}
}
