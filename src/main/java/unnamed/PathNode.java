package unnamed;

import android.graphics.Path;

import androidx.core.graphics.PathParser;

/**
 * One command of a path's data (such as a move, a line or a curve, with its numbers).
 */
public final class PathNode {
    public final PathParser.PathDataNode node;

    public PathNode(PathParser.PathDataNode node) {
        this.node = node;
    }

    /**
     * Adds the commands to path.
     */
    public static void toPath(PathNode[] nodes, Path path) {
        PathParser.PathDataNode[] dataNodes = new PathParser.PathDataNode[nodes.length];
        for (int i = 0; i < nodes.length; i++) {
            dataNodes[i] = nodes[i].node;
        }
        PathParser.nodesToPath(dataNodes, path);
    }
}
