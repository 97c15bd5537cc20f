/*
 * Holds one coil record in public fields and moves it to and from the server through cobject
 * requests. _copyfromobject copies a cobject's property list into the fields by matching property
 * names, and each retrieve or save method ends by calling it on success. The retrieve and save
 * methods are resumable subs: each builds a cobject, waits for its "complete" event, and returns
 * True or False, or in _saveafboeken the request result. _typecoil picks the object type, property
 * list and endpoint on most paths. A failed request leaves its message in _errorstring.
 */
package jalvovan.hardeman.nl;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;

public class ccoil extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	/**
	 * Static, so the sub table loaded by the first instance is reused by every later instance.
	 */
	private static HashMap<String, Method> htSubs;
	public Common __c = null;
	public int _id = 0;
	public String _externcoilnr = "";
	public String _kleur = "";
	public String _dikte = "";
	public String _breedte = "";
	public String _kleuroms = "";
	public String _bandtype = "";
	public String _bestelnr = "";
	public long _inkooporderid = 0L;
	public String _leveranciercode = "";
	/**
	 * Compared with modcoil._typecoilpanelen and modcoil._typecoilwindverband to choose between
	 * the "coil" and "sigmacoil" object types and endpoints.
	 */
	public int _typecoil = 0;
	public long _creatiedatum = 0L;
	public String _huidigelocatie = "";
	public String _barcode = "";
	/**
	 * Set from the cobject when _retrieve or _save fails; only _retrieve clears it first, so after
	 * other calls it can still hold an older message.
	 */
	public String _errorstring = "";
	/**
	 * Both weights start at 1000 in _class_globals, and _save sends them as a_gewicht and
	 * e_gewicht unless a caller changes them.
	 */
	public int _aanvanggewicht = 0;
	public int _eindgewicht = 0;
	public long _afboekdatum = 0L;
	public long _afleverdatum = 0L;
	public dateutils _dateutils = null;
	public main _main = null;
	public frmbarcode _frmbarcode = null;
	public frmcoilinventarisatie _frmcoilinventarisatie = null;
	public frmcoilnieuw _frmcoilnieuw = null;
	public frmcoilontvangst _frmcoilontvangst = null;
	public frmcoiloplijn _frmcoiloplijn = null;
	public frmcoilraadplegensigma _frmcoilraadplegensigma = null;
	public frmcoilverplaatsing _frmcoilverplaatsing = null;
	public frmfileviewer _frmfileviewer = null;
	public frmfotoview _frmfotoview = null;
	public frmhelp _frmhelp = null;
	public frminkoopnummer _frminkoopnummer = null;
	public frminstellingen _frminstellingen = null;
	public frmlogscans _frmlogscans = null;
	public frmmachineverplaatsing _frmmachineverplaatsing = null;
	public frmregistreer _frmregistreer = null;
	public frmritinfo _frmritinfo = null;
	public frmruimte _frmruimte = null;
	public frmscanartikelen _frmscanartikelen = null;
	public frmscanbarcode _frmscanbarcode = null;
	public frmscantekst _frmscantekst = null;
	public frmstapelafmelden _frmstapelafmelden = null;
	public frmtoonstapels _frmtoonstapels = null;
	public frmtransportinfo _frmtransportinfo = null;
	public frmtransportstapel _frmtransportstapel = null;
	public frmuploadbestanden _frmuploadbestanden = null;
	public frmzoekbokken _frmzoekbokken = null;
	public frmzoekcoils _frmzoekcoils = null;
	public frmzoeklocaties _frmzoeklocaties = null;
	public frmzoekorders _frmzoekorders = null;
	public frmzoekritten _frmzoekritten = null;
	public frmzoekstapels _frmzoekstapels = null;
	public modcamera _modcamera = null;
	public modcoil _modcoil = null;
	public moddate _moddate = null;
	public moderrors _moderrors = null;
	public modhardeman _modhardeman = null;
	public modimage _modimage = null;
	public modmain _modmain = null;
	public modnet _modnet = null;
	public modsupport _modsupport = null;
	public moduisupport _moduisupport = null;
	public scanbarcode _scanbarcode = null;
	public signaturecapture _signaturecapture = null;
	public sizetofit _sizetofit = null;
	public starter _starter = null;
	public httputils2service _httputils2service = null;
	public xuiviewsutils _xuiviewsutils = null;

		/**
		 * The BA wrapper is built only on the first call for an instance, and the shared sub table
		 * is loaded only once per class. In shell mode the globals method is called through
		 * reflection and the method returns early; otherwise the class_globals event is raised
		 * through BA.
		 */
		private void innerInitialize(BA ba) throws Exception {
			if (this.ba == null) {
				this.ba = new BA(ba, this, htSubs, "jalvovan.hardeman.nl.ccoil");
				if (htSubs == null) {
					this.ba.loadHtSubs(getClass());
					htSubs = this.ba.htSubs;
				}
			}
			if (BA.isShellModeRuntimeCheck(this.ba)) {
				getClass().getMethod("_class_globals", ccoil.class).invoke(this, new Object[] {null});
				return;
			}
			this.ba.raiseEvent2(null, true, "class_globals", false);
		}

		/**
		 * Resets every data field; the two weights get 1000 rather than 0, so
		 * _omschrijvingkleurendikte adds its "Afgeboekt" line only after something sets
		 * _eindgewicht to 0.
		 */
		public String _class_globals() throws Exception{
		_id = 0;
		_externcoilnr = "";
		_kleur = "";
		_dikte = "";
		_breedte = "";
		_kleuroms = "";
		_bandtype = "";
		_bestelnr = "";
		_inkooporderid = 0L;
		_leveranciercode = "";
		_typecoil = 0;
		_creatiedatum = 0L;
		_huidigelocatie = "";
		_barcode = "";
		_errorstring = "";
		_aanvanggewicht = (int) (1000);
		_eindgewicht = (int) (1000);
		_afboekdatum = 0L;
		_afleverdatum = 0L;
		return "";
	}
