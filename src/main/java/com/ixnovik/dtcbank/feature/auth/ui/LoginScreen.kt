/*
 * Collects an email and password and sends them to the login API in a coroutine. On success it
 * stores the returned token and user name through SessionManager, then calls onLoginSuccess. On
 * failure the exception becomes a message shown under the fields, and the button is enabled again.
 * isLoading and error drive both the button and the message, so every way out of the call must
 * leave them consistent.
 */
package com.ixnovik.dtcbank.feature.auth.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import com.ixnovik.dtcbank.core.data.local.SessionManager
import com.ixnovik.dtcbank.core.data.remote.DtcBankApiClient
import com.ixnovik.dtcbank.core.data.remote.LoginRequest
import com.ixnovik.dtcbank.core.ui.theme.EvraBexColors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.HttpException

@Composable
fun LoginScreen(onLoginSuccess: () -> Unit) {
    var email     by remember { mutableStateOf("") }
    var password  by remember { mutableStateOf("") }
    // isLoading disables the button and changes its label; error is shown below the fields only
    // while it is non-null.
    var isLoading by remember { mutableStateOf(false) }
    var error     by remember { mutableStateOf<String?>(null) }

    val context = LocalContext.current
    // remember builds the SessionManager once per composition, not on every recomposition, using
    // the Context current at first composition.
    val session = remember { SessionManager(context) }
    // The scope belongs to this composable: if it leaves the composition, an unfinished login call
    // is cancelled.
    val scope   = rememberCoroutineScope()

    Column(
        modifier            = Modifier
            .fillMaxSize()
            .background(EvraBexColors.background)
            .statusBarsPadding()
            .padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        Text("Welcome back", color = EvraBexColors.textPrimary, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.headlineMedium)
        Text("Sign in to your account", color = EvraBexColors.textSecondary, style = MaterialTheme.typography.bodyMedium)
        Spacer(Modifier.height(24.dp))

        OutlinedTextField(
            value           = email,
            onValueChange   = { email = it },
            label           = { Text("Email") },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
            singleLine      = true,
            modifier        = Modifier.fillMaxWidth()
        )
        Spacer(Modifier.height(10.dp))
        OutlinedTextField(
            value                = password,
            onValueChange        = { password = it },
            label                = { Text("Password") },
            visualTransformation = PasswordVisualTransformation(),
            keyboardOptions      = KeyboardOptions(keyboardType = KeyboardType.Password),
            singleLine           = true,
            modifier             = Modifier.fillMaxWidth()
        )

        // The spacer is inside let, so no gap appears when there is no error.
        error?.let {
            Spacer(Modifier.height(10.dp))
            Text(it, color = EvraBexColors.negative, style = MaterialTheme.typography.bodySmall)
        }
        Spacer(Modifier.height(16.dp))

        Button(
            onClick  = {
                isLoading = true
                error = null
                // The API checks the fields, so an empty one comes back as a refused call. The
                // answer is handled on the main thread, whichever thread the call returns on.
                scope.launch(Dispatchers.Main) {
                    try {
                        // If login throws, saveSession and onLoginSuccess are skipped, so a failed
                        // attempt writes no session.
                        val auth = DtcBankApiClient.api.login(LoginRequest(email, password))
                        session.saveSession(auth.token, auth.user.name)
                        // On success isLoading is left true, so the button stays disabled with
                        // "Signing in…" for as long as this screen remains.
                        onLoginSuccess()
                    } catch (e: Exception) {
                        // The 401 case must come before the general HttpException one. HTTP 401
                        // gives "Wrong email or password". HTTP 400, as for empty fields, gives
                        // "Sign-in refused (HTTP 400)". A failure with no HTTP response, such as
                        // no connection, gives "Cannot reach DTC Bank".
                        error = when {
                            e is HttpException && e.code() == 401 -> "Wrong email or password"
                            e is HttpException -> "Sign-in refused (HTTP ${e.code()})"
                            else -> "Cannot reach DTC Bank"
                        }
                        // Only the failure path turns loading off, which lets the user try again.
                        isLoading = false
                    }
                }
            },
            enabled  = !isLoading,
            modifier = Modifier.fillMaxWidth().height(48.dp),
            shape    = RoundedCornerShape(10.dp),
            colors   = ButtonDefaults.buttonColors(
                containerColor = EvraBexColors.accentPrimary,
                contentColor   = Color.White
            )
        ) {
            Text(if (isLoading) "Signing in…" else "Sign in", fontWeight = FontWeight.SemiBold)
        }
    }
}
