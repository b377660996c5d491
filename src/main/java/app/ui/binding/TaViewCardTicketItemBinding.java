/*
 * Binds the ticket card skeleton's merge layout to typed fields. inflate merges the views into
 * parent and then binds parent itself, so getRoot returns that parent rather than a view of this
 * layout, and attachToParent is ignored. bind finds the card and both skeletons below the given
 * root and throws, naming the first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.faltenreich.skeletonlayout.SkeletonLayout;
import com.google.android.material.card.MaterialCardView;

import com.welvono.sdk.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** Binds the ticket card skeleton (merge layout of CardTicketItemSkeletonView). */
public final class TaViewCardTicketItemBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final MaterialCardView card;

    @NonNull
    public final SkeletonLayout firstSkeleton;

    @NonNull
    public final SkeletonLayout secondSkeleton;

    private TaViewCardTicketItemBinding(@NonNull View rootView, @NonNull MaterialCardView card, @NonNull SkeletonLayout firstSkeleton, @NonNull SkeletonLayout secondSkeleton) {
        this.rootView = rootView;
        this.card = card;
        this.firstSkeleton = firstSkeleton;
        this.secondSkeleton = secondSkeleton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** The layout is a merge: its views are added to parent, which must be given. */
    @NonNull
    public static TaViewCardTicketItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches to parent, which a merge layout requires; binding
        // parent afterwards lets bind search among the just-added children.
        inflater.inflate(R.layout.ta_view_card_ticket_item, parent);
        return bind(parent);
    }

    @NonNull
    public static TaViewCardTicketItemBinding bind(@NonNull View rootView) {
        int id;
        String missingId;
        // Lookups run in field order and id keeps the id of the lookup that failed: if card is
        // found but first_skeleton is not, second_skeleton is never searched and the message ends
        // in id/first_skeleton.
        missingId: {
            id = R.id.card;
            MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
            if (card == null) {
                break missingId;
            }

            id = R.id.first_skeleton;
            SkeletonLayout firstSkeleton = ViewBindings.findChildViewById(rootView, id);
            if (firstSkeleton == null) {
                break missingId;
            }

            id = R.id.second_skeleton;
            SkeletonLayout secondSkeleton = ViewBindings.findChildViewById(rootView, id);
            if (secondSkeleton == null) {
                break missingId;
            }

            return new TaViewCardTicketItemBinding(rootView, card, firstSkeleton, secondSkeleton);
        }
        // getResourceName turns the numeric id into its package:type/name form so the message is
        // readable.
        missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
