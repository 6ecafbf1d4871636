/*
 * Lists five language names in the current language and makes the chosen row the active language.
 * Choosing a row other than 0 loads a new language pack, stores the row as the global language id
 * and then asks the sound master-switch question. The constructor already runs this selection for
 * row 0, so the language id is 0 and the sound question is raised as soon as the screen is built.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core.LanguagePack;
import dormerix.system.ObjectsCache;
import dormerix.system.Options;

public class SelectDefaultLanguage extends MainListAnimated
{

	public SelectDefaultLanguage()
	{

		super();

		append(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_ENGLISH"));
		append(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_GERMAN"));
		append(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_SPANISH"));
		append(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_ITALIAN"));
		append(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_FRENCH"));

		if (ApplicationData.isTouchScreen)
		{
			setSoftButtonImage(null, null, null, null);
		} else
		{
			setSoftButtonImage(ObjectsCache.menuSbOK, ObjectsCache.menuSbOK_a, null, null);
		}

		drawTitle = false;
		setCaption(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_SELECT_LANGUAGE"));
		// Row 0 keeps the current language pack and only sets the language id before the sound
		// question.
		currentItemSelected(0);
	}

	public void currentItemChanged(int previousId, int currentItemId)
	{
	}

	public void currentItemSelected(int currentItemId)
	{

		if (currentItemId != 0)
		{
			// The row index is passed as the language index when loading, so row 2 loads the pack
			// for index 2.
			ApplicationData.lp = LanguagePack.create("/gameTexts.EEE", currentItemId);
		}

		Options.languageID = currentItemId;

		ApplicationData.askForSoundMasterSwitch();
	}

	public boolean actionSoftButton(int nID, boolean pressed)
	{

		// Ids from 1000 upward are taken as list rows: id 1003 selects row 3.
		if (nID >= 1000)
		{
			currentItemSelected(nID - 1000);
			return true;
		}

		return super.actionSoftButton(nID, pressed);
	}

	public boolean rightSoftButton()
	{

		// Returns false, so this screen gives the right soft button no action of its own.
		return false;
	}

	public boolean leftSoftButton()
	{

		currentItemSelected(currentItem);
		return true;
	}
}
