package com.ixnovik.dtcbank.core.data.remote

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object DtcBankApiClient {
    private val client = OkHttpClient.Builder()
        .addInterceptor(HttpLoggingInterceptor().apply {
            // BASIC logs only the request and response lines, so headers like Authorization and
            // JSON bodies with passwords stay out of logs.
            level = HttpLoggingInterceptor.Level.BASIC
        })
        .build()

    /**
     * Relative paths in DtcBankApi resolve against this base URL. Retrofit requires it to end with
     * a slash. The system property dtcbank.api.url, where set, takes the place of the default.
     */
    val api: DtcBankApi = Retrofit.Builder()
        .baseUrl(System.getProperty("dtcbank.api.url", "https://api.bank.example/"))
        .client(client)
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(DtcBankApi::class.java)
}
