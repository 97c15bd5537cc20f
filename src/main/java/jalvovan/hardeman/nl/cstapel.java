/*
 * Models one transport stack and moves its data between its fields, the local transportstapels
 * table and the server's transportstapel endpoints, with cobject property lists as the exchange
 * format. A scan runs through _scansavebarcode, which does the following in order. It loads the
 * stack locally by id or barcode and falls back to _retrievefromserver. It stamps the date for the
 * current action type through _zetdatum, writes that column with _savelokaalveld, and posts it
 * with _savetoserver or saves a cscanactie when offline. Finally it loads the linked transport.
 * The four nested ResumableSub classes are state machines: each resume call runs until a WaitFor
 * on "complete", stores the next state and returns, and the Boolean outcome reaches the caller
 * through ReturnFromResumableSub. _initialize must run before any other method, because it builds
 * ba and, through class_globals, the _transport object that the scan flow uses.
 */
package jalvovan.hardeman.nl;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Every value lives in the public fields below, so the retrieve, copy and save methods pass data
 * to each other only through them; a save sends whatever the last retrieve or caller left there.
 */
public class cstapel extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by all instances: filled by reflection on the first innerInitialize and reused by
     * every later BA built for this class.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    public int _id = 0;
    /**
     * Dates are long tick values; _bepaallaatsteactie compares laaddatum, losdatum and
     * internverplaatsdatum to find the latest action, and _zetdatum stamps each for its own action
     * type.
     */
    public long _laaddatum = 0L;
    public long _losdatum = 0L;
    public long _internverplaatsdatum = 0L;
    /**
     * Saved together with internverplaatsdatum, both in the local row and in the move post of
     * SaveToServer.
     */
    public String _internverplaatscode = "";
    public long _klaarzetdatum = 0L;
    /**
     * Remark for a load action; remarks for unload and move actions go to _omschrijvingoverig
     * instead, as _zetopmerking shows.
     */
    public String _laadopmerking = "";
    /**
     * Moment of the last scan; SaveToServer posts it only when it is greater than 0.
     */
    public long _scandatum = 0L;
    /**
     * Trip number; when greater than 0 the scan flow loads the transport from local tables,
     * otherwise from the server by _transportid.
     */
    public int _ritnr = 0;
    public String _betreft = "";
    public String _stapeloms = "";
    public String _omschrijvinginhoud = "";
    public String _omschrijvinggrootte = "";
    public String _omschrijvingoverig = "";
    public String _locatie = "";
    public int _transportid = 0;
    public String _barcode = "";
    /**
     * Stack number; Save reads it back after a successful post, and _copytoobject writes it only
     * when greater than 0.
     */
    public int _stapelnr = 0;
    public String _barcodemachineidtransportmiddel = "";
    public String _barcodelocatie = "";
    /**
     * Taken from the stapelstatus property; an update through Save for a stack that has a number
     * sends 0 instead of this value.
     */
    public int _stapelstatus = 0;
    /**
     * Created uninitialized by _class_globals and initialized in the scan flow just before it is
     * loaded.
     */
    public ctransport _transport = null;
    public int _expeditiegroep = 0;
    public String _expeditiegroepkey = "";
    /**
     * Set to the cobject error text when Save or SaveToServer fails; read it after a False result.
     */
    public String _errorstring = "";
    /**
     * After _initialize the three sizes hold _modsupport._lnullc, not 0.
     */
    public int _hoogteinmm = 0;
    public int _breedteinmm = 0;
    public int _langstelengteinmm = 0;
    public int _aantalinstapel = 0;
    /**
     * Last action found by _bepaallaatsteactie; it is left unchanged when none of the three dates
     * qualifies.
     */
    public int _soortactiemetstapel = 0;
    /**
     * Module and activity references; of these, the methods here use _modsupport, _modmain and
     * _moddate.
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
     * Fetches a stack from the server by barcode and, for values ending in AN or AZ, retries by
     * stack designation; it returns True when either lookup comes back with no errors. Each
     * WaitFor sets the state to its resume point (18 or 19), so the next resume call picks up the
     * "complete" result in result[0].
     */
    public static class ResumableSub_RetrieveFromServer extends BA.ResumableSub {
        public ResumableSub_RetrieveFromServer(jalvovan.hardeman.nl.cstapel parent,String _xbarcode) {
            this.parent = parent;
            this._xbarcode = _xbarcode;
        }
        jalvovan.hardeman.nl.cstapel parent;
        String _xbarcode;
        /**
         * Request object for the first lookup; its error list decides success.
         */
        jalvovan.hardeman.nl.cobject _oobject = null;
        boolean _breturn = false;
        boolean _bready = false;
        /**
         * Second request object, created only when the AN/AZ retry runs.
         */
        jalvovan.hardeman.nl.cobject _oaanduidingobj = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {

            while (true) {
                switch (state) {
                    case -1:
                        // State -1 is reached only if resume runs again after the sub finished; it
                        // then returns null.
                        parent.__c.ReturnFromResumableSub(this,null);
                        return;
                    case 0:
                        state = 1;
                        // Only klaarzetdatum and internverplaatsdatum are reset; every other field
                        // keeps its previous value unless the response carries a property for it.
                        parent._clear();
                        _oobject = new jalvovan.hardeman.nl.cobject();
                        _breturn = false;
                        _oobject._initialize(ba,"transportstapel");
                        _oobject._addparameter("xBarcode",_xbarcode);
                        // The state 1 set above is overwritten with 18 before returning, so
                        // control comes back at case 18 once "complete" fires.
                        parent.__c.WaitFor("complete", ba, this, (Object)(_oobject._executeget("RetrieveByBarcode")));
                        this.state = 18;
                        return;
                    case 18:
                        this.state = 1;
                        // result[0] is the Boolean delivered with the "complete" event that the
                        // WaitFor waited for.
                        _bready = (Boolean) result[0];
                        ;
                        if (true) break;

                    case 1:
                        this.state = 6;
                        // An empty error list counts as success; both branches then meet again at
                        // case 6.
                        if (_oobject._errors.getSize()==0) { 
                            this.state = 3;
                        }
                        else {
                            this.state = 5;
                        }
                        if (true) break;

                    case 3:
                        this.state = 6;
                        // Copies the returned properties onto the parent's fields; names unknown
                        // to _copyfromobject are skipped.
                        parent._copyfromobject(_oobject);
                        _breturn = parent.__c.True;
                        if (true) break;

                    case 5:
                        this.state = 6;
                        _breturn = parent.__c.False;
                        if (true) break;

                    case 6:
                        this.state = 17;
                        // The fallback path runs only when the barcode lookup failed.
                        if (parent.__c.Not(_breturn)) { 
                            this.state = 8;
                        }
                        if (true) break;

                    case 8:
                        this.state = 9;
                        ;
                        if (true) break;

                    case 9:
                        // stack designations ending in AN or AZ are looked up a second time
                        this.state = 16;
                        // endsWith is case-sensitive: 4711AN and 4711AZ trigger the second lookup,
                        // while 4711an or 4711 go straight to case 16 and the sub returns False.
                        if (_xbarcode.endsWith("AN") || _xbarcode.endsWith("AZ")) { 
                            this.state = 11;
                        }
                        if (true) break;

                    case 11:
                        this.state = 12;
                        _oaanduidingobj = new jalvovan.hardeman.nl.cobject();
                        _oaanduidingobj._initialize(ba,"transportstapel");
                        // The same scanned text is sent again, this time as xStapelAanduiding.
                        _oaanduidingobj._addparameter("xStapelAanduiding",_xbarcode);
                        parent.__c.WaitFor("complete", ba, this, (Object)(_oaanduidingobj._executeget("RetrieveByStapelAanduiding")));
                        this.state = 19;
                        return;
                    case 19:
                        this.state = 12;
                        _bready = (Boolean) result[0];
                        ;
                        if (true) break;

                    case 12:
                        this.state = 15;
                        // If this lookup also reports errors, _breturn stays False.
                        if (_oaanduidingobj._errors.getSize()==0) { 
                            this.state = 14;
                        }
                        if (true) break;

                    case 14:
                        this.state = 15;
                        parent._copyfromobject(_oaanduidingobj);
                        _breturn = parent.__c.True;
                        if (true) break;

                    case 15:
                        this.state = 16;
                        ;
                        if (true) break;

                    case 16:
                        this.state = 17;
                        ;
                        if (true) break;

                    case 17:
                        this.state = -1;
                        ;
                        // True when either lookup succeeded, False otherwise.
                        parent.__c.ReturnFromResumableSub(this,_breturn);
                        return;
                }
            }
        }
    }
    /**
     * Posts the whole stack to transportstapel/Save, as a new record when _xnieuw is True and as
     * an update otherwise, then reads the stored number, barcode and id back into the parent. New
     * records take the path 1, 3, 10 and skip the update-only cases 6 to 9; updates take 1, 5, 6,
     * optionally 8, then 9 and 10. Both paths then add the shared descriptive fields and post.
     */
    public static class ResumableSub_Save extends BA.ResumableSub {
        public ResumableSub_Save(jalvovan.hardeman.nl.cstapel parent,boolean _xnieuw) {
            this.parent = parent;
            this._xnieuw = _xnieuw;
        }
        jalvovan.hardeman.nl.cstapel parent;
        boolean _xnieuw;
        jalvovan.hardeman.nl.cobject _oobject = null;
        String _spost = "";
        boolean _bready = false;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {

            while (true) {
                switch (state) {
                    case -1:
                        parent.__c.ReturnFromResumableSub(this,null);
                        return;
                    case 0:
                        // A new request object is built on each call, so no property from an
                        // earlier save carries over.
                        this.state = 1;
                        _oobject = new jalvovan.hardeman.nl.cobject();
                        _oobject._initialize(ba,"transportstapel");
                        if (true) break;

                    case 1:
                        this.state = 10;
                        if (_xnieuw) { 
                            this.state = 3;
                        }
                        else {
                            this.state = 5;
                        }
                        if (true) break;

                    case 3:
                        this.state = 10;
                        // A new stack is posted with the module's null id and the new status, and
                        // carries the grouping, transport and load fields that an update does not
                        // send.
                        _oobject._addprop("id",BA.NumberToString(parent._modsupport._lnullc));
                        _oobject._addprop("status",BA.NumberToString(parent._modsupport._newc));
                        _oobject._addprop("ExpeditieGroep",BA.NumberToString(parent._expeditiegroep));
                        _oobject._addprop("ExpeditieGroepKey",parent._expeditiegroepkey);
                        _oobject._addprop("TransportId",BA.NumberToString(parent._transportid));
                        _oobject._addprop("Stapelstatus",BA.NumberToString(parent._stapelstatus));
                        // Save converts dates with _convertdatetoparameter, while SaveToServer
                        // uses _convertdatetimetoparameter.
                        _oobject._addprop("laaddatum",parent._modsupport._convertdatetoparameter(parent.getActivityBA(),parent._laaddatum));
                        _oobject._addprop("laadopmerking",parent._laadopmerking);
                        // klaarzetdatum is added here for new stacks and in case 9 for updates, so
                        // each post carries it once.
                        _oobject._addprop("klaarzetdatum",parent._modsupport._convertdatetoparameter(parent.getActivityBA(),parent._klaarzetdatum));
                        if (true) break;

                    case 5:
                        this.state = 6;
                        // An update names the record by the current _id and carries the changed
                        // status.
                        _oobject._addprop("id",BA.NumberToString(parent._id));
                        _oobject._addprop("status",BA.NumberToString(parent._modsupport._changedc));
                        if (true) break;

                    case 6:
                        this.state = 9;
                        // A stack number is sent only when it is above 0, and then always together
                        // with Stapelstatus 0 rather than the field _stapelstatus.
                        if (parent._stapelnr>0) { 
                            this.state = 8;
                        }
                        if (true) break;

                    case 8:
                        this.state = 9;
                        _oobject._addprop("Stapel",BA.NumberToString(parent._stapelnr));
                        _oobject._addprop("Stapelstatus","0");
                        if (true) break;

                    case 9:
                        this.state = 10;
                        _oobject._addprop("klaarzetdatum",parent._modsupport._convertdatetoparameter(parent.getActivityBA(),parent._klaarzetdatum));
                        if (true) break;

                    case 10:
                        this.state = 13;
                        // An empty barcode is not sent at all; the same rule applies to locatie in
                        // case 14.
                        if ((parent._barcode).equals("") == false) { 
                            this.state = 12;
                        }
                        if (true) break;

                    case 12:
                        this.state = 13;
                        _oobject._addprop("Barcode",parent._barcode);
                        if (true) break;

                    case 13:
                        this.state = 14;
                        _oobject._addprop("omschrijvinginhoud",parent._omschrijvinginhoud);
                        _oobject._addprop("barcodemachineidtransportmiddel",parent._barcodemachineidtransportmiddel);
                        // Sizes and count are converted by _convertintegertoparameter, unlike id
                        // and status, which go through BA.NumberToString.
                        _oobject._addprop("hoogteinmm",parent._modsupport._convertintegertoparameter(parent.getActivityBA(),parent._hoogteinmm));
                        _oobject._addprop("breedteinmm",parent._modsupport._convertintegertoparameter(parent.getActivityBA(),parent._breedteinmm));
                        _oobject._addprop("langstelengteinmm",parent._modsupport._convertintegertoparameter(parent.getActivityBA(),parent._langstelengteinmm));
                        _oobject._addprop("aantalinstapel",parent._modsupport._convertintegertoparameter(parent.getActivityBA(),parent._aantalinstapel));
                        _oobject._addprop("barcodelocatie",parent._barcodelocatie);
                        if (true) break;

                    case 14:
                        this.state = 17;
                        if ((parent._locatie).equals("") == false) { 
                            this.state = 16;
                        }
                        if (true) break;

                    case 16:
                        this.state = 17;
                        _oobject._addprop("locatie",parent._locatie);
                        if (true) break;

                    case 17:
                        this.state = 18;
                        // Set before the post; after success, case 20 reads stapel, barcode and id
                        // from this same _oobject.
                        _oobject._returnobjectbijpost = parent.__c.True;
                        _spost = "transportstapel/Save";
                        parent.__c.WaitFor("complete", ba, this, (Object)(_oobject._executepost(_spost)));
                        this.state = 24;
                        return;
                    case 24:
                        this.state = 18;
                        _bready = (Boolean) result[0];
                        ;
                        if (true) break;

                    case 18:
                        this.state = 23;
                        // Success needs both a True completion flag and an empty error list; if
                        // either fails, control goes to case 22.
                        if (_bready && _oobject._errors.getSize()==0) { 
                            this.state = 20;
                        }
                        else {
                            this.state = 22;
                        }
                        if (true) break;

                    case 20:
                        // the server returns the saved stack with its assigned number, barcode and id
                        this.state = 23;
                        // Double.parseDouble accepts values such as 12 or 12.0, both giving 12; a
                        // non-numeric value throws NumberFormatException out of resume.
                        parent._stapelnr = (int) (Double.parseDouble(_oobject._getpropwaarde("stapel")));
                        parent._barcode = _oobject._getpropwaarde("barcode");
                        parent._id = (int) (Double.parseDouble(_oobject._getpropwaarde("id")));
                        parent.__c.ReturnFromResumableSub(this,parent.__c.True);
                        return;
                    case 22:
                        this.state = 23;
                        // The error text is kept on the parent so the caller can show it after the
                        // False result.
                        parent._errorstring = _oobject._errorstring();
                        parent.__c.ReturnFromResumableSub(this,parent.__c.False);
                        return;
                    case 23:
                        this.state = -1;
                        ;
                        if (true) break;
                }
            }
        }
    }
    /**
     * Posts only the fields of one action type to transportstapel/Saveveld. id is always sent, and
     * scandatum only when it is set. A load adds laaddatum and laadopmerking; an unload adds
     * losdatum and a non-empty omschrijvingoverig; a move adds the intern date and code, a
     * non-empty omschrijvingoverig and barcodelocatie. Any other action value sends just id,
     * scandatum and status. The sub returns True on a True completion with no errors; otherwise it
     * stores the error text and returns False.
     */
    public static class ResumableSub_SaveToServer extends BA.ResumableSub {
        public ResumableSub_SaveToServer(jalvovan.hardeman.nl.cstapel parent,int _xsoortactie) {
            this.parent = parent;
            this._xsoortactie = _xsoortactie;
        }
        jalvovan.hardeman.nl.cstapel parent;
        int _xsoortactie;
        jalvovan.hardeman.nl.cobject _oobject = null;
        String _spost = "";
        boolean _bready = false;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {

            while (true) {
                switch (state) {
                    case -1:
                        parent.__c.ReturnFromResumableSub(this,null);
                        return;
                    case 0:
                        this.state = 1;
                        // A new request object is built on each call, so only the properties added
                        // below are sent.
                        _oobject = new jalvovan.hardeman.nl.cobject();
                        _oobject._initialize(ba,"transportstapel");
                        _oobject._addprop("id",BA.NumberToString(parent._id));
                        if (true) break;

                    case 1:
                        this.state = 4;
                        // A scandatum of 0 or below is left out; the scan flow sets it before
                        // calling this sub.
                        if (parent._scandatum>0) { 
                            this.state = 3;
                        }
                        if (true) break;

                    case 3:
                        this.state = 4;
                        _oobject._addprop("scandatum",parent._modsupport._convertdatetimetoparameter(parent.getActivityBA(),parent._scandatum));
                        if (true) break;

                    case 4:
                        this.state = 19;
                        // The three action constants are tested in order; a value that matches
                        // none jumps straight to case 19.
                        if (_xsoortactie==parent._modmain._soortactiescanstapelgeladenc) { 
                            this.state = 6;
                        }
                        else if (_xsoortactie==parent._modmain._soortactiescanstapelgelostc) { 
                            this.state = 8;
                        }
                        else if (_xsoortactie==parent._modmain._soortactiescanstapelverplaatstc) { 
                            this.state = 14;
                        }
                        if (true) break;

                    case 6:
                        this.state = 19;
                        // A load sends its remark from _laadopmerking, the field where
                        // _zetopmerking stores load remarks.
                        _oobject._addprop("laaddatum",parent._modsupport._convertdatetimetoparameter(parent.getActivityBA(),parent._laaddatum));
                        _oobject._addprop("laadopmerking",parent._laadopmerking);
                        if (true) break;

                    case 8:
                        this.state = 9;
                        _oobject._addprop("losdatum",parent._modsupport._convertdatetimetoparameter(parent.getActivityBA(),parent._losdatum));
                        if (true) break;

                    case 9:
                        this.state = 12;
                        // For unload and move the remark is kept in _omschrijvingoverig and sent
                        // only when it is not empty.
                        if ((parent._omschrijvingoverig).equals("") == false) { 
                            this.state = 11;
                        }
                        if (true) break;

                    case 11:
                        this.state = 12;
                        _oobject._addprop("omschrijvingoverig",parent._omschrijvingoverig);
                        if (true) break;

                    case 12:
                        this.state = 19;
                        ;
                        if (true) break;

                    case 14:
                        this.state = 15;
                        // A move sends the intern date and code that the scan flow set just before
                        // calling this sub.
                        _oobject._addprop("InternVerplaatsDatum",parent._modsupport._convertdatetimetoparameter(parent.getActivityBA(),parent._internverplaatsdatum));
                        _oobject._addprop("InternVerplaatsCode",parent._internverplaatscode);
                        if (true) break;

                    case 15:
                        this.state = 18;
                        if ((parent._omschrijvingoverig).equals("") == false) { 
                            this.state = 17;
                        }
                        if (true) break;

                    case 17:
                        this.state = 18;
                        _oobject._addprop("omschrijvingoverig",parent._omschrijvingoverig);
                        if (true) break;

                    case 18:
                        this.state = 19;
                        // barcodelocatie is sent for moves only, and is sent even when empty.
                        _oobject._addprop("barcodelocatie",parent._barcodelocatie);
                        if (true) break;

                    case 19:
                        this.state = 20;
                        _oobject._addprop("status",BA.NumberToString(parent._modsupport._changedc));
                        _spost = "";
                        // The first assignment to _spost is replaced at once. In the scan flow,
                        // xVeldNaam and the column given to _savelokaalveld both come from
                        // _getsoortdatum for the same action, so the server and the local row
                        // update the same field.
                        _spost = "transportstapel/Saveveld?xVeldNaam="+parent._modmain._getsoortdatum(parent.getActivityBA(),_xsoortactie);
                        parent.__c.WaitFor("complete", ba, this, (Object)(_oobject._executepost(_spost)));
                        this.state = 26;
                        return;
                    case 26:
                        this.state = 20;
                        _bready = (Boolean) result[0];
                        ;
                        if (true) break;

                    case 20:
                        this.state = 25;
                        if (_bready && _oobject._errors.getSize()==0) { 
                            this.state = 22;
                        }
                        else {
                            this.state = 24;
                        }
                        if (true) break;

                    case 22:
                        this.state = 25;
                        parent.__c.ReturnFromResumableSub(this,parent.__c.True);
                        return;
                    case 24:
                        this.state = 25;
                        parent._errorstring = _oobject._errorstring();
                        parent.__c.ReturnFromResumableSub(this,parent.__c.False);
                        return;
                    case 25:
                        this.state = -1;
                        ;
                        if (true) break;
                }
            }
        }
    }
    /**
     * Handles one scanned stack barcode from a screen. It shows a wait message and finds the stack
     * locally or on the server. If the trip and transport checks pass, it stamps the action date,
     * stores it locally and on the server, and saves a scan record while offline. It then loads
     * the linked transport. It returns True whenever the stack was found, even if the checks
     * failed or the post did not succeed.
     */
    public static class ResumableSub_ScanSaveBarCode extends BA.ResumableSub {
        public ResumableSub_ScanSaveBarCode(jalvovan.hardeman.nl.cstapel parent,String _xbarcode,String _xactivity) {
            this.parent = parent;
            this._xbarcode = _xbarcode;
            this._xactivity = _xactivity;
        }
        jalvovan.hardeman.nl.cstapel parent;
        String _xbarcode;
        String _xactivity;
        boolean _bcontinue = false;
        boolean _bready = false;
        jalvovan.hardeman.nl.cscanactie _oscan = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {

            while (true) {
                switch (state) {
                    case -1:
                        parent.__c.ReturnFromResumableSub(this,null);
                        return;
                    case 0:
                        this.state = 1;
                        _bcontinue = parent.__c.False;
                        if (true) break;

                    case 1:
                        this.state = 4;
                        // BA.switchObjectToInt returns -1 for any other name, so only these three
                        // screens get the status message; the comparison is case-sensitive.
                        switch (BA.switchObjectToInt(_xactivity,"Main","frmToonStapels","frmTransportStapel")) {
                            case 0:
                            case 1:
                            case 2:
                                this.state = 3;
                                break;
                        }
                        if (true) break;

                    case 3:
                        this.state = 4;
                        // CallSubDelayed3 queues ShowStatus on the last activity rather than
                        // calling it at once, so the message appears once the message loop runs.
                        parent.__c.CallSubDelayed3(ba,(Object)(parent._modsupport._gapp._lastactivity),"ShowStatus",(Object)("Even geduld aub"),(Object)(parent.__c.False));
                        if (true) break;

                    case 4:
                        this.state = 5;
                        // Looks up by id when the scanned text is numeric and by barcode
                        // otherwise; on a miss the fields keep their previous values.
                        parent._retrievelokaalbarcode(_xbarcode);
                        if (true) break;

                    case 5:
                        // not found locally: ask the server
                        this.state = 10;
                        // A positive _id after the local lookup counts as found, so the server is
                        // not asked.
                        if (parent._id>0) { 
                            this.state = 7;
                        }
                        else {
                            this.state = 9;
                        }
                        if (true) break;

                    case 7:
                        this.state = 10;
                        _bcontinue = parent.__c.True;
                        if (true) break;

                    case 9:
                        this.state = 10;
                        parent.__c.WaitFor("complete", ba, this, (Object)(parent._retrievefromserver(_xbarcode)));
                        this.state = 38;
                        return;
                    case 38:
                        this.state = 10;
                        // The server result both decides whether to continue and is kept in
                        // _bready.
                        _bcontinue = _bready = (Boolean) result[0];
                        ;
                        if (true) break;

                    case 10:
                        this.state = 34;
                        if (_bcontinue) { 
                            this.state = 12;
                        }
                        if (true) break;

                    case 12:
                        this.state = 13;
                        ;
                        if (true) break;

                    case 13:
                        this.state = 27;
                        // Both module checks receive this stack. If either says no, cases 15 to 26
                        // are skipped: no date is stamped, nothing is saved or posted and no beep
                        // sounds, but the transport is still loaded.
                        if (parent._modmain._stapelmagoprit(parent.getActivityBA(),parent) && parent._modmain._stapelmagvantransport(parent.getActivityBA(),parent)) { 
                            this.state = 15;
                        }
                        if (true) break;

                    case 15:
                        this.state = 16;
                        // The intern code is taken for every action type, though only the move
                        // paths of _savelokaalveld and SaveToServer use it.
                        parent._internverplaatscode = parent._modmain._gappcoil._getcurrentinterncode();
                        // Order matters here. _zetdatum must set the date before _savelokaalveld
                        // writes that column, and scandatum must be set before _savetoserver posts
                        // it. _getservertimenow is called twice, so scandatum may differ from the
                        // action date.
                        parent._zetdatum(parent._modmain._getsoortactie(parent.getActivityBA()),parent._moddate._getservertimenow(parent.getActivityBA()));
                        parent._savelokaalveld(parent._modmain._getsoortdatum(parent.getActivityBA(),parent._modmain._getsoortactie(parent.getActivityBA())));
                        parent._scandatum = parent._moddate._getservertimenow(parent.getActivityBA());
                        if (true) break;

                    case 16:
                        this.state = 23;
                        // Posting is tried only when _onlineoflangerdanxminutenoffline returns
                        // True; a failed post calls _zetoffline.
                        if (parent._modsupport._gapp._onlineoflangerdanxminutenoffline()) { 
                            this.state = 18;
                        }
                        if (true) break;

                    case 18:
                        this.state = 19;
                        parent.__c.WaitFor("complete", ba, this, (Object)(parent._savetoserver(parent._modmain._getsoortactie(parent.getActivityBA()))));
                        this.state = 39;
                        return;
                    case 39:
                        this.state = 19;
                        _bready = (Boolean) result[0];
                        ;
                        if (true) break;

                    case 19:
                        this.state = 22;
                        if (parent.__c.Not(_bready)) { 
                            this.state = 21;
                        }
                        if (true) break;

                    case 21:
                        this.state = 22;
                        parent._modsupport._gapp._zetoffline();
                        if (true) break;

                    case 22:
                        this.state = 23;
                        ;
                        if (true) break;

                    case 23:
                        this.state = 26;
                        // Checked after the post attempt, so a scan whose post just failed and
                        // called _zetoffline can be recorded in the same pass.
                        if (parent._modsupport._gapp._offline()) { 
                            this.state = 25;
                        }
                        if (true) break;

                    case 25:
                        // offline: keep the scan so it can be sent later
                        this.state = 26;
                        // A new cscanactie is built for each offline scan.
                        _oscan = new jalvovan.hardeman.nl.cscanactie();
                        _oscan._initialize(ba);
                        _oscan._soortactie = parent._modmain._getsoortactie(parent.getActivityBA());
                        _oscan._barcodestapel = _xbarcode;
                        // The saved record holds only the action type and the scanned text, not
                        // the dates set above.
                        _oscan._save();
                        if (true) break;

                    case 26:
                        this.state = 27;
                        // Waits for the beep to complete before the transport is loaded.
                        parent.__c.WaitFor("complete", ba, this, (Object)(parent._modsupport._beep(parent.getActivityBA())));
                        this.state = 40;
                        return;
                    case 40:
                        this.state = 27;
                        _bready = (Boolean) result[0];
                        ;
                        if (true) break;

                    case 27:
                        this.state = 28;
                        // _transport was created in _class_globals; it is initialized here before
                        // each load.
                        parent._transport._initialize(ba);
                        if (true) break;

                    case 28:
                        this.state = 33;
                        // With a trip number above 0 the transport is read locally by trip and
                        // transport id; otherwise it is fetched from the server by _transportid
                        // alone.
                        if (parent._ritnr>0) { 
                            this.state = 30;
                        }
                        else {
                            this.state = 32;
                        }
                        if (true) break;

                    case 30:
                        this.state = 33;
                        parent._transport._retrievetransportlokaal(parent._ritnr,parent._transportid);
                        if (true) break;

                    case 32:
                        this.state = 33;
                        parent.__c.WaitFor("complete", ba, this, (Object)(parent._transport._getbyidfromserver(parent._transportid)));
                        this.state = 41;
                        return;
                    case 41:
                        this.state = 33;
                        _bready = (Boolean) result[0];
                        ;
                        if (true) break;

                    case 33:
                        this.state = 34;
                        ;
                        if (true) break;

                    case 34:
                        this.state = 37;
                        switch (BA.switchObjectToInt(_xactivity,"Main","frmToonStapels","frmTransportStapel")) {
                            case 0:
                            case 1:
                            case 2:
                                this.state = 36;
                                break;
                        }
                        if (true) break;

                    case 36:
                        this.state = 37;
                        // Clears the status text on the same three screens that got the wait
                        // message.
                        parent.__c.CallSubDelayed3(ba,(Object)(parent._modsupport._gapp._lastactivity),"ShowStatus",(Object)(""),(Object)(parent.__c.False));
                        if (true) break;

                    case 37:
                        this.state = -1;
                        ;
                        // _bcontinue reflects only whether the stack was found, not whether the
                        // save or post succeeded.
                        parent.__c.ReturnFromResumableSub(this,_bcontinue);
                        return;
                }
            }
        }
    }
    /**
     * Builds this instance's BA once; on the first instance htSubs is filled by reflection and
     * then kept for later instances. It then runs _class_globals, by reflection in shell mode and
     * as the class_globals event otherwise, which resets every field.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "jalvovan.hardeman.nl.cstapel");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) {
            Method m = this.getClass().getMethod("_class_globals", jalvovan.hardeman.nl.cstapel.class);
            m.invoke(this, new Object[] {null});
        }
        else {
            ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

/**
 * Later tests override earlier ones, so the result is the action with the latest date. Example:
 * laaddatum 100, losdatum 200 and internverplaatsdatum 150 first give loaded, then unloaded
 * because 200 > 100; the move test fails because 150 < 200, so unloaded remains. An intern date
 * equal to losdatum is not a move, since both tests are strict. When all three dates are 0,
 * _soortactiemetstapel keeps its old value.
 */
