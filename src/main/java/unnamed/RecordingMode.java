/*
 * Modes a voice recording can be started in; the recorder fragment passes NORMAL.
 */
package unnamed;

public enum RecordingMode {
	NORMAL,
	SHOUTOUT,
	KARAOKE;

	RecordingMode() {
	}
}
