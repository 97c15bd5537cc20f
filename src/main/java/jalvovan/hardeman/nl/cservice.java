/*
 * Wraps each web service call in one resumable sub, _aanroep, which builds an httpjob through
 * modnet, waits for its jobdone and hands the finished job to _verwerk. Whatever _verwerk returns
 * is what the caller's Wait For "complete" receives. The public subs only choose a kind (_soort),
 * a path, and either name-value pairs, a POST body or a target collection. The version check may
 * chain a second download, of the APK, before _verwerk runs. Query results are written straight
 * into the target passed in, so the caller reads them there once the call resolves.
 */
package jalvovan.hardeman.nl;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The service calls of the web service: ping, version, device check, rights, save action, SQL
 * queries on a server database and plain /api paths. Every call resolves through "complete".
 */
public class cservice extends B4AClass.ImplB4AClass implements BA.SubDelegator{
private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
/**
 * Builds the BA once per instance and the sub table once per class, then raises class_globals,
 * which resets both fields; so _timeoutcheckavailable has to be set after _initialize, not before.
 */
private void innerInitialize(BA _ba) throws Exception {
if (ba == null) {
ba = new BA(_ba, this, htSubs, "jalvovan.hardeman.nl.cservice");
if (htSubs == null) {
ba.loadHtSubs(this.getClass());
htSubs = ba.htSubs;
}
}
if (BA.isShellModeRuntimeCheck(ba)) {
this.getClass().getMethod("_class_globals", jalvovan.hardeman.nl.cservice.class).invoke(this, new Object[] {null});
}
else
ba.raiseEvent2(null, true, "class_globals", false);
}

/** Timeout of the ping in ms (0: gapp._timeoutnet). */
public int _timeoutcheckavailable = 0;
/**
 * Reset at the start of each _checkversionapk and set when its answer arrives, so it is only
 * meaningful after that call has resolved.
 */
public boolean _installeernieuweversie = false;
public jalvovan.hardeman.nl.modsupport _modsupport = null;
public jalvovan.hardeman.nl.modnet _modnet = null;
public jalvovan.hardeman.nl.moddate _moddate = null;
public jalvovan.hardeman.nl.starter _starter = null;
public String  _class_globals() throws Exception{
_timeoutcheckavailable = 0;
_installeernieuweversie = false;
return "";
}
public String  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
return "";
}
/**
 * True when the server answers the ping; the server time is taken over.
 */
public Common.ResumableSubWrapper  _checkserviceavailabe() throws Exception{
return _aanroep("ping","service/ping",new String[0],null,null);
}
/**
 * True when the check worked; _installeernieuweversie tells whether the server has a newer APK, which
 * is then downloaded to the shared folder as jalvovan.apk.
 */
public Common.ResumableSubWrapper  _checkversionapk() throws Exception{
// Cleared first so that a failed request leaves it false.
_installeernieuweversie = false;
return _aanroep("versie","service/versie",new String[]{"package",_modsupport._gapp._getpackagename(),"versioncode",BA.NumberToString(_modsupport._gapp._getversioncode())},null,null);
}
/**
 * "" when the device is known, otherwise the message to show.
 */
public Common.ResumableSubWrapper  _getinstellingenbyandroidid() throws Exception{
return _aanroep("instellingen","service/instellingen",new String[]{"androidid",_modsupport._gapp._androidid},null,null);
}
/**
 * Fills the user's rights and ids in gapp and keeps them in setting RECHTEN.
 */
public Common.ResumableSubWrapper  _retrieverechten() throws Exception{
return _aanroep("rechten","service/rechten",new String[]{"androidid",_modsupport._gapp._androidid},null,null);
}
/**
 * Resolves to a creturnvalue.
 */
public Common.ResumableSubWrapper  _saveactie(String _object,String _method,String _payload) throws Exception{
// Object and method are URL-encoded into the query string; because the body is not null, _aanroep
// POSTs it to /api/service/saveactie.
return _aanroep("saveactie","service/saveactie?object="+java.net.URLEncoder.encode(_object,"UTF-8")+"&method="+java.net.URLEncoder.encode(_method,"UTF-8"),null,_payload,null);
}
/**
 * GET {base}{path}, path starting with /api/.
 */
