/*
 * Models one falling capsule that is either a power-up or a power-down. While inactive it falls
 * with constant acceleration, and once it is below y 600 it sweeps its centre line against the
 * paddle through the shared collision scene. A hit hands it to CGActivePowerUp and removes it from
 * the falling list. Once m_bIsActive is set, Update applies the type's effect at most once per
 * arming of its flag and counts down the lifetime that setLifeTimeOfActivePowerUp sets, and
 * resetCurrPowerUp undoes the effect. All effects act on shared engine state: the CGEngine paddle
 * and its three ball slots.
 */
package dormerix.project_gameplay;

import dormerix.core.RandSync;
import dormerix.core.VectorF2;
import dormerix.particles.CGDynamicObj;
import dormerix.system.Platform;

/**
 *    Used in game - as a object that falls down and wait collision with paddle
 */
public class PowerupObject extends GameObject 
{
	/**
	 * Arming flag per type, indexed by m_nType. A value of 1 means the effect is still to be
	 * applied, and -1 means it has been applied; the initial 0 counts as not armed. Each instance
	 * has its own array, so only the entry for its own type is ever read.
	 */
	private int []		powerUpFlags					= new int [CGFallingPowerUp.NUM_OF_POWERUPS];
	
	public static float	eStartSpeed						= 5.0f;
	/**
	 * Acceleration in units per second squared. For example, a 50 ms frame adds 120 * 0.05 = 6 to
	 * m_fCurrentSpeed.
	 */
	public static float eGravitySpeed					= 120.0f;
	
	public float	  	m_fCurrentSpeed;
	public int		  	m_nCurrentCollisionObjectID 	= -1;
	/**
	 * Remaining active time in milliseconds. Update decrements it only while the object is active,
	 * and effects are applied only while it is positive.
	 */
	public int   	 	m_nActivePowerUpLifeTime 		= 0;
	public boolean	  	m_bIsActive 					= false;
	public boolean		bisPowerDown					= false;
	public boolean		bisPowerUp						= false;
	
	
	/**
	 * Places the capsule at (fX, fY) and stores its size, type and ID. It then builds a
	 * rectangular collision shape and registers it with the global collision scene. Types up to 5
	 * count as power-ups and higher types as power-downs.
	 */
	public void Init(double fX, double fY, double fW, double fH, int nType, int nID)
	{
		m_fStartX 			= fX;
		m_fStartY 			= fY;
		m_fX				= fX;
		m_fY				= fY;
		m_fW 				= fW;
		m_fH 				= fH;
		m_nID				= nID;
		m_nType				= nType;
		m_bIsActive 		= false;
		// One paddle hit is enough, because CollisionAction fires when this counter reaches zero.
		m_nCollisionCounter = 1;
		
		if (m_nType <= 5)		//przekazanie zeby rozroznic wrodzaju PU
			bisPowerUp 	= true;
		else
			bisPowerDown= true;
		
		m_CollisionObject = new CollisionObject();

		// The rectangle is centred horizontally on the origin and extends downward by fH, with
		// corners (-fW/2, 0), (fW/2, 0), (fW/2, fH) and (-fW/2, fH).
		m_CollisionObject.Add(-fW / 2.0, 0);
		m_CollisionObject.Add(fW / 2.0, 0);
		m_CollisionObject.Add(fW / 2.0, fH);
		m_CollisionObject.Add(-fW / 2.0, fH);
		
		
		m_CollisionObject.CreateTransformPoints(CGFallingPowerUp.eHalfWidth);
		
		m_CollisionObject.m_nObjectID 		= nID;
		m_CollisionObject.m_fX 				= fX;
		m_CollisionObject.m_fY 				= fY;
		m_CollisionObject.isPowerUp			= true;
		CGEngine.m_CollisionScene.Add(m_CollisionObject);

		m_fMoveXPerSec = 0.0;
		m_fMoveYPerSec = 0.0;
		m_fMaxDX = 0.0;		
		m_fMaxDY = 0.0;
	}
	
