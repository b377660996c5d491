/*
 * Holds typed references to the share sheet's preview image and its close, ignore, share image and
 * share text controls. Either inflate form builds the layout unattached and passes the root to
 * bind. bind resolves the five views in order and throws on the first one it cannot find. Note
 * that ignoreButton is a FrameLayout, not a button, so only click handling that View supports
 * applies to it.
 */
package com.welvono.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.welvono.sdk.R;

/**
 * Binds the share sheet: the image preview and its buttons.
 */
public final class TaDialogShareBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialButton closeButton;

    @NonNull
    public final FrameLayout ignoreButton;

    @NonNull
    public final ImageView image;

    @NonNull
    public final MaterialButton shareImageButton;

    @NonNull
    public final MaterialButton shareTextButton;

    /**
     * Private; instances come only from bind, once all five views are found.
     */
    private TaDialogShareBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton closeButton, @NonNull FrameLayout ignoreButton, @NonNull ImageView image, @NonNull MaterialButton shareImageButton, @NonNull MaterialButton shareTextButton) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.ignoreButton = ignoreButton;
        this.image = image;
        this.shareImageButton = shareImageButton;
        this.shareTextButton = shareTextButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for a layout with no parent: the root is neither attached nor given layout params
     * from a parent, so the caller decides where it goes.
     */
    @NonNull
    public static TaDialogShareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TaDialogShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false keeps the returned view the layout root, which bind needs, even when a
        // parent is given.
        View root = inflater.inflate(R.layout.ta_dialog_share, parent, false);
        // With attachToParent true, parent must be non-null, or addView throws before bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        // If bind throws after the view was added, the root stays in parent even though no binding
        // is returned.
        return bind(root);
    }

    /** Looks up each child by id; the first one missing is reported by its resource name. */
    @NonNull
    public static TaDialogShareBinding bind(@NonNull View rootView) {
        int id;
        // Each miss breaks out with id holding the lookup that failed; for example, a layout
        // lacking shareImageButton passes the first three checks and stops at the fourth with id
        // at R.id.shareImageButton.
        missingId: {
            id = R.id.closeButton;
            MaterialButton closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.ignoreButton;
            FrameLayout ignoreButton = ViewBindings.findChildViewById(rootView, id);
            if (ignoreButton == null) {
                break missingId;
            }

            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.shareImageButton;
            MaterialButton shareImageButton = ViewBindings.findChildViewById(rootView, id);
            if (shareImageButton == null) {
                break missingId;
            }

            id = R.id.shareTextButton;
            MaterialButton shareTextButton = ViewBindings.findChildViewById(rootView, id);
            if (shareTextButton == null) {
                break missingId;
            }

            // Reached only with all five views found; the cast still throws ClassCastException if
            // the layout root is not a LinearLayout.
            return new TaDialogShareBinding((LinearLayout) rootView, closeButton, ignoreButton, image, shareImageButton, shareTextButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
