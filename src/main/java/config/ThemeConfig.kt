package config

import android.content.Context

class ThemeConfig(context: Context) {
    val prefs = context.getSharedPreferences("Prefs", Context.MODE_PRIVATE)

    fun isUsingSystemTheme() = prefs.getBoolean("is_using_system_theme", false)

    var otgTreeUri: String
        get() = prefs.getString("otg_tree_uri_2", "")!!
        set(value) = prefs.edit().putString("otg_tree_uri_2", value).apply()

    var otgPartition: String
        get() = prefs.getString("otg_partition_2", "")!!
        set(value) = prefs.edit().putString("otg_partition_2", value).apply()
}
