package unnamed;

import android.graphics.Paint;

/**
 * A drawn path: its fill and stroke (colour or shader, alpha, width, joins and caps) and the part
 * of it drawn (trimPathStart to trimPathEnd, shifted by trimPathOffset, as fractions of its
 * length).
 */
public final class FullVectorPath extends VectorPath {
    public ColorSource fillColor = new ColorSource(null, 0);
    public float fillAlpha = 1.0f;
    public ColorSource strokeColor = new ColorSource(null, 0);
    public float strokeAlpha = 1.0f;
    public float strokeWidth;
    public Paint.Join strokeLineJoin = Paint.Join.MITER;
    public Paint.Cap strokeLineCap = Paint.Cap.BUTT;
    public float strokeMiterLimit = 4.0f;
    public float trimPathStart;
    public float trimPathEnd = 1.0f;
    public float trimPathOffset;

    public FullVectorPath() {
    }

    public FullVectorPath(FullVectorPath copy) {
        super(copy);
        this.fillColor = copy.fillColor;
        this.fillAlpha = copy.fillAlpha;
        this.strokeColor = copy.strokeColor;
        this.strokeAlpha = copy.strokeAlpha;
        this.strokeWidth = copy.strokeWidth;
        this.strokeLineJoin = copy.strokeLineJoin;
        this.strokeLineCap = copy.strokeLineCap;
        this.strokeMiterLimit = copy.strokeMiterLimit;
        this.trimPathStart = copy.trimPathStart;
        this.trimPathEnd = copy.trimPathEnd;
        this.trimPathOffset = copy.trimPathOffset;
    }
}
