package com.obvaza.transportzt.extensions

import java.io.IOException
import java.io.InputStream

/**
 * Reads the whole stream and decodes it as UTF-8; returns an empty string on IOException.
 */
fun InputStream.asString(): String {
    return try {
        val buffer = readBytes()
        close()
        String(buffer)
    } catch (e: IOException) {
        e.printStackTrace()
        ""
    }
}
