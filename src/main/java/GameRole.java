/*
 * Moves and animates a player-controlled figure on a grid of 20-pixel cells held in gc.mapData1.
 * keyP and keyR set the direction (move_state) and the animation state (run_state). run(), called
 * once per tick, rechecks ground support, takes one CS.speed step through move() or a roll step
 * through roll(), rewrites the cells it passes in mark_Cell, and then calls animate(). A new
 * direction is accepted only between tile steps, which end after four successful steps counted in
 * move_i. animate() fires bombs, damage, death and button presses at fixed frames, and drawRole()
 * paints relative to the camera origin gc.x0/gc.y0, which move() and roll() scroll.
 */
import javax.microedition.lcdui.Graphics;

public class GameRole {
	/**
	 * Shared canvas that this class reads and writes directly: the mapData0/mapData1 grids, the
	 * camera origin x0/y0, the Button1-3 flags, the object, organ and button vectors, Role_act,
	 * letter_act, roleLife and the failure flags.
	 */
	GameCanvas gc;
	GameObject temp_GO;
	/**
	 * mx and my are the role's pixel position (cell column or row times 20); integer division by
	 * 20 turns them into mapData1[row][column] indexes. move_state holds the CS.r_* direction of
	 * the current tile step. run_state selects the animation state that drawRole, animate, keyP
	 * and run switch on. roll_state holds the CS.R_* track state and is only read while run_state
	 * is 15. hp starts at 3 and is decremented in animate's damage state.
	 */
	int mx,my,role_W,role_H,move_state,roll_state,run_state,hp;
	/**
	 * Set by keyP when a direction key arrives mid-step (move_i not 0), in place of changing
	 * direction; keyR clears all four together.
	 */
	boolean left_M,right_M,up_M,down_M;
	/**
	 * bombNum is the number of bombs left and keyP decrements it when a throw starts; mosquito_sum
	 * and mosquito_num both start at the constructor's mn and are not changed in this class.
	 */
	int bombNum,mosquito_sum,mosquito_num;
	/**
	 * Incremented by mark_Cell each time the role steps into a cell holding 32.
	 */
	int roleMosquitoCount;
	/**
	 * Counts completed loops of the sideways standing animation; animate() switches to the plain idle
	 * animation after three.
	 */
	int wCount; //用于记录人物站立和行走时的原地踏步数
	/**
	 * bn and mn seed the bomb and mosquito counters; the role starts in idle state 4 with
	 * animation 0, at pixel position 0,0 until setXY is called.
	 */
	public GameRole(GameCanvas gc,int bn,int mn){
		this.gc = gc;
		role_W = 20;
		role_H = 20;
		hp=3;
		roleMosquitoCount = 0;
		bombNum = bn;
		mosquito_sum = mn;
		mosquito_num = mn;
		run_state = 4;
		gc.Role_act.setAnim(0, 0);
	}
	/**
	 * Converts a cell column and row to pixels, e.g. setXY(3, 5) puts the role at mx 60, my 100.
	 */
	public void setXY(int x,int y){
		mx = x*20;
		my = y*20;
	}
//人物动画	
	public void drawRole(Graphics g){ //根据人物状态绘制对应动画
		// Draws the current Role_act frame at the role's pixel position plus the offsetX/offsetY
		// sprite offset, minus the camera origin. Left states 0, 2 and 5 shift 2 pixels left and
		// right states 1, 3 and 6 shift 2 pixels right; e.g. state 0 at mx 40 with x0 0 draws at
		// 40+12-2 = 50. A run_state outside the listed cases draws nothing.
		switch(run_state){
		case 0:{				 //左移动画
			gc.Role_act.play(g, mx+offsetX-2-gc.x0, my+offsetY-gc.y0);
			break;
		}
		case 1:{				 //右移动画
			gc.Role_act.play(g, mx+offsetX+2-gc.x0, my+offsetY-gc.y0);
			break;
		}
		case 2:{				 //左静止动画
			gc.Role_act.play(g, mx+offsetX-2-gc.x0, my+offsetY-gc.y0);
			break;
		}
		case 3:{				 //右静止动画
			gc.Role_act.play(g, mx+offsetX+2-gc.x0, my+offsetY-gc.y0);
			break;
		}
		case 4:{				 //静止动画
			gc.Role_act.play(g, mx+offsetX-gc.x0, my+offsetY-gc.y0);
			break;
		}
		case 5:{
			gc.Role_act.play(g, mx+offsetX-2-gc.x0, my+offsetY-gc.y0);
			break;
		}
		case 6:{
			gc.Role_act.play(g, mx+offsetX+2-gc.x0, my+offsetY-gc.y0);
			break;
		}
		case 7:{				 //上移动画
			gc.Role_act.play(g, mx+offsetX-gc.x0, my+offsetY-gc.y0);
			break;
		}
		case 8:{				 //下移动画
			gc.Role_act.play(g, mx+offsetX-gc.x0, my+offsetY-gc.y0);
			break;
		}
		case 15:{				 //滚动状态
			gc.Role_act.play(g, mx+offsetX-gc.x0, my+offsetY-gc.y0);
			break;
		}
		case 16:{				 //投掷炸弹动画
			gc.Role_act.play(g, mx+offsetX-gc.x0, my+offsetY-gc.y0);
			break;
		}
		case 17:{				 //受伤动画
			gc.Role_act.play(g, mx+offsetX-gc.x0, my+offsetY-gc.y0);
			break;
		}
		case 18:{				 //死亡动画
			gc.Role_act.play(g, mx+offsetX-gc.x0, my+offsetY-gc.y0);
			break;
		}
		case 19:{				 //启动机关按钮动画
			gc.Role_act.play(g, mx+offsetX-gc.x0, my+offsetY-gc.y0);
			break;
		}	
		}	
	}
	int id = 0;
	/**
	 * Pixel offsets added in drawRole; as instance initializers they are already set when the
	 * constructor body runs, although they are declared after it.
	 */
	int offsetX =12;
	int offsetY = 14;
//人物上下左右移动优化
	/*判断由于键盘响应导致人物是否能进行向上移动*/
	public boolean if_up(int x,int y,int id){
		// Only id 0 is handled; it returns true when the cell above the step's start is not one of
		// the blocking codes listed below, and any other id returns false. Codes missing from the
		// list, such as 0, 32 or 100, count as passable.
		boolean is_up = false;
		if(id==0){
			// Rounds y up to a multiple of 20 so that a role partway through an upward step keeps
			// testing the same target row: y 47 becomes 60, giving row 60/20-1 = 2, the same row
			// tested from the aligned start at 60.
			if(y%20!=0)
				y=y+20-y%20;
			if(gc.mapData1[y/20-1][x/20]!=1&&gc.mapData1[y/20-1][x/20]!=2&&gc.mapData1[y/20-1][x/20]!=3
				&&gc.mapData1[y/20-1][x/20]!=4&&gc.mapData1[y/20-1][x/20]!=11&&gc.mapData1[y/20-1][x/20]!=12
				&&gc.mapData1[y/20-1][x/20]!=13&&gc.mapData1[y/20-1][x/20]!=14&&gc.mapData1[y/20-1][x/20]!=15
				&&gc.mapData1[y/20-1][x/20]!=16&&gc.mapData1[y/20-1][x/20]!=17&&gc.mapData1[y/20-1][x/20]!=18
				&&gc.mapData1[y/20-1][x/20]!=31&&gc.mapData1[y/20-1][x/20]!=40&&gc.mapData1[y/20-1][x/20]!=41
				&&gc.mapData1[y/20-1][x/20]!=42&&gc.mapData1[y/20-1][x/20]!=43&&gc.mapData1[y/20-1][x/20]!=44
				&&gc.mapData1[y/20-1][x/20]!=45&&gc.mapData1[y/20-1][x/20]!=46&&gc.mapData1[y/20-1][x/20]!=47
				&&gc.mapData1[y/20-1][x/20]!=48&&gc.mapData1[y/20-1][x/20]!=49&&gc.mapData1[y/20-1][x/20]!=90
				&&gc.mapData1[y/20-1][x/20]!=19&&gc.mapData1[y/20-1][x/20]!=20&&gc.mapData1[y/20-1][x/20]!=21
				&&gc.mapData1[y/20-1][x/20]!=22&&gc.mapData1[y/20-1][x/20]!=23&&gc.mapData1[y/20-1][x/20]!=24
				&&gc.mapData1[y/20-1][x/20]!=53&&gc.mapData1[y/20-1][x/20]!=54&&gc.mapData1[y/20-1][x/20]!=55 ){	
				is_up = true;
			}
		}
		return is_up;
	}
	/*判断由于键盘响应导致人物是否能进行向下移动*/
	public boolean if_down(int x,int y,int id){
		// With id 0 this tests the row below y/20 against the same blocking list as if_up; plain
		// division needs no rounding, because a downward step from y 40 keeps y/20 at 2 until it
		// reaches 60, so row 3 stays the target.
		boolean is_d = false;
		if(id==0){
			if(gc.mapData1[y/20+1][x/20]!=1&&gc.mapData1[y/20+1][x/20]!=2&&gc.mapData1[y/20+1][x/20]!=3
				&&gc.mapData1[y/20+1][x/20]!=4&&gc.mapData1[y/20+1][x/20]!=11&&gc.mapData1[y/20+1][x/20]!=12
				&&gc.mapData1[y/20+1][x/20]!=13&&gc.mapData1[y/20+1][x/20]!=14&&gc.mapData1[y/20+1][x/20]!=15
				&&gc.mapData1[y/20+1][x/20]!=16&&gc.mapData1[y/20+1][x/20]!=17&&gc.mapData1[y/20+1][x/20]!=18
				&&gc.mapData1[y/20+1][x/20]!=31&&gc.mapData1[y/20+1][x/20]!=40&&gc.mapData1[y/20+1][x/20]!=41
				&&gc.mapData1[y/20+1][x/20]!=42&&gc.mapData1[y/20+1][x/20]!=43&&gc.mapData1[y/20+1][x/20]!=44
				&&gc.mapData1[y/20+1][x/20]!=45&&gc.mapData1[y/20+1][x/20]!=46&&gc.mapData1[y/20+1][x/20]!=47
				&&gc.mapData1[y/20+1][x/20]!=48&&gc.mapData1[y/20+1][x/20]!=49&&gc.mapData1[y/20+1][x/20]!=90
				&&gc.mapData1[y/20+1][x/20]!=19&&gc.mapData1[y/20+1][x/20]!=20&&gc.mapData1[y/20+1][x/20]!=21
				&&gc.mapData1[y/20+1][x/20]!=22&&gc.mapData1[y/20+1][x/20]!=23&&gc.mapData1[y/20+1][x/20]!=24
				&&gc.mapData1[y/20+1][x/20]!=53&&gc.mapData1[y/20+1][x/20]!=54&&gc.mapData1[y/20+1][x/20]!=55 ){
				is_d = true;
			}
		}
		// With id 1 the test is instead whether the cell under the role is empty (0). y is rounded
		// up first, so y 47 tests row 4, beneath the lower of the two rows the role overlaps;
		// run() uses this as its support test and keyR uses it to pick a release state.
		if(id==1){
			if(y%20!=0)
				y=y+20-y%20;
			if(gc.mapData1[y/20+1][x/20]==0)
				is_d = true;
		}

		return is_d;
	}
	/**
	 * id 0 tests the cell to the left against the blocking list, rounding x up so that mid-step
	 * calls keep the same target column; id 1 reports whether the cell below the role's column,
	 * with x rounded down, is empty. Both ids return false at x 0.
	 */
	public boolean if_left(int x,int y,int id){
		boolean is_left = false;
		if(x>0){
			if(id==0){
				if(x%20!=0){
					x=x+20-x%20;
				}
				if(gc.mapData1[y/20][x/20-1]!=1&&gc.mapData1[y/20][x/20-1]!=2&&gc.mapData1[y/20][x/20-1]!=3
					&&gc.mapData1[y/20][x/20-1]!=4&&gc.mapData1[y/20][x/20-1]!=11&&gc.mapData1[y/20][x/20-1]!=12
					&&gc.mapData1[y/20][x/20-1]!=13&&gc.mapData1[y/20][x/20-1]!=14&&gc.mapData1[y/20][x/20-1]!=15
					&&gc.mapData1[y/20][x/20-1]!=17&&gc.mapData1[y/20][x/20-1]!=16&&gc.mapData1[y/20][x/20-1]!=18
					&&gc.mapData1[y/20][x/20-1]!=31&&gc.mapData1[y/20][x/20-1]!=40&&gc.mapData1[y/20][x/20-1]!=41
					&&gc.mapData1[y/20][x/20-1]!=42&&gc.mapData1[y/20][x/20-1]!=43&&gc.mapData1[y/20][x/20-1]!=44
					&&gc.mapData1[y/20][x/20-1]!=45&&gc.mapData1[y/20][x/20-1]!=46&&gc.mapData1[y/20][x/20-1]!=47
					&&gc.mapData1[y/20][x/20-1]!=48&&gc.mapData1[y/20][x/20-1]!=49&&gc.mapData1[y/20][x/20-1]!=90
					&&gc.mapData1[y/20][x/20-1]!=19&&gc.mapData1[y/20][x/20-1]!=20&&gc.mapData1[y/20][x/20-1]!=21
					&&gc.mapData1[y/20][x/20-1]!=22&&gc.mapData1[y/20][x/20-1]!=23&&gc.mapData1[y/20][x/20-1]!=24
					&&gc.mapData1[y/20][x/20-1]!=53&&gc.mapData1[y/20][x/20-1]!=54&&gc.mapData1[y/20][x/20-1]!=55 ){
					is_left = true;
				}
			}
			else if(id==1){
				// Rounds down, e.g. x 47 becomes 40, so the cell tested is the one below column 2.
				if(x%20!=0)
					x = x-x%20;
				if(gc.mapData1[y/20+1][x/20]==0)
					is_left = true;
			}
		}
		else{
			is_left = false;
		}
		return is_left;
	}
	/**
	 * Mirror of if_left. id 0 tests column x/20+1 with no rounding, since a rightward step keeps
	 * x/20 unchanged until the step ends; id 1 rounds x up (47 becomes 60) before testing the cell
	 * below for 0.
	 */
	public boolean if_right(int x,int y,int id){
		boolean is_right = false;
		if(id==0){
			if(gc.mapData1[y/20][x/20+1]!=1&&gc.mapData1[y/20][x/20+1]!=2&&gc.mapData1[y/20][x/20+1]!=3
				&&gc.mapData1[y/20][x/20+1]!=4&&gc.mapData1[y/20][x/20+1]!=11&&gc.mapData1[y/20][x/20+1]!=12
				&&gc.mapData1[y/20][x/20+1]!=13&&gc.mapData1[y/20][x/20+1]!=14&&gc.mapData1[y/20][x/20+1]!=15
				&&gc.mapData1[y/20][x/20+1]!=17&&gc.mapData1[y/20][x/20+1]!=16&&gc.mapData1[y/20][x/20+1]!=18
				&&gc.mapData1[y/20][x/20+1]!=31&&gc.mapData1[y/20][x/20+1]!=40&&gc.mapData1[y/20][x/20+1]!=41
				&&gc.mapData1[y/20][x/20+1]!=42&&gc.mapData1[y/20][x/20+1]!=43&&gc.mapData1[y/20][x/20+1]!=44
				&&gc.mapData1[y/20][x/20+1]!=45&&gc.mapData1[y/20][x/20+1]!=46&&gc.mapData1[y/20][x/20+1]!=47
				&&gc.mapData1[y/20][x/20+1]!=48&&gc.mapData1[y/20][x/20+1]!=49&&gc.mapData1[y/20][x/20+1]!=90
				&&gc.mapData1[y/20][x/20+1]!=19&&gc.mapData1[y/20][x/20+1]!=20&&gc.mapData1[y/20][x/20+1]!=21
				&&gc.mapData1[y/20][x/20+1]!=22&&gc.mapData1[y/20][x/20+1]!=23&&gc.mapData1[y/20][x/20+1]!=24
				&&gc.mapData1[y/20][x/20+1]!=53&&gc.mapData1[y/20][x/20+1]!=54&&gc.mapData1[y/20][x/20+1]!=55 ){
				is_right = true;
			}
		}
		else if(id==1){
			if(x%20!=0)
				x = x+20-x%20;
			if(gc.mapData1[y/20+1][x/20]==0)
				is_right = true;
		}
		return is_right;
	}
	/**
	 * key_p is true while a direction or action key is held. supported remembers whether the role
	 * had support on the previous run() call, so run() changes animation only when that changes.
	 */
	boolean key_p;
	boolean supported;
	/*主角的按下方向键命令*/
	public void keyP(int k) {
		// Keys are ignored while throwing (16), hurt (17), dead (18) or rolling (15), so those
		// animations run until animate() or roll() moves the role out of them.
		if(run_state!=16&&run_state!=17&&run_state!=18&&run_state!=15){
		if(k==CS.key_2||k==CS.up_key){
			// A new direction is taken only at a cell boundary (move_i 0); mid-step the press only
			// sets up_M, and the current step finishes in the old direction.
			if(move_i==0){
				move_state = CS.r_up;
				run_state = 7;
				gc.Role_act.setAnim(8, 0);
				key_p = true;
			}
			else{
				up_M = true;
			}
		}
		else if(k==CS.key_8||k==CS.down_key){
			if(move_i==0){
				move_state = CS.r_down;
				run_state = 8;
				gc.Role_act.setAnim(7, 0);
				key_p = true;
			}
			else{
				down_M = true;
			}
		}
		
		else if(k==CS.key_4||k==CS.left_key){ 
			if(move_i==0){ 
				move_state = CS.r_left;
				// Walking state 0 is used only when both the cell below-left and the cell below
				// are non-empty; if either is 0 the role enters state 5. The right branch tests
				// below-right and below in the same way.
				if(gc.mapData1[my/20+1][mx/20-1]!=0&&gc.mapData1[my/20+1][mx/20]!=0){
					run_state = 0;
					gc.Role_act.setAnim(3, 0);
				}
				else{
					run_state = 5;
					gc.Role_act.setAnim(5, 0);
				}
				key_p =true;
			}
			else{
				left_M =true;
			}
		}
		else if(k==CS.key_6||k==CS.right_key){ 
			if(move_i==0){
				move_state = CS.r_right;
				if(gc.mapData1[my/20+1][mx/20+1]!=0&&gc.mapData1[my/20+1][mx/20]!=0){
					run_state = 1;
					gc.Role_act.setAnim(4,0);
				}
				else{
					run_state = 6;
					gc.Role_act.setAnim(6, 0);
				}
				key_p = true;
			}
			else{
				right_M = true;
			}
		}
		else if(k==CS.key_5||k==CS.center_key){
			// The action key works only on a tile edge. Standing on an unpressed button tile
			// (50/51/52 in mapData0) starts the button animation. Otherwise a bomb is thrown if
			// Object_judge reports false for this cell and at least one bomb is left. The bomb
			// count drops now, but the bomb object is created later in animate().
			if(move_i==0){
				// && binds tighter than ||, so each button cell code is paired with its own flag:
				// a 51 cell starts the press only while Button2 is false.
				if(gc.mapData0[my/20][mx/20]==50&&!gc.Button1||gc.mapData0[my/20][mx/20]==51&&!gc.Button2
					||gc.mapData0[my/20][mx/20]==52&&!gc.Button3){
					run_state = 19;
					gc.Role_act.setAnim(13, 0);
					key_p = true;
				}
				else if(!gc.Object_judge(my/20, mx/20)&&bombNum>0){
					run_state = 16;
					gc.Role_act.setAnim(9, 0);
					bombNum--;
					key_p = true;
				}
			}
			
		}
		}
	}
	/*键盘响应结束，设置主角的运动方向，并且调整运动图片*/
	public void keyR(int k) {
		// Releasing any key clears key_p and all four buffered direction flags but leaves
		// move_state alone; run() finishes the current tile step and sets CS.r_stop only once
		// move_i reaches 4.
		key_p = false;
		up_M = false;
		down_M =false;
		left_M = false;
		right_M = false;
		// The release state depends on the last direction and, through the id-1 tests, on whether
		// the cell beneath is empty. For right, a role in state 1 or 6 over an empty cell stays in
		// 6; otherwise it goes to state 3 and wCount restarts, so animate's three-loop countdown
		// to idle begins afresh.
		if(run_state!=16&&run_state!=17&&run_state!=18&&run_state!=15){
			if(move_state==CS.r_right){
				if(if_right(mx, my, 1)){
					if(run_state==6||run_state==1){
						run_state = 6;
						gc.Role_act.setAnim(6, 0);
					}
					else{
						run_state = 3;
						gc.Role_act.setAnim(2, 0);
						wCount = 0;
					}
				}
				else{
					run_state = 3;
					gc.Role_act.setAnim(2, 0);
					wCount = 0;
				}
			}
			else if(move_state==CS.r_left){
				if(if_left(mx, my, 1)){
					if(run_state==5||run_state==0){
						run_state = 5;
						gc.Role_act.setAnim(5, 0);
					}
					else{
						run_state = 2;
						gc.Role_act.setAnim(1, 0);
						wCount = 0;
					}
				}
				else{
					run_state = 2;
					gc.Role_act.setAnim(1, 0);
					wCount = 0;
				}
			}
			else if(move_state==CS.r_down){
				if(if_down(mx, my, 1)){
					run_state = 8;
					gc.Role_act.setAnim(7, 0);
				}
				else{
					run_state = 4;
					gc.Role_act.setAnim(0, 0);
				}
			}
			else if(move_state==CS.r_up){
				// Unlike the other branches, this reads the cell below directly without rounding
				// my; it chooses state 7 when that cell is empty and idle state 4 otherwise.
				if(gc.mapData1[my/20+1][mx/20]==0){
					run_state = 7;
					gc.Role_act.setAnim(8, 0);
				}
				else{
					run_state = 4;
					gc.Role_act.setAnim(0, 0);
				}
			}
		}
		
	}
	