public String  _bepaallaatsteactie() throws Exception{
 
if (_laaddatum>0) { 
_soortactiemetstapel = _modmain._soortactiescanstapelgeladenc;};
if (_losdatum>_laaddatum) { 
_soortactiemetstapel = _modmain._soortactiescanstapelgelostc;};
if (_internverplaatsdatum>_losdatum && _internverplaatsdatum>_laaddatum) { 
_soortactiemetstapel = _modmain._soortactiescanstapelverplaatstc;};
return "";
}
/**
 * Sets every field to its starting value and creates a new, uninitialized ctransport;
 * innerInitialize calls it, so each _initialize wipes the stack.
 */
public String  _class_globals() throws Exception{
 
_id = 0;
_laaddatum = 0L;
_losdatum = 0L;
_internverplaatsdatum = 0L;
_internverplaatscode = "";
_klaarzetdatum = 0L;
_laadopmerking = "";
_scandatum = 0L;
_ritnr = 0;
_betreft = "";
_stapeloms = "";
_omschrijvinginhoud = "";
_omschrijvinggrootte = "";
_omschrijvingoverig = "";
_locatie = "";
_transportid = 0;
_barcode = "";
_stapelnr = 0;
_barcodemachineidtransportmiddel = "";
_barcodelocatie = "";
_stapelstatus = 0;
_transport = new jalvovan.hardeman.nl.ctransport();
_expeditiegroep = 0;
_expeditiegroepkey = "";
_errorstring = "";
_hoogteinmm = 0;
_breedteinmm = 0;
_langstelengteinmm = 0;
_aantalinstapel = 0;
_soortactiemetstapel = 0;
return "";
}
/**
 * Resets only klaarzetdatum and internverplaatsdatum to _modsupport._dnullc; RetrieveFromServer
 * calls this before each fetch.
 */
