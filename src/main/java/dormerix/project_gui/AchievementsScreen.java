/*
 * Shows one achievement at a time: an unlocked or locked icon, a position counter, a header of one
 * or two lines, and a scrolling description box. The arrow buttons and left/right actions step
 * selectedAchiev with wrap-around, then call updateAchievementInfo. That method rebuilds the
 * cached strings that draw reads every frame. The icon textures are loaded in the constructor,
 * freed by Clean when leaving through the back button, and reloaded by onFocusBack if they were
 * freed.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core.Utils;
import dormerix.core_gui.UIAnimatedButtonH;
import dormerix.core_gui.UIButton;
import dormerix.core_gui.UIFloatingTextBox;
import dormerix.core_gui.UIScreen;
import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.Graphic2D;
import dormerix.graphic2d.TextureManager;
import dormerix.project_gameplay.CGAchievements;
import dormerix.system.ObjectsCache;
import dormerix.system.Options;

import java.util.Vector;

public class AchievementsScreen extends MainScreen {
	
	private final int LEFT_ARROW_ID 			= 100;
	private final int RIGHT_ARROW_ID 			= 101;
	/**
	 * Static, so the value is shared by every instance; the constructor resets it to 0.
	 */
	public static int selectedAchiev 			= 0;
	/**
	 * Header lines from splitting the translated header on '+'. draw uses the first one or two
	 * entries.
	 */
	private Vector headerText 					= null;
	/**
	 * With nStopBoxY, sets the vertical extent of the description box, from just below the icon to
	 * above the soft-button row.
	 */
	private int nStartBoxY 						= 0;
	private int nStopBoxY 						= 0;
	private int nBoxWidth 						= 0;
	private UIFloatingTextBox infoBox;
	private String csText1;
	private String csText2;
	/**
	 * Twelve entries; the numbering skips 3 and 4. selectedAchiev indexes both arrays, and
	 * CGAchievements.eMaxAchievements must match their length.
	 */
	private String achiHeaders[] = {
						  "TID_ACHIEVEMENT_HEADER_0", 
						  "TID_ACHIEVEMENT_HEADER_1", 
						  "TID_ACHIEVEMENT_HEADER_2", 
						  "TID_ACHIEVEMENT_HEADER_5",
						  "TID_ACHIEVEMENT_HEADER_6",
						  "TID_ACHIEVEMENT_HEADER_7",                    
						  "TID_ACHIEVEMENT_HEADER_8",                    
						  "TID_ACHIEVEMENT_HEADER_9",                    
						  "TID_ACHIEVEMENT_HEADER_10",                   
						  "TID_ACHIEVEMENT_HEADER_11",                   
						  "TID_ACHIEVEMENT_HEADER_12",
						  "TID_ACHIEVEMENT_HEADER_13"
						 };
	
	private String achiDescript[] = {
						  "TID_ACHIEVEMENT_LONG_DESCRIPTION_0", 
						  "TID_ACHIEVEMENT_LONG_DESCRIPTION_1", 
						  "TID_ACHIEVEMENT_LONG_DESCRIPTION_2", 
						  "TID_ACHIEVEMENT_LONG_DESCRIPTION_5",
						  "TID_ACHIEVEMENT_LONG_DESCRIPTION_6",
						  "TID_ACHIEVEMENT_LONG_DESCRIPTION_7",                    
						  "TID_ACHIEVEMENT_LONG_DESCRIPTION_8",                    
						  "TID_ACHIEVEMENT_LONG_DESCRIPTION_9",                    
						  "TID_ACHIEVEMENT_LONG_DESCRIPTION_10",                   
						  "TID_ACHIEVEMENT_LONG_DESCRIPTION_11",                   
						  "TID_ACHIEVEMENT_LONG_DESCRIPTION_12",
						  "TID_ACHIEVEMENT_LONG_DESCRIPTION_13"

						 };
	
	/**
	 * Index 0 is the unlocked icon and index 1 the locked one.
	 */
	private CGTexture achievImages[] = null;

	
	/**
	 * Frees both icon textures. After this, draw needs onFocusBack to reload them first.
	 */
	protected void Clean()
	{
		for (int i = 0; i < 2; i++)
		{
			TextureManager.DeleteTexture(achievImages[i]);
			achievImages[i] = null;
		}
		achievImages = null;
	}
	
	/**
	 * Reloads the icons only if Clean dropped them, so returning to this screen does not load them
	 * a second time.
	 */
	public void onFocusBack()
	{
		super.onFocusBack();
		if(achievImages == null)
		{
			achievImages = new CGTexture[2];
			//achiv on
			achievImages[0] = TextureManager.AddTexture("/menu/a_achive_on.png");
			//achiv of
			achievImages[1] = TextureManager.AddTexture("/menu/a_achive_of.png");
		}
	}
	
