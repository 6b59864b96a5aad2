/*************************************************************************
* <h4>记分类(GameScore)</h4>
* <p>Description: 功能为关于游戏记分的类</p>
**************************************************************************/
public class GameScore {
	/** 记分的坐标位置*/
	GameCanvas gc;
	/** 记分的行列位置*/
	int sx, sy;
	/** 记分分值*/
	int score;
	/** 记分时间*/
	int SCount;
	/** 记分坐标点*/
	int x,y;

	/** 游戏记分构造函数
	 * @param cc Canvas实例对象
	 * @param x 记分的列数
	 * @param y 记分的行数
	 * @param s 记分的分值
	 * */
	public GameScore(GameCanvas cc,int x,int y, int s) {
		gc = cc;
		// x and y are tile column and row; they are stored as pixels, so x=4 gives sx=80.
		sx = x * 20;
		sy = y * 20;
		score=s;
	}
	
}
