/*
 * Contract for reporting a caught exception to a logging sink.
 */
package com.obvaza.transportzt.logging

interface Logger {
    fun logException(throwable : Throwable)
}
