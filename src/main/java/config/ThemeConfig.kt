package config

import android.content.Context

class ThemeConfig(context: Context) {
    val prefs = context.getSharedPreferences("Prefs", Context.MODE_PRIVATE)

    fun isUsingSystemTheme() = prefs.getBoolean("is_using_system_theme", false)
}
