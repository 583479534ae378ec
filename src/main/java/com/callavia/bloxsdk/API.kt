/*
 * Holds the single Retrofit instance for the web service, with Gson parsing JSON and an OkHttp
 * client that adds HTTP Basic authorization to every request.
 */
package com.callavia.bloxsdk

import com.callavia.bloxsdk.Constants.BLOXSDK
import java.util.concurrent.TimeUnit
import okhttp3.Credentials
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object API {

    /**
     * The interceptor sets the Authorization header, replacing any existing one, from the BLOXSDK
     * key and secret. Connect and read timeouts are one minute each.
     */
    private val okHttpClient = OkHttpClient()
        .newBuilder()
        .addInterceptor { chain: Interceptor.Chain ->
            chain.proceed(
                chain.request()
                    .newBuilder()
                    .header(
                        "Authorization",
                        Credentials.basic(BLOXSDK.API_KEY, BLOXSDK.SECRET)
                    )
                    .build()
            )
        }
        .connectTimeout(1, TimeUnit.MINUTES)
        .readTimeout(1, TimeUnit.MINUTES)
        .build()

    const val API_COMMON_PATH = "tncms/webservice/v1/"

    /**
     * Relative endpoint paths resolve against this base. Retrofit requires the trailing slash that
     * API_COMMON_PATH ends with.
     */
    val retrofit: Retrofit = Retrofit.Builder()
        .baseUrl(BLOXSDK.DOMAIN + API_COMMON_PATH)
        .addConverterFactory(GsonConverterFactory.create())
        .client(okHttpClient)
        .build()

}
