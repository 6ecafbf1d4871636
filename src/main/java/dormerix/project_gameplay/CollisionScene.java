/*
 * Keeps an ordered list of collision objects and finds which one a moving segment hits first.
 * CheckCollision asks each nearby object for its hit fraction, keeps the smallest, and skips
 * power-ups. It then reshapes the bounce, either away from the 0, 90, 180 and 270 degree
 * directions or, for object ID 1000000, by how far from center the hit landed.
 * CheckCollisionWithPaddle and CheckCollisionExceptPowerUp are narrower scans of the same list,
 * and CheckCarePosition checks a point for nearby objects. The winning list index is left in
 * m_nCollisionObjectIndex.
 */
package dormerix.project_gameplay;

import dormerix.core.VectorF2;

import java.util.Vector;

class CollisionScene{
	
	public CollisionScene(){
		m_arrObjects = new Vector();
	}
	
	public void Destroy(){
		m_arrObjects.removeAllElements();
		m_arrObjects = null;
	}
	
	public int GetSize(){return m_arrObjects.size();}
	
	public CollisionObject Get(int nIndex){
		if(nIndex>=0 && nIndex<m_arrObjects.size())
			return (CollisionObject)m_arrObjects.elementAt(nIndex);
		return null;
	}	
	
	public void Add(CollisionObject p)	{
		m_arrObjects.addElement(p);
	}
	
	/**
	 * Matches by reference and removes only the first occurrence; an absent object is ignored.
	 */
	public void Remove(CollisionObject o)	{
		int nS = m_arrObjects.size();
		for(int i=0; i<nS; i++){
			CollisionObject c = (CollisionObject)m_arrObjects.elementAt(i);
			if(c==o)
			{
				m_arrObjects.removeElementAt(i);
				return;
			}
		}
	}
	
	public void Render(){
		int nS = m_arrObjects.size();
		for(int i=0; i<nS; i++)
		{
		}
		
	}
	
