// Stand-in for the JavaObject library: calls methods, constructors and fields by name through
// reflection, and makes interface proxies that raise <event>_event(methodName, args).
package anywheresoftware.b4j.object;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Constructor;
import java.lang.reflect.Executable;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;

public class JavaObject extends AbsObjectWrapper<Object> {
    /** Nested classes may be named with dots: a.b.Outer.Inner. */
    private static Class<?> classFor(String name) throws ClassNotFoundException {
        for (String n = name; ; ) {
            try {
                return Class.forName(n);
            } catch (ClassNotFoundException e) {
                int dot = n.lastIndexOf('.');
                if (dot < 0) throw new ClassNotFoundException(name);
                n = n.substring(0, dot) + "$" + n.substring(dot + 1);
            }
        }
    }

    public JavaObject InitializeStatic(String className) throws ClassNotFoundException {
        setObject(classFor(className));
        return this;
    }

    public void InitializeNewInstance(String className, Object[] args) throws Exception {
        Object[] a = args == null ? new Object[0] : args;
        Constructor<?> c = (Constructor<?>) find(classFor(className).getConstructors(), null, a);
        setObject(c.newInstance(BA.coerce(c.getParameterTypes(), a)));
    }

    /** The module's context: the activity it shows now, else the service or application. */
    public void InitializeContext(BA ba) {
        Object a = ba.currentActivity();
        setObject(ba.process().service != null ? ba.process().service : a != null ? a : BA.applicationContext);
    }

    private Class<?> type() { return getObject() instanceof Class ? (Class<?>) getObject() : getObject().getClass(); }

    public Object RunMethod(String name, Object[] args) throws Exception {
        Object[] a = args == null ? new Object[0] : args;
        Method m = (Method) find(type().getMethods(), name, a);
        m.setAccessible(true);
        return m.invoke(Modifier.isStatic(m.getModifiers()) ? null : getObject(), BA.coerce(m.getParameterTypes(), a));
    }

    public JavaObject RunMethodJO(String name, Object[] args) throws Exception {
        JavaObject j = new JavaObject();
        j.setObject(RunMethod(name, args));
        return j;
    }

    public Object GetField(String name) throws ReflectiveOperationException {
        Field f = type().getField(name);
        return f.get(Modifier.isStatic(f.getModifiers()) ? null : getObject());
    }

    private static Executable find(Executable[] candidates, String name, Object[] args) throws NoSuchMethodException {
        for (Executable e : candidates) {
            if (name != null && !e.getName().equals(name) || e.getParameterCount() != args.length) continue;
            boolean ok = true;
            Class<?>[] p = e.getParameterTypes();
            for (int i = 0; i < p.length && ok; i++)
                ok = args[i] == null ? !p[i].isPrimitive() : p[i].isPrimitive()
                        ? args[i] instanceof Number || args[i] instanceof Boolean || args[i] instanceof Character
                        : p[i].isInstance(args[i]);
            if (ok) return e;
        }
        throw new NoSuchMethodException(name + " with " + args.length + " arguments");
    }

    /** A proxy of the interface whose calls raise <eventName>_event(methodName, args) on ba. */
    public Object CreateEvent(BA ba, String interfaceName, String eventName, Object defaultReturn) throws ClassNotFoundException {
        Class<?> i = classFor(interfaceName);
        String event = eventName.toLowerCase(BA.cul) + "_event";
        return Proxy.newProxyInstance(i.getClassLoader(), new Class<?>[] {i}, (proxy, m, a) -> {
            if (m.getDeclaringClass() == Object.class)
                return m.getName().equals("equals") ? proxy == a[0] : m.getName().equals("hashCode")
                        ? System.identityHashCode(proxy) : interfaceName + " proxy";
            Object r = ba.raiseEvent2(null, true, event, false, m.getName(), a);
            return r != null ? r : defaultReturn;
        });
    }
}
