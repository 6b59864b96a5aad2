/*
 * Runs one level of a tile-based game on a 20-pixel grid. load_Map builds two byte grids and
 * Vectors of doors, buttons, objects, boxes, organs, NPCs and pipelines, and init_Role then places
 * the role. mapData1 is also the shared occupancy grid: 100 marks the role's cell, moving objects
 * write their type codes into it, and the Run_ methods read neighbouring cells to decide pushes,
 * falls, pickups and blasts. Game_Run advances one tick through the Run_ methods in a fixed order,
 * gated by the caption, perfect, summary, failure and pause flags. Game_Paint draws the layers
 * back to front, and level changes pass through draw_Wipe.
 */
import java.io.DataInputStream;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GameCanvas {
	/**
	 * Owning menu object. This class takes image loading, number drawing, music, the rank table,
	 * the save call and several screen flags from it, so it must be non-null before any load or
	 * draw method runs.
	 */
	GameMenu menu;
	public Bin br;
	public Bin br1;
	public Random r_number;
	/**
	 * Map width and height in cells, read from the first two bytes of the map file. Both grids are
	 * allocated as [mapH][mapW], so the first index is the row.
	 */
	int mapW;
	int mapH;
	/**
	 * Pixel offset of the view into the map. A cell at row i, column j is drawn at (j*20 - x0,
	 * i*20 - y0). init_Role sets both values and Run_Pipeline moves them in 20-pixel steps.
	 */
	int x0;
	int y0;
	/**
	 * Layer read first from the map file. Within this class it is filled and inspected only in
	 * load_Map, where codes 99, 50, 51 and 52 create doors and buttons.
	 */
	int mapData0[][];
	/**
	 * Live cell grid shared by the Run_ methods. Codes 1 to 16 are terrain drawn by draw_Map, 100
	 * marks the role's cell and 0 is empty. Objects rewrite their own type codes here as they
	 * move, so a wrong write changes collisions, pushes and pickups in other methods.
	 */
	int mapData1[][];
	/**
	 * Sixty lazily filled tile images. Codes 1 to 18 and 40 to 49 use index code minus 1; for
	 * example, pipeline code 43 draws map_pic[42].
	 */
	Image map_pic[];
	GameRole role;
	/**
	 * Entity lists rebuilt by load_Map for each level and emptied by clean_Vector. The Run_ and
	 * draw_ methods walk them by index on each tick.
	 */
	Vector organ_v;
	Vector button_v;
	Vector door_v;
	Vector box_v;
	Vector object_v;
	Vector Bomb_v;
	Vector Score_v;
	Vector Pipeline_v;
	Vector npc_v;
	/**
	 * Role animation shared with the Run_ methods. setAnim(10, 1) goes with run_state 17 and
	 * setAnim(12, 0) goes with run_state 15.
	 */
	Actor Role_act;
	/**
	 * Created once in the constructor and filled by load_AdRM. clean_Ad sets it to null.
	 */
	AniData Role_act_ad;
	Image Role_actImg[];
	/**
	 * The caption, door, mosquito, bomb and blast data come from load_Ad and load_AdRM and are
	 * kept across levels, because clean_Map leaves them alone. load_Map hands door_ad, Mosquito_ad
	 * and Bomb_ad to new entities, so those loads have to come first.
	 */
	Actor letter_act;
	AniData letter_ad;
	Image letter_ActImg[];
	AniData door_ad;
	Image door_ActImg[];
	Actor Mosquito_act;
	AniData Mosquito_ad;
	Image Mosquito_ActImg[];
	AniData Bomb_ad;
	Image Bomb_ActImg[];
	AniData blast_ad;
	Image blast_ActImg[];
	/**
	 * The pairs from here down are loaded by load_Map the first time their code appears in a map,
	 * and clean_Map sets them to null. This is what makes each level load its own set.
	 */
	AniData Crystal_ad;
	Image Crystal_ActImg[];
	AniData Bombbox_ad;
	Image Bombbox_ActImg[];
	AniData jar_ad;
	Image jar_ActImg[];
	AniData gold_ad;
	Image gold_ActImg[];
	AniData hamburger_ad;
	Image hamburger_ActImg[];
	AniData fries_ad;
	Image fries_ActImg[];
	AniData npc_ad;
	Image npc_ActImg[];
	AniData flint_ad;
	Image flint_ActImg[];
	AniData key1_ad;
	Image key1_ActImg[];
	AniData key2_ad;
	Image key2_ActImg[];
	AniData key3_ad;
	Image key3_ActImg[];
	AniData key4_ad;
	Image key4_ActImg[];
	AniData key5_ad;
	Image key5_ActImg[];
	AniData key6_ad;
	Image key6_ActImg[];
	AniData box1_ad;
	Image box1_ActImg[];
	AniData box2_ad;
	Image box2_ActImg[];
	AniData box3_ad;
	Image box3_ActImg[];
	AniData box4_ad;
	Image box4_ActImg[];
	AniData box5_ad;
	Image box5_ActImg[];
	AniData box6_ad;
	Image box6_ActImg[];
	AniData Button1_ad;
	Image Button1_ActImg[];
	AniData Button2_ad;
	Image Button2_ActImg[];
	AniData Button3_ad;
	Image Button3_ActImg[];
	AniData organ1_ad;
	Image organ1_ActImg[];
	AniData organ2_ad;
	Image organ2_ActImg[];
	AniData organ3_ad;
	Image organ3_ActImg[];

	public GameCanvas() {
	}

	/**
	 * br1 supplies the map file stream and br supplies the .ani streams. The Random is seeded from
	 * the clock, so getrandom results differ between runs.
	 */
	public GameCanvas(GameMenu gm) {
		menu = gm;
		br = new Bin('b', 30);
		br1 = new Bin('c', 30);
		Role_act_ad = new AniData();
		r_number = new Random(System.currentTimeMillis());
	}

	/**
	 * Draws a srcw by srch region of img at (posx, posy). It clips to the target rectangle and
	 * draws the whole image shifted by (-srcx, -srcy). For a 20x20 region at (40, 20) drawn at
	 * (100, 50), the image origin lands at (60, 30). Afterwards the clip is reset to 0, 0, CS.cw,
	 * CS.ch, not to whatever clip was set before the call.
	 */
	public static void drawPartImage(Graphics g, Image img, int posx, int posy, final int srcx, final int srcy,
			final int srcw, final int srch) {
		g.setClip(posx, posy, srcw, srch);
		g.drawImage(img, posx - srcx, posy - srcy, Graphics.TOP | Graphics.LEFT);
		g.setClip(0, 0, CS.cw, CS.ch);
	}

	/**
	 * These values match the MIDP Sprite transform constants, so they can be passed as the
	 * transform argument of Image.createImage.
	 */
	public static final int TRANS_NONE = 0;
	public static final int TRANS_MIRROR_ROT180 = 1;
	public static final int TRANS_MIRROR = 2;
	public static final int TRANS_ROT180 = 3;
	public static final int TRANS_MIRROR_ROT270 = 4;
	public static final int TRANS_ROT90 = 5;
	public static final int TRANS_ROT270 = 6;
	public static final int TRANS_MIRROR_ROT90 = 7;

	/**
	 * Capacity handed to the Cache constructor for mirrored images.
	 */
	public static final int ImgCacheSize = 140;
	private static Cache TransedImgCache = new Cache(ImgCacheSize);

	/**
	 * Returns a horizontally mirrored copy of the given region, cached under "TI" plus name. The
	 * key depends only on name, so a second call with the same name returns the first image even
	 * if the region differs. If createImage throws, the trace is printed, null is returned and
	 * nothing is cached, so the next call tries again.
	 */
	public static Image TransImageCache(Image srcImg, int sx, int sy, int w, int h, String name) {
		Image i = (Image) (TransedImgCache.getObject("TI" + name));
		if (i != null) {
			return i;
		}
		try {
			i = Image.createImage(srcImg, sx, sy, w, h, TRANS_MIRROR);
			TransedImgCache.addCache(i, "TI" + name);
			return i;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * nextInt may be negative, and Java's % keeps the sign of the dividend, so abs maps the result
	 * into 0 to n-1. For example, -7 % 2 is -1, which is returned as 1. An n of 0 throws
	 * ArithmeticException.
	 */
	public int getrandom(int n) {
		return Math.abs(r_number.nextInt() % n);
	}

	/**
	 * Reports whether a type-33 object sits at row r, column c. It checks the object list rather
	 * than mapData1, so the answer holds even if the cell was overwritten. It scans to the end
	 * instead of stopping at the first match.
	 */
	public boolean Object_judge(int r, int c) {
		boolean o = false;
		for (int num = 0; num < object_v.size(); num++) {
			GameObject temp_GO = (GameObject) object_v.elementAt(num);
			if (temp_GO.type == 33) {
				if (r == temp_GO.row && c == temp_GO.column) {
					o = true;
				}
			}
		}
		return o;
	}

	/**
	 * Removes type-32 objects at the given cell from object_v and clears that cell in mapData1.
	 * Run_Object calls it when a falling object lands on one.
	 */
	public void Object_delete(int r, int c) {
		for (int num = 0; num < object_v.size(); num++) {
			GameObject temp_GO = (GameObject) object_v.elementAt(num);
			if (temp_GO.type == 32) {
				if (r == temp_GO.row && c == temp_GO.column) {
					object_v.removeElement(temp_GO);
					mapData1[temp_GO.row][temp_GO.column] = 0;
				}
			}
		}
	}

	/**
	 * True when (r, c) lies inside the area of an active blast. bombState 0 covers the 3x3 block
	 * around the blast and bombState 1 covers its own cell only. For a blast at row 5, column 7 in
	 * state 0, cells from (4, 6) to (6, 8) match; in state 1 only (5, 7) matches. Entries with
	 * bomb false are ignored.
	 */
	public boolean Bomb_judge(int r, int c) {
		boolean o = false;
		for (int num = 0; num < Bomb_v.size(); num++) {
			GameBomb temp_GB = (GameBomb) Bomb_v.elementAt(num);
			if (temp_GB.bomb) {
				if (temp_GB.bombState == 0) {
					if (r - 1 == temp_GB.row && c - 1 == temp_GB.column)
						o = true;
					else if (r - 1 == temp_GB.row && c == temp_GB.column)
						o = true;
					else if (r - 1 == temp_GB.row && c + 1 == temp_GB.column)
						o = true;
					else if (r == temp_GB.row && c - 1 == temp_GB.column)
						o = true;
					else if (r == temp_GB.row && c + 1 == temp_GB.column)
						o = true;
					else if (r + 1 == temp_GB.row && c - 1 == temp_GB.column)
						o = true;
					else if (r + 1 == temp_GB.row && c == temp_GB.column)
						o = true;
					else if (r + 1 == temp_GB.row && c + 1 == temp_GB.column)
						o = true;
					else if (r == temp_GB.row && c == temp_GB.column)
						o = true;
				} else if (temp_GB.bombState == 1) {
					if (r == temp_GB.row && c == temp_GB.column)
						o = true;
				}
			}
		}
		return o;
	}

	/**
	 * Returns 10 raised to num + 1 for num of 0 or more, so getTen(0) is 10 and getTen(2) is 1000.
	 * A negative num skips the loop and returns 1. From num 9 upward the int product overflows.
	 */
	public int getTen(int num) {
		int s = 10;
		for (int i = 0; i < num; i++) {
			s *= 10;
		}
		if (num < 0) {
			s = 1;
			return s;
		}
		return s;
	}

	/**
	 * Called once per live tick from Game_Run. timeCount climbs to 21 before resetting, so one
	 * T_sec step takes 21 ticks. Seconds roll into minutes at 60 and minutes into hours at 60;
	 * hours are unbounded.
	 */
	public void Count_Time() {
		timeCount++;
		if (timeCount > 20) {
			timeCount = 0;
			T_sec++;
			if (T_sec > 59) {
				T_sec = 0;
				T_minute++;
			}
			if (T_minute > 59) {
				T_minute = 0;
				T_hour++;
			}
		}
	}

	/**
	 * The clean_ methods drop image references and call System.gc so the memory can be reclaimed
	 * before the next batch loads. The matching load_ methods test for null and reload.
	 */
	public void clean_backdrop() {
		backdrop_pic = null;
		System.gc();
	}

	/**
	 * Drops the data loaded by load_Ad and load_AdRM, including Role_act_ad. load_AdRM reads into
	 * Role_act_ad without creating it again.
	 */
	public void clean_Ad() {
		Role_act_ad = null;
		Role_actImg = null;
		letter_ad = null;
		letter_ActImg = null;
		door_ad = null;
		door_ActImg = null;
		Mosquito_ad = null;
		Mosquito_ActImg = null;
		Bomb_ad = null;
		Bomb_ActImg = null;
		blast_ad = null;
		blast_ActImg = null;
		System.gc();
	}

	public void clean_UI() {
		ui_pic = null;
		digit_pic = null;
		key_pic = null;
		System.gc();
	}

	public void clean_score() {
		LevelScore_pic = null;
		letterSam_pic = null;
		colon_pic = null;
		v_pic = null;
		System.gc();
	}

	public void clean_GameMenu() {
		menu_pic = null;
		menu1_pic = null;
		menuback_pic = null;
		System.gc();
	}

	/**
	 * load_Map calls this first, so its null tests on the lazily loaded pairs start fresh for each
	 * map. A level therefore does not reuse the previous level's tiles or animations.
	 */
	public void clean_Map() {
		mapData0 = null;
		mapData1 = null;
		map_pic = null;
		Crystal_ad = null;
		Crystal_ActImg = null;
		Bombbox_ad = null;
		Bombbox_ActImg = null;
		jar_ad = null;
		jar_ActImg = null;
		gold_ad = null;
		gold_ActImg = null;
		hamburger_ad = null;
		hamburger_ActImg = null;
		fries_ad = null;
		fries_ActImg = null;
		npc_ad = null;
		npc_ActImg = null;
		flint_ad = null;
		flint_ActImg = null;
		key1_ad = null;
		key1_ActImg = null;
		key2_ad = null;
		key2_ActImg = null;
		key3_ad = null;
		key3_ActImg = null;
		key4_ad = null;
		key4_ActImg = null;
		key5_ad = null;
		key5_ActImg = null;
		key6_ad = null;
		key6_ActImg = null;
		box1_ad = null;
		box1_ActImg = null;
		box2_ad = null;
		box2_ActImg = null;
		box3_ad = null;
		box3_ActImg = null;
		box4_ad = null;
		box4_ActImg = null;
		box5_ad = null;
		box5_ActImg = null;
		box6_ad = null;
		box6_ActImg = null;
		Button1_ad = null;
		Button1_ActImg = null;
		Button2_ad = null;
		Button2_ActImg = null;
		Button3_ad = null;
		Button3_ActImg = null;
		organ1_ad = null;
		organ1_ActImg = null;
		organ2_ad = null;
		organ2_ActImg = null;
		organ3_ad = null;
		organ3_ActImg = null;
		System.gc();
	}

	/**
	 * Empties the current lists but keeps the Vector objects. It dereferences them, so load_Map
	 * must have run at least once; load_Map then replaces them with new Vectors.
	 */
	public void clean_Vector() {
		object_v.removeAllElements();
		door_v.removeAllElements();
		organ_v.removeAllElements();
		button_v.removeAllElements();
		box_v.removeAllElements();
		Bomb_v.removeAllElements();
		Score_v.removeAllElements();
		Pipeline_v.removeAllElements();
		npc_v.removeAllElements();
		System.gc();
	}

	/**
	 * Called from draw_Wipe before leaving for another screen. The Vectors are emptied before
	 * clean_Map drops the grids, and clean_help also clears static and menu fields.
	 */
	public void clean_All() {
		clean_Vector();
		clean_Map();
		clean_Ad();
		clean_backdrop();
		clean_UI();
		clean_GameMenu();
		clean_help();
		clean_score();
	}

	/**
	 * Resets per-level flags, counters and the timer before a level starts, and needs level to be
	 * set already. tally goes back to 0, so points from an aborted attempt are lost here.
	 */
	public void init_level() {
		wipe_xy = null;
		levelX = 0;
		levelY = 0;
		levelShown = false;
		levelCount = 0;
		perfect = false;
		perfectCount = 0;
		failure = false;
		failureCount = 0;
		summarize = false;
		saveMosquitoNum = 0;
		MosquitoDie_Num = 0;
		BOX1 = false;
		BOX2 = false;
		BOX3 = false;
		BOX4 = false;
		BOX5 = false;
		BOX6 = false;
		Button1 = false;
		Button2 = false;
		Button3 = false;
		T_hour = 0;
		T_minute = 0;
		T_sec = 0;
		timeCount = 0;
		tally = 0L;
		// Fifteen black bands for draw_Wipe, 16 px apart, each starting at zero width and full
		// CS.ch height. Band 14 starts at x 224.
		wipe_xy = new int[15][4];
		for (int num = 0; num < wipe_xy.length; num++) {
			wipe_xy[num][0] = num * 16;
			wipe_xy[num][1] = 0;
			wipe_xy[num][2] = 0;
			wipe_xy[num][3] = CS.ch;
		}
		// levelNum lists indices into digit_pic for the caption, drawn left to right. load_level
		// loads five images below level 10 and six from level 10 on, and the extra entry 5 selects
		// the second digit. For level 12, entries 4 and 5 draw the images loaded for 1 and 2.
		if (level < 10) {
			levelNum = new int[6];
			levelNum[0] = 0;
			levelNum[1] = 1;
			levelNum[2] = 2;
			levelNum[3] = 1;
			levelNum[4] = 3;
			levelNum[5] = 4;
		} else {
			levelNum = new int[7];
			levelNum[0] = 0;
			levelNum[1] = 1;
			levelNum[2] = 2;
			levelNum[3] = 1;
			levelNum[4] = 3;
			levelNum[5] = 4;
			levelNum[6] = 5;
		}
	}

	/**
	 * One row per level: role column, role row, then two values passed to the GameRole
	 * constructor.
	 */
	int role_init[][];

	/**
	 * s is the 1-based level and is turned into a row index. The table has 15 rows, so an s
	 * outside 1 to 15 throws ArrayIndexOutOfBoundsException. For level 1, the role goes to column
	 * 6, row 10, mapData1[10][6] becomes 100, and the view starts at x0 = 120 - CS.ML, y0 = 200 -
	 * CS.MU. It writes into mapData1, so it must run after load_Map, which replaces that grid.
	 */
	public void init_Role(int s) {
		s = s - 1;
		role_init = new int[][] { { 6, 10, 0, 19 }, { 11, 18, 0, 26 }, { 12, 6, 0, 10 }, { 13, 6, 4, 14 },
				{ 7, 12, 4, 14 }, { 10, 7, 4, 12 }, { 11, 17, 4, 24 }, { 13, 6, 4, 8 }, { 12, 17, 4, 20 },
				{ 8, 16, 4, 22 }, { 6, 7, 4, 17 }, { 11, 7, 4, 18 }, { 12, 10, 4, 14 }, { 12, 16, 4, 12 },
				{ 13, 20, 4, 18 } };
		x0 = role_init[s][0] * 20 - CS.ML;
		y0 = role_init[s][1] * 20 - CS.MU;
		mapData1[role_init[s][1]][role_init[s][0]] = 100;
		role = new GameRole(this, role_init[s][2], role_init[s][3]);
		role.setXY(role_init[s][0], role_init[s][1]);
	}

	/**
	 * menu.canPaint is false while the pause-menu images load and true once they are ready.
	 */
	public void load_GameMenu() {
		menu.canPaint = false;
		if (menu_pic == null) {
			// menu_pic holds the image for the highlighted entry and menu1_pic the plain one,
			// index for index, and draw_GameMenu picks between them by gameMenuChoose. Each array
			// loads only when null, so reopening the pause menu after clean_GameMenu loads it
			// again.
			menu_pic = new Image[7];
			menu_pic[0] = menu.loadImage("/menustate/menu9.png");
			menu_pic[1] = menu.loadImage("/menustate/menu10.png");
			menu_pic[2] = menu.loadImage("/menustate/menu2.png");
			menu_pic[3] = menu.loadImage("/menustate/menu1.png");
			menu_pic[4] = menu.loadImage("/menustate/menu5.png");
			menu_pic[5] = menu.loadImage("/menustate/menu6.png");
			menu_pic[6] = menu.loadImage("/menustate/menu7.png");
		}
		if (menu1_pic == null) {
			menu1_pic = new Image[7];
			menu1_pic[0] = menu.loadImage("/menustate/menu_9.png");
			menu1_pic[1] = menu.loadImage("/menustate/menu_10.png");
			menu1_pic[2] = menu.loadImage("/menustate/menu_2.png");
			menu1_pic[3] = menu.loadImage("/menustate/menu_1.png");
			menu1_pic[4] = menu.loadImage("/menustate/menu_5.png");
			menu1_pic[5] = menu.loadImage("/menustate/menu_6.png");
			menu1_pic[6] = menu.loadImage("/menustate/menu_7.png");
		}
		if (menuback_pic == null)
			menuback_pic = menu.loadImage("/menustate/0.png");
		menu.canPaint = true;
	}

	/**
	 * Loads the HUD images on every call without null checks. ui_pic 0 to 3 are the corner panels
	 * and ui_pic 4 is the health icon. letterUi_pic is the digit set for draw_number, and key_pic
	 * 0 to 5 match BOX1 to BOX6. Run_Level also reads letterUi_pic.length.
	 */
	public void load_UI() {
		ui_pic = new Image[5];
		for (int i = 0; i < ui_pic.length; i++) {
			ui_pic[i] = menu.loadImage("/ui/ui" + String.valueOf(i) + ".png");
		}
		letterUi_pic = new Image[10];
		for (int i = 0; i < letterUi_pic.length; i++) {
			letterUi_pic[i] = menu.loadImage("/letterUi/x" + String.valueOf(i) + ".png");
		}
		key_pic = new Image[6];
		for (int i = 0; i < key_pic.length; i++) {
			key_pic[i] = menu.loadImage("/ui/key" + String.valueOf(i) + ".png");
		}
	}

	/**
	 * Loaded when the summary starts in Game_Run. The null checks stop a second summary from
	 * loading the images twice, and clean_score drops them once draw_Wipe has added the points.
	 */
	public void load_score() {
		if (letterSam_pic == null) {
			letterSam_pic = new Image[10];
			for (int i = 0; i < letterSam_pic.length; i++) {
				letterSam_pic[i] = menu.loadImage("/letterSam/h" + String.valueOf(i) + ".png");
			}
		}
		if (colon_pic == null)
			colon_pic = menu.loadImage("/letterSam/p.png");
		if (v_pic == null)
			v_pic = menu.loadImage("/letterSam/v.png");
		if (LevelScore_pic == null)
			LevelScore_pic = menu.loadImage("/ui/LevelScore.png");

	}

	/**
	 * Prepares the pause menu's help page. The text is laid out by StringAutoE, and draw_GameMenu
	 * state 1 draws help_pic, back_pic and the current page.
	 */
	public void load_help() {
		menu.SAE = new StringAutoE();
		menu.SAE.loadString(CS.help, menu.sfont,
				CS.cw, CS.ch, 5, 20, 13, 19);
		if (GameMenu.letter_pic == null)
			GameMenu.letter_pic = menu.loadImage("/letter.png");
		if (menu.help_pic == null) {
			menu.help_pic = menu.loadImage("/menustate/menu1.png");
		}
		if (menu.back_pic == null)
			menu.back_pic = menu.loadImage("/menustate/back.png");
	}

	public void clean_help() {
		GameMenu.letter_pic = null;
		menu.help_pic = null;
		menu.back_pic = null;
		System.gc();
	}

	/**
	 * Chooses the backdrop by level: levels 1 to 5 use backdrop0, 6 to 10 use backdrop1, 11 to 15
	 * use backdrop2, and nothing loads from 16 on. Each branch loads only when backdrop_pic is
	 * null, so levels 6 and 11 clear it first to force the new image in.
	 */
	public void load_backdrop() {
		if (level == 6)
			clean_backdrop();
		else if (level == 11)
			clean_backdrop();
		if (level < 6) {
			if (backdrop_pic == null) {
				backdrop_pic = menu.loadImage("/backdrop/backdrop0.png");
			}
		} else if (level < 11) {
			if (backdrop_pic == null) {
				backdrop_pic = menu.loadImage("/backdrop/backdrop1.png");
			}
		} else if (level < 16) {
			if (backdrop_pic == null) {
				backdrop_pic = menu.loadImage("/backdrop/backdrop2.png");
			}
		}
	}

	/**
	 * Reads map_<s>.m: one byte of width, one byte of height, then height times width bytes for
	 * mapData0 and the same again for mapData1, row by row. Cell bytes are masked with 0xff to 0
	 * to 255, but width and height are not, so sizes above 127 read as negative. Any exception is
	 * caught and only printed, which leaves whatever was built so far in place.
	 */
	public void load_Map(int s) {
		clean_Map();
		DataInputStream dis = null;
		try {
			dis = br1.getStream("map_" + String.valueOf(s) + ".m");
			mapW = dis.readByte();
			mapH = dis.readByte();
			System.out.println("w" + mapW + ",h" + mapH);
			// Fresh Vectors for this map. Entities are added in scan order, top row first.
			box_v = new Vector();
			door_v = new Vector();
			object_v = new Vector();
			Bomb_v = new Vector();
			Score_v = new Vector();
			Pipeline_v = new Vector();
			npc_v = new Vector();
			organ_v = new Vector();
			button_v = new Vector();
			mapData0 = new int[mapH][mapW];
			for (int i = 0; i < mapH; i++) {
				for (int j = 0; j < mapW; j++) {
					// Codes 99, 50, 51 and 52 create a door or a button at row i, column j.
					// Buttons load their animation on first use.
					mapData0[i][j] = 0xff & dis.readByte();
					if (mapData0[i][j] == 99) {
						GameDoor temp_GD = new GameDoor(this, i, j, 99, door_ad, door_ActImg);
						door_v.addElement(temp_GD);
						temp_GD.doorState = 0;
					} else if (mapData0[i][j] == 50) {
						if (Button1_ad == null) {
							Button1_ad = new AniData();
							Button1_ad.readFile(br.getStream("jiguan1.ani"));
							Button1_ActImg = new Image[Button1_ad.numOfTexture];
							for (int A = 0; A < Button1_ad.numOfTexture; A++) {
								Button1_ActImg[A] = menu.loadImage("/push/" + Button1_ad.textureName[A]);
							}
						}
						GameButton temp_BU = new GameButton(this, i, j, 50, Button1_ad, Button1_ActImg);
						button_v.addElement(temp_BU);
						temp_BU.ButtonState = 0;
					} else if (mapData0[i][j] == 51) {
						if (Button2_ad == null) {
							Button2_ad = new AniData();
							Button2_ad.readFile(br.getStream("jiguan2.ani"));
							Button2_ActImg = new Image[Button2_ad.numOfTexture];
							for (int A = 0; A < Button2_ad.numOfTexture; A++) {
								Button2_ActImg[A] = menu.loadImage("/push/" + Button2_ad.textureName[A]);
							}
						}
						GameButton temp_BU = new GameButton(this, i, j, 51, Button2_ad, Button2_ActImg);
						button_v.addElement(temp_BU);
						temp_BU.ButtonState = 0;
					} else if (mapData0[i][j] == 52) {
						if (Button3_ad == null) {
							Button3_ad = new AniData();
							Button3_ad.readFile(br.getStream("jiguan3.ani"));
							Button3_ActImg = new Image[Button3_ad.numOfTexture];
							for (int A = 0; A < Button3_ad.numOfTexture; A++) {
								Button3_ActImg[A] = menu.loadImage("/push/" + Button3_ad.textureName[A]);
							}
						}
						GameButton temp_BU = new GameButton(this, i, j, 52, Button3_ad, Button3_ActImg);
						button_v.addElement(temp_BU);
						temp_BU.ButtonState = 0;
					}
				}
			}
			// Second pass, over mapData1. Terrain codes 1 to 16 only load map_pic[code - 1], and
			// the if chain below turns object codes into entities. The codes stay in the grid, so
			// each entity's cell starts marked with its type.
			map_pic = new Image[60];
			mapData1 = new int[mapH][mapW];
			for (int i = 0; i < mapH; i++) {
				for (int j = 0; j < mapW; j++) {
					mapData1[i][j] = 0xff & dis.readByte();
					switch (mapData1[i][j]) {
					case 1:
						if (map_pic[0] == null) {
							map_pic[0] = menu.loadImage("/map/map" + String.valueOf(0) + ".png");
						}
						break;
					case 2:
						if (map_pic[1] == null) {
							map_pic[1] = menu.loadImage("/map/map" + String.valueOf(1) + ".png");
						}
						break;
					case 3:
						if (map_pic[2] == null) {
							map_pic[2] = menu.loadImage("/map/map" + String.valueOf(2) + ".png");
						}
						break;
					case 4:
						if (map_pic[3] == null) {
							map_pic[3] = menu.loadImage("/map/map" + String.valueOf(3) + ".png");
						}
						break;
					case 5:
						if (map_pic[4] == null) {
							map_pic[4] = menu.loadImage("/map/map" + String.valueOf(4) + ".png");
						}
						break;
					case 6:
						if (map_pic[5] == null) {
							map_pic[5] = menu.loadImage("/map/map" + String.valueOf(5) + ".png");
						}
						break;
					case 7:
						if (map_pic[6] == null) {
							map_pic[6] = menu.loadImage("/map/map" + String.valueOf(6) + ".png");
						}
						break;
					case 8:
						if (map_pic[7] == null) {
							map_pic[7] = menu.loadImage("/map/map" + String.valueOf(7) + ".png");
						}
						break;
					case 9:
						if (map_pic[8] == null) {
							map_pic[8] = menu.loadImage("/map/map" + String.valueOf(8) + ".png");
						}
						break;
					case 10:
						if (map_pic[9] == null) {
							map_pic[9] = menu.loadImage("/map/map" + String.valueOf(9) + ".png");
						}
						break;
					case 11:
						if (map_pic[10] == null) {
							map_pic[10] = menu.loadImage("/map/map" + String.valueOf(10) + ".png");
						}
						break;
					case 12:
						if (map_pic[11] == null) {
							map_pic[11] = menu.loadImage("/map/map" + String.valueOf(11) + ".png");
						}
						break;
					case 13:
						if (map_pic[12] == null) {
							map_pic[12] = menu.loadImage("/map/map" + String.valueOf(12) + ".png");
						}
						break;
					case 14:
						if (map_pic[13] == null) {
							map_pic[13] = menu.loadImage("/map/map" + String.valueOf(13) + ".png");
						}
						break;
					case 15:
						if (map_pic[14] == null) {
							map_pic[14] = menu.loadImage("/map/map" + String.valueOf(14) + ".png");
						}
						break;
					case 16:
						if (map_pic[15] == null) {
							map_pic[15] = menu.loadImage("/map/map" + String.valueOf(15) + ".png");
						}
						break;
					default:
						break;
					}
					// Codes 17 and 18 are objects drawn from map_pic[16] and map_pic[17] without
					// animation. Codes 32 and 33 share Mosquito_ad and Bomb_ad from load_AdRM and
					// load_Ad. Codes 19 to 24 become boxes, 53 to 55 organs, 90 NPCs and 40 to 49
					// pipelines.
					if (mapData1[i][j] == 17) {
						GameObject temp_GO = new GameObject(this, i, j, 17, null, null);
						object_v.addElement(temp_GO);
						if (map_pic[16] == null) {
							map_pic[16] = menu.loadImage("/map/map" + String.valueOf(16) + ".png");
						}
					} else if (mapData1[i][j] == 18) {
						GameObject temp_GO = new GameObject(this, i, j, 18, null, null);
						object_v.addElement(temp_GO);
						if (map_pic[17] == null) {
							map_pic[17] = menu.loadImage("/map/map" + String.valueOf(17) + ".png");
						}
					} else if (mapData1[i][j] == 32) {
						GameObject temp_GO = new GameObject(this, i, j, 32, Mosquito_ad, Mosquito_ActImg);
						object_v.addElement(temp_GO);
					} else if (mapData1[i][j] == 33) {
						GameObject temp_GO = new GameObject(this, i, j, 33, Bomb_ad, Bomb_ActImg);
						object_v.addElement(temp_GO);
					} else if (mapData1[i][j] == 34) {
						if (Bombbox_ad == null) {
							Bombbox_ad = new AniData();
							Bombbox_ad.readFile(br.getStream("leixiang.ani"));
							Bombbox_ActImg = new Image[Bombbox_ad.numOfTexture];
							for (int A = 0; A < Bombbox_ad.numOfTexture; A++) {
								Bombbox_ActImg[A] = menu.loadImage("/object/" + Bombbox_ad.textureName[A]);
							}
						}
						GameObject temp_GO = new GameObject(this, i, j, 34, Bombbox_ad, Bombbox_ActImg);
						object_v.addElement(temp_GO);
					} else if (mapData1[i][j] == 35) {
						if (Crystal_ad == null) {
							Crystal_ad = new AniData();
							Crystal_ad.readFile(br.getStream("baoshi1.ani"));
							Crystal_ActImg = new Image[Crystal_ad.numOfTexture];
							for (int A = 0; A < Crystal_ad.numOfTexture; A++) {
								Crystal_ActImg[A] = menu.loadImage("/object/" + Crystal_ad.textureName[A]);
							}
						}
						GameObject temp_GO = new GameObject(this, i, j, 35, Crystal_ad, Crystal_ActImg);
						object_v.addElement(temp_GO);
					} else if (mapData1[i][j] == 31) {
						if (jar_ad == null) {
							jar_ad = new AniData();
							jar_ad.readFile(br.getStream("guanlei.ani"));
							jar_ActImg = new Image[jar_ad.numOfTexture];
							for (int A = 0; A < jar_ad.numOfTexture; A++) {
								jar_ActImg[A] = menu.loadImage("/object/" + jar_ad.textureName[A]);
							}
						}
						GameObject temp_GO = new GameObject(this, i, j, 31, jar_ad, jar_ActImg);
						object_v.addElement(temp_GO);
					} else if (mapData1[i][j] == 36) {
						if (gold_ad == null) {
							gold_ad = new AniData();
							gold_ad.readFile(br.getStream("jinbi.ani"));
							gold_ActImg = new Image[gold_ad.numOfTexture];
							for (int A = 0; A < gold_ad.numOfTexture; A++) {
								gold_ActImg[A] = menu.loadImage("/object/" + gold_ad.textureName[A]);
							}
						}
						GameObject temp_GO = new GameObject(this, i, j, 36, gold_ad, gold_ActImg);
						object_v.addElement(temp_GO);
					} else if (mapData1[i][j] == 37) {
						if (hamburger_ad == null) {
							hamburger_ad = new AniData();
							hamburger_ad.readFile(br.getStream("hanbao.ani"));
							hamburger_ActImg = new Image[hamburger_ad.numOfTexture];
							for (int A = 0; A < hamburger_ad.numOfTexture; A++) {
								hamburger_ActImg[A] = menu.loadImage("/object/" + hamburger_ad.textureName[A]);
							}
						}
						GameObject temp_GO = new GameObject(this, i, j, 37, hamburger_ad, hamburger_ActImg);
						object_v.addElement(temp_GO);
					} else if (mapData1[i][j] == 38) {
						if (fries_ad == null) {
							fries_ad = new AniData();
							fries_ad.readFile(br.getStream("shutiao.ani"));
							fries_ActImg = new Image[fries_ad.numOfTexture];
							for (int A = 0; A < fries_ad.numOfTexture; A++) {
								fries_ActImg[A] = menu.loadImage("/object/" + fries_ad.textureName[A]);
							}
						}
						GameObject temp_GO = new GameObject(this, i, j, 38, fries_ad, fries_ActImg);
						object_v.addElement(temp_GO);
					} else if (mapData1[i][j] == 39) {
						if (flint_ad == null) {
							flint_ad = new AniData();
							flint_ad.readFile(br.getStream("huo.ani"));
							flint_ActImg = new Image[flint_ad.numOfTexture];
							for (int A = 0; A < flint_ad.numOfTexture; A++) {
								flint_ActImg[A] = menu.loadImage("/object/" + flint_ad.textureName[A]);
							}
						}
						GameObject temp_GO = new GameObject(this, i, j, 39, flint_ad, flint_ActImg);
						object_v.addElement(temp_GO);
					} else if (mapData1[i][j] == 25) {
						if (key1_ad == null) {
							key1_ad = new AniData();
							key1_ad.readFile(br.getStream("yaoshi1.ani"));
							key1_ActImg = new Image[key1_ad.numOfTexture];
							for (int A = 0; A < key1_ad.numOfTexture; A++) {
								key1_ActImg[A] = menu.loadImage("/object/" + key1_ad.textureName[A]);
							}
						}
						GameObject temp_GO = new GameObject(this, i, j, 25, key1_ad, key1_ActImg);
						object_v.addElement(temp_GO);
					} else if (mapData1[i][j] == 26) {
						if (key2_ad == null) {
							key2_ad = new AniData();
							key2_ad.readFile(br.getStream("yaoshi2.ani"));
							key2_ActImg = new Image[key2_ad.numOfTexture];
							for (int A = 0; A < key2_ad.numOfTexture; A++) {
								key2_ActImg[A] = menu.loadImage("/object/" + key2_ad.textureName[A]);
							}
						}
						GameObject temp_GO = new GameObject(this, i, j, 26, key2_ad, key2_ActImg);
						object_v.addElement(temp_GO);
					} else if (mapData1[i][j] == 27) {
						if (key3_ad == null) {
							key3_ad = new AniData();
							key3_ad.readFile(br.getStream("yaoshi3.ani"));
							key3_ActImg = new Image[key3_ad.numOfTexture];
							for (int A = 0; A < key3_ad.numOfTexture; A++) {
								key3_ActImg[A] = menu.loadImage("/object/" + key3_ad.textureName[A]);
							}
						}
						GameObject temp_GO = new GameObject(this, i, j, 27, key3_ad, key3_ActImg);
						object_v.addElement(temp_GO);
					} else if (mapData1[i][j] == 28) {
						if (key4_ad == null) {
							key4_ad = new AniData();
							key4_ad.readFile(br.getStream("yaoshi4.ani"));
							key4_ActImg = new Image[key4_ad.numOfTexture];
							for (int A = 0; A < key4_ad.numOfTexture; A++) {
								key4_ActImg[A] = menu.loadImage("/object/" + key4_ad.textureName[A]);
							}
						}
						GameObject temp_GO = new GameObject(this, i, j, 28, key4_ad, key4_ActImg);
						object_v.addElement(temp_GO);
					} else if (mapData1[i][j] == 29) {
						if (key5_ad == null) {
							key5_ad = new AniData();
							key5_ad.readFile(br.getStream("yaoshi5.ani"));
							key5_ActImg = new Image[key5_ad.numOfTexture];
							for (int A = 0; A < key5_ad.numOfTexture; A++) {
								key5_ActImg[A] = menu.loadImage("/object/" + key5_ad.textureName[A]);
							}
						}
						GameObject temp_GO = new GameObject(this, i, j, 29, key5_ad, key5_ActImg);
						object_v.addElement(temp_GO);
					} else if (mapData1[i][j] == 30) {
						if (key6_ad == null) {
							key6_ad = new AniData();
							key6_ad.readFile(br.getStream("yaoshi6.ani"));
							key6_ActImg = new Image[key6_ad.numOfTexture];
							for (int A = 0; A < key6_ad.numOfTexture; A++) {
								key6_ActImg[A] = menu.loadImage("/object/" + key6_ad.textureName[A]);
							}
						}
						GameObject temp_GO = new GameObject(this, i, j, 30, key6_ad, key6_ActImg);
						object_v.addElement(temp_GO);
					} else if (mapData1[i][j] == 19) {
						if (box1_ad == null) {
							box1_ad = new AniData();
							box1_ad.readFile(br.getStream("baoxiang1.ani"));
							box1_ActImg = new Image[box1_ad.numOfTexture];
							for (int A = 0; A < box1_ad.numOfTexture; A++) {
								box1_ActImg[A] = menu.loadImage("/object/" + box1_ad.textureName[A]);
							}
						}
						GameBox temp_GB = new GameBox(this, i, j, 19, box1_ad, box1_ActImg);
						box_v.addElement(temp_GB);
					} else if (mapData1[i][j] == 20) {
						if (box2_ad == null) {
							box2_ad = new AniData();
							box2_ad.readFile(br.getStream("baoxiang2.ani"));
							box2_ActImg = new Image[box2_ad.numOfTexture];
							for (int A = 0; A < box2_ad.numOfTexture; A++) {
								box2_ActImg[A] = menu.loadImage("/object/" + box2_ad.textureName[A]);
							}
						}
						GameBox temp_GB = new GameBox(this, i, j, 20, box2_ad, box2_ActImg);
						box_v.addElement(temp_GB);
					} else if (mapData1[i][j] == 21) {
						if (box3_ad == null) {
							box3_ad = new AniData();
							box3_ad.readFile(br.getStream("baoxiang3.ani"));
							box3_ActImg = new Image[box3_ad.numOfTexture];
							for (int A = 0; A < box3_ad.numOfTexture; A++) {
								box3_ActImg[A] = menu.loadImage("/object/" + box3_ad.textureName[A]);
							}
						}
						GameBox temp_GB = new GameBox(this, i, j, 21, box3_ad, box3_ActImg);
						box_v.addElement(temp_GB);
					} else if (mapData1[i][j] == 22) {
						if (box4_ad == null) {
							box4_ad = new AniData();
							box4_ad.readFile(br.getStream("baoxiang4.ani"));
							box4_ActImg = new Image[box4_ad.numOfTexture];
							for (int A = 0; A < box4_ad.numOfTexture; A++) {
								box4_ActImg[A] = menu.loadImage("/object/" + box4_ad.textureName[A]);
							}
						}
						GameBox temp_GB = new GameBox(this, i, j, 22, box4_ad, box4_ActImg);
						box_v.addElement(temp_GB);
					} else if (mapData1[i][j] == 23) {
						if (box5_ad == null) {
							box5_ad = new AniData();
							box5_ad.readFile(br.getStream("baoxiang5.ani"));
							box5_ActImg = new Image[box5_ad.numOfTexture];
							for (int A = 0; A < box5_ad.numOfTexture; A++) {
								box5_ActImg[A] = menu.loadImage("/object/" + box5_ad.textureName[A]);
							}
						}
						GameBox temp_GB = new GameBox(this, i, j, 23, box5_ad, box5_ActImg);
						box_v.addElement(temp_GB);
					} else if (mapData1[i][j] == 24) {
						if (box6_ad == null) {
							box6_ad = new AniData();
							box6_ad.readFile(br.getStream("baoxiang6.ani"));
							box6_ActImg = new Image[box6_ad.numOfTexture];
							for (int A = 0; A < box6_ad.numOfTexture; A++) {
								box6_ActImg[A] = menu.loadImage("/object/" + box6_ad.textureName[A]);
							}
						}
						GameBox temp_GB = new GameBox(this, i, j, 24, box6_ad, box6_ActImg);
						box_v.addElement(temp_GB);
					} else if (mapData1[i][j] == 53) {
						if (organ1_ad == null) {
							organ1_ad = new AniData();
							organ1_ad.readFile(br.getStream("anniu1.ani"));
							organ1_ActImg = new Image[organ1_ad.numOfTexture];
							for (int A = 0; A < organ1_ad.numOfTexture; A++) {
								organ1_ActImg[A] = menu.loadImage("/push/" + organ1_ad.textureName[A]);
							}
						}
						GameOrgan temp_OR = new GameOrgan(this, i, j, 53, organ1_ad, organ1_ActImg);
						organ_v.addElement(temp_OR);
					} else if (mapData1[i][j] == 54) {
						if (organ2_ad == null) {
							organ2_ad = new AniData();
							organ2_ad.readFile(br.getStream("anniu2.ani"));
							organ2_ActImg = new Image[organ2_ad.numOfTexture];
							for (int A = 0; A < organ2_ad.numOfTexture; A++) {
								organ2_ActImg[A] = menu.loadImage("/push/" + organ2_ad.textureName[A]);
							}
						}
						GameOrgan temp_OR = new GameOrgan(this, i, j, 54, organ2_ad, organ2_ActImg);
						organ_v.addElement(temp_OR);
					} else if (mapData1[i][j] == 55) {
						if (organ3_ad == null) {
							organ3_ad = new AniData();
							organ3_ad.readFile(br.getStream("anniu3.ani"));
							organ3_ActImg = new Image[organ3_ad.numOfTexture];
							for (int A = 0; A < organ3_ad.numOfTexture; A++) {
								organ3_ActImg[A] = menu.loadImage("/push/" + organ3_ad.textureName[A]);
							}
						}
						GameOrgan temp_OR = new GameOrgan(this, i, j, 55, organ3_ad, organ3_ActImg);
						organ_v.addElement(temp_OR);
					} else if (mapData1[i][j] == 90) {
						if (npc_ad == null) {
							npc_ad = new AniData();
							npc_ad.readFile(br.getStream("npc.ani"));
							npc_ActImg = new Image[npc_ad.numOfTexture];
							for (int A = 0; A < npc_ad.numOfTexture; A++) {
								npc_ActImg[A] = menu.loadImage("/role/" + npc_ad.textureName[A]);
							}
						}
						GameNpc temp_GN = new GameNpc(this, i, j, 90, npc_ad, npc_ActImg);
						npc_v.addElement(temp_GN);
					} else if (mapData1[i][j] == 40) {
						if (map_pic[39] == null) {
							map_pic[39] = menu.loadImage("/map/map" + String.valueOf(39) + ".png");
						}
						GamePipeline temp_GP = new GamePipeline(this, i, j, 40);
						Pipeline_v.addElement(temp_GP);
					} else if (mapData1[i][j] == 41) {
						if (map_pic[40] == null) {
							map_pic[40] = menu.loadImage("/map/map" + String.valueOf(40) + ".png");
						}
						GamePipeline temp_GP = new GamePipeline(this, i, j, 41);
						Pipeline_v.addElement(temp_GP);
					} else if (mapData1[i][j] == 42) {
						if (map_pic[41] == null) {
							map_pic[41] = menu.loadImage("/map/map" + String.valueOf(41) + ".png");
						}
						GamePipeline temp_GP = new GamePipeline(this, i, j, 42);
						Pipeline_v.addElement(temp_GP);
					} else if (mapData1[i][j] == 43) {
						if (map_pic[42] == null) {
							map_pic[42] = menu.loadImage("/map/map" + String.valueOf(42) + ".png");
						}
						GamePipeline temp_GP = new GamePipeline(this, i, j, 43);
						Pipeline_v.addElement(temp_GP);
					} else if (mapData1[i][j] == 44) {
						if (map_pic[43] == null) {
							map_pic[43] = menu.loadImage("/map/map" + String.valueOf(43) + ".png");
						}
						GamePipeline temp_GP = new GamePipeline(this, i, j, 44);
						Pipeline_v.addElement(temp_GP);
					} else if (mapData1[i][j] == 45) {
						if (map_pic[44] == null) {
							map_pic[44] = menu.loadImage("/map/map" + String.valueOf(44) + ".png");
						}
						GamePipeline temp_GP = new GamePipeline(this, i, j, 45);
						Pipeline_v.addElement(temp_GP);
					} else if (mapData1[i][j] == 46) {
						if (map_pic[45] == null) {
							map_pic[45] = menu.loadImage("/map/map" + String.valueOf(45) + ".png");
						}
						GamePipeline temp_GP = new GamePipeline(this, i, j, 46);
						Pipeline_v.addElement(temp_GP);
					} else if (mapData1[i][j] == 47) {
						if (map_pic[46] == null) {
							map_pic[46] = menu.loadImage("/map/map" + String.valueOf(46) + ".png");
						}
						GamePipeline temp_GP = new GamePipeline(this, i, j, 47);
						Pipeline_v.addElement(temp_GP);
					} else if (mapData1[i][j] == 48) {
						if (map_pic[47] == null) {
							map_pic[47] = menu.loadImage("/map/map" + String.valueOf(47) + ".png");
						}
						GamePipeline temp_GP = new GamePipeline(this, i, j, 48);
						Pipeline_v.addElement(temp_GP);
					} else if (mapData1[i][j] == 49) {
						if (map_pic[48] == null) {
							map_pic[48] = menu.loadImage("/map/map" + String.valueOf(48) + ".png");
						}
						GamePipeline temp_GP = new GamePipeline(this, i, j, 49);
						Pipeline_v.addElement(temp_GP);
					}
				}
			}
		} catch (Exception e) {
			System.out.println("Load Map is question");
		}
	}

	/**
	 * Loads the role and mosquito animations. Role_act_ad must be non-null, which holds after the
	 * constructor but not after clean_Ad.
	 */
	public void load_AdRM() {
		Role_act_ad.readFile(br.getStream("role.ani"));
		Role_actImg = new Image[Role_act_ad.numOfTexture];
		for (int i = 0; i < Role_act_ad.numOfTexture; i++) {
			Role_actImg[i] = menu.loadImage("/role/" + Role_act_ad.textureName[i]);
		}
		Role_act = new Actor(Role_act_ad, Role_actImg, 1);
		Mosquito_ad = new AniData();
		Mosquito_ad.readFile(br.getStream("wenzi.ani"));
		Mosquito_ActImg = new Image[Mosquito_ad.numOfTexture];
		for (int i = 0; i < Mosquito_ad.numOfTexture; i++) {
			Mosquito_ActImg[i] = menu.loadImage("/object/" + Mosquito_ad.textureName[i]);
		}
		Mosquito_act = new Actor(Mosquito_ad, Mosquito_ActImg, 1);
	}

	/**
	 * Loads four animations: the caption used by draw_Perfect and draw_failure, the door passed to
	 * each GameDoor, the bomb for type-33 objects, and the blast given to each GameBomb that
	 * Run_Object creates.
	 */
	public void load_Ad() {
		letter_ad = new AniData();
		letter_ad.readFile(br.getStream("mission.ani"));
		letter_ActImg = new Image[letter_ad.numOfTexture];
		for (int i = 0; i < letter_ad.numOfTexture; i++) {
			letter_ActImg[i] = menu.loadImage("/ui/" + letter_ad.textureName[i]);
		}
		letter_act = new Actor(letter_ad, letter_ActImg, 1);
		door_ad = new AniData();
		door_ad.readFile(br.getStream("men.ani"));
		door_ActImg = new Image[door_ad.numOfTexture];
		for (int i = 0; i < door_ad.numOfTexture; i++) {
			door_ActImg[i] = menu.loadImage("/object/" + door_ad.textureName[i]);
		}
		Bomb_ad = new AniData();
		Bomb_ad.readFile(br.getStream("lei.ani"));
		Bomb_ActImg = new Image[Bomb_ad.numOfTexture];
		for (int i = 0; i < Bomb_ad.numOfTexture; i++) {
			Bomb_ActImg[i] = menu.loadImage("/object/" + Bomb_ad.textureName[i]);
		}
		blast_ad = new AniData();
		blast_ad.readFile(br.getStream("baozha.ani"));
		blast_ActImg = new Image[blast_ad.numOfTexture];
		for (int i = 0; i < blast_ad.numOfTexture; i++) {
			blast_ActImg[i] = menu.loadImage("/object/" + blast_ad.textureName[i]);
		}
	}

	/**
	 * Draws floating score numbers whose 20-pixel cell overlaps the view. temp_GS.y is raised by
	 * Run_Score each tick and subtracted here, so the number rises.
	 */
	public void draw_Score(Graphics g) {
		for (int num = 0; num < Score_v.size(); num++) {
			GameScore temp_GS = (GameScore) Score_v.elementAt(num);
			if (temp_GS.sx < x0 + CS.cw && temp_GS.sx + 20 > x0 && temp_GS.sy < y0 + CS.ch && temp_GS.sy + 20 > y0) {
				menu.draw_number(g, letterUi_pic, temp_GS.score, temp_GS.sx - x0, temp_GS.sy - y0 - temp_GS.y,
						7);
			}
		}
	}

	/**
	 * Clears the whole screen with a solid brown on each frame before the layers are drawn.
	 */
	public void draw_backdrop(Graphics g) {
		g.setColor(84, 54, 9);
		g.fillRect(0, 0, CS.cw, CS.ch);
	}

	/**
	 * Draws the pause menu. In state 0, five rows sit 30 px apart, with backgrounds from y 5 and
	 * labels from y 13. The row equal to gameMenuChoose is shifted down by menu.chooseY and drawn
	 * with menu_pic; the other rows use menu1_pic. Row 2 has a label at x 49 and an on or off
	 * image at x 87, chosen by menu.MUSIC. With gameMenuChoose 2 and chooseY 1, that row's
	 * background sits at y 66.
	 */
	public void draw_GameMenu(Graphics g) {
		int y = 5;
		int y1 = 13;
		int h = 30;
		switch (gameMenuState) {
		case 0:
			switch (gameMenuChoose) {
			case 0:
				g.drawImage(menuback_pic, 64, y + menu.chooseY, Graphics.HCENTER | Graphics.TOP);
				g.drawImage(menuback_pic, 64, y + h, Graphics.HCENTER | Graphics.TOP);
				g.drawImage(menuback_pic, 64, y + h * 2, Graphics.HCENTER | Graphics.TOP);
				g.drawImage(menuback_pic, 64, y + h * 3, Graphics.HCENTER | Graphics.TOP);
				g.drawImage(menuback_pic, 64, y + h * 4, Graphics.HCENTER | Graphics.TOP);
				g.drawImage(menu_pic[0], 64, y1 + menu.chooseY, Graphics.HCENTER | Graphics.TOP);
				g.drawImage(menu1_pic[1], 64, y1 + h, Graphics.HCENTER | Graphics.TOP);
				g.drawImage(menu1_pic[2], 49, y1 + h * 2, Graphics.HCENTER | Graphics.TOP);
				if (menu.MUSIC)
					g.drawImage(menu1_pic[5], 87, y1 + h * 2, Graphics.HCENTER | Graphics.TOP);
				else {
					g.drawImage(menu1_pic[6], 87, y1 + h * 2, Graphics.HCENTER | Graphics.TOP);
				}
				g.drawImage(menu1_pic[3], 64, y1 + h * 3, Graphics.HCENTER | Graphics.TOP);
				g.drawImage(menu1_pic[4], 64, y1 + h * 4, Graphics.HCENTER | Graphics.TOP);
				break;
			case 1:
				g.drawImage(menuback_pic, 64, y, Graphics.HCENTER | Graphics.TOP);
				g.drawImage(menuback_pic, 64, y + h + menu.chooseY, Graphics.HCENTER | Graphics.TOP);
				g.drawImage(menuback_pic, 64, y + h * 2, Graphics.HCENTER | Graphics.TOP);
				g.drawImage(menuback_pic, 64, y + h * 3, Graphics.HCENTER | Graphics.TOP);
				g.drawImage(menuback_pic, 64, y + h * 4, Graphics.HCENTER | Graphics.TOP);
				g.drawImage(menu1_pic[0], 64, y1, Graphics.HCENTER | Graphics.TOP);
				g.drawImage(menu_pic[1], 64, y1 + h + menu.chooseY, Graphics.HCENTER | Graphics.TOP);
				g.drawImage(menu1_pic[2], 49, y1 + h * 2, Graphics.HCENTER | Graphics.TOP);
				if (menu.MUSIC)
					g.drawImage(menu1_pic[5], 87, y1 + h * 2, Graphics.HCENTER | Graphics.TOP);
				else {
					g.drawImage(menu1_pic[6], 87, y1 + h * 2, Graphics.HCENTER | Graphics.TOP);
				}
				g.drawImage(menu1_pic[3], 64, y1 + h * 3, Graphics.HCENTER | Graphics.TOP);
				g.drawImage(menu1_pic[4], 64, y1 + h * 4, Graphics.HCENTER | Graphics.TOP);
				break;
			case 2:
				g.drawImage(menuback_pic, 64, y, Graphics.HCENTER | Graphics.TOP);
				g.drawImage(menuback_pic, 64, y + h, Graphics.HCENTER | Graphics.TOP);
				g.drawImage(menuback_pic, 64, y + h * 2 + menu.chooseY, Graphics.HCENTER | Graphics.TOP);
				g.drawImage(menuback_pic, 64, y + h * 3, Graphics.HCENTER | Graphics.TOP);
				g.drawImage(menuback_pic, 64, y + h * 4, Graphics.HCENTER | Graphics.TOP);
				g.drawImage(menu1_pic[0], 64, y1, Graphics.HCENTER | Graphics.TOP);
				g.drawImage(menu1_pic[1], 64, y1 + h, Graphics.HCENTER | Graphics.TOP);
				g.drawImage(menu_pic[2], 49, y1 + h * 2 + menu.chooseY, Graphics.HCENTER | Graphics.TOP);
				if (menu.MUSIC)
					g.drawImage(menu_pic[5], 87, y1 + h * 2 + menu.chooseY, Graphics.HCENTER | Graphics.TOP);
				else {
					g.drawImage(menu_pic[6], 87, y1 + h * 2 + menu.chooseY, Graphics.HCENTER | Graphics.TOP);
				}
				g.drawImage(menu1_pic[3], 64, y1 + h * 3, Graphics.HCENTER | Graphics.TOP);
				g.drawImage(menu1_pic[4], 64, y1 + h * 4, Graphics.HCENTER | Graphics.TOP);
				break;
			case 3:
				g.drawImage(menuback_pic, 64, y, Graphics.HCENTER | Graphics.TOP);
				g.drawImage(menuback_pic, 64, y + h, Graphics.HCENTER | Graphics.TOP);
				g.drawImage(menuback_pic, 64, y + h * 2, Graphics.HCENTER | Graphics.TOP);
				g.drawImage(menuback_pic, 64, y + h * 3 + menu.chooseY, Graphics.HCENTER | Graphics.TOP);
				g.drawImage(menuback_pic, 64, y + h * 4, Graphics.HCENTER | Graphics.TOP);
				g.drawImage(menu1_pic[0], 64, y1, Graphics.HCENTER | Graphics.TOP);
				g.drawImage(menu1_pic[1], 64, y1 + h, Graphics.HCENTER | Graphics.TOP);
				g.drawImage(menu1_pic[2], 49, y1 + h * 2, Graphics.HCENTER | Graphics.TOP);
				if (menu.MUSIC)
					g.drawImage(menu1_pic[5], 87, y1 + h * 2, Graphics.HCENTER | Graphics.TOP);
				else {
					g.drawImage(menu1_pic[6], 87, y1 + h * 2, Graphics.HCENTER | Graphics.TOP);
				}
				g.drawImage(menu_pic[3], 64, y1 + h * 3 + menu.chooseY, Graphics.HCENTER | Graphics.TOP);
				g.drawImage(menu1_pic[4], 64, y1 + h * 4, Graphics.HCENTER | Graphics.TOP);
				break;
			case 4:
				g.drawImage(menuback_pic, 64, y, Graphics.HCENTER | Graphics.TOP);
				g.drawImage(menuback_pic, 64, y + h, Graphics.HCENTER | Graphics.TOP);
				g.drawImage(menuback_pic, 64, y + h * 2, Graphics.HCENTER | Graphics.TOP);
				g.drawImage(menuback_pic, 64, y + h * 3, Graphics.HCENTER | Graphics.TOP);
				g.drawImage(menuback_pic, 64, y + h * 4 + menu.chooseY, Graphics.HCENTER | Graphics.TOP);
				g.drawImage(menu1_pic[0], 64, y1, Graphics.HCENTER | Graphics.TOP);
				g.drawImage(menu1_pic[1], 64, y1 + h, Graphics.HCENTER | Graphics.TOP);
				g.drawImage(menu1_pic[2], 49, y1 + h * 2, Graphics.HCENTER | Graphics.TOP);
				if (menu.MUSIC)
					g.drawImage(menu1_pic[5], 87, y1 + h * 2, Graphics.HCENTER | Graphics.TOP);
				else {
					g.drawImage(menu1_pic[6], 87, y1 + h * 2, Graphics.HCENTER | Graphics.TOP);
				}
				g.drawImage(menu1_pic[3], 64, y1 + h * 3, Graphics.HCENTER | Graphics.TOP);
				g.drawImage(menu_pic[4], 64, y1 + h * 4 + menu.chooseY, Graphics.HCENTER | Graphics.TOP);
				break;
			}
			break;
		// Help screen: a solid fill, the title, the back image in the bottom-right corner and the
		// current StringAutoE page.
		case 1:
			g.setColor(185, 179, 108);
			g.fillRect(0, 0, CS.cw, CS.ch);
			g.drawImage(menu.help_pic, 64, 5, Graphics.HCENTER | Graphics.TOP);
			g.drawImage(menu.back_pic, menu.cw - menu.back_pic.getWidth(),
					menu.ch - menu.back_pic.getHeight(), Graphics.TOP | Graphics.LEFT);
			menu.SAE.drawPage(g);
			break;
		}
	}

	/**
	 * HUD: the corner panels, then one health icon per role.hp point, starting at x 14 and spaced
	 * by the icon width plus 1. The life, mosquito and bomb counts follow; the mosquito and bomb
	 * counts shift left a little when they have two digits.
	 */
	public void draw_UI(Graphics g) {
		g.drawImage(ui_pic[0], 0, 0, Graphics.TOP | Graphics.LEFT);
		g.drawImage(ui_pic[1], menu.cw - ui_pic[1].getWidth(), 0, Graphics.TOP | Graphics.LEFT);
		g.drawImage(ui_pic[2], 0, menu.ch - ui_pic[2].getHeight(), Graphics.TOP | Graphics.LEFT);
		g.drawImage(ui_pic[3], menu.cw - ui_pic[3].getWidth(), menu.ch - ui_pic[3].getHeight(),
				Graphics.TOP | Graphics.LEFT);
		for (int i = 0; i < role.hp; i++) {
			g.drawImage(ui_pic[4], 14 + i * (ui_pic[4].getWidth() + 1), 2, Graphics.TOP | Graphics.LEFT);
		}
		if (roleLife >= 0)
			menu.draw_number(g, letterUi_pic, roleLife, 12, 12, 4);
		if (role.mosquito_num > 9) {
			menu.draw_number(g, letterUi_pic, role.mosquito_num, menu.cw - ui_pic[1].getWidth() + 2, 13,
					4);
		} else {
			menu.draw_number(g, letterUi_pic, role.mosquito_num, menu.cw - ui_pic[1].getWidth() + 4, 13,
					4);
		}
		if (role.bombNum > 9) {
			menu.draw_number(g, letterUi_pic, role.bombNum, 10, menu.ch - ui_pic[2].getHeight() + 12,
					4);
		} else {
			menu.draw_number(g, letterUi_pic, role.bombNum, 12, menu.ch - ui_pic[2].getHeight() + 12, 4);
		}
		// score plus tally is right-aligned by starting 4 px further left for each extra digit. A
		// total of 57 starts at offset 20 and 12345 at offset 8. The sum is cast to int, so totals
		// beyond the int range wrap.
		if (score + tally < 10)
			menu.draw_number(g, letterUi_pic, (int) (score + tally),
					menu.cw - ui_pic[3].getWidth() + 3 + 24,
					menu.ch - ui_pic[3].getHeight() + 12, 4);
		else if (score + tally < 100)
			menu.draw_number(g, letterUi_pic, (int) (score + tally),
					menu.cw - ui_pic[3].getWidth() + 3 + 20,
					menu.ch - ui_pic[3].getHeight() + 12, 4);
		else if (score + tally < 1000)
			menu.draw_number(g, letterUi_pic, (int) (score + tally),
					menu.cw - ui_pic[3].getWidth() + 3 + 16,
					menu.ch - ui_pic[3].getHeight() + 12, 4);
		else if (score + tally < 10000)
			menu.draw_number(g, letterUi_pic, (int) (score + tally),
					menu.cw - ui_pic[3].getWidth() + 3 + 12,
					menu.ch - ui_pic[3].getHeight() + 12, 4);
		else if ((int) (score + tally) < 100000)
			menu.draw_number(g, letterUi_pic, (int) (score + tally),
					menu.cw - ui_pic[3].getWidth() + 3 + 8,
					menu.ch - ui_pic[3].getHeight() + 12, 4);
		else if ((int) (score + tally) < 1000000)
			menu.draw_number(g, letterUi_pic, (int) (score + tally),
					menu.cw - ui_pic[3].getWidth() + 3 + 4,
					menu.ch - ui_pic[3].getHeight() + 12, 4);
		else
			menu.draw_number(g, letterUi_pic, (int) (score + tally),
					menu.cw - ui_pic[3].getWidth() + 3, menu.ch - ui_pic[3].getHeight() + 12, 4);
		// Each BOX flag set in Run_Object shows its key_pic, 10 px apart from x 20.
		if (BOX1)
			g.drawImage(key_pic[0], 20, menu.ch - key_pic[0].getHeight(), Graphics.TOP | Graphics.LEFT);
		if (BOX2)
			g.drawImage(key_pic[1], 30, menu.ch - key_pic[1].getHeight(), Graphics.TOP | Graphics.LEFT);
		if (BOX3)
			g.drawImage(key_pic[2], 40, menu.ch - key_pic[2].getHeight(), Graphics.TOP | Graphics.LEFT);
		if (BOX4)
			g.drawImage(key_pic[3], 50, menu.ch - key_pic[3].getHeight(), Graphics.TOP | Graphics.LEFT);
		if (BOX5)
			g.drawImage(key_pic[4], 60, menu.ch - key_pic[4].getHeight(), Graphics.TOP | Graphics.LEFT);
		if (BOX6)
			g.drawImage(key_pic[5], 70, menu.ch - key_pic[5].getHeight(), Graphics.TOP | Graphics.LEFT);
	}

	/**
	 * draw_failure and draw_Perfect both play letter_act at (76, 70) and advance it one frame per
	 * paint. The clip shown depends on the last setAnim call, which Run_Door sets to (1, 0) for
	 * the perfect caption.
	 */
	public void draw_failure(Graphics g) {
		letter_act.play(g, 76, 70);
		letter_act.animate();
	}

	public void draw_Perfect(Graphics g) {
		letter_act.play(g, 76, 70);
		letter_act.animate();
	}

	/**
	 * Level summary. The panel is centred, and the caption digits are centred at y 10 using 10 px
	 * per entry, so six entries start at (CS.cw - 60) / 2. Then come the level points, the time
	 * (with hours only when above 0), and saved over total mosquitoes.
	 */
	public void draw_Summarize(Graphics g) {
		int x = ((CS.cw - LevelScore_pic.getWidth()) / 2);
		int y = ((CS.ch - LevelScore_pic.getHeight()) / 2);
		g.drawImage(LevelScore_pic, x, y, Graphics.TOP | Graphics.LEFT);
		for (int i = 0; i < levelNum.length; i++) {
			g.drawImage(digit_pic[levelNum[i]], (CS.cw - levelNum.length * 10) / 2 + i * 10, 10, Graphics.TOP
					| Graphics.LEFT);
		}
		menu.draw_number(g, letterSam_pic, (int) tally, x + 68, y + 32, 4);
		if (T_hour > 0) {
			menu.draw_number(g, letterSam_pic, T_hour, x + 43, y + 44, 4);
			g.drawImage(colon_pic, x + 48, y + 44, Graphics.TOP | Graphics.LEFT);
		}
		menu.draw_number(g, letterSam_pic, T_minute, x + 52, y + 44, 4);
		g.drawImage(colon_pic, x + 61, y + 44, Graphics.TOP | Graphics.LEFT);
		menu.draw_number(g, letterSam_pic, T_sec, x + 64, y + 44, 4);
		menu.draw_number(g, letterSam_pic, saveMosquitoNum, x + 49, y + 55, 4);
		g.drawImage(v_pic, x + 58, y + 55, Graphics.TOP | Graphics.LEFT);
		menu.draw_number(g, letterSam_pic, role.mosquito_sum, x + 65, y + 55, 4);

	}

	/**
	 * Draws terrain codes 1 to 16 for the visible cells, rows bottom to top and columns left to
	 * right, using map_pic[code - 1]. With x0 = 45 the first column is 2. The loops reach (y0 +
	 * CS.ch) / 20 and (x0 + CS.cw) / 20 inclusive, so those indices must stay below mapH and mapW.
	 * Other codes are drawn by their own draw_ methods.
	 */
	public void draw_Map(Graphics g) {
		for (int i = (y0 + CS.ch) / 20; i > y0 / 20 - 1; i--) {
			for (int j = x0 / 20; j < (x0 + CS.cw) / 20 + 1; j++) {
				if (mapData1[i][j] == 1 || mapData1[i][j] == 2 || mapData1[i][j] == 3 || mapData1[i][j] == 4
						|| mapData1[i][j] == 5 || mapData1[i][j] == 6 || mapData1[i][j] == 7 || mapData1[i][j] == 8
						|| mapData1[i][j] == 9 || mapData1[i][j] == 10 || mapData1[i][j] == 11 || mapData1[i][j] == 12
						|| mapData1[i][j] == 13 || mapData1[i][j] == 14 || mapData1[i][j] == 15 || mapData1[i][j] == 16) {
					g.drawImage(map_pic[mapData1[i][j] - 1], j * 20 - x0, i * 20 - y0, Graphics.TOP | Graphics.LEFT);
				}
			}
		}
	}

	public void draw_Role(Graphics g) {
		role.drawRole(g);
	}

	/**
	 * Boxes, organs, buttons and doors are drawn when their 20 px cell overlaps the view, at the
	 * cell origin plus offsetX and offsetY.
	 */
	public void draw_Box(Graphics g) {
		for (int num = 0; num < box_v.size(); num++) {
			GameBox temp_GB = (GameBox) box_v.elementAt(num);
			if (temp_GB.x < x0 + CS.cw && temp_GB.x + 20 > x0 && temp_GB.y < y0 + CS.ch && temp_GB.y + 20 > y0) {
				temp_GB.B_act.play(g, temp_GB.x - x0 + offsetX, temp_GB.y - y0 + offsetY);
			}
		}
	}

	public void draw_Organ(Graphics g) {
		for (int num = 0; num < organ_v.size(); num++) {
			GameOrgan temp_OR = (GameOrgan) organ_v.elementAt(num);
			if (temp_OR.x < x0 + CS.cw && temp_OR.x + 20 > x0 && temp_OR.y < y0 + CS.ch && temp_OR.y + 20 > y0) {
				// While the organ is idle, its code is written back to its cell on each paint, so
				// the code is restored if the cell was overwritten. Once the organ is triggered,
				// the 56 to 58 code from Run_Organ is left alone and the actor is drawn at fixed
				// offsets 13 and 20.
				if (temp_OR.OrganState == 0) {
					temp_OR.O_act.play(g, temp_OR.x - x0 + offsetX, temp_OR.y - y0 + offsetY);
					if (temp_OR.type == 53)
						mapData1[temp_OR.row][temp_OR.column] = 53;
					else if (temp_OR.type == 54)
						mapData1[temp_OR.row][temp_OR.column] = 54;
					else if (temp_OR.type == 55)
						mapData1[temp_OR.row][temp_OR.column] = 55;
				} else
					temp_OR.O_act.play(g, temp_OR.x - x0 + 13, temp_OR.y - y0 + 20);
			}
		}
	}

	/**
	 * Once Button1, Button2 or Button3 is true, the matching organ switches to state 1, starts
	 * clip 1, and its cell becomes 56, 57 or 58. init_Level clears the flags, and while a flag
	 * stays true this repeats on every tick.
	 */
	public void Run_Organ() {
		for (int num = 0; num < organ_v.size(); num++) {
			GameOrgan temp_OR = (GameOrgan) organ_v.elementAt(num);
			switch (temp_OR.type) {
			case 53:
				if (Button1) {
					temp_OR.OrganState = 1;
					temp_OR.O_act.setAnim(1, 1);
					mapData1[temp_OR.row][temp_OR.column] = 56;
				}
				break;
			case 54:
				if (Button2) {
					temp_OR.OrganState = 1;
					temp_OR.O_act.setAnim(1, 1);
					mapData1[temp_OR.row][temp_OR.column] = 57;
				}
				break;
			case 55:
				if (Button3) {
					temp_OR.OrganState = 1;
					temp_OR.O_act.setAnim(1, 1);
					mapData1[temp_OR.row][temp_OR.column] = 58;
				}
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Button animations advance on paint rather than in Run_Button, and only while the button is
	 * on screen.
	 */
	public void draw_Button(Graphics g) {
		for (int num = 0; num < button_v.size(); num++) {
			GameButton temp_BU = (GameButton) button_v.elementAt(num);
			if (temp_BU.x < x0 + CS.cw && temp_BU.x + 20 > x0 && temp_BU.y < y0 + CS.ch && temp_BU.y + 20 > y0) {
				temp_BU.s_act.play(g, temp_BU.x - x0 + offsetX, temp_BU.y - y0 + offsetY);
				temp_BU.s_act.animate();
			}
		}
	}

	public void draw_Door(Graphics g) {
		for (int num = 0; num < door_v.size(); num++) {
			GameDoor temp_GD = (GameDoor) door_v.elementAt(num);
			if (temp_GD.x < x0 + CS.cw && temp_GD.x + 20 > x0 && temp_GD.y < y0 + CS.ch && temp_GD.y + 20 > y0) {
				temp_GD.s_act.play(g, temp_GD.x - x0 + offsetX, temp_GD.y - y0 + offsetY);
			}
		}
	}

	/**
	 * Pipeline code c draws map_pic[c - 1] at the cell origin plus (2, 6). load_Map loads the same
	 * image for that code.
	 */
	public void draw_Pipeline(Graphics g) {
		for (int num = 0; num < Pipeline_v.size(); num++) {
			GamePipeline temp_GP = (GamePipeline) Pipeline_v.elementAt(num);
			if (temp_GP.x < x0 + CS.cw && temp_GP.x + 20 > x0 && temp_GP.y < y0 + CS.ch && temp_GP.y + 20 > y0) {
				switch (temp_GP.type) {
				case 40:
					g.drawImage(map_pic[39], temp_GP.x + 2 - x0, temp_GP.y - y0 + 6, Graphics.TOP | Graphics.LEFT);
					break;
				case 41:
					g.drawImage(map_pic[40], temp_GP.x + 2 - x0, temp_GP.y - y0 + 6, Graphics.TOP | Graphics.LEFT);
					break;
				case 42:
					g.drawImage(map_pic[41], temp_GP.x + 2 - x0, temp_GP.y - y0 + 6, Graphics.TOP | Graphics.LEFT);
					break;
				case 43:
					g.drawImage(map_pic[42], temp_GP.x + 2 - x0, temp_GP.y - y0 + 6, Graphics.TOP | Graphics.LEFT);
					break;
				case 44:
					g.drawImage(map_pic[43], temp_GP.x + 2 - x0, temp_GP.y - y0 + 6, Graphics.TOP | Graphics.LEFT);
					break;
				case 45:
					g.drawImage(map_pic[44], temp_GP.x + 2 - x0, temp_GP.y - y0 + 6, Graphics.TOP | Graphics.LEFT);
					break;
				case 46:
					g.drawImage(map_pic[45], temp_GP.x + 2 - x0, temp_GP.y - y0 + 6, Graphics.TOP | Graphics.LEFT);
					break;
				case 47:
					g.drawImage(map_pic[46], temp_GP.x + 2 - x0, temp_GP.y - y0 + 6, Graphics.TOP | Graphics.LEFT);
					break;
				case 48:
					g.drawImage(map_pic[47], temp_GP.x + 2 - x0, temp_GP.y - y0 + 6, Graphics.TOP | Graphics.LEFT);
					break;
				case 49:
					g.drawImage(map_pic[48], temp_GP.x + 2 - x0, temp_GP.y - y0 + 6, Graphics.TOP | Graphics.LEFT);
					break;
				default:
					break;
				}
			}
		}
	}

	public void draw_Npc(Graphics g) {
		for (int num = 0; num < npc_v.size(); num++) {
			GameNpc temp_GN = (GameNpc) npc_v.elementAt(num);
			if (temp_GN.nx < x0 + CS.cw && temp_GN.nx + 20 > x0 && temp_GN.ny < y0 + CS.ch && temp_GN.ny + 20 > y0)
				temp_GN.draw(g);
		}
	}

	/**
	 * Codes 17 and 18 draw static tiles. Codes 25 to 39, except 33, play and advance their actors.
	 */
	public void draw_Object(Graphics g) {
		for (int num = 0; num < object_v.size(); num++) {
			GameObject temp_GO = (GameObject) object_v.elementAt(num);
			if (temp_GO.x < x0 + CS.cw && temp_GO.x + 20 > x0 && temp_GO.y < y0 + CS.ch && temp_GO.y + 20 > y0) {
				switch (temp_GO.type) {
				case 17:
					g.drawImage(map_pic[16], temp_GO.x - x0 + 2, temp_GO.y - y0 + 4, Graphics.TOP | Graphics.LEFT);
					break;
				case 18:
					g.drawImage(map_pic[17], temp_GO.x - x0 + 2, temp_GO.y - y0 + 4, Graphics.TOP | Graphics.LEFT);
					break;
				case 25:
				case 26:
				case 27:
				case 28:
				case 29:
				case 30:
				case 31:
				case 32:
				case 34:
				case 35:
				case 36:
				case 37:
				case 38:
				case 39:
					temp_GO.s_act.play(g, temp_GO.x - x0 + offsetX, temp_GO.y - y0 + offsetY);
					temp_GO.s_act.animate();
					break;
				// A type-33 object rewrites 33 into its cell on each paint, so the neighbour
				// checks in Run_Object keep seeing it. A falling 17 or 18 that lands on it sets
				// off a 3x3 blast.
				case 33:
					temp_GO.s_act.play(g, temp_GO.x - x0 + offsetX, temp_GO.y - y0 + offsetY);
					temp_GO.s_act.animate();
					mapData1[temp_GO.row][temp_GO.column] = 33;
					break;
				default:
					break;
				}
			}
		}
	}

	/**
	 * Delegates drawing to each active GameBomb. Entries leave the list in Run_Bomb.
	 */
	public void draw_Bomb(Graphics g) {
		for (int num = 0; num < Bomb_v.size(); num++) {
			GameBomb temp_GB = (GameBomb) Bomb_v.elementAt(num);
			if (temp_GB.bomb) {
				temp_GB.draw(g);
			}
		}
	}

	public void Run_Npc() {
		for (int num = 0; num < npc_v.size(); num++) {
			GameNpc temp_GN = (GameNpc) npc_v.elementAt(num);
			// An NPC that is exactly on a grid cell and next to the role turns toward it. States 9
			// to 12 select the direction. cooling blocks this redirection.
			if (mapData1[(temp_GN.ny / 20)][(temp_GN.nx / 20) + 1] == 100 && temp_GN.npcState != 10
					&& temp_GN.nx % 20 == 0 && temp_GN.ny % 20 == 0 && !temp_GN.cooling)
				temp_GN.npcState = 10;
			if (mapData1[(temp_GN.ny / 20)][(temp_GN.nx / 20) - 1] == 100 && temp_GN.npcState != 9
					&& temp_GN.nx % 20 == 0 && temp_GN.ny % 20 == 0 && !temp_GN.cooling)
				temp_GN.npcState = 9;
			if (mapData1[(temp_GN.ny / 20) + 1][(temp_GN.nx / 20)] == 100 && temp_GN.npcState != 12
					&& temp_GN.nx % 20 == 0 && temp_GN.ny % 20 == 0 && !temp_GN.cooling)
				temp_GN.npcState = 12;
			if (mapData1[(temp_GN.ny / 20) - 1][(temp_GN.nx / 20)] == 100 && temp_GN.npcState != 11
					&& temp_GN.nx % 20 == 0 && temp_GN.ny % 20 == 0 && !temp_GN.cooling)
				temp_GN.npcState = 11;
			// After moving, an NPC is removed if its cell is inside an active blast or holds a
			// type-33 object. 100 points go to tally with a floating score, and its cell is
			// cleared. The neighbour reads above require the NPC to stay at least one cell away
			// from the map edge.
			temp_GN.run();
			if (Bomb_judge(temp_GN.row, temp_GN.column) || Object_judge(temp_GN.row, temp_GN.column)) {
				tally += 100;
				GameScore temp_GS = new GameScore(this, temp_GN.column, temp_GN.row, 100);
				Score_v.addElement(temp_GS);
				mapData1[temp_GN.row][temp_GN.column] = 0;
				npc_v.removeElement(temp_GN);
			}
		}
	}

	/**
	 * One tick of object physics and pickups. The first part moves objects of every type except 32
	 * and 33: an idle object may be pushed, start falling or start rolling, and a moving one steps
	 * 2 px in its direction and updates mapData1. The switch after it handles blasts and the role
	 * reaching the object's cell, by type.
	 */
	public void Run_Object() {
		for (int num = 0; num < object_v.size(); num++) {
			GameObject temp_GO = (GameObject) object_v.elementAt(num);
			if (temp_GO.type != 32 && temp_GO.type != 33) {
				if (temp_GO.is_down == false && temp_GO.is_left == false && temp_GO.is_right == false) {
					// Types 31, 17 and 18 can be pushed when four things hold: the role (100)
					// stands beside the object, the far side is empty or 39, the role is moving
					// toward it with key_p set and move_i 0, and the object rests on something. A
					// push sets is_left or is_right.
					if (temp_GO.type == 31 || temp_GO.type == 17 || temp_GO.type == 18) {
						if (mapData1[temp_GO.row][temp_GO.column + 1] == 100
								&& (mapData1[temp_GO.row][temp_GO.column - 1] == 0 || mapData1[temp_GO.row][temp_GO.column - 1] == 39)
								&& role.move_state == CS.r_left && role.key_p && role.move_i == 0
								&& mapData1[temp_GO.row + 1][temp_GO.column] != 0) {
							temp_GO.is_left = true;
							temp_GO.is_count = 0;
						} else if (mapData1[temp_GO.row][temp_GO.column - 1] == 100
								&& (mapData1[temp_GO.row][temp_GO.column + 1] == 0 || mapData1[temp_GO.row][temp_GO.column + 1] == 39)
								&& role.move_state == CS.r_right && role.key_p && role.move_i == 0
								&& mapData1[temp_GO.row + 1][temp_GO.column] != 0) {
							temp_GO.is_right = true;
							temp_GO.is_count = 0;
						}
					}
					// With an empty cell below, an idle object waits 11 ticks (is_count above 10)
					// before is_down is set.
					if (mapData1[temp_GO.row + 1][temp_GO.column] == 0) {
						temp_GO.is_count++;
						if (temp_GO.is_count > 10) {
							temp_GO.is_down = true;
							temp_GO.is_count = 0;
						}
					} else if (mapData1[temp_GO.row + 1][temp_GO.column] != 5
							&& mapData1[temp_GO.row + 1][temp_GO.column] != 6
							&& mapData1[temp_GO.row + 1][temp_GO.column] != 7
							&& mapData1[temp_GO.row + 1][temp_GO.column] != 8
							&& mapData1[temp_GO.row + 1][temp_GO.column] != 9
							&& mapData1[temp_GO.row + 1][temp_GO.column] != 10
							&& mapData1[temp_GO.row + 1][temp_GO.column] != 100
							&& mapData1[temp_GO.row + 1][temp_GO.column] != 39
							&& mapData1[temp_GO.row + 1][temp_GO.column] != 11
							&& mapData1[temp_GO.row + 1][temp_GO.column] != 12
							&& mapData1[temp_GO.row + 1][temp_GO.column] != 13
							&& mapData1[temp_GO.row + 1][temp_GO.column] != 14
							&& mapData1[temp_GO.row + 1][temp_GO.column] != 15
							&& mapData1[temp_GO.row + 1][temp_GO.column] != 16) {
						// The codes excluded just above (5 to 16, 39 and 100) hold an object in
						// place. On another non-empty cell below, such as terrain 1 to 4 or
						// another object, the object rolls toward a side where both that cell and
						// the cell under it are empty: left after 11 ticks, right after 13.
						// Otherwise the counter resets.
						if (mapData1[temp_GO.row][temp_GO.column - 1] == 0
								&& mapData1[temp_GO.row + 1][temp_GO.column - 1] == 0) {
							temp_GO.is_count++;
							if (temp_GO.is_count > 10) {
								temp_GO.is_left = true;
								temp_GO.is_count = 0;
							}
						} else if (mapData1[temp_GO.row][temp_GO.column + 1] == 0
								&& mapData1[temp_GO.row + 1][temp_GO.column + 1] == 0) {
							temp_GO.is_count++;
							if (temp_GO.is_count > 12) {
								temp_GO.is_right = true;
								temp_GO.is_count = 0;
							}
						} else {
							temp_GO.is_count = 0;
						}
					} else
						temp_GO.is_count = 0;
				} else {
					if (temp_GO.is_down == true && temp_GO.is_left == false && temp_GO.is_right == false) {
						// Falling moves 2 px per tick, so one cell takes 10 ticks. Between cells,
						// row is the cell being entered, so y 102 gives row 6. The cell above is
						// cleared unless the role is there, and the new cell takes the type unless
						// it holds 39.
						temp_GO.y += 2;
						if (temp_GO.y % 20 != 0)
							temp_GO.row = temp_GO.y / 20 + 1;
						if (mapData1[temp_GO.row - 1][temp_GO.column] != 100)
							mapData1[temp_GO.row - 1][temp_GO.column] = 0;
						if (mapData1[temp_GO.row][temp_GO.column] != 39)
							mapData1[temp_GO.row][temp_GO.column] = temp_GO.type;
						// At a cell boundary, the cell below decides the outcome when the object's
						// own cell holds 17 or 18. Landing on 39 or 90 makes a single-cell blast
						// there, and landing on 33, 34 or 31 makes a 3x3 blast. Landing on the
						// role stops the object and puts the role into run_state 17. Landing on 32
						// deletes that object, counts a dead mosquito, resets tally to 0 and keeps
						// falling.
						if (temp_GO.y % 20 == 0) {
							if (mapData1[temp_GO.row + 1][temp_GO.column] != 0) {
								if (mapData1[temp_GO.row][temp_GO.column] == 17
										|| mapData1[temp_GO.row][temp_GO.column] == 18) {
									if (mapData1[temp_GO.row + 1][temp_GO.column] == 39) {
										mapData1[temp_GO.row][temp_GO.column] = 0;
										GameBomb temp_GB = new GameBomb(this, temp_GO.row + 1, temp_GO.column, blast_ad,
												blast_ActImg);
										Bomb_v.addElement(temp_GB);
										temp_GB.bomb = true;
										temp_GB.bombState = 1;
										object_v.removeElement(temp_GO);
									} else if (mapData1[temp_GO.row + 1][temp_GO.column] == 90) {
										mapData1[temp_GO.row][temp_GO.column] = 0;
										GameBomb temp_GB = new GameBomb(this, temp_GO.row + 1, temp_GO.column, blast_ad,
												blast_ActImg);
										Bomb_v.addElement(temp_GB);
										temp_GB.bomb = true;
										temp_GB.bombState = 1;
										object_v.removeElement(temp_GO);
									} else if (mapData1[temp_GO.row + 1][temp_GO.column] == 33
											|| mapData1[temp_GO.row + 1][temp_GO.column] == 34
											|| mapData1[temp_GO.row + 1][temp_GO.column] == 31) {
										mapData1[temp_GO.row][temp_GO.column] = 0;
										GameBomb temp_GB = new GameBomb(this, temp_GO.row + 1, temp_GO.column, blast_ad,
												blast_ActImg);
										Bomb_v.addElement(temp_GB);
										temp_GB.bomb = true;
										temp_GB.bombState = 0;
										object_v.removeElement(temp_GO);
									} else if (mapData1[temp_GO.row + 1][temp_GO.column] == 100) {
										temp_GO.is_down = false;
										temp_GO.is_count = 0;
										role.run_state = 17;
										role.key_p = false;
										Role_act.setAnim(10, 1);
									} else if (mapData1[temp_GO.row + 1][temp_GO.column] == 32) {
										Object_delete(temp_GO.row + 1, temp_GO.column);
										role.mosquito_num--;
										MosquitoDie_Num++;
										tally = 0;
										if (role.run_state != 15) {
											role.run_state = 17;
											role.key_p = false;
											Role_act.setAnim(10, 1);
										}
										temp_GO.is_count = 0;
									} else {
										temp_GO.is_down = false;
										temp_GO.is_count = 0;
									}
								} else if (mapData1[temp_GO.row][temp_GO.column] == 31
										|| mapData1[temp_GO.row][temp_GO.column] == 34) {
									// A 31 or 34 that lands on a non-empty cell explodes in its
									// own cell with a 3x3 blast. Other types stop, and one that
									// lands on the role also puts it into run_state 17.
									GameBomb temp_GB = new GameBomb(this, temp_GO.row, temp_GO.column, blast_ad,
											blast_ActImg);
									Bomb_v.addElement(temp_GB);
									temp_GB.bomb = true;
									temp_GB.bombState = 0;
									object_v.removeElement(temp_GO);
								} else if (mapData1[temp_GO.row + 1][temp_GO.column] == 100) {
									temp_GO.is_down = false;
									temp_GO.is_count = 0;
									role.run_state = 17;
									role.key_p = false;
									Role_act.setAnim(10, 1);
								} else {
									temp_GO.is_down = false;
									temp_GO.is_count = 0;
								}
							}
						}
					} else if (temp_GO.is_left == true && temp_GO.is_down == false && temp_GO.is_right == false) {
						// Moving left: at a cell boundary with 39 on the left, the object is
						// consumed by a single-cell blast on that neighbour. Otherwise x drops 2
						// px, and between cells column is the cell being entered, so x 98 gives
						// column 4. The cell it left is cleared unless the role is there. Movement
						// stops when x is back on a multiple of 20, which is after one cell.
						if (temp_GO.x % 20 == 0 && mapData1[temp_GO.row][temp_GO.column - 1] == 39) {
							mapData1[temp_GO.row][temp_GO.column] = 0;
							GameBomb temp_GB = new GameBomb(this, temp_GO.row, temp_GO.column - 1, blast_ad,
									blast_ActImg);
							Bomb_v.addElement(temp_GB);
							temp_GB.bomb = true;
							temp_GB.bombState = 1;
							object_v.removeElement(temp_GO);
						} else {
							temp_GO.x -= 2;
							if (temp_GO.x % 20 != 0)
								temp_GO.column = temp_GO.x / 20;
							if (mapData1[temp_GO.row][temp_GO.column + 1] != 100)
								mapData1[temp_GO.row][temp_GO.column + 1] = 0;
							mapData1[temp_GO.row][temp_GO.column] = temp_GO.type;
							if (temp_GO.x % 20 == 0) {
								temp_GO.is_left = false;
								temp_GO.is_count = 0;
							}
						}
					} else if (temp_GO.is_right == true && temp_GO.is_down == false && temp_GO.is_left == false) {
						// Mirror image of the left case. Between cells, column is x / 20 + 1, so x
						// 102 gives column 6.
						if (temp_GO.x % 20 == 0 && mapData1[temp_GO.row][temp_GO.column + 1] == 39) {
							mapData1[temp_GO.row][temp_GO.column] = 0;
							GameBomb temp_GB = new GameBomb(this, temp_GO.row, temp_GO.column + 1, blast_ad,
									blast_ActImg);
							Bomb_v.addElement(temp_GB);
							temp_GB.bomb = true;
							temp_GB.bombState = 1;
							object_v.removeElement(temp_GO);
						} else {
							temp_GO.x += 2;
							if (temp_GO.x % 20 != 0)
								temp_GO.column = temp_GO.x / 20 + 1;
							if (mapData1[temp_GO.row][temp_GO.column - 1] != 100)
								mapData1[temp_GO.row][temp_GO.column - 1] = 0;
							mapData1[temp_GO.row][temp_GO.column] = temp_GO.type;
							if (temp_GO.x % 20 == 0) {
								temp_GO.is_right = false;
								temp_GO.is_count = 0;
							}
						}
					}
				}
			}
			// Interactions by type, run for each object including types 32 and 33. A cell value of
			// 100 means the role has reached the object's cell.
			switch (temp_GO.type) {
			case 17:
			case 18:
				if (Bomb_judge(temp_GO.row, temp_GO.column)) {
					object_v.removeElement(temp_GO);
				}
				break;
			// Types 25 to 30 set BOX1 to BOX6 and give 100 points.
			case 25:
				if (mapData1[temp_GO.row][temp_GO.column] == 100) {
					object_v.removeElement(temp_GO);
					BOX1 = true;
					tally += 100;
					GameScore temp_GS = new GameScore(this, temp_GO.column, temp_GO.row, 100);
					Score_v.addElement(temp_GS);
				}
				break;
			case 26:
				if (mapData1[temp_GO.row][temp_GO.column] == 100) {
					object_v.removeElement(temp_GO);
					BOX2 = true;
					tally += 100;
					GameScore temp_GS = new GameScore(this, temp_GO.column, temp_GO.row, 100);
					Score_v.addElement(temp_GS);
				}
				break;
			case 27:
				if (mapData1[temp_GO.row][temp_GO.column] == 100) {
					object_v.removeElement(temp_GO);
					BOX3 = true;
					tally += 100;
					GameScore temp_GS = new GameScore(this, temp_GO.column, temp_GO.row, 100);
					Score_v.addElement(temp_GS);
				}
				break;
			case 28:
				if (mapData1[temp_GO.row][temp_GO.column] == 100) {
					object_v.removeElement(temp_GO);
					BOX4 = true;
					tally += 100;
					GameScore temp_GS = new GameScore(this, temp_GO.column, temp_GO.row, 100);
					Score_v.addElement(temp_GS);
				}
				break;
			case 29:
				if (mapData1[temp_GO.row][temp_GO.column] == 100) {
					object_v.removeElement(temp_GO);
					BOX5 = true;
					tally += 100;
					GameScore temp_GS = new GameScore(this, temp_GO.column, temp_GO.row, 100);
					Score_v.addElement(temp_GS);
				}
				break;
			case 30:
				if (mapData1[temp_GO.row][temp_GO.column] == 100) {
					object_v.removeElement(temp_GO);
					BOX6 = true;
					tally += 100;
					GameScore temp_GS = new GameScore(this, temp_GO.column, temp_GO.row, 100);
					Score_v.addElement(temp_GS);
				}
				break;
			case 31:
				if (Bomb_judge(temp_GO.row, temp_GO.column)) {
					GameBomb temp_GB = new GameBomb(this, temp_GO.row, temp_GO.column, blast_ad, blast_ActImg);
					Bomb_v.addElement(temp_GB);
					temp_GB.bomb = true;
					temp_GB.bombState = 0;
					object_v.removeElement(temp_GO);
				}
				break;
			// Type 32: when the role touches it, it is removed and mosquito_num drops. When a
			// blast catches it, it is also counted in MosquitoDie_Num, tally resets to 0, and the
			// role goes to run_state 17 unless it is in 15.
			case 32:
				if (mapData1[temp_GO.row][temp_GO.column] == 100) {
					object_v.removeElement(temp_GO);
					role.mosquito_num--;
				}
				if (Bomb_judge(temp_GO.row, temp_GO.column)) {
					object_v.removeElement(temp_GO);
					role.mosquito_num--;
					MosquitoDie_Num++;
					tally = 0;
					if (role.run_state != 15) {
						role.run_state = 17;
						role.key_p = false;
						Role_act.setAnim(10, 1);
					}
				}
				break;
			// Type 33 before is_bomb is set: picking it up gives the role a bomb and 100 points,
			// and a blast that reaches it chains into a 3x3 blast. Once is_bomb is set, bombCount
			// runs for 21 ticks and then the object explodes, or sooner if another blast reaches
			// it.
			case 33:
				if (!temp_GO.is_bomb) {
					if (mapData1[temp_GO.row][temp_GO.column] == 100) {
						object_v.removeElement(temp_GO);
						role.bombNum++;
						tally += 100;
						GameScore temp_GS = new GameScore(this, temp_GO.column, temp_GO.row, 100);
						Score_v.addElement(temp_GS);
					}
					if (Bomb_judge(temp_GO.row, temp_GO.column)) {
						GameBomb temp_GB = new GameBomb(this, temp_GO.row, temp_GO.column, blast_ad, blast_ActImg);
						Bomb_v.addElement(temp_GB);
						temp_GB.bomb = true;
						temp_GB.bombState = 0;
						object_v.removeElement(temp_GO);
					}
				} else if (temp_GO.is_bomb) {
					temp_GO.bombCount++;
					if (temp_GO.bombCount > 20) {
						GameBomb temp_GB = new GameBomb(this, temp_GO.row, temp_GO.column, blast_ad, blast_ActImg);
						Bomb_v.addElement(temp_GB);
						temp_GB.bomb = true;
						temp_GB.bombState = 0;
						object_v.removeElement(temp_GO);
					}
					if (Bomb_judge(temp_GO.row, temp_GO.column)) {
						GameBomb temp_GB = new GameBomb(this, temp_GO.row, temp_GO.column, blast_ad, blast_ActImg);
						Bomb_v.addElement(temp_GB);
						temp_GB.bomb = true;
						temp_GB.bombState = 0;
						object_v.removeElement(temp_GO);
					}
				}
				break;
			// Type 34 gives 4 bombs and 200 points on pickup and chains like type 33.
			case 34:
				if (mapData1[temp_GO.row][temp_GO.column] == 100) {
					object_v.removeElement(temp_GO);
					role.bombNum += 4;
					tally += 200;
					GameScore temp_GS = new GameScore(this, temp_GO.column, temp_GO.row, 200);
					Score_v.addElement(temp_GS);
				}
				if (Bomb_judge(temp_GO.row, temp_GO.column)) {
					GameBomb temp_GB = new GameBomb(this, temp_GO.row, temp_GO.column, blast_ad, blast_ActImg);
					Bomb_v.addElement(temp_GB);
					temp_GB.bomb = true;
					temp_GB.bombState = 0;
					object_v.removeElement(temp_GO);
				}
				break;
			// Types 35 to 38 are destroyed by a blast without points. On pickup they give 500,
			// 400, 100 and 100 points, and 37 and 38 also raise role.hp, up to 3.
			case 35:
				if (Bomb_judge(temp_GO.row, temp_GO.column)) {
					object_v.removeElement(temp_GO);
				}
				if (mapData1[temp_GO.row][temp_GO.column] == 100) {
					object_v.removeElement(temp_GO);
					tally += 500;
					GameScore temp_GS = new GameScore(this, temp_GO.column, temp_GO.row, 500);
					Score_v.addElement(temp_GS);
				}
				break;
			case 36:
				if (Bomb_judge(temp_GO.row, temp_GO.column)) {
					object_v.removeElement(temp_GO);
				}
				if (mapData1[temp_GO.row][temp_GO.column] == 100) {
					object_v.removeElement(temp_GO);
					tally += 400;
					GameScore temp_GS = new GameScore(this, temp_GO.column, temp_GO.row, 400);
					Score_v.addElement(temp_GS);
				}
				break;
			case 37:
				if (Bomb_judge(temp_GO.row, temp_GO.column)) {
					object_v.removeElement(temp_GO);
				}
				if (mapData1[temp_GO.row][temp_GO.column] == 100) {
					object_v.removeElement(temp_GO);
					tally += 100;
					if (role.hp < 3)
						role.hp++;
					GameScore temp_GS = new GameScore(this, temp_GO.column, temp_GO.row, 100);
					Score_v.addElement(temp_GS);
				}
				break;
			case 38:
				if (Bomb_judge(temp_GO.row, temp_GO.column)) {
					object_v.removeElement(temp_GO);
				}
				if (mapData1[temp_GO.row][temp_GO.column] == 100) {
					tally += 100;
					if (role.hp < 3)
						role.hp++;
					GameScore temp_GS = new GameScore(this, temp_GO.column, temp_GO.row, 100);
					Score_v.addElement(temp_GS);
					object_v.removeElement(temp_GO);
				}
				break;
			// Type 39: a blast destroys it for 750 points. When the role touches it, the role also
			// earns 750 but goes to run_state 17, and a single-cell blast goes off at that cell.
			case 39:
				if (Bomb_judge(temp_GO.row, temp_GO.column)) {
					mapData1[temp_GO.row][temp_GO.column] = 0;
					tally += 750;
					GameScore temp_GS = new GameScore(this, temp_GO.column, temp_GO.row, 750);
					Score_v.addElement(temp_GS);
					object_v.removeElement(temp_GO);
				}
				if (mapData1[temp_GO.row][temp_GO.column] == 100) {
					tally += 750;
					GameScore temp_GS = new GameScore(this, temp_GO.column, temp_GO.row, 750);
					Score_v.addElement(temp_GS);
					object_v.removeElement(temp_GO);
					role.run_state = 17;
					role.key_p = false;
					Role_act.setAnim(10, 1);
					GameBomb temp_GB = new GameBomb(this, temp_GO.row, temp_GO.column, blast_ad, blast_ActImg);
					Bomb_v.addElement(temp_GB);
					temp_GB.bomb = true;
					temp_GB.bombState = 1;
					object_v.removeElement(temp_GO);
				}
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Converts the role's pixel position to a cell (my / 20, mx / 20). If a blast covers that cell
	 * and run_state is not already 17 or 15, it switches to 17 before role.run moves the role.
	 */
	public void Run_Role() {
		if (Bomb_judge(role.my / 20, role.mx / 20) && role.run_state != 17 && role.run_state != 15) {
			role.run_state = 17;
			role.key_p = false;
			Role_act.setAnim(10, 1);
		}
		role.run();
	}

	/**
	 * Advances active blasts each tick and removes one when its frame index reaches 10. Until then
	 * Bomb_judge still counts it, so a blast stays dangerous for as many ticks as it takes to
	 * reach frame 10.
	 */
	public void Run_Bomb() {
		for (int num = 0; num < Bomb_v.size(); num++) {
			GameBomb temp_GB = (GameBomb) Bomb_v.elementAt(num);
			if (temp_GB.bomb) {
				temp_GB.B_act.animate();
				if (temp_GB.B_act.frame_index == 10) {
					Bomb_v.removeElement(temp_GB);
				}
			}
		}
	}

	/**
	 * Pipeline entry for pipelines in view. Each tick a pipeline rewrites its code into its cell.
	 * The role enters when it stands on an opening side, moves toward the pipe with key_p set and
	 * move_i 0, and is not already in run_state 15. Entering sets run_state 15 with clip 12, moves
	 * the role one cell into the pipe, clears its old cell, sets roll_state and resets rollCount.
	 * Openings: 40 below, 41 above, 42 right, 43 left, 45 above, 46 and 47 below, 44 above or
	 * left, 48 above or below, 49 right or left.
	 */
	public void Run_Pipeline() {
		for (int num = 0; num < Pipeline_v.size(); num++) {
			GamePipeline temp_GP = (GamePipeline) Pipeline_v.elementAt(num);
			if (temp_GP.x < x0 + CS.cw && temp_GP.x + 20 > x0 && temp_GP.y < y0 + CS.ch && temp_GP.y + 20 > y0) {
				switch (temp_GP.type) {
				case 40:
					mapData1[temp_GP.row][temp_GP.column] = 40;
					if (mapData1[temp_GP.row + 1][temp_GP.column] == 100 && role.move_state == CS.r_up && role.key_p
							&& role.move_i == 0 && role.run_state != 15) {
						role.run_state = 15;
						Role_act.setAnim(12, 0);
						role.key_p = false;
						role.my -= 20;
						// Scrolls up one cell when the view is not at the top and the role is
						// within CS.MU px of the view's top. The left and right cases apply the
						// same rule to x0 using CS.ML.
						if (y0 > 0 && role.my - y0 <= CS.MU)
							y0 -= 20;
						mapData1[temp_GP.row + 1][temp_GP.column] = 0;
						role.roll_state = CS.R_up;
						role.rollCount = 0;
					}
					break;
				case 41:
					mapData1[temp_GP.row][temp_GP.column] = 41;
					if (mapData1[temp_GP.row - 1][temp_GP.column] == 100 && role.move_state == CS.r_down && role.key_p
							&& role.move_i == 0 && role.run_state != 15) {
						role.run_state = 15;
						Role_act.setAnim(12, 0);
						role.key_p = false;
						role.my += 20;
						// y0 only advances while the view's bottom stays inside the map.
						if (y0 + CS.ch < mapH * 20 - 20 && role.my - y0 >= CS.MU)
							y0 += 20;
						mapData1[temp_GP.row - 1][temp_GP.column] = 0;
						role.roll_state = CS.R_down;
						role.rollCount = 0;
					}
					break;
				case 42:
					mapData1[temp_GP.row][temp_GP.column] = 42;
					if (mapData1[temp_GP.row][temp_GP.column + 1] == 100 && role.move_state == CS.r_left && role.key_p
							&& role.move_i == 0 && role.run_state != 15) {
						role.run_state = 15;
						Role_act.setAnim(12, 0);
						role.key_p = false;
						role.mx -= 20;
						if (x0 > 0 && role.mx - x0 <= CS.ML)
							x0 -= 20;
						mapData1[temp_GP.row][temp_GP.column + 1] = 0;
						role.roll_state = CS.R_left;
						role.rollCount = 0;
					}
					break;
				case 43:
					mapData1[temp_GP.row][temp_GP.column] = 43;
					if (mapData1[temp_GP.row][temp_GP.column - 1] == 100 && role.move_state == CS.r_right && role.key_p
							&& role.move_i == 0 && role.run_state != 15) {
						role.run_state = 15;
						Role_act.setAnim(12, 0);
						role.key_p = false;
						role.mx += 20;
						if (x0 + CS.cw < mapW * 20 - 20 && role.mx - x0 >= CS.ML)
							x0 += 20;
						mapData1[temp_GP.row][temp_GP.column - 1] = 0;
						role.roll_state = CS.R_right;
						role.rollCount = 0;
					}
					break;
				case 44:
					mapData1[temp_GP.row][temp_GP.column] = 44;
					if (mapData1[temp_GP.row - 1][temp_GP.column] == 100 && role.move_state == CS.r_down && role.key_p
							&& role.move_i == 0 && role.run_state != 15) {
						role.run_state = 15;
						Role_act.setAnim(12, 0);
						role.key_p = false;
						role.my += 20;
						if (y0 + CS.ch < mapH * 20 - 20 && role.my - y0 >= CS.MU)
							y0 += 20;
						mapData1[temp_GP.row - 1][temp_GP.column] = 0;
						role.roll_state = CS.R_ul;
						role.rollCount = 0;
					} else if (mapData1[temp_GP.row][temp_GP.column - 1] == 100 && role.move_state == CS.r_right && role.key_p
							&& role.move_i == 0 && role.run_state != 15) {
						role.run_state = 15;
						Role_act.setAnim(12, 0);
						role.key_p = false;
						role.mx += 20;
						if (x0 + CS.cw < mapW * 20 - 20 && role.mx - x0 >= CS.ML)
							x0 += 20;
						mapData1[temp_GP.row][temp_GP.column - 1] = 0;
						role.roll_state = CS.R_lu;
						role.rollCount = 0;
					}
					break;
				case 45:
					mapData1[temp_GP.row][temp_GP.column] = 45;
					if (mapData1[temp_GP.row - 1][temp_GP.column] == 100 && role.move_state == CS.r_down && role.key_p
							&& role.move_i == 0 && role.run_state != 15) {
						role.run_state = 15;
						Role_act.setAnim(12, 0);
						role.key_p = false;
						role.my += 20;
						if (y0 + CS.ch < mapH * 20 - 20 && role.my - y0 >= CS.MU)
							y0 += 20;
						mapData1[temp_GP.row - 1][temp_GP.column] = 0;
						role.roll_state = CS.R_ur;
						role.rollCount = 0;
					}
					break;
				case 46:
					mapData1[temp_GP.row][temp_GP.column] = 46;
					if (mapData1[temp_GP.row + 1][temp_GP.column] == 100 && role.move_state == CS.r_up && role.key_p
							&& role.move_i == 0 && role.run_state != 15) {
						role.run_state = 15;
						Role_act.setAnim(12, 0);
						role.key_p = false;
						role.my -= 20;
						if (y0 > 0 && role.my - y0 <= CS.MU)
							y0 -= 20;
						mapData1[temp_GP.row + 1][temp_GP.column] = 0;
						role.roll_state = CS.R_dl;
						role.rollCount = 0;
					}
					break;
				case 47:
					mapData1[temp_GP.row][temp_GP.column] = 47;
					if (mapData1[temp_GP.row + 1][temp_GP.column] == 100 && role.move_state == CS.r_up && role.key_p
							&& role.move_i == 0 && role.run_state != 15) {
						role.run_state = 15;
						Role_act.setAnim(12, 0);
						role.key_p = false;
						role.my -= 20;
						if (y0 > 0 && role.my - y0 <= CS.MU)
							y0 -= 20;
						mapData1[temp_GP.row + 1][temp_GP.column] = 0;
						role.roll_state = CS.R_dr;
						role.rollCount = 0;
					}
					break;
				case 48:
					mapData1[temp_GP.row][temp_GP.column] = 48;
					if (mapData1[temp_GP.row - 1][temp_GP.column] == 100 && role.move_state == CS.r_down && role.key_p
							&& role.move_i == 0 && role.run_state != 15) {
						role.run_state = 15;
						Role_act.setAnim(12, 0);
						role.key_p = false;
						role.my += 20;
						if (y0 + CS.ch < mapH * 20 - 20 && role.my - y0 >= CS.MU)
							y0 += 20;
						mapData1[temp_GP.row - 1][temp_GP.column] = 0;
						role.roll_state = CS.R_ud;
						role.rollCount = 0;
					} else if (mapData1[temp_GP.row + 1][temp_GP.column] == 100 && role.move_state == CS.r_up && role.key_p
							&& role.move_i == 0 && role.run_state != 15) {
						role.run_state = 15;
						Role_act.setAnim(12, 0);
						role.key_p = false;
						role.my -= 20;
						if (y0 > 0 && role.my - y0 <= CS.MU)
							y0 -= 20;
						mapData1[temp_GP.row + 1][temp_GP.column] = 0;
						role.roll_state = CS.R_du;
						role.rollCount = 0;
					}
					break;
				case 49:
					mapData1[temp_GP.row][temp_GP.column] = 49;
					if (mapData1[temp_GP.row][temp_GP.column + 1] == 100 && role.move_state == CS.r_left && role.key_p
							&& role.move_i == 0 && role.run_state != 15) {
						role.run_state = 15;
						Role_act.setAnim(12, 0);
						role.key_p = false;
						role.mx -= 20;
						if (x0 > 0 && role.mx - x0 <= CS.ML)
							x0 -= 20;
						mapData1[temp_GP.row][temp_GP.column + 1] = 0;
						role.roll_state = CS.R_rl;
						role.rollCount = 0;
					} else if (mapData1[temp_GP.row][temp_GP.column - 1] == 100 && role.move_state == CS.r_right && role.key_p
							&& role.move_i == 0 && role.run_state != 15) {
						role.run_state = 15;
						Role_act.setAnim(12, 0);
						role.key_p = false;
						role.mx += 20;
						if (x0 + CS.cw < mapW * 20 - 20 && role.mx - x0 >= CS.ML)
							x0 += 20;
						mapData1[temp_GP.row][temp_GP.column - 1] = 0;
						role.roll_state = CS.R_lr;
						role.rollCount = 0;
					}
					break;
				default:
					break;
				}
			}
		}
	}

	/**
	 * A box in state 0 calls RunBox when the role stands next to it on one of the four sides and
	 * pushes toward it with key_p set and move_i 0. In state 1 its animation advances each tick,
	 * and at frame 9 the box is removed and its cell cleared.
	 */
	public void Run_Box() {
		for (int num = 0; num < box_v.size(); num++) {
			GameBox temp_GB = (GameBox) box_v.elementAt(num);
			if (temp_GB.boxState == 0) {
				if (mapData1[temp_GB.row - 1][temp_GB.column] == 100 && role.move_state == CS.r_down && role.key_p
						&& role.move_i == 0) {
					temp_GB.RunBox();
				} else if (mapData1[temp_GB.row + 1][temp_GB.column] == 100 && role.move_state == CS.r_up && role.key_p
						&& role.move_i == 0) {
					temp_GB.RunBox();
				} else if (mapData1[temp_GB.row][temp_GB.column + 1] == 100 && role.move_state == CS.r_left && role.key_p
						&& role.move_i == 0) {
					temp_GB.RunBox();
				} else if (mapData1[temp_GB.row][temp_GB.column - 1] == 100 && role.move_state == CS.r_right && role.key_p
						&& role.move_i == 0) {
					temp_GB.RunBox();
				}
			}
			if (temp_GB.boxState == 1) {
				temp_GB.B_act.animate();
				if (temp_GB.B_act.frame_index == 9) {
					mapData1[temp_GB.row][temp_GB.column] = 0;
					box_v.removeElement(temp_GB);
				}
			}
		}
	}

	/**
	 * A door activates when three things hold: its mapData1 cell is 0, the role is in one of the
	 * eight surrounding cells, and role.roleMosquitoCount is above 0. It pays 110 points per
	 * mosquito, so 3 give 330, and zeroes the count so it fires once per batch.
	 */
	public void Run_Door() {
		for (int num = 0; num < door_v.size(); num++) {
			GameDoor temp_GD = (GameDoor) door_v.elementAt(num);
			if (mapData1[temp_GD.row][temp_GD.column] == 0
					&& (mapData1[temp_GD.row - 1][temp_GD.column - 1] == 100
							|| mapData1[temp_GD.row - 1][temp_GD.column] == 100
							|| mapData1[temp_GD.row - 1][temp_GD.column + 1] == 100
							|| mapData1[temp_GD.row][temp_GD.column - 1] == 100
							|| mapData1[temp_GD.row][temp_GD.column] == 100
							|| mapData1[temp_GD.row][temp_GD.column + 1] == 100
							|| mapData1[temp_GD.row + 1][temp_GD.column - 1] == 100
							|| mapData1[temp_GD.row + 1][temp_GD.column] == 100
							|| mapData1[temp_GD.row + 1][temp_GD.column + 1] == 100)
					&& role.roleMosquitoCount > 0) {
				temp_GD.doorState = 1;
				temp_GD.s_act.setAnim(1, 1);
				tally += 100 * role.roleMosquitoCount + 10 * role.roleMosquitoCount;
				GameScore temp_GS = new GameScore(this, temp_GD.column, temp_GD.row,
						100 * role.roleMosquitoCount + 10 * role.roleMosquitoCount);
				Score_v.addElement(temp_GS);
				role.roleMosquitoCount = 0;
			}
			// An active door animates until frame 14. If role.mosquito_num is 0 at that point,
			// perfect is set and the caption clip starts; then the door returns to state 0.
			if (temp_GD.doorState == 1) {
				temp_GD.s_act.animate();
				if (temp_GD.s_act.frame_index == 14) {
					if (role.mosquito_num == 0) {
						perfect = true;
						letter_act.setAnim(1, 0);
					}
					temp_GD.doorState = 0;
					temp_GD.s_act.setAnim(0, 0);
				}
			}
		}
	}

	/**
	 * Floating scores rise 1 px per tick and are dropped after 21 ticks.
	 */
	public void Run_Score() {
		for (int num = 0; num < Score_v.size(); num++) {
			GameScore temp_GS = (GameScore) Score_v.elementAt(num);
			temp_GS.SCount++;
			temp_GS.y++;
			if (temp_GS.SCount > 20) {
				Score_v.removeElement(temp_GS);
			}
		}
	}

	public void Run_Button() {
		for (int num = 0; num < button_v.size(); num++) {
			GameButton temp_BU = (GameButton) button_v.elementAt(num);
		}
	}

	/**
	 * Bounces menu.chooseY between 0 and 2, pausing one tick at each end: 0, 1, 2, 2, 1, 0, 0, 1,
	 * and so on.
	 */
	public void Run_GameMenu() {
		if (menu.choose_up) {
			if (menu.chooseY == 2)
				menu.choose_up = false;
			else
				menu.chooseY++;
		} else {
			if (menu.chooseY == 0)
				menu.choose_up = true;
			else
				menu.chooseY--;
		}
	}

	/**
	 * Later calls paint over earlier ones. Tiles cover doors and buttons, objects cover the role,
	 * and the HUD covers the world. The overlays come last, with the pause menu drawn above the
	 * wipe.
	 */
	public void Game_Paint(Graphics g) {
		draw_backdrop(g);
		draw_Door(g);
		draw_Button(g);
		draw_Map(g);
		draw_Box(g);
		draw_Organ(g);
		draw_Role(g);
		draw_Object(g);
		draw_Npc(g);
		draw_Pipeline(g);
		draw_Bomb(g);
		draw_Score(g);
		draw_UI(g);
		if (!levelShown)
			draw_Level(g);
		if (perfect && !summarize)
			draw_Perfect(g);
		if (summarize)
			draw_Summarize(g);
		if (failure)
			draw_failure(g);
		if (is_wipe)
			draw_Wipe(g);
		if (game_stop)
			draw_GameMenu(g);
	}

	/**
	 * For about 31 ticks after a level starts, only the curtain animation runs. levelX then grows
	 * by 6 per tick and must land exactly on 60, so any new step size has to divide 60.
	 */
	public void Game_Run() {
		if (!levelShown) {
			Run_Level();
			levelCount++;
			if (levelCount > 30) {
				levelX += 6;
				levelY += 7;
				if (levelX == 60) {
					levelShown = true;
					levelCount = 0;
					levelX = 0;
					levelY = 0;
				}
			}
		} else {
			// After perfect is set, the caption plays for 21 ticks. Then the summary opens, its
			// images load and the saved mosquitoes are computed: with mosquito_sum 10 and 2 dead,
			// the result is 8.
			if (perfect) {
				perfectCount++;
				if (perfectCount > 20) {
					summarize = true;
					load_score();
					perfect = false;
					saveMosquitoNum = role.mosquito_sum - (MosquitoDie_Num);
					perfectCount = 0;
				}
			} else {
				if (!summarize) {
					// This class only clears failure. 31 ticks after it is set, the wipe starts
					// and the music stops.
					if (failure) {
						failureCount++;
						if (failureCount > 30) {
							is_wipe = true;
							if (menu.MUSIC)
								menu.music.stop();
						}
					} else {
						if (game_stop)
							Run_GameMenu();
						else {
							// Live tick order: the role moves first, and objects and NPCs react to
							// the current blasts before Run_Bomb ages them. Count_Time runs only
							// here, so time spent in the caption, pause, perfect and failure
							// states is not counted.
							Run_Role();
							Run_Object();
							Run_Button();
							Run_Organ();
							Run_Npc();
							Run_Pipeline();
							Run_Bomb();
							Run_Box();
							Run_Score();
							Run_Door();
							Count_Time();
						}
					}
				}
			}
		}
	}

	/**
	 * Up and down wrap over the five entries 0 to 4. Selecting 0 resumes play and 1 spends a life
	 * to restart the level through the wipe. Selecting 2 toggles music and picks /Game0.mid or
	 * /Game1.mid. Selecting 3 opens help, and 4 returns to the main menu through the wipe.
	 */
	public void key_GameMenu(int keyCode) {
		if (keyCode == CS.key_2 || keyCode == CS.up_key)
			switch (gameMenuState) {
			case 0:
				if (gameMenuChoose > 0)
					gameMenuChoose--;
				else
					gameMenuChoose = 4;
				break;
			}
		else if (keyCode == CS.key_8 || keyCode == CS.down_key)
			switch (gameMenuState) {
			case 0:
				if (gameMenuChoose < 4)
					gameMenuChoose++;
				else
					gameMenuChoose = 0;
				break;
			}
		else if (keyCode == CS.key_5 || keyCode == CS.center_key || keyCode == CS.ls_key) {
			switch (gameMenuState) {
			case 0:
				switch (gameMenuChoose) {
				case 0:
					game_stop = false;
					clean_GameMenu();
					break;
				case 1:
					// Restarting needs roleLife above 0. With go_menu, if_win, if_fail and
					// summarize all false, draw_Wipe takes the reload path for the same level and
					// drops tally.
					if (roleLife > 0) {
						roleLife--;
						game_stop = false;
						is_wipe = true;
						if (menu.MUSIC)
							menu.music.stop();
					}
					break;
				case 2:
					menu.MUSIC = !menu.MUSIC;
					if (menu.MUSIC) {
						menu.music.init("/Game" + String.valueOf(getrandom(2)) + ".mid");
						menu.music.play(true);
					} else
						menu.music.stop();
					break;
				case 3:
					gameMenuState = 1;
					clean_GameMenu();
					load_help();
					break;
				case 4:
					game_stop = false;
					go_menu = true;
					is_wipe = true;
					if (menu.MUSIC)
						menu.music.stop();
					break;
				}
				break;
			}
		} else if (keyCode == CS.key_4 || keyCode == CS.left_key) {
			if (gameMenuState == 1) {
				// previous help page, never below the first
				menu.SAE.page_id = menu.SAE.page_id-- > 1 ? menu.SAE.page_id-- : 1;
				menu.SAE.setPage(menu.SAE.page_id);
			}
		} else if (keyCode == CS.key_6 || keyCode == CS.right_key) {
			if (gameMenuState == 1) {
				// next help page, never past the last
				menu.SAE.page_id = menu.SAE.page_id++ < menu.SAE.page_num ? menu.SAE.page_id++
						: menu.SAE.page_num;
				menu.SAE.setPage(menu.SAE.page_id);
			}
		} else if (keyCode == CS.rs_key) {
			// The right soft key resumes play from the list. From help it goes back to the list,
			// loading the list images before the help images are dropped.
			switch (gameMenuState) {
			case 0:

				game_stop = false;
				clean_GameMenu();
				break;
			case 1:
				gameMenuState = 0;
				load_GameMenu();
				clean_help();
				break;
			}
		}
	}

	/**
	 * On the summary screen the first key advances; later ones wait for the wipe. Level 15 is the
	 * last one and counts as a win.
	 */
	public void keyP(int keyCode) {
		if (summarize && !is_wipe) {
			if (level == 15) {
				if_win = true;
				is_wipe = true;
				if (menu.MUSIC)
					menu.music.stop();
			} else {
				level++;
				is_wipe = true;
				if (menu.MUSIC)
					menu.music.stop();
			}
		}
		// After the summary branch, the key also reaches the pause or play handling. During play,
		// the right soft key opens the pause menu and is still forwarded to role.keyP.
		if (game_stop)
			key_GameMenu(keyCode);
		else if (levelShown && !summarize && !perfect && !is_wipe && !failure && !game_stop) {
			if (keyCode == CS.rs_key) {
				game_stop = true;
				gameMenuState = 0;
				gameMenuChoose = 0;
				load_GameMenu();
			}
			role.keyP(keyCode);
		}
	}

	/**
	 * Key releases reach the role only during live play, under the same conditions as in keyP.
	 */
	public void keyR(int keyCode) {
		if (levelShown && !summarize && !perfect && !is_wipe && !failure && !game_stop) {
			role.keyR(keyCode);
		}
	}

	/**
	 * Screen-wipe transition. Each of the 15 bands is 16 px wide and starts one frame after the
	 * previous one, growing 1 px per frame. At wipe_nowf 40 the wipe is treated as done and the next
	 * screen is set up, so changing band count or timing also changes when that happens.
	 */
	public void draw_Wipe(Graphics g) {
		wipe_nowf++;
		// wipe_nowf is incremented before use, so band 0 grows on the first frame. By frame 40,
		// band 0 is 40 px wide and band 14 is 26 px, both wider than the 16 px spacing, so
		// neighbouring bands overlap.
		if (wipe_nowf > 0) {
			g.setColor(0, 0, 0);
			for (int num = 0; num < wipe_xy.length; num++) {
				if (wipe_nowf - num > 0)
					wipe_xy[num][2]++;
				g.fillRect(wipe_xy[num][0], wipe_xy[num][1], wipe_xy[num][2], wipe_xy[num][3]);
			}
			// Runs exactly once per transition because wipe_nowf is compared for equality. It is
			// reset to 0 only on the reload path.
			if (wipe_nowf == 40) {
				// Leaving for the main menu saves level, score, roleLife and the rank table, frees
				// everything and restarts the menu music.
				if (go_menu) {
					menu.save.saveRecord(true, level, score, roleLife, menu.rank_number);
					clean_All();
					menu.ChangeGame(CS.game_menu);
					menu.load_State();
					if (menu.MUSIC) {
						menu.music.init("/Menu.mid");
						menu.music.play(true);
					}
					menu.menuState = 0;
					menu.menuChoose = 0;
				} else {
					// The win and fail paths insert score plus tally into the five-entry rank
					// table and save it. The total replaces entry 4 when it is larger, then five
					// bubble passes sort the table in descending order. With 900, 700, 500, 300,
					// 100 and a total of 600, the table becomes 900, 700, 600, 500, 300.
					if (if_win) {
						long P = score + tally;
						if (P > menu.rank_number[4])
							menu.rank_number[4] = P;
						long temp_P = 0;
						for (int num = 0; num < 5; num++) {
							for (int nnn = 4; nnn > 0; nnn--) {
								if (menu.rank_number[nnn] > menu.rank_number[nnn - 1]) {
									temp_P = menu.rank_number[nnn - 1];
									menu.rank_number[nnn - 1] = menu.rank_number[nnn];
									menu.rank_number[nnn] = temp_P;
								}
							}
						}
						menu.save.saveRecord(false, (byte) 1, 0, 8, menu.rank_number);
						clean_All();
						menu.ChangeGame(CS.game_win);
						menu.load_State();
					} else if (if_fail) {
						long P = score + tally;
						if (P > menu.rank_number[4])
							menu.rank_number[4] = P;
						long temp_P = 0;
						for (int num = 0; num < 5; num++) {
							for (int nnn = 4; nnn > 0; nnn--) {
								if (menu.rank_number[nnn] > menu.rank_number[nnn - 1]) {
									temp_P = menu.rank_number[nnn - 1];
									menu.rank_number[nnn - 1] = menu.rank_number[nnn];
									menu.rank_number[nnn] = temp_P;
								}
							}
						}
						menu.save.saveRecord(false, (byte) 1, 0, 8, menu.rank_number);
						clean_All();
						menu.ChangeGame(CS.game_over);
						menu.load_State();
					} else {
						// Level points in tally are added to score only when the level was
						// finished. A restart or failure throws away the points earned in the
						// aborted attempt.
						if (summarize) {
							score = score + tally;
							clean_score();
						}
						// The reload order matters. clean_Vector needs the old lists, init_level
						// and load_level read level, load_Map replaces the grids and lists, and
						// init_Role writes into the new mapData1.
						clean_Vector();
						init_level();
						load_level();
						load_Map(level);
						init_Role(level);
						if (menu.MUSIC) {
							menu.music.init("/Game" + String.valueOf(getrandom(2)) + ".mid");
							menu.music.play(true);
						}
						wipe_nowf = 0;
						is_wipe = false;
					}
				}
			}
		}
	}

	/**
	 * Pixel offset added to a cell's origin when an actor is played there.
	 */
	int offsetX = 12;
	int offsetY = 13;
	/**
	 * True while a screen wipe is in progress. keyP and keyR ignore play input meanwhile, and
	 * draw_Wipe clears the flag on the reload path.
	 */
	boolean is_wipe;
	int wipe_xy[][];
	int wipe_nowf;
	boolean if_next;
	/**
	 * False during the opening caption. Game_Run sets it once the curtain has opened.
	 */
	boolean levelShown;
	int levelX;
	int levelY;
	int levelCount;
	boolean perfect;
	int perfectCount;
	boolean failure;
	int failureCount;
	/**
	 * True while the level summary is shown. It also marks that tally is added to score at the
	 * next reload.
	 */
	boolean summarize;
	int saveMosquitoNum;
	int MosquitoDie_Num;
	/**
	 * Read by Run_Organ and cleared by init_level.
	 */
	boolean Button1, Button2, Button3;
	/**
	 * Set by picking up types 25 to 30 and shown as key icons in draw_UI.
	 */
	boolean BOX1, BOX2, BOX3, BOX4, BOX5, BOX6;
	int T_hour, T_minute, T_sec, timeCount;
	Image v_pic;
	Image colon_pic;
	Image letterSam_pic[];
	Image letterUi_pic[];
	Image ui_pic[];
	Image digit_pic[];
	Image key_pic[];
	Image backdrop_pic;
	Image LevelScore_pic;
	Image menu_pic[];
	Image menu1_pic[];
	Image menuback_pic;
	/**
	 * gameMenuState 0 is the pause list and 1 is the help page. gameMenuChoose is the highlighted
	 * row, 0 to 4.
	 */
	int gameMenuState = 0, gameMenuChoose = 0;
	boolean if_win, if_fail;
	boolean go_menu;
	boolean game_stop;
	/**
	 * The current level, 1-based. init_Role's table covers levels 1 to 15, and keyP treats 15 as
	 * the last.
	 */
	byte level;
	int roleLife;
	/**
	 * score holds points from finished levels and tally holds those of the current attempt. The
	 * HUD shows their sum.
	 */
	long score;
	long tally;

	/**
	 * Inserts N into rank_number the same way draw_Wipe does, but sorts over indices 0 to 5, so
	 * rank_number needs at least six entries. The returned array is newly created and not filled.
	 */
	public long[] NUM(long N) {
		if (N > menu.rank_number[4])
			menu.rank_number[4] = N;
		long temp_P = 0;
		for (int num = 0; num < 6; num++) {
			for (int nnn = 5; nnn > 0; nnn--) {
				if (menu.rank_number[nnn] > menu.rank_number[nnn - 1]) {
					temp_P = menu.rank_number[nnn - 1];
					menu.rank_number[nnn - 1] = menu.rank_number[nnn];
					menu.rank_number[nnn] = temp_P;
				}
			}
		}
		long NU[] = new long[5];
		return NU;
	}

	/**
	 * Vertical bounce offsets in pixels, subtracted from the caption's y of 40. The peak of 3
	 * lifts a digit to y 37.
	 */
	private int[] levelBounce = { 0, 0, 0, 0, 0, 0, 0, 1, 2, 3, 3, 2, 1, 0, 0, 0, 0, 0, 0,
			0 };
	/**
	 * Only its length is used here: Run_Level uses it as the upper bound for levelFrame.
	 */
	private int[] levelBounce1 = { -10, -6, -2, 0, 2, 6, 10, 6, 4, 2, -2, -6, -10, -6, -2, 0 };
	private int levelFrame = 6;
	int levelNum[];

	/**
	 * Four black panels slide away from a central 20 px window around the level caption. The
	 * digits bounce using the levelBounce offsets indexed by levelFrame-i.
	 */
	public void draw_Level(Graphics g) {
		g.setColor(0x000000);
		// levelY grows by 7 per tick and levelX by 6. After ten ticks the top and bottom panels
		// have moved 70 px and the side panels 60 px, opening the 20 px window between y 70 and 90
		// and between x 54 and 74.
		g.fillRect(0, 0 - levelY, CS.cw, 70);
		g.fillRect(0, 90 + levelY, CS.cw, 70);
		g.fillRect(0 - levelX, 0, 54, CS.ch);
		g.fillRect(74 + levelX, 0, 54, CS.ch);
		// Digit i reads levelBounce[levelFrame - i], so each digit repeats the offset its left
		// neighbour showed one frame earlier and the bounce travels left to right. With levelFrame
		// 9, digit 1 reads index 8 and is drawn at y 38.
		for (int i = 0; i < levelNum.length; i++) {
			g.drawImage(digit_pic[levelNum[i]],
					(CS.cw - levelNum.length * 10) / 2 + i * 10, 40
							- levelBounce[levelFrame - i], Graphics.TOP | Graphics.LEFT);
		}
	}

	/**
	 * Advances levelFrame each tick. Past 15 it jumps to letterUi_pic.length, which load_UI sets
	 * to 10, so it then cycles from 10 to 15. With i up to 6 in draw_Level, the index read stays
	 * inside levelBounce.
	 */
	public void Run_Level() {
		levelFrame++;
		if (levelFrame > levelBounce1.length - 1)
			levelFrame = letterUi_pic.length;
	}

	/**
	 * Loads the caption images: indices 0 to 3 are fixed, followed by the level's digits. Level 7
	 * loads 7.png at index 4, and level 12 loads 1.png and 2.png at indices 4 and 5. The count
	 * matches the levelNum layout set by init_level.
	 */
	public void load_level() {
		digit_pic = null;
		if (level < 10) {
			digit_pic = new Image[5];
			digit_pic[0] = menu.loadImage("/letterBig/18.png");
			digit_pic[1] = menu.loadImage("/letterBig/19.png");
			digit_pic[2] = menu.loadImage("/letterBig/25.png");
			digit_pic[3] = menu.loadImage("/letterBig/26.png");
			digit_pic[4] = menu.loadImage("/letterBig/"
					+ String.valueOf(level) + ".png");
		} else {
			digit_pic = new Image[6];
			digit_pic[0] = menu.loadImage("/letterBig/18.png");
			digit_pic[1] = menu.loadImage("/letterBig/19.png");
			digit_pic[2] = menu.loadImage("/letterBig/25.png");
			digit_pic[3] = menu.loadImage("/letterBig/26.png");
			digit_pic[4] = menu.loadImage("/letterBig/"
					+ String.valueOf(level / 10) + ".png");
			digit_pic[5] = menu.loadImage("/letterBig/"
					+ String.valueOf(level % 10) + ".png");
		}

	}
}
