/*
 * Runs one enemy that walks the tile grid in 20-pixel cells, driven by run() once per tick as a
 * state machine. From idle state 0 it walks one cell when the cell ahead is 0. During that walk
 * move() steps 2 pixels per tick, while mark_Cell() sets the entered cell in the shared
 * gc.mapData1 grid to 90 and clears the one left behind. Attack states 9 to 12 wait, strike the
 * role if it is adjacent, turn and return to idle. draw() renders the actor only inside the camera
 * view.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/*************************************************************************
* <h4>NPC类(GameNpc)</h4>
* <p>Description: 功能为游戏NPC敌人类</p>
**************************************************************************/
public class GameNpc {
	/**角色X, Y坐标及类型 */
	int nx, ny, nt;
	/** 角色宽高 */
	int nw, nh;
	/** 角色的行列位置 */
	int row, column;
	/**  NPC状态 ： 0    -----NPC行走；
	 *             1 2 3 4-----NPC上下左右行走；
	 *	           9 10 11 12-----NPC左右上下攻击；
	 */
	int npcState;
	/** 角色转向 ： 1   2    3   4-----NPC上 下 左 右*/
	int dir;
	/**  攻击冷却中 / 正在攻击 */
	boolean  cooling,attacking;
	/**  等待计数-----等攻击 */
	int WCount;
	/**  冷却计数-----攻击后 */
	int ACount;
	/**  变向计数 */
	int MCount;
	/**  角色Actor 对象 */
	Actor n_act;
	/** 游戏类主对象 */
	GameCanvas gc;
	
	/** 敌方构造函数
	 * @param cc Canvas实例对象
	 * @param r NPC行位置
	 * @param c NPC列位置
	 * @param t NPC类型
	 * @param ad AniData对象
	 * @param img Image对象
	 * */
	public GameNpc(GameCanvas cc, int r, int c , int t, AniData ad, Image[] img) {
		gc = cc;
		row = r;
		column = c;
		// Row 3, column 5 starts at x=100, y=60; mark_Cell keeps row and column in step while the
		// enemy walks.
		nx = c * 20;
		ny = r * 20;
		nw = 20;
		nh = 20;
		nt = t;
		WCount = 0;
		ACount = 0;
		MCount = 0;
		n_act = new Actor(ad, img, 0);
		npcState = 0;
		dir = CS.r_left;
		cooling = false;
		attacking = false;
		n_act.setAnim(0, 0);
	}

	/** 敌方Actor动画绘制方法
	 * @param g 图形上下文
	 */
	public void draw(Graphics g) {
		// Box overlap test with the view at (gc.x0, gc.y0), sized CS.cw by CS.ch; enemies fully
		// off-screen are not drawn.
		if (nx < gc.x0 + CS.cw && nx + nw > gc.x0 && ny < gc.y0 + CS.ch && ny + nh > gc.y0) {
		n_act.play(g, nx - gc.x0 + 12, ny - gc.y0 + 14);
		}
	}

	/** 更新NPC在地图中的占位
	 * @param x 敌方x坐标
	 * @param y 敌方y坐标
	 */
	public void mark_Cell(int x, int y) {
		// Rounds toward the travel direction so the entered cell is claimed from the first step.
		// Moving right, x=42 rounds to 60, column 3 becomes 90 and column 2 is cleared. A
		// neighbour holding 100, the value the attacks test for the role, is kept.
		switch (dir) {
		case CS.r_up:
			if (y % 20 != 0)
				y = y - y % 20;
			gc.mapData1[y / 20][x / 20] = 90;
			row=y / 20;
			column=x / 20;
			if (gc.mapData1[y / 20 + 1][x / 20] != 100)
				gc.mapData1[y / 20 + 1][x / 20] = 0;
			break;
		case CS.r_down:
			if (y % 20 != 0)
				y = y + 20 - y % 20;
			gc.mapData1[y / 20][x / 20] = 90;
			row=y / 20;
			column=x / 20;
			if (gc.mapData1[y / 20 - 1][x / 20] != 100)
				gc.mapData1[y / 20 - 1][x / 20] = 0;
			break;
		case CS.r_left:
			if (x % 20 != 0)
				x = x - x % 20;
			gc.mapData1[y / 20][x / 20] = 90;
			row=y / 20;
			column=x / 20;
			if (gc.mapData1[y / 20][x / 20 + 1] != 100) 
				gc.mapData1[y / 20][x / 20 + 1] = 0;
			break;
		case CS.r_right:
			if (x % 20 != 0)
				x = x + 20 - x % 20;
			gc.mapData1[y / 20][x / 20] = 90;
			row=y / 20;
			column=x / 20;
			if (gc.mapData1[y / 20][x / 20 - 1] != 100)
				gc.mapData1[y / 20][x / 20 - 1] = 0;
			break;
		}
	}


