package cz.muni.fi.hci.faces;

import cz.fidentis.model.Faces;
import cz.fidentis.model.Model;
import cz.fidentis.model.Tuple3;
import cz.muni.fi.hausdorffDistance.HausdorffDistance;
import cz.muni.fi.icp.Icp;

import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.media.opengl.GLCapabilities;
import javax.media.opengl.GLProfile;
import javax.media.opengl.awt.GLCanvas;
import javax.swing.JFrame;

/**
 * Main method for the FaceCompare. 
 * Creates a window where the faces are loaded and rendered.
 * After the load of the faces the region selection and
 * face comparison is made.
 */
public class Main extends JFrame {
    
    /**
     * Loads two fixed .obj files from the working directory, aligns them, derives ear and face
     * regions for each, and opens the render window.
     */
    public static void main(String[] args) 
    {	
        List<Tuple3> points = new ArrayList<>();
        List<Tuple3> compareFacePoints = new ArrayList<>();
        
        String mainFace = "005.obj";
        String comparedFace = "002.obj";
        
        Model mainFModel = new Model(new File(mainFace));
        Model compareFModel = new Model(new File(comparedFace));

        Icp icp = new Icp();
        
        Faces faces = mainFModel.getFaces();
        Faces compareFace = compareFModel.getFaces();
        
        //Align main face with reference
        points = mainFModel.getVerts();
        // The result is reassigned because transform hands back the aligned list, and everything
        // below reads the variable. Both faces go to the reference first, then to each other.
        points = icp.transform(points);
        //Align compared face with reference
        compareFacePoints = compareFModel.getVerts();
        compareFacePoints = icp.transform(compareFacePoints);
        //Align both faces with each other
        icp.Icp(compareFacePoints, points, 0.5f);
                
        // Index 0 is the right ear, 1 the left ear and 2 the whole face. The face bounds below
        // read indices 0 and 1 by position.
        List<Region> earRegion = new ArrayList<>();
        Region face = new Region();
        
        //Main Face regions
        earRegion.add(SearchEar.findRightEar(points));
        earRegion.add(SearchEar.findLeftEar(points));
        
        // Min and max are seeded from the first vertex, so the list needs at least one vertex.
        // Because both start at the same value, no point can be below minY and above maxY at once,
        // so the else-if misses nothing.
        float maxY = points.get(0).getY();
        float minY = points.get(0).getY();
        float maxZ = points.get(0).getZ();
        for(Tuple3 point : points) {
            if (point.getY() < minY) {
                minY = point.getY();
            }
            else if (point.getY() > maxY) {
                maxY = point.getY();
            }
            if (point.getZ() > maxZ) {
                maxZ = point.getZ();
            }
        }
        
        // The face spans from the right ear's minX to the left ear's maxX. Its depth starts at the
        // right ear's maxZ and ends at the frontmost vertex.
        face.setMaxX(earRegion.get(1).getMaxX());
        face.setMinX(earRegion.get(0).getMinX());
        face.setMinZ(earRegion.get(0).getMaxZ());
        face.setMaxY(maxY);
        face.setMinY(minY);
        face.setMaxZ(maxZ);
        earRegion.add(face);
        
        //Compare face regions
        List<Region> compareFaceRegion = new ArrayList<>();
        Region cfFace = new Region();
        compareFaceRegion.add(SearchEar.findRightEar(compareFacePoints));
        compareFaceRegion.add(SearchEar.findLeftEar(compareFacePoints));
        
        // This repeats the main-face bounds logic for the compared face; keep the two blocks
        // identical.
        maxY = compareFacePoints.get(0).getY();
        minY = compareFacePoints.get(0).getY();
        maxZ = compareFacePoints.get(0).getZ();
        for(Tuple3 point : compareFacePoints) {
            if (point.getY() < minY) {
                minY = point.getY();
            }
            else if (point.getY() > maxY) {
                maxY = point.getY();
            }
            if (point.getZ() > maxZ) {
                maxZ = point.getZ();
            }
        }
        
        cfFace.setMaxX(compareFaceRegion.get(1).getMaxX());
        cfFace.setMinX(compareFaceRegion.get(0).getMinX());
        cfFace.setMinZ(compareFaceRegion.get(0).getMaxZ());
        cfFace.setMaxY(maxY);
        cfFace.setMinY(minY);
        cfFace.setMaxZ(maxZ);
        compareFaceRegion.add(cfFace);
                
        Frame frame = new Frame("Fidentis Region Selection - "+mainFace);
                
        // get a default profile available on this device
        GLProfile glp = GLProfile.getDefault();
        // create a GLCapabilities set object for the drawing surface
        GLCapabilities capabilities = new GLCapabilities(glp);	
        capabilities.setHardwareAccelerated(true);	
        // request FSAA multisampling for the drawing surface
        // the drawing surface is a set of one or more pixel buffers that store
        // the RGB color data representing an image
        capabilities.setNumSamples(2); 
        
        // request a pixel aspect that includes a sample buffer in hardware,
        // when the profile supports them, or software otherwise
        //the sample buffer can be used for storing multiple samples of color,
        // depth, and stencil data for each pixel
        capabilities.setSampleBuffers(true);
	
        // canvas for drawing
        final GLCanvas canvas = new GLCanvas(capabilities);

        // create a listener for closing the window
        frame.addWindowListener(new WindowAdapter() 
        {
            public void windowClosing(WindowEvent e) 
            {
                // Closing the window ends the whole JVM, not just this frame.
                System.exit(0);
            }
        });
	
        //create a new renderer (see Renderer.java)
        final Renderer listener = new Renderer(faces, canvas);
        //send regions through the setter in renderer
        listener.setRegion(earRegion);
        //send points through the setter in renderer
        listener.setPoints(points);
        //send compareFace trough the setter in renderer
        listener.setCompareFace(compareFace);
        //send compareFace regions through the setter in renderer
        listener.setCompareFaceRegions(compareFaceRegion);
        //send compareFace points through the setter in renderer
        listener.setCompareFacePoints(compareFacePoints);
        //send main face name through the setter
        listener.setMainFaceName(mainFace);
        //send compared face name through the setter
        listener.setComparedFaceName(comparedFace);
        // The distance is computed in both directions because a directed Hausdorff distance is not
        // symmetric, so the argument order matters.
        HausdorffDistance ds = new HausdorffDistance();
        //Get hausdorff distances
        listener.setMainFaceHDistance(ds.hDistance(icp, points, compareFacePoints));
        listener.setCompareFaceHDistance(ds.hDistance(icp, compareFacePoints, points));
        
        //add GL event listener to canvas
        canvas.addGLEventListener(listener);
        //add KeyEvent listener to canvas
        canvas.addKeyListener(listener);
        //add MouseWheel event listener to canvas
        canvas.addMouseWheelListener(listener);
        
        //set the size of frame window
        frame.setSize(640, 480);
        //add canvas to frame
        frame.add(canvas);
        //set frame visibility
        frame.setVisible(true);
    }
}