	static VectorF2 vecOutPos = new VectorF2(); 	
	static VectorF2 vecOutDir = new VectorF2();
	/**
	 * Returns the smallest hit fraction in 0..1, or 2.0 when nothing is hit, and writes the hit
	 * point and adjusted direction to the out vectors. m_nCollisionObjectIndex is not reset, so it
	 * is meaningful only when the result is at most 1.
	 */
	protected double CheckCollision(double fStartX, double fStartY, double fStopX, double fStopY, VectorF2 vecPosition, VectorF2 vecDirection)	{
		double fMinRes = 2.0;		
		int nS = m_arrObjects.size();
		for(int i=0; i<nS; i++){
			CollisionObject p = (CollisionObject)m_arrObjects.elementAt(i);
			// An object is tested only when its reference point (m_fX+35, m_fY+12) lies within six
			// ball radii of the start on both axes; borders are always tested, and paddles also
			// when fStartY exceeds 600.
			if(!(Math.abs(p.m_fY+12 - fStartY)<CGBall.eRadius*6 && Math.abs(p.m_fX+35 - fStartX)<CGBall.eRadius*6))
				if(!p.isBorder)
				if(!(fStartY>600)||!(p.isPaddle))
					continue;
			// Per-object results land in the shared vecTmp9 and vecTmp10 and are copied out only
			// on a new minimum.
			double fR = p.CheckCollisionWithMe(fStartX, fStartY, fStopX, fStopY, VectorF2.vecTmp9, VectorF2.vecTmp10);
			if(fR>=0 && fR<=1){
				if(fR<fMinRes)
				{					
					// A power-up hit leaves the outputs, the index and fMinRes unchanged, so a
					// farther object behind it can still win.
					if(p.isPowerUp)
									continue;
					
					vecPosition.x = VectorF2.vecTmp9.x;
					vecPosition.y = VectorF2.vecTmp9.y;
					vecDirection.x = VectorF2.vecTmp10.x;
					vecDirection.y = VectorF2.vecTmp10.y;
					
					if(p.m_nObjectID!=1000000)//nie paletka									
					{
						//ograniczenie odbicia aby nie by³o zbyt kompromitujaco horyzontalne,
						//a potem potem sprawdznie i ew. korygowanie
						double fMargin = 30;	//maksymalne wychyly co lmargin stopni od pionu lub poziomu
					 	double fMarginVert = 5;
						// All ranges compare this one angle and do not overlap, so at most one
						// adjustment applies. Within 30 of 90 or 270 the angle moves to the outer
						// bound, so 75 becomes 60; within 5 of 0/360 or 180 likewise, so 178
						// becomes 175. The length is kept by rescaling the unit vector.
						double angle = VectorF2.AngleFromVector(vecDirection);
						if(angle<90 && angle>90-fMargin){
							//ustaw na min margin
							double fLength = vecDirection.Length();
							VectorF2.VectorFromAngle(90-fMargin, vecDirection);
							vecDirection.x *= fLength;
							vecDirection.y *= fLength;
						}else if(angle>=90 && angle<90+fMargin){
							//ustaw na min margin
							double fLength = vecDirection.Length();
							VectorF2.VectorFromAngle(90+fMargin, vecDirection);
							vecDirection.x *= fLength;
							vecDirection.y *= fLength;
						}
						if(angle<180 && angle>180-fMarginVert){
							//ustaw na min margin
							double fLength = vecDirection.Length();
							VectorF2.VectorFromAngle(180-fMarginVert, vecDirection);
							vecDirection.x *= fLength;
							vecDirection.y *= fLength;
						}else if(angle>=180 && angle<180+fMarginVert){
							//ustaw na min margin
							double fLength = vecDirection.Length();
							VectorF2.VectorFromAngle(180+fMarginVert, vecDirection);
							vecDirection.x *= fLength;
							vecDirection.y *= fLength;
						}
						if(angle<360 && angle>360-fMarginVert){
							//ustaw na min margin
							double fLength = vecDirection.Length();
							VectorF2.VectorFromAngle(360-fMarginVert, vecDirection);
							vecDirection.x *= fLength;
							vecDirection.y *= fLength;
						}else if(angle>=0 && angle<0+fMarginVert){
							//ustaw na min margin
							double fLength = vecDirection.Length();
							VectorF2.VectorFromAngle(0+fMarginVert, vecDirection);
							vecDirection.x *= fLength;
							vecDirection.y *= fLength;
						}else if(angle<270 && angle>270-fMargin){
							//ustaw na min margin
							double fLength = vecDirection.Length();
							VectorF2.VectorFromAngle(270-fMargin, vecDirection);
							vecDirection.x *= fLength;
							vecDirection.y *= fLength;
						}else if(angle>=270 && angle<270+fMargin){
							//ustaw na min margin
							double fLength = vecDirection.Length();
							VectorF2.VectorFromAngle(270+fMargin, vecDirection);
							vecDirection.x *= fLength;
							vecDirection.y *= fLength;
						}
					}else{
						
						//korekta kierunku w zaleznosci jak dostalo w paletke
						double fXX = p.GetCurrentCenterX();													
						double fWW = p.GetCurrentWidth()/2.0;												
						
						double fColXX = vecPosition.x;
						double fAddAngle = 0;	
						// The hit offset from center, in half-widths clamped to ±1, scales up to
						// 45. With center 100, half-width 40 and hit x 120, the factor is 0.5 and
						// 22.5 is added.
						double fFactor = (fColXX-fXX)/fWW;
						if(fFactor>1){ fFactor = 1; }else if(fFactor<-1){ fFactor = -1; }
						fAddAngle = fFactor*45;			
						//umowne k¹ty
						double angle = VectorF2.AngleFromVector(vecDirection);
						double fLength = vecDirection.Length();
						angle += fAddAngle;
						//sprawdz czy w granicach
						if(angle<0)
						{
							angle +=360.0;
						}else if(angle>=360.0){
							angle-=360.0;
						}
						
						
						//ograniczenie odbicia aby nie by³o zbyt kompromitujaco horyzontalne,
						//a potem potem sprawdznie i ew. korygowanie
						double fMargin = 30;	//maksymalne wychyly co lmargin stopni od pionu lub poziomu
						// Only the 90 and 270 margins apply here; any other angle is rebuilt from
						// the adjusted value at the original length.
						if(angle<90 && angle>90-fMargin){
							//ustaw na min margin
							VectorF2.VectorFromAngle(90-fMargin, vecDirection);								
							vecDirection.x *= fLength;
							vecDirection.y *= fLength;								
						}else if(angle>=90 && angle<90+fMargin){
							//ustaw na min margin
							VectorF2.VectorFromAngle(90+fMargin, vecDirection);
							vecDirection.x *= fLength;
							vecDirection.y *= fLength;								
						}else if(angle<270 && angle>270-fMargin){
							//ustaw na min margin
							VectorF2.VectorFromAngle(270-fMargin, vecDirection);
							vecDirection.x *= fLength;
							vecDirection.y *= fLength;								
						}else if(angle>=270 && angle<270+fMargin){
							//ustaw na min margin
							VectorF2.VectorFromAngle(270+fMargin, vecDirection);
							vecDirection.x *= fLength;
							vecDirection.y *= fLength;								
						}else{								
							VectorF2.VectorFromAngle(angle, vecDirection);
							vecDirection.x *= fLength;
							vecDirection.y *= fLength;
						}
					}
					fMinRes = fR;
					m_nCollisionObjectIndex = i;					
				}
			}
		}	
		return fMinRes;
	}
	
