/*
 * Binds a LinearLayout-rooted layout to a toolbar, a title TextView, a WebView, a ProgressBar and
 * a FullScreenErrorView, exposing all five as final fields. Either inflate variant builds the tree
 * and calls bind, and bind can also be applied to a view inflated elsewhere. The binding keeps no
 * state beyond these references.
 */
package com.welvono.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import com.welvono.sdk.R;
import com.welvono.sdk.internal.ui.views.FullScreenErrorView;

/**
 * Binds the buy screen: toolbar with title, web view, progress bar and error view.
 */
public final class TaFragmentBuyTicketBinding implements ViewBinding {
    /**
     * Private, exposed only through getRoot, and typed to match the cast in bind.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FullScreenErrorView errorView;

    @NonNull
    public final ProgressBar progressView;

    @NonNull
    public final TextView title;

    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * Handed over exactly as found. No settings or clients are applied here, so configuring page
     * loading is left to the code using the binding.
     */
    @NonNull
    public final WebView webView;

    private TaFragmentBuyTicketBinding(@NonNull LinearLayout rootView, @NonNull FullScreenErrorView errorView, @NonNull ProgressBar progressView, @NonNull TextView title, @NonNull MaterialToolbar toolbar, @NonNull WebView webView) {
        this.rootView = rootView;
        this.errorView = errorView;
        this.progressView = progressView;
        this.title = title;
        this.toolbar = toolbar;
        this.webView = webView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TaFragmentBuyTicketBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TaFragmentBuyTicketBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToParent is not passed to the inflater, so the returned view stays the layout root
        // instead of parent.
        View root = inflater.inflate(R.layout.ta_fragment_buy_ticket, parent, false);
        // With attachToParent true, parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up each child by id; the first one missing is reported by its resource name. */
    @NonNull
    public static TaFragmentBuyTicketBinding bind(@NonNull View rootView) {
        int id;
        // A break skips the return and falls through to the throw, with id left at the lookup that
        // came back null. For example, a layout lacking only the toolbar reports R.id.toolbar, and
        // webView is never checked.
        missingId: {
            id = R.id.errorView;
            FullScreenErrorView errorView = ViewBindings.findChildViewById(rootView, id);
            if (errorView == null) {
                break missingId;
            }

            id = R.id.progressView;
            ProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
            if (progressView == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.webView;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // Casting rootView throws ClassCastException if the root is not a LinearLayout.
            return new TaFragmentBuyTicketBinding((LinearLayout) rootView, errorView, progressView, title, toolbar, webView);
        }
        // getResourceName gives the full package:type/entry name of the failed id for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
