/*
 * Holds one storage location record (id, location, room, remark, status) and moves it to and from
 * a server through a generic cobject property container. Retrieve builds a "coilmagazijnlocatie"
 * cobject with an xId parameter, waits for its GET to complete and copies the returned properties
 * into the fields. Save turns the fields into a cobject, tags it with a status constant from
 * modsupport and waits for a POST. Both run as resumable state machines: the first step runs at
 * once and a wrapper is returned, and the caller waits on it for True on success or False on
 * failure. Both use the ba that _initialize sets up.
 */
package jalvovan.hardeman.nl;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class clocatie  extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so every instance shares it; it is filled from the class's methods only by the first
     * instance to initialize.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // The BA is built once per instance, but class_globals still runs on every call, so
        // calling _initialize again resets all fields to their defaults.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "jalvovan.hardeman.nl.clocatie");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // Both branches end in _class_globals: in shell mode it is called through reflection,
        // otherwise it is raised as an event.
        if (BA.isShellModeRuntimeCheck(ba)) 
			this.getClass().getMethod("_class_globals", jalvovan.hardeman.nl.clocatie.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 
    public anywheresoftware.b4a.keywords.Common __c = null;
    /**
     * _initialize replaces this 0 with modsupport._lnullc; Save passes the id to _isniets to tell
     * a new record from an existing one.
     */
    public int _id = 0;
    public String _locatie = "";
    public String _ruimte = "";
    public String _opmerking = "";
    /**
     * Only Save reads this, comparing it with _deletedc; _getasobject never sends it and sends
     * modsupport._statusactueel instead.
     */
    public int _status = 0;
    public b4a.example.dateutils _dateutils = null;
    public jalvovan.hardeman.nl.main _main = null;
    public jalvovan.hardeman.nl.frmbarcode _frmbarcode = null;
    public jalvovan.hardeman.nl.frmcoilinventarisatie _frmcoilinventarisatie = null;
    public jalvovan.hardeman.nl.frmcoilnieuw _frmcoilnieuw = null;
    public jalvovan.hardeman.nl.frmcoilontvangst _frmcoilontvangst = null;
    public jalvovan.hardeman.nl.frmcoiloplijn _frmcoiloplijn = null;
    public jalvovan.hardeman.nl.frmcoilraadplegensigma _frmcoilraadplegensigma = null;
    public jalvovan.hardeman.nl.frmcoilverplaatsing _frmcoilverplaatsing = null;
    public jalvovan.hardeman.nl.frmfileviewer _frmfileviewer = null;
    public jalvovan.hardeman.nl.frmfotoview _frmfotoview = null;
    public jalvovan.hardeman.nl.frmhelp _frmhelp = null;
    public jalvovan.hardeman.nl.frminkoopnummer _frminkoopnummer = null;
    public jalvovan.hardeman.nl.frminstellingen _frminstellingen = null;
    public jalvovan.hardeman.nl.frmlogscans _frmlogscans = null;
    public jalvovan.hardeman.nl.frmmachineverplaatsing _frmmachineverplaatsing = null;
    public jalvovan.hardeman.nl.frmregistreer _frmregistreer = null;
    public jalvovan.hardeman.nl.frmritinfo _frmritinfo = null;
    public jalvovan.hardeman.nl.frmruimte _frmruimte = null;
    public jalvovan.hardeman.nl.frmscanartikelen _frmscanartikelen = null;
    public jalvovan.hardeman.nl.frmscanbarcode _frmscanbarcode = null;
    public jalvovan.hardeman.nl.frmscantekst _frmscantekst = null;
    public jalvovan.hardeman.nl.frmstapelafmelden _frmstapelafmelden = null;
    public jalvovan.hardeman.nl.frmtoonstapels _frmtoonstapels = null;
    public jalvovan.hardeman.nl.frmtransportinfo _frmtransportinfo = null;
    public jalvovan.hardeman.nl.frmtransportstapel _frmtransportstapel = null;
    public jalvovan.hardeman.nl.frmuploadbestanden _frmuploadbestanden = null;
    public jalvovan.hardeman.nl.frmzoekbokken _frmzoekbokken = null;
    public jalvovan.hardeman.nl.frmzoekcoils _frmzoekcoils = null;
    public jalvovan.hardeman.nl.frmzoeklocaties _frmzoeklocaties = null;
    public jalvovan.hardeman.nl.frmzoekorders _frmzoekorders = null;
    public jalvovan.hardeman.nl.frmzoekritten _frmzoekritten = null;
    public jalvovan.hardeman.nl.frmzoekstapels _frmzoekstapels = null;
    public jalvovan.hardeman.nl.modcamera _modcamera = null;
    public jalvovan.hardeman.nl.modcoil _modcoil = null;
    public jalvovan.hardeman.nl.moddate _moddate = null;
    public jalvovan.hardeman.nl.moderrors _moderrors = null;
    public jalvovan.hardeman.nl.modhardeman _modhardeman = null;
    public jalvovan.hardeman.nl.modimage _modimage = null;
    public jalvovan.hardeman.nl.modmain _modmain = null;
    public jalvovan.hardeman.nl.modnet _modnet = null;
    public jalvovan.hardeman.nl.modsupport _modsupport = null;
    public jalvovan.hardeman.nl.moduisupport _moduisupport = null;
    public jalvovan.hardeman.nl.scanbarcode _scanbarcode = null;
    public jalvovan.hardeman.nl.signaturecapture _signaturecapture = null;
    public jalvovan.hardeman.nl.sizetofit _sizetofit = null;
    public jalvovan.hardeman.nl.starter _starter = null;
    public jalvovan.hardeman.nl.httputils2service _httputils2service = null;
    public jalvovan.hardeman.nl.xuiviewsutils _xuiviewsutils = null;
public String _class_globals() throws Exception{
_id = 0;
_status = 0;
_locatie = "";
_ruimte = "";
_opmerking = "";
return "";
}
/**
 * Only locatie, ruimte and opmerking are copied, so the clone's id is the _lnullc value set by
 * _initialize and its status is 0, not the original's values.
 */
public jalvovan.hardeman.nl.clocatie _clone() throws Exception{
jalvovan.hardeman.nl.clocatie _o = null;
_o = new jalvovan.hardeman.nl.clocatie();
_o._initialize(ba);
_o._locatie = _locatie;
_o._ruimte = _ruimte;
_o._opmerking = _opmerking;
return _o;
}
/**
 * Each property is optional, and a missing key leaves its field unchanged. Id is parsed as a
 * double and truncated, so "12.0" gives 12, while a non-numeric value throws
 * NumberFormatException. Status is never copied.
 */
public String _copyfromobject(jalvovan.hardeman.nl.cobject _oobject) throws Exception{
if (_oobject._propexists("Id")) {
_id = (int) (Double.parseDouble(_oobject._getprop("Id")._waarde));};
if (_oobject._propexists("Locatie")) {
_locatie = _oobject._getprop("Locatie")._waarde;};
if (_oobject._propexists("Ruimte")) {
_ruimte = _oobject._getprop("Ruimte")._waarde;};
if (_oobject._propexists("Opmerking")) {
_opmerking = _oobject._getprop("Opmerking")._waarde;};
return "";
}
/**
 * The id goes out under the lowercase key "id", while _copyfromobject reads "Id".
 */
public jalvovan.hardeman.nl.cobject _getasobject() throws Exception{
jalvovan.hardeman.nl.cobject _oobject = null;
_oobject = new jalvovan.hardeman.nl.cobject();
_oobject._initialize(ba,"cLocatie");
_oobject._addprop("id",BA.NumberToString(_id));
_oobject._addprop("Locatie",_locatie);
_oobject._addprop("Ruimte",_ruimte);
_oobject._addprop("Opmerking",_opmerking);
_oobject._addprop("status",BA.NumberToString(_modsupport._statusactueel));
return _oobject;
}
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
// This runs after class_globals, so it overrides the 0 that class_globals just set.
_id = (int) (_modsupport._lnullc);
return "";
}
/**
 * The first resume runs synchronously up to the WaitFor, so the request is already sent when the
 * wrapper is returned.
 */
