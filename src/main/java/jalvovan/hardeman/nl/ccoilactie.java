/*
 * Holds one coil warehouse action record (coil, location, bok, time, action kind, machine code and
 * status) and sends it to a server. Callers call initialize first, which builds the BA context,
 * resets the fields and marks the ids as unset with _modsupport._lnullc. saveactie and
 * savebinnenkomst copy the fields into a cobject named "coilmagazijnactie", post it and wait for a
 * "complete" event. On success they call copyfromobject when the id counts as empty.
 * verwijderactie posts only the id with the deleted status, and actieoms and tijdstipoms give
 * display text.
 */
package jalvovan.hardeman.nl;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * Implements BA.SubDelegator, but callSub below returns SubNotFound for every name, so it
 * dispatches no subs itself.
 */
public class ccoilactie extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so the sub table loaded for the first instance is passed into the BA of every later
     * instance instead of being loaded again.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates the BA only while ba is null, so a second initialize keeps the existing context but
     * still resets the fields through class_globals.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "jalvovan.hardeman.nl.ccoilactie");
            // Only the first instance pays for loadHtSubs; it then stores ba.htSubs in the shared
            // static map.
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // Outside shell mode, class_globals is reached by name through raiseEvent2, which resets
        // every record field to zero or an empty string.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", jalvovan.hardeman.nl.ccoilactie.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Server id. initialize sets it to _modsupport._lnullc, and _isniets on it decides between the new
 * and changed status and whether the server reply is copied back.
 */
public int _id = 0;
public int _coilid = 0;
public int _locatieid = 0;
public String _machinecode = "";
public String _coiloms = "";
public String _locatieoms = "";
/**
 * Tick value, read by DateTime.Date in tijdstipoms and sent through _convertdatetimetoparameter.
 */
public long _datum = 0L;
public int _bokid = 0;
public String _bokoms = "";
public int _scanstatus = 0;
/**
 * Compared with _modsupport._deletedc in both save subs. When equal, the post carries the record's
 * own id and the deleted status.
 */
public long _status = 0L;
/**
 * Matched against the _modmain action constants in actieoms. savebinnenkomst posts the receipt
 * constant whatever this holds.
 */
public int _soortactie = 0;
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
/**
 * Supplies the action-kind constants read by actieoms and savebinnenkomst.
 */
public jalvovan.hardeman.nl.modmain _modmain = null;
public jalvovan.hardeman.nl.modnet _modnet = null;
/**
 * Supplies the null and status constants and the value conversions used by copyfromobject and the
 * save subs.
 */
public jalvovan.hardeman.nl.modsupport _modsupport = null;
public jalvovan.hardeman.nl.moduisupport _moduisupport = null;
public jalvovan.hardeman.nl.scanbarcode _scanbarcode = null;
public jalvovan.hardeman.nl.signaturecapture _signaturecapture = null;
public jalvovan.hardeman.nl.sizetofit _sizetofit = null;
public jalvovan.hardeman.nl.starter _starter = null;
public jalvovan.hardeman.nl.httputils2service _httputils2service = null;
public jalvovan.hardeman.nl.xuiviewsutils _xuiviewsutils = null;
/**
 * switchObjectToInt gives the position of the first constant equal to _soortactie, or -1 when none
 * match, which falls to the empty default. For example, a value equal to _soortactieverplaatsingc
 * gives index 1 and "Verplaatsing naar". If two constants share a value, the first one listed
 * wins.
 */
public String  _actieoms() throws Exception{
String _soms = "";
// maps the action type to its display text
switch (BA.switchObjectToInt(_soortactie,_modmain._soortactieontvangstc,_modmain._soortactieverplaatsingc,_modmain._soortactieinventarisatiec,_modmain._soortactiescanstapelgeladenc,_modmain._soortactiescanstapelgelostc,_modmain._soortactiescanstapelverplaatstc,_modmain._soortactieopmachinec)) {
case 0:
_soms = "Ontvangst van";
 break;
case 1:
_soms = "Verplaatsing naar";
 break;
case 2:
_soms = "Inventarisatie";
 break;
case 3:
_soms = "Pakket laden";
 break;
case 4:
_soms = "Pakket lossen";
 break;
case 5:
_soms = "Pakket verplaatst";
 break;
case 6:
_soms = "Bij lijn geplaatst";
 break;
default:
_soms = "";
 break;
}
;
return _soms;
}
/**
 * Resets the fields to zero, 0L or an empty string. initialize then overwrites the four ids with
 * _lnullc.
 */
