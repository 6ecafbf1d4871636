/*
 * Models one block on the game board: its position, size, type, remaining hit count, and a
 * rectangular collision shape registered in the shared CGEngine.m_CollisionScene. Init must run
 * first because it creates that shape. Each frame, PreUpdate puts the coming displacement into the
 * collision object, and Update then moves the block back and forth along one axis, syncs the
 * collision position and advances the animation frame. The CollisionAction overloads play the hit
 * effects for the block type and use up one hit. At zero hits they remove the block from the board
 * and the collision scene, and may drop a falling power-up.
 */
package dormerix.project_gameplay;

import dormerix.particles.CGDynamicObj;

class GameObject {
	/**
	 * Must be called before PreUpdate, Update or either CollisionAction, since those use
	 * m_CollisionObject. The collision rectangle's corners are relative to the block's own corner,
	 * and x/y are stored separately as its offset. Each call registers a new shape in the shared
	 * collision scene.
	 */
	public void Init(double x, double y, double w, double h, int nType, int nID)
	{
		m_fStartX = x;
		m_fStartY = y;
		m_fX = x;
		m_fY = y;
		m_fW = w;
		m_fH = h;
		m_nID = nID;
		m_nType = nType;
		
		m_CenterX = (float)(m_fX + m_fW / 2.0);
		m_CenterY = (float)(m_fY + m_fH / 2.0);
		
		// With the counter at 1, a single non-blocker hit destroys the block unless the counter is
		// raised after Init.
		m_nCollisionCounter = 1;
		double fM = w / 20.0;

		m_CollisionObject = new CollisionObject();
		m_CollisionObject.Add(0.0, 		0.0);
		m_CollisionObject.Add(m_fW, 	0.0);
		m_CollisionObject.Add(m_fW, 	m_fH);
		m_CollisionObject.Add(0.0, 		m_fH);		
		m_CollisionObject.CreateTransformPoints(CGBall.eRadius);
		m_CollisionObject.m_nObjectID = nID;
		m_CollisionObject.m_fX = x;
		m_CollisionObject.m_fY = y;
		CGEngine.m_CollisionScene.Add(m_CollisionObject);
		
		// Init clears all motion, so a moving block needs its speeds and ranges set after Init.
		m_fMoveXPerSec = 0.0;
		m_fMoveYPerSec = 0.0;
		m_fMaxDX = 0.0;
		m_fMaxDY = 0.0;		
	}

	public void Destroy()
	{
	}
	
	/**
	 * Only records this frame's displacement in the collision object and does not move the block:
	 * 120 units per second over 16 ms gives 1.92. Update later applies the same movement.
	 */
	public void PreUpdate(int deltaTimeInMs)
	{
		double fDX = m_fMoveXPerSec * deltaTimeInMs / 1000.0;
		double fDY = m_fMoveYPerSec * deltaTimeInMs / 1000.0;

		m_CollisionObject.m_fDX = fDX;
		m_CollisionObject.m_fDY = fDY;
	}
	
	public void Update(int deltaTimeInMs)
	{
		// Horizontal motion wins: if both speeds are nonzero, the vertical speed is ignored.
		if(m_fMoveXPerSec != 0.0)
		{
			double fDX = m_fMoveXPerSec * deltaTimeInMs / 1000.0;
			
			m_fX += fDX;
			
			if(m_fMoveXPerSec > 0.0)
			{
				// Past the range end, the block is clamped and reversed. With start 100, max 30
				// and speed 60, stepping from 128 by 3 reaches 131, so it is set to 130 and the
				// speed becomes -60.
				if(m_fX > m_fStartX + m_fMaxDX)
				{
					m_fX = m_fStartX + m_fMaxDX;
					m_fMoveXPerSec = - m_fMoveXPerSec;
				}
			}
			else
			{
				if(m_fX < m_fStartX - m_fMaxDX)
				{
					m_fX = m_fStartX - m_fMaxDX;
					m_fMoveXPerSec = - m_fMoveXPerSec;
				}			
			}
		}
		else if(m_fMoveYPerSec != 0.0)
		{
			double fDY = m_fMoveYPerSec * deltaTimeInMs / 1000.0;
			
			m_fY += fDY;
			if(m_fMoveYPerSec > 0.0)
			{
				if(m_fY > m_fStartY + m_fMaxDY)
				{
					m_fY = m_fStartY + m_fMaxDY;
					m_fMoveYPerSec = - m_fMoveYPerSec;
				}
			}
			else
			{
				if(m_fY < m_fStartY - m_fMaxDY)
				{
					m_fY = m_fStartY - m_fMaxDY;
					m_fMoveYPerSec = - m_fMoveYPerSec;
				}			
			}
		}
		
		// The collision shape follows the block so that the next collision test uses the moved
		// position.
		m_CollisionObject.m_fX = m_fX;
		m_CollisionObject.m_fY = m_fY;
		m_nTime += deltaTimeInMs;
		// The frame advances every 100 ms of accumulated time, so 1250 ms gives frame 12.
		m_nCurrentFrame = m_nTime / 100;
		
		m_CenterX = (float)(m_fX + m_fW / 2.0);
		m_CenterY = (float)(m_fY + m_fH / 2.0);
	}
	
