package app.extensions;

import android.app.Activity;

import i.o0.d.r;

public final class ToastUtilsKt {
    /**
     * The three toasts differ only in the type string. The other arguments are identical, so a
     * change to one of them should be made in all three.
     */
    public static final void showWarningToast(Activity activity, String toastMessage) {
        r.e(activity, "<this>");
        r.e(toastMessage, "toastMessage");
        o.a.a.a.l.a(activity, null, toastMessage, "WARNING", 80, 2000L, null);
    }

    public static final void showSuccessToast(Activity activity, String toastMessage) {
        r.e(activity, "<this>");
        r.e(toastMessage, "toastMessage");
        o.a.a.a.l.a(activity, null, toastMessage, "SUCCESS", 80, 2000L, null);
    }

    public static final void showErrorToast(Activity activity, String toastMessage) {
        r.e(activity, "<this>");
        r.e(toastMessage, "toastMessage");
        o.a.a.a.l.a(activity, null, toastMessage, "FAILED", 80, 2000L, null);
    }

    public static final void logMessage(String message, boolean enableLoggings) {
        r.e(message, "message");
    }

    /**
     * Bit 2 of mask means enableLoggings was omitted, so it defaults to false.
     */
    public static /* synthetic */ void logMessage$default(String message, boolean enableLoggings, int mask, Object handler) {
        if ((mask & 2) != 0) {
            enableLoggings = false;
        }
        logMessage(message, enableLoggings);
    }
}
