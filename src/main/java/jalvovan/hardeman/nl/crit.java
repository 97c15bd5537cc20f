/*
 * Holds one record keyed by _ritnr and moves it between a local SQL table, the ritten table, and a
 * server reached through cobject GET and POST requests. The local methods run synchronously
 * through csql. Each server method builds a resumable state machine, starts its request, and hands
 * back a wrapper the caller waits on. All of them share this instance's fields: the retrieve
 * methods fill them, and the save methods read them. Call _initialize first so ba exists, and set
 * _ritnr before saving, because every local update is skipped while _ritnr is zero or negative.
 */
package jalvovan.hardeman.nl;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;

/**
 * The fields are shared by the synchronous methods and by the nested resumable subs, which reach
 * them through their parent reference, so a server retrieve that finishes late can overwrite
 * values set in the meantime.
 */
public class crit extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Sub lookup table, static so it is built by reflection once, by the first instance that
     * initializes, and reused by every later instance.
     */
    private static HashMap<String, Method> htSubs;
    /**
     * Builds the BA context only on the first call, but the block after it runs on every call, so
     * calling _initialize again resets all data fields to their defaults.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "jalvovan.hardeman.nl.crit");
            // A null table means no instance has loaded it yet, so this instance fills it from its
            // own class and publishes it for the others.
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode the globals sub is invoked by reflection, and otherwise it is raised as an
        // event; either way _class_globals resets the fields.
        if (BA.isShellModeRuntimeCheck(ba)) {
            this.getClass().getMethod("_class_globals", jalvovan.hardeman.nl.crit.class).invoke(this, new Object[] {null});
        }
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

    /**
     * Asks the server whether the record with parent._ritnr still has stacks not yet loaded. It
     * returns True only when the request completed, a returnvalue property came back, and its
     * _waarde is exactly "J". Every other outcome yields False.
     */
    public static class ResumableSub_BevatNogNietGeladenStapelsFromServer extends BA.ResumableSub {
        public ResumableSub_BevatNogNietGeladenStapelsFromServer(jalvovan.hardeman.nl.crit parent) {
            this.parent = parent;
        }
        jalvovan.hardeman.nl.crit parent;
        cobject _ogetobj = null;
        boolean _bready = false;

        @Override
        public void resume(BA ba, Object[] result) throws Exception{

            // Each case sets the next state and breaks back into the switch, and a return leaves
            // the loop. After a WaitFor, the next resume call enters at the state stored just
            // before returning.
            while (true) {
                switch (state) {
                    // State -1 means the sub already finished, so a further resume only reports
                    // completion with a null result.
                    case -1:
                        Common.ReturnFromResumableSub(this,null);
                        return;
                    case 0:
                        this.state = 1;
                        _ogetobj = new cobject();
                        _ogetobj._initialize(ba,"rit");
                        _ogetobj._addparameter("xRitNr",BA.NumberToString(parent._ritnr));
                        // Registers this sub to be resumed by the complete event of the GET
                        // request, then returns with state 15 so the result is read first.
                        parent.__c.WaitFor("complete", ba, this, _ogetobj._executeget("BevatNogNietGeladenStapels"));
                        this.state = 15;
                        return;
                    case 1:
                        this.state = 14;
                        // A request that did not complete goes through state 13 and returns False
                        // without looking at the response.
                        if (_bready) { 
                            this.state = 3;
                        }else {
                            this.state = 13;
                        }if (true) break;

                    case 3:
                        this.state = 4;
                        if (true) break;

                    case 4:
                        this.state = 11;
                        // When no returnvalue property exists, the path skips states 6 to 10 and
                        // reaches state 11, which returns False.
                        if (_ogetobj._propexists("returnvalue")) { 
                            this.state = 6;
                        };
                        if (true) break;

                    case 6:
                        this.state = 7;
                        if (true) break;

                    case 7:
                        this.state = 10;
                        // The comparison is case sensitive, so "j" or "Ja" also fall through to
                        // state 11 and give False.
                        if ((_ogetobj._getprop("returnvalue")._waarde).equals("J")) { 
                            this.state = 9;
                        };
                        if (true) break;

                    case 9:
                        this.state = 10;
                        if (true) {
                            Common.ReturnFromResumableSub(this,parent.__c.True);
                            return;};
                        if (true) break;

                    case 10:
                        this.state = 11;
                        if (true) break;

                    case 11:
                        this.state = 14;
                        if (true) {
                            Common.ReturnFromResumableSub(this,parent.__c.False);
                            return;};
                        if (true) break;

                    case 13:
                        this.state = 14;
                        if (true) {
                            Common.ReturnFromResumableSub(this,parent.__c.False);
                            return;};
                        if (true) break;

                    case 14:
                        this.state = -1;
                        if (true) break;

                    case 15:
                        this.state = 1;
                        // The first event argument is the completion flag passed to the complete
                        // event, and it is unboxed to decide the branch in state 1.
                        _bready = (Boolean) result[0];
                        ;
                        if (true) break;
                }
            }
        }
    }

    /**
     * Fetches the start time of the working day for one employee and date from the server. On
     * success it stores the time in parent._starttijdwerkdag and returns True, and otherwise it
     * returns False and leaves that field unchanged.
     */
    public static class ResumableSub_RetrieveBeginWerkDag extends BA.ResumableSub {

        public ResumableSub_RetrieveBeginWerkDag(jalvovan.hardeman.nl.crit parent,int _xwerknemerid,long _xdatum) {
            this.parent = parent;
            this._xwerknemerid = _xwerknemerid;
            this._xdatum = _xdatum;
        }
        jalvovan.hardeman.nl.crit parent;
        int _xwerknemerid;
        long _xdatum;
        cobject _oobject = null;
        String[] _oprops = null;
        boolean _bready = false;

        @Override
        public void resume(BA ba, Object[] result) throws Exception{

            while (true) {
                switch (state) {
                    case -1:
                        Common.ReturnFromResumableSub(this,null);
                        return;
                    case 0:
                        this.state = 1;
                        _oobject = new cobject();
                        _oprops = new String[0];
                        Arrays.fill(_oprops,"");
                        // Only this one property is declared for the response, and it is the one
                        // read back in state 3.
                        _oprops = new String[]{"starttijdwerkdag"};
                        _oobject._initialize(ba,"werknemer");
                        _oobject._initialiseprops(_oprops);
                        _oobject._addparameter("xWerknemerId",BA.NumberToString(_xwerknemerid));
                        // The date ticks are turned into the request's parameter format by the
                        // same support module that converts them back in state 3.
                        _oobject._addparameter("xDatum",parent._modsupport._convertdatetoparameter(parent.getActivityBA(),_xdatum));
                        parent.__c.WaitFor("complete", ba, this, _oobject._executeget("RetrieveBeginWerkdagByWerknemerId"));
                        this.state = 7;
                        return;
                    case 1:
                        this.state = 6;
                        // Success is judged only by the object's error list being empty; the
                        // completion flag stored in state 7 is not consulted here.
                        if (_oobject._errors.getSize()==0) { 
                            this.state = 3;
                        }else {
                            this.state = 5;
                        }if (true) break;

                    case 3:
                        this.state = 6;
                        // The returned text is converted back into date ticks before being stored
                        // on the parent.
                        parent._starttijdwerkdag = parent._modsupport._convertparametertodate(parent.getActivityBA(),_oobject._getpropwaarde("starttijdwerkdag"));
                        if (true) {
                            Common.ReturnFromResumableSub(this,parent.__c.True);
                            return;};
                         if (true) break;

                    case 5:
                        this.state = 6;
                        if (true) {
                            Common.ReturnFromResumableSub(this,parent.__c.False);
                            return;};
                        if (true) break;

                    case 6:
                        this.state = -1;
                        ;
                        if (true) break;

                    case 7:
                        this.state = 1;
                        _bready = (Boolean) result[0];
                        ;
                        if (true) break;
                }
            }
        }
    }

    /**
     * Loads the record with number _xritnr from the server into the parent and returns True when
     * the response carries no errors. On failure it returns False, and the parent, including its
     * _ritnr, is left as it was.
     */
    public static class ResumableSub_RetrieveFromServer extends BA.ResumableSub {

        public ResumableSub_RetrieveFromServer(jalvovan.hardeman.nl.crit parent,int _xritnr) {
            this.parent = parent;
            this._xritnr = _xritnr;
        }
        jalvovan.hardeman.nl.crit parent;
        int _xritnr;
        cobject _oobject = null;
        String[] _oprops = null;
        boolean _bready = false;

        @Override
        public void resume(BA ba, Object[] result) throws Exception{

            while (true) {
                switch (state) {
                    case -1:
                        Common.ReturnFromResumableSub(this,null);
                        return;
                    case 0:
                        this.state = 1;
                        _oobject = new cobject();
                        _oprops = new String[0];
                        Arrays.fill(_oprops,"");
                        // These seven property names are declared before the GET; _copyfromobject
                        // later maps the ones it recognises onto parent fields.
                        _oprops = new String[]{"datum","kenteken","kentekentrailer","rittypeoms","opmerking","laadopmerking","chauffeurwerknemerid"};
                        _oobject._initialize(ba,"rit");
                        _oobject._initialiseprops(_oprops);
                        _oobject._addparameter("xRitNr",BA.NumberToString(_xritnr));
                        parent.__c.WaitFor("complete", ba, this, _oobject._executeget("Retrieve"));
                        this.state = 7;
                        return;
                    case 1:
                        this.state = 6;
                        if (_oobject._errors.getSize()==0) { 
                            this.state = 3;
                        }else {
                            this.state = 5;
                        }if (true) break;

                    case 3:
                        this.state = 6;
                        // _ritnr is set before copying, so a response that also carries a ritnr
                        // property overwrites it through _copyfromobject.
                        parent._ritnr = _xritnr;
                        parent._copyfromobject(_oobject);
                        if (true) {
                            Common.ReturnFromResumableSub(this,parent.__c.True);
                            return;};
                         if (true) break;

                    case 5:
                        this.state = 6;
                        if (true) {
                            Common.ReturnFromResumableSub(this,parent.__c.False);
                            return;};
                        if (true) break;

                    case 6:
                        this.state = -1;
                        ;
                        if (true) break;

                    case 7:
                        this.state = 1;
                        _bready = (Boolean) result[0];
                        ;
                        if (true) break;
                }
            }
        }
    }

    /**
     * Posts the load fields of the parent record to the server and returns True only when the post
     * completed and produced no errors. The flag decides whether laaddatum and the current user id
     * are sent and which field name goes into the post URL. For example, with the flag false, an
     * empty trailer plate and laadopmerking "x", the properties sent are ritnr, LaadOpmerking and
     * status, and the post goes to the laadopmerking URL.
     */
    public static class ResumableSub_SaveGeladenToServer extends BA.ResumableSub {

        public ResumableSub_SaveGeladenToServer(jalvovan.hardeman.nl.crit parent,boolean _xmetlaaddatum) {
            this.parent = parent;
            this._xmetlaaddatum = _xmetlaaddatum;
        }
        jalvovan.hardeman.nl.crit parent;
        boolean _xmetlaaddatum;
        cobject _osaveobj = null;
        String _spost = "";
        boolean _bready = false;

        @Override
        public void resume(BA ba, Object[] result) throws Exception{

            while (true) {
                switch (state) {
                    case -1:
                        Common.ReturnFromResumableSub(this,null);
                        return;
                    case 0:
                        this.state = 1;
                        if (true) break;
                    case 1:
                        this.state = 4;
                        _osaveobj = new cobject();
                        if (true) break;
                    case 4:
                        this.state = 5;
                        _osaveobj._initialize(ba,"rit");
                        _osaveobj._addprop("ritnr",BA.NumberToString(parent._ritnr));
                        if (true) break;

                    case 5:
                        this.state = 8;
                        if (_xmetlaaddatum) { 
                            this.state = 7;
                        };
                        if (true) break;

                    case 7:
                        this.state = 8;
                        _osaveobj._addprop("laaddatum",parent._modsupport._convertdatetoparameter(parent.getActivityBA(),parent._laaddatum));
                        // The user id comes from the support module's application object, not from
                        // this record.
                        _osaveobj._addprop("laadgebruikerid",BA.NumberToString(parent._modsupport._gapp._gebruikerid));
                        if (true) break;

                    case 8:
                        this.state = 11;
                        if (true) break;

                    case 11:
                        this.state = 14;
                        // An empty trailer plate is left out of the post, so this path never sends
                        // a blank value for it.
                        if ((parent._kentekentrailer).equals("") == false) { 
                            this.state = 13;
                        };
                        if (true) break;

                    case 13:
                        this.state = 14;
                        _osaveobj._addprop("kentekentrailer",parent._kentekentrailer);
                        if (true) break;

                    case 14:
                        this.state = 17;
                        if (true) break;

                    case 17:
                        this.state = 20;
                        if ((parent._laadopmerking).equals("") == false) { 
                            this.state = 19;
                        };
                        if (true) break;

                    case 19:
                        this.state = 20;
                        // Sent under the name LaadOpmerking with this casing, unlike the
                        // lower-case names of the other properties.
                        _osaveobj._addprop("LaadOpmerking",parent._laadopmerking);
                        if (true) break;

                    case 20:
                        this.state = 21;
                        // The status is always the support module's changed code, whatever else is
                        // sent.
                        _osaveobj._addprop("status",BA.NumberToString(parent._modsupport._changedc));
                        // With this flag false the post is sent without requesting the saved
                        // object back.
                        _osaveobj._returnobjectbijpost = parent.__c.False;
                        _spost = "";
                        if (true) break;

                    case 21:
                        this.state = 26;
                        if (_xmetlaaddatum) { 
                            this.state = 23;
                        }else {
                            this.state = 25;
                        }if (true) break;

                    case 23:
                        this.state = 26;
                        // With the load date included, the field named in the URL is laaddatum,
                        // even though laadopmerking and the trailer plate may travel in the same
                        // post.
                        _spost = "rit/Saveveld?xVeldNaam=laaddatum";
                        if (true) break;

                    case 25:
                        this.state = 26;
                        _spost = "rit/Saveveld?xVeldNaam=laadopmerking";
                        if (true) break;

                    case 26:
                        this.state = 27;
                        // State 27 is stored after WaitFor so the resume triggered by the complete
                        // event reads the result first.
                        parent.__c.WaitFor("complete", ba, this, _osaveobj._executepost(_spost));
                        this.state = 27;
                        return;
                    case 27:
                        this.state = 28;
                        _bready = (Boolean) result[0];
                        ;
                        if (true) break;

                    case 28:
                        this.state = 33;
                        // Both the completion flag and an empty error list are required; a
                        // completed post that reports errors still returns False.
                        if (_bready && _osaveobj._errors.getSize()==0) { 
                            this.state = 30;
                        }else {
                            this.state = 32;
                        }if (true) break;

                    case 30:
                        this.state = 33;
                        if (true) {
                            Common.ReturnFromResumableSub(this,parent.__c.True);
                            return;};
                         if (true) break;

                    case 32:
                        this.state = 33;
                        if (true) {
                            Common.ReturnFromResumableSub(this,parent.__c.False);
                            return;};
                        if (true) break;

                    case 33:
                        this.state = -1;
                        ;
                        if (true) break;
                }
            }
        }
    }

    /**
     * Posts the unload date of the parent record to the server, always with ritnr, losdatum and
     * the changed status. It returns True only when the post completed without errors.
     */
    public static class ResumableSub_SaveGelostToServer extends BA.ResumableSub {

        public ResumableSub_SaveGelostToServer(jalvovan.hardeman.nl.crit parent) {
            this.parent = parent;
        }
        jalvovan.hardeman.nl.crit parent;
        cobject _osaveobj = null;
        String _spost = "";
        boolean _bready = false;

        @Override
        public void resume(BA ba, Object[] result) throws Exception{

            while (true) {
                switch (state) {
                    case -1:
                        Common.ReturnFromResumableSub(this,null);
                        return;
                    case 0:
                        this.state = 1;
                        if (true) break;
                    case 1:
                        this.state = 4;
                        _osaveobj = new cobject();
                        if (true) break;
                    case 4:
                        this.state = 5;
                        _osaveobj._initialize(ba,"rit");
                        _osaveobj._addprop("ritnr",BA.NumberToString(parent._ritnr));
                        _osaveobj._addprop("losdatum",parent._modsupport._convertdatetoparameter(parent.getActivityBA(),parent._losdatum));
                        _osaveobj._addprop("status",BA.NumberToString(parent._modsupport._changedc));
                        _osaveobj._returnobjectbijpost = parent.__c.False;
                        // The field named in the URL is fixed to losdatum, since this post only
                        // ever carries the unload date.
                        _spost = "rit/Saveveld?xVeldNaam=losdatum";
                        parent.__c.WaitFor("complete", ba, this, _osaveobj._executepost(_spost));
                        this.state = 5;
                        return;
                    case 5:
                        this.state = 6;
                        _bready = (Boolean) result[0];
                        ;
                        if (true) break;

                    case 6:
                        this.state = 11;
                        if (_bready && _osaveobj._errors.getSize()==0) { 
                            this.state = 8;
                        }else {
                            this.state = 10;
                        }if (true) break;

                    case 8:
                        this.state = 11;
                        if (true) {
                            Common.ReturnFromResumableSub(this,parent.__c.True);
                            return;};
                         if (true) break;

                    case 10:
                        this.state = 11;
                        if (true) {
                            Common.ReturnFromResumableSub(this,parent.__c.False);
                            return;};
                        if (true) break;

                    case 11:
                        this.state = -1;
                        ;
                        if (true) break;
                }
            }
        }
    }
