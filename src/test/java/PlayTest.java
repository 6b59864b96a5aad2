/*
 * Drives the beetle with key taps and ticks on a prepared level, asserting its row, a dug map
 * cell, the mosquito counts, the tally and hp; a second test steps an animation past its end.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Job 9: the beetle moves, walls block, earth is dug, mosquitoes and items are picked up. */
public class PlayTest {
	@Test
	public void moveDigAndPickUp() throws Exception {
		GameMenu menu = Play.level(12, 0, 8);
		synchronized (menu.thread) {
			Play.ready(menu);
			Phone.press(menu, Phone.DOWN);
			Play.ticks(menu, 8);
			assertEquals(7, Play.row(menu));
			Play.tap(menu, Phone.UP);
			Play.tap(menu, Phone.UP);
			Play.tap(menu, Phone.UP);
			assertEquals(4, Play.row(menu));
			Play.tap(menu, Phone.UP);
			assertEquals(0, menu.gc.mapData1[4][11]);
			Play.tap(menu, Phone.UP);
			Play.tap(menu, Phone.UP);
			assertEquals(1, menu.gc.role.roleMosquitoCount);
			assertEquals(17, menu.gc.role.mosquito_num);
			Play.goTo(menu, 7, 10);
			Play.goTo(menu, 7, 3);
			assertEquals(500 + 400 + 100 + 100, menu.gc.tally);
			assertEquals(3, menu.gc.role.hp);
		}
	}

	@Test
	public void animationSetToPlayNextHandsOnAfterItsLastFrame() {
		AniData ad = new AniData();
		ad.readFile(new Bin('b', 30).getStream("role.ani"));
		Actor act = new Actor(ad, null, 0);
		act.setAnim(0, Actor.Type_PlayNext);
		act.next_ani_id = 1;
		// Runs one step more than the animation has frames, so play passes its last frame and the
		// actor hands on to next_ani_id.
		for (int i = 0; i <= ad.ani[0].length; i++) {
			act.play(null);
			act.animate();
		}
		assertEquals(1, act.getAniID());
	}
}
