/* Stand-in for iText 5 (AGPL, not used here): only the members My Care Plan calls, handing on to OpenPDF. */
package com.itextpdf.text;

public interface Element {
    int ALIGN_LEFT = com.lowagie.text.Element.ALIGN_LEFT;
    int ALIGN_CENTER = com.lowagie.text.Element.ALIGN_CENTER;
}
