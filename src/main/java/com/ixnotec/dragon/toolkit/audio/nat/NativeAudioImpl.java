/*
 * Wraps a JNI audio library: an engine handle from audioCreate is the parent for recorders and
 * players, each holding its own native handle and released separately. initialize must succeed
 * before createRecorder or createPlayer return anything but null. Recordings come back as
 * timestamped AudioChunk copies. Written playback buffers are held until the native player reports
 * a start time, then become timestamped chunks that getPlayedAudio returns in write order.
 */
package com.ixnotec.dragon.toolkit.audio.nat;

import com.ixnotec.dragon.toolkit.audio.AudioChunk;
import com.ixnotec.dragon.toolkit.audio.AudioType;
import com.ixnotec.dragon.toolkit.oem.api.Logger;

import java.util.LinkedList;

import junit.framework.Assert;

class NativeAudioImpl implements NativeAudio {
    private long _audio;

    NativeAudioImpl() {
    }

    static {
        // Runs once when the class loads, so the native methods below are bound before any
        // instance can call them.
        System.loadLibrary("dmt_audio");
    }

    native static long audioCreate();

    native static void audioDestroy(long audio);

    native static long recorderCreate(long audio, int sampleType, int durationMS);

    native static int recorderStart(long recorder);

    native static int recorderStop(long recorder);

    native static int recorderRead(long recorder, short[] output);

    native static void recorderDestroy(long recorder);
    
    native static int getRecorderBufferSize(long recorder);
    
    native static int getRecorderBufferDuration(long recorder);

    native static long playerCreate(long audio, int sampleType, int durationMS);

    native static boolean playerStart(long player);

    native static boolean playerStalled(long player);

    native static boolean playerStop(long player);

    native static boolean playerHasStartTime(long player);

    native static int getPlayerStartTime(long player);

    native static int playerWrite(long player, short[] input);

    native static void playerDestroy(long player);

    /**
     * Destroys any engine already held before creating a new one, so a second call does not leave
     * the first native engine behind; returns false when the native create yields 0.
     */
    public boolean initialize() {
        if (this._audio != 0) {
            NativeAudioImpl.audioDestroy(this._audio);
        }
        this._audio = NativeAudioImpl.audioCreate();
        return this._audio != 0;
    }

    /**
     * Clears the handle after destroying it, so a second release, or a later createRecorder or
     * createPlayer, sees 0 and does nothing.
     */
    public void release() {
        if (this._audio != 0) {
            NativeAudioImpl.audioDestroy(this._audio);
            this._audio = 0;
        }
    }

    /**
     * Returns null when the engine is not initialized or the native recorder could not be made;
     * 400 is the millisecond duration given to the native create.
     */
    public Recorder createRecorder(int sampleType) {
        if (_audio != 0) {
            long recorder = NativeAudioImpl.recorderCreate(this._audio, sampleType, 400);
            if (recorder != 0) {
                return new RecorderImpl(recorder);
            }
        }
        return null;
    }

    public Player createPlayer(int sampleType) {
        if (_audio != 0) {
            long player = NativeAudioImpl.playerCreate(this._audio, sampleType, 400);
            if (player != 0) {
                return new PlayerImpl(player);
            }
        }
        return null;
    }

    private final static class RecorderImpl implements Recorder {
        private long _recorder;
        private final short[] _buffer;
        private final int _bufferSizeMs;
        private AudioChunk _lastChunk;
        
        private RecorderImpl(long recorder) {
            Assert.assertTrue(recorder != 0);
            this._recorder = recorder;
            this._buffer = new short[NativeAudioImpl.getRecorderBufferSize(this._recorder)];
            this._bufferSizeMs = NativeAudioImpl.getRecorderBufferDuration(this._recorder);
        }

        public boolean start() {
            Assert.assertTrue(_recorder != 0);
            return NativeAudioImpl.recorderStart(this._recorder) == 0;
        }

        public boolean stop() {
            Assert.assertTrue(_recorder != 0);
            return NativeAudioImpl.recorderStop(this._recorder) == 0;
        }

        @Override
        public int getBufferSizeMs() {
            return this._bufferSizeMs;
        }
        
