/*
 * Checks this app's standing as a keyboard and opens its main screen. isInputMethodEnabled scans
 * the enabled input methods for one from the caller's package, and isDefaultInputMethod reads the
 * secure default-input-method setting, a flattened component name, and compares its package
 * through isComponentInPackage. startMainActivity launches KeyboardMainActivity with an
 * "OPEN_KEYBOARD" extra and returns the intent it sent. No state is kept between calls.
 */
package com.lantavel.inputmethod

import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.text.TextUtils
import android.view.inputmethod.InputMethodManager
import com.lantavel.KeyboardMainActivity

object InputMethodHelper {
    private fun isComponentInPackage(componentName: String?, packageName: String?): Boolean {
        // An empty or null setting means no match.
        if (TextUtils.isEmpty(componentName)) {
            return false
        }
        // A flattened name has the form "package/class", so "a.b/.Ime" yields package "a.b"; a
        // malformed string unflattens to null.
        val name = ComponentName.unflattenFromString(componentName)
        return name?.packageName == packageName
    }

    @JvmStatic
    fun startMainActivity(application: Application, value: String):Intent {
        val intent =  Intent(application, KeyboardMainActivity::class.java)
        intent.putExtra("OPEN_KEYBOARD", value)
        // NEW_TASK is needed because the start comes from an Application context, not an activity.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
        application.startActivity(intent)

       return intent
    }

    fun isInputMethodEnabled(context: Context?): Boolean {
        // A null context gives false.
        if (context != null) {
            val imManager = context
                .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            val packageName = context.packageName.toString()
            val imList = imManager.enabledInputMethodList
            for (info in imList) {
                // Matching on package alone means any input method this app declares counts.
                if (info.packageName == packageName) {
                    return true
                }
            }
        }
        return false
    }

    fun isDefaultInputMethod(context: Context?): Boolean {
        val defaultInputMethod: String? = Settings.Secure.getString(
            context?.getContentResolver(),
            Settings.Secure.DEFAULT_INPUT_METHOD
        )
        return isComponentInPackage(defaultInputMethod, context?.packageName)
    }
}