public Common.ResumableSubWrapper  _retrieve(int _xid) throws Exception{
ResumableSub_Retrieve rsub = new ResumableSub_Retrieve(this,_xid);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_Retrieve extends BA.ResumableSub {
public ResumableSub_Retrieve(jalvovan.hardeman.nl.clocatie parent,int _xid) {
this.parent = parent;
this._xid = _xid;
}
jalvovan.hardeman.nl.clocatie parent;
int _xid;
String[] _oprops = null;
jalvovan.hardeman.nl.cobject _oobject = null;
boolean _bready = false;

// Fetches the location by id; resumes in state 7 once the GET request has completed
@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

while (true) {
switch (state) {
case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;
case 0:
this.state = 1;
_oprops = new String[(int) (0)];
java.util.Arrays.fill(_oprops,"");
// Declares the expected property names as Id and Locatie before the request is made.
_oprops = new String[]{"Id","Locatie"};
_oobject = new jalvovan.hardeman.nl.cobject();
_oobject._initialize(ba,"coilmagazijnlocatie");
_oobject._initialiseprops(_oprops);
_oobject._addparameter("xId",BA.NumberToString(_xid));
// Suspends on the "complete" event; when it fires, resume is called again with the event's boolean
// in result[0] and continues in state 7.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, (Object)(_oobject._executeget("retrieve")));
this.state = 7;
return;
case 7:
this.state = 1;
// This flag is stored but not checked; success is decided only by the error count.
_bready = (Boolean) result[0];
;
if (true) break;

case 1:
this.state = 6;
// An empty error list counts as success: the fields are copied from the response and True is
// returned. Otherwise the fields keep their values and False is returned.
if (_oobject._errors.getSize()==0) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
parent._copyfromobject(_oobject);
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,(Object)(anywheresoftware.b4a.keywords.Common.True));
return;

case 5:
this.state = 6;
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,(Object)(anywheresoftware.b4a.keywords.Common.False));
return;

case 6:
this.state = -1;
;
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;
}
}
}
}
/**
 * Runs synchronously up to the POST, then returns the wrapper the caller waits on.
 */
