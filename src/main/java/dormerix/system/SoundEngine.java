/*
 * Holds at most one MMAPI Player: playMID closes the current one before creating another,
 * disableSound closes it, and pauseMID only stops it. soundEnabled gates new music, while the
 * static soundVolume is both an on/off signal and the 0–100 level given to VolumeControl.
 */
package dormerix.system;

import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

/**
 * Plays the MIDI music resources through MMAPI, one player at a time.
 */
public class SoundEngine
{
	public static final int SOUND_VOLUME_SILENCE = 0;
	public static final int SOUND_VOLUME_LOW = 30;

	/**
	 * The settings screen sets this to SILENCE when sound goes off and back to LOW when it comes
	 * on from SILENCE.
	 */
	public static int soundVolume = SOUND_VOLUME_LOW;

	private boolean soundEnabled = false;
	Player player = null;

	public void enableSound()
	{
		soundEnabled = true;
	}

	public void disableSound()
	{
		soundEnabled = false;
		stopMID();
	}

	/**
	 * Starts the MIDI resource looped, replacing what played before. Nothing plays while sound
	 * is disabled.
	 */
	public void playMID(String path)
	{
		stopMID();
		// stopMID has already run, so a call made while sound is off still ends the current music.
		if (!soundEnabled || soundVolume == SOUND_VOLUME_SILENCE)
			return;
		try
		{
			InputStream is = FileManager.OpenFile(path);
			if (is == null)
				return;
			player = Manager.createPlayer(is, "audio/midi");
			player.realize();
			VolumeControl vc = (VolumeControl) player.getControl("VolumeControl");
			if (vc != null)
				vc.setLevel(soundVolume);
			// A loop count of -1 makes MMAPI repeat the music until stopped.
			player.setLoopCount(-1);
			player.start();
		}
		catch (Exception e)
		{
			dormerix.core.Log.DEBUG_LOG(16, "Music " + path + ": " + e);
		}
	}

	public void pauseMID()
	{
		try
		{
			if (player != null)
				player.stop();
		}
		catch (Exception e)
		{
		}
	}

	public void stopMID()
	{
		if (player != null)
			player.close();
		player = null;
	}
}
