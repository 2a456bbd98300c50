/*
 * Renders a View into a BitmapDescriptor for the Google Maps API, so a layout can serve as a map
 * marker image.
 */
package com.obvaza.transportzt.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory

class BitmapGenerator {

    companion object {
        /**
         * Measures the view at its own size, lays it out and draws it into a new bitmap.
         */
        fun fromView(view: View): BitmapDescriptor {
            // UNSPECIFIED lets the view choose its own size in both directions.
            val unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            view.measure(unspecified, unspecified)
            view.layout(0, 0, view.measuredWidth, view.measuredHeight)
            // Each side is at least 1 because createBitmap rejects zero sizes; a 0×0 view gives a
            // 1×1 transparent bitmap.
            val bitmap = Bitmap.createBitmap(
                    Math.max(view.measuredWidth, 1), Math.max(view.measuredHeight, 1), Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            return BitmapDescriptorFactory.fromBitmap(bitmap)
        }
    }
}
