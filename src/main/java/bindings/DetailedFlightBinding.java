/*
 * Inflates or wraps the flight-leg row of the ticket card and resolves its thirty-four child views
 * once, so whoever fills the card works through final fields. inflate creates the row with the
 * parent's layout params and passes it to bind. bind looks the views up strictly in declaration
 * order, from header down to the last transfer note, and throws at the first absent id, so a
 * holder exists only when every view was found. Rows such as summaryRow and the note rows are held
 * as LinearLayouts beside their texts, so a caller can act on a whole row as well as on its text.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvono.sdk.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds one flight leg of the ticket card: airline, departure and arrival (time, date, airport,
 * city) and the transfer block after it with its notes (airport change, visa, short layover,
 * night transfer, baggage recheck), each with an info icon.
 */
public final class DetailedFlightBinding implements ViewBinding {
    /**
     * Private and exposed through getRoot; typed as LinearLayout because bind casts the root to
     * that class.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Looked up before airlineLogo, title and subtitle. Those three are searched from the root,
     * not from header, so bind does not check that they are nested inside it.
     */
    @NonNull
    public final LinearLayout header;

    /**
     * Holds the airline image; this binding loads nothing into it.
     */
    @NonNull
    public final ImageView airlineLogo;

    /**
     * Uses the same title id as other row layouts. Each lookup is limited to this inflated tree,
     * so a title in another row is never picked up.
     */
    @NonNull
    public final TextView title;

    @NonNull
    public final TextView subtitle;

    /**
     * The departure group is an icon followed by four texts. The arrival group, from arrivalIcon
     * to arrivalCity, mirrors it field for field.
     */
    @NonNull
    public final ImageView departureIcon;

    @NonNull
    public final TextView departureTime;

    @NonNull
    public final TextView departureDate;

    @NonNull
    public final TextView departureAirport;

    @NonNull
    public final TextView departureCity;

    @NonNull
    public final ImageView arrivalIcon;

    @NonNull
    public final TextView arrivalTime;

    @NonNull
    public final TextView arrivalDate;

    @NonNull
    public final TextView arrivalAirport;

    @NonNull
    public final TextView arrivalCity;

    /**
     * The transfer block's container. The divider, title and note rows that follow are also
     * searched from the root, so a change in nesting does not change which view each field gets.
     */
    @NonNull
    public final LinearLayout transferContainer;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView transferTitle;

    /**
     * summaryRow has a text but no info icon. Each of the five note rows after it has three
     * fields: the row, its text and an info ImageView.
     */
    @NonNull
    public final LinearLayout summaryRow;

    @NonNull
    public final TextView summaryText;

    /**
     * noticeRow, warningRow, hintRow, alertRow and remarkRow follow the same shape, each with Text
     * and Info fields of the same prefix.
     */
    @NonNull
    public final LinearLayout noticeRow;

    @NonNull
    public final TextView noticeText;

    @NonNull
    public final ImageView noticeInfo;

    @NonNull
    public final LinearLayout warningRow;

    @NonNull
    public final TextView warningText;

    @NonNull
    public final ImageView warningInfo;

    @NonNull
    public final LinearLayout hintRow;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final ImageView hintInfo;

    @NonNull
    public final LinearLayout alertRow;

    @NonNull
    public final TextView alertText;

    @NonNull
    public final ImageView alertInfo;

    @NonNull
    public final LinearLayout remarkRow;

    @NonNull
    public final TextView remarkText;

    @NonNull
    public final ImageView remarkInfo;

