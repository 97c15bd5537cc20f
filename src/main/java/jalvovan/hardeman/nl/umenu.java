/*
 * Builds a horizontal picture menu inside a panel that the B4A designer supplies, with one
 * picture-and-caption item per AddItem call. Initialize must run first, because it fills the three
 * lists. DesignerCreateView must also run before AddItem, which reads the panel height and the
 * item width it sets. Items are stored at matching indexes in three parallel lists: ids, active
 * picture names and inactive picture names. A click on a picture or caption marks that item active
 * through ActiveerOptie, which repaints every child view and then calls the callback's
 * <eventname>_ItemExecuted sub.
 */
package jalvovan.hardeman.nl;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class umenu extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so the sub lookup table is loaded once by the first instance and reused by every
     * later instance.
     */
    private static HashMap<String, Method> htSubs;
    /**
     * Creates this instance's BA only once and then resets all globals through _class_globals. The
     * reset clears the event name and replaces the lists, so callers must set state only after
     * this runs.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "jalvovan.hardeman.nl.umenu");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode _class_globals is invoked by reflection; otherwise it is raised as an
        // event through BA.
        if (BA.isShellModeRuntimeCheck(ba)) {
            this.getClass().getMethod("_class_globals", jalvovan.hardeman.nl.umenu.class).invoke(this, new Object[] {null});
        }
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 
    /**
     * Prefix for the callback sub name; raising the event calls <eventname>_ItemExecuted on
     * _mcallback.
     */
    public String _meventname="";
    public Object _mcallback;

    public anywheresoftware.b4a.objects.PanelWrapper _mbase = null;
    public int _defaultcolorconstant = 0;
    /**
     * X position for the next item added; AddItem advances it by spacing plus item width.
     */
    public int _mlastleft = 0;
    public int _mafstandhorizontaal = 0;
    public int _mafstandverticaal = 0;
    /**
     * Item ids in insertion order; index i here matches index i in the two picture lists.
     */
    public anywheresoftware.b4a.objects.collections.List _mmenuitems = null;
    public anywheresoftware.b4a.objects.collections.List _mplaatjesactief = null;
    public anywheresoftware.b4a.objects.collections.List _mplaatjesinactief = null;
    /**
     * Id of the item last activated, or empty until one is.
     */
    public String _msactiveid = "";
    /**
     * Item width in pixels; DesignerCreateView sets it to 20% of the screen width.
     */
    public int _mwidthmenuitem = 0;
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
public int  _aantalitems() throws Exception{
return _mmenuitems.getSize();
}
/**
 * Walks every child of the panel and uses each view's tag, which is its item id, to pick its
 * style. The two click handlers pass false here and raise the event themselves, so it fires once
 * per click.
 */
public String  _activeeroptie(String _menuitem,boolean _calleventmenuitemchanged) throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _cvw = null;
anywheresoftware.b4a.objects.ImageViewWrapper _imgvw = null;
anywheresoftware.b4a.objects.LabelWrapper _lblw = null;
int _numberofviews = 0;
int _i = 0;
_cvw = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_imgvw = new anywheresoftware.b4a.objects.ImageViewWrapper();
_lblw = new anywheresoftware.b4a.objects.LabelWrapper();
// Index of the last child; the loop includes it, and an empty panel gives -1, so the loop body
// never runs.
_numberofviews = (int) (_mbase.getNumberOfViews()-1);
// Show the active picture and black text for the chosen item, the inactive picture and white text for the others
{
final int limit9 = _numberofviews;
for (_i = (int) (0); _i <= limit9; _i++) {
_cvw = _mbase.GetView(_i);
if ((_cvw.getObjectOrNull()) instanceof android.widget.ImageView) { 
_imgvw = (anywheresoftware.b4a.objects.ImageViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ImageViewWrapper(), (android.widget.ImageView)(_cvw.getObject()));
if ((_imgvw.getTag()).equals((Object)(_menuitem))) { 
// The picture name is found by id: GetVolgnrById gives the item's index, which selects from the
// parallel active-picture list.
_imgvw.setBitmap((android.graphics.Bitmap)(modimage._resizeimage(ba,anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),BA.ObjectToString(_mplaatjesactief.Get(_getvolgnrbyid(_menuitem)))),_imgvw.getWidth(),_imgvw.getHeight(),anywheresoftware.b4a.keywords.Common.Colors.LightGray).getObject()));
 }else {
_imgvw.setBitmap((android.graphics.Bitmap)(modimage._resizeimage(ba,anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),BA.ObjectToString(_mplaatjesinactief.Get(_getvolgnrbyid(BA.ObjectToString(_imgvw.getTag()))))),_imgvw.getWidth(),_imgvw.getHeight(),anywheresoftware.b4a.keywords.Common.Colors.LightGray).getObject()));
 };
 }else 
{ if ((_cvw.getObjectOrNull()) instanceof android.widget.TextView) { 
_lblw = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_cvw.getObject()));
if ((_lblw.getTag()).equals((Object)(_menuitem))) { 
_lblw.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
 }else {
_lblw.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 };
 };};
 }
};
// Stored after repainting, so ActiveId reports the new item even if no event is raised.
_msactiveid = _menuitem;
if (_calleventmenuitemchanged) { 
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,_mcallback,_meventname+"_ItemExecuted");
 };
