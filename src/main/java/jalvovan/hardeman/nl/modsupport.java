/*
 * Gathers static helpers used across the app: converting values to and from the text parameters
 * the service uses, with -1 and 0 as null markers for numbers and dates; emptiness and number
 * tests; file and file-provider helpers; package-install checks; and a short beep run as a
 * resumable sub. _process_globals must run first, because until then every marker is 0 and _gapp
 * is null. Several helpers go through _gapp (local database, user id) or starter._provider (shared
 * folder), so those must be set up before they are called.
 */
package jalvovan.hardeman.nl;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.collections.List;

import android.content.Intent;
import android.os.Build;

/**
 * Shared constants and helpers, and _gapp, the app object (settings, rights, online state, local
 * database).
 */
public class modsupport {
private static modsupport mostCurrent = new modsupport();
/**
 * Null markers: _lnullc for numbers, _dnullc for dates (ticks <= 0 mean "no date").
 */
public static long _lnullc = 0L;
public static long _dnullc = 0L;
public static long _newc = 0L;
public static long _changedc = 0L;
public static int _deletedc = 0;
public static long _statusactueel = 0L;
public static int _datatypestring = 0;
public static int _datatypeinteger = 0;
public static int _datatypedate = 0;
public static String _instellingrechtenc = "";
public static String _instellingthemec = "";
public static String _apptypelogistiekc = "";
public static String _apptypemagazijnc = "";
public static String _apptypemeldenc = "";
public static String _apptypeklokc = "";
public static int _soortberichtfoutmelding = 0;
public static String _controltypelabelwhitec = "";
public static jalvovan.hardeman.nl.capp _gapp = null;
public Common __c = null;
public moddate _moddate = null;
public starter _starter = null;

public static Object getObject() {
    throw new RuntimeException("Code module does not support this method.");
}
public static String  _process_globals() throws Exception{
// -1 rather than 0, so that _convertintegertoparameter can tell a real 0 from no value; _isniets
// still treats both as empty because it tests <= 0.
_lnullc = -1L;
_dnullc = 0L;
_newc = 1L;
_changedc = 2L;
_deletedc = 3;
_statusactueel = 0L;
_datatypestring = 1;
_datatypeinteger = 2;
_datatypedate = 3;
_instellingrechtenc = "RECHTEN";
_instellingthemec = "THEMA";
// cbericht sends these as the appname
_apptypelogistiekc = "jalvovan";
_apptypemagazijnc = "magazijn";
_apptypemeldenc = "melden";
_apptypeklokc = "klok";
_soortberichtfoutmelding = 1;
// a label with this tag keeps its white text whatever the theme
_controltypelabelwhitec = "LABELWHITE";
// starter's Service_Create initializes it
_gapp = new jalvovan.hardeman.nl.capp();
return "";
}
public static boolean  _appisinstalled(BA ba,String _packagename) throws Exception{
try {
// Only NameNotFoundException means not installed; any other exception propagates to the caller.
BA.applicationContext.getPackageManager().getPackageInfo(_packagename,0);
return true;
 } 
       catch (android.content.pm.PackageManager.NameNotFoundException e) {
return false;
 }
}
public static Common.ResumableSubWrapper  _beep(BA ba) throws Exception{
// Runs state 0 at once, which starts the tone and returns at the Sleep, so the caller gets the
// wrapper while the beep still sounds.
ResumableSub_Beep rsub = new ResumableSub_Beep(null);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_Beep extends BA.ResumableSub {
public ResumableSub_Beep(jalvovan.hardeman.nl.modsupport parent) {
this.parent = parent;
}
jalvovan.hardeman.nl.modsupport parent;
android.media.ToneGenerator _tone = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // State 0 starts a 150 ms beep at volume 100 and sleeps 150 ms; state 1 releases the generator
    // after the sleep; state -1 reports True to a caller that waits for the sub.
    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this,Common.True);
return;

case 0:
this.state = 1;
_tone = new android.media.ToneGenerator(android.media.AudioManager.STREAM_NOTIFICATION,100);
_tone.startTone(android.media.ToneGenerator.TONE_PROP_BEEP,150);
Common.Sleep(ba,this,(int) (150));
return;

case 1:
this.state = -1;
// Released only after the sleep, so the tone is not cut off and the native tone resources are
// still freed.
_tone.release();
break;
}
}
}
}
public static boolean  _canrequestpackageinstalls(BA ba) throws Exception{
// The SDK test short-circuits first, because canRequestPackageInstalls exists only from API 26.
return Build.VERSION.SDK_INT<26 || BA.applicationContext.getPackageManager().canRequestPackageInstalls();
}
/**
 * Before API 26 the "unknown sources" setting decides; from 26 on it is per app
 * (_canrequestpackageinstalls).
 */
