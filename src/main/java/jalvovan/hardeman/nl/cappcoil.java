/*
 * Keeps the session state of the coil and transport app and runs its server synchronisation and
 * barcode handling as resumable state machines. CheckOnline checks the online state and the time
 * since the last sync, both held in _modsupport._gapp, and then may call SynchroniseerMetServer.
 * That method uploads pending scan actions, may refresh trips through
 * SynchroniseerAlleGewijzigdeRitten, and then replays queued transport mutations.
 * InitialiseerGlobals fetches the user's rights and derives the working mode, machine code and
 * trip date, stored as settings that the small getters and setters read back; VerwerkBarcode
 * routes a scan by mode and last activity. Each asynchronous method starts its state machine at
 * once and returns a wrapper the caller waits on for "complete", and _initialize must run first so
 * the BA and field defaults exist.
 */
package jalvovan.hardeman.nl;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * callSub below records the sender and always answers SubNotFound, so no sub is dispatched by name
 * through this class's own callSub.
 */
public class cappcoil extends B4AClass.ImplB4AClass implements BA.SubDelegator {

	/**
	 * One queued offline change to a transport, read from local storage and replayed by
	 * SynchroniseerTransportMutaties. SoortMutatie selects the handling, and WaardeMutatie holds
	 * the file name for an upload, the route text for a remark, or ';'-separated file ids for a
	 * deletion. Id is the row key used to delete the record once it has been handled.
	 */
	public static class _transportmutatie{
		public boolean IsInitialized;
public int Id;
public int TransportId;
public int SoortMutatie;
public String WaardeMutatie;
/**
 * Sets every field to its empty value and flags the record as initialized.
 */
public void Initialize() {
IsInitialized=true;
Id = 0;
TransportId = 0;
SoortMutatie = 0;
WaardeMutatie = "";
}
@Override
		 public String toString() {
			return BA.TypeToString(this, false);} 
	}


	 /**
	  * One offline trip change replayed by SynchroniseerAlleGewijzigdeRitten, which copies RitNr,
	  * LaadOpmerking and KentekenTrailer onto a crit before sending it.
	  */
	 public static class _ritmutatie{
		public boolean IsInitialized;
public int RitNr;
public String LaadOpmerking;
public String KentekenTrailer;
public void Initialize() {
IsInitialized=true;
RitNr = 0;
LaadOpmerking = "";
KentekenTrailer = "";
}
@Override
		 public String toString() {
			return BA.TypeToString(this, false);} 
	}
	
	/**
	 * Static, so it is shared by every instance; the first instance to run innerInitialize fills
	 * it and later instances reuse it.
	 */
	private static HashMap<String, Method> htSubs;
public Common __c = null;
/**
 * Filled from the "CURRENTMACHINE" setting by InitialiseerGlobals, which writes it on
 * _modmain._gappcoil rather than on this instance.
 */
public String _currentmachinecode = "";
public int _currentrittype = 0;
public boolean _broadcastreceiveractive = false;
/**
 * Created by _class_globals but only initialized in _initialize, which skips that step when the
 * list is already initialized, so earlier contents survive a repeated _initialize.
 */
public anywheresoftware.b4a.objects.collections.List _scannedlist = null;
/**
 * _class_globals creates a fresh clocatie here, but _initialize then sets it back to Null.
 */
public jalvovan.hardeman.nl.clocatie _nieuwelocatie = null;
public boolean _bokverplicht = false;
public int _currenttransportid = 0;
public String _returntoactivity = "";
/**
 * Server time of the last trip fetch from the server. _setteladenritdatum resets it to 0 on
 * _modmain._gappcoil.
 */
public long _rittensyncdatum = 0L;
/**
 * Guard for InitialiseerGlobals: it is set only at that method's successful end, so a failed
 * rights fetch leaves it false and the next call repeats the work.
 */
public boolean _globalsgeinitialiseerd = false;
/**
 * Rebuilt by RetrieveExpeditieGroepen as a list of _texpeditiegroep records.
 */
public anywheresoftware.b4a.objects.collections.List _expeditiegroepen = null;
/**
 * References to the app's other modules; the methods below reach settings, online state, dates and
 * server helpers through them, mostly via _modsupport._gapp.
 */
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
 * Creates this instance's BA on the first call only. It loads the sub table from the class when
 * the static htSubs is still empty, then has the field defaults set through class_globals.
 */
private void innerInitialize(BA _ba) throws Exception {
if (ba == null) {
ba = new BA(_ba, this, htSubs, "jalvovan.hardeman.nl.cappcoil");
if (htSubs == null) {
ba.loadHtSubs(this.getClass());
htSubs = ba.htSubs;
}
}
// In shell mode _class_globals is invoked by reflection; otherwise the class_globals event is
// raised. Either way the fields get the defaults set in _class_globals.
if (BA.isShellModeRuntimeCheck(ba)) {
this.getClass().getMethod("_class_globals", cappcoil.class).invoke(this, new Object[] {null});
return;
}
ba.raiseEvent2(null, true, "class_globals", false);
}

/**
 * Builds the CheckOnline state machine and runs it synchronously up to its first wait, then
 * returns a wrapper the caller can wait on for "complete". The result is True when the run
 * finishes, whether or not a sync happened, and False when an exception is caught.
 */
public Common.ResumableSubWrapper  _checkonline(jalvovan.hardeman.nl.ubuttons _xbuttons) throws Exception{
ResumableSub_CheckOnline rsub = new ResumableSub_CheckOnline(this,_xbuttons);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Each case is one step. Setting state and breaking out of the switch loops straight into the next
 * step. A WaitFor stores the resume state and returns, and when the awaited sub completes, resume
 * is called again with result[0] holding its Boolean.
 */
public static class ResumableSub_CheckOnline extends BA.ResumableSub {
public ResumableSub_CheckOnline(jalvovan.hardeman.nl.cappcoil parent,jalvovan.hardeman.nl.ubuttons _xbuttons) {
this.parent = parent;
this._xbuttons = _xbuttons;
}
jalvovan.hardeman.nl.cappcoil parent;
jalvovan.hardeman.nl.ubuttons _xbuttons;
boolean _bready = false;
jalvovan.hardeman.nl.cservice _oserv = null;
boolean _bcomplete = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // An exception thrown in any step lands in the catch below: with catchState 36 it jumps to the
    // error step, and with catchState 0 it propagates.
    while (true) {
        try {

        switch (state) {
            case -1:
parent.__c.ReturnFromResumableSub(this, null);
return;

case 0:
//C
this.state = 1;
if (true) break;

case 1:
//try
this.state = 37;
// catchState 36 makes errors from here on run the logging step; state 37 is the common exit.
this.catchState = 36;
this.state = 3;
if (true) break;

case 3:
//C
this.state = 4;
this.catchState = 36;
if (true) break;

case 4:
//C
this.state = 34;
// only synchronise when online and no synchronisation is already running
if (parent._modsupport._gapp._onlineoflangerdanxminutenoffline() && parent.__c.Not(parent._modsupport._gapp._bezig)) { 
this.state = 6;
}if (true) break;

case 6:
//C
this.state = 7;
// Set before any wait, so a second CheckOnline started while this one is suspended sees _bezig and
// skips synchronising; state 33 clears it again.
parent._modsupport._gapp._bezig = parent.__c.True;
if (true) break;

case 7:
//C
this.state = 33;
// With no earlier sync timestamp (0 or less), state 32 only records the current server time, so
// the first call starts the clock without synchronising.
if (parent._modsupport._gapp._laatstesynchronisatietijdstip>0) { 
this.state = 9;
}else {
this.state = 32;
}if (true) break;

case 9:
//C
this.state = 10;
if (true) break;

case 10:
//C
this.state = 30;
// Compares elapsed milliseconds with the configured minutes times 60*1000. For example, with a
// setting of 5 the threshold is 300000 ms: a last sync 240000 ms ago skips the sync, and one
// 360000 ms ago runs it.
if ((parent._moddate._getservertimenow(parent.getActivityBA())-parent._modsupport._gapp._laatstesynchronisatietijdstip)>parent._modmain._aantalminutentotopnieuwsynchroniserenc*60*1000) { 
this.state = 12;
}if (true) break;

case 12:
//C
this.state = 13;
_bready = parent.__c.False;
// The timestamp is updated before the attempt, so a failed attempt also waits the full interval
// before the next try.
parent._modsupport._gapp._laatstesynchronisatietijdstip = parent._moddate._getservertimenow(parent.getActivityBA());
if (true) break;

case 13:
//C
this.state = 22;
// When marked offline, the service is probed first: it is set online and synchronised only if the
// probe reports it available; otherwise _bready stays false and the sync is skipped.
if (parent._modsupport._gapp._offline()) { 
this.state = 15;
}else {
this.state = 21;
}if (true) break;

case 15:
//C
this.state = 16;
_oserv = new jalvovan.hardeman.nl.cservice();
_oserv._initialize(ba);
parent.__c.WaitFor("complete", ba, this, _oserv._checkserviceavailabe());
this.state = 38;
return;
case 38:
//C
this.state = 16;
// result[0] is the Boolean the awaited sub passed on completion.
_bcomplete = (Boolean) result[0];
;
if (true) break;

case 16:
//C
this.state = 19;
if (_bcomplete) { 
this.state = 18;
}if (true) break;

case 18:
//C
this.state = 19;
parent._modsupport._gapp._zetonline();
_bready = parent.__c.True;
if (true) break;

case 19:
//C
this.state = 22;
;
if (true) break;

case 21:
//C
this.state = 22;
_bready = parent.__c.True;
if (true) break;

case 22:
//C
this.state = 29;
if (_bready) { 
this.state = 24;
}if (true) break;

case 24:
//C
this.state = 25;
// Passes False for the always-sync flag, so trips are refreshed only when uploaded scan actions
// were transport actions.
parent.__c.WaitFor("complete", ba, this, parent._synchroniseermetserver(_xbuttons,parent.__c.False));
this.state = 39;
return;
case 39:
//C
this.state = 25;
_bcomplete = (Boolean) result[0];
;
if (true) break;

case 25:
//C
this.state = 28;
// A failed sync marks the app offline again.
if (parent.__c.Not(_bcomplete)) { 
this.state = 27;
}if (true) break;

case 27:
//C
this.state = 28;
parent._modsupport._gapp._zetoffline();
if (true) break;

case 28:
//C
this.state = 29;
;
if (true) break;

case 29:
//C
this.state = 30;
;
if (true) break;

case 30:
//C
this.state = 33;
;
if (true) break;

case 32:
//C
this.state = 33;
parent._modsupport._gapp._laatstesynchronisatietijdstip = parent._moddate._getservertimenow(parent.getActivityBA());
if (true) break;

case 33:
//C
this.state = 34;
;
// Reached on every path that set _bezig at state 6 and did not throw, releasing the guard for the
// next call.
parent._modsupport._gapp._bezig = parent.__c.False;
if (true) break;

case 34:
//C
this.state = 37;
parent.__c.ReturnFromResumableSub(this, parent.__c.True);
return;

case 36:
//C
this.state = 37;
this.catchState = 0;
// Logs the caught exception message and completes with False.
parent.__c.LogImpl("17733283","CheckOnline: "+parent.__c.LastException(parent.getActivityBA()).getMessage(),0);
parent.__c.ReturnFromResumableSub(this, parent.__c.False);
return;

case 37:
//C
this.state = -1;
this.catchState = 0;
;
if (true) break;

            }
        }
        catch (Exception e0) {
            // catchState 0 means no handler is active, so the exception is rethrown; otherwise
            // execution resumes at the handler step with the exception stored for LastException.
            if (catchState == 0)
                throw e0;
            else {
                state = catchState;
                ba.setLastException(e0);
            }
        }
    }
}
}
/**
 * Resets every session field to its default and creates new, still uninitialized, list wrappers
 * and a new clocatie.
 */
public String  _class_globals() throws Exception{
_currentmachinecode = "";
_currentrittype = 0;
_broadcastreceiveractive = false;
_scannedlist = new anywheresoftware.b4a.objects.collections.List();
_nieuwelocatie = new jalvovan.hardeman.nl.clocatie();
_bokverplicht = false;
_currenttransportid = 0;
_returntoactivity = "";
_rittensyncdatum = 0L;
_globalsgeinitialiseerd = false;
_expeditiegroepen = new anywheresoftware.b4a.objects.collections.List();
return "";
}
/**
 * Reads the current location setting from the cached settings without fetching it.
 */
public String  _getcurrentinterncode() throws Exception{
return _modsupport._gapp._getinstelling(_modmain._instellingcurrentlocatiec);
}
/**
 * Reads the trip-number setting. If the setting is empty it fetches it once and reads it again,
 * returning 0 when it is still empty. Any exception, such as non-numeric text in _cint, is stored
 * and also yields 0. For example, "1234" gives 1234 and an empty setting gives 0.
 */
public int  _getcurrentritnr() throws Exception{
String _sritnr = "";
try {
_sritnr = _modsupport._gapp._getinstelling(_modmain._instellingcurrentritnrc);
if (_sritnr.equals("")) { 
// not cached yet, fetch the setting and read it again
_modsupport._gapp._retrieveinstelling(_modmain._instellingcurrentritnrc);
_sritnr = _modsupport._gapp._getinstelling(_modmain._instellingcurrentritnrc);
 };
if (_sritnr.equals("")) { 
if (true) return (int) (0);
 };
if (true) return _modsupport._cint(getActivityBA(),_sritnr);
 } 
       catch (Exception e9) {
			ba.setLastException(e9);
if (true) return (int) (0);
 };
// Every path above returns, so this line only satisfies Java's return rule.
return 0;
}
/**
 * Same fetch-and-retry pattern as _getcurrentritnr, but an empty setting or any exception yields
 * today's server date truncated, and stored text is parsed with _convertparametertodate.
 */
public long  _getteladenritdatum() throws Exception{
String _sdate = "";
try {
_sdate = _modsupport._gapp._getinstelling(_modmain._instellingcurrentdagc);
if (_sdate.equals("")) { 
_modsupport._gapp._retrieveinstelling(_modmain._instellingcurrentdagc);
_sdate = _modsupport._gapp._getinstelling(_modmain._instellingcurrentdagc);
 };
if (_sdate.equals("")) { 
// no date stored: use today
if (true) return _moddate._truncdate(getActivityBA(),_moddate._getservertimenow(getActivityBA()));
 };
if (true) return _modsupport._convertparametertodate(getActivityBA(),_sdate);
 } 
       catch (Exception e9) {
			ba.setLastException(e9);
if (true) return _moddate._truncdate(getActivityBA(),_moddate._getservertimenow(getActivityBA()));
 };
return 0L;
}
/**
 * innerInitialize must run first so the BA exists and the defaults are set. The rest then resets
 * the trip type and location, and initializes the scanned list only if it is not initialized yet.
 */
public String  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
_currentrittype = (int) (0);
_nieuwelocatie = (jalvovan.hardeman.nl.clocatie) (anywheresoftware.b4a.keywords.Common.Null);
if (_scannedlist.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_scannedlist.Initialize();
 };
return "";
}
/**
 * True only when the stored mode equals the intern constant; an empty mode matches none of the
 * three mode checks.
 */
