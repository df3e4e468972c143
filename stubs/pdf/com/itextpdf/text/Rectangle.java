/* Stand-in for iText 5 (AGPL, not used here): only the members My Care Plan calls, handing on to OpenPDF. */
package com.itextpdf.text;

public class Rectangle extends com.lowagie.text.Rectangle {

    public Rectangle(float llx, float lly, float urx, float ury) {
        super(llx, lly, urx, ury);
    }
}
