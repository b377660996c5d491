/*
 * Ties the currency row layout to typed fields: inflate creates the row and passes the root to
 * bind, which locates nameText, codeText and checkBox in that order and returns a binding over the
 * three, or throws for the first one missing. The fields are final, fixed once by the private
 * constructor.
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
 * Binds a currency row: name, code and a check box.
 */
public final class CountryBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView codeText;

    @NonNull
    public final CheckBox checkBox;

    private CountryBinding(@NonNull LinearLayout rootView, @NonNull TextView nameText, @NonNull TextView codeText, @NonNull CheckBox checkBox) {
        this.rootView = rootView;
        this.nameText = nameText;
        this.codeText = codeText;
        this.checkBox = checkBox;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passing attachToParent as true requires a non-null parent, since addView runs on it; with
     * false the row is returned detached.
     */
    @NonNull
    public static CountryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent only lends its layout params; the caller (or attachToParent) adds the row.
        View root = inflater.inflate(R.layout.ta_item_currency, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * With nameText found but codeText missing, the search ends at codeText and checkBox is not
     * looked up, so the message names codeText.
     */
    @NonNull
    public static CountryBinding bind(@NonNull View rootView) {
        // id keeps the last id tried, so after a break it names the missing view.
        int id;
        missingId: {
            id = R.id.nameText;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.codeText;
            TextView codeText = ViewBindings.findChildViewById(rootView, id);
            if (codeText == null) {
                break missingId;
            }

            id = R.id.checkBox;
            CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }

            // Unchecked cast of the root; a root other than a LinearLayout fails here with
            // ClassCastException.
            return new CountryBinding((LinearLayout) rootView, nameText, codeText, checkBox);
        }
        // getResourceName expands the id into package:type/entry for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