/**
 * Lays out the screen around the icon, which is centred horizontally with its bottom at
 * mid-screen. The arrows are centred vertically on the icon. Each arrow sits midway in the gap
 * between the icon and a screen edge, clamped so it stays on screen.
 */
public AchievementsScreen()
{
	selectedAchiev = 0;
	drawTop = true;
	drawTitle = false;
	setCaption(ApplicationData.lp.getTranslatedString(Options.languageID,  "TID_ACHIEVEMENTS"));
	setSoftButtonImage(null, null, ObjectsCache.menuSbBACK, ObjectsCache.menuSbBACK_a);

	achievImages = new CGTexture[2];
	//achiv on
	achievImages[0] = TextureManager.AddTexture("/menu/a_achive_on.png");
	//achiv of
	achievImages[1] = TextureManager.AddTexture("/menu/a_achive_of.png");
	int trackIconX = ApplicationData.screenWidth/2 - achievImages[0].GetWidth()/2;
	int trackIconY = ApplicationData.screenHeight/2 - achievImages[0].GetHeight();
	
	int arrowsY=trackIconY + achievImages[0].GetHeight()/2 - ObjectsCache.arrowLeft.GetHeight()/2;
	// For a screen 240 wide, icon 100 wide and arrow 20 wide, the left gap is 70, so arrowLeftX =
	// 35 - 10 = 25. The right arrow gets 170 + 35 - 10 = 195.
	int arrowLeftX = (ApplicationData.screenWidth/2 - achievImages[0].GetWidth()/2)/2 - ObjectsCache.arrowLeft.GetWidth()/2 ;
	if(arrowLeftX <0) arrowLeftX =0;
	int arrowRightX = ApplicationData.screenWidth/2 + achievImages[0].GetWidth()/2 +(ApplicationData.screenWidth - (ApplicationData.screenWidth/2 + achievImages[0].GetWidth()/2))/2 - ObjectsCache.arrowLeft.GetWidth()/2 ;
	if(arrowRightX > (ApplicationData.screenWidth-ObjectsCache.arrowLeft.GetWidth())) arrowRightX =ApplicationData.screenWidth-ObjectsCache.arrowLeft.GetWidth(); 
	
	
	UIAnimatedButtonH rightB = new UIAnimatedButtonH(arrowRightX, arrowsY, ObjectsCache.arrowRight, ObjectsCache.arrowRight_a, RIGHT_ARROW_ID);
	rightB.setScreen(this);
	rightB.setAnimDir(1.0f);
	addButton(rightB);
	
	UIAnimatedButtonH leftB = new UIAnimatedButtonH(arrowLeftX, arrowsY, ObjectsCache.arrowLeft , ObjectsCache.arrowLeft_a, LEFT_ARROW_ID);
	leftB.setScreen(this);
	leftB.setAnimDir(-1.0f);
	addButton(leftB);
	
	
	nStartBoxY = trackIconY+achievImages[0].GetHeight();
	// The box ends a quarter font height above the top of the soft-button row.
	nStopBoxY = ApplicationData.screenHeight - ObjectsCache.menuSbOK.GetHeight()-ApplicationData.getFontByID(0).getFontHeight()/4;
	
	
	// On screens 128 px wide or less, the box grows by half a font height at each end to fit more
	// text.
	if(ApplicationData.screenWidth <= 128){
		nStartBoxY -= ApplicationData.getFontByID(0).getFontHeight()/2;
		nStopBoxY += ApplicationData.getFontByID(0).getFontHeight()/2;
	}
	
	// The box spans the full width, so its x works out to 0.
	nBoxWidth = ApplicationData.screenWidth;
	infoBox = new UIFloatingTextBox(
					false, 
					(ApplicationData.screenWidth - nBoxWidth)  / 2, 
					nStartBoxY, 
					nBoxWidth, 
					nStopBoxY - nStartBoxY
					);
	// Fills the texts before the first draw, which needs headerText to be non-null.
	updateAchievementInfo();
}

/**
 * Rebuilds the 1-based counter text, the translated header and the description for selectedAchiev.
 * For example, index 2 with eMaxAchievements 12 gives "3 / 12".
 */
