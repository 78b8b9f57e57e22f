/*
 * Draws a face mesh with OpenGL on an AWT canvas and can overlay a second face in red, region
 * vertices taken from the region list, and Hausdorff distance colouring. init takes the GL2
 * context and starts an Animator, which keeps calling display. display reads the rotation angles,
 * camera distance and toggle flags on every frame, and keyPressed and mouseWheelMoved change them.
 * The setters must supply regions, points, the compared face and the distance lists before the
 * keys that use them are pressed. Key 'n' opens a second window whose Renderer has the main and
 * compared data swapped.
 */
package cz.muni.fi.hci.faces;

import com.jogamp.opengl.util.Animator;

import cz.fidentis.model.Faces;
import cz.fidentis.model.Tuple3;
import cz.muni.fi.hausdorffDistance.HDpainting;

import java.awt.Frame;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.List;

import javax.media.opengl.GL;
import javax.media.opengl.GL2;
import javax.media.opengl.GLAutoDrawable;
import javax.media.opengl.GLCapabilities;
import javax.media.opengl.GLEventListener;
import javax.media.opengl.GLProfile;
import javax.media.opengl.awt.GLCanvas;
import javax.media.opengl.glu.GLU;

public class Renderer implements GLEventListener, KeyListener, MouseListener, MouseWheelListener {

    /**
     * Set in init and reused by display and by key 'r', so it stays null until the canvas has
     * called init.
     */
    private GL2 gl;
    private GLU glu;
    private GLCanvas canvas;
    private Faces faces;
    private Animator animator;
    /**
     * display treats entries 0 and 1 as the ears and entry 2 as the face region, and keys 'b' and
     * 'v' also read entry 2, so those features need at least three entries.
     */
    private List <Region> regions;
    private List <Tuple3> points;
    private String mainFaceName;
    /**
     * Handed with points to HDpainting, which pairs each distance with a point.
     */
    private List<Float> mainFaceHDistance;
    private List<Float> compareFaceHDistance;
    
    private Faces compareFace;
    private List <Region> compareFaceRegions;
    private List <Tuple3> compareFacePoints;
    private String comparedFaceName;
    
    /**
     * Angles in degrees, changed in steps of 10 by the keys and applied in display as x, then y,
     * then z rotations.
     */
    private float view_rotx;
    private float view_roty;
    private float view_rotz;
    /**
     * The camera's z position passed to gluLookAt, and each wheel notch adds one unit to it, so
     * three notches toward the user take it from 150 to 153.
     */
    private float zCamraDistance = 150;
    private boolean renderEarsRegion = false;
    private boolean renderFace2 = false;
    private boolean renderFaceRegion = false;
    private boolean renderHDistance = false;
    private boolean renderHDistanceFace = false;
    /**
     * Cleared while the Hausdorff face colouring is shown, so that the plain white mesh is not
     * drawn over it.
     */
    private boolean showMainFace = true;
    
    public Renderer(Faces faces, GLCanvas canvas){
        this.faces = faces;
        this.canvas = canvas;
    }
    
    @Override
    public void init(GLAutoDrawable glAutoDrawable) {
        this.gl = (GL2)glAutoDrawable.getGL();
        this.glu = new GLU();
        gl.glClear(GL.GL_COLOR_BUFFER_BIT | GL.GL_DEPTH_BUFFER_BIT);
        gl.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
        gl.glShadeModel(GL2.GL_SMOOTH);

        //enable or disable the features for activating colours and others
        gl.glDisable(GL.GL_CULL_FACE);
        gl.glEnable(GL2.GL_NORMALIZE);//normalize normals
        // A swap interval of 1 ties each buffer swap to the display refresh.
        gl.setSwapInterval(1);
        gl.glEnable(GL.GL_CULL_FACE);
        gl.glEnable(GL2.GL_DEPTH_TEST);

        // Depth Buffer Setup
        gl.glDepthFunc(GL2.GL_LESS);
        gl.glDepthRange(0.0d, 1.0d);
        
        // The Animator redraws the canvas in a loop, and it is started only once the context
        // exists, because display depends on gl and glu.
        animator = new Animator(canvas);
        animator.start();
    }

    private void addLight() {
        gl.glEnable(GL2.GL_LIGHTING);
        
        // Light
        gl.glEnable(GL2.GL_LIGHT0);
        gl.glEnable(GL2.GL_LIGHT1);
        
        float[] whiteLight = { 1f, 1f, 1f, 1f };
        float[] lightPos = { 10f, 10f, -10f, 1f};
        gl.glLightfv(GL2.GL_LIGHT0, GL2.GL_POSITION, lightPos, 1);
        
        float[] lightPos1 = { -10f, -10f, 10f, 1f};
        gl.glLightfv(GL2.GL_LIGHT1, GL2.GL_DIFFUSE, whiteLight, 1);
        gl.glLightfv(GL2.GL_LIGHT1, GL2.GL_POSITION, lightPos1, 1);
    }
    
