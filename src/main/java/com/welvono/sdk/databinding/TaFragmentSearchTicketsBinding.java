/*
 * Exposes the flight search form's views after inflating ta_fragment_search_tickets. These are a
 * title, four TaMainInputView fields for origin, destination, dates and passengers, the swap
 * ImageView, the TAButton and a ProgressBar, all under a NestedScrollView root. Instances come
 * only from the inflate overloads or from bind. bind resolves each child from the root in a fixed
 * order and throws at the first gap, so holding an instance means all eight views were present.
 * The class keeps no state besides these final references.
 */
package com.welvono.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welvono.sdk.R;
import com.welvono.sdk.internal.ui.views.TAButton;
import com.welvono.sdk.internal.ui.views.TaMainInputView;

/**
 * Binds the flight search form (ta_fragment_search_tickets): the four inputs, the swap and search buttons and the link progress.
 */
public final class TaFragmentSearchTicketsBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final TextView title;

    /**
     * originInput and destinationInput are two views of the same type, each found by its own id.
     * The binding ties no behaviour to swapButton and only keeps the references.
     */
    @NonNull
    public final TaMainInputView originInput;

    @NonNull
    public final TaMainInputView destinationInput;

    @NonNull
    public final ImageView swapButton;

    @NonNull
    public final TaMainInputView datesInput;

    @NonNull
    public final TaMainInputView passengersInput;

    @NonNull
    public final TAButton searchButton;

    @NonNull
    public final ProgressBar progress;

    private TaFragmentSearchTicketsBinding(@NonNull NestedScrollView rootView, @NonNull TextView title, @NonNull TaMainInputView originInput, @NonNull TaMainInputView destinationInput, @NonNull ImageView swapButton, @NonNull TaMainInputView datesInput, @NonNull TaMainInputView passengersInput, @NonNull TAButton searchButton, @NonNull ProgressBar progress) {
        this.rootView = rootView;
        this.title = title;
        this.originInput = originInput;
        this.destinationInput = destinationInput;
        this.swapButton = swapButton;
        this.datesInput = datesInput;
        this.passengersInput = passengersInput;
        this.searchButton = searchButton;
        this.progress = progress;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static TaFragmentSearchTicketsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TaFragmentSearchTicketsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only lends layout params here. Attaching separately keeps bind working on the
        // layout root. attachToParent true with a null parent throws NullPointerException at
        // addView.
        View root = inflater.inflate(R.layout.ta_fragment_search_tickets, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first id the view does not hold. */
    @NonNull
    public static TaFragmentSearchTicketsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The lookup order decides which id is reported when several are absent. With both
            // dates_input and progress missing, the block stops at dates_input and the message
            // names it.
            id = R.id.title;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.origin_input;
            // The cast is explicit, so a view with this id but of another class throws
            // ClassCastException instead of the named missing-view error.
            TaMainInputView originInput = (TaMainInputView) ViewBindings.findChildViewById(rootView, id);
            if (originInput == null) {
                break missingId;
            }

            id = R.id.destination_input;
            TaMainInputView destinationInput = (TaMainInputView) ViewBindings.findChildViewById(rootView, id);
            if (destinationInput == null) {
                break missingId;
            }

            id = R.id.swap_button;
            ImageView swapButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (swapButton == null) {
                break missingId;
            }

            id = R.id.dates_input;
            TaMainInputView datesInput = (TaMainInputView) ViewBindings.findChildViewById(rootView, id);
            if (datesInput == null) {
                break missingId;
            }

            id = R.id.passengers_input;
            TaMainInputView passengersInput = (TaMainInputView) ViewBindings.findChildViewById(rootView, id);
            if (passengersInput == null) {
                break missingId;
            }

            id = R.id.search_button;
            TAButton searchButton = (TAButton) ViewBindings.findChildViewById(rootView, id);
            if (searchButton == null) {
                break missingId;
            }

            id = R.id.progress;
            ProgressBar progress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            // The root is cast to NestedScrollView last. If the layout root were another type,
            // this throws ClassCastException even though all children were found.
            return new TaFragmentSearchTicketsBinding((NestedScrollView) rootView, title, originInput, destinationInput, swapButton, datesInput, passengersInput, searchButton, progress);
        }
        // getResourceName turns the numeric id into its package:id/entry form, so the exception
        // message names the layout entry rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
