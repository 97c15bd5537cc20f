/*
 * Keeps a record with an integer id and the id of its current coil, and converts it to and from
 * two other forms: a barcode string and a server "coilbok" object. Retrieve runs as a resumable
 * state machine. It requests the two properties for a given id, waits for the completion event,
 * and then either copies the returned properties into the fields and yields True, or yields False
 * when errors were recorded. The barcode methods turn the id into text by adding the coilbok
 * prefix and back by removing it. Initialization builds a per-instance BA context over a static
 * sub table shared by all instances and resets both fields.
 */
package jalvovan.hardeman.nl;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;

public class cbok extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Filled by the first instance to initialize and reused by every later one.
     */
    private static HashMap<String, Method> htSubs;
    /**
     * The BA is created only when absent, so repeated calls only rerun the field reset.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "jalvovan.hardeman.nl.cbok");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) {
			this.getClass().getMethod("_class_globals", cbok.class).invoke(this, new Object []{null});
			return;
		}
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

public anywheresoftware.b4a.keywords.Common __c = null;
public int _id = 0;
/**
 * Id of the current coil; it is 0 after initialization and only copyfromobject sets it.
 */
public int _huidigcoilid = 0;
public dateutils _dateutils = null;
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
 * Runs on each initialization, so both ids return to 0 even if they were set before.
 */
public String  _class_globals() throws Exception{
_id = 0;
_huidigcoilid = 0;
return "";
}
public void  _complete(boolean _success) throws Exception{
}
/**
 * Walks every property by index and matches its name case-insensitively, so "Id" and "id" both set
 * _id. Other names are ignored, and an object with no properties leaves both fields unchanged.
 */
public String  _copyfromobject(jalvovan.hardeman.nl.cobject _oobject) throws Exception{
jalvovan.hardeman.nl.cproperty _oproperty = null;
int _ii = 0;
{
final int step1 = 1;
final int limit1 = (int) (_oobject._props.getSize()-1);
_ii = (int) (0) ;
// General counting loop with step 1: it visits indices 0 to size-1 and does not run when the size
// is 0.
for (;(step1 > 0 && _ii <= limit1) || (step1 < 0 && _ii >= limit1) ;_ii = ((int)(0 + _ii + step1))  ) {
_oproperty = (jalvovan.hardeman.nl.cproperty)(_oobject._props.Get(_ii));
switch (BA.switchObjectToInt(_oproperty._naam.toLowerCase(),"id","huidigcoilid")) {
case 0: {
// modsupport converts the text value to a long, and the cast narrows it to int, so values outside
// the int range wrap.
_id = (int) (_modsupport._longnullindiennodig(getActivityBA(),_oproperty._waarde));
 break; }
case 1: {
_huidigcoilid = (int) (_modsupport._longnullindiennodig(getActivityBA(),_oproperty._waarde));
 break; }
}
;
 }
};
return "";
}
public String  _getbarcode() throws Exception{
// For example, with id 17 the barcode is the prefix followed by "17".
return _modhardeman._barcodeprefixcoilbokc+BA.NumberToString(_id);
}
public String  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
return "";
}
/**
 * Runs synchronously until the request is issued; the caller waits on the wrapper to learn whether
 * the fields were loaded.
 */
public Common.ResumableSubWrapper  _retrieve(int _xid) throws Exception{
ResumableSub_Retrieve rsub = new ResumableSub_Retrieve(this,_xid);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_Retrieve extends BA.ResumableSub {
public ResumableSub_Retrieve(jalvovan.hardeman.nl.cbok parent,int _xid) {
this.parent = parent;
this._xid = _xid;
}
jalvovan.hardeman.nl.cbok parent;
int _xid;
String[] _oprops = null;
jalvovan.hardeman.nl.cobject _oobject = null;
boolean _bready = false;

// State machine: state 7 resumes after the get request has completed.
@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
_oprops = new String[(int) (0)];
Arrays.fill(_oprops,"");
// Property names requested from the server; in lower case they match the two names copyfromobject
// looks for.
_oprops = new String[]{"Id","HuidigCoilId"};
_oobject = new jalvovan.hardeman.nl.cobject();
_oobject._initialize(ba,"coilbok");
_oobject._initialiseprops(_oprops);
_oobject._addparameter("xId",BA.NumberToString(_xid));
// Suspends until the "complete" event of the get request; the success flag it brings is stored,
// and the branch below checks the error list.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, _oobject._executeget("retrieve"));
this.state = 7;
return;
case 7:
this.state = 1;
_bready = (Boolean) result[0];
;
if (true) break;

case 1:
//if
this.state = 6;
// An empty error list counts as success, and the returned properties then overwrite the fields.
if (_oobject._errors.getSize()==0) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
parent._copyfromobject(_oobject);
if (true) {
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);return;};
 if (true) break;

case 5:
this.state = 6;
if (true) {
// On failure the fields keep their previous values.
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.False);return;};
 if (true) break;

case 6:
this.state = -1;
;
if (true) break;
}
}
}
}
public String  _setbarcode(String _sxbarcode) throws Exception{
// Removes every occurrence of the prefix and parses the rest as a number; "17" or "17.0" gives 17
// after truncation, while a remainder that is not numeric throws NumberFormatException.
_id = (int) (Double.parseDouble(_sxbarcode.replace(_modhardeman._barcodeprefixcoilbokc,"")));
return "";
}
/**
 * Every dynamic call gets SubNotFound after the sender is recorded.
 */
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
