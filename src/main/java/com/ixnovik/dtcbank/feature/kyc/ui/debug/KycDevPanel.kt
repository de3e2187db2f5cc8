/*
 * Renders a developer-only panel that changes how a mock KYC repository responds. The panel keeps
 * its own copy of the repository's dev toggle in Compose state, so the outcome label and switch
 * redraw when it changes. Every edit to that copy is also pushed to the repository through
 * applyDevPreset. The force buttons bypass the toggle and call the repository directly, so they
 * leave the panel's state untouched.
 */
package com.ixnovik.dtcbank.feature.kyc.ui.debug

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.ixnovik.dtcbank.core.ui.theme.EvraBexColors
import com.ixnovik.dtcbank.feature.kyc.data.KycDevToggle
import com.ixnovik.dtcbank.feature.kyc.data.MockKycRepository

/**
 * KYC Developer Controls Panel
 *
 * Allows developers to manually control mock API outcomes for testing.
 */
@Composable
fun KycDevPanel(
    repository: MockKycRepository,
    modifier: Modifier = Modifier,
) {
    // Read from the repository only on first composition and kept by remember across
    // recompositions; after that the panel reflects only changes made through its own controls.
    var currentToggle by remember { mutableStateOf(repository.devToggle) }

    // Keeps the panel state and the repository in sync
    fun applyToggle(toggle: KycDevToggle) {
        // Writing the state first triggers recomposition, so the label and switch show the new
        // toggle.
        currentToggle = toggle
        // The whole toggle is sent, replacing every field of the repository's preset, not just the
        // outcome.
        repository.applyDevPreset(toggle)
    }

    // Clip comes before background so the fill keeps the rounded corners; the border reuses the
    // same shape, and padding comes last so content sits inside the border.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .background(Color(0xFF1A1200))
            .border(
                width = 1.dp,
                color = EvraBexColors.warning.copy(alpha = 0.6f),
                shape = RoundedCornerShape(16.dp),
            )
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = "KYC Developer Panel",
            style = MaterialTheme.typography.labelMedium,
            color = EvraBexColors.warning,
        )

        Spacer(Modifier.height(12.dp))

        // Mode selector
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Weight lets the label take the row's spare width, pushing the switch to the end of
            // the row.
            Text(
                text = if (currentToggle.outcome == KycDevToggle.Outcome.PASS) "Outcome: PASS" else "Outcome: FAIL",
                modifier = Modifier.weight(1f),
                style = MaterialTheme.typography.bodySmall,
                color = if (currentToggle.outcome == KycDevToggle.Outcome.PASS)
                    EvraBexColors.positive else EvraBexColors.negative,
            )
            // The switch reads the same outcome as the label, so the two always agree after a
            // recomposition.
            Switch(
                checked = currentToggle.outcome == KycDevToggle.Outcome.PASS,
                onCheckedChange = { isPass ->
                    currentToggle = currentToggle.copy(
                        outcome = if (isPass) KycDevToggle.Outcome.PASS else KycDevToggle.Outcome.FAIL,
                    )
                    repository.applyDevPreset(currentToggle)
                },
                colors = SwitchDefaults.colors(
                    checkedTrackColor = EvraBexColors.positive,
                    uncheckedTrackColor = EvraBexColors.negative,
                ),
            )
        }

        Spacer(Modifier.height(12.dp))

        // Preset buttons row
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.Top) {
            // Equal weights split the row evenly among the three buttons.
            Button(
                onClick = { applyToggle(KycDevToggle.DEMO_PASS) },
                modifier = Modifier.weight(1f),
                colors = ButtonDefaults.buttonColors(
                    containerColor = EvraBexColors.positive.copy(alpha = 0.15f),
                    contentColor = EvraBexColors.positive,
                ),
            ) {
                Text("DEMO_PASS", style = MaterialTheme.typography.labelSmall)
            }
            Button(
                onClick = { applyToggle(KycDevToggle.DEMO_FAIL) },
                modifier = Modifier.weight(1f),
                colors = ButtonDefaults.buttonColors(
                    containerColor = EvraBexColors.negative.copy(alpha = 0.15f),
                    contentColor = EvraBexColors.negative,
                ),
            ) {
                Text("DEMO_FAIL", style = MaterialTheme.typography.labelSmall)
            }
            // Tinted with the accent colour rather than the pass or fail colours used by the other
            // two presets.
            Button(
                onClick = { applyToggle(KycDevToggle.INSTANT) },
                modifier = Modifier.weight(1f),
                colors = ButtonDefaults.buttonColors(
                    containerColor = EvraBexColors.accentPrimary.copy(alpha = 0.15f),
                    contentColor = EvraBexColors.accentPrimary,
                ),
            ) {
                Text("INSTANT", style = MaterialTheme.typography.labelSmall)
            }
        }

        Spacer(Modifier.height(8.dp))

        // Force-result buttons row
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.Top) {
            // Calls forceVerified even though the label reads "FORCE APPROVED".
            Button(
                onClick = { repository.forceVerified() },
                modifier = Modifier.weight(1f),
                colors = ButtonDefaults.buttonColors(
                    containerColor = EvraBexColors.positive.copy(alpha = 0.15f),
                    contentColor = EvraBexColors.positive,
                ),
            ) {
                Text("FORCE APPROVED", style = MaterialTheme.typography.labelSmall)
            }
            // Like the approve button, this bypasses currentToggle entirely.
            Button(
                onClick = { repository.forceFailed() },
                modifier = Modifier.weight(1f),
                colors = ButtonDefaults.buttonColors(
                    containerColor = EvraBexColors.negative.copy(alpha = 0.15f),
                    contentColor = EvraBexColors.negative,
                ),
            ) {
                Text("FORCE FAIL", style = MaterialTheme.typography.labelSmall)
            }
        }
    }
}
