package app.ui.items

/** Object form of the sellers check, as the sellers view model calls it. */
object SellersValidator {
    fun areTariffsValid(sellers: List<SellerItem>): Boolean = app.ui.items.areTariffsValid(sellers)
}
