/*
 * Hands a wish to the view model's intentions via trySend, which does not wait and whose result is
 * dropped.
 */
package com.welvono.sdk.internal.ui.base

internal fun <Wish> BaseViewModel<Wish, *, *>.sendWish(wish: Wish) {
    intentions.trySend(wish)
}
