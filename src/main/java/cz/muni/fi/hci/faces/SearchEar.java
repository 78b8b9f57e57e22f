/*
 * Estimates a box around each ear from a face point cloud, treating the point with the smallest x
 * as the outer edge of the right ear and the one with the largest x as the outer edge of the left
 * ear. Each method makes three passes over the list: it finds that extreme point, collects the y
 * range and largest z in a narrow x strip next to it, then pushes the inner x bound out within a
 * wider strip limited by those y and z values. The bounds are returned as a Region.
 */
package cz.muni.fi.hci.faces;

import cz.fidentis.model.Tuple3;

import java.util.List;

public class SearchEar {
    
    static final float ERROR = 0.1f;
    
    /**
     * Margin added above the largest z found in the narrow strip.
     */
    static final float EAR_APROX = 2;
    
    /**
     * Margin taken below the smallest y found in the narrow strip.
     */
    static final float EAR_APROX_HIGH = 5;
    
    public static Region findRightEar(List<Tuple3> points){
        // An empty list throws here, and a strict comparison keeps the first point of any tie.
        Tuple3 rightEarMinX = points.get(0);
        int neighbor = 4;
        for(Tuple3 point : points){
            if(rightEarMinX.getX() > point.getX())
                rightEarMinX = point;
        }
        float maxY = rightEarMinX.getY();
        float minY = rightEarMinX.getY();
        float z = rightEarMinX.getZ();
        float x = rightEarMinX.getX();
        for(Tuple3 point : points){
            // Strict bounds leave out the extreme point, so the strip runs from just above minX up
            // to minX plus 4.
            if(point.getX() > rightEarMinX.getX() && point.getX() < rightEarMinX.getX() + neighbor){
                if(point.getY() > maxY)
                    maxY = point.getY();
                else if(point.getY() < minY)
                    minY = point.getY();
                if(point.getZ() > z)
                    z = point.getZ();
            }
        }
        
        /**
         * get more X within a wider neighbourhood
         */
        neighbor = 10;
        for(Tuple3 point : points){
            // With minX at -70 the strip reaches -60, and an accepted point at x -63 raises x to
            // -63, which becomes maxX.
            if(point.getX() > rightEarMinX.getX() && point.getX() < rightEarMinX.getX() + neighbor
                    && point.getZ() < z + EAR_APROX
                    && point.getY() > minY - EAR_APROX_HIGH && point.getY() < maxY
                    && point.getX() > x){
                x = point.getX();
            }
        }
        
        Region region = new Region();
        region.setMaxX(x);
        region.setMaxY(maxY);
        region.setMinY(minY - EAR_APROX_HIGH);
        region.setMaxZ(z + EAR_APROX);
        region.setMinX(rightEarMinX.getX());
        // The box spans 24 units in z, from z minus 22 up to z plus 2.
        region.setMinZ(z - 22);
        
        return region;
    }
    
    /**
     * Mirrors findRightEar, working from the largest x and moving inward toward smaller x.
     */
    public static Region findLeftEar(List<Tuple3> points){
        Tuple3 leftEarMaxX = points.get(0);
        int neighbor = 4;
        for(Tuple3 point : points){
            if(leftEarMaxX.getX() < point.getX())
                leftEarMaxX = point;
        }
        float maxY = leftEarMaxX.getY();
        float minY = leftEarMaxX.getY();
        float z = leftEarMaxX.getZ();
        float x = leftEarMaxX.getX();
        for(Tuple3 point : points){
            if(point.getX() < leftEarMaxX.getX() && point.getX() > leftEarMaxX.getX() - neighbor){
                if(point.getY() > maxY)
                    maxY = point.getY();
                else if(point.getY() < minY)
                    minY = point.getY();
                if(point.getZ() > z)
                    z = point.getZ();
            }
        }
        
        /**
         * get more X within a wider neighbourhood
         */
        neighbor = 9;
        // Here x keeps the smallest accepted value, and the wider strip is 9 units instead of 10.
        for(Tuple3 point : points){
            if(point.getX() < leftEarMaxX.getX() && point.getX() > leftEarMaxX.getX() - neighbor
                    && point.getZ() < z + EAR_APROX
                    && point.getY() > minY - EAR_APROX_HIGH && point.getY() < maxY
                    && point.getX() < x){
                x = point.getX();
            }
        }
        
        Region region = new Region();
        region.setMinX(x);
        region.setMaxX(leftEarMaxX.getX());
        region.setMaxY(maxY);
        region.setMinY(minY - EAR_APROX_HIGH);
        region.setMaxZ(z + EAR_APROX);
        region.setMinZ(z - 22);
        
        return region;
    }
}
