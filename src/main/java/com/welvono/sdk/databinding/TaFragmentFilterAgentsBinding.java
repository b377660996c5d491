/*
 * Binds a LinearLayout-rooted layout to a title TextView, a RecyclerView named list and a TAButton
 * named apply. inflate creates the tree and calls bind. bind either returns a holder whose three
 * public fields are final and non-null, or throws.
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
 * Binds the agents filter sheet (ta_fragment_filter_agents).
 */
public final class TaFragmentFilterAgentsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView title;

    @NonNull
    public final RecyclerView list;

    /**
     * Only a view reference. Any click handling must be set by the code that uses the binding.
     */
    @NonNull
    public final TAButton apply;

    private TaFragmentFilterAgentsBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull RecyclerView list, @NonNull TAButton apply) {
        this.rootView = rootView;
        this.title = title;
        this.list = list;
        this.apply = apply;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Uses no parent, so the root is created without a container's layout params and is not
     * attached anywhere.
     */
    @NonNull
    public static TaFragmentFilterAgentsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TaFragmentFilterAgentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater is never asked to attach, so it returns the layout root for bind. Attaching
        // happens below through addView and needs a non-null parent.
        View root = inflater.inflate(R.layout.ta_fragment_filter_agents, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first id the view does not hold. */
    @NonNull
    public static TaFragmentFilterAgentsBinding bind(@NonNull View rootView) {
        int id;
        // The explicit casts throw ClassCastException if an id is found on a view of another type.
        // Casting null is allowed, so an absent view still reaches its null check and break.
        missingId: {
            id = R.id.title;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.list;
            RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = R.id.apply;
            TAButton apply = (TAButton) ViewBindings.findChildViewById(rootView, id);
            if (apply == null) {
                break missingId;
            }

            // A root that is not a LinearLayout throws ClassCastException here, after all three
            // children were found.
            return new TaFragmentFilterAgentsBinding((LinearLayout) rootView, title, list, apply);
        }
        // id still holds the lookup that broke out, for example R.id.list when title was found but
        // the RecyclerView was not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
