// Stand-in for the B4X CameraExClass (device camera): a plain placeholder view in the panel instead of
// a preview, <eventname>_ready(true) after Initialize, and while the preview runs a preview frame
// (<eventname>_preview(byte[] NV21)) every 200 ms made from the image file that the run names with
// setNextFrameImage(path) (the camera "sees" that image until a running preview is released).
package jalvovan.hardeman.nl;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.PanelWrapper;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.TreeMap;

public class cameraexclass extends B4AClass.ImplB4AClass {
    public static class _camerasize {
        public boolean IsInitialized;
        public int Width, Height;

        public void Initialize() {
            IsInitialized = true;
            Width = Height = 0;
        }
    }

    static final int W = 640, H = 480;
    private static String image;
    private static byte[] frame;
    public Object _target;
    public String _event = "";
    private TextView preview;
    private final TreeMap<String, String> parameters = new TreeMap<>(), committed = new TreeMap<>();
    private boolean previewing;
    private final Runnable tick = this::tick;

    /** The image file the camera shows from now on (PNG/JPEG; a larger one is scaled down to 640x480). */
    public static void setNextFrameImage(String path) {
        image = path;
        frame = null;
    }

    public String _initialize(BA _ba, PanelWrapper _panel, boolean _frontcamera, Object _targetmodule, String _eventname)
            throws Exception {
        stop();
        ba = new BA(_ba, this, null, "jalvovan.hardeman.nl.cameraexclass");
        _target = _targetmodule;
        _event = _eventname.toLowerCase(BA.cul);
        parameters.put("flash-mode", "off");
        parameters.put("focus-mode", "auto");
        committed.putAll(parameters);
        preview = new TextView(_panel.getObject().getContext());
        preview.setGravity(Gravity.CENTER);
        preview.setBackgroundColor(Color.DKGRAY);
        preview.setTextColor(Color.WHITE);
        _panel.getObject().addView(preview, new FrameLayout.LayoutParams(-1, -1));
        show();
        BA.handler.post(() -> BA.targetOf(_target).raiseEvent(this, _event + "_ready", true));
        return "";
    }

    private void show() { preview.setText("camera " + (previewing ? "preview " : "") + committed); }

    public String _setflashmode(String _mode) throws Exception {
        parameters.put("flash-mode", _mode);
        return "";
    }

    public String _getflashmode() throws Exception { return parameters.get("flash-mode"); }

    public String _setcontinuousautofocus() throws Exception {
        parameters.put("focus-mode", "continuous-picture");
        return "";
    }

    public String _commitparameters() throws Exception {
        committed.putAll(parameters);
        show();
        return "";
    }

    public _camerasize _getpreviewsize() throws Exception {
        _camerasize s = new _camerasize();
        s.Initialize();
        s.Width = W;
        s.Height = H;
        return s;
    }

    public String _startpreview() throws Exception {
        previewing = true;
        show();
        BA.handler.postDelayed(tick, 200);
        return "";
    }

    /** Stops the preview and removes the placeholder; a preview that ran drops the image it showed. */
    public String _release() throws Exception {
        if (previewing) setNextFrameImage(null);
        stop();
        return "";
    }

    private void stop() {
        BA.handler.removeCallbacks(tick);
        previewing = false;
        if (preview != null && preview.getParent() != null) ((android.view.ViewGroup) preview.getParent()).removeView(preview);
    }

    private void tick() {
        if (!previewing) return;
        BA.handler.postDelayed(tick, 200);
        if (image == null) return;
        if (frame == null) frame = nv21(image);
        BA.targetOf(_target).raiseEvent(this, _event + "_preview", (Object) frame.clone());
    }

    /** The image scaled to fit (never up) and centred on white, as an NV21 frame of W x H. */
    static byte[] nv21(String path) {
        Bitmap b;
        try (FileInputStream in = new FileInputStream(path)) {
            b = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        if (b == null) throw new RuntimeException("Not an image: " + path);
        int bw = b.getWidth(), bh = b.getHeight();
        int[] px = new int[bw * bh];
        b.getPixels(px, 0, bw, 0, 0, bw, bh);
        double scale = Math.max(1, Math.max(bw / (double) W, bh / (double) H));
        int ox = (int) (W - bw / scale) / 2, oy = (int) (H - bh / scale) / 2;
        byte[] out = new byte[W * H * 3 / 2];
        for (int y = 0; y < H; y++)
            for (int x = 0; x < W; x++) {
                int sx = (int) ((x - ox) * scale), sy = (int) ((y - oy) * scale);
                int c = x < ox || y < oy || sx >= bw || sy >= bh ? Color.WHITE : px[sy * bw + sx];
                int r = Color.red(c), g = Color.green(c), bl = Color.blue(c);
                out[y * W + x] = (byte) (((66 * r + 129 * g + 25 * bl + 128) >> 8) + 16);
                if ((x & 1) == 0 && (y & 1) == 0) {
                    int uv = W * H + (y / 2) * W + x;
                    out[uv] = (byte) (((112 * r - 94 * g - 18 * bl + 128) >> 8) + 128);
                    out[uv + 1] = (byte) (((-38 * r - 74 * g + 112 * bl + 128) >> 8) + 128);
                }
            }
        return out;
    }
}
