/*
 * Represents one scan action stored as a row of the local table scanacties, and sends it to the
 * server. _save inserts, updates or deletes the row depending on _id and _status.
 * _retrieveactiesnietsyncaslist collects the rows whose ServerId is still null, filling one
 * instance per row through _retrievefromrecord. _synchroniseernaarserver runs a resumable state
 * machine. It picks a server call by _soortactie, waits for that call to finish, and writes the
 * resulting server id and a status back into the same row. _initialize must run first, because
 * every database and server helper is created with this instance's BA.
 */
package jalvovan.hardeman.nl;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import java.lang.reflect.Method;
import java.util.HashMap;

public class cscanactie extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	/**
	 * Static name-to-method map, filled once by the first instance to initialize and shared by all
	 * later ones.
	 */
	private static HashMap<String, Method> htSubs;
public Common __c = null;
/**
 * Local row id. A value of 0 or less means the row has not been inserted yet, so _save inserts it
 * instead of updating it.
 */
public int _id = 0;
public String _barcodecoil = "";
/**
 * Kind of action, compared against the modmain constants to choose the server call during
 * synchronisation.
 */
public int _soortactie = 0;
/**
 * For the ride-loaded kind, this is parsed as the ride number, so it must then hold a numeric
 * text.
 */
public String _waardeactie = "";
public String _barcodelocatie = "";
public String _barcodebok = "";
public String _barcodestapel = "";
/**
 * Read from the row when loading; _save does not write this value but stores the current server
 * time instead.
 */
public long _mutatiedatum = 0L;
public long _locatieid = 0L;
/**
 * Set to 0 at the start of each synchronisation and filled only when the server call succeeds.
 * _retrievefromrecord does not read it from the row, so a loaded instance starts at 0.
 */
public int _serverid = 0;
/**
 * Compared with _deletedc in _save to decide whether the row is removed. It is reset to 0 by
 * _initialize.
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
/**
 * Creates the BA only once per instance and loads the shared sub map on the first instance of the
 * class. It then sets up the globals through the shell-mode path or the class_globals event.
 */
private void innerInitialize(BA _ba) throws Exception {
if (ba == null) {
ba = new BA(_ba, this, htSubs, "jalvovan.hardeman.nl.cscanactie");
if (htSubs == null) {
ba.loadHtSubs(this.getClass());
htSubs = ba.htSubs;
}
}
if (BA.isShellModeRuntimeCheck(ba)) {
this.getClass().getMethod("_class_globals", jalvovan.hardeman.nl.cscanactie.class).invoke(this, new Object[] {null});
return;
}
ba.raiseEvent2(null, true, "class_globals", false);
}
	public String _class_globals() throws Exception{
_id = 0;
_barcodecoil = "";
_soortactie = 0;
_waardeactie = "";
_barcodelocatie = "";
_barcodebok = "";
_barcodestapel = "";
_mutatiedatum = 0L;
_locatieid = 0L;
_serverid = 0;
_status = 0;
return "";
}
/**
 * Sets _status to 0 after innerInitialize. It must be called before _save, _delete or a
 * synchronisation.
 */
public String  _initialize(BA ba) throws Exception{
innerInitialize(ba);
_status = (int) (0);
return "";
}
/**
 * Deletes the row whose id is passed in, not necessarily this instance's own _id. The integer is
 * appended to the statement as a number.
 */
public String  _delete(int _idrecord) throws Exception{
jalvovan.hardeman.nl.csql _osql = null;
_osql = new jalvovan.hardeman.nl.csql();
_osql._initialize(ba);
_osql._executesql("delete from scanacties where id="+BA.NumberToString(_idrecord));
return "";
}
/**
 * Returns a fresh list of new instances, one per unsynchronised row. When no row matches, the list
 * is empty but initialised.
 */
public anywheresoftware.b4a.objects.collections.List  _retrieveactiesnietsyncaslist(int _soortactie) throws Exception{
jalvovan.hardeman.nl.csql _osql = null;
anywheresoftware.b4a.objects.collections.List _flijst = null;
jalvovan.hardeman.nl.cscanactie _oscanactie = null;
_osql = new jalvovan.hardeman.nl.csql();
_flijst = new anywheresoftware.b4a.objects.collections.List();
_flijst.Initialize();
_osql._initialize(ba);
// lnullc selects every unsynchronised action regardless of its kind
if (_soortactie==_modsupport._lnullc) { 
_osql._executesqlselect("select * from scanacties where serverid is null ");
 }else {
_osql._executesqlselect("select * from scanacties where serverid is null and soortactie="+BA.NumberToString(_soortactie));
 };
// Checks for the end of the rows before reading each one, then advances the cursor. The cursor is
// closed once the loop ends.
while (anywheresoftware.b4a.keywords.Common.Not(_osql._eof())) {
_oscanactie = new jalvovan.hardeman.nl.cscanactie();
_oscanactie._initialize(ba);
_oscanactie._retrievefromrecord(_osql);
_flijst.Add((Object)(_oscanactie));
_osql._movenext();
 }
;
_osql._close();
return _flijst;
}
/**
 * Fills this instance from the current row of the given query. Id and Status are parsed as doubles
 * and truncated, so a stored "12.0" yields 12, and a non-numeric value throws
 * NumberFormatException. SoortActie and MutatieDatum go through longnullindiennodig. ServerId and
 * LocatieId are not read from the row.
 */
