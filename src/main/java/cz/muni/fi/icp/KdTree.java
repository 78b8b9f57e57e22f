/*
 * Stores 3-D points in a k-d tree that is never rebalanced, so its shape follows insertion order,
 * and answers exact-match and radius queries. put walks down from the root, choosing a side at
 * each node with goesLeft, and hangs the new point as a leaf. containsPoint follows the same path,
 * and pointsInRange visits every subtree that can hold a hit. Nodes keep the Tuple3 objects given,
 * not copies, so a point moved after insertion stays filed under its old coordinates.
 */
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

    /**
     * Null while nothing is stored; then containsPoint gives false and pointsInRange an empty
     * list.
     */
    private Node root;

    private static class Node {
        private final Tuple3 point;
        /** The axis this node splits on: 0 for x, 1 for y, 2 for z. */
        private final int axis;
        private Node left;
        private Node right;

        private Node(Tuple3 point, int axis) {
            this.point = point;
            this.axis = axis;
        }

        /** Tells whether the given point belongs to the left subtree, below this node's split. */
        private boolean goesLeft(Tuple3 other) {
            return coordinate(other, axis) < coordinate(point, axis);
        }
    }

    /**
     * Any axis other than 0 or 1 reads z; nodes only ever get 0, 1 or 2.
     */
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
        if (root == null) {
            // The root always splits on x.
            root = new Node(point, 0);
            return;
        }
        Node parent = root;
        // An equal point goes right, so duplicates are stored again, not merged, and points put in
        // sorted order form a chain as deep as their count.
        while (true) {
            if (parent.goesLeft(point)) {
                if (parent.left == null) {
                    // Axes cycle x, y, z, x down the tree, so a node three levels below the root
                    // splits on x again.
                    parent.left = new Node(point, (parent.axis + 1) % 3);
                    return;
                }
                parent = parent.left;
            } else {
                if (parent.right == null) {
                    parent.right = new Node(point, (parent.axis + 1) % 3);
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
        // Only the path put would take is searched: a stored point with the same coordinates made
        // the same left or right choices at every node, so it lies on this path.
        for (Node node = root; node != null; node = node.goesLeft(point) ? node.left : node.right) {
            if (node.point.getX() == point.getX() && node.point.getY() == point.getY()
                    && node.point.getZ() == point.getZ()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns every stored point whose Euclidean distance from the given point is at most radius.
     * Subtrees that lie wholly beyond the radius on their split axis are skipped.
     */
    public List<Tuple3> pointsInRange(Tuple3 point, float radius) {
        List<Tuple3> inRange = new ArrayList<>();
        // Depth-first walk with an explicit stack; results come in visiting order, not insertion
        // order.
        Deque<Node> nodes = new ArrayDeque<>();
        if (root != null) {
            nodes.push(root);
        }
        while (!nodes.isEmpty()) {
            Node node = nodes.pop();
            double dx = point.getX() - node.point.getX();
            double dy = point.getY() - node.point.getY();
            double dz = point.getZ() - node.point.getZ();
            // Squared distances are compared in double, avoiding a square root, and the test is
            // inclusive: (3, 4, 0) is found from the origin with radius 5.
            if (dx * dx + dy * dy + dz * dz <= (double) radius * radius) {
                inRange.add(node.point);
            }
            float split = coordinate(node.point, node.axis);
            // The left subtree holds only coordinates below split, so it is visited only when the
            // ball's low end reaches under split. For example, with split 10, query 3 and radius
            // 5, the high end 8 stays under 10, so the right subtree is skipped.
            if (node.left != null && coordinate(point, node.axis) - radius < split) {
                nodes.push(node.left);
            }
            if (node.right != null && coordinate(point, node.axis) + radius >= split) {
                nodes.push(node.right);
            }
        }
        return inRange;
    }
}
