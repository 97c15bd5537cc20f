package jalvovan.hardeman.nl;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.*;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The host's part for the app under Robolectric: runs the web-service stand-in as its own process,
 *  starts activities and services as Android would (a tiny activity manager), lets the main looper
 *  settle, shows each screen (PNG + visible texts) and runs steps. */
public class AppHost implements AutoCloseable {
    public final List<String> serverLog = Collections.synchronizedList(new ArrayList<>());
    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowLooper looper = shadowOf(Looper.getMainLooper());
    private final ArrayList<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final HashMap<String, ServiceController<?>> services = new HashMap<>();
    private Process server;
    private Object asked;
    private Toast toast;
    private int shots, startId;

    /** Starts the server stand-in with the schema, the sample data and the extra SQL files. */
    public void startServer(String... sql) throws Exception {
        List<String> cmd = new ArrayList<>(List.of(System.getProperty("java.home") + "/bin/java", "-cp",
                "target/test-classes:target/server-lib/*", "stubserver.StubServer", "--port", "443", "--keystore",
                "target/stub-server.p12", "--storepass", "changeit", "--sql", "stubs/server/schema.sql", "--sql",
                "stubs/server/sample.sql"));
        for (String s : sql) Collections.addAll(cmd, "--sql", s);
        server = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
        BufferedReader in = new BufferedReader(new InputStreamReader(server.getInputStream(), StandardCharsets.UTF_8));
        String l;
        while ((l = in.readLine()) != null && !l.contains("listening")) serverLog.add(l);
        if (l == null) throw new IllegalStateException("server stand-in did not start: " + serverLog);
        Thread t = new Thread(() -> in.lines().forEach(serverLog::add));
        t.setDaemon(true);
        t.start();
    }

    /** Runs a SELECT on the server stand-in's database (db coilnieuw, handel or explorer) through
     *  its query operation; returns the answer's JSON text. */
    public String serverQuery(String db, String sql) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(
                "https://service.acme.example/api/service/query?db=" + db).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(sql.getBytes(StandardCharsets.UTF_8));
        try (java.io.InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Override public void close() throws InterruptedException {
        if (server != null) server.destroyForcibly().waitFor(); // gone before the next request (a test going offline)
    }

    /** Starts main as the launcher would and settles; a message box shown while main's start-up runs
     *  (the explanation before a permission request) is answered with its positive button, as a user
     *  starting the app would. Shows each screen. */
    public void launch() throws Exception {
        // a device like the users': writable storage, this app allowed to install apps, an Android id (unless a test set one)
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        if (Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID) == null)
            Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a20b7c3d4e5f6071");
        app.startActivity(new Intent(Intent.ACTION_MAIN).setClass(app, main.class).addCategory(Intent.CATEGORY_LAUNCHER)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        settle();
        for (Dialog d; main._mbactivitycreateexecuting && (d = dialog()) instanceof AlertDialog; settle()) {
            show();
            ((AlertDialog) d).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        }
        show();
    }

    public Activity current() { return stack.isEmpty() ? null : stack.get(stack.size() - 1).get(); }

    /** Runs the main looper (the clock moves to tasks due within 2 s, at most 10 s in all), waits for
     *  running requests and does the activity manager's work, until nothing changes. */
    public void settle() throws Exception {
        long end = SystemClock.uptimeMillis() + 10_000, realEnd = System.currentTimeMillis() + 120_000;
        while (System.currentTimeMillis() < realEnd) {
            looper.idle();
            if (manage()) continue;
            if (httputils2service.pendingRequests() > 0) {
                Thread.sleep(5);
                continue;
            }
            long next = looper.getNextScheduledTaskTime().toMillis(), now = SystemClock.uptimeMillis();
            if (next == 0 || next > now + 2000 || next > end) return;
            looper.idleFor(Duration.ofMillis(next - now));
        }
    }

    /** The activity manager: started services and activities, finished activities, permission requests. */
    private boolean manage() throws Exception {
        boolean changed = false;
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; changed = true) {
            ServiceController<?> c = services.get(i.getComponent().getClassName());
            if (c == null) services.put(i.getComponent().getClassName(),
                    c = Robolectric.buildService(Class.forName(i.getComponent().getClassName()).asSubclass(android.app.Service.class), i).create());
            c.withIntent(i).startCommand(0, ++startId);
        }
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; changed = true) {
            if (i.getComponent() == null || !i.getComponent().getPackageName().equals(app.getPackageName())) {
                // the permission dialog is answered below; other apps' screens are only named
                if (!PackageManager.ACTION_REQUEST_PERMISSIONS.equals(i.getAction()) && outside.add(i)) System.out.println("(started outside the app: " + i + ")");
                continue;
            }
            ActivityController<? extends Activity> below = stack.isEmpty() ? null : stack.get(stack.size() - 1), found = null;
            if ((i.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0) // an existing instance is brought to front
                for (ActivityController<? extends Activity> c : stack)
                    if (c.get().getClass().getName().equals(i.getComponent().getClassName()) && !c.get().isFinishing()) found = c;
            if (below != null) below.pause();
            if (found == null) stack.add(Robolectric.buildActivity(Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i).setup());
            else {
                stack.remove(found);
                stack.add(found.newIntent(i));
                (found == below ? found : found.restart()).resume();
            }
            if (below != null && below != found) below.stop();
        }
        for (int k = stack.size() - 1; k >= 0; k--) {
            ActivityController<? extends Activity> c = stack.get(k);
            if (!c.get().isFinishing()) continue;
            changed = true;
            stack.remove(k);
            if (k < stack.size()) {
                c.destroy();
                continue;
            }
            c.pause();
            if (k > 0) stack.get(k - 1).restart().resume();
            c.stop().destroy();
        }
        Activity a = current();
        ShadowActivity.PermissionsRequest r = a == null ? null : shadowOf(a).getLastRequestedPermission();
        if (r != null && r != asked) {
            asked = r;
            shadowOf(app).grantPermissions(r.requestedPermissions);
            a.onRequestPermissionsResult(r.requestCode, r.requestedPermissions, new int[r.requestedPermissions.length]);
            changed = true;
        }
        return changed;
    }