public Common.ResumableSubWrapper  _save() throws Exception{
ResumableSub_Save rsub = new ResumableSub_Save(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_Save extends BA.ResumableSub {
public ResumableSub_Save(jalvovan.hardeman.nl.clocatie parent) {
this.parent = parent;
}
jalvovan.hardeman.nl.clocatie parent;
jalvovan.hardeman.nl.cobject _oobject = null;
String _spost = "";
boolean _bready = false;

// Posts the location with status deleted, new (no id yet) or changed; resumes in state 23 once the POST has completed
@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

while (true) {
switch (state) {
case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;
case 0:
this.state = 1;
_oobject = new jalvovan.hardeman.nl.cobject();
_oobject = parent._getasobject();
if (true) break;

case 1:
this.state = 12;
// Deletion takes priority: a record marked _deletedc is posted with its Id explicitly and the
// deleted status, whatever its id holds.
if (parent._status==parent._modsupport._deletedc) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 12;
_oobject._addprop("Id",BA.NumberToString(parent._id));
_oobject._addprop("status",BA.NumberToString(parent._modsupport._deletedc));
 if (true) break;

case 5:
this.state = 6;
;

case 6:
this.state = 11;
// When _isniets reports the id as empty, for example when no Retrieve has filled it, the record is
// posted with the new status; otherwise it gets the changed status.
if (parent._modsupport._isniets(parent.getActivityBA(),parent._id)) { 
this.state = 8;
}else {
this.state = 10;
}if (true) break;

case 8:
this.state = 11;
_oobject._addprop("status",BA.NumberToString(parent._modsupport._newc));
if (true) break;

case 10:
this.state = 11;
_oobject._addprop("status",BA.NumberToString(parent._modsupport._changedc));
if (true) break;

case 11:
this.state = 12;
;
 if (true) break;

case 12:
this.state = 13;
;
_spost = "coilmagazijnlocatie/save";
// The endpoint is fixed, and resume continues in state 23 when "complete" fires.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, (Object)(_oobject._executepost(_spost)));
this.state = 23;
return;
case 23:
this.state = 13;
_bready = (Boolean) result[0];
;
if (true) break;

case 13:
this.state = 22;
// Stricter than Retrieve: the completion flag must be true and the error list empty, so a
// completed request that reports errors still returns False.
if (_bready && _oobject._errors.getSize()==0) { 
this.state = 15;
}else {
this.state = 21;
}if (true) break;

case 15:
this.state = 16;
if (true) break;

case 16:
this.state = 19;
// The response is copied back only for a record that had no id, so an Id present in the object
// after the POST becomes this record's id; existing records keep their fields.
if (parent._modsupport._isniets(parent.getActivityBA(),parent._id)) { 
this.state = 18;
}if (true) break;

case 18:
this.state = 19;
parent._copyfromobject(_oobject);
 if (true) break;

case 19:
this.state = 22;
;
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,(Object)(anywheresoftware.b4a.keywords.Common.True));
return;

case 21:
this.state = 22;
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,(Object)(anywheresoftware.b4a.keywords.Common.False));
return;

case 22:
this.state = -1;
;
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;
}
}
}
}
/**
 * The sender is stored, but no sub is dispatched by name: every call returns SubNotFound.
 */
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
/**
 * The body is empty, so calling it has no effect.
 */
public void  _complete(boolean _bsucces) throws Exception{
}
}
