/*
 * Holds typed references to the web page sheet's progress bar, title and WebView. inflate builds
 * the layout unattached, optionally adds it to parent, and passes the root to bind. bind resolves
 * the three views in order and throws, naming the missing id, if any is absent.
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
import com.welvono.sdk.R;

/**
 * Binds the web page sheet: title, progress indicator and the web view.
 */
public final class TaDialogWebViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final TextView title;

    @NonNull
    public final WebView webView;

    /**
     * Private, so a binding exists only after bind has found all three views.
     */
    private TaDialogWebViewBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar progress, @NonNull TextView title, @NonNull WebView webView) {
        this.rootView = rootView;
        this.progress = progress;
        this.title = title;
        this.webView = webView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TaDialogWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false keeps inflate returning the layout root, which bind needs; parent only
        // lends layout params.
        View root = inflater.inflate(R.layout.ta_dialog_web_view, parent, false);
        // A null parent with attachToParent true makes addView throw.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up each child by id; the first one missing is reported by its resource name. */
    @NonNull
    public static TaDialogWebViewBinding bind(@NonNull View rootView) {
        int id;
        // The miss reported is the first in the order progress, title, web_view; for example, with
        // both title and web view absent, id stops at R.id.title.
        missingId: {
            id = R.id.progress;
            ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The resource id is web_view while the field is webView, so renaming one does not
            // change the other.
            id = R.id.web_view;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // The layout root must be a LinearLayout, or this cast throws ClassCastException.
            return new TaDialogWebViewBinding((LinearLayout) rootView, progress, title, webView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
