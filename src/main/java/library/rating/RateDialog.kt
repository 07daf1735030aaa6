/*
 * Builds a rating dialog from an inflated row and counts calls in a private preferences file.
 * showIfNeeded decides when to show, show builds the dialog, and the positive button passes the
 * whole-star rating to rate, which records it.
 */
package library.rating

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import app.rating.R
import app.rating.ui.ItemRatingBinding

/**
 * Asks the user to rate the app: one row with the app's icon, a star bar and the chosen value.
 * Four stars or more open the app's store page; fewer only thank the user. Either way the app is
 * then rated and the dialog is not offered again by showIfNeeded.
 */
class RateDialog(private val activity: Activity) {
    private val prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    /**
     * Calling show directly skips both the counter and the rated flag.
     */
    fun show() {
        val row = ItemRatingBinding.inflate(activity.layoutInflater, null, false)
        row.icon.setImageDrawable(activity.applicationInfo.loadIcon(activity.packageManager))
        row.titleText.setText(R.string.rate_title)
        row.descriptionText.setText(R.string.rate_description)
        // The value shown is the rating truncated to whole stars, so 3.5 shows as 3.
        row.ratingBar.setOnRatingBarChangeListener { _, rating, _ ->
            row.valueText.text = activity.getString(R.string.rate_value, rating.toInt())
        }
        AlertDialog.Builder(activity)
            .setView(row.root)
            .setPositiveButton(R.string.rate_submit) { _, _ -> rate(row.ratingBar.rating.toInt()) }
            .setNegativeButton(R.string.rate_later, null)
            .show()
    }

    /**
     * Counts this call and shows the dialog once the count reaches launches, unless the app has
     * been rated; a dismissed dialog is offered again after as many more calls.
     */
    fun showIfNeeded(launches: Int) {
        if (prefs.getBoolean(KEY_RATED, false)) return
        val count = prefs.getInt(KEY_COUNT, 0) + 1
        // Example with launches 3: calls one and two store 1 and 2, and call three reaches 3,
        // resets the count and shows. A launches value of 1 or less shows on every call.
        if (count >= launches) {
            prefs.edit().putInt(KEY_COUNT, 0).apply()
            show()
        } else {
            prefs.edit().putInt(KEY_COUNT, count).apply()
        }
    }

    private fun rate(stars: Int) {
        // Submitting with no stars returns before marking the app rated, so showIfNeeded will
        // offer the dialog again.
        if (stars == 0) return
        prefs.edit().putBoolean(KEY_RATED, true).apply()
        // The whole-star value decides the outcome: 4 or more opens the store's details page for
        // this package, and 1 to 3 shows a thank-you toast.
        if (stars >= 4) {
            activity.startActivity(Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + activity.packageName)))
        } else {
            Toast.makeText(activity, R.string.rate_thanks, Toast.LENGTH_SHORT).show()
        }
    }

    private companion object {
        const val PREFS = "rate_dialog"
        const val KEY_RATED = "rated"
        const val KEY_COUNT = "count"
    }
}
