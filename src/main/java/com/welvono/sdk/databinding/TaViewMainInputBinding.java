/*
 * Binds the main search input's merge layout: an icon, a progress bar and a text field. inflate()
 * adds the views to the parent and then binds them, and bind() looks up each view in turn. The
 * first lookup that finds nothing ends the search with an error naming that id.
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

import com.welvono.sdk.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** Binds the main search input (merge layout of TaMainInputView). */
public final class TaViewMainInputBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView tvInput;

    /**
     * Only bind() calls this, after all three lookups have succeeded.
     */
    private TaViewMainInputBinding(@NonNull View rootView, @NonNull ImageView ivIcon, @NonNull ProgressBar progressBar, @NonNull TextView tvInput) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.progressBar = progressBar;
        this.tvInput = tvInput;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** The layout is a merge: its views are added to parent, which must be given. */
    @NonNull
    public static TaViewMainInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // A merge layout needs a parent to receive its views; without one, nothing could be bound.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.ta_view_main_input, parent);
        // The parent becomes the root. The search covers all of the parent's children, so if the
        // parent holds two such layouts, the first match in child order is bound.
        return bind(parent);
    }

    @NonNull
    public static TaViewMainInputBinding bind(@NonNull View rootView) {
        // Each step stores its id here before looking it up. If progress_bar is missing, for
        // example, id holds R.id.progress_bar at the break, and the message names that view even
        // though iv_icon was found.
        int id;
        String missingId;
        // The label and the String share a name. Java keeps labels and variables apart, so both
        // are legal.
        missingId: {
            id = R.id.iv_icon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.tv_input;
            TextView tvInput = ViewBindings.findChildViewById(rootView, id);
            if (tvInput == null) {
                break missingId;
            }

            return new TaViewMainInputBinding(rootView, ivIcon, progressBar, tvInput);
        }
        // Only reached through a break. The normal path has already returned.
        missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
