// Stand-in for the B4A runtime's ServiceHelper: a service's helper and StarterHelper, which makes the
// "starter" service run its Service_Create before any other module starts.
package anywheresoftware.b4a.objects;

import android.app.Service;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.BA;

import java.util.ArrayList;

public class ServiceHelper {
    private final Service service;

    public ServiceHelper(Service service) { this.service = service; }

    public static void init() {
        // services share no state that needs setting up here
    }

    public void StopAutomaticForeground() { service.stopForeground(Service.STOP_FOREGROUND_REMOVE); }

    public static class StarterHelper {
        static boolean starterCreated, starterStarted;
        static final ArrayList<Runnable> waiting = new ArrayList<>();

        private static boolean isStarter(BA ba) { return ba.className.endsWith(".starter"); }

        /** False (and the runnable kept) while the starter service has not been created yet. */
        public static boolean startFromActivity(Object activity, BA processBA, Runnable afterStarter, boolean isService) {
            if (!starterCreated) startStarter();
            if (starterCreated) return true;
            waiting.add(afterStarter);
            return false;
        }

        private static void startStarter() {
            if (starterStarted) return;
            try {
                Class<?> starter = BA.moduleClass("starter");
                starterStarted = true;
                BA.applicationContext.startService(new Intent(BA.applicationContext, starter));
            } catch (RuntimeException noStarter) {
                starterCreated = true;
            }
        }

        /** True when the service may raise Service_Create now; the starter's create releases the waiting runnables. */
        public static boolean startFromServiceCreate(BA processBA, boolean isStarter) {
            if (isStarter || isStarter(processBA)) {
                starterCreated = true;
                for (Runnable r : waiting) BA.handler.post(r);
                waiting.clear();
                return true;
            }
            if (!starterCreated) startStarter();
            return starterCreated;
        }

        /** Runs the start at once when the starter exists; else the caller queues it with addWaitForLayout. */
        public static boolean onStartCommand(BA processBA, Runnable handleStart) {
            if (!starterCreated && !isStarter(processBA)) return false;
            handleStart.run();
            return true;
        }

        public static void addWaitForLayout(Runnable r) { waiting.add(r); }

        public static void removeWaitForLayout() {
            // the queued runnables were already released when the starter was created
        }

        /** The service intent carries the received broadcast as extra "b4a_internal_intent". */
        public static IntentWrapper handleStartIntent(Intent intent, ServiceHelper helper, BA ba) {
            IntentWrapper w = new IntentWrapper();
            Intent inner = intent == null ? null : intent.getParcelableExtra("b4a_internal_intent");
            w.setObject(inner != null ? inner : intent);
            return w;
        }

        public static void startServiceFromReceiver(Context context, Intent intent, boolean foreground, Class<?> unused) {
            context.startService(intent);
        }
    }
}
