/*
 * Level picker inside one galaxy, where the arrows cycle the static selectedPlanet through 0 to
 * 11. Each change reruns updateInfo, which compares the global level index with the career's
 * adventure level, swaps the panel texture and shows or hides OK. draw renders the panel, a
 * "galaxy - level" label, a lock, three stars and an info box. The box holds the best score, or
 * the unlock requirement when the level is locked. OK or fire on an unlocked level picks the HUD
 * background, sets CGEngine's level and opens LoadingLevelScreen, while back returns to
 * SelectGalaxy.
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
import dormerix.project_gameplay.CGEngineRenderer;
import dormerix.project_gameplay.CGUserCareer;
import dormerix.project_gameplay.LevelScenario;
import dormerix.system.ObjectsCache;
import dormerix.system.Options;
import dormerix.system.Platform;

public class SelectPlanet extends MainScreen {

	public static boolean forceLevelsUnlock = false;

	private final int						LEFT_ARROW_ID	= 100;
	private final int						RIGHT_ARROW_ID	= 101;

	/**
	 * Static, so the last chosen level is kept when another SelectPlanet is built, unless the
	 * two-argument constructor replaces it.
	 */
	public static int			selectedPlanet		= 0;
	private int 				selectedGalaxy		= 0;
	private UIFloatingTextBox 	infoBox;
	private LevelScenario 		ls;
	private boolean				bAvailable	= true;
	private CGTexture			backgroundTexture	= null;
	private int					fontHeight			= 0;

	// -----------------------------------------

	private String[][] requirements;

	// -----------------------------------------

	public SelectPlanet(int _selectedGalaxy) {
		super();
		
		drawTop = true;
		drawTitle = true;
		windowCaptionText = "";
		fontHeight = ApplicationData.defaultFont.getFontHeight();
		selectedGalaxy = _selectedGalaxy;

		bAvailable = true;

		// Loaded here so its height can position the arrows.
		backgroundTexture = TextureManager.AddTexture("/menu/level_locked.png");

		setSoftButtonImage(ObjectsCache.menuSbOK, ObjectsCache.menuSbOK_a, ObjectsCache.menuSbBACK, ObjectsCache.menuSbBACK_a);

		requirements = new String[4][2];


		// Create buttons
		int x = 9 * ApplicationData.screenWidth / 10 - ObjectsCache.arrowRight.GetWidth() / 2;
		int y = ApplicationData.screenHeight / 4;

		// The arrow centre sits at a quarter of the height, but no higher than the top bar plus
		// half the panel plus 2. With height 320, a 30-pixel bar and a 120-pixel panel, y = 80 is
		// raised to 92.
		if(y < ObjectsCache.topMenuBar.GetHeight() + (backgroundTexture.GetHeight() / 2) + 2) {
			y = ObjectsCache.topMenuBar.GetHeight() + (backgroundTexture.GetHeight() / 2) + 2;
		}

		// Converts the centre line into the arrow's top edge.
		y -= ObjectsCache.arrowRight.GetHeight() / 2;

		UIAnimatedButtonH rightB = new UIAnimatedButtonH(x, y, ObjectsCache.arrowRight, ObjectsCache.arrowRight_a, RIGHT_ARROW_ID);
		rightB.setScreen(this);
		rightB.setAnimDir(1);
		addButton(rightB);

		x = ApplicationData.screenWidth / 10 - ObjectsCache.arrowRight.GetWidth() / 2;

		UIAnimatedButtonH leftB = new UIAnimatedButtonH(x, y, ObjectsCache.arrowLeft, ObjectsCache.arrowLeft_a, LEFT_ARROW_ID);
		leftB.setScreen(this);
		leftB.setAnimDir(-1);
		addButton(leftB);

		// Create the lower box
		infoBox = new UIFloatingTextBox(
			true,
			0,
			ApplicationData.screenHeight / 2,
			ApplicationData.screenWidth,
			ApplicationData.defaultFont.getFontHeight() * 5
		);

		// Uses the static selectedPlanet from any earlier visit.
		updateInfo();
	}

	public SelectPlanet(int _selectedGalaxy, int _selectedPlanet) {
		this(_selectedGalaxy);

		// this(...) already ran updateInfo with the old static level, so updateInfo must run again
		// for the new one.
		selectedPlanet = _selectedPlanet;

		updateInfo();
	}

	// -----------------------------------------

	@Override
	public void autoSize() {
		clientAreaX = Platform.WND_MARGIN_LEFT;
		clientAreaWidth = width - Platform.WND_MARGIN_LEFT - Platform.WND_MARGIN_RIGHT;
		clientAreaY = Platform.WND_MARGIN_TOP;
		clientAreaHeight = height - Platform.WND_MARGIN_TOP - Platform.WND_MARGIN_BOTTOM;
	}

	// -----------------------------------------

	private void updateInfo() {
		// A level is open when its global index, galaxy * eLevelsPerWorld + planet, does not
		// exceed the career adventure level. Galaxy 1, planet 3 needs an adventure level of at
		// least eLevelsPerWorld + 3.
		bAvailable = CGUserCareer.GetAdventureLevel() >= (selectedGalaxy * CGEngine.eLevelsPerWorld) + selectedPlanet;

		if(!bAvailable) {
			backgroundTexture = TextureManager.AddTexture("/menu/level_locked.png");
		} else {
			backgroundTexture = TextureManager.AddTexture("/menu/level_unlocked.png");
		}

		findByID(UIScreen.ID_BUTTON_OK).setVisible(bAvailable);
	}

	// -----------------------------------------

	@Override
	public void onUpdate(float deltaTime) {
		super.onUpdate(deltaTime);
	}

	public void draw() {
		// The panel top is a quarter down minus half the panel, but at least 2 pixels below the
		// top bar. The label sits one font height above it, and the lock is drawn at the same
		// place.
		int y = ApplicationData.screenHeight / 4 - backgroundTexture.GetHeight() / 2;

		if(y < ObjectsCache.topMenuBar.GetHeight() + 2) {
			y = ObjectsCache.topMenuBar.GetHeight() + 2;
		}

		Graphic2D.DrawImage(
			backgroundTexture,
			ApplicationData.screenWidth / 2,
			y,
			17
		);

		// Draw the level number
		Utils.drawString(
			ApplicationData.defaultFont.encodeDynamicString((selectedGalaxy + 1) + " - " + (selectedPlanet + 1)),
			ApplicationData.screenWidth / 2,
			y - ApplicationData.defaultFont.getFontHeight(),
			17,
			0
		);

		if(!bAvailable) {
			Graphic2D.DrawImage(
				ObjectsCache.lockTexture,
				ApplicationData.screenWidth / 2,
				y,
				17
			);
		}

		// The star row starts at a quarter of the height plus half the panel height, with no
		// clamping.
		y = ApplicationData.screenHeight / 4 + backgroundTexture.GetHeight() / 2;

		// Same global index as in updateInfo, used to read the best score and star stats.
		int nLevel = (selectedGalaxy * CGEngine.eLevelsPerWorld) + selectedPlanet;

		// Best score of the level
		String text = ApplicationData.lp.getTranslatedString(Options.languageID, "TID_SCORE_HEADER") + '\377' + ApplicationData.defaultFont.encodeDynamicString(new StringBuffer().append("").append(CGUserCareer.m_arrLevelBestScore[nLevel]).toString());
		// The score text is rebuilt on every draw.
		infoBox.setText(text);

		// Draw the stars
		int numStars = CGUserCareer.arrLevelStats[nLevel].m_nStars;
		// Stars are centred at one, two and three quarters of the width, and star i is full when
		// numStars >= i. With 2 stars they read full, full, empty.
		for(int i=1; i<=3; i++) {
			Graphic2D.DrawImage(
					numStars < i? ObjectsCache.starEmpty : ObjectsCache.starFull,
					ApplicationData.screenWidth / 4 * i,
					y,
					17
			);
		}

		// For a locked level the score is replaced by a requirement that names the previous level
		// in 1-based form. Locked galaxy 0, planet 4 (shown "1 - 5") asks for "1 - 4".
		if(!bAvailable) {
			// Draw the requirements for the next level
			infoBox.setText(
				ApplicationData.lp.getTranslatedString(Options.languageID, "TID_UNLOCK_REQUIREMENT")
				+ ApplicationData.defaultFont.encodeDynamicString(" " + (selectedGalaxy + 1) + " - " + selectedPlanet)
			);
		}

		// Draw the background of the info box
		infoBox.draw();
	}

	// -----------------------------------------

	public boolean rightSoftButton() {
		// Frees the panel texture before going back.
		TextureManager.DeleteTexture(backgroundTexture);
		UIScreen.SetCurrentScreen(new SelectGalaxy());

		return true;
	}

	public boolean leftSoftButton() {
		// On a locked level nothing happens, but true is still returned.
		if(bAvailable) {
			// LoadProperHUD reads CGEngine.m_nCurrentGalaxy, which SelectGalaxy set before opening
			// this screen, and not selectedGalaxy.
			LoadProperHUD();
			CGEngine.m_nSurvivalLevel = -1;
			// Stores the level index inside the galaxy, not the global index used for career
			// lookups.
			CGEngine.m_nCurrentLevel = selectedPlanet;

			TextureManager.DeleteTexture(backgroundTexture);
			UIScreen.SetCurrentScreen(new LoadingLevelScreen());
		}

		return true;
	}

	// -----------------------------------------

	@Override
	public boolean onRightAction() {
		selectedPlanet++;
		// Wraps from 11 to 0, so each galaxy offers twelve levels here.
		if(selectedPlanet > 11) {
			selectedPlanet = 0;
		} 
		updateInfo();

		return true;
	}

	@Override
	public boolean onLeftAction() {
		selectedPlanet--;
		// Wraps from 0 to 11.
		if(selectedPlanet < 0) {
			selectedPlanet = 11;
		} 
		updateInfo();

		return true;
	}

	@Override
	public boolean onFireAction() {
		return leftSoftButton();
	}

	// -----------------------------------------

	@Override
	public boolean selectLeftAction() {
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

		// Arrows act on release, only after the base class declines, and first clear any keyboard
		// highlight.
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

	// ----------------------------------------------------------------

	private void LoadProperHUD() {

		// The background index is 2 * world, plus 1 for levels 6 to 11. World 1 (WORLD_2) at level
		// 7 gives 3. Any other galaxy value leaves the background unchanged.
		switch (CGEngine.m_nCurrentGalaxy) {

		case SelectGalaxy.WORLD_1:
		{
			if (selectedPlanet < 6) CGEngineRenderer.selectedMenuBackground = 0;
			else CGEngineRenderer.selectedMenuBackground = 1; break;
		}

		case SelectGalaxy.WORLD_2:
		{
			if (selectedPlanet < 6) CGEngineRenderer.selectedMenuBackground = 2;
			else CGEngineRenderer.selectedMenuBackground = 3; break;
		}

		case SelectGalaxy.WORLD_3:
		{
			if (selectedPlanet < 6) CGEngineRenderer.selectedMenuBackground = 4;
			else CGEngineRenderer.selectedMenuBackground = 5; break;
		}
		}

	}

	// ----------------------------------------------------------------
}
