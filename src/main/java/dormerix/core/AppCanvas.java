/*
 * Turns platform key and pointer callbacks into game input for MsgManager and tracks which
 * directions are held. The constructor publishes the canvas size to ApplicationData and hands the
 * canvas graphics to Graphic2D, so drawing code can rely on them once this canvas exists. Key
 * presses and releases are matched against two hardcoded codes per direction plus fire, forwarded
 * as game actions, and mirrored into the inherited isXPressed flags and the static uitbUP and
 * uitbDOWN flags. onKeyPressed maps keypad digits and generic game actions and is reached from
 * keyReleased for soft buttons, while touch events go straight to MsgManager.onTouch.
 */
package dormerix.core;

import dormerix.graphic2d.Graphic2D;
import dormerix.system.MainCanvas;

public class AppCanvas extends MainCanvas
{
    /**
     * Set while the up or down direct key is held, by keyPressed and cleared by keyReleased; being
     * public static, other code can poll them without a canvas reference.
     */
    public static boolean uitbDOWN=false;
    public static boolean uitbUP=false;
    private int nLastTouchX = -1;
    private int nLastTouchY = -1;
    private long nLastTouchTime = 0;
    public AppCanvas()
    {
        ApplicationData.screenHeight = super.GetHeight();
        ApplicationData.screenWidth = super.GetWidth();
        Graphic2D.SetDrawContext(super.GetGraphics());
    }


    /**
     * Last key codes seen by keyPressed and keyReleased, recorded before the touch-screen check,
     * so they update even when the key is otherwise ignored.
     */
    public static int __lastKP = -1;
    public static int __lastKR = -1;

    // Game action codes passed to MsgManager: 1 up, 2 left, 5 right, 6 down, 8 fire
    public void keyReleased(int keyCode)
    {
        __lastKR = keyCode;
        if (ApplicationData.isTouchScreen)
        {
            return;
        }
        // Soft-button releases go through onKeyPressed with pressed false and skip the direction
        // handling below; keyPressed has no matching soft-button branch.
        if (keyCode == ApplicationData.SoftButton1_Code
                || keyCode == ApplicationData.SoftButton2_Code)
        {
            onKeyPressed(keyCode, false);
            return;
        }
        // Any other release clears all four held-direction flags first, so releasing one key also
        // drops a direction held by another key.
        isLeftPressed = isRightPressed = isUpPressed = isDownPressed = false;
        switch (keyCode)
        {
            case DIRECT_KEY_CODE_FIRE_1:
            case DIRECT_KEY_CODE_FIRE_2:
                MsgManager.onKey(FIRE,false);
                break;

            case DIRECT_KEY_CODE_LEFT_1:
            case DIRECT_KEY_CODE_LEFT_2:
                MsgManager.onKey(LEFT, false);
                isLeftPressed = false;
                break;
            case DIRECT_KEY_CODE_RIGHT_1:
            case DIRECT_KEY_CODE_RIGHT_2:
                MsgManager.onKey(RIGHT, false);
                isRightPressed = false;
                break;
            case DIRECT_KEY_CODE_UP_1:
            case DIRECT_KEY_CODE_UP_2:
                MsgManager.onKey(UP, false);
                uitbUP=false;
                break;
            case DIRECT_KEY_CODE_DOWN_1:
            case DIRECT_KEY_CODE_DOWN_2:
                MsgManager.onKey(DOWN, false);
                AppCanvas.uitbDOWN=false;
                break;
        }
    }

    /**
     * Two physical codes per action, each pair sharing one case in both keyPressed and
     * keyReleased, so a new code must be added to both switches.
     */
    public static final int DIRECT_KEY_CODE_FIRE_1 = 100;
    public static final int DIRECT_KEY_CODE_FIRE_2 = -8;
    public static final int DIRECT_KEY_CODE_LEFT_1 = 115;
    public static final int DIRECT_KEY_CODE_LEFT_2 = 2;
    public static final int DIRECT_KEY_CODE_RIGHT_1 = 102;
    public static final int DIRECT_KEY_CODE_RIGHT_2 = 5;
    public static final int DIRECT_KEY_CODE_UP_1 = 101;
    public static final int DIRECT_KEY_CODE_UP_2 = 1;
    public static final int DIRECT_KEY_CODE_DOWN_1 = 120;
    public static final int DIRECT_KEY_CODE_DOWN_2 = 6;

