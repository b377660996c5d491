/*
 * Binds a merge layout that holds one skeleton placeholder: inflate() adds the layout's views to
 * the given parent and hands that parent to bind(), which finds the skeleton among its children.
 * Because a merge layout has no view of its own, the parent becomes the binding's root.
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

/** Binds the country list skeleton (merge layout of CountryListSkeletonView). */
public final class TaViewCountryListSkeletonBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final SkeletonLayout skeletonLayout;

    /**
     * Private, so an instance exists only after bind() has found every required view, and the
     * non-null fields hold.
     */
    private TaViewCountryListSkeletonBinding(@NonNull View rootView, @NonNull SkeletonLayout skeletonLayout) {
        this.rootView = rootView;
        this.skeletonLayout = skeletonLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** The layout is a merge: its views are added to parent, which must be given. */
    @NonNull
    public static TaViewCountryListSkeletonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // A merge layout cannot be inflated without a root to receive its views, so a missing
        // parent fails here with a clear name.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.ta_view_country_list_skeleton, parent);
        // The parent, not a view of this layout, is what bind() searches and what getRoot() later
        // returns.
        return bind(parent);
    }

    @NonNull
    public static TaViewCountryListSkeletonBinding bind(@NonNull View rootView) {
        // id is declared outside the labelled block so that, after a break, it still holds the id
        // whose lookup failed.
        int id;
        String missingId;
        missingId: {
            id = R.id.skeleton_layout;
            SkeletonLayout skeletonLayout = ViewBindings.findChildViewById(rootView, id);
            if (skeletonLayout == null) {
                break missingId;
            }

            return new TaViewCountryListSkeletonBinding(rootView, skeletonLayout);
        }
        // getResourceName turns the numeric id into its resource name for the message, so the
        // error names the missing view.
        missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
