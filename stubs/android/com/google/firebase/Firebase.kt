// Stand-in for Firebase (not served by the registries): the receiver of Firebase.analytics.
package com.google.firebase

object Firebase
