/*
 * Word-wraps a text into lines for a bitmap font and shows them a page at a time. loadString()
 * splits the text at spaces, treats '$' as a forced line break, collects lines in s_rowV and
 * computes the page count. setPage() then copies one page into row_str for drawPage(). Glyphs are
 * cut from the GameMenu.letter_pic strip one 6x9 cell at a time, and a shadowed page/total counter
 * is drawn when there is more than one page.
 */
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/*************************************************************************
* <h4>字符串处理类(StringAutoE)</h4>
* <p>Description: 功能为字符串处理</p>
**************************************************************************/
public class StringAutoE {
	/**
	 * sw and sh are the glyph cell width and height, set to 6 and 9 by loadString.
	 */
	int w,h,sw,sh,sx,sy;
	int page_row,page_col,page_num,pagelast_r;
	int page_id;
	int s_row;
	Vector s_rowV;
	String []row_str;
	StringBuffer str_buff;
	Font Font;
	public StringAutoE() {
	    page_id=1;
	}
    
/** 载入字符串资源类
* @param s 字符串
* @param font 字体
* @param cw w宽度
* @param ch h高度
* @param x x坐标
* @param y y坐标
* @param r 字符行数
* @param c 字符列数
*/
	public void loadString(String s,Font font,int cw,int ch,int x,int y,int r,int c) {
		page_id=1;
		Font=font;
		sh=9;
		sw=6;
		w=cw;
		h=ch;
		sx=x;
		sy=y;
    	page_row=r;
    	// Line width limit in pixels, whatever x is: c=20 gives 120, and a line breaks once its
    	// length*6 exceeds 114.
    	page_col=c * sw ;
		str_buff=new StringBuffer();
		s_rowV=new Vector();
		for (int num = 0; num < s.length(); num++) {
			str_buff.append(s.charAt(num));
			// On a space the next word is scanned ahead. If the line plus that word would pass
			// page_col-6 pixels, the word is cut off and the line emitted; otherwise the word
			// joins the line and scanning resumes at the following space.
			if (s.charAt(num) == ' ') {
				int nnn_id=0;
				for (int nnn = num + 1; nnn < s.length(); nnn++) {
					str_buff.append(s.charAt(nnn));
					if(nnn==s.length()-1){
						if (str_buff.charAt(0)=='$') {
			                 str_buff.delete(0, 1);
						}
						if((str_buff.length()*sw)>(page_col-6)&&str_buff.length()-(nnn - num)>1){
							str_buff.delete(str_buff.length()-(nnn - num),str_buff.length());
							s_rowV.addElement(new String(str_buff));
							str_buff.delete(0, str_buff.length());
							// num-- makes the outer loop revisit this space so the last word
							// starts a new line.
							num--;
							break;
						}else{
							if (str_buff.charAt(0)==' ') {
				                 str_buff.delete(0, 1);
							}
							if (str_buff.charAt(str_buff.length()-1)=='$') {
				                 str_buff.delete(str_buff.length()-1, str_buff.length());
							}
							s_rowV.addElement(new String(str_buff));
							str_buff.delete(0, str_buff.length());
							num = nnn;
							break;
						}
					}
					if (s.charAt(nnn) == '$') {
						if((str_buff.length()*sw)>(page_col-6)&&str_buff.length()-(nnn - num)>1){
							str_buff.delete(str_buff.length()-(nnn - num),str_buff.length());
							s_rowV.addElement(new String(str_buff));
							str_buff.delete(0, str_buff.length());
							num--;
							break;
						}else{
			                 str_buff.delete(str_buff.length()-1, str_buff.length());
							 s_rowV.addElement(new String(str_buff));
							 str_buff.delete(0, str_buff.length());
						}
					}						
					if (s.charAt(nnn) == ' ') {
						nnn_id=nnn;
						if (str_buff.charAt(0)=='$') {
			                 str_buff.delete(0, 1);
						}
						if((str_buff.length()*sw)>(page_col-6)){
							str_buff.delete(str_buff.length()-(nnn_id - num),str_buff.length());
							s_rowV.addElement(new String(str_buff));
							str_buff.delete(0, str_buff.length());
							break;
						}else{
			                 str_buff.delete(str_buff.length()-1, str_buff.length());
			                num = nnn-1;
			                break;
						}
					}
				}
			} else{
				// A '$' not reached through a look-ahead closes the current line without the
				// marker.
				if (s.charAt(num) == '$') {
	                 str_buff.delete(str_buff.length()-1, str_buff.length());
					 s_rowV.addElement(new String(str_buff));
					 str_buff.delete(0, str_buff.length());
				}
			}
		}
		if(str_buff.length()>0)
			s_rowV.addElement(new String(str_buff));
		s_row=s_rowV.size();
		// Example with page_row 3: 7 lines give 3 pages with 1 line on the last, 6 lines give 2
		// full pages, 2 lines give 1 page of 2. page_row must be above 0.
		if(s_row>page_row){
			page_num=s_row/page_row;
			if(s_row%page_row!=0){
				page_num++;
				pagelast_r=s_row%page_row;
			}else
				pagelast_r=page_row;
		}else{
			page_num=1;
			pagelast_r=s_row%page_row;
			if(s_row==page_row)
			pagelast_r=page_row;
		}
		System.out.println("s_row="+s_row);
		System.out.println("page_num="+page_num);
		setPage(1);
	}
/**
  * 设置当前页
 */
 public void setPage(int id) {
	row_str=null;
 	// Pages are numbered from 1 and only the last page may be short; page_id is not changed here,
 	// so the counter shows whatever page_id holds.
 	if(id==page_num){
 		row_str=new String[pagelast_r];
 		for (int num = 0; num < row_str.length; num++) {
			row_str[num]=(String)s_rowV.elementAt((id-1)*page_row+num);
 		}
 	}else{
 		row_str=new String[page_row];
 		for (int num = 0; num < row_str.length; num++) {
			row_str[num]=(String)s_rowV.elementAt((id-1)*page_row+num);
 		}
 	}
 }
/**
 * 绘制方法
 * 只绘制页码
 * @param g 图形上下文
 */
 public void drawPageNumber(Graphics g) {
 	g.setFont(Font);
 	if(row_str!=null){
		for (int num = 0; num < row_str.length; num++) {
			for (int nnn = 0; nnn < row_str[num].length(); nnn++) {
				if (row_str[num].charAt(nnn) != ' ') {
				}
			}
		}
 	}
 	if(page_num>1)
 		drawShadowString(g,page_id+"/"+page_num, w/2-10, h-20, 0xffffff, 0x000000);
 }

/**
  * 绘制方法
  * 绘制展示字体资源类
  * @param g 图形上下文
  */
  public void drawPage(Graphics g) {
  	g.setFont(Font);
  		for (int num = 0; num < row_str.length; num++) {
			for (int nnn = 0; nnn < row_str[num].length(); nnn++) {
				if (row_str[num].charAt(nnn) != ' ') {
					// Clipping to one cell and shifting the strip left by letterId*6 shows only
					// that glyph; letterId 3 moves the strip 18 pixels left.
					g.setClip(sx + nnn * sw, sy + num * sh, sw,
							sh);
					g.drawImage(GameMenu.letter_pic, (sx + nnn
							* sw)
							- GameMenu.letterId(row_str[num]
									.charAt(nnn))
							* sw, sy + num * sh, 0);
				}
			}
		}
  		// Restores a full-screen clip for later drawing.
  		g.setClip(0, 0, w, h);
  	if(page_num>1)
  		drawShadowString(g,page_id+"/"+page_num, w/2-10, h-20, 0xffffff, 0x000000);
  }
/**
 * 在屏幕上打印阴影式字体资源类
 * @param g Grapchics对象
 * @param str 需要打印的字符串
 * @param x  字符串坐标
 * @param y  字符串坐标
 * @param forecolor  字符串打印颜色
 * @param bgcolor    字符串阴影打印颜色
 */
public void drawShadowString(Graphics g, String str, int x, int y, int forecolor, int bgcolor) {
	// Draws the shadow one pixel down-right and one pixel up-left, then the text on top; anchor 0
	// is taken as top-left.
	g.setColor(bgcolor);
	g.drawString(str, x + 1, y + 1, 0);
	g.drawString(str, x - 1, y - 1, 0);
	g.setColor(forecolor);
	g.drawString(str, x, y, 0);
}
}
