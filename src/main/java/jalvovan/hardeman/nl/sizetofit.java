/*
 * Sizes labels to their text by repeated measuring: _sizetofitwidth sets a label's height from its
 * wrapped text at a given width, and with a negative width it also narrows the label to the
 * smallest width that keeps that height. _sizetofitheight searches for a width at which the text
 * wraps to a target height, and _sizefonttofit shrinks the font until the text fits the label's
 * current box. The three sizing methods each need an initialized label with a parent; otherwise
 * they only log and change nothing. _measureexpectedsize runs them on a hidden copy in the current
 * activity and returns the resulting width, height and font size. _process_globals must run first
 * so that _bigwidth holds its negative value.
 */
package jalvovan.hardeman.nl;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;

import b4a.example.dateutils;

public class sizetofit {
private static sizetofit mostCurrent = new sizetofit();
public Common __c = null;
/**
 * Set to -2147483647 by _process_globals and passed by _measureexpectedsize when neither width nor
 * height is given. The local float _bigwidth in _sizetofitheight and _sizetofitwidth shadows this
 * field, so those methods never read or change it.
 */
public static int _bigwidth = 0;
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
public starter _starter = null;
public httputils2service _httputils2service = null;
public xuiviewsutils _xuiviewsutils = null;

/**
 * This module has no instance to hand out, so callers use the static methods directly.
 */
public static Object getObject() {
throw new RuntimeException("Code module does not support this method.");
}

/**
 * Uses reflection to get the activity that owns the BA, preferring processBA when it is set, and
 * wraps that field's layout so that views can be added to it.
 */
public static ActivityWrapper _getcurrentactivity(anywheresoftware.b4a.BA _ba) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _ref = null;
Object _act = null;
_ref = new anywheresoftware.b4a.agraham.reflection.Reflection();
_ref.Target = _ref.GetActivityBA(_ba.processBA!=null?_ba.processBA:_ba);
// the activity's root layout is kept in its "vg" field
_act = _ref.GetField("vg");
return (ActivityWrapper) AbsObjectWrapper.ConvertToWrapper(new ActivityWrapper(), (BALayout)(_act));
}
public static float  _getfontsize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.LabelWrapper _ls) throws Exception{
return _ls.getTextSize();
}
/**
 * A width or height of 0 means unconstrained, and the measuring is done on a temporary clone of
 * the label. Example: width 200 and height 0 fits the text to 200 wide and returns the wrapped
 * height at the unchanged font size.
 */
public static _sizetofit_metrics  _measureexpectedsize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.LabelWrapper _ls,float _width,float _height) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
_sizetofit_metrics _metrics = null;
// measure on a hidden copy of the label so the original stays untouched
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_metrics = new _sizetofit_metrics();
_lbl.Initialize(_ba,"");
_lbl.setText(BA.ObjectToCharSequence(_ls.getText()));
_lbl.setVisible(anywheresoftware.b4a.keywords.Common.False);
_lbl.setTypeface(_ls.getTypeface());
_lbl.setTextSize(_ls.getTextSize());
_lbl.setPadding(_ls.getPadding());
_lbl.setEnabled(anywheresoftware.b4a.keywords.Common.False);
// The sizing methods do nothing for a label without a parent, so the copy is attached first, at
// 1dip by 1dip.
_getcurrentactivity(_ba).AddView(_lbl.getObject(),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
// Only when both sizes are given is the font changed; the label is set to the absolute box and the
// font is shrunk to fit inside it.
if (_width!=0 && _height!=0) { 
_lbl.setWidth((int) (anywheresoftware.b4a.keywords.Common.Abs(_width)));
_lbl.setHeight((int) (anywheresoftware.b4a.keywords.Common.Abs(_height)));
_sizefonttofit(_ba,_lbl,(Object)(_lbl.getText()));
 }else if(_height!=0) { 
_sizetofitheight(_ba,_lbl,_height);
 }else if(_width!=0) { 
_sizetofitwidth(_ba,_lbl,_width);
 }else {
// With no constraint, the negative _bigwidth starts the label at 2147483647 wide and narrows it,
// which gives the unwrapped width of the text.
_sizetofitwidth(_ba,_lbl,(float) (_bigwidth));
 };
_metrics.Width = (float) (_lbl.getWidth());
_metrics.Height = (float) (_lbl.getHeight());
_metrics.Fontsize = _getfontsize(_ba,_lbl);
// The metrics are read before the copy is removed, so the activity is left as it was.
_lbl.RemoveView();
return _metrics;
}
public static String  _process_globals() throws Exception{
_bigwidth = (int) (-2147483647);
return "";
}
public static String  _setfontsize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.LabelWrapper _ls,float _value) throws Exception{
_ls.setTextSize(_value);
return "";
}
/**
 * Keeps the label's current width and height as the box. It reflows the text at that width and
 * lowers the font only when the text is too tall; text that is shorter than the box is left at its
 * font size.
 */
