/*
 * Builds and runs the grid of blocks for a level. LoadLevel turns a LevelScenario's 6x15 grid of
 * type codes into GameObjects placed by block size, gives each type its collision counter,
 * permanence or motion, and counts non-permanent blocks in m_DestructableLeft. All blocks share
 * one Vector, found by ID (row*6+column) or by grid coordinates, and PreUpdate, Update and Render
 * drive them each frame. CheckGameIsOver decides win or loss and, in story mode, writes stars and
 * scores. Survival mode shifts every block down a row in ActionDown and feeds a new top row from
 * preloaded scenarios, and timed mode reloads a random scenario once the board is empty and no
 * ball is in the block area.
 */
package dormerix.project_gameplay;

import dormerix.core.RandSync;
import dormerix.particles.CGDynamicObj;
import dormerix.system.Platform;

import java.util.Vector;

public class CGBoard {
	
	public static final int POINTS_NORMAL = 100;
	public static final int POINTS_WITH_POWERDOWN = 200;
	public static final int POINTS_POWERUP = 50;
			
	
	public static void Init()
	{
	}
	
	/**
	 * Always starts with a fresh Vector, unlike the no-argument constructor, which leaves it null.
	 */
	public CGBoard(LevelScenario ls)
	{
		LoadLevel(ls, true);
	}
	
	/**
	 * With bNewArray false the new blocks are appended to those already held. m_DestructableLeft
	 * is only added to here, never reset.
	 */
	public void LoadLevel(LevelScenario ls, boolean bNewArray) {
		
		// Passing false requires the Vector to exist already.
		if( bNewArray )
			m_arrObjects = new Vector();
		
		for(int x=0; x<eGridSizeX; x++) {
	         for(int y=0; y<eGridSizeY; y++) {
	                 // The grid is indexed [column][row], and 0 means an empty cell.
	                 if(ls.m_Data[x][y]>0) { //new block
	                         GameObject go = new GameObject();
	                         
	                         // Column 2, row 3 gives xx = 30 + 2*70 = 170 and yy = eBoardStartY +
	                         // 3*24 = eBoardStartY + 72.
	                         float xx = eBoardStartX + (x * eBlockWidth);
	                         float yy = eBoardStartY + (y * eBlockHeight);
	                         // Row-major ID: column 2, row 3 gives 3*6 + 2 = 20. ActionDown and
	                         // removeBlockLinesInSurvival rely on this layout.
	                         int nID = y*eGridSizeX + x;
	                         go.Init(xx, yy, eBlockWidth, eBlockHeight, ls.m_Data[x][y], nID);
	                         go.setObjectCords(x, y);
	                         m_arrObjects.addElement(go);
	                         
	                         // Relies on the ordinary colour types being numbered at or below
	                         // TYPE_ORDINARY_PINK.
	                         if(go.m_nType <= GameObject.TYPE_ORDINARY_PINK) {
	                        	 go.m_CollisionObject.isOrdinary = true;
	                         }
	                         
	                         if(go.m_nType == GameObject.TYPE_DURABLE) {
	                                 go.m_nCollisionCounter = 4;
	                         }
	                         else if(go.m_nType == GameObject.TYPE_INDESTRUCTIBLE) {
	                                 // The huge counter together with m_bPermanent keeps this
	                                 // block out of m_DestructableLeft.
	                                 go.m_nCollisionCounter = 1000000;
	                                 go.m_bPermanent = true;
	                         }
	                         else if(go.m_nType == GameObject.TYPE_EXPLODING ) {
	                        	 
	                         }
	                         else if(go.m_nType == GameObject.TYPE_RUBBER ) {
	                        	 // Rubber gets the huge counter but stays non-permanent, so it
	                        	 // still counts toward clearing the level.
	                        	 go.m_nCollisionCounter = 1000000;
	                         }
	                         else if(go.m_nType == GameObject.TYPE_PORTALS) {
	                        	 go.m_nCollisionCounter = 1000000;
	                        	 go.m_bPermanent = true;
	                        	 // Portals are permanent and flagged for the collision scene.
	                        	 // findSecondPortal pairs them by ID.
	                        	 go.m_CollisionObject.isPortal = true;
	                         }
	                         else if(go.m_nType == GameObject.TYPE_TRAVEL_HORIZONT) {
	                        	 // Horizontal travellers get a range of 140 (two block widths) and
	                        	 // a speed of 70 on the X axis only.
	                        	 go.m_fMaxDX = 2 * eBlockWidth;
	                        	 go.m_fMaxDY = 0.0f;
	                        	 go.m_fMoveXPerSec = eBlockWidth;
	                        	 go.m_fMoveYPerSec = 0.0f;
	                        	 go.m_nCollisionCounter = 1;
	                         }
	                         else if(go.m_nType == GameObject.TYPE_TRAVEL_VERTICAL) {
	                        	 go.m_fMaxDX = 0.0f;
	                        	 // Vertical travellers get a range of 96 (four block heights) and
	                        	 // a speed of 48 on the Y axis only.
	                        	 go.m_fMaxDY = 4 * eBlockHeight;
	                        	 go.m_fMoveXPerSec = 0.0f;
	                        	 go.m_fMoveYPerSec = 2 * eBlockHeight;
	                        	 go.m_nCollisionCounter = 1;
	                         }
	                         if( !go.m_bPermanent )
	                        	 m_DestructableLeft++;
	                 }
	         }
		}
	}//LoadLevel
	
