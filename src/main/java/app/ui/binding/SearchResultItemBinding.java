/*
 * Binds the skeleton placeholders of a search result view whose layout is a merge, so its views
 * live directly in the supplied parent. inflate adds the merged children to parent and then binds
 * parent itself, making parent the binding's root. bind requires both skeleton_title and
 * skeleton_subtitle and names the first missing one in a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.faltenreich.skeletonlayout.SkeletonLayout;

import com.welvono.sdk.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** Binds the search result row skeleton (merge layout of SearchResultItemView). */
public final class SearchResultItemBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final SkeletonLayout skeletonTitle;

    @NonNull
    public final SkeletonLayout skeletonSubtitle;

    private SearchResultItemBinding(@NonNull View rootView, @NonNull SkeletonLayout skeletonTitle, @NonNull SkeletonLayout skeletonSubtitle) {
        this.rootView = rootView;
        this.skeletonTitle = skeletonTitle;
        this.skeletonSubtitle = skeletonSubtitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** The layout is a merge: its views are added to parent, which must be given. */
    @NonNull
    public static SearchResultItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // A merge layout has no root of its own, so it cannot be inflated without a parent; this
        // check fails earlier with a clear message.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.ta_view_search_result_item, parent);
        // Because parent itself is bound rather than a new root, lookups search all of parent's
        // children in order, so a child already in parent with the same id would be found first.
        return bind(parent);
    }

    @NonNull
    public static SearchResultItemBinding bind(@NonNull View rootView) {
        int id;
        String missingId;
        missingId: {
            id = R.id.skeleton_title;
            SkeletonLayout skeletonTitle = ViewBindings.findChildViewById(rootView, id);
            if (skeletonTitle == null) {
                break missingId;
            }

            id = R.id.skeleton_subtitle;
            SkeletonLayout skeletonSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (skeletonSubtitle == null) {
                break missingId;
            }

            return new SearchResultItemBinding(rootView, skeletonTitle, skeletonSubtitle);
        }
        missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
