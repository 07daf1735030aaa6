/*
 * Stand-in for the Krate library (not served by the registry): only the members this app calls.
 * A Krate owns a SharedPreferences; each delegate really reads and writes its key there.
 */
package hu.autsoft.krate

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

interface Krate {
    val sharedPreferences: SharedPreferences
}

/** With no name, the app's default SharedPreferences. */
open class SimpleKrate(context: Context, name: String? = null) : Krate {
    override val sharedPreferences: SharedPreferences = if (name == null) {
        PreferenceManager.getDefaultSharedPreferences(context)
    } else {
        context.getSharedPreferences(name, Context.MODE_PRIVATE)
    }
}

internal fun <T> Krate.pref(
    key: String,
    read: SharedPreferences.(String) -> T,
    write: SharedPreferences.Editor.(String, T) -> SharedPreferences.Editor
): ReadWriteProperty<Krate, T> = object : ReadWriteProperty<Krate, T> {
    override fun getValue(thisRef: Krate, property: KProperty<*>): T = sharedPreferences.read(key)

    override fun setValue(thisRef: Krate, property: KProperty<*>, value: T) {
        sharedPreferences.edit().write(key, value).apply()
    }
}

fun Krate.booleanPref(key: String, defaultValue: Boolean): ReadWriteProperty<Krate, Boolean> =
    pref(key, { getBoolean(it, defaultValue) }, { k, v -> putBoolean(k, v) })

fun Krate.intPref(key: String, defaultValue: Int): ReadWriteProperty<Krate, Int> =
    pref(key, { getInt(it, defaultValue) }, { k, v -> putInt(k, v) })

fun Krate.stringPref(key: String, defaultValue: String): ReadWriteProperty<Krate, String> =
    pref(key, { getString(it, defaultValue)!! }, { k, v -> putString(k, v) })
