/*
 * Draws the gameplay scene from static state: Init loads every texture into fixed arrays, and each
 * Render method maps world coordinates to screen pixels by multiplying by CGEngine.m_fEngineScale
 * and adding m_fScreenOffsetX/Y. Init must run before any Render call, because several texture
 * fields start out null and are only assigned there. selectedMenuBackground is shared by the
 * background and HUD methods and picks one of six matching texture sets. Callers pass positions,
 * frame numbers and type codes, and the renderer picks the texture or texture region from them. No
 * game state is changed here.
 */
package dormerix.project_gameplay;

import dormerix.core.ApplicationData;
import dormerix.core.Utils;
import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.Graphic2D;
import dormerix.graphic2d.TextureManager;

public class CGEngineRenderer
{
	// Paddle animation definitions:
	public static final int PADDLE_ANIM_TYPES = 2;
	public static final int PADDLE_IDDLE_FRAMES = 17;
	public static final int PADDLE_SIDEWAYS_ANIM_FRAMES = 15;
	public static final int PADDLE_COLL_ANIM_FRAMES = 10;
	
	/**
	 * Index into both m_BackGroundTexture and the first dimension of m_HUD_Borders, so it must
	 * stay between 0 and 5 for RenderBackground and RenderHUD to find a texture.
	 */
	public static int selectedMenuBackground = 0;
	/**
	 * World-space vertical shift applied only by RenderHit, before scaling.
	 */
	public static float m_fBoardStartY = 0.f;
	/**
	 * Screen-pixel offsets added after scaling to every coordinate drawn by this class, so
	 * changing them moves the whole board at once.
	 */
	public static float m_fScreenOffsetX = 0.f;
	public static float m_fScreenOffsetY = 0.f;

	/**
	 * Indexed by the power-up type passed to RenderFallingPowerUp, and filled slot by slot in
	 * Init.
	 */
	public static CGTexture[] m_FallingPowerUpTextures = new CGTexture[CGFallingPowerUp.NUM_OF_POWERUPS];

	public static CGTexture m_NormalBallTexture = null; // normal ball
	public static CGTexture m_SuperBallTexture = null; //super ball
	public static CGTexture m_FireBallTexture = null; //fire ball
	public static CGTexture[] m_BlockerBallTexture = new CGTexture[1]; //blocker ball

	public static CGTexture[] m_ShotTexture = new CGTexture[5];
	public static CGTexture[] m_BlockTexture = new CGTexture[9];
	public static CGTexture[] m_PaddleTexture = new CGTexture[3];
	public static CGTexture[] m_BlockShieldTexture = new CGTexture[3];
	public static CGTexture[] m_BackGroundTexture = new CGTexture[6];

	public static CGTexture[] m_BlockPortalTexture = new CGTexture[4];
	public static CGTexture m_BlockBombTexture;
	public static CGTexture m_BlockIndestructableTexture = new CGTexture();
	public static CGTexture m_BlockRubberTexture = new CGTexture();
	public static CGTexture m_BlockHorizontTexture = new CGTexture();
	public static CGTexture m_BlockVerticalTexture = new CGTexture();

	public static CGTexture[][] m_HUD_Borders = new CGTexture[6][5]; // Six background texture sets, every one containing left border, right border, top border, left fill and right fill.
	public static CGTexture[] m_HUD_elements = new CGTexture[2];

	public static float middleX = -1.0f;

