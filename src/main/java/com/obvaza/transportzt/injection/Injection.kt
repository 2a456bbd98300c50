/*
 * Creates the Dagger application component, giving ApplicationModule the context and ApiModule the
 * base URL, city and context.
 */
package com.obvaza.transportzt.injection

import android.content.Context
import com.obvaza.transportzt.BuildConfig
import com.obvaza.transportzt.injection.api.ApiModule
import com.obvaza.transportzt.injection.app.ApplicationComponent
import com.obvaza.transportzt.injection.app.ApplicationModule
import com.obvaza.transportzt.injection.app.DaggerApplicationComponent

class Injection(context: Context) {

    /**
     * Built eagerly when Injection is constructed, and every injection and singleton comes from
     * this one component, so a second Injection would hold its own separate set of singletons.
     */
    val applicationComponent: ApplicationComponent = DaggerApplicationComponent
            .builder()
            .applicationModule(ApplicationModule(context))
            .apiModule(ApiModule(
                    // The JVM property points runs and tests at an API server of their own.
                    baseApiUrl = System.getProperty("transportzt.api.url", BuildConfig.BASE_API_URL),
                    city = BuildConfig.CITY,
                    context = context
            ))
            .build()
}
