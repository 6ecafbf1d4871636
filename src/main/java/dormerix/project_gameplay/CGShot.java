/*
 * A laser shot first plays its launch animation while its x position follows the paddle. After the
 * last animation frame it flies straight up, and each Update tests the travelled segment against
 * the collision scene. Init must be called before Update to place the shot and reset its timers.
 * Update returns the collision fraction when an object with a non-negative id is struck, and -1
 * otherwise.
 */
package dormerix.project_gameplay;

import dormerix.core.VectorF2;

public class CGShot
{
	//////////////////////////////////////////////////////////////////////////
	// Class
	//////////////////////////////////////////////////////////////////////////

	//////////////////////////////////////////////////////////
	// QUALITATIVE COMPONENT -> TEMPLATE PARAMETERS
	//////////////////////////////////////////////////////////
	public static float eStartSpeed =  15.0f;
	public static float eHalfWidth =  25.0f;
	public static float eHalfHeight =  25.0f;

	//////////////////////////////////////////////////////////
	// VOLITIVE COMPONENT
	//////////////////////////////////////////////////////////
	public void Init(double x, double y)
	{
		// save position
		m_fX=x; 
		m_fY=y;
		// reset time
		m_nTime=0;
		// reset animation frame and current speed
		currFrame = 0;
		m_fCurrentSpeed = eStartSpeed;
	}

	public double Update(int nDeltaTimeInMs)
    {
        // advance launch animation
        m_nTime += nDeltaTimeInMs;
        // Speed is reset on every call and distance is not scaled by the time delta, so a launched
        // shot always moves 15 units per Update.
        m_fCurrentSpeed = eStartSpeed;
        // Animation advances one frame per 50 ms. With four textures, for example, 120 ms gives
        // frame 2 and 150 ms reaches frame 3, the last, which launches the shot.
        currFrame = (m_nTime/50) % CGEngineRenderer.m_ShotTexture.length;
        if( currFrame >= (CGEngineRenderer.m_ShotTexture.length - 1)){
        	bLaunched = true;
        	currFrame = CGEngineRenderer.m_ShotTexture.length - 1;
        }
        // shot flies up once the launch animation has finished
        if( bLaunched )
        {
	        // collison detection
			double fStartX = m_fX ; 
			double fStartY = m_fY ;
	        currFrame = CGEngineRenderer.m_ShotTexture.length - 1;
			// y decreases, so the shot moves up the screen.
			m_fY = m_fY - m_fCurrentSpeed;
			double fNewX = fStartX ; 
			double fNewY = fStartY - m_fCurrentSpeed;
	
	        // Cleared on every call so that an id from an earlier hit does not outlive it.
	        m_nCurrentCollisionObjectID = -1;
	        {
	            double fRet = CGEngine.m_CollisionScene.CheckCollision(fStartX, fStartY, fNewX, fNewY, VectorF2.vecTmp1, VectorF2.vecTmp2);
	            // A value in [0,1] is the fraction of the step at which contact happened. Objects
	            // with a negative id are passed through and the shot keeps flying.
	            if (fRet <= 1.0 && fRet >= 0.0)
	            {
		
		            int nObjectIndex = CGEngine.m_CollisionScene.m_nCollisionObjectIndex;
		            CollisionObject co = CGEngine.m_CollisionScene.Get(nObjectIndex);
		            // report hit only on objects with an id
		            if (co.m_nObjectID >= 0)
		            {
        				m_nCurrentCollisionObjectID = co.m_nObjectID;
        				return fRet;
		            }
		            
		        }
			}
        }
        else if( !bLaunched )
        {
        	// follow the paddle until launched
        	m_fX = CGEngine.m_PaddleObject.centerXforBall; 
        }
        // -1 tells the caller nothing with an id was hit in this step.
        return -1.0f;
    }

	public void Render()
	{	
		CGEngineRenderer.RenderShot((float)m_fX, (float)m_fY, currFrame);
	}

	public void Destroy()
	{
	}

	//////////////////////////////////////////////////////////
	// COLLISION TEMP VARIABLES
	//////////////////////////////////////////////////////////
	public double m_fCurrentCollisionT = 1.0;
	public int m_nCurrentCollisionObjectID = -1;

	//////////////////////////////////////////////////////////
	// FIELDS
	//////////////////////////////////////////////////////////
	public int currFrame;
	public double m_fX;
	public double m_fY;
	public boolean bLaunched = false;
	public boolean bisLaserShot = true;
	public float m_fCurrentSpeed;
	public int m_nTime;
}