	// - - - - - - - - - - - - - - metode publice - - - - - - - - - - - - - 
	public static void Init()
	{
		// Load texture for falling pup:
		m_FallingPowerUpTextures[0] = TextureManager.CreateFilteredTexture("/gameplay/powerups/pup_laser_0.png");
		// Init fills slots 0 through 10, so CGFallingPowerUp.NUM_OF_POWERUPS must be at least 11
		// or the store to slot 10 throws. The same holds for every fixed-size array below: each
		// loop runs to the array's own length, so growing an array needs matching image files.
		m_FallingPowerUpTextures[1] = TextureManager.CreateFilteredTexture("/gameplay/powerups/pup_fball_0.png");
		m_FallingPowerUpTextures[2] = TextureManager.CreateFilteredTexture("/gameplay/powerups/pup_glue_0.png");
		m_FallingPowerUpTextures[3] = TextureManager.CreateFilteredTexture("/gameplay/powerups/pup_dstick_0.png");
		m_FallingPowerUpTextures[4] = TextureManager.CreateFilteredTexture("/gameplay/powerups/pup_tball_0.png");
		m_FallingPowerUpTextures[5] = TextureManager.CreateFilteredTexture("/gameplay/powerups/pup_slow_0.png");
		m_FallingPowerUpTextures[6] = TextureManager.CreateFilteredTexture("/gameplay/powerups/pdn_icontrols_0.png");
		m_FallingPowerUpTextures[7] = TextureManager.CreateFilteredTexture("/gameplay/powerups/pdn_speedup_0.png");
		m_FallingPowerUpTextures[8] = TextureManager.CreateFilteredTexture("/gameplay/powerups/pdn_blocker_0.png");
		m_FallingPowerUpTextures[9] = TextureManager.CreateFilteredTexture("/gameplay/powerups/pdn_shrink_0.png");

		m_FallingPowerUpTextures[10] = TextureManager.CreateFilteredTexture("/gameplay/powerups/pup_time_0.png");

		m_BlockerBallTexture[0] = TextureManager.CreateFilteredTexture("/gameplay/ball_frames/blocker/blockerball_0.png");
		m_BlockBombTexture = TextureManager.CreateFilteredTexture("/gameplay/bomb/block_bomb_0.png");
		m_FireBallTexture = TextureManager.CreateFilteredTexture("/gameplay/ball_frames/fireball/fireball_0.png");

		//Loading HUD borders and backgrounds
		for (int i = 0; i < m_HUD_Borders.length; i++)
		{	
			// File numbers run from 1 to 6 (i + 1), while the inner index order 0 to 4 is the one
			// RenderHUD relies on: left border, right border, top border, left fill, right fill.
			m_HUD_Borders [i] [0] = TextureManager.CreateFilteredTexture("/menu/hud_border" + (i + 1) + "_left.png");
			m_HUD_Borders [i] [1] = TextureManager.CreateFilteredTexture("/menu/hud_border" +( i + 1) + "_right.png");
			m_HUD_Borders [i] [2] = TextureManager.CreateFilteredTexture("/menu/hud_border" +( i + 1) + "_top.png");
			m_HUD_Borders [i] [3] = TextureManager.CreateFilteredTexture("/menu/hud_fill_left_" +( i + 1) + ".png");
			m_HUD_Borders [i] [4] = TextureManager.CreateFilteredTexture("/menu/hud_fill_right_" +(i + 1)  + ".png");
		}
		for (int i = 0; i < m_BackGroundTexture.length; i++)
			m_BackGroundTexture[i] = TextureManager.CreateFilteredTexture("/gameplay/bg/bg_" + (i + 1) + ".png");

		for (int i = 0; i < m_ShotTexture.length; i++){
			m_ShotTexture[i] = TextureManager.CreateFilteredTexture("/gameplay/laser/laser_" + (i + 1) + ".png");
		}

		//loading balls
		m_NormalBallTexture = TextureManager.CreateFilteredTexture("/gameplay/ball_frames/normal/ball.png");
		m_SuperBallTexture  = TextureManager.CreateFilteredTexture("/gameplay/ball_frames/superball/superball.png");

        //loading special blocks
		m_BlockIndestructableTexture  = TextureManager.CreateFilteredTexture("/gameplay/block_indestruct.png");
		m_BlockRubberTexture          = TextureManager.CreateFilteredTexture("/gameplay/block_rubber.png");
		m_BlockVerticalTexture        = TextureManager.CreateFilteredTexture("/gameplay/block_vertical.png");
		m_BlockHorizontTexture        = TextureManager.CreateFilteredTexture("/gameplay/block_horizontal.png");

		//loading hud elements
		m_HUD_elements[0] = TextureManager.CreateFilteredTexture("/menu/hud_ico_time.png");
		m_HUD_elements[1] = TextureManager.CreateFilteredTexture("/menu/ico_star.png");

		
		//loading the Blocks
		for (int i = 0; i < m_BlockTexture.length; i++)
		{
			m_BlockTexture[i] = TextureManager.CreateFilteredTexture("/gameplay/normal_block/block_" + (i+1) + ".png");
		}
		for (int i = 0; i < m_BlockShieldTexture.length; i++)
		{
			m_BlockShieldTexture[i] = TextureManager.CreateFilteredTexture("/gameplay/block_shield/block_drb_" + (i+1) + ".png");
		}
		// Portal blocks:
		for (int i = 0; i < m_BlockPortalTexture.length; i++)
		{
			// Unlike the other loops, portal file names use i itself, so the frames are numbered 0
			// to 3, matching the modulo 4 in RenderBlock.
			m_BlockPortalTexture[i] = TextureManager.CreateFilteredTexture("/gameplay/portal_frames/block_prt_" + i + ".png");
		}

		// The slot order here is what PaddleObject.currentFrame must follow in RenderPaddle: 0
		// normal, 1 double, 2 shrink.
		m_PaddleTexture[0] = TextureManager.CreateFilteredTexture("/gameplay/deck_frames/normal_deck.png");
		m_PaddleTexture[1] = TextureManager.CreateFilteredTexture("/gameplay/deck_frames/double_deck.png");
		m_PaddleTexture[2] = TextureManager.CreateFilteredTexture("/gameplay/deck_frames/shrink_deck.png");
	}

