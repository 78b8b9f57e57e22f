package cz.muni.fi.icp;

import cz.fidentis.model.Tuple3;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/**
 * A 3-d tree of points. Each level splits on x, y and z in turn; a point whose coordinate ties
 * with its parent's on the split axis goes to the right subtree.
 */
public class KdTree {

    private Node root;

    private static class Node {
        private final Tuple3 point;
        private Node left;
        private Node right;

        private Node(Tuple3 point) {
            this.point = point;
        }
    }

    private static float coordinate(Tuple3 point, int axis) {
        switch (axis) {
        case 0:
            return point.getX();
        case 1:
            return point.getY();
        default:
            return point.getZ();
        }
    }

    public void put(Tuple3 point) {
        Node node = new Node(point);
        if (root == null) {
            root = node;
            return;
        }
        Node parent = root;
        for (int axis = 0; ; axis = (axis + 1) % 3) {
            if (coordinate(point, axis) < coordinate(parent.point, axis)) {
                if (parent.left == null) {
                    parent.left = node;
                    return;
                }
                parent = parent.left;
            } else {
                if (parent.right == null) {
                    parent.right = node;
                    return;
                }
                parent = parent.right;
            }
        }
    }

    public void putAll(List<Tuple3> points) {
        for (Tuple3 point : points) {
            put(point);
        }
    }

    /**
     * Tells whether a stored point has the same coordinates as the given one.
     */
    public boolean containsPoint(Tuple3 point) {
        Node node = root;
        for (int axis = 0; node != null; axis = (axis + 1) % 3) {
            if (node.point.getX() == point.getX() && node.point.getY() == point.getY()
                    && node.point.getZ() == point.getZ()) {
                return true;
            }
            node = coordinate(point, axis) < coordinate(node.point, axis) ? node.left : node.right;
        }
        return false;
    }

    /**
     * Returns every stored point whose Euclidean distance from the given point is at most radius.
     * Subtrees that lie wholly beyond the radius on their split axis are skipped.
     */
    public List<Tuple3> pointsInRange(Tuple3 point, float radius) {
        List<Tuple3> inRange = new ArrayList<>();
        Deque<Node> nodes = new ArrayDeque<>();
        Deque<Integer> axes = new ArrayDeque<>();
        if (root != null) {
            nodes.push(root);
            axes.push(0);
        }
        while (!nodes.isEmpty()) {
            Node node = nodes.pop();
            int axis = axes.pop();
            double dx = point.getX() - node.point.getX();
            double dy = point.getY() - node.point.getY();
            double dz = point.getZ() - node.point.getZ();
            if (dx * dx + dy * dy + dz * dz <= (double) radius * radius) {
                inRange.add(node.point);
            }
            float split = coordinate(node.point, axis);
            if (node.left != null && coordinate(point, axis) - radius < split) {
                nodes.push(node.left);
                axes.push((axis + 1) % 3);
            }
            if (node.right != null && coordinate(point, axis) + radius >= split) {
                nodes.push(node.right);
                axes.push((axis + 1) % 3);
            }
        }
        return inRange;
    }
}
