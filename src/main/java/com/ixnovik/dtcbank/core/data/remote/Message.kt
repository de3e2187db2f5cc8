/*
 * Pairs a role string with string content; both are required.
 */
package com.ixnovik.dtcbank.core.data.remote

data class Message(val role: String, val content: String)
