/*
 * Base list screen for the menus: draws the shared background at the bottom centre and, when
 * drawTitle is set and the logo is loaded, the game logo at the top. Its selection callbacks do
 * nothing, so subclasses override them, and the setters expose the three draw flags.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIListAnimated;
import dormerix.graphic2d.Graphic2D;
import dormerix.system.ObjectsCache;

public class MainListAnimated extends UIListAnimated
{
	public void drawWindowBackground()
	{
		// Reset on every background draw, so a true value from setDrawBottom lasts only until the
		// next draw.
		drawBottom = false;
		Graphic2D.DrawImage(ObjectsCache.menuBackground, ApplicationData.screenWidth / 2, ApplicationData.screenHeight, Graphic2D.BOTTOM | Graphic2D.HCENTER);
		int frame = (int)(lifeTime*2)%4;
		if (ObjectsCache.gameLogo != null && drawTitle)
			Graphic2D.DrawImage(ObjectsCache.gameLogo, ApplicationData.screenWidth / 2, 0, Graphic2D.TOP | Graphic2D.HCENTER);
	}

	public void drawWindowForeground()
	{   
	}
	
	public void currentItemChanged(int oldID, int currentItemID)
	{
	}
	
	public void currentItemSelected(int currentItemID)
	{
	}
	
	public void setDrawTop(boolean t)
	{
		drawTop = t;
	}
	
	public void setDrawBottom(boolean b)
	{
		drawBottom = b;		
	}
	
	public void setDrawTitle(boolean b)
	{
		drawTitle = b;		
	}
	
	protected boolean drawTop = true;	
	protected boolean drawBottom = true;
	protected boolean drawTitle = true;
}
