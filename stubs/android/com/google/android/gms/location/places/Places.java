// Stand-in for the old Google Places API's Places entry point (not served here): holds the GeoDataApi.
package com.google.android.gms.location.places;

public final class Places {
    public static final GeoDataApi GeoDataApi = new GeoDataApi();

    private Places() {
    }
}
