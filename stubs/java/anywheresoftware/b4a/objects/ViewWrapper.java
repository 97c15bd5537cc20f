// Stand-in for the B4A runtime's ViewWrapper: base of the view wrappers. Views sit in FrameLayouts at
// absolute positions (margins); events are raised on the module's BA as <eventname>_click etc.
// Also holds LoadLayout: res/layout/<name>.xml bound to the module's _<id> fields.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
    public static int lastId;

    /** Creates the view (subclasses make their own kind) and hooks the events the module has subs for. */
    @SuppressWarnings("unchecked")
    public void Initialize(BA ba, String eventName) {
        setObject((T) newView(context(ba)));
        hook(getObject(), ba, eventName);
    }

    protected View newView(Context c) { return new View(c); }

    static Context context(BA ba) {
        Activity a = ba.currentActivity();
        return a != null ? a : BA.applicationContext;
    }

    private ViewGroup.LayoutParams lp() {
        ViewGroup.LayoutParams p = getObject().getLayoutParams();
        if (p == null) getObject().setLayoutParams(p = new FrameLayout.LayoutParams(-2, -2));
        return p;
    }

    private ViewGroup.MarginLayoutParams margins() {
        ViewGroup.LayoutParams p = lp();
        return p instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) p : new FrameLayout.LayoutParams(p);
    }

    private boolean absolute() { return lp() instanceof FrameLayout.LayoutParams; }

    /** Position and size as set (absolute in a FrameLayout), else as laid out (e.g. weighted, match_parent). */
    private int size(int set, int laidOut) { return set > 0 || set == 0 && absolute() ? set : laidOut; }

    public int getLeft() { return absolute() ? margins().leftMargin : getObject().getLeft(); }
    public int getTop() { return absolute() ? margins().topMargin : getObject().getTop(); }
    public int getWidth() { return size(lp().width, getObject().getWidth()); }
    public int getHeight() { return size(lp().height, getObject().getHeight()); }
    public void setTop(int v) { ViewGroup.MarginLayoutParams p = margins(); p.topMargin = v; getObject().setLayoutParams(p); }
    public void setWidth(int v) { ViewGroup.LayoutParams p = lp(); p.width = v; getObject().setLayoutParams(p); }
    public void setHeight(int v) { ViewGroup.LayoutParams p = lp(); p.height = v; getObject().setLayoutParams(p); }

    public void SetLayout(int left, int top, int width, int height) {
        ViewGroup.MarginLayoutParams p = margins();
        p.leftMargin = left;
        p.topMargin = top;
        p.width = width;
        p.height = height;
        getObject().setLayoutParams(p);
    }

    public boolean getVisible() { return getObject().getVisibility() == View.VISIBLE; }
    public void setVisible(boolean v) { getObject().setVisibility(v ? View.VISIBLE : View.GONE); }
    public void setEnabled(boolean v) { getObject().setEnabled(v); }
    public Object getTag() { return getObject().getTag(); }
    public void setTag(Object tag) { getObject().setTag(tag); }
    public void setColor(int color) { getObject().setBackgroundColor(color); }
    public void setBackground(Drawable d) { getObject().setBackground(d); }
    public Object getParent() { return getObject().getParent(); }
    public void RequestFocus() { getObject().requestFocus(); }
    public void Invalidate() { getObject().invalidate(); }
    public void RemoveView() {
        ViewGroup p = (ViewGroup) getObject().getParent();
        if (p != null) p.removeView(getObject());
    }

    // ---- events ----

    /** Hooks <ev>_click, _longclick, _focuschanged, _touch, _enterpressed, _textchanged,
     *  _checkedchange and _itemclick, each only when the module has that sub. */
    public static void hook(View v, BA ba, String eventName) {
        if (eventName == null || eventName.isEmpty() || ba == null) return;
        String e = eventName.toLowerCase(BA.cul) + "_";
        boolean adapter = v instanceof AdapterView;
        if (!adapter && ba.subExists(e + "click")) v.setOnClickListener(x -> ba.raiseEvent(x, e + "click"));
        if (!adapter && ba.subExists(e + "longclick"))
            v.setOnLongClickListener(x -> { ba.raiseEvent(x, e + "longclick"); return true; });
        if (ba.subExists(e + "focuschanged"))
            v.setOnFocusChangeListener((x, f) -> ba.raiseEvent(x, e + "focuschanged", f));
        if (ba.subExists(e + "touch"))
            v.setOnTouchListener((x, m) -> { ba.raiseEvent(x, e + "touch", m.getAction(), m.getX(), m.getY()); return true; });
        if (v instanceof TextView && ba.subExists(e + "enterpressed"))
            ((TextView) v).setOnEditorActionListener((x, action, k) -> {
                if (k != null && (k.getKeyCode() != KeyEvent.KEYCODE_ENTER || k.getAction() != KeyEvent.ACTION_DOWN))
                    return k.getKeyCode() == KeyEvent.KEYCODE_ENTER;
                ba.raiseEvent(x, e + "enterpressed");
                return true;
            });
        if (v instanceof TextView && ba.subExists(e + "textchanged"))
            ((TextView) v).addTextChangedListener(new TextWatcher() {
                String old = "";
                public void beforeTextChanged(CharSequence s, int a, int b, int c) { old = s.toString(); }
                public void onTextChanged(CharSequence s, int a, int b, int c) { }
                public void afterTextChanged(Editable s) { ba.raiseEvent(v, e + "textchanged", old, s.toString()); }
            });
        if (v instanceof CompoundButton && ba.subExists(e + "checkedchange"))
            ((CompoundButton) v).setOnCheckedChangeListener((x, c) -> ba.raiseEvent(x, e + "checkedchange", c));
        if (v instanceof Spinner && ba.subExists(e + "itemclick")) SpinnerWrapper.hook((Spinner) v, ba, e + "itemclick");
    }

    // ---- panels: AddView and LoadLayout ----

    static void addView(ViewGroup parent, View v, int left, int top, int width, int height) {
        FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(width, height);
        p.leftMargin = left;
        p.topMargin = top;
        p.gravity = android.view.Gravity.TOP | android.view.Gravity.LEFT;
        parent.addView(v, p);
    }

    /** Inflates res/layout/<name lower case>.xml filling the parent, lays it out at once, then binds
     *  each view whose id names a field _<id> of the module (activity or class instance). */
    static void loadLayout(ViewGroup parent, String name, BA ba) throws Exception {
        // B4A's own LoadLayout reads a designer layout file (.bal) from the app's files, but this
        // stub instead inflates the Android XML layout resource of that name and throws a
        // RuntimeException when there is none.
        Context c = parent.getContext();
        int id = c.getResources().getIdentifier(name.toLowerCase(BA.cul), "layout", c.getPackageName());
        if (id == 0) throw new RuntimeException("Layout not found: " + name);
        View root = android.view.LayoutInflater.from(c).inflate(id, parent, false);
        parent.addView(root, new FrameLayout.LayoutParams(-1, -1));
        int w = parent.getWidth() > 0 ? parent.getWidth() : Math.max(0, parent.getLayoutParams() == null ? 0 : parent.getLayoutParams().width);
        int h = parent.getHeight() > 0 ? parent.getHeight() : Math.max(0, parent.getLayoutParams() == null ? 0 : parent.getLayoutParams().height);
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
        Object module = ba.target != null ? ba.target : ba.activity;
        Object callback = ba.target != null ? ba.target : ba.activity.getClass();
        ArrayList<View> views = new ArrayList<>();
        collect(root, views);
        ArrayList<Object[]> custom = new ArrayList<>();
        for (View v : views) {
            if (v.getId() == View.NO_ID) continue;
            String idName;
            try {
                idName = c.getResources().getResourceEntryName(v.getId()).toLowerCase(BA.cul);
            } catch (android.content.res.Resources.NotFoundException e) {
                continue;
            }
            Field f = field(module.getClass(), "_" + idName);
            if (f == null) {
                hook(v, ba, idName);
                continue;
            }
            if (AbsObjectWrapper.class.isAssignableFrom(f.getType())) {
                @SuppressWarnings("unchecked")
                AbsObjectWrapper<Object> wr = (AbsObjectWrapper<Object>) f.getType().getDeclaredConstructor().newInstance();
                wr.setObject(v);
                hook(v, ba, idName);
                f.set(module, wr);
            } else if (B4AClass.ImplB4AClass.class.isAssignableFrom(f.getType())) custom.add(new Object[] {f, v, idName});
        }
        for (Object[] cv : custom) {
            Field f = (Field) cv[0];
            Object inst = f.getType().getDeclaredConstructor().newInstance();
            f.getType().getMethod("_initialize", BA.class, Object.class, String.class).invoke(inst, ba, callback, cv[2]);
            LabelWrapper lbl = new LabelWrapper();
            lbl.setObject(new TextView(c));
            Map props = new Map();
            props.Initialize();
            for (Method m : f.getType().getMethods())
                if (m.getName().equals("_designercreateview") && m.getParameterTypes().length == 3)
                    m.invoke(inst, BA.coerce(m.getParameterTypes(), new Object[] {cv[1], lbl, props}));
            f.set(module, inst);
        }
    }

    private static void collect(View v, ArrayList<View> out) {
        out.add(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    static ArrayList<View> allViews(View v) {
        ArrayList<View> out = new ArrayList<>();
        collect(v, out);
        out.remove(0);
        return out;
    }

    private static Field field(Class<?> c, String name) {
        for (; c != null; c = c.getSuperclass())
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        return null;
    }
}
