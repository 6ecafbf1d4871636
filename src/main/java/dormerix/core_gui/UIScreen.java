/*
 * Keeps one current screen in a static field, which SetCurrentScreen replaces and MsgManager feeds
 * with key and touch events. Buttons live in an ordered list that paint draws first to last and
 * touches test last to first, so the button drawn on top wins a touch. Key events split into press
 * handlers that highlight and release handlers that clear highlights and act. Subclasses override
 * these hooks, the soft key handlers and the three abstract drawing steps.
 */
package dormerix.core_gui;

import dormerix.core.ApplicationData;
import dormerix.core.KeyCommand;
import dormerix.core.TouchCommand;
import dormerix.graphic2d.CGTexture;
import dormerix.system.Platform;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;

/**
 * A full screen of the interface with its buttons. Key codes come from AppCanvas: 1 up, 2 left,
 * 5 right, 6 down, 8 fire; a press highlights (select*), the release acts (on*). The soft keys
 * give leftSoftButton / rightSoftButton.
 */
public abstract class UIScreen
{
	public static final int ID_BUTTON_OK = 1;
	public static final int ID_BUTTON_BACK = 2;

	/**
	 * Only one screen is current at a time; while this is null, MsgManager hands input to the
	 * game.
	 */
	private static UIScreen currentScreen = null;

	public int width, height, positionY = 0;
	public int clientAreaX, clientAreaY, clientAreaWidth, clientAreaHeight;
	/**
	 * Seconds this screen has been shown.
	 */
	public float lifeTime = 0;
	public String windowCaptionText = "";
	public UIScreen parentScreen = null;
	public boolean readyForClose = false;
	public boolean showScrollbars = true;

	protected Vector buttons = new Vector();

	public UIScreen()
	{
		// Screen size is read from ApplicationData at construction, so it must be set before any
		// screen is built.
		width = ApplicationData.screenWidth;
		height = ApplicationData.screenHeight;
		autoSize();
	}

	/**
	 * null goes back to play. The new screen's onFocusBack runs.
	 */
	public static void SetCurrentScreen(UIScreen screen)
	{
		currentScreen = screen;
		if (screen != null)
			screen.onFocusBack();
	}

	public static UIScreen GetCurrentScreen()
	{
		return currentScreen;
	}

	public void autoSize()
	{
		clientAreaX = Platform.WND_MARGIN_LEFT;
		clientAreaY = Platform.WND_MARGIN_TOP;
		// The client area is the screen minus the platform margins: a 240-wide screen with 4-pixel
		// side margins gets 232.
		clientAreaWidth = width - Platform.WND_MARGIN_LEFT - Platform.WND_MARGIN_RIGHT;
		clientAreaHeight = height - Platform.WND_MARGIN_TOP - Platform.WND_MARGIN_BOTTOM;
	}

	public void setCaption(String caption)
	{
		windowCaptionText = caption;
	}

	public void setParent(UIScreen parent)
	{
		parentScreen = parent;
	}

	// ---------------------------------------------------------------- buttons

	public void addButton(UIButton b)
	{
		buttons.addElement(b);
	}

	public UIButton findByID(int id)
	{
		for (int i = 0; i < buttons.size(); i++)
		{
			UIButton b = (UIButton) buttons.elementAt(i);
			// The first button added with an ID wins; later buttons with the same ID are never
			// found.
			if (b.id == id)
				return b;
		}
		return null;
	}

	public void removeByID(int id)
	{
		UIButton b = findByID(id);
		if (b != null)
			buttons.removeElement(b);
	}

	/**
	 * Removes every button whose ID is fromID or above.
	 */
	public void removeButtons(int fromID)
	{
		// Walking backwards keeps the remaining indices valid while elements are removed.
		for (int i = buttons.size() - 1; i >= 0; i--)
			if (((UIButton) buttons.elementAt(i)).id >= fromID)
				buttons.removeElementAt(i);
	}

	public void unselectAllButtons()
	{
		for (int i = 0; i < buttons.size(); i++)
			((UIButton) buttons.elementAt(i)).setSelect(false);
	}

	public void uncheckAllButtons()
	{
		for (int i = 0; i < buttons.size(); i++)
			((UIButton) buttons.elementAt(i)).setCheck(false);
	}