public String  _class_globals() throws Exception{
_id = 0;
_coilid = 0;
_locatieid = 0;
_machinecode = "";
_coiloms = "";
_locatieoms = "";
_datum = 0L;
_bokid = 0;
_bokoms = "";
_scanstatus = 0;
_status = 0L;
_soortactie = 0;
return "";
}
/**
 * Walks the property list by index and matches each name in lower case, so "CoilId" and "coilid"
 * both set _coilid. Names that match no case are ignored. A repeated name leaves the last value.
 * _status, _bokoms and _scanstatus are never set here.
 */
public String  _copyfromobject(jalvovan.hardeman.nl.cobject _oobject) throws Exception{
jalvovan.hardeman.nl.cproperty _oproperty = null;
anywheresoftware.b4a.BA.IterableList props;
int index;
int count;
props = _oobject._props;
index = 0;
// The count is read once, so the list must not grow or shrink during the loop.
count = props.getSize();
while (index < count) {
_oproperty = (jalvovan.hardeman.nl.cproperty)(props.Get(index));
switch (BA.switchObjectToInt(_oproperty._naam.toLowerCase(),"id","coilid","locatieid","bokid","coiloms","locatieoms","datum","soortactie","machinecode")) {
case 0:
// Parses as a double and truncates, so "12.0" gives 12. Text that is not a number throws
// NumberFormatException and stops the copy partway.
_id = (int)(Double.parseDouble(_oproperty._waarde));
 break;
case 1:
// _longnullindiennodig returns a long, which the cast narrows to int.
_coilid = (int)(_modsupport._longnullindiennodig(getActivityBA(),_oproperty._waarde));
 break;
case 2:
_locatieid = (int)(_modsupport._longnullindiennodig(getActivityBA(),_oproperty._waarde));
 break;
case 3:
_bokid = (int)(_modsupport._longnullindiennodig(getActivityBA(),_oproperty._waarde));
 break;
case 4:
_coiloms = _oproperty._waarde;
 break;
case 5:
_locatieoms = _oproperty._waarde;
 break;
case 6:
// Converts the server's text form of the date back into ticks, the reverse of what the save subs
// send.
_datum = _modsupport._convertparametertodate(getActivityBA(),_oproperty._waarde);
 break;
case 7:
_soortactie = (int)(Double.parseDouble(_oproperty._waarde));
 break;
case 8:
_machinecode = _oproperty._waarde;
 break;
}
;
index++;
 }
;
return "";
}
/**
 * Must run before any other member, because the BA context and the field reset both come from
 * innerInitialize.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
// Marks the record as unsaved, which the save subs test with _isniets.
_id = (int)(_modsupport._lnullc);
_coilid = (int)(_modsupport._lnullc);
_locatieid = (int)(_modsupport._lnullc);
_bokid = (int)(_modsupport._lnullc);
return "";
}
/**
 * Runs the sub at once, up to its first WaitFor or return, and hands back a wrapper that the
 * caller can wait on for the Boolean result.
 */
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _saveactie() throws Exception{
ResumableSub_SaveActie rsub = new ResumableSub_SaveActie(this);
rsub.resume(this.ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
/**
 * Keeps the sub's locals as fields so they survive between resume calls.
 */
public static class ResumableSub_SaveActie extends BA.ResumableSub {
public ResumableSub_SaveActie(jalvovan.hardeman.nl.ccoilactie parent) {
this.parent = parent;
}
jalvovan.hardeman.nl.ccoilactie parent;
jalvovan.hardeman.nl.cobject _oobject = null;
String _spost = "";
boolean _bready = false;

// state machine: each state is a step of the sub, state 29 resumes after the post completes
@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Moves through states until a branch returns, either to wait for the post or to hand back a
    // result.
    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
_oobject = new jalvovan.hardeman.nl.cobject();
 if (true) break;

case 1:
this.state = 28;
// machine code "W" is not posted
if (parent._machinecode.equals("W")) { 
this.state = 3;
;}
else {
this.state = 5;
}if (true) break;

// Returns True with no post, so the caller treats the action as saved.
case 3:
this.state = 28;
if (true) {
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);return;};
 if (true) break;

// Id is first posted as _lnullc. The delete branch adds a second Id property carrying the record's
// own id.
case 5:
this.state = 6;
_oobject._initialize(ba,"coilmagazijnactie");
_oobject._addprop("Id",BA.NumberToString(parent._modsupport._lnullc));
_oobject._addprop("CoilId",BA.NumberToString(parent._coilid));
_oobject._addprop("LocatieId",BA.NumberToString(parent._locatieid));
_oobject._addprop("BokId",BA.NumberToString(parent._bokid));
_oobject._addprop("Datum",parent._modsupport._convertdatetimetoparameter(parent.getActivityBA(),parent._datum));
_oobject._addprop("soortactie",BA.NumberToString(parent._soortactie));
_oobject._addprop("machinecode",parent._machinecode);
 if (true) break;

case 6:
this.state = 17;
// Deleted takes priority. Otherwise an empty id gives _newc and any other id gives _changedc.
if (parent._status==parent._modsupport._deletedc) { 
this.state = 8;
;}
else {
this.state = 10;
}if (true) break;

case 8:
this.state = 17;
_oobject._addprop("Id",BA.NumberToString(parent._id));
_oobject._addprop("status",BA.NumberToString(parent._modsupport._deletedc));
 if (true) break;

case 10:
this.state = 11;
 if (true) break;

case 11:
this.state = 16;
if (parent._modsupport._isniets(parent.getActivityBA(),parent._id)) { 
this.state = 13;
}else {
this.state = 15;
}if (true) break;

case 13:
this.state = 16;
_oobject._addprop("status",BA.NumberToString(parent._modsupport._newc));
 if (true) break;

case 15:
this.state = 16;
_oobject._addprop("status",BA.NumberToString(parent._modsupport._changedc));
 if (true) break;

case 16:
this.state = 17;
;
 if (true) break;

case 17:
this.state = 18;
_spost = "coilmagazijnactie/saveactie";
// WaitFor registers this sub for the "complete" event tied to the object from _executepost.
// Setting state 29 before returning makes the next resume read the outcome.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, _oobject._executepost(_spost));
this.state = 29;
return;
case 29:
this.state = 18;
// The event's single Boolean argument arrives as result[0].
_bready = (Boolean) result[0];
;
if (true) break;

case 18:
this.state = 27;
// Success needs both a true completion flag and an empty error list on the posted object. Any
// other outcome returns False.
if (_bready==anywheresoftware.b4a.keywords.Common.True && _oobject._errors.getSize()==0) { 
this.state = 20;
}else {
this.state = 26;
}if (true) break;

case 20:
this.state = 21;
if (true) break;

case 21:
this.state = 24;
// a new action takes over the values returned by the server
if (parent._modsupport._isniets(parent.getActivityBA(),parent._id)) { 
this.state = 23;
;}if (true) break;

case 23:
this.state = 24;
// copyfromobject reads _oobject._props after the post, so values left there replace this record's
// fields, including _id.
parent._copyfromobject(_oobject);
 if (true) break;

case 24:
this.state = 27;
if (true) {
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);return;};
 if (true) break;

case 26:
this.state = 27;
if (true) {
// The Boolean False reaches whoever waits on the wrapper returned by saveactie.
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.False);return;};
 if (true) break;

