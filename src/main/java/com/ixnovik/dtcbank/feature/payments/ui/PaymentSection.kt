/*
 * Two values, SEND and BILL, for choosing which payments section applies.
 */
package com.ixnovik.dtcbank.feature.payments.ui

enum class PaymentSection { SEND, BILL }
