// Stand-in for Google Maps' GoogleMap (com.google.android.gms.maps; the served builds are
// AndroidX-only, and a map renderer is not rebuilt): a plain view with no tiles, which shows each
// visible marker's icon at its place (Web Mercator around the camera's target) and hands a tap on
// it to the marker click listener.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public final class GoogleMap {
    public static final int MAP_TYPE_NORMAL = 1;

    public interface OnCameraMoveListener {
        void onCameraMove();
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    final FrameLayout view;
    private int mapType = MAP_TYPE_NORMAL;
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), 2f);
    private OnCameraMoveListener cameraMoveListener;
    private OnMarkerClickListener markerClickListener;

    GoogleMap(Context context) {
        view = new FrameLayout(context) {
            @Override
            protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
                super.onLayout(changed, left, top, right, bottom);
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    double[] point = toScreen(((Marker) child.getTag()).getPosition());
                    int x = (int) point[0] - child.getMeasuredWidth() / 2;
                    int y = (int) point[1] - child.getMeasuredHeight() / 2;
                    child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
                }
            }
        };
        view.setBackgroundColor(Color.parseColor("#EEF3E8"));
    }

    public int getMapType() {
        return mapType;
    }

    public void setMapType(int mapType) {
        // Only stored: the blank view looks the same for every type, while Google Maps switches
        // its tiles.
        this.mapType = mapType;
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void moveCamera(CameraUpdate update) {
        cameraPosition = update.position;
        view.requestLayout();
        if (cameraMoveListener != null) cameraMoveListener.onCameraMove();
    }

    /**
     * Jumps at once, with none of the animation Google Maps gives.
     */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public void setOnCameraMoveListener(OnCameraMoveListener listener) {
        cameraMoveListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public Marker addMarker(MarkerOptions options) {
        return new Marker(view, options, v -> {
            // The returned boolean is ignored, so no default action follows; in Google Maps a
            // false return lets the map center on the marker and open its info window.
            if (markerClickListener != null) markerClickListener.onMarkerClick((Marker) v.getTag());
        });
    }

    private double[] toScreen(LatLng point) {
        double pixelsPerDegree = 256 * Math.pow(2, cameraPosition.zoom) / 360
                * view.getResources().getDisplayMetrics().density;
        LatLng target = cameraPosition.target;
        return new double[]{
                view.getWidth() / 2.0 + (point.longitude - target.longitude) * pixelsPerDegree,
                view.getHeight() / 2.0 - (mercator(point.latitude) - mercator(target.latitude)) * pixelsPerDegree};
    }

    private static double mercator(double latitude) {
        return Math.toDegrees(Math.log(Math.tan(Math.PI / 4 + Math.toRadians(latitude) / 2)));
    }
}
