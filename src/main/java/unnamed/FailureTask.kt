package unnamed

import androidx.core.provider.FontsContractCompat

/**
 * Tells the font request's callback that the request failed with this code, on the handler a
 * TaggedHolder posts it to.
 */
class FailureTask(
    val owner: TaggedHolder,
    val callback: FontsContractCompat.FontRequestCallback,
    val resultCode: Int,
    val kind: Int
) : Runnable {
    override fun run() {
        callback.onTypefaceRequestFailed(resultCode)
    }
}
