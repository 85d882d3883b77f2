/*
 * Drives the Compose information screen through a compose rule that launches
 * InformationComposeActivity for each test. Each tap on a link is checked by the data string of
 * the next started activity: first the privacy policy URL, then the two store URIs from the
 * constants in the information package. Tapping the node described as Close must finish the
 * activity.
 */
package ru.dorrovel.phrasebook

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.dorrovel.phrasebook.ui.information.InformationComposeActivity
import ru.dorrovel.phrasebook.ui.information.paso_play_store_uri
import ru.dorrovel.phrasebook.ui.information.talker_play_store_uri

@RunWith(RobolectricTestRunner::class)
class InformationScreenTest : AppTest() {

    @get:Rule
    val compose = createAndroidComposeRule<InformationComposeActivity>()

    @Test
    fun informationShowsAboutPolicyAndOtherAppsAndCloses() {
        val activity = compose.activity
        compose.onNodeWithText(activity.getString(R.string.app_about)).assertExists()
        compose.onNodeWithText(activity.getString(R.string.see_privacy_policy)).performClick()
        assertEquals("https://policy.example/privacy", shadowOf(activity).nextStartedActivity.dataString)
        // Each nextStartedActivity read consumes the intent, so each assertion sees only the
        // intent the preceding tap started.
        compose.onNodeWithText("Talker").performClick()
        assertEquals(talker_play_store_uri, shadowOf(activity).nextStartedActivity.dataString)
        compose.onNodeWithText("Spanish for beginners. 100% free!").performClick()
        assertEquals(paso_play_store_uri, shadowOf(activity).nextStartedActivity.dataString)

        compose.onNodeWithContentDescription("Close").performClick()
        assertTrue(activity.isFinishing)
    }
}