	/*根据人物所在位置，确定所站立的地图块，并且删除所站在的地图块*/
	public void mark_Cell(int mx1,int my1) {
		// Runs only mid-step (move_i not 0), that is, after move() has advanced. It stamps the
		// entered cell with 100 and clears the vacated cell to 0, but never overwrites 56, 57 or
		// 58. Leaving one of those instead releases the matching Button flag, resets the organs in
		// that cell and resets every button of type 50, 51 or 52 respectively.
		if(move_i!=0){
			switch(move_state){
	        case CS.r_up:{
	    		// Moving up, my1 is rounded down to the entered row; e.g. my1 55 gives row 2, and
	    		// row 3 is the vacated cell.
	    		if(my1%20!=0)
	    			my1-=my1%20;
	    		// The 32 check comes before the overwrite, so a 32 cell is counted on the first
	    		// mid-step call only; later calls in the same step find 100.
	    		if(gc.mapData1[my1/20][mx1/20]==32)
	    			roleMosquitoCount++;
	    		if(gc.mapData1[my1/20][mx1/20]!=56&&gc.mapData1[my1/20][mx1/20]!=57&&gc.mapData1[my1/20][mx1/20]!=58)
	    			gc.mapData1[my1/20][mx1/20] = 100;
	    		// A vacated cell resets a button only if it still holds 56, 57 or 58; any other
	    		// vacated value, including 100, is replaced with 0.
	    		if(gc.mapData1[my1/20+1][mx1/20]==56){
	    			gc.Button1 = false;
	    			for(int i=0;i<gc.organ_v.size();i++){
	    				GameOrgan temp_OR = (GameOrgan)gc.organ_v.elementAt(i);
	    				if(temp_OR.row==my1/20+1&&temp_OR.column==mx1/20){
	    					temp_OR.OrganState = 0;
	    					temp_OR.O_act.setAnim(0, 0);
	    				}
	    			}
	    			for(int i=0;i<gc.button_v.size();i++){
	    				GameButton temp_BU = (GameButton)gc.button_v.elementAt(i);
	    				// Every button of this type is reset, while organs are reset only when
	    				// their row and column match the vacated cell.
	    				if(temp_BU.type==50){
	    					temp_BU.ButtonState = 0;
	    					temp_BU.s_act.setAnim(0, 0);
	    				}
	    			}
	    		}
	    		else if(gc.mapData1[my1/20+1][mx1/20]==57){
	    			gc.Button2 = false;
	    			for(int i=0;i<gc.organ_v.size();i++){
	    				GameOrgan temp_OR = (GameOrgan)gc.organ_v.elementAt(i);
	    				if(temp_OR.row==my1/20+1&&temp_OR.column==mx1/20){
	    					temp_OR.OrganState = 0;
	    					temp_OR.O_act.setAnim(0, 0);
	    				}
	    			}
	    			for(int i=0;i<gc.button_v.size();i++){
	    				GameButton temp_BU = (GameButton)gc.button_v.elementAt(i);
	    				if(temp_BU.type==51){
	    					temp_BU.ButtonState = 0;
	    					temp_BU.s_act.setAnim(0, 0);
	    				}
	    			}
	    		}
	    		else if(gc.mapData1[my1/20+1][mx1/20]==58){
	    			gc.Button3 = false;
	    			for(int i=0;i<gc.organ_v.size();i++){
	    				GameOrgan temp_OR = (GameOrgan)gc.organ_v.elementAt(i);
	    				if(temp_OR.row==my1/20+1&&temp_OR.column==mx1/20){
	    					temp_OR.OrganState = 0;
	    					temp_OR.O_act.setAnim(0, 0);
	    				}
	    			}
	    			for(int i=0;i<gc.button_v.size();i++){
	    				GameButton temp_BU = (GameButton)gc.button_v.elementAt(i);
	    				if(temp_BU.type==52){
	    					temp_BU.ButtonState = 0;
	    					temp_BU.s_act.setAnim(0, 0);
	    				}
	    			}
	    		}
	    		else
	    		    gc.mapData1[my1/20+1][mx1/20]=0; 
	    		break;
	        }
	        case CS.r_down:{
	    		// Moving down, my1 is rounded up instead; e.g. 45 becomes 60, so row 3 is entered
	    		// and row 2 is vacated.
	    		if(my1%20!=0)
	    			my1 = my1+20-my1%20;
	    		if(gc.mapData1[my1/20][mx1/20]==32)
	    			roleMosquitoCount++;
	    		if(gc.mapData1[my1/20][mx1/20]!=56&&gc.mapData1[my1/20][mx1/20]!=57&&gc.mapData1[my1/20][mx1/20]!=58)
				    gc.mapData1[my1/20][mx1/20]=100;
	    		if(gc.mapData1[my1/20-1][mx1/20]==56){
	    			gc.Button1 = false;
	    			for(int i=0;i<gc.organ_v.size();i++){
	    				GameOrgan temp_OR = (GameOrgan)gc.organ_v.elementAt(i);
	    				if(temp_OR.row==my1/20-1&&temp_OR.column==mx1/20){
	    					temp_OR.OrganState = 0;
	    					temp_OR.O_act.setAnim(0, 0);
	    				}
	    			}
	    			for(int i=0;i<gc.button_v.size();i++){
	    				GameButton temp_BU = (GameButton)gc.button_v.elementAt(i);
	    				if(temp_BU.type==50){
	    					temp_BU.ButtonState = 0;
	    					temp_BU.s_act.setAnim(0, 0);
	    				}
	    			}
	    		}
	    		else if(gc.mapData1[my1/20-1][mx1/20]==57){
	    			gc.Button2 = false;
	    			for(int i=0;i<gc.organ_v.size();i++){
	    				GameOrgan temp_OR = (GameOrgan)gc.organ_v.elementAt(i);
	    				if(temp_OR.row==my1/20-1&&temp_OR.column==mx1/20){
	    					temp_OR.OrganState = 0;
	    					temp_OR.O_act.setAnim(0, 0);
	    				}
	    			}
	    			for(int i=0;i<gc.button_v.size();i++){
	    				GameButton temp_BU = (GameButton)gc.button_v.elementAt(i);
	    				if(temp_BU.type==51){
	    					temp_BU.ButtonState = 0;
	    					temp_BU.s_act.setAnim(0, 0);
	    				}
	    			}
	    		}
	    		else if(gc.mapData1[my1/20-1][mx1/20]==58){
	    			gc.Button3 = false;
	    			for(int i=0;i<gc.organ_v.size();i++){
	    				GameOrgan temp_OR = (GameOrgan)gc.organ_v.elementAt(i);
	    				if(temp_OR.row==my1/20-1&&temp_OR.column==mx1/20){
	    					temp_OR.OrganState = 0;
	    					temp_OR.O_act.setAnim(0, 0);
	    				}
	    			}
	    			for(int i=0;i<gc.button_v.size();i++){
	    				GameButton temp_BU = (GameButton)gc.button_v.elementAt(i);
	    				if(temp_BU.type==52){
	    					temp_BU.ButtonState = 0;
	    					temp_BU.s_act.setAnim(0, 0);
	    				}
	    			}
	    		}
	    		else
	    		    gc.mapData1[my1/20-1][mx1/20]=0; 
	    		break;
	        }
	        case CS.r_left:{
	    		// Moving left, mx1 is rounded down (55 becomes 40): column 2 is entered and column
	    		// 3 vacated.
	    		if(mx1%20!=0)
	    		    mx1 = mx1-mx1%20;
	    		if(gc.mapData1[my1/20][mx1/20]==32)
	    		    roleMosquitoCount++;
	    		if(gc.mapData1[my1/20][mx1/20]!=56&&gc.mapData1[my1/20][mx1/20]!=57&&gc.mapData1[my1/20][mx1/20]!=58)
	    		    gc.mapData1[my1/20][mx1/20]=100;
	    		if(gc.mapData1[my1/20][mx1/20+1]==56){
	    			gc.Button1 = false;
	    			for(int i=0;i<gc.organ_v.size();i++){
	    				GameOrgan temp_OR = (GameOrgan)gc.organ_v.elementAt(i);
	    				if(temp_OR.row==my1/20&&temp_OR.column==mx1/20+1){
	    					temp_OR.OrganState = 0;
	    					temp_OR.O_act.setAnim(0, 0);
	    				}
	    			}
	    			for(int i=0;i<gc.button_v.size();i++){
	    				GameButton temp_BU = (GameButton)gc.button_v.elementAt(i);
	    				if(temp_BU.type==50){
	    					temp_BU.ButtonState = 0;
	    					temp_BU.s_act.setAnim(0, 0);
	    				}
	    			}
	    		}
	    		else if(gc.mapData1[my1/20][mx1/20+1]==57){
	    			gc.Button2 = false;
	    			for(int i=0;i<gc.organ_v.size();i++){
	    				GameOrgan temp_OR = (GameOrgan)gc.organ_v.elementAt(i);
	    				if(temp_OR.row==my1/20&&temp_OR.column==mx1/20+1){
	    					temp_OR.OrganState = 0;
	    					temp_OR.O_act.setAnim(0, 0);
	    				}
	    			}
	    			for(int i=0;i<gc.button_v.size();i++){
	    				GameButton temp_BU = (GameButton)gc.button_v.elementAt(i);
	    				if(temp_BU.type==51){
	    					temp_BU.ButtonState = 0;
	    					temp_BU.s_act.setAnim(0, 0);
	    				}
	    			}
	    		}
	    		else if(gc.mapData1[my1/20][mx1/20+1]==58){
	    			gc.Button3 = false;
	    			for(int i=0;i<gc.organ_v.size();i++){
	    				GameOrgan temp_OR = (GameOrgan)gc.organ_v.elementAt(i);
	    				if(temp_OR.row==my1/20&&temp_OR.column==mx1/20+1){
	    					temp_OR.OrganState = 0;
	    					temp_OR.O_act.setAnim(0, 0);
	    				}
	    			}
	    			for(int i=0;i<gc.button_v.size();i++){
	    				GameButton temp_BU = (GameButton)gc.button_v.elementAt(i);
	    				if(temp_BU.type==52){
	    					temp_BU.ButtonState = 0;
	    					temp_BU.s_act.setAnim(0, 0);
	    				}
	    			}
	    		}
	    		else
	    		    gc.mapData1[my1/20][mx1/20+1]=0; 
	    		break;
	        }
	        case CS.r_right:{
	    		// Moving right, mx1 is rounded up (45 becomes 60): column 3 is entered and column
	    		// 2 vacated.
	    		if(mx1%20!=0)
	    		    mx1 = mx1+20-mx1%20;
	    		if(gc.mapData1[my1/20][mx1/20]==32)
	    		    roleMosquitoCount++;
	    		if(gc.mapData1[my1/20][mx1/20]!=56&&gc.mapData1[my1/20][mx1/20]!=57&&gc.mapData1[my1/20][mx1/20]!=58)
	    		    gc.mapData1[my1/20][mx1/20]=100;
	    		if(gc.mapData1[my1/20][mx1/20-1]==56){
	    			gc.Button1 = false;
	    			for(int i=0;i<gc.organ_v.size();i++){
	    				GameOrgan temp_OR = (GameOrgan)gc.organ_v.elementAt(i);
	    				if(temp_OR.row==my1/20&&temp_OR.column==mx1/20-1){
	    					temp_OR.OrganState = 0;
	    					temp_OR.O_act.setAnim(0, 0);
	    				}
	    			}
	    			for(int i=0;i<gc.button_v.size();i++){
	    				GameButton temp_BU = (GameButton)gc.button_v.elementAt(i);
	    				if(temp_BU.type==50){
	    					temp_BU.ButtonState = 0;
	    					temp_BU.s_act.setAnim(0, 0);
	    				}
	    			}
	    		}
	    		else if(gc.mapData1[my1/20][mx1/20-1]==57){
	    			gc.Button2 = false;
	    			for(int i=0;i<gc.organ_v.size();i++){
	    				GameOrgan temp_OR = (GameOrgan)gc.organ_v.elementAt(i);
	    				if(temp_OR.row==my1/20&&temp_OR.column==mx1/20-1){
	    					temp_OR.OrganState = 0;
	    					temp_OR.O_act.setAnim(0, 0);
	    				}
	    			}
	    			for(int i=0;i<gc.button_v.size();i++){
	    				GameButton temp_BU = (GameButton)gc.button_v.elementAt(i);
	    				if(temp_BU.type==51){
	    					temp_BU.ButtonState = 0;
	    					temp_BU.s_act.setAnim(0, 0);
	    				}
	    			}
	    		}
	    		else if(gc.mapData1[my1/20][mx1/20-1]==58){
	    			gc.Button3 = false;
	    			for(int i=0;i<gc.organ_v.size();i++){
	    				GameOrgan temp_OR = (GameOrgan)gc.organ_v.elementAt(i);
	    				if(temp_OR.row==my1/20&&temp_OR.column==mx1/20-1){
	    					temp_OR.OrganState = 0;
	    					temp_OR.O_act.setAnim(0, 0);
	    				}
	    			}
	    			for(int i=0;i<gc.button_v.size();i++){
	    				GameButton temp_BU = (GameButton)gc.button_v.elementAt(i);
	    				if(temp_BU.type==52){
	    					temp_BU.ButtonState = 0;
	    					temp_BU.s_act.setAnim(0, 0);
	    				}
	    			}
	    		}
	    		else
	    		    gc.mapData1[my1/20][mx1/20-1]=0; 
	    		break;}
			}
		}
	}
//人物的移动
	int move_i =0;
	/*移动1次,移动的时候伴随着view视图的移动*/
	public void move(){
		// Advances one CS.speed step in move_state's direction when the id-0 passability test
		// allows it. A blocked step leaves mx, my and move_i unchanged, so mark_Cell then does
		// nothing; run() ends the tile step when move_i reaches 4.
		switch(move_state){
		case CS.r_up:{
			if(if_up(mx,my,0)){
				my-=CS.speed;
				move_i++;
				// The camera follows only while it is not already at the map top (y0 > 0) and the
				// role is within CS.MU pixels of the view's top edge.
				if(gc.y0>0&&my-gc.y0<=CS.MU)
					gc.y0-=CS.speed;}
			
			break;
		}
		case CS.r_down:{
			if(if_down(mx,my,0)){
				my+=CS.speed;
				move_i++;
				// Scrolling down needs the view bottom y0 + CS.ch to stay more than one step short
				// of the map height mapH*20, and uses the same CS.MU distance from the view top,
				// so in both directions the role is kept near that screen row.
				if(gc.y0+CS.ch<gc.mapH*20-CS.speed&&my-gc.y0>=CS.MU)
					gc.y0+=CS.speed;}
			
			break;
		}
		case CS.r_left:{
			if(if_left(mx,my,0)){
				mx-=CS.speed;
				move_i++;
				if(gc.x0>0&&mx-gc.x0<=CS.ML)
					gc.x0-=CS.speed;}
			
			break;
		}
		case CS.r_right:{
			if(if_right(mx,my,0)){
				mx+=CS.speed;
				move_i++;
				// Horizontal scrolling follows the vertical rules, using CS.ML, CS.cw and mapW.
				if(gc.x0+CS.cw<gc.mapW*20-CS.speed&&mx-gc.x0>=CS.ML)
					gc.x0+=CS.speed;}
			
			break;
		}
		}
	}
//人物的动画更新
	/*人物随动画的移动*/
	public void animate() {
        // Advances Role_act once per call, then some states act on a set frame_index: 5 for
        // standing (2, 3) and the button press (19), 8 for throwing (16) and dying (18), 11 for
        // damage (17). The checks follow animate(), so they see the frame just reached.
        switch(run_state){
		case 0:{
			gc.Role_act.animate();
			break;
		}
		case 1:{
			gc.Role_act.animate();
			break;
		}
		case 2:{
			gc.Role_act.animate();
			if(gc.Role_act.frame_index==5){
				wCount++;
				// After three counted loops the role drops to idle state 4 and wCount restarts;
				// keyR and run() also reset wCount when they enter state 2 or 3.
				if(wCount==3){
					run_state = 4;
					gc.Role_act.setAnim(0, 0);
					wCount = 0;
				}
			}
			break;
		}
		case 3:{
			gc.Role_act.animate();
			if(gc.Role_act.frame_index==5){
				wCount++;
				if(wCount==3){
					run_state = 4;
					gc.Role_act.setAnim(0, 0);
					wCount = 0;
				}
			}
			break;
		}
		case 4:{
			gc.Role_act.animate();
			break;
		}
		case 5:{
			gc.Role_act.animate();
			break;
		}
		case 6:{
			gc.Role_act.animate();
			break;
		}
		case 7:{
			gc.Role_act.animate();
			break;
		}
		case 8:{
			gc.Role_act.animate();
			break;
		}
		case 15:{
			gc.Role_act.animate();
			break;
		}
		case 16:{
			gc.Role_act.animate();
			if(gc.Role_act.frame_index==8){
				// Follow-up once the throw ends: the ground is checked first, so a role over a
				// non-empty cell goes idle (4). Over an empty cell the state follows move_state:
				// down gives 8, right 6, left 5 and any other value 7. The damage (17) and button
				// (19) endings use the same order.
				if(gc.mapData1[my/20+1][mx/20]!=0){
					run_state = 4;
					gc.Role_act.setAnim(0, 0);
				}
				else if(move_state == CS.r_down){
					run_state = 8;
					gc.Role_act.setAnim(7, 0);
				}
				else if(move_state==CS.r_right){
					run_state = 6;
					gc.Role_act.setAnim(6, 0);
				}
				else if(move_state==CS.r_left){
					run_state = 5;
					gc.Role_act.setAnim(5, 0);
				}
				else{
					run_state = 7;
					gc.Role_act.setAnim(8, 0);
				}
				// The bomb is created at the role's current cell (row my/20, column mx/20) with
				// code 33 and appended to gc.object_v; this local temp_GO hides the field of the
				// same name, which stays unchanged.
				GameObject temp_GO = new GameObject(gc,my/20,mx/20,33,gc.Bomb_ad,gc.Bomb_ActImg);
				gc.object_v.addElement(temp_GO);
				temp_GO.is_bomb = true;
			}
			break;
		}
		case 17:{
			gc.Role_act.animate();
			// hp drops by one on frame 11; from 3, the third hit reaches 0 and switches to death
			// state 18, and hp is clamped at 0.
			if(gc.Role_act.frame_index==11){
				hp--;
				if(hp<=0){
					hp=0;
					run_state = 18;
					gc.Role_act.setAnim(11, 1);
				}
				else{
					if(gc.mapData1[my/20+1][mx/20]!=0){
						run_state = 4;
						gc.Role_act.setAnim(0, 0);
					}
					else if(move_state == CS.r_down){
						run_state = 8;
						gc.Role_act.setAnim(7, 0);
					}
					else if(move_state==CS.r_right){
						run_state = 6;
						gc.Role_act.setAnim(6, 0);
					}
					else if(move_state==CS.r_left){
						run_state = 5;
						gc.Role_act.setAnim(5, 0);
					}
					else{
						run_state = 7;
						gc.Role_act.setAnim(8, 0);
					}
				}
			}
			break;
		}
		case 18:{
			gc.Role_act.animate();
			if(gc.Role_act.frame_index==8){
				// roleLife is spent on death frame 8. failure is raised in both branches, and
				// if_fail only when roleLife falls below 0: 1 becomes 0 and sets only failure,
				// while 0 becomes -1 and sets both.
				gc.roleLife--;
				if(gc.roleLife>=0){
					gc.failure = true;
					gc.letter_act.setAnim(0, 0);
					}
				else{
					gc.failure = true;
					gc.if_fail = true;//游戏GameOver
					gc.letter_act.setAnim(0, 0);
					}
			}
			break;	
		}
		case 19:{
			gc.Role_act.animate();
			if(gc.Role_act.frame_index==5){
				// On frame 5 the press latches: the tile and flag are rechecked in mapData0, the
				// Button flag is set, and each GameButton whose x and y equal mx and my exactly
				// moves to state 1 with animation 1.
				if(gc.mapData0[my/20][mx/20]==50&&!gc.Button1){
					gc.Button1 = true;
					for(int i=0;i<gc.button_v.size();i++){
	    				GameButton temp_BU = (GameButton)gc.button_v.elementAt(i);
	    				if((my==temp_BU.y)&&(mx==temp_BU.x)){
	    					temp_BU.ButtonState = 1;
	    					temp_BU.s_act.setAnim(1, 1);
	    				}
	    			}
				}
				else if(gc.mapData0[my/20][mx/20]==51&&!gc.Button2){
					gc.Button2 = true;
					for(int i=0;i<gc.button_v.size();i++){
	    				GameButton temp_BU = (GameButton)gc.button_v.elementAt(i);
	    				if((my==temp_BU.y)&&(mx==temp_BU.x)){
	    					temp_BU.ButtonState = 1;
	    					temp_BU.s_act.setAnim(1, 1);
	    				}
	    			}
				}
				else if(gc.mapData0[my/20][mx/20]==52&&!gc.Button3){
					gc.Button3 = true;
					for(int i=0;i<gc.button_v.size();i++){
	    				GameButton temp_BU = (GameButton)gc.button_v.elementAt(i);
	    				if((my==temp_BU.y)&&(mx==temp_BU.x)){
	    					temp_BU.ButtonState = 1;
	    					temp_BU.s_act.setAnim(1, 1);
	    				}
	    			}
				}
				if(gc.mapData1[my/20+1][mx/20]!=0){
					run_state = 4;
					gc.Role_act.setAnim(0, 0);
				}
				else if(move_state == CS.r_down){
					run_state = 8;
					gc.Role_act.setAnim(7, 0);
				}
				else if(move_state==CS.r_right){
					run_state = 6;
					gc.Role_act.setAnim(6, 0);
				}
				else if(move_state==CS.r_left){
					run_state = 5;
					gc.Role_act.setAnim(5, 0);
				}
				else{
					run_state = 7;
					gc.Role_act.setAnim(8, 0);
				}
				
			}
			break;
		}
		}
	}
	
