/*
 * Binds the ticket skeleton's merge layout, whose single required view is a skeleton placeholder.
 * inflate() adds the views to the parent and binds them, and bind() finds the skeleton by id. It
 * throws with the id's resource name if the skeleton is absent.
 */
package com.welvono.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.faltenreich.skeletonlayout.SkeletonLayout;

import com.welvono.sdk.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** Binds the ticket skeleton (merge layout of TicketSkeletonView). */
public final class TaViewTicketSkeletonBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final SkeletonLayout skeletonTicket;

    /**
     * Private: only bind() builds a binding, and only once the skeleton is found.
     */
    private TaViewTicketSkeletonBinding(@NonNull View rootView, @NonNull SkeletonLayout skeletonTicket) {
        this.rootView = rootView;
        this.skeletonTicket = skeletonTicket;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** The layout is a merge: its views are added to parent, which must be given. */
    @NonNull
    public static TaViewTicketSkeletonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Without a parent, the merge layout's views would have nowhere to go, so null is rejected
        // first.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null root, this overload attaches the inflated views to that root.
        inflater.inflate(R.layout.ta_view_ticket_skeleton, parent);
        return bind(parent);
    }

    @NonNull
    public static TaViewTicketSkeletonBinding bind(@NonNull View rootView) {
        int id;
        String missingId;
        missingId: {
            // The id is stored before the lookup, so the error path can name it.
            id = R.id.skeleton_ticket;
            SkeletonLayout skeletonTicket = ViewBindings.findChildViewById(rootView, id);
            if (skeletonTicket == null) {
                break missingId;
            }

            return new TaViewTicketSkeletonBinding(rootView, skeletonTicket);
        }
        // The id is turned into its resource name for a readable error.
        missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
