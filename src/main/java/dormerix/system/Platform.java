/*
 * Gathers the platform's static configuration in one place. This covers background mode
 * identifiers, font resource paths and offsets, layout metrics for a 320×240 base display, window
 * and frame margins, and feature switches. It also holds softkey codes, engine scale and rotation,
 * and keypad bindings. Fields left non-final can be reassigned at runtime, while the final ones
 * are fixed constants.
 */
package dormerix.system;

import javax.microedition.lcdui.Canvas;

public class Platform {
	
	/**
	 * Background kinds are distinct ids from 0 to 4, with 0 meaning no background.
	 */
	public static final int	BACKGROUND_NONE      = 0;
	public static final int	BACKGROUND_SKYBOX3D  = 1;
	public static final int	BACKGROUND_GRADIENT  = 2;
	public static final int	BACKGROUND_MAP2D     = 3;
	public static final int BACKGROUND_2DIMAGE   = 4;
	
	/**
	 * The value is ARGB with a fully opaque alpha byte of 0xFF.
	 */
	public static final int BACKGROUND_COLOR     = 0xFF1B191B;
	
	public static final boolean	BLACK_BERRY_PHONE  = false;
	
	public static int TABLE_HEADER_OFFSET		= 0;
	
	public static String	defaultFont				= "/speedway_font.fte";
	public static int		defaultFontTopOffset	= 0;
	public static int		defaultFontBottomOffset	= -16;
	public static int		defaultFontVCenterOffset= -10;
	public static String	smallRedFont			= "/font_small_grey.fte";
	public static String	smallGreyFont			= "/alpineSkiBlueFont.fte";

	// Speed font
	public static String	digitsFont			= "/speed_digits_240X320.fte";

	/**
	 * Width 320 exceeds height 240, so the base layout is landscape.
	 */
	public static final int	BASE_DISPLAY_WIDTH					= 320;
	public static final int	BASE_DISPLAY_HEIGHT					= 240;
	public static final int MENU_FOOTER_HEIGHT					= 22;
	public static final int MENU_WINDOW_AREA_HEIGHT				= 180;
	public static final int UI_LIST_ITEMS_SPACING				= 26;
	public static final int CAREER_LIST_AREA_HEIGHT				= 90;
	
	/**
	 * These default text box values are not final, so the layout can change them at runtime.
	 */
	public static       int	DEFAULT_TEXTBOX_X	 				= 3;
	public static       int	DEFAULT_TEXTBOX_Y	 				= 40;
	public static       int	DEFAULT_TEXTBOX_H	 				= 140;

	public static int WND_MARGIN_LEFT   = 0;  // distance from window left edge of window to left edge of frame
	public static int WND_MARGIN_RIGHT  = 0; // distance from window right edge of window to right edge of frame
	public static int WND_MARGIN_TOP    = 0;  // distance from top edge of window to top edge of frame
	public static int WND_MARGIN_BOTTOM = 0; // distance from bottom edge of window to bottom edge of frame
	public static int WND_FRAME_MARGIN_LEFT   = 0;
	public static int WND_FRAME_MARGIN_RIGHT  = 0;
	public static int WND_FRAME_MARGIN_TOP    = 0;
	public static int WND_FRAME_MARGIN_BOTTOM = 0; 

	public static final long STEP_DELTA_TIME_IN_MS         = 0;
	
	public static final boolean VIBRATIONS_SUPPORTED   = true;
	public static final boolean INGAMESOUNDS_SUPPORTED = true;

	/**
	 * Negative codes lie outside the positive range of standard Canvas key codes such as KEY_NUM1.
	 */
	public static final int LEFT_SB             = -6;
	public static final int RIGHT_SB            = -7;

	/**
	 * A divisor of 1 leaves UI values unscaled.
	 */
	public static final int UI_ENGINE_SCALE_DIVIDE = 1;
	
	public static int eBoardMarginUp = 207;
	
	public static final float ENGINE_SCALE = 0.37f;
	public static final boolean ENGINE_ROTATE = true;
	
	/**
	 * The three actions are bound to keypad keys 1, 3 and 7 and stay reassignable because they are
	 * not final.
	 */
	public static int KEY_KILL_ALL = Canvas.KEY_NUM1;
	public static int KEY_SLOW_DOWN = Canvas.KEY_NUM3;
	public static int KEY_TIME_WARP = Canvas.KEY_NUM7;
}