public Common.ResumableSubWrapper  _executeservermethod(String _path) throws Exception{
return _aanroep("methode",_path,null,null,null);
}
/**
 * The first column of every row.
 */
public Common.ResumableSubWrapper  _filllistwithquery(Object _list,String _sql,String _db) throws Exception{
((List) _list).Clear();
// The list is emptied before the request, so after a failed call it is empty rather than holding
// rows from an earlier query.
return _aanroep("query","service/query?db="+java.net.URLEncoder.encode(_db,"UTF-8"),null,_sql,_list);
}
/**
 * Column 1 → column 2 of every row; _bleegmaken empties the map first.
 */
public Common.ResumableSubWrapper  _filllistmapwithquery(Map _map,String _sql,boolean _bleegmaken,String _db) throws Exception{
// Without _bleegmaken the rows are merged into the existing entries, and a key repeated in column
// 1 keeps the value of the last row that has it.
if (_bleegmaken) {
_map.Initialize();}
return _aanroep("query","service/query?db="+java.net.URLEncoder.encode(_db,"UTF-8"),null,_sql,_map);
}
/**
 * One cobject per row with the column names as property names.
 */
public Common.ResumableSubWrapper  _fillobjectenwithquery(jalvovan.hardeman.nl.cobjecten _objecten,String _sql,String _db) throws Exception{
// An uninitialised cobjecten is initialised here, so the caller may pass a fresh one.
if (_objecten.IsInitialized()) {
_objecten._clear();
}else {
_objecten._initialize(ba,"query","query");
}
return _aanroep("query","service/query?db="+java.net.URLEncoder.encode(_db,"UTF-8"),null,_sql,_objecten);
}
/**
 * GET {base}/api/{path}?{namevalues} (or {base}{path} for "methode"), or POST _body when given.
 */
public Common.ResumableSubWrapper  _aanroep(String _soort,String _path,String[] _namevalues,String _body,Object _doel) throws Exception{
// resume runs the sub at once up to its first WaitFor; the caller then waits on the returned
// wrapper for "complete".
ResumableSub_Aanroep rsub = new ResumableSub_Aanroep(this,_soort,_path,_namevalues,_body,_doel);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_Aanroep extends BA.ResumableSub {
public ResumableSub_Aanroep(jalvovan.hardeman.nl.cservice parent,String _soort,String _path,String[] _namevalues,String _body,Object _doel) {
this.parent = parent;
this._soort = _soort;
this._path = _path;
this._namevalues = _namevalues;
this._body = _body;
this._doel = _doel;
}
jalvovan.hardeman.nl.cservice parent;
String _soort;
String _path;
String[] _namevalues;
String _body;
Object _doel;
jalvovan.hardeman.nl.httpjob _j = null;
JSONObject _antwoord = null;
File.OutputStreamWrapper _out = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_j = new jalvovan.hardeman.nl.httpjob();
parent._modnet._initialiseerhttpjob(ba,_j,parent);
// A custom ping timeout applies only when it is positive; other kinds keep what
// _initialiseerhttpjob set.
if (_soort.equals("ping") && parent._timeoutcheckavailable > 0) {
_j._timeout = parent._timeoutcheckavailable;}
// The body wins over the kind, so every POST goes to /api/ plus the path. "methode" uses the path
// exactly as given, and all other kinds go through _gethttpjob with the name-value pairs.
if (_body != null) {
_j._poststring(parent._modnet._geturl(ba,"/api/"+_path),_body);
}else if (_soort.equals("methode")) {
_j._download(parent._modnet._geturl(ba,_path));
}else {
parent._modnet._gethttpjob(ba,_j,_path,_namevalues);
}
Common.WaitFor("jobdone", ba, this, _j);
return;

case 1:
this.state = -1;
// A missing versioncode reads as 0 through optLong and so never counts as newer. Example:
// installed 41 and server 42 set the flag, and the APK is downloaded.
if (_soort.equals("versie") && _j._success) {
_antwoord = new JSONObject(_j._getstring());
parent._installeernieuweversie = _antwoord.optLong("versioncode") > parent._modsupport._gapp._getversioncode();
if (parent._installeernieuweversie) {
this.state = 2;
// The version job is released before the second job replaces _j; getString("apk") throws if the
// answer has no apk entry.
_j._release();
_j = new jalvovan.hardeman.nl.httpjob();
parent._modnet._initialiseerhttpjob(ba,_j,parent);
_j._download(parent._modnet._geturl(ba,_antwoord.getString("apk")));
Common.WaitFor("jobdone", ba, this, _j);
return;
}
}
Common.ReturnFromResumableSub(this,parent._verwerk(_soort,_j,_doel));
return;

case 2:
this.state = -1;
// the new APK, installed later by modsupport._sendinstallintent
if (_j._success) {
// Opened with append false, so an earlier jalvovan.apk is overwritten; a failed download leaves
// the file as it was, and _verwerk then reports the APK job's success.
_out = File.OpenOutput(parent._starter._provider._sharedfolder,"jalvovan.apk",false);
File.Copy2(_j._getinputstream().getObject(),_out.getObject());
_out.Close();
}
Common.ReturnFromResumableSub(this,parent._verwerk(_soort,_j,_doel));
return;
}
}
}
}
/**
 * The result of a finished call of kind _soort (see the subs above).
 */
