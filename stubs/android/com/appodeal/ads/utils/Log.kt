// Stand-in for the Appodeal ad SDK (not served by the registries): its log levels.
package com.appodeal.ads.utils

object Log {
    enum class LogLevel { none, debug, verbose }
}
