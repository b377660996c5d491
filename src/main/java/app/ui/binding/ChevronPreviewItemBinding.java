/*
 * Wraps a ConstraintLayout row holding a chevron image and two text views, a title and a preview,
 * as typed fields. bind looks up the three children beneath a root the caller has already
 * inflated. It returns a binding only when all three are present; otherwise it throws a
 * NullPointerException naming the first absent ID.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.welvono.sdk.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ChevronPreviewItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ImageView chevron;

    @NonNull
    public final TextView preview;

    @NonNull
    public final TextView title;

    private ChevronPreviewItemBinding(@NonNull ConstraintLayout root, @NonNull ImageView chevron,
            @NonNull TextView preview, @NonNull TextView title) {
        this.root = root;
        this.chevron = chevron;
        this.preview = preview;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ChevronPreviewItemBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first one missing is reported by its resource name.
        int id;
        // Lookups run in the order chevron, preview, title; if preview and title are both absent,
        // only preview is named in the message, and title is never searched for.
        missingId: {
            id = R.id.chevron;
            // If a view exists under this ID but is not an ImageView, the cast throws
            // ClassCastException instead of the missing-view exception.
            ImageView chevron = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (chevron == null) {
                break missingId;
            }

            id = R.id.preview;
            TextView preview = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (preview == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new ChevronPreviewItemBinding((ConstraintLayout) rootView, chevron, preview, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
