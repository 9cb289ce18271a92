// Stand-in for Google Play services' GooglePlayServicesRepairableException (not served here): declared by calls
// that could ask the user to repair Play services; nothing here throws it.
package com.google.android.gms.common;

public final class GooglePlayServicesRepairableException extends Exception {
    public GooglePlayServicesRepairableException(String message) {
        super(message);
    }
}
