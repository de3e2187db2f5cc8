/*
 * Holds the settings that decide whether the mock KYC run ends in a pass or a fail, which failure
 * reason to report, and how long the artificial waits last. The companion presets bundle common
 * combinations for demos and for runs with no delays.
 */
package com.ixnovik.dtcbank.feature.kyc.data

import com.ixnovik.dtcbank.feature.kyc.domain.model.KycFailureReason

/**
 * Developer hook that configures the outcome and timing of [MockKycRepository].
 */
data class KycDevToggle(
    val outcome: Outcome = Outcome.PASS,
    val processingDelayMs: Long = 3_000L,
    val failureReason: KycFailureReason = KycFailureReason.DEVELOPER_FORCED_FAIL,
    val simulateStepLatency: Boolean = true,
    val stepLatencyMs: Long = 800L,
) {
    /**
     * PASS leads the repository to Verified; FAIL leads it to Failed carrying failureReason.
     */
    enum class Outcome { PASS, FAIL }

    companion object {
        val DEMO_PASS = KycDevToggle(
            outcome = Outcome.PASS,
            processingDelayMs = 3_000L,
            simulateStepLatency = true,
            stepLatencyMs = 800L,
        )

        /**
         * Uses a shorter 2-second processing wait, shown as Processing(2), with 600 ms per step.
         */
        val DEMO_FAIL = KycDevToggle(
            outcome = Outcome.FAIL,
            processingDelayMs = 2_000L,
            simulateStepLatency = true,
            stepLatencyMs = 600L,
        )

        /** No artificial waits. */
        val INSTANT = KycDevToggle(
            outcome = Outcome.PASS,
            processingDelayMs = 0L,
            simulateStepLatency = false,
        )
    }
}
