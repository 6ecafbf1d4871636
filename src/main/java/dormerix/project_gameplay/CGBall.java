/*
 * Moves one ball per frame through the engine's shared collision scene. Update advances the ball
 * along its unit direction vecTarget by m_fVelocity per second and asks the scene for the first
 * hit on that segment. It stores the resulting position and direction in vecNewPos and
 * vecNewTarget. ActualizePosAndDir then commits them, or keeps a caught ball on the paddle.
 * CheckCollision writes the shared VectorF2.vecTmp1/vecTmp2, so their values must be read before
 * the next call, and the static isMagnetoOn and isSuperBall apply to every ball.
 */
package dormerix.project_gameplay;

import dormerix.core.RandSync;
import dormerix.core.VectorF2;

public class CGBall {
	/**
	 * Shared by all balls; sets both the life-loss line and the QuickUpdate floor.
	 */
	public static float eRadius = 10.0f;
	
	public CGBall() {
		vecPos = new VectorF2();
		vecTarget = new VectorF2();
		
		Init();
	}
	
	protected void Init() {
	}

	/**
	 * False while the ball rides the paddle, before ShootBall or after a glue catch;
	 * ActualizePosAndDir then follows the paddle.
	 */
	public boolean isReady = false;
	
	public boolean isPupGlueBall = false;
	public boolean isPupFireBall = false;
	public boolean isPupConfuseBall = false;
	public boolean isPupBlockerBall = false;
	
	public boolean bRenderBall = true;
	
	private boolean isLifeLost = false;
	
	public VectorF2 g_vector = new VectorF2();
	public VectorF2 vecNewPos = new VectorF2();
	public VectorF2 vecNewTarget = new VectorF2();
	public VectorF2 vecTarget = null;
	public VectorF2 vecPos = null;
	/**
	 * Horizontal offset from the paddle's X, recorded at a glue catch and kept while the ball is
	 * stuck.
	 */
	public double fXBallSticked = 0;
	public float vecTargetTime =0.0f;
	public double m_fVelocity = 200;
	/**
	 * Fraction of the current step travelled before a hit; 1 means no hit.
	 */
	public double m_fCurrentCollisionT = 1.0;
  	public int m_nCurrentCollisionObjectID = -1;
	public int m_nDestroyTime = 0;
	public boolean isBallFalling = false;
	public static boolean isMagnetoOn = false;
	public static boolean isSuperBall = false;

	public static double m_BaseVelocity = 270.0;

  /**
   * Tests the same segment as Update without speeding up or moving the ball; only the collision ID
   * is reset.
   */
  public double PreUpdate( int nDeltaTimeInMs ) {
  	
    double fStartX = vecPos.x;
    double fStartY = vecPos.y;
		 
		double fNewX = fStartX + vecTarget.x *m_fVelocity* ((float)nDeltaTimeInMs)/1000.0;
		double fNewY = fStartY + vecTarget.y *m_fVelocity* ((float)nDeltaTimeInMs)/1000.0;
		
   m_nCurrentCollisionObjectID = -1;
		
   double fRet = CGEngine.m_CollisionScene.CheckCollision(fStartX, fStartY, 
	   		fNewX, fNewY, 
	   		VectorF2.vecTmp1, VectorF2.vecTmp2);
    
   return fRet;
  }

