/*
 * Keeps a static list of falling power-ups. NewPowerUp rolls against CGBoard.probabilityOfPowerUp,
 * picks a type from cumulative percentages and stores a PowerupObject with the next ID from 5000.
 * UpdateAll moves each one, destroys those below Y 900 and counts down
 * timeIntervalBetweenPowerUps. Init must run first, since the list is null until then.
 */
package dormerix.project_gameplay;

import dormerix.core.RandSync;

import java.util.Vector;

public class CGFallingPowerUp {

	public int nType = 0;
	
	public static int minIDNumber = 5000;
	public static int maxIDNumber = 5100;
	
	public static final int POWER_LASER = 0;
	public static final int POWER_FIREBALL = 1;
	public static final int POWER_GLUE = 2;
	public static final int POWER_DOUBLE = 3;
	public static final int POWER_3BALL = 4;
	public static final int POWER_SLOWBALL = 5;
	public static final int POWER_INVERT = 6;
	public static final int POWER_SPEEDUP = 7;
	public static final int POWER_BLOCKER = 8;
	public static final int POWER_SHRINK = 9;
	public static final int POWER_ADDTIME = 10;
	public static final int NUM_OF_POWERUPS = 11; // number of power-up types above
	
	public static float eHalfWidth = 30.0f;
	public static float eHalfHeight = 30.0f;
	
	public static int timeIntervalBetweenPowerUps = 1500;
	
	public static void Init()
	{
		m_Vector = new Vector();
	}
	
	/**
	 * The loop runs from the end so that removals at index i leave the lower indices unchanged.
	 * The interval counter has no floor.
	 */
	public static void UpdateAll(int nDeltaTimeInMs)
	{
		int nS = m_Vector.size();
		for(int i=nS-1; i>=0 ;i--)
		{
			PowerupObject fb = (PowerupObject) m_Vector.elementAt(i);
			fb.Update(nDeltaTimeInMs);
			if( fb.m_fY > 900.0 )
				((PowerupObject) m_Vector.elementAt(i)).DestroyPowerUp();
		}
		
		timeIntervalBetweenPowerUps -= nDeltaTimeInMs;
	}
	
	public static void RenderAll()
	{
		int nS = m_Vector.size();
		for(int i=nS-1; i>=0 ;i--)
		{
			PowerupObject fb = (PowerupObject) m_Vector.elementAt(i);
			fb.Render();
		}
	}
	
	public float m_fX, m_fY;
	public float m_fCurrentSpeed;
	static public Vector m_Vector = null;
	public int m_nTime;
	
	public static void NewPowerUp(float x, float y)
	{
			// Any remainder above the threshold means no drop; with threshold 30, remainders 0 to
			// 30 pass.
			if( (RandSync.nextInt() % 100 ) > CGBoard.probabilityOfPowerUp ) 
			{
				
				return;
			}
			
			int nID = 0;
			int nType = GenerateTypeOfPowerup();
			if( nType == -1 )
			{
				
				return;
			}
		
			// IDs increase from the last element, so 5003 is followed by 5004. After Reset empties
			// the list, numbering restarts at 5000.
			if( m_Vector.isEmpty() )
				nID = minIDNumber;
			else
				nID = ((PowerupObject)(m_Vector.lastElement())).m_nID + 1;
			
			
			PowerupObject fb = new PowerupObject();
			
			fb.Init(x, y, eHalfWidth * 2, eHalfHeight * 2, nType, nID);
			
			m_Vector.addElement(fb);
	}
	
	public static void Reset()
	{
		m_Vector.removeAllElements();
	}
	
	public static void RemoveByID(int nID)
	{
		if( m_Vector == null ) return;
		
		int nS = m_Vector.size();
		for(int i=0; i<nS; i++)
		{
			PowerupObject go = (PowerupObject)m_Vector.elementAt(i);
			if(go.m_nID == nID)
			{	
				go.Destroy();
				m_Vector.removeElementAt(i);
				
				return;
			}
		}
	}
	
	public static PowerupObject GetObjectByID(int nID)
	{
		if( m_Vector == null ) return null;
		
		int nS = m_Vector.size();
		for(int i=0; i<nS; i++)
		{
			PowerupObject go = (PowerupObject)m_Vector.elementAt(i);
			if(go.m_nID == nID)
			{
				return go;
			}
		}
		return null;
	}

	/**
	 * Adds the percentages in table order until the roll falls below the running sum. With 20 and
	 * 30, rolls 0-19 give the first type and 20-49 the second. A roll past the total returns -1,
	 * and the sum check only runs until a match.
	 */
	public static int GenerateTypeOfPowerup()
	{
		// losuje od 0 do 100
		// sprawdza czy nR miesci sie w danym obszarze tzn
		// wylosowane aktualne prawdopodobienstwo  > 0 i nR < aktualne prawdopodobienstwo
		// tablica powinna byc posortowana
		
		int type = -1;
		int percents = 0;
		
		int nR = RandSync.nextInt(100);
		
		for( int i=0; i<NUM_OF_POWERUPS; i++ )
		{
			percents += LevelScenario.sortedProbabilitiesOfPowerUps[i][1];
			
			if( percents > 100 )
			{
				System.out.println("ERROR! Sum of probability > 100%"); // tego nie powinno sie stac
				return -1;
			}
			
			if( nR < percents )
			{
				type = LevelScenario.sortedProbabilitiesOfPowerUps[i][0];
				break;
			}
		}
		
		
		
		return type;
		
	}

}