case 27:
this.state = 28;
;
 if (true) break;

case 28:
this.state = -1;
;
 if (true) break;
}
            }
        }
    }
/**
 * Same flow as saveactie, without LocatieId or machinecode, without the "W" shortcut, and with the
 * action kind fixed to receipt.
 */
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _savebinnenkomst() throws Exception{
ResumableSub_SaveBinnenkomst rsub = new ResumableSub_SaveBinnenkomst(this);
rsub.resume(this.ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_SaveBinnenkomst extends BA.ResumableSub {
public ResumableSub_SaveBinnenkomst(jalvovan.hardeman.nl.ccoilactie parent) {
this.parent = parent;
}
jalvovan.hardeman.nl.ccoilactie parent;
jalvovan.hardeman.nl.cobject _oobject = null;
String _spost = "";
boolean _bready = false;

// state machine: each state is a step of the sub, state 23 resumes after the post completes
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
_oobject._initialize(ba,"coilmagazijnactie");
;
_oobject._addprop("Id",BA.NumberToString(parent._modsupport._lnullc));
_oobject._addprop("CoilId",BA.NumberToString(parent._coilid));
_oobject._addprop("BokId",BA.NumberToString(parent._bokid));
_oobject._addprop("Datum",parent._modsupport._convertdatetimetoparameter(parent.getActivityBA(),parent._datum));
if (true) break;

case 1:
this.state = 12;
if (parent._status==parent._modsupport._deletedc) { 
this.state = 3;
;}
else {
this.state = 5;
}if (true) break;

case 3:
this.state = 12;
_oobject._addprop("Id",BA.NumberToString(parent._id));
_oobject._addprop("status",BA.NumberToString(parent._modsupport._deletedc));
 if (true) break;

case 5:
this.state = 6;
 if (true) break;

case 6:
this.state = 11;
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
// Always the receipt constant from _modmain, whatever _soortactie holds.
_oobject._addprop("soortactie",BA.NumberToString(parent._modmain._soortactieontvangstc));
// Cleared before posting. saveactie leaves this flag as cobject sets it.
_oobject._returnobjectbijpost = anywheresoftware.b4a.keywords.Common.False;
_spost = "coilmagazijnactie/savebinnenkomst";
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, _oobject._executepost(_spost));
this.state = 23;
return;
// Resumed here once the "complete" event fires, with the completion flag in result[0].
case 23:
this.state = 13;
_bready = (Boolean) result[0];
;
if (true) break;

case 13:
this.state = 22;
if (_bready==anywheresoftware.b4a.keywords.Common.True && _oobject._errors.getSize()==0) { 
this.state = 15;
}else {
this.state = 21;
}if (true) break;

case 15:
this.state = 16;
if (true) break;

case 16:
this.state = 19;
// a new action takes over the values returned by the server
if (parent._modsupport._isniets(parent.getActivityBA(),parent._id)) { 
this.state = 18;
;}if (true) break;

case 18:
this.state = 19;
parent._copyfromobject(_oobject);
 if (true) break;

case 19:
this.state = 22;
if (true) {
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);return;};
 if (true) break;

case 21:
this.state = 22;
if (true) {
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.False);return;};
 if (true) break;

