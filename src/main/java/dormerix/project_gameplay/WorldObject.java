package dormerix.project_gameplay;

import dormerix.graphic2d.CGTexture;

/**
 * A decoration of the world map, drawn by CGEngineRenderer.RenderWorldObject.
 */
public class WorldObject
{
	public boolean m_bVisible = true;
	public float m_fX, m_fY, m_fW, m_fH;
	public CGTexture[] m_Texture = new CGTexture[1];
	/**
	 * 1: a still image; more: frames laid out in an m_nAnimGridX x m_nAnimGridY grid.
	 */
	public int m_nAnimSize = 1;
	public int m_nAnimGridX = 1;
	public int m_nAnimGridY = 1;
	public int m_nCurrentFrame = 0;
	/**
	 * Mirroring: 1 horizontal, 2 vertical, 3 both.
	 */
	public int m_nMirror = 0;
}
