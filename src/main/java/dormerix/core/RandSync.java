package dormerix.core;

import java.util.Random;

/**
 * The game's random numbers, from one seeded generator.
 */
public class RandSync
{
	private static Random random = new Random();

	public static void Init()
	{
		random = new Random();
	}

	public static void SetStartValue(int seed)
	{
		random.setSeed(seed);
	}

	/**
	 * Never negative.
	 */
	public static int nextInt()
	{
		return random.nextInt() >>> 1;
	}

	/**
	 * In [0, n).
	 */
	public static int nextInt(int n)
	{
		return nextInt() % n;
	}
}