    /**
     * Takes the root and all thirty-four views in the order bind finds them. Only bind calls this,
     * after every lookup returned non-null.
     */
    private DetailedFlightBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout header, @NonNull ImageView airlineLogo, @NonNull TextView title, @NonNull TextView subtitle, @NonNull ImageView departureIcon, @NonNull TextView departureTime, @NonNull TextView departureDate, @NonNull TextView departureAirport, @NonNull TextView departureCity, @NonNull ImageView arrivalIcon, @NonNull TextView arrivalTime, @NonNull TextView arrivalDate, @NonNull TextView arrivalAirport, @NonNull TextView arrivalCity, @NonNull LinearLayout transferContainer, @NonNull View divider, @NonNull TextView transferTitle, @NonNull LinearLayout summaryRow, @NonNull TextView summaryText, @NonNull LinearLayout noticeRow, @NonNull TextView noticeText, @NonNull ImageView noticeInfo, @NonNull LinearLayout warningRow, @NonNull TextView warningText, @NonNull ImageView warningInfo, @NonNull LinearLayout hintRow, @NonNull TextView hintText, @NonNull ImageView hintInfo, @NonNull LinearLayout alertRow, @NonNull TextView alertText, @NonNull ImageView alertInfo, @NonNull LinearLayout remarkRow, @NonNull TextView remarkText, @NonNull ImageView remarkInfo) {
        this.rootView = rootView;
        this.header = header;
        this.airlineLogo = airlineLogo;
        this.title = title;
        this.subtitle = subtitle;
        this.departureIcon = departureIcon;
        this.departureTime = departureTime;
        this.departureDate = departureDate;
        this.departureAirport = departureAirport;
        this.departureCity = departureCity;
        this.arrivalIcon = arrivalIcon;
        this.arrivalTime = arrivalTime;
        this.arrivalDate = arrivalDate;
        this.arrivalAirport = arrivalAirport;
        this.arrivalCity = arrivalCity;
        this.transferContainer = transferContainer;
        this.divider = divider;
        this.transferTitle = transferTitle;
        this.summaryRow = summaryRow;
        this.summaryText = summaryText;
        this.noticeRow = noticeRow;
        this.noticeText = noticeText;
        this.noticeInfo = noticeInfo;
        this.warningRow = warningRow;
        this.warningText = warningText;
        this.warningInfo = warningInfo;
        this.hintRow = hintRow;
        this.hintText = hintText;
        this.hintInfo = hintInfo;
        this.alertRow = alertRow;
        this.alertText = alertText;
        this.alertInfo = alertInfo;
        this.remarkRow = remarkRow;
        this.remarkText = remarkText;
        this.remarkInfo = remarkInfo;
    }

    /**
     * Returns the same view that was passed to bind, which is the view inflate may have added to
     * parent.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DetailedFlightBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent only lends its layout params; the caller (or attachToParent) adds the row.
        View root = inflater.inflate(R.layout.ta_item_ticket_card_flight, parent, false);
        // attachToParent set to true needs a non-null parent, since addView is called on it
        // directly and would throw NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DetailedFlightBinding bind(@NonNull View rootView) {
        // id keeps the last id tried, so after a break it names the missing view.
        int id;
        // Thirty-four lookups run in field order. A failure at any one of them skips every later
        // lookup and the constructor.
        missingId: {
            id = R.id.header;
            LinearLayout header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.airlineLogo;
            ImageView airlineLogo = ViewBindings.findChildViewById(rootView, id);
            if (airlineLogo == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.subtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = R.id.departureIcon;
            ImageView departureIcon = ViewBindings.findChildViewById(rootView, id);
            if (departureIcon == null) {
                break missingId;
            }

            id = R.id.departureTime;
            TextView departureTime = ViewBindings.findChildViewById(rootView, id);
            if (departureTime == null) {
                break missingId;
            }

            id = R.id.departureDate;
            TextView departureDate = ViewBindings.findChildViewById(rootView, id);
            if (departureDate == null) {
                break missingId;
            }

            id = R.id.departureAirport;
            TextView departureAirport = ViewBindings.findChildViewById(rootView, id);
            if (departureAirport == null) {
                break missingId;
            }

            id = R.id.departureCity;
            TextView departureCity = ViewBindings.findChildViewById(rootView, id);
            if (departureCity == null) {
                break missingId;
            }

            id = R.id.arrivalIcon;
            ImageView arrivalIcon = ViewBindings.findChildViewById(rootView, id);
            if (arrivalIcon == null) {
                break missingId;
            }

            id = R.id.arrivalTime;
            TextView arrivalTime = ViewBindings.findChildViewById(rootView, id);
            if (arrivalTime == null) {
                break missingId;
            }

            id = R.id.arrivalDate;
            TextView arrivalDate = ViewBindings.findChildViewById(rootView, id);
            if (arrivalDate == null) {
                break missingId;
            }

            id = R.id.arrivalAirport;
            TextView arrivalAirport = ViewBindings.findChildViewById(rootView, id);
            if (arrivalAirport == null) {
                break missingId;
            }

            id = R.id.arrivalCity;
            TextView arrivalCity = ViewBindings.findChildViewById(rootView, id);
            if (arrivalCity == null) {
                break missingId;
            }

            id = R.id.transferContainer;
            LinearLayout transferContainer = ViewBindings.findChildViewById(rootView, id);
            if (transferContainer == null) {
                break missingId;
            }

            // Typed as a plain View, so any view class with this id is accepted. The other lookups
            // need their declared class, and a mismatch ends in ClassCastException at the
            // assignment rather than in the missing-view message.
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.transferTitle;
            TextView transferTitle = ViewBindings.findChildViewById(rootView, id);
            if (transferTitle == null) {
                break missingId;
            }

            id = R.id.summaryRow;
            LinearLayout summaryRow = ViewBindings.findChildViewById(rootView, id);
            if (summaryRow == null) {
                break missingId;
            }

            id = R.id.summaryText;
            TextView summaryText = ViewBindings.findChildViewById(rootView, id);
            if (summaryText == null) {
                break missingId;
            }

            id = R.id.noticeRow;
            LinearLayout noticeRow = ViewBindings.findChildViewById(rootView, id);
            if (noticeRow == null) {
                break missingId;
            }

            id = R.id.noticeText;
            TextView noticeText = ViewBindings.findChildViewById(rootView, id);
            if (noticeText == null) {
                break missingId;
            }

            id = R.id.noticeInfo;
            ImageView noticeInfo = ViewBindings.findChildViewById(rootView, id);
            if (noticeInfo == null) {
                break missingId;
            }

            id = R.id.warningRow;
            LinearLayout warningRow = ViewBindings.findChildViewById(rootView, id);
            if (warningRow == null) {
                break missingId;
            }

            id = R.id.warningText;
            TextView warningText = ViewBindings.findChildViewById(rootView, id);
            if (warningText == null) {
                break missingId;
            }

            id = R.id.warningInfo;
            ImageView warningInfo = ViewBindings.findChildViewById(rootView, id);
            if (warningInfo == null) {
                break missingId;
            }

            id = R.id.hintRow;
            LinearLayout hintRow = ViewBindings.findChildViewById(rootView, id);
            if (hintRow == null) {
                break missingId;
            }

            id = R.id.hintText;
            TextView hintText = ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }

            id = R.id.hintInfo;
            ImageView hintInfo = ViewBindings.findChildViewById(rootView, id);
            if (hintInfo == null) {
                break missingId;
            }

            id = R.id.alertRow;
            LinearLayout alertRow = ViewBindings.findChildViewById(rootView, id);
            if (alertRow == null) {
                break missingId;
            }

            id = R.id.alertText;
            TextView alertText = ViewBindings.findChildViewById(rootView, id);
            if (alertText == null) {
                break missingId;
            }

            id = R.id.alertInfo;
            ImageView alertInfo = ViewBindings.findChildViewById(rootView, id);
            if (alertInfo == null) {
                break missingId;
            }

            id = R.id.remarkRow;
            LinearLayout remarkRow = ViewBindings.findChildViewById(rootView, id);
            if (remarkRow == null) {
                break missingId;
            }

            id = R.id.remarkText;
            TextView remarkText = ViewBindings.findChildViewById(rootView, id);
            if (remarkText == null) {
                break missingId;
            }

            id = R.id.remarkInfo;
            ImageView remarkInfo = ViewBindings.findChildViewById(rootView, id);
            if (remarkInfo == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout root is not a LinearLayout, even
            // after all thirty-four children were found.
            return new DetailedFlightBinding((LinearLayout) rootView, header, airlineLogo, title, subtitle, departureIcon, departureTime, departureDate, departureAirport, departureCity, arrivalIcon, arrivalTime, arrivalDate, arrivalAirport, arrivalCity, transferContainer, divider, transferTitle, summaryRow, summaryText, noticeRow, noticeText, noticeInfo, warningRow, warningText, warningInfo, hintRow, hintText, hintInfo, alertRow, alertText, alertInfo, remarkRow, remarkText, remarkInfo);
        }
        // Example: if the layout lacks hintInfo, the first twenty-seven lookups succeed, the
        // twenty-eighth breaks with id holding R.id.hintInfo, and the exception names that
        // resource. alertRow through remarkInfo are never searched.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException, so code that catches that type also catches a layout
        // that does not match this binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
