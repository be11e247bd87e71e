/*
 * Adds the stored bearer token to outgoing requests and, on a 403 reply, clears the token, makes a
 * blocking refresh call and retries the request once. refreshToken posts JSON to the refresh
 * endpoint, parses the reply through parseRefreshResponse, stores the new value under "token" and
 * passes it to a callback. That callback performs the retry inside intercept.
 */
package app.network

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.norroria.wallPaper.entity.BaseResponse
import com.norroria.wallPaper.entity.ReFreshToken
import app.prefs.PreferenceStore
import app.prefs.AppLogger
import java.io.IOException
import com.google.gson.reflect.TypeToken
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import wallpaper.api.WallPaperApi

class TokenRefreshInterceptor :Interceptor{

    /**
     * Returns null on malformed JSON instead of throwing, so the caller treats bad input like a
     * failed refresh.
     */
    fun parseRefreshResponse(json: String): BaseResponse<ReFreshToken>? {
        return try {
            Gson().fromJson(
                json,
                RefreshResponseType().type
            )
        } catch (e: JsonSyntaxException) {
            e.printStackTrace()
            null
        }
    }

    fun refreshToken(refreshToken: String, onSuccessCallBack: (token: String) -> Unit) {
        val requestBody = mapOf("refreshToken" to refreshToken)
        val json = Gson().toJson(requestBody)

        val url = WallPaperApi.getBaseUrl() + "public/refreshToken"
        val request = Request.Builder()
            .url(url)
            .post(RequestBody.create("application/json; charset=utf-8".toMediaType(), json))
            .build()

        try {
            // A new client with no interceptors is used, so the refresh call does not pass back
            // through this interceptor.
            val response = OkHttpClient().newCall(request).execute()
            if (response.isSuccessful) {
                val responseBody = response.body?.string()
                if (!responseBody.isNullOrEmpty()) {
                    val baseResponse = parseRefreshResponse(responseBody)
                    // Only errorCode "0000" counts as success. Any other code, an empty body or a
                    // parse failure leaves the callback uncalled, so intercept returns the
                    // original 403 response.
                    if (baseResponse != null && baseResponse.errorCode == "0000") {
                        PreferenceStore.putValue("token", baseResponse.data.refreshToken)
                        onSuccessCallBack(baseResponse.data.refreshToken)
                    } else {
                        println("Failed to refresh token, response code: ${response.code}")
                    }
                }
            } else {
                println("Failed to refresh token, response code: ${response.code}")
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Keeps the full generic type so Gson can deserialize BaseResponse<ReFreshToken> despite type
     * erasure.
     */
    private class RefreshResponseType : TypeToken<BaseResponse<ReFreshToken>>()

    override fun intercept(chain: Interceptor.Chain): Response {

        val request = chain.request()
        val token: String = PreferenceStore.getValue("token", "")
        var refreshToken: String = PreferenceStore.getValue("refreshToken", "")
        /**
         * Only requests without their own Authorization header get the token. With no stored
         * token, the request goes through unchanged.
         */
        if(request.header("Authorization")==null&&token!=""){
            val newRequest =
                request.newBuilder().header("Authorization", "Bearer $token").build()
            var response = chain.proceed(newRequest);
            // On 403 the stored token is cleared, refreshed, and the request is retried with the new one
            if (response.code == 403) {
                AppLogger.log("========","发了403 错误,将刷新token")
                PreferenceStore.putValue("token","")
                // Locking on the interceptor makes concurrent 403 refreshes run one at a time.
                synchronized(this){
                    refreshToken(refreshToken){
                        val retryRequest=request.newBuilder().removeHeader("Authorization").addHeader(
                            "Authorization",
                            "Bearer $it"
                        ).build()
                        // The 403 response is closed before the variable is replaced, which
                        // releases its resources.
                        response.close()
                        response=chain.proceed(retryRequest)
                    }

                }
            }
            return response
        }
        return chain.proceed(request)
    }

}
