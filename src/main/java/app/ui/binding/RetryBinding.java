package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.welvono.sdk.internal.ui.views.FullScreenErrorView;

import com.welvono.sdk.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds the full-screen error row with its retry button (FullScreenErrorView).
 */
public final class RetryBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FullScreenErrorView logView;

    private RetryBinding(@NonNull FrameLayout rootView, @NonNull FullScreenErrorView logView) {
        this.rootView = rootView;
        this.logView = logView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RetryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent only lends its layout params; the caller (or attachToParent) adds the row.
        View root = inflater.inflate(R.layout.ta_item_error_loading_fullscreen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RetryBinding bind(@NonNull View rootView) {
        // id keeps the last id tried, so after a break it names the missing view.
        int id;
        missingId: {
            id = R.id.logView;
            FullScreenErrorView logView = ViewBindings.findChildViewById(rootView, id);
            if (logView == null) {
                break missingId;
            }

            return new RetryBinding((FrameLayout) rootView, logView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
