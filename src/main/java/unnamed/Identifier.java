/*
 * Generates an identifier string from the current time, a process-wide counter and the process id.
 * These are packed into 10 bytes, encoded, and suffixed with part of a random hash that is fixed
 * for the class. processId and sequenceCounter are static and shared by every instance, so
 * identifiers made in the same millisecond still differ unless the counter wraps.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

public final class Identifier {
    public static final AtomicLong sequenceCounter = new AtomicLong(0);
    public final String value;
    public static final String processId;
    static {
		// Computed once per class load, so every Identifier in this process carries the same
		// suffix.
		processId = CommonUtils.hash(UUID.randomUUID().toString() + System.currentTimeMillis());
    }

    /**
     * Keeps only the low 16 bits of value, high byte first. Example: 70000 (0x11170) yields the
     * bytes 0x11, 0x70. A ByteBuffer starts big-endian, so the order call after the put changes
     * nothing.
     */
    public static byte[] toBigEndianShort(final long value) {
        final ByteBuffer buffer = ByteBuffer.allocate(2);
        buffer.putShort((short) value);
        buffer.order(ByteOrder.BIG_ENDIAN);
        ((Buffer) buffer).position(0);
        return buffer.array();
    }

    public Identifier() {
        final byte[] bytes = new byte[10];
        final Date now = new Date();
        final long time = now.getTime();
        final long timeSeconds = time / 1000;
        final long timeMilliseconds = time % 1000;

        // 4 bytes for current time seconds 
        final ByteBuffer buffer = ByteBuffer.allocate(4);
        // The cast to int keeps only the low 32 bits of the seconds count.
        buffer.putInt((int) timeSeconds);
        buffer.order(ByteOrder.BIG_ENDIAN);
        ((Buffer) buffer).position(0);
        final byte[] timeSecondsBytes = buffer.array();
        bytes[0] = timeSecondsBytes[0];
        bytes[1] = timeSecondsBytes[1];
        bytes[2] = timeSecondsBytes[2];
        bytes[3] = timeSecondsBytes[3];

        // 2 bytes for current time milliseconds
        final byte[] timeMillisecondsBytes = toBigEndianShort(timeMilliseconds);
        bytes[4] = timeMillisecondsBytes[0];
        bytes[5] = timeMillisecondsBytes[1];

        // 2 bytes for the sequence counter
        final byte[] sequenceCounterBytes = toBigEndianShort(sequenceCounter.incrementAndGet());
        bytes[6] = sequenceCounterBytes[0];
        bytes[7] = sequenceCounterBytes[1];

        // 2 bytes for the process id
        final byte[] processIdBytes = toBigEndianShort(android.os.Process.myPid());
        bytes[8] = processIdBytes[0];
        bytes[9] = processIdBytes[1];

        // encode the 10 bytes as a string
        final String id = CommonUtils.encode(bytes);
        final Locale locale = Locale.US;

        // The substring calls need at least 20 characters from encode and 12 from the hash, or
        // they throw.
        this.value = String.format(
			locale,
			"%s%s%s%s",
			id.substring(0, 12),
			id.substring(12, 16),
			id.subSequence(16, 20),
			processId.substring(0, 12)
		).toUpperCase(locale);
    }

    @Override
    public final String toString() {
        return this.value;
    }
}
