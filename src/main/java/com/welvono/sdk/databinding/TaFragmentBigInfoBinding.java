/*
 * Wraps an inflated big-info layout rooted in a NestedScrollView and exposes its nineteen child
 * views as public final fields. Both inflate variants build the view tree and pass its root to
 * bind. bind resolves every child by id in a fixed order and hands them, with the root, to the
 * private constructor. Code that has already inflated the layout can call bind directly. Once bind
 * returns, every field holds a non-null view, and getRoot gives back the scroll view.
 */
package com.welvono.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welvono.sdk.R;

/**
 * Binds the big info sheet: images, title, text and the six paragraphs.
 */
public final class TaFragmentBigInfoBinding implements ViewBinding {
    /**
     * Private and reachable only through getRoot. Its type matches the cast in bind, so the
     * layout's root must be a NestedScrollView.
     */
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final ImageView logoImage;

    /**
     * paragraph1 to paragraph5 are LinearLayout containers, each paired with its own TextView
     * field for the text. paragraph6 further down is a lone TextView with no container field.
     */
    @NonNull
    public final LinearLayout paragraph1;

    @NonNull
    public final TextView paragraph1Text;

    @NonNull
    public final LinearLayout paragraph2;

    @NonNull
    public final TextView paragraph2Text;

    @NonNull
    public final LinearLayout paragraph3;

    @NonNull
    public final TextView paragraph3Text;

    @NonNull
    public final LinearLayout paragraph4;

    @NonNull
    public final TextView paragraph4Text;

    @NonNull
    public final LinearLayout paragraph5;

    @NonNull
    public final TextView paragraph5Text;

    @NonNull
    public final TextView paragraph6;

    /**
     * photo1 to photo4 are four separate ImageView fields. Nothing here groups them, so callers
     * address each one by name.
     */
    @NonNull
    public final ImageView photo1;

    @NonNull
    public final ImageView photo2;

    @NonNull
    public final ImageView photo3;

    @NonNull
    public final ImageView photo4;

    @NonNull
    public final ImageView subtypeImage;

    @NonNull
    public final TextView text;

    @NonNull
    public final TextView title;

    /**
     * Private, so instances come only from bind, after every argument has passed its null check.
     * The constructor stores the references without checking them again.
     */
    private TaFragmentBigInfoBinding(@NonNull NestedScrollView rootView, @NonNull ImageView logoImage, @NonNull LinearLayout paragraph1, @NonNull TextView paragraph1Text, @NonNull LinearLayout paragraph2, @NonNull TextView paragraph2Text, @NonNull LinearLayout paragraph3, @NonNull TextView paragraph3Text, @NonNull LinearLayout paragraph4, @NonNull TextView paragraph4Text, @NonNull LinearLayout paragraph5, @NonNull TextView paragraph5Text, @NonNull TextView paragraph6, @NonNull ImageView photo1, @NonNull ImageView photo2, @NonNull ImageView photo3, @NonNull ImageView photo4, @NonNull ImageView subtypeImage, @NonNull TextView text, @NonNull TextView title) {
        this.rootView = rootView;
        this.logoImage = logoImage;
        this.paragraph1 = paragraph1;
        this.paragraph1Text = paragraph1Text;
        this.paragraph2 = paragraph2;
        this.paragraph2Text = paragraph2Text;
        this.paragraph3 = paragraph3;
        this.paragraph3Text = paragraph3Text;
        this.paragraph4 = paragraph4;
        this.paragraph4Text = paragraph4Text;
        this.paragraph5 = paragraph5;
        this.paragraph5Text = paragraph5Text;
        this.paragraph6 = paragraph6;
        this.photo1 = photo1;
        this.photo2 = photo2;
        this.photo3 = photo3;
        this.photo4 = photo4;
        this.subtypeImage = subtypeImage;
        this.text = text;
        this.title = title;
    }

