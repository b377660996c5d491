/*
 * Wraps the inflated ta_fragment_sellers layout. It exposes the filter row container, the header
 * TextView, the RecyclerView and the MaterialSwitch as final fields under a LinearLayout root.
 * inflate builds the view tree and passes the root to bind. bind finds the four children in order
 * and builds the binding only if each one is present; otherwise it throws, naming the first absent
 * id.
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
import com.google.android.material.materialswitch.MaterialSwitch;
import com.welvono.sdk.R;

/**
 * Binds the sellers sheet: the price header, the baggage switch row and the sellers list.
 */
public final class TaFragmentSellersBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * A LinearLayout separate from the root. switchView is resolved from the root by its own id,
     * not looked up inside this container.
     */
    @NonNull
    public final LinearLayout filterContainer;

    @NonNull
    public final TextView header;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final MaterialSwitch switchView;

    private TaFragmentSellersBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout filterContainer, @NonNull TextView header, @NonNull RecyclerView list, @NonNull MaterialSwitch switchView) {
        this.rootView = rootView;
        this.filterContainer = filterContainer;
        this.header = header;
        this.list = list;
        this.switchView = switchView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TaFragmentSellersBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TaFragmentSellersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching so bind gets the layout root, then adds it to parent if
        // asked. That path requires a non-null parent.
        View root = inflater.inflate(R.layout.ta_fragment_sellers, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up each child by id; the first one missing is reported by its resource name. */
    @NonNull
    public static TaFragmentSellersBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.filterContainer;
            // No cast is written because findChildViewById is generic and takes its type from the
            // variable. A view of another class with this id still fails with ClassCastException
            // on this assignment.
            LinearLayout filterContainer = ViewBindings.findChildViewById(rootView, id);
            if (filterContainer == null) {
                break missingId;
            }

            id = R.id.header;
            TextView header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.list;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = R.id.switchView;
            MaterialSwitch switchView = ViewBindings.findChildViewById(rootView, id);
            if (switchView == null) {
                break missingId;
            }

            // The LinearLayout cast on the root comes after all four lookups, so a wrong root type
            // surfaces as ClassCastException, not as a missing-view error.
            return new TaFragmentSellersBinding((LinearLayout) rootView, filterContainer, header, list, switchView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
