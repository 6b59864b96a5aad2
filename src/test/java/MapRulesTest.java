/*
 * Checks one game rule per test, each on a level reached by Play.level with no score and 8 lives.
 * The beetle is steered by Play's key helpers while the test holds menu.thread, so the game only
 * moves when a test ticks it. stop exits the MIDlet each test started.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;

/** The rules play rests on, each on the level whose map holds it. */
public class MapRulesTest {
	GameMenu menu;

	private GameMenu level(int n) throws InterruptedException {
		menu = Play.level(n, 0, 8);
		return menu;
	}

	@After
	public void stop() {
		menu.midlet.exit();
	}

	@Test
	public void doorTakesCarriedMosquitoesButEndsLevelOnlyWhenNoneAreLeft() throws Exception {
		final GameMenu menu = level(1);
		synchronized (menu.thread) {
			Play.ready(menu);
			// Code 32 is a mosquito on the map.
			int[] m = Play.nearest(menu, 32);
			Play.goTo(menu, m[0], m[1]);
			// One pick-up moves a mosquito from the level's 19 into the carried count: 1 carried,
			// 18 left.
			assertEquals(1, menu.gc.role.roleMosquitoCount);
			assertEquals(18, menu.gc.role.mosquito_num);
			Play.goTo(menu, 9, m[1]);
			// Delivering at 9,1 empties the carried count and adds 110 to the tally.
			Play.goTo(menu, 9, 1);
			assertEquals(0, menu.gc.role.roleMosquitoCount);
			assertEquals(110, menu.gc.tally);
			GameDoor door = (GameDoor) menu.gc.door_v.elementAt(0);
			// After the door is back in state 0, thirty more ticks show neither the clear text nor
			// the summary, since 18 mosquitoes remain.
			Play.until(menu, () -> door.doorState == 0, 40);
			Play.ticks(menu, 30);
			assertFalse(menu.gc.perfect || menu.gc.summarize);
		}
	}

	@Test
	public void blastClearsRockButNotSlabsAndSparesTheBeetleOutside() throws Exception {
		final GameMenu menu = level(11);
		synchronized (menu.thread) {
			Play.ready(menu);
			Play.goTo(menu, 5, 4);
			Play.act(menu);
			// Throwing from 5,4 leaves 3 bombs; the beetle walks two cells to 5,6 before the
			// blast.
			assertEquals(3, menu.gc.role.bombNum);
			Play.goTo(menu, 5, 6);
			Play.until(menu, () -> menu.gc.Bomb_v.size() > 0, 40);
			Play.until(menu, () -> menu.gc.Bomb_v.size() == 0, 40);
			// After the blast, columns 3 to 5 of row 4 become 0, while 11, 12, 16 and the border
			// stay. Hp 3 shows the beetle two cells away was spared.
			assertArrayEquals(new int[] { 1, 11, 12, 0, 0, 0, 16, 11, 12, 1 }, menu.gc.mapData1[4]);
			assertEquals(3, menu.gc.role.hp);
		}
	}

	@Test
	public void bombKillsTheFlyswatter() throws Exception {
		final GameMenu menu = level(8);
		synchronized (menu.thread) {
			Play.ready(menu);
			// From 4,15 the beetle turns up, throws, then backs two cells down. The NPC list
			// empties, the tally gains 100 and hp stays 3.
			Play.goTo(menu, 4, 15);
			Play.tap(menu, Phone.UP);
			Play.act(menu);
			Play.tap(menu, Phone.DOWN);
			Play.tap(menu, Phone.DOWN);
			Play.until(menu, () -> menu.gc.npc_v.size() == 0, 60);
			assertEquals(100, menu.gc.tally);
			assertEquals(3, menu.gc.role.hp);
		}
	}

	@Test
	public void stoneFallsWhenEarthUnderItIsDugAndHurtsTheBeetle() throws Exception {
		final GameMenu menu = level(4);
		synchronized (menu.thread) {
			Play.ready(menu);
			Play.goTo(menu, 5, 14);
			Play.tap(menu, Phone.RIGHT);
			Play.tap(menu, Phone.DOWN);
			// Digging right then down leaves the stone (17) at 4,15; once the beetle is hurt
			// (run_state 17) it has dropped to 5,15, and hp goes from 3 to 2.
			assertEquals(17, menu.gc.mapData1[4][15]);
			Play.until(menu, () -> menu.gc.role.run_state == 17, 40);
			assertEquals(17, menu.gc.mapData1[5][15]);
			Play.until(menu, () -> menu.gc.role.hp == 2, 20);
		}
	}

	@Test
	public void keyOpensTheBoxOfItsColour() throws Exception {
		final GameMenu menu = level(4);
		synchronized (menu.thread) {
			Play.ready(menu);
			Play.tap(menu, Phone.UP);
			Play.tap(menu, Phone.UP);
			Play.goTo(menu, 4, 4);
			// Without the key, pushing up at 4,4 for 20 ticks leaves box code 21 at 3,4.
			assertFalse(menu.gc.BOX3);
			Phone.keyPressed(menu, Phone.UP);
			Play.ticks(menu, 20);
			Phone.keyReleased(menu, Phone.UP);
			assertEquals(21, menu.gc.mapData1[3][4]);
			Play.goTo(menu, 6, 11);
			// Cell 6,11 sets BOX3; pushing up again then takes the beetle into row 3 and empties
			// the box list.
			assertTrue(menu.gc.BOX3);
			Play.goTo(menu, 4, 4);
			Play.hold(menu, Phone.UP, () -> Play.row(menu) == 3);
			assertEquals(0, menu.gc.box_v.size());
		}
	}

