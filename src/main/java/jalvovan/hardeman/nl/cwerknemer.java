/*
 * Reads one employee by id from the server through a cobject GET "retrieve" with three props and
 * the parameter xId. When the call resolves true, it copies the name and the driver flag into the
 * fields.
 */
package jalvovan.hardeman.nl;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

/**
 * An employee (server object werknemer): name and whether he is a driver.
 */
public class cwerknemer extends B4AClass.ImplB4AClass implements BA.SubDelegator{
private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
private void innerInitialize(BA _ba) throws Exception {
if (ba == null) {
ba = new BA(_ba, this, htSubs, "jalvovan.hardeman.nl.cwerknemer");
if (htSubs == null) {
ba.loadHtSubs(this.getClass());
htSubs = ba.htSubs;
}
}
if (BA.isShellModeRuntimeCheck(ba)) {
this.getClass().getMethod("_class_globals", jalvovan.hardeman.nl.cwerknemer.class).invoke(this, new Object[] {null});
}
else
ba.raiseEvent2(null, true, "class_globals", false);
}

public String _naam = "";
/**
 * True only for "J" in any case; any other value, "" included, gives false.
 */
public boolean _ischauffeur = false;
public String  _class_globals() throws Exception{
_naam = "";
_ischauffeur = false;
return "";
}
public String  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
return "";
}
/**
 * True when the employee was found; then _naam and _ischauffeur are filled.
 */
public Common.ResumableSubWrapper  _getfromserver(long _xid) throws Exception{
// Runs at once up to the Wait For; the caller waits on the returned wrapper for "complete" and its
// Boolean.
ResumableSub_GetFromServer rsub = new ResumableSub_GetFromServer(this,_xid);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_GetFromServer extends BA.ResumableSub {
public ResumableSub_GetFromServer(jalvovan.hardeman.nl.cwerknemer parent,long _xid) {
this.parent = parent;
this._xid = _xid;
}
jalvovan.hardeman.nl.cwerknemer parent;
long _xid;
jalvovan.hardeman.nl.cobject _oobject = null;
boolean _bready = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_oobject = new jalvovan.hardeman.nl.cobject();
_oobject._initialize(ba,"werknemer");
// Only id, naam and ischauffeur are set up as props, and only naam and ischauffeur are read back.
_oobject._initialiseprops(new String[]{"id","naam","ischauffeur"});
_oobject._addparameter("xId",BA.NumberToString(_xid));
Common.WaitFor("complete", ba, this, _oobject._executeget("retrieve"));
return;

case 1:
this.state = -1;
_bready = (Boolean) result[0];
// On failure _naam and _ischauffeur keep their previous values.
if (_bready) {
parent._naam = _oobject._getpropwaarde("naam");
parent._ischauffeur = _oobject._getpropwaarde("ischauffeur").equalsIgnoreCase("J");
}
Common.ReturnFromResumableSub(this,_bready);
return;
}
}
}
}
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
