/*
 * Exception that KycRepository.submitStep declares it can throw; it carries only a message.
 */
package com.ixnovik.dtcbank.feature.kyc.domain.repository

class KycSubmissionException(message: String) : Exception(message)
