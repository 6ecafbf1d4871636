package dormerix.project_gameplay;

import dormerix.graphic2d.TextureManager;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

/**
 * The world objects at the start of a level stream: their count, then for each its texture name,
 * x, y, w, h, animation size, grid x, grid y, mirroring and visibility.
 */
public class WorldMap
{
	public Vector m_Objects = new Vector();

	public void Load(DataInputStream dis) throws IOException
	{
		int count = dis.readInt();
		for (int i = 0; i < count; i++)
		{
			WorldObject w = new WorldObject();
			w.m_Texture[0] = TextureManager.AddTexture(dis.readUTF());
			w.m_fX = dis.readFloat();
			w.m_fY = dis.readFloat();
			w.m_fW = dis.readFloat();
			w.m_fH = dis.readFloat();
			w.m_nAnimSize = dis.readInt();
			w.m_nAnimGridX = dis.readInt();
			w.m_nAnimGridY = dis.readInt();
			w.m_nMirror = dis.readInt();
			w.m_bVisible = dis.readBoolean();
			m_Objects.addElement(w);
		}
	}
}
