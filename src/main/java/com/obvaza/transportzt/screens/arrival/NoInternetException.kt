/*
 * Signals no network connection; the presenter shows a dedicated message for it.
 */
package com.obvaza.transportzt.screens.arrival

class NoInternetException : RuntimeException()
