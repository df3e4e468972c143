/* Stand-in for iText 5 (AGPL, not used here): only the members My Care Plan calls, handing on to OpenPDF. */
package com.itextpdf.text;

public class Phrase extends com.lowagie.text.Phrase {

    public Phrase(String text) {
        super(text);
    }
}
