/*
 * Declares the suspend HTTP calls that Retrofit implements. Login and registration post a JSON
 * body and get back an AuthResponse. The user and transaction reads send a caller-supplied
 * Authorization header.
 */
package com.ixnovik.dtcbank.core.data.remote

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

interface DtcBankApi {

    @POST("api/auth/login")
    suspend fun login(@Body request: LoginRequest): AuthResponse

    @POST("api/auth/register")
    suspend fun register(@Body request: RegisterRequest): AuthResponse

    @GET("api/auth/me")
    suspend fun getMe(@Header("Authorization") token: String): UserResponse

    @GET("api/transactions")
    suspend fun getTransactions(@Header("Authorization") token: String): List<TransactionResponse>
}
