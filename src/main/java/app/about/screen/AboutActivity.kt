/*
 * Shows the about screen in Compose and opens WebViewActivity for each linked page, with the back
 * action finishing the activity.
 */
package app.about.screen

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.MaterialTheme
import com.belvinex.shared.ui.webview.WebViewActivity

class AboutActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each page url is the about_pages_url string followed by the page name, for example that
        // base with privacy appended.
        val open = { page: String ->
            startActivity(Intent(this, WebViewActivity::class.java).putExtra("url", getString(R.string.about_pages_url) + page))
        }
        setContent {
            MaterialTheme {
                AboutScreen({ finish() }, { Header() }, { AboutSection({ open("agreement") }, { open("privacy") }) },
                    { OtherSection({ open("contact") }, { open("copyright") }) })
            }
        }
    }
}
