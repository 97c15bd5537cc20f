/*
 * Represents one web-service object and carries out its HTTP calls. Properties are held as a list
 * of cproperty with case-insensitive lookup through _zoekprop; they are filled by _addprop or from
 * JSON by _laadjson and written back by _tojson, while children live in a cobjecten. _executeget
 * and _executepost build a path and hand it to _execute, a resumable sub that runs an httpjob and
 * then passes it to _verwerkantwoord. That method fills _antwoord and _errors and loads the
 * answer's first object into this one, and the call succeeds only when no error was collected.
 */
package jalvovan.hardeman.nl;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * An object of the web service: a name, text properties (names matched without case) and
 * optional child objects. Its JSON is {"naam":..,"props":{..},"children":[..]}.
 */
public class cobject extends B4AClass.ImplB4AClass implements BA.SubDelegator{
private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
private void innerInitialize(BA _ba) throws Exception {
if (ba == null) {
ba = new BA(_ba, this, htSubs, "jalvovan.hardeman.nl.cobject");
if (htSubs == null) {
ba.loadHtSubs(this.getClass());
htSubs = ba.htSubs;
}
}
if (BA.isShellModeRuntimeCheck(ba)) {
this.getClass().getMethod("_class_globals", jalvovan.hardeman.nl.cobject.class).invoke(this, new Object[] {null});
}
else
ba.raiseEvent2(null, true, "class_globals", false);
}

public String _naam = "";
public List _props = null;
/**
 * A flat list of alternating names and values, for example [xMachineNr, M1, xMachineGroepId, 3].
 */
public List _parameters = null;
/**
 * When not empty, these names are sent as one comma-joined props parameter on GET.
 */
public String[] _propnamen = null;
public List _errors = null;
/**
 * Stays uninitialized until the JSON has a "children" array, and _tojson checks IsInitialized
 * before writing children.
 */
public jalvovan.hardeman.nl.cobjecten _childobjecten = null;
public boolean _returnobjectbijpost = false;
/** The last answer of the server (errors, allretrieved, objecten); null after a failed call. */
public JSONObject _antwoord = null;
public jalvovan.hardeman.nl.modnet _modnet = null;
public String  _class_globals() throws Exception{
_naam = "";
_props = new List();
_parameters = new List();
_propnamen = new String[0];
_errors = new List();
_childobjecten = new jalvovan.hardeman.nl.cobjecten();
_returnobjectbijpost = false;
_antwoord = null;
return "";
}
/**
 * Must be called before any other method, because it initializes the lists that _class_globals
 * only creates.
 */
public String  _initialize(BA _ba,String _xnaam) throws Exception{
innerInitialize(_ba);
_naam = _xnaam;
_props.Initialize();
_parameters.Initialize();
_errors.Initialize();
return "";
}
public String  _initialiseprops(String[] _xprops) throws Exception{
_propnamen = _xprops;
return "";
}
public String  _addparameter(String _xnaam,String _xwaarde) throws Exception{
_parameters.Add((Object)(_xnaam));
_parameters.Add((Object)(_xwaarde));
return "";
}
/**
 * Null when the object has no property of that name.
 */
public jalvovan.hardeman.nl.cproperty  _zoekprop(String _xnaam) throws Exception{
for (int _i = 0; _i < _props.getSize(); _i++) {
jalvovan.hardeman.nl.cproperty _p = (jalvovan.hardeman.nl.cproperty)(_props.Get(_i));
// Returns the first name that matches ignoring case. _addprop never adds a second property with
// the same name, so there is at most one match.
if (_p._naam.equalsIgnoreCase(_xnaam)) {
return _p;}
}
return null;
}
/**
 * An existing property of the same name (any case) gets the new value.
 */
public String  _addprop(String _xnaam,String _xwaarde) throws Exception{
jalvovan.hardeman.nl.cproperty _p = _zoekprop(_xnaam);
if (_p == null) {
_p = new jalvovan.hardeman.nl.cproperty();
_p._naam = _xnaam;
_props.Add((Object)(_p));
}
_p._waarde = _xwaarde;
return "";
}
public String  _addpropifnotexists(String _xnaam,String _xwaarde) throws Exception{
if (Common.Not(_propexists(_xnaam))) {
_addprop(_xnaam,_xwaarde);}
return "";
}
public String  _addpropmetdatatype(String _xnaam,String _xwaarde,Object _xdatatype) throws Exception{
_addprop(_xnaam,_xwaarde);
// _addprop has just made sure the property exists, so _zoekprop cannot return null here.
_zoekprop(_xnaam)._dbtype = _xdatatype;
return "";
}
public boolean  _propexists(String _xnaam) throws Exception{
return _zoekprop(_xnaam) != null;
}
/**
 * A missing property gives an empty one (not added to the object).
 */
public jalvovan.hardeman.nl.cproperty  _getprop(String _xnaam) throws Exception{
jalvovan.hardeman.nl.cproperty _p = _zoekprop(_xnaam);
// The empty property is returned with an empty-string value, so callers of _getpropwaarde get ""
// and not null.
if (_p == null) {
_p = new jalvovan.hardeman.nl.cproperty();
_p._naam = _xnaam;
}
return _p;
}
public String  _getpropwaarde(String _xnaam) throws Exception{
return _getprop(_xnaam)._waarde;
}
public String  _errorstring() throws Exception{
String _s = "";
for (int _i = 0; _i < _errors.getSize(); _i++) {
// Joins the errors with ", ": two errors a and b give "a, b", and no errors give "".
_s = _s+(_i > 0 ? ", " : "")+BA.ObjectToString(_errors.Get(_i));
}
return _s;
}
/**
 * Reads the object from its JSON text; an empty text leaves it without properties.
 */
public String  _retrievefromjson(String _json) throws Exception{
// Whitespace-only text is also treated as "{}".
_laadjson(new JSONObject(_json.trim().length() > 0 ? _json : "{}"));
return "";
}
public String  _laadjson(JSONObject _o) throws Exception{
// Keeps the current name when the JSON has no "naam".
_naam = _o.optString("naam",_naam);
// Clearing first means properties that are missing from the JSON do not survive from an earlier
// load.
_props.Clear();
JSONObject _p = _o.optJSONObject("props");
if (_p != null) {
java.util.Iterator<String> _it = _p.keys();
while (_it.hasNext()) {
String _k = _it.next();
// JSON null becomes "", and other values become text through toString, so the number 12 is stored
// as "12".
_addprop(_k,_p.isNull(_k) ? "" : _p.get(_k).toString());
}
}
// Replaces the old children with an uninitialized list, so an answer without "children" leaves
// this object with none.
_childobjecten = new jalvovan.hardeman.nl.cobjecten();
if (_o.optJSONArray("children") != null) {
_childobjecten._initialize(ba,"","");
_childobjecten._vulobjecten(_o.getJSONArray("children"));
}
return "";
}
public String  _tojson() throws Exception{
JSONObject _p = new JSONObject();
for (int _i = 0; _i < _props.getSize(); _i++) {
jalvovan.hardeman.nl.cproperty _c = (jalvovan.hardeman.nl.cproperty)(_props.Get(_i));
_p.put(_c._naam,_c._waarde);
}
JSONObject _o = new JSONObject().put("naam",_naam).put("props",_p);
if (_childobjecten.IsInitialized()) {
JSONArray _a = new JSONArray();
for (int _i = 0; _i < _childobjecten._objecten.getSize(); _i++) {
// Each child is serialized through its own _tojson, so nested children are included recursively.
_a.put(new JSONObject(((jalvovan.hardeman.nl.cobject)(_childobjecten._objecten.Get(_i)))._tojson()));
}
_o.put("children",_a);
}
return _o.toString();
}
/**
 * GET {base}/api/object/{naam}/{method}?{parameters}&props=a,b. True when the call worked and the
 * server reported no errors; the first object of the answer becomes this object.
 */
public Common.ResumableSubWrapper  _executeget(String _method) throws Exception{
return _execute("object/"+_naam+"/"+_method,null);
}
/**
 * POST {base}/api/object/{path} with this object as body; a returned object replaces this one.
 */
public Common.ResumableSubWrapper  _executepost(String _path) throws Exception{
// Adds "returnobject" to the body so the server knows whether to send the saved object back.
return _execute("object/"+_path,new JSONObject(_tojson()).put("returnobject",_returnobjectbijpost).toString());
}
public Common.ResumableSubWrapper  _execute(String _path,String _body) throws Exception{
ResumableSub_Execute rsub = new ResumableSub_Execute(this,_path,_body);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_Execute extends BA.ResumableSub {
public ResumableSub_Execute(jalvovan.hardeman.nl.cobject parent,String _path,String _body) {
this.parent = parent;
this._path = _path;
this._body = _body;
}
jalvovan.hardeman.nl.cobject parent;
String _path;
String _body;
jalvovan.hardeman.nl.httpjob _j = null;
java.util.ArrayList<String> _pars = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_j = new jalvovan.hardeman.nl.httpjob();
// modnet._initialiseerhttpjob prepares the job with this object as its owner before it is sent.
parent._modnet._initialiseerhttpjob(ba,_j,parent);
if (_body == null) {
// For GET, the parameter pairs come first, followed by "props" and the joined names. For example,
// one parameter xMachineNr=M1 and props id,naam give [xMachineNr, M1, props, "id,naam"].
_pars = new java.util.ArrayList<String>();
for (int _i = 0; _i < parent._parameters.getSize(); _i++) {
_pars.add(BA.ObjectToString(parent._parameters.Get(_i)));}
if (parent._propnamen.length > 0) {
_pars.add("props");
_pars.add(String.join(",",parent._propnamen));
}
parent._modnet._gethttpjob(ba,_j,_path,_pars.toArray(new String[0]));
}else {
// A non-null body means POST, sent to the URL that modnet._geturl builds from "/api/" plus the
// path.
_j._poststring(parent._modnet._geturl(ba,"/api/"+_path),_body);
}
// Suspends until the job raises jobdone, then resumes in state 1.
Common.WaitFor("jobdone", ba, this, _j);
return;

case 1:
this.state = -1;
Common.ReturnFromResumableSub(this,parent._verwerkantwoord(_j));
return;
}
}
}
}
/**
 * Reads the answer of a finished job into _antwoord, _errors and (first object) this object.
 */
