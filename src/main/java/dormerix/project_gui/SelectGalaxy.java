/*
 * Shows one of three worlds at a time, and the arrow buttons cycle the static selectedCountry
 * through 0 to 2. updateInfo runs after every change: it rereads availability from the career,
 * loads that world's image, sets the unlock hint and shows or hides OK. draw puts the world image,
 * a lock overlay and the hint on screen when the world is locked, plus a counter such as "2/3". OK
 * or fire stores the world in CGEngine.m_nCurrentGalaxy and opens SelectPlanet, but only for an
 * available world. Back returns to SelectModeScreen.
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
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGUserCareer;
import dormerix.system.ObjectsCache;
import dormerix.system.Options;
import dormerix.system.Platform;

public class SelectGalaxy extends MainScreen {

	public static boolean forceLevelsUnlock = false;

	/**
	 * Arrow button ids, matched against released soft-button ids in actionSoftButton.
	 */
	private final int						LEFT_ARROW_ID	= 100;
	private final int						RIGHT_ARROW_ID	= 101;

	public static final int WORLD_1 = 0;
	public static final int WORLD_2 = 1;
	public static final int WORLD_3 = 2;

	private UIFloatingTextBox infoBox;

	/**
	 * Static, so the last viewed world is shown again when a new SelectGalaxy is created.
	 */
	public static int			selectedCountry		= 0;
	private boolean				bAvailable	= true;

	private CGTexture			worldTexture	= null;
	private CGTexture			lockedTexture	= null;

	// -----------------------------------------

	public SelectGalaxy() {
		drawTop = true;
		drawTitle = true;
		windowCaptionText = "";
		bAvailable = true;

		setSoftButtonImage(ObjectsCache.menuSbOK, ObjectsCache.menuSbOK_a, ObjectsCache.menuSbBACK, ObjectsCache.menuSbBACK_a);

		// Create buttons
		int x = 9 * ApplicationData.screenWidth / 10 - ObjectsCache.arrowRight.GetWidth() / 2;
		// The arrows are centred on the same height as the world image, a third of the screen
		// down. The right arrow is centred at 90% of the width: 240 wide with a 20-pixel arrow
		// gives x = 216 - 10 = 206, and the left arrow at 10% gives 24 - 10 = 14.
		int y = ApplicationData.screenHeight / 3 - ObjectsCache.arrowRight.GetHeight() / 2;

		UIAnimatedButtonH rightB = new UIAnimatedButtonH(x, y, ObjectsCache.arrowRight, ObjectsCache.arrowRight_a, RIGHT_ARROW_ID);
		rightB.setScreen(this);
		rightB.setAnimDir(1);
		addButton(rightB);

		x = ApplicationData.screenWidth / 10 - ObjectsCache.arrowRight.GetWidth() / 2;

		UIAnimatedButtonH leftB = new UIAnimatedButtonH(x, y, ObjectsCache.arrowLeft, ObjectsCache.arrowLeft_a, LEFT_ARROW_ID);
		leftB.setScreen(this);
		leftB.setAnimDir(-1);
		addButton(leftB);

		// The lock overlay is loaded once and drawn over whichever world is locked.
		lockedTexture = TextureManager.AddTexture("/menu/b_locked.png");
		
		// Sets availability, image, hint text and OK visibility for the saved selectedCountry
		// before the first draw.
		updateInfo();
	}

	// -----------------------------------------

	@Override
	public void autoSize() {
		// The client area is the full screen size less the platform margins on each side.
		clientAreaX = Platform.WND_MARGIN_LEFT;
		clientAreaWidth = width - Platform.WND_MARGIN_LEFT - Platform.WND_MARGIN_RIGHT;
		clientAreaY = Platform.WND_MARGIN_TOP;
		clientAreaHeight = height - Platform.WND_MARGIN_TOP - Platform.WND_MARGIN_BOTTOM;
	}

	// -----------------------------------------

	private void updateInfo() {
		bAvailable = CGUserCareer.IsEnvironmentAvailable(selectedCountry);

		// Image names are 1-based, so world 0 loads "/menu/galaxy_1.png".
		worldTexture = TextureManager.AddTexture("/menu/galaxy_" + (selectedCountry + 1) + ".png");

		// The box is built only on the first call, just under the first world image. With screen
		// height 320 and a 100-pixel image it starts at 106 + 50 = 156 and is 80 high.
		if(infoBox == null) {
			// Create the lower message box
			infoBox = new UIFloatingTextBox(
				false,
				0,
				ApplicationData.screenHeight / 3 + worldTexture.GetHeight() / 2,
				ApplicationData.screenWidth,
				ApplicationData.screenHeight / 4
			);
		}

		// World 1 gets empty text, and the box is drawn only for locked worlds.
		String text = "";
		if(selectedCountry == WORLD_2) {
			text = ApplicationData.lp.getTranslatedString(Options.languageID, "TID_INFO_STORY_W2_UNLOCK");
		}
		if(selectedCountry == WORLD_3) {
			text = ApplicationData.lp.getTranslatedString(Options.languageID, "TID_INFO_STORY_W3_UNLOCK");
		}
		infoBox.setText(text);

		// Hiding OK for a locked world matches leftSoftButton refusing to open it.
		findByID(UIScreen.ID_BUTTON_OK).setVisible(bAvailable);
	}

	// -----------------------------------------

	@Override
	public void onUpdate(float deltaTime) {
		super.onUpdate(deltaTime);
	}

	public void draw() {
		// The image is drawn at half width and a third of the height. The counter goes half-way
		// between the screen top and the image top: height 320 with a 100-pixel image gives (106 -
		// 50) >> 1 = 28.
		Graphic2D.DrawImage(
			worldTexture,
			ApplicationData.screenWidth / 2,
			ApplicationData.screenHeight / 3,
			3
		);

		// The lock overlay uses the same position, so it covers the world image.
		if(!bAvailable) {
			Graphic2D.DrawImage(
				lockedTexture,
				ApplicationData.screenWidth / 2,
				ApplicationData.screenHeight / 3,
				3
			);
		}

		// Draw the world number
		Utils.drawString(
			ApplicationData.defaultFont.encodeDynamicString((selectedCountry + 1) + "/3"),
			ApplicationData.screenWidth >> 1,
			((ApplicationData.screenHeight / 3) - (worldTexture.GetHeight() / 2)) >> 1,
			3,
			0
		);

		if(!bAvailable) {
			// Draw the text box
			infoBox.draw();
		}
	}

	// -----------------------------------------

	public boolean rightSoftButton() {
		// Frees the world image before leaving the screen.
		TextureManager.DeleteTexture(worldTexture);
		UIScreen.SetCurrentScreen(new SelectModeScreen());

		return true;
	}

	public boolean leftSoftButton() {
		// A locked world shows no OK and opens nothing.
		if(!bAvailable) {
			// Returns false and leaves the screen as it is.
			return false;
		}
		// Set before SelectPlanet is created, because its LoadProperHUD chooses the HUD background
		// from this field.
		CGEngine.m_nCurrentGalaxy = selectedCountry;

		TextureManager.DeleteTexture(worldTexture);
		UIScreen.SetCurrentScreen(new SelectPlanet(selectedCountry));

		return true;
	}

	// -----------------------------------------

	@Override
	public boolean onRightAction() {
		// Wraps from the last world (2) back to 0, then refreshes the shown data.
		selectedCountry++;
		if(selectedCountry >= 3) {
			selectedCountry = 0;
		} 
		updateInfo();

		return true;
	}

	@Override
	public boolean onLeftAction() {
		// Wraps from 0 to the last world (2).
		selectedCountry--;
		if(selectedCountry < 0) {
			selectedCountry = 2;
		} 
		updateInfo();

		return true;
	}

	@Override
	public boolean onFireAction() {
		// Fire acts exactly like OK, including the refusal on locked worlds.
		return leftSoftButton();
	}

	// -----------------------------------------

	@Override
	public boolean selectLeftAction() {
		// Highlights the left arrow for key navigation, and returns false if the button is
		// missing.
		UIButton b = findByID(LEFT_ARROW_ID);
		if (b != null) {
			b.setSelect(true);
			return true;
		}
		return false;
	}

	@Override
	public boolean selectRightAction() {
		UIButton b = findByID(RIGHT_ARROW_ID);
		if (b != null) {
			b.setSelect(true);
			return true;
		}
		return false;

	}

	// -----------------------------------------

	@Override
	public boolean actionSoftButton(int nID, boolean pressed) {
		// Base class stuff first...
		if (super.actionSoftButton(nID, pressed) == true) return true;

		// Arrows act on release, and only after the base class has declined the id.
		// unselectAllButtons clears any highlight set by selectLeftAction or selectRightAction.
		if(pressed == false) {
			unselectAllButtons();
			if (nID == LEFT_ARROW_ID) {
				return onLeftAction();
			} else if (nID == RIGHT_ARROW_ID) {
				return onRightAction();
			}
		}

		return false;
	}
}
