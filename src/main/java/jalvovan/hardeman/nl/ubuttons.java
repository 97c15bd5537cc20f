package jalvovan.hardeman.nl;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Button bar drawn into one panel: a row of buttons (Initialiseer(True)) or a column of buttons
 * (Initialiseer(False), the main menu), plus a status line. Each button carries its id as its tag.
 * A press stores the button's text (SelectedItem) and id (SelectedId) and raises
 * <eventname>_Click in the callback.
 */
public class ubuttons extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "jalvovan.hardeman.nl.ubuttons");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) {
            this.getClass().getMethod("_class_globals", jalvovan.hardeman.nl.ubuttons.class).invoke(this, new Object[] {null});
        }
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 
    public String _meventname="";
    public Object _mcallback;

    public anywheresoftware.b4a.objects.PanelWrapper _mbase = null;
    public anywheresoftware.b4a.objects.collections.List _mbuttons = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lblstatus = null;
    public anywheresoftware.b4a.objects.ButtonWrapper _cmdinstellingen = null;
    public boolean _mhorizontaal = false;
    public int _mlastleft = 0;
    public int _mafstand = 0;
    public String _mselecteditem = "";
    public String _mselectedid = "";
    public int _buttonbreedte = 0;
    public int _buttonhoogte = 0;
    public float _fontgrootte = 0f;
    public boolean _progressbartop = false;
  @Override
  public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
public String  _addbutton(String _text,String _id) throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _btn = null;
_btn = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn.Initialize(ba,"Knop");
_btn.setTag((Object)(_id));
_btn.setText(BA.ObjectToCharSequence(_text));
_btn.setTextSize(_fontgrootte);
_btn.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),0,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),0});
if (modsupport._gapp._darktheme) { 
_btn.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(90,30,30));
_btn.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 }else {
_btn.setColor(anywheresoftware.b4a.keywords.Common.Colors.LightGray);
_btn.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
 };
_mbase.AddView((android.view.View)(_btn.getObject()),0,0,0,0);
_mbuttons.Add((Object)(_btn.getObject()));
// Screens that never call PostInitialiseer still get every button in place.
_postinitialiseer();
return "";
}
public anywheresoftware.b4a.objects.PanelWrapper  _asview() throws Exception{
return _mbase;
}
/**
 * Sets text and text colour of _btn and draws the icon (a symbol) left of the text. An unknown
 * icon name leaves the button without icon.
 */
public String  _buttondraw(anywheresoftware.b4a.objects.PanelWrapper _pnl,anywheresoftware.b4a.objects.ButtonWrapper _btn,String _text,int _textcolor,String _icoon) throws Exception{
int _i = 0;
int _size = 0;
android.graphics.Bitmap _bmp = null;
android.graphics.Paint _paint = null;
_btn.setText(BA.ObjectToCharSequence(_text));
_btn.setTextColor(_textcolor);
_i = BA.switchObjectToInt(_icoon,"sluiten","nieuw","scan","zoek","print","ververs","opslaan","foto");
if (_i<0) { 
return "";};
_size = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20));
_bmp = android.graphics.Bitmap.createBitmap(_size,_size,android.graphics.Bitmap.Config.ARGB_8888);
_paint = new android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG);
_paint.setColor(_textcolor);
_paint.setTextSize((float) (_size*0.8));
_paint.setTextAlign(android.graphics.Paint.Align.CENTER);
new android.graphics.Canvas(_bmp).drawText("\u2715+\u25A4\u2315\u2399\u27F3\u2713\u25C9".substring(_i,_i+1),(float) (_size/(double)2),(float) (_size*0.8),_paint);
((android.widget.TextView)(_btn.getObject())).setCompoundDrawablesWithIntrinsicBounds(new android.graphics.drawable.BitmapDrawable(ba.context.getResources(),_bmp),null,null,null);
return "";
}
public boolean  _buttonexists(String _id) throws Exception{
return _getbutton(_id).IsInitialized();
}
public String  _class_globals() throws Exception{
_meventname = "";
_mcallback = new Object();
_mbase = new anywheresoftware.b4a.objects.PanelWrapper();
_mbuttons = new anywheresoftware.b4a.objects.collections.List();
_lblstatus = new anywheresoftware.b4a.objects.LabelWrapper();
_cmdinstellingen = new anywheresoftware.b4a.objects.ButtonWrapper();
_mhorizontaal = anywheresoftware.b4a.keywords.Common.True;
_mlastleft = (int) (0);
_mafstand = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2));
_mselecteditem = "";
_mselectedid = "";
_buttonbreedte = (int) (0);
_buttonhoogte = (int) (0);
_fontgrootte = (float) (14);
_progressbartop = anywheresoftware.b4a.keywords.Common.False;
return "";
}
/**
 * Removes every button; the status line stays.
 */