case 22:
this.state = -1;
;
if (true) break;
}
            }
        }
    }
/**
 * setDateFormat changes the shared DateTime format, so later DateTime.Date calls elsewhere also
 * use hours, minutes, day and month until reset.
 */
public String  _tijdstipoms() throws Exception{
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("HH:mm dd-MM");
if (true) return anywheresoftware.b4a.keywords.Common.DateTime.Date(_datum);
return "";
}
/**
 * Starts the delete post at once and returns a wrapper whose result is the completion flag.
 */
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _verwijderactie() throws Exception{
ResumableSub_VerwijderActie rsub = new ResumableSub_VerwijderActie(this);
rsub.resume(this.ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_VerwijderActie extends BA.ResumableSub {
public ResumableSub_VerwijderActie(jalvovan.hardeman.nl.ccoilactie parent) {
this.parent = parent;
}
jalvovan.hardeman.nl.ccoilactie parent;
jalvovan.hardeman.nl.cobject _oobject = null;
String _spost = "";
boolean _bready = false;

// posts the action with the deleted status and returns whether the post succeeded
@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;

case 0:
// State -1 is set first, but the WaitFor path below replaces it with 1 before returning.
this.state = -1;
_oobject = new jalvovan.hardeman.nl.cobject();
_oobject._initialize(ba,"coilmagazijnactie");
;
// Only the id and status are sent, so the record's other fields play no part in a delete.
_oobject._addprop("Id",BA.NumberToString(parent._id));
_oobject._addprop("status",BA.NumberToString(parent._modsupport._deletedc));
_oobject._returnobjectbijpost = anywheresoftware.b4a.keywords.Common.False;
_spost = "coilmagazijnactie/saveactie";
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, _oobject._executepost(_spost));
this.state = 1;
return;
case 1:
this.state = -1;
_bready = (Boolean) result[0];
;
if (true) {
// Returns the completion flag as it arrived. Unlike the save subs, the object's error list is not
// checked.
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,_bready);return;};
if (true) break;
}
            }
        }
    }
/**
 * Stores the sender for the runtime and reports SubNotFound.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
/**
 * Has the same name as the "complete" event that each sub waits on, with the single Boolean
 * parameter those subs read as result[0].
 */
public void  _complete(boolean _bready) throws Exception{
}
}
