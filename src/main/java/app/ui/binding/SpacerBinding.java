/*
 * Wraps the spacer row's root view without looking up any children. inflate inflates the layout
 * against parent for its layout params, adds it to parent only when attachToParent is true, and
 * keeps the root as a plain View without any cast.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvono.sdk.R;

import androidx.viewbinding.ViewBinding;

/** Binds the empty spacer row; its height is set by the spacer delegate. */
public final class SpacerBinding implements ViewBinding {
    @NonNull
    private final View root;

    private SpacerBinding(@NonNull View root) {
        this.root = root;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static SpacerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.ta_item_spacer, parent, false);
        // A true attachToParent needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return new SpacerBinding(root);
    }
}
