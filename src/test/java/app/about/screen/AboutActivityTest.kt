/*
 * A Robolectric Compose test checks that AboutActivity shows its header texts. It also checks that
 * tapping the privacy policy entry starts an activity carrying a url extra, read from the shadow's
 * next started intent. Finally, it checks that the Back button finishes the activity.
 */
package app.about.screen

import androidx.compose.ui.test.*
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import org.junit.Assert.*
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AboutActivityTest {
    @get:Rule
    val rule = createAndroidComposeRule<AboutActivity>()

    @Test
    fun showsHeaderItemsOpenPagesAndBackLeaves() {
        rule.onNodeWithText("Recorder").assertExists()
        rule.onNodeWithText("1.0.1").assertExists()
        rule.onNodeWithText("Privacy policy").performClick()
        assertEquals("http://localhost:8080/privacy", shadowOf(rule.activity).nextStartedActivity.getStringExtra("url"))
        rule.onNodeWithContentDescription("Back").performClick()
        assertTrue(rule.activity.isFinishing)
    }
}
