/*
 * Runs a game's startup licence gate and its help and exit screens. startApp reads the TYPE
 * application property. Without it the menu shows at once. With TCC or FET it shows a checking
 * form and starts a thread whose run does the check, and the menu appears only when the check
 * passes. The TCC path counts launches in a record store and asks a server for a licence every few
 * launches, while the FET path allows play for about a month after a download date and stores a
 * failure for good. The checked flag, the shared form and info item, and the store field carry
 * state between startApp, run, commandAction and the save helpers.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Calendar;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public class GameMIDlet extends MIDlet implements CommandListener, Runnable{

	public GameMenu menu;
	public Display display;
	public Command back1;
	public Command back2;
	public Form helpForm;
    /**
     * Exit screen built by quitAppGP; commandAction treats any command on it other than cmd_exit
     * as a request to open the more-games page.
     */
    private Form form_exit;
	

	Command cmd_exit = new Command("離開",	Command.EXIT, 1);
	Command cmd_conn = new Command("確定",	Command.OK, 1);
	String introText =  "要玩更多好玩的遊戲嗎? 按下確定就可以獲得更多精彩好玩的遊戲喔!";

	public GameMIDlet() {
  	    form_exit = new Form("More Fun Game!");
		display = Display.getDisplay(this);
		menu = new GameMenu(this);

	}
	
	/**
	 * Builds a new help form and new commands on each call. back1 leads back to the menu through
	 * commandAction, but back2 has a blank label and no branch there, so pressing it does nothing.
	 */
	public void help() {
		back1 = null;
		back2 = null;
		helpForm = null;
		back1 = new Command("返回",Command.BACK, 0);
		back2 = new Command("  ",Command.SCREEN, 0);
		helpForm = new Form("游戲說明");
		
		helpForm.append("遊戲背景\n一個風雨交加的夜晚，阿光在回家的路上碰到一個衣衫襤褸的女孩，出於同情小光把女孩接到自己家中過夜。到家後阿光發現，女孩換掉髒衣服，經過梳洗後竟然是個美女，看的阿光神魂顛倒，於是阿光決定把女孩留在家中。這樣不但可以方便討好女孩，還使得本就死氣沉沉的家裏增添了幾分生氣，但是阿光最主要的目的還是希望能得到女孩的全部。\n\n遊戲玩法\n玩家的資金跟隨遊戲的時間同步增長，隨著遊戲時間的延長，玩家累計的資金也越多。玩家利用這些金錢為遊戲中的女主角購買商品，來討好女主角的，提升女主角對玩家的好感度。當女主角的好感度提升到一定量的時候，玩家可以對女主角下達一些H級指令。如果女主角的好感度沒有達到指令要求，玩家就下達該指令，不但不會執行，還會大付削減好感度。如果女主角的好感度達到指令要求就會執行玩家選定的指令，玩家選定的指令執行完畢後，好感度減少，減少量為指定選項的好感度要求（即：指令需要好感度100，指令結束後好感度減少100）.\n玩家對女主角下達完全部指令，遊戲勝利。如果對女主角的好感度降為0或小於0，遊戲失敗。從新開始遊戲。\n女主角有4項屬性：分別為：食物；飲料；心情和好感。\n食物，飲料和心情三項數值可以利用道具提升。當這三項數值都達到最大時，好感度提升。如果三項值有一項下降，即沒有全部達到最大時，好感度停止提升。玩家不做任何動作所有數值均勻速遞減。");
		
		// Removing commands from a form created just above has no effect; the adds that follow are
		// what attach them.
		helpForm.removeCommand(back1);
		helpForm.removeCommand(back2);
		helpForm.addCommand(back1);
		helpForm.addCommand(back2);
		helpForm.setCommandListener(this);
		
		show(helpForm);
	}
	
	/**
	 * The TYPE property picks the check path. Any TYPE value other than TCC or FET leaves the
	 * screen unchanged.
	 */
	public void startApp() {
		String br = null;
		br = getAppProperty("TYPE");
		if (br != null) {
			if (br.equals("TCC")) {
				f_type = F_TYPE_TCC;
				System.out.println("1");
				// run sets checked after a passed check, so a later startApp, such as a resume
				// after a pause, goes straight to the menu.
				if( checked ) 
					show( menu );
	            else
	            {
	            	form.addCommand(CMD_CANCEL);
	            	form.setCommandListener(this);
	    	        // urlWap is first taken from the descriptor so the go-to-site command has a
	    	        // target before any server reply.
	    	        urlWap = getAppProperty(PROP_URL_WAP);

	    	        info.setText(STR_CONNECTING);
	    	        form.append(info);
	    	        Display.getDisplay(this).setCurrent(form);

	    	        (new Thread(this)).start();
	            }
				
			} else if (br.equals("FET")) {
				f_type = F_TYPE_FET;
				if( checked ) 
					show( menu );
	            else
	            {
	    	         form.addCommand(CMD_CANCEL);
	            	form.setCommandListener(this);
	    	         urlWap = getAppProperty(PROP_URL_WAP);

	    	         info.setText(STR_CONNECTING);
	    	         form.append(info);
	    	         Display.getDisplay(this).setCurrent(form);

	    	         (new Thread(this)).start();
	    }
				System.out.println("2");			
				
			}
		} else {
	        // Without a TYPE property no check is made.
	        show( menu );
		}
		
	}

	
	/**
	 * Opened by run and closed by saveCheck, or by run's catch block when a record store call
	 * fails.
	 */
	RecordStore store = null;
	 
	/**
	 * Does the check off the UI thread, and only when the demo property is missing or empty. It
	 * ends by showing the menu with checked set, or by leaving the form with exit, retry or
	 * go-to-site commands.
	 */
	public void run() {
       String demo = getAppProperty(PROP_DEMO);
       
       System.out.println("d--"+demo);

       try
       {
	       if( demo==null || demo.equals("") )
	       {
	    	  if(f_type == F_TYPE_TCC ){
		           // Record 1 holds the check state; on first use a zeroed record is added so
		           // getRecord(1) finds it.
		           store = RecordStore.openRecordStore( CHECK_NAME, true );
		
		           if( store.getNumRecords()==0 )
		           {
		               byte[] data = new byte[2]; // 第一byte: play count(4 max); 第二byte: 成功執行
		              store.addRecord(data, 0, data.length);
		           }
		
		           byte[] data = store.getRecord(1);
		
		           ByteArrayInputStream bais = new ByteArrayInputStream(data);
		
		           int playCount = bais.read(); // play count
		
		           int lastOpResult = bais.read();
		           int opResult = OP_FAILED;
		
	               // Example: a fresh zeroed record gives count 0 and goes to the server. A pass
	               // saves 1, and the next launches see counts 1, 2 and 3 and save 2, 3 and 4. At
	               // count 4 it is set to -1 and saved as 0, so the following launch asks the
	               // server again.
	               if( lastOpResult!=OP_FAILED && playCount!=0 )
	               {
		            opResult = OP_SUCCESS;
		            if( playCount>=4 )
		            playCount = -1;
		            
		            checked = true;
		            show( menu );
	               }
	               else
	               {
		            try
		            {
		            String checkResult;
		            	
	                // When getCheckUrl returns true, urlCheck is the licence URL to post to.
	                // Otherwise urlCheck holds the server's message, which becomes the result
	                // shown.
	                if( getCheckUrl(getAppProperty(PROP_URL_CHECK) ))
		                checkResult = checkLicense(urlCheck);
	                else if( urlCheck==null) 
		                checkResult = CHECK_FAILED;
		            else
		                checkResult = urlCheck;
		
		            if( canceled )
		                playCount = -1;
		            else if( checkResult==CHECK_OK )
		            {
		              opResult = OP_SUCCESS;
		              checked = true;
	                  show( menu );
		            }
		            else if( checkResult==CHECK_FAILED )
		            {
		                // The fixed text is replaced at once by authMsg, the raw server answer.
		                info.setText("伺服器暫時無法連線");
		                info.setText(authMsg);
		                playCount = -1;
		                form.removeCommand(CMD_CANCEL);
		                form.addCommand(CMD_EXIT);
		                form.addCommand(CMD_RETRY);
		                form.addCommand(CMD_GOTO);
		            }
		            else
		            {
		                // A server message offers only exit and go-to-site, not retry.
		                playCount = -1;
		                info.setText(checkResult);
		                info.setText(authMsg);
		                form.removeCommand(CMD_CANCEL);
		                form.addCommand(CMD_EXIT);
		                form.addCommand(CMD_GOTO);
			       }
		            }
	
		               catch (IOException e) {
		            	   // The error text, the exception and buffer are shown with exit and
		            	   // retry; saveCheck below still runs with OP_FAILED, so the next launch
		            	   // goes to the server.
		            	   handleException(info.getText()
	  	    					+  "\n" + e.toString() + "\n" + buffer.toString() , e);
	
		    }
		               catch (SecurityException se)
		               {
		                     handleException("請玩家允許這程式使用網路!", se);
		               }
	                }
	
		            // Reached on each TCC path that does not throw a record store error; it writes
		            // count plus one and closes the store.
		            saveCheck(playCount, opResult);
	       }
	       else if(f_type == F_TYPE_FET ){
	        // check time
		           store = RecordStore.openRecordStore( CHECK_NAME, true );
		
		           if( store.getNumRecords()==0 )
		           {
		               // Unlike the TCC record, a third byte records whether play is still
		               // allowed.
		               byte[] data = new byte[3]; // 第一byte: play count(4 max); 第二byte: 成功執行; 第三byte: success("FAILED" when 2)
		              store.addRecord(data, 0, data.length);
		           }
		
		           byte[] data = store.getRecord(1);
		
		           ByteArrayInputStream bais = new ByteArrayInputStream(data);
		
		           int playCount = bais.read(); // play count
	               String checkResult = "";
		           int lastOpResult = bais.read();

		           int opResult = OP_FAILED;

		           int playable = bais.read();
		
		           // Once 2 is stored, every later launch fails here without reading the date
		           // again.
		           if (playable == PLAYABLE_FAILED)
		           {
		        	   checkResult = CHECK_FAILED;
		           }
		           else
		           {
		        	   if(checkValid()==0)
		        	   {
		        		   playable = PLAYABLE_FAILED;
		        		   saveCheck(playCount, opResult, playable);
		        		   checkResult = CHECK_FAILED;
		        	   }
		        	   else //time still valid
		        	   {
		        		   playable = PLAYABLE_SUCCESS;
		        		   // 1 equals OP_SUCCESS.
		        		   opResult = 1;
		        		   saveCheck(playCount, opResult, playable);
		        		   checkResult = CHECK_OK;
		        		   checked = true;
		        	   }
		           }
		           
		           // An expired period offers exit and go-to-site, but no retry.
		           if( checkResult.equals(CHECK_FAILED) )
		           {
		                info.setText(authMsg);
		                playCount = -1;
		                form.removeCommand(CMD_CANCEL);
		                form.addCommand(CMD_EXIT);
		                form.addCommand(CMD_GOTO);
		           }
		           else
		           {
	                  show( menu );
		           }
	       }
       }
       }
       catch (RecordStoreException e) {
    		   
    	   			// Only the store is closed, so the checking form stays on screen.
    	   			if( store!=null )
    	   			{
    	   				try
    	   				{
    	   					store.closeRecordStore();
    	   				}
    	   				catch (RecordStoreException e2)
    	   				{}
    	   			}
    	   		}
	  }

	
	public void pauseApp() {}

	public void destroyApp(boolean unditional) {}
	
	public void commandAction(Command command, Displayable displayable) {
        if( displayable==helpForm && command == back1 )
        {
   			back1 = null;
			back2 = null;
			helpForm = null;
            show( menu );

        }
        else if( displayable==form_exit)
        {
            if( command == cmd_exit )
                exit();
            else
            {
                try
                {
                	// Exits only if platformRequest returns without throwing; otherwise the exit
                	// screen stays.
                	platformRequest("http://www.moregames.example");
                    exit();
                }
                catch (Exception ex)
                {
                    System.out.println("URL not found");
                }
            }
        }
        else if( displayable==form )
        {
            if( command == CMD_CANCEL )
            {
                // canceled is set before exit so a run still waiting on the network clears the
                // count.
                canceled = true;
                exit();
            }
            else if( command == CMD_EXIT )
                exit();
            else if( command == CMD_RETRY )
            {
                // Puts back the Cancel command and starts a new run, which reads the record again.
                form.removeCommand(CMD_EXIT);
                form.removeCommand(CMD_RETRY);
                form.removeCommand(CMD_GOTO);
                form.addCommand(CMD_CANCEL);
                info.setText(STR_CONNECTING);
                (new Thread(this)).start();
            }
            else if( command == CMD_GOTO )
            {
                try
                {
                    platformRequest(urlWap);
                    exit();
                }
                catch (Exception ex)
                {
                    System.out.println("URL not found");
                }
            }
        }
    }
	
	
	 /**
	  * Storing count plus one means -1 is saved as 0, the value that forces a server check on the
	  * next launch.
	  */
	 private void saveCheck(int playCount, int opResult) throws RecordStoreException
     {
         byte[] data = new byte[2]; // 第一byte: play count(4 max); 第二byte: 成功執行
         data[0] = (byte)(playCount + 1);
         data[1] = (byte)opResult;
         store.setRecord(1, data, 0, data.length);
         store.closeRecordStore();
     }

     /**
      * For a URL of the form base?query, the text after the first ? is POSTed as form data to
      * base.
      */
     public String checkLicense(String urlAuth) throws IOException
     {
     	 final String conType = "POST";
     	 int index_auth = urlAuth.indexOf("?");
     	 String authur_data = urlAuth.substring(index_auth+1);
     	 String authur = urlAuth;
     	 urlAuth = urlAuth.substring(0, index_auth);
         String msg = httpRead(urlAuth, conType, authur_data);
         System.out.println("authur="+authur);
        if( msg==null )
            return CHECK_FAILED;

        final String RETCODE_EQUAL = "retcode=";
        int index = msg.indexOf(RETCODE_EQUAL);
        // authMsg keeps the raw answer, which run shows on failure.
        authMsg = msg;
        if (index==-1)
        {
            return msg;
        }
        
        int value;
        // Only the single character after retcode= is read, so retcode=12 gives 1.
        value = Integer.parseInt(msg.substring(index+RETCODE_EQUAL.length(), index+RETCODE_EQUAL.length()+1));
        returnValue =value;
        System.out.println("value="+value);
        // Code 1 becomes "OK", the value run treats as a pass. Other codes show a fixed text, and
        // an unlisted digit keeps the raw answer.
        switch (value)
        {
        case 0:
            msg = "使用者尚未申請服務";
            break;
        case 1:
            msg = "OK";
            break;
        case 2:
            msg = "您使用的瀏覽器不支援";
            break;
        case 9:
            msg = "伺服器不明錯誤";
            break;
        default:
        }

        return msg;
     }
     
     /**
      * GETs redirUrl with the descriptor's gameid and expects fields such as
      * return=0;auth=...;wap=...; in the answer, each value ending at the next semicolon.
      */
     private boolean getCheckUrl(String redirUrl) throws IOException
 	{
 	String result=httpRead(redirUrl + "?gameid="+ getAppProperty("gameid"), HttpConnection.GET, null);
    try{
	  	  System.out.println("URL="+redirUrl + "?gameid="+ getAppProperty("gameid"));
	  	  System.out.println("result= "+result);
    }
	catch(Exception e)
	{System.out.println("exception");}

    final String RETURN_EQUAL = "return=";
    int index = result.indexOf(RETURN_EQUAL) + RETURN_EQUAL.length();
    // Example: an answer holding return=0; gives code 0, so the auth and wap values are taken.
    final byte code = Byte.parseByte(result.substring(index, result.indexOf(";", index)));
    System.out.println("code="+code);
    if( code==0 ) // return ok
    {
	final String AUTH_EQUAL = "auth=";
	index = result.indexOf(AUTH_EQUAL) + AUTH_EQUAL.length();
	urlCheck = result.substring(index, result.indexOf(";", index));

	final String WAP_EQUAL = "wap=";
	index = result.indexOf(WAP_EQUAL) + WAP_EQUAL.length();
	urlWap = result.substring(index, result.indexOf(";", index));

	System.out.print("checkurl="+urlCheck +"\n");
	return true;
    }

    // On any other code the msg= value is put into urlCheck for run to display.
    final String MSG_EQUAL = "msg=";
    index = result.indexOf(MSG_EQUAL) + MSG_EQUAL.length();
    urlCheck = result.substring(index, result.indexOf(";", index));

    return false;

	}

	/** Opens url with method, sends data when there is some, and returns the answer. */
	private String httpRead(String url, String method, String data) throws IOException
	{
		// The connection is closed in finally even when writing or reading throws.
		HttpConnection con = (HttpConnection)Connector.open(url);
		try
		{
			con.setRequestMethod(method);
			if( data!=null )
			{
				con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				OutputStream os = con.openOutputStream();
				os.write(data.getBytes());
				os.close();
			}
			InputStream is = con.openInputStream();
			ByteArrayOutputStream answer = new ByteArrayOutputStream();
			// Reads byte by byte until end of stream, then decodes the whole answer as UTF-8.
			for( int b = is.read(); b!=-1; b = is.read() )
				answer.write(b);
			is.close();
			return new String(answer.toByteArray(), "UTF-8");
		}
		finally
		{
			con.close();
		}
	}

	/**
	 * Shows msg and swaps Cancel for exit and retry, so the player can start run again.
	 */
	private void handleException(String msg, Throwable exception)
     {
         info.setText(msg);
         form.removeCommand(CMD_CANCEL);
         form.addCommand(CMD_EXIT);
         form.addCommand(CMD_RETRY);
     }
	 
	 /**
	  * Same layout as the two-byte saveCheck, plus the playable flag in byte 2.
	  */
	 private void saveCheck(int playCount, int opResult, int playable) throws RecordStoreException
     {
         byte[] data = new byte[3]; // 第一byte: play count(4 max); 第二byte: 成功執行; 第三byte: playable

         data[0] = (byte)(playCount + 1);
         data[1] = (byte)opResult;
         data[2] = (byte)playable;
         store.setRecord(1, data, 0, data.length);
         store.closeRecordStore();
     }
	 
     String dl_date ="";
     /**
      * Created once with the instance, so checkValid compares against the time of construction,
      * not the time of the call.
      */
     Calendar cur_date = Calendar.getInstance();
     private static final String PROP_DL_DATE = "DL_DATE";
     
     // 1 while the current date is within 31 days after the download date, else 0
     public int checkValid()
     {
    	 // DL_DATE must begin with eight digits, year then month then day, read at fixed
    	 // positions.
    	 dl_date = getAppProperty(PROP_DL_DATE);
    	 
    	 int dl_year = Integer.parseInt(dl_date.substring(0,4));
    	 int dl_mon = Integer.parseInt(dl_date.substring(4,6));
    	 int dl_day = Integer.parseInt(dl_date.substring(6,8));
    	 System.out.println(dl_year+"/"+dl_mon+"/"+dl_day);

    	 int cur_year = cur_date.get(Calendar.YEAR);
    	 int cur_mon = cur_date.get(Calendar.MONTH)+1;
    	 int cur_day = cur_date.get(Calendar.DATE);
    	 int cur_hour = cur_date.get(Calendar.HOUR_OF_DAY)+1;
    	 int cur_min = cur_date.get(Calendar.MINUTE);
    	  
    	 // A clock earlier than 2000 counts as wrong.
    	 if(cur_year<2000) 
    		 return 0; //error time
    	 
    	 // Each year counts as 365 days and each month as 31. Example: month 1 day 20 to month 2
    	 // day 15 of the same year gives 51 and 77, a gap of 26, so play is still allowed.
    	 int cur_days = (cur_year-2000)*365+cur_mon*31+cur_day;  
    	 int dl_days = (dl_year-2000)*365+dl_mon*31+dl_day;
    	 
    	 if(cur_days < dl_days) 
    		 return 0; //error time
    	 if(cur_days-dl_days > 31) 
    		 return 0; //already passed
    	 
    	 return 1;
    	 
     }

     // shows the exit screen offering more games
     public void quitAppGP(){
      // The form is shown before its commands and text are added.
      form_exit.setCommandListener(this);
      show(form_exit);
  	  form_exit.addCommand(cmd_exit);
	  form_exit.addCommand(cmd_conn);
	  form_exit.append(introText);
     }
	
	
	public void show(Displayable displayable) {
		display.setCurrent(displayable);
	}
	
	public void exit() {
		// notifyDestroyed does not call destroyApp, so it is called first.
		destroyApp(true);
		notifyDestroyed();
	}
	
	
	private static final String STR_CONNECTING = "連接月租伺服機中...";
	private static final String STR_TO_SUB_SITE = ", 請到月租網申請月租服務:";
	private static final String RETCODE_EQUAL = "retcode=";
	private static final String PROP_CON_TYPE = "CON_TYPE";
	private static final String PROP_URL_CHECK = "URL_CHECK";
	private static final String PROP_URL_WAP = "URL_WAP";
	private static final String PROP_DEMO = "demo";
	private static final String UID = "uid";
	private static final String TYPE = "TYPE";
	
	    /**
	     * Set by startApp before the thread starts; run branches on it.
	     */
	    int f_type;
		private static final int F_TYPE_TCC = 1 , F_TYPE_FET = 2;
	private static final int OP_FAILED = 0;
	private static final int OP_SUCCESS = 1;

	private static final int CHECK_COUNT = 5;

	private static final Command CMD_RETRY = new Command("重試", Command.OK, 1);
    private static final Command CMD_CANCEL = new Command("取消", Command.CANCEL, 1);
    private static final Command CMD_EXIT = new Command("離開", Command.EXIT, 1);
    private static final Command CMD_GOTO = new Command("去月租網", Command.EXIT, 1);

	/** 是否已完成身份認證. */
	private boolean checked;
	/** 玩家取消該程式之使用. */
	private boolean canceled;
	private String urlCheck;
	private String urlWap;
	private Form form = new Form("檢查月租");
    /**
     * Shared status line on the check form, written by run, handleException and commandAction.
     */
    static StringItem info = new StringItem("", "");
	/** debug模式. */
	static final boolean DEBUG = false;
    String authMsg = "";
	int returnValue = 0;
	/** MIDP 2.0. */
	private static final boolean MIDP2_0 = true;
    static StringBuffer buffer = new StringBuffer();
	/**
	 * Value kept in the third byte of the FET record.
	 */
	private static final int PLAYABLE_FAILED = 2;
	private static final int PLAYABLE_SUCCESS = 1;
	
	/**
	 * Name of the record store that holds the check state.
	 */
	private static final String CHECK_NAME = "check";
	private static final String CHECK_OK = "OK";
	private static final String CHECK_FAILED = "FAILED";

	
}