public boolean  _intern() throws Exception{
return _modsupport._gapp._getinstelling(_modmain._instellingmode).equals(_modmain._instellingmodeintern);
}
public boolean  _laden() throws Exception{
return _modsupport._gapp._getinstelling(_modmain._instellingmode).equals(_modmain._instellingmodeladen);
}
public boolean  _lossen() throws Exception{
return _modsupport._gapp._getinstelling(_modmain._instellingmode).equals(_modmain._instellingmodelossen);
}
/**
 * Only updates the cached setting by label; unlike the two setters below it does not call
 * _saveinstelling.
 */
public String  _setcurrentinterncode(String _sinterncode) throws Exception{
_modsupport._gapp._setinstellingbylabel(_modmain._instellingcurrentlocatiec,_sinterncode);
return "";
}
/**
 * Stores the number as text and persists it.
 */
public String  _setcurrentritnr(int _iritnr) throws Exception{
_modsupport._gapp._setinstellingbylabel(_modmain._instellingcurrentritnrc,BA.NumberToString(_iritnr));
_modsupport._gapp._saveinstelling(_modmain._instellingcurrentritnrc);
return "";
}
/**
 * Stores the date in parameter text form and persists it, then resets the trip sync date on the
 * shared _modmain._gappcoil instance.
 */
public String  _setteladenritdatum(long _dnow) throws Exception{
_modsupport._gapp._setinstellingbylabel(_modmain._instellingcurrentdagc,_modsupport._convertdatetoparameter(getActivityBA(),_dnow));
_modsupport._gapp._saveinstelling(_modmain._instellingcurrentdagc);
// force the trips to be synchronised again for the new date
_modmain._gappcoil._rittensyncdatum = (long) (0);
return "";
}
/**
 * Saves the sender for the framework and reports that no sub is handled here.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
/**
 * Empty handlers with the signatures of the complete and jobdone events awaited in this class.
 */
public void  _complete(boolean _success) throws Exception{
}
public void  _jobdone(jalvovan.hardeman.nl.httpjob _job) throws Exception{
}
/**
 * Starts the one-time global setup and returns its wrapper. The result is True when the setup is
 * already done or completes now, and False when fetching rights fails.
 */
