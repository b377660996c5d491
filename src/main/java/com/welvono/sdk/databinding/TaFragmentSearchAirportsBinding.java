/*
 * Gives typed access to the place-picker sheet inflated from ta_fragment_search_airports. It
 * exposes a title, a close ImageView, a Material text field and its edit text, a result
 * RecyclerView, a ProgressBar and an empty-state TextView. inflate builds the tree and passes its
 * root to bind. bind checks the seven ids in declaration order and either returns a fully
 * populated binding or throws, so no field is ever null. Switching between progress, list and
 * empty text is not done here; the binding only holds references.
 */
package com.welvono.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.welvono.sdk.R;

/**
 * Binds the place picker sheet (ta_fragment_search_airports): title, close button, search field, result list, progress and empty text.
 */
public final class TaFragmentSearchAirportsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView title;

    @NonNull
    public final ImageView closeButton;

    /**
     * searchLayout and searchInput are each looked up by their own id from the root. bind does not
     * derive the edit text from the layout, so both ids must be findable.
     */
    @NonNull
    public final TextInputLayout searchLayout;

    @NonNull
    public final TextInputEditText searchInput;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final TextView emptyText;

    private TaFragmentSearchAirportsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView title, @NonNull ImageView closeButton, @NonNull TextInputLayout searchLayout, @NonNull TextInputEditText searchInput, @NonNull RecyclerView list, @NonNull ProgressBar progress, @NonNull TextView emptyText) {
        this.rootView = rootView;
        this.title = title;
        this.closeButton = closeButton;
        this.searchLayout = searchLayout;
        this.searchInput = searchInput;
        this.list = list;
        this.progress = progress;
        this.emptyText = emptyText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TaFragmentSearchAirportsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TaFragmentSearchAirportsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching so the root, not the parent, reaches bind. Attachment happens
        // afterwards, and it needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.ta_fragment_search_airports, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first id the view does not hold. */
    @NonNull
    public static TaFragmentSearchAirportsBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block lets any failed lookup jump straight to the error code below, with id
        // still set to the id just tried. The return at the end of the block exits first, so the
        // error code runs only after a break.
        missingId: {
            id = R.id.title;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.close_button;
            ImageView closeButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.search_layout;
            TextInputLayout searchLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (searchLayout == null) {
                break missingId;
            }

            id = R.id.search_input;
            TextInputEditText searchInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
            if (searchInput == null) {
                break missingId;
            }

            id = R.id.list;
            RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = R.id.progress;
            ProgressBar progress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.empty_text;
            TextView emptyText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only after all seven children are found. A
            // wrong root type therefore fails with ClassCastException, not with the missing-view
            // message.
            return new TaFragmentSearchAirportsBinding((ConstraintLayout) rootView, title, closeButton, searchLayout, searchInput, list, progress, emptyText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
