/*
 * Runs an Android service that listens for broadcasts with the action
 * com.symbol.datawedge.api.ACTION and hands each scanned value to the coil module for processing.
 * The lifecycle methods at the top route Android callbacks into the B4A runtime held in the static
 * processBA. That runtime then raises the service_create, service_start and service_destroy subs
 * further down. service_create initializes the static _broadcast wrapper, service_start adds the
 * action, registers the wrapper and sets the coil module's receiver flag, and service_destroy
 * unregisters it and clears the flag. Each received broadcast runs a resumable state machine that
 * stores the barcode, waits for the coil result and then opens an activity or shows the last
 * error.
 */
package jalvovan.hardeman.nl;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.phone.Phone;

import com.rootsoft.broadcastreceiver.BroadCastReceiver;

public class scanbarcode extends Service {
	/**
	 * The live service instance, set in onCreate and cleared in onDestroy; the static subs below
	 * reach other modules and the ServiceHelper through it, so they need a running service.
	 */
	static scanbarcode mostCurrent;
	private ServiceHelper _service;
    public static Class<?> getObject() {
		return scanbarcode.class;
	}

    /**
     * Shared by every instance in the process; it is built only once, on the first onCreate, and
     * later creates reuse it.
     */
    public static BA processBA;
    
    @Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // Only the first creation in a process builds the runtime, runs main's process globals
        // through reflection and loads the sub table used by handleStart.
        if (processBA == null) {
		processBA = new BA(this, null, null, "jalvovan.hardeman.nl", "jalvovan.hardeman.nl.scanbarcode");
     if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "SHELL", false);
		}
		try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		// Fills htSubs with this class's subs by name, which is how handleStart later finds
		// service_start.
		processBA.loadHtSubs(this.getClass());
        ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "jalvovan.hardeman.nl.scanbarcode", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
        // When the starter is not yet ready this returns false and service_create is not raised
        // here; onStartCommand's deferred runnable raises it instead, before the start event.
        if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
		processBA.setActivityPaused(false);
        BA.LogInfo("*** Service (scanbarcode) Create ***");
        processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
    }
		@Override
	public void onStart(android.content.Intent intent, int startId) {
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
    	// If the starter helper cannot run the start at once, a runnable is queued that unpauses
    	// the runtime, raises service_create and then handleStart, so create always comes before
    	// start on that path.
    	if (ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }}))
			;
		else {
			ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
				public void run() {
                    processBA.setActivityPaused(false);
        BA.LogInfo("** Service (scanbarcode) Create **");
        processBA.raiseEvent(null, "service_create");
					handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
		}
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// Not sticky: if Android kills the process the service is not recreated until another
		// start intent arrives.
		return android.app.Service.START_NOT_STICKY;
    }

    public void onTaskRemoved(android.content.Intent rootIntent) {
       super.onTaskRemoved(rootIntent);
    }
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (scanbarcode) Start **");
    	// The start sub is looked up by name; if none is defined the start intent is ignored.
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		// _service_start below takes an IntentWrapper, so here the raw intent is wrapped by
    		// the starter helper before being passed.
    		if (startEvent.getParameterTypes().length > 0) {
    			anywheresoftware.b4a.objects.IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
    			processBA.raiseEvent(null, "service_start", iw);
    		}
    		else {
    			processBA.raiseEvent(null, "service_start");
    		}
    	}
    }
    
	@Override
	public void onTimeout(int startId) {
    	BA.LogInfo("** Service (scanbarcode) Timeout **");
        // The start id is passed as a map entry named StartId to a service_timeout sub, if one is
        // defined.
        anywheresoftware.b4a.objects.collections.Map params = new anywheresoftware.b4a.objects.collections.Map();
        params.Initialize();
        params.Put("StartId", startId);
        processBA.raiseEvent(null, "service_timeout", params);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        BA.LogInfo("** Service (scanbarcode) Destroy **");
        processBA.raiseEvent(null, "service_destroy");
        // service_destroy is raised before mostCurrent is cleared because _service_destroy reads
        // mostCurrent._modmain.
        processBA.service = null;
        mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
    }

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * One receiver wrapper for the whole process; _process_globals creates it and _service_create
 * initializes it.
 */
