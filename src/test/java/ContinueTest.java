/*
 * Checks Continue with no save first: it starts a new game on level 1 with 0 points and 8 lives.
 * The game is played through level 1, left by way of the pause menu's main-menu entry, and a
 * second Continue must bring back level 2, 2090 points and 7 lives.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Job 8: Continue resumes what the pause menu's "main menu" saved; with no save, a new game. */
public class ContinueTest {
	@Test
	public void continueResumesTheSavedLevelScoreAndLives() throws Exception {
		final GameMenu menu = Phone.toMainMenu();
		Phone.choose(menu, 0);
		Phone.choose(menu, 1);
		synchronized (menu.thread) {
			Play.ready(menu);
			assertEquals(1, menu.gc.level);
			assertEquals(0, menu.gc.score);
			assertEquals(8, menu.gc.roleLife);
			Play.collect(menu);
			Play.deliver(menu);
			Phone.press(menu, Phone.FIRE);
			Play.ready(menu);
			// Pause, then the second entry, restart, which spends one life, so 8 becomes 7.
			Phone.press(menu, Phone.SOFT_RIGHT);
			Phone.press(menu, Phone.DOWN);
			Phone.press(menu, Phone.FIRE);
			Play.ready(menu);
			// Up from the top entry reaches the last one, main menu, which returns to state 3.
			Phone.press(menu, Phone.SOFT_RIGHT);
			Phone.press(menu, Phone.UP);
			Phone.press(menu, Phone.FIRE);
			Play.until(menu, () -> menu.GameState == 3, 100);
		}
		Phone.choose(menu, 0);
		Phone.choose(menu, 1);
		synchronized (menu.thread) {
			Play.ready(menu);
			assertEquals(2, menu.gc.level);
			// 19 mosquitoes at 110 points each make 2090.
			assertEquals(2090, menu.gc.score);
			assertEquals(7, menu.gc.roleLife);
		}
	}
}