public Common.ResumableSubWrapper  _initialiseerglobals() throws Exception{
ResumableSub_InitialiseerGlobals rsub = new ResumableSub_InitialiseerGlobals(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_InitialiseerGlobals extends BA.ResumableSub {
public ResumableSub_InitialiseerGlobals(jalvovan.hardeman.nl.cappcoil parent) {
this.parent = parent;
}
jalvovan.hardeman.nl.cappcoil parent;
boolean _bready = false;
jalvovan.hardeman.nl.cservice _oserv = null;
jalvovan.hardeman.nl.cwerknemer _owerknemer = null;
long _dnow = 0L;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
parent.__c.ReturnFromResumableSub(this, null);
return;

case 0:
//C
this.state = 1;
if (true) break;

case 1:
//if
this.state = 68;
// Already done on this instance: return True at once without contacting the server.
if (parent._globalsgeinitialiseerd) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
//C
this.state = 68;
parent.__c.ReturnFromResumableSub(this, parent.__c.True);
return;

case 5:
//C
this.state = 6;
// Fetches the user's rights with a 10000 availability timeout. On failure it returns False before
// the flag is set, so a later call tries again.
_oserv = new jalvovan.hardeman.nl.cservice();
_oserv._initialize(ba);
_oserv._timeoutcheckavailable = (int) (10000);
parent.__c.WaitFor("complete", ba, this, _oserv._retrieverechten());
this.state = 69;
return;
case 69:
//C
this.state = 6;
_bready = (Boolean) result[0];
;
if (true) break;

case 6:
//C
this.state = 9;
if (parent.__c.Not(_bready)) { 
this.state = 8;
}if (true) break;

case 8:
//C
this.state = 9;
parent.__c.ReturnFromResumableSub(this, parent.__c.False);
return;

case 9:
//C
this.state = 16;
// Only with a known employee id: the employee is loaded from the server, and the name becomes the
// driver-name setting only when the employee is a driver.
if (parent.__c.Not(parent._modsupport._isniets(parent.getActivityBA(),parent._modsupport._gapp._werknemerid))) { 
this.state = 11;
}if (true) break;

case 11:
//C
this.state = 12;
_owerknemer = new jalvovan.hardeman.nl.cwerknemer();
_owerknemer._initialize(ba);
parent.__c.WaitFor("complete", ba, this, _owerknemer._getfromserver(parent._modsupport._gapp._werknemerid));
this.state = 70;
return;
case 70:
//C
this.state = 12;
_bready = (Boolean) result[0];
;
if (true) break;

case 12:
//C
this.state = 15;
if (_owerknemer._ischauffeur) { 
this.state = 14;
}if (true) break;

case 14:
//C
this.state = 15;
parent._modsupport._gapp._setinstellingbylabel(parent._modmain._instellingchauffeurnaamc,_owerknemer._naam);
if (true) break;

case 15:
//C
this.state = 16;
;
 if (true) break;

case 16:
//C
this.state = 19;
// An empty machine setting is filled from the machine linked to the user id; the value is then
// copied to the shared instance's current machine code.
if (parent._modsupport._gapp._getinstelling("CURRENTMACHINE").equals("")) { 
this.state = 18;
}if (true) break;

case 18:
//C
this.state = 19;
parent._modsupport._gapp._setinstellingbylabel("CURRENTMACHINE",parent._modcoil._getmachinecodebygebruikerid(parent.getActivityBA(),(int) (parent._modsupport._gapp._gebruikerid)));
if (true) break;

case 19:
//C
this.state = 20;
;
parent._modmain._gappcoil._currentmachinecode = parent._modsupport._gapp._getinstelling("CURRENTMACHINE");
_dnow = 0L;
// Today's server date with the time truncated, used as the reference for the stored trip date.
_dnow = parent._moddate._truncdate(parent.getActivityBA(),parent._moddate._getservertimenow(parent.getActivityBA()));
if (true) break;

case 20:
//C
this.state = 29;
// A stored date that is today or earlier, including the today fallback for a missing date, is
// replaced, while a future date is kept. For example, if the stored date is Monday and today is
// Wednesday, an unloader gets Wednesday and anyone else gets the next working day after Wednesday.
if (parent._getteladenritdatum()<=_dnow) { 
this.state = 22;
}if (true) break;

case 22:
//C
this.state = 23;
if (true) break;

case 23:
//C
this.state = 28;
// unloaders work on today, loaders on the next working day
if (parent._modsupport._gapp._gebruikerheeftrecht(parent._modmain._rechtlossen)) { 
this.state = 25;
}else {
this.state = 27;
}if (true) break;

case 25:
//C
this.state = 28;
parent._setteladenritdatum(_dnow);
 if (true) break;

case 27:
//C
this.state = 28;
parent._setteladenritdatum(parent._moddate._addworkingdays(parent.getActivityBA(),_dnow,(int) (1)));
 if (true) break;

case 28:
//C
this.state = 29;
;
 if (true) break;

case 29:
//C
this.state = 54;
// Checks the stored mode against the user's rights and clears it to "" when the matching right is
// missing. Loading needs the load or sign-off right, unloading the unload right, coil the
// coil-module right, and intern the intern or stamp right. Any other mode text is left as it is.
if (parent._modsupport._gapp._getinstelling(parent._modmain._instellingmode).equals(parent._modmain._instellingmodeladen)) { 
this.state = 31;
}else if(parent._modsupport._gapp._getinstelling(parent._modmain._instellingmode).equals(parent._modmain._instellingmodelossen)) { 
this.state = 37;
}else if(parent._modsupport._gapp._getinstelling(parent._modmain._instellingmode).equals(parent._modmain._instellingmodecoil)) { 
this.state = 43;
}else if(parent._modsupport._gapp._getinstelling(parent._modmain._instellingmode).equals(parent._modmain._instellingmodeintern)) { 
this.state = 49;
}if (true) break;

case 31:
//C
this.state = 32;
;
if (true) break;

case 32:
//C
this.state = 35;
// Both negated checks must hold, so loading mode is cleared only when the user has neither the
// load right nor the sign-off right.
if (parent.__c.Not(parent._modsupport._gapp._gebruikerheeftrecht(parent._modmain._rechtladen))==true && parent.__c.Not(parent._modcoil._gebruikerheeftrechtopafmelden(parent.getActivityBA()))==parent.__c.True) { 
this.state = 34;
}if (true) break;

case 34:
//C
this.state = 35;
parent._modsupport._gapp._setinstellingbylabel(parent._modmain._instellingmode,"");
 if (true) break;

case 35:
//C
this.state = 54;
;
 if (true) break;

case 37:
//C
this.state = 38;
;
if (true) break;

case 38:
//C
this.state = 41;
if (parent.__c.Not(parent._modsupport._gapp._gebruikerheeftrecht(parent._modmain._rechtlossen))) { 
this.state = 40;
}if (true) break;

case 40:
//C
this.state = 41;
parent._modsupport._gapp._setinstellingbylabel(parent._modmain._instellingmode,"");
 if (true) break;

case 41:
//C
this.state = 54;
;
 if (true) break;

case 43:
//C
this.state = 44;
;
if (true) break;

case 44:
//C
this.state = 47;
if (parent.__c.Not(parent._modcoil._gebruikerheeftrechtopcoilmodule(parent.getActivityBA()))) { 
this.state = 46;
}if (true) break;

case 46:
//C
this.state = 47;
parent._modsupport._gapp._setinstellingbylabel(parent._modmain._instellingmode,"");
 if (true) break;

case 47:
//C
this.state = 54;
;
 if (true) break;

case 49:
//C
this.state = 50;
;
if (true) break;

case 50:
//C
this.state = 53;
if (parent.__c.Not(parent._modsupport._gapp._gebruikerheeftrecht(parent._modmain._rechtintern) || parent._modsupport._gapp._gebruikerheeftrecht(parent._modmain._rechtstempelc))) { 
this.state = 52;
}if (true) break;

case 52:
//C
this.state = 53;
parent._modsupport._gapp._setinstellingbylabel(parent._modmain._instellingmode,"");
 if (true) break;

case 53:
//C
this.state = 54;
;
 if (true) break;

case 54:
//C
this.state = 67;
// no (valid) mode: pick the first mode the user has rights for
if (parent._modsupport._gapp._getinstelling(parent._modmain._instellingmode).equals("")) { 
this.state = 56;
}if (true) break;

case 56:
//C
this.state = 57;
if (true) break;

case 57:
//C
this.state = 66;
// Priority when choosing a mode: load (or sign-off), unload, intern (or purchase numbers), coil. If the user has none of
// these rights, the mode stays empty.
if (parent._modsupport._gapp._gebruikerheeftrecht(parent._modmain._rechtladen) || parent._modcoil._gebruikerheeftrechtopafmelden(parent.getActivityBA())) { 
this.state = 59;
}else if(parent._modsupport._gapp._gebruikerheeftrecht(parent._modmain._rechtlossen)) { 
this.state = 61;
}else if(parent._modsupport._gapp._gebruikerheeftrecht(parent._modmain._rechtintern) || parent._modsupport._gapp._gebruikerheeftrecht(parent._modmain._rechtstempelc)) { 
this.state = 63;
}else if(parent._modcoil._gebruikerheeftrechtopcoilmodule(parent.getActivityBA())) { 
this.state = 65;
}if (true) break;

case 59:
//C
this.state = 66;
parent._modsupport._gapp._setinstellingbylabel(parent._modmain._instellingmode,parent._modmain._instellingmodeladen);
 if (true) break;

case 61:
//C
this.state = 66;
parent._modsupport._gapp._setinstellingbylabel(parent._modmain._instellingmode,parent._modmain._instellingmodelossen);
 if (true) break;

case 63:
//C
this.state = 66;
parent._modsupport._gapp._setinstellingbylabel(parent._modmain._instellingmode,parent._modmain._instellingmodeintern);
 if (true) break;

case 65:
//C
this.state = 66;
parent._modsupport._gapp._setinstellingbylabel(parent._modmain._instellingmode,parent._modmain._instellingmodecoil);
 if (true) break;

case 66:
//C
this.state = 67;
;
 if (true) break;

case 67:
//C
this.state = 68;
// Set only here, so only a complete pass through the mode checks marks the globals as initialized.
parent._globalsgeinitialiseerd = parent.__c.True;
parent.__c.ReturnFromResumableSub(this, parent.__c.True);
return;

case 68:
//C
this.state = -1;
;
if (true) break;

            }
        }
    }
}
/**
 * Starts loading the expedition groups from the server into _expeditiegroepen and returns a
 * wrapper that completes with True.
 */
