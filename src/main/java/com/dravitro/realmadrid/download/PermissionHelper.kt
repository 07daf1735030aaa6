/*
 * Gates a storage action behind the write permission. requestPermission either runs the action at
 * once, or asks the user through the activity's result registry and runs it from the answer. When
 * the permission is missing and the context is not a ComponentActivity, the action is dropped with
 * no callback.
 */
package com.dravitro.realmadrid.download

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat

/**
 * Runs an action that needs to write to shared storage, once the permission is granted.
 */
object PermissionHelper {
    /**
     * Runs onGranted at once when the permission is held; otherwise asks for it (context must then
     * be an activity) and runs onGranted only if the user grants it.
     */
    fun requestPermission(context: Context, onGranted: () -> Unit) {
        val permission = Manifest.permission.WRITE_EXTERNAL_STORAGE
        if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
            onGranted()
            return
        }
        val activity = context as? ComponentActivity ?: return
        // launcher is declared before registering so that the callback can refer to it. A
        // registration made without a lifecycle owner stays open until unregister is called, so
        // the callback unregisters itself after the single answer.
        var launcher: androidx.activity.result.ActivityResultLauncher<String>? = null
        launcher = activity.activityResultRegistry.register(
            "storage_permission", ActivityResultContracts.RequestPermission()
        ) { granted ->
            launcher?.unregister()
            if (granted) onGranted()
        }
        launcher.launch(permission)
    }
}
