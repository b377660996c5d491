/*
 * Binds the search results layout to three final fields under a LinearLayout root: a
 * FlightsAppBarView, a RecyclerView and a LinearProgressIndicator. inflate creates the tree from
 * ta_fragments_search_results and delegates to bind. bind resolves appBar, list and progress in
 * that order and throws on the first one absent, so each field is non-null once an instance
 * exists. Showing or hiding progress is left to the code holding the binding.
 */
package com.welvono.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.welvono.sdk.R;
import com.welvono.sdk.internal.ui.views.FlightsAppBarView;

/**
 * Binds the search results screen: the app bar, the ticket list and the progress bar over it.
 */
public final class TaFragmentsSearchResultsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * findChildViewById locates this custom view only by id. The inferred cast fails with
     * ClassCastException if that id belongs to a view of another class.
     */
    @NonNull
    public final FlightsAppBarView appBar;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final LinearProgressIndicator progress;

    private TaFragmentsSearchResultsBinding(@NonNull LinearLayout rootView, @NonNull FlightsAppBarView appBar, @NonNull RecyclerView list, @NonNull LinearProgressIndicator progress) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.list = list;
        this.progress = progress;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TaFragmentsSearchResultsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TaFragmentsSearchResultsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating detached keeps the returned view as the layout root for bind. The optional
        // attach below throws NullPointerException if parent is null.
        View root = inflater.inflate(R.layout.ta_fragments_search_results, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up each child by id; the first one missing is reported by its resource name. */
    @NonNull
    public static TaFragmentsSearchResultsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.appBar;
            FlightsAppBarView appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.list;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = R.id.progress;
            LinearProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            // The root is cast to LinearLayout after the three lookups, so a wrong root type fails
            // with ClassCastException.
            return new TaFragmentsSearchResultsBinding((LinearLayout) rootView, appBar, list, progress);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
