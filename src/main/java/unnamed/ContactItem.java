package unnamed;

/**
 * A row of the caller list: the caller, and what their setting plays, the ringback tone to show
 * (song, of type toneType) and the greeting (currentSong); the tones stay null without a setting.
 */
public class ContactItem extends CallerParcelable {
    public Song song;
    public ToneType toneType;
    public Song currentSong;

    /**
     * The two ints are the row's kind and state as the list passes them (0, 1); rows are all alike
     * here.
     */
    public ContactItem(String name, String number, int kind, int state) {
        super(number, name);
    }
}
