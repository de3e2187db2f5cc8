/*
 * Carries the name, email and password posted by register.
 */
package com.ixnovik.dtcbank.core.data.remote

data class RegisterRequest(val name: String, val email: String, val password: String)