public Common.ResumableSubWrapper  _retrieveexpeditiegroepen() throws Exception{
ResumableSub_RetrieveExpeditieGroepen rsub = new ResumableSub_RetrieveExpeditieGroepen(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_RetrieveExpeditieGroepen extends BA.ResumableSub {
public ResumableSub_RetrieveExpeditieGroepen(jalvovan.hardeman.nl.cappcoil parent) {
this.parent = parent;
}
jalvovan.hardeman.nl.cappcoil parent;
jalvovan.hardeman.nl.cobjecten _oobjecten = null;
String[] _oprops = null;
boolean _bready = false;
jalvovan.hardeman.nl.cobject _oobject = null;
jalvovan.hardeman.nl.modhardeman._texpeditiegroep _oloc = null;
BA.IterableList group8;
int index8;
int groupLen8;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
parent.__c.ReturnFromResumableSub(this, null);
return;

case 0:
//C
this.state = 1;
_oobjecten = new jalvovan.hardeman.nl.cobjecten();
_oprops = new String[(int) (0)];
java.util.Arrays.fill(_oprops,"");
_oprops = new String[]{"id","omschrijving","locatieexpeditiegroepid","systeem","functiecodebenodigd"};
_oobjecten._initialize(ba,"expeditiegroepen","expeditiegroep");
_oobjecten._initialiseprops(_oprops);
// Runs the server "Retrieve" method for the listed properties.
parent.__c.WaitFor("complete", ba, this, _oobjecten._executeget("Retrieve"));
this.state = 15;
return;
case 15:
//C
this.state = 1;
_bready = (Boolean) result[0];
;
// The list is emptied before refilling, so each call replaces the earlier groups. This happens
// whether or not the retrieval succeeded, so a failed fetch leaves it empty.
parent._expeditiegroepen.Initialize();
if (true) break;

case 1:
//for
this.state = 14;
group8 = _oobjecten._objecten;
index8 = 0;
groupLen8 = group8.getSize();
this.state = 16;
if (true) break;

case 16:
//C
this.state = 14;
// Loop over the retrieved objects: state 16 tests the index, state 17 increments it, and states 3
// to 13 form the body.
if (index8 < groupLen8) {
this.state = 3;
_oobject = (jalvovan.hardeman.nl.cobject)(group8.Get(index8));}
if (true) break;

case 17:
//C
this.state = 16;
index8++;
if (true) break;

case 3:
//C
this.state = 4;
_oloc = new jalvovan.hardeman.nl.modhardeman._texpeditiegroep();
_oloc.Initialize();
if (true) break;

case 4:
//C
this.state = 13;
// Objects without an omschrijving property are skipped entirely.
if (_oobject._propexists("omschrijving")==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 6;
}if (true) break;

case 6:
//C
this.state = 7;
// Numbers are parsed as doubles and then cast, so "12" and "12.0" both give 12. Non-numeric text
// throws, and this state machine has no catch step.
_oloc.Id = (long)(Double.parseDouble(_oobject._getprop("id")._waarde));
_oloc.Omschrijving = _oobject._getprop("omschrijving")._waarde;
if (true) break;

case 7:
//C
this.state = 12;
// An empty locatieexpeditiegroepid becomes 0 instead of being parsed.
if (_oobject._getpropwaarde("locatieexpeditiegroepid").equals("")) { 
this.state = 9;
}else {
this.state = 11;
}if (true) break;

case 9:
//C
this.state = 12;
_oloc.LocatieExpeditieGroepId = (long) (0);
 if (true) break;

case 11:
//C
this.state = 12;
_oloc.LocatieExpeditieGroepId = (long)(Double.parseDouble(_oobject._getpropwaarde("locatieexpeditiegroepid")));
 if (true) break;

case 12:
//C
this.state = 13;
;
_oloc.Systeem = (int)(Double.parseDouble(_oobject._getprop("systeem")._waarde));
_oloc.FunctieCodeBenodigd = _oobject._getpropwaarde("functiecodebenodigd");
parent._expeditiegroepen.Add((Object)(_oloc));
 if (true) break;

case 13:
//C
this.state = 17;
;
 if (true) break;

case 14:
//C
this.state = -1;
;
parent.__c.ReturnFromResumableSub(this, parent.__c.True);
return;

            }
        }
    }
}
/**
 * Starts the trip refresh and returns a wrapper. It completes with True after a full pass, and
 * with False when offline, when the trip list cannot be fetched, or when an exception is caught.
 */
