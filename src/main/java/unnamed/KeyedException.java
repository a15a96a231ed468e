/*
 * Checked exception whose message puts the title of an item, or the name of an entry, before the
 * given text.
 */
package unnamed;

public final class KeyedException extends Exception {
	public KeyedException(AbstractItem item, String message) {
		super(KeyedException.composeMessage(item, message));
		item.getTitle();
		item.getDescriptor();
	}

	public KeyedException(AbstractEntry entry, String message) {
		super(KeyedException.composeMessage(entry, message));
		entry.getName();
	}

	/**
	 * String.valueOf turns a null title or message into "null". The extra capacity of 2 is for ":
	 * ". For example, title "Save" and message "failed" give "Save: failed".
	 */
	private static String composeMessage(AbstractItem item, String message) {
		String title = String.valueOf(item.getTitle());
		String detail = String.valueOf(message);
		return StringHelper.concat(new StringBuilder(detail.length() + title.length() + 2), title, ": ", detail);
	}

	private static String composeMessage(AbstractEntry entry, String message) {
		String name = String.valueOf(entry.getName());
		String detail = String.valueOf(message);
		return StringHelper.concat(new StringBuilder(detail.length() + name.length() + 2), name, ": ", detail);
	}
}