	public double Update( int nDeltaTimeInMs )
	{
	   // Speed grows 1.5 units per second of play, capped at 600; a 16 ms frame adds 0.024, so
	   // going from 270 to 600 takes 220 s.
	   m_fVelocity = m_fVelocity + 1.5 * nDeltaTimeInMs/1000.0;
	   if (m_fVelocity>600) {
		m_fVelocity = 600;
	   }
	   double fStartX = vecPos.x;
	   double fStartY = vecPos.y;
	   
	   
		 
		double fNewX = fStartX + vecTarget.x *m_fVelocity* ((float)nDeltaTimeInMs)/1000.0;
		double fNewY = fStartY + vecTarget.y *m_fVelocity* ((float)nDeltaTimeInMs)/1000.0;
	   
	   m_nCurrentCollisionObjectID = -1;
	   
	   double fRet = CGEngine.m_CollisionScene.CheckCollision(fStartX, fStartY, 
	   		fNewX, fNewY, 
	   		VectorF2.vecTmp1, VectorF2.vecTmp2);
	   	
	   // A result outside 0..1 means no hit within this step, so the ball travels the full
	   // distance.
	   if( fRet > 1 || fRet < 0 ) {
		   vecNewTarget.x = vecTarget.x;
		   vecNewTarget.y = vecTarget.y;
		   
		   vecNewPos.y = vecPos.y + vecNewTarget.y * m_fVelocity * ((float)nDeltaTimeInMs)/1000.0;
		   vecNewPos.x = vecPos.x + vecNewTarget.x * m_fVelocity * ((float)nDeltaTimeInMs)/1000.0;

		   // The life-loss line is 650 + 5*2*10 = 750 units down.
		   if( vecNewPos.y > 650 + 5 * 2 * eRadius ) 
		   {
			   isLifeLost = true;
		   }
		   
		   m_fCurrentCollisionT = 1;
		   return m_fCurrentCollisionT;
	   }
	   
	   // The scene keeps the index of the object hit by its last CheckCollision.
	   int nObjectIndex = CGEngine.m_CollisionScene.m_nCollisionObjectIndex;
	   CollisionObject co = CGEngine.m_CollisionScene.Get(nObjectIndex);
	   if( co.m_nObjectID >= 0 ) {
	   		m_nCurrentCollisionObjectID = co.m_nObjectID;
	   		// Each early return gives -1 without writing vecNewPos or vecNewTarget, so both keep
	   		// their values from the previous step.
	   		if (co.isPortal && !isPupBlockerBall)
	   			return -1;
	   		if (isPupFireBall && co.isOrdinary && !isPupBlockerBall)
	   			return -1;
	   		if (isPupFireBall && co.isDurableWithoutShield)
	   			return -1;
	   }
	   
		// 1000000 is the paddle's collision object ID
		if (m_nCurrentCollisionObjectID == 1000000 && isReady)
		{
			CGEngine.m_PaddleObject.m_nHitAnimTime = 500;
			if (isPupGlueBall) {
				// Storing the offset and clearing isReady makes ActualizePosAndDir carry the ball
				// along with the paddle.
				fXBallSticked = vecPos.x - CGEngine.m_PaddleObject.m_fX;
				isReady = false;
			}
			
		}
	   
	   // These take the hit point and direction written by the first CheckCollision, before the
	   // probe below overwrites the scratch vectors.
	   vecNewPos.x = VectorF2.vecTmp1.x;
	   vecNewPos.y = VectorF2.vecTmp1.y;
	   vecNewTarget.x = VectorF2.vecTmp2.x;
	   vecNewTarget.y = VectorF2.vecTmp2.y;
	   vecNewTarget.Normalize();
	   
	   // Probes 0.01 units along the new direction to see whether the ball would be hit again
	   // immediately.
	   double fRet2 = CGEngine.m_CollisionScene.CheckCollision(vecNewPos.x, vecNewPos.y,
			            vecNewPos.x+0.01*vecNewTarget.x, vecNewPos.y+0.01*vecNewTarget.y, VectorF2.vecTmp1, VectorF2.vecTmp2);
	   
	   if( fRet2 < 0 || fRet2 > 1 )
    {
    	// If the path is clear, the ball is nudged 0.01 units off the surface so the next step
    	// does not start in contact.
    	vecNewPos.x = vecNewPos.x + 0.01f*vecNewTarget.x;
    	vecNewPos.y = vecNewPos.y + 0.01f*vecNewTarget.y;
    }
		else 
		{
	   		// If the probe hits, the current position moves half of fRet*0.01 along the old
	   		// direction and vecTarget is zeroed. For a released ball, ActualizePosAndDir then
	   		// replaces vecTarget with vecNewTarget.
	   		vecPos.x += 0.5 * ( fRet * vecTarget.x * 0.01 );
	   		vecPos.y += 0.5 * ( fRet * vecTarget.y * 0.01 );
	   		vecTarget.x = 0;
	   		vecTarget.y = 0;
 	   }

	   m_fCurrentCollisionT = fRet;
	   return fRet;
	}	
	