	public void AddObject(GameObject go)
	{
		m_arrObjects.addElement(go);
	}
	
	/**
	 * Removes only the first block with a matching ID, after calling Destroy on it. It does not
	 * change m_DestructableLeft.
	 */
	public void RemoveByID(int nID)
	{
		if( m_arrObjects == null ) return;
		
		int nS = m_arrObjects.size();
		for(int i=0; i<nS; i++)
		{
			GameObject go = (GameObject)m_arrObjects.elementAt(i);
			if(go.m_nID == nID)
			{
				go.Destroy();
				m_arrObjects.removeElementAt(i);
				return;
			}
		}
	}
	
	/**
	 * Offsets for the 3x3 neighbourhood, listed row by row, including the centre {0,0}, so the
	 * bomb itself is hit too.
	 */
	public static int[][] tableOfBombNeighborsCords = 
	{
		{-1,-1}, {0,-1}, {1,-1},
		{-1,0},  {0,0},  {1, 0},
		{-1,1},  {0, 1}, {1, 1}	
	};
	
	/**
	 * Hits every block in the bomb's 3x3 neighbourhood once, then plays the explosion effect at
	 * the bomb's centre X, one block height below its centre. The bomb ID must be present, because
	 * a null result is dereferenced right away.
	 */
	public void RemoveBombBlock(int bombID)
	{
		if( m_arrObjects == null ) return;
		
		GameObject go = GetObjectByID(bombID);
		int centerX = go.m_nCordOnBoardX;
		int centerY = go.m_nCordOnBoardY;
		
		CGDynamicObj.AddToCurrentDynamics("block_exp_boom.do", go.m_CenterX, (float)(go.m_CenterY + go.m_fH), 0);
				
		for(int i=0; i<9; i++) 
		{
			// For a bomb at (2,5) this visits columns 1 to 3 and rows 4 to 6. Cells off the grid
			// or empty return null and are skipped.
			go =  GetObjectByCords( centerX + tableOfBombNeighborsCords[i][0], centerY + tableOfBombNeighborsCords[i][1]);
			
			if( go != null ) 
			{
				// hit the block once, on behalf of the first active ball
				for( int j=0; j<3; j++)
				{
					if( CGEngine.m_Ball[j] != null )
					{
						go.CollisionAction(j, true);
						break;
					}
				}
			}
		}
	}
	
	/**
	 * Removes every block in rows startLine to 14 by row-major ID (row*6+column), from both the
	 * board and the collision scene. A failure is printed, and the loop goes on.
	 */
	public void removeBlockLinesInSurvival(int startLine)
	{
		if( m_arrObjects == null ) return;
		
		for (int i = startLine; i < 15; i++) 
		{
			for(int j = 0; j < 6; j++)
			{
				int id = i*6 + j;
				GameObject go = GetObjectByID(id);
				
				if( go != null )
				{
					try
					{
						RemoveByID(id);
						// go was fetched before removal, so its collision object can still be
						// reached here.
						CGEngine.m_CollisionScene.Remove(go.m_CollisionObject);
					}
					catch(Exception e)
					{
						e.printStackTrace();
					}
				}
			}
		}
	}
	
