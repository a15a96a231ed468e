package unnamed;

import java.util.function.Function;

/**
 * A tone of a tone list answer as a ToneAdapter item: the tone itself.
 */
public final class ToneItemMapper implements Function<Object, Object> {
    public final DispatchingCallback callback;

    public ToneItemMapper(DispatchingCallback callback) {
        this.callback = callback;
    }

    @Override
    public Object apply(Object tone) {
        return tone;
    }
}
