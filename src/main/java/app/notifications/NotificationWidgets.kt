package app.notifications

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// Material3 pieces of the notifications screen for its Java composables (NotificationsKt): Text,
// the progress spinner and the Dp/Color/TextUnit arguments are inline classes that Java cannot
// pass, so they are called here with plain values (dp and sp as Float, colours as packed Long).
object NotificationWidgets {
    private val unreadRed = Color(0xFFE53935)
    private val hintGray = Color(0xFF8A8A8A)

    @JvmStatic
    @Composable
    fun text(text: String, modifier: Modifier, color: Long, fontSizeSp: Float, maxLines: Int) {
        Text(text, modifier, color = Color(color.toULong()), fontSize = fontSizeSp.sp,
            maxLines = maxLines, overflow = TextOverflow.Ellipsis)
    }

    @JvmStatic
    @Composable
    fun progress(modifier: Modifier, sizeDp: Float) {
        CircularProgressIndicator(modifier.size(sizeDp.dp), strokeWidth = 2.dp)
    }

    // A spinner centred in the space its modifier gives (a list's loading state).
    @JvmStatic
    @Composable
    fun loading(modifier: Modifier) {
        Box(modifier, contentAlignment = Alignment.Center) {
            CircularProgressIndicator(Modifier.size(28.dp), strokeWidth = 2.dp)
        }
    }

    // material3's indeterminate spinner with all its defaults (app.widgets.GroupPainter).
    @JvmStatic
    @Composable
    fun spinner(modifier: Modifier) {
        CircularProgressIndicator(modifier)
    }

    @JvmStatic
    fun padding(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float): Modifier =
        modifier.padding(start.dp, top.dp, end.dp, bottom.dp)

    @JvmStatic
    fun padding(modifier: Modifier, allDp: Float): Modifier = modifier.padding(allDp.dp)

    @JvmStatic
    fun height(modifier: Modifier, heightDp: Float): Modifier = modifier.height(heightDp.dp)

    @JvmStatic
    fun width(modifier: Modifier, widthDp: Float): Modifier = modifier.width(widthDp.dp)

    @JvmStatic
    fun spacedBy(spaceDp: Float): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(spaceDp.dp)

    @JvmStatic
    @Composable
    fun divider(modifier: Modifier?, thicknessDp: Float, color: Long) {
        HorizontalDivider(modifier ?: Modifier, thicknessDp.dp, Color(color.toULong()))
    }

    @JvmStatic
    @Composable
    fun icon(painter: Painter, description: String?, modifier: Modifier, tint: Long) {
        Icon(painter, description, modifier, Color(tint.toULong()))
    }

    // The signed-out page's "登录后查看通知": centred in the page, out from under the bar, its text
    // in the caller's colour on the page (outlined, no filled container to hide it).
    @JvmStatic
    @Composable
    fun button(onClick: () -> Unit, content: @Composable RowScope.() -> Unit) {
        OutlinedButton(onClick = onClick, modifier = Modifier.fillMaxSize().wrapContentSize(), content = content)
    }

    @JvmStatic
    fun size(modifier: Modifier, sizeDp: Float): Modifier = modifier.size(sizeDp.dp)

    // A hint centred in the list, e.g. a tab's "暂无通知".
    @JvmStatic
    @Composable
    fun hint(text: String, modifier: Modifier) {
        Box(modifier.fillMaxWidth().padding(vertical = 48.dp), contentAlignment = Alignment.Center) {
            Text(text, color = hintGray, fontSize = 14.sp)
        }
    }

    // A line of text that runs onClick when tapped; no action leaves it plain.
    @JvmStatic
    @Composable
    fun clickableLine(text: String, onClick: (() -> Unit)?, modifier: Modifier) {
        val base = modifier.fillMaxWidth()
        Box((if (onClick != null) base.clickable(onClick = onClick) else base).padding(vertical = 14.dp),
            contentAlignment = Alignment.Center) {
            Text(text, color = hintGray, fontSize = 13.sp)
        }
    }

    @JvmStatic
    @Composable
    fun labeledAction(label: String, onClick: () -> Unit, modifier: Modifier) {
        TextButton(onClick = onClick, modifier = modifier) { Text(label, fontSize = 14.sp) }
    }

    @JvmStatic
    @Composable
    fun unreadDot(sizeDp: Float) {
        Box(Modifier.size(sizeDp.dp).background(unreadRed, CircleShape))
    }

