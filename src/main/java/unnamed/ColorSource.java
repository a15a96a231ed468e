package unnamed;

import android.graphics.Shader;

/**
 * A fill or stroke's paint: a gradient shader, or (without one) a colour.
 */
public final class ColorSource {
    public final Shader shader;
    public final int color;

    public ColorSource(Shader shader, int color) {
        this.shader = shader;
        this.color = color;
    }
}
