// Stand-in for Google Play services Vision's BarcodeDetector: decodes the frame's luminance with ZXing
// (CODE_128, CODE_39, CODE_93, ITF, as the format bits ask; 0 = all of them).
package com.google.android.gms.vision.barcode;

import android.content.Context;
import android.util.SparseArray;

import com.google.android.gms.vision.Frame;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.Map;

public class BarcodeDetector {
    private final MultiFormatReader reader = new MultiFormatReader();

    public static class Builder {
        private int formats;

        public Builder(Context context) { }

        public Builder setBarcodeFormats(int formats) {
            this.formats = formats;
            return this;
        }

        public BarcodeDetector build() {
            ArrayList<BarcodeFormat> f = new ArrayList<>();
            int[] bits = {Barcode.CODE_128, Barcode.CODE_39, Barcode.CODE_93, Barcode.ITF};
            BarcodeFormat[] zx = {BarcodeFormat.CODE_128, BarcodeFormat.CODE_39, BarcodeFormat.CODE_93, BarcodeFormat.ITF};
            // Here a format value of 0 turns on only these four ZXing formats. In Play services
            // Vision, 0 (Barcode.ALL_FORMATS) asks for every format the detector supports.
            for (int i = 0; i < bits.length; i++) if (formats == 0 || (formats & bits[i]) != 0) f.add(zx[i]);
            Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
            hints.put(DecodeHintType.POSSIBLE_FORMATS, f);
            hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
            BarcodeDetector d = new BarcodeDetector();
            d.reader.setHints(hints);
            return d;
        }
    }

    /**
     * Always true in this stub. The Play services detector can report false while its native
     * detection library is not yet available.
     */
    public boolean isOperational() { return true; }

    /** The barcodes found in the frame (at most one), keyed 0. */
    public SparseArray<Barcode> detect(Frame frame) {
        SparseArray<Barcode> found = new SparseArray<>();
        ByteBuffer b = frame.getGrayscaleImageData();
        byte[] y = new byte[b.remaining()];
        b.duplicate().get(y);
        int w = frame.getMetadata().getWidth(), h = frame.getMetadata().getHeight();
        try {
            Barcode bc = new Barcode();
            bc.rawValue = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(
                    new PlanarYUVLuminanceSource(y, w, h, 0, 0, w, h, false)))).getText();
            found.put(0, bc);
        } catch (ReaderException e) {
            // nothing readable in this frame
        } finally {
            reader.reset();
        }
        return found;
    }
}
