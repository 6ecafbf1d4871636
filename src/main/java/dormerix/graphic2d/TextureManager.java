package dormerix.graphic2d;

import java.util.Hashtable;

import javax.microedition.lcdui.Image;

/**
 * Loads PNG resources into textures. AddTexture keeps what it loaded by name, so asking again
 * for the same image does not load it twice; CreateTexture always loads anew.
 */
public class TextureManager
{
	private static Hashtable textures = new Hashtable();

	/**
	 * The shared texture of a PNG resource, or null when it cannot be loaded.
	 */
	public static CGTexture AddTexture(String path)
	{
		CGTexture tex = (CGTexture) textures.get(path);
		if (tex == null)
		{
			tex = CreateTexture(path);
			if (tex != null)
				textures.put(path, tex);
		}
		return tex;
	}

	/**
	 * A new texture of a PNG resource, or null when it cannot be loaded.
	 */
	public static CGTexture CreateTexture(String path)
	{
		try
		{
			return new CGTexture(Image.createImage(path));
		}
		catch (Exception e)
		{
			return null;
		}
	}

	/**
	 * MIDP draws without filtering, so this is CreateTexture.
	 */
	public static CGTexture CreateFilteredTexture(String path)
	{
		return CreateTexture(path);
	}

	/**
	 * Forgets the texture, so the next AddTexture of its name loads the image again. Holders of
	 * the texture can still draw it.
	 */
	public static void DeleteTexture(CGTexture tex)
	{
		java.util.Enumeration keys = textures.keys();
		while (keys.hasMoreElements())
		{
			Object key = keys.nextElement();
			if (textures.get(key) == tex)
				textures.remove(key);
		}
	}

	public static void ClearTextures()
	{
		textures.clear();
	}
}
