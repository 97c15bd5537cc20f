/*
 * Date and time helpers that format timestamps as day-month-year strings, convert between "HH:mm"
 * strings and minute counts, count the days in a month, step over working days and keep an offset
 * to server time. Most formatting and parsing methods first set DateTime's shared date format and
 * never restore it, so the format set last stays active for any later DateTime.Date or DateParse
 * call. _addaantalminuten and _aantalminutenverschil are built on _gettimeinminutes and
 * _formattime. _setservertimenow stores the clock offset and _getservertimenow adds it back, so
 * until the offset is set, server time equals device time.
 */
package jalvovan.hardeman.nl;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;

import b4a.example.dateutils;

public class moddate {
private static moddate mostCurrent = new moddate();
/**
 * Milliseconds to add to DateTime.getNow to get server time.
 */
public static long _idiffticksmetservertime = 0L;
public Common __c = null;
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

public static Object getObject() {
    throw new RuntimeException("Code module does not support this method.");
}
public static String  _process_globals() throws Exception{
_idiffticksmetservertime = 0L;
return "";
}
/**
 * Uses the Gregorian leap rule for February: 2024 gives 29, 1900 gives 28 and 2000 gives 29. Any
 * month value other than 2, 4, 6, 9 or 11 gives 31, even one outside 1–12.
 */
public static int  _aantaldageninmaand(BA ba,int _maand,int _jaar) throws Exception{
if (_maand != 2) {
if (_maand == 4 || _maand == 6 || _maand == 9 || _maand == 11) {
return 30;
}
return 31;
}
if (_jaar%4==0) { 
if (_jaar%100==0) { 
if (_jaar%400==0) { 
return 29;
 }else {
return 28;
 }
 }else {
return 29;
 }
 }else {
return 28;
 }
}
/**
 * The result is negative when tottijd is earlier. For example, from "10:30" to "09:00" gives 540 −
 * 630 = −90. A side that cannot be parsed counts as 0.
 */
public static int  _aantalminutenverschil(BA ba,String _vantijd,String _tottijd) throws Exception{
return _gettimeinminutes(ba,_tottijd)-_gettimeinminutes(ba,_vantijd);
}
/**
 * With 0 minutes the original string is returned as it was, without reformatting. Otherwise
 * "08:45" plus 30 gives 555 minutes, formatted as "09:15". Times past midnight do not wrap: 1500
 * minutes gives "25:00".
 */
public static String  _addaantalminuten(BA ba,String _orgtijd,int _aantalminuten) throws Exception{
String _nieuwetijd = _orgtijd;
if (_aantalminuten!=0) { 
_nieuwetijd = _formattime(ba,_gettimeinminutes(ba,_orgtijd)+_aantalminuten);
 }
return _nieuwetijd;
}
/**
 * Moves one day at a time in the direction of the sign and counts only weekdays, so the loop stops
 * after exactly |aantaldagen| weekdays, keeping the time of day. The start day itself is never
 * counted. Friday +1 goes through Saturday and Sunday without counting and returns Monday. Zero
 * returns the input unchanged.
 */
public static long  _addworkingdays(BA ba,long _vandate,int _aantaldagen) throws Exception{
int _i = 0;
while (_i!=_aantaldagen) {
_vandate = DateTime.Add(_vandate,0,0,_sgn(ba,_aantaldagen));
// days 1 (Sunday) and 7 (Saturday) do not count as working days
switch (BA.switchObjectToInt(DateTime.GetDayOfWeek(_vandate),1,7)) {
case 0: 
case 1: {
 break; }
default: {
_i = _i+_sgn(ba,_aantaldagen);
 break; }
}
 }
return _vandate;
}
public static long  _convertdatummettijdtodate(BA ba,String _datummettijd) throws Exception{
DateTime.setDateFormat("dd-MM-yyyy HH:mm");
return DateTime.DateParse(_datummettijd);
}
public static String  _formatdatum(BA ba,long _datum) throws Exception{
// The two null sentinels from modsupport give "" instead of a date.
if (_datum==mostCurrent._modsupport._dnullc || _datum==mostCurrent._modsupport._lnullc) { 
return "";
 }else {
DateTime.setDateFormat("dd-MM-yy");
return DateTime.Date(_datum);
 }
}
public static String  _formatdatummeteeuw(BA ba,long _datum) throws Exception{
if (_datum==mostCurrent._modsupport._dnullc || _datum==mostCurrent._modsupport._lnullc) { 
return "";
 }else {
DateTime.setDateFormat("dd-MM-yyyy");
return DateTime.Date(_datum);
 }
}
public static String  _formatdatummettijd(BA ba,long _datum) throws Exception{
String _res = "";
if (_datum==mostCurrent._modsupport._dnullc || _datum==mostCurrent._modsupport._lnullc) { 
return "";
 }else {
DateTime.setDateFormat("dd-MM-yy HH:mm:ss");
// At midnight only the time text is removed, so "05-03-24 00:00:00" becomes "05-03-24 " with a
// trailing space.
_res = DateTime.Date(_datum).replace("00:00:00","");
 }
return _res;
}
public static String  _formattijd(BA ba,long _tijd) throws Exception{
DateTime.setDateFormat("HH:mm");
return DateTime.Date(_tijd);
}
/**
 * 135 minutes gives 2 hours and 135 − 120 = 15 minutes, formatted as "02:15".
 */
public static String  _formattime(BA ba,int _aantalminuten) throws Exception{
int _uren = 0;
int _minuten = 0;
_uren = (int) (_aantalminuten/(double)60);
_minuten = _aantalminuten-_uren*60;
return mostCurrent._modsupport._lpad(ba,BA.NumberToString(_uren),"0",2)+":"+mostCurrent._modsupport._lpad(ba,BA.NumberToString(_minuten),"0",2);
}
/**
 * Turns a decimal hour count into "HH:mm": "1,75" gives 1 hour and round(0.75 × 60) = 45 minutes,
 * so "01:45". "-0,5" gives "-00:30". When rounding reaches 60 minutes the hour goes up by one, so
 * 1.999 gives "02:00". Empty input gives "", and non-numeric input makes parseDouble throw.
 */
public static String  _formaturenmin(BA ba,String _invoer) throws Exception{
float _wt = 0f;
String _sign = "";
int _uren = 0;
int _minuten = 0;
if (mostCurrent._modsupport._isniets(ba,_invoer)) { 
return "";}
// input uses "." as thousands and "," as decimal separator
_wt = (float) (Double.parseDouble(_invoer.replace(".","").replace(",",".")));
_sign = "";
if (_wt<0) { 
_sign = "-";}
_uren = (int) (Common.Floor(Common.Abs(_wt)));
_minuten = (int) (Common.Round2((Common.Abs(_wt)-_uren)*60,0));
if (_minuten==60) { 
_uren = _uren+1;_minuten = 0;}
return _sign+mostCurrent._modsupport._lpad(ba,BA.NumberToString(_uren),"0",2)+":"+mostCurrent._modsupport._lpad(ba,BA.NumberToString(_minuten),"0",2);
}
/**
 * Formats the current date as "yyyy" and parses it back to a number, which leaves the shared
 * format set to "yyyy".
 */
public static long  _getjaarnow(BA ba) throws Exception{
DateTime.setDateFormat("yyyy");
return (long) Double.parseDouble(DateTime.Date(DateTime.getNow()));
}
public static long  _getservertimenow(BA ba) throws Exception{
return DateTime.getNow()+_idiffticksmetservertime;
}
/**
 * A numeric parameter is treated as ticks and formatted as "HH:mm". Any other string must follow
 * the "yyyyMMdd HH:mm" layout, so "20240305 14:30:00" gives "14:30", and a string shorter than 14
 * characters throws. "00:00" becomes "", so midnight counts as no time.
 */
public static String  _gettimefromparameter(BA ba,String _parameter) throws Exception{
String _res = "";
if (Common.IsNumber(_parameter)) { 
_res = _formattijd(ba,(long) (Double.parseDouble(_parameter)));
 }else {
_res = _parameter.substring(9,14);
 }
if (_res.equals("00:00")) { 
_res = "";}
return _res;
}
/**
 * Any failure inside the try, including a null or non-numeric input, is logged and gives 0. The
 * hour part is truncated to an integer, and fractional minutes are dropped at the return, so
 * "1:30.9" gives 90.
 */
public static int  _gettimeinminutes(BA ba,String _time) throws Exception{
int _dppos = 0;
int _uren = 0;
double _minuten = 0;
try {
if (_time.equals("")) { 
return 0;}
_dppos = _time.indexOf(":");
if (_dppos<0) { 
// A value without a colon is read as hours, so "1.5" becomes 1.5 * 60 = 90.
return (int) (Double.parseDouble(_time)*60);}
_uren = (int) Double.parseDouble(_time.substring(0,_dppos));
_minuten = Double.parseDouble(_time.substring(_dppos+1));
 } 
       catch (Exception e8) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e8);
Common.LogImpl("160030998","GetTimeInMinutes "+Common.LastException(ba).getMessage(),0);
return 0;
 }
