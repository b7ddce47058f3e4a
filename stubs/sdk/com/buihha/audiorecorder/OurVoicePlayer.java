// Stand-in for com.buihha.audiorecorder.OurVoicePlayer (the voice player of the recorder library,
// used in a changed form): plays a local file or a remote URL with android.media.MediaPlayer; a
// remote file is first fetched with OurFileDownLoader. All callbacks run on the main thread.
package com.buihha.audiorecorder;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import com.renleren.ourandroidutils.file.OurFileDownLoader;

import java.io.File;

public class OurVoicePlayer {

	public interface OurVoicePlayListener {
		void loadStart(OurVoicePlayer player, OurFileDownLoader downLoader);

		void loading(OurVoicePlayer player, OurFileDownLoader downLoader);

		void loadSuccess(OurVoicePlayer player, OurFileDownLoader downLoader);

		void loadFailed(OurVoicePlayer player, OurFileDownLoader downLoader);

		void onStart(OurVoicePlayer player);

		void onPause(OurVoicePlayer player);

		void onPlaying(OurVoicePlayer player);

		void onStop(OurVoicePlayer player);

		void onComplete(OurVoicePlayer player);

		void onError(OurVoicePlayer player);
	}

	private static final long PLAYING_INTERVAL = 200;

	private Context context;
	private String path;
	private OurVoicePlayListener listener;
	private MediaPlayer mediaPlayer;
	private OurFileDownLoader downLoader;
	private Handler handler = new Handler(Looper.getMainLooper());
	private boolean playing;

	private Runnable playingTask = new Runnable() {
		@Override
		public void run() {
			if (playing) {
				if (listener != null) {
					listener.onPlaying(OurVoicePlayer.this);
				}
				handler.postDelayed(this, PLAYING_INTERVAL);
			}
		}
	};

	public OurVoicePlayer(Context context, String path) {
		this.context = context;
		this.path = path;
	}

	public void setOurVoicePlayListener(OurVoicePlayListener listener) {
		this.listener = listener;
	}

	public boolean isPlaying() {
		return playing;
	}

	public void start() {
		if (playing || downLoader != null) {
			return;
		}
		if (path != null && (path.startsWith("http://") || path.startsWith("https://"))) {
			load();
		} else {
			play();
		}
	}

	private void load() {
		final String savePath = new File(context.getCacheDir(), "voice/" + Math.abs(path.hashCode()) + ".mp3").getAbsolutePath();
		downLoader = new OurFileDownLoader(context, path, savePath);
		downLoader.setOurDownLoadListener(new OurFileDownLoader.OurDownLoadListener() {
			@Override
			public void onStart(OurFileDownLoader loader) {
				if (loader == downLoader && listener != null) {
					listener.loadStart(OurVoicePlayer.this, loader);
				}
			}

			@Override
			public void onLoading(OurFileDownLoader loader) {
				if (loader == downLoader && listener != null) {
					listener.loading(OurVoicePlayer.this, loader);
				}
			}

			@Override
			public void onSuccess(OurFileDownLoader loader) {
				if (loader != downLoader) {
					return;
				}
				downLoader = null;
				path = savePath;
				if (listener != null) {
					listener.loadSuccess(OurVoicePlayer.this, loader);
				}
				play();
			}

			@Override
			public void onStop(OurFileDownLoader loader) {
			}

			@Override
			public void onFailed(OurFileDownLoader loader) {
				if (loader != downLoader) {
					return;
				}
				downLoader = null;
				if (listener != null) {
					listener.loadFailed(OurVoicePlayer.this, loader);
				}
			}
		});
		downLoader.start();
	}

	private void play() {
		try {
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setDataSource(path);
			mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					finishPlaying();
					if (listener != null) {
						listener.onComplete(OurVoicePlayer.this);
					}
				}
			});
			mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
				@Override
				public boolean onError(MediaPlayer mp, int what, int extra) {
					finishPlaying();
					if (listener != null) {
						listener.onError(OurVoicePlayer.this);
					}
					return true;
				}
			});
			mediaPlayer.prepare();
			mediaPlayer.start();
		} catch (Exception e) {
			e.printStackTrace();
			finishPlaying();
			if (listener != null) {
				listener.onError(this);
			}
			return;
		}
		playing = true;
		if (listener != null) {
			listener.onStart(this);
		}
		handler.postDelayed(playingTask, PLAYING_INTERVAL);
	}

	private void finishPlaying() {
		playing = false;
		handler.removeCallbacks(playingTask);
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}

	public int getCurrentPosition() {
		return mediaPlayer == null ? 0 : mediaPlayer.getCurrentPosition();
	}

	public void stop() {
		if (downLoader != null) {
			downLoader.stop();
			downLoader = null;
		}
		if (playing) {
			mediaPlayer.stop();
			finishPlaying();
			if (listener != null) {
				listener.onStop(this);
			}
		}
	}

	public void release() {
		stop();
		finishPlaying();
		listener = null;
	}
}
