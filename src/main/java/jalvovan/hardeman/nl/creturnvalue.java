/*
 * Holds the outcome of an operation in three public values: an error flag, an error text and a
 * returned text. A caller creates an instance and calls _initialize with its BA. That call sets up
 * the runtime link through innerInitialize and then clears all three values, after which the
 * caller reads or sets the fields directly. The module reference fields are declared but never
 * assigned here, and callSub exposes no subs.
 */
package jalvovan.hardeman.nl;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import java.lang.reflect.Method;
import java.util.HashMap;

public class creturnvalue extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	/**
	 * Maps sub names to methods. It is static, so it is loaded once for the class on the first
	 * initialization and then handed to every later instance's BA.
	 */
	private static HashMap<String, Method> htSubs;
/**
 * Creates this instance's BA only on the first call, so a repeated _initialize keeps the existing
 * one. The globals are then set up either by the shell-mode path, which returns early, or by
 * raising the class_globals event through the BA.
 */
private void innerInitialize(BA _ba) throws Exception {
if (ba == null) {
ba = new BA(_ba, this, htSubs, "jalvovan.hardeman.nl.creturnvalue");
if (htSubs == null) {
ba.loadHtSubs(this.getClass());
htSubs = ba.htSubs;
}
}
if (BA.isShellModeRuntimeCheck(ba)) {
this.getClass().getMethod("_class_globals", jalvovan.hardeman.nl.creturnvalue.class).invoke(this, new Object[] {null});
return;
}
ba.raiseEvent2(null, true, "class_globals", false);
}
	/**
	 * Resets the three result values to their defaults: false and two empty strings.
	 */
	public String _class_globals() throws Exception{
_error = false;
_errortekst = "";
_returntekst = "";
return "";
}
/**
 * Must run before the instance is used. It clears the result values after innerInitialize, so a
 * reused instance starts again with no error and empty texts.
 */
public String  _initialize(BA ba) throws Exception{
innerInitialize(ba);
_error = __c.False;
_errortekst = "";
_returntekst = "";
return "";
}

public Common __c = null;
/**
 * Reset to false by both _class_globals and _initialize; nothing in this class sets it to true.
 */
public boolean _error = false;
public String _errortekst = "";
public String _returntekst = "";
/**
 * References to the app's other modules; code in this class neither assigns nor reads them, so
 * here they stay null.
 */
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
public jalvovan.hardeman.nl.modmain _modmain = null;
public jalvovan.hardeman.nl.modnet _modnet = null;
public jalvovan.hardeman.nl.modsupport _modsupport = null;
public jalvovan.hardeman.nl.moduisupport _moduisupport = null;
public jalvovan.hardeman.nl.scanbarcode _scanbarcode = null;
public jalvovan.hardeman.nl.signaturecapture _signaturecapture = null;
public jalvovan.hardeman.nl.sizetofit _sizetofit = null;
public jalvovan.hardeman.nl.starter _starter = null;
public jalvovan.hardeman.nl.httputils2service _httputils2service = null;
public jalvovan.hardeman.nl.xuiviewsutils _xuiviewsutils = null;
/**
 * Puts the sender in the BA sender holder and returns SubNotFound for every name, so no sub of
 * this class can be reached through this delegation.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
