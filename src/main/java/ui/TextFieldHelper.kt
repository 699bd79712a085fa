package ui

import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// The content of TextCopyActivity (TaskDispatcher2 kinds 1 and 2): a back button that runs onBack
// and the text in a selection container, scrolled when it is longer than the screen, so any part
// of it can be selected and copied. Colours follow the system's dark mode.
object TextFieldHelper {
    @JvmStatic
    @Composable
    fun render(text: String, onBack: () -> Unit) {
        val dark = isSystemInDarkTheme()
        val background = if (dark) Color(0xFF121214) else Color(0xFFF4F5F8)
        val foreground = if (dark) Color(0xFFECECF0) else Color(0xFF18181C)
        Column(Modifier.fillMaxSize().background(background).systemBarsPadding()) {
            IconButton(onClick = onBack) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回", tint = foreground)
            }
            SelectionContainer(Modifier.fillMaxWidth().verticalScroll(rememberScrollState())) {
                Text(text, Modifier.padding(horizontal = 16.dp, vertical = 8.dp), color = foreground,
                    fontSize = 17.sp, lineHeight = 26.sp)
            }
        }
    }
}
