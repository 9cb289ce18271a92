// Stand-in for the old Google Places API's PlaceBuffer (not served here): the status of a place query and the
// places it found.
package com.google.android.gms.location.places;

import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.List;

public final class PlaceBuffer {
    private final Status status;
    private final List<Place> places;

    public PlaceBuffer(Status status, List<Place> places) {
        this.status = status;
        this.places = new ArrayList<>(places);
    }

    public Status getStatus() {
        return status;
    }

    public Place get(int index) {
        return places.get(index);
    }

    @Override
    public String toString() {
        return "PlaceBuffer{status=" + status + ", places=" + places.size() + "}";
    }
}
