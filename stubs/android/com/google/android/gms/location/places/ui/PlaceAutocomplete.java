// Stand-in for the old Google Places API's PlaceAutocomplete picker (not served here): the picker is a small screen of
// this stand-in (PlaceAutocompleteActivity) where the user types a place's name and its latitude and longitude.
package com.google.android.gms.location.places.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class PlaceAutocomplete {
    public static final int MODE_OVERLAY = 2;
    public static final int RESULT_ERROR = Activity.RESULT_FIRST_USER;

    static final String EXTRA_NAME = "place_name";
    static final String EXTRA_LATITUDE = "place_latitude";
    static final String EXTRA_LONGITUDE = "place_longitude";

    private PlaceAutocomplete() {
    }

    /** The place that the picker's result intent carries (its name is also its address), or null. */
    public static Place getPlace(Context context, Intent intent) {
        if (intent == null || !intent.hasExtra(EXTRA_LATITUDE) || !intent.hasExtra(EXTRA_LONGITUDE)) {
            return null;
        }
        String name = intent.getStringExtra(EXTRA_NAME);
        LatLng position = new LatLng(intent.getDoubleExtra(EXTRA_LATITUDE, 0), intent.getDoubleExtra(EXTRA_LONGITUDE, 0));
        return new Place(name, name, position);
    }

    /** The picker never answers RESULT_ERROR; a result without a place reads as "no place chosen". */
    public static Status getStatus(Context context, Intent intent) {
        return getPlace(context, intent) != null ? new Status(0, "Place chosen") : new Status(1, "No place chosen");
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

        /** An intent for the stand-in's picker screen (mode and bounds do not change it). */
        public Intent build(Activity activity)
                throws GooglePlayServicesRepairableException, GooglePlayServicesNotAvailableException {
            return new Intent(activity, PlaceAutocompleteActivity.class);
        }
    }
}