/**
 * Resets only five fields. The others, such as _breedte, _barcode and the dates, keep their
 * values, and _id gets modsupport._lnullc instead of 0.
 */
public String  _clear() throws Exception{
		_externcoilnr = "";
		_kleur = "";
		_id = (int) (modsupport._lnullc);
		_dikte = "";
		_huidigelocatie = "";
		return "";
	}
/**
 * Copies ten fields by value from another instance; _breedte, _barcode, _bandtype, _bestelnr, the
 * weights and the order fields are not copied.
 */
public String  _copyfrom(ccoil _xcoil) throws Exception{
		_id = _xcoil._id;
		_externcoilnr = _xcoil._externcoilnr;
		_kleur = _xcoil._kleur;
		_dikte = _xcoil._dikte;
		_kleuroms = _xcoil._kleuroms;
		_typecoil = _xcoil._typecoil;
		_creatiedatum = _xcoil._creatiedatum;
		_huidigelocatie = _xcoil._huidigelocatie;
		_afboekdatum = _xcoil._afboekdatum;
		_afleverdatum = _xcoil._afleverdatum;
		return "";
	}
/**
 * Walks the property list in order, so a later property with the same meaning overwrites an
 * earlier one. For example, both "id" and "coilid" write _id.
 */
public String  _copyfromobject(cobject _oobject) throws Exception{
int _i = 0;
cproperty _prop = null;
{
final int step3 = 1;
// With an empty property list the limit is -1 and the loop body never runs, so no field changes.
final int limit3 = (int) (_oobject._props.getSize()-1);
for (_i = (int) (0); (step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3); _i = ((int)(0 + _i + step3))) {
_prop = (cproperty)(_oobject._props.Get(_i));
// Names are lowercased before matching, so "Id" matches "id"; a name with no match gives -1 and
// falls through to default, so unknown properties are ignored.
switch (BA.switchObjectToInt(_prop._naam.toLowerCase(),"id","ext_coilnr","kleur","kleuroms","dikte","breedte","coilid","coilextnr","coilkleur","coilkleuroms","coildikte","bandtype","bestelnr","huidigelocatie","e_gewicht","afboekdatum","leveranciercode","creatiedatum","afleverdat")) {
case 0: {
_id = (int) (modsupport._longnullindiennodig(getActivityBA(),_prop._waarde));
// _barcode is built only when still empty, so a later "id" property changes _id but not the
// barcode made from the first one.
if ((_barcode).equals("")) { 
_barcode = modhardeman._barcodeprefixcoilc+BA.NumberToString(_id);};
 break; }
case 1: {
_externcoilnr = _prop._waarde;
 break; }
case 2: {
_kleur = _prop._waarde;
 break; }
case 3: {
_kleuroms = _prop._waarde;
 break; }
case 4: {
// The check below reads _kleuroms as it is at this point, so it only sees a "kleuroms" property
// that came earlier in the list. An empty thickness is found at index 0 of any string and so stays
// empty.
_dikte = _prop._waarde;
// a thickness that is part of the colour description is not a real thickness
if (_kleuroms.indexOf(_dikte) >= 0) { 
_dikte = "";
 break; }
// Pads a leading comma, for example ",5" becomes "0,5"; a value cleared just above has already
// left the case through its break.
if (_dikte.startsWith(",")) { 
_dikte = "0"+_dikte;};
 break; }
case 5: {
_breedte = _prop._waarde;
 break; }
case 6: {
// Unlike "id", "coilid" sets _id without building a barcode.
_id = (int) (modsupport._longnullindiennodig(getActivityBA(),_prop._waarde));
 break; }
case 7: {
_externcoilnr = _prop._waarde;
 break; }
case 8: {
_kleur = _prop._waarde;
 break; }
case 9: {
_kleuroms = _prop._waarde;
 break; }
case 10: {
// "coildikte" is stored as received, without the colour check or comma padding used for "dikte".
_dikte = _prop._waarde;
 break; }
case 11: {
_bandtype = _prop._waarde;
 break; }
case 12: {
_bestelnr = _prop._waarde;
 break; }
case 13: {
_huidigelocatie = _prop._waarde;
 break; }
case 14: {
// Parsed as a double and truncated, so "12.7" gives 12; a value that is not a number throws and
// stops the loop.
_eindgewicht = (int) (Double.parseDouble(_prop._waarde));
 break; }
case 15: {
// All three date properties go through modsupport._convertparametertodate and are stored as long
// values.
_afboekdatum = modsupport._convertparametertodate(getActivityBA(),_prop._waarde);
 break; }
case 16: {
_leveranciercode = _prop._waarde;
 break; }
case 17: {
_creatiedatum = modsupport._convertparametertodate(getActivityBA(),_prop._waarde);
 break; }
case 18: {
_afleverdatum = modsupport._convertparametertodate(getActivityBA(),_prop._waarde);
 break; }
default: {
 break; }
}
 }
};
return "";
	}
