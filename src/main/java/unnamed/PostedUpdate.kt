package unnamed

import androidx.media3.exoplayer.DecoderCounters
import androidx.media3.exoplayer.audio.AudioRendererEventListener

/**
 * Tells the renderer's listener, on the handler a TaggedHolder posts it to, that the renderer was
 * disabled with these decoder counters.
 */
class PostedUpdate(val owner: TaggedHolder, val update: DecoderCounters, val kind: Int) : Runnable {
    override fun run() {
        (owner.secondary as AudioRendererEventListener).onAudioDisabled(update)
    }
}
