package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.system.ObjectsCache;
import dormerix.system.SoundEngine;

/**
 * The settings screen: sound on or off, as the sound question sets it. Back returns to the menu
 * that opened it.
 */
public class Options extends MainListAnimated
{
	public Options()
	{
		super();
		// The menu that opens this screen is the current one.
		parentScreen = UIScreen.GetCurrentScreen();
		drawTitle = false;
		setCaption(text("TID_SETTINGS"));
		append(soundText());
		setSoftButtonImage(ObjectsCache.menuSbOK, ObjectsCache.menuSbOK_a, ObjectsCache.menuSbBACK, ObjectsCache.menuSbBACK_a);
	}

	private static String text(String key)
	{
		return ApplicationData.lp.getTranslatedString(dormerix.system.Options.languageID, key);
	}

	private static String soundText()
	{
		return text(dormerix.system.Options.SoundOnOff ? "TID_SOUND_ON" : "TID_SOUND_OFF");
	}

	public void currentItemSelected(int itemIndex)
	{
		if (dormerix.system.Options.SoundOnOff)
		{
			ApplicationData.soundEngine.disableSound();
			SoundEngine.soundVolume = SoundEngine.SOUND_VOLUME_SILENCE;
			dormerix.system.Options.SoundOnOff = false;
		}
		else
		{
			ApplicationData.soundEngine.enableSound();
			if (SoundEngine.soundVolume == SoundEngine.SOUND_VOLUME_SILENCE)
				SoundEngine.soundVolume = SoundEngine.SOUND_VOLUME_LOW;
			dormerix.system.Options.SoundOnOff = true;
			ApplicationData.SetMusic();
		}
		clearList();
		append(soundText());
	}

	public boolean leftSoftButton()
	{
		currentItemSelected(currentItem);
		return true;
	}

	public boolean rightSoftButton()
	{
		UIScreen.SetCurrentScreen(parentScreen);
		return true;
	}
}