/**
 * innerInitialize must run first because _clear and every resumable sub rely on ba.
 */
public String  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
_clear();
return "";
	}
/**
 * Builds the parts in order and skips any part whose field is empty. For example, _kleur "A",
 * _kleuroms "B", _dikte "0,5" and _breedte "12" give "A B 0,5mm, breed 12". With _kleur empty,
 * _kleuroms is dropped as well and the text starts with a space.
 */
public String  _omschrijvingkleurendikte() throws Exception{
String _oms = "";
_oms = "";
if (Common.Not((_kleur).equals(""))) { 
_oms = _kleur+" "+_kleuroms;};
if (Common.Not((_dikte).equals(""))) { 
_oms = _oms+" "+_dikte+"mm";};
if (Common.Not((_breedte).equals(""))) { 
_oms = _oms+", breed "+_breedte;};
if ((_afleverdatum>0)) { 
_oms = _oms+Common.CRLF+"Afgeleverd: "+moddate._formatdatum(getActivityBA(),_afleverdatum);};
// The date is formatted even when _afboekdatum is still 0.
if (_eindgewicht==0) { 
_oms = _oms+Common.CRLF+"Afgeboekt: "+moddate._formatdatum(getActivityBA(),_afboekdatum);};
return _oms;
	}
public String  _omschrijvingkort() throws Exception{
return modhardeman._barcodeprefixcoilc+BA.NumberToString(_id)+" extern "+_externcoilnr;
	}
public String  _omschrijvinglang() throws Exception{
String _oms = "";
// Uses a literal "C" before the id, whereas _omschrijvingkort uses
// modhardeman._barcodeprefixcoilc.
_oms = "Intern: C"+BA.NumberToString(_id)+Common.CRLF+"Extern: "+_externcoilnr;
if (Common.Not((_omschrijvingkleurendikte()).equals(""))) { 
_oms = _oms+Common.CRLF+"Kleur: "+_omschrijvingkleurendikte();};
return _oms;
	}
/**
 * resume runs the state machine at once up to its first Wait For; callers wait on the returned
 * wrapper for the Boolean result.
 */
