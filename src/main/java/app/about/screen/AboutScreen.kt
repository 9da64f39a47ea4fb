package app.about.screen

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

/**
 * !------------------ About screen text ------------------!
 *
 * Composable function (extension of app specific BasicText function). This function displays the given text
 *
 * @param text text to be displayed.
 * @param lines number of lines.
 * @param color text color.
 * @param click action to be performed on clicking.
 */
@Composable
fun AboutAppText(text: String, lines: Int, color: Color? = null, click: () -> Unit) =
    BasicText(
        text = text,
        maxLines = 2,
        overflow = TextOverflow.Ellipsis,
        lines = lines,
        enabled = true,
        onClick = click,
        textColor = color
    )


/**
 * !------------------ About screen other text ------------------!
 *
 * Composable function (extension of app specific BasicText function). This function displays the given text
 *
 * @param text text to be displayed.
 * @param description description about the text to be displayed.
 * @param lines number of lines.
 * @param click action to be performed on clicking.
 * @param color text color.
 */
@Composable
fun OtherText(text: String, description: String, lines: Int, color: Color? = null, click: () -> Unit) =
    BasicText(
        text = text,
        description = description,
        maxLines = 2,
        overflow = TextOverflow.Ellipsis,
        lines = lines,
        enabled = true,
        onClick = click,
        textColor = color
    )


/**
 * !------------------ About screen ------------------!
 *
 * This function is a composable function. This function separates different logical parts of the screen.
 *
 * @param header header which contains a logo of the app and the app name with its app version.
 * @param aboutSection about section contains info like privacy policy, user agreement.
 * @param otherSection other section contains info like contact us, copyright.
 */
@Composable
fun AboutScreen(
    goBack: () -> Unit,
    header: ComposeUi,
    aboutSection: ComposeUi,
    otherSection: ComposeUi
) {
    // The three sections appear in the order they are invoked: header, about, then other. Taking
    // them as ComposeUi lambdas lets callers, such as the preview, supply the content.
    AppScreen(
        topBarTitle = stringResource(R.string.title_about_screen),
        goBack = goBack
    ) {
        /** App info header section */
        header()
        /** About section */
        aboutSection()
        /** Other section */
        otherSection()
    }
}


/**
 * !------------------ About section ------------------!
 *
 * Composable function. This function displays about section
 *
 * @param onUserAgreementClick action to be performed on clicking user agreement text.
 * @param onPrivacyPolicyClick action to be performed on clicking privacy policy text.
 */
@Composable
fun AboutSection(onUserAgreementClick: () -> Unit, onPrivacyPolicyClick: () -> Unit) {
    // The section title reuses the same string as the screen's top bar title.
    Section(title = { SectionTitle(text = stringResource(R.string.title_about_screen)) }) {
        // Items are listed in call order, so user agreement sits above privacy policy.
        SectionItem(
            stringID = R.string.title_user_agreement,
            onClick = onUserAgreementClick
        )

        SectionItem(stringID = R.string.title_privacy_policy, onClick = onPrivacyPolicyClick)
    }
}


/**
 * !------------------ Other section ------------------!
 *
 * Composable function. This function displays other section
 *
 * @param onContactUsClick action to be performed on clicking contact us text.
 * @param onCopyrightClick action to be performed on clicking copyright text.
 */
@Composable
fun OtherSection(onContactUsClick: () -> Unit, onCopyrightClick: () -> Unit) {
    Section(title = { SectionTitle(text = stringResource(R.string.title_other)) }) {
        SectionItem(
            stringID = R.string.title_contact_us,
            onClick = onContactUsClick
        )

        SectionItem(
            stringID = R.string.title_copyright,
            onClick = onCopyrightClick
        )
    }
}


/**
 * !------------------ Header ------------------!
 *
 * Composable function. This function displays header
 */
@Composable
fun Header() {
    /**
     * Context
     */
    val context = LocalContext.current

    /**
     * Convert app icon (drawable) to an image bitmap to be used in image component
     */
    val drawable = context.applicationInfo.loadIcon(context.packageManager)
    // loadIcon gives a Drawable, but Image here takes an ImageBitmap, so the icon is drawn into a
    // bitmap sized to the drawable's intrinsic width and height. ARGB_8888 keeps the alpha
    // channel, so transparent parts of the icon stay transparent.
    val bitmap = Bitmap.createBitmap(
        drawable.intrinsicWidth,
        drawable.intrinsicHeight,
        Bitmap.Config.ARGB_8888
    )

    // This canvas writes straight into the pixels of bitmap, so its width and height equal the
    // intrinsic size used above.
    val canvas = Canvas(bitmap)
    // A Drawable paints only inside its bounds, so they must be set before draw. Matching them to
    // the canvas makes the icon fill the whole bitmap at its intrinsic size.
    drawable.setBounds(0, 0, canvas.width, canvas.height)
    // Runs after setBounds. The pixels written here are what asImageBitmap wraps below.
    drawable.draw(canvas)

    /** Info header section */
    Column(modifier = Modifier.padding(24.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
        // The size modifier scales the bitmap to 72dp whatever its pixel size; for example, a
        // 192×192 px icon is still shown at 72dp.
        Image(
            bitmap = bitmap.asImageBitmap(),
            contentDescription = "App logo",
            modifier = Modifier.size(72.dp)
        )

        /** Padding between logo and app name */
        Spacer(Modifier.height(8.dp).fillMaxWidth())

        /** App name */
        Text(text = stringResource(R.string.app_name), style = MaterialTheme.typography.headlineSmall)

        /** Padding between app name and app version */
        Spacer(Modifier.height(8.dp).fillMaxWidth())

        /** App version */
        Text(text = "1.0.1", style = MaterialTheme.typography.labelMedium)
    }
}


/**
 * Every parameter has a default, so the preview renders with no arguments. All of its click
 * actions do nothing.
 */
@Preview
@Composable
private fun AboutScreenPreview(
    goBack: () -> Unit = { },
    header: ComposeUi = { Header() },
    aboutSection: ComposeUi = { AboutSection(onUserAgreementClick = { }, onPrivacyPolicyClick = { }) },
    otherSection: ComposeUi = { OtherSection(onContactUsClick = { }, onCopyrightClick = { }) }
) = AboutScreen(
    goBack = goBack,
    header = header,
    aboutSection = aboutSection,
    otherSection = otherSection
)
