/*
 * Binds the search results loader's merge layout, a skeleton placeholder and a loading text.
 * inflate() puts the views into the parent and binds them, with the parent as root. bind() checks
 * the two ids in order and reports the first missing one by its resource name.
 */
package com.welvono.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.faltenreich.skeletonlayout.SkeletonLayout;

import com.welvono.sdk.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** Binds the search results loader (merge layout of SearchResultLoadingView). */
public final class TaViewSearchResultLoadingBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final SkeletonLayout skeletonLayout;

    @NonNull
    public final TextView tvTicketsLoading;

    /**
     * Reached only from bind(), once both views are found.
     */
    private TaViewSearchResultLoadingBinding(@NonNull View rootView, @NonNull SkeletonLayout skeletonLayout, @NonNull TextView tvTicketsLoading) {
        this.rootView = rootView;
        this.skeletonLayout = skeletonLayout;
        this.tvTicketsLoading = tvTicketsLoading;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** The layout is a merge: its views are added to parent, which must be given. */
    @NonNull
    public static TaViewSearchResultLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating a merge layout needs a root to take its views, so the parent is required.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.ta_view_search_result_loading, parent);
        // From here on, getRoot() returns the parent the views were added to.
        return bind(parent);
    }

    @NonNull
    public static TaViewSearchResultLoadingBinding bind(@NonNull View rootView) {
        // Set before each lookup, so after a break it names the view that was not found.
        int id;
        String missingId;
        missingId: {
            id = R.id.skeleton_layout;
            SkeletonLayout skeletonLayout = ViewBindings.findChildViewById(rootView, id);
            if (skeletonLayout == null) {
                break missingId;
            }

            // Checked only after skeleton_layout is found. When both ids are missing, the error
            // names skeleton_layout.
            id = R.id.tv_tickets_loading;
            TextView tvTicketsLoading = ViewBindings.findChildViewById(rootView, id);
            if (tvTicketsLoading == null) {
                break missingId;
            }

            return new TaViewSearchResultLoadingBinding(rootView, skeletonLayout, tvTicketsLoading);
        }
        // getResourceName gives the id's full resource name, which is readable in the exception
        // text.
        missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
