import java.io.DataInputStream;

/**
 * Animation data read from an .ani file. The layout, all numbers as signed 16-bit big-endian
 * shorts and names as writeUTF strings:
 *
 * numOfTexture, then numOfTexture texture file names (such as "role0.png");
 * numOfClips, then for each clip: texture index, x, y, width, height in that texture;
 * numOfFrames, then for each frame: its clip count n, then n times clip id, x offset, y offset;
 * numOfAni, then for each animation: its frame count n, then n frame ids.
 */
public class AniData {
	public int numOfTexture;
	public String textureName[];
	public int numOfClips;
	public int clip[][];
	public int numOfFrames;
	public int frameInfoList[];
	public int frames[][][];
	public int numOfAni;
	public int ani[][];

	/**
	 * Reads the layout above in order. Any failure, such as a short stream or a negative count
	 * from the signed shorts, is caught below and leaves the later fields as they were.
	 */
	public void readFile(DataInputStream dis) {
		try {
			numOfTexture = dis.readShort();
			textureName = new String[numOfTexture];
			for (int i = 0; i < numOfTexture; i++)
				textureName[i] = dis.readUTF();
			numOfClips = dis.readShort();
			// Each clip row holds the texture index, x, y, width and height, in that order.
			clip = new int[numOfClips][5];
			for (int i = 0; i < numOfClips; i++)
				for (int j = 0; j < 5; j++)
					clip[i][j] = dis.readShort();
			numOfFrames = dis.readShort();
			frameInfoList = new int[numOfFrames];
			frames = new int[numOfFrames][][];
			for (int i = 0; i < numOfFrames; i++) {
				frameInfoList[i] = dis.readShort();
				// Each frame row is clip id, x offset and y offset, and frameInfoList[i] always
				// equals frames[i].length.
				frames[i] = new int[frameInfoList[i]][3];
				for (int j = 0; j < frameInfoList[i]; j++)
					for (int k = 0; k < 3; k++)
						frames[i][j][k] = dis.readShort();
			}
			numOfAni = dis.readShort();
			ani = new int[numOfAni][];
			for (int i = 0; i < numOfAni; i++) {
				ani[i] = new int[dis.readShort()];
				for (int j = 0; j < ani[i].length; j++)
					ani[i][j] = dis.readShort();
			}
			dis.close();
		} catch (Exception e) {
			Debug.print("read ani is error!");
		}
	}
}