	/**
	 * Moves without the collision scene. At the floor (800 - 10 = 790) it flips the vertical
	 * direction and adds -1, 0 or 1 to x. Example: (0,1) with +1 becomes (1,-1), normalised to
	 * about (0.707,-0.707).
	 */
	public void QuickUpdate( int nDeltaTimeInMs )
	{
	   
	   vecNewTarget.x = vecTarget.x;
	   vecNewTarget.y = vecTarget.y;
		 
	   vecNewPos.y = vecPos.y + vecNewTarget.y * m_fVelocity * ((float)nDeltaTimeInMs)/1000.0;
	   vecNewPos.x = vecPos.x + vecNewTarget.x * m_fVelocity * ((float)nDeltaTimeInMs)/1000.0;

	   if( vecNewPos.y > 800 - eRadius ) 
	   {
			 vecNewPos.y = 800 - eRadius;
			 vecNewTarget.y = -vecNewTarget.y;
			 // Add random
			 vecNewTarget.x += RandSync.nextInt(3)-1;
			 vecNewTarget.Normalize();
	   }
	}	
	
	public boolean bIsLifeLost()
	{
		return isLifeLost;
	}

	public void Render()
	{
	   if( bRenderBall )
		 CGEngineRenderer.RenderBall( this, CGEngine.globalTime );
	}
	
	public void SetPos( float x, float y ) {
		
		vecPos.x = x;
		vecPos.y = y;
	}
	
	public void SetTarget( double dx, double dy )
	{
		vecTarget.x = dx;
		vecTarget.y = dy;
		
		vecTarget.Normalize();
	}
	
	// Sets the ball speed to the base velocity scaled by the multiplier.
	// For example multiplier = 1 - leaves the base speed (speed*1)
	// multiplier = 0.5 - will halve the speed
	// multiplier = 2 - will double the speed
	
	
	public void setBallSpeedByMultiplier(double multiplier)
	{
		m_fVelocity = multiplier * m_BaseVelocity;
	}

	// Speed Up power up: increases the speed of the ball by 50%
	
	public void setSpeedUpPU() {
		// This is not capped here; Update clamps anything above 600 on its next call, while 400 *
		// 1.5 = 600 stays exactly at the cap.
		m_fVelocity *= 1.5;
		System.out.println (m_fVelocity);
	}
	
	/**
	 * Must run after Update, which fills vecNewPos and vecNewTarget. Y grows downward, so a
	 * positive y direction means the ball is falling.
	 */
	void ActualizePosAndDir() {
		if( !isReady ) {
			vecPos.x = CGEngine.m_PaddleObject.m_fX + fXBallSticked;
			vecPos.y = CGEngine.m_PaddleObject.centerYforBall;
		} else {
			vecTarget.x = vecNewTarget.x;
			vecTarget.y = vecNewTarget.y;
			vecPos.x = vecNewPos.x;
			vecPos.y = vecNewPos.y;
		}
		
		if( vecTarget.y < 0 )
			isBallFalling = false;
		else 
			isBallFalling = true;
		
		// Magnet mode nudges the direction 0.01 toward the paddle's centre X and 0.01 downward
		// every call, without renormalising.
		if( isBallFalling && isMagnetoOn ) {
			if( vecPos.x < CGEngine.m_PaddleObject.centerXforBall )
			{
				vecTarget.x += 0.01;
				vecTarget.y += 0.01;
			} else if( vecPos.x > CGEngine.m_PaddleObject.centerXforBall ) {
				vecTarget.x -= 0.01;
				vecTarget.y += 0.01;
			}
		}
	}

	 public void ShootBall(double x, double y) {
		// Shooting resets any accumulated speed-up to the base velocity.
		m_fVelocity = m_BaseVelocity;
    	SetTarget(x,y);
		isReady = true;
    };
    
    /**
     * Copies only the four power-up flags; position, direction and speed are left unchanged.
     */
    public void cloneSettingsOfBall(CGBall patternBall) {
    	isPupGlueBall = patternBall.isPupGlueBall;
    	isPupConfuseBall = patternBall.isPupConfuseBall;
    	isPupBlockerBall = patternBall.isPupBlockerBall;
    	isPupFireBall = patternBall.isPupFireBall;
	}
}
