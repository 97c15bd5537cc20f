// Stand-in for androidx.core.content.FileProvider (AndroidX is not on Maven Central): serves the files
// of the app's files/shared folder (res/xml/provider_paths.xml: files-path "shared/") as
// content://<authority>/shared/<name>; read, and written by a camera app given one as EXTRA_OUTPUT.
package androidx.core.content;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileNotFoundException;

public class FileProvider extends ContentProvider {
    public static Uri getUriForFile(Context context, String authority, File file) {
        File shared = new File(context.getFilesDir(), "shared");
        // Only files directly inside files/shared are accepted, and that folder is fixed in the
        // code. The AndroidX FileProvider takes its roots from the provider's path XML and also
        // maps files in subfolders of a root.
        if (!shared.getAbsoluteFile().equals(file.getAbsoluteFile().getParentFile()))
            throw new IllegalArgumentException("Not in the shared folder: " + file);
        return new Uri.Builder().scheme("content").authority(authority).appendPath("shared").appendPath(file.getName()).build();
    }

    private File path(Uri uri) { return new File(new File(getContext().getFilesDir(), "shared"), uri.getLastPathSegment()); }

    private File file(Uri uri) throws FileNotFoundException {
        File f = path(uri);
        if (!f.exists()) throw new FileNotFoundException(uri.toString());
        return f;
    }

    /**
     * Unlike AndroidX, which throws SecurityException in attachInfo for an exported provider or
     * one without grantUriPermissions, this stub makes no such checks.
     */
    @Override public boolean onCreate() { return true; }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        int m = ParcelFileDescriptor.parseMode(mode);
        return ParcelFileDescriptor.open(m == ParcelFileDescriptor.MODE_READ_ONLY ? file(uri) : path(uri), m);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        // only the requested columns that exist: display name and size
        java.util.ArrayList<String> cols = new java.util.ArrayList<>();
        for (String col : projection != null ? projection : new String[] {OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE})
            if (col.equals(OpenableColumns.DISPLAY_NAME) || col.equals(OpenableColumns.SIZE)) cols.add(col);
        MatrixCursor c = new MatrixCursor(cols.toArray(new String[0]));
        try {
            File f = file(uri);
            Object[] row = new Object[cols.size()];
            for (int i = 0; i < row.length; i++) row[i] = cols.get(i).equals(OpenableColumns.SIZE) ? (Object) f.length() : f.getName();
            c.addRow(row);
        } catch (FileNotFoundException e) {
            // no row for a file that is not there
        }
        return c;
    }

    @Override
    public String getType(Uri uri) {
        String name = uri.getLastPathSegment();
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        return type != null ? type : "application/octet-stream";
    }

    @Override public Uri insert(Uri uri, ContentValues values) { throw new UnsupportedOperationException(); }
    /**
     * Throws here, whereas the AndroidX FileProvider deletes the file and returns 1, or 0 when the
     * delete fails.
     */
    @Override public int delete(Uri uri, String selection, String[] args) { throw new UnsupportedOperationException(); }
    @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { throw new UnsupportedOperationException(); }
}
