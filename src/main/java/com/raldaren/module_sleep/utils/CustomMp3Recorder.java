package com.raldaren.module_sleep.utils;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;

import com.czt.mp3recorder.util.LameUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InterruptedIOException;

/**
 * Records the microphone into a file (through the LAME encoder) on its own thread and reports
 * the loudness of every buffer read, in dB (10·log10 of the mean square of the 16-bit samples:
 * silence 0, a full-scale square wave about 90). While paused it keeps the microphone open but
 * neither writes nor reports. A microphone that can't be opened or read is reported to the error
 * handler as message {@link #ERROR_TYPE}.
 */
public class CustomMp3Recorder {
    public static final int ERROR_TYPE = 22;

    private static final int SAMPLE_RATE = 44100;
    /** Samples per read: about 25 reads a second. */
    private static final int FRAME = SAMPLE_RATE / 25;

    public interface VolumeListener {
        void onVolumeListener(Double volume);
    }

    private final File mRecordFile;
    private Handler mErrorHandler;
    private AudioRecord mAudioRecord;
    private volatile boolean mIsRecording;
    private volatile boolean mPause;
    private Thread mThread;

    public CustomMp3Recorder(File recordFile) {
        mRecordFile = recordFile;
    }

    public void setErrorHandler(Handler errorHandler) {
        mErrorHandler = errorHandler;
    }

    public void start(final VolumeListener listener) throws IOException {
        if (mIsRecording) {
            return;
        }
        if (mThread != null) {
            try {
                mThread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new InterruptedIOException("interrupted waiting for the previous recording");
            }
        }
        int minBytes = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        final AudioRecord record = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, Math.max(minBytes, FRAME * 2));
        if (record.getState() != AudioRecord.STATE_INITIALIZED) {
            record.release();
            sendError();
            throw new IOException("microphone not available");
        }
        final FileOutputStream out;
        try {
            out = new FileOutputStream(mRecordFile);
        } catch (IOException e) {
            record.release();
            throw e;
        }
        LameUtil.init(SAMPLE_RATE, 1, SAMPLE_RATE, 32, 7);
        record.startRecording();
        if (record.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
            record.release();
            out.close();
            sendError();
            throw new IOException("microphone not recording");
        }
        mAudioRecord = record;
        mIsRecording = true;
        mThread = new Thread("CustomMp3Recorder") {
            @Override
            public void run() {
                short[] buffer = new short[FRAME];
                byte[] encoded = new byte[FRAME * 2 + 7200];
                try {
                    while (mIsRecording) {
                        int read = record.read(buffer, 0, FRAME);
                        if (read < 0) {
                            sendError();
                            break;
                        }
                        if (read == 0 || mPause) {
                            continue;
                        }
                        int bytes = LameUtil.encode(buffer, buffer, read, encoded);
                        out.write(encoded, 0, bytes);
                        if (listener != null && mIsRecording) {
                            listener.onVolumeListener(volume(buffer, read));
                        }
                    }
                    int bytes = LameUtil.flush(encoded);
                    out.write(encoded, 0, bytes);
                } catch (IOException e) {
                    sendError();
                } finally {
                    mIsRecording = false;
                    LameUtil.close();
                    try {
                        out.close();
                    } catch (IOException ignored) {
                        // nothing more to write
                    }
                    record.stop();
                    record.release();
                }
            }
        };
        mThread.start();
    }

    /** Loudness of the samples in dB: 10·log10(mean square), 0 for silence. */
    public static double volume(short[] buffer, int read) {
        double sum = 0;
        for (int i = 0; i < read; i++) {
            sum += buffer[i] * (double) buffer[i];
        }
        double mean = sum / read;
        return mean < 1 ? 0 : 10 * Math.log10(mean);
    }

    private void sendError() {
        if (mErrorHandler != null) {
            mErrorHandler.sendEmptyMessage(ERROR_TYPE);
        }
    }

    public boolean isPause() {
        return mPause;
    }

    public void setPause(boolean pause) {
        mPause = pause;
    }

    public boolean isRecording() {
        return mIsRecording;
    }

    public void stop() {
        mIsRecording = false;
    }
}
