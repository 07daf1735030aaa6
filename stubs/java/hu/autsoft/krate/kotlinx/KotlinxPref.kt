/*
 * Stand-in for Krate's kotlinx-serialization delegates (not served by the registry): the value is stored
 * as JSON under its key, written and read with the serializer of the given type.
 */
package hu.autsoft.krate.kotlinx

import hu.autsoft.krate.Krate
import hu.autsoft.krate.pref
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import kotlin.properties.PropertyDelegateProvider
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KType

/** The body behind `kotlinxPref(key, defaultValue)`, whose reified type arrives here as [type]. */
@Suppress("UNCHECKED_CAST")
fun <T : Any> Krate.kotlinxPref(key: String, defaultValue: T, type: KType): PropertyDelegateProvider<Krate, ReadWriteProperty<Krate, T>> =
    PropertyDelegateProvider { _, _ ->
        val serializer = serializer(type) as KSerializer<T>
        pref(key, { getString(it, null)?.let { json -> Json.decodeFromString(serializer, json) } ?: defaultValue },
            { k, v -> putString(k, Json.encodeToString(serializer, v)) })
    }