    public void keyPressed(int keyCode)
    {
        __lastKP = keyCode;
        System.out.println("keyPressed:" + keyCode);

        if (ApplicationData.isTouchScreen) return;
        // Codes matching no case are not forwarded, unlike onKeyPressed, which passes unknown
        // codes on raw.
        switch (keyCode)
        {
            case DIRECT_KEY_CODE_FIRE_1:
            case DIRECT_KEY_CODE_FIRE_2:
                MsgManager.onKey(FIRE,true);
                break;
            case DIRECT_KEY_CODE_LEFT_1:
            case DIRECT_KEY_CODE_LEFT_2:
                MsgManager.onKey(LEFT, true);
                isLeftPressed = true;
                break;
            case DIRECT_KEY_CODE_RIGHT_1:
            case DIRECT_KEY_CODE_RIGHT_2:
                MsgManager.onKey(RIGHT, true);
                isRightPressed = true;
                break;
            case DIRECT_KEY_CODE_UP_1:
            case DIRECT_KEY_CODE_UP_2:
                MsgManager.onKey(UP, true);
                uitbUP=true;
                break;
            case DIRECT_KEY_CODE_DOWN_1:
            case DIRECT_KEY_CODE_DOWN_2:
                MsgManager.onKey(DOWN, true);
                AppCanvas.uitbDOWN=true;
                break;
        }
    }

    /**
     * Does nothing when checkIsLandscape returns true. Otherwise soft buttons and unmatched keys
     * are forwarded with their raw code, and digits 2, 8, 4, 6 and 5 are tested before
     * getGameAction, so a digit maps to its keypad direction even if the platform assigns it
     * another game action.
     */
    public void onKeyPressed(int keyCode, boolean pressed)
    {
        System.out.println("pressed:" + keyCode);
        if (!ApplicationData.checkIsLandscape())
        {
            System.out.println("IsLandscape");
            if (keyCode == ApplicationData.SoftButton1_Code
                    || keyCode == ApplicationData.SoftButton2_Code
                    ) {
                System.out.println("SoftButton");
                // soft buttons
                MsgManager.onKey(keyCode, pressed);
            } else if (keyCode == KEY_NUM2) {
                MsgManager.onKey(UP, pressed);
                isUpPressed = pressed;
            } else if (keyCode == KEY_NUM8) {
                MsgManager.onKey(DOWN, pressed);
                isDownPressed = pressed;
            } else if (keyCode == KEY_NUM4) {
                MsgManager.onKey(LEFT, pressed);
                isLeftPressed = pressed;
            } else if (keyCode == KEY_NUM6) {
                MsgManager.onKey(RIGHT, pressed);
                isRightPressed = pressed;
            } else if (keyCode == KEY_NUM5) {
                MsgManager.onKey(FIRE, pressed);
            } else if (getGameAction(keyCode) == UP) {
                MsgManager.onKey(UP, pressed);
                isUpPressed = pressed;
            } else if (getGameAction(keyCode) == DOWN) {
                MsgManager.onKey(DOWN, pressed);
                isDownPressed = pressed;
            } else if (getGameAction(keyCode) == LEFT) {
                MsgManager.onKey(LEFT, pressed);
                isLeftPressed = pressed;
            } else if (getGameAction(keyCode) == RIGHT) {
                MsgManager.onKey(RIGHT, pressed);
                isRightPressed = pressed;
            } else if (getGameAction(keyCode) == FIRE) {
                MsgManager.onKey(FIRE, pressed);
            } else {
                // other buttons
                MsgManager.onKey(keyCode, pressed);
            }
        }
    }

    /**
     * Touch presses and releases are dropped when checkIsLandscape returns true; drags are not
     * forwarded at all.
     */
    protected void pointerPressed(int x,int y)
    {
        if (ApplicationData.checkIsLandscape())
            return;
        MsgManager.onTouch(x, y, true);
    }

    protected void pointerDragged(int x,int y)
    {

    }

    protected void pointerReleased(int x,int y)
    {
        if (ApplicationData.checkIsLandscape())
            return;
        MsgManager.onTouch(x, y, false);
    }

}
