// Stand-in for the B4X FileProvider class: a folder "shared" under the app's files dir whose files
// other apps may open through androidx FileProvider (authority jalvovan.hardeman.nl.provider, declared
// in the manifest with res/xml/provider_paths.xml).
package jalvovan.hardeman.nl;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.streams.File;

public class fileprovider extends B4AClass.ImplB4AClass {
    public String _sharedfolder = "";

    public String _initialize(BA _ba) {
        ba = _ba;
        _sharedfolder = File.Combine(File.getDirInternal(), "shared");
        new java.io.File(_sharedfolder).mkdirs();
        return "";
    }

    /** The content Uri (android.net.Uri) of a file in _sharedfolder. */
    public Object _getfileuri(String _filename) {
        return androidx.core.content.FileProvider.getUriForFile(BA.applicationContext, "jalvovan.hardeman.nl.provider",
                new java.io.File(_sharedfolder, _filename));
    }
}