public Common.ResumableSubWrapper  _synchroniseerallegewijzigderitten(jalvovan.hardeman.nl.ubuttons _xbuttons) throws Exception{
ResumableSub_SynchroniseerAlleGewijzigdeRitten rsub = new ResumableSub_SynchroniseerAlleGewijzigdeRitten(this,_xbuttons);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_SynchroniseerAlleGewijzigdeRitten extends BA.ResumableSub {
public ResumableSub_SynchroniseerAlleGewijzigdeRitten(jalvovan.hardeman.nl.cappcoil parent,jalvovan.hardeman.nl.ubuttons _xbuttons) {
this.parent = parent;
this._xbuttons = _xbuttons;
}
jalvovan.hardeman.nl.cappcoil parent;
jalvovan.hardeman.nl.ubuttons _xbuttons;
String[] _oprops = null;
jalvovan.hardeman.nl.cobjecten _oobjecten = null;
anywheresoftware.b4a.objects.collections.List _olist = null;
jalvovan.hardeman.nl.cappcoil._ritmutatie _omut = null;
jalvovan.hardeman.nl.crit _orit = null;
boolean _bready = false;
int _iaantalritten = 0;
jalvovan.hardeman.nl.cobject _oobject = null;
int _i = 0;
jalvovan.hardeman.nl.cobjecten _otransportobjecten = null;
BA.IterableList group7;
int index7;
int groupLen7;
BA.IterableList group45;
int index45;
int groupLen45;
BA.IterableList group51;
int index51;
int groupLen51;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {

        switch (state) {
            case -1:
parent.__c.ReturnFromResumableSub(this, null);
return;

case 0:
//C
this.state = 1;
_oprops = new String[(int) (0)];
java.util.Arrays.fill(_oprops,"");
_oobjecten = new jalvovan.hardeman.nl.cobjecten();
if (true) break;

case 1:
//try
this.state = 57;
this.catchState = 56;
this.state = 3;
if (true) break;

case 3:
//C
this.state = 4;
this.catchState = 56;
if (true) break;

case 4:
//C
this.state = 54;
// Without a connection, or before the offline grace period has passed, state 53 shows "Offline"
// and returns False.
if (parent._modsupport._gapp._onlineoflangerdanxminutenoffline()) { 
this.state = 6;
}else {
this.state = 53;
}if (true) break;

case 6:
//C
this.state = 7;
_olist = new anywheresoftware.b4a.objects.collections.List();
// Offline trip changes are replayed first, one at a time. Each is sent with the current server
// time as mutation date and marked as unchanged locally only on success; failures stay queued and
// the loop continues.
_olist = parent._modmain._getofflineritmutaties(parent.getActivityBA());
if (true) break;

case 7:
//for
this.state = 14;
// first send the trip changes made offline
group7 = _olist;
index7 = 0;
groupLen7 = group7.getSize();
this.state = 58;
if (true) break;

case 58:
//C
this.state = 14;
if (index7 < groupLen7) {
this.state = 9;
_omut = (jalvovan.hardeman.nl.cappcoil._ritmutatie)(group7.Get(index7));}
if (true) break;

case 59:
//C
this.state = 58;
index7++;
if (true) break;

case 9:
//C
this.state = 10;
_orit = new jalvovan.hardeman.nl.crit();
_orit._initialize(ba);
_orit._ritnr = _omut.RitNr;
_orit._laadopmerking = _omut.LaadOpmerking;
_orit._kentekentrailer = _omut.KentekenTrailer;
_orit._mutatiedatum = parent._moddate._getservertimenow(parent.getActivityBA());
parent.__c.WaitFor("complete", ba, this, _orit._savegeladentoserver(parent.__c.False));
this.state = 60;
return;
case 60:
//C
this.state = 10;
_bready = (Boolean) result[0];
;
if (true) break;

case 10:
//C
this.state = 13;
if (_bready) { 
this.state = 12;
}if (true) break;

case 12:
//C
this.state = 13;
_orit._savelokaalongewijzigd();
if (true) break;

case 13:
//C
this.state = 59;
;
 if (true) break;

case 14:
//C
this.state = 15;
_xbuttons._showstatus("Haal ritten van server");
// The query covers the stored trip date in parameter form, with an empty type and xClear set to
// "J".
_oobjecten._initialize(ba,"ritten","rit");
_oprops = new String[]{"ritnr","datum","datumtotmet","chauffeuroms","rittypeoms","KentekenTrailer","Opmerking","mutatiedatum","laaddatum","losdatum","laadopmerking"};
_oobjecten._initialiseprops(_oprops);
_oobjecten._addparameter("xDatum",parent._modsupport._convertdatetoparameter(parent.getActivityBA(),parent._getteladenritdatum()));
_oobjecten._addparameter("xType","");
_oobjecten._addparameter("xClear","J");
if (true) break;

case 15:
//if
this.state = 24;
// The server method depends on rights. The transport-view right or the load right alone fetches
// trips to load by date. Both load and unload rights, or neither, fetch trips to unload filtered
// on this employee as driver. For example, a user with only the unload right gets retrieveTeLossen
// with their employee id.
if (parent._modsupport._gapp._gebruikerheeftrecht(parent._modmain._rechtraadplegentransportenc)) { 
this.state = 17;
}else if (parent._modsupport._gapp._gebruikerheeftrecht(parent._modmain._rechtlossen) && parent._modsupport._gapp._gebruikerheeftrecht(parent._modmain._rechtladen)) { 
this.state = 19;
}else if (parent._modsupport._gapp._gebruikerheeftrecht(parent._modmain._rechtladen)) { 
this.state = 21;
}else {
this.state = 23;
}
if (true) break;

case 17:
//C
this.state = 24;
parent.__c.WaitFor("complete", ba, this, _oobjecten._executeget("retrieveTeLadenByDatumEnType"));
this.state = 61;
return;
case 61:
//C
this.state = 24;
_bready = (Boolean) result[0];
;
 if (true) break;

case 19:
//C
this.state = 24;
_oobjecten._addparameter("xChauffeurId",BA.NumberToString(parent._modsupport._gapp._werknemerid));
parent.__c.WaitFor("complete", ba, this, _oobjecten._executeget("retrieveTeLossen"));
this.state = 62;
return;
case 62:
//C
this.state = 24;
_bready = (Boolean) result[0];
;
 if (true) break;

case 21:
//C
this.state = 24;
parent.__c.WaitFor("complete", ba, this, _oobjecten._executeget("retrieveTeLadenByDatumEnType"));
this.state = 63;
return;
case 63:
//C
this.state = 24;
_bready = (Boolean) result[0];
;
 if (true) break;

case 23:
//C
this.state = 24;
_oobjecten._addparameter("xChauffeurId",BA.NumberToString(parent._modsupport._gapp._werknemerid));
parent.__c.WaitFor("complete", ba, this, _oobjecten._executeget("retrieveTeLossen"));
this.state = 64;
return;
case 64:
//C
this.state = 24;
_bready = (Boolean) result[0];
;
 if (true) break;

case 24:
//C
this.state = 51;
;
if (_bready) { 
this.state = 26;
}else {
this.state = 50;
}if (true) break;

case 26:
//C
this.state = 27;
_xbuttons._showstatus("Save ritten lokaal");
// The fetched trips are saved locally first, the sync date is recorded, and then the trips for the
// date are read back from the local store to decide which ones to fetch in full.
_oobjecten._savelokaal("ritten");
parent._rittensyncdatum = parent._moddate._getservertimenow(parent.getActivityBA());
_olist = new anywheresoftware.b4a.objects.collections.List();
_xbuttons._showstatus("Haal ritten lokaal");
_olist = parent._modmain._getritten(parent.getActivityBA(),parent._getteladenritdatum(),"",parent.__c.True,parent.__c.True);
_iaantalritten = (int) (0);
if (true) break;

case 27:
//for
this.state = 34;
// count the trips with status 2 for the progress message
group45 = _olist;
index45 = 0;
groupLen45 = group45.getSize();
this.state = 65;
if (true) break;

case 65:
//C
this.state = 34;
if (index45 < groupLen45) {
this.state = 29;
_oobject = (jalvovan.hardeman.nl.cobject)(group45.Get(index45));}
if (true) break;

case 66:
//C
this.state = 65;
index45++;
if (true) break;

case 29:
//C
this.state = 30;
;
if (true) break;

case 30:
//if
this.state = 33;
// Status is compared as text with "2", the text of BA.NumberToString(2).
if ((_oobject._getpropwaarde("status")).equals(BA.NumberToString(2))) { 
this.state = 32;
}if (true) break;

case 32:
//C
this.state = 33;
_iaantalritten = _iaantalritten+1;
if (true) break;

case 33:
//C
this.state = 66;
;
 if (true) break;

case 34:
//C
this.state = 35;
// _i starts at 1 and rises only for matching trips, so with three matching trips the messages read
// (1/3), (2/3) and (3/3).
_i = (int) (1);
if (true) break;

case 35:
//for
this.state = 48;
group51 = _olist;
index51 = 0;
groupLen51 = group51.getSize();
this.state = 67;
if (true) break;

case 67:
//C
this.state = 48;
if (index51 < groupLen51) {
this.state = 37;
_oobject = (jalvovan.hardeman.nl.cobject)(group51.Get(index51));}
if (true) break;

case 68:
//C
this.state = 67;
index51++;
if (true) break;

case 37:
//C
this.state = 38;
;
if (true) break;

case 38:
//if
this.state = 47;
if ((_oobject._getpropwaarde("status")).equals(BA.NumberToString(2))) { 
this.state = 40;
}if (true) break;

case 40:
//C
this.state = 41;
_xbuttons._showstatus("Even geduld aub; overhalen rit "+_oobject._getpropwaarde("ritnr")+" ("+BA.NumberToString(_i)+"/"+BA.NumberToString(_iaantalritten)+")");
_otransportobjecten = new jalvovan.hardeman.nl.cobjecten();
_oprops = new String[(int) (0)];
java.util.Arrays.fill(_oprops,"");
_oprops = parent._modhardeman._getpropstransport(parent.getActivityBA());
_otransportobjecten._initialize(ba,"transporten","transport");
_otransportobjecten._initialiseprops(_oprops);
// Requests one trip by number including its stacks, with xNogNietGeladen set to "N".
_otransportobjecten._addparameter("xRitNr",_oobject._getpropwaarde("ritnr"));
_otransportobjecten._addparameter("xMetStapels","J");
_otransportobjecten._addparameter("xNogNietGeladen","N");
// longer timeout for fetching a whole trip
parent._modsupport._gapp._timeoutnet = (long) (60000);
parent.__c.WaitFor("complete", ba, this, _otransportobjecten._executeget("retrievebyritnr"));
this.state = 69;
return;
case 69:
//C
this.state = 41;
_bready = (Boolean) result[0];
;
// The default timeout is restored right after the wait, before the result is checked, so later
// calls do not keep the longer value.
parent._modsupport._gapp._timeoutnet = parent._modnet._defaulttimeoutc;
if (true) break;

case 41:
//C
this.state = 46;
if (_bready) { 
this.state = 43;
}else {
this.state = 45;
}if (true) break;

case 43:
//C
this.state = 46;
// A fetched trip is saved locally under "rit"; a failed one only shows an error, and the loop
// continues with the next trip.
_otransportobjecten._savelokaal("rit");
if (true) break;

case 45:
//C
this.state = 46;
_xbuttons._showerror("wat errugh voor "+_oobject._getpropwaarde("ritnr"));
 if (true) break;

case 46:
//C
this.state = 47;
;
_i = (int) (_i+1);
 if (true) break;

case 47:
//C
this.state = 68;
;
 if (true) break;

case 48:
//C
this.state = 51;
;
// Clears the status line once every trip has been handled.
_xbuttons._showstatus("");
parent.__c.ReturnFromResumableSub(this, parent.__c.True);
return;

case 50:
//C
this.state = 51;
_xbuttons._showstatus("Offline");
parent.__c.ReturnFromResumableSub(this, parent.__c.False);
return;

case 51:
//C
this.state = 54;
;
 if (true) break;

case 53:
//C
this.state = 54;
_xbuttons._showstatus("Offline");
parent.__c.ReturnFromResumableSub(this, parent.__c.False);
return;

case 54:
//C
this.state = 57;
;
 if (true) break;

case 56:
//C
this.state = 57;
this.catchState = 0;
// Reports the exception through the error module without displaying it, then completes with False.
parent._moderrors._handleerror(parent.getActivityBA(),"cAppCoil-SynchroniseerAlleGewijzigdeRitten: "+parent.__c.LastException(parent.getActivityBA()).getMessage(),parent._moderrors._notdisplayerrorc);
parent.__c.ReturnFromResumableSub(this, parent.__c.False);
return;

case 57:
//C
this.state = -1;
this.catchState = 0;
;
if (true) break;

            }
        }
        catch (Exception e0) {
            if (catchState == 0)
                throw e0;
            else {
                state = catchState;
                ba.setLastException(e0);
            }
        }
    }
}
}
/**
 * Starts the full upload and sync and returns a wrapper. It completes with False when a scan
 * action fails to upload and with True otherwise, including when the database cannot be opened.
 */