public Common.ResumableSubWrapper _retrieve(int _xid) throws Exception{
ResumableSub_Retrieve rsub = new ResumableSub_Retrieve(this,_xid);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
// Each resumable sub is a state machine that continues after "Wait For" completes
public static class ResumableSub_Retrieve extends BA.ResumableSub {
public ResumableSub_Retrieve(ccoil parent,int _xid) {
this.parent = parent;
this._xid = _xid;
}
ccoil parent;
int _xid;
String[] _oprops = null;
cobject _oobject = null;
boolean _bready = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each case sets the next state before breaking, so the loop moves from case to case until a
    // Wait For or a return leaves the method. The framework later calls resume again with the
    // event result.
    while (true) {
    switch (state) {
    // State -1 is reached only when no earlier return fired, and it then returns null to the
    // waiter.
    case -1:
parent.__c.ReturnFromResumableSub(this,null);
return;
    case 0:
this.state = 1;
parent._errorstring = "";
_oprops = new String[(int) (0)];
Arrays.fill(_oprops,"");
_oobject = new cobject();
if (true) break;

case 1:
this.state = 6;
// If _typecoil matches neither constant, no object type is set and the property list stays empty.
if (parent._typecoil==modcoil._typecoilpanelen) { 
this.state = 3;
}
else if(parent._typecoil==modcoil._typecoilwindverband) { 
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
_oobject._initialize(ba,"coil");
_oprops = new String[]{"Id","ext_coilnr","kleur","kleuroms","dikte","creatiedatum","huidigelocatie","e_gewicht","afboekdatum","afleverdat","breedte"};
 if (true) break;

case 5:
this.state = 6;
_oobject._initialize(ba,"sigmacoil");
_oprops = new String[]{"Id","ext_coilnr","bandtype"};
 if (true) break;

case 6:
this.state = 7;
// The property list tells the cobject which fields to read; "xId" selects the record and "xDBName"
// is fixed to "CoilNieuw".
_oobject._initialiseprops(_oprops);
_oobject._addparameter("xId",BA.NumberToString(_xid));
_oobject._addparameter("xDBName","CoilNieuw");
if (true) break;

case 7:
this.state = 26;
// When this check fails, no request is sent: _id becomes modmain._coilofflineidc and the result is
// True.
if (modsupport._gapp._onlineoflangerdanxminutenoffline()) { 
this.state = 9;
}
else {
this.state = 25;
}if (true) break;

case 9:
this.state = 10;
parent.__c.WaitFor("complete", ba, this, (Object)(_oobject._executeget("retrieve")));
this.state = 27;
return;
case 27:
this.state = 10;
// The ready flag is stored but not tested; the outcome depends only on _oobject._errors.
_bready = (Boolean) result[0];
if (true) break;

case 10:
this.state = 23;
if (_oobject._errors.getSize()==0) { 
this.state = 12;
}
else if ((_oobject._errors.Get((int) (0))).equals((Object)("notfound"))) { 
// A first error of "notfound" still returns True but leaves every field as it was, so callers
// cannot tell it from success by the result alone.
this.state = 14;
}
else {
this.state = 16;
}if (true) break;

case 12:
this.state = 23;
parent._copyfromobject(_oobject);
parent.__c.ReturnFromResumableSub(this,(Object)(parent.__c.True));
return;

case 14:
this.state = 23;
parent.__c.ReturnFromResumableSub(this,(Object)(parent.__c.True));
return;

case 16:
this.state = 17;
if (true) break;

case 17:
this.state = 22;
// Other errors count as success while offline, with _id set to the offline id; online they copy
// the cobject's message into _errorstring and return False.
if (modsupport._gapp._offline()) { 
this.state = 19;
}
else {
this.state = 21;
}if (true) break;

case 19:
this.state = 22;
parent._id = modmain._coilofflineidc;
parent.__c.ReturnFromResumableSub(this,(Object)(parent.__c.True));
return;

case 21:
this.state = 22;
parent._errorstring = _oobject._errorstring();
parent.__c.ReturnFromResumableSub(this,(Object)(parent.__c.False));
return;

case 22:
this.state = 23;
 if (true) break;

case 23:
this.state = 26;
 if (true) break;

case 25:
this.state = 26;
parent._id = modmain._coilofflineidc;
parent.__c.ReturnFromResumableSub(this,(Object)(parent.__c.True));
return;

case 26:
this.state = -1;
if (true) break;

    }
}
}
}
/**
 * Resolves a scanned code: numeric codes are looked up by internal id, and any other text is
 * passed on to _retrieveextern.
 */
public Common.ResumableSubWrapper _retrievebarcode(String _xbarcode) throws Exception{
ResumableSub_RetrieveBarcode rsub = new ResumableSub_RetrieveBarcode(this,_xbarcode);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_RetrieveBarcode extends BA.ResumableSub {
public ResumableSub_RetrieveBarcode(ccoil parent,String _xbarcode) {
this.parent = parent;
this._xbarcode = _xbarcode;
}
ccoil parent;
String _xbarcode;
String[] _oprops = null;
String _sid = "";
cobject _oobject = null;
boolean _bready = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
    switch (state) {
    case -1:
parent.__c.ReturnFromResumableSub(this,null);
return;
    case 0:
this.state = 1;
_oprops = new String[(int) (0)];
Arrays.fill(_oprops,"");
_sid = "";
_oprops = new String[]{"Id","ext_coilnr","kleur","kleuroms","dikte","creatiedatum","e_gewicht","afboekdatum","afleverdat","breedte"};
// Every occurrence of the prefix is removed, not only a leading one. What remains must be numeric,
// any other text is looked up as an external coil number.
_sid = _xbarcode.replace(modhardeman._barcodeprefixcoilc,"");
if (true) break;

case 1:
this.state = 14;
// For example, with prefix P, "P123" leaves "123" and is looked up by id, while "AB-7" is not
// numeric and goes to the extern lookup.
if (parent.__c.IsNumber(_sid)) { 
this.state = 3;
}
else {
this.state = 13;
}if (true) break;

case 3:
this.state = 4;
_oobject = new cobject();
// Always uses the "coil" type here, whatever _typecoil is, and it does not run the online check
// that the other retrieve methods use.
_oobject._initialize(ba,"coil");
_oobject._initialiseprops(_oprops);
_oobject._addparameter("xId",_sid);
_oobject._addparameter("xDBName","CoilNieuw");
parent.__c.WaitFor("complete", ba, this, (Object)(_oobject._executeget("retrieve")));
this.state = 15;
return;
case 15:
this.state = 4;
_bready = (Boolean) result[0];
if (true) break;

case 4:
this.state = 11;
if (_oobject._errors.getSize()==0) { 
this.state = 6;
}
else if ((_oobject._errors.Get((int) (0))).equals((Object)("notfound"))) { 
this.state = 8;
}
else {
this.state = 10;
}if (true) break;

case 6:
this.state = 11;
parent._copyfromobject(_oobject);
// Both success and "notfound" mark the app as online through _zetonline; other errors return False
// without doing so and without setting _errorstring.
modsupport._gapp._zetonline();
parent.__c.ReturnFromResumableSub(this,(Object)(parent.__c.True));
return;

case 8:
this.state = 11;
modsupport._gapp._zetonline();
parent.__c.ReturnFromResumableSub(this,(Object)(parent.__c.True));
return;

case 10:
this.state = 11;
parent.__c.ReturnFromResumableSub(this,(Object)(parent.__c.False));
return;

case 11:
this.state = 14;
 if (true) break;

case 13:
this.state = 16;
// The original code, prefix included, is passed on, and the nested sub's result is handed back
// unchanged in state 16.
parent.__c.WaitFor("complete", ba, this, parent._retrieveextern(_xbarcode));
return;
case 16:
parent.__c.ReturnFromResumableSub(this,result[0]);
return;

case 14:
this.state = -1;
if (true) break;

    }
}
}
}
/**
 * Looks up a purchase order by order number and band type; a blank order date parameter is always
 * sent.
 */
