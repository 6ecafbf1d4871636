/*
 * Stores a polygon of control points in local coordinates and tests a moving segment against it.
 * CreateTransformPoints must run first: it builds an outline whose points are pushed off each
 * corner by 1.4 times the given radius, closed by repeating the first point. Every edge test,
 * center and width query uses that outline shifted by m_fX, m_fY. CheckCollisionWithMe keeps the
 * smallest hit fraction over all edges and writes out the hit point and mirrored direction,
 * switching to the displacement-aware edge test when m_fDX or m_fDY is nonzero. Edge results pass
 * through static vectors shared by all instances.
 */
package dormerix.project_gameplay;

import dormerix.core.MathExt;
import dormerix.core.VectorF2;

import java.util.Vector;

class CollisionObject{
	
	public CollisionObject(){
		m_arrPoints = new Vector();
		m_bActive = true;
	}
	
	/**
	 * Once cleared, CheckCollisionWithMe returns -1 for this object; no method here sets it back.
	 */
	public void Inactive(){
		m_bActive = false;
	}
	
	/**
	 * Afterwards the point list is null, so GetSize, Get, Add and CreateTransformPoints throw; the
	 * outline is left in place.
	 */
	public void Destroy(){
		m_arrPoints.removeAllElements();
		m_arrPoints = null;
	}
	
	public int GetSize(){return m_arrPoints.size();}
	
	public ControllPoint Get(int nIndex){
		if(nIndex>=0 && nIndex<m_arrPoints.size())
			return (ControllPoint)m_arrPoints.elementAt(nIndex);
		return null;
	}
	
	/**
	 * Points reach collision tests only through CreateTransformPoints, so points added after that
	 * call are ignored until it runs again.
	 */
	public void Add(double x, double y)	{
		ControllPoint p = new ControllPoint();
		p.m_fX = x;
		p.m_fY = y;
		m_arrPoints.addElement(p);
	}
	
	public void Render(){
		CGEngineRenderer.RenderCollisionObject(this, m_fX, m_fY);
	}
	
	//sprawdza kolizjê z linij¹ o wspó³rzêdnych transformowanych
	//nIndex - index w Vectorze
	static VectorF2 vecOutPos = new VectorF2(); 	
	static VectorF2 vecOutDir = new VectorF2();
	/**
	 * Tests the moving segment against outline edge nIndex to nIndex+1, shifted by m_fX, m_fY, and
	 * returns the hit fraction or -1. A hit leaves its point and unit direction in the static
	 * vecOutPos and vecOutDir, which the next call overwrites.
	 */
	protected double CheckCollisionWithLine(int nIndex, double fStartX, double fStartY, double fStopX, double fStopY)
	{
		double x1 = GetTransform(nIndex).m_fX + m_fX;
		double y1 = GetTransform(nIndex).m_fY + m_fY; 
		double x2 = GetTransform(nIndex+1).m_fX + m_fX;
		double y2 = GetTransform(nIndex+1).m_fY + m_fY;

		VectorF2.vecTmp6.x = -(y2-y1); 	VectorF2.vecTmp6.y = x2-x1;
		VectorF2.vecTmp6.Normalize();
		VectorF2.vecTmp7.x = fStopX-fStartX; VectorF2.vecTmp7.y = fStopY-fStartY;
		VectorF2.vecTmp7.Normalize();
		double dot1 = VectorF2.vecTmp6.x*VectorF2.vecTmp7.x + VectorF2.vecTmp6.y*VectorF2.vecTmp7.y;
		// One-sided test: for edge (0,0) to (0,1) the normal is (-1,0), so a segment moving +x is
		// rejected and one moving -x is tested.
		if(dot1<0) return -1;
		
		double fRet = MathExt.CheckSections(fStartX,fStartY,fStopX,fStopY,x1,y1,x2,y2);
		if(fRet>=0){
			// The CheckSections result is used as the fraction from start to stop, so 0.5 puts the
			// hit at the segment midpoint.
			vecOutPos.x = fStartX + fRet*(fStopX - fStartX);
			vecOutPos.y = fStartY + fRet*(fStopY - fStartY);
			
			//odbicie - reflect
			VectorF2.vecTmp3.x = fStopX-fStartX; VectorF2.vecTmp3.y = fStopY-fStartY;
			VectorF2.vecTmp3.Normalize();
			VectorF2.vecTmp4.x = -(y2-y1); VectorF2.vecTmp4.y = (x2-x1);
			VectorF2.vecTmp4.Normalize();
			double dot = VectorF2.vecTmp3.x*VectorF2.vecTmp4.x + VectorF2.vecTmp3.y*VectorF2.vecTmp4.y;
			// Mirrors unit motion d about unit normal n as d - 2n(d·n); moving (-1,0) against
			// normal (-1,0) gives dot 1 and output (1,0).
			vecOutDir.x = VectorF2.vecTmp3.x - 2*VectorF2.vecTmp4.x*dot;
			vecOutDir.y = VectorF2.vecTmp3.y - 2*VectorF2.vecTmp4.y*dot;
			vecOutDir.Normalize();
			return fRet;
		}
		return -1.0;
	}
	
