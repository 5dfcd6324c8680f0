/*
 * Exercises voice chat through JniCommon: recording with startMIC and stopMIC, and playback of
 * clips received with recieveMIC, on Robolectric's shadowed clock, main looper and media player.
 * What the native side receives is read back from ShadowJniCommon.calls. A custom player shadow
 * makes the first prepare fail, to show that playback moves on past a broken clip.
 */
package com.games.SSPlatform;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;

import com.games.GameLibLua.JniCommon;
import com.games.nativeside.ShadowJniCommon;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class VoiceTest {
	/**
	 * The bytes start with the AMR file header text, followed by three arbitrary bytes; the tests
	 * compare them exactly as written.
	 */
	private static final byte[] CLIP = {'#', '!', 'A', 'M', 'R', '\n', 1, 2, 3};
	private File folder;

	@Before
	public void start() {
		Robolectric.buildActivity(MainActivity.class).setup();
		// Robolectric removes each test's data folder; the engine keeps its first path for the process
		folder = new File(Cocos2dxHelper.getCocos2dxWritablePath());
		// Writing the clip and recording below both need the folder to exist.
		folder.mkdirs();
	}

	/**
	 * The most recent native call, as its name followed by its arguments.
	 */
	private static Object[] lastCall() {
		return ShadowJniCommon.calls.get(ShadowJniCommon.calls.size() - 1);
	}

	private int receivedFiles() {
		// Counts files whose names start with recieve in the parent of the writable folder, so a
		// test can compare the count before and after playback.
		return folder.getParentFile().list((dir, name) -> name.startsWith("recieve")).length;
	}

	@Test
	public void clipOfOverHalfASecondGoesToNative() throws IOException {
		assertTrue(JniCommon.startMIC());
		// A second start while already recording must report false.
		assertFalse(JniCommon.startMIC());
		// the microphone is a device: write what it would have recorded
		try (FileOutputStream out = new FileOutputStream(new File(folder, "localMIC.amr"))) {
			out.write(CLIP);
		}
		// 600 ms on the shadowed clock is over the half second that the test's name sets; the 400
		// ms in the next test falls short of it.
		ShadowSystemClock.advanceBy(Duration.ofMillis(600));
		JniCommon.stopMIC();

		// The clip's bytes and its length reach nativeStopMic unchanged.
		assertEquals("nativeStopMic", lastCall()[0]);
		assertArrayEquals(CLIP, (byte[]) lastCall()[1]);
		assertEquals(CLIP.length, lastCall()[2]);
	}

	@Test
	public void tooShortClipIsDropped() {
		assertTrue(JniCommon.startMIC());
		ShadowSystemClock.advanceBy(Duration.ofMillis(400));
		JniCommon.stopMIC();
		assertEquals("nativeStopMic", lastCall()[0]);
		// A dropped clip still ends in nativeStopMic, with null data and length 0.
		assertNull(lastCall()[1]);
		assertEquals(0, lastCall()[2]);
	}

	@Test
	public void receivedClipPlaysToItsEndOrToTheNextClip() {
		// Every clip reports a length of 1000 ms, so idling the main looper for 1000 ms plays it
		// to its end.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		// The first argument comes back in nativePlayEnd, here 2.
		JniCommon.recieveMIC(2, CLIP, CLIP.length);
		int playing = receivedFiles();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		assertEquals("nativePlayEnd", lastCall()[0]);
		assertEquals(2, lastCall()[1]);
		// The finished clip's file is deleted, leaving one fewer received file.
		assertEquals(playing - 1, receivedFiles());

		JniCommon.recieveMIC(1, CLIP, CLIP.length);
		// Clip 3 arriving while clip 1 plays ends clip 1 at once: nativePlayEnd for 1 is recorded
		// with no looper step.
		JniCommon.recieveMIC(3, CLIP, CLIP.length);
		assertEquals("nativePlayEnd", lastCall()[0]);
		assertEquals(1, lastCall()[1]);
	}

	/** The device's player, checking its states, where the first clip can't be prepared. */
	@Implements(MediaPlayer.class)
	public static class ShadowFirstClipBroken extends ShadowMediaPlayer {
		/**
		 * Starts true and is cleared by the first prepare, so only that one fails.
		 */
		private static boolean broken = true;

		public ShadowFirstClipBroken() {
			// Calls made in a wrong state are handled the way a device's player handles them.
			setInvalidStateBehavior(InvalidStateBehavior.EMULATE);
		}

		@Implementation
		@Override
		protected void prepare() {
			if (broken) {
				broken = false;
				// The player is put into its error state before the throw, as it would be after a
				// failed prepare on a device.
				setState(State.ERROR);
				// Throws the checked IOException through an override that cannot declare it; the
				// type argument only satisfies the type check.
				ShadowFirstClipBroken.<RuntimeException>fail(new IOException("Prepare failed."));
			}
			super.prepare();
		}

		/** MediaPlayer.prepare throws IOException, which this override can't declare. */
		@SuppressWarnings("unchecked")
		private static <T extends Throwable> void fail(Throwable e) throws T {
			// The cast is unchecked and erased, so the IOException is thrown as it is.
			throw (T) e;
		}
	}

	@Test
	@Config(shadows = ShadowFirstClipBroken.class)
	public void clipAfterOneThatFailedStillPlays() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		// Clip 1 fails to prepare; clip 2 must still play to its end and report 2.
		JniCommon.recieveMIC(1, CLIP, CLIP.length);
		JniCommon.recieveMIC(2, CLIP, CLIP.length);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		assertEquals("nativePlayEnd", lastCall()[0]);
		assertEquals(2, lastCall()[1]);
	}
}