	/**
	 * Draws one falling power-up sprite centred on (x, y). nType must be a slot that Init filled,
	 * from 0 to 10.
	 */
	public static void RenderFallingPowerUp(int nTime, int nType, float x, float y)
	{
		// The shift is added in world units and then multiplied by the scale again below. At scale
		// 2 this adds 46 to x, which moves the sprite 92 pixels right.
		x += 23f*CGEngine.m_fEngineScale;
		Graphic2D.DrawRegion(
				m_FallingPowerUpTextures[nType],
				(x - CGFallingPowerUp.eHalfWidth) * CGEngine.m_fEngineScale + m_fScreenOffsetX,
				(y - CGFallingPowerUp.eHalfHeight) * CGEngine.m_fEngineScale + m_fScreenOffsetY,
				0.f, 0.f,
				(x + CGFallingPowerUp.eHalfWidth) * CGEngine.m_fEngineScale + m_fScreenOffsetX,
				(y + CGFallingPowerUp.eHalfHeight) * CGEngine.m_fEngineScale + m_fScreenOffsetY,
				1.f, 1.f);
	}

	/**
	 * Texture priority is blocker ball, then fire ball, then super ball, then normal ball, so a
	 * ball with several flags set shows only the first match. All four branches use the same
	 * square of side 2 × CGBall.eRadius around vecPos.
	 */
	public static void RenderBall(CGBall b, int nTime)
	{
		// If blocker ball active:
		if (b.isPupBlockerBall)
		{
			// Each edge is cut to a whole world unit before scaling, so the sprite snaps to a grid
			// of m_fEngineScale pixels. For example, x = 10.7 with radius 5 gives (int)5.7 = 5, so
			// the left edge sits at 5 × scale.
			Graphic2D.DrawRegion(
					m_BlockerBallTexture[0],
					(int)(b.vecPos.x - CGBall.eRadius) * CGEngine.m_fEngineScale + m_fScreenOffsetX,
					(int)(b.vecPos.y - CGBall.eRadius) * CGEngine.m_fEngineScale + m_fScreenOffsetY,
					0.f, 0.f,
					(int)(b.vecPos.x + CGBall.eRadius) * CGEngine.m_fEngineScale + m_fScreenOffsetX,
					(int)(b.vecPos.y + CGBall.eRadius) * CGEngine.m_fEngineScale + m_fScreenOffsetY,
					1.f, 1.f);
		}
		// If fire ball:
		else if (b.isPupFireBall)
		{
			Graphic2D.DrawRegion(
					m_FireBallTexture,
					(int)(b.vecPos.x - CGBall.eRadius) * CGEngine.m_fEngineScale + m_fScreenOffsetX,
					(int)(b.vecPos.y - CGBall.eRadius) * CGEngine.m_fEngineScale + m_fScreenOffsetY,
					0.f, 0.f,
					(int)(b.vecPos.x + CGBall.eRadius) * CGEngine.m_fEngineScale + m_fScreenOffsetX,
					(int)(b.vecPos.y + CGBall.eRadius) * CGEngine.m_fEngineScale + m_fScreenOffsetY,
					1.f, 1.f);
		}
		// If super ball:
		else if (CGBall.isSuperBall)
		{
			// isSuperBall is read from the CGBall class, not from b. When set, it applies to every
			// ball that is neither a blocker ball nor a fire ball.
			Graphic2D.DrawRegion(
					m_SuperBallTexture,
					(int)(b.vecPos.x - CGBall.eRadius) * CGEngine.m_fEngineScale + m_fScreenOffsetX,
					(int)(b.vecPos.y - CGBall.eRadius) * CGEngine.m_fEngineScale + m_fScreenOffsetY,
					0.f, 0.f,
					(int)(b.vecPos.x + CGBall.eRadius) * CGEngine.m_fEngineScale + m_fScreenOffsetX,
					(int)(b.vecPos.y + CGBall.eRadius) * CGEngine.m_fEngineScale + m_fScreenOffsetY,
					1.f, 1.f);
		}
		// else normal ball:
		else
		{
			Graphic2D.DrawRegion(
					m_NormalBallTexture,
					(int)(b.vecPos.x - CGBall.eRadius) * CGEngine.m_fEngineScale + m_fScreenOffsetX,
					(int)(b.vecPos.y - CGBall.eRadius) * CGEngine.m_fEngineScale + m_fScreenOffsetY,
					0.f, 0.f,
					(int)(b.vecPos.x + CGBall.eRadius) * CGEngine.m_fEngineScale + m_fScreenOffsetX,
					(int)(b.vecPos.y + CGBall.eRadius) * CGEngine.m_fEngineScale + m_fScreenOffsetY,
					1.f, 1.f);
		}
	}