	/**
	 * The soft key images: OK at the bottom left, back at the bottom right; null: no button.
	 */
	public void setSoftButtonImage(CGTexture okImg, CGTexture okImg_a, CGTexture backImg, CGTexture backImg_a)
	{
		// Old soft buttons go first, so repeated calls replace them instead of stacking them.
		removeByID(ID_BUTTON_OK);
		removeByID(ID_BUTTON_BACK);
		if (okImg != null)
			addButton(new UIButton(0, height - okImg.GetHeight(), okImg, okImg_a, ID_BUTTON_OK));
		if (backImg != null)
			addButton(new UIButton(width - backImg.GetWidth(), height - backImg.GetHeight(), backImg, backImg_a, ID_BUTTON_BACK));
	}

	// ---------------------------------------------------------------- frame

	public void onUpdate(float seconds)
	{
		// The running total drives time-based effects such as the animated arrow buttons' offsets.
		lifeTime += seconds;
	}

	public void onFocusBack()
	{
	}

	/**
	 * The whole screen: background, contents, buttons, foreground.
	 */
	public void paint()
	{
		drawWindowBackground();
		draw();
		for (int i = 0; i < buttons.size(); i++)
		{
			UIButton b = (UIButton) buttons.elementAt(i);
			// Hidden buttons are skipped here, and contains rejects them too, so they neither draw
			// nor take touches.
			if (b.visible)
				b.draw();
		}
		drawWindowForeground();
	}

	public abstract void draw();

	public abstract void drawWindowBackground();

	public abstract void drawWindowForeground();

	// ---------------------------------------------------------------- input

	public boolean keyEvent(KeyCommand event)
	{
		if (event.keyCode == ApplicationData.SoftButton1_Code)
			return event.pressed || leftSoftButton();
		if (event.keyCode == ApplicationData.SoftButton2_Code)
			return event.pressed || rightSoftButton();
		if (event.pressed)
		{
			switch (event.keyCode)
			{
				case Canvas.UP: return selectUpAction();
				case Canvas.DOWN: return selectDownAction();
				case Canvas.LEFT: return selectLeftAction();
				case Canvas.RIGHT: return selectRightAction();
				case Canvas.FIRE: return selectFireAction();
			}
			return false;
		}
		// A release clears every highlight before acting, so a selection made on press never
		// outlives it.
		unselectAllButtons();
		switch (event.keyCode)
		{
			case Canvas.UP: return onUpAction();
			case Canvas.DOWN: return onDownAction();
			case Canvas.LEFT: return onLeftAction();
			case Canvas.RIGHT: return onRightAction();
			case Canvas.FIRE: return onFireAction();
		}
		return false;
	}

	/**
	 * A touch on a visible button: actionSoftButton with its ID.
	 */
	public boolean keyTouchEvent(TouchCommand event)
	{
		// Testing from the last button back gives the touch to the one painted on top where
		// buttons overlap.
		for (int i = buttons.size() - 1; i >= 0; i--)
		{
			UIButton b = (UIButton) buttons.elementAt(i);
			if (b.contains(event.areaX, event.areaY))
				return actionSoftButton(b.id, event.onPressed);
		}
		// A release off every button still clears highlights, so sliding away from a pressed
		// button cancels it.
		if (!event.onPressed)
			unselectAllButtons();
		return false;
	}

	/**
	 * The soft key buttons: a press highlights, the release acts.
	 */
	public boolean actionSoftButton(int id, boolean pressed)
	{
		// Only the two soft key buttons are handled here; a touch on any other button returns
		// false unless a subclass overrides this.
		if (id != ID_BUTTON_OK && id != ID_BUTTON_BACK)
			return false;
		if (pressed)
		{
			findByID(id).setSelect(true);
			return true;
		}
		unselectAllButtons();
		return id == ID_BUTTON_OK ? leftSoftButton() : rightSoftButton();
	}

	public boolean leftSoftButton() { return false; }
	public boolean rightSoftButton() { return false; }

	public boolean rightSelectSoftButton()
	{
		// Highlights the back button when there is one and reports whether there was.
		UIButton b = findByID(ID_BUTTON_BACK);
		if (b != null)
			b.setSelect(true);
		return b != null;
	}

	public boolean selectFireAction()
	{
		// FIRE's press highlights the OK soft button when present; its release then goes to
		// onFireAction.
		UIButton b = findByID(ID_BUTTON_OK);
		if (b != null)
			b.setSelect(true);
		return b != null;
	}

	public boolean selectUpAction() { return false; }
	public boolean selectDownAction() { return false; }
	public boolean selectLeftAction() { return false; }
	public boolean selectRightAction() { return false; }

	public boolean onUpAction() { return false; }
	public boolean onDownAction() { return false; }
	public boolean onLeftAction() { return false; }
	public boolean onRightAction() { return false; }
	public boolean onFireAction() { return false; }
}
