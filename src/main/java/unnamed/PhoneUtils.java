package unnamed;

/**
 * Phone numbers as the backend takes them.
 */
public final class PhoneUtils {

    private PhoneUtils() {
    }

    /**
     * The number without the spaces, dashes, dots, slashes and brackets that people type; a
     * leading + stays. For example "+31 (0)6-1234 5678" gives "+310612345678".
     */
    public static String normalizePhone(String number) {
        return number.replaceAll("[\\s\\-./()]", "");
    }
}