public String  _retrievefromrecord(jalvovan.hardeman.nl.csql _orecord) throws Exception{
_id = (int)(Double.parseDouble(_orecord._getveld("Id")._waarde));
_barcodecoil = _orecord._getveld("BarcodeCoil")._waarde;
_soortactie = (int) (jalvovan.hardeman.nl.modsupport._longnullindiennodig(getActivityBA(),_orecord._getveld("SoortActie")._waarde));
_waardeactie = _orecord._getveld("waardeactie")._waarde;
_barcodelocatie = _orecord._getveld("BarcodeLocatie")._waarde;
_barcodebok = _orecord._getveld("BarcodeBok")._waarde;
_barcodestapel = _orecord._getveld("BarcodeStapel")._waarde;
_mutatiedatum = jalvovan.hardeman.nl.modsupport._longnullindiennodig(getActivityBA(),_orecord._getveld("MutatieDatum")._waarde);
_status = (int) (Double.parseDouble(_orecord._getveld("Status")._waarde));
return "";
}
/**
 * Follows one of three paths. A row whose status equals _deletedc is deleted. A row with _id
 * greater than 0 is updated by Id. Any other row is inserted, and the generated key is stored into
 * _id. For example, a new action with _id 0 whose insert returns 17 gets _id 17, and its next
 * _save updates the row where Id=17.
 */
