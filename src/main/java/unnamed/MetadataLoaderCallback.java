package unnamed;

import androidx.emoji2.text.MetadataRepo;

/**
 * Hears the end of an emoji metadata load: the loaded metadata, or why it failed
 * (ExecutorShutdownCallback wraps one).
 */
public abstract class MetadataLoaderCallback {
    public abstract void onSuccess(MetadataRepo metadata);

    public abstract void onFailure(Throwable throwable);
}
