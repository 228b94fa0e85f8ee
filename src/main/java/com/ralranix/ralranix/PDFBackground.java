package com.ralranix.ralranix;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.itextpdf.text.Document;
import com.itextpdf.text.Image;
import com.itextpdf.text.pdf.PdfPageEventHelper;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.ByteArrayOutputStream;

/**
 * Page event that draws a drawable over the whole page, under the content, on every page. The
 * templates register it after document.open(), so it draws in onEndPage, which page 1 gets too.
 */
public class PDFBackground extends PdfPageEventHelper {
    Context context;
    int drawableId;
    Image image;

    public PDFBackground(Context context, int drawableId) {
        this.context = context;
        this.drawableId = drawableId;
    }

    @Override
    public void onEndPage(PdfWriter writer, Document document) {
        try {
            if (image == null) {
                Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), drawableId);
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                image = Image.getInstance(stream.toByteArray());
                image.scaleAbsolute(document.getPageSize().getWidth(), document.getPageSize().getHeight());
                image.setAbsolutePosition(0, 0);
            }
            writer.getDirectContentUnder().addImage(image);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
