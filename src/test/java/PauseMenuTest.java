/*
 * Walks every pause-menu entry in turn on level 4 with 900 points and one life, then leaves by the
 * main-menu entry and reads back what was saved. Counting from the top, the entries are resume,
 * restart, music, help and main menu. The cursor stays where it was between picks, so each later
 * pick needs only one DOWN.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.media.Player;

import org.junit.Test;

/** Job 12: the pause menu's resume, restart (refused at no lives), music, help and main menu. */
public class PauseMenuTest {
	@Test
	public void pauseMenuEntries() throws Exception {
		final GameMenu menu = Play.level(4, 900, 1);
		synchronized (menu.thread) {
			Play.ready(menu);
			Phone.press(menu, Phone.SOFT_RIGHT);
			assertTrue(menu.gc.game_stop);
			Play.ticks(menu, 2);
			Phone.press(menu, Phone.FIRE);
			assertFalse(menu.gc.game_stop);

			// Stepping left first means column 13 after restart shows the beetle went back to its
			// start.
			Play.tap(menu, Phone.LEFT);
			Phone.press(menu, Phone.SOFT_RIGHT);
			Phone.press(menu, Phone.DOWN);
			Phone.press(menu, Phone.FIRE);
			// Restart spends the single life: 1 becomes 0.
			assertEquals(0, menu.gc.roleLife);
			Play.ready(menu);
			assertEquals(13, Play.col(menu));

			Phone.press(menu, Phone.SOFT_RIGHT);
			Phone.press(menu, Phone.DOWN);
			Phone.press(menu, Phone.FIRE);
			// With no lives, restart is refused: the game stays paused, no wipe starts and lives
			// stay 0.
			assertTrue(menu.gc.game_stop);
			assertFalse(menu.gc.is_wipe);
			assertEquals(0, menu.gc.roleLife);

			Phone.press(menu, Phone.DOWN);
			Phone.press(menu, Phone.FIRE);
			// FIRE on music starts the player; FIRE again turns MUSIC off.
			assertTrue(menu.MUSIC);
			assertNotNull(menu.music.is);
			assertEquals(Player.STARTED, menu.music.player.getState());
			Phone.press(menu, Phone.FIRE);
			assertFalse(menu.MUSIC);

			Phone.press(menu, Phone.DOWN);
			Phone.press(menu, Phone.FIRE);
			// Help sets gameMenuState to 1; one tick lets it show before paging from page 1 to 2.
			assertEquals(1, menu.gc.gameMenuState);
			Play.ticks(menu, 1);
			Phone.press(menu, Phone.LEFT);
			assertEquals(1, menu.SAE.page_id);
			Phone.press(menu, Phone.RIGHT);
			assertEquals(2, menu.SAE.page_id);
			Phone.press(menu, Phone.SOFT_RIGHT);
			assertEquals(0, menu.gc.gameMenuState);

			Phone.press(menu, Phone.DOWN);
			Phone.press(menu, Phone.FIRE);
			Play.until(menu, () -> menu.GameState == 3, 100);
		}
		// The main-menu entry saved level 4, 900 points and 0 lives.
		assertTrue(menu.save.readRecord());
		assertEquals(4, menu.save.readLevel());
		assertEquals(900, menu.save.readScore());
		assertEquals(0, menu.save.readLife());
	}
}
