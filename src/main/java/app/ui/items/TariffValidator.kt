package app.ui.items

// True when every tariff has some empty option text, or when every tariff has all option texts filled.
fun hasCompleteTariffs(tariffs: List<SellerTariffItem>): Boolean {
    // Without a secondary option only the primary text counts. With one, either empty text
    // qualifies.
    return tariffs.all {
        it.secondaryOption == null && it.primaryOption.baggageText.isEmpty() ||
            it.secondaryOption != null && (it.primaryOption.baggageText.isEmpty() ||
            it.secondaryOption.baggageText.isEmpty())
    } || (
        tariffs.isEmpty() || tariffs.all {
            // With a secondary option both texts must be non-empty. An empty list passes both
            // branches.
            it.secondaryOption == null && it.primaryOption.baggageText.isNotEmpty() ||
                it.secondaryOption != null && it.primaryOption.baggageText.isNotEmpty() &&
                it.secondaryOption.baggageText.isNotEmpty()
        }
        )
}
