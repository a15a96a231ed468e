/*
 * Cached preference whose value is a list stored as one semicolon-separated string. Subclasses
 * turn each piece into an element through parseElement.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public abstract class DelimitedListValue extends CachedPreference {
    public DelimitedListValue(String key, Object[] defaultValues) {
        // The default list is unmodifiable, with shortcuts for zero or one default value.
        super(defaultValues.length == 0 ? Collections.emptyList()
                : defaultValues.length == 1 ? Collections.singletonList(defaultValues[0])
                : Collections.unmodifiableList(Arrays.asList(defaultValues)), key);
    }

    public abstract Object parseElement(String str);

    @Override
    public final Object parse(String str) {
        // Needed because "".split(";") gives one empty piece, which would otherwise be passed to
        // parseElement.
        if (str.isEmpty()) {
            return Collections.emptyList();
        }
        // Inner empty pieces are kept and trailing ones are dropped. For example, "a;;b" gives a,
        // empty, b, and "a;b;" gives a, b.
        String[] split = str.split(";");
        ArrayList arrayList = new ArrayList(split.length);
        for (String str2 : split) {
            try {
                arrayList.add(parseElement(str2));
            } catch (IllegalArgumentException e) {
                AnalyticsTracker.logError(e);
            }
        }
        return Collections.unmodifiableList(arrayList);
    }
}
