/*
 * Single-method producer of an API component; out T makes it covariant.
 */
package com.obvaza.transportzt.api.retrofit.configuration

interface ApiComponentFactory<out T> {

    fun create(): T
}
