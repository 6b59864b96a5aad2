import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import java.nio.file.Files;

import javax.microedition.media.Player;

import org.junit.Test;

/** Job 13: no life left, the fail screen (and its music), then the rank with this score saved. */
public class GameOverTest {
	@Test
	public void lastLifeLostShowsFailThenRank() throws Exception {
		// Record stores kept in files, so that the next start finds the scores ranked before.
		System.setProperty("user.home", Files.createTempDirectory("home").toString());
		// user.home was set first, so the file record stores start empty in a fresh directory.
		GameMenu menu = Phone.toMainMenu("--rms", "file");
		// The first MIDlet exits so that the next start has to read these ranks and this record
		// back from files.
		menu.save.saveRecord(true, (byte) 11, 600, 0, new long[] { 900, 700, 500, 300, 100 });
		menu.midlet.exit();
		final GameMenu next = Phone.toMainMenu("--rms", "file");
		Phone.choose(next, 0);
		Phone.choose(next, 1);
		synchronized (next.thread) {
			Play.ready(next);
			Play.musicOn(next);
			// The saved record holds no lives, so the three blasts that use up all hp end the
			// game.
			for (int i = 0; i < 3; i++)
				Play.hurtByOwnBomb(next);
			Play.until(next, () -> next.GameState == 12, 200);
			assertNotNull(next.music.is);
			assertEquals(Player.STARTED, next.music.player.getState());
			Phone.paint(next);
		}
		Phone.press(next, Phone.FIRE);
		assertEquals(5, next.GameState);
		// 600 takes third place and 100 drops out.
		long[] ranked = { 900, 700, 600, 500, 300 };
		assertArrayEquals(ranked, next.rank_number);
		assertArrayEquals(ranked, next.save.readRank());
		// Game over clears the continue record.
		assertFalse(next.save.readRecord());
		Phone.paint(next);
	}
}
