/*
 * Runs one paddle-and-ball game session through static state only. Load1 fits the fixed 480x800
 * field to the screen. Load2 builds the board for the current mode (a story map file, survival or
 * timed), the side walls and top band, the paddle and a first ball. Update is then fed the elapsed
 * milliseconds each frame; it cuts long frames into steps of at most 30 ms, and UpdateInternal
 * moves the paddle, balls, board and effects and checks win or loss per mode. EventWin and
 * EventLost start a 2000 ms delay, after which UpdateInternal opens a result screen, while Render
 * draws the state Load2 created.
 */
package dormerix.project_gameplay;

import dormerix.core.ApplicationData;
import dormerix.core.MathExt;
import dormerix.core_gui.UIScreen;
import dormerix.particles.CGDynamicObj;
import dormerix.project_gui.LevelLostScreen;
import dormerix.project_gui.LevelWinScreen;
import dormerix.project_gui.SurvivalLevelScreen;
import dormerix.project_gui.TimedLevelScreen;
import dormerix.system.Platform;

import java.io.DataInputStream;

public class CGEngine {

  /**
   * Galaxy index, 0-based; together with m_nCurrentLevel it selects the story map file in Load2.
   */
  public static int m_nCurrentGalaxy = 0;
  public static int m_nCurrentLevel = 0;
  /**
   * Its sign gates which timers run: story time and game-over checks need it below 0, survival
   * time needs it above 0, and survival achievements need it at 0 or more.
   */
  public static int m_nSurvivalLevel = 0;
  /**
   * Milliseconds spent in the level, reset by Load2 and held at 0 while the game-over delay runs;
   * CGLevelStats receives it in whole seconds.
   */
  public static int m_nCurrentTimeInLevel = 0;

  /**
   * Set when the last live ball is lost, so that after the ball loop UpdateInternal can rebuild
   * the paddle and ball, unless the game is already over.
   */
  public static boolean blevelLost = false;

  /**
   * The level (0-based) advances within a galaxy up to eLevelsPerWorld - 1, and then the next
   * galaxy starts at level 0.
   */
  public static void IncCurrentLevel() {
    if (m_nCurrentLevel < eLevelsPerWorld - 1) {
      m_nCurrentLevel++;
    } else {
      // With 12 levels per world, level index 11 is the last one, so the next call moves to galaxy
      // + 1 at level 0.
      m_nCurrentGalaxy++;
      m_nCurrentLevel = 0;
    }
  }

  public static final int eGameGalaxy_1 = 0;
  public static final int eGameGalaxy_2 = 1;
  public static final int eGameGalaxy_3 = 2;

  /**
   * Mode values compared against m_nGameMode; Load2, UpdateInternal and EventLost each branch on
   * them.
   */
  public static final int eGameMode_Story = 1;
  public static final int eGameMode_Survival = 2;
  public static final int eGameMode_Timed = 3;
  public static final int eLevelsPerWorld = 12;

  /**
   * Load2 treats any value other than Story or Survival as timed mode.
   */
  public static int m_nGameMode = eGameMode_Survival;

  public static boolean m_bGameActive = false;
  public static boolean m_btut1 = true;

  /**
   * -1 after EventLost and 1 after EventWin; when the delay ends it selects the lost screens or
   * the story win screen.
   */
  public static int m_nGameResult = 0;
  public static boolean m_bGameOver;
  /**
   * Milliseconds left before the result screen opens; EventWin and EventLost set it to 2000 and
   * UpdateInternal counts it down.
   */
  public static int m_nGameOverDelay;

  public static CGBoard m_Board;
  public static int m_nParams_CurrentLevelInitScore = 0;
  public static int m_nParams_CurrentLevelInitTime = 0;

  public static float m_fEngineScale = 1.0f;

  public static boolean m_bPause = false;
  /**
   * Sum of the step lengths UpdateInternal has run since Load2; it does not advance while paused
   * or inactive.
   */
  public static int m_nEngineTime = 0;

  /**
   * Whole frame length from the last Update call, kept so Render can step the particle dynamics by
   * the same amount.
   */
  protected static int m_nUpdateDeltaTime = 0;

  public static boolean m_bEngineChangeAxis = true;

  public static LevelScenarioSurvivalManager m_LevelScenarioSurvivalManager = null;

  public static CollisionScene m_CollisionScene = null;

  //---------------------------------------
  public static float m_fCameraPosX = 0.0f;
  public static float m_fCameraPosY = 0.0f;
  //---------------------------------------
  public static CGBall[] m_Ball = null;

  //---------------------------------------
  public static float m_fTouchX, m_fTouchY;

  /**
   * A value of 1 moves the paddle like the left key and -1 like the right key; any other value
   * leaves the keys alone to decide.
   */
  public static int m_nSterringValue = 0;
  public static PaddleObject m_PaddleObject = null;
  public static void InitParams() {
    // no params to initialize
  }

  /**
   * Not read or written by any method in this class.
   */
  public static int m_nViewMode = 0;


  /**
   * Sum of every delta passed to Update, counted even while paused, because Update adds it before
   * UpdateInternal checks m_bPause; the survival step timer measures against it.
   */
  public static int globalTime = 0;
  public static boolean bIsTimeSlowMotion = false;
  /**
   * Timed-mode countdown in milliseconds; Load2 sets it to 1000000 in the other modes, where it is
   * never decremented.
   */
  public static int m_TimedModeTime = CGBoard.eTimedStartTime;
  /**
   * Passed to PaddleObject.Init, so a change takes effect only when Load2 or setBallAndDeck builds
   * the next paddle.
   */
  public static float m_PaddleScale = 1.0f;


  public static int[] m_nSelectedBoosts = { -1, -1, -1 };

  /**
   * globalTime of the last survival board step, the start point for the next step's interval.
   */
  public static int m_nLastBoardDownTime = 0;

