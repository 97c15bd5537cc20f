// Stand-in for the B4A runtime's B4AClass: base of the app's class modules.
package anywheresoftware.b4a;

import java.lang.ref.WeakReference;

public abstract class B4AClass {
    public static class ImplB4AClass {
        public BA ba;

        /** The BA of the activity its process shows now; the class's own BA when there is none. */
        public BA getActivityBA() {
            WeakReference<BA> w = ba.process().sharedProcessBA.activityBA;
            BA a = w == null ? null : w.get();
            return a != null ? a : ba;
        }

        public boolean IsInitialized() { return ba != null; }
    }
}
