/*
 * Text-box screen with the same menu background and caption drawing as MainScreen. The three
 * constructors only forward their arguments to UITextBox, so sizing, scrolling and the follow-up
 * screen are handled there.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core.Utils;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UITextBox;
import dormerix.graphic2d.Graphic2D;
import dormerix.system.ObjectsCache;

public class MainTextBox extends UITextBox
{
    public MainTextBox(int posX, int posY, int posW, int posH, boolean _scrollable, int _fontID, boolean _hasBackground, UIScreen nextScreen)
    {
    	super (posX, posY, posW, posH, _scrollable, _fontID, _hasBackground, nextScreen);
    	
    }
    
    public MainTextBox(int posX, int posY, int posW, int posH, boolean _scrollable)
    {
    	super (posX, posY, posW, posH, _scrollable);
    	
    }
    
    public MainTextBox(int posX, int posY, int posW, int posH, boolean _scrollable, UIScreen nextScreen)
    {
    	super (posX, posY, posW, posH, _scrollable, nextScreen);
    	
    }
            
    public void drawWindowBackground()
    {
		Graphic2D.DrawImage(ObjectsCache.menuBackground, 
				ApplicationData.screenWidth / 2, 
				ApplicationData.screenHeight,
				33);

		// drawStars has effect only together with drawTop; if either flag is false, this block is
		// skipped.
		if ( drawTop && drawStars )
		{
		}
		
		if ( drawBottom )
		{
		}	
		
		// The caption uses the full screen width as x and half the top bar height as y, the same
		// call MainScreen makes.
		if ( drawTitle )
		{				
			Utils.drawString(windowCaptionText, (ApplicationData.screenWidth), ObjectsCache.topMenuBar.GetHeight() / 2, 10, 0);
		}
    }
    
    public void drawWindowForeground()
    {
    	
    }

	protected boolean drawStars = true;
   	protected boolean drawTop = true;
	protected boolean drawBottom = true;
	protected boolean drawTitle = true;
}
