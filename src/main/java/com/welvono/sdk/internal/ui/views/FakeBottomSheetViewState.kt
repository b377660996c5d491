/*
 * Lists the two states, HIDDEN and EXPANDED, used for a fake bottom sheet view.
 */
package com.welvono.sdk.internal.ui.views

internal enum class FakeBottomSheetViewState {
  HIDDEN, EXPANDED
}
