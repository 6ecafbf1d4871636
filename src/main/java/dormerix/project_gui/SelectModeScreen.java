/*
 * Menu of three game modes (adventure, survival and timed) that sets CGEngine's mode fields and
 * opens the next screen. Adventure leads to world selection. Survival and timed go straight to
 * level loading. Back, or an item id of QUIT_ID, returns to MainMenu.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.project_gameplay.CGEngine;
import dormerix.system.ObjectsCache;
import dormerix.system.Options;

public class SelectModeScreen extends MainListAnimated {
    boolean isBTAvailable = false;

    public static int selectedGameMode;

    /**
     * These ids equal the row positions of the appended items. QUIT_ID has no row and is reached
     * only when item id 3 arrives, for example from soft-button id 1003.
     */
    private int ADVENTURE_ID = 0;
    private int SURVIVAL_ID = 1;
    private int TIMED_ID = 2;
    private int QUIT_ID = 3;

    public SelectModeScreen() {
        super();

        append(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_ADVENTURE"));
        append(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_SURVIVAL"));
        append(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_TIMED"));

        // Touch screens show no OK image, only back.
        if (ApplicationData.isTouchScreen) {
            setSoftButtonImage(null, null, ObjectsCache.menuSbBACK, ObjectsCache.menuSbBACK_a);
        } else {
            setSoftButtonImage(ObjectsCache.menuSbOK, ObjectsCache.menuSbOK_a, ObjectsCache.menuSbBACK, ObjectsCache.menuSbBACK_a);
        }

    }

    // ---------------------------------------------

    @Override
    public void onFocusBack() {
        super.onFocusBack();
        // Returning to this screen moves the highlight back to the first row.
        currentItem = ADVENTURE_ID;
    }

    // ---------------------------------------------

    public void currentItemChanged(int previousId, int currentItemId) {
        // doNothing
    }

    public void currentItemSelected(int currentItemId) {

        if(currentItemId == ADVENTURE_ID) {
            // A survival level of -1 goes with story mode, and survival starts at level 1. Timed
            // mode leaves m_nSurvivalLevel as it was.
            CGEngine.m_nSurvivalLevel = -1;
            CGEngine.m_nGameMode = CGEngine.eGameMode_Story;
            UIScreen.SetCurrentScreen(new SelectGalaxy());
        }

        if(currentItemId == SURVIVAL_ID) {
            CGEngine.m_nSurvivalLevel = 1;
            CGEngine.m_nGameMode = CGEngine.eGameMode_Survival;
            UIScreen.SetCurrentScreen(new LoadingLevelScreen());
        }

        if(currentItemId == TIMED_ID) {
            CGEngine.m_nGameMode = CGEngine.eGameMode_Timed;
            UIScreen.SetCurrentScreen(new LoadingLevelScreen());
        }
        
        if(currentItemId == QUIT_ID) {
            UIScreen.SetCurrentScreen(new MainMenu());
        }
    }

    public boolean actionSoftButton(int nID, boolean pressed) {
        // Presses go to the base class. Releases with ids of 1000 or more select row id - 1000,
        // for example 1001 selects survival.
        if (pressed) return super.actionSoftButton(nID, pressed);

        if (nID >= 1000) {
            currentItemSelected(nID - 1000);
            return true;
        }

        return super.actionSoftButton(nID, pressed);
    }

    public boolean leftSoftButton() {
        currentItemSelected(currentItem);
        return true;
    }

    public boolean rightSoftButton() {
        UIScreen.SetCurrentScreen(new MainMenu());
        return true;
    }

}
