/*
 * Builds an Android image-capture intent that tells the camera app to write its photo to a given
 * folder and file name. The caller passes the BA context, folder and name to _takepicture. That
 * method clears any old file at that spot, picks a URI form that suits the device's Android
 * version, and returns the intent for the caller to start. The single static instance,
 * mostCurrent, is what lets the static method reach the support module's URI helper.
 */
package jalvovan.hardeman.nl;

public class modcamera {
    /**
     * Single shared instance through which the static method reaches the module reference fields
     * below.
     */
    private static modcamera mostCurrent = new modcamera();
    public static Object getObject() {
        // Always throws, so callers can never get an object for this module.
        throw new RuntimeException("Code module does not support this method.");
    }
    /**
     * Module references held as fields; of these, only the support module is used in this class.
     */
    public anywheresoftware.b4a.keywords.Common __c = null;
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
     * Returns an initialized intent that has not been started; the photo file appears only after
     * the caller starts it and the camera app saves the picture.
     */
    public static anywheresoftware.b4a.objects.IntentWrapper  _takepicture(anywheresoftware.b4a.BA _ba,String _path,String _filename) throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _i = null;
Object _vtarget = null;
anywheresoftware.b4a.objects.ContentResolverWrapper.UriWrapper _vuri = null;
_i = new anywheresoftware.b4a.objects.IntentWrapper();
// The second argument is an empty data URI, so the action alone selects which app handles the
// intent.
_i.Initialize("android.media.action.IMAGE_CAPTURE","");
// Deleting a leftover file first means any file found there after capture comes from the new shot,
// not an earlier one.
if (anywheresoftware.b4a.keywords.Common.File.Exists(_path,_filename)) { 
anywheresoftware.b4a.keywords.Common.File.Delete(_path,_filename);};
anywheresoftware.b4a.phone.Phone _phone = new anywheresoftware.b4a.phone.Phone();
 // API 24+ needs a FileProvider content URI instead of a file:// URI
if (_phone.getSdkVersion() >= 24) { 
// The helper gets the BA context along with the folder and name, and its result is used directly
// as the output target.
_vtarget = mostCurrent._modsupport._createfileprovideruri(_ba,_path,_filename);
 }else {
_vuri = new anywheresoftware.b4a.objects.ContentResolverWrapper.UriWrapper();
_vuri.Parse(("file://"+anywheresoftware.b4a.keywords.Common.File.Combine(_path,_filename)));
_vtarget = _vuri.getObject();
 };
// The capture action reads the "output" extra to learn where to write the full-size image, and
// both URI forms go under this same key.
_i.PutExtra("output",_vtarget);
return _i;
}
public static String  _process_globals() throws Exception{
// Holds no process-wide state, so it just returns an empty string.
return "";
}
}
