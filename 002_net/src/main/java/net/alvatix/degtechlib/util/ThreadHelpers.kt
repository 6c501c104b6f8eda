package net.alvatix.degtechlib.util

import android.os.Handler
import android.os.Looper

/** Posts [block] to the main thread. */
fun runOnUiThread(block: () -> Unit) {
    Handler(Looper.getMainLooper()).post(block)
}

/** Runs [block] on a new thread, then [onDone] with its result on the main thread. */
fun <T> runOnBgThread(block: () -> T, onDone: (T) -> Unit) {
    Thread {
        val result = block()
        runOnUiThread { onDone(result) }
    }.start()
}
