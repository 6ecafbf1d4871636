package dormerix.graphic2d;

import java.util.Hashtable;

import javax.microedition.lcdui.Image;

/**
 * An image and the stretched copies DrawRegion has made of it.
 */
public class CGTexture
{
	private static final int MAX_CACHED_REGIONS = 16;

	Image image = null;
	private Hashtable regions = new Hashtable();

	public CGTexture()
	{
	}

	CGTexture(Image img)
	{
		image = img;
	}

	public int GetWidth()
	{
		return image == null ? 0 : image.getWidth();
	}

	public int GetHeight()
	{
		return image == null ? 0 : image.getHeight();
	}

	/**
	 * The u/v part of the image (0..1) stretched to w x h pixels; u2 < u1 or v2 < v1 mirrors it.
	 * Each destination pixel samples the source at its centre (nearest neighbour).
	 */
	Image GetRegion(int w, int h, float u1, float v1, float u2, float v2)
	{
		String key = w + "," + h + "," + u1 + "," + v1 + "," + u2 + "," + v2;
		Image region = (Image) regions.get(key);
		if (region != null)
			return region;

		int sw = image.getWidth();
		int sh = image.getHeight();
		int[] src = new int[sw * sh];
		image.getRGB(src, 0, sw, 0, 0, sw, sh);
		int[] dst = new int[w * h];
		for (int y = 0; y < h; y++)
		{
			int sy = Clamp((int) ((v1 + (v2 - v1) * (y + 0.5f) / h) * sh), sh);
			for (int x = 0; x < w; x++)
			{
				int sx = Clamp((int) ((u1 + (u2 - u1) * (x + 0.5f) / w) * sw), sw);
				dst[y * w + x] = src[sy * sw + sx];
			}
		}
		region = Image.createRGBImage(dst, w, h, true);
		if (regions.size() >= MAX_CACHED_REGIONS)
			regions.clear();
		regions.put(key, region);
		return region;
	}

	private static int Clamp(int v, int size)
	{
		return v < 0 ? 0 : (v >= size ? size - 1 : v);
	}
}
