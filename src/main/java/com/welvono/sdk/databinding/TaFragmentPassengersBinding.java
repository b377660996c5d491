/*
 * Holds typed references to the passengers sheet's views once ta_fragment_passengers is inflated.
 * Callers reach the three PassengersCountView counters, the RadioGroup with its two buttons and
 * two labels, and the TAButton without looking them up again. Both inflate overloads delegate to
 * bind, the single place where ids are resolved. An instance is built only when all nine children
 * were found, so every public field is non-null for the binding's lifetime. The class keeps no
 * state beyond these final references and the root.
 */
package com.welvono.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welvono.sdk.R;
import com.welvono.sdk.internal.ui.views.PassengersCountView;
import com.welvono.sdk.internal.ui.views.TAButton;

/**
 * Binds the passengers sheet (ta_fragment_passengers): three counters, the cabin radio group with its two labels and the confirm button.
 */
public final class TaFragmentPassengersBinding implements ViewBinding {
    /**
     * Kept private, so callers reach the tree through getRoot. bind casts the root to
     * LinearLayout, so a layout with another root type fails with ClassCastException even when
     * every child exists.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final PassengersCountView adultsCounter;

    @NonNull
    public final PassengersCountView childrenCounter;

    @NonNull
    public final PassengersCountView babiesCounter;

    /**
     * The binding stores no cabin selection of its own. Which of economy or business is checked
     * lives only in these views.
     */
    @NonNull
    public final RadioGroup flightTypeGroup;

    @NonNull
    public final RadioButton economy;

    @NonNull
    public final RadioButton business;

    @NonNull
    public final TextView economyLabel;

    @NonNull
    public final TextView businessLabel;

    @NonNull
    public final TAButton confirmButton;

    private TaFragmentPassengersBinding(@NonNull LinearLayout rootView, @NonNull PassengersCountView adultsCounter, @NonNull PassengersCountView childrenCounter, @NonNull PassengersCountView babiesCounter, @NonNull RadioGroup flightTypeGroup, @NonNull RadioButton economy, @NonNull RadioButton business, @NonNull TextView economyLabel, @NonNull TextView businessLabel, @NonNull TAButton confirmButton) {
        this.rootView = rootView;
        this.adultsCounter = adultsCounter;
        this.childrenCounter = childrenCounter;
        this.babiesCounter = babiesCounter;
        this.flightTypeGroup = flightTypeGroup;
        this.economy = economy;
        this.business = business;
        this.economyLabel = economyLabel;
        this.businessLabel = businessLabel;
        this.confirmButton = confirmButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent, so the root gets no layout params from a container and stays detached.
     */
    @NonNull
    public static TaFragmentPassengersBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TaFragmentPassengersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // With a parent given, the inflater only uses it to build the root's layout params.
        // Attaching is done below, so bind always gets the layout root. With attachToParent true
        // and a null parent, addView throws NullPointerException.
        View root = inflater.inflate(R.layout.ta_fragment_passengers, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first id the view does not hold. */
    @NonNull
    public static TaFragmentPassengersBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup assigns id before searching, so after a break id still names the view that
        // failed. For example, a layout lacking economy_label leaves id at R.id.economy_label, and
        // the seven views found before it are discarded.
        missingId: {
            id = R.id.adults_counter;
            // The explicit cast throws ClassCastException if a view with this id exists but is not
            // a PassengersCountView. Only a view that is absent leads to the named
            // NullPointerException.
            PassengersCountView adultsCounter = (PassengersCountView) ViewBindings.findChildViewById(rootView, id);
            if (adultsCounter == null) {
                break missingId;
            }

            id = R.id.children_counter;
            PassengersCountView childrenCounter = (PassengersCountView) ViewBindings.findChildViewById(rootView, id);
            if (childrenCounter == null) {
                break missingId;
            }

            id = R.id.babies_counter;
            PassengersCountView babiesCounter = (PassengersCountView) ViewBindings.findChildViewById(rootView, id);
            if (babiesCounter == null) {
                break missingId;
            }

            id = R.id.flight_type_group;
            RadioGroup flightTypeGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
            if (flightTypeGroup == null) {
                break missingId;
            }

            id = R.id.economy;
            RadioButton economy = (RadioButton) ViewBindings.findChildViewById(rootView, id);
            if (economy == null) {
                break missingId;
            }

            id = R.id.business;
            RadioButton business = (RadioButton) ViewBindings.findChildViewById(rootView, id);
            if (business == null) {
                break missingId;
            }

            id = R.id.economy_label;
            TextView economyLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (economyLabel == null) {
                break missingId;
            }

            id = R.id.business_label;
            TextView businessLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (businessLabel == null) {
                break missingId;
            }

            id = R.id.confirm_button;
            TAButton confirmButton = (TAButton) ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            return new TaFragmentPassengersBinding((LinearLayout) rootView, adultsCounter, childrenCounter, babiesCounter, flightTypeGroup, economy, business, economyLabel, businessLabel, confirmButton);
        }
        // Reached only through a break. The id is turned into its full package:type/entry name, so
        // the message ends in something like id/economy_label.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
