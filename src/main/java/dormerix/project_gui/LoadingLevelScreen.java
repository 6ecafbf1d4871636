/*
 * Level loading screen: a bar of six slots fills as the draw counter grows, and after 50 drawn
 * frames the level is loaded in one update and control goes back to the game. Only draw advances
 * counterDraw; onUpdate derives ballsFilled from it and starts loading when it reaches 50, so
 * progress follows frames drawn rather than elapsed time. A static count of played games is stored
 * as one int through serialize and deSerialize.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core.Utils;
import dormerix.core_gui.UIScreen;
import dormerix.graphic2d.Graphic2D;
import dormerix.project_gameplay.CGEngine;
import dormerix.system.ObjectsCache;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Random;
import java.util.Vector;

public class LoadingLevelScreen extends MainScreen
{
	private static final int MAX_NUM_LOADING_HINTS = 4;
	private static final int NUM_PLAYED_GAMES_WE_NEED_MORE_INFO = 10;
	private static final int LEFT_RIGHT_MARGIN = 5;

	/**
	 * In this class only serialize and deSerialize touch it.
	 */
	private static int numPlayedGames = 0;
	
	private static Random rnd = new Random();
	private int counterDraw = 0;
	
	public void updateSize()
	{
		
	}
		
	public void drawWindowBackground()
	{
		super.drawWindowBackground();
	}
	
	public void drawWindowForeground()
	{
	}
	
	
	private int fontID = 0;
	
	public static void deSerialize(DataInputStream dis) throws IOException
	{
		
		// Must read the same single int that serialize writes, at the same place in the stream.
		numPlayedGames = dis.readInt();
	}
	
	public static void serialize(DataOutputStream dos) throws IOException
	{
		dos.writeInt(numPlayedGames);
	}
	
	public LoadingLevelScreen()
	{
		super();
		drawTop = false;
		drawTitle = false;
		// Music is stopped before loading begins.
		ApplicationData.soundEngine.stopMID();

		// Left edge of the bar: half the screen minus three slot widths, so six slots sit centred;
		// width 240 with 16-pixel slots gives 120 - 48 = 72, and the bar ends at 168.
		centerX = ApplicationData.screenWidth / 2 - ObjectsCache.loadingBar[0].GetWidth() * 3;
		// Two slot heights above the screen bottom; draw centres the bar vertically on this line.
		bottomY = ApplicationData.screenHeight - ObjectsCache.loadingBar[0].GetHeight()*2;
		
		int nNr = Math.abs(ApplicationData.rnd.nextInt()) % MAX_NUM_LOADING_HINTS;
		
		setText("");
		
		// Slot i fills when counterDraw reaches 8 * i, so all six are full at 48, before loading
		// starts at 50.
		loadingBallStep = 8;
		ballDistance = ObjectsCache.loadingBar[0].GetWidth();
		setupDrawingArea();
	}
	
	private void setupDrawingArea(){
	}

	public void setText(String newText, String separator) {
		int nLeft = 0;
		int nRight = ApplicationData.screenWidth;
		// Splits the text at the separator and wraps it into lines that fit the full screen width
		// in the fontID font.
		textLines = Utils.splitText(newText,separator, nRight-nLeft, fontID);
	}
	public void setText(String newText) 
	{
		setText( newText, "+" );
	}
	
	private Vector textLines = new Vector();
	
	protected int centerX = 0;
	protected int bottomY = 0;
	
	/**
	 * Set during field initialisation; fontID is declared earlier, so it already holds 0 here.
	 */
	protected int fontHeight = ApplicationData.getFontByID(fontID).getFontHeight();
	
	public void draw()
	{
		Graphic2D.DrawImage(ObjectsCache.loadingBarBkg,ApplicationData.screenWidth>>1,bottomY, Graphic2D.VCENTER|Graphic2D.HCENTER);
		
		for(int i =0; i<6;i++)
			Graphic2D.DrawImage(ObjectsCache.loadingBar[0], centerX + ballDistance*i, bottomY, Graphic2D.VCENTER|Graphic2D.LEFT);

		for(int i =0; i<ballsFilled;i++)
			Graphic2D.DrawImage(ObjectsCache.loadingBarFull[0], centerX + ballDistance*i, bottomY, Graphic2D.VCENTER|Graphic2D.LEFT);
		
		int nL = textLines.size();
		int y = ApplicationData.screenHeight / 2;
		// Centres the text block: 3 lines at font height 12 on a 320-pixel screen start at 160 -
		// 18 = 142.
		y -= nL * fontHeight / 2;
		for(int i = 0; i < nL; i++)
		{
			Utils.drawString(
					(String)textLines.elementAt(i),
					ApplicationData.screenWidth >> 1,
					y, Graphic2D.HCENTER | Graphic2D.TOP, 0);
			y += fontHeight;
		}
		
		if(counterDraw == 21)
		{
			
		}
		
		// Stops at 50, the value onUpdate waits for.
		if(counterDraw < 50)
			counterDraw++;
		
		ApplicationData.generalGameMode = 3;

	}
	
	protected int ballDistance = 0;
	protected int loadingBallStep = 0;
	protected int ballsFilled = 0;

	
	public void onUpdate(float fTimeSeconds)
	{
		for(int i = 1; i <= 6; i++)
		{
			// An exact match is enough because counterDraw moves up by one per draw; between steps
			// ballsFilled keeps the last matched value.
			if(counterDraw == loadingBallStep * i)
				ballsFilled = i;
		}
		
		if (counterDraw >= 50)
		{
			String fileName = "/map_1_1.lrs";
			
			if (CGEngine.m_nSurvivalLevel >= 0 || CGEngine.m_nGameMode == CGEngine.eGameMode_Timed)
				fileName = "/map_1_1.lrs";
				
			// Start, four steps and end run in one update call, in this order.
			ApplicationData.getGame().startLoading(fileName);
			ApplicationData.getGame().stepLoading(fileName);
			ApplicationData.getGame().stepLoading(fileName);
			ApplicationData.getGame().stepLoading(fileName);
			ApplicationData.getGame().stepLoading(fileName);
			ApplicationData.getGame().endLoading(fileName);
 
			
			// Switches to mode 4, then leaves this screen by setting no current screen.
			ApplicationData.generalGameMode = 4;
			UIScreen.SetCurrentScreen(null);
		}

	}
}
