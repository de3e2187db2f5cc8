/*
 * Shows the logo and app name centred on the background. 1.5 seconds after first composition it
 * calls onFinished, so the caller can move on.
 */
package com.ixnovik.dtcbank.feature.auth.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.ixnovik.dtcbank.R
import com.ixnovik.dtcbank.core.ui.theme.EvraBexColors
import kotlinx.coroutines.delay

@Composable
fun SplashScreen(onFinished: () -> Unit) {
    // Keyed on Unit, so the wait runs once and onFinished is called once.
    LaunchedEffect(Unit) {
        // The delay runs on the composition's frame clock. A test that pauses mainClock must
        // therefore advance it past 1,500 ms, as the tests do with 2,000.
        delay(1_500L)
        onFinished()
    }

    Column(
        modifier              = Modifier
            .fillMaxSize()
            .background(EvraBexColors.background),
        verticalArrangement   = Arrangement.Center,
        horizontalAlignment   = Alignment.CenterHorizontally
    ) {
        // Tests find this image by its "Logo" content description.
        Image(
            painter            = painterResource(R.drawable.abcb_logo),
            contentDescription = "Logo",
            modifier           = Modifier.size(96.dp)
        )
        Spacer(Modifier.height(16.dp))
        // The title comes from the app_name string resource, so it follows the app's resource
        // configuration.
        Text(
            text       = stringResource(R.string.app_name),
            color      = EvraBexColors.textPrimary,
            fontWeight = FontWeight.Bold,
            style      = MaterialTheme.typography.headlineMedium
        )
    }
}
