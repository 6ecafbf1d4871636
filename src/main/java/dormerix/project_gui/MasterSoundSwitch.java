/*
 * Asks at startup whether to play with sound. For either answer it sets the sound engine, the
 * volume and Options.SoundOnOff to match, then opens the splash screens. The left soft button
 * means yes; the right soft button and the fire key mean no.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.system.Options;
import dormerix.system.SoundEngine;

public class MasterSoundSwitch extends YesNoDialogBox
{
    public MasterSoundSwitch (String caption, String main, int color, String imageName, int numFrames, long speed)
	{
		 super (caption, main, color, imageName, numFrames, speed);
		 
		 // Sound stays off until the player answers yes.
		 Options.SoundOnOff = false; 
    }
	
    public MasterSoundSwitch (String caption, String main, int color, String imageName)
	{
		 super (caption, main, color, imageName);
		 
		 Options.SoundOnOff = false; 
   }
	
	public MasterSoundSwitch (String caption, String main, int color)
	{
		 super (caption, main, color);

		 Options.SoundOnOff = false; 
   }
	
	public boolean leftSoftButton() 
	{ 
		ApplicationData.soundEngine.enableSound();
		
		// Turning sound on from silence raises the volume to the low level, so enabled sound is
		// not left at silence; any volume already above silence is kept.
		if (SoundEngine.soundVolume == SoundEngine.SOUND_VOLUME_SILENCE) SoundEngine.soundVolume = SoundEngine.SOUND_VOLUME_LOW;			

        Options.SoundOnOff = true;
        
		continueGameStart (); 
		
		return true; 
	}
	
    public boolean rightSoftButton()
    { 
    	ApplicationData.soundEngine.disableSound();
    	
    	// Answering no forces silence whatever the earlier level was.
    	if (SoundEngine.soundVolume != SoundEngine.SOUND_VOLUME_SILENCE) SoundEngine.soundVolume = SoundEngine.SOUND_VOLUME_SILENCE;
    	    	   	
        Options.SoundOnOff = false;
        
		continueGameStart (); 
		
		   	
        return true; 
    }    	
    
    public boolean selectFireAction()
    {
    	return rightSelectSoftButton();
    }
    
    public boolean onFireAction()
    {
    	// The fire key counts as no.
    	return rightSoftButton(); 
    }
    
    private void continueGameStart ()
    {       	        
    	UIScreen.SetCurrentScreen(new SplashScreens());     
    }
}
