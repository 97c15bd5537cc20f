package jalvovan.hardeman.nl;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.streams.File;

/**
 * A signature drawn with a finger on a panel: every move draws a line from the last point on the
 * panel's canvas.
 */
public class signaturecapture {
/**
 * Nothing drawn since the last clear.
 */
public static boolean _empty = false;
/**
 * Touches are drawn only while this is set; the screen sets it when the pad has a size.
 */
public static boolean _enabled = false;
public static float _mlastx = 0f;
public static float _mlasty = 0f;
public static class _signaturedata{
public boolean IsInitialized;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper Canvas;
public anywheresoftware.b4a.objects.PanelWrapper Panel;
public int SignatureColor;
public int SignatureWidth;
public void Initialize() {
IsInitialized = true;
Canvas = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
Panel = new anywheresoftware.b4a.objects.PanelWrapper();
SignatureColor = 0;
SignatureWidth = 0;
}
}

public static Object getObject() {
    throw new RuntimeException("Code module does not support this method.");
}
public static String  _process_globals() throws Exception{
_empty = true;
_enabled = false;
_mlastx = 0f;
_mlasty = 0f;
return "";
}
/**
 * Wipes the pad to white; _xenabled tells whether it takes touches afterwards.
 */
public static String  _clear(BA ba,_signaturedata _sd,boolean _xenabled) throws Exception{
_sd.Canvas.DrawColor(Colors.White);
_sd.Panel.Invalidate();
_empty = true;
_enabled = _xenabled;
return "";
}
/**
 * _action as in MotionEvent: 0 = down starts a stroke (on an empty pad after filling it white),
 * any other action draws to (_x, _y).
 */
public static String  _panel_touch(BA ba,_signaturedata _sd,int _x,int _y,int _action) throws Exception{
if (_action==0) { 
if (_empty) { 
_sd.Canvas.DrawColor(Colors.White);};
 }else {
_sd.Canvas.DrawLine(_mlastx,_mlasty,(float) (_x),(float) (_y),_sd.SignatureColor,(float) (_sd.SignatureWidth));
_sd.Panel.Invalidate();
_empty = false;
 };
_mlastx = (float) (_x);
_mlasty = (float) (_y);
return "";
}
public static String  _save(BA ba,_signaturedata _sd,String _dir,String _filename) throws Exception{
File.OutputStreamWrapper _out = null;
_out = File.OpenOutput(_dir,_filename,false);
try {
_sd.Canvas.getBitmap().WriteToStream(_out.getObject(),(int) (100),android.graphics.Bitmap.CompressFormat.PNG);
} finally {
_out.Close();
}
return "";
}
}
