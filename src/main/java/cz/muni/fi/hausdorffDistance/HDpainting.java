/*
 * Colors mesh vertices by a per-vertex distance and draws them with fixed-function OpenGL calls.
 * The mesh and distance lists are parallel, so the value at index i belongs to vertex i, and faces
 * refer to vertices by 1-based indices. paintDistance draws points in three color bands split by
 * the thresholds close and far. paintDistanceFace draws triangles whose color moves from minColor
 * toward maxColor in proportion to each distance over the largest one.
 */
package cz.muni.fi.hausdorffDistance;

import cz.fidentis.model.Faces;
import cz.fidentis.model.Tuple3;

import java.util.List;

import javax.media.opengl.GL2;

public class HDpainting {
    /**
     * Static, so calling setClose or setFar on any instance changes the thresholds for every
     * instance.
     */
    private static float close = 3.0f;
    private static float far = 7.0f;
    private List<Float> distance;
    private List<Tuple3> mesh;
    private float[] minColor = {0.3f, 0.5f, 0.0f};
    private float[] maxColor = {1.0f, 0.0f, 0.0f};
    /**
     * Per-channel step from minColor to maxColor, (0.7, -0.5, 0.0) with the defaults; both color
     * setters rebuild it.
     */
    float[] vector = {maxColor[0] - minColor[0], maxColor[1] - minColor[1], maxColor[2] - minColor[2]};

    public HDpainting(List<Tuple3> mesh, List<Float> distance) {
        this.distance = distance;
        this.mesh = mesh;
    }

    public void setClose(float close) { HDpainting.close = close; }

    public void setFar(float far) { HDpainting.far = far; }

    public void paintDistance(GL2 gl) {
        int i = 0;
        gl.glPointSize(7.0f);
        gl.glBegin(GL2.GL_POINTS);
        for (Tuple3 point : mesh) {
            // With the defaults close 3 and far 7, a distance of 2 is red, 5 is green, and 7 or
            // more is blue.
            if (distance.get(i) <= close) {
                gl.glColor3f(1, 0, 0);
            } else if (distance.get(i) > close && distance.get(i) < far) {
                gl.glColor3f(0, 1, 0);
            } else {
                gl.glColor3f(0, 0, 1);
            }
            gl.glVertex3f(point.getX(), point.getY(), point.getZ());
            i++;
        }
        gl.glEnd();
    }

    public void paintDistanceFace(GL2 gl, Faces faces) {
        float maxParam = computeMaxParameter();
        float[] color;
        // Reading index 0 means an empty distance list fails here rather than drawing nothing.
        float maxDistance = distance.get(0);
        for (Float dist: distance) {
            if (dist > maxDistance)
                maxDistance = dist;
        }
        for (int i = 0; i < faces.getNumFaces(); i++) {
            int[] facesInd = faces.getFaceVertIdxs(i);
            gl.glBegin(GL2.GL_TRIANGLES);
            for (int p : facesInd) {
                // When either value is zero, the division in chooseColor is skipped and the vertex
                // takes minColor.
                if(maxParam != 0 && maxDistance != 0)
                    color =  chooseColor(distance.get(p - 1), maxDistance, maxParam);
                else
                    color = minColor;

                // Each channel c is brightened to 4c² + 0.1c, so 0.3 becomes 0.39 and 0.5 becomes
                // 1.05.
                gl.glColor3f(4*color[0]*color[0] + 0.1f*color[0],4*color[1]*color[1] + 0.1f*color[1],4*color[2]*color[2] + 0.1f*color[2]);
                gl.glVertex3f(mesh.get(p - 1).getX(), mesh.get(p - 1).getY(), mesh.get(p - 1).getZ());

            }
            gl.glEnd();
        }
    }



    public float[] chooseColor(float currentDistance, float maxDistance, float maxParameter) { //for face
        // Each channel runs from minColor toward maxColor with the distance. With the defaults,
        // d = maxDistance gives red 0.3 + 0.7 = 1.0 and green 0.5 + (-0.5) = 0.0.
        float currentParameter = (currentDistance / maxDistance) *maxParameter;

            return new float[]{minColor[0] + currentParameter * vector[0],
                    minColor[1] + currentParameter * vector[1],
                    minColor[2] + currentParameter * vector[2]};
    }

    /**
     * Returns the first nonzero channel difference divided by the matching vector entry. That is 1
     * while vector matches the colors, and 0 when minColor equals maxColor.
     */
    private float computeMaxParameter() {
        for (int i = 0; i < 3; i++) {
            if (maxColor[i] - minColor[i] != 0) {
                return (maxColor[i] - minColor[i]) / vector[i];
            }
        }
        return 0;
    }

    public void setMinColor(float[] color) {
        minColor = color;
        vector = new float[] {maxColor[0] - minColor[0], maxColor[1] - minColor[1], maxColor[2] - minColor[2]};
    }

    public void setMaxColor(float[] color) {
        maxColor = color;
        vector = new float[] {maxColor[0] - minColor[0], maxColor[1] - minColor[1], maxColor[2] - minColor[2]};
    }
}
