/*
 * Replacement for the outside model library's Faces, which no package registry serves: the faces
 * of a Model as 1-based vertex indices into its vertex list, with only the members this project
 * calls.
 */
package cz.fidentis.model;

import java.util.ArrayList;
import java.util.List;

import javax.media.opengl.GL2;

public class Faces {
    private final List<Tuple3> verts;
    private final List<int[]> faceVertIdxs = new ArrayList<>();

    Faces(List<Tuple3> verts) {
        this.verts = verts;
    }

    void add(int[] idxs) {
        faceVertIdxs.add(idxs);
    }

    public int getNumFaces() { return faceVertIdxs.size(); }

    /** Vertex indices of face i, 1-based as in the file. */
    public int[] getFaceVertIdxs(int i) { return faceVertIdxs.get(i); }

    /**
     * Draws face i from the current vertex positions; the colour is left to the caller. The flag
     * is accepted and not used: every caller passes false.
     */
    public void renderFace(int i, boolean textured, GL2 gl) {
        gl.glBegin(GL2.GL_POLYGON);
        for (int idx : faceVertIdxs.get(i)) {
            Tuple3 point = verts.get(idx - 1);
            gl.glVertex3f(point.getX(), point.getY(), point.getZ());
        }
        gl.glEnd();
    }
}