	/**
	 * The shot is centred horizontally on x but starts at y. Its bottom edge is y + eHalfHeight,
	 * so the drawn height is eHalfHeight. nFrame must be from 0 to 4, the five laser frames.
	 */
	public static void RenderShot(float x, float y, int nFrame)
	{

		Graphic2D.DrawRegion(
				m_ShotTexture[nFrame],
				(x - CGShot.eHalfWidth) * CGEngine.m_fEngineScale + m_fScreenOffsetX,
				y * CGEngine.m_fEngineScale + m_fScreenOffsetY,
				0.f, 0.f,
				(x + CGShot.eHalfWidth) * CGEngine.m_fEngineScale + m_fScreenOffsetX,
				(y + CGShot.eHalfHeight) * CGEngine.m_fEngineScale + m_fScreenOffsetY,
				1.f, 1.f);
	}

	// Blocks are drawn as 70 x 24 cells
	public static void RenderBlock(float x, float y, int nType, int collCounter, int nCurrentFrame)
	{
		// The index nType - 1 must fall within the nine block textures, so this branch expects
		// ordinary types from 1 to 9. A value of 0 or below would index out of range.
		if (nType <= GameObject.TYPE_ORDINARY_PINK) {
			// Normal block:

			Graphic2D.DrawRegion(
					m_BlockTexture[nType - 1],
					x * CGEngine.m_fEngineScale + m_fScreenOffsetX,
					y * CGEngine.m_fEngineScale + m_fScreenOffsetY,
					0.f, 0.f,
					(x + 70.f) * CGEngine.m_fEngineScale + m_fScreenOffsetX,
					(y + 24.f) * CGEngine.m_fEngineScale + m_fScreenOffsetY,
					1.f, 1.f);

		} else if (nType == GameObject.TYPE_PORTALS) {
			// Portal block:
			Graphic2D.DrawRegion(m_BlockPortalTexture[nCurrentFrame % 4],
					x * CGEngine.m_fEngineScale + m_fScreenOffsetX,
					y * CGEngine.m_fEngineScale + m_fScreenOffsetY,
					0.f, 0.f,
					(x + 70.f) * CGEngine.m_fEngineScale + m_fScreenOffsetX,
					(y + 24.f) * CGEngine.m_fEngineScale + m_fScreenOffsetY,
					1.f, 1.f);
		} else if (nType == GameObject.TYPE_EXPLODING) {
			// Bomb block:
			Graphic2D.DrawRegion(m_BlockBombTexture,
					x * CGEngine.m_fEngineScale + m_fScreenOffsetX,
					y * CGEngine.m_fEngineScale + m_fScreenOffsetY,
					0.f, 0.f,
					(x + 70.f) * CGEngine.m_fEngineScale + m_fScreenOffsetX,
					(y + 24.f) * CGEngine.m_fEngineScale + m_fScreenOffsetY,
					1.f, 1.f);
		} else if (nType == GameObject.TYPE_DURABLE) {
			// Base block, then a shield overlay chosen by the remaining hit count
			if(collCounter > 0)
			{
				// The base texture is chosen by subtracting 10 from the durable type code, so
				// which normal-block image appears depends on the value of
				// GameObject.TYPE_DURABLE. A collCounter of 0 draws nothing at all.
				Graphic2D.DrawRegion(
						m_BlockTexture[nType - 10],
						x * CGEngine.m_fEngineScale + m_fScreenOffsetX,
						y * CGEngine.m_fEngineScale + m_fScreenOffsetY,
						0.f, 0.f,
						(x + 70.f) * CGEngine.m_fEngineScale + m_fScreenOffsetX,
						(y + 24.f) * CGEngine.m_fEngineScale + m_fScreenOffsetY,
						1.f, 1.f);
			}
			if (collCounter > 1)
			{
				// The overlay index is collCounter - 2: a count of 2 uses shield 0, 3 uses shield
				// 1 and 4 uses shield 2. A count of 1 shows only the base block, and a count above
				// 4 would index past the three shield textures.
				Graphic2D.DrawRegion(
						m_BlockShieldTexture[collCounter-2],
						x * CGEngine.m_fEngineScale + m_fScreenOffsetX,
						y * CGEngine.m_fEngineScale + m_fScreenOffsetY,
						0.f, 0.f,
						(x + 70.f) * CGEngine.m_fEngineScale + m_fScreenOffsetX,
						(y + 24.f) * CGEngine.m_fEngineScale + m_fScreenOffsetY,
						1.f, 1.f);
			}
		}else if(nType == GameObject.TYPE_INDESTRUCTIBLE)
		{
			// Types 11, 13, 14 and 15 use single special textures. Types with no matching branch draw
			// nothing.
			Graphic2D.DrawRegion(m_BlockIndestructableTexture,
					x * CGEngine.m_fEngineScale + m_fScreenOffsetX,
					y * CGEngine.m_fEngineScale + m_fScreenOffsetY,
					0.f, 0.f,(x + 70.f) * CGEngine.m_fEngineScale + m_fScreenOffsetX,
					(y + 24.f) * CGEngine.m_fEngineScale + m_fScreenOffsetY,
					1.f, 1.f);
		}else if(nType == GameObject.TYPE_RUBBER)
		{
			Graphic2D.DrawRegion(m_BlockRubberTexture,
					x * CGEngine.m_fEngineScale + m_fScreenOffsetX,
					y * CGEngine.m_fEngineScale + m_fScreenOffsetY,
					0.f, 0.f,(x + 70.f) * CGEngine.m_fEngineScale + m_fScreenOffsetX,
					(y + 24.f) * CGEngine.m_fEngineScale + m_fScreenOffsetY,
					1.f, 1.f);
		}else if(nType == GameObject.TYPE_TRAVEL_HORIZONT)
		{
			Graphic2D.DrawRegion(m_BlockHorizontTexture,
					x * CGEngine.m_fEngineScale + m_fScreenOffsetX,
					y * CGEngine.m_fEngineScale + m_fScreenOffsetY,
					0.f, 0.f,(x + 70.f) * CGEngine.m_fEngineScale + m_fScreenOffsetX,
					(y + 24.f) * CGEngine.m_fEngineScale + m_fScreenOffsetY,
					1.f, 1.f);
		}else if(nType == GameObject.TYPE_TRAVEL_VERTICAL)
		{
			Graphic2D.DrawRegion(m_BlockVerticalTexture,
					x * CGEngine.m_fEngineScale + m_fScreenOffsetX,
					y * CGEngine.m_fEngineScale + m_fScreenOffsetY,
					0.f, 0.f,(x + 70.f) * CGEngine.m_fEngineScale + m_fScreenOffsetX,
					(y + 24.f) * CGEngine.m_fEngineScale + m_fScreenOffsetY,
					1.f, 1.f);
		}
	}

