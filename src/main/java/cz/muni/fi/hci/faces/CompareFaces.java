/*
 * Shows a modal dialog that compares the X and Y extents of two Regions. The instance initializer
 * builds the label grid first. The constructor then writes each face's minimum, maximum and span,
 * and fills a Difference column with the absolute gap between the two faces for each of these six
 * values. The constructor does not show the dialog; the caller makes it visible, and the OK button
 * or closing the window disposes it.
 */
package cz.muni.fi.hci.faces;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

public class CompareFaces extends JDialog {
    /**
     * Root panel built by $$$setupUI$$$; it becomes the content pane and is also returned by
     * $$$getRootComponent$$$.
     */
    private JPanel panel1;
    private JLabel mainFaceField;
    private JLabel differenceField;
    private JLabel comparedFaceField;
    /**
     * Row-name labels in column 3; their text is set only in $$$setupUI$$$.
     */
    private JLabel minX;
    private JLabel minY;
    private JLabel maxY;
    private JButton OKButton;
    private JLabel distanceY;
    private JLabel maxX;
    private JLabel distanceX;
    /**
     * Value labels use the prefixes mf for the main face (column 5), dif for the difference
     * (column 7) and cf for the compared face (column 9).
     */
    private JLabel mfMinX;
    private JLabel mfMaxX;
    private JLabel mfDistanceX;
    private JLabel mfMinY;
    private JLabel mfMaxY;
    private JLabel mfDistanceY;
    private JLabel difMinX;
    private JLabel difMaxX;
    private JLabel difDistanceX;
    private JLabel difMinY;
    private JLabel difMaxY;
    private JLabel difDistanceY;
    private JLabel cfMinX;
    private JLabel cfMaxX;
    private JLabel cfDistanceX;
    private JLabel cfMinY;
    private JLabel cfMaxY;
    private JLabel cfDistanceY;

