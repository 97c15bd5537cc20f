// Stand-in for the B4A runtime's BA: the context of a module (activity, service, class), which
// raises events by name through reflection and resumes Wait For / Sleep through the main looper.
package anywheresoftware.b4a;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class BA {
    public static Context applicationContext;
    public static final Locale cul = Locale.US;
    public static final Handler handler = new Handler(Looper.getMainLooper());
    public static final ThreadLocal<Object> senderHolder = new ThreadLocal<>();
    static WeakReference<Activity> foreground = new WeakReference<>(null);
    static Exception lastException;
    private static final ArrayList<Object[]> waiters = new ArrayList<>(); // {event, ba, rsub, filter}
    private static final HashMap<String, ArrayList<Runnable>> whenResumed = new HashMap<>(); // by module class
    private static final java.util.HashSet<String> toFront = new java.util.HashSet<>(); // started, not resumed since

    public final Context context;
    public final BALayout vg;
    public final BA processBA;
    public final String className;
    public Activity activity;
    public Service service;
    public Object target;
    public HashMap<String, Method> htSubs;
    public SharedProcessBA sharedProcessBA;

    public static class SharedProcessBA {
        public WeakReference<BA> activityBA;
        boolean paused = true;
        IOnActivityResult onResult;
        final ArrayList<Runnable> whilePaused = new ArrayList<>();
    }

    public abstract static class ResumableSub {
        public int state;
        public int catchState;
        public abstract void resume(BA ba, Object[] result) throws Exception;
    }

    public interface SubDelegator {
        Object SubNotFound = new Object();
        Object callSub(String sub, Object sender, Object[] args) throws Exception;
    }

    /** Read-only list view; collections.List adds the rest. */
    public static class IterableList extends AbsObjectWrapper<java.util.List<Object>> {
        public Object Get(int index) { return getObject().get(index); }
        public int getSize() { return getObject().size(); }
    }

    public BA(Context context, BALayout vg, BA processBA, String packageName, String className) {
        this.context = context;
        this.vg = vg;
        this.processBA = processBA;
        this.className = className;
        if (context instanceof Activity) activity = (Activity) context;
        if (context != null) applicationContext = context.getApplicationContext();
        sharedProcessBA = processBA == null ? new SharedProcessBA() : processBA.sharedProcessBA;
        if (processBA != null) htSubs = processBA.htSubs;
    }

    /** A class instance's BA: events go to the instance. */
    public BA(BA parent, Object target, HashMap<String, Method> htSubs, String className) {
        this(parent.context, null, parent.process(), null, className);
        this.activity = parent.activity;
        this.target = target;
        this.htSubs = htSubs;
    }

    public BA process() { return processBA == null ? this : processBA; }

    /** The activity this BA's process shows now, else the last one in the foreground. */
    public Activity currentActivity() {
        WeakReference<BA> w = process().sharedProcessBA.activityBA;
        BA a = w == null ? null : w.get();
        if (a != null && a.activity != null) return a.activity;
        return activity != null ? activity : foreground.get();
    }

    public void loadHtSubs(Class<?> cls) {
        htSubs = new HashMap<>();
        for (Method m : cls.getDeclaredMethods())
            if (m.getName().startsWith("_")) {
                m.setAccessible(true);
                htSubs.put(m.getName().substring(1).toLowerCase(cul), m);
            }
    }

    public boolean subExists(String sub) {
        return htSubs != null && htSubs.containsKey(sub.toLowerCase(cul));
    }

    public void setActivityPaused(boolean paused) {
        sharedProcessBA.paused = paused;
        if (!paused) {
            for (Runnable r : sharedProcessBA.whilePaused) handler.post(r);
            sharedProcessBA.whilePaused.clear();
            toFront.remove(className);
            ArrayList<Runnable> calls = whenResumed.remove(className);
            if (calls != null) for (Runnable r : calls) handler.post(r);
        }
        if (!paused && activity != null) foreground = new WeakReference<>(activity);
        else if (!paused) {
            Activity a = currentActivity();
            if (a != null) foreground = new WeakReference<>(a);
        }
    }

    public boolean isActivityPaused() { return sharedProcessBA.paused; }

    /** Notes that the activity module is being started; false if it was already and has not resumed since. */
    public static boolean toFront(String className) { return toFront.add(className); }

    /** Runs r once the activity module of that class resumes. */
    public static void whenResumed(String className, Runnable r) {
        whenResumed.computeIfAbsent(className, k -> new ArrayList<>()).add(r);
    }

    public void setLastException(Exception e) { lastException = e; }

    public boolean runHook(String name, Object target, Object[] args) { return false; }

    public static boolean isShellModeRuntimeCheck(BA ba) { return false; }

    public void raiseEvent(Object sender, String event, Object... params) {
        raiseEvent2(sender, false, event, false, params);
    }

    public void raiseEventFromUI(Object sender, String event, Object... params) {
        handler.post(() -> raiseEvent2(sender, false, event, false, params));
    }

    public void raiseEventFromDifferentThread(Object sender, Object container, int taskId, String event,
            boolean throwErrors, Object[] params) {
        handler.post(() -> raiseEvent2(sender, true, event, throwErrors, params));
    }

    /** A waiting Wait For gets the event first; otherwise the sub of that name runs. */
    public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrors,
            Object... params) {
        event = event.toLowerCase(cul);
        if (resumeWaiter(this, sender, event, params)) return null;
        if (!allowDuringPause && target == null && isActivityPaused()) return null;
        Object old = senderHolder.get();
        senderHolder.set(sender);
        try {
            if (target instanceof SubDelegator) {
                Object r = ((SubDelegator) target).callSub(event, sender, params);
                if (r != SubDelegator.SubNotFound) return r;
            }
            Method m = htSubs == null ? null : htSubs.get(event);
            if (m == null) return null;
            return m.invoke(Modifier.isStatic(m.getModifiers()) ? null : target, coerce(m.getParameterTypes(), params));
        } catch (InvocationTargetException e) {
            throw rethrow(e.getCause());
        } catch (Exception e) {
            throw rethrow(e);
        } finally {
            senderHolder.set(old);
        }
    }

    static RuntimeException rethrow(Throwable t) {
        if (t instanceof Exception) lastException = (Exception) t;
        return t instanceof RuntimeException ? (RuntimeException) t : new RuntimeException(t);
    }

    /** Fits event arguments to the sub's parameters (numbers, strings, wrappers). */
    public static Object[] coerce(Class<?>[] types, Object[] params) {
        Object[] r = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            Object v = params != null && i < params.length ? params[i] : null;
            Class<?> t = types[i];
            if (t.isPrimitive()) {
                if (t == boolean.class) v = v instanceof Boolean ? v : ObjectToBoolean(v);
                else {
                    double d = v == null ? 0 : ObjectToNumber(v);
                    v = t == int.class ? (Object) (int) d : t == long.class ? (Object) (long) d : t == float.class
                            ? (Object) (float) d : t == double.class ? (Object) d : t == short.class ? (Object) (short) d
                            : t == byte.class ? (Object) (byte) d : (Object) (char) d;
                }
            } else if (v != null && !t.isInstance(v)) {
                if (t == String.class) v = String.valueOf(v);
                else if (AbsObjectWrapper.class.isAssignableFrom(t)) {
                    try {
                        AbsObjectWrapper w = (AbsObjectWrapper) t.getDeclaredConstructor().newInstance();
                        w.setObject(v instanceof AbsObjectWrapper ? ((AbsObjectWrapper) v).getObjectOrNull() : v);
                        v = w;
                    } catch (Exception e) {
                        throw rethrow(e);
                    }
                } else if (v instanceof AbsObjectWrapper && t.isInstance(((AbsObjectWrapper) v).getObjectOrNull()))
                    v = ((AbsObjectWrapper) v).getObjectOrNull();
            }
            r[i] = v;
        }
        return r;
    }

    // ---- Wait For ----

    /** Registers a Wait For; a newer one for the same event and filter replaces the older. */
    public static void registerWait(String event, BA ba, ResumableSub rsub, Object filter) {
        String ev = event.toLowerCase(cul);
        waiters.removeIf(w -> w[0].equals(ev) && (w[2] == rsub || (filter == null ? w[3] == null
                && ((BA) w[1]).process() == ba.process() : w[3] != null && same(w[3], unwrap(filter)))));
        waiters.add(new Object[] {ev, ba, rsub, unwrap(filter)});
    }

    static Object unwrap(Object o) {
        return o instanceof AbsObjectWrapper ? ((AbsObjectWrapper) o).getObjectOrNull() : o;
    }

    static boolean same(Object filter, Object sender) {
        return filter == sender || filter == unwrap(sender);
    }

    /** ba null: only a Wait For with a matching sender filter is resumed. */
    public static boolean resumeWaiter(BA ba, Object sender, String event, Object[] args) {
        for (Object[] w : waiters) {
            if (!w[0].equals(event)) continue;
            boolean match = w[3] != null ? same(w[3], sender) : ba != null && ((BA) w[1]).process() == ba.process();
            if (!match) continue;
            waiters.remove(w);
            resume((ResumableSub) w[2], (BA) w[1], args);
            return true;
        }
        return false;
    }

    /** A sub of a paused activity (Wait For, Sleep) goes on when the activity resumes, as its code
     *  reads mostCurrent right after; the sub of a finished instance ends (it must not act on the next one). */
    public static void resume(ResumableSub rsub, BA ba, Object[] args) {
        SharedProcessBA s = ba.process().sharedProcessBA;
        if (s.paused && s.activityBA != null) {
            Activity a = ba.currentActivity();
            s.whilePaused.add(() -> {
                if (a == null || !a.isFinishing()) resume(rsub, ba, args);
            });
            return;
        }
        try {
            rsub.resume(ba, args);
        } catch (Exception e) {
            throw rethrow(e);
        }
    }

    public static Exception lastException() { return lastException; }

    // ---- modules ----

    /** A module's class from a Class or its name ("frmHelp" -> jalvovan.hardeman.nl.frmhelp). */
    public static Class<?> moduleClass(Object module) {
        if (module instanceof Class) return (Class<?>) module;
        try {
            return Class.forName(applicationContext.getPackageName() + "." + String.valueOf(module).toLowerCase(cul));
        } catch (ClassNotFoundException e) {
            throw rethrow(e);
        }
    }

    /** The BA that events for a module go to: a BA, a class instance's BA or a module's processBA. */
    public static BA targetOf(Object o) {
        if (o instanceof BA) return (BA) o;
        if (o instanceof B4AClass.ImplB4AClass) return ((B4AClass.ImplB4AClass) o).ba;
        Class<?> c = o instanceof Class || o instanceof String ? moduleClass(o) : o.getClass();
        try {
            return (BA) c.getField("processBA").get(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    // ---- activity results (used through JavaObject by the app) ----

    public void startActivityForResult(IOnActivityResult callback, Intent intent) {
        Activity a = currentActivity();
        // Only one pending callback per process is kept and request code 1 is always used, so a
        // second call before the result arrives replaces the first. The B4A runtime gives each
        // call its own request code and keeps a callback for each code.
        process().sharedProcessBA.onResult = callback;
        a.startActivityForResult(intent, 1);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // requestCode is ignored here: the single stored callback gets any result and is cleared
        // before it runs. The B4A runtime looks the callback up by request code.
        IOnActivityResult r = process().sharedProcessBA.onResult;
        process().sharedProcessBA.onResult = null;
        if (r != null) r.ResultArrived(resultCode, data);
    }

    // ---- conversions ----

    public static void LogInfo(String msg) { Log.i("B4A", msg); }

    public static String NumberToString(double d) {
        if (d == Math.rint(d) && Math.abs(d) < 1e15) return Long.toString((long) d);
        return java.math.BigDecimal.valueOf(d).stripTrailingZeros().toPlainString();
    }

    public static String NumberToString(long l) { return Long.toString(l); }

    public static String ObjectToString(Object o) { return String.valueOf(o); }

    public static CharSequence ObjectToCharSequence(Object o) {
        return o instanceof CharSequence ? (CharSequence) o : String.valueOf(o);
    }

    public static boolean ObjectToBoolean(Object o) {
        return o instanceof Boolean ? (Boolean) o : "true".equalsIgnoreCase(String.valueOf(o));
    }

    public static double ObjectToNumber(Object o) {
        if (o instanceof Number) return ((Number) o).doubleValue();
        if (o instanceof Character) return (Character) o;
        return Double.parseDouble(String.valueOf(o).trim());
    }

    public static int switchObjectToInt(Object test, Object... values) {
        for (int i = 0; i < values.length; i++) {
            Object v = values[i];
            if (test instanceof Number && v instanceof Number
                    ? ((Number) test).doubleValue() == ((Number) v).doubleValue() : String.valueOf(test).equals(String.valueOf(v)))
                return i;
        }
        return -1;
    }

    public static <T extends Enum<T>> T getEnumFromString(Class<T> cls, String name) {
        return Enum.valueOf(cls, name);
    }

    /** A B4X Type as "[Field=value, ...]". */
    public static String TypeToString(Object o, boolean unused) {
        StringBuilder sb = new StringBuilder("[");
        for (java.lang.reflect.Field f : o.getClass().getFields()) {
            if (Modifier.isStatic(f.getModifiers())) continue;
            try {
                sb.append(sb.length() > 1 ? ", " : "").append(f.getName()).append('=').append(f.get(o));
            } catch (IllegalAccessException e) {
                throw rethrow(e);
            }
        }
        return sb.append(']').toString();
    }
}
