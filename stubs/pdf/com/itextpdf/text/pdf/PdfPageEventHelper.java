/* Stand-in for iText 5 (AGPL, not used here): only the members My Care Plan calls, handing on to OpenPDF. */
package com.itextpdf.text.pdf;

/** Base of page event handlers; the app's own handler brings its onEndPage. */
public class PdfPageEventHelper {
}