	/**
	 * Reacts to a hit without knowing which ball caused it, so every blocker-ball check uses ball
	 * 0.
	 */
	public void CollisionAction()
	{
		if(((m_nType == TYPE_DURABLE) && (CGEngine.m_Ball[0].isPupBlockerBall == false)))
		{
			if(m_nCollisionCounter >= 2)
			{
				 // The effect name comes from the hits left: a counter of 3 plays
				 // "block_drb_hit_02.do".
				 CGDynamicObj.AddToCurrentDynamics("block_drb_hit_0" + (m_nCollisionCounter - 1) + ".do", m_CenterX, (float)(m_CenterY + m_fH), 0);
			}
			else if(m_nCollisionCounter == 1)
			{
				CGDynamicObj.AddToCurrentDynamics( "block_boom_01.do", m_CenterX, (float)(m_CenterY + m_fH), 0);
			}
			// A super ball forces the counter to 1, so the decrement below brings it to 0 and the
			// block is removed in one hit.
			if((m_nCollisionCounter > 0)&&(CGBall.isSuperBall == true))
			{
				m_nCollisionCounter = 1;
			}
			
		}
		else if(m_nType == TYPE_PORTALS) // teleport: every ball is moved to the second portal
		{
			CGDynamicObj.AddToCurrentDynamics( "block_teleport_in.do", m_CenterX, (float)(m_CenterY + m_fH), 0);
			int secondPortalID = CGEngine.m_Board.findSecondPortal(m_nID);
			if(secondPortalID != -1)
			{
				
				// Every non-null ball is moved to the partner portal's centre. If no partner
				// exists (-1), the balls stay where they are.
				if(CGEngine.m_Ball != null){
					for(int i= 0 ;i < CGEngine.m_Ball.length ; i++){
						
						if(CGEngine.m_Ball[i] != null){						
							CGEngine.m_Ball[i].vecNewPos.x = CGEngine.m_Board.GetObjectByID(secondPortalID).m_CenterX;
							CGEngine.m_Ball[i].vecNewPos.y = CGEngine.m_Board.GetObjectByID(secondPortalID).m_CenterY;					
							CGDynamicObj.AddToCurrentDynamics( "block_teleport_out.do", (float)CGEngine.m_Ball[i].vecNewPos.x,(float)CGEngine.m_Ball[0].vecNewPos.y , 0);
						}
					
					}
				}
			}
		}
		else if(((m_nType == TYPE_RUBBER) && (CGEngine.m_Ball[0].isPupBlockerBall == false)))
		{
			if(CGEngine.m_Ball != null){
				for(int i= 0 ;i < CGEngine.m_Ball.length ; i++){
					if(CGEngine.m_Ball[i] != null)	
					{
						// Only a ball at or above the block's top edge triggers the rubber break,
						// by setting the counter to 1 so that the decrement below reaches 0.
						if(CGEngine.m_Ball[i].vecPos.y <= m_fY) 
						{
							m_nCollisionCounter = 1;											
							CGDynamicObj.AddToCurrentDynamics("block_boom_06.do", m_CenterX, m_CenterY, 0);	
						}
											
					}
				}
			}
			
		}
		else if((m_nType <= TYPE_ORDINARY_PINK) &&(CGEngine.m_Ball[0].isPupBlockerBall == false))
			CGDynamicObj.AddToCurrentDynamics("block_boom_0" + m_nType + ".do", m_CenterX, m_CenterY, 0);	
				
		// A blocker ball never wears the block down.
		if(CGEngine.m_Ball[0].isPupBlockerBall == false){ 	m_nCollisionCounter--; }
		
	    if(m_nCollisionCounter <= 0)
        {
     	   // Permanent blocks are still removed but are not counted among the destructible blocks
     	   // left.
     	   if(m_bPermanent == false)
     	   {	  
     		   CGEngine.m_Board.m_DestructableLeft--;
     	   }
     	   
           CGEngine.m_Board.RemoveByID(m_nID);
           CGEngine.m_CollisionScene.Remove(m_CollisionObject);   
  		
          // A power-up drops only when the shared interval is zero or below. It is then reset to
          // 1500, so blocks destroyed before something lowers it again drop nothing.
          if(CGFallingPowerUp.timeIntervalBetweenPowerUps <= 0 ){
              CGFallingPowerUp.NewPowerUp((float)m_CollisionObject.m_fX, (float)m_CollisionObject.m_fY);
           	  CGFallingPowerUp.timeIntervalBetweenPowerUps = 1500;
           	}

        }
	}
	
