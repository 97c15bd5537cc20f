// Stand-in for the B4A runtime's keywords (Common): Wait For / Sleep / resumable-sub results on the
// main looper, starting activities and services with Intents, calling subs of other modules,
// message boxes and toasts, bitmaps, scaling and small helpers.
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.widget.Toast;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper;
import anywheresoftware.b4a.objects.streams.File;

import java.util.ArrayList;
import java.util.Arrays;

public class Common {
    public static final boolean True = true, False = false;
    public static final Object Null = null;
    public static final String CRLF = "\n";
    public static float Density = 1;
    public static Colors Colors;
    public static DateTime DateTime;
    public static File File;
    public static Gravity Gravity;
    public static KeyCodes KeyCodes;
    public static DialogResponse DialogResponse;
    public static Regex Regex;

    public static class Bit {
        public static int Or(int a, int b) { return a | b; }
    }

    public static class Regex {
        public static String[] Split(String pattern, String text) {
            return java.util.regex.Pattern.compile(pattern).split(text);
        }
    }

    public static class ResumableSubWrapper extends AbsObjectWrapper<BA.ResumableSub> {
    }

    // ---- resumable subs ----

    public static void WaitFor(String event, BA ba, BA.ResumableSub rsub, Object senderFilter) {
        BA.registerWait(event, ba, rsub, senderFilter);
    }

    public static void Sleep(BA ba, BA.ResumableSub rsub, int ms) {
        BA.handler.postDelayed(() -> BA.resume(rsub, ba, null), Math.max(0, ms));
    }

    /** Posted, so a sub that ends at once still resumes a caller that waits for it afterwards. */
    public static void ReturnFromResumableSub(BA.ResumableSub rsub, Object value) {
        BA.handler.post(() -> BA.resumeWaiter(null, rsub, "complete", new Object[] {value}));
    }

    // ---- modules ----

