/*
 * Shows warning, success and error messages as MotionToast toasts at the bottom of the activity
 * with a 2000L duration, and declares logMessage, which the ad loaders call with the message
 * alone.
 */
package app.extensions

import android.app.Activity
import android.view.Gravity
import www.sanju.motiontoast.MotionToast

/**
 * The three toasts differ only in the type string. The other arguments are identical, so a
 * change to one of them should be made in all three.
 */
fun Activity.showWarningToast(toastMessage: String) {
    MotionToast.createToast(this, null, toastMessage, "WARNING", Gravity.BOTTOM, 2000L, null)
}

fun Activity.showSuccessToast(toastMessage: String) {
    MotionToast.createToast(this, null, toastMessage, "SUCCESS", Gravity.BOTTOM, 2000L, null)
}

fun Activity.showErrorToast(toastMessage: String) {
    MotionToast.createToast(this, null, toastMessage, "FAILED", Gravity.BOTTOM, 2000L, null)
}

fun logMessage(message: String, enableLoggings: Boolean = false) {
}
