import javax.microedition.lcdui.Image;

/*************************************************************************
* <h4>器官类(GameOrgan)</h4>
* <p>Description: 功能为关于器官的类</p>
**************************************************************************/
public class GameOrgan {
	/** 器官所在行列位置*/
	int row, column;
	/** 器官坐标位置*/
	int x, y;
	/** 器官类型*/
	int type;
	/** 器官的功能状态判断*/
	int OrganState;
	/** 器官Actor对象*/
	Actor O_act;
	/** 游戏类主对象 */
	GameCanvas gc;
	/** 器官功能 */
	boolean organ;

	/** 器官构造函数
	 * @param canvas Canvas实例对象
	 * @param r 器官行位置
	 * @param c 器官列位置
	 * @param t 器官类型
	 * @param ad AniData对象
	 * @param img Image对象
	 * */
	public GameOrgan(GameCanvas canvas, int r, int c, int t, AniData ad, Image[] img) {
		gc = canvas;
		row = r;
		column = c;
		type = t;
		// Pixel position is 20 px per tile; OrganState starts at 0 with organ off.
		x = c * 20;
		y = r * 20;
		O_act = new Actor(ad, img, 0);
		OrganState=0;
		organ = false;
	}
}
