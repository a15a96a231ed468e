package unnamed;

/**
 * Hands the outcome of UgcAudioTask, with the prepared file's path, to its upload fragment.
 */
public final class ResultAction implements Runnable {
    public final UploadUgcFragment owner;
    public final UgcResult result;
    public final String path;
    public final int kind;

    public ResultAction(UploadUgcFragment owner, UgcResult result, String path, int kind) {
        this.owner = owner;
        this.result = result;
        this.path = path;
        this.kind = kind;
    }

    @Override
    public void run() {
        owner.onResult(result, path);
    }
}
