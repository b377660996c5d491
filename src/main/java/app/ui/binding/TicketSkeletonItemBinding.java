/*
 * Wraps a layout whose root is itself a TicketSkeletonView and which has no child views to look
 * up. inflate creates it from ta_item_ticket_skeleton and passes it to bind, which only checks for
 * null and casts.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.welvono.sdk.R;
import com.welvono.sdk.internal.ui.views.TicketSkeletonView;

import androidx.viewbinding.ViewBinding;

public final class TicketSkeletonItemBinding implements ViewBinding {
    @NonNull
    private final TicketSkeletonView root;

    private TicketSkeletonItemBinding(@NonNull TicketSkeletonView root) {
        this.root = root;
    }

    @Override
    @NonNull
    public TicketSkeletonView getRoot() {
        return root;
    }

    @NonNull
    public static TicketSkeletonItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.ta_item_ticket_skeleton, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TicketSkeletonItemBinding bind(@NonNull View rootView) {
        // With no children to check, a null rootView is the only missing-view case, and it is
        // reported by parameter name rather than by resource name.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other class makes this cast throw ClassCastException.
        return new TicketSkeletonItemBinding((TicketSkeletonView) rootView);
    }
}
