/*
 * Feeds one small OBJ text to ObjLoader and checks the vertices, vertex normals and faces it
 * reads, then draws the resulting Face objects into a RecordingGl. The text puts a fourth vertex
 * after the normals and gives a quad as second face. This shows that vertices are gathered from
 * the whole file and that a face keeps only its first three corners.
 */
package cz.muni.fi.hci.faces;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import cz.fidentis.model.Tuple3;

/**
 * Reading an OBJ stream (ObjLoader) and drawing what it gives (Face).
 */
public class FaceTest {

    /**
     * Each face corner reads vertex/texture/normal: face 1 uses vertices 1, 2, 3 and normals 2, 1,
     * 2.
     */
    static final String OBJ = "# scan\n"
            + "v 1 2 3\n"
            + "v 4 5 6\n"
            + "v 7 8 9\n"
            + "vn 0 0 1\n"
            + "vn 0 1 0\n"
            + "v 10 11 12\n"
            + "f 1/1/2 2/2/1 3/1/2\n"
            + "f 3/1/1 2/2/1 1/1/1 4/2/1\n";

    /**
     * A fresh stream per call, since reading consumes it and each loader call reads from the
     * start.
     */
    static InputStream obj() {
        return new ByteArrayInputStream(OBJ.getBytes());
    }

    static String xyz(Tuple3 point) {
        return point.getX() + " " + point.getY() + " " + point.getZ();
    }

    @Test
    public void verticesOfEveryBlockAreRead() {
        List<Tuple3> vertices = ObjLoader.loadVertices(obj());
        // Four vertices although the vn lines sit between them.
        assertEquals(4, vertices.size());
        assertEquals("1.0 2.0 3.0", xyz(vertices.get(0)));
        assertEquals("10.0 11.0 12.0", xyz(vertices.get(3)));
    }

    @Test
    public void facesTakeTheFirstThreeOneBasedIndices() {
        List<Tuple3> vertices = ObjLoader.loadVertices(obj());
        List<Face> faces = ObjLoader.loadFaces(obj(), vertices);
        assertEquals(2, faces.size());
        // Tuple3 here declares no equals, so this passes only if faces hold the very vertex
        // objects that were loaded.
        assertEquals(Arrays.asList(vertices.get(0), vertices.get(1), vertices.get(2)), faces.get(0).getVerts());
        // The quad 3 2 1 4 keeps indices 3, 2, 1, that is get(2), get(1), get(0); the fourth
        // corner is dropped.
        assertEquals(Arrays.asList(vertices.get(2), vertices.get(1), vertices.get(0)), faces.get(1).getVerts());
    }

    @Test
    public void faceNormalsTakeTheThirdField() {
        List<Tuple3> normals = ObjLoader.loadVertexNormals(obj());
        assertEquals(2, normals.size());
        assertEquals("0.0 1.0 0.0", xyz(normals.get(1)));
        List<Face> faces = ObjLoader.loadFacesNormals(obj(), normals);
        // The third fields 2, 1, 2 select normals get(1), get(0), get(1).
        assertEquals(Arrays.asList(normals.get(1), normals.get(0), normals.get(1)), faces.get(0).getVerts());
    }

    @Test
    public void renderFaceEmitsItsColourAndItsVerticesInOrder() throws Exception {
        Face face = ObjLoader.loadFaces(obj(), ObjLoader.loadVertices(obj())).get(1);
        // A four-entry colour; only three entries reach glColor3f.
        face.setColor(new float[] {1f, 0.5f, 0.25f, 1f});
        RecordingGl recording = new RecordingGl();
        face.renderFace(recording.gl);
        // The colour call comes first, before any vertex.
        assertEquals("glColor3f[1.0, 0.5, 0.25]", recording.calls.get(0));
        assertEquals(Arrays.asList("glVertex3f[7.0, 8.0, 9.0]", "glVertex3f[4.0, 5.0, 6.0]", "glVertex3f[1.0, 2.0, 3.0]"),
                recording.callsOf("glVertex"));
    }

    @Test
    public void renderFaceNormalsEmitsTheNormalsOfAFace() throws Exception {
        Face face = ObjLoader.loadFacesNormals(obj(), ObjLoader.loadVertexNormals(obj())).get(0);
        RecordingGl recording = new RecordingGl();
        face.renderFaceNormals(recording.gl);
        // Normals 2, 1, 2 are drawn as (0, 1, 0), (0, 0, 1), (0, 1, 0).
        assertEquals(Arrays.asList("glNormal3f[0.0, 1.0, 0.0]", "glNormal3f[0.0, 0.0, 1.0]", "glNormal3f[0.0, 1.0, 0.0]"),
                recording.callsOf("glNormal"));
    }
}
