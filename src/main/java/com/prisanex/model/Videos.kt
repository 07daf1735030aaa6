/*
 * Serializable group of the four video renditions, large through tiny.
 */
package com.prisanex.model

import androidx.annotation.Keep

@Keep
data class Videos(val large: Large, val medium: Medium, val small: Small, val tiny: Tiny) : java.io.Serializable
