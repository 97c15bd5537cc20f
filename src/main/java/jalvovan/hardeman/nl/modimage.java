package jalvovan.hardeman.nl;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

/**
 * Scaling of pictures: menu icons and the photos that are uploaded.
 */
public class modimage {
/**
 * Longest side in pixels of a stored photo.
 */
public static int _imagesizelargec = 0;
public static int _imagesizesmallc = 0;

public static Object getObject() {
    throw new RuntimeException("Code module does not support this method.");
}
public static String  _process_globals() throws Exception{
_imagesizelargec = (int) (1600);
_imagesizesmallc = (int) (800);
return "";
}
/**
 * Writes _filename of _dir ("" = _filename is a full path) to _targetfile in the internal dir as a
 * JPEG whose longest side is at most _size. The source may be that same file.
 */
public static String  _kopieerverkleindnaardirinternal(BA ba,String _dir,String _filename,String _targetfile,int _size) throws Exception{
android.graphics.BitmapFactory.Options _opt = null;
android.graphics.Bitmap _bmp = null;
File.InputStreamWrapper _in = null;
double _factor = 0;
File.OutputStreamWrapper _out = null;
_opt = new android.graphics.BitmapFactory.Options();
_opt.inJustDecodeBounds = true;
_in = File.OpenInput(_dir,_filename);
android.graphics.BitmapFactory.decodeStream(_in.getObject(),null,_opt);
_in.Close();
// decode at the smallest power-of-two reduction that still leaves at least _size pixels
_opt.inSampleSize = (int) (1);
while (Math.max(_opt.outWidth,_opt.outHeight)/(_opt.inSampleSize*2)>=_size) {
_opt.inSampleSize = (int) (_opt.inSampleSize*2);
 }
_opt.inJustDecodeBounds = false;
_in = File.OpenInput(_dir,_filename);
_bmp = android.graphics.BitmapFactory.decodeStream(_in.getObject(),null,_opt);
_in.Close();
if (_bmp==null) { 
throw new java.io.IOException("Geen afbeelding: "+_filename);};
_factor = Math.min(1,_size/(double)Math.max(_bmp.getWidth(),_bmp.getHeight()));
_bmp = android.graphics.Bitmap.createScaledBitmap(_bmp,(int) Math.max(1,Math.round(_bmp.getWidth()*_factor)),(int) Math.max(1,Math.round(_bmp.getHeight()*_factor)),true);
_out = File.OpenOutput(File.getDirInternal(),_targetfile,false);
_bmp.compress(android.graphics.Bitmap.CompressFormat.JPEG,(int) (85),_out.getObject());
_out.Close();
return "";
}
/**
 * A new bitmap of _width x _height filled with _backgroundcolor, with _bmp scaled into its middle
 * keeping its aspect ratio. A size of 0 (view not laid out) returns _bmp itself.
 */
public static CanvasWrapper.BitmapWrapper  _resizeimage(BA ba,CanvasWrapper.BitmapWrapper _bmp,int _width,int _height,int _backgroundcolor) throws Exception{
CanvasWrapper.BitmapWrapper _result = null;
android.graphics.Canvas _cvs = null;
double _factor = 0;
int _w = 0;
int _h = 0;
if (_width<=0 || _height<=0) { 
return _bmp;};
_result = new CanvasWrapper.BitmapWrapper();
_result.InitializeMutable(_width,_height);
_cvs = new android.graphics.Canvas(_result.getObject());
_cvs.drawColor(_backgroundcolor);
_factor = Math.min(_width/(double)_bmp.getWidth(),_height/(double)_bmp.getHeight());
_w = (int) (_bmp.getWidth()*_factor);
_h = (int) (_bmp.getHeight()*_factor);
_cvs.drawBitmap(_bmp.getObject(),null,new android.graphics.Rect((int) ((_width-_w)/2),(int) ((_height-_h)/2),(int) ((_width+_w)/2),(int) ((_height+_h)/2)),new android.graphics.Paint(android.graphics.Paint.FILTER_BITMAP_FLAG));
return _result;
}
}
