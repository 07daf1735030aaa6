/*
 * Declares no extra media notification actions: it creates none, lists none for any player, and
 * ignores any action it receives, so only the standard controls show.
 */
package com.dravitro.realmadrid.notification

import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerNotificationManager

/**
 * The media notification's own actions beyond play, pause, previous and next: none.
 */
class CustomActionReceiver : PlayerNotificationManager.CustomActionReceiver {
    override fun createCustomActions(context: Context, instanceId: Int): Map<String, NotificationCompat.Action> = emptyMap()

    override fun getCustomActions(player: Player): List<String> = emptyList()

    override fun onCustomAction(player: Player, action: String, intent: Intent) {
    }
}
