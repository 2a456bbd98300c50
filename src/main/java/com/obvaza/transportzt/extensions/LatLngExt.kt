package com.obvaza.transportzt.extensions

import com.google.android.gms.maps.model.LatLng

/**
 * Static Maps URL centred on this point: zoom 17, 600x300 PNG, one marker labelled 1; %7C is an
 * encoded pipe.
 */
fun LatLng.getStaticMapUrl(): String =
    // The JVM property points runs and tests at a server on this machine.
    listOf(System.getProperty("transportzt.maps.url", "https://maps.googleapis.com/") + "maps/api/staticmap?",
        "center=$latitude,$longitude",
        "&zoom=17",
        "&scale=false",
        "&size=600x300",
        "&maptype=roadmap",
        "&format=png",
        "&visual_refresh=true",
        "&markers=size:mid%7Ccolor:0x125688%7Clabel:1%7C$latitude,$longitude").joinToString("")
