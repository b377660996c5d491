/*
 * Binds a layout whose root and only tracked child, the one with ID card, are both LinearLayouts.
 * inflate builds the layout from ta_item_straight_flight_last, optionally adds it to parent, then
 * calls bind. bind checks for the card and wraps the root and card together.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.welvono.sdk.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class StraightFlightLastItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final LinearLayout card;

    private StraightFlightLastItemBinding(@NonNull LinearLayout root, @NonNull LinearLayout card) {
        this.root = root;
        this.card = card;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static StraightFlightLastItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout parameters here; attaching is done separately below, so
        // both values of attachToParent go through the same inflate call.
        View root = inflater.inflate(R.layout.ta_item_straight_flight_last, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StraightFlightLastItemBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first one missing is reported by its resource name.
        int id;
        missingId: {
            id = R.id.card;
            // If the view with ID card is not a LinearLayout, this cast throws ClassCastException.
            LinearLayout card = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (card == null) {
                break missingId;
            }

            // The root must also be a LinearLayout; unlike the card, its type is checked only by
            // this cast.
            return new StraightFlightLastItemBinding((LinearLayout) rootView, card);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
