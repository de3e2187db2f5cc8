/*
 * Maps one transaction from JSON: Gson reads created_at into createdAt, and category may be null.
 */
package com.ixnovik.dtcbank.core.data.remote

import com.google.gson.annotations.SerializedName

data class TransactionResponse(
    val id: String,
    val title: String,
    val amount: Double,
    val type: String,
    val category: String?,
    val status: String,
    @SerializedName("created_at") val createdAt: String
)
