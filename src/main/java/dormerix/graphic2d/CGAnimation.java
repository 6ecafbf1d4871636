package dormerix.graphic2d;

/**
 * A texture that grows from nothing to its full size over the animation's length.
 */
public class CGAnimation
{
	private CGTexture texture;
	private int lengthInMs;
	private int time = 0;

	public CGAnimation(CGTexture tex, int length)
	{
		texture = tex;
		lengthInMs = length;
	}

	public void setTime(int ms)
	{
		time = ms;
	}

	/**
	 * Draws the current frame centred on (x, y).
	 */
	public void renderV(int x, int y)
	{
		float scale = time >= lengthInMs ? 1.0f : (float) time / lengthInMs;
		float hw = texture.GetWidth() * scale / 2;
		float hh = texture.GetHeight() * scale / 2;
		Graphic2D.DrawRegion(texture, x - hw, y - hh, 0.f, 0.f, x + hw, y + hh, 1.f, 1.f);
	}
}
