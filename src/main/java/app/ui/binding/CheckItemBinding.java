/*
 * Ties the price display option row to typed fields: inflate creates the row and hands its root to
 * bind, which requires title then checkBox and returns a binding over both, or throws naming the
 * first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvono.sdk.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds a price display option row: its title and a check box.
 */
public final class CheckItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView title;

    @NonNull
    public final CheckBox checkBox;

    private CheckItemBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull CheckBox checkBox) {
        this.rootView = rootView;
        this.title = title;
        this.checkBox = checkBox;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * attachToParent set to true needs a non-null parent because addView is called on it;
     * otherwise the new row is returned unattached.
     */
    @NonNull
    public static CheckItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent only lends its layout params; the caller (or attachToParent) adds the row.
        View root = inflater.inflate(R.layout.ta_item_price_display_selection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * If title is absent the check stops there, so a layout missing both views reports title,
     * never checkBox.
     */
    @NonNull
    public static CheckItemBinding bind(@NonNull View rootView) {
        // id keeps the last id tried, so after a break it names the missing view.
        int id;
        missingId: {
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.checkBox;
            CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }

            // An unchecked cast: a root that is not a LinearLayout throws ClassCastException here.
            return new CheckItemBinding((LinearLayout) rootView, title, checkBox);
        }
        // The id is turned into its full resource name (package:type/entry) for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
