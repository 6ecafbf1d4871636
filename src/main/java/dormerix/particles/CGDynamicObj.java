package dormerix.particles;

import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.Graphic2D;
import dormerix.graphic2d.TextureManager;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGEngineRenderer;
import dormerix.system.FileManager;

import java.io.InputStream;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Short effects placed in the world. Each effect name is a resource of two text lines: the image
 * it shows and how long it lasts in ms (0: until it is removed).
 */
public class CGDynamicObj
{
	private static Vector currentDynamics = new Vector();
	private static Hashtable definitions = new Hashtable();

	private CGTexture texture;
	private int lifeTimeInMs;
	private int time = 0;
	public float m_fX, m_fY, m_fZ;

	/**
	 * A new instance of the named effect at world (x, y), or null when the effect has no
	 * resource.
	 */
	public static CGDynamicObj AddToCurrentDynamics(String name, float x, float y, float z)
	{
		CGDynamicObj def = (CGDynamicObj) definitions.get(name);
		if (def == null)
		{
			def = Load("/" + name);
			if (def == null)
				return null;
			definitions.put(name, def);
		}
		CGDynamicObj obj = new CGDynamicObj();
		obj.texture = def.texture;
		obj.lifeTimeInMs = def.lifeTimeInMs;
		obj.SetPosition(x, y, z);
		currentDynamics.addElement(obj);
		return obj;
	}

	private static CGDynamicObj Load(String path)
	{
		try
		{
			InputStream is = FileManager.OpenFile(path);
			if (is == null)
				return null;
			StringBuffer sb = new StringBuffer();
			int ch;
			while ((ch = is.read()) != -1)
				sb.append((char) ch);
			is.close();
			String text = sb.toString();
			int eol = text.indexOf('\n');
			CGDynamicObj def = new CGDynamicObj();
			def.texture = TextureManager.AddTexture(text.substring(0, eol).trim());
			def.lifeTimeInMs = Integer.parseInt(text.substring(eol + 1).trim());
			return def;
		}
		catch (Exception e)
		{
			return null;
		}
	}

	public void SetPosition(float x, float y, float z)
	{
		m_fX = x;
		m_fY = y;
		m_fZ = z;
	}

	public static void RemoveFromCurrentDynamics(CGDynamicObj obj, char c)
	{
		currentDynamics.removeElement(obj);
	}

	public static void ClearCurrentDynamics()
	{
		currentDynamics.removeAllElements();
	}

	/**
	 * Advances every effect, ends the finished ones and draws the rest centred on their world
	 * position.
	 */
	public static void StepCurrentDynamics(int deltaTimeInMs)
	{
		for (int i = currentDynamics.size() - 1; i >= 0; i--)
		{
			CGDynamicObj obj = (CGDynamicObj) currentDynamics.elementAt(i);
			obj.time += deltaTimeInMs;
			if (obj.lifeTimeInMs > 0 && obj.time >= obj.lifeTimeInMs)
			{
				currentDynamics.removeElementAt(i);
				continue;
			}
			Graphic2D.DrawImage(obj.texture,
					(int) (obj.m_fX * CGEngine.m_fEngineScale + CGEngineRenderer.m_fScreenOffsetX),
					(int) (obj.m_fY * CGEngine.m_fEngineScale + CGEngineRenderer.m_fScreenOffsetY),
					Graphic2D.HCENTER | Graphic2D.VCENTER);
		}
	}

	public static void Uninitialize()
	{
		currentDynamics.removeAllElements();
		definitions.clear();
	}
}
