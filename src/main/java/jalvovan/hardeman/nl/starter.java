/*
 * Android service that builds the process-wide BA on its first creation, runs main's
 * process-global setup by reflection and loads this class's subs before anything raises events.
 * Creation raises service_create only when StarterHelper allows it. Start commands go through
 * StarterHelper to handleStart, which raises service_start. The static processBA and mostCurrent
 * are shared with the rest of the process; destroy clears them in part and marks the BA paused.
 */
package jalvovan.hardeman.nl;

import android.app.Service;
import android.os.IBinder;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;

/**
 * Runs first in the process: its Service_Create initializes the app objects, and the other
 * modules start only after it (StarterHelper).
 */
public class starter extends Service {
	static starter mostCurrent;
	private ServiceHelper _service;
    public static Class<?> getObject() {
		return starter.class;
	}

    public static BA processBA;
    
    @Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // processBA is static, so a later onCreate in the same process reuses it and skips the
        // global setup and sub loading.
        if (processBA == null) {
		processBA = new BA(this, null, null, "jalvovan.hardeman.nl", "jalvovan.hardeman.nl.starter");
		try {
            // A missing main class or initializeProcessGlobals method becomes a RuntimeException,
            // so creation fails rather than running with globals that were never set.
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		processBA.loadHtSubs(this.getClass());
        ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        // The oncreate hook below runs even when StarterHelper declines and service_create is not
        // raised.
        if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, true)) {
		processBA.setActivityPaused(false);
        BA.LogInfo("*** Service (starter) Create ***");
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
    	// handleStart is handed over as a Runnable, so StarterHelper decides when it runs.
    	ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }});
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		return android.app.Service.START_NOT_STICKY;
    }
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (starter) Start **");
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		// A service_start sub that takes a parameter gets the intent as an IntentWrapper; one
    		// without gets nothing; with no such sub nothing is raised.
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
    public void onDestroy() {
        super.onDestroy();
        BA.LogInfo("** Service (starter) Destroy **");
        processBA.raiseEvent(null, "service_destroy");
        // Cleared only after service_destroy, so its handler still sees this service.
        processBA.service = null;
        mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
    }

public static anywheresoftware.b4a.objects.RuntimePermissions _rp = null;
/**
 * Filled by main for coil users: coil colours ("12 Blauw") and store rooms.
 */
public static anywheresoftware.b4a.objects.collections.List _kleuren = null;
public static anywheresoftware.b4a.objects.collections.List _ruimtes = null;
public static jalvovan.hardeman.nl.fileprovider _provider = null;
public static String  _process_globals() throws Exception{
// These objects are only created here; the lists are initialized in _service_create, so nothing
// may use them before that.
_rp = new anywheresoftware.b4a.objects.RuntimePermissions();
_kleuren = new anywheresoftware.b4a.objects.collections.List();
_ruimtes = new anywheresoftware.b4a.objects.collections.List();
_provider = new jalvovan.hardeman.nl.fileprovider();
return "";
}
public static String  _service_create() throws Exception{
// Nothing else creates the app objects: every other module starts after this.
modsupport._gapp._initialize(processBA);
modmain._gappcoil._initialize(processBA);
_kleuren.Initialize();
_ruimtes.Initialize();
_provider._initialize(processBA);
return "";
}
@Override
	public IBinder onBind(android.content.Intent intent) {
		return null;
	}
}