public static BroadCastReceiver _broadcast = null;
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
public jalvovan.hardeman.nl.signaturecapture _signaturecapture = null;
public jalvovan.hardeman.nl.sizetofit _sizetofit = null;
public jalvovan.hardeman.nl.starter _starter = null;
public jalvovan.hardeman.nl.httputils2service _httputils2service = null;
public jalvovan.hardeman.nl.xuiviewsutils _xuiviewsutils = null;
/**
 * Raised for the event prefix BroadcastReceiver given in _service_create; the resumable sub gets a
 * null parent and reaches other modules through mostCurrent instead.
 */
public static void  _broadcastreceiver_onreceive(String _action,Object _i) throws Exception{
ResumableSub_BroadcastReceiver_OnReceive rsub = new ResumableSub_BroadcastReceiver_OnReceive(null,_action,_i);
rsub.resume(processBA, null);
}
public static String  _process_globals() throws Exception{
_broadcast = new BroadCastReceiver();
return "";
}
/**
 * Registers the receiver wrapper in one of two ways by SDK level. Below 33 the wrapper's own
 * registerReceiver is used; from 33 on the context is called directly so an export flag can be
 * passed.
 */
public static String  _registerreceiver(BroadCastReceiver _b,boolean _exported) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
Object _filter = null;
Object _receiver = null;
anywheresoftware.b4j.object.JavaObject _jo = null;
if (Phone.getSdkVersion()<33) { 
_b.registerReceiver("");
 }else {
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r.Target = (Object)(_b);
// The wrapper's private filter and receiver fields are read by reflection so they can be passed to
// Context.registerReceiver together with the flag.
_filter = _r.GetField("filter");
_receiver = _r.GetField("receiver");
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo.InitializeContext(processBA);
// 2 = RECEIVER_EXPORTED, 4 = RECEIVER_NOT_EXPORTED (required from Android 13 on)
_jo.RunMethod("registerReceiver",new Object[]{_receiver,_filter,(Object)(_exported ? 2 : 4)});
// The registration went around the wrapper's own method, so its isRegistered field is set here by
// hand.
_r.SetField("isRegistered","true","java.lang.boolean");
 };
return "";
}
/**
 * The event prefix BroadcastReceiver maps received broadcasts to _broadcastreceiver_onreceive.
 */
public static String  _service_create() throws Exception{
_broadcast.Initialize(processBA,"BroadcastReceiver");
return "";
}
public static String  _service_destroy() throws Exception{
_broadcast.unregisterReceiver();
// Tells the coil module that scans no longer arrive through this service.
mostCurrent._modmain._gappcoil._broadcastreceiveractive = false;
return "";
}
/**
 * Runs on each start, so the action is added and the receiver is registered again every time the
 * service is started.
 */
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
_broadcast.addAction("com.symbol.datawedge.api.ACTION");
// 2147483647 is the largest int, so this filter asks for the highest priority among
// ordered-broadcast receivers.
_broadcast.SetPriority((int) (2147483647));
// Passing true asks for an exported receiver from SDK 33 on, so broadcasts from other apps reach
// it.
_registerreceiver(_broadcast,true);
mostCurrent._modmain._gappcoil._broadcastreceiveractive = true;
// Takes the service out of the automatic foreground state once the receiver is in place.
mostCurrent._service.StopAutomaticForeground();
return "";
}public static void _complete(boolean _value) throws Exception{}
@Override
	public IBinder onBind(android.content.Intent intent) {
		return null;
	}
/**
 * Holds the state of one received broadcast across its Wait For and Sleep; state -1 ends it, and
 * each case sets the next state before breaking out to the loop.
 */
