// Stand-in for the B4X HttpJob class (HttpUtils2): one HTTP(S) request, run by httputils2service;
// when it ends, jobdone(job) is raised on the job's target (a module class, class instance or BA).
package jalvovan.hardeman.nl;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class httpjob extends B4AClass.ImplB4AClass {
    public String _jobname = "";
    public boolean _success;
    public String _errormessage = "";
    public int _timeout = 30000;
    public Object _target;
    String method, url, contentType;
    byte[] body, response;

    public static class _multipartfiledata {
        public boolean IsInitialized;
        public String Dir = "", FileName = "", KeyName = "", ContentType = "";

        public void Initialize() {
            IsInitialized = true;
            Dir = FileName = KeyName = ContentType = "";
        }
    }

    public String _initialize(BA _ba, String _name, Object _target) throws Exception {
        ba = new BA(_ba, this, null, "jalvovan.hardeman.nl.httpjob");
        _jobname = _name;
        this._target = _target;
        return "";
    }

    private String submit(String method, String url, byte[] body, String contentType) {
        this.method = method;
        this.url = url;
        this.body = body;
        this.contentType = contentType;
        httputils2service._submitjob(this);
        return "";
    }

    public String _download(String _link) throws Exception { return submit("GET", _link, null, null); }

    /** GET with the name/value pairs URL-encoded into the query. */
    public String _download2(String _link, String[] _parameters) throws Exception {
        StringBuilder sb = new StringBuilder(_link);
        for (int i = 0; i + 1 < _parameters.length; i += 2)
            sb.append(i == 0 ? '?' : '&').append(URLEncoder.encode(_parameters[i], "UTF-8")).append('=')
                    .append(URLEncoder.encode(_parameters[i + 1], "UTF-8"));
        return submit("GET", sb.toString(), null, null);
    }

    public String _poststring(String _link, String _text) throws Exception {
        // This stub picks the content type from the text itself: a leading '<' gives text/xml, and
        // anything else gives application/json. B4X HttpJob does not inspect the text; it sends
        // the request's content type, which a caller changes through GetRequest.SetContentType.
        return submit("POST", _link, _text.getBytes(StandardCharsets.UTF_8), _text.startsWith("<") ? "text/xml" : "application/json");
    }

    /** multipart/form-data: one part per field, one per file (_multipartfiledata). */
    public String _postmultipart(String _link, Map _namevalues, List _files) throws Exception {
        String boundary = "---------------------------1461124740692";
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (_namevalues != null && _namevalues.IsInitialized())
            for (int i = 0; i < _namevalues.getSize(); i++)
                out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + _namevalues.GetKeyAt(i) + "\"\r\n\r\n"
                        + _namevalues.GetValueAt(i) + "\r\n").getBytes(StandardCharsets.UTF_8));
        if (_files != null && _files.IsInitialized())
            for (int i = 0; i < _files.getSize(); i++) {
                _multipartfiledata fd = (_multipartfiledata) _files.Get(i);
                out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + fd.KeyName + "\"; filename=\""
                        + fd.FileName + "\"\r\nContent-Type: " + fd.ContentType + "\r\n\r\n").getBytes(StandardCharsets.UTF_8));
                try (InputStream in = File.OpenInput(fd.Dir, fd.FileName).getObject()) {
                    in.transferTo(out);
                }
                out.write("\r\n".getBytes(StandardCharsets.UTF_8));
            }
        out.write(("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        return submit("POST", _link, out.toByteArray(), "multipart/form-data; boundary=" + boundary);
    }

    public String _getstring() throws Exception { return new String(response, StandardCharsets.UTF_8); }

    public File.InputStreamWrapper _getinputstream() throws Exception {
        File.InputStreamWrapper w = new File.InputStreamWrapper();
        w.InitializeFromBytesArray(response, 0, response.length);
        return w;
    }

    /**
     * Only drops the in-memory response here. B4X HttpJob's Release deletes the temporary file
     * that holds the downloaded data.
     */
    public String _release() throws Exception {
        response = null;
        return "";
    }
}
