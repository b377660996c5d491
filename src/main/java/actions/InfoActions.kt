package actions

/** The rows of the info menu; id is what a tapped row reports. */
enum class InfoActions {
    RegionSettings,
    PriceDisplay,
    Favorites,
    Confidentiality,
    About,
    SendFeedback,
    Rate,
    ShareApp;

    val id: Int get() = ordinal
}