  public static void Load1(DataInputStream dis) {
    // Dropping the previous board first means UpdateInternal returns early until Load2 creates a
    // new one.
    Destroy();
    m_bEngineChangeAxis = false;

    try {
      //------------------------------------------------------
      //*CALCULATE GAME SCREEN ------------------------
      int nScreenX = 480;
      // 480x800 is the logical field size; all game coordinates, such as the paddle at x 240, are
      // in these units.
      int nScreenY = 800;

      final float fScaleX = (float) ApplicationData.screenWidth / (float)nScreenX;
      final float fScaleY = (float) ApplicationData.screenHeight / (float)nScreenY;

      // Picks the smaller ratio so the whole field would fit; for example a 1080x1920 screen gives
      // 2.25 and 2.4, so 2.25.
      if (fScaleX < fScaleY) {
        m_fEngineScale = fScaleX;
      } else {
        m_fEngineScale = fScaleY;
      }
      // The offsets below use Platform.ENGINE_SCALE, which replaces the ratio just chosen.
      m_fEngineScale = Platform.ENGINE_SCALE;

      //apply screen offset
      CGEngineRenderer.m_fScreenOffsetX = (ApplicationData.screenWidth - m_fEngineScale * nScreenX) / 2.0f;
      // Centers the scaled field; for example a 1080 wide screen at scale 2.0 gives (1080 - 960) /
      // 2 = 60 on each side.
      CGEngineRenderer.m_fScreenOffsetY = (ApplicationData.screenHeight - m_fEngineScale * nScreenY) / 2.0f;
      //------------------------------------------------------
      ApplicationData.setGameMode();

    } catch (Exception ex) {
      // ignored
    }
  }

  public static void Load2(DataInputStream dis) {

    // A fresh session starts neither paused nor over, so EventWin and EventLost can fire again.
    m_bGameOver = false;
    m_bPause = false;

    m_CollisionScene = new CollisionScene();
    m_nEngineTime = 0;

    if (CGEngine.m_nGameMode == CGEngine.eGameMode_Story) {
      CGEngine.m_LevelScenarioSurvivalManager = null;
      LevelScenario ls = new LevelScenario();
      // Indices are 0-based while file names are 1-based, so galaxy 0, level 0 loads
      // "/map_1_1.txt".
      String fileName = "/map_" + (CGEngine.m_nCurrentGalaxy + 1) + "_" + (CGEngine.m_nCurrentLevel + 1) + ".txt";
      ls.Load(fileName);
      CGEngine.m_Board = new CGBoard(ls);
      // 1000000 ms only serves as a large value here; the countdown runs in timed mode alone.
      m_TimedModeTime = 1000000;
    } else if (CGEngine.m_nGameMode == CGEngine.eGameMode_Survival) {
      CGEngine.m_Board = new CGBoard();
      CGEngine.m_Board.PrepareSurvival();
      m_TimedModeTime = 1000000;
    } else {
    	CGEngine.m_Board = new CGBoard();
      CGEngine.m_Board.PrepareTimed();
      m_TimedModeTime = CGBoard.eTimedStartTime;
    }
    // Per-level counters, hits and power-ups are all cleared, so nothing carries over from the
    // previous level.
    m_nCurrentTimeInLevel = 0;
    CGLevelStats.Reset();
    CGHit.Reset();

    CGFallingPowerUp.Reset();
    CGActivePowerUp.Reset();

    CollisionObject pCollisionObject = null;

    //end borders
    pCollisionObject = new CollisionObject();
    // Left wall from x -70 to 30, stretched to y plus and minus 10000 so balls meet it at any
    // height; BorderID tells the walls apart.
    pCollisionObject.Add(-70.0, -10000.0);
    pCollisionObject.Add(30.0, -10000.0);
    pCollisionObject.Add(30.0, 10000.0);
    pCollisionObject.Add(-70.0, 10000.0);
    pCollisionObject.CreateTransformPoints(CGBall.eRadius);
    pCollisionObject.isBorder = true;
    pCollisionObject.BorderID = 1;
    CGEngine.m_CollisionScene.Add(pCollisionObject);

    // Right wall from x 450 to 550, mirroring the left one at the other edge of the 480 wide
    // field.
    pCollisionObject = new CollisionObject();
    pCollisionObject.Add(450.0, -10000.0);
    pCollisionObject.Add(550.0, -10000.0);
    pCollisionObject.Add(550.0, 10000.0);
    pCollisionObject.Add(450.0, 10000.0);
    pCollisionObject.CreateTransformPoints(CGBall.eRadius);
    pCollisionObject.isBorder = true;
    pCollisionObject.BorderID = 3;
    CGEngine.m_CollisionScene.Add(pCollisionObject);

    pCollisionObject = new CollisionObject();

    // Top band 100 units high ending at CGBoard.eBoardStartY and spanning x plus and minus 1000,
    // closing the field above the board; the bottom is left open.
    pCollisionObject.Add(-1000.0, CGBoard.eBoardStartY - 100);
    pCollisionObject.Add(1000.0, CGBoard.eBoardStartY - 100);
    pCollisionObject.Add(1000.0, CGBoard.eBoardStartY);
    pCollisionObject.Add(-1000.0, CGBoard.eBoardStartY);
    pCollisionObject.CreateTransformPoints(CGBall.eRadius);
    pCollisionObject.isBorder = true;
    pCollisionObject.BorderID = 2;
    CGEngine.m_CollisionScene.Add(pCollisionObject);

    m_PaddleObject = new PaddleObject();
    // The sixth argument, 1000000, is the same ID that stopBallAndDeck, destroyBallAndDeck and
    // setBallAndDeck later pass to m_Board.RemoveByID.
    m_PaddleObject.Init(240.0, 650.0, 140.0, 31.200000000000003, 100, 1000000, m_PaddleScale);

    //add one Ball
    m_Ball = new CGBall[3];

    // Three slots, null meaning empty; only slot 0 starts filled, resting on the paddle with
    // isReady false until startBallAfterTap shoots it.
    m_Ball[0] = new CGBall();
    m_Ball[0].isReady = false;
    m_Ball[0].SetPos((float)m_PaddleObject.centerXforBall,(float)m_PaddleObject.centerYforBall);
    //---------------------------------------
    m_bGameActive = true;

    // Clears particle effects left from the previous session before this one starts.
    CGDynamicObj.ClearCurrentDynamics();
  }

