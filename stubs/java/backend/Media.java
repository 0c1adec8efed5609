/*
 * Stand-in for the app's backend (json/*.aspx), which cannot be had here: the non-JSON parts it
 * serves beside the endpoints, i.e. generated PNG pictures, small web pages and the multipart
 * bodies of uploads. Used by StubBackend; start the server alone as its header says.
 */
package backend;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/** Pictures, pages and multipart parsing for the backend stand-in. */
final class Media {
    private static final Pattern NAME = Pattern.compile("\\bname=\"([^\"]*)\"");

    private Media() {
    }

    /** A real RGB PNG of w x h pixels with diagonal stripes, so each size looks a bit different. */
    static byte[] png(int w, int h) throws IOException {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
            byte[] row = new byte[1 + 3 * w];
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    boolean stripe = ((x + y) / 16) % 2 == 0;
                    row[1 + 3 * x] = (byte) (stripe ? 0x4a : 0x9c);
                    row[2 + 3 * x] = (byte) (stripe ? 0x90 : (w * 7 + h) % 200);
                    row[3 + 3 * x] = (byte) 0xe2;
                }
                z.write(row);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2).array());
        chunk(out, "IDAT", raw.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt(data.length);
        d.write(t);
        d.write(data);
        d.writeInt((int) crc.getValue());
    }

    /** A small HTML page with the title and enough paragraphs to scroll. */
    static String page(String title) {
        String t = title.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
        StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"><title>" + t + "</title></head>"
                + "<body style=\"font-size:18px;line-height:1.8\"><h1>" + t + "</h1>");
        for (int i = 1; i <= 40; i++) {
            b.append("<p>第").append(i).append("段：这是示例正文，用来撑开页面的高度，读者需要向下滚动才能看完全文。</p>");
        }
        return b.append("<p id=\"end\">（全文完）</p></body></html>").toString();
    }

    /** The parts of a multipart/form-data body by field name; empty when there is no boundary. */
    static Map<String, byte[]> multipart(byte[] body, String contentType) {
        Map<String, byte[]> parts = new HashMap<>();
        int bi = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (bi < 0) {
            return parts;
        }
        String boundary = contentType.substring(bi + 9).split(";")[0].trim().replace("\"", "");
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0 && pos + delim.length + 1 < body.length && body[pos + delim.length] != '-') {
            int head = indexOf(body, blank, pos);
            int next = head < 0 ? -1 : indexOf(body, delim, head + 4);
            if (next < 0) {
                break;
            }
            Matcher m = NAME.matcher(new String(body, pos, head - pos, StandardCharsets.UTF_8));
            if (m.find()) {
                parts.put(m.group(1), Arrays.copyOfRange(body, head + 4, Math.max(head + 4, next - 2)));
            }
            pos = next;
        }
        return parts;
    }

    private static int indexOf(byte[] a, byte[] p, int from) {
        outer:
        for (int i = from; i <= a.length - p.length; i++) {
            for (int j = 0; j < p.length; j++) {
                if (a[i + j] != p[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
