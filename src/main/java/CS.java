/**
 * Holds constants shared across the game: screen and tile sizes, a movement step, left and up
 * limits, key codes, running-direction codes, hero animation indices, map object ids, game state
 * codes and display texts. Several groups depend on their exact numbers: digit key codes follow
 * character codes, the first direction codes reuse the arrow key values, and object ids sit in
 * contiguous blocks. The game state group skips 7 and 9, so the states cannot be walked as a plain
 * numeric range.
 */
public class CS {
	/* screen info */
	final static int cw = 128;
	/**
	 * cw by ch is a 128 x 160 pixel screen; with 20-pixel tiles that is 6.4 tiles across and 8
	 * down, so the width is not a whole number of tiles.
	 */
	final static int ch = 160;

	/* tile w & h */
	final static int tw = 20;
	/**
	 * tw and th are equal, so one tile is a 20 x 20 square.
	 */
	final static int th = 20;

	/* movement speed */
	final static int speed = 5;

	/* max left, */
	final static int ML = 55;
	/* max up */
	final static int MU = 70;

	/* right softkey */
	final static int rs_key = 7;
	/* left softkey */
	final static int ls_key = 6;
	/* central key */
	final static int center_key = 5;
	/* up key */
	final static int up_key = 1;
	/* down key */
	final static int down_key = 2;
	/* left key */
	final static int left_key = 3;
	/* right key */
	final static int right_key = 4;
	/**
	 * 48 to 57 are the MIDP Canvas KEY_NUM0..KEY_NUM9 codes, equal to the digit character codes,
	 * so a code minus key_0 gives the digit, e.g. 53 - 48 = 5.
	 */
	static final int key_0 = 48;
	static final int key_1 = 49;
	static final int key_2 = 50;
	static final int key_3 = 51;
	static final int key_4 = 52;
	static final int key_5 = 53;
	static final int key_6 = 54;
	static final int key_7 = 55;
	static final int key_8 = 56;
	static final int key_9 = 57;
	/**
	 * 42 and 35 match Canvas.KEY_STAR and Canvas.KEY_POUND.
	 */
	static final int key_x = 42;
	static final int key_j = 35;

	/* running directions */
	final static int r_stop = 0;
	/**
	 * r_up..r_right take the same values 1..4 as up_key..right_key, so a direction and its arrow
	 * key share one number.
	 */
	final static int r_up = 1;
	final static int r_down = 2;
	final static int r_left = 3;
	final static int r_right = 4;
	/**
	 * R_stop..R_right repeat the r_ values 0..4, so the two sets agree on single directions.
	 */
	final static int R_stop = 0;
	final static int R_up = 1;
	final static int R_down = 2;
	final static int R_left = 3;
	final static int R_right = 4;
	/**
	 * 5..16 name pairs of directions, and order matters: R_lr is 9 but R_rl is 13, and R_ud is 10
	 * but R_du is 16.
	 */
	final static int R_ul = 5;
	final static int R_ur = 6;
	final static int R_dl = 7;
	final static int R_dr = 8;
	final static int R_lr = 9;
	final static int R_ud = 10;
	final static int R_lu = 11;
	final static int R_ld = 12;
	final static int R_rl = 13;
	final static int R_rd = 14;
	final static int R_ru = 15;
	final static int R_du = 16;

	/* animations of Hero */
	final static int A_lM = 0;
	final static int A_rM = 1;
	final static int A_lW = 2;
	final static int A_rW = 3;
	final static int A_fW = 4;
	final static int A_lF = 5;
	final static int A_rF = 6;
	final static int A_uF = 7;
	final static int A_dF = 8;
	final static int A_lI = 9;
	final static int A_rI = 10;
	final static int A_uI = 11;
	final static int A_dI = 12;
	final static int A_lA = 13;
	final static int A_rA = 14;
	final static int A_roll = 15;
	final static int A_put = 16;
	final static int A_b = 17;
	final static int A_d = 18;
	final static int A_beat = 19;

	/**
	 * Map object ids start at 1 here, and many come in pairs such as slab_id and slab1_id.
	 */
	final static int slab_id = 1;
	final static int slab1_id = 2;

	final static int slab2_id = 3;
	final static int slab3_id = 4;

	final static int cheese_id = 5;
	final static int cheese1_id = 6;
	final static int ice_id = 7;
	final static int ice1_id = 8;

	final static int clay_id = 9;
	final static int clay1_id = 10;
	final static int rock_id = 11;
	final static int rock1_id = 12;

