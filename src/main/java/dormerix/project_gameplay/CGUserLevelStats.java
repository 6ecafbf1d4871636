package dormerix.project_gameplay;

/**
 * The player's record of one story level.
 */
public class CGUserLevelStats
{
	/**
	 * The time of a level never finished; SetLevelTime keeps the lower time, so it is not 0.
	 */
	public static final int NO_TIME = 999999;

	public int m_nScore = 0;
	public int m_nTime = NO_TIME;
	public int m_nStars = 0;
	public int m_nDefaultScore = 0;
	public int m_nDefaultTime = 0;
}
