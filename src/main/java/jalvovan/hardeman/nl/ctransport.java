/*
 * Holds one transport both as a few typed fields and as the full cobject it was read from. It is
 * filled either from the JSON stored in the local table or by a server GET, and both paths end in
 * _copyfromobject. Writes to the server go through _verstuur, which sends a freshly built cobject
 * and reports a failure in _errorstring. Offline changes are only queued in transportmutaties
 * here. _getasobject rebuilds a cobject from the stored one, with the current id.
 */
package jalvovan.hardeman.nl;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

/**
 * A transport (one delivery of an order on a trip): read from the server or the local table
 * transporten, marked unloaded, linked to uploaded files; offline changes go to transportmutaties.
 */
public class ctransport extends B4AClass.ImplB4AClass implements BA.SubDelegator{
private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
private void innerInitialize(BA _ba) throws Exception {
if (ba == null) {
ba = new BA(_ba, this, htSubs, "jalvovan.hardeman.nl.ctransport");
if (htSubs == null) {
ba.loadHtSubs(this.getClass());
htSubs = ba.htSubs;
}
}
if (BA.isShellModeRuntimeCheck(ba)) {
this.getClass().getMethod("_class_globals", jalvovan.hardeman.nl.ctransport.class).invoke(this, new Object[] {null});
}
else
ba.raiseEvent2(null, true, "class_globals", false);
}

/**
 * Set from "id" on read; _savegelost and _savebestand send it, so they act on whatever id was last
 * read (0 before any read).
 */
public long _id = 0L;
public int _ritnr = 0;
public int _typelevering = 0;
/** The remark given when unloading. */
public String _route = "";
/**
 * Written only by a failed _verstuur; a later success leaves the old text in place.
 */
public String _errorstring = "";
/** Every property of the transport as read. */
public jalvovan.hardeman.nl.cobject _object = null;
public jalvovan.hardeman.nl.modsupport _modsupport = null;
public jalvovan.hardeman.nl.modhardeman _modhardeman = null;
public String  _class_globals() throws Exception{
_id = 0L;
_ritnr = 0;
_typelevering = 0;
_route = "";
_errorstring = "";
_object = new jalvovan.hardeman.nl.cobject();
return "";
}
public String  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
return "";
}
public String  _copyfromobject(jalvovan.hardeman.nl.cobject _o) throws Exception{
// The object itself is kept, not a copy, so later changes to _o show in _object.
_object = _o;
_id = _modsupport._longnullindiennodig(ba,_o._getpropwaarde("id"));
// ritnr and typelevering are narrowed to int.
_ritnr = (int) (_modsupport._longnullindiennodig(ba,_o._getpropwaarde("ritnr")));
_typelevering = (int) (_modsupport._longnullindiennodig(ba,_o._getpropwaarde("typelevering")));
_route = _o._getpropwaarde("route");
return "";
}
/**
 * The transport as a cobject; ritdatum is given as ticks ("" when unknown).
 */
public jalvovan.hardeman.nl.cobject  _getasobject() throws Exception{
jalvovan.hardeman.nl.cobject _o = new jalvovan.hardeman.nl.cobject();
_o._initialize(ba,"transport");
// When _object was never initialised, the result holds only id.
if (_object.IsInitialized()) {
_o._retrievefromjson(_object._tojson());}
_o._addprop("id",BA.NumberToString(_id));
// ritdatum is converted from parameter format to ticks only when present; an empty value stays "".
if (_o._getpropwaarde("ritdatum").length() > 0) {
_o._addprop("ritdatum",BA.NumberToString(_modsupport._convertparametertodate(ba,_o._getpropwaarde("ritdatum"))));}
return _o;
}
public String  _retrievetransportlokaal(int _xritnr,int _xtransportid) throws Exception{
jalvovan.hardeman.nl.csql _sql = new jalvovan.hardeman.nl.csql();
jalvovan.hardeman.nl.cobject _o = new jalvovan.hardeman.nl.cobject();
_sql._initialize(ba);
// The ids are passed as bound arguments; RitNr and Id together pick the row.
_sql._executesqlselect2("select JSON from transporten where RitNr=? and Id=?",new String[]{BA.NumberToString(_xritnr),BA.NumberToString(_xtransportid)});
// When no row matches, every field keeps its previous value.
if (Common.Not(_sql._eof())) {
_o._initialize(ba,"transport");
_o._retrievefromjson(_sql._getveld("JSON")._waarde);
_copyfromobject(_o);
}
_sql._close();
return "";
}
/**
 * Queues an offline change (soort 1 upload, 2 remark, 3 removed files) in transportmutaties.
 */
