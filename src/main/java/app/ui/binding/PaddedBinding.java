/*
 * Wraps an already-inflated title row: bind looks up titleText among the children of the given
 * root and throws a NullPointerException naming the resource if it is absent. Otherwise it stores
 * the root, cast to FrameLayout, with the found TextView.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.welvono.sdk.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** Binds a section title row: a FrameLayout root holding the titleText TextView. */
public final class PaddedBinding implements ViewBinding {
    @NonNull
    private final FrameLayout root;

    @NonNull
    public final TextView titleText;

    private PaddedBinding(@NonNull FrameLayout root, @NonNull TextView titleText) {
        this.root = root;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static PaddedBinding bind(@NonNull View rootView) {
        int id = R.id.titleText;
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
            // getResourceName gives the full package:id/name form, so the message ends with the
            // resource name of titleText rather than a bare integer.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new PaddedBinding((FrameLayout) rootView, titleText);
    }
}
