/*
 * Each name's PNG bytes are built once, then cached under a class-wide lock. A colour taken from
 * the hash keeps every channel between 0x40 and 0x7F.
 */
package stubserver;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/** Solid-colour placeholder PNGs: colour from the name (or its "_RRGGBB" before "_WxH"), size from a "_WxH" suffix (300x400 without). */
class Png {

    private static final Pattern SIZE = Pattern.compile(".*_(\\d+)x(\\d+)");
    private static final Pattern COLOUR = Pattern.compile(".*_([0-9A-F]{6})_\\d+x\\d+");
    private static final Map<String, byte[]> cache = new HashMap<>();

    static synchronized byte[] forName(String name) {
        return cache.computeIfAbsent(name, n -> {
            Matcher m = SIZE.matcher(n);
            int w = m.matches() ? Integer.parseInt(m.group(1)) : 300;
            int h = m.matches() ? Integer.parseInt(m.group(2)) : 400;
            int[] pixels = new int[w * h];
            Matcher c = COLOUR.matcher(n);
            Arrays.fill(pixels, c.matches() ? Integer.parseInt(c.group(1), 16) : (n.hashCode() & 0x7F7F7F) | 0x404040);
            BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
            img.setRGB(0, 0, w, h, pixels, 0, w);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                ImageIO.write(img, "png", out);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            return out.toByteArray();
        });
    }
}
