/*
 * Binds a LinearLayout-rooted layout to a title TextView, a RecyclerView and a TAButton under the
 * ids text_view_title, recycler_view and button_confirm. inflate builds the tree and calls bind.
 * bind checks each child, then passes them with the root to the private constructor. The fields
 * never change after construction.
 */
package com.welvono.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welvono.sdk.R;
import com.welvono.sdk.internal.ui.views.TAButton;

/**
 * Binds the airports filter sheet (ta_fragment_filter_airports), shared by the airports and transfer-airports filters.
 */
public final class TaFragmentFilterAirportsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView textViewTitle;

    /**
     * Bound by R.id.recycler_view, the same id the sorting binding uses. Each lookup searches only
     * under its own root, so the shared name does not clash.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TAButton buttonConfirm;

    private TaFragmentFilterAirportsBinding(@NonNull LinearLayout rootView, @NonNull TextView textViewTitle, @NonNull RecyclerView recyclerView, @NonNull TAButton buttonConfirm) {
        this.rootView = rootView;
        this.textViewTitle = textViewTitle;
        this.recyclerView = recyclerView;
        this.buttonConfirm = buttonConfirm;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is given, so the root gets no container layout params and is not attached.
     */
    @NonNull
    public static TaFragmentFilterAirportsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TaFragmentFilterAirportsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflated with attach false so the layout root, not parent, comes back for bind.
        // parent still supplies layout params.
        View root = inflater.inflate(R.layout.ta_fragment_filter_airports, parent, false);
        // A true attachToParent adds the root with addView and needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first id the view does not hold. */
    @NonNull
    public static TaFragmentFilterAirportsBinding bind(@NonNull View rootView) {
        int id;
        // The order is text_view_title, recycler_view, button_confirm. When only button_confirm is
        // absent, both earlier lookups succeed and id ends at R.id.button_confirm.
        missingId: {
            id = R.id.text_view_title;
            TextView textViewTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textViewTitle == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.button_confirm;
            // Throws ClassCastException if button_confirm belongs to a view that is not a
            // TAButton. A null result passes the cast and takes the break.
            TAButton buttonConfirm = (TAButton) ViewBindings.findChildViewById(rootView, id);
            if (buttonConfirm == null) {
                break missingId;
            }

            // Casting rootView throws ClassCastException unless the root is a LinearLayout.
            return new TaFragmentFilterAirportsBinding((LinearLayout) rootView, textViewTitle, recyclerView, buttonConfirm);
        }
        // Reached only by a break. id names the child whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
