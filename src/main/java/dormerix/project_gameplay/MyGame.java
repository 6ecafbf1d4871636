/*
 * Runs the gameplay side of the application on the Game framework. init loads the career,
 * achievements, HUD textures and static game subsystems, seeds RandSync, then starts CGEngine.
 * Level loading is split across calls: startLoading resets the step counter, and each stepLoading
 * call runs one stage (open stream, world map, engine part 1, engine part 2 and close). endLoading
 * then trims survival boards and switches to game mode. Per frame, update and draw go to CGEngine.
 * Touch and key input set steering, shoot the ball, and use Game.pauseTouchKeyPressed so a pause
 * press opens InGameMainMenu on release.
 */
package dormerix.project_gameplay;

import dormerix.core.ApplicationData;
import dormerix.core.KeyCommand;
import dormerix.core.Log;
import dormerix.core.RandSync;
import dormerix.core.TouchCommand;
import dormerix.core_gui.UIScreen;
import dormerix.gameplay.Game;
import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.Graphic2D;
import dormerix.graphic2d.TextureManager;
import dormerix.particles.CGDynamicObj;
import dormerix.project_gui.InGameMainMenu;
import dormerix.system.FileManager;
import dormerix.system.ObjectsCache;

import java.io.DataInputStream;
import java.io.InputStream;

import javax.microedition.lcdui.Canvas;

public class MyGame extends Game
{

    /**
     * Created and filled from the level stream during loading stage 1.
     */
    public WorldMap m_WorldMap = null;

    /**
     * Level stream shared by the loading stages; opened in stage 0 and closed at the end of stage
     * 3.
     */
    protected DataInputStream m_dis = null;
    /**
     * Next loading stage to run, 0 to 4; at 4 every stage is done and further stepLoading calls
     * change nothing and return 1.
     */
    public int m_nLoadingStepNr = 0;

    public static final int NUM_WAVES = 10;

    /**
     * Three HUD icons loaded in init: index 0 time, 1 item, 2 ball.
     */
    public CGTexture []		  m_HUDIcon = null;
    /**
     * Active and inactive icon arrays share the same index order, 0 to 2, so an icon and its
     * inactive form can be picked with one index.
     */
    public CGTexture []          m_SpecialPowerupsIcon = null;
    public CGTexture []          m_SpecialPowerupsInactiveIcon = null;

    /**
     * The final horizontal borders can only be set here; they span 0 to 480.
     */
    public MyGame(){
        xMinScreenBorder = 0;
        xMaxScreenBorder = 480;
    }

    public int init()
    {
        // Load global params
        CGUserCareer.LoadGlobalParams();
        CGUserCareer.Reset();
        CGUserCareer.Load();
        CGAchievements.Load();
        AchievementPopup.Init();

        m_HUDIcon = new CGTexture[3];
        m_HUDIcon[ 0 ] = TextureManager.CreateTexture("/menu/hud_ico_time.png");
        m_HUDIcon[ 1 ] = TextureManager.CreateTexture("/menu/hud_ico_item.png");
        m_HUDIcon[ 2 ] = TextureManager.CreateTexture("/menu/hud_ico_ball.png");

        m_SpecialPowerupsIcon = new CGTexture[3];
        m_SpecialPowerupsIcon[0] = TextureManager.CreateTexture("/menu/hud_ka.png");
        m_SpecialPowerupsIcon[1] = TextureManager.CreateTexture("/menu/hud_sd.png");
        m_SpecialPowerupsIcon[2] = TextureManager.CreateTexture("/menu/hud_tw.png");
        m_SpecialPowerupsInactiveIcon = new CGTexture[3];
        m_SpecialPowerupsInactiveIcon[0] = TextureManager.CreateTexture("/menu/hud_ka_i.png");
        m_SpecialPowerupsInactiveIcon[1] = TextureManager.CreateTexture("/menu/hud_sd_i.png");
        m_SpecialPowerupsInactiveIcon[2] = TextureManager.CreateTexture("/menu/hud_tw_i.png");

        CGBoard.Init();
        CGFallingPowerUp.Init();
        CGActivePowerUp.Init();
        RandSync.Init();
        // The cast applies before the remainder, so the millisecond count is cut to an int first;
        // the seed falls in -999..999 and is negative when the cut value is negative.
        RandSync.SetStartValue((int)System.currentTimeMillis()%1000);

        // The engine's init result is passed on as this method's result.
        return CGEngine.Init();
    }

