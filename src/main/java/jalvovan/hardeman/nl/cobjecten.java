package jalvovan.hardeman.nl;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A list of cobject's fetched from the web service (JSON [<cobject JSON>, ...]). The request itself
 * goes through a cobject of the same object name (_zoekobject), which also holds the errors.
 */
public class cobjecten extends B4AClass.ImplB4AClass implements BA.SubDelegator{
private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
private void innerInitialize(BA _ba) throws Exception {
if (ba == null) {
ba = new BA(_ba, this, htSubs, "jalvovan.hardeman.nl.cobjecten");
if (htSubs == null) {
ba.loadHtSubs(this.getClass());
htSubs = ba.htSubs;
}
}
if (BA.isShellModeRuntimeCheck(ba)) {
this.getClass().getMethod("_class_globals", jalvovan.hardeman.nl.cobjecten.class).invoke(this, new Object[] {null});
}
else
ba.raiseEvent2(null, true, "class_globals", false);
}

public String _objectnaam = "";
public List _objecten = null;
public List _errors = null;
public boolean _allretrieved = false;
public jalvovan.hardeman.nl.cobject _zoekobject = null;
public jalvovan.hardeman.nl.modsupport _modsupport = null;
/** Date columns of the local tables: stored as ticks. */
public static final String _datumkolommen = ",datum,datumtotmet,mutatiedatum,laaddatum,losdatum,internverplaatsdatum,";
public String  _class_globals() throws Exception{
_objectnaam = "";
_objecten = new List();
_allretrieved = false;
_zoekobject = new jalvovan.hardeman.nl.cobject();
return "";
}
public String  _initialize(BA _ba,String _xcollectienaam,String _xobjectnaam) throws Exception{
innerInitialize(_ba);
_objectnaam = _xobjectnaam;
_objecten.Initialize();
_zoekobject._initialize(ba,_xobjectnaam);
_errors = _zoekobject._errors;
return "";
}
public String  _initialiseprops(String[] _xprops) throws Exception{
_zoekobject._initialiseprops(_xprops);
return "";
}
public String  _addparameter(String _xnaam,String _xwaarde) throws Exception{
_zoekobject._addparameter(_xnaam,_xwaarde);
return "";
}
/**
 * Empties the objects, errors and parameters, so the collection can be fetched again.
 */
public String  _clear() throws Exception{
_objecten.Clear();
_errors.Clear();
_zoekobject._parameters.Clear();
return "";
}
public String  _errorstring() throws Exception{
return _zoekobject._errorstring();
}
/**
 * Adds one cobject per element of a JSON array of cobject JSON.
 */
public String  _vulobjecten(JSONArray _a) throws Exception{
for (int _i = 0; _i < _a.length(); _i++) {
jalvovan.hardeman.nl.cobject _o = new jalvovan.hardeman.nl.cobject();
_o._initialize(ba,_objectnaam);
_o._laadjson(_a.getJSONObject(_i));
_objecten.Add((Object)(_o));
}
return "";
}
public String  _retrievefromjson(String _json) throws Exception{
_objecten.Clear();
if (_json.trim().length() > 0) {
_vulobjecten(new JSONArray(_json));}
return "";
}
public Common.ResumableSubWrapper  _executeget(String _method) throws Exception{
ResumableSub_ExecuteGet rsub = new ResumableSub_ExecuteGet(this,_method);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_ExecuteGet extends BA.ResumableSub {
public ResumableSub_ExecuteGet(jalvovan.hardeman.nl.cobjecten parent,String _method) {
this.parent = parent;
this._method = _method;
}
jalvovan.hardeman.nl.cobjecten parent;
String _method;
JSONObject _antwoord = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
Common.WaitFor("complete", ba, this, parent._zoekobject._executeget(_method));
return;

case 1:
this.state = -1;
// every object of the answer, also when the server reported errors
parent._objecten.Clear();
_antwoord = parent._zoekobject._antwoord;
parent._allretrieved = _antwoord == null || _antwoord.optBoolean("allretrieved",true);
if (_antwoord != null && _antwoord.optJSONArray("objecten") != null) {
parent._vulobjecten(_antwoord.getJSONArray("objecten"));}
Common.ReturnFromResumableSub(this,result[0]);
return;
}
}
}
}
/**
 * Stores the objects in the local database: "ritten" (trips) into table ritten, "rit" (the
 * transports of a trip with their stacks as children) into transporten and transportstapels.
 * Existing rows with the same key are replaced.
 */
