/*
 * Writes each logged exception's string form to the Android debug log under a fixed tag.
 */
package com.obvaza.transportzt.logging

import android.util.Log

class AndroidLogger : Logger {
    override fun logException(throwable: Throwable) {
        Log.d("shs", throwable.toString())
    }
}