public String  _clear() throws Exception{
 
_klaarzetdatum = _modsupport._dnullc;
_internverplaatsdatum = _modsupport._dnullc;
return "";
}
/**
 * Copies each property of the cobject onto the matching field, matching names case-insensitively,
 * so Stapel and stapel both reach _stapelnr. Unknown names are skipped, and fields without a
 * property keep their values. When a name occurs twice, the later property wins.
 */
public String  _copyfromobject(jalvovan.hardeman.nl.cobject _oobject) throws Exception{
jalvovan.hardeman.nl.cproperty _oproperty = null;
 
{
final anywheresoftware.b4a.BA.IterableList group1 = _oobject._props;
final int groupLen1 = group1.getSize()
;int index1 = 0;
;
for (; index1 < groupLen1;index1++){
_oproperty = (jalvovan.hardeman.nl.cproperty)(group1.Get(index1));
{
// Lower-casing here is what lets the mixed-case names written by _copytoobject, such as
// OmschrijvingInhoud, be read back.
final String switchVar2 = _oproperty._naam.toLowerCase();
switch (BA.switchObjectToInt(switchVar2,"id","ritnr","betreft","stapeloms","stapel","omschrijvinginhoud","omschrijvinggrootte","omschrijvingoverig","transportid","laaddatum","internverplaatsdatum","internverplaatscode","losdatum","barcodemachineidtransportmiddel","expeditiegroep","expeditiegroepkey","klaarzetdatum","stapelstatus","hoogteinmm","breedteinmm","langstelengteinmm","aantalinstapel","stapelstatus","laadopmerking","locatie","barcodelocatie","barcode")) {
case 0: {
// Integer fields go through _longnullindiennodig and are then cast to int, which keeps only the
// low 32 bits of a larger long.
_id = (int) (_modsupport._longnullindiennodig(getActivityBA(),_oproperty._waarde));
 break; }
case 1: {
_ritnr = (int) (_modsupport._longnullindiennodig(getActivityBA(),_oproperty._waarde));
 break; }
case 2: {
_betreft = _oproperty._waarde;
 break; }
case 3: {
_stapeloms = _oproperty._waarde;
 break; }
case 4: {
// Stack number and status are parsed with Double.parseDouble: 7.9 becomes 7 by truncation, and an
// empty or non-numeric value throws NumberFormatException, which ends the copy partway.
_stapelnr = (int) (Double.parseDouble(_oproperty._waarde));
 break; }
case 5: {
_omschrijvinginhoud = _oproperty._waarde;
 break; }
case 6: {
_omschrijvinggrootte = _oproperty._waarde;
 break; }
case 7: {
_omschrijvingoverig = _oproperty._waarde;
 break; }
case 8: {
_transportid = (int) (_modsupport._longnullindiennodig(getActivityBA(),_oproperty._waarde));
 break; }
case 9: {
// dates arrive either as internal tick values or as server parameter strings
if (_moddate._isinternaldate(getActivityBA(),_oproperty._waarde)) { 
_laaddatum = (long) (Double.parseDouble(_oproperty._waarde));
}else {
_laaddatum = _modsupport._convertparametertodate(getActivityBA(),_oproperty._waarde);
};
// Only the laaddatum case changes the source property by marking its _dbtype as a date, so the
// passed object is modified.
_oproperty._dbtype = _modsupport._datatypedate;
 break; }
case 10: {
if (_moddate._isinternaldate(getActivityBA(),_oproperty._waarde)) { 
_internverplaatsdatum = (long) (Double.parseDouble(_oproperty._waarde));
}else {
_internverplaatsdatum = _modsupport._convertparametertodate(getActivityBA(),_oproperty._waarde);
};
 break; }
case 11: {
_internverplaatscode = _oproperty._waarde;
 break; }
case 12: {
if (_moddate._isinternaldate(getActivityBA(),_oproperty._waarde)) { 
_losdatum = (long) (Double.parseDouble(_oproperty._waarde));
}else {
_losdatum = _modsupport._convertparametertodate(getActivityBA(),_oproperty._waarde);
};
 break; }
case 13: {
_barcodemachineidtransportmiddel = _oproperty._waarde;
 break; }
case 14: {
_expeditiegroep = (int) (_modsupport._longnullindiennodig(getActivityBA(),_oproperty._waarde));
 break; }
case 15: {
_expeditiegroepkey = _oproperty._waarde;
 break; }
case 16: {
if (_moddate._isinternaldate(getActivityBA(),_oproperty._waarde)) { 
_klaarzetdatum = (long) (Double.parseDouble(_oproperty._waarde));
}else {
_klaarzetdatum = _modsupport._convertparametertodate(getActivityBA(),_oproperty._waarde);
};
 break; }
case 17: {
_stapelstatus = (int) (Double.parseDouble(_oproperty._waarde));
 break; }
case 18: {
_hoogteinmm = (int) (_modsupport._longnullindiennodig(getActivityBA(),_oproperty._waarde));
 break; }
case 19: {
_breedteinmm = (int) (_modsupport._longnullindiennodig(getActivityBA(),_oproperty._waarde));
 break; }
case 20: {
_langstelengteinmm = (int) (_modsupport._longnullindiennodig(getActivityBA(),_oproperty._waarde));
 break; }
case 21: {
_aantalinstapel = (int) (_modsupport._longnullindiennodig(getActivityBA(),_oproperty._waarde));
 break; }
case 22: {
_stapelstatus = (int) (Double.parseDouble(_oproperty._waarde));
 break; }
case 23: {
_laadopmerking = _oproperty._waarde;
 break; }
case 24: {
_locatie = _oproperty._waarde;
 break; }
case 25: {
_barcodelocatie = _oproperty._waarde;
 break; }
case 26: {
_barcode = _oproperty._waarde;
 break; }
}
}
;
}
};
return "";
}
/**
 * Writes the stack into an existing cobject with _addpropifnotexists, so properties already in the
 * target win over these fields. Dates are written as raw tick numbers, which _copyfromobject reads
 * back through its _isinternaldate branch. ritnr and stapel are written only when greater than 0;
 * betreft, stapeloms, omschrijvinggrootte, transportid and the expedition fields are not written.
 */