	/**
	 * Counts roll() calls in the current roll state. A track move or exit happens only when the
	 * count passes 3, after which it is reset, so with steady calls the role advances one 20-pixel
	 * cell on every fourth run().
	 */
	int rollCount;
//人物的运行控制中心
	public void run() {
		// Support is rechecked only outside the locked states 16, 17, 18 and 15; the role counts
		// as supported when if_down(..., 1) finds the cell beneath non-empty.
		if(run_state!=16&&run_state!=17&&run_state!=18&&run_state!=15){
			if(!if_down(mx,my,1)){
				// On gaining support, 5 becomes 0 and 6 becomes 1 while a key is held; with no key
				// held they become standing states 2 and 3, with wCount reset.
				if(supported==false){
					supported = true;
					if(run_state==5){
						if(key_p){
							run_state = 0;
							gc.Role_act.setAnim(3, 0);}
						else{
							run_state = 2;
							gc.Role_act.setAnim(1, 0);
							wCount = 0;
						}
					}
					else if(run_state == 6){
						if(key_p){
							run_state = 1;
							gc.Role_act.setAnim(4, 0);}
						else{
							run_state = 3;
							gc.Role_act.setAnim(2, 0);
							wCount = 0;
						}
					}
				}
			}
			else{
				// Losing support reverses this for 0 and 1. A role in state 2 restarts its
				// animation in place, and a role in state 3 switches to state 6.
				if(supported==true){
					supported = false;
					if(run_state==0){
						if(key_p){
							run_state = 5;
							gc.Role_act.setAnim(5, 0);
						}
						else{
							run_state = 2;
							gc.Role_act.setAnim(1, 0);
							wCount = 0;
						}
					}
					else if(run_state==1){
						if(key_p){
							run_state = 6;
							gc.Role_act.setAnim(6, 0);
						}
						else{
							run_state = 3;
							gc.Role_act.setAnim(2, 0);
							wCount = 0;
						}
					}
					else if(run_state==2){
						run_state = 2;
						gc.Role_act.setAnim(1, 0);
						wCount = 0;
					}
					else if(run_state==3){
						run_state = 6;
						gc.Role_act.setAnim(6, 0);
					}
				}
			}
		}
        // While rolling, roll() replaces both move() and mark_Cell, so cells passed on a track are
        // neither stamped with 100 nor cleared. move() must run before mark_Cell, which relies on
        // the move_i and position it has just updated.
        if(run_state!=15){  // 判断人物是否处于滚动状态
	    	move();
	    	mark_Cell(mx,my);
        }
        else
        	roll();
		// After four successful steps the tile step ends: the direction is kept for another step
		// while key_p is held and becomes CS.r_stop otherwise, and resetting move_i to 0 lets keyP
		// accept a new direction.
		if(move_i==4){
			if(!key_p)
				move_state = CS.r_stop;
			move_i=0;
		}
		// Runs last, so frame events see any state set earlier in this tick.
		animate();
	}
	/**
	 * Called only while run_state is 15, which this class never sets itself, and acts on every
	 * fourth call. Track states jump a whole cell (20 px), scrolling the camera by 20 under
	 * move()'s edge rules with 20 in place of CS.speed. 49 continues a horizontal roll and 48 a
	 * vertical one, while 44 to 47 turn it. When no track cell follows, the role either leaves the
	 * roll through a non-15 run_state, reverses, or waits.
	 */
	public void roll() {
		/*根据滚动状态沿轨道逐格移动人物*/
		switch(roll_state){
		// The four plain direction states only end the roll: they never move the role, and on
		// their fourth call they always set a non-15 run_state.
		case CS.R_up:{
			rollCount++;
   	    	if(rollCount>3){
   	    		// If the cell above is passable, the role stops idle in place; otherwise
   	    		// move_state turns down and state 8 or 4 is chosen by whether the cell two rows
   	    		// below is empty.
   	    		if(if_up(mx,my,0)){
   	    			run_state = 4;
   	    			gc.Role_act.setAnim(0, 0);
   	    		}
   	    		else{
   	    			move_state = CS.r_down;
   	    			if(gc.mapData1[my/20+2][mx/20]==0){
   	    				run_state = 8;
   	    				gc.Role_act.setAnim(7, 0);
   	    			}
   	    			else{
   	    				run_state = 4;
   	    				gc.Role_act.setAnim(0, 0);
					}
   	    		}
   	    		rollCount = 0;
   	    	}
			break;
		}
		case CS.R_down:{
			rollCount++;
   	    	if(rollCount>3){
   	    		// The id-0 test uses the blocking list; if passable, the cell two rows below picks
   	    		// state 8 when empty or 4 otherwise, and a blocked bottom ends the roll idle with
   	    		// move_state turned up.
   	    		if(if_down(mx,my,0)){
   	    			if(gc.mapData1[my/20+2][mx/20]==0){
   	    				run_state = 8;
   	    				gc.Role_act.setAnim(7, 0);
   	    			}
   	    			else{
   	    				run_state = 4;
   	    				gc.Role_act.setAnim(0, 0);
   	    			}
   	    		}
   	    		else{
   	    			move_state = CS.r_up;
   	    			run_state = 4;
   				    gc.Role_act.setAnim(0, 0);
   	    		}
   	    		rollCount = 0;
   	    	}
			break;
		}
		case CS.R_left:{
			rollCount++;
   	    	if(rollCount>3){
   	    		if(if_left(mx,my,0)){
   	    			if(gc.mapData1[my/20+1][mx/20-1]==0){
   	    				run_state = 5;
   	    				gc.Role_act.setAnim(5, 0);
   	    			}
   	    			else{
   	    				run_state = 2;
   	    				gc.Role_act.setAnim(1, 0);
   	    			}
   	    		}
   	    		else{
   	    			move_state = CS.r_right;
   	    			// In both branches the state comes from the below-left cell; only the blocked
   	    			// branch also flips move_state to right.
   	    			if(gc.mapData1[my/20+1][mx/20-1]==0){
   	    				run_state = 6;
   	    				gc.Role_act.setAnim(6, 0);
   	    			}
   	    			else{
   	    				run_state = 3;
   	    				gc.Role_act.setAnim(2, 0);
   	    			}
   	    		}
   	    		rollCount = 0;
   	    	}
			break;
		}
		case CS.R_right:{
			rollCount++;
   	    	if(rollCount>3){
   	    		if(if_right(mx,my,0)){
   	    			if(gc.mapData1[my/20+1][mx/20+1]==0){
   	    				run_state = 6;
   	    				gc.Role_act.setAnim(6, 0);
   	    			}
   	    			else{
   	    				run_state = 3;
   	    				gc.Role_act.setAnim(2, 0);
   	    			}
   	    		}
   	    		else{
   	    			move_state = CS.r_left;
   	    			if(gc.mapData1[my/20+1][mx/20+1]==0){
   	    				run_state = 5;
   	    				gc.Role_act.setAnim(5, 0);
   	    			}
   	    			else{
   	    				run_state = 2;
   	    				gc.Role_act.setAnim(1, 0);
   	    			}
   	    		}
   	    		rollCount = 0;
   	    	}
			break;
		}
		case CS.R_ul:{
			rollCount++;
   	    	if(rollCount>3){
   	    		// Each corner-exit state reads the cell on its exit side, here the left one: 49
   	    		// keeps rolling left through R_rl, 45 turns upward through R_ru and 47 downward
   	    		// through R_rd.
   	    		if(gc.mapData1[my/20][mx/20-1]==49){
   	    			move_state = CS.r_left;
   	    			// The role jumps a full cell at once, and the camera's left scroll uses the
   	    			// same test as move() with a 20-pixel stride.
   	    			mx-=20;
   	    			if(gc.x0>0&&mx-gc.x0<=CS.ML)
   						gc.x0-=20;
   	    			roll_state =CS.R_rl;
   	    		}
   	    		else if(gc.mapData1[my/20][mx/20-1]==45){
   	    			move_state = CS.r_up;
   	    			mx-=20;
   	    			if(gc.x0>0&&mx-gc.x0<=CS.ML)
   						gc.x0-=20;
   	    			roll_state = CS.R_ru;
   	    		}
   	    		else if(gc.mapData1[my/20][mx/20-1]==47){
   	    			move_state = CS.r_down;
   	    			mx-=20;
   	    			if(gc.x0>0&&mx-gc.x0<=CS.ML)
   						gc.x0-=20;
   	    			roll_state = CS.R_rd;
   	    		}
   	    		else{
   	    			// With no track cell ahead, the roll ends walking left if that side is
   	    			// passable (state 5 over an empty below-left cell, otherwise 2); if not, it
   	    			// ends idle with move_state CS.r_up.
   	    			if(if_left(mx,my,0)){
       	    			move_state = CS.r_left;
       	    			if(gc.mapData1[my/20+1][mx/20-1]==0){
       	    				run_state = 5;
       	    				gc.Role_act.setAnim(5, 0);
       	    			}
       	    			else{
       	    				run_state = 2;
       	    				gc.Role_act.setAnim(1, 0);
       	    			}
       	    		}
       	    		else{
       	    			move_state = CS.r_up;
       	    			run_state = 4;
       	    			gc.Role_act.setAnim(0, 0);
       	    		}
   	    		}
   	    		rollCount = 0;
   	    	}
			break;
		}
		// Mirror of R_ul on the right side: 49 continues through R_lr, 46 turns down through R_ld
		// and 44 turns up through R_lu.
		case CS.R_ur:{
			rollCount++;
   	    	if(rollCount>3){
   	    		if(gc.mapData1[my/20][mx/20+1]==49){
   	    			move_state = CS.r_right;
   	    			mx+=20;
   	    			if(gc.x0+CS.cw<gc.mapW*20-20&&mx-gc.x0>=CS.ML)
   						gc.x0+=20;
   	    			roll_state =CS.R_lr;
   	    		}
   	    		else if(gc.mapData1[my/20][mx/20+1]==46){
   	    			move_state = CS.r_down;
   	    			mx+=20;
   	    			if(gc.x0+CS.cw<gc.mapW*20-20&&mx-gc.x0>=CS.ML)
   						gc.x0+=20;
   	    			roll_state = CS.R_ld;
   	    		}
   	    		else if(gc.mapData1[my/20][mx/20+1]==44){
   	    			move_state = CS.r_up;
   	    			mx+=20;
   	    			if(gc.x0+CS.cw<gc.mapW*20-20&&mx-gc.x0>=CS.ML)
   						gc.x0+=20;
   	    			roll_state = CS.R_lu;
   	    		}
   	    		else{
   	    			if(if_right(mx,my,0)){
       	    			move_state = CS.r_right;
       	    			if(gc.mapData1[my/20+1][mx/20+1]==0){
       	    				run_state = 6;
       	    				gc.Role_act.setAnim(6, 0);
       	    			}
       	    			else{
       	    				run_state = 3;
       	    				gc.Role_act.setAnim(2, 0);
       	    			}
   	    			}
       	    		else{
       	    			move_state = CS.r_up;
       	    			run_state = 4;
       	    			gc.Role_act.setAnim(0, 0);
       	    		}
   	    		}
   	    		rollCount = 0;
   	    	}
			break;
		}
		case CS.R_dl:{
			rollCount++;
   	    	if(rollCount>3){
   	    		if(gc.mapData1[my/20][mx/20-1]==49){
   	    			move_state = CS.r_left;
   	    			mx-=20;
   	    			if(gc.x0>0&&mx-gc.x0<=CS.ML)
   						gc.x0-=20;
   	    			roll_state =CS.R_rl;
   	    		}
   	    		else if(gc.mapData1[my/20][mx/20-1]==47){
   	    			move_state = CS.r_down;
   	    			mx-=20;
   	    			if(gc.x0>0&&mx-gc.x0<=CS.ML)
   						gc.x0-=20;
   	    			roll_state = CS.R_rd;
   	    		}
   	    		else if(gc.mapData1[my/20][mx/20-1]==45){
   	    			move_state = CS.r_up;
   	    			mx-=20;
   	    			if(gc.x0>0&&mx-gc.x0<=CS.ML)
   						gc.x0-=20;
   	    			roll_state = CS.R_ru;
   	    		}
   	    		else{
   	    			if(if_left(mx,my,0)){
       	    			move_state = CS.r_left;
       	    			if(gc.mapData1[my/20+1][mx/20-1]==0){
       	    				run_state = 5;
       	    				gc.Role_act.setAnim(5, 0);
       	    			}
       	    			else{
       	    				run_state = 2;
       	    				gc.Role_act.setAnim(1, 0);
       	    			}
       	    		}
       	    		else{
       	    			move_state = CS.r_up;
       	    			run_state = 4;
       	    			gc.Role_act.setAnim(0, 0);
       	    		}
   	    		}
   	    		rollCount = 0;
   	    	}
			break;
		}
		case CS.R_dr:{
			rollCount++;
			if(rollCount>3){
				// R_dr sets move_state right before checking, and unlike R_dl it has no fallback:
				// if none of 49, 46 or 44 lies to the right, roll_state stays R_dr and the check
				// repeats on the next fourth call.
				move_state = CS.r_right;
				if(gc.mapData1[my/20][mx/20+1]==49){
   	    			move_state = CS.r_right;
   	    			mx+=20;
   	    			if(gc.x0+CS.cw<gc.mapW*20-20&&mx-gc.x0>=CS.ML)
   						gc.x0+=20;
   	    			roll_state =CS.R_lr;
   	    		}
   	    		else if(gc.mapData1[my/20][mx/20+1]==46){
   	    			move_state = CS.r_down;
   	    			mx+=20;
   	    			if(gc.x0+CS.cw<gc.mapW*20-20&&mx-gc.x0>=CS.ML)
   						gc.x0+=20;
   	    			roll_state = CS.R_ld;
   	    		}
   	    		else if(gc.mapData1[my/20][mx/20+1]==44){
   	    			move_state = CS.r_up;
   	    			mx+=20;
   	    			if(gc.x0+CS.cw<gc.mapW*20-20&&mx-gc.x0>=CS.ML)
   						gc.x0+=20;
   	    			roll_state = CS.R_lu;
   	    		}
				rollCount = 0;
			}
			break;
		}
		case CS.R_lr:{
			rollCount++;
   	    	if(rollCount>3){
   	    		if(gc.mapData1[my/20][mx/20+1]==49){
   	    			move_state = CS.r_right;
   	    			mx+=20;
   	    			if(gc.x0+CS.cw<gc.mapW*20-20&&mx-gc.x0>=CS.ML)
   						gc.x0+=20;
   	    			roll_state =CS.R_lr;
   	    		}
   	    		else if(gc.mapData1[my/20][mx/20+1]==44){
   	    			move_state = CS.r_up;
   	    			mx+=20;
   	    			if(gc.x0+CS.cw<gc.mapW*20-20&&mx-gc.x0>=CS.ML)
   						gc.x0+=20;
   	    			roll_state = CS.R_lu;
   	    		}
   	    		else if(gc.mapData1[my/20][mx/20+1]==46){
   	    			move_state = CS.r_down;
   	    			mx+=20;
   	    			if(gc.x0+CS.cw<gc.mapW*20-20&&mx-gc.x0>=CS.ML)
   						gc.x0+=20;
   	    			roll_state = CS.R_ld;
   	    		}
   	    		else{
   	    			// With no track to the right, a passable right side ends the roll and keeps
   	    			// move_state, while a blocked one flips move_state to left. In both cases the
   	    			// below-right cell picks 6/5 when it is empty and 3/2 when it is not.
   	    			if(if_right(mx,my,0)){
       	    			if(gc.mapData1[my/20+1][mx/20+1]==0){
       	    				run_state = 6;
       	    				gc.Role_act.setAnim(6, 0);
       	    			}
       	    			else{
       	    				run_state = 3;
       	    				gc.Role_act.setAnim(2, 0);
       	    			}
   	    			}
       	    		else{
       	    			move_state = CS.r_left;
       	    			if(gc.mapData1[my/20+1][mx/20+1]==0){
       	    				run_state = 5;
       	    				gc.Role_act.setAnim(5, 0);
       	    			}
       	    			else{
       	    				run_state = 2;
       	    				gc.Role_act.setAnim(1, 0);
       	    			}
       	    		}
   	    		}
   	    		rollCount = 0;
   	    	}
			break;
		}
		case CS.R_ud:{
			rollCount++;
			if(rollCount>3){
				// Downward vertical track: 48 continues through R_ud, 44 turns left through R_ul
				// and 45 turns right through R_ur.
				move_state = CS.r_down;
				if(gc.mapData1[my/20+1][mx/20]==48){
   	    			move_state = CS.r_down;
   	    			my+=20;
   	    			if(gc.y0+CS.ch<gc.mapH*20-20&&my-gc.y0>=CS.MU)
   						gc.y0+=20;
   	    			roll_state =CS.R_ud;
   	    		}
   	    		else if(gc.mapData1[my/20+1][mx/20]==44){
   	    			move_state = CS.r_left;
   	    			my+=20;
   	    			if(gc.y0+CS.ch<gc.mapH*20-20&&my-gc.y0>=CS.MU)
   						gc.y0+=20;
   	    			roll_state = CS.R_ul;
   	    		}
   	    		else if(gc.mapData1[my/20+1][mx/20]==45){
   	    			move_state = CS.r_right;
   	    			my+=20;
   	    			if(gc.y0+CS.ch<gc.mapH*20-20&&my-gc.y0>=CS.MU)
   						gc.y0+=20;
   	    			roll_state = CS.R_ur;
   	    		}
   	    		else{
   	    			if(if_down(mx,my,0)){
       	    			if(gc.mapData1[my/20+2][mx/20]==0){
       	    				run_state = 8;
       	    				gc.Role_act.setAnim(7, 0);
       	    			}
       	    			else{
       	    				run_state = 4;
       	    				gc.Role_act.setAnim(0, 0);
       	    			}
   	    			}
       	    		else{
       	    			// A blocked bottom reverses the roll: the role jumps one cell up and
       	    			// continues as R_du, which in turn reverses back down when its own top is
       	    			// blocked.
       	    			move_state = CS.r_up;
       	    			my-=20;
       	    			if(gc.y0>0&&my-gc.y0<=CS.MU)
       						gc.y0-=20;
       	    			roll_state = CS.R_du;
       	    		}	
   	    		}
   	    		rollCount = 0;
			}
			break;
		}
		case CS.R_lu:{
			rollCount++;
   	    	if(rollCount>3){
   	    		if(gc.mapData1[my/20-1][mx/20]==48){
   	    			move_state = CS.r_up;
   	    			my-=20;
   	    			if(gc.y0>0&&my-gc.y0<=CS.MU)
   						gc.y0-=20;
   	    			roll_state = CS.R_du;
   	    		}
   	    		else if(gc.mapData1[my/20-1][mx/20]==46){
   	    			move_state = CS.r_left;
   	    			my-=20;
   	    			if(gc.y0>0&&my-gc.y0<=CS.MU)
   						gc.y0-=20;
   	    			roll_state = CS.R_dl;
   	    		}
   	    		else if(gc.mapData1[my/20-1][mx/20]==47){
   	    			move_state = CS.r_right;
   	    			my-=20;
   	    			if(gc.y0>0&&my-gc.y0<=CS.MU)
   						gc.y0-=20;
   	    			roll_state = CS.R_dr;
   	    		}
   	    		else{
   	    			// R_lu ends the roll only when the cell above is passable; otherwise nothing
   	    			// changes and the test repeats every fourth call. R_ld, R_rd and R_ru likewise
   	    			// wait whenever their exit test fails.
   	    			if(if_up(mx,my,0)){
       	    			move_state = CS.r_up;
       	    			run_state = 4;
       	    			gc.Role_act.setAnim(0, 0);
       	    		}
   	    		}
   	    		rollCount = 0;
   	    	}
			break;
		}
		case CS.R_ld:{
			rollCount++;
   	    	if(rollCount>3){
   	    		if(gc.mapData1[my/20+1][mx/20]==48){
   	    			move_state = CS.r_down;
   	    			my+=20;
   	    			if(gc.y0+CS.ch<gc.mapH*20-20&&my-gc.y0>=CS.MU)
   						gc.y0+=20;
   	    			roll_state =CS.R_ud;
   	    		}
   	    		else if(gc.mapData1[my/20+1][mx/20]==44){
   	    			move_state = CS.r_left;
   	    			my+=20;
   	    			if(gc.y0+CS.ch<gc.mapH*20-20&&my-gc.y0>=CS.MU)
   						gc.y0+=20;
   	    			roll_state = CS.R_ul;
   	    		}
   	    		else if(gc.mapData1[my/20+1][mx/20]==45){
   	    			move_state = CS.r_right;
   	    			my+=20;
   	    			if(gc.y0+CS.ch<gc.mapH*20-20&&my-gc.y0>=CS.MU)
   						gc.y0+=20;
   	    			roll_state = CS.R_ur;
   	    		}
   	    		else{
   	    			if(if_down(mx,my,0)){
       	    			if(gc.mapData1[my/20+2][mx/20]==0){
       	    				run_state = 8;
       	    				gc.Role_act.setAnim(7, 0);
       	    			}
       	    			else{
       	    				run_state = 4;
       	    				gc.Role_act.setAnim(0, 0);
       	    			}
   	    			}
       	    		
   	    		}
   	    		rollCount = 0;
   	    	}
			break;
		}
		// Same track checks as R_ul and R_dl, but a blocked left turns the roll back to the right,
		// with state 6 or 3 chosen by the below-left cell, instead of idling.
		case CS.R_rl:{
			rollCount++;
   	    	if(rollCount>3){
   	    		if(gc.mapData1[my/20][mx/20-1]==49){
   	    			move_state = CS.r_left;
   	    			mx-=20;
   	    			if(gc.x0>0&&mx-gc.x0<=CS.ML)
   						gc.x0-=20;
   	    			roll_state = CS.R_rl;
   	    		}
   	    		else if(gc.mapData1[my/20][mx/20-1]==47){
   	    			move_state = CS.r_down;
   	    			mx-=20;
   	    			if(gc.x0>0&&mx-gc.x0<=CS.ML)
   						gc.x0-=20;
   	    			roll_state = CS.R_rd;
   	    		}
   	    		else if(gc.mapData1[my/20][mx/20-1]==45){
   	    			move_state = CS.r_up;
   	    			mx-=20;
   	    			if(gc.x0>0&&mx-gc.x0<=CS.ML)
   						gc.x0-=20;
   	    			roll_state = CS.R_ru;
   	    		}
   	    		else{
   	    			if(if_left(mx,my,0)){
       	    			move_state = CS.r_left;
       	    			if(gc.mapData1[my/20+1][mx/20-1]==0){
       	    				run_state = 5;
       	    				gc.Role_act.setAnim(5, 0);
       	    			}
       	    			else{
       	    				run_state = 2;
       	    				gc.Role_act.setAnim(1, 0);
       	    			}
       	    		}
       	    		else{
       	    			move_state = CS.r_right;
       	    			if(gc.mapData1[my/20+1][mx/20-1]==0){
       	    				run_state = 6;
       	    				gc.Role_act.setAnim(6, 0);
       	    			}
       	    			else{
       	    				run_state = 3;
       	    				gc.Role_act.setAnim(2, 0);
       	    			}
       	    		}
   	    		}
   	    		rollCount = 0;
   	    	}
			break;
		}
		case CS.R_rd:{
			rollCount++;
   	    	if(rollCount>3){
   	    		if(gc.mapData1[my/20+1][mx/20]==48){
   	    			move_state = CS.r_down;
   	    			my+=20;
   	    			if(gc.y0+CS.ch<gc.mapH*20-20&&my-gc.y0>=CS.MU)
   						gc.y0+=20;
   	    			roll_state =CS.R_ud;
   	    		}
   	    		else if(gc.mapData1[my/20+1][mx/20]==44){
   	    			move_state = CS.r_left;
   	    			my+=20;
   	    			if(gc.y0+CS.ch<gc.mapH*20-20&&my-gc.y0>=CS.MU)
   						gc.y0+=20;
   	    			roll_state = CS.R_ul;
   	    		}
   	    		else if(gc.mapData1[my/20+1][mx/20]==45){
   	    			move_state = CS.r_right;
   	    			my+=20;
   	    			if(gc.y0+CS.ch<gc.mapH*20-20&&my-gc.y0>=CS.MU)
   						gc.y0+=20;
   	    			roll_state = CS.R_ur;
   	    		}
   	    		else{
   	    			if(if_down(mx,my,0)){
       	    			if(gc.mapData1[my/20+2][mx/20]==0){
       	    				run_state = 8;
       	    				gc.Role_act.setAnim(7, 0);
       	    			}
       	    			else{
       	    				run_state = 4;
       	    				gc.Role_act.setAnim(0, 0);
       	    			}
   	    			}
       	    		
   	    		}
   	    		rollCount = 0;
   	    	}
			break;
		}
		case CS.R_ru:{
			rollCount++;
   	    	if(rollCount>3){
   	    		if(gc.mapData1[my/20-1][mx/20]==48){
   	    			move_state = CS.r_up;
   	    			my-=20;
   	    			if(gc.y0>0&&my-gc.y0<=CS.MU)
   						gc.y0-=20;
   	    			roll_state = CS.R_du;
   	    		}
   	    		else if(gc.mapData1[my/20-1][mx/20]==46){
   	    			move_state = CS.r_left;
   	    			my-=20;
   	    			if(gc.y0>0&&my-gc.y0<=CS.MU)
   						gc.y0-=20;
   	    			roll_state = CS.R_dl;
   	    		}
   	    		else if(gc.mapData1[my/20-1][mx/20]==47){
   	    			move_state = CS.r_right;
   	    			my-=20;
   	    			if(gc.y0>0&&my-gc.y0<=CS.MU)
   						gc.y0-=20;
   	    			roll_state = CS.R_dr;
   	    		}
   	    		else{
   	    			if(if_up(mx,my,0)){
       	    			run_state = 4;
       	    			gc.Role_act.setAnim(0, 0);
       	    		}
   	    		}
   	    		rollCount = 0;
   	    	}
			break;
		}
		case CS.R_du:{
			rollCount++;
   	    	if(rollCount>3){
   	    		// R_du forces move_state up first; 48 keeps rolling up, 47 turns right through
   	    		// R_dr and 46 turns left through R_dl.
   	    		move_state = CS.r_up;
   	    		if(gc.mapData1[my/20-1][mx/20]==48){
   	    			move_state = CS.r_up;
   	    			my-=20;
   	    			if(gc.y0>0&&my-gc.y0<=CS.MU)
   						gc.y0-=20;
   	    			roll_state = CS.R_du;
   	    		}
   	    		else if(gc.mapData1[my/20-1][mx/20]==47){
   	    			move_state = CS.r_right;
   	    			my-=20;
   	    			if(gc.y0>0&&my-gc.y0<=CS.MU)
   						gc.y0-=20;
   	    			roll_state = CS.R_dr;
   	    		}
   	    		else if(gc.mapData1[my/20-1][mx/20]==46){
   	    			move_state = CS.r_left;
   	    			my-=20;
   	    			if(gc.y0>0&&my-gc.y0<=CS.MU)
   						gc.y0-=20;
   	    			roll_state = CS.R_dl;
   	    		}
   	    		else{
   	    			if(if_up(mx,my,0)){
   	    				run_state = 4;
   	    				gc.Role_act.setAnim(0, 0);
   	    			}
       	    		else{
       	    			move_state = CS.r_down;
       	    			my+=20;
       	    			if(gc.y0+CS.ch<gc.mapH*20-20&&my-gc.y0>=CS.MU)
       						gc.y0+=20;
       	    			roll_state = CS.R_ud;
       	    		}
   	    		}
   	    		rollCount = 0;
   	    	}
			break;
		}
		}
	}
	
}
