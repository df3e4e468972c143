/* Stand-in for iText 5 (AGPL, not used here): only the members My Care Plan calls, handing on to OpenPDF. */
package com.itextpdf.text;

public class Document extends com.lowagie.text.Document {

    public Document(Rectangle pageSize, float marginLeft, float marginRight, float marginTop, float marginBottom) {
        super(pageSize, marginLeft, marginRight, marginTop, marginBottom);
    }

    public boolean add(Image image) {
        return super.add(image.image);
    }
}
