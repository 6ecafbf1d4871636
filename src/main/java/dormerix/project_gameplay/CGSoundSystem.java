/*
 * Passes a music resource path to the shared sound engine's playMID.
 */
package dormerix.project_gameplay;

import dormerix.core.ApplicationData;

public class CGSoundSystem
{
	public static void PlayMusic(String path)
	{
		ApplicationData.soundEngine.playMID(path);
	}
}
