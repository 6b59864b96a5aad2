/*
 * Stores a button's grid cell, its pixel corner at 20 pixels per cell, a type, an Actor and a
 * state starting at 0.
 */
import javax.microedition.lcdui.Image;

public class GameButton {
	
	int row,column;
	int x,y;
	int type;
	int ButtonState;
	Actor s_act;
	GameCanvas gc;
	
	public GameButton(GameCanvas gc, int row,int column,int type,AniData ad,Image[] img){
		this.gc = gc;
		this.row = row;
		this.column = column;
		this.type = type;
		this.x = this.column * 20;
		this.y = this.row * 20;
		s_act = new Actor(ad,img,0);
		ButtonState=0;
	}

}
