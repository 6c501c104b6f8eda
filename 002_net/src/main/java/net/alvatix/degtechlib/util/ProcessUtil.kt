/*
 * Finds the name of the current process. It reads the /proc cmdline file first and, if that gives
 * null or blank text, falls back to ActivityManager's running process list, matched by pid.
 */
package net.alvatix.degtechlib.util

import android.app.ActivityManager
import android.content.Context
import android.os.Process
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.IOException

/**
 * 获取进程名称
 */
class ProcessUtil {
    companion object {

        fun getMyProcessName(): String? {
            val file = File("/proc/" + Process.myPid() + "/cmdline")
            try {
                val reader = BufferedReader(FileReader(file))
                reader.use {
                    val res = reader.readLine()
                    //去掉首尾的控制字符(cmdline 以 \0 结尾)
                    return res.trim { it <= ' ' }
                }
            } catch (e: IOException) {
                // Read failures propagate unchecked, so getProcessName does not reach the
                // ActivityManager fallback in that case.
                throw RuntimeException(e)
            }
        }

        private fun findProcessName(pid: Int, context: Context): String? {
            val am = context
                .getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val runningApps =
                am.runningAppProcesses
            for (procInfo in runningApps) {
                if (procInfo != null) {
                    try {
                        if (procInfo.pid == pid) {
                            return procInfo.processName
                        }
                    } catch (e: java.lang.Exception) {
                    }
                }
            }
            // Null when no running entry has the given pid.
            return null
        }

        fun getProcessName(context: Context): String? {
            var ret = getMyProcessName()
            // Blank covers a cmdline that held only control characters, since trimming empties it.
            if (ret.isNullOrBlank()) {
                ret = findProcessName(Process.myPid(), context)
            }
            return ret
        }
    }
}
