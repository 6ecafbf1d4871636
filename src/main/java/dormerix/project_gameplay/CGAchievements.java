/*
 * Tracks which of twelve achievements are unlocked, along with cumulative play-time and
 * combo/chain counters, all held in static state. Gameplay code reports progress through the
 * Add*Time, Set* and Check* methods, which call completeAchievement; that sets a flag once and
 * raises an AchievementPopup. Load reads the "Achievements" store and must run before Save. Save
 * writes the same fields back in the same order: twelve booleans, then six ints.
 */
package dormerix.project_gameplay;

import dormerix.system.BGStore;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class CGAchievements {
	
	public static final int eAchievements_FirstTimeWinner = 0;
	public static final int eAchievements_NoLostBall = 1;
	public static final int eAchievements_NoPowerUpDown = 2;
	public static final int eAchievements_PowersUnlocked = 3;
	public static final int eAchievements_3StarsForAlllvls = 4;
	public static final int eAchievements_Timed30Minutes	= 5;
	public static final int eAchievements_Timed60Minutes	= 6;
	public static final int eAchievements_Stage1Completed	= 7;
	public static final int eAchievements_Stage2Completed	= 8;
	public static final int eAchievements_Stage3Completed	= 9;
	public static final int eAchievements_Survi30Minutes	= 10;
	public static final int eAchievements_Survi60Minutes	= 11;
	/**
	 * Size of the completion array; valid indexes are the twelve constants 0..11 above.
	 */
	public static final int eMaxAchievements = 12;
	
	// Persistent data
	protected static boolean[] arrAchievementsCompleted = new boolean[eMaxAchievements];
	
	/**
	 * Accumulated milliseconds across sessions; as an int this holds at most about 596 hours.
	 */
	public static int m_nTimedTimeInMs = 0;
	public static int m_nSurvivalTimeInMs = 0;
	
	public static int m_nCombosNr = 0;
	public static int m_nChainsNr = 0;
	
	/**
	 * Best values seen, raised only by SetMaxCombo/SetMaxChain outside survival levels.
	 */
	public static int m_nMaxCombo = 0;
	public static int m_nMaxChain = 0;
	
	/**
	 * Clears flags and counters in memory only; nothing is written until Save runs.
	 */
	public static void Reset()
	{
		for( int i = 0; i<eMaxAchievements; i++)
		  arrAchievementsCompleted[i] = false;
		
		m_nTimedTimeInMs = 0;
		m_nSurvivalTimeInMs = 0;
		
		m_nCombosNr = 0;
		m_nChainsNr = 0;
		
		m_nMaxCombo = 0;
		m_nMaxChain = 0;
	}
	
	/**
	 * nIndex must be in 0..eMaxAchievements-1. A newly completed achievement raises its popup;
	 * completing one twice changes nothing, and nothing is saved here.
	 */
	public static void completeAchievement(int nIndex)
	{
		if( ! arrAchievementsCompleted[nIndex] )
		{
			arrAchievementsCompleted[nIndex] = true;
			AchievementPopup.NewAchievement(nIndex);
		}
	}

	/**
	 * No bounds check, so an index outside 0..11 throws ArrayIndexOutOfBoundsException.
	 */
	public static boolean isAchievementCompleted(int nIndex)
	{
		return arrAchievementsCompleted[nIndex];
	}
  
  /**
   * Save does nothing until Load has run once, whatever Load's outcome, so defaults cannot
   * overwrite the store before it has been read.
   */
  protected static boolean m_bLoaded = false;

	
  public static void Load()
  {
  	BGStore oStore = BGStore.openStoreToRead( "Achievements" );
  	// With no store, the current in-memory values are kept and marked loaded, so a later Save can
  	// create the store.
  	if( oStore == null )
  	{
  	  System.out.println("No Achievements store!!!!!!!!!!!!!!!!!!!!!!!");
    	m_bLoaded = true;
  		return;
  	}
  	
  	try {
    	DataInputStream oStream = oStore.getInStream();
    	// An empty stream leaves every in-memory value untouched.
    	if( oStream != null && oStream.available() > 0 )
    	{
        // Read order must mirror Save exactly; reordering either side misassigns every later
        // field.
        for( int i = 0; i<eMaxAchievements; i++)
        	arrAchievementsCompleted[i] = oStream.readBoolean();
        
        m_nTimedTimeInMs = oStream.readInt();
        m_nSurvivalTimeInMs = oStream.readInt();
        
        m_nCombosNr = oStream.readInt();
        m_nChainsNr = oStream.readInt();
        
        m_nMaxCombo = oStream.readInt();
        m_nMaxChain = oStream.readInt();
    	}
    	oStore.close();
  	    	
    	m_bLoaded = true;
  	} catch( Exception e )
  	{
    	oStore.close();
    	Reset();
    	m_bLoaded = true;
  	}
  }
  
  public static void Save()
  {
  	if( !m_bLoaded )
  	{
  	  System.out.println("No Achievements loaded!!!!!!!!!!!!!!!!!!!!!!!");
  		return;
  	}
  	// If the store cannot be opened for writing, progress is silently not saved.
  	BGStore oStore = BGStore.openStoreToWrite( "Achievements" );
  	if( oStore == null )
  		return;
  	try {
    	DataOutputStream oStream = oStore.getOutStream();
      for( int i = 0; i<eMaxAchievements; i++)
      	oStream.writeBoolean(arrAchievementsCompleted[i]);
      
      oStream.writeInt(m_nTimedTimeInMs);
      oStream.writeInt(m_nSurvivalTimeInMs);
      
      oStream.writeInt(m_nCombosNr);
      oStream.writeInt(m_nChainsNr);
      
      oStream.writeInt(m_nMaxCombo);
      oStream.writeInt(m_nMaxChain);
      
    	oStore.close();
  	} catch( IOException ioe )
  	{
  		
  	}
  }
  
  /**
   * Both thresholds are checked on every call, so one large delta can unlock both. Example: 30
   * minutes is 1,800,000 ms, and 1,799,000 + 2,000 = 1,801,000 unlocks the 30-minute achievement.
   */
  public static void AddSurvivalTime(int nDeltaTimeInMs)
  {
  	m_nSurvivalTimeInMs += nDeltaTimeInMs;
  	
  	if( ! isAchievementCompleted(eAchievements_Survi30Minutes) )
  	{
  		if( m_nSurvivalTimeInMs >= 30 * 60 * 1000 )
  			completeAchievement(eAchievements_Survi30Minutes);
  	}
  	if( ! isAchievementCompleted(eAchievements_Survi60Minutes) )
  	{
  		if( m_nSurvivalTimeInMs >= 60 * 60 * 1000 )
  			completeAchievement(eAchievements_Survi60Minutes);
  	}
  	
  }
  
  /**
   * Same accumulate-and-check pattern as AddSurvivalTime, applied to timed-mode play time.
   */
  public static void AddTimedTime(int nDeltaTimeInMs)
  {
  	m_nTimedTimeInMs += nDeltaTimeInMs;
  	
  	if( ! isAchievementCompleted(eAchievements_Timed30Minutes) )
  	{
  		if( m_nTimedTimeInMs >= 30 * 60 * 1000 )
  			completeAchievement(eAchievements_Timed30Minutes);
  	}
  	if( ! isAchievementCompleted(eAchievements_Timed60Minutes) )
  	{
  		if( m_nTimedTimeInMs >= 60 * 60 * 1000 )
  			completeAchievement(eAchievements_Timed60Minutes);
  	}
  	
  }
  
  /**
   * Requires the first 36 entries of CGUserCareer.arrLevelStats all to have at least 3 stars;
   * returns at the first level below that.
   */
  public static void CheckAllLevels3Stars()
  {
  	if( isAchievementCompleted(eAchievements_3StarsForAlllvls) ) return;
  	
  	for( int i = 0; i < 36; i++ )
  	{
  		if( CGUserCareer.arrLevelStats[i].m_nStars < 3 )
  			return;
		}
  	
  	completeAchievement(eAchievements_3StarsForAlllvls);
  }
  
  public static void CheckBeatAllLevelsTime()
  {
  	
  }
  
  /**
   * Environment indexes 0, 1 and 2 map to the Stage1, Stage2 and Stage3 achievements respectively.
   */
  public static void CheckGalaxy1Completed()
  {
  	if( CGUserCareer.IsEnvironmentCompleted(0) )
    	completeAchievement(eAchievements_Stage1Completed);
  }
  
  public static void CheckGalaxy2Completed()
  {
  	if( CGUserCareer.IsEnvironmentCompleted(1) )
    	completeAchievement(eAchievements_Stage2Completed);
  }
  
  public static void CheckGalaxy3Completed()
  {
  	if( CGUserCareer.IsEnvironmentCompleted(2) )
    	completeAchievement(eAchievements_Stage3Completed);
  }
  
  public static void CheckAdventureCompleted()
  {
	  
  }
  
  public static void SetMaxCombo(int n) 
  { 
  	// A survival level index of 0 or more means survival play, whose combos are not recorded.
  	if( CGEngine.m_nSurvivalLevel >= 0 ) return;
  	
  	if( m_nMaxCombo < n )
  		m_nMaxCombo = n;
  }
  
  public static void SetMaxChain(int n) 
  { 
  	if( CGEngine.m_nSurvivalLevel >= 0 ) return;
  	
  	if( m_nMaxChain < n )
  		m_nMaxChain = n;
  }
  
}
