package com.obvaza.transportzt.api.retrofit.configuration

import com.obvaza.transportzt.api.retrofit.converter.adapter.ArrivalsJsonAdapter
import com.obvaza.transportzt.api.retrofit.converter.adapter.TransportLocationJsonAdapter
import com.squareup.moshi.Moshi
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Фабрика конфигурации сервисов.
 *
 * @param baseUrl базовый URL.
 * @param city имя города.
 * @param deviceId ID устройства.
 */
@Singleton
class RetrofitApiComponentFactory(
    private val baseUrl: String,
    city: String,
    deviceId: String
) : ApiComponentFactory<Retrofit> {

    private val HOST_KEY = "Host"

    /**
     * Sent on every request whatever baseUrl is; OkHttp fills in Host only when a request lacks
     * one, so this value is used.
     */
    private val HOST_VALUE = "city.dozor.tech"

    private val COOKIE_KEY = "Cookie"

    /**
     * Fixed at construction, e.g. deviceId "abc" and city "x" give "gts.web.uuid=abc;
     * gts.web.city=x;". Another city needs a new factory.
     */
    private val COOKIE_VALUE = "gts.web.uuid=" + deviceId + "; gts.web.city=" + city + ";"

    /**
     * Создает конфигурацию [Retrofit] из адаптеров, фабрик и [OkHttpClient] с переданными данными.
     *
     * @return dредоставляет конфигурацию [Retrofit].
     */
    override fun create(): Retrofit {
        // Builds a new Moshi, OkHttpClient and Retrofit on every call; nothing is cached here.
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(MoshiConverterFactory.create(createMoshi()))
            .client(createApiClient())
            .build()
    }

    /**
     * Создает инстанс [Moshi] из сконфигурированных пользовательских адаптеров.
     *
     * @return возвращает инстанс [Moshi].
     */
    private fun createMoshi() = Moshi.Builder()

        // Установка кастомного адаптера для обработки данных о ближайших прибывающих транспортах.
        .add(ArrivalsJsonAdapter())

        // Установка кастомного адаптера для обработки данных о транспортах на карте.
        .add(TransportLocationJsonAdapter())

        .build()

    /**
     * Создает конфигурацию [OkHttpClient] из сконфигурированных пользовательских данных.
     *
     * @return dредоставляет конфигурацию [OkHttpClient].
     */
    private fun createApiClient(): OkHttpClient =
        OkHttpClient
            .Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(getInterceptorWithHeaders())
            .addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY))
            .build()

    /**
     * Перехватчик с установленными данными о заголовках.
     *
     * @return интерфейс перехватчика.
     */
    private fun getInterceptorWithHeaders(): Interceptor {
        // Registered before the logging interceptor, so logged requests already carry Host and
        // Cookie.
        return object : Interceptor {
            override fun intercept(chain: Interceptor.Chain): Response {
                val originalRequest = chain.request()
                // addHeader appends, so a request that already has one of these headers ends up
                // with two.
                val requestBuilder = originalRequest.newBuilder()
                    .addHeader(HOST_KEY, HOST_VALUE)
                    .addHeader(COOKIE_KEY, COOKIE_VALUE)

                val request = requestBuilder.build()
                return chain.proceed(request)
            }
        }
    }
}
