/*
 * Holds the app-wide state: settings copied from the local SQLite table instellingen into the
 * _instellingen map, the user's rights, the offline moment, and the single database connection.
 * The database methods get the connection from _getdb, which opens it lazily, so _databasenaam
 * must be set before the first of them runs. Settings change in memory through
 * _setinstellingbylabel and reach the table only through _saveinstelling or _saveinstellingen;
 * _retrieveinstellingen reloads them. The offline state is the OFFLINEVANAF setting, written by
 * _zetoffline and _zetonline and read by _offline. _synchroniseersysteemberichten sends queued
 * system messages one at a time as a resumable sub.
 */
package jalvovan.hardeman.nl;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;

import android.content.pm.PackageManager;
import android.database.Cursor;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * The app object (modsupport._gapp): settings kept in the local database, the user's rights, the
 * online state, the local database connection and the app's identity.
 */
public class capp extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Method table shared by every instance of this class; it is loaded on the first
     * innerInitialize and reused by later instances.
     */
    private static HashMap<String, Method> htSubs;
    /**
     * Creates this instance's BA only when it has none, so a second _initialize keeps the same BA.
     * It then resets every field to its default by running _class_globals, by reflection in shell
     * mode and as an event otherwise.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "jalvovan.hardeman.nl.capp");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(ba)) {
			this.getClass().getMethod("_class_globals", jalvovan.hardeman.nl.capp.class).invoke(this, new Object[] {null});
		}
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

public Common __c = null;
public String _databasenaam = "";
public String _dbversievereist = "";
public boolean _sqlkeepopen = false;
/**
 * The connection; _getdb opens it when needed.
 */
public android.database.sqlite.SQLiteDatabase _db = null;
/**
 * Setting name to cproperty.
 */
public anywheresoftware.b4a.objects.collections.Map _instellingen = null;
/**
 * Right code to True.
 */
public anywheresoftware.b4a.objects.collections.Map _rechten = null;
public int _gebruikerid = 0;
public long _werknemerid = 0L;
public String _androidid = "";
public String _apptype = "";
public boolean _ontwikkeling = false;
public boolean _bezig = false;
public String _lastactivity = "";
public String _laatstgescandebarcode = "";
public String _laatstgescandeerror = "";
public boolean _darktheme = false;
public long _timeoutnet = 0L;
public boolean _labelresize = false;
public float _labelfontsize = 0f;
public long _laatstesynchronisatietijdstip = 0L;
public jalvovan.hardeman.nl.modmain _modmain = null;
public jalvovan.hardeman.nl.modnet _modnet = null;
public jalvovan.hardeman.nl.modsupport _modsupport = null;
public String  _class_globals() throws Exception{
_databasenaam = "";
_dbversievereist = "";
_sqlkeepopen = false;
_db = null;
_instellingen = new anywheresoftware.b4a.objects.collections.Map();
_instellingen.Initialize();
_rechten = new anywheresoftware.b4a.objects.collections.Map();
_rechten.Initialize();
// Both ids start at modsupport._lnullc. The int field gets it through a narrowing cast, so the
// value keeps its meaning only if it fits in an int.
_gebruikerid = (int) (_modsupport._lnullc);
_werknemerid = _modsupport._lnullc;
_androidid = "";
_apptype = _modsupport._apptypelogistiekc;
// this is the production app
_ontwikkeling = false;
_bezig = false;
_lastactivity = "";
_laatstgescandebarcode = "";
_laatstgescandeerror = "";
_darktheme = false;
// The network timeout starts at the default that modnet provides and can be changed later.
_timeoutnet = _modnet._defaulttimeoutc;
_labelresize = false;
_labelfontsize = 16f;
_laatstesynchronisatietijdstip = 0L;
return "";
}
public String  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
// ANDROID_ID can come back null, and the next line turns that into "" so _androidid is never null.
String _id = android.provider.Settings.Secure.getString(BA.applicationContext.getContentResolver(),android.provider.Settings.Secure.ANDROID_ID);
_androidid = (_id==null ? "" : _id);
return "";
}
/**
 * Reads the rights answer {"gebruikerid","werknemerid","rechten":[...]} ("" clears the rights)
 * and keeps it as the RECHTEN setting for offline starts.
 */
