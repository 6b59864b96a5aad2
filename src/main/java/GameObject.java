import javax.microedition.lcdui.Image;

/*************************************************************************
* <h4>道具类(GameObject)</h4>
* <p>Description: 功能为关于道具的类</p>
**************************************************************************/
public class GameObject {
	/** 该道具所在行列位置*/
	int row, column;
	/** 该道具坐标位置*/
	int x, y;
	/** 该道具类型*/
	int type;
	/** 道具Actor对象*/
	Actor s_act;
	/** 游戏类主对象 */
	GameCanvas gc;
	/** 道具地图坐标图片顺序下标*/
	int nowf;
	/** 判断是否使用该道具*/
	boolean if_did;
	boolean is_down,is_left,is_right;
	boolean is_bomb;
	int bombCount,is_count;
	
	/** 游戏道具构造函数
	 * @param canvas Canvas实例对象
	 * @param r 道具行位置
	 * @param c 道具列位置
	 * @param t 道具类型
	 * @param ad AniData对象
	 * @param img Image对象
	 * */
	public GameObject(GameCanvas canvas, int r, int c, int t, AniData ad, Image[] img) {
		gc = canvas;
		row = r;
		column = c;
		type = t;
		// Pixel position comes from the tile: 20 px per row and column.
		x = c * 20;
		y = r * 20;
		// A null AniData leaves s_act null, so callers must check it before drawing.
		if (ad != null) {
			s_act = new Actor(ad, img, 0);
		}
	}
}
