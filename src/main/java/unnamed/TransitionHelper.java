package unnamed;

import java.util.ArrayList;

/**
 * The transition framework a fragment transition runs on.
 */
public interface TransitionHelper {
    /**
     * Makes the transition target newTargets in place of oldTargets.
     */
    void replaceTargets(Object transition, ArrayList oldTargets, ArrayList newTargets);
}
