/*
 * Renders a tree of vector groups and paths onto a Canvas. drawGroup walks the groups recursively,
 * composing each group's local matrix onto its parent's, and scales from viewport units to the
 * target pixel size. For each path, it rebuilds the geometry and then either clips the canvas or
 * fills and strokes it. The scratch Path objects, the matrix, the PathMeasure and the lazily
 * created paints are reused for every path drawn, so one instance draws one path at a time. The
 * copy constructor rebuilds the tree into a fresh name map and registers the copy there under its
 * name.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PorterDuff;
import android.graphics.Shader;

public final class VectorRenderer {
    public static final Matrix IDENTITY_MATRIX;
    public final VectorGroup rootGroup;


    public float baseWidth;
    public float baseHeight;
    /**
     * drawGroup divides the target size by these to map viewport units to pixels. For example, a
     * viewport of 24 drawn at 48 pixels gives a scale of 2.
     */
    public float viewportWidth;
    public float viewportHeight;
    public final Path renderPath;
    public final Path clipPath;
    public final Matrix currentMatrix;
    /**
     * Ranges from 0 to 255. getAlpha and setAlpha convert it to and from a fraction.
     */
    public int rootAlpha;
    public String name;
    public Boolean mirrored;
    /**
     * Name lookup map. The copy constructor passes it to the group copy and adds the copy itself
     * when it has a name.
     */
    public final NameMap renderers;
    public Paint fillPaint;
    public Paint strokePaint;
    public PathMeasure pathMeasure;

    public VectorRenderer() {
        this.currentMatrix = new Matrix();
        this.baseWidth = 0.0f;
        this.baseHeight = 0.0f;
        this.viewportWidth = 0.0f;
        this.viewportHeight = 0.0f;
        // Full opacity by default.
        this.rootAlpha = 255;
        this.name = null;
        this.mirrored = null;
        this.renderers = new NameMap();
        this.rootGroup = new VectorGroup();
        this.renderPath = new Path();
        this.clipPath = new Path();
    }

    /**
     * The group tree is copied against this instance's own map, and both paths are copied with new
     * Path, so the two renderers do not share mutable geometry.
     */
    public VectorRenderer(VectorRenderer vectorRenderer) {
        this.currentMatrix = new Matrix();
        this.baseWidth = 0.0f;
        this.baseHeight = 0.0f;
        this.viewportWidth = 0.0f;
        this.viewportHeight = 0.0f;
        this.rootAlpha = 255;
        this.name = null;
        this.mirrored = null;
        this.renderers = new NameMap();
        this.rootGroup = new VectorGroup(vectorRenderer.rootGroup, this.renderers);
        this.renderPath = new Path(vectorRenderer.renderPath);
        this.clipPath = new Path(vectorRenderer.clipPath);
        this.baseWidth = vectorRenderer.baseWidth;
        this.baseHeight = vectorRenderer.baseHeight;
        this.viewportWidth = vectorRenderer.viewportWidth;
        this.viewportHeight = vectorRenderer.viewportHeight;
        this.rootAlpha = vectorRenderer.rootAlpha;
        this.name = vectorRenderer.name;
        if (vectorRenderer.name != null) {
            this.renderers.put(vectorRenderer.name, this);
        }
        this.mirrored = vectorRenderer.mirrored;
    }

    public final void drawGroup(VectorGroup group, Matrix matrix, Canvas canvas, int width, int height) {
        // stackedMatrix becomes parent times local, and it is what nested groups receive as their
        // parent matrix.
        group.stackedMatrix.set(matrix);
        Matrix stackedMatrix = group.stackedMatrix;
        stackedMatrix.preConcat(group.localMatrix);
        // save and restore bound any clipPath applied by a child to this group's remaining
        // children and their descendants.
        canvas.save();
        int i = 0;
        while (i < group.children.size()) {
            VectorElement element = (VectorElement) group.children.get(i);
            if (element instanceof VectorGroup) {
                this.drawGroup((VectorGroup) element, stackedMatrix, canvas, width, height);
            } else if (element instanceof VectorPath) {
                float matrixScale;
                VectorPath vectorPath = (VectorPath) element;
                // For example, a 24×24 viewport drawn at 48×96 gives scaleX 2, scaleY 4 and
                // minScale 2.
                float scaleX = (float) width / this.viewportWidth;
                float scaleY = (float) height / this.viewportHeight;
                float minScale = Math.min(scaleX, scaleY);
                this.currentMatrix.set(stackedMatrix);
                this.currentMatrix.postScale(scaleX, scaleY);
                // Maps the unit vectors (0,1) and (1,0). Their cross product is the matrix
                // determinant, and dividing by the longer vector gives matrixScale. For example, a
                // uniform scale of 3 gives 9/3 = 3.
                float[] unitVectors = new float[]{0.0f, 1.0f, 1.0f, 0.0f};
                stackedMatrix.mapVectors(unitVectors);
                float firstLength = (float) Math.hypot(unitVectors[0], unitVectors[1]);
                float secondLength = (float) Math.hypot(unitVectors[2], unitVectors[3]);
                float crossProduct = unitVectors[0] * unitVectors[3] - unitVectors[1] * unitVectors[2];
                float maxLength = Math.max(firstLength, secondLength);
                if (maxLength > 0.0f) {
                    matrixScale = Math.abs(crossProduct) / maxLength;
                } else {
                    matrixScale = 0.0f;
                }
                // A matrix that collapses area to zero gives matrixScale 0, and the path is
                // skipped entirely.
                if (matrixScale != 0.0f) {
                    Path path = this.renderPath;
                    path.reset();
                    PathNode[] nodes = vectorPath.nodes;
                    if (nodes != null) {
                        PathNode.toPath(nodes, path);
                    }
                    Path transformedPath = this.clipPath;
                    transformedPath.reset();
                    if (vectorPath instanceof ClipVectorPath) {
                        // A fillRule of 0 selects winding; any other value selects even-odd.
                        transformedPath.setFillType(vectorPath.fillRule == 0 ? Path.FillType.WINDING : Path.FillType.EVEN_ODD);
                        transformedPath.addPath(path, this.currentMatrix);
                        canvas.clipPath(transformedPath);
                    } else {
                        FullVectorPath fullPath = (FullVectorPath) vectorPath;
                        float trimStart = fullPath.trimPathStart;
                        // Trimming applies only when the range differs from 0 to 1. Start and end
                        // are shifted by the offset modulo 1. For example, start 0.5, end 1 and
                        // offset 0.3 give 0.8 and 0.3, so the wrapping branch takes 0.8L to L and
                        // then 0 to 0.3L.
                        if (trimStart != 0.0f || fullPath.trimPathEnd != 1.0f) {
                            float trimOffset = fullPath.trimPathOffset;
                            float start = (trimStart + trimOffset) % 1.0f;
                            float end = (fullPath.trimPathEnd + trimOffset) % 1.0f;
                            if (this.pathMeasure == null) {
                                this.pathMeasure = new PathMeasure();
                            }
                            this.pathMeasure.setPath(path, false);
                            float length = this.pathMeasure.getLength();
                            float startDistance = start * length;
                            float endDistance = end * length;
                            path.reset();
                            if (startDistance > endDistance) {
                                this.pathMeasure.getSegment(startDistance, length, path, true);
                                this.pathMeasure.getSegment(0.0f, endDistance, path, true);
                            } else {
                                this.pathMeasure.getSegment(startDistance, endDistance, path, true);
                            }
                            path.rLineTo(0.0f, 0.0f);
                        }
                        transformedPath.addPath(path, this.currentMatrix);
                        ColorSource fillColor = fullPath.fillColor;
                        // A fill is drawn only when there is a shader or a non-zero color. The
                        // same rule applies to the stroke below.
                        if ((Shader) fillColor.shader != null || fillColor.color != 0) {
                            if (this.fillPaint == null) {
                                // Paint flag 1 is ANTI_ALIAS_FLAG. The paint is created once and
                                // reused for later paths.
                                this.fillPaint = new Paint(1);
                                this.fillPaint.setStyle(Paint.Style.FILL);
                            }
                            Paint paint = this.fillPaint;
                            Shader shader = (Shader) fillColor.shader;
                            if (shader != null) {
                                // The shader's local matrix is set to the same matrix as the path,
                                // so the gradient moves with the geometry.
                                shader.setLocalMatrix(this.currentMatrix);
                                paint.setShader(shader);
                                paint.setAlpha(Math.round(fullPath.fillAlpha * 255.0f));
                            } else {
                                paint.setShader(null);
                                paint.setAlpha(255);
                                int color = fillColor.color;
                                float alpha = fullPath.fillAlpha;
                                PorterDuff.Mode mode = VectorImage.DEFAULT_TINT_MODE;
                                // The color's own alpha is scaled by fillAlpha, and the RGB bits
                                // are kept. For example, alpha 128 with fillAlpha 0.5 becomes 64.
                                paint.setColor(color & 0xffffff | (int) (Color.alpha(color) * alpha) << 24);
                            }
                            paint.setColorFilter(null);
                            transformedPath.setFillType(fullPath.fillRule == 0 ? Path.FillType.WINDING : Path.FillType.EVEN_ODD);
                            canvas.drawPath(transformedPath, paint);
                        }
                        ColorSource strokeColor = fullPath.strokeColor;
                        if ((Shader) strokeColor.shader != null || strokeColor.color != 0) {
                            if (this.strokePaint == null) {
                                this.strokePaint = new Paint(1);
                                this.strokePaint.setStyle(Paint.Style.STROKE);
                            }
                            Paint paint = this.strokePaint;
                            Paint.Join join = fullPath.strokeLineJoin;
                            if (join != null) {
                                paint.setStrokeJoin(join);
                            }
                            Paint.Cap cap = fullPath.strokeLineCap;
                            if (cap != null) {
                                paint.setStrokeCap(cap);
                            }
                            paint.setStrokeMiter(fullPath.strokeMiterLimit);
                            Shader shader = (Shader) strokeColor.shader;
                            if (shader != null) {
                                shader.setLocalMatrix(this.currentMatrix);
                                paint.setShader(shader);
                                paint.setAlpha(Math.round(fullPath.strokeAlpha * 255.0f));
                            } else {
                                paint.setShader(null);
                                paint.setAlpha(255);
                                int color = strokeColor.color;
                                float alpha = fullPath.strokeAlpha;
                                PorterDuff.Mode mode = VectorImage.DEFAULT_TINT_MODE;
                                paint.setColor(color & 0xffffff | (int) (Color.alpha(color) * alpha) << 24);
                            }
                            paint.setColorFilter(null);
                            // Stroke width is scaled by the path matrix and the smaller viewport
                            // scale. For example, width 2 with matrixScale 1 and minScale 2 draws
                            // 4 pixels wide.
                            paint.setStrokeWidth(fullPath.strokeWidth * (matrixScale * minScale));
                            canvas.drawPath(transformedPath, paint);
                        }
                    }
                }
            }
            ++i;
        }
        canvas.restore();
    }

    public float getAlpha() {
        // For example, 255 gives 1.0 and 128 gives about 0.5.
        return (float)this.getRootAlpha() / 255.0f;
    }

    public int getRootAlpha() {
        return this.rootAlpha;
    }

    public void setAlpha(float f) {
        // The cast truncates, so 0.5 gives 127 and not 128.
        this.setRootAlpha((int)(f * 255.0f));
    }

    public void setRootAlpha(int n) {
        this.rootAlpha = n;
    }

    static {
        // A single identity matrix is created when the class loads.
        IDENTITY_MATRIX = new Matrix();
    }
}
