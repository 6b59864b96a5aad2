/*
 * Picks Start then New game and steps loading (state 8) until loadingState is 1. It checks that
 * level 1 is loaded with 8 lives on a 10 by 15 map.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

/** Job 7: Start, New game: the loading bar, the walk-across, then level 1 with its caption. */
public class NewGameTest {
	@Test
	public void newGameLoadsLevelOne() throws Exception {
		final GameMenu menu = Phone.toMainMenu();
		Phone.choose(menu, 0);
		Phone.choose(menu, 0);
		assertEquals(8, menu.GameState);
		synchronized (menu.thread) {
			Play.until(menu, () -> menu.loadingState == 1, 100);
			assertEquals(1, menu.gc.level);
			assertEquals(8, menu.gc.roleLife);
			assertEquals(10, menu.gc.mapW);
			assertEquals(15, menu.gc.mapH);
			// State 10 is play; the caption is not shown yet, so ready steps on until the beetle
			// stands at 10,6.
			Play.until(menu, () -> menu.GameState == 10, 100);
			assertFalse(menu.gc.levelShown);
			Play.ready(menu);
			assertEquals(10, Play.row(menu));
			assertEquals(6, Play.col(menu));
			assertEquals(19, menu.gc.role.mosquito_num);
		}
	}
}
