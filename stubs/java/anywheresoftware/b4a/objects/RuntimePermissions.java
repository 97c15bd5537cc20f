// Stand-in for the B4A runtime's RuntimePermissions over Activity.requestPermissions.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.content.pm.PackageManager;

import anywheresoftware.b4a.BA;

public class RuntimePermissions {
    public static final String PERMISSION_CAMERA = "android.permission.CAMERA",
            PERMISSION_READ_EXTERNAL_STORAGE = "android.permission.READ_EXTERNAL_STORAGE",
            PERMISSION_WRITE_EXTERNAL_STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";

    public boolean Check(String permission) {
        return BA.applicationContext.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Granted: activity_permissionresult(permission, True) is raised soon; else the activity asks
     *  and raises it from onRequestPermissionsResult. */
    public void CheckAndRequest(BA ba, String permission) {
        Activity a = ba.currentActivity();
        if (Check(permission) || a == null)
            ba.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", false,
                    new Object[] {permission, Check(permission)});
        else a.requestPermissions(new String[] {permission}, 1);
    }
}
