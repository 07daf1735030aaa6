/*
 * Fragment helpers that gate work on the navigation state, skipping it for detached fragments or
 * other destinations.
 */
package app.extensions

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController

private fun Fragment.currentNavController(): NavController? {
    // findNavController is reached only while the fragment is added; a detached fragment gets null
    // instead.
    if (isAdded) {
        return findNavController()
    }
    return null
}

/**
 * Runs the runnable only when a controller is found and its current destination has this ID.
 * In every other case the call does nothing.
 */
fun Fragment.runIfCurrentDestination(destinationId: Int, runnable: Runnable) {
    val controller = currentNavController()
    if (controller != null) {
        val currentDestination = controller.currentDestination
        if (currentDestination != null && currentDestination.id == destinationId) {
            runnable.run()
        }
    }
}
