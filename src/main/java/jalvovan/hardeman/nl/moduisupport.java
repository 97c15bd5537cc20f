package jalvovan.hardeman.nl;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;

/**
 * Screen helpers: theme colours (dark theme = _gapp._darktheme), spinners that keep a key per
 * item (the keys are a List in the spinner's tag), fields, the date picker and opening files.
 */
public class moduisupport {
public static int _kleurdisabledc = 0;
public static int _kleurpressedc = 0;
public static int _kleurtransparantc = 0;
public static int _textsizelabelc = 0;
/**
 * Date picked in the date dialog, handed out by the next _selecteerdatumaslong (0 = none).
 */
public static long _mgekozendatum = 0L;

public static Object getObject() {
    throw new RuntimeException("Code module does not support this method.");
}
public static String  _process_globals() throws Exception{
_kleurdisabledc = Colors.RGB(224,224,224);
_kleurpressedc = Colors.RGB(255,204,128);
_kleurtransparantc = Colors.Transparent;
_textsizelabelc = 14;
_mgekozendatum = 0L;
return "";
}
public static String  _clearscrollview(BA ba,ScrollViewWrapper _sv) throws Exception{
_sv.getPanel().RemoveAllViews();
_sv.setScrollPosition(0);
return "";
}
public static String  _enablelabel(BA ba,LabelWrapper _lbl,boolean _enabled) throws Exception{
_lbl.setEnabled(_enabled);
if (_enabled) { 
_lbl.setColor(_kleurtransparantc);
_pasuiinstellingtoe(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (android.view.View)(_lbl.getObject())));
 }else {
_pasuiinstellinglabeldisabled(ba,_lbl);
 };
return "";
}
public static String  _enabletextbox(BA ba,EditTextWrapper _txt,boolean _enabled) throws Exception{
_txt.setEnabled(_enabled);
if (_enabled) { 
_txt.setColor(Colors.White);
 }else {
_txt.setColor(_kleurdisabledc);
 };
_txt.setTextColor(Colors.Black);
return "";
}
/**
 * _map holds key -> text; the spinner shows the texts in the map's order.
 */
public static String  _fillcombometlistmap(BA ba,SpinnerWrapper _cmb,Map _map) throws Exception{
List _keys = null;
int _i = 0;
_keys = new List();
_keys.Initialize();
_cmb.Clear();
{
final int limit4 = (int) (_map.getSize()-1);
for (_i = (int) (0); _i <= limit4; _i++) {
_keys.Add((Object)(_map.GetKeyAt(_i)));
_cmb.Add(BA.ObjectToString(_map.GetValueAt(_i)));
 }
};
_cmb.setTag((Object)(_keys.getObject()));
// the spinner may still report the position it had before Clear
if (_keys.getSize()>0) { 
_cmb.setSelectedIndex((int) (0));};
return "";
}
/**
 * _domein is "key|text;key|text"; an entry without "|" is its own key. _leeg adds an empty first
 * item with key "".
 */
public static String  _fillcombowithdomein(BA ba,SpinnerWrapper _cmb,String _domein,boolean _leeg) throws Exception{
Map _map = null;
int _p = 0;
_map = new Map();
_map.Initialize();
if (_leeg) { 
_map.Put((Object)(""),(Object)(""));};
if ((_domein).equals("")==false) { 
for (String _item : Common.Regex.Split(";",_domein)) {
_p = _item.indexOf("|");
if (_p<0) { 
_map.Put((Object)(_item),(Object)(_item));
 }else {
_map.Put((Object)(_item.substring(0,_p)),(Object)(_item.substring(_p+1)));
 };
 }
 };
_fillcombometlistmap(ba,_cmb,_map);
return "";
}
/**
 * The key of the first entry of _map whose text is _text, "" when none.
 */
