/*
 * Clears a prepared level with music on, then checks that state 11 plays music and that FIRE
 * reaches state 5 with the score ranked first.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import javax.microedition.media.Player;

import org.junit.Test;

/** Job 14: level 15 cleared, the win screen (and its music), then the rank with this score saved. */
public class WinTest {
	@Test
	public void clearingLevelFifteenWins() throws Exception {
		final GameMenu menu = Play.level(15, 1000, 8);
		synchronized (menu.thread) {
			Play.ready(menu);
			Play.musicOn(menu);
			Play.collect(menu);
			Play.deliver(menu);
			// Taken before FIRE; the same sum must then head the rank both in memory and in the
			// save.
			long score = menu.gc.score + menu.gc.tally;
			Phone.press(menu, Phone.FIRE);
			Play.until(menu, () -> menu.GameState == 11, 100);
			assertNotNull(menu.music.is);
			assertEquals(Player.STARTED, menu.music.player.getState());
			Phone.paint(menu);
			Phone.press(menu, Phone.FIRE);
			assertEquals(5, menu.GameState);
			assertEquals(score, menu.rank_number[0]);
			assertEquals(score, menu.save.readRank()[0]);
			assertEquals(1, menu.save.readLevel());
		}
	}
}
