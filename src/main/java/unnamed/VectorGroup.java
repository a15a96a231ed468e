package unnamed;

import android.graphics.Matrix;

import java.util.ArrayList;

/**
 * A group of a vector image: its own transform (localMatrix), the transform stacked from the root
 * down to it while drawing (stackedMatrix), and its child groups and paths in drawing order.
 */
public class VectorGroup extends VectorElement {
    public final Matrix stackedMatrix = new Matrix();
    public final Matrix localMatrix = new Matrix();
    public final ArrayList<VectorElement> children = new ArrayList<>();

    public VectorGroup() {
    }

    /**
     * Deep copy of copy's tree; every named group and path of the copy is registered in names.
     */
    public VectorGroup(VectorGroup copy, NameMap names) {
        this.name = copy.name;
        this.localMatrix.set(copy.localMatrix);
        for (VectorElement child : copy.children) {
            VectorElement element;
            if (child instanceof VectorGroup) {
                element = new VectorGroup((VectorGroup) child, names);
            } else if (child instanceof FullVectorPath) {
                element = new FullVectorPath((FullVectorPath) child);
            } else {
                element = new ClipVectorPath((ClipVectorPath) child);
            }
            children.add(element);
            if (element.name != null) {
                names.put(element.name, element);
            }
        }
    }
}
