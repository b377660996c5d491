// Stand-in for Firebase Analytics (not served by the registries): the members the SDK calls. It
// sends nothing anywhere.
package com.google.firebase.analytics

import android.os.Bundle
import com.google.firebase.Firebase

class FirebaseAnalytics internal constructor() {
    fun setUserId(id: String?) = Unit

    fun logEvent(name: String, params: Bundle?) = Unit

    fun setUserProperty(name: String, value: String?) = Unit
}

val Firebase.analytics: FirebaseAnalytics by lazy { FirebaseAnalytics() }