	/** NPC移动方法 */
	public void move() {
	    // Ten 2-pixel steps cover a cell, and reaching a multiple of 20 ends the walk, so the
	    // start coordinates must be cell-aligned.
	    if (dir == CS.r_left) {
	    	nx-=2;
	        if (nx % 20 == 0) {
	    		npcState=0;
	    		n_act.setAnim(0, 0);
	        }
	    } else if (dir == CS.r_right) {
	    	nx+=2;
	        if (nx % 20 == 0) {
	    		npcState=0;
	    		n_act.setAnim(0, 0);
	        }	
	    } else if (dir == CS.r_up) {
	    	ny-=2;
	        if (ny % 20 == 0) {
	    		npcState=0;
	    		n_act.setAnim(0, 0);
	        }
	    } else if (dir == CS.r_down) {
	    	ny+=2;
	        if (ny % 20 == 0) {
	    		npcState=0;
	    		n_act.setAnim(0, 0);
	        }		        
	    }
	}
	
	/** NPC运行逻辑 */
	public void run(){
		/** 状态机 */
		switch(npcState){
		case 0: // NPC行走
			// Walk states are up 1, down 2, left 3 and right 4; up and down use animation 1, left
			// and right use animation 0.
			if(dir == CS.r_left){
				if(if_left(nx,ny,MCount)){
					dir = CS.r_left;
					npcState=3;
					n_act.setAnim(0, 0);
				}else{
					MCount++;
					// After six blocked ticks in a row, a new direction comes from
					// gc.getrandom(4)+1.
					if(MCount>5){
						 dir = gc.getrandom(4)+1;
						 MCount=0;
					}
				}
			}else if(dir == CS.r_down){
				if(if_down(nx,ny,MCount)){
					dir = CS.r_down;
					npcState=2;
					n_act.setAnim(1, 0);
				}else{
					MCount++;
					if(MCount>5){
						 dir = gc.getrandom(4)+1;
						 MCount=0;
					}
				}
							
			}else if(dir == CS.r_right){
				if(if_right(nx,ny,MCount)){
					dir = CS.r_right;
					npcState=4;
					n_act.setAnim(0, 0);
				}else{
					MCount++;
					if(MCount>5){
						 dir = gc.getrandom(4)+1;
						 MCount=0;
					}
				}
			}else if(dir == CS.r_up){
				if(if_up(nx,ny,MCount)){
					dir = CS.r_up;
					npcState=1;
					n_act.setAnim(1, 0);
				}else{
					MCount++;
					if(MCount>5){
						 dir = gc.getrandom(4)+1;
						 MCount=0;
					}
				}		
			}else{
				dir = CS.r_left;
				MCount=0;
			}
			n_act.animate();
			break;
		case 1: // NPC上行走
			n_act.animate();
			break;
			
		case 2: // NPC下行走			
			n_act.animate();
			break;
		case 3: // NPC左行走
			n_act.animate();
			break;
		case 4: // NPC右行走
			n_act.animate();
			break;
		case 9: // NPC左攻击
			// Waiting counts only before the strike; on the 11th tick the attack animation starts
			// (left 2, right 3, up 5, down 4).
			if(!attacking){
				WCount++;
			}
			if(WCount>10){
				attacking=true;
				n_act.setAnim(2, 0);
				WCount=0;
			}
			// Frame 11 is the hit: a 100 in the cell on the attack side puts the role into
			// run_state 17 with key_p off.
			if(n_act.frame_index==11){
				if(gc.mapData1[ny/20][nx/20-1] == 100){
					gc.role.run_state=17;
					gc.role.key_p=false;
					gc.Role_act.setAnim(10,1);
				}
				// Turns to the opposite side first, then down, then up, and keeps its heading if
				// all three are non-zero.
				if(gc.mapData1[ny/20][nx/20+1] == 0){
					dir =CS.r_right;
				}else if (gc.mapData1[ny/20+1][nx/20] == 0) {
					dir =CS.r_down;
				}else if (gc.mapData1[ny/20-1][nx/20] == 0) {
					dir = CS.r_up;
				}else{
					dir =CS.r_left;
				}
				// Going back to state 0 starts the 80-tick cooldown through cooling.
				npcState=0;
				n_act.setAnim(0, 0);
				cooling=true;
				attacking=false;
			}
			n_act.animate();
			break;
		case 10: // NPC右攻击
			if(!attacking){
				WCount++;
			}
			if(WCount>10){
				attacking=true;
				n_act.setAnim(3, 0);
				WCount=0;
			}
			if(n_act.frame_index==11){
				if(gc.mapData1[ny/20][nx/20+1] ==100){
					gc.role.run_state=17;
					gc.role.key_p=false;
					gc.Role_act.setAnim(10,1);
				}
				if(gc.mapData1[ny/20][nx/20-1] == 0){
					dir =CS.r_left;
				}else if (gc.mapData1[ny/20+1][nx/20] == 0) {
					dir =CS.r_down;
				}else if (gc.mapData1[ny/20-1][nx/20] == 0) {
					dir = CS.r_up;
				}else{
					dir =CS.r_right;
				}
				npcState=0;
				n_act.setAnim(0, 0);
				cooling=true;
				attacking=false;
			}
			n_act.animate();
			break;
		case 11: // NPC上攻击
			if(!attacking){
				WCount++;
			}
			if(WCount>10){
				attacking=true;
				n_act.setAnim(5, 0);
				WCount=0;
			}
			if(n_act.frame_index==11){
				if(gc.mapData1[ny/20-1][nx/20] ==100){
					gc.role.run_state=17;
					gc.role.key_p=false;
					gc.Role_act.setAnim(10,1);
				}
				// Up and down attacks try the opposite side first, then left, then right.
				if(gc.mapData1[ny/20+1][nx/20] == 0){
					dir =CS.r_down;
				}else if (gc.mapData1[ny/20][nx/20-1] == 0) {
					dir =CS.r_left;
				}else if (gc.mapData1[ny/20][nx/20+1] ==  0) {
					dir = CS.r_right;
				}else{
					dir =CS.r_up;
				}
				npcState=0;
				n_act.setAnim(0, 0);
				cooling=true;
				attacking=false;
			}
			n_act.animate();
			break;
		case 12: // NPC下攻击
			if(!attacking){
				WCount++;
			}
			if(WCount>10){
				attacking=true;
				n_act.setAnim(4, 0);
				WCount=0;
			}
			if(n_act.frame_index==11){
				if(gc.mapData1[ny/20+1][nx/20] == 100){
					gc.role.run_state=17;
					gc.role.key_p=false;
					gc.Role_act.setAnim(10,1);
				}
				if(gc.mapData1[ny/20-1][nx/20] == 0){
					dir =CS.r_up;
				}else if (gc.mapData1[ny/20][nx/20-1] == 0) {
					dir =CS.r_left;
				}else if (gc.mapData1[ny/20][nx/20+1] == 0) {
					dir = CS.r_right;
				}else{
					dir =CS.r_down;
				}
				npcState=0;
				n_act.setAnim(0, 0);
				cooling=true;
				attacking=false;
			}
			n_act.animate();
			break;
		}
	    // Only walk states move; since npcState was already updated in the switch, a walk begun in
	    // state 0 takes its first step this same tick.
	    if (npcState != 9 && npcState != 11 && npcState != 10 && npcState != 12) {
		 if (npcState != 0 ) {
		       move();
		       mark_Cell(nx, ny);
		 }		
	   }
	    if(cooling){
	    	ACount++;
	    	// The cooldown ends on the 81st tick.
	    	if(ACount>80){
	    		cooling=false;
	    		ACount=0;
	    	}
	    }
	}

	/** NPC行走方向判断 */
	public boolean if_left(int x, int y, int mt){
		// Only a cell of exactly 0 is walkable, so 90 and 100 both block. if_left and if_up round
		// a mid-cell value up first, so x=42 tests column 2. The neighbour index is not
		// bounds-checked, so the enemy must not stand on the map's edge.
		boolean o=false;
		if (x % 20 != 0)
			x = x + 20 - x % 20;
		if(gc.mapData1[y/20][x/20-1] == 0){
			o=true;
		}
		return o;
	}
	public boolean if_right(int x, int y, int mt){
		boolean o=false;
		if(gc.mapData1[y/20][x/20+1] == 0){
			o=true;
		}
		return o;
	}
	public boolean if_up(int x, int y, int mt){
		boolean o=false;
		if (y % 20 != 0)
			y = y + 20 - y % 20;
		if(gc.mapData1[y/20-1][x/20] == 0){
			o=true;
		}
		return o;
	}
	public boolean if_down(int x, int y, int mt){
		boolean o=false;
		if(gc.mapData1[y/20+1][x/20] == 0){
			o=true;
		}
		return o;
	}	
	
	
}
