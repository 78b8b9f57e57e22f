/*
 * Checks Icp's centring, one alignment step and its nearest-neighbour search, and checks KdTree's
 * radius query against a brute-force scan. The Icp methods move the Tuple3 points of the lists in
 * place, so each test reads the moved coordinates back from its own lists.
 */
package cz.muni.fi.icp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import cz.fidentis.model.Tuple3;
import cz.muni.fi.hci.faces.ObjLoader;

/**
 * Centring and aligning meshes (Icp) and the point search they run on (KdTree).
 */
public class IcpTest {

    private final Icp icp = new Icp();

    @Test
    public void transformCentresTheBoxOnZeroInPlace() {
        // Copied into an ArrayList; transform must return this same list.
        List<Tuple3> mesh = new ArrayList<>(Arrays.asList(new Tuple3(2, 10, -6), new Tuple3(6, 20, -2)));
        assertSame(mesh, icp.transform(mesh));
        // x spans 2..6 around 4, so the points move to -2 and 2; y spans 10..20 around 15, giving
        // -5.
        assertEquals(-2, mesh.get(0).getX(), 0);
        assertEquals(2, mesh.get(1).getX(), 0);
        assertEquals(-5, mesh.get(0).getY(), 0);
        // an axis below zero is centred too
        assertEquals(-2, mesh.get(0).getZ(), 0);
        assertEquals(2, mesh.get(1).getZ(), 0);
    }

    @Test
    public void icpMovesTheSecondMeshByTheMeanOffsetToItsNearestPoints() {
        List<Tuple3> mesh1 = Arrays.asList(new Tuple3(0, 0, 0), new Tuple3(10, 0, 0));
        List<Tuple3> mesh2 = Arrays.asList(new Tuple3(1, 0, 0), new Tuple3(13, 1, 0));
        icp.Icp(mesh1, mesh2, 0.5f);
        // offsets -1 and (-3, -1) give the mean (-2, -0.5)
        assertEquals(-1, mesh2.get(0).getX(), 1e-6);
        assertEquals(-0.5f, mesh2.get(0).getY(), 1e-6);
        // Both points of the second mesh move by the same mean offset: 13 - 2 = 11.
        assertEquals(11, mesh2.get(1).getX(), 1e-6);
        // The first mesh stays where it was.
        assertEquals(0, mesh1.get(1).getY(), 0);
    }

    @Test
    public void nearestNeighbourWidensTheRadiusAndTakesTheClosest() {
        KdTree tree = new KdTree();
        tree.putAll(Arrays.asList(new Tuple3(30, 0, 0), new Tuple3(0, 20, 0), new Tuple3(0, 0, 21)));
        // No point lies within radius 1, so the search must look farther; of the distances 30, 20
        // and 21, the point at 20 wins.
        Tuple3 nearest = icp.nearestNeighbour(new Tuple3(0, 0, 0), tree, 1);
        assertEquals(20, nearest.getY(), 0);
    }

    @Test
    public void pointsInRangeReturnsEveryPointWithinTheRadius() throws Exception {
        // Reads 005.obj from the working directory, so the test needs that file there.
        List<Tuple3> points = ObjLoader.loadVertices(new FileInputStream("005.obj"));
        KdTree tree = new KdTree();
        tree.putAll(points);
        // The origin is checked too, as a query point that is not stored in the tree.
        for (Tuple3 centre : Arrays.asList(points.get(0), points.get(points.size() / 2), new Tuple3(0, 0, 0))) {
            List<Tuple3> expected = new ArrayList<>();
            for (Tuple3 p : points) {
                // Brute force with the same inclusive test, distance at most 30.
                if (icp.distancePoints(centre, p) <= 30) {
                    expected.add(p);
                }
            }
            List<Tuple3> found = tree.pointsInRange(centre, 30);
            assertEquals(expected.size(), found.size());
            assertTrue(found.containsAll(expected));
        }
    }

    @Test
    public void pointsInRangeIncludesTheRadiusAndKeepsTies() {
        KdTree tree = new KdTree();
        tree.putAll(Arrays.asList(new Tuple3(0, 0, 0), new Tuple3(3, 4, 0), new Tuple3(3, 4, 1), new Tuple3(3, 0, 0)));
        // (0, 0, 0), (3, 0, 0) at 3 and (3, 4, 0) at exactly 5 count; (3, 4, 1) at about 5.1 does
        // not.
        assertEquals(3, tree.pointsInRange(new Tuple3(0, 0, 0), 5).size());
        // Radius 0 still finds the point itself.
        assertEquals(1, tree.pointsInRange(new Tuple3(3, 4, 1), 0).size());
    }
}
