package com.ixnovik.dtcbank.core.data.remote

/**
 * Gson uses these property names as the JSON keys.
 */
data class LoginRequest(val email: String, val password: String)