public String  _copytoobject(jalvovan.hardeman.nl.cobject _oobject) throws Exception{
 
_oobject._addpropifnotexists("id",_modsupport._convertintegertoparameter(getActivityBA(),_id));
_oobject._addpropifnotexists("barcode",_barcode);
_oobject._addpropifnotexists("stapelstatus",_modsupport._convertintegertoparameter(getActivityBA(),_stapelstatus));
_oobject._addpropifnotexists("hoogteinmm",_modsupport._convertintegertoparameter(getActivityBA(),_hoogteinmm));
_oobject._addpropifnotexists("breedteinmm",_modsupport._convertintegertoparameter(getActivityBA(),_breedteinmm));
_oobject._addpropifnotexists("langstelengteinmm",_modsupport._convertintegertoparameter(getActivityBA(),_langstelengteinmm));
_oobject._addpropifnotexists("aantalinstapel",_modsupport._convertintegertoparameter(getActivityBA(),_aantalinstapel));
_oobject._addpropifnotexists("laaddatum",BA.NumberToString(_laaddatum));
_oobject._addpropifnotexists("losdatum",BA.NumberToString(_losdatum));
_oobject._addpropifnotexists("klaarzetdatum",BA.NumberToString(_klaarzetdatum));
_oobject._addpropifnotexists("internverplaatsdatum",BA.NumberToString(_internverplaatsdatum));
_oobject._addpropifnotexists("internverplaatscode",_internverplaatscode);
_oobject._addpropifnotexists("laadopmerking",_laadopmerking);
if (_ritnr>0) { 
_oobject._addpropifnotexists("ritnr",BA.NumberToString(_ritnr));};
_oobject._addpropifnotexists("OmschrijvingInhoud",_omschrijvinginhoud);
_oobject._addpropifnotexists("OmschrijvingOverig",_omschrijvingoverig);
_oobject._addpropifnotexists("BarcodeMachineIdTransportMiddel",_barcodemachineidtransportmiddel);
_oobject._addpropifnotexists("locatie",_locatie);
_oobject._addpropifnotexists("barcodelocatie",_barcodelocatie);
if (_stapelnr>0) { 
_oobject._addpropifnotexists("stapel",BA.NumberToString(_stapelnr));};
return "";
}
/**
 * Builds a fresh cobject typed cStapel. Unlike _copytoobject, it always adds ritnr and stapel,
 * even at 0, and gives the four dates the date data type. transportid, stapelstatus and the
 * expedition fields are left out.
 */