	final static int crate_id = 13;
	final static int crate1_id = 14;
	final static int clara_id = 15;
	final static int clara1_id = 16;

	final static int stone_id = 17;
	final static int stone1_id = 18;
	final static int box1_id = 19;
	final static int box2_id = 20;

	final static int box3_id = 21;
	final static int box4_id = 22;
	final static int box5_id = 23;
	final static int box6_id = 24;

	final static int key1_id = 25;
	final static int key2_id = 26;
	final static int key3_id = 27;
	final static int key4_id = 28;

	final static int key5_id = 29;
	final static int key6_id = 30;
	final static int jar_id = 31;
	final static int mosquito_id = 32;

	final static int bomb_id = 33;
	final static int bombbox_id = 34;
	final static int crystal_id = 35;
	final static int gold_id = 36;

	final static int hamburger_id = 37;
	final static int fries_id = 38;
	final static int flint_id = 39;
	/**
	 * The ten pipeline ids fill 40..49, so a single range test identifies any pipeline.
	 */
	final static int pipeline_up_id = 40;
	final static int pipeline_down_id = 41;
	final static int pipeline_left_id = 42;
	final static int pipeline_right_id = 43;
	final static int pipeline_ul_id = 44;
	final static int pipeline_ur_id = 45;
	final static int pipeline_dl_id = 46;
	final static int pipeline_dr_id = 47;
	final static int pipeline_ud_id = 48;
	final static int pipeline_lr_id = 49;

	/**
	 * Buttons, organs and opens form three parallel blocks of three, so matching members differ by
	 * 3 and 6, e.g. Button2_id 51, organ2_id 54, open2_id 57.
	 */
	final static int Button1_id = 50;
	final static int Button2_id = 51;
	final static int Button3_id = 52;
	final static int organ1_id = 53;
	final static int organ2_id = 54;
	final static int organ3_id = 55;
	final static int open1_id = 56;
	final static int open2_id = 57;
	final static int open3_id = 58;

	/**
	 * npc, door and R ids sit at 90, 99 and 100, apart from the 1..58 block, so range tests on
	 * that block do not include them.
	 */
	final static int npc_id = 90;
	final static int door_id = 99;
	final static int R_id = 100;

	// GameCanvas

	static final int game_logo = 0, game_music = 1, game_cover = 2,
			game_menu = 3, game_help = 4, game_rank = 5, game_about = 6,

			go_run = 8, game_run = 10, game_win = 11, game_over = 12;

	/**
	 * help and about put '$' characters between sentences and headings, so edits to these texts
	 * should keep that separator pattern.
	 */
	static final String anykey = "Press any key to continue.",

			help = "There will be lots of special items, they can help you to pass each level, please read the help carefully. "
					+ "$Introductions: $"
					+ "Players have to control the BeetleJu in the map to rescue the mosquitoes and bring them to the gate, When all the mosquitoes are rescued, then stage is cleared. "
					+ "Sometimes, BeetleJu will be trapped in the map without bombs, the you can select Restart to replay this level, but the HP will be taken 1. Players have 8 lives at game start. $"
					+ "Controls: $" + "Num2/Up: Move up $"
					+ "Num8/Down: Move down $" + "Num4/Left: Move left $"
					+ "Num6/Right: Move right $"
					+ "Num5/Select: Place bomb $" + "Right softkey: Menu/Pause $"
					+ "Items: $"
					+ "Stones: Stones will fall down when there are nothing below them. Be careful, do not hit by them, and some of them will even blow you up. $"
					+ "Mosquitoes: Lives wait your rescue. Do not let them get killed, your score and life will decrease when mosquitoes die. $"
					+ "Flyswatter: They will stop you to rescue the mosquitoes. They move anywhere but will be destroyed by bombs. $"
					+ "Burgers and chips: Increase your HP. $"
					+ "Crystals and coins: Increase your scores. $"
					+ "Bombs: Increase your bombs, which can destroy stones. $"
					+ "Keys: You can use it to unlock boxes having the same color as you are. $"
					+ "Tubes: You will move by the direction of the tubes automatically. $"
					+ "Buttons: Press the buttons will let the boxes disappear, but when you walk by the boxes, they will appear again. $"
					+ "Fire: Which could be put off, but your hp will decrease when you touch it. $",

			about = "sample-$studio GmbH"
					+ "$Musterweg 1"
					+ "$12345 Sampletown"
					+ "$www.sample-$studio.example"
					+ "$All rights reserved 2009$";

}
