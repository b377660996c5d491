package com.welvono.sdk.internal.utils

import java.time.LocalDate

/** today() of DateUtils.kt, called through the object. */
object DateUtils {
    fun today(): LocalDate = com.welvono.sdk.internal.utils.today()
}

/** Ids for views made in code, unique among the ids aapt gives. */
object IdGenerator {
    fun generateId(): Int = android.view.View.generateViewId()
}
