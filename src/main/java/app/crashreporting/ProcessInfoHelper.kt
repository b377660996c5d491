package app.crashreporting

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport.Session.Event.Application.ProcessDetails

object ProcessInfoHelper {

    /**
     * Build a [ProcessDetails] that is not marked as the default process.
     */
    fun buildProcessInfo(
        processName: String,
        pid: Int,
        importance: Int
    ): ProcessDetails =
        createProcessInfo(processName, pid, importance)

    /**
     * Build a [ProcessDetails] from the given fields.
     */
    fun createProcessInfo(
        processName: String,
        pid: Int = 0,
        importance: Int = 0,
        isDefaultProcess: Boolean = false
    ): ProcessDetails {
        return ProcessDetails.builder()
            .setProcessName(processName)
            .setPid(pid)
            .setImportance(importance)
            .setDefaultProcess(isDefaultProcess)
            .build()
    }

    /**
     * Build a list of [ProcessDetails] for all processes belonging to this app.
     * The main process is marked as the default process.
     */
    fun getAppProcesses(context: Context): List<ProcessDetails> {
        // Only processes running under this app's uid are kept.
        val appUid = context.applicationInfo.uid
        // A process counts as the default one when its name equals the manifest's main process
        // name.
        val mainProcessName = context.applicationInfo.processName
        // If the service is unavailable or the process list is null, the result is an empty list
        // rather than an error.
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE)
                as? ActivityManager
        return activityManager?.runningAppProcesses
            .orEmpty()
            .filterNotNull()
            .filter { it.uid == appUid }
            .map { info ->
                ProcessDetails.builder()
                    .setProcessName(info.processName)
                    .setPid(info.pid)
                    .setImportance(info.importance)
                    .setDefaultProcess(info.processName == mainProcessName)
                    .build()
            }
    }

    /**
     * Resolve the [ProcessDetails] for the current running process. Falls back to constructing a
     * fresh entry when the current PID is not found in [getAppProcesses].
     */
    fun findCurrentProcess(context: Context): ProcessDetails {
        val currentPid = Process.myPid()
        // The fallback entry has importance 0 and is never marked as the default process.
        return getAppProcesses(context).firstOrNull { it.pid == currentPid }
            ?: createProcessInfo(
                processName = currentProcessName(),
                pid = currentPid,
            )
    }

    /**
     * Read the current process name, or an empty string where the platform can't provide it.
     */
    private fun currentProcessName(): String {
        return when {
            // On API 33 and below, this branch is skipped and Application.getProcessName is used
            // instead.
            Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU -> {
                Process.myProcessName()
            }

            // Below API 28, no name is available and an empty string is returned.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> {
                Application.getProcessName().orEmpty()
            }

            else -> ""
        }
    }
}
