package filteritems

/** The "select all" row of the agents filter: the filters' toggle row under the name its view model uses. */
typealias SelectAllItem = app.ui.items.ToggleItemModel
