/*
 * Gson-mapped push-service reply: numeric success code plus message.
 */
package com.pi.rawfood.network.models

data class BaseResponse(val success: Int, val message: String)