	/**
	 * Linear scan that returns the first match. It returns null when nothing matches or no Vector
	 * exists.
	 */
	public GameObject GetObjectByID(int nID)
	{
		if( m_arrObjects == null ) return null;
		
		int nS = m_arrObjects.size();
		for(int i=0; i<nS; i++)
		{
			GameObject go = (GameObject)m_arrObjects.elementAt(i);
			if(go.m_nID == nID)
			{
				return go;
			}
		}
		return null;
	}
	
	/**
	 * Finds a block by grid cell, not by ID, so it still works after ActionDown renumbers blocks.
	 */
	public GameObject GetObjectByCords(int cordX, int cordY)
	{
		if( m_arrObjects == null ) return null;
		
		int nS = m_arrObjects.size();
		for(int i=0; i<nS; i++)
		{
			GameObject go = (GameObject)m_arrObjects.elementAt(i);
			if(go.m_nCordOnBoardX == cordX && go.m_nCordOnBoardY == cordY )
			{
				return go;
			}
		}
		return null;
	}
	
	/**
	 * No null check: a level must be loaded before the per-frame calls.
	 */
	public void PreUpdate(int nDeltatTimeinMs)
	{
		int nS = m_arrObjects.size();
		for(int i=0; i<nS; i++)
		{
			GameObject go = (GameObject)m_arrObjects.elementAt(i);
			go.PreUpdate(nDeltatTimeinMs);
		}
	}

	public void Update(int nDeltatTimeinMs)
	{
		int nS = m_arrObjects.size(); 
		for(int i=0; i<nS; i++)
		{
			GameObject go = (GameObject)m_arrObjects.elementAt(i);
			go.Update(nDeltatTimeinMs);
		}
	}
	
	public void Render()
	{
		int nS = m_arrObjects.size(); 
		for(int i=0; i<nS; i++)
		{
			GameObject go = (GameObject)m_arrObjects.elementAt(i);
			go.Render();
		}
	}
	
	public int numberOfDestructableBlock()
	{
		return m_DestructableLeft;
	}
	
	/**
	 * Returns the ID of the first portal in list order whose ID differs from the given one, or -1
	 * if there is none.
	 */
	public int findSecondPortal(int IDofFirstPortal)
	{
		if( m_arrObjects == null ) return -1;
		
		int nS = m_arrObjects.size();
		for(int i=0; i<nS; i++)
		{
			GameObject go = (GameObject)m_arrObjects.elementAt(i);
			if(go.m_nType == GameObject.TYPE_PORTALS && go.m_nID != IDofFirstPortal)
			{
				return go.m_nID;
			}
		}
		return -1;
	}
	
	/**
	 * Stays null until LoadLevel is called with bNewArray true.
	 */
	private Vector m_arrObjects = null;
	/**
	 * CheckGameIsOver treats 0 as a cleared level.
	 */
	public int m_DestructableLeft = 0;
	
	public static final int eGridSizeX = 6; 
	public static final int eGridSizeY = 15; 
	
	public static final int eBlockWidth = 70;
	public static final int eBlockHeight = 24;
	
	/**
	 * With 6 columns of width 70 starting at 30, the blocks end at 30 + 420 = 450.
	 */
	public static final int eBoardStartX = 30;
	public static final int eBoardStopX = 450;
	public static final int eBoardStartY = Platform.eBoardMarginUp;
	
	public static final int POWERUP_TIME_INTERVAL = 1500;
	/**
	 * Percent threshold that CGFallingPowerUp.NewPowerUp compares with a random roll.
	 */
	public static int probabilityOfPowerUp = 0;
	
