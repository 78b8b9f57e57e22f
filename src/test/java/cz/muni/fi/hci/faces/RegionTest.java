/*
 * Runs SearchEar's right-ear and left-ear searches over one point cloud and compares each box
 * found, as text, with fixed bounds. It then checks which points Region.renderVertex draws from a
 * unit box.
 */
package cz.muni.fi.hci.faces;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import cz.fidentis.model.Tuple3;

/**
 * Finding the ear regions (SearchEar) and drawing what a region holds (Region).
 */
public class RegionTest {

    // Right ear: starts at A, B and C lie within 4 of it, D within 10, E too deep, G and H are
    // for the left ear, which starts at F.
    static final List<Tuple3> CLOUD = Arrays.asList(
            new Tuple3(-68, 10, 3), new Tuple3(-70, 20, 5), new Tuple3(-67, 40, 1),
            new Tuple3(-60.5f, 30, 4), new Tuple3(-62, 30, 8), new Tuple3(-50, 0, 0),
            new Tuple3(-58, -2, 0), new Tuple3(-59.5f, -2, 0));

    /**
     * A bound never set prints as null.
     */
    static String box(Region region) {
        return "x " + region.getMinX() + ".." + region.getMaxX() + " y " + region.getMinY() + ".."
                + region.getMaxY() + " z " + region.getMinZ() + ".." + region.getMaxZ();
    }

    @Test
    public void rightEarStartsAtTheSmallestX() {
        // The box holds A, B, C and D. E at (-62, 30, 8) has x and y inside but is out because
        // maxZ is 7.
        assertEquals("x -70.0..-60.5 y 5.0..40.0 z -17.0..7.0", box(SearchEar.findRightEar(CLOUD)));
    }

    @Test
    public void leftEarStartsAtTheLargestXAndWidensByNine() {
        // Starting from F at x = -50, the box keeps G at -58 and leaves out H at -59.5.
        assertEquals("x -58.0..-50.0 y -5.0..0.0 z -22.0..2.0", box(SearchEar.findLeftEar(CLOUD)));
    }

    @Test
    public void renderVertexDrawsThePointsInsideTheBoxBoundsIncluded() throws Exception {
        Region region = new Region();
        region.setMinX(0f);
        region.setMaxX(1f);
        region.setMinY(0f);
        region.setMaxY(1f);
        region.setMinZ(0f);
        region.setMaxZ(1f);
        region.setColor(new float[] {1f, 0f, 0f});
        RecordingGl recording = new RecordingGl();
        // The corners (0, 0, 0) and (1, 1, 1) lie on the bounds and are drawn. The other three
        // each fall just outside one side: z above, x below, y above.
        region.renderVertex(recording.gl, Arrays.asList(new Tuple3(0, 0, 0), new Tuple3(0.5f, 0.5f, 1.5f),
                new Tuple3(1, 1, 1), new Tuple3(-0.1f, 0.5f, 0.5f), new Tuple3(0.5f, 1.1f, 0.5f)));
        assertEquals("glColor3f[1.0, 0.0, 0.0]", recording.callsOf("glColor").get(0));
        assertEquals(Arrays.asList("glVertex3f[0.0, 0.0, 0.0]", "glVertex3f[1.0, 1.0, 1.0]"), recording.callsOf("glVertex"));
        // The expected text is built from GL_POINTS itself, since record prints the constant as a
        // number.
        assertEquals("glBegin[" + javax.media.opengl.GL2.GL_POINTS + "]", recording.callsOf("glBegin").get(0));
    }
}
