// Stand-in for the SDK's server: makes the files that the image host serves (cobranding and
// region images, flags, icons, agreement documents) at run time, so no binary file is committed.
package stubserver;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

final class Images {
    private Images() {
    }

    /** A solid colour derived from the name, so each name always gets the same image. */
    static Color colorFor(String name) {
        int h = name.hashCode();
        return new Color(64 + ((h >> 16) & 0x7f), 64 + ((h >> 8) & 0x7f), 64 + (h & 0x7f));
    }

    static Color parseColor(String hex, String fallbackName) {
        try {
            return Color.decode(hex);
        } catch (RuntimeException e) {
            return colorFor(fallbackName);
        }
    }

    /** A solid image in "jpg" or "png" format. */
    static byte[] solid(Color color, int width, int height, String format) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(color);
        g.fillRect(0, 0, width, height);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            if (!ImageIO.write(image, format, out)) {
                throw new IOException("no writer for " + format);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    /** An image for a path name such as "gb_london@2x.jpg": @2x doubles the size, .png gives PNG. */
    static byte[] forName(String name) {
        int scale = name.contains("@2x") ? 2 : 1;
        String base = name.replaceAll("@\\dx.*$", "").replaceAll("\\.[a-z]+$", "");
        String format = name.endsWith(".png") ? "png" : "jpg";
        return solid(colorFor(base), 320 * scale, 180 * scale, format);
    }

    /** A small PNG as a data URI ("data:image/png;base64,..."), as flags and icons are sent. */
    static String dataUri(Color color) {
        return "data:image/png;base64," + Base64.getEncoder().encodeToString(solid(color, 48, 32, "png"));
    }

    /** A one-page PDF that shows the given line of text. */
    static byte[] pdf(String text) {
        String safe = text.replaceAll("[()\\\\]", " ");
        String stream = "BT /F1 18 Tf 72 720 Td (" + safe + ") Tj ET";
        List<String> objects = new ArrayList<>();
        objects.add("<< /Type /Catalog /Pages 2 0 R >>");
        objects.add("<< /Type /Pages /Kids [3 0 R] /Count 1 >>");
        objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>");
        objects.add("<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream");
        objects.add("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>");
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.size(); i++) {
            offsets.add(pdf.length());
            pdf.append(i + 1).append(" 0 obj\n").append(objects.get(i)).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.size() + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            pdf.append(String.format("%010d 00000 n \n", offset));
        }
        pdf.append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }
}