    public CompareFaces(Region mainFace, Region comparedFace) {
        // Reused for each span and difference, and boxed as a Float so toString gives the label
        // text. The labels already exist here because the instance initializer runs $$$setupUI$$$
        // before this body.
        Float distance;
        //mainFace output
        mfMaxX.setText(mainFace.getMaxX().toString());
        mfMinX.setText(mainFace.getMinX().toString());
        // Span of the region along X; for example, minX 10 and maxX 30 give 20.
        distance = mainFace.getMaxX() - mainFace.getMinX();
        mfDistanceX.setText(distance.toString());
        mfMaxY.setText(mainFace.getMaxY().toString());
        mfMinY.setText(mainFace.getMinY().toString());
        distance = mainFace.getMaxY() - mainFace.getMinY();
        mfDistanceY.setText(distance.toString());

        //comparedFace output
        cfMaxX.setText(comparedFace.getMaxX().toString());
        // The compared face fills column 9 by the same steps as the main face.
        cfMinX.setText(comparedFace.getMinX().toString());
        distance = comparedFace.getMaxX() - comparedFace.getMinX();
        cfDistanceX.setText(distance.toString());
        cfMaxY.setText(comparedFace.getMaxY().toString());
        cfMinY.setText(comparedFace.getMinY().toString());
        distance = comparedFace.getMaxY() - comparedFace.getMinY();
        cfDistanceY.setText(distance.toString());

        //difference
        distance = Math.abs(mainFace.getMaxX() - comparedFace.getMaxX());
        difMaxX.setText(distance.toString());

        // Gap between the lower X bounds; for example, 10 and 12 give 2.
        distance = Math.abs(mainFace.getMinX() - comparedFace.getMinX());
        difMinX.setText(distance.toString());

        // The spans are read back from the labels just written. Float.toString output parses back
        // to the same float, so this equals the difference of the two computed spans; for example,
        // main span 20 and compared span 17 give 3.
        distance = Math.abs(new Float(mfDistanceX.getText()) - new Float(cfDistanceX.getText()));
        difDistanceX.setText(distance.toString());

        distance = Math.abs(mainFace.getMaxY() - comparedFace.getMaxY());
        difMaxY.setText(distance.toString());

        distance = Math.abs(mainFace.getMinY() - comparedFace.getMinY());
        difMinY.setText(distance.toString());

        // The Y span difference repeats the round trip through label text; for example, spans 40
        // and 42.5 give 2.5.
        distance = Math.abs(new Float(mfDistanceY.getText()) - new Float(cfDistanceY.getText()));
        difDistanceY.setText(distance.toString());

        //others
        setContentPane(panel1);
        // Modal, so setVisible(true) blocks the caller until the dialog is disposed.
        setModal(true);
        // Pressing Enter anywhere in the dialog activates OK, which closes it.
        getRootPane().setDefaultButton(OKButton);

        // Closing the window disposes it, the same outcome as pressing OK.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);


        // Anonymous listener; CompareFaces.this names the dialog, since this alone would be the
        // listener.
        OKButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Disposing releases the window and, because the dialog is modal, returns control
                // to the code that showed it.
                CompareFaces.this.dispose();
            }
        });
    }

    {
        // builds the components before the constructor body fills them in
        $$$setupUI$$$();
    }

    /**
     * Builds the form grid. Labels and the button sit in even rows and odd columns, addressed by
     * 1-based CellConstraints coordinates; the odd rows and even columns between them are gaps.
     */
    private void $$$setupUI$$$() {
        JPanel panel = new JPanel();
        panel1 = panel;
        // Thirteen columns: row names in column 3 (76px), main face in 5 and difference in 7 (85px
        // each), compared face in 9 (112px), and OK in 11 (62px), with dlu columns between them
        // setting the spacing. Nineteen rows: content rows 2 to 16 have fixed dlu heights, and the
        // odd rows hold no component, so max(d;4px) leaves them 4px high.
        panel.setLayout(new FormLayout("fill:max(d;4px):noGrow,left:4dlu:noGrow,fill:76px:noGrow,left:4dlu:noGrow,fill:85px:noGrow,left:4dlu:noGrow,fill:85px:noGrow,left:4dlu:noGrow,fill:112px:noGrow,left:8dlu:noGrow,fill:62px:noGrow,left:5dlu:noGrow,fill:max(d;4px):noGrow", "top:4dlu:noGrow,top:14dlu:noGrow,center:max(d;4px):noGrow,top:9dlu:noGrow,center:max(d;4px):noGrow,top:9dlu:noGrow,center:max(d;4px):noGrow,top:10dlu:noGrow,center:max(d;4px):noGrow,top:8dlu:noGrow,center:max(d;4px):noGrow,top:9dlu:noGrow,center:max(d;4px):noGrow,top:8dlu:noGrow,center:max(d;4px):noGrow,top:16dlu:noGrow,center:max(d;4px):noGrow,top:4dlu:noGrow,center:max(d;4px):noGrow"));
        JLabel mainFaceLabel = new JLabel();
        mainFaceField = mainFaceLabel;
        mainFaceLabel.setText("Main Face");
        // Header row 2 names the three value columns.
        panel.add(mainFaceLabel, new CellConstraints(5, 2, 1, 1, CellConstraints.CENTER, CellConstraints.CENTER, new Insets(0, 0, 0, 0)));
        JLabel differenceLabel = new JLabel();
        differenceField = differenceLabel;
        differenceLabel.setText("Difference");
        // The new Font keeps the label's default family and size and changes only the style, so
        // the Difference header is bold to match its values.
        Font differenceFont = differenceLabel.getFont();
        differenceLabel.setFont(new Font(differenceFont.getName(), Font.BOLD, differenceFont.getSize()));
        panel.add(differenceLabel, new CellConstraints(7, 2, 1, 1, CellConstraints.CENTER, CellConstraints.CENTER, new Insets(0, 0, 0, 0)));
        // Row names run down column 3: minX in row 4, maxX in 6, X distance in 8, minY in 10, maxY
        // in 12 and Y distance in 14.
        JLabel minXLabel = new JLabel();
        minX = minXLabel;
        minXLabel.setText("minX");
        panel.add(minXLabel, new CellConstraints(3, 4, 1, 1, CellConstraints.CENTER, CellConstraints.CENTER, new Insets(0, 0, 0, 0)));
        JLabel comparedFaceLabel = new JLabel();
        comparedFaceField = comparedFaceLabel;
        comparedFaceLabel.setText("Compared Face");
        // The Compared Face header sits over column 9, the widest value column.
        panel.add(comparedFaceLabel, new CellConstraints(9, 2, 1, 1, CellConstraints.CENTER, CellConstraints.CENTER, new Insets(0, 0, 0, 0)));
        JLabel maxXLabel = new JLabel();
        maxX = maxXLabel;
        maxXLabel.setText("maxX");
        panel.add(maxXLabel, new CellConstraints(3, 6, 1, 1, CellConstraints.CENTER, CellConstraints.CENTER, new Insets(0, 0, 0, 0)));
        JLabel distanceXLabel = new JLabel();
        distanceX = distanceXLabel;
        distanceXLabel.setText("Distance");
        panel.add(distanceXLabel, new CellConstraints(3, 8, 1, 1, CellConstraints.CENTER, CellConstraints.CENTER, new Insets(0, 0, 0, 0)));
        JLabel minYLabel = new JLabel();
        minY = minYLabel;
        minYLabel.setText("minY");
        panel.add(minYLabel, new CellConstraints(3, 10, 1, 1, CellConstraints.CENTER, CellConstraints.CENTER, new Insets(0, 0, 0, 0)));
        JLabel maxYLabel = new JLabel();
        maxY = maxYLabel;
        maxYLabel.setText("maxY");
        panel.add(maxYLabel, new CellConstraints(3, 12, 1, 1, CellConstraints.CENTER, CellConstraints.CENTER, new Insets(0, 0, 0, 0)));
        // OK sits alone in row 16, column 11, below and to the right of the value grid.
        JButton okButton = new JButton();
        OKButton = okButton;
        okButton.setText("OK");
        panel.add(okButton, new CellConstraints(11, 16, 1, 1, CellConstraints.CENTER, CellConstraints.CENTER, new Insets(0, 0, 0, 0)));
        JLabel distanceYLabel = new JLabel();
        distanceY = distanceYLabel;
        distanceYLabel.setText("Distance");
        panel.add(distanceYLabel, new CellConstraints(3, 14, 1, 1, CellConstraints.CENTER, CellConstraints.CENTER, new Insets(0, 0, 0, 0)));
        // Each value label starts empty and is filled by the constructor; main and compared values
        // use a plain font, difference values a bold one.
        JLabel mfMinXLabel = new JLabel();
        mfMinX = mfMinXLabel;
        mfMinXLabel.setText("");
        Font mfMinXFont = mfMinXLabel.getFont();
        mfMinXLabel.setFont(new Font(mfMinXFont.getName(), Font.PLAIN, mfMinXFont.getSize()));
        panel.add(mfMinXLabel, new CellConstraints(5, 4, 1, 1, CellConstraints.CENTER, CellConstraints.CENTER, new Insets(0, 0, 0, 0)));
        JLabel difMinXLabel = new JLabel();
        difMinX = difMinXLabel;
        difMinXLabel.setText("");
        Font difMinXFont = difMinXLabel.getFont();
        difMinXLabel.setFont(new Font(difMinXFont.getName(), Font.BOLD, difMinXFont.getSize()));
        panel.add(difMinXLabel, new CellConstraints(7, 4, 1, 1, CellConstraints.CENTER, CellConstraints.CENTER, new Insets(0, 0, 0, 0)));
        JLabel cfMinXLabel = new JLabel();
        cfMinX = cfMinXLabel;
        cfMinXLabel.setText("");
        Font cfMinXFont = cfMinXLabel.getFont();
        cfMinXLabel.setFont(new Font(cfMinXFont.getName(), Font.PLAIN, cfMinXFont.getSize()));
        panel.add(cfMinXLabel, new CellConstraints(9, 4, 1, 1, CellConstraints.CENTER, CellConstraints.CENTER, new Insets(0, 0, 0, 0)));
        JLabel mfMaxXLabel = new JLabel();
        mfMaxX = mfMaxXLabel;
        mfMaxXLabel.setText("");
        Font mfMaxXFont = mfMaxXLabel.getFont();
        mfMaxXLabel.setFont(new Font(mfMaxXFont.getName(), Font.PLAIN, mfMaxXFont.getSize()));
        panel.add(mfMaxXLabel, new CellConstraints(5, 6, 1, 1, CellConstraints.CENTER, CellConstraints.CENTER, new Insets(0, 0, 0, 0)));
        JLabel difMaxXLabel = new JLabel();
        difMaxX = difMaxXLabel;
        difMaxXLabel.setText("");
        Font difMaxXFont = difMaxXLabel.getFont();
        difMaxXLabel.setFont(new Font(difMaxXFont.getName(), Font.BOLD, difMaxXFont.getSize()));
        panel.add(difMaxXLabel, new CellConstraints(7, 6, 1, 1, CellConstraints.CENTER, CellConstraints.CENTER, new Insets(0, 0, 0, 0)));
        JLabel cfMaxXLabel = new JLabel();
        cfMaxX = cfMaxXLabel;
        cfMaxXLabel.setText("");
        Font cfMaxXFont = cfMaxXLabel.getFont();
        cfMaxXLabel.setFont(new Font(cfMaxXFont.getName(), Font.PLAIN, cfMaxXFont.getSize()));
        panel.add(cfMaxXLabel, new CellConstraints(9, 6, 1, 1, CellConstraints.CENTER, CellConstraints.CENTER, new Insets(0, 0, 0, 0)));
        // Row 8 holds the X spans. These labels are created in compared, difference, main order,
        // which does not affect where they appear.
        JLabel cfDistanceXLabel = new JLabel();
        cfDistanceX = cfDistanceXLabel;
        cfDistanceXLabel.setText("");
        Font cfDistanceXFont = cfDistanceXLabel.getFont();
        cfDistanceXLabel.setFont(new Font(cfDistanceXFont.getName(), Font.PLAIN, cfDistanceXFont.getSize()));
        panel.add(cfDistanceXLabel, new CellConstraints(9, 8, 1, 1, CellConstraints.CENTER, CellConstraints.CENTER, new Insets(0, 0, 0, 0)));
        JLabel difDistanceXLabel = new JLabel();
        difDistanceX = difDistanceXLabel;
        difDistanceXLabel.setText("");
        Font difDistanceXFont = difDistanceXLabel.getFont();
        difDistanceXLabel.setFont(new Font(difDistanceXFont.getName(), Font.BOLD, difDistanceXFont.getSize()));
        panel.add(difDistanceXLabel, new CellConstraints(7, 8, 1, 1, CellConstraints.CENTER, CellConstraints.CENTER, new Insets(0, 0, 0, 0)));
        JLabel mfDistanceXLabel = new JLabel();
        mfDistanceX = mfDistanceXLabel;
        mfDistanceXLabel.setText("");
        Font mfDistanceXFont = mfDistanceXLabel.getFont();
        mfDistanceXLabel.setFont(new Font(mfDistanceXFont.getName(), Font.PLAIN, mfDistanceXFont.getSize()));
        panel.add(mfDistanceXLabel, new CellConstraints(5, 8, 1, 1, CellConstraints.CENTER, CellConstraints.CENTER, new Insets(0, 0, 0, 0)));
        // Row 10 starts the Y values, laid out like the X rows above: minY in row 10, maxY in 12,
        // span in 14.
        JLabel cfMinYLabel = new JLabel();
        cfMinY = cfMinYLabel;
        cfMinYLabel.setText("");
        Font cfMinYFont = cfMinYLabel.getFont();
        cfMinYLabel.setFont(new Font(cfMinYFont.getName(), Font.PLAIN, cfMinYFont.getSize()));
        panel.add(cfMinYLabel, new CellConstraints(9, 10, 1, 1, CellConstraints.CENTER, CellConstraints.CENTER, new Insets(0, 0, 0, 0)));
        JLabel difMinYLabel = new JLabel();
        difMinY = difMinYLabel;
        difMinYLabel.setText("");
        Font difMinYFont = difMinYLabel.getFont();
        difMinYLabel.setFont(new Font(difMinYFont.getName(), Font.BOLD, difMinYFont.getSize()));
        panel.add(difMinYLabel, new CellConstraints(7, 10, 1, 1, CellConstraints.CENTER, CellConstraints.CENTER, new Insets(0, 0, 0, 0)));
        JLabel mfMinYLabel = new JLabel();
        mfMinY = mfMinYLabel;
        mfMinYLabel.setText("");
        Font mfMinYFont = mfMinYLabel.getFont();
        mfMinYLabel.setFont(new Font(mfMinYFont.getName(), Font.PLAIN, mfMinYFont.getSize()));
        panel.add(mfMinYLabel, new CellConstraints(5, 10, 1, 1, CellConstraints.CENTER, CellConstraints.CENTER, new Insets(0, 0, 0, 0)));
        JLabel mfMaxYLabel = new JLabel();
        mfMaxY = mfMaxYLabel;
        mfMaxYLabel.setText("");
        Font mfMaxYFont = mfMaxYLabel.getFont();
        mfMaxYLabel.setFont(new Font(mfMaxYFont.getName(), Font.PLAIN, mfMaxYFont.getSize()));
        panel.add(mfMaxYLabel, new CellConstraints(5, 12, 1, 1, CellConstraints.CENTER, CellConstraints.CENTER, new Insets(0, 0, 0, 0)));
        JLabel difMaxYLabel = new JLabel();
        difMaxY = difMaxYLabel;
        difMaxYLabel.setText("");
        Font difMaxYFont = difMaxYLabel.getFont();
        difMaxYLabel.setFont(new Font(difMaxYFont.getName(), Font.BOLD, difMaxYFont.getSize()));
        panel.add(difMaxYLabel, new CellConstraints(7, 12, 1, 1, CellConstraints.CENTER, CellConstraints.CENTER, new Insets(0, 0, 0, 0)));
        JLabel cfMaxYLabel = new JLabel();
        cfMaxY = cfMaxYLabel;
        cfMaxYLabel.setText("");
        Font cfMaxYFont = cfMaxYLabel.getFont();
        cfMaxYLabel.setFont(new Font(cfMaxYFont.getName(), Font.PLAIN, cfMaxYFont.getSize()));
        panel.add(cfMaxYLabel, new CellConstraints(9, 12, 1, 1, CellConstraints.CENTER, CellConstraints.CENTER, new Insets(0, 0, 0, 0)));
        JLabel cfDistanceYLabel = new JLabel();
        cfDistanceY = cfDistanceYLabel;
        cfDistanceYLabel.setText("");
        Font cfDistanceYFont = cfDistanceYLabel.getFont();
        cfDistanceYLabel.setFont(new Font(cfDistanceYFont.getName(), Font.PLAIN, cfDistanceYFont.getSize()));
        panel.add(cfDistanceYLabel, new CellConstraints(9, 14, 1, 1, CellConstraints.CENTER, CellConstraints.CENTER, new Insets(0, 0, 0, 0)));
        // The Y span difference in row 14, column 7, is the last value the constructor fills.
        JLabel difDistanceYLabel = new JLabel();
        difDistanceY = difDistanceYLabel;
        difDistanceYLabel.setText("");
        Font difDistanceYFont = difDistanceYLabel.getFont();
        difDistanceYLabel.setFont(new Font(difDistanceYFont.getName(), Font.BOLD, difDistanceYFont.getSize()));
        panel.add(difDistanceYLabel, new CellConstraints(7, 14, 1, 1, CellConstraints.CENTER, CellConstraints.CENTER, new Insets(0, 0, 0, 0)));
        JLabel mfDistanceYLabel = new JLabel();
        mfDistanceY = mfDistanceYLabel;
        mfDistanceYLabel.setText("");
        Font mfDistanceYFont = mfDistanceYLabel.getFont();
        mfDistanceYLabel.setFont(new Font(mfDistanceYFont.getName(), Font.PLAIN, mfDistanceYFont.getSize()));
        panel.add(mfDistanceYLabel, new CellConstraints(5, 14, 1, 1, CellConstraints.CENTER, CellConstraints.CENTER, new Insets(0, 0, 0, 0)));
    }

    /**
     * Returns the same panel that the constructor installs as the content pane.
     */
    public JComponent $$$getRootComponent$$$() {
        return panel1;
    }
}
