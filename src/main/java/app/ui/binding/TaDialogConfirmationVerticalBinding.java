/*
 * Binds a confirmation dialog whose root is a LinearLayout holding a title, a message and two
 * buttons. inflate creates the layout against parent for its params, adds it only when
 * attachToParent is true, and then calls bind. bind looks up title, message, positive_button and
 * negative_button in that order. It either returns a binding holding all four or throws a
 * NullPointerException naming the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvono.sdk.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** Binds the confirmation dialog with stacked buttons. */
public final class TaDialogConfirmationVerticalBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView message;

    /**
     * Declared as Button, so if this id belongs to another view class, bind throws
     * ClassCastException rather than the missing-id exception.
     */
    @NonNull
    public final Button positiveButton;

    @NonNull
    public final Button negativeButton;

    private TaDialogConfirmationVerticalBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull TextView message, @NonNull Button positiveButton, @NonNull Button negativeButton) {
        this.rootView = rootView;
        this.title = title;
        this.message = message;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TaDialogConfirmationVerticalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.ta_dialog_confirmation_vertical, parent, false);
        // A true attachToParent with a null parent throws NullPointerException here, before any
        // view lookup.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TaDialogConfirmationVerticalBinding bind(@NonNull View rootView) {
        int id;
        String missingId;
        missingId: {
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.message;
            TextView message = ViewBindings.findChildViewById(rootView, id);
            if (message == null) {
                break missingId;
            }

            id = R.id.positive_button;
            Button positiveButton = ViewBindings.findChildViewById(rootView, id);
            if (positiveButton == null) {
                break missingId;
            }

            // Example: if only negative_button is absent, the three earlier lookups succeed, id is
            // left at negative_button, and the exception reports it.
            id = R.id.negative_button;
            Button negativeButton = ViewBindings.findChildViewById(rootView, id);
            if (negativeButton == null) {
                break missingId;
            }

            return new TaDialogConfirmationVerticalBinding((LinearLayout) rootView, title, message, positiveButton, negativeButton);
        }
        // getResourceName returns the package:id/name form, so the message carries the full
        // resource name.
        missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
