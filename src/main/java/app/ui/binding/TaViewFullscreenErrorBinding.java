/*
 * Binds the full-screen error layout, which is merged into a caller-supplied parent rather than
 * inflated as its own tree. inflate rejects a null parent, merges the layout into it and binds
 * that parent, so getRoot returns the caller's container. bind looks up the image, title, subtitle
 * and retry button in that order and returns a binding only if all four exist.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvono.sdk.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** Binds the full-screen error (merge layout of FullScreenErrorView). */
public final class TaViewFullscreenErrorBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final Button retryButton;

    private TaViewFullscreenErrorBinding(@NonNull View rootView, @NonNull ImageView image, @NonNull TextView title, @NonNull TextView subtitle, @NonNull Button retryButton) {
        this.rootView = rootView;
        this.image = image;
        this.title = title;
        this.subtitle = subtitle;
        this.retryButton = retryButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** The layout is a merge: its views are added to parent, which must be given. */
    @NonNull
    public static TaViewFullscreenErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // attachToParent is not consulted: once parent is non-null, the merged views are always
        // added to it at this point.
        inflater.inflate(R.layout.ta_view_fullscreen_error, parent);
        return bind(parent);
    }

    @NonNull
    public static TaViewFullscreenErrorBinding bind(@NonNull View rootView) {
        int id;
        String missingId;
        // The labeled block gives a single exit for every missing view; id is assigned before each
        // lookup so the code after the block can report whichever one was not found. With image
        // and title present but subtitle absent, retry_button is not searched and the message ends
        // in id/subtitle.
        missingId: {
            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.subtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = R.id.retry_button;
            Button retryButton = ViewBindings.findChildViewById(rootView, id);
            if (retryButton == null) {
                break missingId;
            }

            return new TaViewFullscreenErrorBinding(rootView, image, title, subtitle, retryButton);
        }
        // Only the first missing id is reported, even when several are absent.
        missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
