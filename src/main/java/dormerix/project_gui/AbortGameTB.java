package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.system.Options;

/**
 * Leave the level? Yes goes to the main menu; No goes back to the parent screen, or to play
 * when there is none.
 */
public class AbortGameTB extends YesNoDialogBox
{
	public AbortGameTB()
	{
		super(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_MAIN_MENU"),
				ApplicationData.lp.getTranslatedString(Options.languageID, "TID_ABORT_GAME_QUESTION"),
				0x402020);
	}

	public boolean leftSoftButton()
	{
		ApplicationData.generalGameMode = 3;
		ApplicationData.goToMainMenu();
		ApplicationData.SetMusic();
		return true;
	}
}