public Common.ResumableSubWrapper  _synchroniseermetserver(jalvovan.hardeman.nl.ubuttons _xbuttons,boolean _xsyncrittenalways) throws Exception{
ResumableSub_SynchroniseerMetServer rsub = new ResumableSub_SynchroniseerMetServer(this,_xbuttons,_xsyncrittenalways);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_SynchroniseerMetServer extends BA.ResumableSub {
public ResumableSub_SynchroniseerMetServer(jalvovan.hardeman.nl.cappcoil parent,jalvovan.hardeman.nl.ubuttons _xbuttons,boolean _xsyncrittenalways) {
this.parent = parent;
this._xbuttons = _xbuttons;
this._xsyncrittenalways = _xsyncrittenalways;
}
jalvovan.hardeman.nl.cappcoil parent;
jalvovan.hardeman.nl.ubuttons _xbuttons;
boolean _xsyncrittenalways;
jalvovan.hardeman.nl.cscanactie _oactie = null;
boolean _bready = false;
boolean _bsyncrit = false;
anywheresoftware.b4a.objects.collections.List _oacties = null;
BA.IterableList group10;
int index10;
int groupLen10;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
parent.__c.ReturnFromResumableSub(this, null);
return;

case 0:
//C
this.state = 1;
_oactie = new jalvovan.hardeman.nl.cscanactie();
_bready = false;
_bsyncrit = false;
// keep the database open during the whole synchronisation
parent._modsupport._gapp._sqlkeepopen = parent.__c.True;
if (true) break;

case 1:
//if
this.state = 22;
// If the database does not open, the whole upload is skipped and the method still completes with
// True.
if (parent._modsupport._gapp._opendatabase()) { 
this.state = 3;
}if (true) break;

case 3:
//C
this.state = 4;
_bsyncrit = parent.__c.False;
_oactie._initialize(ba);
_oacties = new anywheresoftware.b4a.objects.collections.List();
// The pending scan actions are fetched as a list and uploaded strictly in list order, one wait per
// action.
_oacties = _oactie._retrieveactiesnietsyncaslist((int) (parent._modsupport._lnullc));
if (true) break;

case 4:
//for
this.state = 15;
group10 = _oacties;
index10 = 0;
groupLen10 = group10.getSize();
this.state = 23;
if (true) break;

case 23:
//C
this.state = 15;
if (index10 < groupLen10) {
this.state = 6;
_oactie = (jalvovan.hardeman.nl.cscanactie)(group10.Get(index10));}
if (true) break;

case 24:
//C
this.state = 23;
index10++;
if (true) break;

case 6:
//C
this.state = 7;
if (true) break;

case 7:
//if
this.state = 10;
// Any stack loaded, unloaded or moved action, or a trip-loaded action, causes the trips to be
// refreshed after the uploads.
if (_oactie._soortactie==parent._modmain._soortactiescanstapelgeladenc || _oactie._soortactie==parent._modmain._soortactiescanstapelgelostc || _oactie._soortactie==parent._modmain._soortactiescanstapelverplaatstc || _oactie._soortactie==parent._modmain._soortactiezetritgeladenc) { 
this.state = 9;
}if (true) break;

case 9:
//C
this.state = 10;
// transport actions require the trips to be synchronised afterwards
_bsyncrit = parent.__c.True;
 if (true) break;

case 10:
//C
this.state = 11;
;
parent.__c.WaitFor("complete", ba, this, _oactie._synchroniseernaarserver());
this.state = 25;
return;
case 25:
//C
this.state = 11;
_bready = (Boolean) result[0];
;
if (true) break;

case 11:
//C
this.state = 14;
if (parent.__c.Not(_bready)) { 
this.state = 13;
}if (true) break;

case 13:
//C
this.state = 14;
// Stops at the first failed upload, so later actions are not attempted in this run.
parent.__c.ReturnFromResumableSub(this, parent.__c.False);
return;

case 14:
//C
this.state = 24;
;
 if (true) break;

case 15:
//if
this.state = 18;
// The caller can force a trip refresh, but only for users with the load, unload or intern right.
if ((parent._modsupport._gapp._gebruikerheeftrecht(parent._modmain._rechtladen) || parent._modsupport._gapp._gebruikerheeftrecht(parent._modmain._rechtlossen) || parent._modsupport._gapp._gebruikerheeftrecht(parent._modmain._rechtintern)) && _xsyncrittenalways) { 
this.state = 17;
}if (true) break;

case 17:
//C
this.state = 18;
_bsyncrit = parent.__c.True;
if (true) break;

case 18:
//if
this.state = 21;
if (_bsyncrit) { 
this.state = 20;
}if (true) break;

case 20:
//C
this.state = 21;
parent.__c.WaitFor("complete", ba, this, parent._synchroniseerallegewijzigderitten(_xbuttons));
this.state = 26;
return;
case 26:
//C
this.state = 21;
// The trip refresh result is overwritten by the next wait, so it does not change this method's
// outcome.
_bready = (Boolean) result[0];
;
if (true) break;

case 21:
//C
this.state = 22;
;
// Queued transport mutations are replayed after the trip refresh, and the database is closed only
// after they finish.
parent.__c.WaitFor("complete", ba, this, parent._synchroniseertransportmutaties(_xbuttons));
this.state = 27;
return;
case 27:
//C
this.state = 22;
_bready = (Boolean) result[0];
;
parent._modsupport._gapp._closedatabase();
 if (true) break;

case 22:
//C
this.state = -1;
;
parent.__c.ReturnFromResumableSub(this, parent.__c.True);
return;

            }
        }
    }
}
/**
 * Fetches one trip with its stacks from the server and saves it locally on success. It then
 * records the sync time and completes with True whether or not the fetch succeeded.
 */
public Common.ResumableSubWrapper  _synchroniseerstapels(int _xritnr,jalvovan.hardeman.nl.ubuttons _xbuttons) throws Exception{
ResumableSub_SynchroniseerStapels rsub = new ResumableSub_SynchroniseerStapels(this,_xritnr,_xbuttons);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_SynchroniseerStapels extends BA.ResumableSub {
public ResumableSub_SynchroniseerStapels(jalvovan.hardeman.nl.cappcoil parent,int _xritnr,jalvovan.hardeman.nl.ubuttons _xbuttons) {
this.parent = parent;
this._xritnr = _xritnr;
this._xbuttons = _xbuttons;
}
jalvovan.hardeman.nl.cappcoil parent;
int _xritnr;
jalvovan.hardeman.nl.ubuttons _xbuttons;
jalvovan.hardeman.nl.cobjecten _otransportobjecten = null;
String[] _oprops = null;
boolean _bready = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
parent.__c.ReturnFromResumableSub(this, null);
return;

case 0:
//C
this.state = 1;
_otransportobjecten = new jalvovan.hardeman.nl.cobjecten();
_oprops = new String[(int) (0)];
java.util.Arrays.fill(_oprops,"");
_xbuttons._showstatus("Even geduld aub. Bezig met ritinfo ophalen van server.");
_oprops = parent._modhardeman._getpropstransport(parent.getActivityBA());
_otransportobjecten._initialize(ba,"transporten","transport");
_otransportobjecten._initialiseprops(_oprops);
_otransportobjecten._addparameter("xRitNr",BA.NumberToString(_xritnr));
_otransportobjecten._addparameter("xMetStapels","J");
_otransportobjecten._addparameter("xNogNietGeladen","N");
// longer timeout for fetching a whole trip
parent._modsupport._gapp._timeoutnet = (long) (60000);
parent.__c.WaitFor("complete", ba, this, _otransportobjecten._executeget("retrievebyritnr"));
this.state = 5;
return;
case 5:
//C
this.state = 1;
_bready = (Boolean) result[0];
;
// The default timeout is restored before the result is checked.
parent._modsupport._gapp._timeoutnet = parent._modnet._defaulttimeoutc;
if (true) break;

case 1:
//if
this.state = 4;
if (_bready) { 
this.state = 3;
}if (true) break;

case 3:
//C
this.state = 4;
_otransportobjecten._savelokaal("rit");
if (true) break;

case 4:
//C
this.state = -1;
;
parent._rittensyncdatum = parent._moddate._getservertimenow(parent.getActivityBA());
_xbuttons._showstatus("");
parent.__c.ReturnFromResumableSub(this, parent.__c.True);
return;

            }
        }
    }
}
/**
 * Replays the queued transport mutations one at a time, deleting each row from transportmutaties
 * once it counts as handled. Kinds other than the three handled here stay in the table, and the
 * method completes with True.
 */
