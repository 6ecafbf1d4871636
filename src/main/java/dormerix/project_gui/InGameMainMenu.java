/*
 * Pause menu shown over a running game: the constructor sets the engine's pause flag, adds four
 * translated entries and picks soft-button art by input type. A choice arrives as a list index in
 * currentItemSelected, reached from the left soft button (the highlighted entry) or from a keyed
 * soft button press. Index 0 clears the pause flag and shows parentScreen again; the other indexes
 * open the loading, settings or abort-confirmation screens.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.project_gameplay.CGEngine;
import dormerix.system.ObjectsCache;
import dormerix.system.Options;

public class InGameMainMenu extends MainListAnimated
{
	
	
	public InGameMainMenu()
	{
		super();
		// Only the Resume entry in this class clears the flag again; the other entries leave the
		// game paused.
		CGEngine.m_bPause = true;
		append(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_MENU_RESUME"));
		append(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_MENU_RESTART"));
		append(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_SETTINGS"));
		append(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_MAIN_MENU"));
		// Touch screens get no soft-button images; otherwise only the left slot gets the OK
		// images.
		if (ApplicationData.isTouchScreen)
			setSoftButtonImage(null, null, null, null);
		else
		{
			setSoftButtonImage(ObjectsCache.menuSbOK, ObjectsCache.menuSbOK_a, null, null);
		}

				
		setCaption(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_PAUSE_MENU"));
	}
	
	public void onFocusBack()
	{
		super.onFocusBack();
		// Each time focus comes back to the menu, the highlight returns to index 0, Resume.
		currentItem = 0;
	}
	
	public void currentItemChanged(int oldID, int currentItemID)
	{
	}
	
	public void currentItemSelected(int currentItemID)
	{
		// Indexes follow the append order in the constructor: 0 Resume, 1 Restart, 2 settings, 3
		// main menu; any other value matches no case and does nothing.
		switch(currentItemID)
		{
			case 0: //Resume
				CGEngine.m_bPause = false;
				comebackToGame();
			break;
			case 1: //Restart
				// Restart opens the loading screen only when parentScreen is null; with a parent
				// set, this entry does nothing.
				if(parentScreen == null)
					UIScreen.SetCurrentScreen(new LoadingLevelScreen());
			break;
			case 2: //Options
				UIScreen.SetCurrentScreen(new dormerix.project_gui.Options());
				break;
			
			case 3: //Main Menu
				AbortGameTB dlg = new AbortGameTB();
				dlg.setParent(this);
				UIScreen.SetCurrentScreen(dlg);
			break;

		}

	}
	
	public boolean actionSoftButton(int nID, boolean bTouch)
	{
		// Keyed presses turn the soft button ID into a menu index by subtracting 1000, so ID 1002
		// selects index 2, settings.
		if (bTouch)
			return super.actionSoftButton(nID, bTouch);
		
		// soft button IDs start at 1000
		currentItemSelected(nID - 1000);
		return true;
	}

	public void comebackToGame()
	{
		// The pause flag is not changed here, so case 0 clears it before calling this.
		UIScreen.SetCurrentScreen(parentScreen);
	}

	public boolean leftSoftButton()
	{
		currentItemSelected(currentItem);
		return true;
	}
	
	
}