public static String  _getkeyfromcombobytext(BA ba,Map _map,String _text) throws Exception{
int _i = 0;
{
final int limit1 = (int) (_map.getSize()-1);
for (_i = (int) (0); _i <= limit1; _i++) {
if ((BA.ObjectToString(_map.GetValueAt(_i))).equals(_text)) { 
return BA.ObjectToString(_map.GetKeyAt(_i));};
 }
};
return "";
}
/**
 * The first label (not a button or field) in the activity whose text is _text; an uninitialized
 * label when there is none.
 */
public static LabelWrapper  _getlabel(BA ba,ActivityWrapper _act,String _text) throws Exception{
B4XViewWrapper _x = null;
Object _v = null;
_x = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (android.view.View)(_act.getObject()));
{
final BA.IterableList group2 = _x.GetAllViewsRecursive();
final int groupLen2 = group2.getSize();
for (int index2 = 0; index2 < groupLen2;index2++){
_v = group2.Get(index2);
if (_v instanceof android.widget.TextView && !(_v instanceof android.widget.Button) && !(_v instanceof android.widget.EditText) && ((android.widget.TextView) _v).getText().toString().equals(_text)) { 
return (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (android.widget.TextView)(_v));};
 }
};
return new LabelWrapper();
}
/**
 * The file path behind a picked content Uri (file Uri, or the media column _data); "" when the
 * provider gives none.
 */
public static String  _getpathfromcontentresult(BA ba,String _uri) throws Exception{
android.net.Uri _u = null;
android.database.Cursor _c = null;
String _path = "";
_u = android.net.Uri.parse(_uri);
if (("file").equals(_u.getScheme())) { 
return _u.getPath();};
_c = BA.applicationContext.getContentResolver().query(_u,new String[]{"_data"},null,null,null);
if (_c!=null) { 
if (_c.moveToFirst() && _c.getColumnIndex("_data")>=0 && _c.isNull(_c.getColumnIndex("_data"))==false) { 
_path = _c.getString(_c.getColumnIndex("_data"));};
_c.close();
 };
return _path;
}
/**
 * 2 on screens of 800 dip and wider (shortest side), else 1.
 */
public static int  _getscale(BA ba) throws Exception{
return (int) (Common.Max(1,Common.Floor(BA.applicationContext.getResources().getConfiguration().smallestScreenWidthDp/(double)400)));
}
public static String  _getselectedkeyfromcombo(BA ba,SpinnerWrapper _cmb) throws Exception{
int _i = 0;
_i = _cmb.getSelectedIndex();
if (_cmb.getTag()==null || _i<0 || _i>=((java.util.List<?>) _cmb.getTag()).size()) { 
return "";};
return BA.ObjectToString(((java.util.List<?>) _cmb.getTag()).get(_i));
}
public static File.InputStreamWrapper  _getstreamfromcontentresult(BA ba,String _uri) throws Exception{
return File.OpenInput(File.ContentDir,_uri);
}
public static boolean  _isfoto(BA ba,String _filename) throws Exception{
String _ext = "";
_ext = _filename.substring(_filename.lastIndexOf(".")+1).toLowerCase();
return BA.switchObjectToInt(_ext,"jpg","jpeg","png","gif","bmp","webp")>=0;
}
/**
 * Web addresses, e-mail addresses and phone numbers in the label's text become links.
 */
public static String  _maaklink(BA ba,LabelWrapper _lbl) throws Exception{
android.text.util.Linkify.addLinks((android.widget.TextView)(_lbl.getObject()),android.text.util.Linkify.ALL);
return "";
}
public static String  _maximumlengtecheck(BA ba,EditTextWrapper _txt,String _new,int _max) throws Exception{
if (_new.length()>_max) { 
_txt.setText(BA.ObjectToCharSequence(_new.substring(0,_max)));
_txt.setSelectionStart(_max);
 };
return "";
}
public static String  _openfotobestand(BA ba,String _dir,String _filename) throws Exception{
_openpdf(ba,_dir,_filename);
return "";
}
/**
 * Opens the file in another app through the file provider: photos as image, other files as PDF.
 */