	/**
	 * Returns -1 when no lives are left, 0 while destructible blocks remain, and 1 when the level
	 * is cleared. Lives are checked first, so a loss takes priority.
	 */
	public int CheckGameIsOver()
	{
		if( CGLevelStats.m_nLifes <= 0 )
			return -1;

		if(numberOfDestructableBlock()>0) {
			return 0;
		}
		
		
		if( CGEngine.m_nGameMode == CGEngine.eGameMode_Story) 
		{
			// Flat index into the career arrays, for example galaxy 1 and level 4 give
			// eLevelsPerWorld + 4.
			int nLevel = CGEngine.m_nCurrentGalaxy * CGEngine.eLevelsPerWorld + CGEngine.m_nCurrentLevel;
			int currentNumberOfStars = CGUserCareer.arrLevelStats[nLevel].m_nStars;
			
			int numStars = 1;
			
			// At most 1 lost ball earns 3 stars, 2 or 3 lost balls earn 2, and more earn 1. The
			// stored stars are only raised, never lowered.
			if(CGLevelStats.m_nLostBalls >= 2 && CGLevelStats.m_nLostBalls <= 3)
				numStars = 2;
			else if(CGLevelStats.m_nLostBalls <= 1)
				numStars = 3;

			if( numStars > currentNumberOfStars )
				CGUserCareer.arrLevelStats[nLevel].m_nStars = numStars;
			
			// Equals 1000*lives/time, so time 50 with 3 lives gives 60. A time of 0 makes the
			// float Infinity, which the cast turns into Integer.MAX_VALUE.
			CGUserCareer.arrLevelStats[nLevel].m_nScore = (int)((1/(float)CGUserCareer.arrLevelStats[nLevel].m_nTime)*1000*CGLevelStats.m_nLifes);
			// Adds 400 per life plus 20000/time in integer division, so 3 lives and time 40 add
			// 1200 + 500. The time must be non-zero here.
			CGLevelStats.m_nScore += CGLevelStats.m_nLifes * 400;
			CGLevelStats.m_nScore += 20000 / CGLevelStats.m_nTime;
			// A stored best of 0 counts as unset, so any score replaces it.
			if( CGLevelStats.m_nScore > CGUserCareer.m_arrLevelBestScore[nLevel] || CGUserCareer.m_arrLevelBestScore[nLevel] == 0)
			{
				CGUserCareer.m_arrLevelBestScore[nLevel] = CGLevelStats.m_nScore;
			}
			
			
			// achievement: level finished without losing a ball
			if(CGLevelStats.m_nLostBalls <= 0)
				CGAchievements.completeAchievement(1);
			
			// achievement: finished without taking any power up
			if( CGLevelStats.m_nDidAnyPowersTaken == false && CGUserCareer.GetAdventureLevel() >= 3 )
				CGAchievements.completeAchievement(2);
		}
		
		return 1; //all desctruction done
	}
	
	/**
	 * ActionDown ends survival once the lowest block's Y reaches this value.
	 */
	public static double eSurvivalDeadLineY = 600;
	public static int eNrOfSurvivalLevels = 10;
	public static int eNrOfTimedLevels = 10;
	
	public static int eSurvivalStartStepTimestamp = 6000;
	public static int eSurvivalNextStepTimestamp = 100;
	public static int eSurvivalMinStepTimestamp = 2000;
	
	public static int eTimedStartTime = 80000;
	public static int eTimedIncementValue = 10000 ;
	
	public int timedModeResult = -1;
	
	/**
	 * Shared by the survival and timed loaders, so it holds whichever set was loaded last.
	 */
	protected LevelScenario[] m_SurvivalLevels = null;
	protected int m_CurrentSurvivalLevel = -1;
	/**
	 * The scenario row that feeds the next top line. Rows are consumed from 14 upward toward 1.
	 */
	protected int m_CurrentSurvivalLevelLine = 0;
	
	public int m_nSurvivalStepsCounter = 0;
	
	/**
	 * Leaves the Vector null, so PrepareSurvival or PrepareTimed must run before any per-frame
	 * call.
	 */
	public CGBoard()
	{
	}
	
