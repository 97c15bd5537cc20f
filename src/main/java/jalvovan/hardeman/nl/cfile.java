/*
 * Holds one transport file: _bestandsnaam and _serverid start as "" and 0 through _class_globals,
 * which _initialize runs. The class has no behavior beyond holding these two values.
 */
package jalvovan.hardeman.nl;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * A file of a transport: its name on the device and its id in the server's archive.
 */
public class cfile extends B4AClass.ImplB4AClass implements BA.SubDelegator{
private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
private void innerInitialize(BA _ba) throws Exception {
if (ba == null) {
ba = new BA(_ba, this, htSubs, "jalvovan.hardeman.nl.cfile");
if (htSubs == null) {
ba.loadHtSubs(this.getClass());
htSubs = ba.htSubs;
}
}
if (BA.isShellModeRuntimeCheck(ba)) {
this.getClass().getMethod("_class_globals", jalvovan.hardeman.nl.cfile.class).invoke(this, new Object[] {null});
}
else
ba.raiseEvent2(null, true, "class_globals", false);
}

public String _bestandsnaam = "";
public long _serverid = 0L;
public String  _class_globals() throws Exception{
_bestandsnaam = "";
_serverid = 0L;
return "";
}
public String  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
return "";
}
/**
 * Records the sender and reports every sub name as not found.
 */
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
