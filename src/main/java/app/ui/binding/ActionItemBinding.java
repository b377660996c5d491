/*
 * Ties the zero-data row layout to typed fields. inflate builds the row and hands its root to
 * bind, which looks up each child by id in a fixed order. bind either returns a binding holding
 * all five views or throws on the first one it cannot find. The fields are final and set once in
 * the private constructor, so a binding refers to the views of one inflated row.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvono.sdk.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds the zero-data row: picture, title, subtitle and an optional action button. container lies
 * under the content and takes taps on the row when a row action is given.
 */
public final class ActionItemBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final View container;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final Button actionButton;

    private ActionItemBinding(@NonNull FrameLayout rootView, @NonNull View container, @NonNull ImageView icon, @NonNull TextView title, @NonNull TextView subtitle, @NonNull Button actionButton) {
        this.rootView = rootView;
        this.container = container;
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
        this.actionButton = actionButton;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * When attachToParent is true, parent must be non-null, since addView is called on it
     * directly; with false, parent may be null and the returned root stays detached.
     */
    @NonNull
    public static ActionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent only lends its layout params; the caller (or attachToParent) adds the row.
        View root = inflater.inflate(R.layout.ta_item_zero_data, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The lookups run container, icon, title, subtitle, actionButton; if both title and subtitle
     * are absent, the break happens at title, so the message names title and subtitle is never
     * looked up.
     */
    @NonNull
    public static ActionItemBinding bind(@NonNull View rootView) {
        // id keeps the last id tried, so after a break it names the missing view.
        int id;
        missingId: {
            id = R.id.container;
            View container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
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

            id = R.id.actionButton;
            Button actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            // The root is cast without a check, so a layout whose root is not a FrameLayout fails
            // here with ClassCastException rather than with the missing-view error.
            return new ActionItemBinding((FrameLayout) rootView, container, icon, title, subtitle, actionButton);
        }
        // Reached only through a break; getResourceName turns the id into the package:type/entry
        // name used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
