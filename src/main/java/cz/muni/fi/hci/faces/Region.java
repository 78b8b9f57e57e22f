/*
 * Keeps the six bounds of a box and a colour, and draws as 7-pixel GL points those points of a
 * given list that fall inside the box. The setters fill the bounds one by one. renderVertex reads
 * all six bounds and the colour, so a region must be fully set before it is drawn.
 */
package cz.muni.fi.hci.faces;

import cz.fidentis.model.Tuple3;

import java.util.List;

import javax.media.opengl.GL2;

/**
 * An axis-aligned box around a part of a face, such as an ear or the whole face region.
 */
public class Region {
    /**
     * Boxed bounds: renderVertex unboxes each one, so a bound still null makes it throw
     * NullPointerException.
     */
    private Float minX;
    private Float maxX;
    private Float minY;
    private Float maxY;
    private Float minZ;
    private Float maxZ;
    /**
     * Only the first three entries are read, as red, green and blue.
     */
    private float[] color;

    public Float getMinX() { return minX; }
    public void setMinX(Float minX) { this.minX = minX; }
    public Float getMaxX() { return maxX; }
    public void setMaxX(Float maxX) { this.maxX = maxX; }
    public Float getMinY() { return minY; }
    public void setMinY(Float minY) { this.minY = minY; }
    public Float getMaxY() { return maxY; }
    public void setMaxY(Float maxY) { this.maxY = maxY; }
    public Float getMinZ() { return minZ; }
    public void setMinZ(Float minZ) { this.minZ = minZ; }
    public Float getMaxZ() { return maxZ; }
    public void setMaxZ(Float maxZ) { this.maxZ = maxZ; }

    public void setColor(float[] color) {
        this.color = color;
    }

    /**
     * Draws as points, in the region's colour, those of the given points that lie inside the box,
     * bounds included. setColor must be called first.
     */
    public void renderVertex(GL2 gl, List<Tuple3> points) {
        gl.glColor3f(color[0], color[1], color[2]);
        // Colour and point size are set before glBegin, because OpenGL does not allow glPointSize
        // between glBegin and glEnd, and the colour then holds for every point drawn.
        gl.glPointSize(7.0f);
        gl.glBegin(GL2.GL_POINTS);
        for (Tuple3 point : points) {
            // Every bound is inclusive: with a 0..1 box, (1, 1, 1) is drawn and (0.5, 0.5, 1.5) is
            // not.
            if (point.getX() >= minX && point.getX() <= maxX
                    && point.getY() >= minY && point.getY() <= maxY
                    && point.getZ() >= minZ && point.getZ() <= maxZ) {
                gl.glVertex3f(point.getX(), point.getY(), point.getZ());
            }
        }
        gl.glEnd();
    }
}