public String  _addrechtenfromjson(String _json) throws Exception{
org.json.JSONObject _o = null;
org.json.JSONArray _a = null;
int _i = 0;
// Re-initializing the map drops every earlier right, so each call replaces the rights and does not
// merge with them.
_rechten.Initialize();
// An empty answer is parsed as "{}". optString then gives "" for both ids, and the array lookup
// gives null, which leaves no rights.
_o = new org.json.JSONObject(_json.equals("") ? "{}" : _json);
_gebruikerid = (int) (_modsupport._longnullindiennodig(ba,_o.optString("gebruikerid")));
_werknemerid = _modsupport._longnullindiennodig(ba,_o.optString("werknemerid"));
_a = _o.optJSONArray("rechten");
// A missing "rechten" array adds nothing. Each element becomes a key whose value is True, which is
// all that _gebruikerheeftrecht looks at.
for (_i = 0; _a!=null && _i < _a.length(); _i++) {
_rechten.Put(_a.getString(_i),(Object)(Common.True));
 }
// Only the in-memory setting changes here. The table row is written only when _saveinstelling or
// _saveinstellingen runs afterwards.
_setinstellingbylabel(_modsupport._instellingrechtenc,(Object)(_json));
return "";
}
/**
 * Creates the tables that are missing when the stored version differs from _dbversievereist.
 */
public String  _checkdatabaseversie() throws Exception{
// Every statement uses IF NOT EXISTS, so running them on an existing database adds only what is
// missing. An existing table keeps its columns as they are.
String[] _schema = new String[]{
"CREATE TABLE IF NOT EXISTS ritten (ritnr INTEGER PRIMARY KEY, datum INTEGER, datumtotmet INTEGER, chauffeuroms TEXT, rittypeoms TEXT, KentekenTrailer TEXT, Opmerking TEXT, mutatiedatum INTEGER, status INTEGER, laaddatum INTEGER, losdatum INTEGER, laadopmerking TEXT, lokaalgewijzigd INTEGER NOT NULL DEFAULT 0)",
"CREATE TABLE IF NOT EXISTS transportstapels (Id INTEGER PRIMARY KEY, RitNr INTEGER, TransportId INTEGER, Barcode TEXT, JSON TEXT, laaddatum INTEGER, losdatum INTEGER, internverplaatsdatum INTEGER, InternVerplaatsCode TEXT, laadopmerking TEXT, mutatiedatum INTEGER)",
"CREATE INDEX IF NOT EXISTS ix_transportstapels_ritnr ON transportstapels(RitNr)",
"CREATE INDEX IF NOT EXISTS ix_transportstapels_barcode ON transportstapels(Barcode COLLATE NOCASE)",
"CREATE TABLE IF NOT EXISTS scanacties (Id INTEGER PRIMARY KEY AUTOINCREMENT, BarcodeCoil TEXT, BarcodeLocatie TEXT, BarcodeBok TEXT, BarcodeStapel TEXT, WaardeActie TEXT, SoortActie INTEGER, Status INTEGER NOT NULL DEFAULT 0, MutatieDatum INTEGER, ServerId INTEGER)",
"CREATE TABLE IF NOT EXISTS transportmutaties (Id INTEGER PRIMARY KEY AUTOINCREMENT, TransportId INTEGER NOT NULL, SoortMutatie INTEGER NOT NULL, WaardeMutatie TEXT)",
"CREATE TABLE IF NOT EXISTS transporten (Id INTEGER PRIMARY KEY, RitNr INTEGER, JSON TEXT)",
"CREATE TABLE IF NOT EXISTS instellingen (naam TEXT PRIMARY KEY, waarde TEXT)",
"CREATE TABLE IF NOT EXISTS systeemberichten (id INTEGER PRIMARY KEY AUTOINCREMENT, serverid INTEGER, soortbericht INTEGER, datum INTEGER, opmerkingen TEXT, gebruikerid INTEGER)"};
android.database.sqlite.SQLiteDatabase _sdb = _getdb();
// The version table is created first, so the query below also works on a brand-new database.
_sdb.execSQL("CREATE TABLE IF NOT EXISTS dbversie (versie TEXT)");
// ifnull(max(versie), '') gives '' when the table is empty. A new database therefore differs from
// any non-empty required version and gets the full schema.
if (_dbversievereist.equals(android.database.DatabaseUtils.stringForQuery(_sdb,"select ifnull(max(versie), '') from dbversie",null))==false) { 
for (String _sql : _schema) {
_sdb.execSQL(_sql);
 }
// Deleting before inserting keeps exactly one row in dbversie.
_sdb.execSQL("delete from dbversie");
_sdb.execSQL("insert into dbversie (versie) values (?)",new Object[]{_dbversievereist});
 };
return "";
}
/**
 * Leaves the database open while _sqlkeepopen is set.
 */