    private static Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) if (shown.get(i).isShowing()) return shown.get(i);
        return null;
    }

    private static String name(View v) {
        try {
            return v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "";
        } catch (RuntimeException noName) {
            return "";
        }
    }

    private static void views(View v, List<View> out) {
        if (!v.isShown()) return;
        out.add(v);
        if (v instanceof ViewGroup && !(v instanceof Spinner)) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) views(((ViewGroup) v).getChildAt(i), out);
    }

    private static List<View> views(View root) {
        List<View> out = new ArrayList<>();
        if (root != null) views(root, out);
        return out;
    }

    private static String text(View v) {
        Object t = v instanceof TextView ? ((TextView) v).getText() : v instanceof Spinner ? ((Spinner) v).getSelectedItem() : null;
        return t == null ? "" : t.toString().trim();
    }

    private static void texts(View root, StringBuilder sb) {
        for (View v : views(root)) {
            String t = text(v), n = name(v);
            if (!t.isEmpty() || v instanceof EditText) sb.append(n.isEmpty() ? "  " : "  [" + n + "] ").append(t.replace("\n", " / ")).append('\n');
        }
    }

    /** The visible texts of the current activity, an open dialog and a new toast. */
    public String screenText() {
        StringBuilder sb = new StringBuilder();
        Activity a = current();
        if (a != null) texts(a.getWindow().getDecorView(), sb);
        Dialog d = dialog();
        if (d != null) {
            sb.append("-- dialog\n");
            texts(d.getWindow().getDecorView(), sb);
        }
        if (ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast() != toast)
            sb.append("-- toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
        return sb.toString();
    }

    /** Prints the screen's texts and saves target/screens/NN-activity.png (an open dialog drawn on top). */
    public String show() throws Exception {
        Activity a = current();
        String name = a == null ? "none" : a.getClass().getSimpleName(), s = screenText();
        toast = ShadowToast.getLatestToast();
        System.out.print(String.format("== %02d %s%n", ++shots, name) + s);
        if (a == null) return s;
        View v = a.getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        v.draw(c);
        Dialog d = dialog();
        if (d != null) {
            View dv = d.getWindow().getDecorView();
            c.drawARGB(128, 0, 0, 0);
            c.translate((v.getWidth() - dv.getWidth()) / 2f, (v.getHeight() - dv.getHeight()) / 2f);
            dv.draw(c);
        }
        File dir = Files.createDirectories(Path.of("target/screens")).toFile();
        if (shots == 1) for (File f : dir.listFiles()) f.delete(); // a new run's screens only
        try (FileOutputStream out = new FileOutputStream(String.format("target/screens/%02d-%s.png", shots, name))) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return s;
    }

    /** The view whose text or id name is `what`; else the first view whose text starts with `what`
     *  (a list row is one label of several lines). */
    private View find(String what) {
        Dialog d = dialog();
        List<View> all = views(d != null ? d.getWindow().getDecorView() : current().getWindow().getDecorView());
        for (View v : all)
            if (what.equalsIgnoreCase(text(v)) || what.equalsIgnoreCase(name(v))) return v;
        for (View v : all)
            if (!text(v).isEmpty() && text(v).startsWith(what)) return v;
        throw new AssertionError("no view '" + what + "' on screen:\n" + screenText());
    }

    /** One step: click, type, scan, camera, photo, sign, date, offline, online, back, wait, screen; then settle and show. */
    public void step(String line) throws Exception {
        String[] p = line.trim().split("\\s+", 2);
        String arg = p.length > 1 ? p[1] : "";
        System.out.println("> " + line.trim());
        switch (p[0]) {
            case "click": // click <text or view name>, or <list name or shown text> <item> for a spinner
                String[] ni = arg.split("\\s+", 2);
                Spinner sp = null;
                for (View x : views(current().getWindow().getDecorView()))
                    if (ni.length == 2 && x instanceof Spinner && (ni[0].equalsIgnoreCase(name(x)) || ni[0].equals(text(x)))) sp = (Spinner) x;
                for (int k = 0; sp != null && k < sp.getCount(); k++) if (ni[1].equals(String.valueOf(sp.getItemAtPosition(k)))) sp.setSelection(k);
                if (sp != null) break;
                View v = find(arg);
                while (!v.hasOnClickListeners() && !(v instanceof android.widget.CompoundButton) && v.getParent() instanceof View) v = (View) v.getParent();
                v.performClick();
                break;
            case "type":
                String[] nt = arg.split("\\s+", 2);
                TextView t = (TextView) find(nt[0]);
                t.setText(nt.length > 1 ? nt[1] : "");
                t.onEditorAction(EditorInfo.IME_ACTION_DONE);
                break;
            case "scan":
                app.sendBroadcast(new Intent("com.symbol.datawedge.api.ACTION").putExtra("com.symbol.datawedge.data_string", arg));
                break;
            case "camera":
                cameraexclass.setNextFrameImage(new File(arg).getAbsolutePath());
                break;
            case "photo": // the camera app writes the picture to the Uri it was given; the gallery returns the picture's Uri
                ShadowActivity.IntentForResult r = shadowOf(current()).getNextStartedActivityForResult();
                Uri to = r.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
                if (to != null) try (java.io.OutputStream o = app.getContentResolver().openOutputStream(to)) {
                    Files.copy(Path.of(arg), o);
                }
                shadowOf(current()).receiveResult(r.intent, Activity.RESULT_OK, to != null ? new Intent() : new Intent().setData(Uri.fromFile(new File(arg).getAbsoluteFile())));
                break;
            case "sign": // one stroke across the view
                View pad = find(arg);
                for (int[] e : new int[][] {{MotionEvent.ACTION_DOWN, 1, 2}, {MotionEvent.ACTION_MOVE, 2, 1}, {MotionEvent.ACTION_UP, 3, 2}})
                    pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, e[0], pad.getWidth() * e[1] / 4f, pad.getHeight() * e[2] / 4f, 0));
                break;
            case "date": // dd-MM-yyyy in the open date dialog, confirmed
                LocalDate day = LocalDate.parse(arg, DateTimeFormatter.ofPattern("dd-MM-yyyy"));
                DatePickerDialog dp = (DatePickerDialog) dialog();
                dp.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
                dp.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
                break;
            case "offline": // the server stand-in closes its port (connections refused, its data kept) or opens it again
            case "online":
                server.getOutputStream().write((p[0] + "\n").getBytes(StandardCharsets.UTF_8));
                server.getOutputStream().flush();
                while (!serverLog.remove("StubServer " + p[0])) Thread.sleep(5);
                break;
            case "back":
                current().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                current().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                break;
            case "wait":
                looper.idleFor(Duration.ofMillis(Long.parseLong(arg)));
                break;
            case "screen":
                break;
            default:
                throw new IllegalArgumentException("unknown step: " + line);
        }
        settle();
        show();
    }

    /** Runs the steps of a file, one a line (blank lines and lines starting with # are skipped). */
    public void steps(String file) throws Exception {
        for (String l : Files.readAllLines(Path.of(file)))
            if (!l.isBlank() && !l.trim().startsWith("#")) step(l);
    }

    /** Runs the steps in order. */
    public void step(String... lines) throws Exception {
        for (String l : lines) step(l);
    }

    /** A SELECT on the app's local database; the rows as text, e.g. [[hoek, 1]] (null as ""). */
    public String localQuery(String sql) throws Exception {
        List<List<String>> rows = new ArrayList<>();
        try (android.database.Cursor c = modsupport._gapp._getdb().rawQuery(sql, null)) {
            while (c.moveToNext()) {
                List<String> r = new ArrayList<>();
                for (int k = 0; k < c.getColumnCount(); k++) r.add(c.isNull(k) ? "" : c.getString(k));
                rows.add(r);
            }
        }
        return rows.toString();
    }

    /** Writes a CODE_128 barcode of the code as target/<code>.png (for the camera step); returns the path. */
    public static String barcodePng(String code) throws Exception {
        com.google.zxing.common.BitMatrix m = new com.google.zxing.MultiFormatWriter().encode(code, com.google.zxing.BarcodeFormat.CODE_128, 480, 160);
        Bitmap b = Bitmap.createBitmap(480, 160, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 480; x++) for (int y = 0; y < 160; y++) b.setPixel(x, y, m.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
        String f = "target/" + code + ".png";
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    /** Intents the app started for other apps (PDF viewer, browser, camera, gallery), in order. */
    public final List<Intent> outside = new ArrayList<>();

    /** Answers the current activity's last request for a result (as the camera or gallery app would) with RESULT_OK and data. */
    public void result(Intent data) throws Exception {
        ShadowActivity s = shadowOf(current());
        s.receiveResult(s.getNextStartedActivityForResult().intent, Activity.RESULT_OK, data);
        settle();
        show();
    }
}
