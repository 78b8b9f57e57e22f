package cz.muni.fi.icp;

import cz.fidentis.model.Tuple3;

import java.util.List;

public class Icp {

    public List<Tuple3> transform(List<Tuple3> mesh){
        // The first point seeds both min and max, so an empty mesh throws here.
        float minX = mesh.get(0).getX();
        float minY = mesh.get(0).getY();
        float minZ = mesh.get(0).getZ();
        float maxX = mesh.get(0).getX();
        float maxY = mesh.get(0).getY();
        float maxZ = mesh.get(0).getZ();
        for (Tuple3 point : mesh) {
            if (point.getX() < minX) {
                minX = point.getX();
            } else if (point.getX() > maxX) {
                maxX = point.getX();
            }

            if (point.getY() < minY) {
                minY = point.getY();
            } else if (point.getY() > maxY) {
                maxY = point.getY();
            }

            if (point.getZ() < minZ) {
                minZ = point.getZ();
            } else if (point.getZ() > maxZ) {
                maxZ = point.getZ();
            }
        }
        // Moves each axis so the box is centred on zero: x in [2, 6] gives 2 - 6 = -4, so x
        // becomes [-2, 2], and x in [-6, -2] gives 2 + 2 = 4.
        float shiftX = ((maxX - minX) / 2) - maxX;
        float shiftY = ((maxY - minY) / 2) - maxY;
        float shiftZ = ((maxZ - minZ) / 2) - maxZ;

        // Points are changed in place, so the returned list is the same list that was passed in.
        for (Tuple3 point : mesh) {
            point.setX(point.getX() + shiftX);
            point.setY(point.getY() + shiftY);
            point.setZ(point.getZ() + shiftZ);
        }
        return mesh;
    }

    /**
     * Finds the nearest neighbour of a point among the points of the mesh.
     * If mesh does not contain a point in the given radius, the radius is increased to allow for search in broader range.
     * @param point Point of which we want to find the nearest neighbour
     * @param mesh Mesh in whose points we want to find the nearest neighbour
     * @param error Initial radius in which to search a point
     * @return Nearest neighbour of point in mesh
     */
    public Tuple3 nearestNeighbour(Tuple3 point,KdTree mesh, float error){
        List<Tuple3> inRange = mesh.pointsInRange(point,error);
        // The radius grows by 1 per recursive call and stops once it exceeds 100. If no point is
        // found by then, get(0) throws.
        if(inRange.size() == 0 && error <= 100){
            return nearestNeighbour(point, mesh,error+1);
        }
        else{
            Tuple3 nearestPoint = inRange.get(0);
            double minDist = distancePoints(point, nearestPoint);
            for (Tuple3 p : inRange) {
                double curDist = distancePoints(point,p);
                if(curDist < minDist){
                    minDist = curDist;
                    nearestPoint = p;
                }
            }
            return nearestPoint;
        }
    }

    /**
     * Finds distance between two points
     * @param point1
     * @param point2
     * @return Distance between point1 and point2
     */
    public double distancePoints(Tuple3 point1, Tuple3 point2){
        return Math.sqrt(
                Math.pow((point1.getX() - point2.getX()),2) +
                        Math.pow((point1.getY() - point2.getY()),2) +
                        Math.pow((point1.getZ() - point2.getZ()),2));
    }

    /**
     * Returns difference of coordinates of two points in one axis
     * @param from Coordinate of point
     * @param to Coordinate of the second point
     * @return Difference
     */
    private float distanceCoordinates(float from, float to){
        // The sign points from "from" toward "to", so adding the result moves "from" onto "to".
        return to - from;
    }

    /**
     * Moves the points of mesh2 by the mean offset to their nearest neighbours in mesh1.
     */
    public void Icp(List<Tuple3> mesh1, List<Tuple3> mesh2, float error){
        KdTree tree1 = new KdTree();
        tree1.putAll(mesh1);
        Tuple3 nearestNeighbour;
        float meanX = 0;
        float meanY = 0;
        float meanZ = 0;
        // All offsets are summed before any point moves, so every search uses the unmoved
        // positions of mesh2.
        for (Tuple3 p: mesh2) {
            nearestNeighbour = nearestNeighbour(p,tree1,error);
            meanX += distanceCoordinates(p.getX(), nearestNeighbour.getX());
            meanY += distanceCoordinates(p.getY(), nearestNeighbour.getY());
            meanZ += distanceCoordinates(p.getZ(), nearestNeighbour.getZ());
        }
        // An empty mesh2 gives 0/0 = NaN here, but no point is then moved.
        meanX /= mesh2.size();
        meanY /= mesh2.size();
        meanZ /= mesh2.size();
        for (Tuple3 p: mesh2) {
            p.setX(p.getX() + meanX);
            p.setY(p.getY() + meanY);
            p.setZ(p.getZ() + meanZ);
        }

    }

}
