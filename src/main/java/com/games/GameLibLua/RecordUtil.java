package com.games.GameLibLua;

import android.media.MediaRecorder;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Records one AMR clip from the microphone into a file.
 */
public class RecordUtil {

	private final String mPath;
	private MediaRecorder mRecorder;

	/** name has no use here; the clip goes to path. */
	public RecordUtil(String path, String name) {
		mPath = path;
	}

	public void start() throws IOException {
		mRecorder = new MediaRecorder();
		// MediaRecorder needs the source, then the output format, then the encoder and file, all
		// before prepare. Another order throws IllegalStateException.
		mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
		mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
		mRecorder.setOutputFile(mPath);
		mRecorder.prepare();
		mRecorder.start();
	}

	/** Ends the recording, leaving the file; throws when the recorder made no clip. */
	public void stop() throws IOException {
		try {
			// MediaRecorder.stop throws a RuntimeException when no valid data was recorded, such
			// as a stop right after start.
			mRecorder.stop();
		} catch (RuntimeException e) {
			// On this path mRecorder stays set and unreleased, so reset can still free it.
			throw new IOException(e);
		}
		mRecorder.release();
		mRecorder = null;
	}

	/** Drops whatever is being recorded and frees the recorder. */
	public void reset() {
		if (mRecorder != null) {
			mRecorder.reset();
			mRecorder.release();
			mRecorder = null;
		}
	}

	/** The whole file's bytes, or null when it can't be read. */
	public byte[] upload(String path) {
		try (RandomAccessFile file = new RandomAccessFile(path, "r")) {
			// An empty file gives a zero-length array, not null.
			byte[] bytes = new byte[(int) file.length()];
			file.readFully(bytes);
			return bytes;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}
}
