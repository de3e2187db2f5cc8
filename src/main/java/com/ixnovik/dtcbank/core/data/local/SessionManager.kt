/*
 * saveSession writes the token and the name in one edit, and the getters read them back at any
 * later time; a missing token reads as null.
 */
package com.ixnovik.dtcbank.core.data.local

import android.content.Context

/** The signed-in user's token and name, kept in the app's SharedPreferences. */
class SessionManager(context: Context) {

    private val prefs = context.getSharedPreferences("dtcbank_session", Context.MODE_PRIVATE)

    fun saveSession(token: String, userName: String) {
        prefs.edit().putString(KEY_TOKEN, token).putString(KEY_USER_NAME, userName).apply()
    }

    fun getToken(): String? = prefs.getString(KEY_TOKEN, null)

    /**
     * A missing name reads as "User", so this never returns null.
     */
    fun getUserName(): String = prefs.getString(KEY_USER_NAME, null) ?: "User"

    private companion object {
        const val KEY_TOKEN = "token"
        const val KEY_USER_NAME = "user_name"
    }
}