public String  _save() throws Exception{
jalvovan.hardeman.nl.csql _osql = null;
_osql = new jalvovan.hardeman.nl.csql();
_osql._initialize(ba);
_osql._tabelnaam = "scanacties";
if (_status==_modsupport._deletedc) { 
_osql._executesql("delete from scanacties where id="+BA.NumberToString(_id));
 }else {
_osql._addveld("BarcodeCoil",_barcodecoil,_modsupport._datatypestring);
_osql._addveld("BarcodeLocatie",_barcodelocatie,_modsupport._datatypestring);
_osql._addveld("BarcodeBok",_barcodebok,_modsupport._datatypestring);
_osql._addveld("BarcodeStapel",_barcodestapel,_modsupport._datatypestring);
_osql._addveld("WaardeActie",_waardeactie,_modsupport._datatypestring);
_osql._addveld("soortactie",BA.NumberToString(_soortactie),_modsupport._datatypeinteger);
_osql._addveld("status",BA.NumberToString(_status),_modsupport._datatypeinteger);
// Stores the current server time as the mutation date, whatever _mutatiedatum holds.
_osql._addveld("mutatiedatum",BA.NumberToString(_moddate._getservertimenow(getActivityBA())),_modsupport._datatypedate);
if (_id>0) { 
_osql._where = " where Id="+BA.NumberToString(_id);
_osql._executesql(_osql._sqlupdate());
 }else {
_id = (int) (_osql._executesqlenreturnautonummer(_osql._sqlinsert()));
 };
 };
return "";
}
/**
 * Starts the state machine at once and returns a wrapper that callers can Wait For. The result is
 * True when a server id was obtained. Otherwise it is the last awaited result, or False when the
 * action kind matched no branch.
 */
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _synchroniseernaarserver() throws Exception{
ResumableSub_SynchroniseerNaarServer rsub = new ResumableSub_SynchroniseerNaarServer(this);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
public void  _complete(boolean _bready) throws Exception{
}
// Sends this scan action to the server according to its kind, then stores the server id and status locally.
public static class ResumableSub_SynchroniseerNaarServer extends BA.ResumableSub {
public ResumableSub_SynchroniseerNaarServer(jalvovan.hardeman.nl.cscanactie parent) {
this.parent = parent;
}
jalvovan.hardeman.nl.cscanactie parent;
jalvovan.hardeman.nl.ccoilactie _ocoilactie = null;
/**
 * Status written back to the row: 0 by default, and 2 when the coil lookup succeeded but returned
 * no coil id.
 */
int _istatus = 0;
jalvovan.hardeman.nl.cstapel _ostapel = null;
/**
 * Boolean result of the most recent awaited server call, stored by states 62 to 67.
 */
boolean _bready = false;
jalvovan.hardeman.nl.crit _orit = null;
jalvovan.hardeman.nl.ccoil _ocoil = null;
jalvovan.hardeman.nl.csql _osql = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);return;

case 0:
this.state = 1;
_ocoilactie = new jalvovan.hardeman.nl.ccoilactie();
_istatus = 0;
_ocoilactie._initialize(ba);
_ocoilactie._soortactie = parent._soortactie;
_ocoilactie._datum = parent._mutatiedatum;
// Clears the server id so that state 56 decides only on what this run obtained.
parent._serverid = 0;
_istatus = 0;
break;

case 1:
this.state = 56;
// Dispatches by action kind. A kind that none of the conditions match goes straight to state 56
// with server id 0.
if (parent._soortactie==parent._modmain._soortactiescanstapelgeladenc || parent._soortactie==parent._modmain._soortactiescanstapelgelostc || parent._soortactie==parent._modmain._soortactiescanstapelverplaatstc) { 
this.state = 3;
}else if(parent._soortactie==parent._modmain._soortactiezetritgeladenc) { 
this.state = 19;
}else if(parent._soortactie==parent._modmain._soortactieontvangstc) { 
this.state = 25;
}else if(parent._soortactie==parent._modmain._soortactieinventarisatiec || parent._soortactie==parent._modmain._soortactieopmachinec || parent._soortactie==parent._modmain._soortactieverplaatsingc) { 
this.state = 35;
}break;

case 3:
this.state = 4;
// Stack actions load the local stack by barcode and stamp the current server time as the scan
// date.
_ostapel = new jalvovan.hardeman.nl.cstapel();
_ostapel._initialize(ba);
_ostapel._retrievelokaalbarcode(parent._barcodestapel);
_ostapel._scandatum = parent._moddate._getservertimenow(parent.getActivityBA());
break;

case 4:
this.state = 7;
// Each of the three stack dates is filled from the scan date only when it is still unset (0 or
// less), so a date set earlier is kept.
if (parent._soortactie==parent._modmain._soortactiescanstapelgeladenc && _ostapel._laaddatum<=0) { 
this.state = 6;
}break;

case 6:
this.state = 7;
_ostapel._laaddatum = _ostapel._scandatum;
break;

case 7:
this.state = 10;
if (parent._soortactie==parent._modmain._soortactiescanstapelgelostc && _ostapel._losdatum<=0) { 
this.state = 9;
}break;

case 9:
this.state = 10;
_ostapel._losdatum = _ostapel._scandatum;
break;

case 10:
this.state = 13;
if (parent._soortactie==parent._modmain._soortactiescanstapelverplaatstc && _ostapel._internverplaatsdatum<=0) { 
this.state = 12;
}break;

case 12:
this.state = 13;
_ostapel._internverplaatsdatum = _ostapel._scandatum;
break;

case 13:
this.state = 14;
// The stack is sent together with the action kind. State 62 receives the result and continues at
// 14, where a successful save takes the stack id as the server id.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, _ostapel._savetoserver(parent._soortactie));
this.state = 62;
return;

case 14:
this.state = 17;
if (_bready) { 
this.state = 16;
}break;

case 16:
this.state = 17;
parent._serverid = _ostapel._id;
break;

case 17:
this.state = 56;
break;

case 19:
this.state = 20;
_orit = new jalvovan.hardeman.nl.crit();
_orit._initialize(ba);
// The ride number comes from _waardeactie, so non-numeric text throws here. On success, the ride
// number cast to int becomes the server id.
_orit._ritnr = (long) (Double.parseDouble(parent._waardeactie));
_orit._laaddatum = parent._moddate._getservertimenow(parent.getActivityBA());
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, _orit._savegeladentoserver(parent.__c.True));
this.state = 63;
return;

case 20:
this.state = 23;
if (_bready) { 
this.state = 22;
}break;

case 22:
this.state = 23;
parent._serverid = (int) (_orit._ritnr);
break;

case 23:
this.state = 56;
break;

case 25:
this.state = 26;
_ocoil = new jalvovan.hardeman.nl.ccoil();
_ocoil._initialize(ba);
// Receipt: the coil is looked up on the server by barcode before the arrival is sent.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, _ocoil._retrievebarcode(parent._barcodecoil));
this.state = 64;
return;

case 26:
this.state = 33;
// Only when the lookup succeeded and found a coil id greater than 0 is the arrival saved.
// Otherwise the status stays 0 and no server id is set.
if (_bready && _ocoil._id>0) { 
this.state = 28;
}break;

