/* Stand-in for iText 5 (AGPL, not used here): only the members My Care Plan calls, handing on to OpenPDF. */
package com.itextpdf.text;

import java.io.IOException;

public class Image {
    final com.lowagie.text.Image image;

    private Image(com.lowagie.text.Image image) {
        this.image = image;
    }

    public static Image getInstance(byte[] imageBytes) throws IOException {
        return new Image(com.lowagie.text.Image.getInstance(imageBytes));
    }
}
