package app.item

import com.welvono.sdk.R
import com.welvono.sdk.internal.ui.base.Item

/**
 * Fullscreen error
 * @param throwable - Throwable that caused error
 * @param code - optional error code
 */
class ErrorItem(
    val throwable: Throwable,
    val code: Int?
) : Item {
    override val viewType = layoutRes

    /**
     * Any two errors count as the same row. throwable uses ==, which is reference identity for
     * Throwable, so a new exception counts as changed contents.
     */
    override fun <T : Item> areItemsTheSame(other: T) = other is ErrorItem

    override fun <T : Item> areContentsTheSame(other: T) = (other is ErrorItem) && (throwable == other.throwable) && (code == other.code)

    override fun <T : Item> getChangePayload(other: T) = super.getChangePayload(other)

    companion object {
        @JvmStatic
        val layoutRes = R.layout.ta_item_error_loading_fullscreen

        /** Callers that name the colour backgroundColor; it is the row's code (background colour). */
        operator fun invoke(throwable: Throwable, backgroundColor: Int?): ErrorItem =
            ErrorItem(throwable, code = backgroundColor)
    }
}
