/*
 * For each point of the first mesh, computes its distance to the neighbour found in a k-d tree
 * built from the second mesh, and returns the values in the first mesh's order.
 */
package cz.muni.fi.hausdorffDistance;

import cz.fidentis.model.Tuple3;
import cz.muni.fi.icp.Icp;
import cz.muni.fi.icp.KdTree;

import java.util.ArrayList;
import java.util.List;

public class HausdorffDistance {

    public HausdorffDistance() {}

    public List<Float> hDistance(Icp icp, List<Tuple3> mesh1, List<Tuple3> mesh2) {
        List<Float> distance = new ArrayList<>();
        KdTree comparedWithMesh = new KdTree();
        comparedWithMesh.putAll(mesh2);
        Tuple3 neighbour;
        for (Tuple3 p : mesh1) {
            neighbour = icp.nearestNeighbour(p, comparedWithMesh, 1);
            distance.add((float) icp.distancePoints(p, neighbour));
        }

        return distance;
    }
}