	/**
	 * Per-ball hit reaction. Only that ball is teleported, and weakerParticles swaps the ordinary
	 * block explosion for a weaker effect.
	 */
	public void CollisionAction(int numberOfBall, boolean weakerParticles)
	{
		int addScore;
		
		
		// A blocker ball skips the entire reaction, including the counter decrement and removal.
		if(CGEngine.m_Ball[numberOfBall].isPupBlockerBall == false){
			
			if((m_nType == TYPE_DURABLE))
			{
				if(m_nCollisionCounter >= 2)
				{
	 			}
				else if(m_nCollisionCounter == 1)
				{
					// a durable block on its last hit turns into an ordinary one
					m_nType = 1;
					m_CollisionObject.isDurableWithoutShield = true;
				}
			}
			else if(m_nType == TYPE_PORTALS){ // somebody hit teleport. reset coords of ball according to the second teleport block
				
				CGDynamicObj.AddToCurrentDynamics( "block_teleport_in.do", m_CenterX, m_CenterY, 0);	
	 			int secondPortalID = CGEngine.m_Board.findSecondPortal(m_nID);	

	 			
				if(secondPortalID != -1){
					
					
					// The portal's own counter is still decremented below, as for any other block.
					CGEngine.m_Ball[numberOfBall].vecNewPos.x = CGEngine.m_Board.GetObjectByID(secondPortalID).m_CenterX;
					CGEngine.m_Ball[numberOfBall].vecNewPos.y = CGEngine.m_Board.GetObjectByID(secondPortalID).m_CenterY;	
					
					CGDynamicObj.AddToCurrentDynamics( "block_teleport_out.do", (float)CGEngine.m_Ball[numberOfBall].vecNewPos.x,(float)CGEngine.m_Ball[numberOfBall].vecNewPos.y , 0);
				}
	 			
			}
			else if(((m_nType == TYPE_RUBBER) && (CGEngine.m_Ball[numberOfBall].isPupBlockerBall == false)))
			{			
				if(CGEngine.m_Ball[numberOfBall].vecPos.y <= m_fY)  
				{
					m_nCollisionCounter = 1;										
					CGDynamicObj.AddToCurrentDynamics("block_boom_06.do", m_CenterX, m_CenterY, 0);	
				}
				else
					CGDynamicObj.AddToCurrentDynamics("block_rubber.do", m_CenterX, m_CenterY, 0);	
			}
			else if(m_nType == TYPE_INDESTRUCTIBLE)	
			{
				CGDynamicObj.AddToCurrentDynamics("block_indestruct_hit.do", m_CenterX, m_CenterY, 0);	
			}	
		

			// This range test relies on the ordinary types being 1 to 9. A durable block just
			// turned into type 1 above also gets the ordinary explosion here.
			if((m_nType <= TYPE_ORDINARY_PINK)&&(CGEngine.m_Ball[numberOfBall].isPupBlockerBall == false))
			{
				if(weakerParticles == false)
				{
					// The type is appended to the effect name: type 3 plays "block_boom_03.do".
					CGDynamicObj.AddToCurrentDynamics("block_boom_0" + m_nType + ".do", m_CenterX, m_CenterY, 0);	
				}
				else
				{
					CGDynamicObj.AddToCurrentDynamics("block_weak_boom.do", m_CenterX, m_CenterY, 0);	
				}
			} 
		
			if(CGEngine.m_Ball[numberOfBall].isPupBlockerBall == false){ 	
				m_nCollisionCounter--; 
			}

			// A durable block with 2 hits left drops to 1 here and becomes an ordinary type 1
			// block, so it is drawn and treated as ordinary for its last hit.
			if(m_nCollisionCounter == 1 && m_nType == TYPE_DURABLE)
			{
				m_nType = 1;
				m_CollisionObject.isDurableWithoutShield = true;
			}
		
		    if(m_nCollisionCounter <= 0)
	        {
	     	   if(m_bPermanent == false)
	     	   {	   
	     		   CGEngine.m_Board.m_DestructableLeft--;     

	      	    // Score depends on the active modifiers: 50 with a power-up active, otherwise 200
	      	    // with a power-down active, otherwise 100. The power-up check comes first, so if
	      	    // both are active the score is 50. Permanent blocks score nothing.
	      	    if(CGActivePowerUp.IsAnyPowerUpActive())
	              {
	            	addScore = 50;
	            	CGDynamicObj.AddToCurrentDynamics("score_" + addScore + ".do", m_CenterX, m_CenterY, 0);
	              }
	            	else if(CGActivePowerUp.IsAnyPowerDownActive())
	              {
	            	addScore = 200;
	            	CGDynamicObj.AddToCurrentDynamics("score_" + addScore + ".do", m_CenterX, m_CenterY, 0);
	              }
	              else
	              {
	            	addScore = 100;
	            	CGDynamicObj.AddToCurrentDynamics("score_" + addScore + ".do", m_CenterX, m_CenterY, 0);
	              } 
	              CGLevelStats.m_nScore += addScore;  
	     		   
	           }

	           CGEngine.m_Board.RemoveByID(m_nID);
	           CGEngine.m_CollisionScene.Remove(m_CollisionObject);   

	          if(CGFallingPowerUp.timeIntervalBetweenPowerUps <= 0 ){
	              CGFallingPowerUp.NewPowerUp((float)m_CollisionObject.m_fX, (float)m_CollisionObject.m_fY);
	           	  CGFallingPowerUp.timeIntervalBetweenPowerUps = 1500;
	           	}

	        }
		}
	}
	
