/*
 * Plays frame-based sprite animations from an AniData table: an animation is a list of frame ids,
 * a frame is a list of positioned clips, and a clip is a rectangle cut from one of the images.
 * play draws the current frame at the stored or given position and sets changeFrame, which lets
 * animate advance frame_index by the type chosen in setAnim. dir picks normal drawing or a
 * mirrored copy from GameCanvas's image cache, and jd picks the cache key variant. The static
 * counters last_frame and Mlast_frame are shared by every Actor; data with 25 animations uses the
 * first and all other data uses the second.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Actor {
	private AniData ad;
	private Image[] img;
	/**
	 * When dir is false, only the values 0, 1 and 2 draw anything; any other value makes mirrored
	 * clips draw nothing.
	 */
	public int jd;

	public Actor(AniData ad, Image[] img, int jd) {
		this.ad = ad;
		this.img = img;
		this.jd = jd;

		MaxID = ad.numOfAni;
		// numOfAni == 25 picks which shared static counter this actor resets; setAnim and animate
		// repeat the same test.
		if (ad.numOfAni == 25)
			last_frame = 0;
		else
			Mlast_frame = 0;
	}

	/**
	 * Column indices into a row of ad.clip: the image slot, then the source rectangle's x, y,
	 * width and height.
	 */
	public final static int clip_img_id = 0, clip_x = 1, clip_y = 2,
			clip_width = 3, clip_height = 4;
	/**
	 * Column indices into one part of ad.frames: the clip id, then its x and y offset from the
	 * draw point.
	 */
	public final static int frame_id = 0, frame_x = 1, frame_y = 2;

	private void drawClip(Graphics g, int id, int ix, int iy) {
		if (img == null) {
			Debug.print("img is null");
			return;
		}

		if (id < 0 || id >= ad.numOfClips) {
			Debug.print("clip is not exist!");
			return;
		}

		// An empty image slot skips the clip without a debug message.
		if (img[ad.clip[id][clip_img_id]] == null)
			return;

		if (dir) {
			if (id >= 0)
				GameCanvas.drawPartImage(g, img[ad.clip[id][clip_img_id]], ix,
						iy, ad.clip[id][clip_x], ad.clip[id][clip_y],
						ad.clip[id][clip_width], ad.clip[id][clip_height]);
		} else {
			/* mirrored clips come from a cache keyed by clip id and jd */
			if (jd == 0) {
				// The key is built by string concatenation, not addition: clip 7 gives "7" for jd
				// 0, "71000" for jd 1 and "71120" for jd 2, so each jd gets its own cached copy.
				Image img2 = GameCanvas.TransImageCache(
						img[ad.clip[id][clip_img_id]], ad.clip[id][clip_x],
						ad.clip[id][clip_y], ad.clip[id][clip_width],
						ad.clip[id][clip_height], "" + id);
				// 0x14 is Graphics.TOP | Graphics.LEFT (16 + 4), so ix, iy is the clip's top-left
				// corner.
				g.drawImage(img2, ix, iy, 0x14);
			}
			if (jd == 1) {
				Image img2 = GameCanvas.TransImageCache(
						img[ad.clip[id][clip_img_id]], ad.clip[id][clip_x],
						ad.clip[id][clip_y], ad.clip[id][clip_width],
						ad.clip[id][clip_height], ("" + id) + 1000);
				g.drawImage(img2, ix, iy, 0x14);
			}
			if (jd == 2) {
				Image img2 = GameCanvas.TransImageCache(
						img[ad.clip[id][clip_img_id]], ad.clip[id][clip_x],
						ad.clip[id][clip_y], ad.clip[id][clip_width],
						ad.clip[id][clip_height], ("" + id) + 1120);
				g.drawImage(img2, ix, iy, 0x14);
			}

		}
	}

	private void drawFrame(Graphics g, int id, int ix, int iy) {
		// The range check reads ad.numOfFrames before ad.frames is tested for null;
		// frameInfoList[id] gives the number of parts to draw.
		if (id < 0 || id >= ad.numOfFrames) {
			Debug.print("frame is not exist!");
			return;
		}
		if (ad.frames == null) {
			Debug.print("animation is no init ,please init!");
			return;
		}

		for (int i = 0; i < ad.frameInfoList[id]; i++) {
			if (dir) {
				drawClip(g, ad.frames[id][i][frame_id], ad.frames[id][i][frame_x]
						+ ix, ad.frames[id][i][frame_y] + iy);
			} else {
				// Mirrored x reflects the part about ix: offset 10 and width 8 at ix 50 cover
				// 60..67 normally and start at 50 - 10 - 8 = 32, covering 32..39.
				drawClip(g, ad.frames[id][i][frame_id], ix
						- ad.frames[id][i][frame_x]
						- ad.clip[ad.frames[id][i][frame_id]][clip_width],
						ad.frames[id][i][frame_y] + iy);
			}
		}
	}

	int id = 0;
	int MaxID = 0;
	private int type = 0;
	public int frame_index = 0;
	private int time;
	public static final int speed = 1;
	public static final int Type_Loop = 0;
	public static final int Type_PlayOnce = 1;
	public static final int Type_PlayLast = 2;
	public static final int Type_PlayNext = 3;

	/**
	 * Type_PlayNext switches to this id after the last frame; at -1, setAnim rejects it and the
	 * current animation restarts as a loop.
	 */
	public int next_ani_id = -1;

	public static int last_frame;
	public static int Mlast_frame;

	/**
	 * An out-of-range anim_id keeps the previous id, but type is still replaced and frame_index
	 * reset to 0.
	 */
	public void setAnim(int anim_id, int type) {
		if (anim_id >= 0 && anim_id < ad.numOfAni)
			this.id = anim_id;
		else
			Debug.print("animation is not exist!");

		this.type = type;
		this.frame_index = 0;

		if (ad.numOfAni == 25)
			last_frame = 0;
		else
			Mlast_frame = 0;
	}

	/**
	 * Set by play, so animate advances nothing until a frame has been drawn.
	 */
	boolean changeFrame = false;

	// advances the frame index according to the animation type
	public void animate() {
		if (changeFrame) {
			switch (type) {
			case Type_Loop:
				// With 3 frames the index runs 0, 1, 2, then back to 0.
				if (++frame_index >= ad.ani[id].length) {
					frame_index = 0;
				}

				break;
			case Type_PlayOnce:
				// Stops on the last index, and play keeps drawing that frame.
				if (frame_index < ad.ani[id].length - 1) {
					frame_index++;
				}

				break;
			case Type_PlayLast:
				// PlayLast steps one past the last index, and play then wraps that to 0. PlayNext
				// holds the last index and switches on the next call here.
				if (frame_index < ad.ani[id].length) {
					if (ad.numOfAni == 25)
						last_frame++;
					else
						Mlast_frame++;
					frame_index++;
				}
				break;
			case Type_PlayNext:
				if (frame_index < ad.ani[id].length - 1) {
					frame_index++;
				} else {
					/* play next anim */
					setAnim(next_ani_id, Type_Loop);
				}
				break;
			}
		}
	}

	int x, y;
	boolean dir = true;

	public void setPos(int ix, int iy) {
		x = ix;
		y = iy;
	}

	public void play(Graphics g) {
		play(g, x, y);
	}

	public void play(Graphics g, int ix, int iy) {
		// Only PlayOnce draws nothing for an out-of-range index; every other type restarts at 0.
		if (frame_index < 0 || frame_index >= ad.ani[id].length) {
			if (type == Type_PlayOnce) {
				return;
			} else {
				frame_index = 0;
			}
		}
		// The animation entry is a frame id, and drawFrame expands it into clips.
		drawFrame(g, ad.ani[id][frame_index], ix, iy);

		changeFrame = true;
	}

	public int getAniID() {
		return id;
	}
}