public String  _clear() throws Exception{
int _i = 0;
anywheresoftware.b4a.objects.ButtonWrapper _btn = null;
{
final int limit1 = (int) (_mbuttons.getSize()-1);
for (_i = (int) (0); _i <= limit1; _i++) {
_btn = (anywheresoftware.b4a.objects.ButtonWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ButtonWrapper(), (android.widget.Button)(_mbuttons.Get(_i)));
_btn.RemoveView();
 }
};
_mbuttons.Clear();
_mselecteditem = "";
_mselectedid = "";
return "";
}
/**
 * Adds the status line and, when the callback has a sub <eventname>_Instellingen, a settings
 * button at its right end.
 */
public String  _designercreateview(anywheresoftware.b4a.objects.PanelWrapper _base,anywheresoftware.b4a.objects.LabelWrapper _lbl,anywheresoftware.b4a.objects.collections.Map _props) throws Exception{
_mbase = _base;
if (modsupport._gapp._darktheme) { 
_zetachtergrondkleur(anywheresoftware.b4a.keywords.Common.Colors.Black);
 }else {
_zetachtergrondkleur(anywheresoftware.b4a.keywords.Common.Colors.White);
 };
_lblstatus.Initialize(ba,"");
_lblstatus.setTextSize((float) (14));
_lblstatus.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
_mbase.AddView((android.view.View)(_lblstatus.getObject()),0,0,0,0);
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_mcallback,_meventname+"_Instellingen")) { 
_cmdinstellingen.Initialize(ba,"Instellingen");
_cmdinstellingen.setText(BA.ObjectToCharSequence("\u2699"));
_cmdinstellingen.setPadding(new int[]{0,0,0,0});
_mbase.AddView((android.view.View)(_cmdinstellingen.getObject()),0,0,0,0);
 };
_showstatus("");
return "";
}
/**
 * The icon is looked up by name; an empty name uses the id as the name.
 */
public String  _geeficoon(String _id,String _icoon) throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _btn = null;
_btn = _getbutton(_id);
if (_btn.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
return "";};
if ((_icoon).equals("")) { 
_icoon = _id;};
_buttondraw(_mbase,_btn,_btn.getText(),_btn.getTextColor(),_icoon);
return "";
}
/**
 * An unknown id gives an uninitialized ButtonWrapper.
 */
public anywheresoftware.b4a.objects.ButtonWrapper  _getbutton(String _id) throws Exception{
int _i = 0;
anywheresoftware.b4a.objects.ButtonWrapper _btn = null;
{
final int limit1 = (int) (_mbuttons.getSize()-1);
for (_i = (int) (0); _i <= limit1; _i++) {
_btn = (anywheresoftware.b4a.objects.ButtonWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ButtonWrapper(), (android.widget.Button)(_mbuttons.Get(_i)));
if ((_btn.getTag()).equals((Object)(_id))) { 
return _btn;};
 }
};
return new anywheresoftware.b4a.objects.ButtonWrapper();
}
/**
 * Sets the direction and the default sizes: rows of buttons 30% of the screen wide, columns as
 * wide as the bar. A ButtonHoogte of 0 means: fill the bar (row) or an eighth of it (column).
 */
public String  _initialiseer(boolean _horizontaal) throws Exception{
_mhorizontaal = _horizontaal;
_mlastleft = (int) (0);
_buttonbreedte = anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (30),ba);
_buttonhoogte = (int) (0);
_fontgrootte = (float) (14);
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _callback,String _eventname) throws Exception{
innerInitialize(_ba);
_meventname = _eventname;
_mcallback = _callback;
_mbuttons.Initialize();
return "";
}
public String  _instellingen_click() throws Exception{
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,_mcallback,_meventname+"_Instellingen");
return "";
}
public String  _knop_click() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _btn = null;
_btn = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn.setObject((android.widget.Button)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
_mselectedid = BA.ObjectToString(_btn.getTag());
_mselecteditem = _btn.getText();
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,_mcallback,_meventname+"_Click");
return "";
}
/**
 * Places the buttons from LastLeft on, Afstand apart, and the status line below them (above
 * them in a row bar with ProgressBarTop). Safe to call again.
 */
