/*
 * Binds the time TextView of a direct-flight time chip whose layout is a merge. inflate adds the
 * merged views straight into parent and binds parent itself, so the binding's root is the caller's
 * view group. bind throws a NullPointerException naming tv_time if no child of the root has that
 * id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvono.sdk.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** Binds the direct-flight time chip (merge layout of StraightFlightTimeView). */
public final class StraightFlightTimeBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView tvTime;

    private StraightFlightTimeBinding(@NonNull View rootView, @NonNull TextView tvTime) {
        this.rootView = rootView;
        this.tvTime = tvTime;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** The layout is a merge: its views are added to parent, which must be given. */
    @NonNull
    public static StraightFlightTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // This two-argument inflate attaches to parent, which a merge layout needs because it has
        // no root of its own to return.
        inflater.inflate(R.layout.ta_view_straight_flight_time, parent);
        return bind(parent);
    }

    @NonNull
    public static StraightFlightTimeBinding bind(@NonNull View rootView) {
        // The String missingId and the label missingId do not clash, because Java keeps labels and
        // variables in separate namespaces.
        int id;
        String missingId;
        missingId: {
            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            return new StraightFlightTimeBinding(rootView, tvTime);
        }
        missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