public static class ResumableSub_BroadcastReceiver_OnReceive extends BA.ResumableSub {
public ResumableSub_BroadcastReceiver_OnReceive(jalvovan.hardeman.nl.scanbarcode parent,String _action,Object _i) {
this.parent = parent;
this._action = _action;
this._i = _i;
}
jalvovan.hardeman.nl.scanbarcode parent;
String _action;
Object _i;
/**
 * The received object wrapped so its action and extras can be read; case 0 builds it from _i.
 */
anywheresoftware.b4a.objects.IntentWrapper _intent = null;
/**
 * The value of the data_string extra; it stays empty until state 16.
 */
String _sbarcode = "";
/**
 * The result returned by _verwerkbarcode through the complete event; true takes the activity
 * branch, false the error branch.
 */
boolean _bready = false;

// State machine: states 54 and 55 resume after the Wait For and the Sleep
@Override
public void resume(BA ba, Object[] result) throws Exception{

    // The loop runs one case per pass until state -1 returns or a Wait For or Sleep returns early;
    // resume is then called again with the saved state.
    while (true) {
        switch (state) {
            case -1:
return;
case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.LogImpl("172351745","BroadcastReceiver_OnReceive("+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_action))+")",0);
_intent = new anywheresoftware.b4a.objects.IntentWrapper();
_intent = (anywheresoftware.b4a.objects.IntentWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.IntentWrapper(), (android.content.Intent)(_i));
anywheresoftware.b4a.keywords.Common.LogImpl("172351748",_intent.ExtrasToString(),0);
if (true) break;

case 1:
this.state = 4;
// Cases 1 to 15 only log: the action if it is API.ACTION or RESULT_ACTION, and the data string,
// label type and dispatch time extras when they are present.
if ((_intent.getAction()).equals("com.symbol.datawedge.api.ACTION")) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
anywheresoftware.b4a.keywords.Common.LogImpl("172351751","Api.ACTION: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_intent.ExtrasToString())),0);
 if (true) break;

case 4:
this.state = 7;
if ((_intent.getAction()).equals("com.symbol.datawedge.api.RESULT_ACTION")) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
anywheresoftware.b4a.keywords.Common.LogImpl("172351758","Api.RESULT_ACTION: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_intent.ExtrasToString())),0);
 if (true) break;

case 7:
this.state = 10;
if (_intent.HasExtra("com.symbol.datawedge.data_string")) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
anywheresoftware.b4a.keywords.Common.LogImpl("172351780","DatawedgeDataString = "+anywheresoftware.b4a.BA.ObjectToString(_intent.GetExtra("com.symbol.datawedge.data_string")),0);
 if (true) break;

case 10:
this.state = 13;
if (_intent.HasExtra("com.symbol.datawedge.label_type")) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 13;
anywheresoftware.b4a.keywords.Common.LogImpl("172351783","DatawedgeLabelType = "+anywheresoftware.b4a.BA.ObjectToString(_intent.GetExtra("com.symbol.datawedge.label_type")),0);
 if (true) break;

case 13:
this.state = 16;
if (_intent.HasExtra("com.symbol.datawedge.data_dispatch_time")) { 
this.state = 15;
}if (true) break;

case 15:
this.state = 16;
anywheresoftware.b4a.keywords.Common.LogImpl("172351786","DatawedgeDispatchTime = "+anywheresoftware.b4a.BA.ObjectToString(_intent.GetExtra("com.symbol.datawedge.data_dispatch_time")),0);
 if (true) break;

case 16:
this.state = 17;
_sbarcode = "";
_sbarcode = anywheresoftware.b4a.BA.ObjectToString(_intent.GetExtra("com.symbol.datawedge.data_string"));
if (true) break;

case 17:
this.state = 53;
// Rejects an empty value and the text "null", which ObjectToString can give for a missing extra,
// so only real scans are processed.
if (!(_sbarcode.equals("")) && !(_sbarcode.equals("null"))) { 
this.state = 19;
}if (true) break;

case 19:
this.state = 20;
// The value is stored as the last scanned barcode before processing, so other modules can read it.
mostCurrent._modsupport._gapp._laatstgescandebarcode = _sbarcode;
// Pauses until _verwerkbarcode raises complete; resume then comes back in state 54, where
// result[0] holds its boolean.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, mostCurrent._modmain._gappcoil._verwerkbarcode(_sbarcode));
this.state = 54;
return;
case 54:
this.state = 20;
_bready = (Boolean) result[0];
;
if (true) break;

case 20:
this.state = 52;
// Example: barcode ABC, _bready true, coil mode, empty return activity and last activity frmX; the
// path 19, 54, 20, 22, 23, 25, 55, 26, 28, 29, 31 starts frmX.
if (_bready==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 22;
}else {
this.state = 38;
}if (true) break;

case 22:
this.state = 23;
if (true) break;

case 23:
this.state = 36;
// Activities are opened after a successful scan only in coil mode or when the return target is
// frmScanArtikelen; otherwise nothing is opened.
if ((mostCurrent._modsupport._gapp._getinstelling(mostCurrent._modmain._instellingmode)).equals(mostCurrent._modmain._instellingmodecoil) || (mostCurrent._modmain._gappcoil._returntoactivity).equals("frmScanArtikelen")) { 
this.state = 25;
}if (true) break;

case 25:
this.state = 26;
// Sleep with 0 gives control back to the message queue and resumes in state 55, so pending
// messages run before the activity is started.
anywheresoftware.b4a.keywords.Common.Sleep(processBA,this,(int) (0));
this.state = 55;
return;
case 55:
this.state = 26;
;
if (true) break;

case 26:
this.state = 35;
// An explicit return activity wins over the last activity; if both are empty nothing is started.
if ((mostCurrent._modmain._gappcoil._returntoactivity).equals("")) { 
this.state = 28;
}else {
this.state = 34;
}if (true) break;

case 28:
this.state = 29;
if (true) break;

case 29:
this.state = 32;
if ((mostCurrent._modsupport._gapp._lastactivity).equals("")==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 31;
}if (true) break;

case 31:
this.state = 32;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,mostCurrent._modsupport._gapp._lastactivity);
 if (true) break;

case 32:
this.state = 35;
;
if (true) break;

case 34:
this.state = 35;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,mostCurrent._modmain._gappcoil._returntoactivity);
 if (true) break;

case 35:
this.state = 36;
;
 if (true) break;

case 36:
this.state = 52;
;
 if (true) break;

case 38:
this.state = 39;
if (true) break;

case 39:
this.state = 48;
// On failure in coil mode or for frmScanArtikelen no activity is opened; only the error toast at
// state 48 can follow.
if ((mostCurrent._modsupport._gapp._getinstelling(mostCurrent._modmain._instellingmode)).equals(mostCurrent._modmain._instellingmodecoil) || (mostCurrent._modmain._gappcoil._returntoactivity).equals("frmScanArtikelen")) { 
this.state = 41;
}else {
this.state = 43;
}if (true) break;

case 41:
this.state = 48;
;
 if (true) break;

case 43:
this.state = 44;
if (true) break;

case 44:
this.state = 47;
// Outside those modes a failed scan from frmToonStapels reopens it with its stack id and trip
// number reset to 0 and the search resume action set.
if ((mostCurrent._modsupport._gapp._lastactivity).equals("frmToonStapels") || (mostCurrent._modmain._gappcoil._returntoactivity).equals("frmToonStapels")) { 
this.state = 46;
}if (true) break;

case 46:
this.state = 47;
mostCurrent._frmtoonstapels._stapelid = (long) (0);
mostCurrent._frmtoonstapels._ritnr = (long) (0);
mostCurrent._frmtoonstapels._actie = mostCurrent._modmain._resumeactiezoekenc;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._frmtoonstapels.getObject()));
 if (true) break;

case 47:
this.state = 48;
;
 if (true) break;

case 48:
this.state = 51;
// On any failed scan the last error, if not empty, is shown as a long toast.
if ((mostCurrent._modsupport._gapp._laatstgescandeerror).equals("")==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 50;
}if (true) break;

case 50:
this.state = 51;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._modsupport._gapp._laatstgescandeerror),true);
 if (true) break;

case 51:
this.state = 52;
;
 if (true) break;

case 52:
this.state = 53;
;
 if (true) break;

case 53:
// Setting -1 makes the next pass of the loop return, ending this resumable sub.
this.state = -1;
;
if (true) break;

            }
        }
    }
}
/**
 * Starts the service on each broadcast it gets and passes the received intent on in the
 * b4a_internal_intent extra.
 */
public static class scanbarcode_BR extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		BA.LogInfo("** Receiver (scanbarcode) OnReceive **");
		Intent in = new Intent(context, scanbarcode.class);
		if (intent != null)
			in.putExtra("b4a_internal_intent", intent);
		ServiceHelper.StarterHelper.startServiceFromReceiver(context, in, false, BA.class);
	}
}
}
