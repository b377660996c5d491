// Stand-in for Firebase Crashlytics (not served by the registries): the process record that the
// SDK's crash-reporting helper builds. It holds the values and sends nothing.
package com.google.firebase.crashlytics.internal.model

class CrashlyticsReport private constructor() {
    class Session private constructor() {
        class Event private constructor() {
            class Application private constructor() {
                data class ProcessDetails(
                    val processName: String,
                    val pid: Int,
                    val importance: Int,
                    val isDefaultProcess: Boolean,
                ) {
                    class Builder {
                        private var processName = ""
                        private var pid = 0
                        private var importance = 0
                        private var defaultProcess = false

                        fun setProcessName(name: String) = apply { processName = name }

                        fun setPid(value: Int) = apply { pid = value }

                        fun setImportance(value: Int) = apply { importance = value }

                        fun setDefaultProcess(value: Boolean) = apply { defaultProcess = value }

                        fun build() = ProcessDetails(processName, pid, importance, defaultProcess)
                    }

                    companion object {
                        @JvmStatic
                        fun builder() = Builder()
                    }
                }
            }
        }
    }
}
