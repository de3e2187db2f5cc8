/*
 * Checks that HomeViewModel, built with no sign-in step while the local server runs, finishes
 * loading with the default user name and a load error. The loop idles Robolectric's main looper
 * and sleeps until isLoading clears or ten seconds pass, and then the whole state is compared at
 * once.
 */
package com.ixnovik.dtcbank.feature.home.ui

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.BankApiStub

@RunWith(RobolectricTestRunner::class)
class HomeViewModelTest {

    @Test
    fun refusedLoadWithoutSessionLeavesAnEmptyHomeWithAnError() {
        BankApiStub.ensureRunning()
        val viewModel = HomeViewModel(ApplicationProvider.getApplicationContext())
        val deadline = System.currentTimeMillis() + 10_000
        while (viewModel.uiState.value.isLoading && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(
            HomeUiState(userName = "User", errorMessage = "Couldn't load your transactions"),
            viewModel.uiState.value
        )
    }
}
