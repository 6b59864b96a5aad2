/*
 * Persists game progress in an MIDP RecordStore named by the constructor, normally as a single
 * record. The inner General class serialises a flag, level, score, life and five rank values with
 * DataOutputStream in that order, 54 bytes in all, and reads them back in the same order. Each
 * read method enumerates every record and returns its field from whichever record comes last.
 * saveRecord replaces that last record with a new one. All exceptions are swallowed, so callers
 * get defaults: false, 0 or five zeros.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

/*************************************************************************
* <h4>游戏存储器主类(SAVE)</h4>
* <p>Description: 功能为操作游戏纪录存储器的主类</p>
**************************************************************************/
public class SAVE {

	private RecordStore rs; /**< 记录存储对象 */
	String SaveName;        /**< 记录存储名称 */

/** 存储器构造方法
 * @param name 指定名称对象
 */
public SAVE(String name) {
	 SaveName=name;
		try {
			// The true flag creates the store if it does not exist; on failure rs stays null and
			// every later call falls into its catch.
			rs = RecordStore.openRecordStore(SaveName, true);
		} catch (Exception ex) {
		}
	}
/** 记录纪录类 */
class General {
	boolean Record; 
	byte    Level;
	long    Score;
	int     Life;
	/**
	 * readFromRecord reads exactly Rank.length longs, so a saved rank array must hold five entries
	 * to read back in step.
	 */
	long[]  Rank = new long[5];
	
/** 默认构造方法*/
public General() {
}
/** 构造含指定属性的纪录对象方法
 * @param record 记录标志
 * @param level 等级
 * @param score 记录积分
 * @param life 记录生命值
 * @param rank 记录排行榜
 */
	public General(boolean record,byte level,long score,
			int life,long[] rank) {
		this.Record     = record;
		this.Level      = level;
		this.Score      = score;
		this.Life		= life;
		// Keeps the caller's array itself, not a copy.
		this.Rank       = rank;
	}
/** 写入纪录方法
 * @param rs 记录存储对象
 */
	public void writeToRecord(RecordStore rs) {
		byte[] data = null;
		try {
			ByteArrayOutputStream baos = 
			        new ByteArrayOutputStream();
			DataOutputStream dos = 
			        new DataOutputStream(baos);
			dos.writeBoolean(Record);
			dos.writeByte(Level);
			dos.writeLong(Score);
			dos.writeInt(Life);
			for(int i=0;i<Rank.length;i++)
			dos.writeLong(Rank[i]);
			data = baos.toByteArray();
			rs.addRecord(data, 0, data.length);
			baos.close();
			dos.close();
		} catch (Exception ex) {}
	}
/** 读取纪录方法
 * @param rs 记录存储对象
 * @param RecordID 记录对象标识 
 */
public void readFromRecord(RecordStore rs, 
			int RecordID) {
		try {
			byte[] data = rs.getRecord(RecordID);
			ByteArrayInputStream bais = 
				   new ByteArrayInputStream(data);
			DataInputStream dis = 
			       new DataInputStream(bais);
			Record     = dis.readBoolean();
			Level      = dis.readByte();
			Score      = dis.readLong();
			Life	   = dis.readInt();
			for(int i=0;i<Rank.length;i++)
			Rank[i]= dis.readLong();
			bais.close();
			dis.close();
		} catch (Exception ex) {}	   
	}
}
/** 读取数据对象
 * @return 返回游戏记录 
 */
public boolean readRecord() {
	boolean Result=false;
	try {
		RecordEnumeration renum =
		rs.enumerateRecords(null, null,false);
		while (renum.hasNextElement()) {
			General general = new General();
			// If reading fails partway, the General keeps its defaults for the fields not yet
			// read.
			general.readFromRecord(rs,renum.nextRecordId());
			Result=general.Record;			
		}
		renum.destroy();
	} catch (Exception ex) {
	}
	return Result;
}
/** 读取数据对象
 * @return 返回场景等级
 */
public byte readLevel() {
	byte Result=0;
	try {
		RecordEnumeration renum =
		rs.enumerateRecords(null, null,false);
		while (renum.hasNextElement()) {
			General general = new General();
			general.readFromRecord(rs,renum.nextRecordId());
			Result=general.Level;			
		}
		renum.destroy();
	} catch (Exception ex) {
	}
	return Result;
}
/**
  * 读取数据对象
  * @return 返回积分
  */
public long readScore() {
	long Result=0;
	try {
		RecordEnumeration renum =
		rs.enumerateRecords(null, null,false);
		while (renum.hasNextElement()) {
			General general = new General();
			general.readFromRecord(rs,renum.nextRecordId());
			Result=general.Score;			
		}
		renum.destroy();
	} catch (Exception ex) {
	}
	return Result;
}
/** 读取数据对象
 * @return 返回生命值
 */
public int readLife() {
	int Result=0;
	try {
		RecordEnumeration renum =
		rs.enumerateRecords(null, null,false);
		while (renum.hasNextElement()) {
			General general = new General();
			general.readFromRecord(rs,renum.nextRecordId());
			Result=general.Life;			
		}
		renum.destroy();
	} catch (Exception ex) {
	}
	return Result;
}
/** 读取数据对象
 * @return 返回排行榜
 */
public long[] readRank() {	
	long[] Result=new long[5];
	try {
		RecordEnumeration renum =
		rs.enumerateRecords(null, null,false);
		while (renum.hasNextElement()) {
			General general = new General();
			general.readFromRecord(rs,renum.nextRecordId());
			// Returns the General's own array; with no records the fresh five-zero array is
			// returned.
			Result=general.Rank;			
		}
		renum.destroy();
	} catch (Exception ex) {
	}
	return Result;
}
/**
 * 存储数据对象 
 * @param record  游戏记录
 * @param level   记录等级
 * @param score 记录积分
 * @param life    记录生命
 * @param rank    记录排行
 */
public void saveRecord(boolean record,byte level,long score,
		int life,long[] rank) {
		try {
			// Deletes one record and adds one, so a store holding one record still holds one
			// afterwards; the second check then runs only when the store started empty or the
			// write failed.
			if (rs.getNumRecords() >= 1) {
				RecordEnumeration renum = 
				rs.enumerateRecords(null, null,false);
				int endId=0;
				while(renum.hasNextElement()) {
					endId=renum.nextRecordId();
				}
				renum.destroy();
				rs.deleteRecord(endId);
				General general = new General(record,level,score,
						life,rank);				
				general.writeToRecord(rs);				
			} 
			if (rs.getNumRecords() < 1) {
				General general = new General(record,level,score,
						life,rank);
				general.writeToRecord(rs);
			}
		} catch (Exception ex) {
		}
	}
/**
 * 删除数据对象
 */
public void deleteRecord() {
	int id =0;
	try{
		RecordEnumeration renum = 
		rs.enumerateRecords(null, null,false);
		while(renum.hasNextElement()) {
			id=renum.nextRecordId();
		}
		renum.destroy();
		// With no records id stays 0, which is not a valid record ID, and the thrown exception is
		// ignored.
		rs.deleteRecord(id);
	}catch(Exception ex){}
}
}