  public static int Init() {
    return 1;
  }

  /**
   * Clears the board reference alone; balls, paddle and the collision scene stay until Load2
   * replaces them.
   */
  public static void Destroy() {
    if (CGEngine.m_Board != null) {
      CGEngine.m_Board = null;
    }
  }

  /**
   * Takes the first non-null slot as the source and overwrites the other two slots with ready
   * balls at its position, even if they were occupied. Each new ball aims eRadius to either side
   * of the source target and 4 eRadius above it, or below if the source is falling; for example
   * target (200, 300) gives (200 + r, 300 - 4r) and (200 - r, 300 - 4r). If all slots are null
   * nothing happens.
   */
  public static void Create3Balls()
   {
    if (CGEngine.m_Ball[0] != null) {
      CGEngine.m_Ball[1] = new CGBall();
      CGEngine.m_Ball[1].SetPos((float)m_Ball[0].vecPos.x,(float)m_Ball[0].vecPos.y);
      CGEngine.m_Ball[1].isReady = true;
      CGEngine.m_Ball[2] = new CGBall();
      CGEngine.m_Ball[2].SetPos((float)m_Ball[0].vecPos.x, (float)m_Ball[0].vecPos.y);
      CGEngine.m_Ball[2].isReady = true;

      if(!CGEngine.m_Ball[0].isBallFalling) {
    	  CGEngine.m_Ball[1].ShootBall(CGEngine.m_Ball[0].vecTarget.x + CGBall.eRadius,
                  CGEngine.m_Ball[0].vecTarget.y - CGBall.eRadius*4);

          CGEngine.m_Ball[2].ShootBall(CGEngine.m_Ball[0].vecTarget.x - CGBall.eRadius,
            CGEngine.m_Ball[0].vecTarget.y - CGBall.eRadius*4);
      } else {
    	  CGEngine.m_Ball[1].ShootBall(CGEngine.m_Ball[0].vecTarget.x + CGBall.eRadius,
                  CGEngine.m_Ball[0].vecTarget.y + CGBall.eRadius*4);

          CGEngine.m_Ball[2].ShootBall(CGEngine.m_Ball[0].vecTarget.x - CGBall.eRadius,
            CGEngine.m_Ball[0].vecTarget.y + CGBall.eRadius*4);
      }
    }
    else if (CGEngine.m_Ball[1] != null) {
      // Same as above with slot 1 as the source, used only when slot 0 is empty.
      CGEngine.m_Ball[0] = new CGBall();
      CGEngine.m_Ball[0].SetPos((float)m_Ball[1].vecPos.x, (float)m_Ball[1].vecPos.y);
      CGEngine.m_Ball[0].isReady = true;
      CGEngine.m_Ball[2] = new CGBall();
      CGEngine.m_Ball[2].SetPos((float)m_Ball[1].vecPos.x, (float)m_Ball[1].vecPos.y);
      CGEngine.m_Ball[2].isReady = true;

      if(!CGEngine.m_Ball[1].isBallFalling) {
      CGEngine.m_Ball[0].ShootBall(CGEngine.m_Ball[1].vecTarget.x + CGBall.eRadius,
                  CGEngine.m_Ball[1].vecTarget.y - CGBall.eRadius*4);

          CGEngine.m_Ball[2].ShootBall(CGEngine.m_Ball[1].vecTarget.x - CGBall.eRadius,
            CGEngine.m_Ball[1].vecTarget.y - CGBall.eRadius*4);
      } else {
    	  CGEngine.m_Ball[0].ShootBall(CGEngine.m_Ball[1].vecTarget.x + CGBall.eRadius,
                  CGEngine.m_Ball[1].vecTarget.y + CGBall.eRadius*4);

          CGEngine.m_Ball[2].ShootBall(CGEngine.m_Ball[1].vecTarget.x - CGBall.eRadius,
            CGEngine.m_Ball[1].vecTarget.y + CGBall.eRadius*4);
      }
    }
    else if (CGEngine.m_Ball[2] != null) {
        // Slot 2 is the source only when slots 0 and 1 are both empty.
        CGEngine.m_Ball[0] = new CGBall();
        CGEngine.m_Ball[0].SetPos((float)m_Ball[2].vecPos.x, (float)m_Ball[2].vecPos.y);
        CGEngine.m_Ball[0].isReady = true;
        CGEngine.m_Ball[1] = new CGBall();
        CGEngine.m_Ball[1].SetPos((float)m_Ball[2].vecPos.x, (float)m_Ball[2].vecPos.y);
        CGEngine.m_Ball[1].isReady = true;

        if(!CGEngine.m_Ball[2].isBallFalling) {
          CGEngine.m_Ball[0].ShootBall(CGEngine.m_Ball[2].vecTarget.x + CGBall.eRadius,
        		  CGEngine.m_Ball[2].vecTarget.y - CGBall.eRadius*4);

          CGEngine.m_Ball[1].ShootBall(CGEngine.m_Ball[2].vecTarget.x - CGBall.eRadius,
        		  CGEngine.m_Ball[2].vecTarget.y - CGBall.eRadius*4);
        } else {
          CGEngine.m_Ball[0].ShootBall(CGEngine.m_Ball[2].vecTarget.x + CGBall.eRadius,
                        CGEngine.m_Ball[2].vecTarget.y + CGBall.eRadius*4);

                CGEngine.m_Ball[1].ShootBall(CGEngine.m_Ball[2].vecTarget.x - CGBall.eRadius,
                        CGEngine.m_Ball[2].vecTarget.y + CGBall.eRadius*4);
        }
      }
    }

