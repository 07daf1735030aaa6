/*
 * Reads and writes one Boolean in a private preferences file; both calls open the same file by
 * name.
 */
package library.notification.settings

import android.app.Activity
import android.content.Context

/**
 * Whether the user wants notifications; stored in the app's preferences, on by default.
 */
object NotificationSettings {
    private const val PREFS = "notification_settings"
    private const val KEY_ENABLED = "enabled"

    @JvmStatic
    fun isEnabled(activity: Activity): Boolean =
        activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_ENABLED, true)

    @JvmStatic
    fun setEnabled(activity: Activity, enabled: Boolean) {
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a following isEnabled call sees the new value.
        activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY_ENABLED, enabled).apply()
    }
}
