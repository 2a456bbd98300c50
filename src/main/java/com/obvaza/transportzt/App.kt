/*
 * Android application class: when the app starts it registers crash reporting, builds the shared
 * Injection kept in the companion object, and configures the texts of the rate-the-app dialog.
 */
package com.obvaza.transportzt

import android.content.Context
import android.support.multidex.MultiDex
import com.activeandroid.app.Application
import com.obvaza.transportzt.injection.Injection
import com.kobakei.ratethisapp.RateThisApp
import net.hockeyapp.android.CrashManager

class App : Application() {

    companion object {
        /**
         * Assigned in onCreate, so reading it before onCreate has run throws
         * UninitializedPropertyAccessException.
         */
        lateinit var injection: Injection
    }

    override fun onCreate() {
        super.onCreate()
        CrashManager.register(this)
        injection = Injection(this)
        configureRateApp()
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Runs before onCreate, so classes from secondary dex files can be loaded once startup
        // code begins.
        MultiDex.install(this)
    }

    private fun configureRateApp() {
        val config = RateThisApp.Config()
        config.setTitle(R.string.rate_title)
        config.setMessage(R.string.rate_message)
        config.setYesButtonText(R.string.rate_yes_title)
        config.setNoButtonText(R.string.rate_no_title)
        config.setCancelButtonText(R.string.later_title)
        RateThisApp.init(config)
    }
}
