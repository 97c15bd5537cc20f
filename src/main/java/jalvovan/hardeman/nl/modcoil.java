/*
 * Maps machine letter codes to location ids, descriptions and coil types, maps user ids and
 * descriptions back to codes, and checks whether the current user holds any right from a fixed
 * group. Every mapping is an exact, case-sensitive switch, and a value with no case gets a
 * fallback: 0, "" or _lnullc. The mappings do not all list the same codes. For example,
 * _getmachineomschrijvingbycode("N") gives "Sigma", but _getmachinecodebyomschrijving knows only
 * "Sigma nieuw" and "Sigma oud", so passing "Sigma" back gives "". The rights checks reach the
 * application object and the right constants through the module references held by mostCurrent.
 */
package jalvovan.hardeman.nl;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import b4a.example.dateutils;

public class modcoil {
private static modcoil mostCurrent = new modcoil();
/**
 * The three coil type values stay 0 until _process_globals sets them to 0, 1 and 2. Until then
 * every known code makes _gettypecoil return 0.
 */
public static int _typecoilpanelen = 0;
public static int _typecoilsigma = 0;
public static int _typecoilwindverband = 0;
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

public static Object getObject() {
    throw new RuntimeException("Code module does not support this method.");
}
/**
 * True when the user holds at least one of the four sign-off rights. The || stops at the first
 * right that is granted, so the remaining rights are not queried.
 */
public static boolean  _gebruikerheeftrechtopafmelden(BA ba) throws Exception{
if (mostCurrent._modsupport._gapp._gebruikerheeftrecht(mostCurrent._modmain._rechtafmeldenkozijnenc) || mostCurrent._modsupport._gapp._gebruikerheeftrecht(mostCurrent._modmain._rechtafmeldenzetterijc) || mostCurrent._modsupport._gapp._gebruikerheeftrecht(mostCurrent._modmain._rechtafmeldenhouthalc) || mostCurrent._modsupport._gapp._gebruikerheeftrecht(mostCurrent._modmain._rechtafmeldenc300c)) { 
return true;
 }else {
return false;
 }
}
/**
 * The same any-of check as above, over the five coil-related rights.
 */
public static boolean  _gebruikerheeftrechtopcoilmodule(BA ba) throws Exception{
if (mostCurrent._modsupport._gapp._gebruikerheeftrecht(mostCurrent._modmain._rechtcoilopmachine) || mostCurrent._modsupport._gapp._gebruikerheeftrecht(mostCurrent._modmain._rechtontvangstcoils) || mostCurrent._modsupport._gapp._gebruikerheeftrecht(mostCurrent._modmain._rechtverplaatsencoil) || mostCurrent._modsupport._gapp._gebruikerheeftrecht(mostCurrent._modmain._rechtwindverbandproductiec) || mostCurrent._modsupport._gapp._gebruikerheeftrecht(mostCurrent._modmain._rechtinventarisatie)) { 
return true;
 }else {
return false;
 }
}
/**
 * Maps B→2, C→3, E→1, T→4 and V→5. Every other code, including N, O, W and "", gives 0.
 */
public static int  _getlocatieidvoormachine(BA ba,String _machine) throws Exception{
switch (BA.switchObjectToInt(_machine,"B","C","E","T","V")) {
case 0:
return 2;
case 1:
return 3;
case 2:
return 1;
case 3:
return 4;
case 4:
return 5;
}
return 0;
}
/**
 * Unknown ids give "". Code "A" appears only in this mapping, so passing it to
 * _getmachineomschrijvingbycode or _gettypecoil finds no match.
 */
public static String  _getmachinecodebygebruikerid(BA ba,int _gebruikerid) throws Exception{
switch (_gebruikerid) {
case 148:
return "T";
case 338:
return "V";
case 388:
return "W";
case 150:
return "C";
case 151:
return "B";
case 152:
return "A";
}
return "";
}
/**
 * Neither "Vlakke plaat" nor plain "Sigma" is listed here. A round trip from code V, N or O
 * through _getmachineomschrijvingbycode and back therefore ends in "".
 */
public static String  _getmachinecodebyomschrijving(BA ba,String _omschrijving) throws Exception{
switch (BA.switchObjectToInt(_omschrijving,"Damwand","Sandwich E (nieuw)","Sandwich 2 (vlak)","Sigma nieuw","Sigma oud","Triple","Windverband")) {
case 0:
return "B";
case 1:
return "E";
case 2:
return "C";
case 3:
return "N";
case 4:
return "O";
case 5:
return "T";
case 6:
return "W";
}
return "";
}
/**
 * N and O share the description "Sigma", so the description alone cannot tell them apart.
 */
public static String  _getmachineomschrijvingbycode(BA ba,String _code) throws Exception{
switch (BA.switchObjectToInt(_code,"B","C","E","T","N","O","V","W")) {
case 0:
return "Damwand";
case 1:
return "Sandwich 2 (vlak)";
case 2:
return "Sandwich E (nieuw)";
case 3:
return "Triple";
case 4:
case 5:
return "Sigma";
case 6:
return "Vlakke plaat";
case 7:
return "Windverband";
}
return "";
}
/**
 * B, E, C, T and V are panel coils, N and O are sigma, and W is windverband. The default branch
 * narrows _lnullc from modsupport to int.
 */
public static int  _gettypecoil(BA ba,String _code) throws Exception{
switch (BA.switchObjectToInt(_code,"B","E","C","T","N","O","V","W")) {
case 0:
return _typecoilpanelen;
case 1:
return _typecoilpanelen;
case 2:
return _typecoilpanelen;
case 3:
return _typecoilpanelen;
case 4:
case 5:
return _typecoilsigma;
case 6:
return _typecoilpanelen;
case 7:
return _typecoilwindverband;
default:
// unknown machine code
return (int) mostCurrent._modsupport._lnullc;
}
}
/**
 * Must run before _gettypecoil gives values that differ per type.
 */
public static String  _process_globals() throws Exception{
_typecoilpanelen = 0;
_typecoilsigma = 1;
_typecoilwindverband = 2;
return "";
}
}
