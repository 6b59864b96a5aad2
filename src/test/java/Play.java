import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * Test helper for play: starts a level through the main menu's Continue, steps the game itself
 * (the caller holds menu.thread's monitor, which the game loop needs for each tick) and steers the
 * beetle by keys through the host.
 */
class Play {
	/** Saves the level, score and lives as the pause menu does, then Start, Continue. */
	static GameMenu level(int level, long score, int lives) throws InterruptedException {
		GameMenu menu = Phone.toMainMenu();
		// The current ranks are saved back unchanged, so only the level, score and lives differ.
		menu.save.saveRecord(true, (byte) level, score, lives, menu.rank_number);
		Phone.choose(menu, 0);
		Phone.choose(menu, 1);
		return menu;
	}

	/** One pass of the game loop's body for loading and play, then a frame painted. */
	static void tick(GameMenu menu) {
		// Other states are only painted here and never stepped.
		if (menu.GameState == 8)
			menu.Run_loading();
		else if (menu.GameState == 10)
			menu.gc.Game_Run();
		Phone.paint(menu);
	}

	static void until(GameMenu menu, Phone.Check c, int ticks) {
		// The check runs before each tick, so a check already true costs no tick. ticks is the
		// most allowed.
		for (int i = 0; !c.ok(); i++) {
			assertTrue("not reached in " + ticks + " ticks", i < ticks);
			tick(menu);
		}
	}

	static void ticks(GameMenu menu, int n) {
		for (int i = 0; i < n; i++)
			tick(menu);
	}

	/** Steps through loading, a wipe and the level caption until keys steer the beetle. */
	static void ready(final GameMenu menu) {
		until(menu, () -> menu.GameState == 10 && menu.gc.levelShown && !menu.gc.is_wipe && !menu.gc.summarize, 500);
	}

	static int row(GameMenu menu) {
		// A tile is 20 pixels, so my 205 is row 10.
		return menu.gc.role.my / 20;
	}

	static int col(GameMenu menu) {
		return menu.gc.role.mx / 20;
	}

	/** Taps a key and steps until the beetle stands still on a tile again. */
	static void tap(GameMenu menu, int key) throws InterruptedException {
		Phone.press(menu, key);
		still(menu);
	}

	static void still(final GameMenu menu) {
		until(menu, () -> {
			GameRole r = menu.gc.role;
			// States 15, 16, 17 and 19 still count as moving.
			return r.move_i == 0 && r.move_state == 0 && r.run_state != 15 && r.run_state != 16
					&& r.run_state != 17 && r.run_state != 19;
		}, 100);
	}

	/** Holds a key until the check passes, as a player pushes against a box or into a tube. */
	static void hold(GameMenu menu, int key, Phone.Check c) throws InterruptedException {
		Phone.keyPressed(menu, key);
		until(menu, c, 200);
		Phone.keyReleased(menu, key);
		still(menu);
	}

	static final int[][] STEPS = { { -1, 0, Phone.UP }, { 1, 0, Phone.DOWN }, { 0, -1, Phone.LEFT },
			{ 0, 1, Phone.RIGHT } };

	/** Cells the beetle can walk into (GameRole.if_up and the others), fire left out. */
	static boolean open(int code) {
		return !(code >= 1 && code <= 4 || code >= 11 && code <= 24 || code == 31 || code == 39
				|| code >= 40 && code <= 55 || code == 90);
	}

	/** Walks the shortest open way to the cell, one tile a tap. */
	static void goTo(GameMenu menu, int row, int col) throws InterruptedException {
		while (row(menu) != row || col(menu) != col) {
			int[][] dist = distances(menu.gc.mapData1, row, col);
			int r = row(menu), c = col(menu), key = 0, best = Integer.MAX_VALUE;
			for (int[] s : STEPS) {
				// dist is measured from the target, so the open neighbour with the smallest
				// positive value lies one step nearer.
				int d = dist[r + s[0]][c + s[1]];
				if (d > 0 && d < best) {
					best = d;
					key = s[2];
				}
			}
			if (key == 0)
				fail("no way from " + r + "," + c + " to " + row + "," + col);
			tap(menu, key);
			// A tap that leaves the cell unchanged fails at once instead of looping.
			if (row(menu) == r && col(menu) == c)
				fail("blocked at " + r + "," + c);
		}
	}

	/** Steps from the cell to every cell open to the beetle (1 for the cell itself, 0 if out of reach). */
	static int[][] distances(int[][] map, int r0, int c0) {
		int h = map.length, w = map[0].length;
		int[][] dist = new int[h][w];
		// Each cell is queued at most once, so h * w slots always suffice.
		int[] queue = new int[h * w];
		int head = 0, tail = 0;
		dist[r0][c0] = 1;
		// A cell is kept as r * w + c. With w = 10, row 3, column 4 is 34.
		queue[tail++] = r0 * w + c0;
		while (head < tail) {
			int r = queue[head] / w, c = queue[head++] % w;
			for (int[] s : STEPS) {
				int nr = r + s[0], nc = c + s[1];
				// Border cells are never entered, so r - 1 in underLoad and the steps in goTo stay
				// inside the map.
				if (nr > 0 && nc > 0 && nr < h - 1 && nc < w - 1 && dist[nr][nc] == 0 && open(map[nr][nc])
						&& !underLoad(map, nr, nc)) {
					dist[nr][nc] = dist[r][c] + 1;
					queue[tail++] = nr * w + nc;
				}
			}
		}
		return dist;
	}

	/** Earth that holds up a stone or an item: digging it lets that fall on the beetle. */
	private static boolean underLoad(int[][] map, int r, int c) {
		int above = map[r - 1][c];
		return map[r][c] >= 5 && map[r][c] <= 10 && (above >= 17 && above <= 18 || above >= 25 && above <= 39);
	}

	/** Picks up every mosquito the beetle can reach, nearest first. */
	static void collect(GameMenu menu) throws InterruptedException {
		int[] m;
		// Distances are recomputed after each pickup, since the map changes as the beetle digs.
		while ((m = nearest(menu, 32)) != null)
			goTo(menu, m[0], m[1]);
	}

	static int[] nearest(GameMenu menu, int code) {
		int[][] map = menu.gc.mapData1;
		int[][] dist = distances(map, row(menu), col(menu));
		int[] best = null;
		// On equal distance the first cell in row order wins.
		for (int r = 0; r < map.length; r++)
			for (int c = 0; c < map[0].length; c++)
				if (map[r][c] == code && dist[r][c] > 0 && (best == null || dist[r][c] < dist[best[0]][best[1]]))
					best = new int[] { r, c };
		return best;
	}

	/** Pause menu, Music on, back to play. */
	static void musicOn(GameMenu menu) throws InterruptedException {
		Phone.press(menu, Phone.SOFT_RIGHT);
		Phone.press(menu, Phone.DOWN);
		Phone.press(menu, Phone.DOWN);
		Phone.press(menu, Phone.FIRE);
		Phone.press(menu, Phone.SOFT_RIGHT);
	}

	/** Action key: throws a bomb (or presses the button underfoot) and steps until the beetle is done. */
	static void act(GameMenu menu) throws InterruptedException {
		tap(menu, Phone.FIRE);
	}

	/** Throws a bomb and stays beside it: the blast hurts the beetle, which costs one hp. */
	static void hurtByOwnBomb(GameMenu menu) throws InterruptedException {
		act(menu);
		// The wait is for the hurt state, then 20 ticks for it to pass.
		until(menu, () -> menu.gc.role.run_state == 17, 60);
		ticks(menu, 20);
	}

	/** Walks next to the door, which takes the mosquitoes carried, and waits for the summary. */
	static void deliver(final GameMenu menu) throws InterruptedException {
		GameDoor door = (GameDoor) menu.gc.door_v.elementAt(0);
		goTo(menu, door.row - 1, door.column);
		until(menu, () -> menu.gc.summarize, 300);
	}
}
