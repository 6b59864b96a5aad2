/*
 * Draws a bomb's animation on a 20-pixel tile grid and, in state 0, clears tiles of the shared
 * GameCanvas map around it. The constructor turns the grid cell into pixel coordinates once. draw
 * is called with a Graphics each frame and uses bombState to choose between one animation at the
 * bomb's own cell and a 3x3 pass over that cell and its eight neighbours. Each cell in that pass
 * is tested against gc.mapData1 and drawn relative to the scroll offset gc.x0/gc.y0. It is set to
 * 0 in that map when the Actor reports frame 9, so any other code reading mapData1 sees the
 * change.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;


public class GameBomb {

	/**
	 * Owning canvas: it supplies the mapData1 grid this bomb reads and writes, and the offsets
	 * x0/y0 subtracted from every drawing position.
	 */
	GameCanvas gc;
	/**
	 * Grid cell of the bomb: row indexes the first dimension of gc.mapData1 and column the second.
	 */
	int row,column;
	/**
	 * Pixel position of the cell's top-left corner at 20 pixels per cell, set once in the
	 * constructor, so changing row or column later does not move the drawing.
	 */
	int x,y;
	int bombCount;
	boolean bomb;
	/**
	 * Chooses what draw does: 1 draws only at the bomb's own cell, 0 draws and clears the 3x3
	 * area, and any other value draws nothing. As an int field it starts at 0 unless the caller
	 * sets it.
	 */
	int bombState;
	/**
	 * One Actor is replayed at every position drawn, and its frame_index decides when the 3x3
	 * cells are cleared.
	 */
	Actor B_act;
	
	/**
	 * Example: row 4, column 3 gives x = 60 and y = 80.
	 */
	public GameBomb(GameCanvas gc, int row,int column,AniData ad,Image[] img){
		this.gc = gc;
		this.row = row;
		this.column = column;
		this.x = this.column * 20;
		this.y = this.row * 20;
		B_act = new Actor(ad,img,0);
	}
	/**
	 * Called once per frame. The +10 in every position is half a 20-pixel cell, so play receives
	 * the cell centre, and subtracting gc.x0/gc.y0 turns map pixels into screen pixels.
	 */
	public void draw(Graphics g){
		
		if(this.bombState==1){
		// Example: column 3 with gc.x0 = 15 draws at 60 + 10 - 15 = 55 on screen.
		B_act.play(g,x+10-gc.x0,y+10-gc.y0);
		}
	
		// The nine cells are visited in a fixed order: top row left to right, then the middle row,
		// then the bottom row. Every neighbour index must exist, so row and column must be at
		// least 1 and below the last index of mapData1, or the lookups throw
		// ArrayIndexOutOfBoundsException.
		if(this.bombState==0){
		//上方
		if(gc.mapData1[row-1][column-1]!=1&&gc.mapData1[row-1][column-1]!=2&&
		   gc.mapData1[row-1][column-1]!=3&&gc.mapData1[row-1][column-1]!=4&&
		   
		   gc.mapData1[row-1][column-1]!=100&&
		   
		   gc.mapData1[row-1][column-1]!=40&&gc.mapData1[row-1][column-1]!=41&&
		   gc.mapData1[row-1][column-1]!=42&&gc.mapData1[row-1][column-1]!=43&&
		   gc.mapData1[row-1][column-1]!=44&&gc.mapData1[row-1][column-1]!=45&&
		   gc.mapData1[row-1][column-1]!=46&&gc.mapData1[row-1][column-1]!=47&&
		   gc.mapData1[row-1][column-1]!=48&&gc.mapData1[row-1][column-1]!=49&&
		   
		   gc.mapData1[row-1][column-1]!=19&&
		   gc.mapData1[row-1][column-1]!=20&&
		   gc.mapData1[row-1][column-1]!=21&&
		   gc.mapData1[row-1][column-1]!=22&&
		   gc.mapData1[row-1][column-1]!=23&&
		   gc.mapData1[row-1][column-1]!=24&&
		   gc.mapData1[row-1][column-1]!=25&&
		   gc.mapData1[row-1][column-1]!=26&&
		   gc.mapData1[row-1][column-1]!=27&&
		   gc.mapData1[row-1][column-1]!=28&&
		   gc.mapData1[row-1][column-1]!=29&&
		   gc.mapData1[row-1][column-1]!=30&&
		   gc.mapData1[row-1][column-1]!=53&&
		   gc.mapData1[row-1][column-1]!=54&&
		   gc.mapData1[row-1][column-1]!=55
		   )
		{
			// Reached only when the cell's value is outside the blocking list (1–4, 19–30, 40–49,
			// 53–55 and 100). A blocked cell gets neither animation nor clearing. The -20 on both
			// axes moves one cell left and one cell up from the bomb.
			B_act.play(g,x-20+10-gc.x0,y-20+10-gc.y0);
			
			// Values 56–58 are drawn over but kept. Any other drawable value becomes 0 only if
			// frame_index is 9 right after this cell's play call. A cleared 0 is not in the
			// blocking list, so the cell is still drawn in later frames.
			if(gc.mapData1[row-1][column-1]!=56&&gc.mapData1[row-1][column-1]!=57&&
			   gc.mapData1[row-1][column-1]!=58&&B_act.frame_index==9){
				gc.mapData1[row-1][column-1]=0;
			}
		}
		// Top-centre cell: the same two tests as the top-left cell, with the column unchanged.
		if(gc.mapData1[row-1][column]!=1&&gc.mapData1[row-1][column]!=2&&
		   gc.mapData1[row-1][column]!=3&&gc.mapData1[row-1][column]!=4&&
		   
		   gc.mapData1[row-1][column]!=100&&
		   
		   gc.mapData1[row-1][column]!=40&&gc.mapData1[row-1][column]!=41&&
		   gc.mapData1[row-1][column]!=42&&gc.mapData1[row-1][column]!=43&&
		   gc.mapData1[row-1][column]!=44&&gc.mapData1[row-1][column]!=45&&
		   gc.mapData1[row-1][column]!=46&&gc.mapData1[row-1][column]!=47&&
		   gc.mapData1[row-1][column]!=48&&gc.mapData1[row-1][column]!=49&&
		   
		   gc.mapData1[row-1][column]!=19&&
		   gc.mapData1[row-1][column]!=20&&
		   gc.mapData1[row-1][column]!=21&&
		   gc.mapData1[row-1][column]!=22&&
		   gc.mapData1[row-1][column]!=23&&
		   gc.mapData1[row-1][column]!=24&&
		   gc.mapData1[row-1][column]!=25&&
		   gc.mapData1[row-1][column]!=26&&
		   gc.mapData1[row-1][column]!=27&&
		   gc.mapData1[row-1][column]!=28&&
		   gc.mapData1[row-1][column]!=29&&
		   gc.mapData1[row-1][column]!=30&&
		   gc.mapData1[row-1][column]!=53&&
		   gc.mapData1[row-1][column]!=54&&
		   gc.mapData1[row-1][column]!=55
		   )
		{
			// No x offset: this cell is directly above the bomb.
			B_act.play(g,x+10-gc.x0,y-20+10-gc.y0);
			if(gc.mapData1[row-1][column]!=56&&gc.mapData1[row-1][column]!=57&&
			   gc.mapData1[row-1][column]!=58&&B_act.frame_index==9){
				gc.mapData1[row-1][column]=0;
			}
		}
		// Top-right cell, one column to the right.
		if(gc.mapData1[row-1][column+1]!=1&&gc.mapData1[row-1][column+1]!=2&&
		   gc.mapData1[row-1][column+1]!=3&&gc.mapData1[row-1][column+1]!=4&&
		   
		   gc.mapData1[row-1][column+1]!=100&&
		   
		   gc.mapData1[row-1][column+1]!=40&&gc.mapData1[row-1][column+1]!=41&&
		   gc.mapData1[row-1][column+1]!=42&&gc.mapData1[row-1][column+1]!=43&&
		   gc.mapData1[row-1][column+1]!=44&&gc.mapData1[row-1][column+1]!=45&&
		   gc.mapData1[row-1][column+1]!=46&&gc.mapData1[row-1][column+1]!=47&&
		   gc.mapData1[row-1][column+1]!=48&&gc.mapData1[row-1][column+1]!=49&&
		   
		   gc.mapData1[row-1][column+1]!=19&&
		   gc.mapData1[row-1][column+1]!=20&&
		   gc.mapData1[row-1][column+1]!=21&&
		   gc.mapData1[row-1][column+1]!=22&&
		   gc.mapData1[row-1][column+1]!=23&&
		   gc.mapData1[row-1][column+1]!=24&&
		   gc.mapData1[row-1][column+1]!=25&&
		   gc.mapData1[row-1][column+1]!=26&&
		   gc.mapData1[row-1][column+1]!=27&&
		   gc.mapData1[row-1][column+1]!=28&&
		   gc.mapData1[row-1][column+1]!=29&&
		   gc.mapData1[row-1][column+1]!=30&&
		   gc.mapData1[row-1][column+1]!=53&&
		   gc.mapData1[row-1][column+1]!=54&&
		   gc.mapData1[row-1][column+1]!=55
		   )
		{
			// Example: with column 3 and gc.x0 = 0, this cell is centred at 60 + 20 + 10 = 90.
			B_act.play(g,x+20+10-gc.x0,y-20+10-gc.y0);
			if(gc.mapData1[row-1][column+1]!=56&&gc.mapData1[row-1][column+1]!=57&&
			   gc.mapData1[row-1][column+1]!=58&&B_act.frame_index==9){
				gc.mapData1[row-1][column+1]=0;
			}
		}
		
		//中間3
		
		if(gc.mapData1[row][column-1]!=1&&gc.mapData1[row][column-1]!=2&&
		   gc.mapData1[row][column-1]!=3&&gc.mapData1[row][column-1]!=4&&
		   
		   gc.mapData1[row][column-1]!=100&&
		   
		   gc.mapData1[row][column-1]!=40&&gc.mapData1[row][column-1]!=41&&
		   gc.mapData1[row][column-1]!=42&&gc.mapData1[row][column-1]!=43&&
		   gc.mapData1[row][column-1]!=44&&gc.mapData1[row][column-1]!=45&&
		   gc.mapData1[row][column-1]!=46&&gc.mapData1[row][column-1]!=47&&
		   gc.mapData1[row][column-1]!=48&&gc.mapData1[row][column-1]!=49&&
		   
		   gc.mapData1[row][column-1]!=19&&
		   gc.mapData1[row][column-1]!=20&&
		   gc.mapData1[row][column-1]!=21&&
		   gc.mapData1[row][column-1]!=22&&
		   gc.mapData1[row][column-1]!=23&&
		   gc.mapData1[row][column-1]!=24&&
		   gc.mapData1[row][column-1]!=25&&
		   gc.mapData1[row][column-1]!=26&&
		   gc.mapData1[row][column-1]!=27&&
		   gc.mapData1[row][column-1]!=28&&
		   gc.mapData1[row][column-1]!=29&&
		   gc.mapData1[row][column-1]!=30&&
		   gc.mapData1[row][column-1]!=53&&
		   gc.mapData1[row][column-1]!=54&&
		   gc.mapData1[row][column-1]!=55
		   )
		{
			// Middle-left cell, drawn at the bomb's own row height.
			B_act.play(g,x-20+10-gc.x0,y+10-gc.y0);
			if(gc.mapData1[row][column-1]!=56&&gc.mapData1[row][column-1]!=57&&
			   gc.mapData1[row][column-1]!=58&&B_act.frame_index==9){
				gc.mapData1[row][column-1]=0;
			}
		}
		// The bomb's own cell goes through the same blocking list, so a bomb sitting on a blocked
		// value draws nothing at its centre in this state.
		if(gc.mapData1[row][column]!=1&&gc.mapData1[row][column]!=2&&
		   gc.mapData1[row][column]!=3&&gc.mapData1[row][column]!=4&&
		   
		   gc.mapData1[row][column]!=100&&
		   
		   gc.mapData1[row][column]!=40&&gc.mapData1[row][column]!=41&&
		   gc.mapData1[row][column]!=42&&gc.mapData1[row][column]!=43&&
		   gc.mapData1[row][column]!=44&&gc.mapData1[row][column]!=45&&
		   gc.mapData1[row][column]!=46&&gc.mapData1[row][column]!=47&&
		   gc.mapData1[row][column]!=48&&gc.mapData1[row][column]!=49&&
		   
		   gc.mapData1[row][column]!=19&&
		   gc.mapData1[row][column]!=20&&
		   gc.mapData1[row][column]!=21&&
		   gc.mapData1[row][column]!=22&&
		   gc.mapData1[row][column]!=23&&
		   gc.mapData1[row][column]!=24&&
		   gc.mapData1[row][column]!=25&&
		   gc.mapData1[row][column]!=26&&
		   gc.mapData1[row][column]!=27&&
		   gc.mapData1[row][column]!=28&&
		   gc.mapData1[row][column]!=29&&
		   gc.mapData1[row][column]!=30&&
		   gc.mapData1[row][column]!=53&&
		   gc.mapData1[row][column]!=54&&
		   gc.mapData1[row][column]!=55
		   )
		{
			B_act.play(g,x+10-gc.x0,y+10-gc.y0);
			// Clearing the centre cell here does not change the tests for the other eight cells,
			// because each reads its own index.
			if(gc.mapData1[row][column]!=56&&gc.mapData1[row][column]!=57&&
			   gc.mapData1[row][column]!=58&&B_act.frame_index==9){
				gc.mapData1[row][column]=0;
			}
		}
		// Middle-right cell, one column to the right.
		if(gc.mapData1[row][column+1]!=1&&gc.mapData1[row][column+1]!=2&&
		   gc.mapData1[row][column+1]!=3&&gc.mapData1[row][column+1]!=4&&
		   
		   gc.mapData1[row][column+1]!=100&&
		   
		   gc.mapData1[row][column+1]!=40&&gc.mapData1[row][column+1]!=41&&
		   gc.mapData1[row][column+1]!=42&&gc.mapData1[row][column+1]!=43&&
		   gc.mapData1[row][column+1]!=44&&gc.mapData1[row][column+1]!=45&&
		   gc.mapData1[row][column+1]!=46&&gc.mapData1[row][column+1]!=47&&
		   gc.mapData1[row][column+1]!=48&&gc.mapData1[row][column+1]!=49&&
		   
		   gc.mapData1[row][column+1]!=19&&
		   gc.mapData1[row][column+1]!=20&&
		   gc.mapData1[row][column+1]!=21&&
		   gc.mapData1[row][column+1]!=22&&
		   gc.mapData1[row][column+1]!=23&&
		   gc.mapData1[row][column+1]!=24&&
		   gc.mapData1[row][column+1]!=25&&
		   gc.mapData1[row][column+1]!=26&&
		   gc.mapData1[row][column+1]!=27&&
		   gc.mapData1[row][column+1]!=28&&
		   gc.mapData1[row][column+1]!=29&&
		   gc.mapData1[row][column+1]!=30&&
		   gc.mapData1[row][column+1]!=53&&
		   gc.mapData1[row][column+1]!=54&&
		   gc.mapData1[row][column+1]!=55
		   )
		{
			B_act.play(g,x+20+10-gc.x0,y+10-gc.y0);
			if(gc.mapData1[row][column+1]!=56&&gc.mapData1[row][column+1]!=57&&
			   gc.mapData1[row][column+1]!=58&&B_act.frame_index==9){
				gc.mapData1[row][column+1]=0;
			}
		}
		
		//下方3
		if(gc.mapData1[row+1][column-1]!=1&&gc.mapData1[row+1][column-1]!=2&&
		   gc.mapData1[row+1][column-1]!=3&&gc.mapData1[row+1][column-1]!=4&&
		   
		   gc.mapData1[row+1][column-1]!=100&&
		   
		   gc.mapData1[row+1][column-1]!=40&&gc.mapData1[row+1][column-1]!=41&&
		   gc.mapData1[row+1][column-1]!=42&&gc.mapData1[row+1][column-1]!=43&&
		   gc.mapData1[row+1][column-1]!=44&&gc.mapData1[row+1][column-1]!=45&&
		   gc.mapData1[row+1][column-1]!=46&&gc.mapData1[row+1][column-1]!=47&&
		   gc.mapData1[row+1][column-1]!=48&&gc.mapData1[row+1][column-1]!=49&&
		   
		   gc.mapData1[row+1][column-1]!=19&&
		   gc.mapData1[row+1][column-1]!=20&&
		   gc.mapData1[row+1][column-1]!=21&&
		   gc.mapData1[row+1][column-1]!=22&&
		   gc.mapData1[row+1][column-1]!=23&&
		   gc.mapData1[row+1][column-1]!=24&&
		   gc.mapData1[row+1][column-1]!=25&&
		   gc.mapData1[row+1][column-1]!=26&&
		   gc.mapData1[row+1][column-1]!=27&&
		   gc.mapData1[row+1][column-1]!=28&&
		   gc.mapData1[row+1][column-1]!=29&&
		   gc.mapData1[row+1][column-1]!=30&&
		   gc.mapData1[row+1][column-1]!=53&&
		   gc.mapData1[row+1][column-1]!=54&&
		   gc.mapData1[row+1][column-1]!=55
		   )
		{
			// Bottom row: +20 on y moves one cell down. Example: row 4 gives 80 + 20 + 10 = 110
			// before gc.y0 is subtracted.
			B_act.play(g,x-20+10-gc.x0,y+20+10-gc.y0);
			if(gc.mapData1[row+1][column-1]!=56&&gc.mapData1[row+1][column-1]!=57&&
			   gc.mapData1[row+1][column-1]!=58&&B_act.frame_index==9){
				gc.mapData1[row+1][column-1]=0;
			}
		}
		// Bottom-centre cell, directly below the bomb.
		if(gc.mapData1[row+1][column]!=1&&gc.mapData1[row+1][column]!=2&&
		   gc.mapData1[row+1][column]!=3&&gc.mapData1[row+1][column]!=4&&
		   
		   gc.mapData1[row+1][column]!=100&&
		   
		   gc.mapData1[row+1][column]!=40&&gc.mapData1[row+1][column]!=41&&
		   gc.mapData1[row+1][column]!=42&&gc.mapData1[row+1][column]!=43&&
		   gc.mapData1[row+1][column]!=44&&gc.mapData1[row+1][column]!=45&&
		   gc.mapData1[row+1][column]!=46&&gc.mapData1[row+1][column]!=47&&
		   gc.mapData1[row+1][column]!=48&&gc.mapData1[row+1][column]!=49&&
		   
		   gc.mapData1[row+1][column]!=19&&
		   gc.mapData1[row+1][column]!=20&&
		   gc.mapData1[row+1][column]!=21&&
		   gc.mapData1[row+1][column]!=22&&
		   gc.mapData1[row+1][column]!=23&&
		   gc.mapData1[row+1][column]!=24&&
		   gc.mapData1[row+1][column]!=25&&
		   gc.mapData1[row+1][column]!=26&&
		   gc.mapData1[row+1][column]!=27&&
		   gc.mapData1[row+1][column]!=28&&
		   gc.mapData1[row+1][column]!=29&&
		   gc.mapData1[row+1][column]!=30&&
		   gc.mapData1[row+1][column]!=53&&
		   gc.mapData1[row+1][column]!=54&&
		   gc.mapData1[row+1][column]!=55
		   )
		{
			B_act.play(g,x+10-gc.x0,y+20+10-gc.y0);
			if(gc.mapData1[row+1][column]!=56&&gc.mapData1[row+1][column]!=57&&
			   gc.mapData1[row+1][column]!=58&&B_act.frame_index==9){
				gc.mapData1[row+1][column]=0;
			}
		}
		// Bottom-right cell, the last of the nine.
		if(gc.mapData1[row+1][column+1]!=1&&gc.mapData1[row+1][column+1]!=2&&
		   gc.mapData1[row+1][column+1]!=3&&gc.mapData1[row+1][column+1]!=4&&
		   
		   gc.mapData1[row+1][column+1]!=100&&
		   
		   gc.mapData1[row+1][column+1]!=40&&gc.mapData1[row+1][column+1]!=41&&
		   gc.mapData1[row+1][column+1]!=42&&gc.mapData1[row+1][column+1]!=43&&
		   gc.mapData1[row+1][column+1]!=44&&gc.mapData1[row+1][column+1]!=45&&
		   gc.mapData1[row+1][column+1]!=46&&gc.mapData1[row+1][column+1]!=47&&
		   gc.mapData1[row+1][column+1]!=48&&gc.mapData1[row+1][column+1]!=49&&
		   
		   gc.mapData1[row+1][column+1]!=19&&
		   gc.mapData1[row+1][column+1]!=20&&
		   gc.mapData1[row+1][column+1]!=21&&
		   gc.mapData1[row+1][column+1]!=22&&
		   gc.mapData1[row+1][column+1]!=23&&
		   gc.mapData1[row+1][column+1]!=24&&
		   gc.mapData1[row+1][column+1]!=25&&
		   gc.mapData1[row+1][column+1]!=26&&
		   gc.mapData1[row+1][column+1]!=27&&
		   gc.mapData1[row+1][column+1]!=28&&
		   gc.mapData1[row+1][column+1]!=29&&
		   gc.mapData1[row+1][column+1]!=30&&
		   gc.mapData1[row+1][column+1]!=53&&
		   gc.mapData1[row+1][column+1]!=54&&
		   gc.mapData1[row+1][column+1]!=55
		   )
		{
			B_act.play(g,x+20+10-gc.x0,y+20+10-gc.y0);
			if(gc.mapData1[row+1][column+1]!=56&&gc.mapData1[row+1][column+1]!=57&&
			   gc.mapData1[row+1][column+1]!=58&&B_act.frame_index==9){
				// If frame_index read 9 at every check, then after this write every unblocked cell
				// in the 3x3 area is 0, except cells holding 56–58.
				gc.mapData1[row+1][column+1]=0;
			}
		}
		
		}
	}
	
		
		
}
