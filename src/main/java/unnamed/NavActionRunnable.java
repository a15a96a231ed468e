package unnamed;

/**
 * An action of the screens' frame: kind 0 loads the search suggestions for the typed query, kind 1
 * logs out.
 */
public final class NavActionRunnable implements Runnable {
    public final BaseNavActivity activity;
    public final int kind;

    public NavActionRunnable(BaseNavActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            activity.suggestionsController.requestSuggestions(activity.queryText);
        } else {
            activity.showLogoutFragment();
        }
    }
}
