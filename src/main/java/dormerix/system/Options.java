package dormerix.system;

/**
 * The player's option values.
 */
public class Options
{
	public static int languageID = 0;

	/**
	 * Music and sound on; the sound question and the settings screen set it.
	 */
	public static boolean SoundOnOff = false;
}
