/*
 * Pairs a drawable resource id and a string resource id with the fragment that a main-screen tab
 * displays.
 */
package com.obvaza.transportzt.screens.main.tabs_factory

import android.support.annotation.DrawableRes
import android.support.annotation.StringRes
import android.support.v4.app.Fragment

data class MainScreenTab(@DrawableRes val icon: Int,
                         @StringRes val title: Int,
                         val fragment: Fragment)
