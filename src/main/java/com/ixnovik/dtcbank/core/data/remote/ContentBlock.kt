/*
 * Pairs a block type string with text that may be absent.
 */
package com.ixnovik.dtcbank.core.data.remote

data class ContentBlock(val type: String, val text: String?)
