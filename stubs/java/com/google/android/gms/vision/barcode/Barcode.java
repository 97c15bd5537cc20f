// Stand-in for Google Play services Vision's Barcode: a detected barcode and the format bits.
package com.google.android.gms.vision.barcode;

public class Barcode {
    public static final int CODE_128 = 1, CODE_39 = 2, CODE_93 = 4, ITF = 128;
    public String rawValue;
}
