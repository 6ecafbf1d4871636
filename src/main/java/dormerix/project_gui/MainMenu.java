/*
 * Shows the top-level menu as an animated list of four translated entries and opens a new screen
 * for the chosen one. Choices arrive from the left soft button, which passes the highlighted item,
 * and from released list buttons, whose IDs carry a 1000 offset.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.system.ObjectsCache;
import dormerix.system.Options;

public class MainMenu extends MainListAnimated
{
	public static int selectedGameMode = 0;
	
	boolean isBTAvailable = false;
	
	private int GAME_MODES = 0;
	private int ACHIEVEMENTS_ID = 1;
	private int MORE_ID = 2;
	private int QUIT_ID = 3;
	
	public MainMenu()
	{
		super();
		
		// Append order sets the item IDs that currentItemSelected compares against: play 0,
		// achievements 1, settings 2, quit 3.
		append( ApplicationData.lp.getTranslatedString(Options.languageID, "TID_PLAY"));
		append( ApplicationData.lp.getTranslatedString(Options.languageID, "TID_ACHIEVEMENTS"));
		append( ApplicationData.lp.getTranslatedString(Options.languageID, "TID_SETTINGS"));
		append( ApplicationData.lp.getTranslatedString(Options.languageID, "TID_QUIT"));
		
		// Only non-touch devices show the OK image, in the left slot that leftSoftButton handles.
		if(ApplicationData.isTouchScreen)
		{
			setSoftButtonImage(null, null, null, null);
		}
		else
		{
			setSoftButtonImage(ObjectsCache.menuSbOK, ObjectsCache.menuSbOK_a, null, null);
		}
		
	}
	
	public void onFocusBack()
	{
		super.onFocusBack();
		
		// Returning to the menu puts the highlight back on the first entry.
		currentItem = 0;
	}

	public void currentItemChanged(int previousId, int currentItemId)
	{
	}

	public void currentItemSelected(int currentItemId)
	{
		// An ID outside 0 to 3 matches no branch and leaves the menu shown.
		if(currentItemId == GAME_MODES)
		{
			UIScreen.SetCurrentScreen(new SelectModeScreen());
		}
		
		if(currentItemId == MORE_ID)
		{
			UIScreen.SetCurrentScreen(new dormerix.project_gui.Options());
		}
		
		if(currentItemId == ACHIEVEMENTS_ID)
		{
			UIScreen.SetCurrentScreen(new AchievementsScreen());
		}
		
		if(currentItemId == QUIT_ID)
		{
			UIScreen.SetCurrentScreen(new AbortApplicationTB());
		}
	}
	
	public boolean actionSoftButton(int nID, boolean pressed)
	{
		if(pressed)
		{
			return super.actionSoftButton(nID, pressed);
		}
		
		// list item buttons use IDs starting at 1000
		if(nID >= 1000)
		{
			// For example, releasing button 1002 selects item 2 and opens the settings screen.
			currentItemSelected(nID - 1000);
			return true;
		}
		
		return super.actionSoftButton(nID, pressed);
	}

	public boolean leftSoftButton()
	{
		currentItemSelected(currentItem);
		return true;
	}
}
