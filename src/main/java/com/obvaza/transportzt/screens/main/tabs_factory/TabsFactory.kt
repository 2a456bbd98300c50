/*
 * Supplies the ordered list of tabs that the main screen is built from.
 */
package com.obvaza.transportzt.screens.main.tabs_factory

interface TabsFactory {
    fun create(): List<MainScreenTab>
}
