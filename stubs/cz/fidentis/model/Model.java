/*
 * Replacement for the outside model library's Model, which no package registry serves: reads the
 * vertices ("v" lines) and faces ("f" lines) of an OBJ file, with only the members this project
 * calls.
 */
package cz.fidentis.model;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;

public class Model {
    private final List<Tuple3> verts = new ArrayList<>();
    private final Faces faces = new Faces(verts);

    public Model(File file) {
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String[] parts = line.trim().split("\\s+");
                if (parts[0].equals("v")) {
                    verts.add(new Tuple3(Float.parseFloat(parts[1]), Float.parseFloat(parts[2]), Float.parseFloat(parts[3])));
                } else if (parts[0].equals("f")) {
                    // "12", "12/5" and "12/5/3" all name vertex 12; indices stay 1-based
                    int[] idxs = new int[parts.length - 1];
                    for (int i = 0; i < idxs.length; i++) {
                        idxs[i] = Integer.parseInt(parts[i + 1].split("/")[0]);
                    }
                    faces.add(idxs);
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The model's own vertices: moving them moves what its faces draw. */
    public List<Tuple3> getVerts() { return verts; }

    public Faces getFaces() { return faces; }
}
