/*
 * Shows a single centred title label inside a panel that the B4A designer supplies. Initialize
 * runs _class_globals, which creates the label wrapper; DesignerCreateView then initializes the
 * label and adds it to the panel. SetTitle changes the text only after that has run.
 */
package jalvovan.hardeman.nl;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class utitlebar extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so the sub lookup table is loaded once and shared by every title bar instance.
     */
    private static HashMap<String, Method> htSubs;
    /**
     * Creates the BA once per instance and then runs _class_globals, either by reflection in shell
     * mode or as a raised event.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "jalvovan.hardeman.nl.utitlebar");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) {
            this.getClass().getMethod("_class_globals", jalvovan.hardeman.nl.utitlebar.class).invoke(this, new Object[] {null});
        }
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 
    public String _meventname="";
    /**
     * Stored by Initialize; no sub shown here calls it.
     */
    public Object _mcallback;

    public anywheresoftware.b4a.objects.PanelWrapper _mbase = null;
    /**
     * Created in _class_globals but only initialized and placed on the panel in
     * DesignerCreateView.
     */
    public anywheresoftware.b4a.objects.LabelWrapper _mtitlebar = null;
    public int _defaultcolorconstant = 0;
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
  @Override
  public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Stores the sender and reports the sub as not found here.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
public anywheresoftware.b4a.objects.ConcreteViewWrapper  _asview() throws Exception{
return (anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_mbase.getObject()));
}
public String  _class_globals() throws Exception{
_meventname = "";
_mcallback = new Object();
_mbase = new anywheresoftware.b4a.objects.PanelWrapper();
_mtitlebar = new anywheresoftware.b4a.objects.LabelWrapper();
_defaultcolorconstant = (int) (-984833);
return "";
}
/**
 * The panel is painted black and the dark red label is placed on top of it, so only the inset
 * strip shows black.
 */
public String  _designercreateview(anywheresoftware.b4a.objects.PanelWrapper _base,anywheresoftware.b4a.objects.LabelWrapper _lbl,anywheresoftware.b4a.objects.collections.Map _props) throws Exception{
_mbase = _base;
_mbase.setColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
// The label is initialized with event prefix "titel" and starts with empty text until SetTitle is
// called.
_mtitlebar.Initialize(ba,"titel");
_mtitlebar.setText(BA.ObjectToCharSequence(""));
_mtitlebar.setTextSize((float) (18));
_mtitlebar.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(90,30,30));
_mtitlebar.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_mtitlebar.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
// Title label fills the panel except for a small black border
_mbase.AddView((android.view.View)(_mtitlebar.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),(int) (_mbase.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))),(int) (_mbase.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))));
return "";
}
public anywheresoftware.b4a.objects.PanelWrapper  _getbase() throws Exception{
return _mbase;
}
/**
 * Returns the fixed string "X"; it does not read the label's current text.
 */
public String  _gettitle() throws Exception{
return "X";
}
/**
 * innerInitialize runs first because _class_globals would clear the event name and callback if
 * they were set before it.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _callback,String _eventname) throws Exception{
innerInitialize(_ba);
_meventname = _eventname;
_mcallback = _callback;
return "";
}
/**
 * Writes the text straight to the label, so DesignerCreateView must already have initialized it.
 */
public String  _settitle(String _title) throws Exception{
_mtitlebar.setText(BA.ObjectToCharSequence(_title));
return "";
}
}