  public static void Update(int nDeltaTimeInMs) {

    m_nUpdateDeltaTime = nDeltaTimeInMs;

    CGEngine.globalTime += nDeltaTimeInMs;

    // Achievement time is added for the whole frame before the frame is cut into steps, and also
    // while paused.
    if (CGEngine.m_nSurvivalLevel >= 0 && CGEngine.m_nGameMode == eGameMode_Survival) {
      CGAchievements.AddSurvivalTime(nDeltaTimeInMs);
    } else if (CGEngine.m_nGameMode == eGameMode_Timed) {
      CGAchievements.AddTimedTime(nDeltaTimeInMs);
    }

    // split long frames into 30 ms steps plus the remainder
    if (nDeltaTimeInMs <= 30) {
      UpdateInternal(nDeltaTimeInMs);
    } else {
      // A 75 ms frame runs steps of 30 and 30, then the 15 ms remainder; a 60 ms frame runs two 30
      // ms steps and no remainder.
      int nT = 0;
      for (nT = 30; nT <= nDeltaTimeInMs; nT += 30) {
        UpdateInternal(30);
      }
      nT = nDeltaTimeInMs % 30;
      if (nT > 0) {
        UpdateInternal(nT);
      }
    }
  }

  /**
   * One simulation step. It returns at once when paused or when no board exists; when the game is
   * active it updates the timed countdown, board, paddle, balls, power-ups and hits, then checks
   * end conditions or runs the game-over delay.
   */
  public static void UpdateInternal(int nDeltaTimeInMs) {
    if (m_bPause) {
      return;
    }

    if (CGEngine.m_Board == null) {
      return;
    }

    if (CGEngine.m_bGameActive) {
      // The survival dead-line effect is created once, on the first active step, and placed 24
      // units below CGBoard.eSurvivalDeadLineY.
      if (CGEngine.m_Board.m_nDeadLineParticle == null && CGEngine.m_nGameMode == eGameMode_Survival) {
        m_Board.m_nDeadLineParticle = CGDynamicObj.AddToCurrentDynamics("survival_line.do", 240.0f, (float)(CGBoard.eSurvivalDeadLineY + 24.0), 0.0f);
      }

      if (CGEngine.m_nGameMode == eGameMode_Timed) {
        // The countdown is held at 0, and from then on timedModeResult 1 makes the end check below
        // call EventLost.
        m_TimedModeTime -= nDeltaTimeInMs;
        if (m_TimedModeTime < 0) {
          m_TimedModeTime = 0;
        }
        if (m_TimedModeTime <= 0) {
          m_Board.timedModeResult = 1;
        }
      }

      //--------------------------
      m_Board.PreUpdate(nDeltaTimeInMs);

      //-----------------------------
      //Сдвиг на пластинке

      double fRealStep = 1;
      // Board time for this step; it stays the full delta unless a ball reports a shorter usable
      // fraction below.
      int nMS = nDeltaTimeInMs;

      // Left/Right keys or the steering value move the deck
      if (ApplicationData.isLeftPressed() || (m_nSterringValue == 1)) {
        //move the deck right
        m_PaddleObject.SetDeltaNewPosX(ApplicationData.screenWidth/48);
      } else if (ApplicationData.isRightPressed() || (m_nSterringValue == -1)) {
        //move the deck left
        m_PaddleObject.SetDeltaNewPosX(-ApplicationData.screenWidth/48);
      }

      //update Ball(s)
      if (CGEngine.m_Ball != null) {
        // fMin keeps the smallest fraction returned by PreUpdate, starting at 1.0, so the board
        // never advances more than the step.
        double fMin = 1.0;
        for (int i = 0; i < 3; i++) {
          if (CGEngine.m_Ball[i] != null) {
            double fR = CGEngine.m_Ball[i].PreUpdate(nDeltaTimeInMs);
            if (fR < fMin) {
              fMin = fR;
            }
          }
        }
        // For example a 30 ms step where one ball's PreUpdate returns 0.5 gives the board 15 ms,
        // while balls and effects still use the full 30 ms.
        nMS = (int)(fMin * nDeltaTimeInMs); //cut update

        for (int i = 0; i < 3; i++) {
          if (CGEngine.m_Ball[i] != null) {
            CGEngine.m_Ball[i].Update(nDeltaTimeInMs);
            // A non-negative ID means the ball touched a board object during this update.
            if (CGEngine.m_Ball[i].m_nCurrentCollisionObjectID >= 0) {
              // Ball hit with sth
              GameObject go = m_Board.GetObjectByID(CGEngine.m_Ball[i].m_nCurrentCollisionObjectID);
              if (go != null) {

                // Exploding blocks are removed through RemoveBombBlock unless the ball carries the
                // blocker power-up; the second CollisionAction argument tells whether the
                // fire-ball power-up is active.
                if (go.m_nType == GameObject.TYPE_EXPLODING && !m_Ball[i].isPupBlockerBall) {
                  CGEngine.m_Board.RemoveBombBlock(go.m_nID);
                } else if (CGEngine.m_Ball[i].isPupFireBall) {
                    go.CollisionAction(i, true);
                } else {
                    go.CollisionAction(i, false);
                }
              }
            }
            // Commits the position and direction worked out in this update before checking whether
            // the ball is lost.
            CGEngine.m_Ball[i].ActualizePosAndDir();

            // Is ball lost?

            if (CGEngine.m_Ball[i].bIsLifeLost()) {
              // CountBalls counts only balls not lost, so the current ball is excluded; losing a
              // ball with others still in play just empties its slot, while losing the last costs
              // a life if any remain.
              if(CountBalls()== 0) {
            	  CGLevelStats.m_nLostBalls++;
            	  blevelLost = true;
            	  // Nulls every ball slot, so the rest of this loop finds no balls to update.
            	  destroyBallAndDeck();
            	  if (CGLevelStats.m_nLifes > 0) {
            		  CGLevelStats.m_nLifes--;
            		  CGActivePowerUp.Reset();
            	  }
              }
              else CGEngine.m_Ball[i] = null;
            }
          }
        }
      }

      // The paddle and ball are rebuilt after the loop; if the game ended meanwhile, blevelLost
      // stays set.
      if(blevelLost) {
    	  if(!m_bGameOver) {
    		  setBallAndDeck();
    		 blevelLost = false;
    	  }
      }

      // The board advances by nMS, the possibly shortened time, not by the full step.
      m_Board.Update(nMS);

      UpdateSurvivalBoard();
      UpdateTimedBoard();

      CGFallingPowerUp.UpdateAll(nDeltaTimeInMs);
      CGActivePowerUp.UpdateAll(nDeltaTimeInMs);
      CGHit.StepAll(nDeltaTimeInMs);

      // Both stat timers move by the full step, one counting up and one counting down.
      CGLevelStats.m_nTimeStatsInMs += nDeltaTimeInMs;
      CGLevelStats.m_nTimeInMs -= nDeltaTimeInMs;

      CGEngine.m_nEngineTime += nDeltaTimeInMs;
    }
    //------------------------------------------
    if (!CGEngine.m_bGameOver) {
      // Story time and the win or loss check run only while m_nSurvivalLevel is negative.
      if ((CGEngine.m_nSurvivalLevel < 0 && CGEngine.m_nGameMode == eGameMode_Story)) {
        //Update time (slower in slow motion)
        CGEngine.m_nCurrentTimeInLevel += bIsTimeSlowMotion ? nDeltaTimeInMs * 8 / 10 : nDeltaTimeInMs;
        // In slow motion a 30 ms step adds 30 * 8 / 10 = 24 ms; CGLevelStats gets whole seconds.
        CGLevelStats.m_nTime = CGEngine.m_nCurrentTimeInLevel / 1000;
        //------------------------------------------
        //Check whether the game is over
        final int result = m_Board.CheckGameIsOver();
        // A negative result from CheckGameIsOver means the level is lost and a positive one that
        // it is won; 0 keeps playing.
        if (result < 0) {
          CGEngine.stopBallAndDeck();
          CGFallingPowerUp.m_Vector.removeAllElements();
          CGEngine.EventLost(true);
        } else if (result > 0) {
          CGEngine.stopBallAndDeck();
          CGDynamicObj.AddToCurrentDynamics("level_win_01.do", 240, 480, 0.0f);
          CGFallingPowerUp.m_Vector.removeAllElements();
          CGEngine.EventWin();
        }
      } else if (CGEngine.m_nSurvivalLevel > 0 && CGEngine.m_nGameMode == eGameMode_Survival) {
        // Survival time is counted only when m_nSurvivalLevel is positive; there is no win in this
        // branch.
        CGEngine.m_nCurrentTimeInLevel += nDeltaTimeInMs;
        CGLevelStats.m_nSurvTime = CGEngine.m_nCurrentTimeInLevel / 1000;
      } else if (CGEngine.m_nGameMode == eGameMode_Timed) {
        // Timed mode ends only through the countdown reaching 0, and always as a loss.
        if (m_Board.timedModeResult > 0) {
            CGEngine.stopBallAndDeck();
            CGFallingPowerUp.m_Vector.removeAllElements();
            CGEngine.EventLost(true);
        }
      }
    } else //game is over
    {
      // Runs on every step once the game is over, even when m_bGameActive is false, because this
      // block sits outside that check.
      if (CGEngine.m_nGameOverDelay > 0) {
        CGEngine.m_nCurrentTimeInLevel = 0;
        CGEngine.m_nGameOverDelay -= nDeltaTimeInMs;
        if (CGEngine.m_nGameOverDelay <= 0) {
          CGEngine.m_nGameOverDelay = 0;
          // A loss opens the screen for the current mode, while a win has a screen only in story
          // mode.
          if (CGEngine.m_nGameResult < 0) {
            if (CGEngine.m_nGameMode == eGameMode_Story) {
              UIScreen.SetCurrentScreen(new LevelLostScreen());
            } else if (CGEngine.m_nGameMode == eGameMode_Survival) {
              UIScreen.SetCurrentScreen(new SurvivalLevelScreen());
            } else if (CGEngine.m_nGameMode == eGameMode_Timed) {
              UIScreen.SetCurrentScreen(new TimedLevelScreen());
            }
          } else {
            if (CGEngine.m_nGameMode == eGameMode_Story) {
              UIScreen.SetCurrentScreen(new LevelWinScreen());
            }
          }
        }
      }
    }
  }

