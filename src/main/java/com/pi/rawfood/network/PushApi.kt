/*
 * Declares push-service calls that register or unregister a device token, each returning the
 * server's BaseResponse as a Single.
 */
package com.pi.rawfood.network

import com.pi.rawfood.network.models.BaseResponse

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Query

interface PushApi {

    @GET("authorize/")
    fun authorizeNotifications(
        @Query("device_token") deviceToken: String,
        @Query("device_type") deviceType: Int = DEVICE_TYPE
    ): Single<BaseResponse>

    @GET("logout/")
    fun logoutOfNotifications(
        @Query("device_token") deviceToken: String,
        @Query("device_type") deviceType: Int = DEVICE_TYPE
    ): Single<BaseResponse>

    companion object {
        // Sent as device_type on both calls unless a caller passes another value.
        const val DEVICE_TYPE = 2
    }
}
