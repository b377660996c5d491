/*
 * Wraps the animated loader's merge layout, which has no root of its own, so the binding's root is
 * the parent the views were merged into. inflate always attaches, whatever attachToParent says,
 * and bind records only the root without looking up any child.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvono.sdk.R;

import androidx.viewbinding.ViewBinding;

/** Binds the animated loader (merge layout of AnimatedLoaderView). */
public final class TaViewAnimatedLoaderBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    private TaViewAnimatedLoaderBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** The layout is a merge: its views are added to parent, which must be given. */
    @NonNull
    public static TaViewAnimatedLoaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Passing parent as root attaches the merged views to it; a merge layout cannot be
        // inflated without one, hence the null check above.
        inflater.inflate(R.layout.ta_view_animated_loader, parent);
        return bind(parent);
    }

    @NonNull
    public static TaViewAnimatedLoaderBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new TaViewAnimatedLoaderBinding(rootView);
    }
}
