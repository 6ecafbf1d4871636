/*
 * Holds the player's whole career as static state: per-level score, time and stars, adventure
 * progress, points, special-powerup stock, upgrade levels, survival unlocks and tutorial flags. It
 * also holds the tuning tables for powerup upgrades. Reset builds the default state and must run
 * before the per-level accessors, because arrLevelStats starts as an array of nulls. Load and Save
 * move the state to and from the "UserCareer" store in one fixed field order. LoadGlobalParams
 * overwrites the upgrade tables and point values from a bundled data file.
 */
package dormerix.project_gameplay;

import dormerix.core.VectorF2;
import dormerix.system.BGStore;
import dormerix.system.FileManager;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class CGUserCareer {
	public static final int eNumStarsToUnlockEnv2 = 20, eNumStarsToUnlockEnv3 = 65;
	public static final int[] arrSurvivalStars = { 2, 2, 3,  3, 4, 4,  5, 6, 7 };
	
	
	/**
	 * Indices 0 to 8 select a row in m_arrPowerupTime, m_arrPowerupPrice and m_nPowerupLevel,
	 * which all have 10 rows. Only Freeze, Reverse and Bomb (0, 1, 2) are valid for the three-slot
	 * special-powerup arrays; any other index there throws ArrayIndexOutOfBoundsException.
	 */
	public static final int ePowerup_Freeze = 0, ePowerup_Reverse = 1, ePowerup_Bomb = 2, ePowerup_Color = 3, ePowerup_Swap = 4,
			ePowerup_LaserBall = 5, ePowerup_UniBall = 6, ePowerup_Money = 7, ePowerup_Multi = 8;
	
	
	public static boolean tutorial_FirstTime = true;
	public static boolean tutorial_Control = true;
	
	/**
	 * Reset restores -1 in both fields. Save and Load persist them as the first two ints of the
	 * store.
	 */
	public static int newPowerUpIDInfo = -1;
	public static int newBlockIDInfo = -1;
	
	public static final int eMaxLevels = 36;
	public static int m_arrLevelBestScore[] = new int[CGUserCareer.eMaxLevels];
	final public static int eMaxSurvivalLevels = 3;
	/**
	 * Row is the powerup index and column is the upgrade level 0..4. GetNextUpgradePrice reads
	 * column level+1, so column 0 is never returned as a price.
	 */
	public static int[][] m_arrPowerupPrice = {{0, 2, 3, 5, 8},{0, 2, 3, 5, 8},{0, 2, 3, 5, 8},{0, 2, 3, 5, 8},{0, 2, 3, 5, 8},{0, 2, 3, 5, 8},{0, 2, 3, 5, 8},{0, 2, 3, 5, 8},{0, 2, 3, 5, 8},{0, 2, 3, 5, 8}}; 
	
	
	//INFO DESPRE POWERUP-URILE SI BLOCKURILE NOI GASITE
	
	public static boolean[] PowerUpTutorialInfo =         { true, true, true, true, true, true, true, true, true, true, true };
	/**
	 * Save writes both arrays with no length prefix, and Load reads as many booleans as each array
	 * currently holds. Changing either length shifts every later field when reading an older
	 * store.
	 */
	public static boolean[] BlockTutorialInfo =        { true, true, true, true, true, true, true, true, true, true, true };
	
	/**
	 * Column is the current upgrade level 0..4. LoadGlobalParams replaces all 50 values, so these
	 * inline numbers apply only when the data file is not found.
	 */
	public static int[][] m_arrPowerupTime = {
		/*Freeze*/{ 5, 7, 9, 11, 13},
		/*Reverse*/{5, 7, 9, 11, 13},
		/*Bomb*/{  8, 10, 12, 14, 16},
		/*Color*/{  5, 7, 9, 11, 13},
		/*Swap*/{   8, 10, 12, 14, 16},
		/*Laser*/{ 5, 7, 9, 11, 13},
		/*Uniball*/{5, 7, 9, 11, 13},
		/*Money*/{  5, 7, 9, 11, 13},
		/*Multi*/{  5, 7, 9, 11, 13},
		{  5, 7, 9, 11, 13}
	};
	

	
	/**
	 * Three rows, one per survival level (eMaxSurvivalLevels), with two ints each. Reset zeroes
	 * them, and both are saved as 6 ints in row order.
	 */
	public static int[][] m_arrBestForSurvival = { { 0, 0}, {0, 0}, {0, 0} };
	public static int[][] m_arrBestForTimed = { { 0, 0}, {0, 0}, {0, 0} };
	public static CGUserLevelStats[] arrLevelStats = new CGUserLevelStats[eMaxLevels];
	public static int m_nAdventureLevel = 0;

	/**
	 * Adds m_nStars over all 36 entries. It throws NullPointerException if Reset has not yet
	 * filled arrLevelStats.
	 */
	public static int GetTotalNumberOfStars() {
		int nSum = 0;
		for (int i = 0; i < eMaxLevels; ++i)
			nSum += arrLevelStats[i].m_nStars;
		return nSum;
	}

	/**
	 * Environments cover adventure levels 0-11, 12-23 and 24-35, so an environment counts as
	 * completed once the adventure level reaches its last index. For example, level 23 completes
	 * environment 1. Any environment number outside 0..2 returns false.
	 */
	public static boolean IsEnvironmentCompleted(int nEnvironment) {
		if (nEnvironment == 0 && GetAdventureLevel() >= 11)
			return true;
		if (nEnvironment == 1 && GetAdventureLevel() >= 23)
			return true;
		if (nEnvironment == 2 && GetAdventureLevel() >= 35)
			return true;
		return false;
	}
	
	/**
	 * Opens environment 1 at level 12 and environment 2 at level 24. Environment 0 is open for any
	 * non-negative level, and unknown environment numbers return false.
	 */
	public static boolean IsEnvironmentAvailable(int nEnvironment) {
		if (nEnvironment == 0 && GetAdventureLevel() >= 0)
			return true;
		if (nEnvironment == 1 && GetAdventureLevel() >= 12)
			return true;
		if (nEnvironment == 2 && GetAdventureLevel() >= 24)
			return true;
		return false;
	}
	
	
	public static void Reset() {
		newBlockIDInfo = -1;
		newPowerUpIDInfo = -1;
		tutorial_FirstTime = true;
		tutorial_Control = true;
		m_nPoints = 0;
		// All three slots of m_nSpecialPowerups are cleared, since Freeze, Reverse and Bomb are
		// indices 0, 1 and 2.
		m_nSpecialPowerups[CGUserCareer.ePowerup_Bomb] = m_nSpecialPowerups[CGUserCareer.ePowerup_Reverse] = m_nSpecialPowerups[CGUserCareer.ePowerup_Freeze] = 0;
		if (arrLevelStats != null)
			for (int i=0 ; i<eMaxLevels ;++i)
				arrLevelStats[i] = new CGUserLevelStats();

		
		if(PowerUpTutorialInfo != null)
			for(int i=0;i<PowerUpTutorialInfo.length;++i) {
				PowerUpTutorialInfo[i] = true;
				
			}
		
		if(BlockTutorialInfo != null)
			for(int i=0;i<BlockTutorialInfo.length;++i) {
				BlockTutorialInfo[i] = true;
				
			}
		
		
		// A level of -1 marks a powerup as locked. IsPowerupUnlocked and the upgrade queries test
		// for a negative level.
		for (int i = 0; i < 10; ++i)
			m_nPowerupLevel[i] = -1;
	    for (int i = 0; i < eMaxSurvivalLevels; ++i){
	    	for (int j = 0; j < 2; ++j){
	    		m_arrBestForSurvival[i][j] = 0;
	    	}
	    }
	    for (int i = 0; i < eMaxSurvivalLevels; ++i){
	    	for (int j = 0; j < 2; ++j){
	    		m_arrBestForTimed[i][j] = 0;
	    	}
	    }
	    m_nAdventureLevel = 0;
		// Empty strings rather than null let Save's writeUTF calls succeed after a reset.
		m_szNick = "";
		m_szDevicePlatform = "";
		// User careers, with predefined levels
		if (arrLevelStats == null)
			arrLevelStats = new CGUserLevelStats[eMaxLevels];
		VectorF2 vNextLevel = new VectorF2();
		for (int i = 0; i < eMaxLevels; ++i) {

			arrLevelStats[i] = new CGUserLevelStats();

			int nGalaxy = i / 15;
			int nLevel = i % 15;
			// set scores / time for next level
			arrLevelStats[i].m_nDefaultScore = (int) vNextLevel.y;
			arrLevelStats[i].m_nDefaultTime = (int) vNextLevel.x;
			System.out.println("LEVEL " + i + ": Score=" + (int) vNextLevel.y
					+ "  Time=" + (int) vNextLevel.x);

		}
	    
	    
		// Only the first survival level stays unlocked after a reset.
		for (int i =0; i < eMaxSurvivalLevels; i++)
			if(i == 0)	m_bSurvivalLevel[i] = true;
			else		m_bSurvivalLevel[i] = false;

		m_arrLevelBestScore = new int[CGUserCareer.eMaxLevels];
		for(int i=0;i<CGUserCareer.eMaxLevels;i++) {
			m_arrLevelBestScore[i] = 0;
		}
	}

	/**
	 * Each getter here returns 0 for an index outside 0..35, which cannot be told apart from a
	 * stored 0.
	 */
	public static int GetLevelTime(int nLevelIndex) {
		if (nLevelIndex >= 0 && nLevelIndex < eMaxLevels)
			return arrLevelStats[nLevelIndex].m_nTime;
		return 0;
	}

	/**
	 * Stores the time only when it is strictly lower than the current one, so the field keeps the
	 * best (lowest) time seen.
	 */
	public static void SetLevelTime(int nLevelIndex, int nT) {
		if (nLevelIndex >= 0 && nLevelIndex < eMaxLevels)
			if (nT < arrLevelStats[nLevelIndex].m_nTime)
				arrLevelStats[nLevelIndex].m_nTime = nT;
	}

	public static int GetLevelDefaultTime(int nLevelIndex) {
		if (nLevelIndex >= 0 && nLevelIndex < eMaxLevels)
			return arrLevelStats[nLevelIndex].m_nDefaultTime;
		return 0;
	}

	public static int GetLevelScore(int nLevelIndex) {
		if (nLevelIndex >= 0 && nLevelIndex < eMaxLevels)
			return arrLevelStats[nLevelIndex].m_nScore;
		return 0;
	}

	/**
	 * Keeps the highest score: a lower or equal score leaves the stored value unchanged.
	 */
	public static void SetLevelScore(int nLevelIndex, int nS) {
		if (nLevelIndex >= 0 && nLevelIndex < eMaxLevels)
			if (nS > arrLevelStats[nLevelIndex].m_nScore)
				arrLevelStats[nLevelIndex].m_nScore = nS;
	}

	public static int GetLevelDefaultScore(int nLevelIndex) {
		if (nLevelIndex >= 0 && nLevelIndex < eMaxLevels)
			return arrLevelStats[nLevelIndex].m_nDefaultScore;
		return 0;
	}

	public static int GetLevelStars(int nLevelIndex, int nS) {
		if (nLevelIndex >= 0 && nLevelIndex < eMaxLevels)
			return arrLevelStats[nLevelIndex].m_nStars;
		return 0;
	}

	/**
	 * Writes nV only while the stored stars are 0. The first nonzero award sticks, and later
	 * calls, even with more stars, change nothing.
	 */
	public static void SetLevelStars(int nLevelIndex, int nS, int nV) {
		if (nLevelIndex >= 0 && nLevelIndex < eMaxLevels)
			if (arrLevelStats[nLevelIndex].m_nStars == 0)
				arrLevelStats[nLevelIndex].m_nStars = nV;
	}

	protected static int m_nStars;
	protected static int m_nSurvivalTime;
	protected static int m_nSurvivalScore;
	protected static int m_nPoints;
	protected static int[] m_nSpecialPowerups = new int[3];
	protected static int[] m_nPowerupLevel = new int[10];
	public static int[] m_arrSpecialPowerupsPrice = new int[3];
	public static int m_nPowerupSlowDownTime;
	public static float m_fPowerupSlowDownFactor;
	public static int m_nPowerupTimeWarpTime;
	public static float m_fPowerupTimeWarpFactor;
	public static int m_nExplosionBallPoints = 10;
	public static int m_nComboBallPoints = 30;
	public static int m_nChainBallPoints = 20;
	public static int m_nLostBallPoints = -50;
	protected static String m_szNick, m_szDevicePlatform;
	
	/**
	 * true ---> survival is unlocked and can be played
	 * false ---> survival is locked and cannot be played
	 */
	public static boolean[] m_bSurvivalLevel = new boolean[3];
	public static boolean m_bTutorial = false;
	 
	
	
	/**
	 * For a locked powerup (level -1) the price is 0. For a maxed one (level 4) it is the sentinel
	 * 1000000. Otherwise it is the price for the next column: a powerup at level 1 costs
	 * m_arrPowerupPrice[i][2], which is 3 in the default table.
	 */
	public static int GetNextUpgradePrice(int nPowerupIndex) {
		if (m_nPowerupLevel[nPowerupIndex] >= 4)
			return 1000000;
		if (m_nPowerupLevel[nPowerupIndex] < 0)
			return 0;
		return m_arrPowerupPrice[nPowerupIndex][m_nPowerupLevel[nPowerupIndex] + 1];
	}

	/**
	 * The cutoff is > 4, so level 4 still returns a real table value. For Freeze at level 4 with
	 * the default table that is m_arrPowerupTime[0][4] = 13. A locked powerup gives -1.
	 */
	public static int GetCurrentUpgradeParam(int nPowerupIndex) {
		if (m_nPowerupLevel[nPowerupIndex] > 4)
			return 1000000;
		if (m_nPowerupLevel[nPowerupIndex] < 0)
			return -1;
		return m_arrPowerupTime[nPowerupIndex][m_nPowerupLevel[nPowerupIndex]];
	}

	/**
	 * Same layout as GetCurrentUpgradeParam but one column ahead. Level 0 Freeze gives 7, and
	 * level 4 gives the sentinel 1000000 because no column 5 exists.
	 */
	public static int GetNextUpgradeParam(int nPowerupIndex) {
		if (m_nPowerupLevel[nPowerupIndex] >= 4)
			return 1000000;
		if (m_nPowerupLevel[nPowerupIndex] < 0)
			return -1;
		return m_arrPowerupTime[nPowerupIndex][m_nPowerupLevel[nPowerupIndex] + 1];
	}

	/**
	 * Moves a locked powerup to level 0 and leaves an already unlocked one at its current level.
	 */
	public static void UnlockPowerup(int nIndex) {
		if (m_nPowerupLevel[nIndex] < 0)
			m_nPowerupLevel[nIndex] = 0;
	}

	public static void UnlockAllPowerups() {
		for (int i = 0; i < m_nPowerupLevel.length; i++)
			m_nPowerupLevel[i] = 0;
	}

	public static boolean IsPowerupUnlocked(int nIndex) {
		if (m_nPowerupLevel[nIndex] < 0)
			return false;
		return true;
	}
	
	/**
	 * Fields are read in exactly the order Save writes them. If the store is empty (available() is
	 * 0), every current value is kept. The per-level reads dereference arrLevelStats entries, so
	 * Reset must have run first; otherwise the NullPointerException lands in the catch below.
	 */
	public static void Load() {
		BGStore RS = BGStore.openStoreToRead("UserCareer");		
		if (RS == null)
			return;
		try {
		
			DataInputStream dis = RS.getInStream();
			if (dis != null && dis.available() > 0) {
				
				CGUserCareer.newBlockIDInfo = dis.readInt();
				CGUserCareer.newPowerUpIDInfo = dis.readInt();
			
				
				if(PowerUpTutorialInfo != null)
				for(int i=0;i<PowerUpTutorialInfo.length;++i)
					PowerUpTutorialInfo[i] = dis.readBoolean();
				
				if(BlockTutorialInfo != null)
				for(int i=0;i<BlockTutorialInfo.length;++i)
					BlockTutorialInfo[i] = dis.readBoolean();
				
				CGUserCareer.tutorial_FirstTime = dis.readBoolean();
				CGUserCareer.tutorial_Control = dis.readBoolean();
				
				
				m_nAdventureLevel = dis.readInt();
				m_nPoints = dis.readInt();
				for (int i = 0; i < 3; ++i)
					m_nSpecialPowerups[i] = dis.readInt();
				for (int i = 0; i < 10; ++i)
					m_nPowerupLevel[i] = dis.readInt();
				for (int i = 0; i < eMaxLevels; ++i) {
					arrLevelStats[i].m_nScore = dis.readInt();
					arrLevelStats[i].m_nTime = dis.readInt();
					arrLevelStats[i].m_nStars = dis.readInt();
				}
	    	    for (int i = 0; i < eMaxSurvivalLevels; ++i)
	    	    	for (int j = 0; j < 2; ++j)
	    	    		m_arrBestForSurvival[i][j] = dis.readInt();
	    	    for (int i = 0; i < eMaxSurvivalLevels; ++i)
	    	    	for (int j = 0; j < 2; ++j)
	    	    		m_arrBestForTimed[i][j] = dis.readInt();
				m_szNick = dis.readUTF();
				m_szDevicePlatform = dis.readUTF();
				
				for(int i =0;i<eMaxSurvivalLevels;++i)
					m_bSurvivalLevel[i] = dis.readBoolean();
				
				// A fresh array is allocated before reading, so the 36 best scores never mix with
				// values from before the load.
				m_arrLevelBestScore = new int[CGUserCareer.eMaxLevels];
				for(int i=0; i<CGUserCareer.eMaxLevels;++i)
					m_arrLevelBestScore[i] = dis.readInt(); 
    	    		
			}
			RS.close();
		} catch (Exception e) {
			// for safety, go to default values
			RS.close();
			// Any failure, including a store shorter than expected, discards the fields read so
			// far and falls back to Reset's defaults.
			Reset();
		}
	}

	public static void Save() {
		
		// Saving is skipped until Reset or Load has filled the level stats, so a half-built career
		// is never written.
		if (arrLevelStats == null || arrLevelStats[0] == null || m_arrLevelBestScore==null) {
			return;
		}
	
		BGStore RS = BGStore.openStoreToWrite("UserCareer");
		if (RS == null)
			return;
		try {
			// The layout is 173 ints (692 bytes), 27 booleans and two UTF strings; with empty nick
			// and platform the stream is 723 bytes. writeUTF needs non-null strings, which Reset
			// and Load provide.
			DataOutputStream dos = RS.getOutStream();
			
			dos.writeInt(CGUserCareer.newBlockIDInfo);
			dos.writeInt(CGUserCareer.newPowerUpIDInfo);
		
			if(PowerUpTutorialInfo!=null)
				for(int i=0;i<PowerUpTutorialInfo.length;++i)
					dos.writeBoolean(PowerUpTutorialInfo[i]);
			
			if(BlockTutorialInfo!=null)
				for(int i=0;i<BlockTutorialInfo.length;++i)
					dos.writeBoolean(BlockTutorialInfo[i]);
			
			dos.writeBoolean(CGUserCareer.tutorial_FirstTime);
			dos.writeBoolean(CGUserCareer.tutorial_Control);

			dos.writeInt(m_nAdventureLevel);
			dos.writeInt(m_nPoints);
			for (int i = 0; i < 3; ++i)
				dos.writeInt(m_nSpecialPowerups[i]);
			    for (int i = 0; i < 10; ++i)
				dos.writeInt(m_nPowerupLevel[i]);
			    for (int i = 0; i < eMaxLevels; ++i) {
				dos.writeInt(arrLevelStats[i].m_nScore);
				dos.writeInt(arrLevelStats[i].m_nTime);
				dos.writeInt(arrLevelStats[i].m_nStars);
			}
    	    for (int i = 0; i < eMaxSurvivalLevels; ++i)
    	    	for (int j = 0; j < 2; ++j)
    	    		dos.writeInt(m_arrBestForSurvival[i][j]);
    	    for (int i = 0; i < eMaxSurvivalLevels; ++i)
    	    	for (int j = 0; j < 2; ++j)
    	    		dos.writeInt(m_arrBestForTimed[i][j]);
			dos.writeUTF(m_szNick);
			dos.writeUTF(m_szDevicePlatform);
			
			for(int i =0;i<eMaxSurvivalLevels;++i)
				dos.writeBoolean(m_bSurvivalLevel[i]);
			
			for(int i=0; i<CGUserCareer.eMaxLevels;++i)
				dos.writeInt(m_arrLevelBestScore[i]);
			
			RS.close();
		} catch (IOException e) {
		}
	}
 
	// Fills in the initial score and time of a level (1-based index) whose
	// saved score is still empty.
	public static void Actualize(int nLevelIndex, int nInitScore,
			int m_nInitTime) {
		// The index here is 1-based: level 1 maps to arrLevelStats[0], and valid values are 1..36.
		if (nLevelIndex >= 1 && nLevelIndex <= eMaxLevels)

			if (arrLevelStats[nLevelIndex - 1].m_nScore == 0
					&& arrLevelStats[nLevelIndex - 1].m_nScore == 0) {

				arrLevelStats[nLevelIndex - 1].m_nScore = nInitScore;
				arrLevelStats[nLevelIndex - 1].m_nTime = m_nInitTime;

			}

	}

	public static int GetPoints() {
		return m_nPoints;
	}

	/**
	 * Accepts negative n as well, and there is no lower bound on the total.
	 */
	public static void AddPoints(int n) {
		m_nPoints += n;
	}

	public static void SetAdventureLevel(int i) {
		m_nAdventureLevel = i;
	}

	public static int GetAdventureLevel() {
		return m_nAdventureLevel;
	}

	public static int GetSpecialPowerupNr(int nPowerupIndex) {
		return m_nSpecialPowerups[nPowerupIndex];
	}

	public static void AddSpecialPowerupNr(int nPowerupIndex, int nNr) {
		m_nSpecialPowerups[nPowerupIndex] += nNr;
	}

	/**
	 * Never drops the stock below zero; calling it on an empty slot does nothing.
	 */
	public static void SubSpecialPowerupNr(int nPowerupIndex) {
		if (m_nSpecialPowerups[nPowerupIndex] > 0)
			m_nSpecialPowerups[nPowerupIndex]--;
	}

	public static int GetPowerupLevel(int nPowerupIndex) {
		return m_nPowerupLevel[nPowerupIndex];
	}

	/**
	 * Caps the level at 4, the last column of the time and price tables. A locked powerup at -1
	 * becomes 0, so this also unlocks it.
	 */
	public static void AddPowerupLevel(int nPowerupIndex) {
		if (m_nPowerupLevel[nPowerupIndex] < 4)
			m_nPowerupLevel[nPowerupIndex]++;
	}

	public static void SetNick(String szNick) {
		m_szNick = szNick;
	}

	public static String GetNick() {
		return m_szNick;
	}
	
	public static void SetDevicePlatform(String szDevicePlatform)
	{
		m_szDevicePlatform = szDevicePlatform;
	}
	
	public static String GetDevicePlatform()
	{
		return m_szDevicePlatform;
	}

	/**
	 * Tries FileManager.OpenFile first and then OpenURLFile. If both return null, the built-in
	 * defaults stay in place.
	 */
	public static void LoadGlobalParams() {
		InputStream stream = null;
		try {
			stream = dormerix.system.FileManager
					.OpenFile("/Powerups.aaa");
			if (stream == null){
				stream = dormerix.system.FileManager.OpenURLFile("/Powerups.aaa");
				   if (stream == null)
					   return;
				}
			DataInputStream ds = new DataInputStream(stream);

			// Each row is stored as five interleaved (time, price) pairs, which is 100 ints for
			// the 10 rows. The whole file is 109 ints plus 2 floats, or 444 bytes.
			for (int i = 0; i < 10; ++i) {
				for (int j = 0; j < 5; ++j){
					m_arrPowerupTime[i][j] = ds.readInt();
					m_arrPowerupPrice[i][j] = ds.readInt();
				}
			}

			// The rest of the file is read in fixed order: Freeze price, Reverse price, slow-down
			// time and factor, Bomb price, time-warp time and factor, then the four ball point
			// values.
			m_arrSpecialPowerupsPrice[CGUserCareer.ePowerup_Freeze] = ds
					.readInt();
			m_arrSpecialPowerupsPrice[CGUserCareer.ePowerup_Reverse] = ds
					.readInt();
			m_nPowerupSlowDownTime = ds.readInt();
			m_fPowerupSlowDownFactor = ds.readFloat();

			m_arrSpecialPowerupsPrice[CGUserCareer.ePowerup_Bomb] = ds
					.readInt();
			m_nPowerupTimeWarpTime = ds.readInt();
			m_fPowerupTimeWarpFactor = ds.readFloat();

			m_nExplosionBallPoints = ds.readInt();
			m_nComboBallPoints = ds.readInt();
			m_nChainBallPoints = ds.readInt();
			m_nLostBallPoints = ds.readInt();
			ds.close();

		} catch (Exception e) {
			System.out.println("Error reading GlobalParams.sts");
			e.printStackTrace();
		}
	}
	//UNLOCK ALL !
	
	public static void UnlockAllLevels() {
		// 100 is above every threshold (24 for availability, 35 for completion), so all three
		// environments count as open and completed.
		CGUserCareer.m_nAdventureLevel = 100;
	}

	public static void UnlockAllSurvivals() {
		for (int i=0; i < CGUserCareer.eMaxSurvivalLevels; i++) {
			CGUserCareer.m_bSurvivalLevel[i] = true;
		}
	}
}
