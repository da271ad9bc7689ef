// Stand-in for the app's backend (the real one is not available), written for the tests and the local start.
package com.raldaren.standin;

import java.io.ByteArrayOutputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Sounds served under /static/ and /upload/: a short sine tone, its pitch from the name ("x-440.wav"). */
final class Wav {
    private static final int RATE = 8000;
    private static final int SECONDS = 2;
    private static final Pattern TONE = Pattern.compile("-(\\d{2,5})\\.wav$");

    private Wav() {
    }

    static byte[] tone(String path) {
        Matcher m = TONE.matcher(path);
        int hz = m.find() ? Integer.parseInt(m.group(1)) : 440;
        int samples = RATE * SECONDS;
        ByteArrayOutputStream out = new ByteArrayOutputStream(44 + samples * 2);
        ascii(out, "RIFF");
        int32(out, 36 + samples * 2);
        ascii(out, "WAVE");
        ascii(out, "fmt ");
        int32(out, 16);
        int16(out, 1); // PCM
        int16(out, 1); // mono
        int32(out, RATE);
        int32(out, RATE * 2);
        int16(out, 2);
        int16(out, 16);
        ascii(out, "data");
        int32(out, samples * 2);
        int fade = RATE / 10;
        for (int i = 0; i < samples; i++) {
            double gain = Math.min(1.0, Math.min(i, samples - 1 - i) / (double) fade);
            int16(out, (int) (Math.sin(2 * Math.PI * hz * i / RATE) * 8000 * gain));
        }
        return out.toByteArray();
    }

    private static void ascii(ByteArrayOutputStream out, String s) {
        for (int i = 0; i < s.length(); i++) out.write(s.charAt(i));
    }

    private static void int16(ByteArrayOutputStream out, int v) {
        out.write(v & 0xff);
        out.write((v >> 8) & 0xff);
    }

    private static void int32(ByteArrayOutputStream out, int v) {
        int16(out, v & 0xffff);
        int16(out, (v >>> 16) & 0xffff);
    }
}
