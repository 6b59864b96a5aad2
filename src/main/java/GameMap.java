/*
 * Loads two integer grids for a GameCanvas from text resources, and offers two helpers that cut a
 * value out of tagged text. Each loader reads its file byte by byte into gc.mapW, gc.mapH and a
 * new array in gc. The two loaders share those size fields, so the one called last leaves its own
 * size there.
 */
import java.io.InputStream;

public class GameMap {
	GameCanvas gc;
	public GameMap(GameCanvas gc) {
		this.gc = gc;
	}

	// 讀取地圖資料
	public void loadAfoulMap() {
		// The format is width], then height], then rows in braces. A value is stored only when
		// followed by a comma, and newlines reset the number being built.
		InputStream dis = null;
		int temp = 0;

		gc.mapW = -1;
		gc.mapH = -1;
		int x = 0;
		int y = 0;

		try {
			dis = this.getClass().getResourceAsStream("/0.txt");
			int c;
			while ((c = dis.read()) != -1) {
				switch (c) {
				case '{':
					temp = 0;
					break;
				case ',':
					gc.mapData0[y][x] = temp;
					x++;
					temp = 0;
					break;
				case '}':
					// The row index stops at the last row, so extra rows overwrite it.
					if (y < gc.mapH - 1) {
						y++;
					}
					x = 0;
					break;
				case ']':
					// The first ] gives the width. The second gives the height and allocates the
					// grid, which must come before any comma.
					if (gc.mapW == -1) {
						gc.mapW = temp;
					} else {
						gc.mapH = temp;
						gc.mapData0 = new int[gc.mapH][gc.mapW];
					}
					System.out.println("gc.mapW=" + gc.mapW + ",gc.mapH="+ gc.mapH);
					temp = 0;
					break;
				case '\n':
					temp = 0;
					break;
				default:
					// Every character not listed above counts as a decimal digit. Example: "12]"
					// builds 1 and then 12.
					temp = temp * 10 + c - '0';

				}// end of switch
			}// end of while
			System.out.println("背景碰撞W=" + gc.mapData0.length);
			System.out.println("背景碰撞HH==" + gc.mapData0[0].length);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try { dis.close(); } catch (Exception e) {}
		}

	}
	
    /**
     * Same format and steps as loadAfoulMap, reading /1.txt into mapData1.
     */
    public void loadShadingMap() {
        InputStream dis = null;
        int temp = 0;

        gc.mapW = -1;
        gc.mapH = -1;
        int x = 0;
        int y = 0;
        try {
            dis = this.getClass().getResourceAsStream("/1.txt");
            int c;
            while ((c = dis.read()) != -1) {
                switch (c) {
                case '{':
                    temp = 0;
                    break;
                case ',':
                    gc.mapData1[y][x] = temp;
                    x++;
                    temp = 0;
                    break;
                case '}':
                    if (y < gc.mapH - 1) {
                        y++;
                    }
                    x = 0;
                    break;
                case ']':
                    if (gc.mapW == -1) {
                        gc.mapW = temp;
                    } else {
                        gc.mapH = temp;
                        gc.mapData1 = new int[gc.mapH][gc.mapW];
                    }
                    temp = 0;
                    break;
                case '\n':
                    temp = 0;
                    break;
                default:
                    temp = temp * 10 + c - '0';

                }// end of switch
            }// end of while
            System.out.println("遮挡W=" + gc.mapData1.length);
            System.out.println("遮挡HH==" + gc.mapData1[0].length);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try { dis.close(); } catch (Exception e) {}
        }
    }
	
	/**
	 * Skips one character after str_id, then ends one character before "/"+str_id, which must be
	 * present. Example: "<a>xyz</a>" with "a" starts at 3, finds "/a" at 7 and returns "xyz".
	 */
	public static String getString(String source, String str_id)
	{
		String temp_str = "";
		
		int len_off = (source.indexOf(str_id)+str_id.length() +1);
		
		int len_end = 0;
		for(int num = len_off; num<source.length();num++)
		{
			if(source.substring(num,num+1+str_id.length()).equals("/"+ str_id))
			{
				len_end = num-1;
				break;
			}				
		}
			
		temp_str = source.substring(len_off, len_end) ;
		System.out.println(len_off+"");
		System.out.println(len_end+"");
		System.out.println(temp_str+"");
		return temp_str;
	}
	/**
	 * Like getString, but ends before the first slash. Example: "<id>42</id>" with "id" starts at
	 * 4, finds the slash at 7 and returns "42".
	 */
	public static String getData(String source, String str_id)

	{
		String temp_str = "";
		
		int len_off = (source.indexOf(str_id)+str_id.length() +1);
		
		int len_end = 0;
		for(int num = len_off; num<source.length();num++)
		{
			if(source.substring(num,num+1).equals("/"))
			{
				len_end = num-1;
				break;
			}				
		}
			
		temp_str = source.substring(len_off, len_end) ;
		
		return temp_str;
	}
	
}
