package com.ixnovik.dtcbank.core.data.remote

/**
 * What login and register return: the token for the Authorization header, and the user.
 */
data class AuthResponse(val token: String, val user: UserResponse)