public static String  _sizefonttofit(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.LabelWrapper _ls,Object _text) throws Exception{
float _width = 0f;
float _height = 0f;
float _fontsize = 0f;
float _maxfontsize = 0f;
float _avgfontsize = 0f;
float _fitfontsize = 0f;
int _loopcnt = 0;
if (anywheresoftware.b4a.keywords.Common.Not(_ls.IsInitialized())) { 
anywheresoftware.b4a.keywords.Common.LogImpl("172876033","*** ERROR: Label is not initialized",0);};
if ((_ls.getParent()== null)) { 
anywheresoftware.b4a.keywords.Common.LogImpl("172876034","*** ERROR: Label does not have a Parent (to be able to size it properly)",0);};
if ((anywheresoftware.b4a.keywords.Common.Not(_ls.IsInitialized())==anywheresoftware.b4a.keywords.Common.False) && ((_ls.getParent()!= null)==anywheresoftware.b4a.keywords.Common.True)) { 
_width = (float) (_ls.getWidth());
_height = (float) (_ls.getHeight());
// The new text is set before measuring, so every height below belongs to that text.
_ls.setText(BA.ObjectToCharSequence(_text));
_sizetofitwidth(_ba,_ls,_width);
if (_ls.getHeight()==_height) { 
return "";
 }else if(_ls.getHeight()>_height) { 
_fontsize = 0f;
_maxfontsize = 0f;
_avgfontsize = 0f;
_fontsize = _getfontsize(_ba,_ls);
// shrink the font by a third until the text fits the height
while ((_ls.getHeight()>=_height) && (_fontsize>1)) {
// _maxfontsize keeps the last size that was still too tall. Example: 30 is too tall and 20 fits,
// so the search runs between 20 and 30.
_maxfontsize = _fontsize;
_fontsize = (float) (2*(_fontsize/(double)3));
_setfontsize(_ba,_ls,_fontsize);
_sizetofitwidth(_ba,_ls,_width);
 }
;
// This is skipped when shrinking stopped at a size of 1 or less, or when the last too-large size
// is 500 or more. In either case the label keeps the last shrunk size.
if ((_fontsize>1) && (_maxfontsize<500)) {
_loopcnt = (int) (0);
_fitfontsize = _fontsize;
// binary search between the fitting and the last too large font size
while ((anywheresoftware.b4a.keywords.Common.Floor(_fontsize*10)<=anywheresoftware.b4a.keywords.Common.Floor(10*_maxfontsize)) && (_loopcnt<=20)) {
// Continuing the example, the first try is 25. If that is too tall, _maxfontsize becomes 24.9; if
// it fits, _fitfontsize becomes 25 and the lower bound becomes 25.1.
_avgfontsize = (float) (_fontsize+(_maxfontsize-_fontsize)/(double)2);
_setfontsize(_ba,_ls,_avgfontsize);
_sizetofitwidth(_ba,_ls,_width);
// An exact fit counts as too tall here, so the text only passes when it is strictly shorter than
// the box.
if (_ls.getHeight()>=_height) { 
_maxfontsize = (float) (_avgfontsize-0.1);}
else {
_fitfontsize = _avgfontsize;
_fontsize = (float) (_avgfontsize+0.1);};
_loopcnt = (int) (_loopcnt+1);
 }
;
// The last size tried may have failed, so the largest size that fitted is applied again and the
// height is measured once more.
if (_ls.getHeight()>=_height) { 
_setfontsize(_ba,_ls,_fitfontsize);
_sizetofitwidth(_ba,_ls,_width);
 };
// The search runs at most 21 times; reaching the limit only adds a log line.
if (_loopcnt>20) { 
anywheresoftware.b4a.keywords.Common.LogImpl("172876084","WARNING: Exceeded 20 iterations: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_fontsize))+" <= "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_avgfontsize))+" <= "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_maxfontsize))+")",0);};
 };
 };
 };
return "";
}
/**
 * Searches for a width at which the wrapped text reaches the absolute target height. A target of 0
 * uses the label's current height, and a negative target then narrows the final width to the
 * tightest width for that line count.
 */
public static String  _sizetofitheight(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.LabelWrapper _ls,float _targetheight) throws Exception{
float _width = 0f;
float _height = 0f;
float _smallwidth = 0f;
float _bigwidth = 0f;
float _midwidth = 0f;
int _loopcnt = 0;
if (anywheresoftware.b4a.keywords.Common.Not(_ls.IsInitialized())) { 
anywheresoftware.b4a.keywords.Common.LogImpl("172810497","*** ERROR: Label is not initialized",0);};
if ((_ls.getParent()== null)) { 
anywheresoftware.b4a.keywords.Common.LogImpl("172810498","*** ERROR: Label does not have a Parent (to be able to size it properly)",0);};
if ((anywheresoftware.b4a.keywords.Common.Not(_ls.IsInitialized())==anywheresoftware.b4a.keywords.Common.False) && ((_ls.getParent()!= null)==anywheresoftware.b4a.keywords.Common.True)) { 
if (_targetheight==0) { 
_targetheight = (float) (_ls.getHeight());};
_height = (float) (anywheresoftware.b4a.keywords.Common.Abs(_targetheight));
// a negative width fits the label to its text at the widest layout
_sizetofitwidth(_ba,_ls,(float) (-2147483647));
// If the text is already at least the target height on one unwrapped line, the label keeps that
// unwrapped size.
if ((_ls.getHeight()<_height)) { 
_width = (float) (_ls.getWidth());
_smallwidth = (float) (anywheresoftware.b4a.keywords.Common.Ceil(_ls.getWidth()));
_bigwidth = (float) (0);
// halve the width until the text wraps to the target height
while ((_ls.getHeight()<_height) && (_smallwidth>1)) {
// _bigwidth remembers the width before halving, which was still too short. The search then runs
// between the first width that reached the target height and that width.
_bigwidth = (float) (anywheresoftware.b4a.keywords.Common.Ceil(_smallwidth));
_smallwidth = (float) (_smallwidth/(double)2);
_sizetofitwidth(_ba,_ls,_smallwidth);
 }
;
// If halving got down to 1 or less, no search is done and _width stays at the unwrapped width.
if ((_smallwidth>1)) {
_midwidth = (float) (0);
_loopcnt = (int) (0);
// An exact height match stops the search. A shorter result records the candidate width and lowers
// the upper bound, while a taller result raises the lower bound. Example: 100 is too tall and 200
// is too short, so the first try is 150.
while ((anywheresoftware.b4a.keywords.Common.Floor(_smallwidth)<=anywheresoftware.b4a.keywords.Common.Floor(_bigwidth)) && (_loopcnt<=20)) {
_midwidth = (float) (_smallwidth+(_bigwidth-_smallwidth)/(double)2);
_sizetofitwidth(_ba,_ls,_midwidth);
if (_ls.getHeight()==_height) { 
_width = _midwidth;
break;
 }else if(_ls.getHeight()<_height) { 
_bigwidth = (float) (_midwidth-1);
_width = _midwidth;
 }else {
_smallwidth = (float) (_midwidth+1);
 };
_loopcnt = (int) (_loopcnt+1);
 }
;
 };
if (_loopcnt>20) { 
anywheresoftware.b4a.keywords.Common.LogImpl("172810538","WARNING: Exceeded 20 iterations: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_smallwidth))+" <= "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_midwidth))+" <= "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_bigwidth))+" == "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_ls.getHeight()))+" ("+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_targetheight))+")",0);};
// The sign makes _sizetofitwidth shrink the chosen width to the narrowest one that keeps the same
// height.
if (_targetheight<0) { 
_width = (float) (-_width);};
_sizetofitwidth(_ba,_ls,_width);
 };
 };
return "";
}
/**
 * A width of 0 keeps the current width. Either way, the height is set to the measured height of
 * the wrapped text.
 */
public static String  _sizetofitwidth(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.LabelWrapper _ls,float _targetwidth) throws Exception{
anywheresoftware.b4a.objects.StringUtils _su = null;
float _height = 0f;
float _smallwidth = 0f;
float _bigwidth = 0f;
float _midwidth = 0f;
int _loopcnt = 0;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmc = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _cvs = null;
if (anywheresoftware.b4a.keywords.Common.Not(_ls.IsInitialized())) { 
anywheresoftware.b4a.keywords.Common.LogImpl("172744961","*** ERROR: Label is not initialized",0);};
if ((_ls.getParent()== null)) { 
anywheresoftware.b4a.keywords.Common.LogImpl("172744962","*** ERROR: Label does not have a Parent (to be able to size it properly)",0);};
if ((anywheresoftware.b4a.keywords.Common.Not(_ls.IsInitialized())==anywheresoftware.b4a.keywords.Common.False) && ((_ls.getParent()!= null)==anywheresoftware.b4a.keywords.Common.True)) { 
if (_targetwidth!=0) { 
_ls.setWidth((int) (anywheresoftware.b4a.keywords.Common.Abs(_targetwidth)));};
_su = new anywheresoftware.b4a.objects.StringUtils();
_ls.setHeight(_su.MeasureMultilineTextHeight(_ls.getObject(),BA.ObjectToCharSequence(_ls.getText())));
// a negative target width also narrows the label to the smallest width that keeps this height
if (_targetwidth<0) { 
// A single character is measured directly on a 1dip canvas, and the height set above is kept.
if (_ls.getText().length()==1) { 
_bmc = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmc.InitializeMutable(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
_cvs = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_cvs.Initialize2(_bmc.getObject());
_ls.setWidth((int) (anywheresoftware.b4a.keywords.Common.Ceil(_cvs.MeasureStringWidth(_ls.getText(),_ls.getTypeface(),_ls.getTextSize()))));
return "";
 };
// This height is the one to keep. From 2147483647, halving takes about 31 steps to reach a width
// where the text wraps.
_height = (float) (_ls.getHeight());
_smallwidth = (float) (_ls.getWidth());
_bigwidth = (float) (_ls.getWidth());
_ls.setWidth((int) (_ls.getWidth()/(double)2));
// halve the width while the text height stays the same
while (_su.MeasureMultilineTextHeight(_ls.getObject(),BA.ObjectToCharSequence(_ls.getText()))==_height && _ls.getWidth()>1) {
_bigwidth = (float) (_ls.getWidth());
_ls.setWidth((int) (_ls.getWidth()/(double)2));
 }
;
_midwidth = (float) (_ls.getWidth());
_loopcnt = (int) (0);
// binary search for the smallest width that keeps the text height
while ((anywheresoftware.b4a.keywords.Common.Floor(_midwidth)<=anywheresoftware.b4a.keywords.Common.Floor(_bigwidth)) && (_loopcnt<=20)) {
// Each step uses integer widths. A taller result moves the lower bound to width+1; otherwise that
// width is kept in _smallwidth and the upper bound moves to width-1.
_ls.setWidth((int) (_midwidth+(_bigwidth-_midwidth)/(double)2));
if (_su.MeasureMultilineTextHeight(_ls.getObject(),BA.ObjectToCharSequence(_ls.getText()))>_height) { 
_midwidth = (float) (_ls.getWidth()+1);
 }else {
_smallwidth = (float) (_ls.getWidth());
_bigwidth = (float) (_ls.getWidth()-1);
 };
_loopcnt = (int) (_loopcnt+1);
 }
;
if (_loopcnt>20) { 
anywheresoftware.b4a.keywords.Common.LogImpl("172745002","WARNING: Exceeded 20 iterations: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_midwidth))+" <= "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_ls.getWidth()))+" <= "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_bigwidth))+" == "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_ls.getHeight()))+" ("+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_height))+")",0);};
// _smallwidth is the smallest width seen that kept the height. If no narrower width kept it, this
// is the starting width. The label's height is not measured again.
_ls.setWidth((int) (_smallwidth));
 };
 };
return "";
}
/**
 * Holds the result of _measureexpectedsize: width and height in pixels as read from the label, and
 * the text size from getTextSize.
 */
public static class _sizetofit_metrics{
public boolean IsInitialized;
public float Width;
public float Height;
public float Fontsize;
public void Initialize() {
IsInitialized = true;
Width = 0f;
Height = 0f;
Fontsize = 0f;
}
@Override
 public String toString() {
  return BA.TypeToString(this, false);
}}
}