	/**
	 * The paddle is centred horizontally on m_fX with width m_fW, and its top edge is at m_fY. The
	 * halving is done in double and the result is cast back to float.
	 */
	public static void RenderPaddle(PaddleObject po)
	{
		Graphic2D.DrawRegion(
				m_PaddleTexture[po.currentFrame],
				(float) ((po.m_fX - po.m_fW / 2.0) * CGEngine.m_fEngineScale + m_fScreenOffsetX),
				(float) (po.m_fY * CGEngine.m_fEngineScale + m_fScreenOffsetY),
				0.f, 0.f,
				(float) ((po.m_fX + po.m_fW / 2.0) * CGEngine.m_fEngineScale + m_fScreenOffsetX),
				(float) ((po.m_fY + po.m_fH) * CGEngine.m_fEngineScale + m_fScreenOffsetY),
				1.f, 1.f);
	}

	/**
	 * Draws the current frame of a hit effect. A null slot in CGHit.m_HitTextures is skipped
	 * silently, which lets effect types have fewer frames than the table width.
	 */
	public static void RenderHit(CGHit hit, float x, float y)
	{
		CGTexture frame = CGHit.m_HitTextures[hit.m_nType][hit.m_nCurrentFrame];
		if (frame != null)
		{
			// Adding 0.5 before the int cast rounds positive values to the nearest pixel. The
			// screen offset is truncated separately, so a fractional offset is dropped rather than
			// rounded.
			int xx = (int)(x * CGEngine.m_fEngineScale + 0.5f) + (int) m_fScreenOffsetX;
			// m_fBoardStartY is added in world units before scaling, so hits line up with a board
			// drawn lower on the screen.
			int yy = (int)((y + m_fBoardStartY) * CGEngine.m_fEngineScale + 0.5f) + (int) m_fScreenOffsetY;
			// Hit type 4 is kept horizontally inside the screen
			if (hit.m_nType == CGHit.eType_Combo)
			{
				// Keeps xx at least half a frame width from each screen edge. With a frame 100
				// pixels wide on a 480-pixel screen, xx = 20 becomes 50 and xx = 460 becomes 430.
				if (xx < frame.GetWidth() / 2) xx = frame.GetWidth() / 2;
				else if (xx > ApplicationData.screenWidth - frame.GetWidth() / 2) xx = ApplicationData.screenWidth - frame.GetWidth() / 2;
			}
			Graphic2D.DrawImage(frame, xx, yy, 17);
		}
	}

