/*
 * Builds an information screen with Jetpack Compose. The screen has a top bar whose close icon
 * finishes the hosting activity, an about heading, a button that opens the privacy policy, and a
 * list of other apps. InformationComposeActivity only sets InfoScreen as its content inside the
 * app theme. InfoScreen picks text and background colors from the system dark-theme setting and
 * lays out the sections in order. InfoList builds fixed InfoItem entries and hands each one to
 * InfoRow, which draws a clickable card that opens the item's link through the platform URI
 * handler.
 */
package ru.dorrovel.phrasebook.ui.information

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.dorrovel.phrasebook.R
import ru.dorrovel.phrasebook.core.compose.theme.PhrasebookComposableTheme
import ru.dorrovel.phrasebook.utils.findActivity

/**
 * Only hosts the Compose content and keeps no state of its own, so recreating it simply draws
 * InfoScreen again.
 */
class InformationComposeActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            PhrasebookComposableTheme {
                InfoScreen()
            }
        }
    }

}

/**
 * Store page links for the two apps in InfoList; a link is passed to the URI handler when its card
 * is tapped.
 */
const val talker_play_store_uri = "https://play.google.com/store/apps/details?id=com.example.first"
const val paso_play_store_uri = "https://play.google.com/store/apps/details?id=com.example.second"

@Composable
fun InfoScreen() {
    val context = LocalContext.current
    val isDarkTheme = isSystemInDarkTheme()
    // Colors swap with the system theme: dark mode gives white text on the dark text color, and
    // light mode the reverse. Only the headings and the area below the top bar use these colors.
    val primaryColor = if (isDarkTheme) colorResource(id = R.color.white) else colorResource(
        id = R.color.text_dark
    )
    val backgroundColor = if (isDarkTheme) colorResource(id = R.color.text_dark) else colorResource(
        id = R.color.white
    )
    // The top bar sits above the Box, so the themed background fills only the space below it.
    Column() {
        TopAppBar(
            backgroundColor = MaterialTheme.colors.secondary,
            contentColor = Color.White,
            title = {
                Text(
                    text = stringResource(id = R.string.information),
                )
            },
            navigationIcon = {
                Icon(
                    imageVector = Icons.Filled.Close,
                    contentDescription = "Close",
                    modifier = Modifier
                        .padding(16.dp)
                        .clickable {
                            // Closes the screen by finishing the activity that findActivity
                            // returns for the composition's context; nothing is passed back to the
                            // caller.
                            context.findActivity().finish()
                        })
            }
        )
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(color = backgroundColor)
        ) {
            // Sections appear top to bottom in call order: about heading, privacy button, other
            // apps heading, then the list, with 8 dp spacers between them.
            Column(
                modifier = Modifier
                    .padding(16.dp)
            ) {
                Text(text = stringResource(id = R.string.app_about), color = primaryColor, fontSize = 22.sp)
                PrivacyPolicyButton()
                Spacer(modifier = Modifier.height(height = 8.dp))
                Text(text = stringResource(id = R.string.other_apps), color = primaryColor, fontSize = 22.sp)
                Spacer(modifier = Modifier.height(height = 8.dp))
                InfoList()
            }
        }
    }
}

@Composable
private fun PrivacyPolicyButton() {
    // The handler is read during composition because composition locals cannot be read inside the
    // onClick lambda; the click then opens the fixed policy address.
    val uriHandler = LocalUriHandler.current
    Button(onClick = {
        uriHandler.openUri("https://policy.example/privacy")
    }) {
        Text(
            text = stringResource(id = R.string.see_privacy_policy),
        )
    }
}

@Composable
fun InfoList() {
    // The list is built inside the composable because stringResource needs a composition. Ids must
    // be distinct, since they become the lazy list keys and Compose rejects duplicate keys.
    val items = listOf(
        InfoItem(
            id = 0,
            iconId = R.drawable.talker_icon,
            title = stringResource(id = R.string.talker_app),
            link = talker_play_store_uri
        ),
        InfoItem(
            id = 1,
            iconId = R.drawable.paso_icon,
            title = stringResource(id = R.string.paso_app),
            info = "Spanish for beginners. 100% free!",
            link = paso_play_store_uri
        )
    )
    LazyColumn(
        modifier = Modifier.padding(bottom = 32.dp)
    ) {
        // Keying by id keeps each row's composition tied to its item if the order of items
        // changes.
        items(
            items = items,
            key = { item -> item.id },
            itemContent = { item ->
                InfoRow(infoItem = item)
            }
        )
    }
}

@Composable
fun InfoRow(infoItem: InfoItem) {
    val uriHandler = LocalUriHandler.current
    val roundedCorner = RoundedCornerShape(8.dp)
    // Card and title colors are fixed to white and black and do not follow the dark-theme switch
    // used by InfoScreen.
    val cardBackgroundColor = colorResource(id = R.color.white)
    val titleColor = colorResource(id = R.color.black)
    // Clip comes before clickable, so the tap ripple stays inside the 8 dp rounded corners;
    // tapping anywhere on the card opens infoItem.link.
    Card(
        modifier = Modifier
            .clip(shape = roundedCorner)
            .clickable { uriHandler.openUri(uri = infoItem.link) }
            .padding(top = 4.dp, bottom = 4.dp),
        shape = roundedCorner,
        backgroundColor = cardBackgroundColor
    ) {
        Row(
            modifier = Modifier
                .padding(8.dp)
                .fillMaxSize(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(painter = painterResource(id = infoItem.iconId), contentDescription = infoItem.title)
            Column(
                modifier = Modifier.padding(start = 16.dp, end = 16.dp)
            ) {
                Text(text = infoItem.title, color = titleColor, fontSize = 22.sp)
                // The second line appears only when info is set; the first entry in InfoList omits
                // it, so that card shows just its title.
                if (infoItem.info != null) {
                    Text(text = infoItem.info, color = titleColor, fontSize = 16.sp)
                }
            }
        }
    }
}

/**
 * Renders InfoScreen in the IDE preview inside the app theme, with a background shown.
 */
@Preview(showBackground = true)
@Composable
fun DefaultPreview() {
    PhrasebookComposableTheme {
        InfoScreen()
    }
}