public static boolean  _checknonmarketappsenabled(BA ba,anywheresoftware.b4a.phone.Phone _phone) throws Exception{
if (Build.VERSION.SDK_INT>=26) { 
return true;}
// A missing setting reads as 0, which counts as disabled.
return android.provider.Settings.Secure.getInt(BA.applicationContext.getContentResolver(),android.provider.Settings.Secure.INSTALL_NON_MARKET_APPS,0)==1;
}
public static int  _cint(BA ba,Object _waarde) throws Exception{
return (int) BA.ObjectToNumber(_waarde);
}
public static String  _convertdatetimetoparameter(BA ba,long _datum) throws Exception{
// Any value at or before the marker, including negative ticks, becomes an empty parameter.
if (_datum<=_dnullc) { 
return "";}
// setDateFormat changes the format DateTime shares across the app, so each converter sets its own
// format right before formatting.
DateTime.setDateFormat("yyyyMMdd HH:mm:ss");
return DateTime.Date(_datum);
}
public static String  _convertdatetoparameter(BA ba,long _datum) throws Exception{
if (_datum<=_dnullc) { 
return "";}
DateTime.setDateFormat("yyyyMMdd");
return DateTime.Date(_datum);
}
public static String  _convertintegertoparameter(BA ba,int _waarde) throws Exception{
// Only exactly -1 gives empty text; 0 and other negatives are sent as digits, e.g. 0 gives "0".
if (_waarde==_lnullc) { 
return "";}
return String.valueOf(_waarde);
}
/**
 * Accepts yyyyMMdd, yyyyMMdd HH:mm:ss and ticks; "" gives _dnullc.
 */
public static long  _convertparametertodate(BA ba,String _parameter) throws Exception{
// For a String, _isniets only tests for null or length 0, so only null and "" give _dnullc here.
if (_isniets(ba,_parameter)) { 
return _dnullc;}
// An eight-digit date is numeric too, so the length test must come before the number test, or the
// date would be read as ticks.
if (_parameter.length()==8) { 
DateTime.setDateFormat("yyyyMMdd");
 }else if(Common.IsNumber(_parameter)) { 
// Any other numeric text is ticks; parsing through double accepts a decimal part and then
// truncates it.
return (long) Double.parseDouble(_parameter);
 }else {
DateTime.setDateFormat("yyyyMMdd HH:mm:ss");
 };
// Text that fits neither format makes DateParse throw.
return DateTime.DateParse(_parameter);
}
/**
 * The returned content Uri is served by starter._provider from its shared folder; a file in
 * another folder is copied there first.
 */
public static Object  _createfileprovideruri(BA ba,String _dir,String _filename) throws Exception{
String _shared = mostCurrent._starter._provider._sharedfolder;
// Copies only when the source exists and lies outside the shared folder, replacing a file of the
// same name there; a missing source is not copied, but a Uri is still returned.
if (_dir.equals(_shared)==false && _fileexists(ba,_dir,_filename)) { 
java.nio.file.Files.copy(new java.io.File(_dir,_filename).toPath(),new java.io.File(_shared,_filename).toPath(),java.nio.file.StandardCopyOption.REPLACE_EXISTING);
 };
return mostCurrent._starter._provider._getfileuri(_filename);
}
public static String  _cstr(BA ba,int _waarde) throws Exception{
return String.valueOf(_waarde);
}
/**
 * An empty dir means _filename is a full path.
 */
public static boolean  _fileexists(BA ba,String _dir,String _filename) throws Exception{
// Null and "" give false before any File is built.
if (_isniets(ba,_filename)) { 
return false;}
return (_dir.equals("") ? new java.io.File(_filename) : new java.io.File(_dir,_filename)).exists();
}
public static String  _getguid(BA ba) throws Exception{
return java.util.UUID.randomUUID().toString();
}
/**
 * Stores a system message locally; _gapp._synchroniseersysteemberichten sends it later.
 */
