/*
 * Builds a map marker picture from a layout: the constructor fills this FrameLayout with an icon
 * picked by transport type and a title. getBitmapDescriptor then passes the whole view to
 * BitmapGenerator.fromView to get a BitmapDescriptor.
 */
package com.obvaza.transportzt.view

import android.content.Context
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.obvaza.transportzt.R
import com.obvaza.transportzt.base.TransportType
import com.obvaza.transportzt.utils.BitmapGenerator
import com.google.android.gms.maps.model.BitmapDescriptor

class CustomMarker(
    context: Context,
    name: String,
    transportType: TransportType
) : FrameLayout(context) {

    init {
        // Passing this as root attaches the layout's children to this frame. The findViewById
        // calls below depend on that, so inflation must come first.
        inflate(context, R.layout.view_custom_marker, this)
        findViewById<ImageView>(R.id.ivIcon).setImageResource(transportType.getImageRes())
        val title = findViewById<TextView>(R.id.tvTitle)
        title.text = name
    }

    /**
     * The when has no else branch, so any new TransportType constant must be given a drawable here
     * before it compiles.
     */
    private fun TransportType.getImageRes(): Int {
        return when (this) {
            TransportType.TROLLEY_BUS -> R.drawable.ic_red_drop
            TransportType.MINI_BUS -> R.drawable.ic_green_drop
            TransportType.TRAM -> R.drawable.ic_blue_drop
            TransportType.UNKNOWN -> R.drawable.ic_error_black_24dp
        }
    }

    fun getBitmapDescriptor(): BitmapDescriptor =
        BitmapGenerator.fromView(this)

}
