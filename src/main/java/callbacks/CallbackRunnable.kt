/*
 * Any kind other than 2 makes run a no-op; cb's result is discarded.
 */
package callbacks

/** Runs cb where it is posted; kind 2 hands it true. */
class CallbackRunnable(val cb: (Any?) -> Any?, val kind: Int) : Runnable {
    override fun run() {
        if (kind == 2) cb(true)
    }
}
