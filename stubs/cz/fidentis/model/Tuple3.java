/*
 * Replacement for the outside model library's Tuple3, which no package registry serves: a
 * mutable point or vector of three floats, with only the members this project calls.
 */
package cz.fidentis.model;

public class Tuple3 {
    private float x;
    private float y;
    private float z;

    public Tuple3(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public float getX() { return x; }

    public float getY() { return y; }

    public float getZ() { return z; }

    public void setX(float x) { this.x = x; }

    public void setY(float y) { this.y = y; }

    public void setZ(float z) { this.z = z; }
}
