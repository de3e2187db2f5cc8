package com.ixnovik.dtcbank.feature.kyc.domain.model

/**
 * Reason attached to a [KycStatus.Failed], with a human-friendly message.
 */
enum class KycFailureReason(val userMessage: String) {
    DOCUMENT_UNREADABLE("We couldn't read your document. Please try again with better lighting."),
    SELFIE_MISMATCH("The selfie didn't match the document photo. Please retake both."),
    EXPIRED_DOCUMENT("Your document appears to have expired. Please use a valid ID."),
    /**
     * Developer override that forces a failure regardless of the submitted payload.
     */
    DEVELOPER_FORCED_FAIL("Developer override: forced failure selected."),
    /**
     * Unlike the reasons above, this message suggests no retry and sends the user to support.
     */
    UNKNOWN("Verification failed for an unknown reason. Please contact support."),
}