public jalvovan.hardeman.nl.cobject  _getasobject() throws Exception{
jalvovan.hardeman.nl.cobject _ostapel = null;
 
_ostapel = new jalvovan.hardeman.nl.cobject();
_ostapel._initialize(ba,"cStapel");
_ostapel._addprop("id",BA.NumberToString(_id));
_ostapel._addprop("ritnr",BA.NumberToString(_ritnr));
_ostapel._addprop("stapel",BA.NumberToString(_stapelnr));
_ostapel._addprop("stapeloms",_stapeloms);
_ostapel._addprop("betreft",_betreft);
_ostapel._addprop("omschrijvinginhoud",_omschrijvinginhoud);
_ostapel._addprop("omschrijvinggrootte",_omschrijvinggrootte);
_ostapel._addprop("omschrijvingoverig",_omschrijvingoverig);
_ostapel._addpropmetdatatype("klaarzetdatum",BA.NumberToString(_klaarzetdatum),_modsupport._datatypedate);
_ostapel._addpropmetdatatype("laaddatum",BA.NumberToString(_laaddatum),_modsupport._datatypedate);
_ostapel._addpropmetdatatype("losdatum",BA.NumberToString(_losdatum),_modsupport._datatypedate);
_ostapel._addpropmetdatatype("internverplaatsdatum",BA.NumberToString(_internverplaatsdatum),_modsupport._datatypedate);
_ostapel._addprop("internverplaatscode",_internverplaatscode);
_ostapel._addprop("barcode",_barcode);
_ostapel._addprop("hoogteinmm",BA.NumberToString(_hoogteinmm));
_ostapel._addprop("breedteinmm",BA.NumberToString(_breedteinmm));
_ostapel._addprop("langstelengteinmm",BA.NumberToString(_langstelengteinmm));
_ostapel._addprop("aantalinstapel",BA.NumberToString(_aantalinstapel));
_ostapel._addprop("laadopmerking",_laadopmerking);
_ostapel._addprop("locatie",_locatie);
_ostapel._addprop("barcodelocatie",_barcodelocatie);
return _ostapel;
}
/**
 * Must be called before any other method: innerInitialize creates ba and resets all fields, and
 * only then are the defaults below applied. A stack starts with a count of 1 and sizes of
 * _modsupport._lnullc.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
 
_errorstring = "";
_hoogteinmm = (int) (_modsupport._lnullc);
_breedteinmm = (int) (_modsupport._lnullc);
_langstelengteinmm = (int) (_modsupport._lnullc);
_aantalinstapel = (int) (1);
return "";
}
/**
 * Resolves no sub by name: it records the sender and returns SubNotFound on every call.
 */
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}

