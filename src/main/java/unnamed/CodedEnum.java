package unnamed;

/**
 * An enum constant that is written as its numeric code.
 */
public interface CodedEnum {
    int getCode();
}