public Object  _verwerk(String _soort,jalvovan.hardeman.nl.httpjob _j,Object _doel) throws Exception{
boolean _ok = _j._success;
// For "versie" the text is not read, because _j may be the APK download, whose bytes are not JSON.
// "{}" keeps the parse below valid for that case and for any failed call.
String _tekst = _ok && !_soort.equals("versie") ? _j._getstring() : "{}";
JSONObject _antwoord = new JSONObject(_tekst);
// The text and the error message are both taken before _release ends the job.
String _fout = _j._errormessage;
_j._release();
switch (BA.switchObjectToInt(_soort,"ping","instellingen","rechten","saveactie","methode","query")) {
case 0: {
if (_antwoord.has("servertime")) {
_moddate._setservertimenow(ba,_antwoord.getString("servertime"));}
break; }
case 1: {
// An empty melding means the device is known; a failed call returns the job's error message
// instead.
return _ok ? _antwoord.optString("melding") : _fout;
}
case 2: {
if (_ok) {
_modsupport._gapp._addrechtenfromjson(_tekst);
_modsupport._gapp._saveinstelling(_modsupport._instellingrechtenc);
}
break; }
case 3: {
jalvovan.hardeman.nl.creturnvalue _r = new jalvovan.hardeman.nl.creturnvalue();
_r._initialize(ba);
// A failed call counts as an error and carries the job's error message; returntekst is then ""
// from the empty answer.
_r._error = _ok ? _antwoord.optBoolean("error") : Common.True;
_r._errortekst = _ok ? _antwoord.optString("errortekst") : _fout;
_r._returntekst = _antwoord.optString("returntekst");
return _r;
}
case 4: {
// True only when the call worked and the answer has no "errors" array, or an empty one.
return _ok && (_antwoord.optJSONArray("errors") == null || _antwoord.getJSONArray("errors").length() == 0);
}
case 5: {
if (Common.Not(_ok) || (_antwoord.optJSONArray("errors") != null && _antwoord.getJSONArray("errors").length() > 0)) {
return Common.False;}
// Rows are read by position. A List keeps column 0, a Map maps column 0 to column 1, and any other
// target is treated as cobjecten, with every column as a property. Example: columns [id, code] and
// row ["7","A12"] give "7", or "7"→"A12", or a cobject with id=7 and code=A12.
JSONArray _kolommen = _antwoord.getJSONArray("columns");
JSONArray _rijen = _antwoord.getJSONArray("rows");
for (int _i = 0; _i < _rijen.length(); _i++) {
JSONArray _rij = _rijen.getJSONArray(_i);
if (_doel instanceof List) {
((List) _doel).Add((Object)(_rij.getString(0)));
}else if (_doel instanceof Map) {
((Map) _doel).Put(_rij.getString(0),(Object)(_rij.getString(1)));
}else {
jalvovan.hardeman.nl.cobject _o = new jalvovan.hardeman.nl.cobject();
_o._initialize(ba,"query");
for (int _k = 0; _k < _kolommen.length(); _k++) {
_o._addprop(_kolommen.getString(_k),_rij.getString(_k));}
((jalvovan.hardeman.nl.cobjecten) _doel)._objecten.Add((Object)(_o));
}
}
break; }
}
// ping, rechten, versie and a successful query end here with the call's success.
return _ok;
}
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