    public void destroy()
    {
        CGDynamicObj.Uninitialize();

        // The career and the achievements are saved before the engine is destroyed.
        CGUserCareer.Save();
        CGAchievements.Save();

        CGEngine.Destroy();
    }

    /**
     * Resetting the stream and the step counter makes the next stepLoading call start by opening
     * the file; always returns 1.
     */
    public int startLoading( String fileName )
    {
        // Clear all textures
        TextureManager.ClearTextures();

        // Init resources for this game mode
        CGEngineRenderer.Init();

        // init all hit objects
        CGHit.Initialize();

        m_dis = null;
        m_nLoadingStepNr = 0;

        return 1;
    }

    /**
     * Runs one loading stage per call and returns 0 if the file cannot be opened or a stage
     * throws, otherwise 1.
     */
    public int stepLoading( String fileName )
    {
        try
        {
            if(m_nLoadingStepNr == 0 )
            {
                System.out.println("Start loading " + fileName);
                InputStream is = null;
                is = FileManager.OpenFile(fileName);
                // Falls back to opening the name as a URL when no local file opens.
                if(is == null)
                {
                    //Try URL
                    is = FileManager.OpenURLFile(fileName);
                }

                if ( is == null )
                {
                    // The step counter stays at 0 here, so a later call tries opening the file
                    // again.
                    return 0;
                }

                m_dis = new DataInputStream(is);

                m_nLoadingStepNr = 1;
            }
            else if(m_nLoadingStepNr == 1)
            {
                if ( m_dis != null )
                {
                    m_WorldMap = new WorldMap();
                    m_WorldMap.Load( m_dis );
                }
                // Stages 1 to 3 read the same stream in order, so the world map must be read
                // before the two engine parts.
                m_nLoadingStepNr = 2;
            }
            else if(m_nLoadingStepNr == 2)
            {
                if ( m_dis != null )
                    CGEngine.Load1(m_dis);
                m_nLoadingStepNr = 3;
            }
            else if(m_nLoadingStepNr == 3)
            {
                if ( m_dis != null )
                {
                    CGEngine.Load2(m_dis);
                    m_dis.close();
                }
                m_nLoadingStepNr = 4;
            }

        }
        catch( Exception e )
        {
            // On an exception the step counter is not advanced, so the failing stage would run
            // again on the next call.
            Log.DEBUG_LOG( 16 , "Engine " + fileName + " loading error!!!");
            return 0;
        }

        return 1;
    }

    public int endLoading( String fileName )
    {
        // survival mode
        if(CGEngine.m_nGameMode == CGEngine.eGameMode_Survival)
            CGEngine.m_Board.removeBlockLinesInSurvival(6);
        ApplicationData.setGameMode();

        return 1;
    }

    public void updateLogic( long deltaTimeInMs )
    {
        // The elapsed time is narrowed to an int for the engine.
        CGEngine.Update( (int) deltaTimeInMs );
    }

    public void drawGamePlay()
    {
        CGEngine.Render();

        // In main-menu mode the camera is reset to the origin and the pause button is not drawn.
        if( ApplicationData.isMainMenuMode() )
        {
            CGEngine.m_fCameraPosX = 0;
            CGEngine.m_fCameraPosY = 0;
            return;
        }

        // The pressed form of the pause image is shown while the pause button is held.
        if( Game.pauseTouchKeyPressed )
            Graphic2D.DrawImage( ObjectsCache.menuSbPAUSE_a, ApplicationData.screenWidth , ApplicationData.screenHeight, 40);
        else
            Graphic2D.DrawImage( ObjectsCache.menuSbPAUSE, ApplicationData.screenWidth , ApplicationData.screenHeight, 40);
    }

