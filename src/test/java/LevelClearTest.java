/*
 * Starts level 1 with no score and 8 lives, collects every reachable mosquito and stands above the
 * door. It then waits for the clear text (letter animation 1) and the summary, checks the tally,
 * and presses FIRE twice to reach a level 2 that is not yet captioned.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Job 10: every mosquito delivered, the stage-clear text, the summary, then the next level. */
public class LevelClearTest {
	@Test
	public void clearingLevelOneShowsSummaryThenLevelTwo() throws Exception {
		final GameMenu menu = Play.level(1, 0, 8);
		synchronized (menu.thread) {
			Play.ready(menu);
			Play.collect(menu);
			GameDoor door = (GameDoor) menu.gc.door_v.elementAt(0);
			Play.goTo(menu, door.row - 1, door.column);
			Play.until(menu, () -> menu.gc.perfect, 100);
			assertEquals(1, menu.gc.letter_act.getAniID());
			Play.until(menu, () -> menu.gc.summarize, 100);
			assertEquals(19, menu.gc.saveMosquitoNum);
			// 19 delivered at 110 each gives 2090, which becomes the score on level 2.
			assertEquals(19 * 110, menu.gc.tally);
			assertTrue(menu.gc.T_sec > 0);
			Phone.press(menu, Phone.FIRE);
			Phone.press(menu, Phone.FIRE);
			Play.until(menu, () -> !menu.gc.summarize, 100);
			assertEquals(2, menu.gc.level);
			assertFalse(menu.gc.levelShown);
			Play.ready(menu);
			assertEquals(19 * 110, menu.gc.score);
			// Level 2's map is 15 wide and holds 26 mosquitoes.
			assertEquals(15, menu.gc.mapW);
			assertEquals(26, menu.gc.role.mosquito_num);
		}
	}
}