/**
 * Record key; retrieves set it and every local update filters on it, skipping the write when it is
 * not positive.
 */
public long _ritnr = 0L;
/**
 * Stored as date ticks and converted to the parameter format only when sent to the server.
 */
public long _laaddatum = 0L;
public long _losdatum = 0L;
/**
 * Kept as int; _copyfromobject narrows the parsed long value into it.
 */
public int _chauffeurwerknemerid = 0;
public String _chauffeuroms = "";
public String _kentekentrailer = "";
public String _kenteken = "";
public String _opmerking = "";
public String _laadopmerking = "";
public long _mutatiedatum = 0L;
public String _rittypeoms = "";
public long _datum = 0L;
/**
 * Filled only by the RetrieveBeginWerkDag sub, and not read anywhere else in this class.
 */
public long _starttijdwerkdag = 0L;
/**
 * Written to the local table as the integer 1 or 0 by _savegeladentolokaal.
 */
public boolean _lokaalgewijzigd = false;
public String _errorstring = "";
/**
 * References to the app's other modules; of these, this class uses only _modsupport and __c.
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
public anywheresoftware.b4a.keywords.Common __c = null;
public jalvovan.hardeman.nl.httputils2service _httputils2service = null;
public jalvovan.hardeman.nl.xuiviewsutils _xuiviewsutils = null;
/**
 * Returns true when the local transportstapels table holds at least one row for this _ritnr whose
 * laaddatum is still null. The end-of-data check is read into a variable before the cursor is
 * closed, so closing cannot affect the answer.
 */
