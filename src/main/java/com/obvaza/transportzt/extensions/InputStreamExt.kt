package com.obvaza.transportzt.extensions

import java.io.IOException
import java.io.InputStream

/**
 * Reads available() bytes and decodes them as UTF-8; returns an empty string on IOException.
 */
fun InputStream.asString(): String {
    return try {
        val size = available()
        val buffer = ByteArray(size)
        read(buffer)
        close()
        String(buffer)
    } catch (e: IOException) {
        e.printStackTrace()
        ""
    }
}
