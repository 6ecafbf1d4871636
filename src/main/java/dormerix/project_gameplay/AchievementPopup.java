/*
 * Shows achievement notifications one at a time, driven by a shared static timer. NewAchievement
 * starts a popup at once when none is showing, or queues the index. Step, called every frame,
 * renders while fewer than 2000 ms have passed since the popup started. After that it starts the
 * next queued index, or returns to idle. Init must run first, because it loads the background
 * texture and sets the panel rectangle that Render draws.
 */
package dormerix.project_gameplay;

import dormerix.core.ApplicationData;
import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.Graphic2D;
import dormerix.graphic2d.TextureManager;
import dormerix.system.Options;

import java.util.Vector;

public class AchievementPopup {

	/**
	 * Pending achievement indexes, wrapped in ListInt, kept in arrival order and consumed from the
	 * front by Step.
	 */
	private static Vector infoList = new Vector();

	/**
	 * App time at which the current popup started; 0 means no popup is active, which is also what
	 * IsEnabled reports.
	 */
	private static long startTime = 0;
	
	//Render
	private static float m_xpos;
	private static float m_ypos;
	private static float m_width;
	private static float m_height;
	private static CGTexture backTexture = null;
	
	private static String text = new String();
	private static String textHeader = new String();
	
	public static void Init() {
		startTime = 0;
		backTexture = TextureManager.CreateFilteredTexture("/menu/achieve_popup_bg.png");
		
		m_width = 480;
		m_height = 130;
		m_xpos = 0;
		// Anchors the panel's bottom edge at 700 unscaled units: 700 - 130 = 570.
		m_ypos = 700 - m_height;
	}
	
	public static boolean IsEnabled() {
		return startTime > 0;
	}
	
	public static void Step()
	{
		if( startTime > 0 ) {
			long lDeltaTime = ApplicationData.getAppTime()-startTime;
			// Past 2000 ms the popup is over; a queued entry restarts the timer immediately, so
			// consecutive popups show back to back.
			if( lDeltaTime > 2000 ) {
				if( infoList.size() > 0 )
				{
					int nCurrentID = ((ListInt)infoList.elementAt(0)).nValue;
					infoList.removeElementAt(0);
					NewAchievementInfoInternal(nCurrentID);
				} else
					startTime = 0;
			} else {
				Render(lDeltaTime);
			}
		}
	}
	
	public static void NewAchievement(int nIndex)
	{
		// While a popup is showing, the new index waits in the queue instead of replacing the
		// current one.
		if( startTime > 0 ) 
		{
			ListInt obj = new ListInt();
			obj.nValue = nIndex;
			infoList.addElement(obj);
		} else
			NewAchievementInfoInternal(nIndex);
	}
	
	private static void NewAchievementInfoInternal(int nIndex)
	{
		
		startTime = ApplicationData.getAppTime();
		// Only indexes below 100 load a header string; for any other index the previous text is
		// kept.
		if( nIndex < 100 ) {
			text = ApplicationData.lp.getTranslatedString(Options.languageID, "TID_ACHIEVEMENT_HEADER_" + nIndex);
		}
	}
	
	private static void Render(long lDeltaTime)
	{
		
		float fAlpha = 0;
		if( lDeltaTime <= 300 ) 
		{
			fAlpha = lDeltaTime/300.0f;
		} else if( lDeltaTime <= 2500 )
		{
			fAlpha = 1;
		} else if( lDeltaTime <= 2800 )
		{
			fAlpha = 1 - (lDeltaTime-2500)/300.0f;
		} else if( lDeltaTime <= 3000 )
		{
			fAlpha = 0;
		}
		
		// The panel is drawn only when alpha is exactly 1: at 150 ms alpha is 150/300 = 0.5 and
		// nothing is drawn, while from 300 ms on it is.
		if( fAlpha == 1 ) {
			
			// Panel corners are in unscaled units, multiplied by the engine scale and shifted by
			// the screen offset.
			Graphic2D.DrawRegion(backTexture, 
					CGEngineRenderer.m_fScreenOffsetX + m_xpos * CGEngine.m_fEngineScale, 
					CGEngineRenderer.m_fScreenOffsetY + m_ypos * CGEngine.m_fEngineScale, 
					0, 
					0, 
					CGEngineRenderer.m_fScreenOffsetX + (m_xpos + m_width) * CGEngine.m_fEngineScale, 
					CGEngineRenderer.m_fScreenOffsetY + (m_ypos + m_height) * CGEngine.m_fEngineScale, 
					1.0f, 
					1.0f);
		}
	}
}