return _uren*60+(int) _minuten;
}
/**
 * An 8-character string such as "20240305" is never internal. Any other string is internal only
 * when it is numeric, as tick values are. The double Not leaves IsNumber's result unchanged.
 */
public static boolean  _isinternaldate(BA ba,String _datum) throws Exception{
if (_datum.length()==8) { 
return false;}
return Common.Not(Common.Not(Common.IsNumber(_datum)));
}
/**
 * If the server is two minutes ahead of the device, the stored offset is +120000 ms.
 */
public static String  _setservertimenow(BA ba,String _servertimenow) throws Exception{
long _serverdatetime = 0L;
DateTime.setDateFormat("yyyyMMdd HH:mm:ss");
_serverdatetime = DateTime.DateParse(_servertimenow);
_idiffticksmetservertime = _serverdatetime-DateTime.getNow();
return "";
}
/**
 * The switch on true picks the first condition that holds, giving 1 for positive values, −1 for
 * negative values and 0 for zero.
 */
public static int  _sgn(BA ba,long _l) throws Exception{
switch (BA.switchObjectToInt(true,_l>0,_l<0)) {
case 0:
return 1;
case 1:
return -1;
default:
return 0;
}
}
/**
 * The result is midnight of the same day in the device time zone, and the shared format stays
 * "dd-MM-yyyy".
 */
public static long  _truncdate(BA ba,long _dt) throws Exception{
// formatting without time and parsing back drops the time part
DateTime.setDateFormat("dd-MM-yyyy");
return DateTime.DateParse(DateTime.Date(_dt));
}
}
