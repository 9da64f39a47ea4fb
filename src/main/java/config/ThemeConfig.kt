package config

import android.content.Context

class ThemeConfig(context: Context) {
    val prefs = context.getSharedPreferences("Prefs", Context.MODE_PRIVATE)

    fun isUsingSystemTheme() = prefs.getBoolean("is_using_system_theme", false)

    fun getPrimaryColor() = prefs.getInt("primary_color", 0xFF3F51B5.toInt())

    fun getAppIconColor() = prefs.getInt("app_icon_color", getPrimaryColor())

    fun setUsingSharedTheme(value: Boolean) = prefs.edit().putBoolean("is_using_shared_theme", value).apply()
}
