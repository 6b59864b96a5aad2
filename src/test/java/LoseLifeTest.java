/*
 * Starts level 11 with 300 points and 8 lives. Three of the beetle's own blasts take its hp from 3
 * down to 0. The restart must keep the level and score, refill hp and take one life.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Job 11: with hp at 0 the beetle dies and the level restarts with one life less. */
public class LoseLifeTest {
	@Test
	public void threeBlastsCostALifeAndRestartTheLevel() throws Exception {
		final GameMenu menu = Play.level(11, 300, 8);
		synchronized (menu.thread) {
			Play.ready(menu);
			Play.tap(menu, Phone.LEFT);
			for (int hp = 2; hp >= 0; hp--) {
				Play.hurtByOwnBomb(menu);
				assertEquals(hp, menu.gc.role.hp);
			}
			Play.until(menu, () -> menu.gc.failure, 60);
			assertEquals(7, menu.gc.roleLife);
			Play.until(menu, () -> !menu.gc.failure, 200);
			Play.ready(menu);
			assertEquals(11, menu.gc.level);
			assertEquals(3, menu.gc.role.hp);
			// Column 6 and code 14 at cell 4,4 show the beetle and map back as the level began.
			assertEquals(6, Play.col(menu));
			assertEquals(300, menu.gc.score);
			assertTrue(menu.gc.mapData1[4][4] == 14);
		}
	}
}
