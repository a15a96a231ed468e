package unnamed

import android.graphics.Typeface
import androidx.core.provider.FontsContractCompat

/**
 * Hands a retrieved typeface to the font request's callback, on the handler a TaggedHolder posts
 * it to.
 */
class TypefaceReadyTask(
    val owner: TaggedHolder,
    val callback: FontsContractCompat.FontRequestCallback,
    val typeface: Typeface?,
    val kind: Int
) : Runnable {
    override fun run() {
        callback.onTypefaceRetrieved(typeface)
    }
}