    @Override
    public void dispose(GLAutoDrawable glAutoDrawable) {
        // The canvas goes with its window, so the animator that redraws it stops too.
        animator.stop();
    }

    @Override
    public void display(GLAutoDrawable glAutoDrawable) {
        // The projection and the view are multiplied into the current matrix on every frame, so
        // the identity reset is needed or they would pile up from frame to frame.
        gl.glClear(GL.GL_COLOR_BUFFER_BIT | GL.GL_DEPTH_BUFFER_BIT);
        gl.glLoadIdentity();
        
        // A 640 by 480 canvas gives a ratio of 1.333, which keeps the mesh from being stretched
        // when the window changes shape.
        float widthHeightRatio = (float) canvas.getWidth() / (float) canvas.getHeight();
        // 45 degree vertical field of view with near and far planes at 1 and 1000, so geometry
        // beyond 1000 units from the camera is clipped.
        glu.gluPerspective(45, widthHeightRatio, 1, 1000);

        // The camera sits on the +z axis at zCamraDistance and looks at the origin, with y as up.
        glu.gluLookAt(0, 0, zCamraDistance,0,0,0,0,1,0);
        // The push lets the rotations below be undone by the pop at the end of the frame.
        gl.glPushMatrix();                    // Begin save state of the matrix
        
        gl.glRotatef(view_rotx, -1.0f, 0.0f, 0.0f);
        gl.glRotatef(view_roty, 0.0f, 1.0f, 0.0f);
        gl.glRotatef(view_rotz, 0.0f, 0.0f,-1.0f);
            
        if(showMainFace){
            for(int i=0;i<this.faces.getNumFaces();i++){
                gl.glColor3f(1.0f, 1.0f, 1.0f);
                faces.renderFace(i, false, gl);
            }
        }
        // Needs setCompareFace to have been called, and draws every part of the compared mesh in
        // red.
        if(renderFace2){
            for(int i=0;i<this.compareFace.getNumFaces();i++){
                gl.glColor3f(1.0f, 0.0f, 0.0f);
                compareFace.renderFace(i, false, gl);
            }
        }
        // Entries 0 and 1 are the ear regions, drawn in red against the main face's points.
        if(renderEarsRegion){
            for(int i=0;i<2;i++){
                    regions.get(i).setColor(new float[]{1.0f,0.0f,0.0f});
                    regions.get(i).renderVertex(gl, points);
            }
        }
        //for main face render and compare
        if(renderFaceRegion){
            regions.get(2).setColor(new float[]{0.0f,1.0f,0.0f});
            regions.get(2).renderVertex(gl, points);
        } 
        if(renderHDistance){
            // A new HDpainting is built on every frame from the current points and distances.
            HDpainting paint = new HDpainting(points,mainFaceHDistance);
            paint.paintDistance(gl);
        }
        if(renderHDistanceFace){
            HDpainting paint = new HDpainting(points,mainFaceHDistance);
            paint.paintDistanceFace(gl, faces);
        }

        gl.glPopMatrix();                    // End save state of the matrix
        
    }
    
    /**
     * Left empty, because display works out the aspect ratio from the canvas size on every frame.
     */
    @Override
    public void reshape(GLAutoDrawable glAutoDrawable, int x, int y, int width, int height) {
    }

    /**
     * The setters only store the references, which display and the key handlers read later.
     */
    public void setRegion(List<Region> region) {
        this.regions = region;
    }

    public void setPoints(List<Tuple3> points) {
        this.points = points;
    }

    public void setCompareFace(Faces compareFace) {
        this.compareFace = compareFace;
    }

    public void setCompareFaceRegions(List<Region> compareFaceRegions) {
        this.compareFaceRegions = compareFaceRegions;
    }

    public void setCompareFacePoints(List<Tuple3> compareFacePoints) {
        this.compareFacePoints = compareFacePoints;
    }

    public void setMainFaceName(String mainFaceName) {
        this.mainFaceName = mainFaceName;
    }

    public void setComparedFaceName(String comparedFaceName) {
        this.comparedFaceName = comparedFaceName;
    }

    public void setMainFaceHDistance(List<Float> mainFaceHDistance) {
        this.mainFaceHDistance = mainFaceHDistance;
    }

    public void setCompareFaceHDistance(List<Float> compareFaceHDistance) {
        this.compareFaceHDistance = compareFaceHDistance;
    }
    
    

    @Override
    public void keyTyped(KeyEvent ke) {
    }

