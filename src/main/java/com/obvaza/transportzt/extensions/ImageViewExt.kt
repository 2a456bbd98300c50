package com.obvaza.transportzt.extensions

import android.widget.ImageView
import com.squareup.picasso.Picasso

/**
 * Loads the image at url into this view in the background.
 */
fun ImageView.setImageUrl(url: String) {
    Picasso.with(context).load(url).into(this)
}