public static String  _insertsysteembericht(BA ba,String _tekst,int _soort) throws Exception{
// Values are bound as parameters, so the text needs no quoting; the date is the value of
// moddate._getservertimenow.
_gapp._getdb().execSQL("insert into systeemberichten (soortbericht, datum, opmerkingen, gebruikerid) values (?, ?, ?, ?)",new Object[]{_soort,mostCurrent._moddate._getservertimenow(ba),_tekst,_gapp._gebruikerid});
return "";
}
/**
 * True for Null, "", a number <= 0 (the null markers), an uninitialized object and a cobject
 * without props.
 */
public static boolean  _isniets(BA ba,Object _waarde) throws Exception{
// The checks run in order and the first matching type decides, e.g. a Long of -1 or 0 is empty
// while 5 is not; a Boolean falls through to false.
if (_waarde==null) { 
return true;}
if (_waarde instanceof String) { 
return ((String) _waarde).length()==0;}
if (_waarde instanceof Number) { 
// doubleValue lets every numeric type be compared the same way.
return ((Number) _waarde).doubleValue()<=0;}
// a cobject restored from an empty JSON has no props
if (_waarde instanceof jalvovan.hardeman.nl.cobject && ((jalvovan.hardeman.nl.cobject) _waarde).IsInitialized()) { 
return ((jalvovan.hardeman.nl.cobject) _waarde)._props.getSize()==0;}
if (_waarde instanceof B4AClass.ImplB4AClass) { 
return Common.Not(((B4AClass.ImplB4AClass) _waarde).IsInitialized());}
return false;
}
public static boolean  _isnumeriek(BA ba,String _waarde) throws Exception{
// An optional minus, then digits and an optional decimal part; "+5", ".5", "1e3" and "" do not
// match.
return _waarde!=null && _waarde.matches("-?\\d+(\\.\\d+)?");
}
public static long  _longnullindiennodig(BA ba,String _waarde) throws Exception{
if (_isniets(ba,_waarde)) { 
return _lnullc;}
// Non-numeric text throws NumberFormatException; a decimal part is truncated, so "12.9" gives 12.
return (long) Double.parseDouble(_waarde);
}
public static String  _lpad(BA ba,String _tekst,String _teken,int _lengte) throws Exception{
// Prepends the whole _teken string each time, so a longer pad can overshoot: "7" padded with "ab"
// to 4 goes "ab7" (3), then "abab7" (5). An empty _teken ends the loop at once.
while (_tekst.length()<_lengte && _teken.length()>0) {
_tekst = _teken+_tekst;
 }
return _tekst;
}
/**
 * Installs the APK that cservice._checkversionapk downloaded to the provider's shared folder.
 */
public static String  _sendinstallintent(BA ba) throws Exception{
Intent _i = new Intent(Intent.ACTION_VIEW);
_i.setDataAndType((android.net.Uri)(_createfileprovideruri(ba,mostCurrent._starter._provider._sharedfolder,"jalvovan.apk")),"application/vnd.android.package-archive");
// The read grant lets the installer open the content Uri.
_i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
Common.StartActivity(ba,(Object)(_i));
return "";
}
public static boolean  _shouldshowrequestpermissionrationale(BA ba,String _permission) throws Exception{
return ba.activity.shouldShowRequestPermissionRationale(_permission);
}
public static List  _stringsplit(BA ba,String _tekst,String _scheiding) throws Exception{
List _lijst = new List();
_lijst.Initialize();
// Pattern.quote makes the separator literal, so "." or "|" split as text; split drops trailing
// empty parts, so "a;b;;" gives two items, and "" gives one empty item.
for (String _deel : _tekst.split(java.util.regex.Pattern.quote(_scheiding))) {
_lijst.Add((Object)(_deel));
 }
return _lijst;
}
/**
 * A quoted SQL literal, for text that is put straight into SQL.
 */
public static String  _tovalidsqlstring(BA ba,String _tekst) throws Exception{
// Each single quote is doubled, so it's becomes 'it''s'; null gives ''.
return "'"+(_tekst==null ? "" : _tekst).replace("'","''")+"'";
}
}
