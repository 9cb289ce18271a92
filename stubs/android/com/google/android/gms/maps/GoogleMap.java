// Stand-in for Google Maps' GoogleMap (the map renderer is not served here): it renders nothing, it only records
// the markers added and where the camera was moved, keeping the zoom within the preferred limits.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class GoogleMap {
    private static final float MAX_ZOOM = 21.0f;

    private final List<Marker> markers = new ArrayList<>();
    private float minZoom = 2.0f;
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), 2.0f);

    GoogleMap() {
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options.getPosition(), options.getTitle());
        markers.add(marker);
        return marker;
    }

    public void animateCamera(CameraUpdate update) {
        cameraPosition = new CameraPosition(update.target, clampZoom(update.zoom));
    }

    public void setMinZoomPreference(float minZoomPreference) {
        minZoom = Math.min(minZoomPreference, MAX_ZOOM);
        cameraPosition = new CameraPosition(cameraPosition.target, clampZoom(cameraPosition.zoom));
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    /** The markers added so far, in order (this stand-in's way to see what the map would show). */
    public List<Marker> getMarkers() {
        return Collections.unmodifiableList(new ArrayList<>(markers));
    }

    void restoreCamera(CameraPosition position) {
        cameraPosition = new CameraPosition(position.target, clampZoom(position.zoom));
    }

    private float clampZoom(float zoom) {
        return Math.max(minZoom, Math.min(MAX_ZOOM, zoom));
    }
}