public Common.ResumableSubWrapper  _synchroniseertransportmutaties(jalvovan.hardeman.nl.ubuttons _xbuttons) throws Exception{
ResumableSub_SynchroniseerTransportMutaties rsub = new ResumableSub_SynchroniseerTransportMutaties(this,_xbuttons);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_SynchroniseerTransportMutaties extends BA.ResumableSub {
public ResumableSub_SynchroniseerTransportMutaties(jalvovan.hardeman.nl.cappcoil parent,jalvovan.hardeman.nl.ubuttons _xbuttons) {
this.parent = parent;
this._xbuttons = _xbuttons;
}
jalvovan.hardeman.nl.cappcoil parent;
jalvovan.hardeman.nl.ubuttons _xbuttons;
anywheresoftware.b4a.objects.collections.List _olist = null;
jalvovan.hardeman.nl.csql _osql = null;
jalvovan.hardeman.nl.cappcoil._transportmutatie _omut = null;
BA.IterableList group7;
int index7;
int groupLen7;
jalvovan.hardeman.nl.httpjob _j = null;
boolean _bstarted = false;
jalvovan.hardeman.nl.ctransport _otransport = null;
boolean _bready = false;
boolean _bok = false;
String[] group32;
int index32;
int groupLen32;
String _sfileid = "";
jalvovan.hardeman.nl.cservice _oserv = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
parent.__c.ReturnFromResumableSub(this, null);
return;

case 0:
//C
this.state = 1;
_xbuttons._showstatus("Bezig met Uploaden");
_olist = new anywheresoftware.b4a.objects.collections.List();
_osql = new jalvovan.hardeman.nl.csql();
_omut = new jalvovan.hardeman.nl.cappcoil._transportmutatie();
_osql._initialize(ba);
_olist = parent._modmain._getofflinetransportmutaties(parent.getActivityBA(),(int) (parent._modsupport._lnullc));
if (true) break;

case 1:
//for
this.state = 41;
group7 = _olist;
index7 = 0;
groupLen7 = group7.getSize();
this.state = 42;
if (true) break;

case 42:
//C
this.state = 41;
if (index7 < groupLen7) {
this.state = 3;
_omut = (jalvovan.hardeman.nl.cappcoil._transportmutatie)(group7.Get(index7));}
if (true) break;

case 43:
//C
this.state = 42;
index7++;
if (true) break;

case 3:
//C
this.state = 4;
;
if (true) break;

case 4:
//if
this.state = 40;
if (_omut.SoortMutatie==parent._modmain._soortmutatietransportupload) { 
this.state = 6;
}else if(_omut.SoortMutatie==parent._modmain._soortmutatietransportopmerking) { 
this.state = 18;
}else if(_omut.SoortMutatie==parent._modmain._soortmutatietransportbestandverwijderd) { 
this.state = 24;
}if (true) break;

case 6:
//C
this.state = 7;
_j = new jalvovan.hardeman.nl.httpjob();
parent._modnet._initialiseerhttpjob(parent.getActivityBA(),_j,parent);
_bstarted = false;
// Starts an upload of the file named in WaardeMutatie from the internal directory to
// transportbestanden, keyed by the transport id; it returns whether the job could be started.
_bstarted = parent._modnet._uploadfile(parent.getActivityBA(),_j,anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_omut.WaardeMutatie,"transportbestanden",BA.NumberToString(_omut.TransportId),(int) (74),"");
if (true) break;

case 7:
//if
this.state = 16;
if (_bstarted) { 
this.state = 9;
}else {
this.state = 15;
}if (true) break;

case 9:
//C
this.state = 10;
// Waits for this job's jobdone event; result[0] is the finished job.
parent.__c.WaitFor("jobdone", ba, this, (Object)(_j));
this.state = 44;
return;
case 44:
//C
this.state = 10;
_j = (jalvovan.hardeman.nl.httpjob) result[0];
;
if (true) break;

case 10:
//if
this.state = 13;
// the mutation can be removed once the upload succeeded
if (_j._success) { 
this.state = 12;
}if (true) break;

case 12:
//C
this.state = 13;
_osql._executesql("delete from transportmutaties where id="+BA.NumberToString(_omut.Id));
 if (true) break;

case 13:
//C
this.state = 16;
;
 if (true) break;

case 15:
//C
this.state = 16;
// When the upload cannot even be started, the row is deleted as well, so it is not offered again.
_osql._executesql("delete from transportmutaties where id="+BA.NumberToString(_omut.Id));
 if (true) break;

case 16:
//C
this.state = 40;
;
 if (true) break;

case 18:
//C
this.state = 19;
_otransport = new jalvovan.hardeman.nl.ctransport();
_otransport._initialize(ba);
_otransport._route = _omut.WaardeMutatie;
_otransport._id = _omut.TransportId;
// A remark mutation sends its text as the transport route together with the current server time,
// and the row is deleted only when the save succeeds.
parent.__c.WaitFor("complete", ba, this, _otransport._savegelost(parent._moddate._getservertimenow(parent.getActivityBA())));
this.state = 45;
return;
case 45:
//C
this.state = 19;
_bready = (Boolean) result[0];
;
if (true) break;

case 19:
//if
this.state = 22;
if (_bready) { 
this.state = 21;
}if (true) break;

case 21:
//C
this.state = 22;
_osql._executesql("delete from transportmutaties where id="+BA.NumberToString(_omut.Id));
 if (true) break;

case 22:
//C
this.state = 40;
;
 if (true) break;

case 24:
//C
this.state = 25;
// _bok stays true only if every listed file id is removed on the server; one failure keeps the row
// for a later run.
_bok = parent.__c.True;
if (true) break;

case 25:
//for
this.state = 36;
// the value holds the deleted file ids separated by ';'
group32 = parent.__c.Regex.Split(";",_omut.WaardeMutatie);
// Splitting "12;;15" gives "12", "" and "15": 12 and 15 are sent to the server and the blank piece
// is skipped.
index32 = 0;
groupLen32 = group32.length;
this.state = 46;
if (true) break;

case 46:
//C
this.state = 36;
if (index32 < groupLen32) {
this.state = 27;
_sfileid = group32[index32];}
if (true) break;

case 47:
//C
this.state = 46;
index32++;
if (true) break;

case 27:
//C
this.state = 28;
;
if (true) break;

case 28:
//if
this.state = 35;
if (_sfileid.trim().equals("")==parent.__c.False) { 
this.state = 30;
}if (true) break;

case 30:
//C
this.state = 31;
_oserv = new jalvovan.hardeman.nl.cservice();
_oserv._initialize(ba);
// Each non-blank id triggers one server call on the transportbestanden delete path.
parent.__c.WaitFor("complete", ba, this, _oserv._executeservermethod("/api/delete/transportbestanden/"+_sfileid+"?linkonly"));
this.state = 48;
return;
case 48:
//C
this.state = 31;
_bready = (Boolean) result[0];
;
if (true) break;

case 31:
//if
this.state = 34;
if (parent.__c.Not(_bready)) { 
this.state = 33;
}if (true) break;

case 33:
//C
this.state = 34;
_bok = parent.__c.False;
if (true) break;

case 34:
//C
this.state = 35;
;
 if (true) break;

case 35:
//C
this.state = 47;
;
 if (true) break;

case 36:
//C
this.state = 39;
;
if (_bok) { 
this.state = 38;
}if (true) break;

case 38:
//C
this.state = 39;
_osql._executesql("delete from transportmutaties where id="+BA.NumberToString(_omut.Id));
if (true) break;

case 39:
//C
this.state = 40;
;
 if (true) break;

case 40:
//C
this.state = 43;
;
 if (true) break;

case 41:
//C
this.state = -1;
;
_xbuttons._showstatus("");
parent.__c.ReturnFromResumableSub(this, parent.__c.True);
return;

            }
        }
    }
}
/**
 * Starts handling one scanned barcode and returns a wrapper. It completes with True when the scan
 * is accepted or no further action is needed, and with False after setting _laatstgescandeerror or
 * catching an exception.
 */
