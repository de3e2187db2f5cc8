/*
 * Maps the user JSON returned by getMe, binding snake_case kyc_status to kycStatus.
 */
package com.ixnovik.dtcbank.core.data.remote

import com.google.gson.annotations.SerializedName

data class UserResponse(
    val id: String,
    val name: String,
    val email: String,
    @SerializedName("kyc_status") val kycStatus: String,
    val status: String
)
