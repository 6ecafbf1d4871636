/*
 * Static menu art, all set by Load from fixed paths under /menu/ through
 * TextureManager.CreateTexture. Fields are null until Load runs, which is why Application.startApp
 * calls it before building the first screen: screens read these textures directly, for example
 * YesNoDialogBox measures the OK and CANCEL soft-key images in draw and hands them to
 * setSoftButtonImage in its constructor. The loading bar pieces are kept in one-element arrays,
 * and the star animation is built last from a texture loaded earlier in the same call.
 */
package dormerix.system;

import dormerix.graphic2d.CGAnimation;
import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.TextureManager;

/**
 * Menu art shared by every screen, loaded once before the first screen.
 */
public class ObjectsCache
{
	public static CGTexture menuBackground, topMenuBar, gameLogo;
	public static CGTexture menuListItem, menuListItemSelect;
	public static CGTexture arrowUp, arrowUp_a, arrowDown, arrowDown_a;
	public static CGTexture arrowLeft, arrowLeft_a, arrowRight, arrowRight_a;
	/**
	 * Soft-key art comes in pairs, plain and _a; screens pass them to setSoftButtonImage as left
	 * plain, left _a, right plain, right _a.
	 */
	public static CGTexture menuSbOK, menuSbOK_a, menuSbBACK, menuSbBACK_a;
	public static CGTexture menuSbCANCEL, menuSbCANCEL_a, menuSbPAUSE, menuSbPAUSE_a;
	public static CGTexture menuStarsBackground, menuStarsGold, menuStarsGrey;
	public static CGTexture starFull, starEmpty, lockTexture;
	public static CGTexture loadingBarBkg;
	/**
	 * Only slot 0 of each loading bar array is filled, by Load.
	 */
	public static CGTexture[] loadingBar = new CGTexture[1];
	public static CGTexture[] loadingBarFull = new CGTexture[1];
	/**
	 * Stays null until the end of Load, since it is built from menuStarsGold.
	 */
	public static CGAnimation star = null;

	public static void Load()
	{
		menuBackground = TextureManager.CreateTexture("/menu/menu_bg.png");
		topMenuBar = TextureManager.CreateTexture("/menu/top_bar.png");
		// Optional: the menus draw the logo only when it is there.
		gameLogo = TextureManager.CreateTexture("/menu/logo.png");
		menuListItem = TextureManager.CreateTexture("/menu/list_item.png");
		menuListItemSelect = TextureManager.CreateTexture("/menu/list_item_sel.png");
		arrowUp = TextureManager.CreateTexture("/menu/arrow_up.png");
		arrowUp_a = TextureManager.CreateTexture("/menu/arrow_up_a.png");
		arrowDown = TextureManager.CreateTexture("/menu/arrow_down.png");
		arrowDown_a = TextureManager.CreateTexture("/menu/arrow_down_a.png");
		arrowLeft = TextureManager.CreateTexture("/menu/arrow_left.png");
		arrowLeft_a = TextureManager.CreateTexture("/menu/arrow_left_a.png");
		arrowRight = TextureManager.CreateTexture("/menu/arrow_right.png");
		arrowRight_a = TextureManager.CreateTexture("/menu/arrow_right_a.png");
		// YesNoDialogBox places the Yes label by this image's width and the answer row by its
		// height, so it must be loaded before any dialog draws.
		menuSbOK = TextureManager.CreateTexture("/menu/sb_ok.png");
		menuSbOK_a = TextureManager.CreateTexture("/menu/sb_ok_a.png");
		menuSbBACK = TextureManager.CreateTexture("/menu/sb_back.png");
		menuSbBACK_a = TextureManager.CreateTexture("/menu/sb_back_a.png");
		// The CANCEL image's width sets where the No label ends on the right.
		menuSbCANCEL = TextureManager.CreateTexture("/menu/sb_cancel.png");
		menuSbCANCEL_a = TextureManager.CreateTexture("/menu/sb_cancel_a.png");
		menuSbPAUSE = TextureManager.CreateTexture("/menu/sb_pause.png");
		menuSbPAUSE_a = TextureManager.CreateTexture("/menu/sb_pause_a.png");
		menuStarsBackground = TextureManager.CreateTexture("/menu/stars_bg.png");
		menuStarsGold = TextureManager.CreateTexture("/menu/star_gold.png");
		menuStarsGrey = TextureManager.CreateTexture("/menu/star_grey.png");
		starFull = TextureManager.CreateTexture("/menu/star_full.png");
		starEmpty = TextureManager.CreateTexture("/menu/star_empty.png");
		lockTexture = TextureManager.CreateTexture("/menu/lock.png");
		loadingBarBkg = TextureManager.CreateTexture("/menu/loading_bkg.png");
		loadingBar[0] = TextureManager.CreateTexture("/menu/loading_ball.png");
		loadingBarFull[0] = TextureManager.CreateTexture("/menu/loading_ball_full.png");
		// The level-won star grows to full size in half a second.
		star = new CGAnimation(menuStarsGold, 500);
	}
}
