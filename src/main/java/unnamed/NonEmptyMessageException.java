package unnamed;

public final class NonEmptyMessageException extends Exception {

    public NonEmptyMessageException(final String message) {
        super(message);

        // Runs after super(), which has to come first, so the message is checked once the
        // Exception exists.
        CommonUtils.checkNotEmpty("Detail message must not be empty", message);
    }
}