public boolean  _verwerkantwoord(jalvovan.hardeman.nl.httpjob _j) throws Exception{
// Errors and the previous answer are reset, so the outcome reflects only this job.
_errors.Clear();
_antwoord = null;
try {
if (_j._success) {
_antwoord = new JSONObject(_j._getstring());
JSONArray _e = _antwoord.optJSONArray("errors");
for (int _i = 0; _e != null && _i < _e.length(); _i++) {
_errors.Add((Object)(_e.getString(_i)));}
JSONArray _o = _antwoord.optJSONArray("objecten");
// Only the first object of the answer is loaded into this object; cobjecten reads the whole array
// from _antwoord itself.
if (_o != null && _o.length() > 0) {
_laadjson(_o.getJSONObject(0));}
}else {
// A failed request contributes its transport error message as the single error.
_errors.Add((Object)(_j._errormessage));
}
}
catch (Exception _ex) {
// A body that is not valid JSON lands here, leaves _antwoord null and records the exception text
// as the error.
_antwoord = null;
_errors.Add((Object)(_ex.toString()));
}
// The job is released after both the success and the failure branch, because this line runs after
// the try.
_j._release();
// True only when there were no server errors, no transport error and no parse error.
return _errors.getSize() == 0;
}
/**
 * Records the sender and reports every sub name as not found.
 */
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