  //--------------------------------------------------
  protected static void UpdateSurvivalBoard() {
    // Survival mode only; moves the board down step by step, each step coming sooner than the
    // last.
    if (!(CGEngine.m_nGameMode == eGameMode_Survival)) {
      return;
    }
    // The interval shrinks by eSurvivalNextStepTimestamp per step taken and never goes below
    // eSurvivalMinStepTimestamp.
    int nCurrentTimestamp = CGBoard.eSurvivalStartStepTimestamp - m_Board.m_nSurvivalStepsCounter * CGBoard.eSurvivalNextStepTimestamp;
    if (nCurrentTimestamp < CGBoard.eSurvivalMinStepTimestamp) {
      nCurrentTimestamp = CGBoard.eSurvivalMinStepTimestamp;
    }

    // Strictly more than the interval must have passed since the last step on the globalTime
    // clock.
    if (!(CGEngine.globalTime - m_nLastBoardDownTime > nCurrentTimestamp)) {
      return;
    }
    //check is new board move possible
    //check current Ball
    boolean bOK = true;
    for (int i = 0; i < 3; i++) {
      // If any ball fails CheckCarePosition the step is postponed; m_nLastBoardDownTime stays
      // unchanged, so the step is tried again on the next update.
      if ((CGEngine.m_Ball[i] != null) && !CGEngine.m_CollisionScene.CheckCarePosition(CGEngine.m_Ball[i].vecPos.x, CGEngine.m_Ball[i].vecPos.y)) {
        bOK = false;
        break;
      }
    }
    if (!bOK) {
      return;
    }
    //--------------------------------------
    //execute new survival step
    int nRes = m_Board.ActionDown();
    // The timer restarts only when a step is actually taken.
    m_nLastBoardDownTime = CGEngine.globalTime;
    // A negative ActionDown result means the board reached the bottom, which ends the survival
    // game as a loss.
    if (nRes < 0) {
      //GAME IS OVER!! TOUCHED BOTTOM OF THE SCREEN
      if (m_Board.m_nDeadLineParticle != null) {
        // The dead-line effect is moved off-field before it is removed from the dynamics list.
        m_Board.m_nDeadLineParticle.SetPosition(-1000, -1000, 0);
        CGDynamicObj.RemoveFromCurrentDynamics(m_Board.m_nDeadLineParticle, (char)0);
      }
      CGEngine.stopBallAndDeck();
      CGFallingPowerUp.m_Vector.removeAllElements();
      CGEngine.EventLost(true);
    }
    //--------------------------------------
  }

