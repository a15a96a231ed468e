package unnamed;

import io.github.inflationx.viewpump.InflateRequest;
import io.github.inflationx.viewpump.ViewPump;

/**
 * The shared inflation hub: every view creation goes through the app's ViewPump, whose
 * interceptors (the calligraphy fonts) see each view made.
 */
public final class ViewInflationHub {
    public static final ViewInflationHub companion = new ViewInflationHub();

    public InflationResult inflate(InflationRequest request) {
        return new InflationResult(ViewPump.get().inflate(new InflateRequest(request.name, request.context,
                request.attrs, request.parent, request.fallback)).view());
    }
}