    /**
     * Returns the field set by the constructor, which is the same view object bind received.
     */
    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    /**
     * Passes no parent, so the root gets no layout params from a container and stays detached.
     */
    @NonNull
    public static TaFragmentBigInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TaFragmentBigInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater is always told not to attach, so it returns the layout's own root rather
        // than parent, which is what bind needs. parent is still passed so the root's layout
        // params are built for that container.
        View root = inflater.inflate(R.layout.ta_fragment_big_info, parent, false);
        // Attaching is done by hand after inflation. A true attachToParent needs a non-null
        // parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up each child by id; the first one missing is reported by its resource name. */
    @NonNull
    public static TaFragmentBigInfoBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that, after a break, it still holds the id whose
        // lookup failed and the code after the block can name it.
        int id;
        // Every break leaves the block and skips the return, landing on the throw. Reaching the
        // return means all nineteen lookups succeeded.
        missingId: {
            id = R.id.logoImage;
            // The result type is inferred from the local variable. If a view with this id exists
            // but is not an ImageView, the assignment throws ClassCastException instead of taking
            // the break path.
            ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
            if (logoImage == null) {
                break missingId;
            }

            // Lookup order decides which id is reported. If logoImage is present but paragraph1
            // and photo2 are both absent, id is R.id.paragraph1 at the break, and photo2 is never
            // checked.
            id = R.id.paragraph1;
            LinearLayout paragraph1 = ViewBindings.findChildViewById(rootView, id);
            if (paragraph1 == null) {
                break missingId;
            }

            id = R.id.paragraph1Text;
            TextView paragraph1Text = ViewBindings.findChildViewById(rootView, id);
            if (paragraph1Text == null) {
                break missingId;
            }

            id = R.id.paragraph2;
            LinearLayout paragraph2 = ViewBindings.findChildViewById(rootView, id);
            if (paragraph2 == null) {
                break missingId;
            }

            id = R.id.paragraph2Text;
            TextView paragraph2Text = ViewBindings.findChildViewById(rootView, id);
            if (paragraph2Text == null) {
                break missingId;
            }

            id = R.id.paragraph3;
            LinearLayout paragraph3 = ViewBindings.findChildViewById(rootView, id);
            if (paragraph3 == null) {
                break missingId;
            }

            id = R.id.paragraph3Text;
            TextView paragraph3Text = ViewBindings.findChildViewById(rootView, id);
            if (paragraph3Text == null) {
                break missingId;
            }

            id = R.id.paragraph4;
            LinearLayout paragraph4 = ViewBindings.findChildViewById(rootView, id);
            if (paragraph4 == null) {
                break missingId;
            }

            id = R.id.paragraph4Text;
            TextView paragraph4Text = ViewBindings.findChildViewById(rootView, id);
            if (paragraph4Text == null) {
                break missingId;
            }

            id = R.id.paragraph5;
            LinearLayout paragraph5 = ViewBindings.findChildViewById(rootView, id);
            if (paragraph5 == null) {
                break missingId;
            }

            id = R.id.paragraph5Text;
            TextView paragraph5Text = ViewBindings.findChildViewById(rootView, id);
            if (paragraph5Text == null) {
                break missingId;
            }

            // Looked up as a TextView, unlike the five LinearLayout paragraphs above. A layout
            // where this id sits on a container fails the type check here.
            id = R.id.paragraph6;
            TextView paragraph6 = ViewBindings.findChildViewById(rootView, id);
            if (paragraph6 == null) {
                break missingId;
            }

            id = R.id.photo1;
            ImageView photo1 = ViewBindings.findChildViewById(rootView, id);
            if (photo1 == null) {
                break missingId;
            }

            id = R.id.photo2;
            ImageView photo2 = ViewBindings.findChildViewById(rootView, id);
            if (photo2 == null) {
                break missingId;
            }

            id = R.id.photo3;
            ImageView photo3 = ViewBindings.findChildViewById(rootView, id);
            if (photo3 == null) {
                break missingId;
            }

            id = R.id.photo4;
            ImageView photo4 = ViewBindings.findChildViewById(rootView, id);
            if (photo4 == null) {
                break missingId;
            }

            id = R.id.subtypeImage;
            ImageView subtypeImage = ViewBindings.findChildViewById(rootView, id);
            if (subtypeImage == null) {
                break missingId;
            }

            id = R.id.text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The cast assumes rootView is a NestedScrollView. A different root type throws
            // ClassCastException even when every child was found.
            return new TaFragmentBigInfoBinding((NestedScrollView) rootView, logoImage, paragraph1, paragraph1Text, paragraph2, paragraph2Text, paragraph3, paragraph3Text, paragraph4, paragraph4Text, paragraph5, paragraph5Text, paragraph6, photo1, photo2, photo3, photo4, subtypeImage, text, title);
        }
        // Reached only through a break. getResourceName turns the numeric id into its
        // package:type/entry form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers never receive a binding with an empty
        // field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