    // A section title with an optional trailing action label; without a label the whole row runs
    // the action.
    @JvmStatic
    @Composable
    fun header(title: String, actionLabel: String?, onAction: (() -> Unit)?, modifier: Modifier) {
        val base = modifier.fillMaxWidth()
        Row((if (actionLabel == null && onAction != null) base.clickable(onClick = onAction) else base)
            .padding(horizontal = 16.dp, vertical = 10.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(title, Modifier.weight(1f), fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
            if (actionLabel != null && onAction != null) {
                Text(actionLabel, Modifier.clickable(onClick = onAction), color = hintGray, fontSize = 13.sp)
            }
        }
    }

    // The screen's title bar; a spinner follows the title while loading, and tapping it goes back.
    @JvmStatic
    @Composable
    fun toolbar(title: String, loading: Boolean, onBack: (() -> Unit)?, modifier: Modifier) {
        val base = modifier.fillMaxWidth().height(48.dp)
        Row((if (onBack != null) base.clickable(onClick = onBack) else base).padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically) {
            Text(title, fontSize = 17.sp, fontWeight = FontWeight.SemiBold, maxLines = 1)
            if (loading) {
                Spacer(Modifier.width(8.dp))
                CircularProgressIndicator(Modifier.size(16.dp), strokeWidth = 2.dp)
            }
        }
    }

    // One row of the list: leading slot (avatar or icon), title, body, time and an unread dot.
    @JvmStatic
    @Composable
    fun entry(leading: (@Composable () -> Unit)?, title: String, body: String, time: String, unread: Boolean,
              onClick: (() -> Unit)?, modifier: Modifier) {
        val base = modifier.fillMaxWidth()
        Row((if (onClick != null) base.clickable(onClick = onClick) else base)
            .padding(horizontal = 16.dp, vertical = 12.dp), verticalAlignment = Alignment.CenterVertically) {
            if (leading != null) {
                leading()
                Spacer(Modifier.width(12.dp))
            }
            Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                Text(title, fontSize = 15.sp, fontWeight = FontWeight.Medium, maxLines = 1,
                    overflow = TextOverflow.Ellipsis)
                if (body.isNotEmpty()) {
                    Text(body, color = hintGray, fontSize = 13.sp, maxLines = 2, overflow = TextOverflow.Ellipsis)
                }
            }
            if (time.isNotEmpty()) {
                Spacer(Modifier.width(8.dp))
                Text(time, color = hintGray, fontSize = 12.sp, maxLines = 1)
            }
            if (unread) {
                Spacer(Modifier.width(8.dp))
                unreadDot(8f)
            }
        }
    }

    // Buttons side by side, each with an unread dot; onClick gets the button's index.
    @JvmStatic
    @Composable
    fun buttonRow(labels: List<String>, unread: List<Boolean>, onClick: (Int) -> Unit, modifier: Modifier) {
        Row(modifier.fillMaxWidth().padding(horizontal = 16.dp), horizontalArrangement = Arrangement.SpaceEvenly) {
            labels.forEachIndexed { index, label ->
                Row(Modifier.clickable { onClick(index) }.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
                    Text(label, fontSize = 14.sp)
                    if (unread.getOrElse(index) { false }) {
                        Spacer(Modifier.width(4.dp))
                        unreadDot(6f)
                    }
                }
            }
        }
    }

    // The screen: a scrolling row of tab titles over the page of the selected tab, which gets the
    // rest of the height.
    @JvmStatic
    @Composable
    fun screen(tabs: List<String>, selected: Int, onSelect: (Int) -> Unit, page: @Composable (PaddingValues) -> Unit) {
        Column(Modifier.fillMaxSize()) {
            Row(Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()).padding(horizontal = 4.dp)) {
                tabs.forEachIndexed { index, title ->
                    Text(title, Modifier.clickable { onSelect(index) }.padding(horizontal = 12.dp, vertical = 10.dp),
                        color = if (index == selected) Color.Unspecified else hintGray, fontSize = 15.sp,
                        fontWeight = if (index == selected) FontWeight.SemiBold else FontWeight.Normal)
                }
            }
            Box(Modifier.weight(1f).fillMaxWidth()) {
                page(PaddingValues(0.dp))
            }
        }
    }

    // widthIn, a clickable with a label and no role, and material3 button colours, for the Java
    // composables (FeedItemContent's foundation.Decorations, layout.LayoutKit, material.ButtonStyles).
    @JvmStatic
    fun widthIn(modifier: Modifier, minDp: Float, maxDp: Float): Modifier = modifier.widthIn(minDp.dp, maxDp.dp)

    @JvmStatic
    fun clickable(modifier: Modifier, enabled: Boolean, label: String?, onClick: () -> Unit): Modifier =
        modifier.clickable(enabled = enabled, onClickLabel = label, onClick = onClick)

    @JvmStatic
    @Composable
    fun buttonColors(container: Long, content: Long, disabledContainer: Long, disabledContent: Long): ButtonColors =
        ButtonDefaults.buttonColors(Color(container.toULong()), Color(content.toULong()), Color(disabledContainer.toULong()),
            Color(disabledContent.toULong()))

    // A weighted line of text, a clickable with a role (by the number of Role's constants, -1 for
    // none) and a span's font style and synthesis, for the obfuscated text and click helpers
    // (a27163.a1486_2, a48538.a200_2) and StateRenderer's typeface spans.
    @JvmStatic
    @Composable
    fun weightedText(text: String, modifier: Modifier, fontSizeSp: Float, fontWeight: FontWeight?) {
        Text(text, modifier, fontSize = fontSizeSp.sp, fontWeight = fontWeight)
    }

    @JvmStatic
    fun clickable(modifier: Modifier, enabled: Boolean, label: String?, role: Int, onClick: () -> Unit): Modifier {
        val roles = listOf(Role.Button, Role.Checkbox, Role.Switch, Role.RadioButton, Role.Tab, Role.Image,
            Role.DropdownList)
        return modifier.clickable(enabled = enabled, onClickLabel = label, role = roles.getOrNull(role),
            onClick = onClick)
    }

    @JvmStatic
    @JvmName("fontStyle")
    fun fontStyle(style: SpanStyle): FontStyle? = style.fontStyle

    @JvmStatic
    @JvmName("fontSynthesis")
    fun fontSynthesis(style: SpanStyle): FontSynthesis? = style.fontSynthesis
}
