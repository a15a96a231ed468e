package unnamed;

/**
 * The end of a profile photo's upload (RunnableWrapper kind 11): the saved photo's address, when
 * the answer held one, is shown in a notification, and the screen counts the answer down.
 */
public final class ProfilePhotoSaver {
    public final ProfilePhotoFragment fragment;
    public String url;

    public ProfilePhotoSaver(ProfilePhotoFragment fragment) {
        this.fragment = fragment;
    }

    public static void setUrl(ProfilePhotoSaver saver, String url) {
        saver.url = url;
    }

    public void finish() {
        if (this.url != null) {
            ProfilePhotoFragment.showSaveNotification(this.fragment, this.url);
        }
        this.fragment.countDownAndFinish();
    }
}