public Common.ResumableSubWrapper _retrievebestelnr(String _xbestelnr,String _xbandtype) throws Exception{
ResumableSub_RetrieveBestelNr rsub = new ResumableSub_RetrieveBestelNr(this,_xbestelnr,_xbandtype);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_RetrieveBestelNr extends BA.ResumableSub {
public ResumableSub_RetrieveBestelNr(ccoil parent,String _xbestelnr,String _xbandtype) {
this.parent = parent;
this._xbestelnr = _xbestelnr;
this._xbandtype = _xbandtype;
}
ccoil parent;
String _xbestelnr;
String _xbandtype;
String[] _oprops = null;
cobject _oobject = null;
boolean _bready = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
    switch (state) {
    case -1:
parent.__c.ReturnFromResumableSub(this,null);
return;
    case 0:
this.state = 1;
_oprops = new String[(int) (0)];
Arrays.fill(_oprops,"");
_oobject = new cobject();
if (true) break;

case 1:
this.state = 6;
if (parent._typecoil==modcoil._typecoilpanelen) { 
this.state = 3;
}
else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
// Both lists include "Id", which _copyfromobject writes into _id and not into _inkooporderid, so a
// found order overwrites this object's _id.
_oprops = new String[]{"Id"};
_oobject._initialize(ba,"coilinkooporder");
 if (true) break;

case 5:
this.state = 6;
_oprops = new String[]{"Id","leveranciercode"};
_oobject._initialize(ba,"sigmainkooporder");
 if (true) break;

case 6:
this.state = 7;
_oobject._initialiseprops(_oprops);
_oobject._addparameter("xbestelnr",_xbestelnr);
_oobject._addparameter("xbandtype",_xbandtype);
_oobject._addparameter("xbesteldatum","");
if (true) break;

case 7:
this.state = 25;
if (modsupport._gapp._onlineoflangerdanxminutenoffline()) { 
this.state = 9;
}
else {
this.state = 24;
}if (true) break;

case 9:
this.state = 10;
if (true) break;

case 10:
this.state = 15;
// Both branches make the same "retrievebykey" call; the type difference was already set when the
// cobject was initialised.
if (parent._typecoil==modcoil._typecoilpanelen) { 
this.state = 12;
}
else {
this.state = 14;
}if (true) break;

case 12:
this.state = 15;
parent.__c.WaitFor("complete", ba, this, (Object)(_oobject._executeget("retrievebykey")));
this.state = 26;
return;
case 26:
this.state = 15;
_bready = (Boolean) result[0];
 if (true) break;

case 14:
this.state = 15;
parent.__c.WaitFor("complete", ba, this, (Object)(_oobject._executeget("retrievebykey")));
this.state = 27;
return;
case 27:
this.state = 15;
_bready = (Boolean) result[0];
 if (true) break;

case 15:
this.state = 22;
if (_oobject._errors.getSize()==0) { 
this.state = 17;
}
else if ((_oobject._errors.Get((int) (0))).equals((Object)("notfound"))) { 
this.state = 19;
}
else {
this.state = 21;
}if (true) break;

case 17:
this.state = 22;
parent._copyfromobject(_oobject);
parent.__c.ReturnFromResumableSub(this,(Object)(parent.__c.True));
return;

case 19:
this.state = 22;
parent.__c.ReturnFromResumableSub(this,(Object)(parent.__c.True));
return;

case 21:
this.state = 22;
parent.__c.ReturnFromResumableSub(this,(Object)(parent.__c.False));
return;

case 22:
this.state = 25;
 if (true) break;

// As in _retrieve, without a connection no request is sent; _id gets the offline id and the result
// is True.
case 24:
this.state = 25;
parent._id = modmain._coilofflineidc;
parent.__c.ReturnFromResumableSub(this,(Object)(parent.__c.True));
return;

case 25:
this.state = -1;
if (true) break;

    }
}
}
}
/**
 * Looks up a record by its external coil number, sent as "xext_coilnr"; the non-panel type reads
 * fewer fields and calls a different endpoint.
 */