	/**
	 * Draws the background chosen by selectedMenuBackground at the centre of the screen.
	 */
	public static void RenderBackground()
	{
		Graphic2D.DrawImage(m_BackGroundTexture[selectedMenuBackground], ApplicationData.screenWidth / 2, ApplicationData.screenHeight / 2, 3);
	}

	/**
	 * Draws the two fills first and the borders after them, since the top, left and right borders
	 * are placed using the fill widths of the same set. It then draws the numeric readouts on top
	 * of them.
	 */
	public static void RenderHUD(){
		//Left fill
		Graphic2D.DrawImage(m_HUD_Borders [selectedMenuBackground][3], 0, 0, 20);
		//Right fill
		Graphic2D.DrawImage(m_HUD_Borders [selectedMenuBackground][4], ApplicationData.screenWidth, 0, 24);
		//Top border
		Graphic2D.DrawImage(m_HUD_Borders [selectedMenuBackground][2], ApplicationData.screenWidth - m_HUD_Borders [selectedMenuBackground][4].GetWidth(), 0, 24);
		//Left border
		Graphic2D.DrawImage(m_HUD_Borders [selectedMenuBackground][0], m_HUD_Borders [selectedMenuBackground][3].GetWidth(), ApplicationData.screenHeight, 36);
		//right border
		Graphic2D.DrawImage(m_HUD_Borders [selectedMenuBackground][1], ApplicationData.screenWidth - m_HUD_Borders [selectedMenuBackground][4].GetWidth(), ApplicationData.screenHeight, 40);
		
		DrawHUDValues();
	}

	/**
	 * Story mode shows time, score and lives. Survival and Timed show only time and score, and any
	 * other mode draws no values. Every position is derived from the screen width and the sizes of
	 * the loaded textures, using integer division.
	 */
	private static void DrawHUDValues(){

		if (CGEngine.m_nGameMode == CGEngine.eGameMode_Story){

			//Time value
			Graphic2D.DrawImage(m_HUD_elements[0], 
					                        ApplicationData.screenWidth / 2
											- m_HUD_Borders[selectedMenuBackground][2].GetWidth() / 4
											+ m_HUD_elements[0].GetWidth(), m_HUD_elements[0].GetHeight() / 2, 20);
			// The time text sits one icon width to the right of the time icon. With a 480-pixel
			// screen, a 200-pixel top border and a 20-pixel icon, the icon goes at 240 - 50 + 20 =
			// 210 and the text at 230.
			Utils.drawString(ApplicationData.defaultFont.encodeDynamicString(
					"" + CGLevelStats.m_nTime),
				ApplicationData.screenWidth / 2- m_HUD_Borders[selectedMenuBackground][2].GetWidth() / 4
											+ m_HUD_elements[0].GetWidth() * 2, m_HUD_elements[0].GetHeight() / 3, 20, 0);
		
			//Score value
			Graphic2D.DrawImage(m_HUD_elements[1], ApplicationData.screenWidth / 2, m_HUD_elements[1].GetHeight() / 2, 20);
			Utils.drawString(ApplicationData.defaultFont.encodeDynamicString(
				"" + CGLevelStats.m_nScore),
				ApplicationData.screenWidth / 2 + m_HUD_elements[1].GetWidth(), m_HUD_elements[1].GetHeight() / 3, 20, 0);
		
			//Number of lifes value
			Graphic2D.DrawImage(m_NormalBallTexture, ApplicationData.screenWidth / 2 - m_HUD_Borders[selectedMenuBackground][2].GetWidth() / 3, m_NormalBallTexture.GetHeight() * 2, 17);
			// The lives count is drawn one font height below the ball icon, which sits at twice
			// the ball texture's height from the top. Both are shifted left by a third of the top
			// border width.
			Utils.drawString(ApplicationData.defaultFont.encodeDynamicString(
					"" + CGLevelStats.m_nLifes), ApplicationData.screenWidth / 2 - m_HUD_Borders[selectedMenuBackground][2].GetWidth() / 3, m_NormalBallTexture.GetHeight() * 2 + ApplicationData.defaultFont.getFontHeight(), 3, 0);

		}
		else if (CGEngine.m_nGameMode == CGEngine.eGameMode_Survival){
			//Time value
			Graphic2D.DrawImage(m_HUD_elements[0], 
					                        ApplicationData.screenWidth / 2
											- m_HUD_Borders[selectedMenuBackground][2].GetWidth() / 4
											+ m_HUD_elements[0].GetWidth(), m_HUD_elements[0].GetHeight() / 2, 20);
			Utils.drawString(ApplicationData.defaultFont.encodeDynamicString(
					"" + CGLevelStats.m_nTime),
				ApplicationData.screenWidth / 2- m_HUD_Borders[selectedMenuBackground][2].GetWidth() / 4
											+ m_HUD_elements[0].GetWidth() * 2, m_HUD_elements[0].GetHeight() / 3, 20, 0);
		
			//Score value
			Graphic2D.DrawImage(m_HUD_elements[1], ApplicationData.screenWidth / 2, m_HUD_elements[1].GetHeight() / 2, 20);
			Utils.drawString(ApplicationData.defaultFont.encodeDynamicString(
				"" + CGLevelStats.m_nScore),
				ApplicationData.screenWidth / 2 + m_HUD_elements[1].GetWidth(), m_HUD_elements[1].GetHeight() / 3, 20, 0);
		
		}
		else if (CGEngine.m_nGameMode == CGEngine.eGameMode_Timed){
			//Time value
			Graphic2D.DrawImage(m_HUD_elements[0], 
					                        ApplicationData.screenWidth / 2
											- m_HUD_Borders[selectedMenuBackground][2].GetWidth() / 4
											+ m_HUD_elements[0].GetWidth(), m_HUD_elements[0].GetHeight() / 2, 20);
			Utils.drawString(ApplicationData.defaultFont.encodeDynamicString(
					"" + CGLevelStats.m_nTime),
				ApplicationData.screenWidth / 2- m_HUD_Borders[selectedMenuBackground][2].GetWidth() / 4
											+ m_HUD_elements[0].GetWidth() * 2, m_HUD_elements[0].GetHeight() / 3, 20, 0);
		
			//Score value
			Graphic2D.DrawImage(m_HUD_elements[1], ApplicationData.screenWidth / 2, m_HUD_elements[1].GetHeight() / 2, 20);
			Utils.drawString(ApplicationData.defaultFont.encodeDynamicString(
				"" + CGLevelStats.m_nScore),
				ApplicationData.screenWidth / 2 + m_HUD_elements[1].GetWidth(), m_HUD_elements[1].GetHeight() / 3, 20, 0);
		
		}
	}

