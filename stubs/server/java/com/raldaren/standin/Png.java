// Stand-in for the app's backend (the real one is not available), written for the tests and the local start.
package com.raldaren.standin;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/** Files served under /upload/ and /static/ that nobody uploaded: solid-colour PNGs (colour from the path) and a dummy apk. */
final class Png {
    private static final int SIZE = 64;

    private Png() {
    }

    static byte[] solid(String path) {
        int h = path.hashCode();
        // a soft colour: every channel between 120 and 247
        int r = 120 + ((h >>> 16) & 0x7f), g = 120 + ((h >>> 8) & 0x7f), b = 120 + (h & 0x7f);
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            for (int y = 0; y < SIZE; y++) {
                raw.write(0); // filter: none
                for (int x = 0; x < SIZE; x++) {
                    raw.write(r);
                    raw.write(g);
                    raw.write(b);
                }
            }
            ByteArrayOutputStream z = new ByteArrayOutputStream();
            try (DeflaterOutputStream d = new DeflaterOutputStream(z)) {
                d.write(raw.toByteArray());
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            DataOutputStream hd = new DataOutputStream(ihdr);
            hd.writeInt(SIZE);
            hd.writeInt(SIZE);
            hd.write(new byte[]{8, 2, 0, 0, 0}); // 8-bit RGB, deflate, no filter, no interlace
            chunk(out, "IHDR", ihdr.toByteArray());
            chunk(out, "IDAT", z.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Some bytes standing for the update package. */
    static byte[] apk() {
        byte[] b = new byte[16 * 1024];
        byte[] text = "stand-in update package".getBytes(StandardCharsets.US_ASCII);
        for (int i = 0; i < b.length; i++) b[i] = text[i % text.length];
        return b;
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        d.writeInt(data.length);
        d.write(t);
        d.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt((int) crc.getValue());
    }
}