	public void Update(int deltaTimeInMs)
	{
		super.Update(deltaTimeInMs);
		
		if (!m_bIsActive)
		{
			// Converts frame time to seconds. Speed is integrated before position, so starting
			// speed 0 and a 100 ms frame give speed 12 and a drop of 12 * 0.1 = 1.2.
			float t = deltaTimeInMs/1000.0f;
					
			// The previous y is kept so the paddle test covers the whole segment travelled this
			// frame, not just the new position. This stops a fast capsule from passing through the
			// paddle between frames.
			double old_fY = m_fY;
			m_fCurrentSpeed += eGravitySpeed*t;
			m_fY += m_fCurrentSpeed*t;

			m_nCurrentCollisionObjectID = -1;
			
			// only test against the paddle once the power-up is low enough
			if (m_fY > 600)
			{
				// Vertical segment at the capsule's centre x, from the old y to the new y. Only a
				// return value in [0, 1] is treated as a hit. vecTmp1 and vecTmp2 are shared
				// scratch vectors handed to the query.
				double fRet = 
					CGEngine.m_CollisionScene.
						CheckCollisionWithPaddle
						(
							m_fX + m_fW/2.0, 
							old_fY, 
							m_fX + m_fW/2.0, 
							m_fY, 
							VectorF2.vecTmp1, 
							VectorF2.vecTmp2
						);	
				if ((fRet <= 1.0) && (fRet >= 0.0))
					{
					// The scene records the struck object's index in m_nCollisionObjectIndex. A
					// negative m_nObjectID on that object means no action is taken.
					int nObjectIndex = CGEngine.m_CollisionScene.m_nCollisionObjectIndex;
					CollisionObject co = CGEngine.m_CollisionScene.Get(nObjectIndex);
					if (co.m_nObjectID >= 0)
					{
						CollisionAction();
					}
				}
			}
		}
		else
		{
			// The effect check runs before the decrement. On the frame the lifetime runs out, the
			// check still sees the last positive value.
			actualizeActivePowerUp();
			m_nActivePowerUpLifeTime -= deltaTimeInMs;
		}
	}

	
	/**
	 * Called on a paddle hit. When the counter drops to zero, it activates the capsule through
	 * CGActivePowerUp and removes it from the falling list. It also spawns a pickup effect at the
	 * capsule's centre (the power-up effect for types up to 5, the power-down effect above 5) and
	 * records in the level stats that a power was taken.
	 */
	public void CollisionAction()
	{
		m_nCollisionCounter--;
		if (m_nCollisionCounter == 0)
		{
			CGActivePowerUp.NewActivePowerUp(this);
			DestroyPowerUp();
			if (m_nType <= 5)
				CGDynamicObj.AddToCurrentDynamics(
						"take_powerup.do",
						(float)(m_fX + m_fW / 2.0), 
						(float)(m_fY + m_fH / 2.0), 
						0);
			else	
				if (m_nType > 5)
					CGDynamicObj.AddToCurrentDynamics(
							"take_powerdown.do",
							(float)(m_fX + m_fW / 2.0), 
							(float)(m_fY + m_fH / 2.0), 
							0);
			CGLevelStats.m_nDidAnyPowersTaken = true;
		}
	}

	/**
	 * Removal applies only in the matching state: this method acts only while falling, and
	 * DestroyActivePowerUp acts only while active.
	 */
	public void DestroyPowerUp()
	{
		if (!m_bIsActive) 
			CGFallingPowerUp.RemoveByID(m_nID);	
	}
	
	public void DestroyActivePowerUp()
	{
		if (m_bIsActive)
			CGActivePowerUp.RemoveByID(m_nID);	
	}
	
	
	/**
	 * Only falling capsules are drawn; m_nTime is passed along with the type and position.
	 */
	public void Render()
	{
		if (!m_bIsActive)
			{
					CGEngineRenderer.RenderFallingPowerUp(m_nTime,
														m_nType, 
														(float)m_fX,
														(float)m_fY);
			}
	}
	