	//sprawdza kolizjê z tym obiektem (z uwzgl. transformcji)
	protected double CheckCollisionWithMe(double fStartX, double fStartY, double fStopX, double fStopY, VectorF2 vecPosition, VectorF2 vecDirection){
		// Returns -1 before CreateTransformPoints has run, on an empty outline, or when inactive.
		if( m_arrTransformPoints == null || m_arrTransformPoints.size()==0 || !m_bActive) return -1;
		if(m_fDX==0&&m_fDY==0){
		
			//wylicz wszystkie pkt przeciêcia
			//wybierz najmniejsze
			double fMin = 2.0;
			int nS = GetTransformSize();
			for(int i=0; i<nS-1; i++){
				double fRet = CheckCollisionWithLine(i, fStartX, fStartY, fStopX, fStopY);
			
				if(fRet>=0 && fRet<=1){
					if(fRet<fMin){
						fMin = fRet;
						vecPosition.x = vecOutPos.x;
						vecPosition.y = vecOutPos.y;
						vecDirection.x = vecOutDir.x;
						vecDirection.y = vecOutDir.y;
					}
				}
			}
			return fMin;
		}else{
			return CheckCollisionWithMeMove(fStartX, fStartY, fStopX, fStopY, vecPosition, vecDirection);
		}
	}
	
	/**
	 * Same as CheckCollisionWithLine, except that the intersection is tested with the segment end
	 * pulled back by m_fDX, m_fDY, while the hit point and reflection use the full segment.
	 */
	protected double CheckCollisionWithLine2(int nIndex, double fStartX, double fStartY, double fStopX, double fStopY){
		double x1 = GetTransform(nIndex).m_fX + m_fX;
		double y1 = GetTransform(nIndex).m_fY + m_fY; 
		double x2 = GetTransform(nIndex+1).m_fX + m_fX;
		double y2 = GetTransform(nIndex+1).m_fY + m_fY;
		
		VectorF2.vecTmp6.x = -(y2-y1); 	VectorF2.vecTmp6.y = x2-x1;
		VectorF2.vecTmp6.Normalize();
		VectorF2.vecTmp7.x = fStopX-fStartX; VectorF2.vecTmp7.y = fStopY-fStartY;
		VectorF2.vecTmp7.Normalize();
		double dot1 = VectorF2.vecTmp6.x*VectorF2.vecTmp7.x + VectorF2.vecTmp6.y*VectorF2.vecTmp7.y;
		if(dot1<0) return -1;
		
		// With start (0,0), stop (10,0) and m_fDX 4, the tested segment ends at (6,0), yet a
		// fraction of 0.5 still maps to (5,0) below.
		double fRet = MathExt.CheckSections(fStartX,fStartY,fStopX-m_fDX,fStopY-m_fDY,x1,y1,x2,y2);
		if(fRet>=0){
			vecOutPos.x = fStartX + fRet*(fStopX - fStartX);
			vecOutPos.y = fStartY + fRet*(fStopY - fStartY);
			
			//odbicie, reflect:
			VectorF2.vecTmp3.x = fStopX-fStartX; VectorF2.vecTmp3.y = fStopY-fStartY;
			VectorF2.vecTmp3.Normalize();
			VectorF2.vecTmp4.x = -(y2-y1); VectorF2.vecTmp4.y = (x2-x1);
			VectorF2.vecTmp4.Normalize();
			double dot = VectorF2.vecTmp3.x*VectorF2.vecTmp4.x + VectorF2.vecTmp3.y*VectorF2.vecTmp4.y;
			vecOutDir.x = VectorF2.vecTmp3.x - 2*VectorF2.vecTmp4.x*dot;
			vecOutDir.y = VectorF2.vecTmp3.y - 2*VectorF2.vecTmp4.y*dot;
			vecOutDir.Normalize();
			return fRet;
		}
		return -1.0;
	}
	
