/*
 * Builds CompareFaces and FaceInformation from regions, reads the numbers they show from their
 * JLabel fields by reflection, and closes each dialog through its default button.
 */
package cz.muni.fi.hci.faces;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.lang.reflect.Field;

import javax.swing.JDialog;
import javax.swing.JLabel;

import org.junit.Test;

/**
 * The two region dialogs (CompareFaces, key b, and FaceInformation, key v). They need a display.
 */
public class DialogsTest {

    /**
     * The z bounds stay null; only x and y labels are checked.
     */
    static Region region(float minX, float maxX, float minY, float maxY) {
        Region region = new Region();
        region.setMinX(minX);
        region.setMaxX(maxX);
        region.setMinY(minY);
        region.setMaxY(maxY);
        return region;
    }

    static String text(JDialog dialog, String... labels) throws Exception {
        StringBuilder texts = new StringBuilder();
        for (String label : labels) {
            // getDeclaredField finds only fields declared by the dialog's own class, not by a
            // superclass; setAccessible lets the test read them whatever their access.
            Field field = dialog.getClass().getDeclaredField(label);
            field.setAccessible(true);
            texts.append(((JLabel) field.get(dialog)).getText()).append(' ');
        }
        // trim drops the space left after the last label.
        return texts.toString().trim();
    }

    /** Enter, a click and Space all press the default OK button, as doClick does. */
    static void okCloses(JDialog dialog) {
        // pack makes the dialog displayable, so the later false isDisplayable proves that OK
        // disposed it; without pack it would be false from the start.
        dialog.pack();
        // Throws NullPointerException if the dialog sets no default button.
        dialog.getRootPane().getDefaultButton().doClick();
        assertFalse(dialog.isDisplayable());
    }

    @Test
    public void compareFacesShowsBothRegionsAndTheirDifferences() throws Exception {
        CompareFaces dialog = new CompareFaces(region(1.5f, 5.5f, -2f, 3f), region(1f, 6f, -1f, 2f));
        // Distance is max minus min: 5.5 - 1.5 = 4.0 and 3 - (-2) = 5.0.
        assertEquals("1.5 5.5 4.0 -2.0 3.0 5.0", text(dialog, "mfMinX", "mfMaxX", "mfDistanceX", "mfMinY", "mfMaxY", "mfDistanceY"));
        assertEquals("1.0 6.0 5.0 -1.0 2.0 3.0", text(dialog, "cfMinX", "cfMaxX", "cfDistanceX", "cfMinY", "cfMaxY", "cfDistanceY"));
        // Differences are absolute: |1.5 - 1| = 0.5, |4 - 5| = 1.0, |5 - 3| = 2.0.
        assertEquals("0.5 0.5 1.0 1.0 1.0 2.0", text(dialog, "difMinX", "difMaxX", "difDistanceX", "difMinY", "difMaxY", "difDistanceY"));
        okCloses(dialog);
    }

    @Test
    public void faceInformationShowsTheRegion() throws Exception {
        FaceInformation dialog = new FaceInformation(region(-75f, 75f, -96.5f, 96.5f));
        assertEquals("-75.0 75.0 150.0 -96.5 96.5 193.0",
                text(dialog, "minXValue", "maxXValue", "distanceXValue", "minYValue", "maxYValue", "distanceYValue"));
        okCloses(dialog);
    }
}