public Common.ResumableSubWrapper _retrieveextern(String _xexternnr) throws Exception{
ResumableSub_RetrieveExtern rsub = new ResumableSub_RetrieveExtern(this,_xexternnr);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_RetrieveExtern extends BA.ResumableSub {
public ResumableSub_RetrieveExtern(ccoil parent,String _xexternnr) {
this.parent = parent;
this._xexternnr = _xexternnr;
}
ccoil parent;
String _xexternnr;
String[] _oprops = null;
cobject _oobject = null;
boolean _bready = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
    switch (state) {
    case -1:
parent.__c.ReturnFromResumableSub(this,null);
return;
    case 0:
this.state = 1;
_oprops = new String[(int) (0)];
Arrays.fill(_oprops,"");
_oobject = new cobject();
if (true) break;

case 1:
this.state = 6;
if (parent._typecoil==modcoil._typecoilpanelen) { 
this.state = 3;
}
else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
_oprops = new String[]{"Id","ext_coilnr","kleur","kleuroms","dikte","creatiedatum","huidigelocatie","e_gewicht","afboekdatum","afleverdat","breedte"};
_oobject._initialize(ba,"coil");
 if (true) break;

case 5:
this.state = 6;
_oprops = new String[]{"Id","ext_coilnr","kleur","kleuroms","dikte","creatiedatum"};
_oobject._initialize(ba,"sigmacoil");
 if (true) break;

case 6:
this.state = 7;
_oobject._initialiseprops(_oprops);
_oobject._addparameter("xext_coilnr",_xexternnr);
if (true) break;

case 7:
this.state = 25;
if (modsupport._gapp._onlineoflangerdanxminutenoffline()) { 
this.state = 9;
}
else {
this.state = 24;
}if (true) break;

case 9:
this.state = 10;
if (true) break;

case 10:
this.state = 15;
if (parent._typecoil==modcoil._typecoilpanelen) { 
this.state = 12;
}
else {
this.state = 14;
}if (true) break;

case 12:
this.state = 15;
// The endpoint name follows _typecoil: "retrievebyexterncoilnr" for panels, otherwise
// "retrievebyExternSigmaCoilNr".
parent.__c.WaitFor("complete", ba, this, (Object)(_oobject._executeget("retrievebyexterncoilnr")));
this.state = 26;
return;
case 26:
this.state = 15;
_bready = (Boolean) result[0];
 if (true) break;

case 14:
this.state = 15;
parent.__c.WaitFor("complete", ba, this, (Object)(_oobject._executeget("retrievebyExternSigmaCoilNr")));
this.state = 27;
return;
case 27:
this.state = 15;
_bready = (Boolean) result[0];
 if (true) break;

case 15:
this.state = 22;
if (_oobject._errors.getSize()==0) { 
this.state = 17;
}
else if ((_oobject._errors.Get((int) (0))).equals((Object)("notfound"))) { 
this.state = 19;
}
else {
// Unlike _retrieve, other errors here return False without any offline handling and without
// setting _errorstring.
this.state = 21;
}if (true) break;

case 17:
this.state = 22;
parent._copyfromobject(_oobject);
parent.__c.ReturnFromResumableSub(this,(Object)(parent.__c.True));
return;

case 19:
this.state = 22;
parent.__c.ReturnFromResumableSub(this,(Object)(parent.__c.True));
return;

case 21:
this.state = 22;
parent.__c.ReturnFromResumableSub(this,(Object)(parent.__c.False));
return;

case 22:
this.state = 25;
 if (true) break;

case 24:
this.state = 25;
parent._id = modmain._coilofflineidc;
parent.__c.ReturnFromResumableSub(this,(Object)(parent.__c.True));
return;

case 25:
this.state = -1;
if (true) break;

    }
}
}
}
/**
 * Only windverband coils are posted; for any other _typecoil the sub returns True without sending
 * anything.
 */
