/*
 * Shows a yes/no question over whatever screen opened it. The constructor builds a floating text
 * box centred on the screen, and draw paints a filled box one font height larger on each side,
 * puts the optional animated image on top of that box, then labels the two soft keys beside their
 * images. The image frame is picked from lifeTime, which draw multiplies by 1000 to get
 * milliseconds. Subclasses act on the answer by overriding the soft-button handlers.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core.Utils;
import dormerix.core_gui.UIFloatingTextBox;
import dormerix.core_gui.UIScreen;
import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.Graphic2D;
import dormerix.graphic2d.TextureManager;
import dormerix.system.ObjectsCache;
import dormerix.system.Options;

/**
 * A question: Yes on the left soft key, No on the right. Its box has the given colour, and an
 * optional image above it, cut into numFrames frames side by side that change every speed ms.
 * Both answers go back to the parent screen unless a subclass does more.
 */
public class YesNoDialogBox extends MainScreen
{
	private int boxColor;
	private UIFloatingTextBox textBox;
	private CGTexture image = null;
	private int numFrames = 1;
	private long frameTime = 1;

	public YesNoDialogBox(String caption, String main, int color)
	{
		drawTitle = true;
		setCaption(caption);
		boxColor = color;
		int fontHeight = ApplicationData.defaultFont.getFontHeight();
		// The text box is four font heights tall and starts two above the middle, so it is centred
		// vertically, with a 10 px margin at each side; with a 240x320 screen and 16 px font it
		// spans x 10..230, y 128..192.
		textBox = new UIFloatingTextBox(false, 10, height / 2 - fontHeight * 2, width - 20, fontHeight * 4);
		textBox.setText(main);
		setSoftButtonImage(ObjectsCache.menuSbOK, ObjectsCache.menuSbOK_a, ObjectsCache.menuSbCANCEL, ObjectsCache.menuSbCANCEL_a);
	}

	public YesNoDialogBox(String caption, String main, int color, String imageName)
	{
		this(caption, main, color, imageName, 1, 1);
	}

	public YesNoDialogBox(String caption, String main, int color, String imageName, int frames, long speed)
	{
		// The two extra values are forced to at least 1 because draw divides by frameTime and
		// takes the frame modulo numFrames.
		this(caption, main, color);
		if (imageName != null)
			image = TextureManager.AddTexture(imageName);
		numFrames = frames > 0 ? frames : 1;
		frameTime = speed > 0 ? speed : 1;
	}

	public void onUpdate(float seconds)
	{
		super.onUpdate(seconds);
		textBox.onUpdate(seconds);
	}

	public void draw()
	{
		int fontHeight = ApplicationData.defaultFont.getFontHeight();
		// Three font heights above the middle with six in all, so the box reaches one font height
		// past the text box at the top and bottom: 320 px high, 16 px font gives 112..208 around
		// the text at 128..192.
		int boxTop = height / 2 - fontHeight * 3;
		Graphic2D.SetColor(boxColor);
		Graphic2D.FillRect(5, boxTop, width - 10, fontHeight * 6);
		if (image != null)
		{
			// Elapsed milliseconds divided by the frame time, then wrapped: lifeTime 1.25 with 200
			// ms frames and 4 frames gives 1250 / 200 = 6, and 6 % 4 = 2.
			int frame = (int) ((long) (lifeTime * 1000) / frameTime % numFrames);
			int frameWidth = image.GetWidth() / numFrames;
			// The frame's slice of the texture runs from u = frame / numFrames to (frame + 1) /
			// numFrames, drawn centred with its bottom on the box top; a 96 px image in 4 frames
			// is 24 px wide, so on a 240 px screen frame 2 covers x 108..132 and u 0.5..0.75.
			Graphic2D.DrawRegion(image, width / 2 - frameWidth / 2, boxTop - image.GetHeight(),
					(float) frame / numFrames, 0.f,
					width / 2 + frameWidth / 2, boxTop, (float) (frame + 1) / numFrames, 1.f);
		}
		textBox.draw();
		// The labels sit on the soft-key row, one soft-key image height above the bottom, just
		// inside the OK image on the left and the CANCEL image on the right.
		int answersY = height - ObjectsCache.menuSbOK.GetHeight();
		Utils.drawString(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_YES"),
				ObjectsCache.menuSbOK.GetWidth() + 4, answersY, Graphic2D.LEFT | Graphic2D.TOP, 0);
		Utils.drawString(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_NO"),
				width - ObjectsCache.menuSbCANCEL.GetWidth() - 4, answersY, Graphic2D.RIGHT | Graphic2D.TOP, 0);
	}

	public boolean leftSoftButton()
	{
		UIScreen.SetCurrentScreen(parentScreen);
		return true;
	}

	/**
	 * AbortGameTB overrides only the left key, so its No answer comes here.
	 */
	public boolean rightSoftButton()
	{
		UIScreen.SetCurrentScreen(parentScreen);
		return true;
	}
}