private void updateAchievementInfo()
{	
	csText1 = ApplicationData.defaultFont.encodeDynamicString("" + (selectedAchiev + 1) + " / " + CGAchievements.eMaxAchievements);	
	csText2 = ApplicationData.lp.getTranslatedString(Options.languageID,  achiHeaders[selectedAchiev]);
	infoBox.setText(ApplicationData.lp.getTranslatedString(Options.languageID,  achiDescript[selectedAchiev]));
	headerText = null;
	headerText = Utils.splitText(csText2, ApplicationData.defaultFont.encodeDynamicString("+"));
}

public void autoSize()
{
}

/**
 * The icon shown follows CGAchievements' completion state for the selected index. The counter sits
 * 1.75 font heights above the icon top. A one-line header is moved down half a font height, so it
 * lands midway between the two positions used for a two-line header.
 */
public void draw()
{
	
	int trackIconX = ApplicationData.screenWidth/2 - achievImages[0].GetWidth()/2;
	int trackIconY = ApplicationData.screenHeight/2 - achievImages[0].GetHeight();


	boolean unlocked = CGAchievements.isAchievementCompleted(selectedAchiev);
    if (unlocked)
	{
        Graphic2D.DrawImage(achievImages[0], trackIconX, trackIconY, 20);
	}
	else
	{
        Graphic2D.DrawImage(achievImages[1], trackIconX, trackIconY, 20);
	}
    
    Utils.drawString(
				    csText1,
				    (ApplicationData.screenWidth >> 1),
				    trackIconY-ApplicationData.getFontByID(0).getFontHeight()/2-ApplicationData.getFontByID(0).getFontHeight()-ApplicationData.getFontByID(0).getFontHeight()/4,
				    33, 
				    0
					);
    
    int offset=0;
    if(headerText.size() == 1 ){
	  offset = ApplicationData.getFontByID(0).getFontHeight()/2;
    } 
    
    if(headerText.elementAt(0) != null)
		{
    		Utils.drawString(
    				(String)headerText.elementAt(0),
    				(ApplicationData.screenWidth >> 1),
    				trackIconY-ApplicationData.getFontByID(0).getFontHeight()+offset,
    				33, 
    				0
    			);
    	}
        	
    if (headerText.size() > 1)
		{
    	
		if(headerText.elementAt(1) != null)
			{
            Utils.drawString(
            		(String)headerText.elementAt(1),
            		(ApplicationData.screenWidth >> 1),
            		trackIconY+offset,
            		33, 
            		0
            		);
            }
        }
	infoBox.draw();
}

/**
 * Back: frees the icons before switching to the main menu.
 */
public boolean rightSoftButton()
{
	Clean();
	UIScreen.SetCurrentScreen(new MainMenu());
	return true;
	
}

public boolean leftSoftButton()
{
	return false;
}

/**
 * Highlights the arrow button; returns false if no button has that ID.
 */
public boolean selectLeftAction()
{
	UIButton b = findByID(LEFT_ARROW_ID);
	if (b != null)
	{
		b.setSelect(true);
		return true;
	}
	return false;
}

public boolean selectRightAction()
{
	UIButton b = findByID(RIGHT_ARROW_ID);
	if (b != null)
	{
		b.setSelect(true);
		return true;
	}
	return false;
}

/**
 * Wraps around, so stepping past the last index returns to 0.
 */
public boolean onRightAction()
{
	selectedAchiev++;
	if(selectedAchiev>=CGAchievements.eMaxAchievements){
		selectedAchiev=0;
	}
	updateAchievementInfo();
	return true;
		
}


/**
 * Wraps around, so stepping back from 0 goes to eMaxAchievements - 1.
 */
public boolean onLeftAction()
{
	selectedAchiev--;
	if(selectedAchiev<0){
		selectedAchiev=CGAchievements.eMaxAchievements - 1;
	}
	updateAchievementInfo();
	return true;
}

/**
 * Fire does nothing here, because it maps to the left soft button, which returns false.
 */
public boolean onFireAction()
{
	return leftSoftButton();
}
	/**
	 * Base-class handling comes first. Otherwise the arrow IDs act only on release, after all
	 * button highlights are cleared.
	 */
	public boolean actionSoftButton(int nID, boolean pressed)
	{
		if (super.actionSoftButton(nID, pressed))
			return true;
		if (pressed == false)
		{
			unselectAllButtons();
			if (nID == LEFT_ARROW_ID)
	    	{
	    		onLeftAction();
	    		return true;
	    	}
			else
			if (nID == RIGHT_ARROW_ID)
			{
	    		onRightAction();
				return true;
			}
		}
		return false;
	}

}