public void  _complete(boolean _ok) throws Exception{
}
/**
 * Starts the state machine; the first resume runs synchronously until its first WaitFor, and the
 * returned wrapper lets the caller wait for the Boolean outcome.
 */
public Common.ResumableSubWrapper  _retrievefromserver(String _xbarcode) throws Exception{
ResumableSub_RetrieveFromServer rsub = new ResumableSub_RetrieveFromServer(this,_xbarcode);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Loads the stack with the given id from the local table, copying the JSON first and then letting
 * the columns override it. Unlike _retrievelokaalbarcode, it does not read the intern code or
 * transport id columns, so those keep their JSON values. When no row matches, nothing changes.
 */
public String  _retrievelokaal(int _id2) throws Exception{
jalvovan.hardeman.nl.csql _osql = null;
jalvovan.hardeman.nl.cobject _ostapelfromdb = null;
 
_osql = new jalvovan.hardeman.nl.csql();
_osql._initialize(ba);
_osql._executesqlselect("select Id, RitNr, JSON, laaddatum, losdatum, internverplaatsdatum, laadopmerking from transportstapels where id="+BA.NumberToString(_id2));
if (__c.Not(_osql._eof())) { 
_ostapelfromdb = new jalvovan.hardeman.nl.cobject();
_ostapelfromdb._initialize(ba,"transportstapel");
_ostapelfromdb._retrievefromjson(_osql._getveld("JSON")._waarde);
_copyfromobject(_ostapelfromdb);
// _id is taken from the argument, since the row was selected by it.
_id = _id2;
// Dates, trip and remark come from their own columns, which _savelokaalveld updates, so values
// written there take precedence over the JSON copy.
_laaddatum = _modsupport._longnullindiennodig(getActivityBA(),_osql._getveld("laaddatum")._waarde);
_losdatum = _modsupport._longnullindiennodig(getActivityBA(),_osql._getveld("losdatum")._waarde);
_internverplaatsdatum = _modsupport._longnullindiennodig(getActivityBA(),_osql._getveld("internverplaatsdatum")._waarde);
_ritnr = (int) (_modsupport._longnullindiennodig(getActivityBA(),_osql._getveld("RitNr")._waarde));
_laadopmerking = _osql._getveld("laadopmerking")._waarde;
};
// The cursor is closed on both the found and the not-found path.
_osql._close();
return "";
}
/**
 * Loads a stack by id or barcode from the local table. JSON is copied first, and then the id,
 * date, intern code, trip, transport id and remark columns override it. All fields stay unchanged when no
 * row matches.
 */
public String  _retrievelokaalbarcode(String _barcode1) throws Exception{
jalvovan.hardeman.nl.csql _osql = null;
jalvovan.hardeman.nl.cobject _ostapelfromdb = null;
 
_osql = new jalvovan.hardeman.nl.csql();
_osql._initialize(ba);
// a numeric value is treated as the stack id, anything else as its barcode
if (_modsupport._isnumeriek(getActivityBA(),_barcode1)==__c.True) { 
// order by Id desc puts the highest Id first, and only that first row is read.
_osql._executesqlselect("select Id, RitNr, JSON, laaddatum, losdatum, internverplaatsdatum, internverplaatscode, transportid, laadopmerking from transportstapels where id="+_barcode1+" order by Id desc");
 }else {
// COLLATE NOCASE makes the match ignore letter case, so abc12 finds ABC12; the value goes through
// _tovalidsqlstring before it is placed in the query.
_osql._executesqlselect("select Id, RitNr, JSON, laaddatum, losdatum, internverplaatsdatum, internverplaatscode, transportid, laadopmerking from transportstapels "+" where Barcode="+_modsupport._tovalidsqlstring(getActivityBA(),_barcode1)+" COLLATE NOCASE order by Id desc");
 };
if (__c.Not(_osql._eof())) { 
_ostapelfromdb = new jalvovan.hardeman.nl.cobject();
_ostapelfromdb._initialize(ba,"transportstapel");
_ostapelfromdb._retrievefromjson(_osql._getveld("JSON")._waarde);
_copyfromobject(_ostapelfromdb);
// The id comes from the row, because a barcode lookup has no id argument to fall back on.
_id = (int) (Double.parseDouble(_osql._getveld("id")._waarde));
_laaddatum = _modsupport._longnullindiennodig(getActivityBA(),_osql._getveld("laaddatum")._waarde);
_losdatum = _modsupport._longnullindiennodig(getActivityBA(),_osql._getveld("losdatum")._waarde);
_internverplaatsdatum = _modsupport._longnullindiennodig(getActivityBA(),_osql._getveld("internverplaatsdatum")._waarde);
_internverplaatscode = _osql._getveld("InternVerplaatsCode")._waarde;
_ritnr = (int) (_modsupport._longnullindiennodig(getActivityBA(),_osql._getveld("RitNr")._waarde));
_transportid = (int) (_modsupport._longnullindiennodig(getActivityBA(),_osql._getveld("transportid")._waarde));
_laadopmerking = _osql._getveld("laadopmerking")._waarde;
};
_osql._close();
return "";
}
/**
 * Selects by transport id only to test whether a row exists: if one matches, _transportid becomes
 * that same value (42 in, 42 set); with no row the field keeps its previous value.
 */
public String  _retrieveteruglaad(int _transportid1) throws Exception{
jalvovan.hardeman.nl.csql _osql = null;
 
_osql = new jalvovan.hardeman.nl.csql();
_osql._initialize(ba);
_osql._executesqlselect("select transportid from transportstapels where transportid="+BA.NumberToString(_transportid1));
if (__c.Not(_osql._eof())) { 
_transportid = (int) (_modsupport._longnullindiennodig(getActivityBA(),_osql._getveld("transportid")._waarde));
 };
_osql._close();
return "";
}
/**
 * Same start-and-wrap pattern as _retrievefromserver.
 */
public Common.ResumableSubWrapper  _save(boolean _xnieuw) throws Exception{
ResumableSub_Save rsub = new ResumableSub_Save(this,_xnieuw);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Writes one action column of this stack's local row and, for columns other than the move date,
 * copies the date to the trip. It does nothing when _id is not greater than 0.
 */
public String  _savelokaalveld(String _veldnaam) throws Exception{
jalvovan.hardeman.nl.csql _osql = null;
long _datum = 0L;
 
if (_id>0) { 
_osql = new jalvovan.hardeman.nl.csql();
_osql._initialize(ba);
_osql._tabelnaam = "transportstapels";
_datum = 0L;
// Any name other than these four adds no field.
switch (BA.switchObjectToInt(_veldnaam,"laaddatum","losdatum","internverplaatsdatum","mutatiedatum")) {
case 0: 
case 1: {
// Both load and unload also rewrite laadopmerking, and _datum takes the matching date for the trip
// update below.
if ((_veldnaam).equals("laaddatum")) { 
_datum = _laaddatum;
_osql._addveld("laadopmerking",_laadopmerking,_modsupport._datatypestring);
 }else if((_veldnaam).equals("losdatum")) { 
_osql._addveld("laadopmerking",_laadopmerking,_modsupport._datatypestring);
_datum = _losdatum;
 };
_osql._addveld(_veldnaam,BA.NumberToString(_datum),_modsupport._datatypedate);
 break; }
case 2: {
// A move writes its date and code but leaves _datum at 0; the trip update below is skipped for it.
_osql._addveld(_veldnaam,BA.NumberToString(_internverplaatsdatum),_modsupport._datatypedate);
_osql._addveld("internverplaatscode",_internverplaatscode,_modsupport._datatypestring);
 break; }
case 3: {
// mutatiedatum takes the current server time, not a field of this stack.
_osql._addveld("mutatiedatum",BA.NumberToString(_moddate._getservertimenow(getActivityBA())),_modsupport._datatypedate);
 break; }
}
;
// The update is limited to this stack's row by its id.
_osql._where = " where Id="+BA.NumberToString(_id);
_osql._executesql(_osql._sqlupdate());
// the trip gets the date too once none of its stacks lacks it
if ((_veldnaam).equals("internverplaatsdatum") == false) { 
_osql._executesql("update ritten set "+_veldnaam+"="+BA.NumberToString(_datum)+" where ritnr in (select ritnr from transportstapels where id="+BA.NumberToString(_id)+") and not exists (select 1 from transportstapels where ritten.ritnr=transportstapels.ritnr and transportstapels."+_veldnaam+" Is Null) ");
 };
 };
return "";
}
/**
 * Same start-and-wrap pattern as _retrievefromserver; the caller waits for the Boolean post
 * result.
 */
public Common.ResumableSubWrapper  _savetoserver(int _xsoortactie) throws Exception{
ResumableSub_SaveToServer rsub = new ResumableSub_SaveToServer(this,_xsoortactie);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Same start-and-wrap pattern; the Boolean the caller gets tells whether the scanned stack was
 * found.
 */
public Common.ResumableSubWrapper  _scansavebarcode(String _xbarcode,String _xactivity) throws Exception{
ResumableSub_ScanSaveBarCode rsub = new ResumableSub_ScanSaveBarCode(this,_xbarcode,_xactivity);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Stamps the date field for the given action type; any other value changes nothing. The scan flow
 * calls it with the server time before _savelokaalveld writes the column.
 */
public String  _zetdatum(int _soortactie,long _xdatum) throws Exception{
 
if (_soortactie==_modmain._soortactiescanstapelgeladenc) { 
_laaddatum = _xdatum;
 }else if(_soortactie==_modmain._soortactiescanstapelgelostc) { 
_losdatum = _xdatum;
 }else if(_soortactie==_modmain._soortactiescanstapelverplaatstc) { 
_internverplaatsdatum = _xdatum;
 };
return "";
}
/**
 * Load remarks go to _laadopmerking, and both unload and move remarks go to _omschrijvingoverig,
 * matching the field SaveToServer sends for each action; any other value changes nothing.
 */
public String  _zetopmerking(int _soortactie,String _opmerking) throws Exception{
 
if (_soortactie==_modmain._soortactiescanstapelgeladenc) { 
_laadopmerking = _opmerking;
 }else if(_soortactie==_modmain._soortactiescanstapelgelostc) { 
_omschrijvingoverig = _opmerking;
 }else if(_soortactie==_modmain._soortactiescanstapelverplaatstc) { 
_omschrijvingoverig = _opmerking;
 };
return "";
}
}