	//sprawdza kolizjê wy³¹cznie z paletk¹
	protected double CheckCollisionWithPaddle(double fStartX, double fStartY, double fStopX, double fStopY, VectorF2 vecPosition, VectorF2 vecDirection)	{
		double fMinRes = 2.0;
		int nS = m_arrObjects.size();
		for(int i=0; i<nS; i++){
			CollisionObject p = (CollisionObject)m_arrObjects.elementAt(i);
			if(!p.isPaddle) continue;
			double fR = p.CheckCollisionWithMe(fStartX, fStartY, fStopX, fStopY, VectorF2.vecTmp9, VectorF2.vecTmp10);
			if(fR>=0 && fR<=1)
				if(fR<fMinRes)
				{
					fMinRes = fR;
					m_nCollisionObjectIndex = i;
				}
		}
		return fMinRes;
	}
	
	//zwraca kolizjê nie sprawdzajac z power up; konczy na pierwszym power up
	protected double CheckCollisionExceptPowerUp(double fStartX, double fStartY, double fStopX, double fStopY, VectorF2 vecPosition, VectorF2 vecDirection){
		double fMinRes = 2.0;
		int nS = m_arrObjects.size();
		for(int i=0; i<nS; i++){
			CollisionObject p = (CollisionObject)m_arrObjects.elementAt(i);
			// Returns the best result so far at the first power-up in list order, so objects
			// stored after it are never tested; there is no proximity filter or angle adjustment
			// here.
			if(p.isPowerUp)
				    return fMinRes;
			double fR = p.CheckCollisionWithMe(fStartX, fStartY, fStopX, fStopY, VectorF2.vecTmp9, VectorF2.vecTmp10);
			if(fR>=0 && fR<=1){
				if(fR<fMinRes)
				{
					vecPosition.x = VectorF2.vecTmp9.x;
					vecPosition.y = VectorF2.vecTmp9.y;
					vecDirection.x = VectorF2.vecTmp10.x;
					vecDirection.y = VectorF2.vecTmp10.y;
					fMinRes = fR;
					m_nCollisionObjectIndex = i;
				}
			}				
		}		
		return fMinRes;
	}
	
	/**
	 * Returns false when the point is within 48 vertically and 140 horizontally of a reference
	 * point (m_fX+35, m_fY+12) of any object other than paddles and borders; an empty scene gives
	 * true.
	 */
	protected boolean CheckCarePosition(double x, double y){
		int nS = m_arrObjects.size();
		for(int i=0; i<nS; i++){
			CollisionObject p = (CollisionObject)m_arrObjects.elementAt(i);
			if(p.isPaddle||p.isBorder) continue;
			if(Math.abs(p.m_fY+12 - y)<48.0)
			if(Math.abs(p.m_fX+35 - x)<140.0)			
				return false;
		}
		return true;
	}
	
	private Vector m_arrObjects = null;	
	public int m_nCollisionObjectIndex = -1;
	
}
