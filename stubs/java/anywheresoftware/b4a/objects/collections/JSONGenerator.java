// Stand-in for the B4A runtime's JSONGenerator over Android's org.json (Maps, Lists, wrappers nested).
package anywheresoftware.b4a.objects.collections;

import anywheresoftware.b4a.AbsObjectWrapper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONGenerator {
    private Object json;

    public void Initialize(Map map) throws JSONException { json = toJson(map); }

    public void Initialize2(List list) throws JSONException { json = toJson(list); }

    public String ToString() { return json.toString(); }

    public String ToPrettyString(int indent) throws JSONException {
        return json instanceof JSONObject ? ((JSONObject) json).toString(indent) : ((JSONArray) json).toString(indent);
    }

    private static Object toJson(Object o) throws JSONException {
        if (o instanceof AbsObjectWrapper) o = ((AbsObjectWrapper<?>) o).getObject();
        if (o instanceof java.util.Map) {
            JSONObject j = new JSONObject();
            for (java.util.Map.Entry<?, ?> e : ((java.util.Map<?, ?>) o).entrySet())
                j.put(String.valueOf(e.getKey()), toJson(e.getValue()));
            return j;
        }
        if (o instanceof java.util.List) {
            JSONArray a = new JSONArray();
            for (Object v : (java.util.List<?>) o) a.put(toJson(v));
            return a;
        }
        return o == null ? JSONObject.NULL : o;
    }
}
