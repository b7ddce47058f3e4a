// Stand-in for com.buihha.audiorecorder.Mp3Recorder (an MP3 recorder library, used in a changed
// form): records with android.media.AudioRecord and encodes MP3 with jump3r. The handler gets
// what=0 about every 100 ms while recording (arg1 = elapsed ms) and what=1 once stopped (arg1 = total ms).
package com.buihha.audiorecorder;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;

import de.sciss.jump3r.lowlevel.LameEncoder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class Mp3Recorder {
	private static final int SAMPLE_RATE = 16000;

	private Context context;
	private Handler handler;
	private AudioRecord audioRecord;
	private Thread recordThread;
	private volatile boolean isRecording;
	private String filePath;
	private long startTime;
	private int time;
	public TimeThread timeThread;

	public Mp3Recorder(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}

	public void startRecording() throws IOException {
		if (isRecording) {
			return;
		}
		File dir = new File(context.getCacheDir(), "record");
		dir.mkdirs();
		File file = new File(dir, System.currentTimeMillis() + ".mp3");
		int minSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
		audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
				AudioFormat.ENCODING_PCM_16BIT, Math.max(minSize, SAMPLE_RATE / 5));
		if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
			audioRecord.release();
			throw new IOException("AudioRecord not initialized");
		}
		final FileOutputStream out = new FileOutputStream(file);
		audioRecord.startRecording();
		filePath = file.getAbsolutePath();
		time = 0;
		startTime = System.currentTimeMillis();
		isRecording = true;
		recordThread = new Thread("Mp3Recorder") {
			@Override
			public void run() {
				record(out);
			}
		};
		recordThread.start();
		timeThread = new TimeThread();
		timeThread.start();
	}

	public void stopRecording() throws IOException {
		if (!isRecording) {
			return;
		}
		time = (int) (System.currentTimeMillis() - startTime);
		isRecording = false;
		timeThread.interrupt();
		try {
			timeThread.join();
			recordThread.join();
		} catch (InterruptedException e) {
			throw new IOException(e);
		}
		handler.obtainMessage(1, time, 0).sendToTarget();
	}

	public boolean isRecording() {
		return isRecording;
	}

	public String getFilePath() {
		return filePath;
	}

	public int getTime() {
		return isRecording ? (int) (System.currentTimeMillis() - startTime) : time;
	}

	private void record(FileOutputStream out) {
		LameEncoder encoder = new LameEncoder(new javax.sound.sampled.AudioFormat(SAMPLE_RATE, 16, 1, true, false), 32,
				LameEncoder.CHANNEL_MODE_MONO, LameEncoder.QUALITY_MIDDLE, false);
		byte[] pcm = new byte[SAMPLE_RATE / 10 * 2];
		byte[] mp3 = new byte[encoder.getMP3BufferSize()];
		long samples = 0;
		try {
			while (isRecording) {
				int n = audioRecord.read(pcm, 0, pcm.length);
				if (n < 0) {
					break;
				}
				out.write(mp3, 0, encoder.encodeBuffer(pcm, 0, n, mp3));
				// AudioRecord.read blocks on a device; where it does not, keep to real time.
				samples += n / 2;
				long ahead = samples * 1000 / SAMPLE_RATE - (System.currentTimeMillis() - startTime);
				if (ahead > 0) {
					Thread.sleep(ahead);
				}
			}
			out.write(mp3, 0, encoder.encodeFinish(mp3));
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			encoder.close();
			audioRecord.stop();
			audioRecord.release();
			try {
				out.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public class TimeThread extends Thread {
		public volatile boolean isRun = true;

		@Override
		public void run() {
			while (isRun && isRecording) {
				handler.obtainMessage(0, (int) (System.currentTimeMillis() - startTime), 0).sendToTarget();
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					return;
				}
			}
		}
	}
}