  protected static void UpdateTimedBoard()   {
    if (!(CGEngine.m_nGameMode == eGameMode_Timed)) {
      return;
    } else {
      // Called every step in timed mode; the board decides whether a new timed level begins.
      m_Board.CheckNewTimedLevel();
    }

  }

  /**
   * Freezes play at the end of a game: teleport effects at both paddle ends, the paddle taken out
   * of collisions and off the board, and each ball stopped and hidden but kept in its slot.
   */
  public static void stopBallAndDeck() {
    CGDynamicObj.AddToCurrentDynamics("block_teleport_in.do",
                                      (float)(m_PaddleObject.m_fX - m_PaddleObject.m_fW / 2.0),
                                      (float)(m_PaddleObject.m_fY),
                                      0.0f);
    CGDynamicObj.AddToCurrentDynamics("block_teleport_out.do",
                                     (float) (m_PaddleObject.m_fX + m_PaddleObject.m_fW / 2.0),
                                     (float) (m_PaddleObject.m_fY),
                                     0.0f);
    m_CollisionScene.Remove(m_PaddleObject.m_CollisionObject);
    m_CollisionScene.Remove(m_PaddleObject.m_CollisionObjectAlt);
    // 1000000 is the paddle ID passed to PaddleObject.Init.
    m_Board.RemoveByID(1000000);

    if (CGEngine.m_Ball != null) {
      for (int i = 0; i < CGEngine.m_Ball.length; i++) {
        if (CGEngine.m_Ball[i] != null) {
          CGDynamicObj.AddToCurrentDynamics("block_teleport_in.do",
                                                      (float)CGEngine.m_Ball[i].vecPos.x,
                                                      (float)CGEngine.m_Ball[i].vecPos.y,
                                                      0.0f);
          // Zero velocity plus bRenderBall false leaves the ball in the array without moving or
          // being drawn.
          CGEngine.m_Ball[i].m_fVelocity = 0.0;
          CGEngine.m_Ball[i].bRenderBall = false;
        }
      }
    }
  }

  public static void Render() {
    // While active this reads m_Board and every m_Ball slot, so Load2 must have created them.
    if (CGEngine.m_bGameActive) {
      CGEngineRenderer.RenderBackground();
      m_Board.Render();
      CGEngineRenderer.RenderHUD();
      for (int i = 0; i < 3; i++) {
        if (CGEngine.m_Ball[i] != null) {
          CGEngine.m_Ball[i].Render();
        }
      }
      CGFallingPowerUp.RenderAll();
      CGHit.RenderAll();
    }
    // Particle effects are stepped on every Render, active or not, by the delta of the last Update
    // frame.
    CGDynamicObj.StepCurrentDynamics(m_nUpdateDeltaTime);
  }

  public static void EventWin() {
    // Only the first end event counts; later EventWin or EventLost calls are ignored until Load2
    // resets m_bGameOver.
    if (!CGEngine.m_bGameOver) {
      CGEngine.m_bGameOver = true;
      // UpdateInternal counts these 2000 ms down before opening the win screen.
      CGEngine.m_nGameOverDelay = 2000;
      CGEngine.m_nGameResult = 1;
      CGHit.NewHit(8, 240.0f, 400.0f, 1400);
    }
  }

  /**
   * bPlaySound is not read here; the hit effect depends only on the game mode.
   */
  public static void EventLost(boolean bPlaySound) {
    if (!CGEngine.m_bGameOver) {
      CGEngine.m_bGameOver = true;
      CGEngine.m_nGameOverDelay = 2000;
      CGEngine.m_nGameResult = -1;
      if (CGEngine.m_nGameMode == CGEngine.eGameMode_Story) {
        CGHit.NewHit(9, 240.0f, 400.0f, 1400);
      } else if (CGEngine.m_nGameMode == CGEngine.eGameMode_Survival) {
        CGHit.NewHit(7, 240.0f, 400.0f, 1400);
      } else if (CGEngine.m_nGameMode == CGEngine.eGameMode_Timed) {
        CGHit.NewHit(6, 240.0f, 400.0f, 1400);
      }
    }
  }

  /**
   * Angle in degrees of (dx, dy), with 0 pointing toward negative y and rising through positive x:
   * (1, 0) gives 90, (0, 1) gives 180 and (-1, 0) gives 270. A zero or near-zero vector returns
   * -3000.
   */
  public static float AngleFromVector(float dx, float dy) {
    if( (dx == 0) && (dy == 0) )
      return -3000;

    float vec1_X = 0;
    float vec1_Y = -1;

    // This is the squared length; the check below rejects vectors too short to normalize before
    // the square root is taken.
    float fLength = dx*dx + dy*dy;
    if( fLength <= 0.000001f )
      return -3000;
    fLength = (float)Math.sqrt(fLength);

    final float vec2_X = dx / fLength;
    final float vec2_Y = dy / fLength;

    // Dot product with the reference (0, -1), so the cosine is simply -dy / length.
    final float fCos = (vec1_X * vec2_X) + (vec1_Y * vec2_Y);
    float
    fAngle = (float)MathExt.acos(fCos);

    // 57.29579 is 180 / pi, turning radians into degrees.
    fAngle *= 57.29579f;

    // The arc cosine only gives 0 to 180, so vectors with negative dx are mirrored into 180 to
    // 360.
    if( dx < 0 )
      fAngle = 360.0f - fAngle;

    if( fAngle < 0 )
      fAngle += 360.0f;

    return fAngle;
  }

  /**
   * Restores the defaults boosts may change: paddle scale 1, base ball velocity 400, no slow
   * motion, super ball or magnet. The paddle scale applies only when the next paddle is built.
   */
  public static void resetBoostModifications() {
    m_PaddleScale = 1.0f;
    CGBall.m_BaseVelocity = 400.0;
    bIsTimeSlowMotion = false;
    CGBall.isSuperBall = false;
    CGBall.isMagnetoOn = false;
  }

