/*
 * Builds error text from a log list and reports errors. Each report is prefixed with the
 * application label and version code, the database is closed, and the message is either shown in a
 * dialog or written to the log before it is stored as a system message of the error kind.
 * _process_globals sets the two flag values. _handleerror shows a dialog only when the flag equals
 * _displayerrorc; "hide" and any other value only log. Before _process_globals runs,
 * _displayerrorc is "", so only an empty flag would show a dialog.
 */
package jalvovan.hardeman.nl;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;

import b4a.example.dateutils;

public class moderrors {
private static moderrors mostCurrent = new moderrors();
public static String _displayerrorc = "";
public static String _notdisplayerrorc = "";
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
public moddate _moddate = null;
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
_displayerrorc = "display";
_notdisplayerrorc = "hide";
return "";
}
/**
 * Joins every entry with no separator, so ["a", "b"] gives "ab" and an empty list gives "".
 */
public static String  _errortekst(BA ba,List _log) throws Exception{
String _txt = "";
int _i = 0;
{
final int step1 = 1;
final int limit1 = _log.getSize()-1;
_i = 0 ;
for (;_i <= limit1 ;_i = _i + step1 ) {
_txt = _txt+BA.ObjectToString(_log.Get(_i));
 }
}
return _txt;
}
/**
 * Always returns "". The full message is shown, logged or stored but never handed back to the
 * caller. With label "App", version code 12 and text "Timeout", the message becomes "App (12)
 * Timeout".
 */
public static String  _handleerror(BA ba,String _txt,String _displayerror) throws Exception{
String _responsemessage = _txt;
try {
_responsemessage = mostCurrent._modsupport._gapp._getapplicationlabel()+" ("+BA.NumberToString(mostCurrent._modsupport._gapp._getversioncode())+") "+_txt;
mostCurrent._modsupport._gapp._closedatabasealways();
if ((_displayerror).equals(_displayerrorc)) { 
// MsgboxAsync does not wait for the user to close the dialog, so storing the system message
// follows at once.
Common.MsgboxAsync(BA.ObjectToCharSequence(_responsemessage),BA.ObjectToCharSequence("Error"),ba.processBA == null ? ba : ba.processBA);
 }else {
Common.LogImpl("161210633",_responsemessage,0);
 }
mostCurrent._modsupport._insertsysteembericht(ba,_responsemessage,mostCurrent._modsupport._soortberichtfoutmelding);
 } 
       catch (Exception e19) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e19);_responsemessage = _responsemessage+" "+Common.LastException(ba).getMessage();
// If any step fails, the exception text is appended and storing is tried once more. If that also
// throws, the exception leaves this method. When building the label failed, the stored text holds
// the original text followed by that exception text.
mostCurrent._modsupport._insertsysteembericht(ba,_responsemessage,mostCurrent._modsupport._soortberichtfoutmelding);
 }
return "";
}
}
