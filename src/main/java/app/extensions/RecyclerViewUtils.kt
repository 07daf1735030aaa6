/*
 * Makes a RecyclerView snap the item nearest its centre into the centre after each scroll, via
 * GravitySnapHelper with centre gravity.
 */
package app.extensions

import android.view.Gravity
import androidx.recyclerview.widget.RecyclerView
import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper

fun RecyclerView.configureRecyclerView() {
    // Each call creates and binds a new helper to the view.
    val helper = GravitySnapHelper(Gravity.CENTER)
    helper.attachToRecyclerView(this)
}
