/*
 * Gives a caller typed, non-null handles to every view of one ticket card. inflate inflates the
 * ticket layout against an optional parent and passes its root to bind. bind checks each required
 * id in order and builds the instance through the private constructor only when all of them exist.
 * The return-flight views are required like the outbound ones, so the layout always has to contain
 * them. A missing id ends in a NullPointerException naming it, and a view of the wrong class ends
 * in a ClassCastException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.welvono.sdk.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds a ticket card of the search results: price, badge, seats left, airline logos, BNPL icon,
 * the outbound line with its transfers and the optional return line with its transfers.
 */
public final class ItemFlightBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvPrice;

    @NonNull
    public final TextView tvBadge;

    /**
     * clSeatsAvailable is the container and tvSeatsAvailable its text, so the seats line can be
     * hidden as a whole while the count goes into the text view.
     */
    @NonNull
    public final LinearLayout clSeatsAvailable;

    @NonNull
    public final TextView tvSeatsAvailable;

    /**
     * Bound as androidx CardView. A MaterialCardView, which extends CardView, passes the cast; a
     * plain FrameLayout does not.
     */
    @NonNull
    public final CardView cvMobileProviders;

    /**
     * bind requires all three logo slots and tvAdditionalProviders, so the layout always has three
     * slots however many carriers a ticket has.
     */
    @NonNull
    public final ImageView ivFirstCompany;

    @NonNull
    public final ImageView ivSecondCompany;

    @NonNull
    public final ImageView ivThirdCompany;

    @NonNull
    public final TextView tvAdditionalProviders;

    /**
     * Bound as ImageView; an ImageButton also passes the cast, since it extends ImageView.
     */
    @NonNull
    public final ImageView btnBnpl;

    @NonNull
    public final TextView tvDepartureTime;

    @NonNull
    public final TextView tvDurationTime;

    @NonNull
    public final TextView tvDestinationTime;

    @NonNull
    public final TextView tvFrom;

    @NonNull
    public final TextView tvCountTransfer;

    @NonNull
    public final TextView tvTo;

    /**
     * bind checks only that this container exists as a LinearLayout, not which children it holds.
     */
    @NonNull
    public final LinearLayout vContainerTransfer;

    /**
     * Wraps the return line. bind demands it and every return view even for a one-way ticket, so
     * showing such a ticket means hiding this view rather than leaving it out of the layout.
     */
    @NonNull
    public final LinearLayout clFlightBack;

    @NonNull
    public final TextView tvReturnDepartureTime;

    @NonNull
    public final TextView tvReturnDurationTime;

    @NonNull
    public final TextView tvReturnDestinationTime;

    @NonNull
    public final TextView tvFromReturn;

    @NonNull
    public final TextView tvReturnCountTransfer;

    @NonNull
    public final TextView tvReturnTo;

    @NonNull
    public final LinearLayout vContainerReturnTransfer;

    /**
     * Assigns without checks, and bind is its only caller. Many parameters are TextViews, so a
     * swapped argument in the call from bind would compile yet wire text to the wrong view.
     */
    private ItemFlightBinding(@NonNull LinearLayout rootView, @NonNull TextView tvPrice, @NonNull TextView tvBadge, @NonNull LinearLayout clSeatsAvailable, @NonNull TextView tvSeatsAvailable, @NonNull CardView cvMobileProviders, @NonNull ImageView ivFirstCompany, @NonNull ImageView ivSecondCompany, @NonNull ImageView ivThirdCompany, @NonNull TextView tvAdditionalProviders, @NonNull ImageView btnBnpl, @NonNull TextView tvDepartureTime, @NonNull TextView tvDurationTime, @NonNull TextView tvDestinationTime, @NonNull TextView tvFrom, @NonNull TextView tvCountTransfer, @NonNull TextView tvTo, @NonNull LinearLayout vContainerTransfer, @NonNull LinearLayout clFlightBack, @NonNull TextView tvReturnDepartureTime, @NonNull TextView tvReturnDurationTime, @NonNull TextView tvReturnDestinationTime, @NonNull TextView tvFromReturn, @NonNull TextView tvReturnCountTransfer, @NonNull TextView tvReturnTo, @NonNull LinearLayout vContainerReturnTransfer) {
        this.rootView = rootView;
        this.tvPrice = tvPrice;
        this.tvBadge = tvBadge;
        this.clSeatsAvailable = clSeatsAvailable;
        this.tvSeatsAvailable = tvSeatsAvailable;
        this.cvMobileProviders = cvMobileProviders;
        this.ivFirstCompany = ivFirstCompany;
        this.ivSecondCompany = ivSecondCompany;
        this.ivThirdCompany = ivThirdCompany;
        this.tvAdditionalProviders = tvAdditionalProviders;
        this.btnBnpl = btnBnpl;
        this.tvDepartureTime = tvDepartureTime;
        this.tvDurationTime = tvDurationTime;
        this.tvDestinationTime = tvDestinationTime;
        this.tvFrom = tvFrom;
        this.tvCountTransfer = tvCountTransfer;
        this.tvTo = tvTo;
        this.vContainerTransfer = vContainerTransfer;
        this.clFlightBack = clFlightBack;
        this.tvReturnDepartureTime = tvReturnDepartureTime;
        this.tvReturnDurationTime = tvReturnDurationTime;
        this.tvReturnDestinationTime = tvReturnDestinationTime;
        this.tvFromReturn = tvFromReturn;
        this.tvReturnCountTransfer = tvReturnCountTransfer;
        this.tvReturnTo = tvReturnTo;
        this.vContainerReturnTransfer = vContainerReturnTransfer;
    }

    /**
     * Returns the card's root LinearLayout as stored at construction; callers get it without a
     * cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * attachToParent true requires a non-null parent. There is no overload without a parent here,
     * so callers pass null explicitly when they have none.
     */
    @NonNull
    public static ItemFlightBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent only lends its layout params; the caller (or attachToParent) adds the row.
        View root = inflater.inflate(R.layout.ta_item_flight_ticket, parent, false);
        // Adding by hand keeps root as the inflated card. inflate with attachToRoot true would
        // have returned parent, and bind would then search and cast the parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the add, so a failed lookup throws with the card already inside parent.
        return bind(root);
    }

    @NonNull
    public static ItemFlightBinding bind(@NonNull View rootView) {
        // id keeps the last id tried, so after a break it names the missing view.
        int id;
        missingId: {
            id = R.id.tvPrice;
            // findChildViewById's generic return takes TextView from the variable. A view of
            // another class therefore fails with ClassCastException here rather than at the null
            // check.
            TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPrice == null) {
                break missingId;
            }

            id = R.id.tvBadge;
            TextView tvBadge = ViewBindings.findChildViewById(rootView, id);
            if (tvBadge == null) {
                break missingId;
            }

            id = R.id.clSeatsAvailable;
            LinearLayout clSeatsAvailable = ViewBindings.findChildViewById(rootView, id);
            if (clSeatsAvailable == null) {
                break missingId;
            }

            id = R.id.tvSeatsAvailable;
            TextView tvSeatsAvailable = ViewBindings.findChildViewById(rootView, id);
            if (tvSeatsAvailable == null) {
                break missingId;
            }

            id = R.id.cvMobileProviders;
            CardView cvMobileProviders = ViewBindings.findChildViewById(rootView, id);
            if (cvMobileProviders == null) {
                break missingId;
            }

            id = R.id.ivFirstCompany;
            ImageView ivFirstCompany = ViewBindings.findChildViewById(rootView, id);
            if (ivFirstCompany == null) {
                break missingId;
            }

            id = R.id.ivSecondCompany;
            ImageView ivSecondCompany = ViewBindings.findChildViewById(rootView, id);
            if (ivSecondCompany == null) {
                break missingId;
            }

            id = R.id.ivThirdCompany;
            ImageView ivThirdCompany = ViewBindings.findChildViewById(rootView, id);
            if (ivThirdCompany == null) {
                break missingId;
            }

            id = R.id.tvAdditionalProviders;
            TextView tvAdditionalProviders = ViewBindings.findChildViewById(rootView, id);
            if (tvAdditionalProviders == null) {
                break missingId;
            }

            id = R.id.btnBnpl;
            ImageView btnBnpl = ViewBindings.findChildViewById(rootView, id);
            if (btnBnpl == null) {
                break missingId;
            }

            id = R.id.tvDepartureTime;
            TextView tvDepartureTime = ViewBindings.findChildViewById(rootView, id);
            if (tvDepartureTime == null) {
                break missingId;
            }

            id = R.id.tvDurationTime;
            TextView tvDurationTime = ViewBindings.findChildViewById(rootView, id);
            if (tvDurationTime == null) {
                break missingId;
            }

            id = R.id.tvDestinationTime;
            TextView tvDestinationTime = ViewBindings.findChildViewById(rootView, id);
            if (tvDestinationTime == null) {
                break missingId;
            }

            id = R.id.tvFrom;
            TextView tvFrom = ViewBindings.findChildViewById(rootView, id);
            if (tvFrom == null) {
                break missingId;
            }

            id = R.id.tvCountTransfer;
            TextView tvCountTransfer = ViewBindings.findChildViewById(rootView, id);
            if (tvCountTransfer == null) {
                break missingId;
            }

            id = R.id.tvTo;
            TextView tvTo = ViewBindings.findChildViewById(rootView, id);
            if (tvTo == null) {
                break missingId;
            }

            id = R.id.vContainerTransfer;
            LinearLayout vContainerTransfer = ViewBindings.findChildViewById(rootView, id);
            if (vContainerTransfer == null) {
                break missingId;
            }

            // From clFlightBack on, every return view is required. The order decides which id is
            // reported when several are missing: if both clFlightBack and tvReturnTo are absent,
            // clFlightBack is named.
            id = R.id.clFlightBack;
            LinearLayout clFlightBack = ViewBindings.findChildViewById(rootView, id);
            if (clFlightBack == null) {
                break missingId;
            }

            id = R.id.tvReturnDepartureTime;
            TextView tvReturnDepartureTime = ViewBindings.findChildViewById(rootView, id);
            if (tvReturnDepartureTime == null) {
                break missingId;
            }

            id = R.id.tvReturnDurationTime;
            TextView tvReturnDurationTime = ViewBindings.findChildViewById(rootView, id);
            if (tvReturnDurationTime == null) {
                break missingId;
            }

            id = R.id.tvReturnDestinationTime;
            TextView tvReturnDestinationTime = ViewBindings.findChildViewById(rootView, id);
            if (tvReturnDestinationTime == null) {
                break missingId;
            }

            id = R.id.tvFromReturn;
            TextView tvFromReturn = ViewBindings.findChildViewById(rootView, id);
            if (tvFromReturn == null) {
                break missingId;
            }

            id = R.id.tvReturnCountTransfer;
            TextView tvReturnCountTransfer = ViewBindings.findChildViewById(rootView, id);
            if (tvReturnCountTransfer == null) {
                break missingId;
            }

            id = R.id.tvReturnTo;
            TextView tvReturnTo = ViewBindings.findChildViewById(rootView, id);
            if (tvReturnTo == null) {
                break missingId;
            }

            id = R.id.vContainerReturnTransfer;
            LinearLayout vContainerReturnTransfer = ViewBindings.findChildViewById(rootView, id);
            if (vContainerReturnTransfer == null) {
                break missingId;
            }

            // rootView is cast to LinearLayout only after every child is found, so a root of
            // another class fails with ClassCastException even when all children exist.
            return new ItemFlightBinding((LinearLayout) rootView, tvPrice, tvBadge, clSeatsAvailable, tvSeatsAvailable, cvMobileProviders, ivFirstCompany, ivSecondCompany, ivThirdCompany, tvAdditionalProviders, btnBnpl, tvDepartureTime, tvDurationTime, tvDestinationTime, tvFrom, tvCountTransfer, tvTo, vContainerTransfer, clFlightBack, tvReturnDepartureTime, tvReturnDurationTime, tvReturnDestinationTime, tvFromReturn, tvReturnCountTransfer, tvReturnTo, vContainerReturnTransfer);
        }
        // getResourceName resolves the id in package:type/entry form, so the message ends in id/
        // plus the missing view's name, such as id/tvReturnTo.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
