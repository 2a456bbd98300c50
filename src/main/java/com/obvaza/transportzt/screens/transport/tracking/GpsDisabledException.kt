/*
 * Unchecked error emitted by the location interactor when no location provider is available.
 */
package com.obvaza.transportzt.screens.transport.tracking

class GpsDisabledException : RuntimeException()
