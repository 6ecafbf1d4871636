/*
 * Wraps GameCanvas as the application's drawing surface and connects the MIDP visibility callbacks
 * to ApplicationData. When hidden, it may ask to abort to the main menu, pauses the application,
 * clears the latched direction flags, pauses music and sets flickerfix. When shown again, it
 * resumes the application. On every show except the first, it also stops music. Other code reads
 * the key getters and uses the graphics and repaint wrappers.
 */
package dormerix.system;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;

public class MainCanvas extends GameCanvas {
	
	public MainCanvas() {
		// Passing false keeps key events flowing to the standard Canvas key callbacks, alongside
		// getKeyStates polling.
		super( false );

		setFullScreenMode( false );
		setFullScreenMode( true );

		ApplicationData.isTouchScreen = this.hasPointerEvents();
		// Touch UI is disabled regardless of device support.
		ApplicationData.isTouchScreen = false;
	}

	protected void hideNotify() {
		isForeground = false;

		// In game mode 3 no abort prompt is raised. In other modes it is raised only when no UI
		// screen is current.
		if (ApplicationData.generalGameMode != 3){
			if (UIScreen.GetCurrentScreen() == null) ApplicationData.askAbortToMainMenu();
		}

		ApplicationData.pauseApp();
		
		// Cleared because a release can go unseen while hidden, which would leave a direction
		// stuck after returning.
		isDownPressed = false;
		isUpPressed = false;
		isLeftPressed = false;
		isRightPressed = false;

		if (ApplicationData.soundEngine != null) ApplicationData.soundEngine.pauseMID(); 
		
		flickerfix = true;
	}
	
	public static boolean flickerfix = false;
	
	protected void showNotify() {
		isForeground = true;
		
		// firstCanvasFrame is still true on the initial show, so music is stopped only on later
		// returns to the foreground.
		if (ApplicationData.soundEngine != null && !firstCanvasFrame) ApplicationData.soundEngine.stopMID(); 

		ApplicationData.resumeApp();
		firstCanvasFrame = false;
	}

	public void Repaint() {
		repaint();
	}

	public int GetHeight() {
		return getHeight();
	}

	public int GetWidth() {
		return getWidth();
	}

	public Graphics GetGraphics() {
		return super.getGraphics();
	}
	
	public void FlushGraphics() {
		super.flushGraphics();
	}

	public void CheckNokia() {
	}

	// --------------------------------------------------------------------------
	
	public boolean  firstCanvasFrame = true;
	public boolean  isForeground = true;
	protected boolean isUpPressed = false;
	protected boolean isDownPressed = false;
	protected boolean isLeftPressed = false;
	protected boolean isRightPressed = false;
	
	public boolean IsLeftPressed(){
		return isLeftPressed;
	}
	
	public boolean IsRightPressed(){
		return isRightPressed;
	}
	
	public boolean IsUpPressed(){
		// Up and Down combine the latched flag with polled GameCanvas key state, while Left and
		// Right read only their flags.
		return isUpPressed || ((getKeyStates() & UP_PRESSED) != 0);
	}
	
	public boolean IsDownPressed(){
		return isDownPressed || ((getKeyStates() & DOWN_PRESSED) != 0);
	}
	
	public int getGameAction(int nKey) {
		return super.getGameAction(nKey);
	}

	public boolean isShown() {
		return super.isShown();
	}
}