case 28:
this.state = 29;
_ocoilactie._coilid = _ocoil._id;
// The rack id is the rack barcode with _barcodeprefixcoilbokc removed and the rest parsed. For
// example, that prefix followed by 42 gives 42, while any other leftover characters throw.
_ocoilactie._bokid = (int) (Double.parseDouble(parent._barcodebok.replace(parent._modhardeman._barcodeprefixcoilbokc,"")));
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, _ocoilactie._savebinnenkomst());
this.state = 65;
return;

case 29:
this.state = 32;
if (_bready) { 
this.state = 31;
}break;

case 31:
this.state = 32;
parent._serverid = _ocoilactie._id;
break;

case 32:
this.state = 33;
break;

case 33:
this.state = 56;
break;

case 35:
this.state = 36;
_ocoil = new jalvovan.hardeman.nl.ccoil();
_ocoil._initialize(ba);
// Inventory, on-machine and move actions also look the coil up first. A failed lookup goes through
// 55 to the write-back with status 0.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, _ocoil._retrievebarcode(parent._barcodecoil));
this.state = 66;
return;

case 36:
this.state = 55;
if (_bready) { 
this.state = 38;
}break;

case 38:
this.state = 39;
break;

case 39:
this.state = 54;
// A lookup that succeeded but found no coil id goes to state 53, which records status 2.
if (_ocoil._id>0) { 
this.state = 41;
}else {
this.state = 53;
}break;

case 41:
this.state = 42;
_ocoilactie._coilid = _ocoil._id;
break;

case 42:
this.state = 47;
// For on-machine actions the location barcode is passed unchanged as the machine code. The other
// two kinds strip _barcodeprefixcoillocatiec and parse the remainder as the location id.
if (parent._soortactie==parent._modmain._soortactieopmachinec) { 
this.state = 44;
}else {
this.state = 46;
}break;

case 44:
this.state = 47;
_ocoilactie._machinecode = parent._barcodelocatie;
break;

case 46:
this.state = 47;
_ocoilactie._locatieid = (int) (Double.parseDouble(parent._barcodelocatie.replace(parent._modhardeman._barcodeprefixcoillocatiec,"")));
break;

case 47:
this.state = 48;
_ocoilactie._datum = parent._mutatiedatum;
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, _ocoilactie._saveactie());
this.state = 67;
return;

case 48:
this.state = 51;
if (_bready) { 
this.state = 50;
}break;

case 50:
this.state = 51;
parent._serverid = _ocoilactie._id;
break;

case 51:
this.state = 54;
break;

case 53:
// coil unknown on the server
this.state = 54;
_istatus = (int) (2);
break;

case 54:
this.state = 55;
break;

case 55:
this.state = 56;
break;

case 56:
this.state = 61;
// Writes the outcome back to the local row. With a server id, both ServerId and Status are updated
// and True is returned. Without one, only Status changes, so ServerId stays null and
// _retrieveactiesnietsyncaslist selects the row again.
if (parent._serverid>0) { 
this.state = 58;
}else {
this.state = 60;
}break;

case 58:
this.state = 61;
_osql = new jalvovan.hardeman.nl.csql();
_osql._initialize(ba);
_osql._tabelnaam = "scanacties";
_osql._addveld("ServerId",BA.NumberToString(parent._serverid),parent._modsupport._datatypeinteger);
_osql._addveld("Status",BA.NumberToString(_istatus),parent._modsupport._datatypeinteger);
_osql._where = " where Id="+BA.NumberToString(parent._id);
_osql._executesql(_osql._sqlupdate());
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,parent.__c.True);return;

case 60:
this.state = 61;
_osql = new jalvovan.hardeman.nl.csql();
_osql._initialize(ba);
_osql._tabelnaam = "scanacties";
_osql._addveld("Status",BA.NumberToString(_istatus),parent._modsupport._datatypeinteger);
_osql._where = " where Id="+BA.NumberToString(parent._id);
_osql._executesql(_osql._sqlupdate());
// Returns the last awaited result. For example, a coil lookup that succeeded but found no coil
// ends here with status 2 and returns True.
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,_bready);return;

case 61:
this.state = -1;
break;

// States 62 to 67 receive the awaited results, one for each WaitFor above, and resume the branch
// that issued it.
case 62:
this.state = 14;
_bready = (Boolean) result[0];
break;

case 63:
this.state = 20;
_bready = (Boolean) result[0];
break;

case 64:
this.state = 26;
_bready = (Boolean) result[0];
break;

case 65:
this.state = 29;
_bready = (Boolean) result[0];
break;

case 66:
this.state = 36;
_bready = (Boolean) result[0];
break;

case 67:
this.state = 48;
_bready = (Boolean) result[0];
break;

default:
break;
            }
        }
    
}
}
}
