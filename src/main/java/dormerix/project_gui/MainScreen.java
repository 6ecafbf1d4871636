/*
 * Base screen for menus: it paints the shared menu background and, when drawTitle is set, the
 * window caption, and leaves the foreground and body empty. Subclasses toggle the protected draw
 * flags directly or through the setters.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core.Utils;
import dormerix.core_gui.UIScreen;
import dormerix.graphic2d.Graphic2D;
import dormerix.system.ObjectsCache;

public class MainScreen extends UIScreen
{			
	final public static float WAVE_SPEED = 2.0f;
	
	public void drawWindowBackground()
	{
		Graphic2D.DrawImage(ObjectsCache.menuBackground, 
				ApplicationData.screenWidth / 2, 
				ApplicationData.screenHeight,
				33);
		
		// The cast happens before the modulo, so the frame runs from 0 to 3; lifeTime 1.7 times
		// 2.0 is 3.4, giving frame 3.
		int frame = (int) ( lifeTime * WAVE_SPEED ) % 4;
		
		// Scale relative to a 240x320 layout; a 480x640 screen gives 2.0 on both axes.
		float xfactor = ApplicationData.screenWidth / 240.0f;
		float yfactor = ApplicationData.screenHeight / 320.0f;
		
		if ( ApplicationData.screenWidth == 240 )
		{
		}	
		
		if ( drawTop )
		{
			
		}
		
		if ( drawBottom )
		{
		}					
		
		if ( drawTitle )
		{
			// The caption's y is half the top menu bar's height.
			Utils.drawString(windowCaptionText, (ApplicationData.screenWidth), ObjectsCache.topMenuBar.GetHeight() / 2, 10, 0);
		}
	}


	public void drawWindowForeground()
	{
	}
	
	public void draw()
	{
		

	}
	
	public void setDrawTop ( boolean t  ) { drawTop = t; }
	public void setDrawBottom ( boolean b  ) { drawBottom = b; }
	public void setDrawTitle ( boolean b ) { drawTitle = b; }
			
	protected boolean drawTop = true;
	protected boolean drawBottom = true;
	protected boolean drawTitle = true;
}
