package ja

import app.prefs.ResourceTranscoder
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Builds Retrofit services on OkHttp with Gson; a subclass hands in the header and the common
 * parameters interceptors.
 */
abstract class RetrofitServiceFactory {

    open fun createHeaderInterceptor(): Interceptor? = null

    open fun createParamsInterceptor(): Interceptor? = null

    fun <T> create(baseUrl: String, cls: Class<T>): T {
        val client = OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .apply {
                createHeaderInterceptor()?.let { addInterceptor(it) }
                createParamsInterceptor()?.let { addInterceptor(it) }
            }
            .build()
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(ResourceTranscoder.gson))
            .build()
            .create(cls)
    }
}
