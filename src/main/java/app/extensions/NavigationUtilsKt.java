package app.extensions;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.o_2;

import i.o0.d.r;

public final class NavigationUtilsKt {
    private static final NavController findNavController(Fragment fragment) {
        if (fragment.q0()) {
            return androidx.navigation.fragment.a.a(fragment);
        }
        return null;
    }

    /**
     * Runs the runnable only when a controller is found and its current destination has this ID.
     * In every other case the call does nothing.
     */
    public static final void runIfCurrentDestination(Fragment fragment, int destinationId, Runnable runnable) {
        r.e(fragment, "<this>");
        r.e(runnable, "runnable");
        NavController controller = findNavController(fragment);
        if (controller != null) {
            o_2 currentDestination = controller.h();
            if (currentDestination != null && currentDestination.p() == destinationId) {
                runnable.run();
            }
        }
    }
}
