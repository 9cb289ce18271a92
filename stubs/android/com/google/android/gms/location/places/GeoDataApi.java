// Stand-in for the old Google Places API's GeoDataApi (the places service is not served here): every lookup
// answers with an unsuccessful status and no places.
package com.google.android.gms.location.places;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import java.util.Collections;

public final class GeoDataApi {
    GeoDataApi() {
    }

    public PendingResult<PlaceBuffer> getPlaceById(GoogleApiClient client, String... placeIds) {
        // Any non-zero code is a failure; the caller only checks isSuccess() and logs the status.
        Status status = new Status(13, "The Places service is not available on this device");
        return new PendingResult<>(new PlaceBuffer(status, Collections.<Place>emptyList()));
    }
}
