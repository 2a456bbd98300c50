// Stand-in for Google Maps' Marker (com.google.android.gms.maps.model; the served builds are
// AndroidX-only): shown on the map as an image view of its icon, described by its title.
package com.google.android.gms.maps.model;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public final class Marker {
    private final String title;
    private final String snippet;
    private final ImageView view;
    private LatLng position;

    /** The view goes into the map's view group; the map lays it out at the marker's position. */
    public Marker(ViewGroup map, MarkerOptions options, View.OnClickListener onClick) {
        title = options.title;
        snippet = options.snippet;
        position = options.position;
        view = new ImageView(map.getContext());
        view.setTag(this);
        view.setContentDescription(title);
        view.setOnClickListener(onClick);
        if (options.icon != null) options.icon.showIn(view);
        map.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        view.requestLayout();
    }

    public boolean isVisible() {
        return view.getVisibility() == View.VISIBLE;
    }

    public void setVisible(boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void remove() {
        ((ViewGroup) view.getParent()).removeView(view);
    }
}