public Common.ResumableSubWrapper _save() throws Exception{
ResumableSub_Save rsub = new ResumableSub_Save(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_Save extends BA.ResumableSub {
public ResumableSub_Save(ccoil parent) {
this.parent = parent;
}
ccoil parent;
cobject _oobject = null;
String _spost = "";
boolean _bready = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
    switch (state) {
    case -1:
parent.__c.ReturnFromResumableSub(this,null);
return;
    case 0:
this.state = 1;
_oobject = new cobject();
if (true) break;

case 1:
this.state = 16;
if (parent._typecoil==modcoil._typecoilwindverband) { 
this.state = 3;
}
else {
this.state = 15;
}if (true) break;

case 3:
this.state = 4;
_oobject._initialize(ba,"sigmacoil");
// The record is sent with modsupport._lnullc as id and modsupport._newc as status.
_oobject._addprop("id",BA.NumberToString(modsupport._lnullc));
_oobject._addprop("status",BA.NumberToString(modsupport._newc));
_oobject._addprop("ext_coilnr",parent._externcoilnr);
_oobject._addprop("a_gewicht",BA.NumberToString(parent._aanvanggewicht));
_oobject._addprop("e_gewicht",BA.NumberToString(parent._eindgewicht));
_oobject._addprop("bandtype",parent._bandtype);
_oobject._addprop("bestelnr",parent._bestelnr);
if (true) break;

case 4:
this.state = 7;
// The order id is sent only when it is above 0, so a value of 0 leaves the property out of the
// post.
if (parent._inkooporderid>0) { 
this.state = 6;
}
if (true) break;

case 6:
this.state = 7;
_oobject._addprop("inkooporderid",BA.NumberToString(parent._inkooporderid));
 if (true) break;

case 7:
this.state = 8;
_oobject._addprop("leveranciercode",parent._leveranciercode);
_spost = "sigmacoil/SaveWindverbandCoil";
parent.__c.WaitFor("complete", ba, this, (Object)(_oobject._executepost(_spost)));
this.state = 17;
return;
case 17:
this.state = 8;
_bready = (Boolean) result[0];
if (true) break;

case 8:
this.state = 13;
// Success needs both a ready result and no errors; then the response properties are copied back
// into the fields through _copyfromobject.
if (_bready && _oobject._errors.getSize()==0) { 
this.state = 10;
}
else {
this.state = 12;
}if (true) break;

case 10:
this.state = 13;
parent._copyfromobject(_oobject);
parent.__c.ReturnFromResumableSub(this,(Object)(parent.__c.True));
return;

case 12:
this.state = 13;
parent._errorstring = _oobject._errorstring();
parent.__c.ReturnFromResumableSub(this,(Object)(parent.__c.False));
return;

case 13:
this.state = 16;
 if (true) break;

case 15:
this.state = 16;
parent.__c.ReturnFromResumableSub(this,(Object)(parent.__c.True));
return;

case 16:
this.state = -1;
if (true) break;

    }
}
}
}
/**
 * Posts the current time as booking date, weight 0 and changed status for the current _id, to the
 * coil or sigmacoil savesynced endpoint. The local fields, including _eindgewicht and
 * _afboekdatum, are not updated here.
 */
