package app.rating.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.willy.ratingbar.ScaleRatingBar;

import app.rating.R;

/**
 * Holds the views of the item_rating layout, looked up once so callers reach them through fields
 * instead of repeated findViewById calls.
 */
public final class ItemRatingBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ImageView icon;

    public final ScaleRatingBar ratingBar;

    public final TextView titleText;

    public final TextView descriptionText;
    public final TextView valueText;

    private ItemRatingBinding(ConstraintLayout rootView, ImageView icon, ScaleRatingBar ratingBar, TextView titleText, TextView descriptionText, TextView valueText) {
        this.rootView = rootView;
        this.icon = icon;
        this.ratingBar = ratingBar;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        this.valueText = valueText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Every view is required. The first ID with no matching view is named in the
     * NullPointerException. The root must be a ConstraintLayout, or the cast throws
     * ClassCastException.
     */
    public static ItemRatingBinding bind(View rootView) {
        int i = R.id.icon;
        ImageView icon = rootView.findViewById(i);
        if (icon != null) {
            i = R.id.rating_bar;
            ScaleRatingBar ratingBar = rootView.findViewById(i);
            if (ratingBar != null) {
                i = R.id.title_text;
                TextView titleText = rootView.findViewById(i);
                if (titleText != null) {
                    i = R.id.description_text;
                    TextView descriptionText = rootView.findViewById(i);
                    if (descriptionText != null) {
                        i = R.id.value_text;
                        TextView valueText = rootView.findViewById(i);
                        if (valueText != null) {
                            return new ItemRatingBinding((ConstraintLayout) rootView, icon, ratingBar, titleText,
                                    descriptionText, valueText);
                        }
                    }
                }
            }
        }
        // i still holds the ID whose lookup failed, because each step assigns it before searching.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    public static ItemRatingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        // Inflating with attachToRoot false returns the layout root rather than the parent. The
        // view is then added by hand, so parent must be non-null when attachToRoot is true.
        View root = inflater.inflate(R.layout.item_rating, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }
}
