package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.system.Application;
import dormerix.system.Options;

/**
 * The Quit question of the main menu: Yes ends the MIDlet (the game saves), No goes back.
 */
public class AbortApplicationTB extends YesNoDialogBox
{
	public AbortApplicationTB()
	{
		super(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_QUIT"),
				ApplicationData.lp.getTranslatedString(Options.languageID, "TID_QUIT_QUESTION"),
				0x402020);
	}

	public boolean leftSoftButton()
	{
		Application.getApplication().quit();
		return true;
	}

	public boolean rightSoftButton()
	{
		UIScreen.SetCurrentScreen(new MainMenu());
		return true;
	}
}
