package jalvovan.hardeman.nl;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

/**
 * HTTP jobs to the web service. The base URL is setting SERVICEURL; every path is under /api.
 */
public class modnet {
private static modnet mostCurrent = new modnet();
public static String _instellingserviceurlc = "SERVICEURL";
public static long _defaulttimeoutc = 30000L;
public modsupport _modsupport = null;

public static Object getObject() {
    throw new RuntimeException("Code module does not support this method.");
}
public static String  _process_globals() throws Exception{
_instellingserviceurlc = "SERVICEURL";
_defaulttimeoutc = (long) (30000);
return "";
}
/**
 * The job raises jobdone on _target; its timeout is gapp._timeoutnet.
 */
public static String  _initialiseerhttpjob(BA ba,httpjob _job,Object _target) throws Exception{
long _timeout = mostCurrent._modsupport._gapp._timeoutnet;
_job._initialize(ba,"",_target);
_job._timeout = (int) (_timeout > 0 ? _timeout : _defaulttimeoutc);
return "";
}
/**
 * The base URL followed by _path, e.g. "/api/service/ping".
 */
public static String  _geturl(BA ba,String _path) throws Exception{
return mostCurrent._modsupport._gapp._getinstelling(_instellingserviceurlc)+_path;
}
/**
 * GET {base}/api/{path}?name=value&... (_namevalues holds name, value, name, value ...).
 */
public static String  _gethttpjob(BA ba,httpjob _job,String _path,String[] _namevalues) throws Exception{
_job._download2(_geturl(ba,"/api/"+_path),_namevalues);
return "";
}
public static String  _downloadfilefromarchief(BA ba,httpjob _job,String _folder,String _idofnaam) throws Exception{
_job._download(_geturl(ba,"/api/download/"+_folder+"/"+_idofnaam));
return "";
}
/**
 * Uploads the existing files among _bestanden ("a.jpg;b.jpg") from _dir as multipart/form-data.
 * False (no job started) when none of them exists.
 */
public static boolean  _uploadfile(BA ba,httpjob _job,String _dir,String _bestanden,String _folder,String _key,int _functie,String _opmerking) throws Exception{
List _files = new List();
Map _velden = new Map();
_files.Initialize();
_velden.Initialize();
for (String _naam : _bestanden.split(";")) {
if (_naam.trim().length() > 0 && Common.File.Exists(_dir,_naam)) {
httpjob._multipartfiledata _fd = new httpjob._multipartfiledata();
_fd.Initialize();
_fd.Dir = _dir;
_fd.FileName = _naam;
_fd.KeyName = "file";
_fd.ContentType = "application/octet-stream";
_files.Add((Object)(_fd));
}
}
if (_files.getSize() == 0) {
return Common.False;}
_job._postmultipart(_geturl(ba,"/api/upload/"+_folder+"?key="+java.net.URLEncoder.encode(_key,"UTF-8")+"&functie="+BA.NumberToString(_functie)+"&opmerking="+java.net.URLEncoder.encode(_opmerking,"UTF-8")),_velden,_files);
return Common.True;
}
}
