package cz.muni.fi.hci.faces;

import cz.fidentis.model.Tuple3;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Static helpers that read an OBJ stream line by line. Each method reads its stream to the end,
 * so each call needs its own fresh stream.
 */
public class ObjLoader {
    
    /**
     * Loads all the vertices in the .obj file.
     * @param input obj file to read from
     * @return List of vertices
     */
    public static List<Tuple3> loadVertices(InputStream input) {
        List<Tuple3> points = new ArrayList<>();
        String [] splitLine;
        boolean isVertex = false;
        
        try{
            BufferedReader reader = new BufferedReader(new InputStreamReader(input));
            String line = reader.readLine();
            
            //read through the part of the file before the first vertex
            while (line != null && isVertex == false){
                // Tokens must be separated by single spaces. With "v  1 2 3", the empty token ""
                // reaches Float.valueOf and throws NumberFormatException.
                splitLine = line.split(" ");
                // if line is that of a vertex
                if (splitLine[0].equals("v")){
                    // add the vertex
                    isVertex=true;
                    Tuple3 point = new Tuple3(Float.valueOf(splitLine[1]), Float.valueOf(splitLine[2]), Float.valueOf(splitLine[3]));
                    points.add(point);
                }
                line = reader.readLine();
            }
            
            // read through vertex list
            while (line != null && isVertex == true){
                splitLine = line.split(" ");
                // add each further vertex; other lines between vertex blocks are skipped
                if (splitLine[0].equals("v")){
                    Tuple3 point= new Tuple3(Float.valueOf(splitLine[1]), Float.valueOf(splitLine[2]), Float.valueOf(splitLine[3]));
                    points.add(point);
                }
                line = reader.readLine();
            }
            reader.close();
        }
        catch (IOException ex){
        }
        // On an IOException the vertices read so far are returned and the reader is not closed.
        return points;
    }
    
    /**
     * Loads all the verts and puts them in face objects.
     * @param input obj file to read from
     * @param points List of all vertices
     * @return List of faces 
     */
    public static List<Face> loadFaces(InputStream input, List<Tuple3> points) {
        ArrayList<Face> faces = new ArrayList<Face>();
        String[] splitLine;
        try{
            BufferedReader reader = new BufferedReader(new InputStreamReader(input));
            String line = reader.readLine();
            while (line != null){
                splitLine = line.split(" ");
                // if the line is a face
                if (splitLine[0].equals("f")){
                    ArrayList<Tuple3> verts = new ArrayList<Tuple3>();
                    for (int i=1; i<=3; i++){
                        String[] split = splitLine[i].split("/");
                        // OBJ indices start at 1, hence the -1: "12/5/3" gives index 11. Only the
                        // first three entries are read, so a quad line yields a triangle.
                        verts.add(points.get(Integer.valueOf(split[0])-1));
                    }
                    faces.add(new Face(verts));
                }
                line = reader.readLine();
            }
            reader.close();
        }
        catch (IOException ex){
        }
        
        return faces;
    }
    
    /**
     * Loads all vertex normals from the file
     * @param input obj file to read from
     * @return List of vertex normals
     */
    public static List<Tuple3> loadVertexNormals(InputStream input) {
        ArrayList<Tuple3> normals = new ArrayList<>();
        
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(input));
            String line = reader.readLine();
            while (line != null){
                String[] splitLine = line.split(" ");
                // if the line is a new vector normal
                if (splitLine[0].equals("vn")){
                    normals.add(new Tuple3(
                        Float.valueOf(splitLine[1]),
                        Float.valueOf(splitLine[2]),
                        Float.valueOf(splitLine[3])
                    ));
                }
                line = reader.readLine();
            }
            reader.close();                
        } catch (IOException e) {            
            // Unlike the other loaders, this one prints the failure. All of them still return the
            // partial list.
            e.printStackTrace();
        }
        
        return normals;
    }
    
    /**
     * Loads all normals of each vert and puts them in face objects.
     * @param input obj file to read from
     * @param vertexNormals List of all normals
     * @return List of faces 
     */
    public static List<Face> loadFacesNormals(InputStream input, List<Tuple3> vertexNormals) {
        ArrayList<Face> faces = new ArrayList<Face>();
        String[] splitLine;
        try{
            BufferedReader reader = new BufferedReader(new InputStreamReader(input));
            String line = reader.readLine();
            while (line != null){
                splitLine = line.split(" ");
                // if the line is a face
                if (splitLine[0].equals("f")){
                    ArrayList<Tuple3> normals= new ArrayList<Tuple3>();
                    for (int i=1; i<=3; i++){
                        String[] split = splitLine[i].split("/");
                        // Takes the third slash-separated field, the normal index: "12/5/3" and
                        // "12//3" give 3, so index 2 of the given list.
                        normals.add(vertexNormals.get(Integer.valueOf(split[2])-1));
                    }
                    faces.add(new Face(normals));
                }
                line = reader.readLine();
            }
            reader.close();
        }
        catch (IOException ex){
        }
        
        return faces;
    }
}