	/**
	 * Applies the effect for this object's type. Each branch needs a positive lifetime, a matching
	 * type and an armed flag, then disarms the flag so later frames skip it. Effects on balls loop
	 * over the three CGEngine.m_Ball slots and skip empty ones.
	 */
	private void actualizeActivePowerUp(){
		boolean flague = false;
		if(powerUpFlags[m_nType] == 1 ){
			flague = true;
		}
			
			
		
		if(m_nActivePowerUpLifeTime > 0 && m_nType == CGFallingPowerUp.POWER_3BALL && flague){
			CGEngine.Create3Balls();
			setPowerUpFlagueState(false);
		}
			
		if(m_nActivePowerUpLifeTime > 0 && m_nType == CGFallingPowerUp.POWER_SPEEDUP && flague){
			for(int i = 0; i<3; i++){
				if(CGEngine.m_Ball[i] != null)
					CGEngine.m_Ball[i].setSpeedUpPU();
			}
			setPowerUpFlagueState(false);
		}
		
		if(m_nActivePowerUpLifeTime > 0 && m_nType == CGFallingPowerUp.POWER_LASER && flague){
			CGEngine.m_PaddleObject.bIsLaserPaddle = true;
			setPowerUpFlagueState(false);
		}
		
		if(m_nActivePowerUpLifeTime > 0 && m_nType == CGFallingPowerUp.POWER_SLOWBALL && flague){
			for(int i = 0; i<3; i++){
				if(CGEngine.m_Ball[i] != null)
					CGEngine.m_Ball[i].setBallSpeedByMultiplier(0.7);
			}
			setPowerUpFlagueState(false);
		}
		
		if(m_nActivePowerUpLifeTime > 0 && m_nType == CGFallingPowerUp.POWER_DOUBLE && flague){
			CGEngine.m_PaddleObject.DoubleWidthOfPaddle(CGEngine.m_PaddleObject.m_fX, CGEngine.m_PaddleObject.m_fY);
			setPowerUpFlagueState(false);
		}

		if(m_nActivePowerUpLifeTime > 0 && m_nType == CGFallingPowerUp.POWER_SHRINK && flague){
			CGEngine.m_PaddleObject.ShrinkWidthOfPaddle(CGEngine.m_PaddleObject.m_fX, CGEngine.m_PaddleObject.m_fY);
			setPowerUpFlagueState(false);
		}
		
		if(m_nActivePowerUpLifeTime > 0 && m_nType == CGFallingPowerUp.POWER_INVERT && flague){
			CGEngine.m_PaddleObject.SetInvertedStearing(true);
			setPowerUpFlagueState(false);
		}
		
		if(m_nActivePowerUpLifeTime > 0 && m_nType == CGFallingPowerUp.POWER_BLOCKER && flague){
			for(int i = 0; i<3; i++){
				if(CGEngine.m_Ball[i] != null)
					CGEngine.m_Ball[i].isPupBlockerBall = true;
			}
			setPowerUpFlagueState(false);
		}
		
		if(m_nActivePowerUpLifeTime > 0 && m_nType == CGFallingPowerUp.POWER_FIREBALL && flague){
			for(int i = 0; i<3; i++){
				if(CGEngine.m_Ball[i] != null)
					CGEngine.m_Ball[i].isPupFireBall=true;
			}
			setPowerUpFlagueState(false);
		}
		
		if(m_nActivePowerUpLifeTime > 0 && m_nType == CGFallingPowerUp.POWER_ADDTIME && flague){
		}
		
		if(m_nActivePowerUpLifeTime > 0 && m_nType == CGFallingPowerUp.POWER_GLUE && flague){
			for(int i = 0; i<3; i++){
				if(CGEngine.m_Ball[i] != null)
					CGEngine.m_Ball[i].isPupGlueBall = true;		//lepki PU
			}
			setPowerUpFlagueState(false);
		}	
	}
	