public String  _savemutatie(int _xtransportid,int _xsoort,String _xwaarde) throws Exception{
jalvovan.hardeman.nl.csql _sql = new jalvovan.hardeman.nl.csql();
_sql._initialize(ba);
_sql._tabelnaam = "transportmutaties";
// Example: transport 15 with soort 2 gives one row with 15, 2 and the remark as a string literal.
_sql._addveld("TransportId",BA.NumberToString(_xtransportid),_modsupport._datatypeinteger);
_sql._addveld("SoortMutatie",BA.NumberToString(_xsoort),_modsupport._datatypeinteger);
_sql._addveld("WaardeMutatie",_xwaarde,_modsupport._datatypestring);
_sql._executesql(_sql._sqlinsert());
return "";
}
public Common.ResumableSubWrapper  _getbyidfromserver(int _xid) throws Exception{
jalvovan.hardeman.nl.cobject _o = new jalvovan.hardeman.nl.cobject();
_o._initialize(ba,"transport");
// The props come from _getpropstransport and the id goes as parameter xId; on success _verstuur
// copies the answer into this transport.
_o._initialiseprops(_modhardeman._getpropstransport(ba));
_o._addparameter("xId",BA.NumberToString(_xid));
return _verstuur(_o,"retrieve",true);
}
/**
 * Marks the transport unloaded at _xdatum with remark _route.
 */
public Common.ResumableSubWrapper  _savegelost(long _xdatum) throws Exception{
jalvovan.hardeman.nl.cobject _o = new jalvovan.hardeman.nl.cobject();
_o._initialize(ba,"transport");
_o._addprop("id",BA.NumberToString(_id));
// The date is sent as parameter text from _convertdatetimetoparameter, and route carries the
// remark.
_o._addprop("losdatum",_modsupport._convertdatetimetoparameter(ba,_xdatum));
_o._addprop("route",_route);
_o._addprop("ritnr",BA.NumberToString(_ritnr));
_o._addprop("typelevering",BA.NumberToString(_typelevering));
return _verstuur(_o,"transport/SaveGelost",false);
}
/**
 * Links the archive file _xbestandsnaam to this transport.
 */
public Common.ResumableSubWrapper  _savebestand(String _xbestandsnaam) throws Exception{
jalvovan.hardeman.nl.cobject _o = new jalvovan.hardeman.nl.cobject();
_o._initialize(ba,"transportbestand");
_o._addprop("transportid",BA.NumberToString(_id));
_o._addprop("bestandsnaam",_xbestandsnaam);
return _verstuur(_o,"transportbestand/Save",false);
}
/**
 * GET method _pad (the answer becomes this transport) or POST to path _pad; resolves to True when it
 * worked, else _errorstring is set.
 */
public Common.ResumableSubWrapper  _verstuur(jalvovan.hardeman.nl.cobject _o,String _pad,boolean _get) throws Exception{
ResumableSub_Verstuur rsub = new ResumableSub_Verstuur(this,_o,_pad,_get);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_Verstuur extends BA.ResumableSub {
public ResumableSub_Verstuur(jalvovan.hardeman.nl.ctransport parent,jalvovan.hardeman.nl.cobject _o,String _pad,boolean _get) {
this.parent = parent;
this._o = _o;
this._pad = _pad;
this._get = _get;
}
jalvovan.hardeman.nl.ctransport parent;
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
// A GET calls _executeget with _pad as the method, and a POST calls _executepost with _pad as the
// path; both resolve "complete" with a Boolean.
Common.WaitFor("complete", ba, this, _get ? _o._executeget(_pad) : _o._executepost(_pad));
return;

case 1:
this.state = -1;
_bready = (Boolean) result[0];
if (_bready && _get) {
// Only a successful GET changes this transport; a successful POST leaves its fields alone.
parent._copyfromobject(_o);
}else if (Common.Not(_bready)) {
// The cobject's error text is kept for the caller.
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
