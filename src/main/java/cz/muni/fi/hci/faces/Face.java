/*
 * Holds one polygon as a vertex list with a color and draws it with fixed-function OpenGL.
 * setColor must run before renderFace, which reads the color array without a check.
 */
package cz.muni.fi.hci.faces;

import cz.fidentis.model.Tuple3;

import java.util.ArrayList;

import javax.media.opengl.GL2;

public class Face {
    private ArrayList<Tuple3> verts;
    private float[] color;

    public Face(ArrayList<Tuple3> verts) {
        this.verts = verts;
    }
    public ArrayList<Tuple3> getVerts() { return  verts; }
    public void setVerts(ArrayList<Tuple3> verts) { this.verts = verts; }

    @Override
    public String toString() {
        return "Face{" +
                "verts=" + verts +
                '}';
    }
    public void setColor(float[] color) {
        this.color = color;
    }

    public void renderFace(GL2 gl) {
        gl.glColor3f(color[0], color[1], color[2]);
        // The same array serves as the vertex color and as the front ambient and specular
        // material.
        gl.glMaterialfv(GL2.GL_FRONT, GL2.GL_AMBIENT, color, 0);
        gl.glMaterialfv(GL2.GL_FRONT, GL2.GL_SPECULAR, color, 0);
        gl.glMaterialf(GL2.GL_FRONT, GL2.GL_SHININESS, 0.5f);

        // A triangle fan shares the first vertex, so n vertices give n - 2 triangles; for example,
        // a quad gives two.
        gl.glBegin(GL2.GL_TRIANGLE_FAN);
        for (Tuple3 point : verts) {

            gl.glVertex3f(point.getX(), point.getY(), point.getZ());
        }
        gl.glEnd();
    }

    /**
     * For a face from ObjLoader.loadFacesNormals, whose verts are its normals.
     */
    public void renderFaceNormals(GL2 gl) {
        gl.glBegin(GL2.GL_TRIANGLES);
        for (Tuple3 point : verts) {
            gl.glNormal3f(point.getX(), point.getY(), point.getZ());
        }
        gl.glEnd();
    }
}