public boolean  _bevatnognietgeladenstapelsfromlokaal() throws Exception{
jalvovan.hardeman.nl.csql _ocsql = null;
_ocsql = new jalvovan.hardeman.nl.csql();
_ocsql._initialize(ba);
_ocsql._executesqlselect("select * from transportstapels where ritnr="+BA.NumberToString(_ritnr)+" and laaddatum is null ");
boolean _result = !_ocsql._eof();
_ocsql._close();
return _result;
}
/**
 * Starts the server check by running the state machine once, which sends the request and returns
 * at the WaitFor. The wrapper it returns is what callers wait on for the True or False result.
 */
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper _bevatnognietgeladenstapelsfromserver() throws Exception{
ResumableSub_BevatNogNietGeladenStapelsFromServer rsub = new ResumableSub_BevatNogNietGeladenStapelsFromServer(this);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
/**
 * Resets every data field to its default, and runs from innerInitialize on each initialization.
 */
public String  _class_globals() throws Exception{
_ritnr = 0L;
_laaddatum = 0L;
_losdatum = 0L;
_chauffeurwerknemerid = 0;
_chauffeuroms = "";
_kentekentrailer = "";
_kenteken = "";
_opmerking = "";
_laadopmerking = "";
_mutatiedatum = 0L;
_rittypeoms = "";
_datum = 0L;
_starttijdwerkdag = 0L;
_lokaalgewijzigd = false;
_errorstring = "";
return "";
}
/**
 * Copies server properties into the matching fields, matching each property name
 * case-insensitively against nine known names. Names not in that list are ignored, and when a name
 * appears twice the later value wins. For example, a property named "Kenteken" becomes "kenteken",
 * which is index 1, and its _waarde goes into _kenteken.
 */
public String  _copyfromobject(jalvovan.hardeman.nl.cobject _obj) throws Exception{
jalvovan.hardeman.nl.cproperty _prop = null;
{
final anywheresoftware.b4a.BA.IterableList group1 = _obj._props;
final int groupLen1 = group1.getSize()
;int index1 = 0;
;
for (; index1 < groupLen1;index1++){
_prop = (jalvovan.hardeman.nl.cproperty)(group1.Get(index1));
// switchObjectToInt returns the position of the matching name in this list, or a value matching no
// case when there is no match, so the property is skipped.
switch (BA.switchObjectToInt(_prop._naam.toLowerCase(),"ritnr","kenteken","kentekentrailer","opmerking","rittypeoms","laadopmerking","datum","chauffeuroms","chauffeurwerknemerid")) {
case 0: {
// Numeric text goes through the support module's long converter rather than a direct parse, which
// lets that module handle empty values.
_ritnr = _modsupport._longnullindiennodig(getActivityBA(),_prop._waarde);
 break; }
case 1: {
_kenteken = _prop._waarde;
 break; }
case 2: {
_kentekentrailer = _prop._waarde;
 break; }
case 3: {
_opmerking = _prop._waarde;
 break; }
case 4: {
_rittypeoms = _prop._waarde;
 break; }
case 5: {
_laadopmerking = _prop._waarde;
 break; }
case 6: {
// Dates come back as text and are converted into ticks, unlike _laaddatum and _losdatum, which are
// never read from the server here.
_datum = _modsupport._convertparametertodate(getActivityBA(),_prop._waarde);
 break; }
case 7: {
_chauffeuroms = _prop._waarde;
 break; }
case 8: {
// The converted long is cast to int, so a value beyond the int range would wrap instead of raising
// an error.
_chauffeurwerknemerid = (int) (_modsupport._longnullindiennodig(getActivityBA(),_prop._waarde));
 break; }
}
;
 }
};
return "";
}
/**
 * Must be called before any other method, since every query and request uses the ba set up here.
 */
public String  _initialize(anywheresoftware.b4a.BA ba) throws Exception{
innerInitialize(ba);
return "";
}
/**
 * Starts the working-day lookup and returns a wrapper; the start time is only available after
 * waiting on it and getting True.
 */
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper _retrievebeginwerkdag(int _xwerknemerid,long _xdatum) throws Exception{
ResumableSub_RetrieveBeginWerkDag rsub = new ResumableSub_RetrieveBeginWerkDag(this,_xwerknemerid,_xdatum);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
/**
 * Starts the server retrieve and returns a wrapper; the parent fields are filled only once the
 * wrapped sub has returned True.
 */
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper _retrievefromserver(int _xritnr) throws Exception{
ResumableSub_RetrieveFromServer rsub = new ResumableSub_RetrieveFromServer(this,_xritnr);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
/**
 * Loads one record from the local ritten table. When no row matches, every field, _ritnr included,
 * keeps its previous value. The driver name and the trailer plate are overwritten only when the
 * stored value is not empty according to _isniets. The dates and remarks are overwritten
 * unconditionally.
 */
public String  _retrievelokaal(int _xritnr) throws Exception{
jalvovan.hardeman.nl.csql _ocsql = null;
_ocsql = new jalvovan.hardeman.nl.csql();
_ocsql._initialize(ba);
_ocsql._executesqlselect("select datum, rittypeoms, chauffeuroms, kentekentrailer, Laaddatum, losdatum, opmerking, laadopmerking from ritten where ritnr="+BA.NumberToString(_xritnr));
if (__c.Not(_ocsql._eof())) { 
if (__c.Not(_modsupport._isniets(getActivityBA(),_ocsql._getveld("chauffeuroms")._waarde))) { 
_chauffeuroms = _ocsql._getveld("chauffeuroms")._waarde;
 };
if (__c.Not(_modsupport._isniets(getActivityBA(),_ocsql._getveld("kentekentrailer")._waarde))) { 
_kentekentrailer = _ocsql._getveld("kentekentrailer")._waarde;
 };
// The column is read as Laaddatum, matching the name used in the select list.
_laaddatum = _modsupport._longnullindiennodig(getActivityBA(),_ocsql._getveld("Laaddatum")._waarde);
_losdatum = _modsupport._longnullindiennodig(getActivityBA(),_ocsql._getveld("losdatum")._waarde);
_datum = _modsupport._longnullindiennodig(getActivityBA(),_ocsql._getveld("datum")._waarde);
_opmerking = _ocsql._getveld("opmerking")._waarde;
_laadopmerking = _ocsql._getveld("laadopmerking")._waarde;
_rittypeoms = _ocsql._getveld("rittypeoms")._waarde;
// _ritnr is only updated once a row was found, so a miss leaves the instance pointing at its
// previous record.
_ritnr = _xritnr;
 };
_ocsql._close();
return "";
}
/**
 * Writes the load fields of this record to the local ritten table. laaddatum is written only when
 * the flag is set, and lokaalgewijzigd and mutatiedatum are always written. Empty remark and
 * trailer values are left out, so setting them to "" does not clear the stored columns. With
 * _ritnr at zero nothing is written and no error is raised.
 */
public String  _savegeladentolokaal(boolean _xmetlaaddatum) throws Exception{
jalvovan.hardeman.nl.csql _ocsql = null;
_ocsql = new jalvovan.hardeman.nl.csql();
_ocsql._initialize(ba);
_ocsql._tabelnaam = "ritten";
if (_xmetlaaddatum) { 
// The ticks are written as text tagged with the date type, and csql decides how that type is
// stored.
_ocsql._addveld("Laaddatum",BA.NumberToString(_laaddatum),_modsupport._datatypedate);
};
if (_lokaalgewijzigd) { 
_ocsql._addveld("lokaalgewijzigd",BA.NumberToString(1),_modsupport._datatypeinteger);
 }else {
_ocsql._addveld("lokaalgewijzigd",BA.NumberToString(0),_modsupport._datatypeinteger);
 };
_ocsql._addveld("mutatiedatum",BA.NumberToString(_mutatiedatum),_modsupport._datatypedate);
if ((_laadopmerking).equals("") == false) { 
_ocsql._addveld("laadopmerking",_laadopmerking,_modsupport._datatypestring);
 };
if ((_kentekentrailer).equals("") == false) { 
_ocsql._addveld("KentekenTrailer",_kentekentrailer,_modsupport._datatypestring);
 };
if (_ritnr>0) { 
_ocsql._where = " where ritnr="+BA.NumberToString(_ritnr);
_ocsql._executesql(_ocsql._sqlupdate());
 };
return "";
}
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper _savegeladentoserver(boolean _xmetlaaddatum) throws Exception{
ResumableSub_SaveGeladenToServer rsub = new ResumableSub_SaveGeladenToServer(this,_xmetlaaddatum);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
/**
 * Writes losdatum and mutatiedatum of this record to the local ritten table, and only when _ritnr
 * is positive.
 */
public String  _savegelosttolokaal() throws Exception{
jalvovan.hardeman.nl.csql _ocsql = null;
_ocsql = new jalvovan.hardeman.nl.csql();
_ocsql._initialize(ba);
_ocsql._tabelnaam = "ritten";
_ocsql._addveld("losdatum",BA.NumberToString(_losdatum),_modsupport._datatypedate);
_ocsql._addveld("mutatiedatum",BA.NumberToString(_mutatiedatum),_modsupport._datatypedate);
if (_ritnr>0) { 
_ocsql._where = " where ritnr="+BA.NumberToString(_ritnr);
_ocsql._executesql(_ocsql._sqlupdate());
 };
return "";
}
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper _savegelosttoserver() throws Exception{
ResumableSub_SaveGelostToServer rsub = new ResumableSub_SaveGelostToServer(this);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
/**
 * Clears only the lokaalgewijzigd column of the stored record and leaves the _lokaalgewijzigd
 * field on this instance as it was.
 */
public String  _savelokaalongewijzigd() throws Exception{
jalvovan.hardeman.nl.csql _ocsql = null;
_ocsql = new jalvovan.hardeman.nl.csql();
_ocsql._initialize(ba);
_ocsql._tabelnaam = "ritten";
_ocsql._addveld("lokaalgewijzigd",BA.NumberToString(0),_modsupport._datatypeinteger);
if (_ritnr>0) { 
_ocsql._where = " where ritnr="+BA.NumberToString(_ritnr);
_ocsql._executesql(_ocsql._sqlupdate());
 };
return "";
}
/**
 * Records the sender and then reports SubNotFound for any sub name, so no sub is dispatched from
 * here.
 */
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
// Declares the Complete event awaited by the Wait For calls.
public void _complete(boolean _bready) throws Exception {
}
}
