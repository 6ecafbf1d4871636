/*
 * Prints each debug message to standard output, its level in brackets first.
 */
package dormerix.core;

public class Log
{
	public static void DEBUG_LOG(int level, String text)
	{
		System.out.println("[" + level + "] " + text);
	}
}