public Common.ResumableSubWrapper  _verwerkbarcode(String _xbarcode) throws Exception{
ResumableSub_VerwerkBarcode rsub = new ResumableSub_VerwerkBarcode(this,_xbarcode);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_VerwerkBarcode extends BA.ResumableSub {
public ResumableSub_VerwerkBarcode(jalvovan.hardeman.nl.cappcoil parent,String _xbarcode) {
this.parent = parent;
this._xbarcode = _xbarcode;
}
jalvovan.hardeman.nl.cappcoil parent;
String _xbarcode;
String _values = "";
String _sdebug = "";
jalvovan.hardeman.nl.ccoil _ocoil = null;
String _scoil = "";
boolean _bready = false;
String _sordernr = "";
jalvovan.hardeman.nl.cstapel _ostapel = null;
String _sstapel = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {

        switch (state) {
            case -1:
parent.__c.ReturnFromResumableSub(this, null);
return;

case 0:
//C
this.state = 1;
_values = "";
_sdebug = "";
if (true) break;

case 1:
//try
this.state = 72;
this.catchState = 71;
this.state = 3;
if (true) break;

case 3:
//C
this.state = 4;
this.catchState = 71;
_values = _xbarcode;
// The previous error is cleared so callers only see an error from this scan.
parent._modsupport._gapp._laatstgescandeerror = "";
if (true) break;

case 4:
//if
this.state = 69;
if (parent._modsupport._gapp._getinstelling(parent._modmain._instellingmode).equals(parent._modmain._instellingmodecoil)) { 
this.state = 6;
}else {
this.state = 36;
}if (true) break;

case 6:
//C
this.state = 7;
_sdebug = "VerwerkBarcode";
if (true) break;

case 7:
//if
this.state = 34;
// In coil mode only a coil-prefixed barcode scanned on the coil inventory screen is looked up. Any
// other scan just reopens the last activity, if there is one, and returns True.
if ((_values).startsWith(parent._modhardeman._barcodeprefixcoilc) && parent._modsupport._gapp._lastactivity.equals("frmCoilInventarisatie")) { 
this.state = 9;
}else {
this.state = 29;
}if (true) break;

case 9:
//C
this.state = 10;
_ocoil = new jalvovan.hardeman.nl.ccoil();
_scoil = "";
// strip the prefix character to get the coil number
_scoil = _values.substring((int) (1));
_ocoil._initialize(ba);
_ocoil._barcode = _values;
if (true) break;

case 10:
//if
this.state = 27;
// The part after the prefix must be numeric: a prefix followed by "00123" gives "00123", which is
// looked up as coil 123.
if (parent._modsupport._isnumeriek(parent.getActivityBA(),_scoil)) { 
this.state = 12;
}else {
this.state = 26;
}if (true) break;

case 12:
//C
this.state = 13;
parent.__c.WaitFor("complete", ba, this, _ocoil._retrieve((int)(Double.parseDouble(_scoil))));
this.state = 73;
return;
case 73:
//C
this.state = 13;
_bready = (Boolean) result[0];
;
if (true) break;

case 13:
//if
this.state = 24;
if (_bready) { 
this.state = 15;
}else {
this.state = 23;
}if (true) break;

case 15:
//C
this.state = 16;
if (true) break;

case 16:
//if
this.state = 21;
// A positive id means the coil exists; it becomes the inventory screen's selected coil.
if (_ocoil._id>0) { 
this.state = 18;
}else {
this.state = 20;
}if (true) break;

case 18:
//C
this.state = 21;
parent._modsupport._gapp._lastactivity = "frmCoilInventarisatie";
parent._frmcoilinventarisatie._selectedcoil = _ocoil;
parent.__c.ReturnFromResumableSub(this, parent.__c.True);
return;

case 20:
//C
this.state = 21;
parent._modsupport._gapp._laatstgescandeerror = "Er kan geen coil worden gevonden met barcode "+_values;
parent.__c.ReturnFromResumableSub(this, parent.__c.False);
return;

case 21:
//C
this.state = 24;
;
 if (true) break;

case 23:
//C
this.state = 24;
// The lookup itself failed, so the coil's error text is reported.
parent._modsupport._gapp._laatstgescandeerror = "Error "+_ocoil._errorstring;
parent.__c.ReturnFromResumableSub(this, parent.__c.False);
return;

case 24:
//C
this.state = 27;
;
 if (true) break;

case 26:
//C
this.state = 27;
parent._modsupport._gapp._laatstgescandeerror = "Er kan geen coil worden gevonden met barcode "+_scoil;
parent.__c.ReturnFromResumableSub(this, parent.__c.False);
return;

case 27:
//C
this.state = 34;
;
 if (true) break;

case 29:
//C
this.state = 30;
if (true) break;

case 30:
//if
this.state = 33;
if (parent._modsupport._gapp._lastactivity.equals("") == false) { 
this.state = 32;
}if (true) break;

case 32:
//C
this.state = 33;
// The activity is started by its name string.
parent.__c.StartActivity(ba,(Object)(parent._modsupport._gapp._lastactivity));
if (true) break;

case 33:
//C
this.state = 34;
;
 if (true) break;

case 34:
//C
this.state = 69;
;
if (true) break;

case 36:
//C
this.state = 37;
;
 if (true) break;

case 37:
//C
this.state = 68;
// switchObjectToInt gives the index of the matching name, 0 for orders and 1 for articles, or -1,
// which falls to the default branch.
switch (BA.switchObjectToInt(parent._modsupport._gapp._lastactivity,"frmZoekOrders","frmScanArtikelen")) {
case 0: {
this.state = 39;
break; }
case 1: {
this.state = 41;
break; }
default: {
this.state = 43;
break; }
}
if (true) break;

case 39:
//C
this.state = 68;
_sordernr = "";
// the order number sits between a 4 character prefix and suffix
_sordernr = _values.substring((int) (4),(int) ((_values.length())-4));
// For example, a 12-character barcode yields its 5th to 8th characters, which become the OrderNr
// search value on the order search screen.
parent._frmzoekorders._veldnaam = "OrderNr";
parent._frmzoekorders._veldwaarde = _sordernr;
parent.__c.ReturnFromResumableSub(this, parent.__c.True);
return;

case 41:
//C
this.state = 68;
// On the article scan screen the barcode is accepted without further handling here.
parent.__c.ReturnFromResumableSub(this, parent.__c.True);
return;

case 43:
//C
this.state = 44;
if (true) break;

case 44:
//C
this.state = 67;
if (parent._modsupport._gapp._lastactivity.equals("frmStapelAfmelden")) { 
this.state = 46;
}else {
this.state = 54;
}if (true) break;

case 46:
//C
this.state = 47;
;
 if (true) break;

case 47:
//C
this.state = 52;
// On the stack sign-off screen only a machine-prefixed barcode is accepted; anything else is
// rejected with an error.
if ((_values).startsWith(parent._modhardeman._barcodeprefixmachinec)) { 
this.state = 49;
}else {
this.state = 51;
}if (true) break;

case 49:
//C
this.state = 52;
parent.__c.ReturnFromResumableSub(this, parent.__c.True);
return;

case 51:
//C
this.state = 52;
parent._modsupport._gapp._laatstgescandeerror = "Geen geldige bok barcode";
parent.__c.ReturnFromResumableSub(this, parent.__c.False);
return;

case 52:
//C
this.state = 67;
;
 if (true) break;

case 54:
//C
this.state = 55;
_sdebug = "ScanSaveBarCode";
_ostapel = new jalvovan.hardeman.nl.cstapel();
_sstapel = _values;
_ostapel._initialize(ba);
// The stack lookup and save are done by cstapel for the last activity. The decision below uses
// only the stack id, not the returned flag.
parent.__c.WaitFor("complete", ba, this, _ostapel._scansavebarcode(_sstapel,parent._modsupport._gapp._lastactivity));
this.state = 74;
return;
case 74:
//C
this.state = 55;
_bready = (Boolean) result[0];
;
if (true) break;

case 55:
//if
this.state = 66;
if (_ostapel._id>0) { 
this.state = 57;
}else {
this.state = 65;
}if (true) break;

case 57:
//C
this.state = 58;
if (true) break;

case 58:
//if
this.state = 63;
// From the barcode screen the barcode activity is restarted; any other screen clears the last
// barcode and error and navigates to the found stack.
if (parent._modsupport._gapp._lastactivity.equals("frmBarcode")) { 
this.state = 60;
}else {
this.state = 62;
}if (true) break;

case 60:
//C
this.state = 63;
parent.__c.StartActivity(ba,parent._frmbarcode.getObject());
 if (true) break;

case 62:
//C
this.state = 63;
parent._modsupport._gapp._laatstgescandebarcode = "";
parent._modsupport._gapp._laatstgescandeerror = "";
parent._modmain._ganaarstapel(parent.getActivityBA(),_ostapel);
parent.__c.ReturnFromResumableSub(this, parent.__c.True);
return;

case 63:
//C
this.state = 66;
;
 if (true) break;

case 65:
//C
this.state = 66;
// No stack with a positive id was found for the scanned text.
parent._modsupport._gapp._laatstgescandeerror = "geen pakket gevonden \nmet barcode "+_sstapel;
parent.__c.ReturnFromResumableSub(this, parent.__c.False);
return;

case 66:
//C
this.state = 67;
;
 if (true) break;

case 67:
//C
this.state = 68;
;
 if (true) break;

case 68:
//C
this.state = 69;
;
 if (true) break;

case 69:
//C
this.state = 72;
;
// Reached by the branches that did not return earlier, such as reopening an activity in coil mode
// or restarting the barcode screen.
parent.__c.ReturnFromResumableSub(this, parent.__c.True);
return;

case 71:
//C
this.state = 72;
this.catchState = 0;
// The step marker in _sdebug is appended to the message to show where the exception happened.
parent._moderrors._handleerror(parent.getActivityBA(),"cAppCoil-VerwerkBarcode: "+parent.__c.LastException(parent.getActivityBA()).getMessage()+_sdebug,parent._moderrors._notdisplayerrorc);
parent.__c.ReturnFromResumableSub(this, parent.__c.False);
return;

case 72:
//C
this.state = -1;
this.catchState = 0;
;
if (true) break;

            }
        }
        catch (Exception e0) {
            if (catchState == 0)
                throw e0;
            else {
                state = catchState;
                ba.setLastException(e0);
            }
        }
    }
}
}
}
