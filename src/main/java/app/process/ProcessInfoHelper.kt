package app.process

import android.app.ActivityManager
import android.content.Context
import i7.T_2

/**
 * Utilidades para crear los datos de procesos
 */
object ProcessInfoHelper {
    
    /**
     * Crea los datos de un proceso con información básica
     */
    @JvmStatic
    fun createProcessInfo(
        pid: Int,
        name: String,
        importance: Int = 0
    ): T_2 {
        // The fourth field is always false here. getSameUidProcesses sets it from a process-name
        // match instead.
        return T_2.a_2().apply {
            a = name
            b = pid
            c = importance
            d = false
        }.a()
    }
    
    /**
     * Obtiene los procesos del mismo UID de la app usando ActivityManager
     */
    @JvmStatic
    fun getSameUidProcesses(context: Context): List<T_2> {
        val processName = context.applicationInfo.processName
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        
        // A missing ActivityManager or a null process list gives an empty result.
        return (activityManager?.runningAppProcesses ?: emptyList())
            .filterNotNull()
            .filter { it.uid == context.applicationInfo.uid }
            .map { runningProcess ->
                T_2.a_2().apply {
                    // One process without a name throws and aborts the whole list.
                    a = runningProcess.processName ?: throw NullPointerException("Null processName")
                    b = runningProcess.pid
                    c = runningProcess.importance
                    // This is true only for the entry named like the app's main process.
                    d = runningProcess.processName == processName
                }.a()
            }
    }
}