  	public void LoadSurvivalLevels()
  	{
  		m_SurvivalLevels = new LevelScenario[eNrOfSurvivalLevels];
  		
  		for (int i = 0; i < eNrOfSurvivalLevels; i++)
  		{
  			m_SurvivalLevels[i] = new LevelScenario();
  			// Loads /map_survival_1.txt to /map_survival_10.txt.
  			String fileName = "/map_survival_"+(i+1)+".txt";
  			m_SurvivalLevels[i].Load(fileName);
			
  		}
  	}
  	
  	/**
  	 * The starting board and the scenario that feeds later rows are drawn independently. Feeding
  	 * starts at the scenario's bottom row, 14.
  	 */
  	public void PrepareSurvival()
  	{
  		LoadSurvivalLevels();
  		int nRandomStartLevel = RandSync.nextInt() % eNrOfSurvivalLevels;
		LoadLevel(m_SurvivalLevels[nRandomStartLevel], true);
		m_CurrentSurvivalLevel = RandSync.nextInt() % eNrOfSurvivalLevels;
		m_CurrentSurvivalLevelLine = 14;
		
		m_nSurvivalStepsCounter = 0;
  	}
	
	/**
	 * Builds grid row 0 from one row of the current scenario, using the same type setup as
	 * LoadLevel. It must run after ActionDown has freed row 0, since the new IDs are 0 to 5.
	 */
	protected void AddSurvivalLine()
	{
		LevelScenario ls = m_SurvivalLevels[m_CurrentSurvivalLevel];
		int y = 0;
		for (int x = 0; x < 6; x++)
		{
            if( ls.m_Data[x][m_CurrentSurvivalLevelLine] > 0 ) { //new block
                    GameObject go = new GameObject();
                    
                    float xx = eBoardStartX + (x * eBlockWidth);
	                float yy = eBoardStartY + (y * eBlockHeight);
                    int nID = y*eGridSizeX + x;
                    go.Init(xx, yy, eBlockWidth, eBlockHeight, ls.m_Data[x][m_CurrentSurvivalLevelLine], nID);
                    go.setObjectCords(x, y);
                    m_arrObjects.addElement(go);
                    
                    if(go.m_nType <= GameObject.TYPE_ORDINARY_PINK) {
                   	 go.m_CollisionObject.isOrdinary = true; 
                    }
                    
                    if(go.m_nType == GameObject.TYPE_DURABLE) {
                            go.m_nCollisionCounter = 4;
                    }
                    else if(go.m_nType == GameObject.TYPE_INDESTRUCTIBLE) {
                            go.m_nCollisionCounter = 1000000;
                            go.m_bPermanent = true;
                    }
                    else if(go.m_nType == GameObject.TYPE_EXPLODING ) {
                   	 
                    }
                    else if(go.m_nType == GameObject.TYPE_RUBBER ) {
                   	 go.m_nCollisionCounter = 1000000;
                    }
                    else if(go.m_nType == GameObject.TYPE_PORTALS) {
                   	 go.m_nCollisionCounter = 1000000;
                   	 go.m_bPermanent = true;
                   	 go.m_CollisionObject.isPortal = true;
                    }
                    else if(go.m_nType == GameObject.TYPE_TRAVEL_HORIZONT) {
                   	 go.m_fMaxDX = 2 * eBlockWidth;
                   	 go.m_fMaxDY = 0.0f;
                   	 go.m_fMoveXPerSec = eBlockWidth;
                   	 go.m_fMoveYPerSec = 0.0f;
                   	 go.m_nCollisionCounter = 1;
                    }
                    else if(go.m_nType == GameObject.TYPE_TRAVEL_VERTICAL) {
                   	 go.m_fMaxDX = 0.0f;
                   	 go.m_fMaxDY = 4 * eBlockHeight;
                   	 go.m_fMoveXPerSec = 0.0f;
                   	 go.m_fMoveYPerSec = 2 * eBlockHeight;
                   	 go.m_nCollisionCounter = 1;
                    }
                    
                    if( !go.m_bPermanent )
                   	 m_DestructableLeft++;
			}
			
		}
	}
	