public String  _closedatabase() throws Exception{
if (Common.Not(_sqlkeepopen)) { 
_closedatabasealways();};
return "";
}
public String  _closedatabasealways() throws Exception{
// The null check lets this run safely when nothing was ever opened.
if (_db!=null) { 
_db.close();}
// Clearing the field makes the next _getdb open a fresh connection.
_db = null;
return "";
}
public String  _createinstellingifnotexists(Object _naam,String _waarde) throws Exception{
// The check looks only at the in-memory map. If _retrieveinstellingen has not run yet, a value
// already stored in the table is replaced by the default through insert or replace.
if (_instellingen.Get(BA.ObjectToString(_naam))==null) { 
_setinstellingbylabel(_naam,(Object)(_waarde));
_saveinstelling(BA.ObjectToString(_naam));
 };
return "";
}
public boolean  _gebruikerheeftrecht(String _recht) throws Exception{
// Only the presence of the key counts; the stored True is never read.
return _rechten.Get(_recht)!=null;
}
public String  _getapplicationlabel() throws Exception{
return BA.applicationContext.getApplicationInfo().loadLabel(BA.applicationContext.getPackageManager()).toString();
}
/**
 * The connection to File.DirInternal/_databasenaam, opened when it is not open.
 */
public android.database.sqlite.SQLiteDatabase  _getdb() throws Exception{
// A connection that was closed elsewhere is reopened as well, not only a null one.
if (_db==null || Common.Not(_db.isOpen())) { 
// openOrCreateDatabase creates the file in the internal directory when it does not exist yet.
_db = android.database.sqlite.SQLiteDatabase.openOrCreateDatabase(new java.io.File(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_databasenaam),null);};
return _db;
}
/**
 * "" for a setting that does not exist.
 */
public String  _getinstelling(Object _naam) throws Exception{
// The map holds cproperty objects, so the cast holds for every entry that _setinstellingbylabel
// put there.
jalvovan.hardeman.nl.cproperty _instelling = (jalvovan.hardeman.nl.cproperty)(_instellingen.Get(BA.ObjectToString(_naam)));
if (_instelling==null) { 
return "";}
return _instelling._waarde;
}
public String  _getpackagename() throws Exception{
return BA.applicationContext.getPackageName();
}
public long  _getversioncode() throws Exception{
return BA.applicationContext.getPackageManager().getPackageInfo(_getpackagename(),0).versionCode;
}
/**
 * Whether the Play Store installed the package ("" is this app).
 */
public boolean  _isappfromgoogleplay(String _packagename) throws Exception{
if (_packagename.equals("")) { 
_packagename = _getpackagename();};
// getInstallerPackageName returns null for an app that was not installed by an installer.
// Comparing from the literal side turns that case into false without an exception.
return "com.android.vending".equals(BA.applicationContext.getPackageManager().getInstallerPackageName(_packagename));
}
/**
 * Offline while setting OFFLINEVANAF holds the time the app went offline ("0" when online).
 */
public boolean  _offline() throws Exception{
// Both "" (never set) and "0" (set by _zetonline) count as online.
return Common.Not(_getinstelling("OFFLINEVANAF").equals("") || _getinstelling("OFFLINEVANAF").equals("0"));
}
/**
 * True when online, or when offline for longer than modmain._aantalminutenofflineblijvenc, so a
 * new connection may be tried.
 */
