package net.alvatix.degtechlib.util

/** Runs shell command lines. */
object Shell {
    /** Runs [cmd] with sh, or with su when [root], waits for it and returns its exit code. */
    fun exec(cmd: String, root: Boolean): Int {
        return ProcessBuilder(if (root) "su" else "sh", "-c", cmd).redirectErrorStream(true).start().run {
            inputStream.readBytes()
            waitFor()
        }
    }
}
