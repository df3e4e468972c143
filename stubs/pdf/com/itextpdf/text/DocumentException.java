/* Stand-in for iText 5 (AGPL, not used here): only the members My Care Plan calls, handing on to OpenPDF. */
package com.itextpdf.text;

/**
 * This stub only wraps a cause. iText's class also has no-argument and message constructors.
 */
public class DocumentException extends Exception {

    public DocumentException(Exception cause) {
        super(cause);
    }
}
