// Stand-in for the B4A runtime's Map (insertion-ordered java.util.LinkedHashMap).
package anywheresoftware.b4a.objects.collections;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class Map extends AbsObjectWrapper<java.util.Map<Object, Object>> {
    public void Initialize() { setObject(new LinkedHashMap<>()); }
    public void Put(Object key, Object value) { getObject().put(key, value); }
    public Object Get(Object key) { return getObject().get(key); }
    public boolean ContainsKey(Object key) { return getObject().containsKey(key); }
    public int getSize() { return getObject().size(); }
    public Object GetKeyAt(int index) { return new ArrayList<>(getObject().keySet()).get(index); }
    public Object GetValueAt(int index) { return new ArrayList<>(getObject().values()).get(index); }
    public BA.IterableList Values() { return list(new ArrayList<>(getObject().values())); }

    private static List list(ArrayList<Object> items) {
        List l = new List();
        l.setObject(items);
        return l;
    }
}
