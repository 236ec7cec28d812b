package sun.awt.macos;

/**
 * The Mac peer of an AWT component; pData is its native peer data.
 */
public class MComponentPeer {

	int pData;

	public int getPData() {
		return pData;
	}
}
