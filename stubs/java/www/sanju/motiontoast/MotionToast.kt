/*
 * Stand-in for the MotionToast library (not served by the registry): only the call this app makes.
 * It shows the message as a plain Android toast at the given gravity, long or short by the given duration.
 */
package www.sanju.motiontoast

import android.app.Activity
import android.graphics.Typeface
import android.widget.Toast

class MotionToast {
    companion object {
        @JvmStatic
        fun createToast(
            context: Activity,
            title: String?,
            message: String,
            style: String,
            position: Int,
            duration: Long,
            font: Typeface?
        ) {
            val text = if (title.isNullOrEmpty()) message else "$title: $message"
            val toast = Toast.makeText(context, text, if (duration > 2000L) Toast.LENGTH_LONG else Toast.LENGTH_SHORT)
            toast.setGravity(position, 0, 0)
            toast.show()
        }
    }
}