public String  _savelokaal(String _soort) throws Exception{
for (int _i = 0; _i < _objecten.getSize(); _i++) {
jalvovan.hardeman.nl.cobject _o = (jalvovan.hardeman.nl.cobject)(_objecten.Get(_i));
if (_soort.equals("ritten")) {
_schrijfrij(_nieuwerij("ritten","ritnr",_o._getpropwaarde("ritnr")),_o,"datum,datumtotmet,chauffeuroms,rittypeoms,kentekentrailer,opmerking,mutatiedatum,status,laaddatum,losdatum,laadopmerking");
continue;
}
String _id = _o._getpropwaarde("id");
JSONObject _json = new JSONObject(_o._tojson());
_json.remove("children");
jalvovan.hardeman.nl.csql _sql = _nieuwerij("transporten","Id",_id);
_sql._addveld("RitNr",_o._getpropwaarde("ritnr"),_modsupport._datatypeinteger);
_sql._addveld("JSON",_json.toString(),_modsupport._datatypestring);
_schrijfrij(_sql,_o,"");
_sql._executesql2("delete from transportstapels where TransportId=?",new Object[]{_modsupport._longnullindiennodig(ba,_id)});
if (_o._childobjecten.IsInitialized()) {
for (int _k = 0; _k < _o._childobjecten._objecten.getSize(); _k++) {
jalvovan.hardeman.nl.cobject _stapel = (jalvovan.hardeman.nl.cobject)(_o._childobjecten._objecten.Get(_k));
_sql = _nieuwerij("transportstapels","Id",_stapel._getpropwaarde("id"));
_sql._addveld("RitNr",_o._getpropwaarde("ritnr"),_modsupport._datatypeinteger);
_sql._addveld("TransportId",_id,_modsupport._datatypeinteger);
_sql._addveld("JSON",_stapel._tojson(),_modsupport._datatypestring);
_schrijfrij(_sql,_stapel,"barcode,laaddatum,losdatum,internverplaatsdatum,internverplaatscode,laadopmerking,mutatiedatum");
}
}
}
return "";
}
/**
 * Deletes the row tabel.sleutel = id and returns a csql for the new row with its key filled in.
 */
public jalvovan.hardeman.nl.csql  _nieuwerij(String _tabel,String _sleutel,String _id) throws Exception{
jalvovan.hardeman.nl.csql _sql = new jalvovan.hardeman.nl.csql();
_sql._initialize(ba);
_sql._executesql2("delete from "+_tabel+" where "+_sleutel+"=?",new Object[]{_modsupport._longnullindiennodig(ba,_id)});
_sql._tabelnaam = _tabel;
_sql._addveld(_sleutel,_id,_modsupport._datatypeinteger);
return _sql;
}
/**
 * Adds the properties of _o named in _kolommen (comma separated) that it has, then inserts the row.
 */
public String  _schrijfrij(jalvovan.hardeman.nl.csql _sql,jalvovan.hardeman.nl.cobject _o,String _kolommen) throws Exception{
for (String _k : _kolommen.split(",")) {
if (_k.length() > 0 && _o._propexists(_k)) {
if (_datumkolommen.contains(","+_k+",")) {
_sql._addveld(_k,BA.NumberToString(_modsupport._convertparametertodate(ba,_o._getpropwaarde(_k))),_modsupport._datatypedate);
}else {
_sql._addveld(_k,_o._getpropwaarde(_k),_modsupport._datatypestring);
}
}
}
_sql._executesql(_sql._sqlinsert());
return "";
}
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
