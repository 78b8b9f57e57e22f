/*
 * Checks that HausdorffDistance.hDistance gives, for each point of the first list in order, its
 * distance to the nearest point of the second. It also checks that HDpainting colours each vertex
 * by band and draws each face from its indices, all recorded through RecordingGl. The close and
 * far band limits turn out to be shared by every HDpainting, so a test that moves them affects the
 * others. restoreBands therefore puts them back after every test.
 */
package cz.muni.fi.hausdorffDistance;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileWriter;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import cz.fidentis.model.Model;
import cz.fidentis.model.Tuple3;
import cz.muni.fi.hci.faces.RecordingGl;
import cz.muni.fi.icp.Icp;

/**
 * Measuring distances (HausdorffDistance) and painting them (HDpainting).
 */
public class HausdorffDistanceTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Runs after each test, because paintDistanceColoursByBand leaves the bands at 5 and 5.5 and
     * the results of the other tests would then depend on test order.
     */
    @After
    public void restoreBands() {
        HDpainting painting = new HDpainting(null, null);
        painting.setClose(3);
        painting.setFar(7);
    }

    @Test
    public void hDistanceGivesOneDistancePerPointOfTheFirstMeshInItsOrder() {
        List<Tuple3> mesh1 = Arrays.asList(new Tuple3(0, 0, 5), new Tuple3(0, 0, 0), new Tuple3(3, 4, 0));
        List<Tuple3> mesh2 = Arrays.asList(new Tuple3(0, 0, 0), new Tuple3(0, 0, 1));
        HausdorffDistance hd = new HausdorffDistance();
        Icp icp = new Icp();
        // Nearest distances are (0, 0, 5) to (0, 0, 1) = 4, (0, 0, 0) to itself = 0, and (3, 4, 0)
        // to the origin = 5. Swapping the meshes gives 0 and 1, so argument order matters.
        assertEquals(Arrays.asList(4f, 0f, 5f), hd.hDistance(icp, mesh1, mesh2));
        assertEquals(Arrays.asList(0f, 1f), hd.hDistance(icp, mesh2, mesh1));
    }

    @Test
    public void paintDistanceColoursByBand() throws Exception {
        List<Tuple3> mesh = Arrays.asList(new Tuple3(1, 0, 0), new Tuple3(2, 0, 0), new Tuple3(3, 0, 0));
        HDpainting painting = new HDpainting(mesh, Arrays.asList(3f, 5f, 7f));
        RecordingGl recording = new RecordingGl();
        painting.paintDistance(recording.gl);
        // With bands 3 and 7, distance 3 is red, 5 green and 7 blue: at or under close is red, at
        // or over far is blue.
        assertEquals(Arrays.asList("glColor3f[1.0, 0.0, 0.0]", "glColor3f[0.0, 1.0, 0.0]", "glColor3f[0.0, 0.0, 1.0]"),
                recording.callsOf("glColor"));

        // the bands are shared by every painter
        new HDpainting(null, null).setClose(5);
        // With close 5 and far 5.5, distance 5 now falls at or under close and turns red; 7 stays
        // blue.
        new HDpainting(null, null).setFar(5.5f);
        // Cleared so the next callsOf sees only the second painting pass.
        recording.calls.clear();
        painting.paintDistance(recording.gl);
        assertEquals(Arrays.asList("glColor3f[1.0, 0.0, 0.0]", "glColor3f[1.0, 0.0, 0.0]", "glColor3f[0.0, 0.0, 1.0]"),
                recording.callsOf("glColor"));
    }

    @Test
    public void paintDistanceFaceDrawsEachFaceThroughItsOneBasedIndices() throws Exception {
        File obj = folder.newFile("mesh.obj");
        try (FileWriter writer = new FileWriter(obj)) {
            writer.write("v 0 0 0\nv 1 0 0\nv 0 1 0\nv 1 1 0\nf 1 2 3\nf 4 3 2\n");
        }
        Model model = new Model(obj);
        // One distance per vertex, in vertex order; the fourth vertex is the farthest.
        HDpainting painting = new HDpainting(model.getVerts(), Arrays.asList(0f, 2f, 2f, 4f));
        RecordingGl recording = new RecordingGl();
        painting.paintDistanceFace(recording.gl, model.getFaces());
        // The faces f 1 2 3 and f 4 3 2 map their 1-based indices onto vertices 0, 1, 2 and 3, 2,
        // 1.
        assertEquals(Arrays.asList("glVertex3f[0.0, 0.0, 0.0]", "glVertex3f[1.0, 0.0, 0.0]", "glVertex3f[0.0, 1.0, 0.0]",
                "glVertex3f[1.0, 1.0, 0.0]", "glVertex3f[0.0, 1.0, 0.0]", "glVertex3f[1.0, 0.0, 0.0]"),
                recording.callsOf("glVertex"));
        // vertex 4 is the farthest: max colour (1, 0, 0) through 4c² + 0.1c
        assertEquals("glColor3f[4.1, 0.0, 0.0]", recording.callsOf("glColor").get(3));
        // One glBegin per face.
        assertEquals(2, recording.callsOf("glBegin").size());
    }

    @Test
    public void chooseColorRampsFromTheMinToTheMaxColour() {
        HDpainting painting = new HDpainting(null, null);
        // At the maximum distance the colour is the max colour, red by default; halfway it is
        // (0.65, 0.25, 0).
        assertColor(new float[] {1f, 0f, 0f}, painting.chooseColor(4, 4, 1));
        assertColor(new float[] {0.65f, 0.25f, 0f}, painting.chooseColor(2, 4, 1));
        // With custom colours, distance 4 of 4 must give the max colour exactly and 0 the min
        // colour.
        painting.setMinColor(new float[] {0.2f, 0.2f, 0.2f});
        painting.setMaxColor(new float[] {0.1f, 0.9f, 0.4f});
        assertColor(new float[] {0.1f, 0.9f, 0.4f}, painting.chooseColor(4, 4, 1));
        assertColor(new float[] {0.2f, 0.2f, 0.2f}, painting.chooseColor(0, 4, 1));
    }

    private static void assertColor(float[] expected, float[] actual) {
        for (int i = 0; i < 3; i++) {
            // Tolerance 1e-6, because the ramp is float arithmetic; only red, green and blue are
            // compared.
            assertEquals(expected[i], actual[i], 1e-6);
        }
    }
}