	protected double CheckCollisionWithMeMove(double fStartX, double fStartY, double fStopX, double fStopY, VectorF2 vecPosition, VectorF2 vecDirection){
		//wylicz wszystkie pkt przeciêcia
		//wybierz najmniejsze
		double fMin = 2.0;
		int nS = GetTransformSize();
		for(int i=0; i<nS-1; i++){
			double fRet = CheckCollisionWithLine2(i, fStartX, fStartY, fStopX, fStopY);
			// Unlike the static path, results above 1 are kept as well; the scene's callers filter
			// with fR<=1.
			if(fRet>=0 && fRet<fMin){			
				fMin = fRet;
				vecPosition.x = vecOutPos.x;
				vecPosition.y = vecOutPos.y;
				vecDirection.x = vecOutDir.x;
				vecDirection.y = vecOutDir.y;
			}
		}
		return fMin;
	}
	
	
	public void CreateTransformPoints(float fBallRadius)
	{
		m_arrTransformPoints = new Vector();
		for(int i=0; i<GetSize(); i++){
			ControllPoint p = Get(i);
			int nI = i+1;
			nI%=GetSize();
			ControllPoint pNext = Get(nI);
			nI = i-1;
			if(nI<0) nI = GetSize()-1;
			ControllPoint pPrev = Get(nI);
			
			VectorF2.vecTmp1.x = pNext.m_fX - p.m_fX;
			VectorF2.vecTmp1.y = pNext.m_fY - p.m_fY;
			VectorF2.vecTmp1.Normalize();
			
			VectorF2.vecTmp2.x = pPrev.m_fX - p.m_fX;
			VectorF2.vecTmp2.y = pPrev.m_fY - p.m_fY;
			VectorF2.vecTmp2.Normalize();
			
			VectorF2.vecTmp1.x += VectorF2.vecTmp2.x;
			VectorF2.vecTmp1.y += VectorF2.vecTmp2.y;
			VectorF2.vecTmp1.Normalize();	
			
			ControllPoint pNew = new ControllPoint();
			
			// Moves against the sum of the two unit edge directions. For a corner at (0,0) with
			// next (10,0), previous (0,10) and radius 10, the sum normalizes to (0.707,0.707), the
			// offset is 14, and the new point is about (-9.9,-9.9).
			pNew.m_fX = p.m_fX - VectorF2.vecTmp1.x*fBallRadius*1.4f;
			pNew.m_fY = p.m_fY - VectorF2.vecTmp1.y*fBallRadius*1.4f;
			
			m_arrTransformPoints.addElement(pNew);				
		}
		
		//sprawdz ostatni z pierwszym
		ControllPoint pFirst = GetTransform(0);
		ControllPoint pLast = GetTransform(GetTransformSize()-1);
		if(!(pFirst.m_fX==pLast.m_fX && pFirst.m_fY==pLast.m_fY))
		{
			ControllPoint pNew = new ControllPoint();
			pNew.m_fX = pFirst.m_fX;
			pNew.m_fY = pFirst.m_fY;
			m_arrTransformPoints.addElement(pNew);		
		}
	}
	
	public int GetTransformSize()	{	return m_arrTransformPoints.size(); }
	
	public ControllPoint GetTransform(int nIndex)
	{
		if(nIndex>=0 && nIndex<m_arrTransformPoints.size())
			return (ControllPoint)m_arrTransformPoints.elementAt(nIndex);
		return null;
	}
	
	/**
	 * Averages the transformed points, leaving out the last one, the closing copy of the first.
	 */
	public double GetCurrentCenterX(){
		// For outline x values 0, 10, 10, 0 plus the closing 0, the sum is 20 over 4 points,
		// giving m_fX + 5.
		double fCenterX = 0;
		for(int i=0; i<m_arrTransformPoints.size() - 1; i++)
			fCenterX += ((ControllPoint)m_arrTransformPoints.elementAt(i)).m_fX;
		fCenterX /= m_arrTransformPoints.size() - 1;
		return m_fX + fCenterX;
	}
	
	/**
	 * Uses only the x-distance from outline point 0 to point 1, so it equals the full width only
	 * when that first edge spans the shape; it is negative if the edge runs right to left.
	 */
	public double GetCurrentWidth(){
		return ((ControllPoint)m_arrTransformPoints.elementAt(1)).m_fX - ((ControllPoint)m_arrTransformPoints.elementAt(0)).m_fX;
	}
	
	/**
	 * Offset added to outline points in edge tests, GetCurrentCenterX and Render.
	 */
	public double m_fX = 0, m_fY = 0;
	/**
	 * Any nonzero component sends CheckCollisionWithMe to the displacement-aware path.
	 */
	public double m_fDX = 0, m_fDY = 0;
	private Vector m_arrPoints = null;	
	private Vector m_arrTransformPoints = null;	//Punkty liczone z tych na wejœciu
	public int m_nObjectID = -1;
	public boolean m_bActive = true;
	public boolean isPowerUp = false;
	public boolean isPaddle = false;
	public boolean isPortal = false;
	public boolean isOrdinary = false;
	public boolean isBorder = false;
	public boolean isDurableWithoutShield = false;
	public int BorderID = -1;			
}
