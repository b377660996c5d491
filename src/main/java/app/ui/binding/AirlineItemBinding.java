/*
 * Ties the airline filter row layout to typed fields: inflate creates the row and passes the root
 * to bind, which finds logo, name and checkBox in that order and builds the binding only when all
 * three exist, otherwise throwing for the first absent one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvono.sdk.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds an airline filter row: round logo, airline name and a check box.
 */
public final class AirlineItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView logo;

    @NonNull
    public final TextView name;

    @NonNull
    public final CheckBox checkBox;

    private AirlineItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView logo, @NonNull TextView name, @NonNull CheckBox checkBox) {
        this.rootView = rootView;
        this.logo = logo;
        this.name = name;
        this.checkBox = checkBox;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * A true attachToParent needs a non-null parent, as addView is called on it; with false the
     * row is returned unattached and parent may be null.
     */
    @NonNull
    public static AirlineItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent only lends its layout params; the caller (or attachToParent) adds the row.
        View root = inflater.inflate(R.layout.ta_item_airline, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * With logo present but name and checkBox missing, the search stops at name, so the exception
     * names name and checkBox is never looked up.
     */
    @NonNull
    public static AirlineItemBinding bind(@NonNull View rootView) {
        // id keeps the last id tried, so after a break it names the missing view.
        int id;
        missingId: {
            id = R.id.logo;
            ImageView logo = ViewBindings.findChildViewById(rootView, id);
            if (logo == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.checkBox;
            CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }

            // The root is cast to LinearLayout unchecked; a layout with another root type fails
            // here with ClassCastException.
            return new AirlineItemBinding((LinearLayout) rootView, logo, name, checkBox);
        }
        // getResourceName gives the full package:type/entry name of the missing view for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
