/*
 * An IOException that carries a data-type code and a malformed flag, both appended to its message.
 * wrapRuntime and wrapIo mark the content malformed with types 1 and 4. malformed(String) builds
 * one with no cause, the flag false and type 1.
 */
package unnamed;

import java.io.IOException;

public class ContentException extends IOException {
    public final int dataType;
    public final boolean contentIsMalformed;

    public ContentException(String msg, Exception cause, boolean malformed, int type) {
        super(msg, cause);
        this.contentIsMalformed = malformed;
        this.dataType = type;
    }

    public static ContentException wrapRuntime(String msg, RuntimeException cause) {
        return new ContentException(msg, cause, true, 1);
    }

    public static ContentException wrapIo(String msg, Exception cause) {
        return new ContentException(msg, cause, true, 4);
    }

    public static ContentException malformed(String msg) {
        return new ContentException(msg, null, false, 1);
    }

    @Override
    public final String getMessage() {
        return StringConcat.appendAndBuild(new StringBuilder().append(super.getMessage()).append(" {contentIsMalformed=").append(this.contentIsMalformed)
                .append(", dataType="), this.dataType, "}");
    }
}
