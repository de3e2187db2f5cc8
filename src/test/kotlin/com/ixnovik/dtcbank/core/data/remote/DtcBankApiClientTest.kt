/*
 * Runs DtcBankApiClient.api against the local server that BankApiStub.ensureRunning starts once
 * per JVM. One test registers a new user and reads its profile and empty transactions back with
 * the new token; the other logs in as a seeded user and checks its profile and single transaction.
 */
package com.ixnovik.dtcbank.core.data.remote

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import stubs.BankApiStub

class DtcBankApiClientTest {
    /**
     * A getter rather than a stored value, so api is first read inside a test, after startBankApi
     * has run.
     */
    private val api get() = DtcBankApiClient.api

    @Before
    fun startBankApi() {
        BankApiStub.ensureRunning()
    }

    @Test
    fun registeredUserTokenWorksForMe() = runBlocking {
        // nanoTime keeps the email unique, because the shared server refuses a repeated email with
        // 409.
        val email = "jo-${System.nanoTime()}@dtcbank.test"
        val auth = api.register(RegisterRequest("Jo Park", email, "jo-pass"))
        val me = api.getMe(auth.token)
        assertEquals(auth.user.id, me.id)
        assertEquals("Jo Park", me.name)
        assertEquals(email, me.email)
        assertEquals(emptyList<TransactionResponse>(), api.getTransactions(auth.token))
    }

    @Test
    fun meAndTransactionsGiveTheSeededUsersData() = runBlocking {
        val token = api.login(LoginRequest("sam@dtcbank.test", "sam-pass-2")).token
        val me = api.getMe(token)
        assertEquals("Sam Lee", me.name)
        assertEquals("pending", me.kycStatus)
        val txs = api.getTransactions(token)
        assertEquals(listOf("t-5"), txs.map { it.id })
        assertEquals(42.30, txs[0].amount, 0.0)
        assertEquals("2026-12-02T10:00:00", txs[0].createdAt)
        assertNull(txs[0].category)
    }
}
