/*
 * Maps the views of an inflated direct-flight result row onto sixteen public final fields plus the
 * root. inflate inflates the row layout, adds it to parent if asked, and hands it to bind. bind
 * resolves each child id in a fixed order and either returns a fully populated binding or throws a
 * NullPointerException naming the first id it could not find. The outbound and return halves have
 * the same set of views: a date label, a horizontal scroll, a times container and two fade views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvono.sdk.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds a direct-flight row of the results: price, up to two airline logos and "+N", carriers,
 * the departure date with a scrolling list of times (fades at both ends), the same for return,
 * and a divider under the row.
 */
public final class PriceFlightBinding implements ViewBinding {
    /**
     * Typed as LinearLayout because bind casts the root to that type; a layout whose root is
     * another ViewGroup fails that cast with ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView priceLabel;

    @NonNull
    public final ImageView firstAirlineLogo;

    @NonNull
    public final ImageView secondAirlineLogo;

    @NonNull
    public final TextView extraAirlinesCount;

    @NonNull
    public final TextView carriersLabel;

    @NonNull
    public final TextView departDateLabel;

    /**
     * bind resolves outboundTimes on its own, not through this scroll view, so it never checks
     * that one actually contains the other.
     */
    @NonNull
    public final HorizontalScrollView outboundScroll;

    @NonNull
    public final LinearLayout outboundTimes;

    /**
     * The fade views are plain View references, so any view class is accepted for these ids,
     * unlike the typed TextView and ImageView lookups.
     */
    @NonNull
    public final View outboundStartFade;

    @NonNull
    public final View outboundEndFade;

    @NonNull
    public final TextView returnDateLabel;

    /**
     * These are the return-leg counterparts of the outbound fields, and bind resolves them after
     * the outbound ones.
     */
    @NonNull
    public final HorizontalScrollView returnScroll;

    @NonNull
    public final LinearLayout returnTimes;

    @NonNull
    public final View returnStartFade;

    @NonNull
    public final View returnEndFade;

    @NonNull
    public final View divider;

    /**
     * Only bind calls this private constructor, and only after every lookup has succeeded, so none
     * of the stored references is null.
     */
    private PriceFlightBinding(@NonNull LinearLayout rootView, @NonNull TextView priceLabel, @NonNull ImageView firstAirlineLogo, @NonNull ImageView secondAirlineLogo, @NonNull TextView extraAirlinesCount, @NonNull TextView carriersLabel, @NonNull TextView departDateLabel, @NonNull HorizontalScrollView outboundScroll, @NonNull LinearLayout outboundTimes, @NonNull View outboundStartFade, @NonNull View outboundEndFade, @NonNull TextView returnDateLabel, @NonNull HorizontalScrollView returnScroll, @NonNull LinearLayout returnTimes, @NonNull View returnStartFade, @NonNull View returnEndFade, @NonNull View divider) {
        this.rootView = rootView;
        this.priceLabel = priceLabel;
        this.firstAirlineLogo = firstAirlineLogo;
        this.secondAirlineLogo = secondAirlineLogo;
        this.extraAirlinesCount = extraAirlinesCount;
        this.carriersLabel = carriersLabel;
        this.departDateLabel = departDateLabel;
        this.outboundScroll = outboundScroll;
        this.outboundTimes = outboundTimes;
        this.outboundStartFade = outboundStartFade;
        this.outboundEndFade = outboundEndFade;
        this.returnDateLabel = returnDateLabel;
        this.returnScroll = returnScroll;
        this.returnTimes = returnTimes;
        this.returnStartFade = returnStartFade;
        this.returnEndFade = returnEndFade;
        this.divider = divider;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Each call inflates a new row; nothing is cached between calls.
     */
    @NonNull
    public static PriceFlightBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent only lends its layout params; the caller (or attachToParent) adds the row.
        View root = inflater.inflate(R.layout.ta_item_straight_flight, parent, false);
        // A true attachToParent needs a non-null parent, or addView throws NullPointerException
        // before bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView, so if an id is missing the exception is thrown while the row is
        // already in parent.
        return bind(root);
    }

