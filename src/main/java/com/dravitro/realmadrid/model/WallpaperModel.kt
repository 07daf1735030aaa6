/*
 * Holds one wallpaper, known only by its image URL; @Keep preserves the field name.
 */
package com.dravitro.realmadrid.model

import androidx.annotation.Keep

@Keep
data class WallpaperModel(val imageUrl: String)