	/**
	 * Hidden objects return at once. An object with m_nAnimSize of 1 draws its whole first
	 * texture. Any other value takes the frame-grid path, where sizes of 0 or below fall back to
	 * the full texture with UVs 0 to 1.
	 */
	public static void RenderWorldObject(WorldObject w)
	{
		if (w.m_bVisible == false) return;
		
		if ( w.m_nAnimSize == 1)
		{	if (CGEngine.m_bEngineChangeAxis){
				// swap axes: draw centered at the rotated position
				float xx =  w.m_fX + w.m_fW / 2;
				// Rotates the object's centre point: the new x is 480 minus the old centre y, and
				// the new y is the old centre x. For x = 100, w = 20, y = 50, h = 10, the centre
				// is (110, 55), which becomes (425, 110).
				float yy =  w.m_fY + w.m_fH / 2;
				float fTmp = yy;
				yy= xx;
				xx= 480-fTmp;
				Graphic2D.DrawImage(w.m_Texture[0], 
			 			(int)( xx * CGEngine.m_fEngineScale) + (int)m_fScreenOffsetX - (int)CGEngine.m_fCameraPosX,
			 			(int)( yy * CGEngine.m_fEngineScale) + (int)m_fScreenOffsetY - (int)CGEngine.m_fCameraPosY,
			 			  		3);
			}
			else
				if (w.m_Texture[0]!= null)
				Graphic2D.DrawRegion(
						w.m_Texture[0],
						(w.m_fX) *  CGEngine.m_fEngineScale + m_fScreenOffsetX - (int)CGEngine.m_fCameraPosX,
						(w.m_fY) * CGEngine.m_fEngineScale + m_fScreenOffsetY - (int)CGEngine.m_fCameraPosY,
						0.f, 0.f,
						(w.m_fX + w.m_fW) *  CGEngine.m_fEngineScale + m_fScreenOffsetX - (int)CGEngine.m_fCameraPosX,
						(w.m_fY + w.m_fH ) * CGEngine.m_fEngineScale + m_fScreenOffsetY - (int)CGEngine.m_fCameraPosY,
						1.f, 1.f);
			}
		else { // animation
				// In this path the camera position is cut to whole units and subtracted in world
				// units before scaling. In the single-frame path it is subtracted from screen
				// pixels after scaling. m_bEngineChangeAxis is not consulted here.
				float fX = (w.m_fX  - (int)CGEngine.m_fCameraPosX);
				float fY = (w.m_fY   - (int)CGEngine.m_fCameraPosY);
 				int nCurrentFrame = 0;
				float u1 = 0.f;
				float v1 = 0.f;
				float u2 = 1.f;
				float v2 = 1.f;
				// Frames are laid out row by row in an m_nAnimGridX by m_nAnimGridY grid, and the
				// UV rectangle selects one cell.
				if (w.m_nAnimSize > 1){
					
				 nCurrentFrame = w.m_nCurrentFrame;
				int nX = nCurrentFrame % w.m_nAnimGridX;
				int nY = nCurrentFrame / w.m_nAnimGridX;
				// In a 4 × 2 grid, frame 5 gives column 1 and row 1, so the UVs are (0.25, 0.5) to
				// (0.5, 1.0). m_nCurrentFrame must stay below the grid's total cell count for v2
				// to stay within 1.
				u1 = (float)(nX) / (float)(w.m_nAnimGridX);
				v1 = (float)(nY) / (float)(w.m_nAnimGridY);
				u2 = u1 + 1.f / w.m_nAnimGridX;
				v2 = v1 + 1.f / w.m_nAnimGridY;

			}
			// m_nMirror selects the mirroring: 1 horizontal, 2 vertical, 3 both
			if (w.m_nMirror == 1)
			Graphic2D.DrawRegion(
					w.m_Texture[0],
					m_fScreenOffsetX + fX *  CGEngine.m_fEngineScale,
					m_fScreenOffsetY + fY * CGEngine.m_fEngineScale,
					u2, v1,
					m_fScreenOffsetX + (fX + w.m_fW) *  CGEngine.m_fEngineScale,
					m_fScreenOffsetY + (fY + w.m_fH ) * CGEngine.m_fEngineScale,
					u1, v2
				);
			else if (w.m_nMirror == 2)
				Graphic2D.DrawRegion(
						w.m_Texture[0],
						m_fScreenOffsetX + fX *  CGEngine.m_fEngineScale,
						m_fScreenOffsetY + fY * CGEngine.m_fEngineScale,
						u1, v2,
						m_fScreenOffsetX + (fX + w.m_fW) *  CGEngine.m_fEngineScale,
						m_fScreenOffsetY + (fY + w.m_fH ) * CGEngine.m_fEngineScale,
						u2, v1
					);
			else if (w.m_nMirror == 3)
				Graphic2D.DrawRegion(
						w.m_Texture[0],
						m_fScreenOffsetX + fX *  CGEngine.m_fEngineScale,
						m_fScreenOffsetY + fY * CGEngine.m_fEngineScale,
						u2, v2,
						m_fScreenOffsetX + (fX + w.m_fW) *  CGEngine.m_fEngineScale,
						m_fScreenOffsetY + (fY + w.m_fH ) * CGEngine.m_fEngineScale,
						u1, v1
					);
			else
				Graphic2D.DrawRegion(
						w.m_Texture[0],
						m_fScreenOffsetX + fX *  CGEngine.m_fEngineScale,
						m_fScreenOffsetY + fY * CGEngine.m_fEngineScale,
						u1, v1,
						m_fScreenOffsetX + (fX + w.m_fW) *  CGEngine.m_fEngineScale,
						m_fScreenOffsetY + (fY + w.m_fH ) * CGEngine.m_fEngineScale,
						u2, v2
						);

		}
	}

	/**
	 * Outlines the object's transformed points as a polyline, shifted by (fX, fY) in world units,
	 * using one set colour.
	 */
	public static void RenderCollisionObject(CollisionObject p, double fX, double fY)
	{
		Graphic2D.SetColor(0xffffffff);
		// Only consecutive points are joined, giving size - 1 segments, so the last point is not
		// linked back to the first. Objects with fewer than two points draw nothing.
		for (int i = 0; i < p.GetTransformSize() - 1; i++)
		{
			// The world offset is added before scaling and the whole result is truncated to int,
			// so the lines snap to whole pixels.
			int x1 = (int)((fX + p.GetTransform(i).m_fX) * CGEngine.m_fEngineScale + m_fScreenOffsetX);
			int y1 = (int)((fY + p.GetTransform(i).m_fY) * CGEngine.m_fEngineScale + m_fScreenOffsetY);

			int x2 = (int)((fX + p.GetTransform(i + 1).m_fX) * CGEngine.m_fEngineScale + m_fScreenOffsetX);
			int y2 = (int)((fY + p.GetTransform(i + 1).m_fY) * CGEngine.m_fEngineScale + m_fScreenOffsetY);
			Graphic2D.DrawLine(x1, y1, x2, y2);
		}
	}

}