    @Override
    public void keyPressed(KeyEvent ke) {
        // Matches characters, so it is case sensitive, and a shifted 'S' falls through to default.
        switch (ke.getKeyChar()) {
        case 's':
            view_rotx += 10;
            break;
        case 'w':
            view_rotx -= 10;
            break;
        case 'a':
            view_roty += 10;
            break;
        case 'd':
            view_roty -= 10;
            break;
        case 'r':
            // Resets all three angles to zero, which brings back the starting view.
            view_roty = view_rotx = view_rotz = 0;
            gl.glClear(GL.GL_COLOR_BUFFER_BIT | GL.GL_DEPTH_BUFFER_BIT);
            gl.glLoadIdentity();
            break;
        case 'e': // ears
            if(renderEarsRegion){
                renderEarsRegion = false;
            }else{
                renderEarsRegion = true;
            }
            break;
        case 'c': // compare face
            if(renderFace2){
                renderFace2 = false;
            }else{
                renderFace2 = true;
            }
            break;
        case 'f': // render face region
            if(renderFaceRegion){
                renderFaceRegion = false;
            }else{
                renderFaceRegion = true;
            }
            break;
        case 'n': // open the compared face in a new window
        {
            // The title uses comparedFaceName, because the new window shows the compared face as
            // its main face.
            Frame frame2 = new Frame("Fidentis Region Selection - "+ comparedFaceName);
            GLProfile glp2 = GLProfile.getDefault();
            GLCapabilities capabilities2 = new GLCapabilities(glp2);
            capabilities2.setHardwareAccelerated(true);
            // Two samples with sample buffers enabled give multisampled antialiasing.
            capabilities2.setNumSamples(2);
            capabilities2.setSampleBuffers(true);
            GLCanvas canvas2 =  new GLCanvas(capabilities2);
            // Closing only hides and disposes this frame, so the first window stays open.
            frame2.addWindowListener(new WindowAdapter() {
                @Override
                public void windowClosing(WindowEvent e) {
                    frame2.setVisible(false);
                    frame2.dispose();
                }
            });
            // Every pair of values is swapped, so in the new window the compared face becomes the
            // main one, and pressing 'n' there opens the original face again.
            Renderer listener2 = new Renderer(compareFace, canvas2);
            listener2.setRegion(compareFaceRegions);
            listener2.setPoints(compareFacePoints);
            listener2.setCompareFace(faces);
            listener2.setCompareFaceRegions(regions);
            listener2.setCompareFacePoints(points);
            listener2.setMainFaceName(this.comparedFaceName);
            listener2.setComparedFaceName(mainFaceName);
            listener2.setMainFaceHDistance(this.compareFaceHDistance);
            listener2.setCompareFaceHDistance(mainFaceHDistance);
            canvas2.addGLEventListener(listener2);
            canvas2.addKeyListener(listener2);
            canvas2.addMouseWheelListener(listener2);
            frame2.setSize(640, 480);
            frame2.add(canvas2);
            frame2.setVisible(true);
            break;
        }
        case 'b': // compare face region compare
        {
            // Compares entry 2, the face region, of both faces.
            CompareFaces cFaces = new CompareFaces(regions.get(2), compareFaceRegions.get(2));
            cFaces.setSize(550,250);
            cFaces.setTitle("Main Face Comparation - "+ mainFaceName);
            cFaces.setVisible(true);
            break;
        }
        case 'v':
            // Shows information for the main face's region at entry 2 only.
            FaceInformation fcinfo = new FaceInformation(regions.get(2));
            fcinfo.setSize(350, 250);
            fcinfo.setTitle("Main Face Information - "+ mainFaceName);
            fcinfo.setVisible(true);
            
            break;
        case 'h': // show the heat map of haussdorf
            if(renderHDistance){
                renderHDistance = false;
            }else{
                renderHDistance = true;
            }
            break;
        case 'j': // show the colored haussdorf map on the face
            // Turning the coloured face on hides the white mesh, and turning it off shows the mesh
            // again, so the two flags always hold opposite values.
            if(renderHDistanceFace){
                renderHDistanceFace = false;
                this.showMainFace = true;
            }else{
                renderHDistanceFace = true;
                this.showMainFace = false;
            }
            break;
        default:
            break;
        }
    }

    @Override
    public void keyReleased(KeyEvent ke) {
        
    }

    @Override
    public void mouseClicked(MouseEvent me) {
    }

    @Override
    public void mousePressed(MouseEvent me) {
    }

    @Override
    public void mouseReleased(MouseEvent me) {
    }

    @Override
    public void mouseEntered(MouseEvent me) {
    }

    @Override
    public void mouseExited(MouseEvent me) {
    }

    @Override
    public void mouseWheelMoved(MouseWheelEvent mwe) {
        // AWT reports a positive value when the wheel turns toward the user, which moves the
        // camera away and makes the model smaller.
        int rot = mwe.getWheelRotation();
        
        zCamraDistance += rot;
    }
    
}
