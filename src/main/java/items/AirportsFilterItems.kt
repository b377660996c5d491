package items

import app.ui.items.FlightItemModel
import app.ui.items.TextItemModel
import app.ui.items.ToggleItemModel

/**
 * The rows of the airports filter under the names its view model uses; they are the filters'
 * toggle, title and airport rows, so the filter delegates bind them.
 */
typealias SelectAllAirportsItem = ToggleItemModel

/** A group title of the airports filter ("departure, outbound" ...). */
fun AirportsTitleItem(title: String): TextItemModel = TextItemModel(title)

/**
 * An airport row of the airports filter: the check box reports code with the two flags that say
 * which of the four airport lists the row belongs to.
 */
fun FilterAirportItem(
    code: String,
    name: String,
    forToDirection: Boolean,
    forDeparture: Boolean,
    isChecked: Boolean,
): FlightItemModel = FlightItemModel(
    origin = code,
    destination = forToDirection,
    departureDate = forDeparture,
    title = name,
    subtitle = code,
    isChecked = isChecked,
)
