/*
 * Hosts the main screen, where a bottom tab bar switches between fragments built by an injected
 * TabsFactory. onCreate injects dependencies, inflates the layout and builds the tab list, then
 * adds one tab per entry in list order and shows the first entry's fragment and title. Later tab
 * taps come through a shared listener, which looks up the same list by tab position. That lookup
 * works because tab positions match list indices. The activity also asks RateThisApp whether to
 * prompt for a rating on each creation.
 */
package com.obvaza.transportzt.screens.main

import android.os.Bundle
import android.support.annotation.DrawableRes
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.Toolbar

import com.obvaza.transportzt.App
import com.obvaza.transportzt.R
import com.obvaza.transportzt.screens.main.tabs_factory.MainScreenTab
import com.obvaza.transportzt.screens.main.tabs_factory.TabsFactory
import com.kobakei.ratethisapp.RateThisApp

import it.neokree.materialtabs.MaterialTab
import it.neokree.materialtabs.MaterialTabHost
import it.neokree.materialtabs.MaterialTabListener

import javax.inject.Inject

class MainActivity : AppCompatActivity() {
    @Inject
    lateinit var tabsFactory: TabsFactory

    private lateinit var tabs: List<MainScreenTab>

    /**
     * One listener serves every tab, telling tabs apart only by position. A null tab falls back to
     * index 0.
     */
    private val listener = object : MaterialTabListener {
        override fun onTabReselected(tab: MaterialTab?) {
        }

        override fun onTabUnselected(tab: MaterialTab?) {
        }

        override fun onTabSelected(tab: MaterialTab?) {
            // The tab host is told which item to select so that its highlight follows the tapped
            // tab.
            findViewById<MaterialTabHost>(R.id.tabHost).setSelectedNavigationItem(tab?.position ?: 0)
            val tabConfig = tabs[tab?.position ?: 0]
            setTitle(tabConfig.title)
            showFragment(tabConfig.fragment)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        App.injection.applicationComponent.inject(this)
        setContentView(R.layout.activity_main)
        tabs = tabsFactory.create()
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        configureNavigation()
        // This assumes create() returned at least one tab; an empty list would throw here.
        val initialTab = tabs[0]
        showFragment(initialTab.fragment)
        setTitle(initialTab.title)

        rateAppIfNeeded()
    }

    private fun rateAppIfNeeded() {
        // onCreate records this launch, so the check on the next line can count it.
        RateThisApp.onCreate(this)
        RateThisApp.showRateDialogIfNeeded(this)
    }

    private fun configureNavigation() {
        // Tabs are added in list order, which makes each tab's position equal to its index in
        // tabs.
        for (tab in tabs) {
            addNewTab(tab.icon, listener)
        }
    }

    private fun addNewTab(@DrawableRes icon: Int, listener: MaterialTabListener) {
        findViewById<MaterialTabHost>(R.id.tabHost).addTab(
            findViewById<MaterialTabHost>(R.id.tabHost).newTab()
                .setIcon(ContextCompat.getDrawable(this, icon))
                .setTabListener(listener)
        )
    }

    /**
     * replace leaves a single fragment in the placeholder. The fragment instance is the one kept
     * in the tab config, so it is reused on later switches.
     */
    private fun showFragment(fr: Fragment) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.placeholder, fr)
            .commit()
    }
}
