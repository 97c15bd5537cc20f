/*
 * Holds the process-wide constants of the coil and transport app (setting keys, screen modes,
 * right codes, action codes) and a handful of helpers built on them. _process_globals fills every
 * constant and clears the init flag. _initialiseerglobals then opens the local settings database
 * once, writes defaults and closes it again. The ride and mutation queries read the local database
 * through csql and return B4A Lists. _ganaarstapel and the two permission checks decide which
 * stack screen to open from the shared _gappcoil state. Because every key and mode starts as an
 * empty string or zero, _process_globals must run before any other member here.
 */
package jalvovan.hardeman.nl;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.phone.Phone;

public class modmain extends Object{
/**
 * Single instance whose instance fields point at the other modules and activities, so the static
 * methods below can reach them, for example mostCurrent._modsupport._gapp for settings and
 * mostCurrent._frmtoonstapels for screen parameters.
 */
private static modmain mostCurrent = new modmain();

/**
 * Shared application state that the helpers query for the current work mode (_laden, _lossen,
 * _intern), the current ride number and the current transport id; it is created in
 * _process_globals and is null before that.
 */
public static cappcoil _gappcoil = null;
/**
 * Keys under which values are stored in the settings table; each is empty until _process_globals
 * assigns its label, so settings calls made earlier would use an empty key.
 */
public static String _instellingcurrentritnrc = "";
public static String _instellingcurrentrittypec = "";
public static String _instellingmode = "";
public static String _instellingscancamerac = "";
public static String _instellingcurrentdagc = "";
public static String _instellingchauffeurnaamc = "";
public static String _instellingcurrentlocatiec = "";
public static String _instellingnavigerenviac = "";
public static String _instellingaantalsecnascanc = "";
public static String _instellingstandaardbandtypec = "";
public static String _instellinglaatstecoilkilosc = "";
public static String _instellinglaatstebestelnrc = "";
public static String _instellingmeerderefotosselecterenc = "";
public static String _instellingcurrenttransportc = "";
public static String _instellingcurrentstapelc = "";
/**
 * Screen mode codes passed to forms through their _mode field; each form reads only its own group,
 * so the same number recurs across groups, for example 5 appears both for stack search and for a
 * transport stack screen.
 */
public static int _schermmodezoekcoilsontvangstc = 0;
public static int _schermmodezoekcoilsopmachinec = 0;
public static int _schermmodezoeksigmacoilsopmachinec = 0;
public static int _schermmodezoeksigmabestellingenc = 0;
public static int _schermmodezoekcoilsverplaatsingc = 0;
public static int _schermmodezoekcoilsinventarisatiec = 0;
public static int _schermmodezoekstapelc = 0;
public static int _schermmodezoekinternetransportenoplocatiec = 0;
public static int _schermmodezoekinternetransportenopordernrc = 0;
public static int _schermmodeontvangstcoilc = 0;
public static int _schermmodeinventarisatiecoilc = 0;
public static int _schermmodeverplaatsencoilc = 0;
public static int _schermmodeinventarisatieraadplegenc = 0;
public static int _schermmodestapelafmeldenproductiec = 0;
public static int _schermmodestapeltoevoegenc = 0;
public static int _schermmodestapelwijzigenc = 0;
public static int _schermmodezoektransportstapelsalle = 0;
public static int _schermmodezoektransportstapelsnietgeladen = 0;
public static int _schermmodezoekordersvoorafmeldenc = 0;
public static int _schermmodezoekordersvoorklaarzettenc = 0;
public static int _schermmodezoekordersvoorklaarzettenbuitenkastc = 0;
public static int _schermmodetransportstapelsdefault = 0;
public static int _schermmodetransportstapels1stapel = 0;
public static int _schermmodetransportstapels1stapelnietopgoederit = 0;
public static int _schermmodetransportstapels1stapelnietopritc = 0;
public static int _schermmodebarcodeladenlossenc = 0;
public static int _schermmodebarcoderaadplegenc = 0;
public static int _schermmoderitinfolossenc = 0;
public static int _schermmoderitinfoladenc = 0;
public static int _schermmoderitinfoopmerkingc = 0;
public static int _schermscanbarcodereturnonlyc = 0;
public static int _schermscanbarcodemeteenverwerkenc = 0;
public static int _schermmodemachineverplaatsenbokc = 0;
public static int _schermmodemachineverplaatsencontainersgrootc = 0;
public static int _schermmodemachineverplaatsencontainersminic = 0;
/**
 * Right codes for the user's rights; they are compared as plain strings, so two constants holding
 * the same text grant the same right.
 */
public static String _rechtontvangstcoils = "";
public static String _rechtverplaatsencoil = "";
public static String _rechtcoilopmachine = "";
public static String _rechtladen = "";
public static String _rechtlossen = "";
public static String _rechtintern = "";
public static String _rechtklaarzettensubafdeling = "";
public static String _rechtraadplegentransportenc = "";
public static String _rechtwindverbandproductiec = "";
public static String _rechtafmeldenzetterijc = "";
public static String _rechtafmeldenhouthalc = "";
public static String _rechtafmeldenwerkplaatsc = "";
public static String _rechtafmeldenc300c = "";
public static String _rechtafmeldengootbodemc300c = "";
public static String _rechtafmeldenkozijnenc = "";
public static String _rechtrittenlijst = "";
public static String _rechtstempelc = "";
public static String _rechtvoorraadmutaties = "";
public static String _rechtklaarzettensubafdelingc = "";
public static String _rechtopmachine = "";
public static String _rechtinventarisatie = "";
public static String _rechtinstellingen = "";
public static String _rechtcoilraadplegen = "";
/**
 * Action kinds recorded with scans; _getsoortactie returns one of the three stack scan codes and
 * _getsoortdatum maps it to a date column.
 */
public static int _soortactieontvangstc = 0;
public static int _soortactieverplaatsingc = 0;
public static int _soortactieopmachinec = 0;
public static int _soortactieinventarisatiec = 0;
public static int _soortactiescanstapelgeladenc = 0;
public static int _soortactiescanstapelgelostc = 0;
public static int _soortactiescanstapelverplaatstc = 0;
public static int _soortactiezetritgeladenc = 0;
/**
 * Minute counts for offline operation and resynchronisation; they are only set here and read by
 * other modules.
 */
public static int _aantalminutenofflineblijvenc = 0;
public static int _aantalminutentotopnieuwsynchroniserenc = 0;
/**
 * Instructions a form reads when it resumes, for example whether to search again or only refresh
 * the row that was edited.
 */
public static int _resumeactiezoekenc = 0;
public static int _resumeactieverversregelc = 0;
public static int _resumeactiezoekenmetsyncc = 0;
/**
 * Fixed id value used elsewhere for coils that were created while offline.
 */
public static int _coilofflineidc = 0;
/**
 * Single-letter values that the stored work mode setting can take.
 */
public static String _instellingmodeladen = "";
public static String _instellingmodelossen = "";
public static String _instellingmodecoil = "";
public static String _instellingmodeintern = "";
/**
 * Machine domain list as code|label pairs separated by semicolons.
 */
public static String _domeinmachinesc = "";
/**
 * Kinds of transport mutation, stored in the SoortMutatie column that _getofflinetransportmutaties
 * reads.
 */
public static int _soortmutatietransportupload = 0;
public static int _soortmutatietransportopmerking = 0;
public static int _soortmutatietransportbestandverwijderd = 0;
/**
 * Guard for _initialiseerglobals; _process_globals resets it to false, and it becomes true only
 * after a complete initialisation run.
 */
public static boolean _globalsgeinitialiseerd = false;
public anywheresoftware.b4a.keywords.Common __c = null;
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
public jalvovan.hardeman.nl.modnet _modnet = null;
public jalvovan.hardeman.nl.modsupport _modsupport = null;
public jalvovan.hardeman.nl.moduisupport _moduisupport = null;
public jalvovan.hardeman.nl.scanbarcode _scanbarcode = null;
public jalvovan.hardeman.nl.signaturecapture _signaturecapture = null;
public jalvovan.hardeman.nl.sizetofit _sizetofit = null;
public jalvovan.hardeman.nl.starter _starter = null;
public httputils2service _httputils2service = null;
public xuiviewsutils _xuiviewsutils = null;

/**
 * A code module has no instance object to hand out, so any request for one fails at once.
 */
public static Object getObject() {
    throw new RuntimeException("Code module does not support this method.");
}
/**
 * Opens the screen for one stack. With a positive ride number it fills frmtoonstapels and picks
 * the single-stack mode, or the wrong-ride mode when _stapelmagoprit or _stapelmagvantransport
 * refuses. With no ride it sends the transport and stack objects to frmtransportstapel instead. A
 * stack id of zero or less opens nothing. Any exception is recorded as the last exception and
 * passed to the error handler with the method name as a prefix. The return value is always an
 * empty string.
 */
public static String  _ganaarstapel(anywheresoftware.b4a.BA _ba,jalvovan.hardeman.nl.cstapel _pstapel) throws Exception{
try {
if (_pstapel._id >0) { 
if (_pstapel._ritnr >0) { 
// When the user arrives from the stack overview, that overview becomes the return target and is
// told not to finish when the new screen closes. Otherwise the return target keeps its previous
// value and the flag is cleared.
if (mostCurrent._modsupport._gapp._lastactivity.equals("frmToonStapels")) { 
_gappcoil._returntoactivity  = "frmToonStapels";
mostCurrent._frmtoonstapels._geenfinishactivitybijsluiten  = Common.True;
 }else {
mostCurrent._frmtoonstapels._geenfinishactivitybijsluiten  = Common.False;
 };
 // a stack that may not go on this ride or come from this transport opens in a restricted mode
if (((_stapelmagoprit(_ba,_pstapel) && _stapelmagvantransport(_ba,_pstapel)))==Common.False) { 
// Both screens get their resume actions before the activity starts: the stack screen searches
// again and the ride search only refreshes its edited row.
mostCurrent._frmtoonstapels._actie  = _resumeactiezoekenc;
mostCurrent._frmzoekritten._actie  = _resumeactieverversregelc;
mostCurrent._frmtoonstapels._mode  = _schermmodetransportstapels1stapelnietopgoederit;
// Id and ride number together select which stack the screen loads; with the mode set above they
// are the only inputs the screen receives here.
mostCurrent._frmtoonstapels._stapelid  = _pstapel._id ;
mostCurrent._frmtoonstapels._ritnr  = _pstapel._ritnr ;
anywheresoftware.b4a.keywords.Common.StartActivity((_ba.processBA== null ? _ba : _ba.processBA),frmtoonstapels.getObject());
 }else {
// Same parameters as the restricted case except for the mode, so both branches leave
// frmtoonstapels in the same state apart from that one field.
mostCurrent._frmtoonstapels._actie  = _resumeactiezoekenc;
mostCurrent._frmzoekritten._actie  = _resumeactieverversregelc;
mostCurrent._frmtoonstapels._mode  = _schermmodetransportstapels1stapel;
mostCurrent._frmtoonstapels._stapelid  = _pstapel._id ;
mostCurrent._frmtoonstapels._ritnr  = _pstapel._ritnr ;
anywheresoftware.b4a.keywords.Common.StartActivity((_ba.processBA== null ? _ba : _ba.processBA),frmtoonstapels.getObject());
 };
 }else {
// Without a ride the stack is shown against its transport; the objects are passed in serialised
// form and _parametersfilled tells the form that they are present.
mostCurrent._frmtransportstapel._transport  = _pstapel._transport._getasobject ();
mostCurrent._frmtransportstapel._stapel  = _pstapel._getasobject ();
mostCurrent._frmtransportstapel._mode  = _schermmodetransportstapels1stapelnietopritc;
mostCurrent._frmtransportstapel._parametersfilled  = Common.True;
anywheresoftware.b4a.keywords.Common.StartActivity((_ba.processBA== null ? _ba : _ba.processBA),frmtransportstapel.getObject());
 };
 };
 } 
       catch (Exception e) {
			(_ba.processBA== null ? _ba : _ba.processBA).setLastException(e);
// The message carries the name of this method plus the exception text, so the error shown to the
// user points to this step.
mostCurrent._moderrors._handleerror (_ba,"GaNaarStapel "+Common.LastException(_ba).getMessage(),mostCurrent._moderrors._displayerrorc );
 };
return "";
}
/**
 * Collects the rides changed on the device (lokaalgewijzigd=1) as ritmutatie records holding ride
 * number, trailer plate and loading remark. The list is always initialised, so no rows give an
 * empty list rather than null.
 */
public static anywheresoftware.b4a.objects.collections.List  _getofflineritmutaties(anywheresoftware.b4a.BA _ba) throws Exception{
jalvovan.hardeman.nl.csql _db = null;
anywheresoftware.b4a.objects.collections.List _ret = null;
jalvovan.hardeman.nl.cappcoil._ritmutatie _mut = null;
_db = new jalvovan.hardeman.nl.csql();
_ret = new anywheresoftware.b4a.objects.collections.List();
_ret.Initialize();
_db._initialize ((_ba.processBA!= null ? _ba.processBA : _ba));
_db._executesqlselect ("select * from ritten where lokaalgewijzigd=1");
while (Common.Not(_db._eof ())) {
_mut = new jalvovan.hardeman.nl.cappcoil._ritmutatie();
_mut.Initialize ();
// The stored value is parsed as a double and then truncated, so "12.0" yields ride 12; text that
// is not numeric throws NumberFormatException, and that exception reaches the caller because this
// method has no catch.
_mut.RitNr  = (int) (Double.parseDouble(_db._getveld ("ritnr")._waarde ));
_mut.KentekenTrailer  = _db._getveld ("KentekenTrailer")._waarde ;
_mut.LaadOpmerking  = _db._getveld ("LaadOpmerking")._waarde ;
_ret.Add((Object)(_mut));
_db._movenext ();
 }
;
// Closes the query only after the last row has been read; every record has been copied into its
// own object by then, so the returned list does not depend on the open query.
_db._close ();
return _ret;
}
/**
 * Reads locally queued transport mutations, either for one transport or for all of them, into
 * transportmutatie records.
 */
public static anywheresoftware.b4a.objects.collections.List  _getofflinetransportmutaties(anywheresoftware.b4a.BA _ba,int _transportid) throws Exception{
jalvovan.hardeman.nl.csql _db = null;
anywheresoftware.b4a.objects.collections.List _ret = null;
String _sql = "";
jalvovan.hardeman.nl.cappcoil._transportmutatie _mut = null;
_db = new jalvovan.hardeman.nl.csql();
_ret = new anywheresoftware.b4a.objects.collections.List();
_sql = "select * from transportmutaties";
// Only a positive id narrows the query; 0 or a negative id returns the mutations of every
// transport. The id is an int, so concatenating it cannot add anything but digits to the SQL.
if (_transportid>0) { 
_sql = "select * from transportmutaties where transportid="+BA.NumberToString(_transportid);
 };
_ret.Initialize();
_db._initialize ((_ba.processBA!= null ? _ba.processBA : _ba));
_db._executesqlselect (_sql);
while (Common.Not(_db._eof ())) {
_mut = new jalvovan.hardeman.nl.cappcoil._transportmutatie();
_mut.Initialize ();
// Numeric columns go through Double.parseDouble and a cast to int, the same as in the ride
// mutations, so stored values such as "3.0" are accepted.
_mut.Id  = (int) (Double.parseDouble(_db._getveld ("id")._waarde ));
_mut.TransportId  = (int) (Double.parseDouble(_db._getveld ("TransportId")._waarde ));
_mut.SoortMutatie  = (int) (Double.parseDouble(_db._getveld ("SoortMutatie")._waarde ));
_mut.WaardeMutatie  = _db._getveld ("WaardeMutatie")._waarde ;
_ret.Add((Object)(_mut));
_db._movenext ();
 }
;
_db._close ();
return _ret;
}
/**
 * Returns the rides for day _d as cRit objects, one property per selected column. The filters are
 * day (exact, or also spanning), ride type and, optionally, only rides that still have unloaded
 * stacks. Results are ordered by ride number.
 */
public static anywheresoftware.b4a.objects.collections.List  _getritten(anywheresoftware.b4a.BA _ba,long _d,String _rittype,boolean _bhaalladenalgeladen,boolean _blooptdatum) throws Exception{
anywheresoftware.b4a.objects.collections.List _ritten = null;
String[] _rittenvelden = null;
String _t = "";
String _sql = "";
String _feld = "";
jalvovan.hardeman.nl.cobject _orit = null;
jalvovan.hardeman.nl.csql _db = null;
jalvovan.hardeman.nl.cproperty _c = null;
_ritten = new anywheresoftware.b4a.objects.collections.List();
_rittenvelden = new String[(int) (0)];
java.util.Arrays.fill(_rittenvelden,"");
// Column list of the query; the loop below joins it in this order, and each returned cRit object
// gets one property per name.
_rittenvelden = new String[]{"ritnr","datum","chauffeuroms","rittypeoms","KentekenTrailer","Opmerking","mutatiedatum","status","laaddatum","losdatum","laadopmerking"};
_ritten.Initialize();
_t = "";
_sql = "";
{
final String[] _veldlijst = _rittenvelden;
final int _aantalvelden = _veldlijst.length
;int _index = 0;
;
for (; _index < _aantalvelden;_index++){
_feld = _veldlijst[_index];
// The first column starts the statement and later ones are prefixed with a comma. For example, the
// first two columns give "select ritnr, datum" and the finished list ends "..., laadopmerking".
if ((_t).equals("")) { 
_t = "select ";
 }else {
_t = _t+", ";
 };
_t = _t+_feld;
 }
};
_t = _t+" from ritten";
// With _blooptdatum set, only rides starting on _d match. Otherwise a ride also matches when it
// started earlier and its datumtotmet reaches _d: with _d = 100, a ride with datum 98 and
// datumtotmet 101 is included, while one ending at 99 is not.
if (_blooptdatum) { 
_sql = _t+" where datum= "+BA.NumberToString(_d);
 }else {
 // rides on this date or rides spanning this date
_sql = _t+" where (datum="+BA.NumberToString(_d)+" or (datum<"+BA.NumberToString(_d)+" And datumtotmet >="+BA.NumberToString(_d)+")) ";
 };
// An empty type or "Alle" means no type filter; any other value is passed through
// _tovalidsqlstring before it is placed in the SQL text.
if ((_rittype).equals("") == false && (_rittype).equals("Alle") == false) { 
_sql = _sql+" and   rittypeoms= "+mostCurrent._modsupport._tovalidsqlstring (_ba,_rittype);
 };
// The loading filter applies only when loaded rides are to be left out and the day is matched
// exactly. In spanning-date mode, rides with every stack loaded are still returned.
if (_bhaalladenalgeladen==Common.False && _blooptdatum) { 
 // only rides without stacks or with stacks that are not loaded yet
_sql = _sql+" and ( not exists (select 1 from transportstapels where transportstapels.ritnr=ritten.ritnr)  or exists (Select 1 from transportstapels where transportstapels.ritnr=ritten.ritnr And transportstapels.laaddatum Is Null)  ) ";
 };
_sql = _sql+" order by ritten.ritnr";
_db = new jalvovan.hardeman.nl.csql();
_db._initialize ((_ba.processBA== null ? _ba : _ba.processBA));
_db._executesqlselect (_sql);
while (Common.Not(_db._eof ())) {
_orit = new jalvovan.hardeman.nl.cobject();
// Each row becomes a generic object tagged "cRit" and gets every field csql returns for the row,
// so adding a name to the column list adds a property without further code.
_orit._initialize ((_ba.processBA== null ? _ba : _ba.processBA),"cRit");
{
final anywheresoftware.b4a.BA.IterableList _velden = _db._velden ;
final int _aantal = _velden.getSize()
;int _veldindex = 0;
;
for (; _veldindex < _aantal;_veldindex++){
_c = (jalvovan.hardeman.nl.cproperty)(_velden.Get(_veldindex));
_orit._addprop (_c._naam ,_c._waarde );
 }
};
_ritten.Add((Object)(_orit));
_db._movenext ();
 }
;
_db._close ();
return _ritten;
}
/**
 * Derives the stack scan action from the current work mode, checking loading first, then
 * unloading, then internal transport. When none applies it returns the null constant from
 * modsupport, which _getsoortdatum maps to an empty string.
 */
public static int  _getsoortactie(anywheresoftware.b4a.BA _ba) throws Exception{
if (_gappcoil._laden ()) { 
return _soortactiescanstapelgeladenc;
 }else if(_gappcoil._lossen ()) { 
return _soortactiescanstapelgelostc;
 }else if(_gappcoil._intern ()) { 
return _soortactiescanstapelverplaatstc;
 }else {
return (int) mostCurrent._modsupport._lnullc ;
 }
}
/**
 * Maps a stack scan action code to the date column it sets; for example 5 gives "laaddatum", 7
 * gives "losdatum" and 8 gives "internverplaatsdatum". Any other code, including the on-ride code
 * 6, gives an empty string.
 */
public static String  _getsoortdatum(anywheresoftware.b4a.BA _ba,int _actie) throws Exception{
if (_actie==_soortactiescanstapelgeladenc) { 
return "laaddatum";
 }else if(_actie==_soortactiescanstapelgelostc) { 
return "losdatum";
 }else if(_actie==_soortactiescanstapelverplaatstc) { 
return "internverplaatsdatum";
 }else {
return "";
 }
}
/**
 * Prepares the settings database once per process. It sets the file name and the required version,
 * checks and opens the database, loads the settings and fixes the service URL. It writes defaults
 * only for settings that do not exist yet, derives the theme and navigation choice, and closes the
 * database. If any step throws, the guard stays false, so the next call starts over from the
 * version check.
 */
public static String  _initialiseerglobals(anywheresoftware.b4a.BA _ba) throws Exception{
Phone _p = null;
String _navigerenvia = "";
boolean _herewegoinstalled = false;
boolean _googleinstalled = false;
if (_globalsgeinitialiseerd==Common.False) { 
_p = new Phone();
mostCurrent._modsupport._gapp._labelresize  = Common.True;
mostCurrent._modsupport._gapp._databasenaam  = "jalvovan.db";
mostCurrent._modsupport._gapp._dbversievereist  = "1.2";
// Version check and opening come before any read or write, since every settings call below works
// on the opened database.
mostCurrent._modsupport._gapp._checkdatabaseversie ();
mostCurrent._modsupport._gapp._opendatabase ();
mostCurrent._modsupport._gapp._retrieveinstellingen ();
// The service address is overwritten on every initialisation, depending on the development flag,
// so a value stored earlier never survives a restart.
if (mostCurrent._modsupport._gapp._ontwikkeling ) { 
mostCurrent._modsupport._gapp._setinstellingbylabel (mostCurrent._modnet._instellingserviceurlc ,"http://192.168.2.8:9000");
 }else {
mostCurrent._modsupport._gapp._setinstellingbylabel (mostCurrent._modnet._instellingserviceurlc ,"https://service.acme.example");
 };
// Each create call adds a setting only when it is missing, so values the user already saved are
// kept and only new installs get these defaults.
mostCurrent._modsupport._gapp._createinstellingifnotexists ("OFFLINEVANAF","0");
mostCurrent._modsupport._gapp._createinstellingifnotexists (_instellingmode,"");
mostCurrent._modsupport._gapp._createinstellingifnotexists ("CURRENTMACHINE","");
mostCurrent._modsupport._gapp._createinstellingifnotexists ("CURRENTLOCATIEID","");
mostCurrent._modsupport._gapp._createinstellingifnotexists (_instellingscancamerac,"J");
mostCurrent._modsupport._gapp._createinstellingifnotexists ("CURRENTLOCATIEOMS","");
mostCurrent._modsupport._gapp._createinstellingifnotexists (_instellingcurrentritnrc,BA.NumberToString(0));
mostCurrent._modsupport._gapp._createinstellingifnotexists (_instellingcurrenttransportc,"");
mostCurrent._modsupport._gapp._createinstellingifnotexists (_instellingcurrentstapelc,"");
mostCurrent._modsupport._gapp._createinstellingifnotexists (_instellingcurrentdagc,"");
mostCurrent._modsupport._gapp._createinstellingifnotexists (_instellingcurrentrittypec,"");
mostCurrent._modsupport._gapp._createinstellingifnotexists (mostCurrent._modsupport._instellingrechtenc ,"");
mostCurrent._modsupport._gapp._createinstellingifnotexists (_instellingchauffeurnaamc,"");
mostCurrent._modsupport._gapp._createinstellingifnotexists (_instellingcurrentlocatiec,"");
mostCurrent._modsupport._gapp._createinstellingifnotexists (_instellingaantalsecnascanc,BA.NumberToString(5));
// From SDK 33 on, the platform grants image access through READ_MEDIA_IMAGES instead of external
// storage reading, so the stored permission flag is created under the permission that applies to
// this device.
if (_p.getSdkVersion()>=33) { 
mostCurrent._modsupport._gapp._createinstellingifnotexists ("android.permission.READ_MEDIA_IMAGES","N");
 }else {
mostCurrent._modsupport._gapp._createinstellingifnotexists (mostCurrent._starter._rp .PERMISSION_READ_EXTERNAL_STORAGE ,"N");
 };
mostCurrent._modsupport._gapp._createinstellingifnotexists (mostCurrent._starter._rp .PERMISSION_CAMERA ,"N");
mostCurrent._modsupport._gapp._createinstellingifnotexists (_instellingstandaardbandtypec,"50Z85");
mostCurrent._modsupport._gapp._createinstellingifnotexists (_instellinglaatstecoilkilosc,"1000");
mostCurrent._modsupport._gapp._createinstellingifnotexists (_instellinglaatstebestelnrc,"");
mostCurrent._modsupport._gapp._createinstellingifnotexists (_instellingmeerderefotosselecterenc,"N");
mostCurrent._modsupport._gapp._createinstellingifnotexists (mostCurrent._modsupport._instellingthemec ,"D");
// The theme setting drives the dark theme flag; only the value "D" selects dark, and every other
// stored value selects light.
if (mostCurrent._modsupport._gapp._getinstelling (mostCurrent._modsupport._instellingthemec ).equals("D")) { 
mostCurrent._modsupport._gapp._darktheme  = Common.True;
 }else {
mostCurrent._modsupport._gapp._darktheme  = Common.False;
 };
_navigerenvia = "";
_googleinstalled = mostCurrent._modsupport._appisinstalled (_ba,"com.google.android.apps.maps");
_herewegoinstalled = mostCurrent._modsupport._appisinstalled (_ba,"com.here.app.maps");
 // default navigation app depends on which map apps are installed
if (_googleinstalled) { 
if (_herewegoinstalled) { 
_navigerenvia = "beide";
 }else {
_navigerenvia = "google";
 };
 }else if(_herewegoinstalled) { 
_navigerenvia = "herewego";
 }else {
_navigerenvia = "kies";
 };
mostCurrent._modsupport._gapp._createinstellingifnotexists (_instellingnavigerenviac,_navigerenvia);
// A stored "kies" is replaced once a map app is found, but a choice the user stored is never
// overwritten. For example, stored "kies" with only the second app present becomes "herewego".
if (mostCurrent._modsupport._gapp._getinstelling (_instellingnavigerenviac).equals("kies") && _navigerenvia.equals("kies")==false) { 
mostCurrent._modsupport._gapp._setinstellingbylabel (_instellingnavigerenviac,_navigerenvia);
 };
// The database is closed again before the flag is set, so callers cannot rely on it staying open
// after this method returns.
mostCurrent._modsupport._gapp._closedatabase ();
_globalsgeinitialiseerd = Common.True;
 };
return "";
}
/**
 * Assigns every constant and creates _gappcoil; it also clears the init flag, so a new process
 * runs _initialiseerglobals again.
 */
public static String  _process_globals() throws Exception{
_gappcoil = new jalvovan.hardeman.nl.cappcoil();
_instellingcurrentritnrc = "RITNR";
_instellingcurrentrittypec = "RITTYPE";
_instellingmode = "SCANCOILMODE";
_instellingscancamerac = "SCANCAMERA";
_instellingcurrentdagc = "RITDATUM";
_instellingchauffeurnaamc = "NAAMCHAUFFEUR";
_instellingcurrentlocatiec = "CURRENTLOCATIE";
_instellingnavigerenviac = "NAVIGERENVIA";
_instellingaantalsecnascanc = "AANTALSECSCAN";
_instellingstandaardbandtypec = "BANDTYPE";
_instellinglaatstecoilkilosc = "LSTCOILKILO";
_instellinglaatstebestelnrc = "LSTBESTELNR";
_instellingmeerderefotosselecterenc = "SELECTFOTO";
_instellingcurrenttransportc = "TRANSPORTOBJ";
_instellingcurrentstapelc = "STAPELOBJ";
_schermmodezoekcoilsontvangstc = (int) (1);
_schermmodezoekcoilsopmachinec = (int) (2);
_schermmodezoeksigmacoilsopmachinec = (int) (6);
_schermmodezoeksigmabestellingenc = (int) (7);
_schermmodezoekcoilsverplaatsingc = (int) (3);
_schermmodezoekcoilsinventarisatiec = (int) (4);
_schermmodezoekstapelc = (int) (5);
_schermmodezoekinternetransportenoplocatiec = (int) (0);
_schermmodezoekinternetransportenopordernrc = (int) (5);
_schermmodeontvangstcoilc = (int) (1);
_schermmodeinventarisatiecoilc = (int) (4);
_schermmodeverplaatsencoilc = (int) (3);
_schermmodeinventarisatieraadplegenc = (int) (5);
_schermmodestapelafmeldenproductiec = (int) (2);
_schermmodestapeltoevoegenc = (int) (3);
_schermmodestapelwijzigenc = (int) (4);
_schermmodezoektransportstapelsalle = (int) (1);
_schermmodezoektransportstapelsnietgeladen = (int) (2);
_schermmodezoekordersvoorafmeldenc = (int) (0);
_schermmodezoekordersvoorklaarzettenc = (int) (1);
_schermmodezoekordersvoorklaarzettenbuitenkastc = (int) (2);
_schermmodetransportstapelsdefault = (int) (0);
_schermmodetransportstapels1stapel = (int) (3);
_schermmodetransportstapels1stapelnietopgoederit = (int) (4);
_schermmodetransportstapels1stapelnietopritc = (int) (5);
_schermmodebarcodeladenlossenc = (int) (0);
_schermmodebarcoderaadplegenc = (int) (1);
_schermmoderitinfolossenc = (int) (1);
_schermmoderitinfoladenc = (int) (2);
_schermmoderitinfoopmerkingc = (int) (3);
_schermscanbarcodereturnonlyc = (int) (80);
_schermscanbarcodemeteenverwerkenc = (int) (81);
_schermmodemachineverplaatsenbokc = (int) (1);
_schermmodemachineverplaatsencontainersgrootc = (int) (2);
_schermmodemachineverplaatsencontainersminic = (int) (3);
_rechtontvangstcoils = "COILONTVANGEN";
_rechtverplaatsencoil = "COILVERPLAATSEN";
_rechtcoilopmachine = "COILPRODUCTIE";
_rechtladen = "LADEN";
_rechtlossen = "LOSSEN";
_rechtintern = "INTERNLOGISTIEK";
_rechtklaarzettensubafdeling = "KLAARZETTENSUB";
_rechtraadplegentransportenc = "TRANSPORTRAADPLEGEN";
_rechtwindverbandproductiec = "WINDVERBANDPRODUCTIE";
_rechtafmeldenzetterijc = "ZETTERIJAFMELDEN";
_rechtafmeldenhouthalc = "HOUTHALAFMELDEN";
_rechtafmeldenwerkplaatsc = "WERKPLAATSAFMELDEN";
_rechtafmeldenc300c = "C300AFMELDEN";
_rechtafmeldengootbodemc300c = "C300GOOTBODEM";
_rechtafmeldenkozijnenc = "KOZIJNAFMELDEN";
_rechtrittenlijst = "RITTENLIJST";
_rechtstempelc = "INKOOPNUMMER";
_rechtvoorraadmutaties = "VOORRADENMUTEREN";
_rechtklaarzettensubafdelingc = "KLAARZETTENSUB";
_rechtopmachine = "COILPRODUCTIE";
_rechtinventarisatie = "COILMUTEREN";
_rechtinstellingen = "COILSYSTEEMBEHEER";
_rechtcoilraadplegen = "COILRAADPLEGEN";
_soortactieontvangstc = (int) (1);
_soortactieverplaatsingc = (int) (2);
_soortactieopmachinec = (int) (3);
_soortactieinventarisatiec = (int) (4);
_soortactiescanstapelgeladenc = (int) (5);
_soortactiescanstapelgelostc = (int) (7);
_soortactiescanstapelverplaatstc = (int) (8);
_soortactiezetritgeladenc = (int) (6);
_aantalminutenofflineblijvenc = (int) (15);
_aantalminutentotopnieuwsynchroniserenc = (int) (10);
_resumeactiezoekenc = (int) (1);
_resumeactieverversregelc = (int) (2);
_resumeactiezoekenmetsyncc = (int) (3);
_coilofflineidc = (int) (8888);
_instellingmodeladen = "M";
_instellingmodelossen = "C";
_instellingmodecoil = "I";
_instellingmodeintern = "T";
_domeinmachinesc = "B|Damwand;E|Sandwich E (nieuw);C|Sandwich 2 (vlak);T|Triple;W|Windverband";
_soortmutatietransportupload = (int) (1);
_soortmutatietransportopmerking = (int) (2);
_soortmutatietransportbestandverwijderd = (int) (3);
_globalsgeinitialiseerd = Common.False;
return "";
}
public static boolean  _stapelmagoprit(anywheresoftware.b4a.BA _ba,jalvovan.hardeman.nl.cstapel _pstapel) throws Exception{
// In internal transport mode any stack may go on the ride. Otherwise the stack must belong to the
// current ride, and ride 0 never matches, so a current ride of 0 and a stack ride of 0 give false.
if (_gappcoil._intern ()) { 
return Common.True;
 }else if(_gappcoil._getcurrentritnr ()==_pstapel._ritnr  && _pstapel._ritnr !=0) { 
return Common.True;
 }else {
return Common.False;
 }
}
public static boolean  _stapelmagvantransport(anywheresoftware.b4a.BA _ba,jalvovan.hardeman.nl.cstapel _pstapel) throws Exception{
// Only unloading checks the transport: the stack must come from the current transport, and that id
// must be positive. For example, current transport 0 refuses every stack. In every other mode the
// answer is true.
if (_gappcoil._lossen ()) { 
return _pstapel._transportid ==_gappcoil._currenttransportid  && _gappcoil._currenttransportid >0;
 }else {
return Common.True;
 }
}
}