public boolean  _onlineoflangerdanxminutenoffline() throws Exception{
// The || short-circuits, so the text is parsed only when offline. For example, with OFFLINEVANAF =
// 1,000,000 and a constant of 5, the limit is 300,000 ms, so this returns true once now exceeds
// 1,300,000. A non-numeric value throws NumberFormatException.
return Common.Not(_offline()) || DateTime.getNow()-(long) Double.parseDouble(_getinstelling("OFFLINEVANAF"))>_modmain._aantalminutenofflineblijvenc*60L*1000L;
}
/**
 * Returns false and logs the message instead of letting the open error propagate to the caller.
 */
public boolean  _opendatabase() throws Exception{
try {
_getdb();
return true;
 } 
       catch (Exception e) {
			ba.setLastException(e);
Common.LogImpl("1opendb","OpenDatabase "+Common.LastException(ba).getMessage(),0);
return false;
 }
}
public String  _retrieveinstelling(String _naam) throws Exception{
// The name is passed as a bound argument rather than pasted into the SQL text.
Cursor _c = _getdb().rawQuery("select waarde from instellingen where naam=?",new String[]{_naam});
// When no row exists, the in-memory value is left untouched.
if (_c.moveToFirst()) { 
_setinstellingbylabel(_naam,(Object)(_c.getString(0)));};
_c.close();
return "";
}
public String  _retrieveinstellingen() throws Exception{
Cursor _c = _getdb().rawQuery("select naam, waarde from instellingen",null);
// Re-initializing first drops settings that exist only in memory, so unsaved changes are lost.
_instellingen.Initialize();
while (_c.moveToNext()) {
_setinstellingbylabel(_c.getString(0),(Object)(_c.getString(1)));
 }
_c.close();
return "";
}
public String  _saveinstelling(String _naam) throws Exception{
// insert or replace works on the primary key naam. A name that is not in memory is written with
// the value "", because that is what _getinstelling returns for it.
_getdb().execSQL("insert or replace into instellingen (naam, waarde) values (?, ?)",new Object[]{_naam,_getinstelling(_naam)});
return "";
}
public String  _saveinstellingen() throws Exception{
// Each cproperty carries its own name, so the map's values are enough to save every setting.
anywheresoftware.b4a.BA.IterableList _lijst = _instellingen.Values();
int _i = 0;
for (_i = 0; _i < _lijst.getSize(); _i++) {
_saveinstelling(((jalvovan.hardeman.nl.cproperty)(_lijst.Get(_i)))._naam);
 }
return "";
}
/**
 * Sets the value in memory only (created when missing); _saveinstelling writes it.
 */
public String  _setinstellingbylabel(Object _naam,Object _waarde) throws Exception{
// Any key object is turned into its string form, which is the form all lookups use.
String _sleutel = BA.ObjectToString(_naam);
jalvovan.hardeman.nl.cproperty _instelling = (jalvovan.hardeman.nl.cproperty)(_instellingen.Get(_sleutel));
if (_instelling==null) { 
_instelling = new jalvovan.hardeman.nl.cproperty();
_instelling._naam = _sleutel;
_instellingen.Put(_sleutel,(Object)(_instelling));
 };
// The value is stored as text whatever type was passed in.
_instelling._waarde = BA.ObjectToString(_waarde);
return "";
}
/**
 * Sends the stored system messages that have no server id yet, oldest first. False as soon as
 * one fails.
 */
