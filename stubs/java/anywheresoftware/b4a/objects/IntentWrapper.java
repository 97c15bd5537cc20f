// Stand-in for the B4A runtime's IntentWrapper (android Intent).
package anywheresoftware.b4a.objects;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;

import anywheresoftware.b4a.AbsObjectWrapper;

public class IntentWrapper extends AbsObjectWrapper<Intent> {
    public void Initialize(String action, String uri) {
        setObject(new Intent(action, uri == null || uri.isEmpty() ? null : Uri.parse(uri)));
    }

    public String getAction() { return getObject().getAction(); }
    public String GetData() { return getObject().getDataString(); }
    public void SetType(String type) { getObject().setDataAndType(getObject().getData(), type); }
    public boolean HasExtra(String name) { return getObject().hasExtra(name); }
    public Object GetExtra(String name) { Bundle b = getObject().getExtras(); return b == null ? null : b.get(name); }

    public void PutExtra(String name, Object value) {
        Intent i = getObject();
        if (value instanceof Parcelable) i.putExtra(name, (Parcelable) value);
        else if (value instanceof Integer) i.putExtra(name, (int) (Integer) value);
        else if (value instanceof Long) i.putExtra(name, (long) (Long) value);
        else if (value instanceof Boolean) i.putExtra(name, (boolean) (Boolean) value);
        else if (value instanceof Double) i.putExtra(name, (double) (Double) value);
        else i.putExtra(name, String.valueOf(value));
    }

    public String ExtrasToString() {
        Bundle b = getObject().getExtras();
        if (b == null) return "no extras";
        StringBuilder sb = new StringBuilder("Bundle[{");
        for (String k : b.keySet()) sb.append(sb.length() > 8 ? ", " : "").append(k).append('=').append(b.get(k));
        return sb.append("}]").toString();
    }
}
