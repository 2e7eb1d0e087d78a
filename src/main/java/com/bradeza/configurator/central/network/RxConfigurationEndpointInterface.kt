package com.bradeza.configurator.central.network

import io.reactivex.Single
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import unnamed.AppPreferences

/**
 * The config server: it serves the config and wording files by name, and answers 304 (an error for
 * the Single) when the file has not changed since the If-Modified-Since date.
 */
interface RxConfigurationEndpointInterface {

    @GET("{fileName}")
    fun getConfFile(@Header("If-Modified-Since") date: String, @Path("fileName") fileName: String): Single<ResponseBody>

    @GET("{fileName}")
    fun getWordingFile(@Header("If-Modified-Since") date: String, @Path("fileName") fileName: String): Single<ResponseBody>

    companion object {
        const val TARGET_KEY = "com.accenture.renault.CONFIG_TARGET"
        const val DEFAULT_TARGET = "https://config.example/"

        /**
         * The address comes from the TARGET_KEY setting, else DEFAULT_TARGET. The files are read
         * as they are, so no converter is needed.
         */
        @JvmStatic
        fun create(): RxConfigurationEndpointInterface {
            val target = AppPreferences.getInstance().getString(TARGET_KEY)
                    ?.takeUnless { it.isBlank() } ?: DEFAULT_TARGET
            return Retrofit.Builder()
                    .baseUrl(if (target.endsWith("/")) target else "$target/")
                    .client(OkHttpClient())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(RxConfigurationEndpointInterface::class.java)
        }
    }
}
