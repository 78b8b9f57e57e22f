/*
 * Tests that points put into a KdTree, alone, in pairs or loaded from an OBJ file, can be found
 * again, and that a range query around a stored point returns it. JUnit 4 creates a new test
 * instance for each test method, so every test starts with an empty tree.
 */
import cz.fidentis.model.Tuple3;
import cz.muni.fi.hci.faces.ObjLoader;
import cz.muni.fi.icp.KdTree;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Assert;
import org.junit.Test;

public class KdTreeTest {
    KdTree tree = new KdTree();

    public KdTreeTest() {

    }

    @Test
    public void testPut() {
        Tuple3 p = new Tuple3(0.1f, 0.5f, 0.7f);
        tree.put(p);
        Assert.assertTrue(tree.containsPoint(p));
    }

    @Test
    public void testPut2Points() {
        Tuple3 p = new Tuple3(0.1f, 0.5f, 0.7f);
        // The two points differ only in z; the next two tests make them differ in y and z, then in
        // x and z.
        Tuple3 p2 = new Tuple3(0.1f, 0.5f, 0.6f);
        tree.put(p);
        tree.put(p2);
        Assert.assertTrue(tree.containsPoint(p));
        Assert.assertTrue(tree.containsPoint(p2));
    }

    @Test
    public void testPut2Points2() {
        Tuple3 p = new Tuple3(0.1f, 0.5f, 0.7f);
        Tuple3 p2 = new Tuple3(0.1f, 0.4f, 0.6f);
        tree.put(p);
        tree.put(p2);
        Assert.assertTrue(tree.containsPoint(p));
        Assert.assertTrue(tree.containsPoint(p2));
    }

    @Test
    public void testPut2Points3() {
        Tuple3 p = new Tuple3(0.1f, 0.5f, 0.7f);
        Tuple3 p2 = new Tuple3(0.5f, 0.5f, 0.6f);
        tree.put(p);
        tree.put(p2);
        Assert.assertTrue(tree.containsPoint(p));
        Assert.assertTrue(tree.containsPoint(p2));
    }

    @Test
    public void testPutAll() {
        List<Tuple3> points = new ArrayList<>();
        try {
            // The path is resolved against the working directory. If the file is not found, the
            // test fails with that error.
            points = ObjLoader.loadVertices(new FileInputStream("005.obj"));
        } catch (FileNotFoundException e) {
            throw new AssertionError(e);
        }
        // Every loaded vertex must be found after one bulk insert.
        tree.putAll(points);
        for(Tuple3 p : points)
            Assert.assertTrue(tree.containsPoint(p));
    }

    @Test
    public void testPointsInRange() {
        List<Tuple3> points = new ArrayList<>();
        try {
            // Same file as testPutAll, read from the working directory.
            points = ObjLoader.loadVertices(new FileInputStream("005.obj"));
        } catch (FileNotFoundException e) {
            throw new AssertionError(e);
        }
        // Taking a vertex from the loaded list makes the query center a stored point, which is
        // what lets a radius of 0 yield a result.
        Tuple3 p = points.get(points.size() / 2);
        tree.putAll(points);

        // Passes when radius 0 finds at least one point and radius 5 returns a list.
        Assert.assertTrue(tree.pointsInRange(p,0f).size() != 0 && tree.pointsInRange(p,5f) != null);
    }
}
