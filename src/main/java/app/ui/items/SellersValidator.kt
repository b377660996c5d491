package app.ui.items

/**
 * An empty list passes; each seller's items that are not tariffs are dropped before the tariff
 * check.
 */
fun areTariffsValid(sellers: List<SellerItem>): Boolean {
    return if (sellers.isEmpty()) true else sellers.all { seller ->
        val tariffs = seller.tariffs.filterIsInstance<SellerTariffItem>()
        hasCompleteTariffs(tariffs)
    }
}
