// Stand-in for Google Mobile Vision's Barcode (not served here): a plain holder of a scanned code's raw and
// display values.
package com.google.android.gms.vision.barcode;

public class Barcode {
    public String rawValue;
    public String displayValue;

    public Barcode() {
    }

    public Barcode(String rawValue, String displayValue) {
        this.rawValue = rawValue;
        this.displayValue = displayValue;
    }
}
