/*************************************************************************
* <h4>管道类(GamePipeline)</h4>
* <p>Description: 功能为关于管道的类</p>
**************************************************************************/
public class GamePipeline {
	/** 管道Canvas实例对象*/
	GameCanvas gc;
	/** 管道的行列位置*/
	int row, column;
	/** 管道的坐标轴*/
	int x, y;
	/** 管道的种类*/
	int type;

	/** 游戏管道构造函数
	 * @param cc Canvas实例对象
	 * @param r 管道的行数
	 * @param c 管道的列数
	 * @param t 管道的种类
	 * */
	public GamePipeline(GameCanvas cc,int r,int c, int t) {
		gc = cc;
		row=r;
		column=c;
		type=t;
		// Pixel position is set from the tile indices with the 20 px tile size.
		x = column * 20;
		y = row * 20;
	}
}
