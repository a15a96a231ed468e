package unnamed;

/**
 * The outcome (a Boolean: applied or not) of applying a screen's settings; kind says whose: 7, a
 * SubscriptionFragment2 after the subscription: a refusal shows the apply error, a discarded edit
 * its notice, else the app goes home.
 */
public final class Listener2 implements ResultListener {
    public final int kind;
    public final Object owner;

    public Listener2(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onResult(Object result) {
        switch (this.kind) {
            case 7: {
                SubscriptionFragment2 fragment = (SubscriptionFragment2) this.owner;
                fragment.dismissProgress();
                if (!((Boolean) result)) {
                    fragment.showApplyError();
                } else if (fragment.discarded) {
                    fragment.showDiscardDialog();
                } else {
                    SubscriptionFragment2.navigateToHome(fragment);
                }
                return;
            }
            default:
                return;
        }
    }
}
