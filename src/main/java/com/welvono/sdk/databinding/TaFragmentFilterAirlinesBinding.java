/*
 * Binds a LinearLayout-rooted layout to a title TextView, a RecyclerView and a TAButton under the
 * ids title, recycler and apply_button. Both inflate variants end in bind, which can also wrap a
 * view inflated elsewhere. The resulting holder stores the three children and the root as final
 * references and does nothing else with them.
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
 * Binds the airlines filter sheet (ta_fragment_filter_airlines).
 */
public final class TaFragmentFilterAirlinesBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView title;

    /**
     * Bound by R.id.recycler, not recycler_view, so this layout must use that exact id for its
     * list.
     */
    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final TAButton applyButton;

    private TaFragmentFilterAirlinesBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull RecyclerView recycler, @NonNull TAButton applyButton) {
        this.rootView = rootView;
        this.title = title;
        this.recycler = recycler;
        this.applyButton = applyButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so no container layout params are applied and the root stays
     * detached.
     */
    @NonNull
    public static TaFragmentFilterAirlinesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TaFragmentFilterAirlinesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToParent is kept away from the inflater so the return value is the layout root. A
        // true flag then calls addView on parent, which must be non-null.
        View root = inflater.inflate(R.layout.ta_fragment_filter_airlines, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first id the view does not hold. */
    @NonNull
    public static TaFragmentFilterAirlinesBinding bind(@NonNull View rootView) {
        int id;
        // Checks title, then recycler, then apply_button. If recycler is absent, the break leaves
        // id at R.id.recycler and apply_button is not examined.
        missingId: {
            id = R.id.title;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.recycler;
            // A view found under this id but not a RecyclerView throws ClassCastException here. A
            // null result passes the cast and takes the break.
            RecyclerView recycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recycler == null) {
                break missingId;
            }

            id = R.id.apply_button;
            TAButton applyButton = (TAButton) ViewBindings.findChildViewById(rootView, id);
            if (applyButton == null) {
                break missingId;
            }

            // rootView must be a LinearLayout, or this cast throws ClassCastException.
            return new TaFragmentFilterAirlinesBinding((LinearLayout) rootView, title, recycler, applyButton);
        }
        // Converts the id left by the break into its package:type/entry name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
