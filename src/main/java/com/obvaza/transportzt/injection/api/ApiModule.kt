/*
 * Provides the API layer to Dagger: a Retrofit component factory set up with base URL, city and
 * device id, and an API service factory built on it. Both are singletons, so ANDROID_ID is read
 * once per component.
 */
package com.obvaza.transportzt.injection.api

import android.content.Context
import android.provider.Settings
import com.obvaza.transportzt.api.factory.ApiServiceFactory
import com.obvaza.transportzt.api.factory.RetrofitApiServiceFactory
import com.obvaza.transportzt.api.retrofit.configuration.ApiComponentFactory
import com.obvaza.transportzt.api.retrofit.configuration.RetrofitApiComponentFactory
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import retrofit2.Retrofit

@Module
class ApiModule(val baseApiUrl: String, private val city: String, val context: Context) {
    @Provides
    @Singleton
    fun provideApiFactory(apiComponentFactory: ApiComponentFactory<Retrofit>): ApiServiceFactory {
        return RetrofitApiServiceFactory(apiComponentFactory = apiComponentFactory)
    }

    @Provides
    @Singleton
    fun provideApiConfigurationFactory(): ApiComponentFactory<Retrofit> {
        return RetrofitApiComponentFactory(
                baseUrl = baseApiUrl,
                city = city,
                deviceId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        )
    }
}
