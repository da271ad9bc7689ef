package com.raldaren.module_sleep;

import org.robolectric.shadows.ShadowAudioRecord;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * The microphone the sleep recorder reads: each read gets the next queued loudness (a square wave
 * of that amplitude); with nothing queued the read waits, as a real microphone does.
 */
public final class Microphone implements ShadowAudioRecord.AudioRecordSource {
    private final LinkedBlockingQueue<Integer> amplitudes = new LinkedBlockingQueue<>();
    private volatile boolean waiting;

    public static Microphone install() {
        Microphone m = new Microphone();
        ShadowAudioRecord.setSource(m);
        return m;
    }

    @Override
    public int readInShortArray(short[] buffer, int offset, int size, boolean isBlocking) {
        int amplitude;
        try {
            waiting = amplitudes.isEmpty();
            amplitude = amplitudes.take();
            waiting = false;
        } catch (InterruptedException e) {
            return 0;
        }
        for (int i = 0; i < size; i++) {
            buffer[offset + i] = (short) (i % 2 == 0 ? amplitude : -amplitude);
        }
        return size;
    }

    /** Queues reads of these amplitudes and waits until the recorder has taken and reported them. */
    public void hear(int amplitude, int reads) {
        for (int i = 0; i < reads; i++) {
            amplitudes.add(amplitude);
        }
        long end = System.currentTimeMillis() + 5000;
        while (!(amplitudes.isEmpty() && waiting)) {
            if (System.currentTimeMillis() > end) throw new AssertionError("recorder not reading");
            Thread.yield();
        }
    }
}