	public void setObjectCords(int setX, int setY){
		m_nCordOnBoardX = setX;
		m_nCordOnBoardY = setY;
	}
	
	public void incObjectCordsY(){
		m_nCordOnBoardY++;
	}
	
	public void Render()
	{
		CGEngineRenderer.RenderBlock((float)m_fX,(float)m_fY,m_nType,m_nCollisionCounter,m_nCurrentFrame);
	}
	
	/**
	 * Ordinary colours must stay numbered 1 to 9 below all special types, because both
	 * CollisionAction overloads use "<= TYPE_ORDINARY_PINK" to detect ordinary blocks.
	 */
	public static final int TYPE_ORDINARY_GREEN 		= 1;
	public static final int TYPE_ORDINARY_BLUE 			= 2;
	public static final int TYPE_ORDINARY_RED 			= 3;
	public static final int TYPE_ORDINARY_LIGHT_BLUE 	= 4;
	public static final int TYPE_ORDINARY_YELLOW 		= 5;
	public static final int TYPE_ORDINARY_WHITE 		= 6;
	public static final int TYPE_ORDINARY_BLACK 		= 7;
	public static final int TYPE_ORDINARY_GOLD		 	= 8;
	public static final int TYPE_ORDINARY_PINK	 		= 9;
	public static final int TYPE_DURABLE 				= 10;
	public static final int TYPE_INDESTRUCTIBLE 		= 11;
	public static final int TYPE_EXPLODING 				= 12;	
	public static final int TYPE_RUBBER		 			= 13;
	public static final int TYPE_TRAVEL_HORIZONT 		= 14;
	public static final int TYPE_TRAVEL_VERTICAL 		= 15;
	public static final int TYPE_PORTALS 	 			= 16;
	
	/**
	 * The number of hits left. The block is removed when this reaches 0 or less.
	 */
	public int m_nCollisionCounter = 1;
	public boolean m_bPermanent = false;
	
	/**
	 * Grid position on the board. It is set by setObjectCords, and incObjectCordsY moves the block
	 * one row by adding 1 to the Y index.
	 */
	public int m_nCordOnBoardX = 0;
	public int m_nCordOnBoardY = 0;
	
	/**
	 * Anchor of the back-and-forth motion: the block stays within start plus or minus m_fMaxDX (or
	 * m_fMaxDY).
	 */
	public double m_fStartX;
	public double m_fStartY;
	public float m_CenterX;
	public float m_CenterY;
	public double m_fX;
	public double m_fY;
	public double m_fW;
	public double m_fH;
	public double m_fMoveXPerSec;
	public double m_fMoveYPerSec;
	public double m_fMaxDX;
	public double m_fMaxDY;
	
	public int m_nType;
	public int m_nID;
	public int m_nCurrentFrame;
	public int m_nTime;

	
	/**
	 * Created in Init and added to the collision scene. It is removed from the scene only when the
	 * block is destroyed.
	 */
	CollisionObject m_CollisionObject;
}
