/*
 * Decides whether the local route database needs reloading. It fetches the current DB version from
 * the loader and compares it with the stored version. It runs the loader only when the stored
 * version is older. The fields are filled by the application injection component in init, so they
 * are set before any call.
 */
package com.obvaza.transportzt.screens.splash

import com.obvaza.transportzt.App
import com.obvaza.transportzt.db.loader.InitialDataLoader
import com.obvaza.transportzt.settings.SettingsRepository
import io.reactivex.Single
import javax.inject.Inject

class SplashScreenModelImpl : SplashScreen.Model {

    /*
        Fields
     */
    @Inject
    lateinit var initialDataLoader: InitialDataLoader

    @Inject
    lateinit var settingsRepository: SettingsRepository

    /*
        Model Contract
     */
    init {
        App.injection.applicationComponent.inject(this)
    }

    override fun loadRoutesData(): Single<Any> {
        return getActualDbVersion()
                .flatMap { actualDbVersion ->
                    if (settingsRepository.getDBVersion() < actualDbVersion) {
                        // Example: stored 2 and actual 3 runs the load, and the stored version
                        // becomes 3 only after success. If the load fails, 2 stays stored and the
                        // next launch tries again.
                        initialDataLoader.load()
                                .doOnSuccess { settingsRepository.setDBVersion(actualDbVersion) }
                    } else {
                        // The versions are equal or the stored one is newer, so nothing is loaded
                        // and a placeholder success is emitted.
                        Single.just(Any())
                    }
                }
    }

    private fun getActualDbVersion(): Single<Int> {
        return initialDataLoader.getActualDbVersion()
    }
}
