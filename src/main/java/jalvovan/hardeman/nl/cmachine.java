/*
 * Loads and saves a machine through cobject web-service calls. _retrieve fetches a machine by
 * number within a group and remembers the group id; _save then creates a new machine in that
 * group, and _savelocatie updates the location of the machine with _id. All three go through
 * _verstuur, a resumable sub that waits for the cobject call and then either copies the answer
 * into this machine's fields or sets _errorstring. _valideernr checks a number locally before any
 * call is made.
 */
package jalvovan.hardeman.nl;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

/**
 * A machine of a machine group (bok, big or mini container; server object machine) and its current
 * location.
 */
public class cmachine extends B4AClass.ImplB4AClass implements BA.SubDelegator{
private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
private void innerInitialize(BA _ba) throws Exception {
if (ba == null) {
ba = new BA(_ba, this, htSubs, "jalvovan.hardeman.nl.cmachine");
if (htSubs == null) {
ba.loadHtSubs(this.getClass());
htSubs = ba.htSubs;
}
}
if (BA.isShellModeRuntimeCheck(ba)) {
this.getClass().getMethod("_class_globals", jalvovan.hardeman.nl.cmachine.class).invoke(this, new Object[] {null});
}
else
ba.raiseEvent2(null, true, "class_globals", false);
}

public int _id = 0;
public String _machinenr = "";
/** The description; before _savelocatie the new location text. */
public String _omschrijving = "";
public String _locatiehuidig = "";
public int _ordernr = 0;
/** Set by _retrieve, used by _save. */
public int _machinegroepid = 0;
public String _errorstring = "";
public jalvovan.hardeman.nl.modsupport _modsupport = null;
public jalvovan.hardeman.nl.modhardeman _modhardeman = null;
public String  _class_globals() throws Exception{
_id = 0;
_machinenr = "";
_omschrijving = "";
_locatiehuidig = "";
_ordernr = 0;
_machinegroepid = 0;
_errorstring = "";
return "";
}
public String  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
return "";
}
public String  _copyfromobject(jalvovan.hardeman.nl.cobject _o) throws Exception{
// The id comes back as text and is converted to a number before the cast to int.
_id = (int) (_modsupport._longnullindiennodig(ba,_o._getpropwaarde("id")));
_machinenr = _o._getpropwaarde("machinenr");
_omschrijving = _o._getpropwaarde("omschrijving");
_locatiehuidig = _o._getpropwaarde("locatiehuidig");
return "";
}
/**
 * A bok number is the machine prefix followed by digits, e.g. BOK101.
 */
public boolean  _valideernr(String _nr) throws Exception{
String _prefix = _modhardeman._barcodeprefixmachinec;
// With prefix P, the text must start with P, have at least one character after it, and have only
// digits 0-9 after it. So P alone fails, and P followed by "10A" fails. The comparison is
// case-sensitive.
if (_nr.startsWith(_prefix) && _nr.length() > _prefix.length() && _nr.substring(_prefix.length()).matches("[0-9]+")) {
return Common.True;}
_errorstring = "Ongeldig nummer "+_nr+", verwacht "+_prefix+" gevolgd door cijfers.";
// Besides returning False, the method shows the message as a long toast and keeps it in
// _errorstring.
Common.ToastMessageShow(BA.ObjectToCharSequence(_errorstring),Common.True);
return Common.False;
}
/**
 * True when the machine exists in the group.
 */
public Common.ResumableSubWrapper  _retrieve(String _xmachinenr,int _xmachinegroepid) throws Exception{
jalvovan.hardeman.nl.cobject _o = new jalvovan.hardeman.nl.cobject();
_machinegroepid = _xmachinegroepid;
_o._initialize(ba,"machine");
// Limits the answer to these properties; cobject sends them as the props parameter.
_o._initialiseprops(new String[]{"id","machinenr","omschrijving","locatiehuidig","machinegroepid","ordernr"});
_o._addparameter("xMachineNr",_xmachinenr);
_o._addparameter("xMachineGroepId",BA.NumberToString(_xmachinegroepid));
// A GET request, so a successful answer is copied into this machine.
return _verstuur(_o,"RetrieveByMachineNr",true);
}
/**
 * Adds machine _machinenr to the group of the last _retrieve; _id becomes the new id.
 */
public Common.ResumableSubWrapper  _save() throws Exception{
jalvovan.hardeman.nl.cobject _o = new jalvovan.hardeman.nl.cobject();
_o._initialize(ba,"machine");
// The new record is sent with id modsupport._lnullc and status _newc.
_o._addprop("id",BA.NumberToString(_modsupport._lnullc));
_o._addprop("status",BA.NumberToString(_modsupport._newc));
_o._addprop("machinenr",_machinenr);
_o._addprop("machinegroepid",BA.NumberToString(_machinegroepid));
// Asks the server to return the saved object, so _verstuur copies it back and _id holds the
// server's id.
_o._returnobjectbijpost = Common.True;
return _verstuur(_o,"machine/Save",false);
}
/**
 * Stores _omschrijving as the current location of machine _id (with _ordernr when above 0).
 */
public Common.ResumableSubWrapper  _savelocatie() throws Exception{
jalvovan.hardeman.nl.cobject _o = new jalvovan.hardeman.nl.cobject();
_o._initialize(ba,"machine");
_o._addprop("id",BA.NumberToString(_id));
_o._addprop("locatiehuidig",_omschrijving);
// An order number of 0 or below is left out of the request.
if (_ordernr > 0) {
_o._addprop("ordernr",BA.NumberToString(_ordernr));}
_o._addprop("status",BA.NumberToString(_modsupport._changedc));
return _verstuur(_o,"machine/SaveLocatie",false);
}
/**
 * GET method or POST path _pad; when it worked the answer is copied into this machine, else
 * _errorstring is set.
 */
public Common.ResumableSubWrapper  _verstuur(jalvovan.hardeman.nl.cobject _o,String _pad,boolean _get) throws Exception{
ResumableSub_Verstuur rsub = new ResumableSub_Verstuur(this,_o,_pad,_get);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_Verstuur extends BA.ResumableSub {
public ResumableSub_Verstuur(jalvovan.hardeman.nl.cmachine parent,jalvovan.hardeman.nl.cobject _o,String _pad,boolean _get) {
this.parent = parent;
this._o = _o;
this._pad = _pad;
this._get = _get;
}
jalvovan.hardeman.nl.cmachine parent;
jalvovan.hardeman.nl.cobject _o;
String _pad;
boolean _get;
boolean _bready = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// Chooses GET with _pad as the method name or POST with _pad as the path, then resumes in state 1
// with the call's boolean.
Common.WaitFor("complete", ba, this, _get ? _o._executeget(_pad) : _o._executepost(_pad));
return;

case 1:
this.state = -1;
_bready = (Boolean) result[0];
if (_bready) {
// After a POST, fields are overwritten only when the object was requested back. Otherwise this
// machine keeps its own values.
if (_get || _o._returnobjectbijpost) {
parent._copyfromobject(_o);}
}else {
// The server's errors are joined into one text by cobject._errorstring.
parent._errorstring = _o._errorstring();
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