	/**
	 * Undoes the effect of this object's type. Speed-up and slow-ball both restore multiplier 1.0.
	 * Double and shrink both reset the paddle width with CGEngine.m_PaddleScale. Three-ball trims
	 * extra balls. Types without a case do nothing.
	 */
	public void resetCurrPowerUp(){
		switch (m_nType) {
			case CGFallingPowerUp.POWER_LASER:
				CGEngine.m_PaddleObject.bIsLaserPaddle = false;
				break;
			case CGFallingPowerUp.POWER_FIREBALL:
				for(int i = 0; i<3; i++){
					if(CGEngine.m_Ball[i] != null)
						CGEngine.m_Ball[i].isPupFireBall = false;
				}
				break;
			case CGFallingPowerUp.POWER_GLUE:
				for(int i = 0; i<3; i++){
					if(CGEngine.m_Ball[i] != null){
						CGEngine.m_Ball[i].isPupGlueBall = false;
						if(!CGEngine.m_Ball[i].isReady)
						{
							// A ball whose isReady is false is shot toward a target point. The
							// target's unscaled x is 180 plus RandSync.nextInt(120) and its
							// unscaled y is 300; both are shifted by the renderer offset and
							// scaled by ENGINE_SCALE. The shot vector is the target minus the ball
							// position.
							float fX = (180 + RandSync.nextInt(120) - CGEngineRenderer.m_fScreenOffsetX) * Platform.ENGINE_SCALE;
							float fY = (300 - CGEngineRenderer.m_fScreenOffsetY) * Platform.ENGINE_SCALE;	
							CGEngine.m_Ball[i].ShootBall(-(CGEngine.m_Ball[i].vecPos.x - fX), -(CGEngine.m_Ball[i].vecPos.y - fY));
						}
					}
				}
				break;
			case CGFallingPowerUp.POWER_DOUBLE:
				CGEngine.m_PaddleObject.ResetWidthOfPaddle(CGEngine.m_PaddleObject.m_fX, CGEngine.m_PaddleObject.m_fY, CGEngine.m_PaddleScale);
				break;
			case CGFallingPowerUp.POWER_3BALL:
				powerup3ballsDeactivation();
				break;
			case CGFallingPowerUp.POWER_SLOWBALL:
				for(int i = 0; i<3; i++)
					if(CGEngine.m_Ball[i] != null)
						CGEngine.m_Ball[i].setBallSpeedByMultiplier(1.0);
				break;
			case CGFallingPowerUp.POWER_INVERT:
				CGEngine.m_PaddleObject.SetInvertedStearing(false);
				break;
			case CGFallingPowerUp.POWER_SPEEDUP:
				for(int i = 0; i<3; i++){
					if(CGEngine.m_Ball[i] != null)
						CGEngine.m_Ball[i].setBallSpeedByMultiplier(1.0);
				}
				break;
			case CGFallingPowerUp.POWER_BLOCKER:
				for(int i = 0; i<3; i++){
					if(CGEngine.m_Ball[i] != null)
						CGEngine.m_Ball[i].isPupBlockerBall = false;
				}
				break;
			case CGFallingPowerUp.POWER_SHRINK:
				CGEngine.m_PaddleObject.ResetWidthOfPaddle(CGEngine.m_PaddleObject.m_fX, CGEngine.m_PaddleObject.m_fY, CGEngine.m_PaddleScale);
				break;
			default:
				break;
		}
	}
	
	public void setLifeTimeOfActivePowerUp(){
		m_nActivePowerUpLifeTime = 10*1000;	//10 seconds
	}
	
	public void setPowerUpFlagueState(boolean nState){
		powerUpFlags[m_nType] = nState ? 1 : -1;		
	}
	
	/**
	 * Counts slots holding a ball that has not lost its life, then clears slots in index order
	 * while that count is above one. For example, with live balls in slots 0, 1 and 2, nC starts
	 * at 3: slot 0 is cleared (nC becomes 2), then slot 1 (nC becomes 1), leaving slot 2. A slot
	 * whose ball has lost its life is also cleared if the count is still above one.
	 */
	private void powerup3ballsDeactivation(){
		int nC = 0;
		for(int i = 0; i<3; i++){
			if(CGEngine.m_Ball[i] != null && !CGEngine.m_Ball[i].bIsLifeLost()){
				nC++;
			}
		}
		
		for(int i = 0; i<3; i++){
			if(CGEngine.m_Ball[i] != null){
				if(nC > 1){
					CGEngine.m_Ball[i] = null;
					nC--;
				}
			}
		}
	}
}
