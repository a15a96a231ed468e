/*
 * Transition listener holding up to three transition and target-list pairs. When the transition
 * starts, it calls replaceTargets on each non-null transition with its stored list and null. When
 * the transition ends, it removes itself from the controller.
 */
package unnamed;

import java.util.ArrayList;

public final class SharedElementTransition extends TransitionListenerBase {
    public final TransitionHelper transitionImpl;
    public final Object firstTransition;
    public final ArrayList firstTargets;
    public final Object secondTransition;
    public final ArrayList secondTargets;
    public final Object thirdTransition;
    public final ArrayList thirdTargets;

    public SharedElementTransition(TransitionHelper transitionImpl,
                                   Object firstTransition,
                                   ArrayList firstTargets,
                                   Object thirdTransition,
                                   ArrayList thirdTargets) {
        this.transitionImpl = transitionImpl;
        this.firstTransition = firstTransition;
        this.firstTargets = firstTargets;
        // The second pair is always null, so onTransitionStart acts only on the first and third.
        this.secondTransition = null;
        this.secondTargets = null;
        this.thirdTransition = thirdTransition;
        this.thirdTargets = thirdTargets;
    }

    @Override
    public final void onTransitionStart(TransitionHandle controller) {
        TransitionHelper impl = transitionImpl;
        if (firstTransition != null) impl.replaceTargets(firstTransition, firstTargets, null);
        if (secondTransition != null) impl.replaceTargets(secondTransition, secondTargets, null);
        if (thirdTransition != null) impl.replaceTargets(thirdTransition, thirdTargets, null);
    }

    @Override
    public final void onTransitionEnd(TransitionHandle controller) {
        // Detaching means later transitions on the same controller no longer call this listener.
        controller.removeListener(this);
    }
}
