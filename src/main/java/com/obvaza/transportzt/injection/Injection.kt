package com.obvaza.transportzt.injection

import android.content.Context
import com.obvaza.transportzt.injection.api.ApiModule
import com.obvaza.transportzt.injection.app.ApplicationComponent
import com.obvaza.transportzt.injection.app.ApplicationModule
import com.obvaza.transportzt.injection.app.DaggerApplicationComponent

class Injection(context: Context) {

    val applicationComponent: ApplicationComponent = DaggerApplicationComponent
            .builder()
            .applicationModule(ApplicationModule(context))
            .apiModule(ApiModule(
                    baseApiUrl = "https://city.dozor.tech/",
                    city = "zhytomyr",
                    context = context
            ))
            .build()
}