return "";
}
public String  _activeid() throws Exception{
return _msactiveid;
}
/**
 * Adds a caption label and a picture view at _mlastleft, both tagged with the id so clicks can be
 * mapped back to it. It then appends to all three lists together to keep their indexes aligned.
 * Duplicate ids are not rejected.
 */
public String  _additem(String _menuitem,String _actief,String _inactief) throws Exception{
anywheresoftware.b4a.objects.ImageViewWrapper _img = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _b = null;
_img = new anywheresoftware.b4a.objects.ImageViewWrapper();
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_b = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
// The event prefix routes label clicks to _menuitemtekst_click, as the picture's prefix routes to
// _menuitemplaatje_click.
_lbl.Initialize(ba,"MenuItemTekst");
_lbl.setTag((Object)(_menuitem));
_lbl.setText(BA.ObjectToCharSequence(_menuitem));
_lbl.setColor(anywheresoftware.b4a.keywords.Common.Colors.LightGray);
_lbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lbl.setPadding(new int[]{0,0,0,0});
_lbl.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
// Text goes in the lower part of the item, the picture above it
_mbase.AddView((android.view.View)(_lbl.getObject()),_mlastleft,(int) (_mafstandverticaal+(_mbase.getHeight()*0.5)),_mwidthmenuitem,(int) ((_mbase.getHeight()*0.4)));
// Only captions longer than 7 characters are font-fitted; the height is set again afterwards so
// the label keeps 40% of the panel height.
if (_menuitem.length()>7) { 
sizetofit._sizefonttofit(ba,_lbl,_lbl.getText());
_lbl.setHeight((int) ((_mbase.getHeight()*0.4)));
 };
_img.Initialize(ba,"MenuItemPlaatje");
_img.setTag((Object)(_menuitem));
// With a panel 100 px high and vertical spacing 2, the picture sits at top 2 with height 60, and
// the caption at top 52 with height 40.
_mbase.AddView((android.view.View)(_img.getObject()),_mlastleft,_mafstandverticaal,_mwidthmenuitem,(int) ((_mbase.getHeight()*0.6)));
// A new item starts with its active picture; it gets the inactive one only when ActiveerOptie
// repaints it.
_img.setBitmap((android.graphics.Bitmap)(modimage._resizeimage(ba,anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_actief),_img.getWidth(),_img.getHeight(),anywheresoftware.b4a.keywords.Common.Colors.LightGray).getObject()));
_mmenuitems.Add((Object)(_menuitem));
_mplaatjesactief.Add((Object)(_actief));
_mplaatjesinactief.Add((Object)(_inactief));
// With width 144 and spacing 1, items start at x 0, 145, 290 and so on.
_mlastleft = _mlastleft+_mafstandhorizontaal+_mwidthmenuitem;
return "";
}
public anywheresoftware.b4a.objects.ConcreteViewWrapper  _asview() throws Exception{
return (anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_mbase.getObject()));
}
public String  _class_globals() throws Exception{
_meventname = "";
_mcallback = new Object();
_mbase = new anywheresoftware.b4a.objects.PanelWrapper();
_defaultcolorconstant = (int) (-984833);
_mlastleft = (int) (0);
// Spacings are given in dip and converted to pixels for the current screen.
_mafstandhorizontaal = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1));
_mafstandverticaal = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2));
_mmenuitems = new anywheresoftware.b4a.objects.collections.List();
_mplaatjesactief = new anywheresoftware.b4a.objects.collections.List();
_mplaatjesinactief = new anywheresoftware.b4a.objects.collections.List();
_msactiveid = "";
_mwidthmenuitem = (int) (0);
return "";
}
/**
 * Takes the designer's panel as the menu container and colours it by the global dark-theme flag.
 */
