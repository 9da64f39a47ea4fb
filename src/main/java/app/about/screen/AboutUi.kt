/*
 * Compose building blocks for the about screen. AppScreen wraps content in a Scaffold with a back
 * button and a centred vertical scroll, and Section stacks a title above its content. BasicText
 * renders a clickable text row, and SectionItem passes a string resource to AboutAppText with one
 * line.
 */
package app.about.screen

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.*
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

/**
 * Type of the content slots passed into AppScreen and Section.
 */
typealias ComposeUi = @Composable () -> Unit

@Composable
fun BasicText(text: String, description: String? = null, maxLines: Int, overflow: TextOverflow, lines: Int, enabled: Boolean,
              onClick: () -> Unit, textColor: Color?) =
    Column(Modifier.fillMaxWidth().clickable(enabled, onClick = onClick).padding(16.dp, 12.dp)) {
        // minLines taken from lines keeps short titles at a fixed height, and a null textColor
        // falls back to Unspecified so the surrounding style decides.
        Text(text, color = textColor ?: Color.Unspecified, maxLines = maxLines, minLines = lines, overflow = overflow)
        // The description shares maxLines and overflow with the title and is left out when null.
        description?.let { Text(it, maxLines = maxLines, overflow = overflow) }
    }

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AppScreen(topBarTitle: String, goBack: () -> Unit, content: ComposeUi) = Scaffold(topBar = {
    TopAppBar(title = { Text(topBarTitle) }, navigationIcon = {
        IconButton(onClick = goBack) { Icon(painterResource(R.drawable.ic_arrow_back), "Back") }
    })
}) { padding ->
    Column(Modifier.padding(padding).verticalScroll(rememberScrollState()), horizontalAlignment = Alignment.CenterHorizontally) {
        content()
    }
}

@Composable
fun Section(title: ComposeUi, content: ComposeUi) = Column(Modifier.fillMaxWidth().padding(top = 16.dp)) {
    title()
    content()
}

@Composable
fun SectionTitle(text: String) =
    Text(text, Modifier.padding(horizontal = 16.dp), MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.titleSmall)

@Composable
fun SectionItem(stringID: Int, onClick: () -> Unit) = AboutAppText(stringResource(stringID), 1, click = onClick)
