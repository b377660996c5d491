package com.welvono.sdk.flights.ui.fragments

import com.welvono.sdk.internal.core.prefs.common.CommonPreferences

/**
 * How many times the buy screen was left since the review frequency last changed; stored as the
 * preferences' review request count.
 */
internal var CommonPreferences.reviewRequestCounter: Int
    get() = reviewRequestCount
    set(value) = setReviewRequestCount(value)