public String  _designercreateview(anywheresoftware.b4a.objects.PanelWrapper _base,anywheresoftware.b4a.objects.LabelWrapper _lbl,anywheresoftware.b4a.objects.collections.Map _props) throws Exception{
_mbase = _base;
if (modsupport._gapp._darktheme) { 
_mbase.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(90,30,30));
 }else {
_mbase.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 };
// On a screen 720 px wide this gives 144 px per item.
_mwidthmenuitem = (int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (20),ba)));
return "";
}
public anywheresoftware.b4a.objects.PanelWrapper  _getbase() throws Exception{
return _mbase;
}
/**
 * Returns the id at position _volgnr by scanning the list; a negative or too-large position, or an
 * empty list, returns an empty string.
 */
public String  _getidbyvolgnr(int _volgnr) throws Exception{
int _i = 0;
{
final int limit2 = (int) (_mmenuitems.getSize()-1);
for (_i = (int) (0); _i <= limit2; _i++) {
if (_i==_volgnr) { 
return BA.ObjectToString(_mmenuitems.Get(_i));
 };
 }
};
return "";
}
/**
 * Returns the index of the first matching id, so with duplicate ids the later ones are never
 * found.
 */
public int  _getvolgnrbyid(String _i_id) throws Exception{
int _i = 0;
{
final int limit2 = (int) (_mmenuitems.getSize()-1);
for (_i = (int) (0); _i <= limit2; _i++) {
if ((_mmenuitems.Get(_i)).equals((Object)(_i_id))) { 
return _i;
 };
 }
};
// Unknown id falls back to the first item
return (int) (0);
}
public int  _getwidthmenuitem() throws Exception{
return _mwidthmenuitem;
}
/**
 * innerInitialize must come first because it runs _class_globals, which would overwrite the event
 * name, callback and lists set afterwards.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _callback,String _eventname) throws Exception{
innerInitialize(_ba);
_meventname = _eventname;
_mcallback = _callback;
// The lists created in _class_globals are initialized here; AddItem cannot add to them before
// this.
_mmenuitems.Initialize();
_mplaatjesactief.Initialize();
_mplaatjesinactief.Initialize();
return "";
}
public String  _menuitemplaatje_click() throws Exception{
anywheresoftware.b4a.objects.ImageViewWrapper _img = null;
_img = new anywheresoftware.b4a.objects.ImageViewWrapper();
// The id comes from the clicked picture's tag, which AddItem set to the item id.
_img.setObject((android.widget.ImageView)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
_msactiveid = BA.ObjectToString(_img.getTag());
_activeeroptie(_msactiveid,anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,_mcallback,_meventname+"_ItemExecuted");
return "";
}
public String  _menuitemtekst_click() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.setObject((android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
_msactiveid = BA.ObjectToString(_lbl.getTag());
_activeeroptie(_msactiveid,anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,_mcallback,_meventname+"_ItemExecuted");
return "";
}
public String  _setafstandhorizontaal(int _i) throws Exception{
_mafstandhorizontaal = _i;
return "";
}
public String  _setafstandverticaal(int _i) throws Exception{
_mafstandverticaal = _i;
return "";
}
/**
 * These setters only affect items added afterwards; views already placed are not moved or resized.
 */
public String  _setlastleft(int _i) throws Exception{
_mlastleft = _i;
return "";
}
public String  _setwidthmenuitem(int _i) throws Exception{
_mwidthmenuitem = _i;
return "";
}
/**
 * Applies the same colour choice as DesignerCreateView, so the background can follow a later
 * change of the dark-theme flag.
 */
public String  _zetachtergrondkleur() throws Exception{
if (modsupport._gapp._darktheme) { 
_mbase.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(90,30,30));
 }else {
_mbase.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 };
return "";
}
}
