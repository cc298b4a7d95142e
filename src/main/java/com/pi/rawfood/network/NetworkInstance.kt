/*
 * Builds the push-service and Google API clients once, when the object is first accessed. Both
 * share one Gson instance. Each client's calls run on RxJava's io scheduler, so results arrive on
 * an io thread unless the caller adds observeOn.
 */
package com.pi.rawfood.network

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.pi.gson.deserializers.DateTimeSerializerDeserializer

import io.reactivex.schedulers.Schedulers

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormatterBuilder

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object NetworkInstance {

    /**
     * DateTime values are read and written with the pattern yyyy-MM-dd HH:mm:ss in UTC. A value
     * such as 12:30:00 therefore means UTC, not device time.
     */
    val gson: Gson = GsonBuilder()
        .registerTypeAdapter(
            DateTime::class.java,
            DateTimeSerializerDeserializer(
                DateTimeFormatterBuilder()
                    .appendPattern("yyyy-MM-dd HH:mm:ss")
                    .toFormatter()
                    .withZoneUTC()
            )
        ).create()

    val API: PushApi
    val googleAPI: GoogleAPI

    init {
        val builder = OkHttpClient.Builder()

        // The base URL comes from the rawfood.pushApiUrl system property when it is set. Relative
        // paths such as authorize/ resolve under this URL.
        val retrofit = Retrofit.Builder()
            .baseUrl(System.getProperty("rawfood.pushApiUrl", "https://notifications.example/api/raw_foods/"))
            .addConverterFactory(
                GsonConverterFactory.create(gson)
            )
            .addCallAdapterFactory(
                RxJava2CallAdapterFactory.createWithScheduler(
                    Schedulers.io()
                )
            )
            .client(builder.build())
            .build()

        API = retrofit.create(
            PushApi::class.java
        )
        // Same setup with its own base URL property; calling builder.build() again gives a second
        // OkHttpClient.
        googleAPI = Retrofit.Builder()
            .baseUrl(System.getProperty("rawfood.googleApiUrl", "https://www.googleapis.com/"))
            .addConverterFactory(
                GsonConverterFactory.create(gson)
            )
            .addCallAdapterFactory(
                RxJava2CallAdapterFactory.createWithScheduler(
                    Schedulers.io()
                )
            )
            .client(builder.build())
            .build().create(GoogleAPI::class.java)
    }

    private fun addLogger(builder: OkHttpClient.Builder) {
        val logging = HttpLoggingInterceptor()
        logging.level = HttpLoggingInterceptor.Level.BODY
        builder.addNetworkInterceptor(logging)
    }
}