    public void processTouchCommand(TouchCommand cmd)
    {
        // A press on the right half steers -1 and on the left half +1; any release sets 0. With a
        // 480-wide screen, areaX 300 gives -1.
        if( cmd.onPressed )
        {
            if(cmd.areaX > ApplicationData.screenWidth/2)
                CGEngine.m_nSterringValue = -1;
            else
                CGEngine.m_nSterringValue = 1;
        }
        else
            CGEngine.m_nSterringValue = 0;

        if( cmd.onPressed )      // pause
        {
            // Hit test for the pause button in the bottom-right corner, sized by the pause image;
            // a hit sets the flag and returns, so that press cannot shoot the ball.
            if( cmd.areaY > (ApplicationData.screenHeight - ObjectsCache.menuSbPAUSE.GetHeight() ) &&
                    cmd.areaX > (ApplicationData.screenWidth - ObjectsCache.menuSbPAUSE.GetWidth() ) )
            {
                Game.pauseTouchKeyPressed = true;
                return;
            }
            else
                Game.pauseTouchKeyPressed = false;
        }

        if (cmd.onPressed) {

            // Touch position is turned into engine coordinates by removing the renderer offset and
            // dividing by the engine scale; areaX 250, offset 10, scale 2 gives 120.
            float fViewModeScale = 1.f * CGEngine.m_fEngineScale;
            float fX = (cmd.areaX - CGEngineRenderer.m_fScreenOffsetX)
                    / fViewModeScale;
            float fY = (cmd.areaY - CGEngineRenderer.m_fScreenOffsetY)
                    / fViewModeScale;
            CGEngine.m_fTouchX = fX;
            CGEngine.m_fTouchY = fY;
            // A shot needs ball 0 and the paddle to exist and the touch to be above the paddle.
            // Both branches fire only when the ball is not ready, aimed along (touchX - ballX,
            // touchY - ballY).
            if( CGEngine.m_Ball[0] != null && CGEngine.m_PaddleObject != null &&
                    fY < CGEngine.m_PaddleObject.m_fY )
            {
                if( fX < CGEngine.m_Ball[0].vecPos.x  )
                {
                    if( !CGEngine.m_Ball[0].isReady )
                        CGEngine.m_Ball[0].ShootBall( -(CGEngine.m_Ball[0].vecPos.x - fX), -(CGEngine.m_Ball[0].vecPos.y - fY));
                }
                else if( fX >= CGEngine.m_Ball[0].vecPos.x   )
                {
                    if( !CGEngine.m_Ball[0].isReady )
                        CGEngine.m_Ball[0].ShootBall( -(CGEngine.m_Ball[0].vecPos.x - fX), -(CGEngine.m_Ball[0].vecPos.y - fY));
                }
            }
        }
        else if( !cmd.onPressed )
        {
            // Releasing after a pause press clears the flag and opens the in-game menu.
            if( Game.pauseTouchKeyPressed )
            {
                Game.pauseTouchKeyPressed = false;
                UIScreen.SetCurrentScreen(new InGameMainMenu());
                return;
            }
        }
        else if( !cmd.onPressed )
            CGEngine.m_nSterringValue = 0;
    }

    public void processKeyCommand( KeyCommand cmd )
    {
        if( cmd.pressed )
        {
            if( cmd.keyCode == Canvas.FIRE)
            {
                // Fire starts the ball at a random x across the screen width. The y value is a
                // third of the screen height plus a random value below a third of the width.
                float rndX = RandSync.nextInt( ApplicationData.screenWidth );
                // Example: width 240 and height 320 give x in 0..239 and y = 106 plus a value in
                // 0..79.
                float rndY = ApplicationData.screenHeight / 3 + RandSync.nextInt( ApplicationData.screenWidth/3 );
                CGEngine.startBallAfterTap( rndX, rndY );
            }
            else if( cmd.keyCode == ApplicationData.SoftButton1_Code)
            {
                // soft button 1 does nothing here
            }
            else if( cmd.keyCode ==  ApplicationData.SoftButton2_Code)
            {
                // Soft button 2 only sets the pause flag on press; the menu opens on the following
                // release.
                Game.pauseTouchKeyPressed = true;
                return;
            }
        }
        else if( !cmd.pressed )      // pause
        {
            // Any key release opens the menu while the pause flag is set, as does releasing soft
            // button 2 itself.
            if(( Game.pauseTouchKeyPressed )|| cmd.keyCode ==  ApplicationData.SoftButton2_Code )
            {
                Game.pauseTouchKeyPressed = false;
                System.out.println("new InGameMainMenu()");
                UIScreen.SetCurrentScreen(new InGameMainMenu());
                return;
            }
        }
    }

    /**
     * Starts at half the 480-wide screen.
     */
    protected int currPosCamX	= 480/2;
    protected int deltaCamX 	= 0;
    protected int currentX  	= 0;
    /**
     * Final, so they are fixed by the constructor for the object's lifetime.
     */
    protected final int xMinScreenBorder;
    protected final int xMaxScreenBorder;
}
