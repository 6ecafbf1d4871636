/*
 * Sends every drawing call through one static Graphics context, which SetDrawContext must set
 * before anything is drawn. Textures without an image are skipped, and DrawRegion draws scaled
 * copies taken from the texture's own cache.
 */
package dormerix.graphic2d;

import dormerix.system.Application;
import dormerix.system.MainCanvas;

import javax.microedition.lcdui.Graphics;

/**
 * Draws textures and shapes into the canvas' off-screen buffer.
 */
public class Graphic2D
{
	public static final int HCENTER = Graphics.HCENTER;
	public static final int VCENTER = Graphics.VCENTER;
	public static final int LEFT = Graphics.LEFT;
	public static final int RIGHT = Graphics.RIGHT;
	public static final int TOP = Graphics.TOP;
	public static final int BOTTOM = Graphics.BOTTOM;

	private static Graphics g = null;

	public static void SetDrawContext(Graphics graphics)
	{
		g = graphics;
	}

	public static Graphics GetDrawContext()
	{
		return g;
	}

	public static void DrawImage(CGTexture tex, int x, int y, int anchor)
	{
		if (tex == null || tex.image == null)
			return;
		g.drawImage(tex.image, x, y, anchor);
	}

	/**
	 * The texture's u/v part (0..1) stretched into the screen rectangle (x1, y1)-(x2, y2).
	 */
	public static void DrawRegion(CGTexture tex, float x1, float y1, float u1, float v1, float x2, float y2, float u2, float v2)
	{
		if (tex == null || tex.image == null)
			return;
		int left = (int) x1;
		int top = (int) y1;
		// Width comes from the truncated corners: x1 10.7 and x2 30.2 give left 10 and width 20.
		int w = (int) x2 - left;
		int h = (int) y2 - top;
		// Empty or inverted rectangles draw nothing and never reach GetRegion.
		if (w <= 0 || h <= 0)
			return;
		g.drawImage(tex.GetRegion(w, h, u1, v1, u2, v2), left, top, TOP | LEFT);
	}

	public static void SetColor(int color)
	{
		// The alpha bits are masked off, since setColor takes only 0xRRGGBB.
		g.setColor(color & 0xFFFFFF);
	}

	public static void FillRect(int x, int y, int w, int h)
	{
		g.fillRect(x, y, w, h);
	}

	public static void DrawLine(int x1, int y1, int x2, int y2)
	{
		g.drawLine(x1, y1, x2, y2);
	}

	/**
	 * Shows the frame drawn so far.
	 */
	public static void Flush()
	{
		((MainCanvas) Application.gameCanvas).FlushGraphics();
	}
}
