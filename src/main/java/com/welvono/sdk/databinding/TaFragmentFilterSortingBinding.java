/*
 * Binds a LinearLayout-rooted layout to a title TextView and a RecyclerView. Unlike the other
 * filter sheets, it has no button field. inflate builds the tree and hands it to bind, which can
 * also wrap an existing view. The holder keeps the two children and the root as final references.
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

/**
 * Binds the sort sheet (ta_fragment_filter_sorting).
 */
public final class TaFragmentFilterSortingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView title;

    @NonNull
    public final RecyclerView recyclerView;

    private TaFragmentFilterSortingBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.title = title;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passing a null parent leaves the root without container layout params and detached.
     */
    @NonNull
    public static TaFragmentFilterSortingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TaFragmentFilterSortingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches, so the layout root is returned for bind. attachToParent
        // true then calls addView on parent, which must be non-null.
        View root = inflater.inflate(R.layout.ta_fragment_filter_sorting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first id the view does not hold. */
    @NonNull
    public static TaFragmentFilterSortingBinding bind(@NonNull View rootView) {
        int id;
        // Two lookups in order. If title is absent, id stays R.id.title and recycler_view is never
        // checked.
        missingId: {
            id = R.id.title;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            // A view with this id that is not a RecyclerView throws ClassCastException. A null
            // result passes the cast and takes the break.
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // Throws ClassCastException if rootView is not a LinearLayout.
            return new TaFragmentFilterSortingBinding((LinearLayout) rootView, title, recyclerView);
        }
        // The id left by the break becomes its package:type/entry resource name in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
