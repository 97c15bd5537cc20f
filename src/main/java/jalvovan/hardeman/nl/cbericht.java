/*
 * Holds one user message (its type, creation time, remarks, user id and status) and sends it to a
 * server as a "gebruikerbericht" object. Initialization builds a per-instance BA context over one
 * static table of subs and then resets the fields through class_globals. Save runs as a resumable
 * state machine. It copies the fields into a cobject, adds an app name chosen from the current app
 * type and a status, posts the object to "gebruikerbericht/save" and suspends until the completion
 * event. On success it stores the returned id in _serverid and yields True; on failure it copies
 * the error text into _errorstring and yields False.
 */
package jalvovan.hardeman.nl;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class cbericht extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so the first instance to initialize fills it and every later instance reuses it; it
     * is null until then.
     */
    private static HashMap<String, Method> htSubs;
    /**
     * The BA is created only once per instance; a second call skips that step and only repeats the
     * globals reset.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "jalvovan.hardeman.nl.cbericht");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode the globals method is called through reflection and the method returns
        // early; otherwise the BA raises it as the class_globals event.
        if (BA.isShellModeRuntimeCheck(ba)) {
			this.getClass().getMethod("_class_globals", cbericht.class).invoke(this, new Object []{null});
			return;
		}
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

public anywheresoftware.b4a.keywords.Common __c = null;
public long _id = 0L;
/**
 * Id assigned by the server; Save writes it only on success, so after a failed save it keeps its
 * previous value, which is 0 right after initialization.
 */
public long _serverid = 0L;
public int _soortbericht = 0;
/**
 * Creation time as a long; modsupport converts it into the request parameter, and that conversion
 * fixes its unit.
 */
public long _datum = 0L;
public String _opmerkingen = "";
public int _gebruikerid = 0;
public int _status = 0;
/**
 * Save fills this only on failure and never clears it on a later success.
 */
public String _errorstring = "";
public dateutils _dateutils = null;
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
/**
 * Restores every message field to its default; it runs on each initialization, so initializing
 * again discards values set earlier.
 */
public String  _class_globals() throws Exception{
_id = 0L;
_serverid = 0L;
_soortbericht = 0;
_datum = 0L;
_opmerkingen = "";
_gebruikerid = 0;
_status = 0;
_errorstring = "";
return "";
}
public String  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
return "";
}
/**
 * The state machine runs synchronously up to its first wait, so all properties are built before
 * this returns; callers get the boolean outcome by waiting on the returned wrapper.
 */
public Common.ResumableSubWrapper  _save() throws Exception{
ResumableSub_Save rsub = new ResumableSub_Save(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_Save extends BA.ResumableSub {
public ResumableSub_Save(jalvovan.hardeman.nl.cbericht parent) {
this.parent = parent;
}
jalvovan.hardeman.nl.cbericht parent;
/**
 * These are fields of the state object so they survive the suspension between the post and its
 * result.
 */
jalvovan.hardeman.nl.cobject _oobject = null;
String _spost = "";
boolean _bready = false;

// State machine: state 19 resumes after the post request has completed.
@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
_oobject = new jalvovan.hardeman.nl.cobject();
_oobject._initialize(ba,"gebruikerbericht");
_oobject._addprop("soortbericht",BA.NumberToString(parent._soortbericht));
_oobject._addprop("creatiedatum",parent._modsupport._convertdatetoparameter(parent.getActivityBA(),parent._datum));
_oobject._addprop("creatiegebruikerid",BA.NumberToString(parent._gebruikerid));
_oobject._addprop("opmerkingen",parent._opmerkingen);
if (true) break;

case 1:
//select
this.state = 12;
// Gives 0 to 3 by the position of the first of the four constants that equals the app type; for
// example a value equal to the magazijn constant gives 1, so state 5 adds appname "magazijn". Any
// other value goes to state 11, which adds an empty name.
switch (BA.switchObjectToInt(parent._modsupport._gapp._apptype,parent._modsupport._apptypelogistiekc,parent._modsupport._apptypemagazijnc,parent._modsupport._apptypemeldenc,parent._modsupport._apptypeklokc)) {
case 0: {
this.state = 3;
break; }
case 1: {
this.state = 5;
break; }
case 2: {
this.state = 7;
break; }
case 3: {
this.state = 9;
break; }
default: {
this.state = 11;
break; }
}
;
if (true) break;

case 3:
this.state = 12;
_oobject._addprop("appname","jalvovan");
 if (true) break;

case 5:
this.state = 12;
_oobject._addprop("appname","magazijn");
 if (true) break;

case 7:
this.state = 12;
_oobject._addprop("appname","melden");
 if (true) break;

case 9:
this.state = 12;
_oobject._addprop("appname","klok");
 if (true) break;

case 11:
this.state = 12;
_oobject._addprop("appname","");
 if (true) break;

case 12:
this.state = 13;
// Every app-type branch moves on to state 12, so appname is added once before status.
_oobject._addprop("status",BA.NumberToString(parent._modsupport._newc));
_spost = "";
_spost = "gebruikerbericht/save";
// Registers this sub to resume on the "complete" event of the post and then returns; the next
// resume brings the event arguments in result.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, _oobject._executepost(_spost));
this.state = 19;
return;
case 19:
this.state = 13;
// The first event argument is the success flag; the save counts as successful only if this flag is
// true and the error list is empty.
_bready = (Boolean) result[0];
;
if (true) break;

case 13:
//if
this.state = 18;
if (_bready && _oobject._errors.getSize()==0) { 
this.state = 15;
}else {
this.state = 17;
}if (true) break;

case 15:
this.state = 18;
// The id arrives as text and is parsed as a double, so "42" and "42.0" both give 42; the cast
// drops any fraction, and text that is not numeric throws here.
parent._serverid = (long)(Double.parseDouble(_oobject._getprop("id")._waarde));
if (true) {
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);return;};
 if (true) break;

case 17:
this.state = 18;
parent._errorstring = _oobject._errorstring();
if (true) {
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.False);return;};
 if (true) break;

case 18:
this.state = -1;
;
if (true) break;
}
}
}
}
/**
 * Records the sender and answers every dynamic call with SubNotFound, so no sub of this class is
 * reached through this path.
 */
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}

/**
 * Has no body; Save's state machine receives the completion result itself through its wait.
 */
public void _complete(boolean _success) throws Exception{
}
}
