/*
 * Holds the icon and title views of one menu row under a given root, built only by bind. bind
 * checks iconImage, then titleText, and throws NullPointerException naming the first of them that
 * is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.welvono.sdk.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** Binds a menu row: a LinearLayout root holding the iconImage and the titleText. */
public final class IconBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView titleText;

    private IconBinding(@NonNull LinearLayout root, @NonNull ImageView iconImage,
            @NonNull TextView titleText) {
        this.root = root;
        this.iconImage = iconImage;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * There is no inflate method, so the caller inflates the row and passes its root. That root
     * must be a LinearLayout, since the return casts it.
     */
    @NonNull
    public static IconBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.iconImage;
            // findChildViewById's generic return takes ImageView from the variable. The cast is
            // implicit, but a view of another class still fails with ClassCastException.
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            return new IconBinding((LinearLayout) rootView, iconImage, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