public Common.ResumableSubWrapper _saveafboeken() throws Exception{
ResumableSub_SaveAfboeken rsub = new ResumableSub_SaveAfboeken(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_SaveAfboeken extends BA.ResumableSub {
public ResumableSub_SaveAfboeken(ccoil parent) {
this.parent = parent;
}
ccoil parent;
cobject _oobject = null;
String _spost = "";
boolean _bready = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
    switch (state) {
    case -1:
parent.__c.ReturnFromResumableSub(this,null);
return;
    case 0:
this.state = 1;
_oobject = new cobject();
if (true) break;

case 1:
this.state = 6;
if (parent._typecoil==modcoil._typecoilpanelen) { 
this.state = 3;
}
else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
_oobject._initialize(ba,"coil");
_oobject._addprop("id",BA.NumberToString(parent._id));
_oobject._addprop("afboekdatum",modsupport._convertdatetimetoparameter(parent.getActivityBA(),DateTime.getNow()));
_oobject._addprop("e_gewicht",BA.NumberToString(0));
_oobject._addprop("status",BA.NumberToString(modsupport._changedc));
_spost = "coil/savesynced";
parent.__c.WaitFor("complete", ba, this, (Object)(_oobject._executepost(_spost)));
this.state = 7;
return;
case 7:
this.state = 6;
_bready = (Boolean) result[0];
// Returns the request's ready flag directly; _oobject._errors and _errorstring are not examined.
parent.__c.ReturnFromResumableSub(this,(Object)(_bready));
return;

case 5:
this.state = 6;
_oobject._initialize(ba,"sigmacoil");
_oobject._addprop("id",BA.NumberToString(parent._id));
_oobject._addprop("afboekdatum",modsupport._convertdatetimetoparameter(parent.getActivityBA(),DateTime.getNow()));
_oobject._addprop("e_gewicht",BA.NumberToString(0));
_oobject._addprop("status",BA.NumberToString(modsupport._changedc));
_spost = "sigmacoil/savesynced";
parent.__c.WaitFor("complete", ba, this, (Object)(_oobject._executepost(_spost)));
this.state = 8;
return;
case 8:
this.state = 6;
_bready = (Boolean) result[0];
parent.__c.ReturnFromResumableSub(this,(Object)(_bready));
return;

case 6:
this.state = -1;
if (true) break;

    }
}
}
}
/**
 * Stores the sender in the shared holder and returns SubNotFound for every sub name.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
/**
 * Has an empty body; each Wait For in this class waits for an event named "complete".
 */
public void _complete(boolean _bready) throws Exception {
}
}
