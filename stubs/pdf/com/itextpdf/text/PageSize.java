/* Stand-in for iText 5 (AGPL, not used here): only the members My Care Plan calls, handing on to OpenPDF. */
package com.itextpdf.text;

public class PageSize {
    public static final Rectangle A4 = new Rectangle(0, 0, 595, 842);
}
