/*
 * Shows the user's latest scan actions as rows that can be removed. Activity_Create loads the
 * layout, builds the button bar and waits for _zoeken, which fills the static list _macties from
 * local unsynchronised actions or, when there are none and the online check allows, from the
 * server in batches of 50. The mode setting decides whether entries are ccoilactie or cstapel
 * objects. A refresh method then draws one row per entry into _scrollview1. Button clicks reach
 * _executeitem through _usrbuttons_click, and the static _mbzoekmeer flag tells _zoeken whether to
 * append a page or start over.
 */
package jalvovan.hardeman.nl;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.List;

import b4a.example.dateutils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

public class frmlogscans extends Activity implements B4AActivity {
    /**
     * Shared list of the rows on screen: ccoilactie objects in coil mode and cstapel objects
     * otherwise, and each refresh method casts every entry to its own type. It is static, so it
     * outlives an activity instance; _zoeken clears or appends to it and the two remove handlers
     * delete single entries by id.
     */
    public static List _macties;
    /**
     * True when the next _zoeken call should fetch the following server page and append it,
     * sending xOpnieuw "N" with NrRetrieved set to the current list size. False means a fresh
     * search that clears the list first. The "meer" and "zoek" buttons set it, and every removal
     * resets it to false.
     */
    public static boolean _mbzoekmeer;
    /**
     * Set by WaitForLayout once the first real layout pass has run, so extra posted polls return
     * at once; onCreate resets it to false for every new instance.
     */
    static boolean afterFirstLayout;
    /**
     * When true, onPause still raises activity_pause but leaves the process marked active and
     * mostCurrent in place.
     */
    public static boolean dontPause;
    public static final boolean fullScreen = false;
    public static final boolean includeTitle = false;
    /**
     * True until the first activity_create has been raised in this process; passed as the
     * firstTime argument and cleared right after.
     */
    static boolean isFirst = true;
    /**
     * The instance currently in front; set in onCreate and onResume, cleared in onPause. All
     * static row-building and event methods reach views and activityBA through it, so they only
     * work while an instance is current.
     */
    public static frmlogscans mostCurrent;
    /**
     * Weak reference to an instance that paused without finishing; a later onCreate finishes it so
     * only one instance stays alive. onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Process-wide BA context, created by the first onCreate and reused by every later instance;
     * event subs and resumable subs all run against it.
     */
    public static BA processBA;
    private static boolean processGlobalsRun;
    ActivityWrapper _activity;
    BA activityBA;
    BALayout layout;
    ArrayList<B4AMenuItem> menuItems;
    /**
     * These two cache whether the activity_keypress and activity_keyup subs exist; they stay null
     * until the first key event, so each lookup happens once per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    public Common __c = null;
    public ubuttons _usrbuttons = null;
    public utitlebar _usrtitle = null;
    public ScrollViewWrapper _scrollview1 = null;
    public LabelWrapper _lblactieheader = null;
    public LabelWrapper _lbltijdstipheader = null;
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
     * On the first creation in the process this builds processBA, loads the sub table for this
     * class and records the display density; later creations instead finish an older instance
     * still held in previousOne. The activity stays marked paused and without an activityBA until
     * the layout has a real size, which WaitForLayout detects by polling. The poll is posted from
     * here only when startFromActivity returns true.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        mostCurrent = this;
        // processBA is static, so null means this is the first instance in the process.
        if (processBA == null) {
            (processBA = new BA(getApplicationContext(), null, null, "jalvovan.hardeman.nl",
                    "jalvovan.hardeman.nl.frmlogscans")).loadHtSubs(getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
        } else {
            WeakReference<Activity> previousOne = frmlogscans.previousOne;
            if (previousOne != null) {
                Activity activity = previousOne.get();
                if (activity != null && activity != this) {
                    BA.LogInfo("Killing previous instance (frmlogscans).");
                    activity.finish();
                }
            }
        }
        // The activity counts as paused until afterFirstLayout or a ResumeMessage clears the flag.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // 1 = Window.FEATURE_NO_TITLE
        getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        // Clears the shared link to an activity context so nothing uses an old one until
        // afterFirstLayout stores the new activityBA.
        processBA.sharedProcessBA.activityBA = null;
        setContentView(this.layout = new BALayout(this));
        afterFirstLayout = false;
        WaitForLayout waitForLayout = new WaitForLayout();
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, waitForLayout, false)) {
            BA.handler.postDelayed(waitForLayout, 5L);
        }
    }

    /**
     * Runs once per instance after the layout has a real size. It does nothing unless this is
     * still mostCurrent, since another instance may have taken over while the poll waited. The
     * order matters: the process globals and the "globals" event must run before activity_create,
     * because Activity_Create loads the layout and reads the view wrappers that _globals creates.
     */
    private void afterFirstLayout() {
        if (this == mostCurrent) {
            activityBA = new BA(this, layout, frmlogscans.processBA, "jalvovan.hardeman.nl",
                    "jalvovan.hardeman.nl.frmlogscans");
            frmlogscans.processBA.sharedProcessBA.activityBA = new WeakReference<>(activityBA);
            // Restarts view id numbering for the views this instance is about to create.
            ViewWrapper.lastId = 0;
            _activity = new ActivityWrapper(activityBA, "activity");
            Msgbox.isDismissing = false;
            // In shell mode the runtime is told about the activity through the SHELL and CREATE
            // events, and the activity wrapper is then rebuilt against the new context.
            if (BA.isShellModeRuntimeCheck(frmlogscans.processBA)) {
                if (isFirst) {
                    frmlogscans.processBA.raiseEvent2(null, true, "SHELL", false);
                }
                BA processBA = frmlogscans.processBA;
                processBA.raiseEvent2(null, true, "CREATE", true, "jalvovan.hardeman.nl.frmlogscans", processBA,
                        activityBA, _activity, Common.Density, mostCurrent);
                _activity.reinitializeForShell(activityBA, "activity");
            }
            initializeProcessGlobals();
            initializeGlobals();
            BA.LogInfo(new StringBuilder("** Activity (frmlogscans) Create ").append(isFirst ? "(first time)" : "")
                    .append(" **").toString());
            frmlogscans.processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
            // From here on later instances report firstTime as false to activity_create.
            isFirst = false;
            // activity_create may have started a wait, so the check is repeated before the first
            // resume is raised. onResume skips this first resume because activityBA did not exist
            // yet when it ran.
            if (this == mostCurrent) {
                frmlogscans.processBA.setActivityPaused(false);
                BA.LogInfo("** Activity (frmlogscans) Resume **");
                frmlogscans.processBA.raiseEvent(null, "activity_resume");
                // On API 11 and later the options menu is invalidated through reflection so items
                // added during activity_create appear; a failure is only printed.
                if (Build.VERSION.SDK_INT >= 11) {
                    try {
                        Activity.class.getMethod("invalidateOptionsMenu").invoke(this);
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                }
            }
        }
    }

    /**
     * Collects menu items in order for onCreateOptionsMenu, which turns them into real entries.
     * The list is created lazily, so it stays null when no item was ever added.
     */
    @Override
    public void addMenuItem(B4AMenuItem item) {
        if (menuItems == null) {
            menuItems = new ArrayList<>();
        }
        menuItems.add(item);
    }

    /**
     * Enables the action-bar home button through reflection only when an
     * activity_actionbarhomeclick sub exists. A hook returning true takes over the whole menu;
     * otherwise each collected item becomes a menu entry with its icon, and on API 11+ items with
     * addToBar are asked to show as actions. With no collected items it returns false and no menu
     * is shown.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        try {
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class)
                        .invoke(getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[]{menu})) {
            return true;
        }
        ArrayList<B4AMenuItem> menuItems = this.menuItems;
        if (menuItems == null) {
            return false;
        }
        for (B4AMenuItem item : menuItems) {
            MenuItem menuItem = menu.add(item.title);
            if (item.drawable != null) {
                menuItem.setIcon(item.drawable);
            }
            if (Build.VERSION.SDK_INT >= 11) {
                try {
                    if (item.addToBar) {
                        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(menuItem, 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The click raises "<eventname>_click" with the name lower-cased using BA.cul, so the
            // lookup does not depend on how the name was cased.
            menuItem.setOnMenuItemClickListener(new B4AMenuItemsClickListener(item.eventName.toLowerCase(BA.cul)));
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the action-bar home button; it is reported as its own event and
        // consumed.
        if (item.getItemId() == android.R.id.home) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Always returns true so the menu is shown; the hook may still change it first.
        super.onPrepareOptionsMenu(menu);
        processBA.runHook("onprepareoptionsmenu", this, new Object[]{menu});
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
        // The focus change is forwarded only when a handler sub exists.
        if (processBA.subExists("activity_windowfocuschanged")) {
            processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
        }
    }

    public static Class<?> getObject() {
        return frmlogscans.class;
    }

    /**
     * A hook sees the key first. If an activity_keypress sub exists, the key code that runDirectly
     * treats as KEYCODE_BACK is, on API 18+, handed to the handler later through a posted
     * HandleKeyDelayed and reported as consumed at once; runDirectly then decides whether to
     * finish. Other keys run the handler immediately and fall back to default handling only when
     * it returns false.
     */
    @Override
    public boolean onKeyDown(int kc, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[]{kc, event})) {
            return true;
        }
        if (onKeySubExist == null) {
            onKeySubExist = processBA.subExists("activity_keypress");
        }
        if (onKeySubExist) {
            if (kc == 4 && Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed delayed = new HandleKeyDelayed();
                delayed.kc = kc;
                BA.handler.post(delayed);
                return true;
            }
            if (new HandleKeyDelayed().runDirectly(kc)) {
                return true;
            }
        }
        return super.onKeyDown(kc, event);
    }

    /**
     * The keyup handler's result counts as handled unless it is exactly false; a null result also
     * consumes the key and skips the default handling.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[]{keyCode, event})) {
            return true;
        }
        if (onKeyUpSubExist == null) {
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        }
        if (onKeyUpSubExist) {
            Boolean handled = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            if (handled == null || handled) {
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return this newest intent for any code that reads it
        // afterwards.
        setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[]{intent});
    }

    /**
     * Does nothing before the first layout (no _activity yet) or when another instance is current.
     * Open message boxes are dismissed, activity_pause receives whether the activity is finishing,
     * and unless dontPause is set the process is marked paused and mostCurrent cleared. An
     * instance that pauses without finishing is kept in previousOne so the next onCreate can
     * finish it.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (_activity == null || this != mostCurrent) {
            return;
        }
        Msgbox.dismiss(true);
        if (!dontPause) {
            BA.LogInfo("** Activity (frmlogscans) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        } else {
            BA.LogInfo("** Activity (frmlogscans) Pause event (activity is not paused). **");
        }
        if (mostCurrent != null) {
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        }
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }
        if (!activityBA.activity.isFinishing()) {
            previousOne = new WeakReference<>(this);
        }
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the previousOne reference even when it points to another instance.
        previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }

    /**
     * Makes this instance current again. When activityBA already exists the resume event is posted
     * through ResumeMessage instead of raised here, so it runs after this callback returns; on the
     * very first resume activityBA is still null and afterFirstLayout raises the event instead.
     */
    @Override
    public void onResume() {
        super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) {
            ResumeMessage message = new ResumeMessage(mostCurrent);
            BA.handler.post(message);
        }
        processBA.runHook("onresume", this, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // processBA gets the result first and hands it to whatever started the request; the hook
        // only receives the two codes, not the intent.
        processBA.onActivityResult(requestCode, resultCode, intent);
        processBA.runHook("onactivityresult", this, new Object[]{requestCode, resultCode});
    }

    /**
     * Raises "globals", which runs _globals and gives this instance fresh view wrappers.
     */
    private static void initializeGlobals() {
        processBA.raiseEvent2(null, true, "globals", false, null);
    }

    /**
     * Raises one activity_permissionresult per permission, pairing it with the grant result at the
     * same index. A result of 0 is PackageManager.PERMISSION_GRANTED, so the second argument is
     * true exactly for a granted permission; an empty permissions array raises nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (int index = 0; index < permissions.length; index++) {
            Object[] args = {permissions[index], grantResults[index] == 0};
            processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, args);
        }
    }

    /**
     * Finds the main class of the app's package by reflection and runs its
     * initializeProcessGlobals. Any failure, including a missing class or method, is rethrown as
     * an unchecked RuntimeException that propagates out of afterFirstLayout.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals")
                    .invoke(null);
            return;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Starts ResumableSub_Activity_Create; the parent is null because everything it needs is
     * static or reached through mostCurrent.
     */
    public static void _activity_create(boolean firstTime) throws Exception {
        new ResumableSub_Activity_Create(null, firstTime).resume(processBA, null);
    }

    /**
     * Nothing is saved on pause; _macties is static, so its rows stay until the next _zoeken call
     * replaces them.
     */
    public static String _activity_pause(boolean userClosed) throws Exception {
        return "";
    }

    public static String _activity_resume() throws Exception {
        return "";
    }

    /**
     * Adds one coil row at vertical offset top inside the scroll view's panel: a description
     * label, a time label and a remove button. Columns line up with the header labels by
     * converting each header's left edge to panel coordinates (header left minus scroll view
     * left), and the labels take the headers' width and height. The button raises the "Remove"
     * event and carries the action in its tag, so _remove_click knows which row was pressed.
     */
    public static String _addtocoillist(ccoilactie actie, int top) throws Exception {
        LabelWrapper lblActie = new LabelWrapper();
        LabelWrapper lblTijdstip = new LabelWrapper();
        ButtonWrapper btnRemove = new ButtonWrapper();
        lblActie.Initialize(mostCurrent.activityBA, "");
        lblActie.setText(BA.ObjectToCharSequence(_omschrijvingactie(actie)));
        // Text size is the shared label size times the screen scale, so rows grow with the same
        // factor as the rest of the UI.
        lblActie.setTextSize(moduisupport._textsizelabelc * moduisupport._getscale(mostCurrent.activityBA));
        lblActie.setTextColor(Colors.Black);
        lblActie.setPadding(new int[]{1, 1, 1, 1});
        lblActie.setColor(moduisupport._kleurdisabledc);
        mostCurrent._scrollview1.getPanel()
                .AddView(lblActie.getObject(),
                mostCurrent._lblactieheader.getLeft() - mostCurrent._scrollview1.getLeft(), top,
                mostCurrent._lblactieheader.getWidth(), mostCurrent._lblactieheader.getHeight());
        lblTijdstip.Initialize(mostCurrent.activityBA, "");
        lblTijdstip.setText(BA.ObjectToCharSequence(actie._tijdstipoms()));
        lblTijdstip.setTextSize(moduisupport._textsizelabelc * moduisupport._getscale(mostCurrent.activityBA));
        lblTijdstip.setTextColor(Colors.Black);
        lblTijdstip.setPadding(new int[]{1, 1, 1, 1});
        lblTijdstip.setColor(moduisupport._kleurdisabledc);
        mostCurrent._scrollview1.getPanel()
                .AddView(lblTijdstip.getObject(),
                mostCurrent._lbltijdstipheader.getLeft() - mostCurrent._scrollview1.getLeft(),
                top, mostCurrent._lbltijdstipheader.getWidth(),
                mostCurrent._lbltijdstipheader.getHeight());
        btnRemove.Initialize(mostCurrent.activityBA, "Remove");
        btnRemove.setText(BA.ObjectToCharSequence("Verwijder"));
        btnRemove.setTag(actie);
        // The button starts 2dip right of the time column and stretches to the right edge of the
        // scroll view. Example: time header left 200, scroll view left 10, header width 150 and
        // 2dip = 2 at density 1 give left 342; with a scroll view width of 480 the button is 138
        // wide, and it is 2dip shorter than the header.
        int left = mostCurrent._lbltijdstipheader.getLeft() - mostCurrent._scrollview1.getLeft()
                + mostCurrent._lbltijdstipheader.getWidth() + Common.DipToCurrent(2);
        // The app-wide UI settings are applied to the button before it is placed in the panel.
        moduisupport._pasuiinstellingtoe(mostCurrent.activityBA,
                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) btnRemove.getObject()));
        mostCurrent._scrollview1.getPanel()
                .AddView(btnRemove.getObject(), left, top, mostCurrent._scrollview1.getWidth() - left,
                mostCurrent._lbltijdstipheader.getHeight() - Common.DipToCurrent(2));
        return "";
    }

    /**
     * Builds the same three-column row as _addtocoillist for a cstapel; the remove button raises
     * RemoveStapel_Click and carries the stack in its tag.
     */
    public static String _addtostapellist(cstapel stapel, int top) throws Exception {
        LabelWrapper lblActie = new LabelWrapper();
        LabelWrapper lblTijdstip = new LabelWrapper();
        ButtonWrapper btnRemove = new ButtonWrapper();
        lblActie.Initialize(mostCurrent.activityBA, "");
        // Without a barcode the row shows the stack id instead. _bepaallaatsteactie only runs when
        // a barcode is present, so otherwise the action kind is whatever the stack already held.
        if (modsupport._isniets(mostCurrent.activityBA, stapel._barcode)) {
            lblActie.setText(BA.ObjectToCharSequence("Geen barcode XI" + BA.NumberToString(stapel._id)));
        } else {
            stapel._bepaallaatsteactie();
            // When the action kind matches none of the three stack kinds, the description label
            // keeps no text.
            if (stapel._soortactiemetstapel == modmain._soortactiescanstapelgeladenc) {
                lblActie.setText(BA.ObjectToCharSequence("laden pakket " + stapel._barcode));
            } else if (stapel._soortactiemetstapel == modmain._soortactiescanstapelgelostc) {
                lblActie.setText(BA.ObjectToCharSequence("lossen pakket " + stapel._barcode));
            } else if (stapel._soortactiemetstapel == modmain._soortactiescanstapelverplaatstc) {
                lblActie.setText(BA.ObjectToCharSequence("verplaatsen pakket " + stapel._barcode));
            }
        }
        lblActie.setTextSize(moduisupport._textsizelabelc * moduisupport._getscale(mostCurrent.activityBA));
        lblActie.setTextColor(Colors.Black);
        lblActie.setPadding(new int[]{1, 1, 1, 1});
        lblActie.setColor(moduisupport._kleurdisabledc);
        mostCurrent._scrollview1.getPanel()
                .AddView(lblActie.getObject(),
                mostCurrent._lblactieheader.getLeft() - mostCurrent._scrollview1.getLeft(), top,
                mostCurrent._lblactieheader.getWidth(), mostCurrent._lblactieheader.getHeight());
        lblTijdstip.Initialize(mostCurrent.activityBA, "");
        // The time shown is the date field belonging to the action kind: a loaded stack shows its
        // load date, an unloaded one its unload date and a moved one its internal move date. Any
        // other kind leaves the label empty.
        if (stapel._soortactiemetstapel == modmain._soortactiescanstapelgeladenc) {
            lblTijdstip.setText(BA.ObjectToCharSequence(moddate._formatdatummettijd(mostCurrent.activityBA,
                    stapel._laaddatum)));
        } else if (stapel._soortactiemetstapel == modmain._soortactiescanstapelgelostc) {
            lblTijdstip.setText(BA.ObjectToCharSequence(moddate._formatdatummettijd(mostCurrent.activityBA,
                    stapel._losdatum)));
        } else if (stapel._soortactiemetstapel == modmain._soortactiescanstapelverplaatstc) {
            lblTijdstip.setText(BA.ObjectToCharSequence(moddate._formatdatummettijd(mostCurrent.activityBA,
                    stapel._internverplaatsdatum)));
        }
        lblTijdstip.setTextSize(moduisupport._textsizelabelc * moduisupport._getscale(mostCurrent.activityBA));
        lblTijdstip.setTextColor(Colors.Black);
        lblTijdstip.setPadding(new int[]{1, 1, 1, 1});
        lblTijdstip.setColor(moduisupport._kleurdisabledc);
        mostCurrent._scrollview1.getPanel()
                .AddView(lblTijdstip.getObject(),
                mostCurrent._lbltijdstipheader.getLeft() - mostCurrent._scrollview1.getLeft(),
                top, mostCurrent._lbltijdstipheader.getWidth(),
                mostCurrent._lbltijdstipheader.getHeight());
        btnRemove.Initialize(mostCurrent.activityBA, "RemoveStapel");
        btnRemove.setText(BA.ObjectToCharSequence("Verwijder"));
        btnRemove.setTag(stapel);
        // Same placement as in _addtocoillist: from 2dip right of the time column to the scroll
        // view's right edge.
        int left = mostCurrent._lbltijdstipheader.getLeft() - mostCurrent._scrollview1.getLeft()
                + mostCurrent._lbltijdstipheader.getWidth() + Common.DipToCurrent(2);
        moduisupport._pasuiinstellingtoe(mostCurrent.activityBA,
                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) btnRemove.getObject()));
        mostCurrent._scrollview1.getPanel()
                .AddView(btnRemove.getObject(), left, top, mostCurrent._scrollview1.getWidth() - left,
                mostCurrent._lbltijdstipheader.getHeight() - Common.DipToCurrent(2));
        return "";
    }

    /**
     * Runs the button-bar action named by xid as a resumable sub, so its server calls can wait
     * without blocking the UI thread.
     */
    public static void _executeitem(String xid) throws Exception {
        new ResumableSub_ExecuteItem(null, xid).resume(processBA, null);
    }

    /**
     * Must run before the layout is loaded in Activity_Create, since the rows read the header
     * labels and scroll view kept in these fields. Resetting _mbzoekmeer means a new screen starts
     * with a fresh search.
     */
    public static String _globals() throws Exception {
        mostCurrent._usrbuttons = new ubuttons();
        mostCurrent._usrtitle = new utitlebar();
        mostCurrent._scrollview1 = new ScrollViewWrapper();
        mostCurrent._lblactieheader = new LabelWrapper();
        mostCurrent._lbltijdstipheader = new LabelWrapper();
        _mbzoekmeer = false;
        return "";
    }

    /**
     * Builds the description text of a coil action. BA.switchObjectToInt gives the position of the
     * constant that equals _soortactie; no match falls to default and leaves the text empty.
     * Example: a verplaatsing action with bok "B1", coil "C9" and location "L3" yields
     * "verplaatsing B1/C9 naar L3"; with an empty location the " naar" part is left off.
     */
    public static String _omschrijvingactie(ccoilactie actie) throws Exception {
        int soort = BA.switchObjectToInt(actie._soortactie, modmain._soortactieontvangstc,
                modmain._soortactieverplaatsingc, modmain._soortactieinventarisatiec, modmain._soortactieopmachinec,
                modmain._soortactiescanstapelgeladenc, modmain._soortactiescanstapelgelostc,
                modmain._soortactiescanstapelverplaatstc, modmain._soortactiezetritgeladenc);
        String soms = "";
        switch (soort) {
            case 0:
                soms = "ontvangst " + actie._coiloms;
                // The bok part is added only when _bokoms is not empty, so a receipt without a bok
                // reads just "ontvangst" plus the coil text.
                if (!actie._bokoms.equals("")) {
                    soms = soms + " op bok " + actie._bokoms;
                }
                break;
            case 1:
                soms = "verplaatsing " + actie._bokoms + "/" + actie._coiloms;
                if (!actie._locatieoms.equals("")) {
                    soms = soms + " naar " + actie._locatieoms;
                }
                break;
            case 2:
                soms = "inventarisatie " + actie._coiloms;
                break;
            case 3:
                soms = "Bij lijn " + actie._machinecode + " geplaatst";
                break;
            // The three stack kinds share one text: "Pakket" plus _coiloms, which _zoeken fills
            // with the stack barcode for these kinds.
            case 4:
            case 5:
            case 6:
                soms = "Pakket " + actie._coiloms;
                break;
            case 7:
                soms = "rit " + actie._coiloms + " geladen";
                break;
            default:
                break;
        }
        // A scan status of 2 adds " bestaat niet. " after the description, whatever the action
        // kind.
        if (actie._scanstatus == 2) {
            return soms + " bestaat niet. ";
        }
        return soms;
    }

    /**
     * Creates the list wrapper for the process; Activity_Create initializes it before the first
     * search.
     */
    public static String _process_globals() throws Exception {
        _macties = new List();
        return "";
    }

    /**
     * Clears the scroll view and lays out one coil row per entry of _macties, top to bottom. Each
     * row sits one header height plus 2dip below the previous one: with a header 40 high and 2dip
     * = 3 at density 1.5, rows start at 0, 43 and 86. An empty list just leaves the view cleared.
     */
    public static String _refreshgridcoils() throws Exception {
        moduisupport._clearscrollview(mostCurrent.activityBA, mostCurrent._scrollview1);
        BA.IterableList list = _macties;
        int size = list.getSize();
        int top = 0;
        for (int index = 0; index < size; index++) {
            _addtocoillist((ccoilactie) list.Get(index), top);
            top = top + mostCurrent._lblactieheader.getHeight() + Common.DipToCurrent(2);
        }
        return "";
    }

    /**
     * Same layout as _refreshgridcoils for stack rows; the spacing also comes from the action
     * header, so both grids use the same row pitch.
     */
    public static String _refreshgridstapels() throws Exception {
        moduisupport._clearscrollview(mostCurrent.activityBA, mostCurrent._scrollview1);
        BA.IterableList list = _macties;
        int size = list.getSize();
        int top = 0;
        for (int index = 0; index < size; index++) {
            _addtostapellist((cstapel) list.Get(index), top);
            top = top + mostCurrent._lblactieheader.getHeight() + Common.DipToCurrent(2);
        }
        return "";
    }

    /**
     * Removes the coil row whose button was pressed; a button without a tag only shows a message.
     * An action whose coil id and bok id are both 0 or less is deleted as a local scan action by
     * id, any other is given the deleted status and saved through _saveactie. The entry then
     * leaves _macties, paging restarts, the Sync button is hidden and the grid is redrawn from the
     * list.
     */
    public static String _remove_click() throws Exception {
        ButtonWrapper btnRemove = (ButtonWrapper) AbsObjectWrapper.ConvertToWrapper(new ButtonWrapper(),
                (Button) Common.Sender(mostCurrent.activityBA));
        ccoilactie actie = (ccoilactie) btnRemove.getTag();
        if (modsupport._isniets(mostCurrent.activityBA, btnRemove.getTag())) {
            Common.MsgboxAsync(BA.ObjectToCharSequence("Verwijderen van scanacties niet mogelijk"),
                    BA.ObjectToCharSequence(""), processBA);
            return "";
        }
        if (actie._coilid <= 0 && actie._bokid <= 0) {
            cscanactie scanActie = new cscanactie();
            scanActie._initialize(processBA);
            scanActie._delete(actie._id);
        } else {
            actie._status = modsupport._deletedc;
            actie._saveactie();
        }
        BA.IterableList list = _macties;
        int size = list.getSize();
        for (int index = 0; index < size; index++) {
            // Only the first row with a matching id is removed.
            if (((ccoilactie) list.Get(index))._id == actie._id) {
                _macties.RemoveAt(index);
                break;
            }
        }
        _mbzoekmeer = false;
        mostCurrent._usrbuttons._getbutton("Sync").setVisible(false);
        _refreshgridcoils();
        return "";
    }

    /**
     * Removing a stack may save to the server, so it runs as a resumable sub that can wait.
     */
    public static void _removestapel_click() throws Exception {
        new ResumableSub_RemoveStapel_Click(null).resume(processBA, null);
    }

    /**
     * The button bar reports the id of the pressed button, the same text given to _addbutton, and
     * _executeitem dispatches on it.
     */
    public static String _usrbuttons_click() throws Exception {
        _executeitem(mostCurrent._usrbuttons._selecteditem());
        return "";
    }

    /**
     * Starts the search and returns its wrapper at once, so callers can Wait For its "complete"
     * event. The event carries true when the search reaches its end; the callers here cast
     * result[0] to Boolean.
     */
    public static Common.ResumableSubWrapper _zoeken() throws Exception {
        ResumableSub_Zoeken zoeken = new ResumableSub_Zoeken(null);
        zoeken.resume(processBA, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), zoeken);
    }

    // Target of the "complete" event used by Wait For.
    public static void _complete(boolean ready) throws Exception {}

    /**
     * Polls every 5 ms until the root layout has a non-zero width, i.e. it has been measured. The
     * measured size is then written into the layout params as fixed pixel values and
     * afterFirstLayout runs once; the static flag and the mostCurrent check stop later posts from
     * repeating it or running it for a gone instance.
     */
    static class WaitForLayout implements Runnable {
        @Override
        public void run() {
            if (frmlogscans.afterFirstLayout || frmlogscans.mostCurrent == null) {
                return;
            }
            if (frmlogscans.mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5L);
                return;
            }
            frmlogscans.mostCurrent.layout.getLayoutParams().height = frmlogscans.mostCurrent.layout.getHeight();
            frmlogscans.mostCurrent.layout.getLayoutParams().width = frmlogscans.mostCurrent.layout.getWidth();
            frmlogscans.afterFirstLayout = true;
            frmlogscans.mostCurrent.afterFirstLayout();
        }
    }

    /**
     * Links a menu entry to the "<name>_click" event, passing the item title as the sender;
     * returning true marks the click as handled.
     */
    private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
        private final String eventName;

        public B4AMenuItemsClickListener(String eventName) {
            this.eventName = eventName;
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            frmlogscans.processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
            return true;
        }
    }

    /**
     * Runs the activity_keypress handler, either at once through runDirectly or later from the
     * handler queue through run. A null result counts as handled; only an explicit false lets the
     * key through, and for KEYCODE_BACK that false finishes the activity here, since in the posted
     * case onKeyDown has already reported the key as consumed.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;

        @Override
        public void run() {
            runDirectly(kc);
        }

        public boolean runDirectly(int keyCode) {
            Boolean handled = (Boolean) frmlogscans.processBA.raiseEvent2(frmlogscans.this._activity, false,
                    "activity_keypress", false, keyCode);
            if (handled != null && !handled) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    frmlogscans.this.finish();
                    return true;
                }
                return false;
            }
            return true;
        }
    }

    /**
     * Raises activity_resume after onResume has returned. The activity is held weakly so a queued
     * message does not keep a closed activity alive, and the event is raised only when that same
     * instance is still mostCurrent when the message runs.
     */
    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;

        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            frmlogscans mostCurrent = frmlogscans.mostCurrent;
            if (mostCurrent != null && mostCurrent == activity.get()) {
                frmlogscans.processBA.setActivityPaused(false);
                BA.LogInfo("** Activity (frmlogscans) Resume **");
                if (mostCurrent == frmlogscans.mostCurrent) {
                    frmlogscans.processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[]) null);
                }
            }
        }
    }

    /**
     * Sets up the screen and runs the first search. On the first call (state 0) the loop breaks
     * out, the layout is loaded, the title set, UI settings applied and the button bar built with
     * zoek, meer (hidden), Sync and Sluiten, each button 22% of the screen width. _macties is
     * initialized, then the sub waits for _zoeken; when "complete" arrives the state is 1, the
     * result goes into _bready and the sub ends at -1.
     */
    public static class ResumableSub_Activity_Create extends BA.ResumableSub {
        boolean _bready = false;
        frmlogscans parent;
        boolean _firsttime;

        public ResumableSub_Activity_Create(frmlogscans parent, boolean firstTime) {
            this.parent = parent;
            _firsttime = firstTime;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                int state = this.state;
                if (state == -1) {
                    return;
                }
                if (state == 0) {
                    break;
                }
                // Any other state just loops again; this sub only ever sets 0, 1 and -1.
                if (state != 1) {
                    continue;
                }
                this.state = -1;
                _bready = (Boolean) result[0];
            }
            this.state = -1;
            frmlogscans.mostCurrent._activity.LoadLayout("frmLogScans", frmlogscans.mostCurrent.activityBA);
            frmlogscans.mostCurrent._usrtitle._settitle("Toon laatste scans");
            moduisupport._pasuiinstellingentoe(frmlogscans.mostCurrent.activityBA,
                    (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                    (ViewGroup) frmlogscans.mostCurrent._activity.getObject()));
            frmlogscans.mostCurrent._usrbuttons._initialiseer(true);
            // _setlastleft gets 5dip and _setafstand 2dip, both converted to pixels for the
            // current density before the buttons are added.
            frmlogscans.mostCurrent._usrbuttons._buttonbreedte = Common.PerXToCurrent(22.0F,
                    frmlogscans.mostCurrent.activityBA);
            frmlogscans.mostCurrent._usrbuttons._setlastleft(Common.DipToCurrent(5));
            frmlogscans.mostCurrent._usrbuttons._setafstand(Common.DipToCurrent(2));
            frmlogscans.mostCurrent._usrbuttons._addbutton("zoek", "zoek");
            frmlogscans.mostCurrent._usrbuttons._addbutton("meer", "meer");
            frmlogscans.mostCurrent._usrbuttons._getbutton("meer").setVisible(false);
            frmlogscans.mostCurrent._usrbuttons._geeficoon("zoek", "");
            frmlogscans.mostCurrent._usrbuttons._addbutton("Sync", "Sync");
            frmlogscans.mostCurrent._usrbuttons._addbutton("Sluiten", "Sluiten");
            // Initializing the list here gives the first search an empty list to fill.
            frmlogscans._macties.Initialize();
            Common.WaitFor("complete", frmlogscans.processBA, this, frmlogscans._zoeken());
            // Setting state 1 after registering the wait means the next resume, carrying the
            // search result, only records it and ends.
            this.state = 1;
        }
    }

    /**
     * Runs one button-bar action named by _xid. Sluiten finishes the activity. zoek and meer set
     * _mbzoekmeer to false or true, disable the buttons, wait for _zoeken, then re-enable the
     * buttons and hide the keyboard. Sync shows a status and waits for the coil sync with the
     * server; on success it searches again and shows a success toast, on failure a failure toast,
     * and then clears the status. An unknown id ends at once.
     */
    public static class ResumableSub_ExecuteItem extends BA.ResumableSub {
        boolean _bready = false;
        frmlogscans parent;
        String _xid;

        public ResumableSub_ExecuteItem(frmlogscans parent, String xid) {
            this.parent = parent;
            _xid = xid;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        continue;
                    case 1:
                        state = 16;
                        // "Sluiten", "zoek", "meer" and "Sync" map to 0 to 3; no match keeps state
                        // 16 and the sub ends. Example: "meer" gives 2, so state 7 runs next.
                        switch (BA.switchObjectToInt(_xid, "Sluiten", "zoek", "meer", "Sync")) {
                            case 0:
                                state = 3;
                                break;
                            case 1:
                                state = 5;
                                break;
                            case 2:
                                state = 7;
                                break;
                            case 3:
                                state = 9;
                                break;
                            default:
                                break;
                        }
                        continue;
                    case 3:
                        state = 16;
                        frmlogscans.mostCurrent._activity.Finish();
                        continue;
                    case 5:
                        state = 16;
                        frmlogscans._mbzoekmeer = false;
                        // The buttons stay disabled while the search runs and are enabled again at
                        // state 17 once it completes.
                        frmlogscans.mostCurrent._usrbuttons._setenabled(false);
                        Common.WaitFor("complete", frmlogscans.processBA, this, frmlogscans._zoeken());
                        state = 17;
                        return;
                    case 7:
                        state = 16;
                        frmlogscans._mbzoekmeer = true;
                        frmlogscans.mostCurrent._usrbuttons._setenabled(false);
                        Common.WaitFor("complete", frmlogscans.processBA, this, frmlogscans._zoeken());
                        state = 18;
                        return;
                    case 9:
                        state = 10;
                        frmlogscans.mostCurrent._usrbuttons._showstatus("Bezig met synchroniseren ...");
                        // _bready is cleared before the wait; state 19 overwrites it with the sync
                        // result, which state 10 then tests.
                        _bready = false;
                        Common.WaitFor("complete", frmlogscans.processBA, this,
                                modmain._gappcoil._synchroniseermetserver(frmlogscans.mostCurrent._usrbuttons, true));
                        state = 19;
                        return;
                    case 10:
                        // After a successful sync the search runs again and is waited for (state
                        // 20) before the success toast; a failed sync only shows a toast. Both
                        // paths reach state 15, which clears the status.
                        state = 15;
                        if (_bready) {
                            state = 12;
                            continue;
                        }
                        state = 14;
                        continue;
                    case 12:
                        state = 15;
                        Common.WaitFor("complete", frmlogscans.processBA, this, frmlogscans._zoeken());
                        state = 20;
                        return;
                    case 14:
                        state = 15;
                        Common.ToastMessageShow(BA.ObjectToCharSequence("Synchronisatie mislukt"), false);
                        continue;
                    case 15:
                        state = 16;
                        frmlogscans.mostCurrent._usrbuttons._showstatus("");
                        continue;
                    case 16:
                        state = -1;
                        continue;
                    // States 17 to 20 are the continuation points after each wait: they store the
                    // Boolean from the "complete" event and go on from where the wait left off.
                    case 17:
                        state = 16;
                        _bready = (Boolean) result[0];
                        frmlogscans.mostCurrent._usrbuttons._setenabled(true);
                        moduisupport._verbergkeyboard(frmlogscans.mostCurrent.activityBA);
                        continue;
                    case 18:
                        state = 16;
                        _bready = (Boolean) result[0];
                        frmlogscans.mostCurrent._usrbuttons._setenabled(true);
                        moduisupport._verbergkeyboard(frmlogscans.mostCurrent.activityBA);
                        continue;
                    case 19:
                        state = 10;
                        _bready = (Boolean) result[0];
                        continue;
                    case 20:
                        state = 15;
                        _bready = (Boolean) result[0];
                        Common.ToastMessageShow(BA.ObjectToCharSequence("Synchronisatie succesvol"), false);
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Removes the stack row whose button was pressed; without a tag it only shows a message.
     * Offline, the local scan action with the stack's id is deleted. Online with an id above 0,
     * the server record is updated: for a button labelled "Wijzigen" the load date becomes the
     * server's current time, otherwise the date for the stack's action kind is cleared. A
     * "Wijzigen" button then starts a new search, any other removes the entry from _macties and
     * redraws the grid.
     */
    public static class ResumableSub_RemoveStapel_Click extends BA.ResumableSub {
        /**
         * Loop cursor, bounds and every former local are fields, so their values survive between
         * passes of the state machine.
         */
        BA.IterableList group36;
        int groupLen36;
        int index36;
        ButtonWrapper _obut = null;
        cstapel _oactie = null;
        cscanactie _oscanactie = null;
        boolean _bready = false;
        long _iindex = 0L;
        cstapel _ostapel = null;
        frmlogscans parent;

        public ResumableSub_RemoveStapel_Click(frmlogscans parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        _obut = new ButtonWrapper();
                        _oactie = new cstapel();
                        _obut = (ButtonWrapper) AbsObjectWrapper.ConvertToWrapper(new ButtonWrapper(),
                                (Button) Common.Sender(frmlogscans.mostCurrent.activityBA));
                        _oactie = (cstapel) _obut.getTag();
                        continue;
                    case 1:
                        state = 4;
                        if (modsupport._isniets(frmlogscans.mostCurrent.activityBA, _obut.getTag())) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 4;
                        Common.MsgboxAsync(BA.ObjectToCharSequence("Verwijderen van scanacties niet mogelijk"),
                                BA.ObjectToCharSequence(""), frmlogscans.processBA);
                        return;
                    case 4:
                        state = 27;
                        // The offline check decides between changing only the local store and
                        // saving to the server.
                        if (modsupport._gapp._offline()) {
                            state = 6;
                            continue;
                        }
                        state = 8;
                        continue;
                    case 6:
                        state = 27;
                        (_oscanactie = new cscanactie())._initialize(frmlogscans.processBA);
                        _oscanactie._delete(_oactie._id);
                        continue;
                    case 8:
                        state = 9;
                        continue;
                    case 9:
                        state = 26;
                        // Only ids above 0 are saved to the server; other ids skip straight to
                        // updating the screen.
                        if (_oactie._id > 0) {
                            state = 11;
                        }
                        continue;
                    case 11:
                        state = 12;
                        continue;
                    case 12:
                        state = 25;
                        if (_obut.getText().equals("Wijzigen")) {
                            state = 14;
                            continue;
                        }
                        state = 16;
                        continue;
                    case 14:
                        state = 25;
                        // The save is waited for; state 41 stores its result in _bready and moves
                        // on to the screen update.
                        _oactie._laaddatum = moddate._getservertimenow(frmlogscans.mostCurrent.activityBA);
                        Common.WaitFor("complete", frmlogscans.processBA, this,
                                _oactie._savetoserver(modmain._getsoortactie(frmlogscans.mostCurrent.activityBA)));
                        state = 41;
                        return;
                    case 16:
                        state = 17;
                        continue;
                    case 17:
                        state = 24;
                        // One date is cleared per kind: loaded clears both the load and scan date,
                        // unloaded clears the unload date, moved clears the internal move date.
                        // Other kinds clear nothing but are still saved, always with the stack's
                        // own action kind.
                        if (_oactie._soortactiemetstapel == modmain._soortactiescanstapelgeladenc) {
                            state = 19;
                            continue;
                        }
                        if (_oactie._soortactiemetstapel == modmain._soortactiescanstapelgelostc) {
                            state = 21;
                            continue;
                        }
                        if (_oactie._soortactiemetstapel == modmain._soortactiescanstapelverplaatstc) {
                            state = 23;
                        }
                        continue;
                    case 19:
                        state = 24;
                        _oactie._laaddatum = modsupport._dnullc;
                        _oactie._scandatum = modsupport._dnullc;
                        continue;
                    case 21:
                        state = 24;
                        _oactie._losdatum = modsupport._dnullc;
                        continue;
                    case 23:
                        state = 24;
                        _oactie._internverplaatsdatum = modsupport._dnullc;
                        continue;
                    case 24:
                        state = 25;
                        Common.WaitFor("complete", frmlogscans.processBA, this,
                                _oactie._savetoserver(_oactie._soortactiemetstapel));
                        state = 42;
                        return;
                    case 25:
                        state = 26;
                        continue;
                    case 26:
                        state = 27;
                        continue;
                    case 27:
                        state = 40;
                        // The same button text picks the follow-up: "Wijzigen" runs _zoeken
                        // without waiting for it, any other text removes the row locally.
                        if (_obut.getText().equals("Wijzigen")) {
                            state = 29;
                            continue;
                        }
                        state = 31;
                        continue;
                    case 29:
                        state = 40;
                        frmlogscans._zoeken();
                        continue;
                    case 31:
                        state = 32;
                        // _iindex rises in step with index36 (states 38 and 44), so it always
                        // equals the position of the stack being checked. Example: with ids 5, 7
                        // and 9 and a removed stack of id 7, the match is found at _iindex 1 and
                        // RemoveAt(1) runs.
                        _iindex = 0L;
                        continue;
                    case 32:
                        state = 39;
                        group36 = frmlogscans._macties;
                        index36 = 0;
                        groupLen36 = group36.getSize();
                        state = 43;
                        continue;
                    case 34:
                        state = 35;
                        continue;
                    case 35:
                        state = 38;
                        if (_ostapel._id == _oactie._id) {
                            state = 37;
                        }
                        continue;
                    case 37:
                        state = 38;
                        // After the removal the state jumps to 39, so the loop stops at the first
                        // match and never reads the shortened list. When nothing matches, the loop
                        // also ends at 39 and the grid is still redrawn.
                        frmlogscans._macties.RemoveAt((int) _iindex);
                        state = 39;
                        continue;
                    case 38:
                        state = 44;
                        _iindex += 1L;
                        continue;
                    case 39:
                        state = 40;
                        // Same follow-up as _remove_click: paging restarts, Sync is hidden and the
                        // stack grid is redrawn from the list.
                        frmlogscans._mbzoekmeer = false;
                        frmlogscans.mostCurrent._usrbuttons._getbutton("Sync").setVisible(false);
                        frmlogscans._refreshgridstapels();
                        continue;
                    case 40:
                        state = -1;
                        continue;
                    case 41:
                        state = 25;
                        _bready = (Boolean) result[0];
                        continue;
                    case 42:
                        state = 25;
                        _bready = (Boolean) result[0];
                        continue;
                    case 43:
                        state = 39;
                        if (index36 < groupLen36) {
                            state = 34;
                            _ostapel = (cstapel) group36.Get(index36);
                        }
                        continue;
                    case 44:
                        state = 43;
                        index36++;
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Fills _macties for the current mode and draws it. Local actions not yet synchronised come
     * first; if there are any they replace the list. With none, and only when
     * _onlineoflangerdanxminutenoffline allows, the server is asked for a batch of 50 through
     * cobjecten: coil actions in coil mode, transport stacks otherwise. Each wait for the service
     * check or the fetch returns from resume, and states 137 to 144 pick up the results. It ends
     * by refreshing the matching grid and completing with true.
     */
    public static class ResumableSub_Zoeken extends BA.ResumableSub {
        BA.IterableList group141;
        BA.IterableList group87;
        BA.IterableList group9;
        int groupLen141;
        int groupLen87;
        int groupLen9;
        int index141;
        int index87;
        int index9;
        String[] _oprops = null;
        List _olokaleacties = null;
        cscanactie _oscanactie = null;
        cscanactie _oactie = null;
        ccoilactie _ocoilactie = null;
        cstapel _ostapel = null;
        cobjecten _ogetobjecten = null;
        boolean _bready = false;
        cservice _oserv = null;
        cobject _oobject = null;
        ccoilactie _ocoil = null;
        frmlogscans parent;

        public ResumableSub_Zoeken(frmlogscans parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        Common.ReturnFromResumableSub(this, null);
                        return;
                    case 0:
                        state = 1;
                        // _oprops starts as an empty array; each server branch replaces it with
                        // the property names it requests.
                        Arrays.fill(_oprops = new String[0], "");
                        _olokaleacties = new List();
                        (_oscanactie = new cscanactie())._initialize(frmlogscans.processBA);
                        _olokaleacties = _oscanactie._retrieveactiesnietsyncaslist((int) modsupport._lnullc);
                        continue;
                    case 1:
                        state = 4;
                        // The list is cleared only when local actions exist; with none it keeps
                        // its entries until a successful server fetch decides whether to clear
                        // them.
                        if (_olokaleacties.getSize() > 0) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 4;
                        frmlogscans._macties.Clear();
                        continue;
                    case 4:
                        // loop over the local actions that are not yet synchronised
                        state = 35;
                        group9 = _olokaleacties;
                        index9 = 0;
                        groupLen9 = group9.getSize();
                        state = 135;
                        continue;
                    case 6:
                        state = 7;
                        continue;
                    case 7:
                        state = 34;
                        // In coil mode every local action becomes a ccoilactie; in other modes
                        // only the three stack kinds become a cstapel, and all other kinds are
                        // skipped.
                        if (modsupport._gapp._getinstelling(modmain._instellingmode).equals(modmain._instellingmodecoil)) {
                            state = 9;
                            continue;
                        }
                        state = 21;
                        continue;
                    case 9:
                        state = 10;
                        (_ocoilactie = new ccoilactie())._initialize(frmlogscans.processBA);
                        _ocoilactie._id = _oactie._id;
                        _ocoilactie._coiloms = _oactie._barcodecoil;
                        _ocoilactie._bokoms = _oactie._barcodebok;
                        _ocoilactie._datum = _oactie._mutatiedatum;
                        _ocoilactie._soortactie = _oactie._soortactie;
                        // The action's status lands in _scanstatus, which _omschrijvingactie
                        // checks for the value 2.
                        _ocoilactie._scanstatus = _oactie._status;
                        continue;
                    case 10:
                        state = 19;
                        // Picks the one field that depends on the kind: stack kinds put the stack
                        // barcode in _coiloms, _soortactiezetritgeladenc puts _waardeactie there,
                        // _soortactieopmachinec uses the location barcode as machine code, and
                        // _soortactieinventarisatiec gets a numeric location id. Other kinds keep
                        // only the fields copied above.
                        if (_oactie._soortactie != modmain._soortactiescanstapelgeladenc
                                && _oactie._soortactie != modmain._soortactiescanstapelgelostc
                                && _oactie._soortactie != modmain._soortactiescanstapelverplaatstc) {
                            if (_oactie._soortactie == modmain._soortactiezetritgeladenc) {
                                state = 14;
                                continue;
                            }
                            if (_oactie._soortactie == modmain._soortactieopmachinec) {
                                state = 16;
                                continue;
                            }
                            if (_oactie._soortactie == modmain._soortactieinventarisatiec) {
                                state = 18;
                            }
                            continue;
                        }
                        state = 12;
                        continue;
                    case 12:
                        state = 19;
                        _ocoilactie._coiloms = _oactie._barcodestapel;
                        continue;
                    case 14:
                        state = 19;
                        _ocoilactie._coiloms = _oactie._waardeactie;
                        continue;
                    case 16:
                        state = 19;
                        _ocoilactie._machinecode = _oactie._barcodelocatie;
                        continue;
                    case 18:
                        state = 19;
                        // The location id is the location barcode with every occurrence of the
                        // prefix constant removed, parsed as a number and truncated to int: a
                        // remainder "12" gives 12, and "12.7" also gives 12. A remainder that is
                        // not a number makes Double.parseDouble throw NumberFormatException.
                        _ocoilactie._locatieid = (int) Double.parseDouble(
                                _oactie._barcodelocatie.replace(modhardeman._barcodeprefixcoillocatiec, ""));
                        continue;
                    case 19:
                        state = 34;
                        frmlogscans._macties.Add(_ocoilactie);
                        continue;
                    case 21:
                        state = 22;
                        continue;
                    case 22:
                        state = 33;
                        if (_oactie._soortactie != modmain._soortactiescanstapelgeladenc
                                && _oactie._soortactie != modmain._soortactiescanstapelgelostc
                                && _oactie._soortactie != modmain._soortactiescanstapelverplaatstc) {
                            continue;
                        }
                        state = 24;
                        continue;
                    case 24:
                        state = 25;
                        (_ostapel = new cstapel())._initialize(frmlogscans.processBA);
                        // Only the date field for the stack's kind is set from the mutation date;
                        // _addtostapellist reads that same field for the time column.
                        _ostapel._id = _oactie._id;
                        _ostapel._barcode = _oactie._barcodestapel;
                        _ostapel._soortactiemetstapel = _oactie._soortactie;
                        continue;
                    case 25:
                        state = 32;
                        if (_oactie._soortactie == modmain._soortactiescanstapelgeladenc) {
                            state = 27;
                            continue;
                        }
                        if (_oactie._soortactie == modmain._soortactiescanstapelgelostc) {
                            state = 29;
                            continue;
                        }
                        if (_oactie._soortactie == modmain._soortactiescanstapelverplaatstc) {
                            state = 31;
                        }
                        continue;
                    case 27:
                        state = 32;
                        _ostapel._laaddatum = _oactie._mutatiedatum;
                        continue;
                    case 29:
                        state = 32;
                        _ostapel._losdatum = _oactie._mutatiedatum;
                        continue;
                    case 31:
                        state = 32;
                        _ostapel._internverplaatsdatum = _oactie._mutatiedatum;
                        continue;
                    case 32:
                        state = 33;
                        frmlogscans._macties.Add(_ostapel);
                        continue;
                    case 33:
                        state = 34;
                        continue;
                    case 34:
                        state = 136;
                        continue;
                    case 35:
                        state = 129;
                        // With no local actions the server is tried; otherwise state 128 titles
                        // the list as local and offline.
                        if (_olokaleacties.getSize() == 0) {
                            state = 37;
                            continue;
                        }
                        state = 128;
                        continue;
                    case 37:
                        state = 38;
                        frmlogscans.mostCurrent._usrtitle._settitle("Laatste scans op server");
                        frmlogscans.mostCurrent._usrbuttons._getbutton("Sync").setVisible(false);
                        continue;
                    case 38:
                        state = 126;
                        // The server is contacted only when this check passes; otherwise the list
                        // keeps its earlier entries and is just redrawn.
                        if (modsupport._gapp._onlineoflangerdanxminutenoffline()) {
                            state = 40;
                        }
                        continue;
                    case 40:
                        state = 41;
                        continue;
                    case 41:
                        state = 125;
                        if (modsupport._gapp._getinstelling(modmain._instellingmode).equals(modmain._instellingmodecoil)) {
                            state = 43;
                            continue;
                        }
                        state = 77;
                        continue;
                    case 43:
                        state = 44;
                        // Requests these properties of "coilmagazijnactie" objects for the current
                        // user id, 50 per batch.
                        _oprops = new String[]{"Id", "Datum", "LocatieOms", "SoortActie", "CoilOms", "CoilId",
                                "LocatieId", "BokId", "machinecode"};
                        (_ogetobjecten = new cobjecten())
                                ._initialize(frmlogscans.processBA, "coilmagazijnacties", "coilmagazijnactie");
                        _ogetobjecten._initialiseprops(_oprops);
                        _ogetobjecten._addparameter("xGebruikerId", BA.NumberToString(modsupport._gapp._gebruikerid));
                        _ogetobjecten._addparameter("Batchsize", "50");
                        continue;
                    case 44:
                        state = 49;
                        // A meer search sends xOpnieuw "N" and NrRetrieved equal to the rows
                        // already held; a fresh search sends "J" and 0. Example: after a first
                        // batch of 50 rows, pressing meer sends NrRetrieved 50, and since the list
                        // is not cleared the returned rows are appended.
                        if (frmlogscans._mbzoekmeer) {
                            state = 46;
                            continue;
                        }
                        state = 48;
                        continue;
                    case 46:
                        state = 49;
                        _ogetobjecten._addparameter("xOpnieuw", "N");
                        _ogetobjecten._addparameter("NrRetrieved",
                                BA.NumberToString(frmlogscans._macties.getSize()));
                        continue;
                    case 48:
                        state = 49;
                        _ogetobjecten._addparameter("xOpnieuw", "J");
                        _ogetobjecten._addparameter("NrRetrieved", "0");
                        continue;
                    case 49:
                        state = 50;
                        // _bready is reset before each wait; the resume at state 137 replaces it
                        // with the result of the service check.
                        _bready = false;
                        (_oserv = new cservice())._initialize(frmlogscans.processBA);
                        frmlogscans.mostCurrent._usrbuttons._showstatus("Verbinden met server");
                        Common.WaitFor("complete", frmlogscans.processBA, this, _oserv._checkserviceavailabe());
                        state = 137;
                        return;
                    case 50:
                        state = 75;
                        // Without a connection the coil branch only shows a status and keeps the
                        // list; it does not switch the app offline as the stack branch does.
                        if (Common.Not(_bready)) {
                            state = 52;
                            continue;
                        }
                        state = 54;
                        continue;
                    case 52:
                        state = 75;
                        frmlogscans.mostCurrent._usrbuttons._showstatus("Geen verbinding");
                        continue;
                    case 54:
                        state = 55;
                        frmlogscans.mostCurrent._usrbuttons._showstatus("Bezig met ophalen van server");
                        Common.WaitFor("complete", frmlogscans.processBA, this,
                                _ogetobjecten._executeget("RetrieveByGebruikerId"));
                        state = 138;
                        return;
                    case 55:
                        state = 74;
                        // Any error from the fetch shows a status built from the error list, and
                        // no rows are taken from this batch.
                        if (_ogetobjecten._errors.getSize() > 0) {
                            state = 57;
                            continue;
                        }
                        state = 59;
                        continue;
                    case 57:
                        state = 74;
                        frmlogscans.mostCurrent._usrbuttons._showstatus("Server is niet bereikt "
                                + moderrors._errortekst(frmlogscans.mostCurrent.activityBA, _ogetobjecten._errors));
                        continue;
                    case 59:
                        state = 60;
                        continue;
                    case 60:
                        state = 65;
                        // The meer button shows only while the server reports that not all rows
                        // have been retrieved.
                        if (_ogetobjecten._allretrieved) {
                            state = 62;
                            continue;
                        }
                        state = 64;
                        continue;
                    case 62:
                        state = 65;
                        frmlogscans.mostCurrent._usrbuttons._getbutton("meer").setVisible(false);
                        continue;
                    case 64:
                        state = 65;
                        frmlogscans.mostCurrent._usrbuttons._getbutton("meer").setVisible(true);
                        continue;
                    case 65:
                        state = 70;
                        // A fresh search replaces the list with the new batch; a meer search keeps
                        // it and appends.
                        if (frmlogscans._mbzoekmeer) {
                            state = 67;
                            continue;
                        }
                        state = 69;
                        continue;
                    case 67:
                        state = 70;
                        continue;
                    case 69:
                        state = 70;
                        frmlogscans._macties.Clear();
                        continue;
                    case 70:
                        state = 73;
                        group87 = _ogetobjecten._objecten;
                        index87 = 0;
                        groupLen87 = group87.getSize();
                        state = 139;
                        continue;
                    case 72:
                        state = 140;
                        (_ocoil = new ccoilactie())._initialize(frmlogscans.processBA);
                        // Each returned object is copied into a new ccoilactie, so server rows are
                        // drawn by the same _addtocoillist as local ones.
                        _ocoil._copyfromobject(_oobject);
                        frmlogscans._macties.Add(_ocoil);
                        continue;
                    case 73:
                        state = 74;
                        frmlogscans.mostCurrent._usrbuttons._showstatus("");
                        continue;
                    case 74:
                        state = 75;
                        continue;
                    case 75:
                        state = 125;
                        continue;
                    case 77:
                        state = 78;
                        // Requests these properties of "transportstapel" objects for the current
                        // user id, 50 per batch, with xVeldNaam naming the date field of the
                        // current mode.
                        _oprops = new String[]{"Id", "laaddatum", "losdatum", "internverplaatsdatum", "stapeloms",
                                "ritnr", "barcode"};
                        (_ogetobjecten = new cobjecten())
                                ._initialize(frmlogscans.processBA, "transportstapels", "transportstapel");
                        _ogetobjecten._initialiseprops(_oprops);
                        _ogetobjecten._addparameter("xGebruikerId", BA.NumberToString(modsupport._gapp._gebruikerid));
                        _ogetobjecten._addparameter("Batchsize", "50");
                        continue;
                    case 78:
                        state = 85;
                        // The mode setting picks the date field sent as xVeldNaam: laden sends
                        // laaddatum, lossen losdatum, intern internverplaatsdatum; any other
                        // setting sends no xVeldNaam at all.
                        switch (BA.switchObjectToInt(modsupport._gapp._getinstelling(modmain._instellingmode),
                                modmain._instellingmodeladen, modmain._instellingmodelossen,
                                modmain._instellingmodeintern)) {
                            case 0:
                                state = 80;
                                break;
                            case 1:
                                state = 82;
                                break;
                            case 2:
                                state = 84;
                                break;
                            default:
                                break;
                        }
                        continue;
                    case 80:
                        state = 85;
                        _ogetobjecten._addparameter("xVeldNaam", "laaddatum");
                        continue;
                    case 82:
                        state = 85;
                        _ogetobjecten._addparameter("xVeldNaam", "losdatum");
                        continue;
                    case 84:
                        state = 85;
                        _ogetobjecten._addparameter("xVeldNaam", "internverplaatsdatum");
                        continue;
                    case 85:
                        state = 90;
                        if (frmlogscans._mbzoekmeer) {
                            state = 87;
                            continue;
                        }
                        state = 89;
                        continue;
                    case 87:
                        state = 90;
                        _ogetobjecten._addparameter("xOpnieuw", "N");
                        _ogetobjecten._addparameter("NrRetrieved",
                                BA.NumberToString(frmlogscans._macties.getSize()));
                        continue;
                    case 89:
                        state = 90;
                        _ogetobjecten._addparameter("xOpnieuw", "J");
                        _ogetobjecten._addparameter("NrRetrieved", "0");
                        continue;
                    case 90:
                        state = 91;
                        _bready = false;
                        (_oserv = new cservice())._initialize(frmlogscans.processBA);
                        frmlogscans.mostCurrent._usrbuttons._showstatus("Verbinden met server");
                        Common.WaitFor("complete", frmlogscans.processBA, this, _oserv._checkserviceavailabe());
                        state = 141;
                        return;
                    case 91:
                        state = 124;
                        if (Common.Not(_bready)) {
                            state = 93;
                            continue;
                        }
                        state = 95;
                        continue;
                    case 93:
                        state = 124;
                        frmlogscans.mostCurrent._usrbuttons._showstatus("Geen verbinding");
                        // Besides the status, a failed connection check in this branch also puts
                        // the app in offline mode.
                        modsupport._gapp._zetoffline();
                        continue;
                    case 95:
                        state = 96;
                        frmlogscans.mostCurrent._usrbuttons._showstatus("Bezig met ophalen van server");
                        Common.WaitFor("complete", frmlogscans.processBA, this,
                                _ogetobjecten._executeget("RetrieveByGebruikerIdAndVeldnaam"));
                        state = 142;
                        return;
                    case 96:
                        state = 123;
                        if (_ogetobjecten._errors.getSize() > 0) {
                            state = 98;
                            continue;
                        }
                        state = 100;
                        continue;
                    case 98:
                        state = 123;
                        // The stack branch reports fetch errors through _showmelding, and no rows
                        // are taken from this batch.
                        frmlogscans.mostCurrent._usrbuttons._showmelding("Server is niet bereikt "
                                + moderrors._errortekst(frmlogscans.mostCurrent.activityBA, _ogetobjecten._errors));
                        continue;
                    case 100:
                        state = 101;
                        continue;
                    case 101:
                        state = 106;
                        if (_ogetobjecten._allretrieved) {
                            state = 103;
                            continue;
                        }
                        state = 105;
                        continue;
                    case 103:
                        state = 106;
                        frmlogscans.mostCurrent._usrbuttons._getbutton("meer").setVisible(false);
                        continue;
                    case 105:
                        state = 106;
                        frmlogscans.mostCurrent._usrbuttons._getbutton("meer").setVisible(true);
                        continue;
                    case 106:
                        state = 111;
                        if (frmlogscans._mbzoekmeer) {
                            state = 108;
                            continue;
                        }
                        state = 110;
                        continue;
                    case 108:
                        state = 111;
                        continue;
                    case 110:
                        state = 111;
                        frmlogscans._macties.Clear();
                        continue;
                    case 111:
                        state = 122;
                        group141 = _ogetobjecten._objecten;
                        index141 = 0;
                        groupLen141 = group141.getSize();
                        state = 143;
                        continue;
                    case 113:
                        state = 114;
                        (_ostapel = new cstapel())._initialize(frmlogscans.processBA);
                        _ostapel._copyfromobject(_oobject);
                        continue;
                    case 114:
                        // keep only the date that belongs to the current mode
                        state = 121;
                        switch (BA.switchObjectToInt(modsupport._gapp._getinstelling(modmain._instellingmode),
                                modmain._instellingmodeladen, modmain._instellingmodelossen,
                                modmain._instellingmodeintern)) {
                            case 0:
                                state = 116;
                                break;
                            case 1:
                                state = 118;
                                break;
                            case 2:
                                state = 120;
                                break;
                            default:
                                break;
                        }
                        continue;
                    case 116:
                        state = 121;
                        // Example: in laden mode a stack that came back with all three dates keeps
                        // only laaddatum; losdatum and internverplaatsdatum become 0.
                        _ostapel._internverplaatsdatum = 0L;
                        _ostapel._losdatum = 0L;
                        continue;
                    case 118:
                        state = 121;
                        _ostapel._internverplaatsdatum = 0L;
                        _ostapel._laaddatum = 0L;
                        continue;
                    case 120:
                        state = 121;
                        _ostapel._laaddatum = 0L;
                        _ostapel._losdatum = 0L;
                        continue;
                    case 121:
                        state = 144;
                        frmlogscans._macties.Add(_ostapel);
                        continue;
                    case 122:
                        state = 123;
                        continue;
                    case 123:
                        state = 124;
                        frmlogscans.mostCurrent._usrbuttons._showmelding("");
                        continue;
                    case 124:
                        state = 125;
                        continue;
                    case 125:
                        state = 126;
                        continue;
                    case 126:
                        state = 129;
                        continue;
                    case 128:
                        state = 129;
                        // Local entries exist, so the server is not asked and the title marks the
                        // list as offline.
                        frmlogscans.mostCurrent._usrtitle._settitle("Laatste lokale scans (offline)");
                        continue;
                    case 129:
                        state = 134;
                        // The grid matches the mode because _macties was filled with that mode's
                        // type: ccoilactie in coil mode, cstapel otherwise.
                        if (modsupport._gapp._getinstelling(modmain._instellingmode).equals(modmain._instellingmodecoil)) {
                            state = 131;
                            continue;
                        }
                        state = 133;
                        continue;
                    case 131:
                        state = 134;
                        frmlogscans._refreshgridcoils();
                        continue;
                    case 133:
                        state = 134;
                        frmlogscans._refreshgridstapels();
                        continue;
                    case 134:
                        // Completing with true wakes any Wait For on this search; a resume after
                        // the end lands in state -1, which completes with null instead of
                        // searching again.
                        state = -1;
                        Common.ReturnFromResumableSub(this, true);
                        return;
                    case 135:
                        state = 35;
                        // Loop over local actions: state 135 tests the index, 136 advances it, and
                        // state 6 handles the current item.
                        if (index9 < groupLen9) {
                            state = 6;
                            _oactie = (cscanactie) group9.Get(index9);
                        }
                        continue;
                    case 136:
                        state = 135;
                        index9++;
                        continue;
                    case 137:
                        // States 137, 138, 141 and 142 continue after a wait by storing the
                        // Boolean result in _bready and returning to the step that tests it.
                        state = 50;
                        _bready = (Boolean) result[0];
                        continue;
                    case 138:
                        state = 55;
                        _bready = (Boolean) result[0];
                        continue;
                    case 139:
                        state = 73;
                        // The server result loops work the same way: 139 and 140 for coil objects,
                        // 143 and 144 for stack objects.
                        if (index87 < groupLen87) {
                            state = 72;
                            _oobject = (cobject) group87.Get(index87);
                        }
                        continue;
                    case 140:
                        state = 139;
                        index87++;
                        continue;
                    case 141:
                        state = 91;
                        _bready = (Boolean) result[0];
                        continue;
                    case 142:
                        state = 96;
                        _bready = (Boolean) result[0];
                        continue;
                    case 143:
                        state = 122;
                        if (index141 < groupLen141) {
                            state = 113;
                            _oobject = (cobject) group141.Get(index141);
                        }
                        continue;
                    case 144:
                        state = 143;
                        index141++;
                        continue;
                    default:
                        continue;
                }
            }
        }
    }
}
