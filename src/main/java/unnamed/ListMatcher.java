/*
 * Tests two lists against each other and returns whether they match.
 */
package unnamed;

import java.util.ArrayList;

public interface ListMatcher {
    boolean matchesLists(ArrayList list1, ArrayList list2);
}