        @Override
        public AudioChunk read() {
            Assert.assertTrue(_recorder != 0);
            // The native read returns the capture timestamp of the data it put in _buffer, with 0
            // meaning nothing was ready.
            int timestamp = NativeAudioImpl.recorderRead(this._recorder, this._buffer);
            if (timestamp == 0) {
                // no data available
                return null;
            }
            // Copies the shared buffer so the returned chunk keeps its samples after the next read
            // overwrites _buffer.
            short[] buffer = new short[this._buffer.length];
            System.arraycopy(this._buffer, 0, buffer, 0, buffer.length);
            AudioChunk chunk = new AudioChunk(AudioType.PCM_16k, buffer, timestamp);
            // Checks that chunks are contiguous: if the previous chunk ended at 1400 and this read
            // starts at 1420, a warning is logged, but the chunk is still returned.
            if (this._lastChunk != null && this._lastChunk.audioEndTimestamp != timestamp) {
                Logger.warn(this, "Audio timestamp mismatch: " + this._lastChunk.audioTimestamp + " != " + timestamp);
            }
            this._lastChunk = chunk;
            return chunk;
        }

        /**
         * Asserts the handle is live, so releasing twice fails the assertion instead of destroying
         * an already freed native recorder.
         */
        public void release() {
            Assert.assertTrue(_recorder != 0);
            NativeAudioImpl.recorderDestroy(this._recorder);
            this._recorder = 0;
        }
    }

    private final static class PlayerImpl implements Player {
        private long _player;
        private final LinkedList<short[]> _playingBuffers;
        private final LinkedList<AudioChunk> _playedBuffers;
        
        private int _startTime;
        /**
         * Sum of the durations of chunks timestamped since _startTime; added to it to give the
         * next chunk's timestamp.
         */
        private int _playedDuration;
        private boolean _startTimeDetermined;

        private PlayerImpl(long player) {
            Assert.assertTrue(player != 0);
            this._player = player;
            this._playingBuffers = new LinkedList<short[]>();
            this._playedBuffers = new LinkedList<AudioChunk>();
        }

        public boolean start() {
            Assert.assertTrue(_player != 0);
            if (NativeAudioImpl.playerStart(this._player)) {
                return true;
            }
            return false;
        }

        public boolean stop() {
            Assert.assertTrue(_player != 0);
            return NativeAudioImpl.playerStop(this._player);
        }

        public int write(short[] buffer) {
            Assert.assertTrue(_player != 0);

            // The native player may take only part of buffer; the return is how many of its
            // elements were accepted, never more than its length.
            int bytesWritten = NativeAudioImpl.playerWrite(this._player, buffer);

            Assert.assertTrue(bytesWritten <= buffer.length);

            if (bytesWritten > 0) {
                // Keeps only the accepted prefix, so samples the player did not take are not
                // timestamped as played.
                if (bytesWritten < buffer.length) {
                    short[] buf = new short[bytesWritten];
                    System.arraycopy(buffer, 0, buf, 0, buf.length);
                    buffer = buf;
                }
                this._playingBuffers.add(buffer);
            }
            
            // Polled after every write: a newly reported start time resets the running duration,
            // and losing it makes later buffers wait again until a new start time appears.
            if (!this._startTimeDetermined) {
                if (NativeAudioImpl.playerHasStartTime(this._player)) {
                    this._startTimeDetermined = true;
                    this._startTime = NativeAudioImpl.getPlayerStartTime(this._player);
                    this._playedDuration = 0;
                }
            } else {
                if (!NativeAudioImpl.playerHasStartTime(this._player)) {
                    this._startTimeDetermined = false;
                }
            }
            
            // Drains pending buffers in order, including the one just written: with start time
            // 5000 and two pending buffers of duration 100 each, the chunks get 5000 and 5100 and
            // _playedDuration becomes 200.
            if (this._startTimeDetermined) {
                for (short[] data : this._playingBuffers) {
                    AudioChunk chunk = new AudioChunk(AudioType.PCM_16k, data, this._startTime + this._playedDuration);
                    this._playedDuration += chunk.audioDuration;
                    this._playedBuffers.add(chunk);
                }
                this._playingBuffers.clear();
            }
            
            return bytesWritten;
        }
        
        public AudioChunk getPlayedAudio() {
            if (!this._playedBuffers.isEmpty()) {
                return this._playedBuffers.remove();
            }
            return null;
        }

        public boolean isStalled() {
            Assert.assertTrue(_player != 0);
            return NativeAudioImpl.playerStalled(this._player);
        }

        public void release() {
            Assert.assertTrue(_player != 0);
            NativeAudioImpl.playerDestroy(this._player);
            this._player = 0;
        }
    }
}
