// Stand-in for the Reflection library: reads and writes fields of Target by name.
package anywheresoftware.b4a.agraham.reflection;

import anywheresoftware.b4a.BA;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

public class Reflection {
    public Object Target;

    /** The BA of the activity that the given BA's process shows now. */
    public BA GetActivityBA(BA ba) {
        WeakReference<BA> w = ba.process().sharedProcessBA.activityBA;
        return w == null ? null : w.get();
    }

    private Field field(String name) throws NoSuchFieldException {
        for (Class<?> c = Target.getClass(); c != null; c = c.getSuperclass())
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        throw new NoSuchFieldException(name);
    }

    public Object GetField(String name) throws ReflectiveOperationException { return field(name).get(Target); }

    /** type: "java.lang.String", "java.lang.boolean", "java.lang.int", "java.lang.long", "java.lang.float", "java.lang.double". */
    public void SetField(String name, String value, String type) throws ReflectiveOperationException {
        String t = type.substring(type.lastIndexOf('.') + 1).toLowerCase(BA.cul);
        Object v = t.equals("boolean") ? (Object) Boolean.parseBoolean(value) : t.equals("int") ? (Object) Integer.parseInt(value)
                : t.equals("long") ? (Object) Long.parseLong(value) : t.equals("float") ? (Object) Float.parseFloat(value)
                : t.equals("double") ? (Object) Double.parseDouble(value) : value;
        field(name).set(Target, v);
    }
}
