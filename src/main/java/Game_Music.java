/*
 * Wraps a single MMAPI Player for MIDI resources. init() closes any earlier player and creates a
 * new one from a classpath resource; play() and stop() act on it, and close() releases it and
 * clears the reference. Failures in init, play and stop are printed rather than thrown.
 */
import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;

/*************************************************************************
* <h4>MIDI文件播放类(Game_Music)</h4>
* <p>Description: 功能为游戏中MIDI音乐管理</p>
**************************************************************************/
public class Game_Music implements PlayerListener {
	Player player = null;
	final static String MIDI = "audio/midi";
	InputStream is;

/** 
 * 初始化MIDI资源
 * @param FileName  音乐资源名称
 */	
	public void init(String FileName) {
		try {
			if (player != null) {
				player.stop();
				player.close();
				player=null;
				is = null;
			}
			is = this.getClass().getResourceAsStream(FileName);
			player = Manager.createPlayer(is, MIDI);
			is.reset();
			return;
		} catch (Exception ex) {
			System.out.println("midi init fail");
		}
	}

/** 
 * 播放MIDI
 * @param loop 是否循环播放
 */
	public void play(boolean loop) {
		try {
			// A loop count of -1 repeats without end and 1 plays once; without init, player is
			// null and the resulting exception is printed.
			player.setLoopCount(loop ? -1 : 1);
			if(loop)player.prefetch();
			player.start();
			return;
		} catch (Exception ex) {
			System.out.println("midi play fail");
			ex.printStackTrace();
		}
	}

/** 
 * 停止音乐
 */
	public void stop() {
		// Before init or after close this is a no-op.
		if (player == null) return;
		try {
			player.stop();
			return;
		} catch (Exception ex) {
			System.out.println("midi stop fail");
			ex.printStackTrace();
		}
	}
/** 
 * 关闭音乐
 */
	public void close(){
		try{
			// Exceptions are ignored on close; player is set to null, so a later init() opens a
			// new one.
			if(player==null)return;
			player.stop();
			player.close();
			player=null;
		}catch(Exception ex){}
	}
	public void playerUpdate(Player mp, String event, Object eventdata){
	}

}
