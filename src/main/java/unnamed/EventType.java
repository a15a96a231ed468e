/*
 * Event types with fixed integer codes, 0 for unknown and 1 for session start, read through
 * getCode.
 */
package unnamed;

public enum EventType implements CodedEnum {
    EVENT_TYPE_UNKNOWN(0),
    SESSION_START(1);
    
    public final int code;

    private EventType(int i) {
        this.code = i;
    }

    @Override
    public final int getCode() {
        return this.code;
    }
}
