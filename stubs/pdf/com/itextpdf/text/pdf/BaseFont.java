/* Stand-in for iText 5 (AGPL, not used here): only the members My Care Plan calls, handing on to OpenPDF. */
package com.itextpdf.text.pdf;

import com.itextpdf.text.DocumentException;

import java.io.IOException;

public class BaseFont {
    public static final String HELVETICA = com.lowagie.text.pdf.BaseFont.HELVETICA;
    public static final String CP1252 = com.lowagie.text.pdf.BaseFont.CP1252;
    public static final boolean NOT_EMBEDDED = com.lowagie.text.pdf.BaseFont.NOT_EMBEDDED;

    final com.lowagie.text.pdf.BaseFont font;

    /**
     * Private, so this class cannot be subclassed, unlike iText 5's abstract BaseFont with its
     * protected constructor.
     */
    private BaseFont(com.lowagie.text.pdf.BaseFont font) {
        this.font = font;
    }

    public static BaseFont createFont(String name, String encoding, boolean embedded)
            throws DocumentException, IOException {
        try {
            return new BaseFont(com.lowagie.text.pdf.BaseFont.createFont(name, encoding, embedded));
        } catch (com.lowagie.text.DocumentException e) {
            throw new DocumentException(e);
        }
    }
}
