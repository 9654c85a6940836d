package stubserver;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Random;

/** Small PNGs made by the server: placeholder pictures and captcha images. */
final class Images {
    private Images() {
    }

    private static final int[][] DIGITS = {
            {7, 5, 5, 5, 7}, {2, 6, 2, 2, 7}, {7, 1, 7, 4, 7}, {7, 1, 7, 1, 7}, {5, 5, 7, 1, 1},
            {7, 4, 7, 1, 7}, {7, 4, 7, 5, 7}, {7, 1, 1, 1, 1}, {7, 5, 7, 5, 7}, {7, 5, 7, 1, 7}};

    /** A 64x36 picture coloured from its name (covers, banners, tiles). */
    static byte[] picture(String name) throws IOException {
        BufferedImage img = new BufferedImage(64, 36, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0x404040 | (name.hashCode() & 0xBFBFBF)));
        g.fillRect(0, 0, 64, 36);
        g.dispose();
        return png(img);
    }

    /** A captcha image of the given size showing text, with some noise lines. */
    static byte[] captcha(String text, int w, int h) throws IOException {
        w = Math.max(40, Math.min(w, 400));
        h = Math.max(16, Math.min(h, 200));
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        Random rnd = new Random();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, w, h);
        for (int i = 0; i < 6; i++) {
            g.setColor(new Color(rnd.nextInt(200), rnd.nextInt(200), rnd.nextInt(200)));
            g.drawLine(rnd.nextInt(w), rnd.nextInt(h), rnd.nextInt(w), rnd.nextInt(h));
        }
        // digits drawn from a 3x5 bitmap font (no system fonts needed)
        int cell = Math.max(1, Math.min(w / (text.length() * 4 + 2), h / 7));
        int x0 = (w - text.length() * 4 * cell) / 2;
        for (int i = 0; i < text.length(); i++) {
            int d = text.charAt(i) - '0';
            g.setColor(new Color(rnd.nextInt(120), rnd.nextInt(120), rnd.nextInt(120)));
            int y0 = (h - 5 * cell) / 2 + rnd.nextInt(cell + 1) - cell / 2;
            for (int row = 0; row < 5; row++) {
                for (int col = 0; col < 3; col++) {
                    if ((DIGITS[d][row] >> (2 - col) & 1) == 1) {
                        g.fillRect(x0 + (i * 4 + col) * cell, y0 + row * cell, cell, cell);
                    }
                }
            }
        }
        g.dispose();
        return png(img);
    }

    private static byte[] png(BufferedImage img) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
