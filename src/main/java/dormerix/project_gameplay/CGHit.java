/*
 * Runs short-lived on-screen hit effects: animated explosions, combo badges and level cleared or
 * failed banners. It draws them from a fixed pool of 32 preallocated objects. Initialize must run
 * first, because it loads every frame texture into the static table indexed by type and creates
 * the free and active lists. NewHit moves a hit from the free list to the active list. StepAll
 * advances the active hits and returns expired ones to the free list, while RenderAll draws what
 * is still active through CGEngineRenderer. Reset returns every active hit to the free list
 * between levels.
 */
package dormerix.project_gameplay;

import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.TextureManager;

import java.util.Vector;

public class CGHit
{
	//////////////////////////////////////////////////////////////////////////
	// Class
	//////////////////////////////////////////////////////////////////////////

	// TYPES
	// standard Hit 
	public static final int eType_Normal = 0; // has to start from 0 because it's used as array index 
	public static final int eType_Bomb = 1; // has to start from 0 because it's used as array index
	public static final int eType_Fire = 2; // has to start from 0 because it's used as array index
	public static final int eType_Color = 3; // has to start from 0 because it's used as array index
	// information about combo
	public static final int eType_Combo = 4; 
	// information about passing level
	public static final int eType_TimedCleared = 6;
	public static final int eType_SurviCleared = 7;
	public static final int eType_LevelCleared = 8;
	public static final int eType_LevelFailed = 9;

	// NORMAL HIT
	private static final int NUM_HIT_FRAMES = 16;
	public static final int NORMAL_HIT_LENGTH = 800;
	// BOMB
	private static final int NUM_BOMB_FRAMES = 16;
	public static final int BOMB_LENGTH = 800;
	// COLOR
	private static final int NUM_COLOR_FRAMES = 16;
	public static final int COLOR_LENGTH = 800;
	// FIRE
	private static final int NUM_FIRE_FRAMES = 16;
	public static final int FIRE_LENGTH = 800;
	// HUD-LEVEL_CLEARED_INFO and HUD-LEVEL_FAILED_INFO
	private static final int NUM_LVL_CLEARED = 1;
	public static final int LVL_CLEARED_LENGTH = 1400;
	private static final int NUM_LVL_FAILED = 1;
	public static final int LVL_FAILED_LENGTH = 1400;

	// textures of all hit types, indexed by type and then by frame
	public static CGTexture [][] m_HitTextures = null;

	///////////////////////////////////////////////////////////////
	// PUBLIC METHODS USED BY HIT-SYSTEM
	///////////////////////////////////////////////////////////////
	public static void Initialize() 
	{ 
		// Normal Hit
		m_HitTextures = new CGTexture[10][];
		int i;
		// The outer table has 10 slots, one per type value 0 through 9. Each inner array's length
		// is the frame count that Step reads, so a type whose slot was never filled would fail
		// there.
		m_HitTextures[eType_Normal] = new CGTexture[NUM_HIT_FRAMES];
		// Frame files are numbered from 1: i=0 loads bug_hit_1.png and i=15 loads bug_hit_16.png.
		for(i=0;i<NUM_HIT_FRAMES;i++)
			m_HitTextures[eType_Normal][i] = 
					TextureManager.CreateFilteredTexture("/gameplay/NORMALOBJECTS/HIT/"+"bug_hit_" +(i+1)+ ".png");	
		// Bomb Explosion
		m_HitTextures[eType_Bomb] = new CGTexture[NUM_BOMB_FRAMES];
		for(i=0;i<NUM_BOMB_FRAMES;i++)
			m_HitTextures[eType_Bomb][i] = 
					TextureManager.CreateFilteredTexture("/gameplay/NORMALOBJECTS/HIT/"+"bomb_" +(i+1)+ ".png");	
		// Fire Explosion
		m_HitTextures[eType_Fire] = new CGTexture[NUM_FIRE_FRAMES];
		for(i=0;i<NUM_FIRE_FRAMES;i++)
			m_HitTextures[eType_Fire][i] = 
					TextureManager.CreateFilteredTexture("/gameplay/NORMALOBJECTS/HIT/"+"fire_" +(i+1)+ ".png");	
		// Color Explosion
		m_HitTextures[eType_Color] = new CGTexture[NUM_COLOR_FRAMES];
		for(i=0;i<NUM_COLOR_FRAMES;i++)
			m_HitTextures[eType_Color][i] = 
					TextureManager.CreateFilteredTexture("/gameplay/NORMALOBJECTS/HIT/"+"color_" +(i+1)+ ".png");	

		// INFO ABOUT MULTIPLY
		m_HitTextures[eType_Combo] = new CGTexture[1];
		m_HitTextures[eType_Combo][0] = 
				TextureManager.CreateFilteredTexture("/gameplay/NORMALOBJECTS/HIT/"+"hud_combo_x2.png");	
		// Slot 5 sits between eType_Combo and eType_TimedCleared and holds the x3 badge.
		m_HitTextures[eType_Combo+1] = new CGTexture[1];
		m_HitTextures[eType_Combo+1][0] = 
				TextureManager.CreateFilteredTexture("/gameplay/NORMALOBJECTS/HIT/"+"hud_combo_x3.png");	

		// INFO ABOUT LEVEL CLEARED / FAILED
		m_HitTextures[eType_TimedCleared] = new CGTexture[1];
		m_HitTextures[eType_TimedCleared][0] = 
				TextureManager.CreateFilteredTexture("/gameplay/NORMALOBJECTS/HIT/"+"lvl_cleared_time.png");	
		m_HitTextures[eType_SurviCleared] = new CGTexture[1];
		m_HitTextures[eType_SurviCleared][0] = 
				TextureManager.CreateFilteredTexture("/gameplay/NORMALOBJECTS/HIT/"+"lvl_cleared_survival.png");	
		m_HitTextures[eType_LevelCleared] = new CGTexture[1];
		m_HitTextures[eType_LevelCleared][0] = 
				TextureManager.CreateFilteredTexture("/gameplay/NORMALOBJECTS/HIT/"+"lvl_cleared.png");	
		m_HitTextures[eType_LevelFailed] = new CGTexture[1];
		m_HitTextures[eType_LevelFailed][0] = 
				TextureManager.CreateFilteredTexture("/gameplay/NORMALOBJECTS/HIT/"+"lvl_failed.png");

		// vectors (presets)
		m_TmpVector = new Vector();
		m_Vector = new Vector();
		// Only 32 hits can exist at once; once all are active, NewHit ignores further requests.
		for(i=0;i<32;i++)
		{
			CGHit pH = new CGHit();
			m_TmpVector.addElement(pH);
		}
	}

