/*
 * Holds one box on the 20-pixel grid and moves it from state 0 to state 1 once its matching
 * GameCanvas flag is set, switching its Actor animation at that moment.
 */
import javax.microedition.lcdui.Image;

public class GameBox {

		int row,column;
		int x,y;
		int type;
		int boxState;
		Actor B_act;
		GameCanvas gc;
		
		public GameBox(GameCanvas gc,int row,int column,int type,AniData ad,Image[] img){
			this.gc = gc;
			this.row = row;
			this.column = column;
			this.type = type;
			this.x = column * 20;
			this.y = row * 20;
			B_act = new Actor(ad,img,0);
			this.boxState=0;			
		}
		
		/**
		 * Polled by the caller. Types 19 to 24 map to gc.BOX1 through gc.BOX6, other types never
		 * change, and state 1 is final because no case handles it.
		 */
		public void RunBox(){
			switch(this.boxState){
			case 0:
				switch(this.type){
				case 19:
					if(gc.BOX1){
						this.boxState=1;
						B_act.setAnim(1, 1);
					}
					break;
				case 20:
					if(gc.BOX2){
						this.boxState=1;
						B_act.setAnim(1, 1);
					}
					break;
				case 21:
					if(gc.BOX3){
						this.boxState=1;
						B_act.setAnim(1, 1);
					}
					break;
				case 22:
					if(gc.BOX4){
						this.boxState=1;
						B_act.setAnim(1, 1);
					}
					break;
				case 23:
					if(gc.BOX5){
						this.boxState=1;
						B_act.setAnim(1, 1);
					}
					break;
				case 24:
					if(gc.BOX6){
						this.boxState=1;
						B_act.setAnim(1, 1);
					}
					break;
				}
				break;
			}
		}

}
