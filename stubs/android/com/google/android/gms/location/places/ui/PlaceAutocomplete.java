// Stand-in for the old Google Places API's PlaceAutocomplete picker (not served here): the picker needs Google
// Play services, which this device lacks, so building its intent throws GooglePlayServicesNotAvailableException
// and no place ever comes back from it.
package com.google.android.gms.location.places.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.maps.model.LatLngBounds;

public final class PlaceAutocomplete {
    public static final int MODE_OVERLAY = 2;
    public static final int RESULT_ERROR = Activity.RESULT_FIRST_USER;

    /** Error code used for "Google Play services is missing". */
    private static final int SERVICE_MISSING = 1;

    private PlaceAutocomplete() {
    }

    /** No picker answers here, so no result intent ever carries a place. */
    public static Place getPlace(Context context, Intent intent) {
        return null;
    }

    public static Status getStatus(Context context, Intent intent) {
        return new Status(SERVICE_MISSING, "The place picker is not available on this device");
    }

    public static final class IntentBuilder {
        private final int mode;
        private LatLngBounds boundsBias;

        public IntentBuilder(int mode) {
            this.mode = mode;
        }

        public IntentBuilder setBoundsBias(LatLngBounds bounds) {
            this.boundsBias = bounds;
            return this;
        }

        public Intent build(Activity activity)
                throws GooglePlayServicesRepairableException, GooglePlayServicesNotAvailableException {
            throw new GooglePlayServicesNotAvailableException(SERVICE_MISSING);
        }
    }
}