public Common.ResumableSubWrapper  _synchroniseersysteemberichten(jalvovan.hardeman.nl.ubuttons _xbuttons) throws Exception{
// Runs the first step at once and returns a wrapper that the caller waits on. The final result is
// True when every message was sent and False when one of them failed.
ResumableSub_SynchroniseerSysteemberichten rsub = new ResumableSub_SynchroniseerSysteemberichten(this,_xbuttons);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * State 0 loads the pending messages, state 1 sends the next one or finishes, and state 2 records
 * the server id and loops back to state 1.
 */
public static class ResumableSub_SynchroniseerSysteemberichten extends BA.ResumableSub {
public ResumableSub_SynchroniseerSysteemberichten(jalvovan.hardeman.nl.capp parent,jalvovan.hardeman.nl.ubuttons _xbuttons) {
this.parent = parent;
this._xbuttons = _xbuttons;
}
jalvovan.hardeman.nl.capp parent;
jalvovan.hardeman.nl.ubuttons _xbuttons;
jalvovan.hardeman.nl.csql _osql = null;
jalvovan.hardeman.nl.cbericht _obericht = null;
anywheresoftware.b4a.objects.collections.List _berichten = null;
int _i = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
// all rows are read first, so no cursor stays open while waiting for the server
_berichten = new anywheresoftware.b4a.objects.collections.List();
_berichten.Initialize();
_osql = new jalvovan.hardeman.nl.csql();
_osql._initialize(ba);
// Selecting only rows with a null serverid skips messages that were already sent. Ordering by id
// sends them in the order they were stored.
_osql._executesqlselect("select id, soortbericht, datum, opmerkingen, gebruikerid from systeemberichten where serverid is null order by id");
while (Common.Not(_osql._eof())) {
_obericht = new jalvovan.hardeman.nl.cbericht();
_obericht._initialize(ba);
// Every column comes back as text and is converted to a number through
// modsupport._longnullindiennodig.
_obericht._id = parent._modsupport._longnullindiennodig(ba,_osql._getveld("id")._waarde);
_obericht._soortbericht = (int) (parent._modsupport._longnullindiennodig(ba,_osql._getveld("soortbericht")._waarde));
_obericht._datum = parent._modsupport._longnullindiennodig(ba,_osql._getveld("datum")._waarde);
_obericht._opmerkingen = _osql._getveld("opmerkingen")._waarde;
_obericht._gebruikerid = (int) (parent._modsupport._longnullindiennodig(ba,_osql._getveld("gebruikerid")._waarde));
_berichten.Add((Object)(_obericht));
_osql._movenext();
 }
_osql._close();
_i = 0;
break;

case 1:
this.state = 2;
// This also covers an empty queue, which returns True at once without any network call.
if (_i>=_berichten.getSize()) { 
Common.ReturnFromResumableSub(this,(Object)(Common.True));
return;
 };
_obericht = (jalvovan.hardeman.nl.cbericht)(_berichten.Get(_i));
if (_xbuttons!=null) { 
// Shows the position and total, for example "(2/5)" while the second of five messages is being
// sent.
_xbuttons._showstatus("Systeemberichten versturen ("+BA.NumberToString(_i+1)+"/"+BA.NumberToString(_berichten.getSize())+")");};
// Suspends until the cbericht's _save completes. Execution resumes in state 2 with its boolean
// result in result[0].
Common.WaitFor("complete", ba, this, _obericht._save());
return;

case 2:
this.state = 1;
// Stops at the first failure. Earlier messages already have their serverid set, while this one and
// later ones keep a null serverid and are picked up by the next run.
if (Common.Not((Boolean) result[0])) { 
Common.ReturnFromResumableSub(this,(Object)(Common.False));
return;
 };
_osql = new jalvovan.hardeman.nl.csql();
_osql._initialize(ba);
_osql._tabelnaam = "systeemberichten";
// Writing the server id into the row keeps it out of the next run's "serverid is null" selection.
_osql._addveld("serverid",BA.NumberToString(_obericht._serverid),parent._modsupport._datatypeinteger);
_osql._where = " where id="+BA.NumberToString(_obericht._id);
_osql._executesql(_osql._sqlupdate());
// Moves to the next message; state 1 was already set, so the loop continues with the next send.
_i = _i+1;
break;
}
}
}
}
/**
 * Going offline (again) stores the moment in OFFLINEVANAF.
 */
public String  _zetoffline() throws Exception{
// The current time in milliseconds is stored as text, and _onlineoflangerdanxminutenoffline parses
// it back.
_setinstellingbylabel("OFFLINEVANAF",(Object)(String.valueOf(DateTime.getNow())));
_saveinstelling("OFFLINEVANAF");
return "";
}
public String  _zetonline() throws Exception{
// "0" is the value _offline treats as online.
_setinstellingbylabel("OFFLINEVANAF",(Object)("0"));
_saveinstelling("OFFLINEVANAF");
return "";
}
/**
 * Records the sender and reports every sub name as not found.
 */
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