	@Test
	public void buttonOpensTheGateForOnePass() throws Exception {
		final GameMenu menu = level(6);
		synchronized (menu.thread) {
			Play.ready(menu);
			Play.goTo(menu, 7, 4);
			Play.act(menu);
			// The button at 7,4 sets Button1, and one tick later cell 3,2 turns from 53 to 56.
			assertTrue(menu.gc.Button1);
			Play.tick(menu);
			assertEquals(56, menu.gc.mapData1[3][2]);
			Play.goTo(menu, 4, 2);
			Play.tap(menu, Phone.UP);
			Play.tap(menu, Phone.UP);
			assertEquals(2, Play.row(menu));
			// Passing through to row 2 clears Button1; a tick later 53 is back, so DOWN leaves the
			// beetle at row 2.
			assertFalse(menu.gc.Button1);
			Play.tick(menu);
			assertEquals(53, menu.gc.mapData1[3][2]);
			Phone.press(menu, Phone.DOWN);
			Play.ticks(menu, 8);
			assertEquals(2, Play.row(menu));
		}
	}

	@Test
	public void tubesCarryTheBeetleAlongTheTrackBothWays() throws Exception {
		final GameMenu menu = level(10);
		synchronized (menu.thread) {
			Play.ready(menu);
			Play.goTo(menu, 6, 2);
			final List<String> cells = new ArrayList<String>();
			Phone.keyPressed(menu, Phone.DOWN);
			// Records each new cell while DOWN is held, and stops once the beetle has left its
			// start, is out of the tube (run_state 15) and is standing still.
			Play.until(menu, () -> {
				String cell = Play.row(menu) + "," + Play.col(menu);
				if (!cells.contains(cell))
					cells.add(cell);
				return menu.gc.role.run_state != 15 && cells.size() > 1 && menu.gc.role.move_state == 0;
			}, 100);
			Phone.keyReleased(menu, Phone.DOWN);
			assertEquals("[6,2, 7,2, 8,2, 8,3, 8,4, 7,4, 7,5, 8,5]", cells.toString());
			// Holding UP carries the beetle back along the same track to 6,2.
			Play.hold(menu, Phone.UP, () -> Play.row(menu) == 6 && menu.gc.role.run_state != 15);
			assertEquals(2, Play.col(menu));
		}
	}

	/** A track that ends after its right turn lets the beetle out facing right. */
	@Test
	public void trackEndingAfterARightTurnLeavesTheBeetleFacingRight() throws Exception {
		final GameMenu menu = level(10);
		synchronized (menu.thread) {
			Play.ready(menu);
			// Removing the column-3 tubes and clearing 8,3 cuts the track after its turn; i--
			// keeps the next element from being skipped after a removal.
			for (int i = 0; i < menu.gc.Pipeline_v.size(); i++)
				if (((GamePipeline) menu.gc.Pipeline_v.elementAt(i)).column == 3)
					menu.gc.Pipeline_v.removeElementAt(i--);
			menu.gc.mapData1[8][3] = 0;
			Play.goTo(menu, 6, 2);
			Phone.keyPressed(menu, Phone.DOWN);
			Play.until(menu, () -> Play.row(menu) == 8 && menu.gc.role.run_state != 15, 100);
			// Run_state 6 is what the beetle must show on leaving, facing right.
			assertEquals(6, menu.gc.role.run_state);
		}
	}

	/** With a one-row border under the lowest open row, the view scrolls no further than the map. */
	@Test
	public void viewStopsAtTheBottomOfTheMap() throws Exception {
		final GameMenu menu = level(1);
		synchronized (menu.thread) {
			Play.ready(menu);
			// Clearing rows 11 to 13, columns 1 to 8, opens a way to row 13. With 20-pixel tiles
			// and a 160-pixel view, y0 + 160 must stay within mapH * 20.
			for (int r = 11; r < 14; r++)
				for (int c = 1; c < 9; c++)
					menu.gc.mapData1[r][c] = 0;
			Play.goTo(menu, 13, 6);
			assertTrue(menu.gc.y0 + 160 <= menu.gc.mapH * 20);
		}
	}

	@Test
	public void fireHurtsAndFoodHealsUpToThreeHp() throws Exception {
		final GameMenu menu = level(5);
		synchronized (menu.thread) {
			Play.ready(menu);
			// One step right sets BOX4; the next steps onto fire, hp 3 to 2 and the tally to 850.
			Play.tap(menu, Phone.RIGHT);
			assertTrue(menu.gc.BOX4);
			Play.tap(menu, Phone.RIGHT);
			assertEquals(2, menu.gc.role.hp);
			assertEquals(100 + 750, menu.gc.tally);
			Play.goTo(menu, 12, 5);
			// The walk to 12,5 brings hp back to 3, and the step left raises the tally to 1050
			// while hp stays capped at 3.
			assertEquals(3, menu.gc.role.hp);
			Play.tap(menu, Phone.LEFT);
			assertEquals(3, menu.gc.role.hp);
			assertEquals(1050, menu.gc.tally);
		}
	}

	@Test
	public void bombPickUpsAddBombs() throws Exception {
		final GameMenu menu = level(3);
		synchronized (menu.thread) {
			Play.ready(menu);
			// Level 3 starts with no bombs; the pick-ups add 1 and then 4, and 300 to the tally.
			assertEquals(0, menu.gc.role.bombNum);
			Play.tap(menu, Phone.RIGHT);
			assertEquals(1, menu.gc.role.bombNum);
			Play.tap(menu, Phone.RIGHT);
			assertEquals(5, menu.gc.role.bombNum);
			assertEquals(300, menu.gc.tally);
		}
	}
}