    /**
     * Lookups stop at the first absent view. For example, if returnScroll is missing, the eleven
     * ids before it were found, the four after it are never searched, and the exception names
     * returnScroll.
     */
    @NonNull
    public static PriceFlightBinding bind(@NonNull View rootView) {
        // id keeps the last id tried, so after a break it names the missing view.
        int id;
        // The block ends either in the return at its end or in a break. Control can only leave it
        // through a break, which is why the throw after it needs no condition.
        missingId: {
            id = R.id.priceLabel;
            // findChildViewById searches the children of rootView, not rootView itself, and
            // returns null when rootView is not a ViewGroup, so a non-group root already breaks at
            // this first lookup.
            TextView priceLabel = ViewBindings.findChildViewById(rootView, id);
            if (priceLabel == null) {
                break missingId;
            }

            id = R.id.firstAirlineLogo;
            ImageView firstAirlineLogo = ViewBindings.findChildViewById(rootView, id);
            if (firstAirlineLogo == null) {
                break missingId;
            }

            id = R.id.secondAirlineLogo;
            ImageView secondAirlineLogo = ViewBindings.findChildViewById(rootView, id);
            if (secondAirlineLogo == null) {
                break missingId;
            }

            id = R.id.extraAirlinesCount;
            TextView extraAirlinesCount = ViewBindings.findChildViewById(rootView, id);
            if (extraAirlinesCount == null) {
                break missingId;
            }

            id = R.id.carriersLabel;
            TextView carriersLabel = ViewBindings.findChildViewById(rootView, id);
            if (carriersLabel == null) {
                break missingId;
            }

            id = R.id.departDateLabel;
            TextView departDateLabel = ViewBindings.findChildViewById(rootView, id);
            if (departDateLabel == null) {
                break missingId;
            }

            id = R.id.outboundScroll;
            HorizontalScrollView outboundScroll = ViewBindings.findChildViewById(rootView, id);
            if (outboundScroll == null) {
                break missingId;
            }

            id = R.id.outboundTimes;
            LinearLayout outboundTimes = ViewBindings.findChildViewById(rootView, id);
            if (outboundTimes == null) {
                break missingId;
            }

            id = R.id.outboundStartFade;
            View outboundStartFade = ViewBindings.findChildViewById(rootView, id);
            if (outboundStartFade == null) {
                break missingId;
            }

            id = R.id.outboundEndFade;
            View outboundEndFade = ViewBindings.findChildViewById(rootView, id);
            if (outboundEndFade == null) {
                break missingId;
            }

            id = R.id.returnDateLabel;
            TextView returnDateLabel = ViewBindings.findChildViewById(rootView, id);
            if (returnDateLabel == null) {
                break missingId;
            }

            id = R.id.returnScroll;
            HorizontalScrollView returnScroll = ViewBindings.findChildViewById(rootView, id);
            if (returnScroll == null) {
                break missingId;
            }

            id = R.id.returnTimes;
            LinearLayout returnTimes = ViewBindings.findChildViewById(rootView, id);
            if (returnTimes == null) {
                break missingId;
            }

            id = R.id.returnStartFade;
            View returnStartFade = ViewBindings.findChildViewById(rootView, id);
            if (returnStartFade == null) {
                break missingId;
            }

            id = R.id.returnEndFade;
            View returnEndFade = ViewBindings.findChildViewById(rootView, id);
            if (returnEndFade == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            // The root is cast only here, after all lookups, so a wrong root type shows up as
            // ClassCastException only once every child has been found.
            return new PriceFlightBinding((LinearLayout) rootView, priceLabel, firstAirlineLogo, secondAirlineLogo, extraAirlinesCount, carriersLabel, departDateLabel, outboundScroll, outboundTimes, outboundStartFade, outboundEndFade, returnDateLabel, returnScroll, returnTimes, returnStartFade, returnEndFade, divider);
        }
        // getResourceName can itself throw Resources.NotFoundException if the id is unknown to
        // these resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