public String  _postinitialiseer() throws Exception{
int _statush = 0;
int _left = 0;
int _top = 0;
int _w = 0;
int _h = 0;
int _i = 0;
anywheresoftware.b4a.objects.ButtonWrapper _btn = null;
_statush = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (24));
// A row bar taller than 70dip gives the status line the height above 46dip buttons (two lines).
if (_mhorizontaal) { 
_statush = (int) (anywheresoftware.b4a.keywords.Common.Max(_statush,_mbase.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (46))));};
_left = _mlastleft;
_top = (int) (0);
if (_mhorizontaal) { 
_w = _buttonbreedte;
_h = (int) (_mbase.getHeight()-_statush);
if (_buttonhoogte>0 && _buttonhoogte<_h) { 
_h = _buttonhoogte;};
if (_progressbartop) { 
_top = _statush;};
 }else {
_w = (int) (_mbase.getWidth()-2*_mlastleft);
_h = _buttonhoogte;
if (_h<=0) { 
_h = (int) ((_mbase.getHeight()-_statush)/(double)8);};
_top = _mafstand;
 };
{
final int limit1 = (int) (_mbuttons.getSize()-1);
for (_i = (int) (0); _i <= limit1; _i++) {
_btn = (anywheresoftware.b4a.objects.ButtonWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ButtonWrapper(), (android.widget.Button)(_mbuttons.Get(_i)));
_btn.SetLayout(_left,_top,_w,_h);
if (_mhorizontaal) { 
_left = (int) (_left+_w+_mafstand);
 }else {
_top = (int) (_top+_h+_mafstand);
 };
 }
};
if (_mhorizontaal && _progressbartop) { 
_top = (int) (0);
 }else {
_top = (int) (_mbase.getHeight()-_statush);
 };
_w = _mbase.getWidth();
if (_cmdinstellingen.IsInitialized()) { 
_w = (int) (_w-_statush);
_cmdinstellingen.SetLayout(_w,_top,_statush,_statush);
 };
_lblstatus.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)),_top,(int) (_w-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))),_statush);
return "";
}
public String  _selectedid() throws Exception{
return _mselectedid;
}
public String  _selecteditem() throws Exception{
return _mselecteditem;
}
public String  _setafstand(int _i) throws Exception{
_mafstand = _i;
return "";
}
public String  _setenabled(boolean _enabled) throws Exception{
int _i = 0;
anywheresoftware.b4a.objects.ButtonWrapper _btn = null;
{
final int limit1 = (int) (_mbuttons.getSize()-1);
for (_i = (int) (0); _i <= limit1; _i++) {
_btn = (anywheresoftware.b4a.objects.ButtonWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ButtonWrapper(), (android.widget.Button)(_mbuttons.Get(_i)));
_btn.setEnabled(_enabled);
 }
};
return "";
}
/**
 * Sets the x position of the first button (row) or the side margin (column).
 */
public String  _setlastleft(int _i) throws Exception{
_mlastleft = _i;
return "";
}
public String  _showerror(String _text) throws Exception{
_showstatus(_text);
_lblstatus.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
return "";
}
public String  _showmelding(String _text) throws Exception{
_showstatus(_text);
if (modsupport._gapp._darktheme) { 
_lblstatus.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB(255,200,0));
 }else {
_lblstatus.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Blue);
 };
return "";
}
/**
 * Also places the status line again, so a ProgressBarTop set after the buttons takes effect.
 */
public String  _showstatus(String _text) throws Exception{
_postinitialiseer();
_lblstatus.setText(BA.ObjectToCharSequence(_text));
if (modsupport._gapp._darktheme) { 
_lblstatus.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 }else {
_lblstatus.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
 };
return "";
}
public String  _zetachtergrondkleur(int _kleur) throws Exception{
_mbase.setColor(_kleur);
return "";
}
}