public static String  _openpdf(BA ba,String _dir,String _filename) throws Exception{
android.content.Intent _i = null;
_i = new android.content.Intent(android.content.Intent.ACTION_VIEW);
_i.setDataAndType((android.net.Uri)(modsupport._createfileprovideruri(ba,_dir,_filename)),_isfoto(ba,_filename) ? "image/*" : "application/pdf");
_i.addFlags(android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION);
try {
Common.StartActivity(ba,(Object)(_i));
 } 
       catch (android.content.ActivityNotFoundException e) {
Common.ToastMessageShow(BA.ObjectToCharSequence("Er is geen app om "+_filename+" te openen."),true);
 };
return "";
}
/**
 * Applies the theme to the panel (background) and to every view in it (see _pasuiinstellingtoe).
 */
public static String  _pasuiinstellingentoe(BA ba,Object _panel) throws Exception{
PanelWrapper _pnl = null;
B4XViewWrapper _x = null;
_pnl = (PanelWrapper)(_panel);
_pnl.setColor((modsupport._gapp._darktheme ? Colors.Black : Colors.White));
_x = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (android.view.View)(_pnl.getObject()));
{
final BA.IterableList group3 = _x.GetAllViewsRecursive();
final int groupLen3 = group3.getSize();
for (int index3 = 0; index3 < groupLen3;index3++){
_pasuiinstellingtoe(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (android.view.View)(group3.Get(index3))));
 }
};
return "";
}
public static String  _pasuiinstellinglabelachtergrond(BA ba,LabelWrapper _lbl) throws Exception{
if (modsupport._gapp._darktheme) { 
_lbl.setColor(Colors.DarkGray);
 }else {
_lbl.setColor(Colors.LightGray);
 };
_pasuiinstellingtoe(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (android.view.View)(_lbl.getObject())));
return "";
}
public static String  _pasuiinstellinglabeldisabled(BA ba,LabelWrapper _lbl) throws Exception{
_lbl.setColor(_kleurdisabledc);
_lbl.setTextColor(Colors.Black);
return "";
}
/**
 * Spinners get a white background. Text views: fields get a white background, plain buttons the
 * theme's button colour, and the text colour contrasts with the view's own background colour, else
 * with the theme's.
 */
public static String  _pasuiinstellingtoe(BA ba,ConcreteViewWrapper _v) throws Exception{
android.widget.TextView _tv = null;
int _kleur = 0;
if (_v.getObject() instanceof android.widget.Spinner) { 
_v.setColor(Colors.White);
return "";};
if ((_v.getObject() instanceof android.widget.TextView)==false) { 
return "";};
_tv = (android.widget.TextView)(_v.getObject());
if ((_tv.getBackground() instanceof android.graphics.drawable.ColorDrawable)==false) { 
if (_tv instanceof android.widget.EditText) { 
_v.setColor(Colors.White);
 }else if (_tv instanceof android.widget.Button && (_tv instanceof android.widget.CompoundButton)==false) { 
if (modsupport._gapp._darktheme) { 
_v.setColor(Colors.RGB(90,30,30));
 }else {
_v.setColor(Colors.LightGray);
 };
 };
 };
_kleur = (modsupport._gapp._darktheme ? Colors.Black : Colors.White);
if (_tv.getBackground() instanceof android.graphics.drawable.ColorDrawable && ((android.graphics.drawable.ColorDrawable) _tv.getBackground()).getAlpha()>0) { 
_kleur = ((android.graphics.drawable.ColorDrawable) _tv.getBackground()).getColor();};
// perceived brightness of the background decides between black and white text
if (0.299*android.graphics.Color.red(_kleur)+0.587*android.graphics.Color.green(_kleur)+0.114*android.graphics.Color.blue(_kleur)>150) { 
_tv.setTextColor(Colors.Black);
 }else {
_tv.setTextColor(Colors.White);
 };
return "";
}
public static String  _pasuiinstellingtoeopcustomlistview(BA ba,b4a.example3.customlistview _clv) throws Exception{
_clv._asview().setColor((modsupport._gapp._darktheme ? Colors.Black : Colors.White));
return "";
}
public static String  _removetrailingcrlf(BA ba,String _text) throws Exception{
while (_text.endsWith("\r") || _text.endsWith("\n")) {
_text = _text.substring(0,_text.length()-1);
 }
return _text;
}
/**
 * A modal dialog can't block here, so this works in two passes. The first call shows a date
 * dialog and returns the current ride date (the caller then just refreshes). Picking a date keeps
 * it and clicks the view that started the first call again; that second call returns the date.
 */