  /**
   * Used when the last ball is lost: destruction effects at both paddle ends, the paddle removed
   * from collisions and the board, and every ball slot emptied after a teleport effect at its
   * position.
   */
  private static void destroyBallAndDeck() {
    CGDynamicObj.AddToCurrentDynamics("deck_destroy.do", (float)(m_PaddleObject.m_fX - m_PaddleObject.m_fW/ 2.0), (float)(m_PaddleObject.m_fY + m_PaddleObject.m_fH/ 2.0), 0.0f);
    CGDynamicObj.AddToCurrentDynamics("deck_destroy.do", (float)(m_PaddleObject.m_fX + m_PaddleObject.m_fW/ 2.0), (float)(m_PaddleObject.m_fY + m_PaddleObject.m_fH/ 2.0), 0.0f);
    m_CollisionScene.Remove(m_PaddleObject.m_CollisionObject);
    m_CollisionScene.Remove(m_PaddleObject.m_CollisionObjectAlt);
    m_Board.RemoveByID(1000000);

    for (int i = 0; i< m_Ball.length; i++) {
      if (m_Ball[i] != null) {
        CGDynamicObj.AddToCurrentDynamics("block_teleport_out.do", (float)m_Ball[i].vecPos.x, (float)m_Ball[i].vecPos.y, 0.0f);
        m_Ball[i] = null;
      }
    }
  }

  /**
   * Rebuilds the paddle and a single resting ball in slot 0 after a lost life; the old paddle's
   * collision objects and board entry are removed first so none stays behind. m_Ball must already
   * exist.
   */
  private static void setBallAndDeck() {
      if(m_PaddleObject != null)  {
          m_CollisionScene.Remove(m_PaddleObject.m_CollisionObject);
          m_CollisionScene.Remove(m_PaddleObject.m_CollisionObjectAlt);
          m_Board.RemoveByID(1000000);
        m_PaddleObject = null;
      }
      m_PaddleObject = new PaddleObject();
      m_PaddleObject.Init(240.0, 650.0, 140.0, 31.200000000000003, 100, 1000000, m_PaddleScale);

      //add one Ball
      m_Ball[0] = new CGBall();
      m_Ball[0].isReady = false;
      m_Ball[0].SetPos((float)m_PaddleObject.centerXforBall, (float)m_PaddleObject.centerYforBall);
  }

  /**
   * Shoots each ball that is not yet ready toward the tap, but only if the tap lies above the
   * paddle's y. The direction is the vector from ball to tap: a ball at (240, 620) and a tap at
   * (300, 400) give (60, -220).
   */
  public static void startBallAfterTap(float fX, float fY) {

    for (int i = 0; i < m_Ball.length; i++) {
      if (m_Ball[i] != null) {
       if(m_PaddleObject != null) {
        if (fY < m_PaddleObject.m_fY) {
        if (fX < m_Ball[i].vecPos.x) {
          if(!m_Ball[i].isReady){
            m_Ball[i].ShootBall(-(m_Ball[i].vecPos.x - fX ), - (m_Ball[i].vecPos.y - fY));
          }
        } else if(fX >= m_Ball[i].vecPos.x) {
          if(!m_Ball[i].isReady){
                 m_Ball[i].ShootBall(-(m_Ball[i].vecPos.x - fX ), - (m_Ball[i].vecPos.y - fY));
          }
        }
      }
    }
   }
  }
  }

  /**
   * Counts occupied slots whose ball is not lost, so a lost ball still in its slot is not counted.
   */
  private static int CountBalls() {
    int nC = 0;
    for (int i = 0; i< 3; i ++) {
      if(m_Ball[i] != null) {
          if (!m_Ball[i].bIsLifeLost()) nC++;
      }
    }
    return nC;
  }