	/**
	 * Hits moved back keep their old m_nTime, which is harmless because Active overwrites it on
	 * reuse.
	 */
	public static void Reset() // before next Level
	{
		int nS = m_Vector.size();
		if(nS>0)
		{
			// The active list is emptied right after copying, so no hit ends up in both lists.
			for(int i=nS-1;i>=0;i--) m_TmpVector.addElement(m_Vector.elementAt(i));
				m_Vector.removeAllElements();
		}
	}

	/**
	 * Takes the last free element because removing from the end of a Vector shifts nothing.
	 * Nothing happens if the pool is exhausted.
	 */
	public static void NewHit(int nType, float x, float y, long miliseconds)
	{
		int nS = m_TmpVector.size();
		if(nS>0)
		{
			CGHit pH = (CGHit) m_TmpVector.elementAt(nS-1);
			m_TmpVector.removeElementAt(nS-1);
			pH.Active(nType, x, y, miliseconds);
			m_Vector.addElement(pH);
		}
	}

	/**
	 * Walks backwards so that removing index i does not shift the elements still to be visited.
	 */
	public static void StepAll(int nDeltaTimeInMs)
	{
		int nS = m_Vector.size();
		for(int i=nS-1;i>=0;i--)
		{
			CGHit pH = (CGHit) m_Vector.elementAt(i);
			pH.Step(nDeltaTimeInMs);
			// Step sets m_nTime to -1 once the elapsed time passes m_nFullTime, and this is the
			// only point where a hit leaves the active list.
			if(pH.m_nTime<0)
			{
				m_Vector.removeElementAt(i);
				m_TmpVector.addElement(pH);
			}
		}
	}

	/**
	 * Draws newest-first, so earlier hits are drawn over later ones.
	 */
	public static void RenderAll()
	{
		int nS = m_Vector.size();
		for(int i=nS-1;i>=0;i--)
			((CGHit) m_Vector.elementAt(i)).Render();
	}

	///////////////////////////////////////////////////////////////
	// implementation
	///////////////////////////////////////////////////////////////
	public void Init()
	{
		m_nTime = -1;
	}

	public void Active(int nType, float x, float y, long miliseconds)
	{
		m_nType=nType;
		// Any non-negative time marks the hit as alive. Starting at 1 rather than -1 keeps the hit
		// from being removed on its first step.
		m_nTime = 1;
		// The long duration is narrowed to int.
		m_nFullTime = (int)miliseconds;
		m_nCurrentFrame=0;
		m_fRealX=x;
		m_fRealY=y;
	}

	public void Disactive()
	{
		m_nTime = -1;
	}

	/**
	 * Elapsed time is mapped to a frame with an ease-out curve, so most frames pass early. For
	 * example, with 800 ms and 16 frames at 400 ms: fT=0.5, then 1-0.5=0.5, 0.5^4=0.0625, and
	 * 1-0.0625=0.9375, giving frame (int)(16*0.9375)=15.
	 */
	public void Step(int nDeltaTimeInMs)
	{
		// update current time
		m_nTime+=nDeltaTimeInMs;

		// reset Hit
		if(m_nTime > m_nFullTime)
			Disactive();

		// curr Frame (ease-out over the hit's duration)
		float fT = (float)m_nTime/(float)(m_nFullTime);
		// These four lines compute 1-(1-t)^4.
		fT = 1.0f - fT;
		fT *= fT;
		fT *= fT;
		fT = 1.0f - fT;
		int numFrames = m_HitTextures[m_nType].length;
		m_nCurrentFrame = (int)(numFrames*fT);

		// When m_nTime equals m_nFullTime, fT is 1 and the frame would equal numFrames, one past
		// the end, so it is clamped to the last frame.
		if(m_nCurrentFrame>=numFrames)
			m_nCurrentFrame = numFrames - 1;
	}

	public void Render()
	{
		// check time
		if(m_nTime<0) return;

		// The renderer receives the hit itself along with its position.
		CGEngineRenderer.RenderHit(this, m_fRealX, m_fRealY);
	}

	///////////////////////////////////////////////////////////////
	// fields
	///////////////////////////////////////////////////////////////
	public int m_nTime = -1;
	/**
	 * Replaced by Active's miliseconds argument.
	 */
	public int m_nFullTime = 500;
	int m_nCurrentFrame; 
	int m_nType = -1;

	// memory pool: free hits and active hits
	static Vector m_TmpVector = null;
	static Vector m_Vector = null;


	public float m_fRealX;
	public float m_fRealY;
}