	/**
	 * Moves every live block down one row: Y and collision Y grow by 24 (eBlockHeight), the ID
	 * grows by 6, and the grid Y by 1. A block at row 3 with ID 20 becomes row 4 with ID 26.
	 */
	public int ActionDown()
	{
		if( m_arrObjects == null ) return 1/*game NOT over*/;
		
		double fMaxY = 0;
		
		int nS = m_arrObjects.size();
		for (int i=0; i<nS; i++)
		{
			GameObject go = (GameObject)m_arrObjects.elementAt(i);
			
			// A collision ID of 1000000 is the value IsBoardEmpty treats as gone, so those objects
			// are not moved.
			if( go.m_CollisionObject.m_nObjectID == 1000000 )
				continue;
			
			go.m_fY += 24;
			go.m_fStartY += 24;
			go.m_CollisionObject.m_fY += 24;
			go.m_nID += 6;
			go.incObjectCordsY();
			go.m_CollisionObject.m_nObjectID = go.m_nID;
			
			if(go.m_fY > fMaxY) fMaxY = go.m_fY;
		}
		
		// Checked before the new row is added, so a finished game gets no new row.
		if( fMaxY >= eSurvivalDeadLineY )
			return -1; // over now, blocks reached the dead line
		
		// Rows 14 down to 1 are fed in turn. When the counter reaches 0, a new random scenario
		// starts again at row 14.
		if( m_CurrentSurvivalLevelLine > 0)
		{
			AddSurvivalLine();
			m_CurrentSurvivalLevelLine--;
			m_nSurvivalStepsCounter++;
		}
		else
		{
			m_CurrentSurvivalLevel = RandSync.nextInt() % eNrOfSurvivalLevels;
			m_CurrentSurvivalLevelLine = 14;
			AddSurvivalLine();
			m_CurrentSurvivalLevelLine--;
			m_nSurvivalStepsCounter++;
		}
		
		return 1; /* not over yet*/
		
	} //ActionDown
	
	public CGDynamicObj m_nDeadLineParticle = null;
	
	public void LoadTimedLevels()
  	{
		// Reuses m_SurvivalLevels for /map_timed_1.txt to /map_timed_10.txt.
		m_SurvivalLevels = new LevelScenario[eNrOfTimedLevels];
  		
  		for (int i = 0; i < eNrOfTimedLevels; i++)
  		{
  			m_SurvivalLevels[i] = new LevelScenario();
  			String fileName = "/map_timed_"+(i+1)+".txt";
  			m_SurvivalLevels[i].Load(fileName);
  		}  		
  	}
  	
  	public void PrepareTimed()
  	{
  		LoadTimedLevels();
  		int nRandomStartLevel = RandSync.nextInt() % eNrOfTimedLevels;
		LoadLevel(m_SurvivalLevels[nRandomStartLevel], true);
  	}
	
  	/**
  	 * True when every object's collision ID is 1000000, and also when the list is empty. Needs a
  	 * non-null Vector.
  	 */
  	public boolean IsBoardEmpty()
  	{
  		int nS = m_arrObjects.size();
		for (int i=0; i<nS; i++)
		{
			//sprawdz wszystkie bloki czy nie sa damage&destroy
			// jesli zostal jakis co to nie, to false
			GameObject go = (GameObject)m_arrObjects.elementAt(i);
			if( go.m_CollisionObject.m_nObjectID != 1000000 )
				return false;
		}
		
		return true;
  	}
  	
	public void CheckNewTimedLevel()
	{
		if( IsBoardEmpty() )
		{
				System.out.println("CheckNewTimedLevel 2...");
				boolean bOK = true;
				for(int i=0; i<3; i++)
				{
					// wait until no ball is still inside the block area
					if( CGEngine.m_Ball[i] != null && CGEngine.m_Ball[i].vecPos.y < (eBoardStartY + 384))
					{
						bOK = false;
					}
				}
				
				if( bOK )
				{
					System.out.println("CheckNewTimedLevel 3...");
					int nRandomStartLevel = RandSync.nextInt() % eNrOfTimedLevels;
					// Appends with false, so the cleared objects stay in the list next to the new
					// level.
					LoadLevel(m_SurvivalLevels[nRandomStartLevel], false);
				}
		}
	}

	 

}