  /**
   * Brings play back to three balls by cloning the first occupied slot into the empty ones. With
   * two live balls one new ball is made; with one, two are made. The clones take the source's
   * settings and position, and are shot only when the source isReady, aiming off its target above
   * it or, when it is falling, below it.
   */
  public static void fillUp3Balls() {
    final int balls = CountBalls();

    if(balls < 1) return; // no ball to clone

    // Always an occupied slot here, because the check above returned when no ball is live.
    final int ball_ID = findIDofBall();

    // One slot is empty, so only that slot receives a clone, aimed eRadius to the right of the
    // source target.
    if(ball_ID == 0 && balls == 2) {
      final int emptyBallID = findEmptyBallSlot();

      m_Ball[emptyBallID] = new CGBall();

      m_Ball[emptyBallID].SetPos((float)m_Ball[0].vecPos.x, (float)m_Ball[0].vecPos.y);
      m_Ball[emptyBallID].cloneSettingsOfBall(m_Ball[0]);

      if(!m_Ball[0].isBallFalling && m_Ball[0].isReady) {
        m_Ball[emptyBallID].ShootBall(m_Ball[0].vecTarget.x + CGBall.eRadius,m_Ball[0].vecTarget.y - CGBall.eRadius*4 );
      } else if( m_Ball[0].isReady){
        m_Ball[emptyBallID].ShootBall(m_Ball[0].vecTarget.x + CGBall.eRadius,m_Ball[0].vecTarget.y + CGBall.eRadius*4 );
      }

    } else if (ball_ID == 0 && balls == 1) {

      // Slots 1 and 2 are created outright, aimed eRadius to either side of the source target.
      m_Ball[1] = new CGBall();
      m_Ball[2] = new CGBall();
      m_Ball[1].cloneSettingsOfBall(m_Ball[0]);
      m_Ball[2].cloneSettingsOfBall(m_Ball[0]);

      m_Ball[1].SetPos((float)m_Ball[0].vecPos.x, (float)m_Ball[0].vecPos.y);
      m_Ball[2].SetPos((float)m_Ball[0].vecPos.x, (float)m_Ball[0].vecPos.y);

      if(!m_Ball[0].isBallFalling && m_Ball[0].isReady) {
        m_Ball[1].ShootBall(m_Ball[0].vecTarget.x + CGBall.eRadius,m_Ball[0].vecTarget.y - CGBall.eRadius*4);
        m_Ball[2].ShootBall(m_Ball[0].vecTarget.x - CGBall.eRadius,m_Ball[0].vecTarget.y - CGBall.eRadius*4);
      } else if(m_Ball[0].isReady) {
        m_Ball[1].ShootBall(m_Ball[0].vecTarget.x + CGBall.eRadius,m_Ball[0].vecTarget.y + CGBall.eRadius*4);
        m_Ball[2].ShootBall(m_Ball[0].vecTarget.x - CGBall.eRadius,m_Ball[0].vecTarget.y + CGBall.eRadius*4);
      }
    } else if(ball_ID == 1 && balls == 2) {
      final int emptyBallID = findEmptyBallSlot();

      m_Ball[emptyBallID] = new CGBall();
      m_Ball[emptyBallID].cloneSettingsOfBall(m_Ball[1]);
      m_Ball[emptyBallID].SetPos((float)m_Ball[1].vecPos.x, (float)m_Ball[1].vecPos.y);

      if(!m_Ball[1].isBallFalling && m_Ball[1].isReady) {
        m_Ball[emptyBallID].ShootBall(m_Ball[1].vecTarget.x + CGBall.eRadius,m_Ball[1].vecTarget.y - CGBall.eRadius*4 );
      } else if( m_Ball[1].isReady) {
        m_Ball[emptyBallID].ShootBall(m_Ball[1].vecTarget.x + CGBall.eRadius,m_Ball[1].vecTarget.y + CGBall.eRadius*4 );
      }

    } else if (ball_ID == 1 && balls == 1) {
    	 m_Ball[0] = new CGBall();
         m_Ball[2] = new CGBall();
         m_Ball[0].cloneSettingsOfBall(m_Ball[1]);
         m_Ball[2].cloneSettingsOfBall(m_Ball[1]);

         m_Ball[0].SetPos((float)m_Ball[1].vecPos.x, (float)m_Ball[1].vecPos.y);
         m_Ball[2].SetPos((float)m_Ball[1].vecPos.x, (float)m_Ball[1].vecPos.y);

         if(!m_Ball[1].isBallFalling && m_Ball[1].isReady) {
           m_Ball[0].ShootBall(m_Ball[1].vecTarget.x + CGBall.eRadius,m_Ball[1].vecTarget.y - CGBall.eRadius*4);
           m_Ball[2].ShootBall(m_Ball[1].vecTarget.x - CGBall.eRadius,m_Ball[1].vecTarget.y - CGBall.eRadius*4);
         } else if(m_Ball[1].isReady) {
           m_Ball[0].ShootBall(m_Ball[1].vecTarget.x + CGBall.eRadius,m_Ball[1].vecTarget.y + CGBall.eRadius*4);
           m_Ball[2].ShootBall(m_Ball[1].vecTarget.x - CGBall.eRadius,m_Ball[1].vecTarget.y + CGBall.eRadius*4);
         }
    }
//-----------------------------------------------------------------------------------------------------------
    else if(ball_ID == 2 && balls == 2) {
        // Slot 2 is the source only when slots 0 and 1 are both empty.
        final int emptyBallID = findEmptyBallSlot();

        m_Ball[emptyBallID] = new CGBall();
        m_Ball[emptyBallID].cloneSettingsOfBall(m_Ball[2]);
        m_Ball[emptyBallID].SetPos((float)m_Ball[2].vecPos.x, (float)m_Ball[2].vecPos.y);

        if(!m_Ball[2].isBallFalling && m_Ball[2].isReady) {
          m_Ball[emptyBallID].ShootBall(m_Ball[2].vecTarget.x + CGBall.eRadius,m_Ball[2].vecTarget.y - CGBall.eRadius*4 );
        } else if( m_Ball[2].isReady) {
          m_Ball[emptyBallID].ShootBall(m_Ball[2].vecTarget.x + CGBall.eRadius,m_Ball[2].vecTarget.y + CGBall.eRadius*4 );
        }
      }	 else if (ball_ID == 2 && balls == 1) {
        m_Ball[0] = new CGBall();
        m_Ball[1] = new CGBall();
        m_Ball[0].cloneSettingsOfBall(m_Ball[2]);
        m_Ball[1].cloneSettingsOfBall(m_Ball[2]);

        m_Ball[0].SetPos((float)m_Ball[2].vecPos.x, (float)m_Ball[2].vecPos.y);
        m_Ball[1].SetPos((float)m_Ball[2].vecPos.x, (float)m_Ball[2].vecPos.y);

        if(!m_Ball[2].isBallFalling && m_Ball[2].isReady) {
          m_Ball[0].ShootBall(m_Ball[2].vecTarget.x + CGBall.eRadius,m_Ball[2].vecTarget.y - CGBall.eRadius*4);
          m_Ball[1].ShootBall(m_Ball[2].vecTarget.x - CGBall.eRadius,m_Ball[2].vecTarget.y - CGBall.eRadius*4);
        } else if(m_Ball[2].isReady) {
          m_Ball[0].ShootBall(m_Ball[2].vecTarget.x + CGBall.eRadius,m_Ball[2].vecTarget.y + CGBall.eRadius*4);
          m_Ball[1].ShootBall(m_Ball[2].vecTarget.x - CGBall.eRadius,m_Ball[2].vecTarget.y + CGBall.eRadius*4);
        }
    }
  }

  /**
   * Index of the first non-null slot, or 0 when all three are empty.
   */
  private static int findIDofBall() {
    for(int i = 0; i < 3; i++) {
      if(m_Ball[i] != null)
        return i;
    }
    return 0;
  }

  /**
   * Index of the first null slot, or -1 when all three are occupied.
   */
  private static int findEmptyBallSlot() {
    for(int i = 0; i < 3; i++) {
      if(m_Ball[i] == null)
        return i;
    }

    return -1; //NO EMPTY SLOTS - ERROR!
  }
}
