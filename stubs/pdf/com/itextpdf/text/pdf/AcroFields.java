/* Stand-in for iText 5 (AGPL, not used here): only the members My Care Plan calls, handing on to OpenPDF. */
package com.itextpdf.text.pdf;

import com.itextpdf.text.Rectangle;

import java.util.ArrayList;
import java.util.List;

public class AcroFields {
    private final com.lowagie.text.pdf.AcroFields fields;

    AcroFields(com.lowagie.text.pdf.AcroFields fields) {
        this.fields = fields;
    }

    /** A place where a field stands: its page and its rectangle. */
    public static class FieldPosition {
        public int page;
        public Rectangle position;
    }

    public ArrayList<String> getBlankSignatureNames() {
        return new ArrayList<String>(fields.getFieldNamesWithBlankSignatures());
    }

    public List<FieldPosition> getFieldPositions(String name) {
        List<FieldPosition> positions = new ArrayList<FieldPosition>();
        float[] p = fields.getFieldPositions(name);
        // OpenPDF gives five numbers a place: page, llx, lly, urx, ury
        for (int i = 0; p != null && i + 4 < p.length; i += 5) {
            FieldPosition position = new FieldPosition();
            position.page = (int) p[i];
            position.position = new Rectangle(p[i + 1], p[i + 2], p[i + 3], p[i + 4]);
            positions.add(position);
        }
        return positions;
    }
}
