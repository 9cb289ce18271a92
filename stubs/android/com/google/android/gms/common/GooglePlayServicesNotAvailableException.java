// Stand-in for Google Play services' GooglePlayServicesNotAvailableException (not served here): thrown when a
// Play services feature is missing on the device, as it always is here.
package com.google.android.gms.common;

public final class GooglePlayServicesNotAvailableException extends Exception {
    public final int errorCode;

    public GooglePlayServicesNotAvailableException(int errorCode) {
        super("Google Play services is not available (error " + errorCode + ")");
        this.errorCode = errorCode;
    }
}