    /** Starts the activity, or brings it to front if it already exists (it is resumed, not created again);
     *  an activity in front that is already being brought to front is not asked again. */
    public static void StartActivity(Object ba, Object activity) {
        Class<?> c = activity instanceof Intent || activity instanceof IntentWrapper ? null : BA.moduleClass(activity);
        if (c != null && !BA.toFront(c.getName()) && !IsPaused((BA) ba, c)) return;
        Intent i = c == null ? activity instanceof Intent ? (Intent) activity : ((IntentWrapper) activity).getObject()
                : new Intent(BA.applicationContext, c).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        Activity a = ((BA) ba).currentActivity();
        if (a != null) a.startActivity(i);
        else BA.applicationContext.startActivity(i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static void StartService(BA ba, Object service) {
        BA.applicationContext.startService(new Intent(BA.applicationContext, BA.moduleClass(service)));
    }

    public static boolean IsPaused(BA ba, Object module) {
        BA t = BA.targetOf(module);
        return t == null || t.isActivityPaused();
    }

    public static boolean SubExists(BA ba, Object component, String sub) {
        BA t = BA.targetOf(component);
        return t != null && t.subExists(sub);
    }

    public static Object CallSubNew(BA ba, Object component, String sub) { return callSub(component, sub); }

    public static Object CallSubNew3(BA ba, Object component, String sub, Object a1, Object a2) {
        return callSub(component, sub, a1, a2);
    }

    /** Called after the current sub; an activity that is not in front is started (or brought to front)
     *  first, and the sub runs once it has resumed. */
    public static void CallSubDelayed3(BA ba, Object component, String sub, Object a1, Object a2) {
        Class<?> c = component instanceof String || component instanceof Class ? BA.moduleClass(component) : null;
        if (c == null || !Activity.class.isAssignableFrom(c) || !IsPaused(ba, c)) BA.handler.post(() -> callSub(component, sub, a1, a2));
        else {
            StartActivity(ba, c);
            BA.whenResumed(c.getName(), () -> callSub(c, sub, a1, a2));
        }
    }

    private static Object callSub(Object component, String sub, Object... args) {
        BA t = BA.targetOf(component);
        return t == null ? null : t.raiseEvent2(null, true, sub, true, args);
    }

    public static Object Sender(BA ba) { return BA.senderHolder.get(); }

    public static Exception LastException(BA ba) { return BA.lastException(); }

    // ---- dialogs and toasts ----

    public static void MsgboxAsync(Object message, Object title, BA ba) {
        Msgbox2Async(message, title, "OK", "", "", null, ba, true);
    }

    /** The pressed button raises msgbox_result(DialogResponse.POSITIVE/NEGATIVE/CANCEL) on ba. */
    public static void Msgbox2Async(Object message, Object title, String positive, String cancel, String negative,
            BitmapWrapper icon, BA ba, boolean cancelable) {
        Activity a = ba.currentActivity();
        DialogInterface.OnClickListener l = (d, which) -> result(ba, d, which);
        AlertDialog.Builder b = new AlertDialog.Builder(a).setMessage(BA.ObjectToCharSequence(message))
                .setTitle(BA.ObjectToCharSequence(title)).setCancelable(cancelable)
                .setOnCancelListener(d -> result(ba, d, anywheresoftware.b4a.keywords.constants.DialogResponse.CANCEL));
        if (!positive.isEmpty()) b.setPositiveButton(positive, l);
        if (!cancel.isEmpty()) b.setNeutralButton(cancel, l);
        if (!negative.isEmpty()) b.setNegativeButton(negative, l);
        if (icon != null && icon.IsInitialized()) b.setIcon(new BitmapDrawable(a.getResources(), icon.getObject()));
        // Nothing is returned here and msgbox_result is raised with a null sender, while B4A's
        // Msgbox2Async returns the dialog as an Object that a Wait For can use as its sender
        // filter.
        Msgbox.open.add(b.show());
    }

    private static void result(BA ba, DialogInterface d, int which) {
        Msgbox.open.remove(d);
        ba.raiseEvent2(null, true, "msgbox_result", false, which);
    }

    public static void ToastMessageShow(Object message, boolean longDuration) {
        Toast.makeText(BA.applicationContext, BA.ObjectToCharSequence(message),
                longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    /**
     * The id and color are ignored and the message goes through BA.LogInfo, while B4A's LogColor
     * shows the line in the given color in the IDE logs.
     */
    public static void LogImpl(String id, String message, int color) { BA.LogInfo(message); }

    // ---- bitmaps and scaling ----

    public static BitmapWrapper LoadBitmap(Object dir, String fileName) throws java.io.IOException {
        BitmapWrapper b = new BitmapWrapper();
        b.Initialize(String.valueOf(dir), fileName);
        return b;
    }

    public static BitmapWrapper LoadBitmapResize(String dir, String fileName, int width, int height, boolean keepRatio)
            throws java.io.IOException {
        BitmapWrapper b = new BitmapWrapper();
        b.InitializeResize(dir, fileName, width, height, keepRatio);
        return b;
    }

    private static DisplayMetrics metrics() { return BA.applicationContext.getResources().getDisplayMetrics(); }

    public static int DipToCurrent(int dip) { return (int) (dip * metrics().density); }

    public static int PerXToCurrent(float percentage, BA ba) { return (int) (percentage / 100 * size(ba, true)); }

    public static int PerYToCurrent(float percentage, BA ba) { return (int) (percentage / 100 * size(ba, false)); }

    /** Size of the activity's layout, else of the screen. */
    private static int size(BA ba, boolean x) {
        java.lang.ref.WeakReference<BA> w = ba.process().sharedProcessBA.activityBA;
        BA a = ba.vg != null ? ba : w == null ? null : w.get();
        if (a != null && a.vg != null && a.vg.getWidth() > 0) return x ? a.vg.getWidth() : a.vg.getHeight();
        return x ? metrics().widthPixels : metrics().heightPixels;
    }

    // ---- small helpers ----

    public static boolean Not(boolean b) { return !b; }

    public static boolean IsNumber(String s) {
        return s != null && s.trim().matches("[+-]?(\\d+\\.?\\d*|\\.\\d+)([eE][+-]?\\d+)?");
    }

    public static double Abs(double d) { return Math.abs(d); }

    public static double Floor(double d) { return Math.floor(d); }

    public static double Ceil(double d) { return Math.ceil(d); }

    public static double Max(double a, double b) { return Math.max(a, b); }

    public static double Round2(double d, int digits) {
        return java.math.BigDecimal.valueOf(d).setScale(digits, java.math.RoundingMode.HALF_UP).doubleValue();
    }

    public static String SmartStringFormatter(String format, Object o) {
        // The format argument is ignored, so numbers always go through NumberToString and all else
        // through String.valueOf, while B4A smart strings apply formats such as $1.2{x}$ or
        // $Date{x}$.
        return o instanceof Number ? BA.NumberToString(((Number) o).doubleValue()) : String.valueOf(o);
    }

    public static List ArrayToList(Object[] array) {
        List l = new List();
        l.setObject(new ArrayList<>(Arrays.asList(array)));
        return l;
    }
}
