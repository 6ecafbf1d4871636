/*
 * Holds the current level's counters as static fields shared by the whole game; instances carry no
 * state. Reset zeroes every counter, clears the powers flag and sets lives to 5.
 */
package dormerix.project_gameplay;

public class CGLevelStats 
{
	
	public static boolean m_nDidAnyPowersTaken;

	public static int 	m_nTimeInMs, 
						m_nSurvTime,
						m_nTimeStatsInMs,
						m_nBallsUsed,
						m_nCombos,
						m_nMaxCombo,
						m_nLostBalls,
						m_nItemsGathered,
						m_nScore,
						m_nLifes,
						m_nTime,
						m_nActualCombo;
	public CGLevelStats()
	{
		
	}
	public static void Reset()
	{
		m_nDidAnyPowersTaken = false;
		m_nTimeInMs = 0;
		m_nSurvTime = 0;
		m_nTimeStatsInMs = 0;
		m_nItemsGathered = 0;
		m_nCombos = 0;
		m_nMaxCombo=0;
		m_nLostBalls = 0;
		m_nScore = 0;
		m_nActualCombo = 0;
		m_nBallsUsed = 0;
		m_nLifes = 5;
		m_nTime = 0;
	}
}