public static long  _selecteerdatumaslong(BA ba) throws Exception{
long _datum = 0L;
final Object _sender = Common.Sender(ba);
java.util.Calendar _cal = null;
if (_mgekozendatum>0) { 
_datum = _mgekozendatum;
_mgekozendatum = 0L;
return _datum;
 };
_datum = modmain._gappcoil._getteladenritdatum();
_cal = java.util.Calendar.getInstance();
_cal.setTimeInMillis(_datum);
new android.app.DatePickerDialog(ba.activity,(view, y, m, d) -> {
_mgekozendatum = new java.util.GregorianCalendar(y,m,d).getTimeInMillis();
if (_sender instanceof android.view.View) { 
((android.view.View) _sender).performClick();};
},_cal.get(java.util.Calendar.YEAR),_cal.get(java.util.Calendar.MONTH),_cal.get(java.util.Calendar.DAY_OF_MONTH)).show();
return _datum;
}
/**
 * The activity's background follows the theme before its layout is loaded.
 */
public static String  _sizeactivity(BA ba,ActivityWrapper _act) throws Exception{
_act.setColor((modsupport._gapp._darktheme ? Colors.Black : Colors.White));
return "";
}
public static String  _verbergkeyboard(BA ba) throws Exception{
android.view.inputmethod.InputMethodManager _imm = null;
_imm = (android.view.inputmethod.InputMethodManager)(BA.applicationContext.getSystemService(android.content.Context.INPUT_METHOD_SERVICE));
_imm.hideSoftInputFromWindow(ba.activity.getWindow().getDecorView().getWindowToken(),0);
return "";
}
/**
 * Typed and scanned letters become capitals.
 */
public static String  _zetcharactercasingupper(BA ba,EditTextWrapper _txt) throws Exception{
android.text.InputFilter[] _filters = null;
_txt.setInputType(_txt.getInputType() | android.text.InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
_filters = java.util.Arrays.copyOf(((android.widget.EditText)(_txt.getObject())).getFilters(),((android.widget.EditText)(_txt.getObject())).getFilters().length+1);
_filters[_filters.length-1] = new android.text.InputFilter.AllCaps();
((android.widget.EditText)(_txt.getObject())).setFilters(_filters);
return "";
}
public static String  _zetcombobykey(BA ba,SpinnerWrapper _cmb,String _key) throws Exception{
int _i = 0;
if (_cmb.getTag()==null) { 
return "";};
_i = ((java.util.List<?>) _cmb.getTag()).indexOf((Object)(_key));
if (_i>=0) { 
_cmb.setSelectedIndex(_i);};
return "";
}
public static String  _zetcombobykeyofmap(BA ba,SpinnerWrapper _cmb,Map _map,String _key) throws Exception{
if (_map.ContainsKey((Object)(_key))) { 
_zetcombobytext(ba,_cmb,BA.ObjectToString(_map.Get((Object)(_key))));};
return "";
}
public static String  _zetcombobytext(BA ba,SpinnerWrapper _cmb,String _text) throws Exception{
int _i = 0;
_i = _cmb.IndexOf(_text);
if (_i>=0) { 
_cmb.setSelectedIndex(_i);};
return "";
}
}
