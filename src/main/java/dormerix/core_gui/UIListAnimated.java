/*
 * Shows a scrolling list of UICheckButton rows, 26 pixels each, of which only rows inside the
 * window from wndStartIndex up to wndEndIndex are visible. append builds one button per string
 * with ID START_ITEM_ID plus its index, so IDs and positions in items must stay aligned. moveUp
 * and moveDown move currentItem, slide the window and wrap at either end, and each onUpdate checks
 * the current row, hides every row, then shows and positions just the window's rows. Two arrow
 * buttons move the cursor on release and appear only while rows lie beyond the window. Subclasses
 * supply the reactions to cursor change and selection.
 */
package dormerix.core_gui;

import dormerix.core.ApplicationData;
import dormerix.graphic2d.CGTexture;
import dormerix.system.ObjectsCache;

import java.util.Vector;

public abstract class UIListAnimated extends UIScreen {
    /**
     * Arrow IDs sit below START_ITEM_ID, so actionSoftButton never maps an arrow to a list index.
     */
    private final int UP_ARROW_ID =100;
    private final int DOWN_ARROW_ID =101;
    public static final int START_ITEM_ID =1000;
    protected Vector items = new Vector();

    /**
     * Half-open range; wndEndIndex can exceed items.size() when the list is shorter than a screen.
     */
    private int wndStartIndex =0,wndEndIndex=0; // Visible item window

    protected boolean enableSelection = true;
    protected int currentItem =0;
    protected int elementsOnScreen =0;

    /**
     * The window holds the whole height split into 26-pixel rows, so height 260 gives 10 rows.
     * Arrows are added last, once the client area is set.
     */
    public UIListAnimated() {
        showScrollbars=false;
        clientAreaHeight=height;
        wndStartIndex =0;
        currentItem =0;
        wndEndIndex=clientAreaHeight/26;
        elementsOnScreen=wndEndIndex;

        AddArrows();
    }

    /**
     * currentItemChanged fires before the window moves, and the window slides only when the cursor
     * passes above its start.
     */
    protected void moveUp()
    {
        int step =1;
        if(currentItem >0)
        {
            int prevItem = currentItem;
            currentItem -=step;// Cursor up

            currentItemChanged(prevItem,currentItem );

            if(currentItem < wndStartIndex)
            {
                wndStartIndex -=step;//Move window start
                wndEndIndex-=step;//Move window end

                if(wndStartIndex <0)
                {
                    wndEndIndex+=-1* wndStartIndex;
                    wndStartIndex =0;
                }
            }
        }
        else
        {
            // Wrap to the last item
            int numElements = items.size();
            // With 25 items and 10 rows the wrap gives currentItem 24 and window 15 to 25; with 4
            // items the start clamps to 0 and the end to 10. An empty list sets currentItem to -1,
            // which onFireAction checks. The wrap does not call currentItemChanged.
            currentItem = numElements-1;
            wndEndIndex = currentItem +1;
            wndStartIndex = wndEndIndex -elementsOnScreen;
            if(wndStartIndex < 0)
            {
                wndStartIndex =0;
                wndEndIndex= elementsOnScreen;
            }
        }
    }

    /**
     * The window moves one row once the cursor reaches wndEndIndex. At the last item, or on an
     * empty list where numElements-1 is -1, it resets to the top without calling
     * currentItemChanged.
     */
    public void moveDown()
    {
        int step =1;

        int numElements = items.size();
        if(currentItem <numElements-1)
        {
            int prevItem = currentItem;
            currentItem +=step;
            currentItemChanged(prevItem,currentItem );

            if(currentItem >= wndEndIndex)
            {
                wndStartIndex +=step;//Move window start
                wndEndIndex+=step;//Move window end
            }
        }
        else
        {
            // Move to start
            wndStartIndex =0;
            currentItem =0;
            wndEndIndex=elementsOnScreen;
        }
    }

    public void draw()
    {
    }

    public void onUpdate(float deltaTime)
    {
        super.onUpdate(deltaTime); // call base class implementation

        ActualizeList();

        UnvisibleAll();

        int fontHeight =26;
        // Centers rows vertically: height 260 with 4 items gives (260 - 104) / 2 = 78. When items
        // overflow, the window's row count is used instead, giving 0 for a full window.
        int offset = clientAreaHeight - ((items.size())*fontHeight);

        if(offset < 0)
        {
            offset = clientAreaHeight - (wndEndIndex-wndStartIndex)*fontHeight;
            offset /=2;
        }
        else
        {
            offset /=2;
        }

        UICheckButton ib;

        // Both bounds are needed because wndEndIndex may exceed items.size().
        for(int i=wndStartIndex; i< wndEndIndex && i<items.size(); i++)
        {
            int yPosition=offset+positionY+clientAreaY+(i- wndStartIndex)*fontHeight;
            ib= (UICheckButton) items.elementAt(i);

            ib.setVisible(true);
            ib.setTop(yPosition);
        }

        // arrow support
        if(wndStartIndex ==0) findByID(UP_ARROW_ID).setVisible(false);
        else findByID(UP_ARROW_ID).setVisible(true);
        // The down arrow shows only while rows exist past wndEndIndex, matching the up arrow's
        // test on wndStartIndex.
        if(wndEndIndex >= items.size()) findByID(DOWN_ARROW_ID).setVisible(false);
        else findByID(DOWN_ARROW_ID).setVisible(true);
    }

    /**
     * Every element is cast to UICheckButton, so items must hold only buttons added by append.
     */
    protected void UnvisibleAll()
    {
        int nS=items.size();
        UICheckButton b;
        for(int i=0;i<nS;i++)
        {
            b = (UICheckButton)items.elementAt(i);
            b.setVisible(false);
        }
    }

    /**
     * Covers the whole screen but does not recompute the window size set in the constructor.
     */
    public void autoSize()
    {
        clientAreaX=0;
        clientAreaWidth=width;
        clientAreaY=0;
        clientAreaHeight=height;
    }
// Commands
    public boolean leftSoftButton()
    {
        return false;
    }
    public boolean rightSoftButton()
    {
        return false;
    }

    public abstract void currentItemChanged(int oldItem,int newItem);
    public abstract void currentItemSelected(int itemIndex);
    /**
     * Removal of row buttons is keyed on START_ITEM_ID; currentItem and the window are left as
     * they are.
     */
    public void clearList() {
        items.removeAllElements();
        removeButtons(START_ITEM_ID);
    }

    /**
     * Delegates with menuListItem for normal and inactive states, menuListItemSelect when
     * selected, and no blinking.
     */
    public void append(String newItem) {

        boolean isOdd =items.size()%2==0;
        CGTexture selectionYes = isOdd ? ObjectsCache.menuListItemSelect: ObjectsCache.menuListItemSelect;
        CGTexture selectionNo = isOdd?ObjectsCache.menuListItem : ObjectsCache.menuListItem;
        append(newItem, selectionNo, selectionYes, selectionNo, false);
    }

    public void append(String newItem, boolean blink) {
        boolean isOdd =items.size()%2==0;
        CGTexture selectionYes = isOdd ? ObjectsCache.menuListItemSelect: ObjectsCache.menuListItemSelect;
        CGTexture selectionNo = isOdd?ObjectsCache.menuListItem : ObjectsCache.menuListItem;
        append(newItem, selectionNo, selectionYes, selectionNo, blink);
    }

    /**
     * The first item gets ID 1000, so each button's ID encodes its index. The row is centered
     * using the normal texture's width, or placed at x 0 when that texture is null; its y is set
     * later by onUpdate.
     */
    public void append(String newItem, CGTexture imgNormal, CGTexture imgSelect, CGTexture imgInactive, boolean blink) {
        int nNewID =items.size()+START_ITEM_ID;

        int left = 0;
        if(imgNormal != null)
        {
            left = (ApplicationData.screenWidth - imgNormal.GetWidth())/2;
        }
        UICheckButton b= new UICheckButton(left,0,imgNormal, imgSelect, imgInactive, nNewID);
        b.setCaption(newItem);
        b.setFontID(0);
        b.setBlink(blink);
        addButton(b);

        items.addElement(b);
    }

    /**
     * On press the button with nID becomes the only selected one, and a list row also becomes
     * currentItem, so ID 1003 gives item 3. Arrows act only on release, running the same moves as
     * the up and down actions; other releases return false.
     */
    public boolean actionSoftButton(int nID,boolean pressed)
    {
        if(pressed)
        {
            UIButton button = findByID(nID);
            unselectAllButtons();
            button.setSelect(true);
            if(nID >=START_ITEM_ID) currentItem =nID-START_ITEM_ID;

            return true;
        }
        else
        {
            if(nID ==UP_ARROW_ID) { onUpAction() ; return true; }
            if(nID ==DOWN_ARROW_ID) { onDownAction() ; return true; }
        }

        return false;
    }

    /**
     * Only highlights the arrow; the list moves on onUpAction or an arrow release.
     */
    public boolean selectUpAction()
    {
        UIButton b = findByID(UP_ARROW_ID);
        if (b != null) b.setSelect(true);
        return true;
    }
    public boolean selectDownAction()
    {
        UIButton b = findByID(DOWN_ARROW_ID);
        if (b != null) b.setSelect(true);
        return true;
    }
    public boolean onUpAction() {
        if(enableSelection) moveUp();
        return true;
    }
    public boolean onDownAction() {
        if(enableSelection) moveDown();
        return true;
    }
    /**
     * Does nothing while enableSelection is false; currentItem -1 comes from the wrap on an empty
     * list.
     */
    public boolean onFireAction() {
        if(enableSelection)
        {
            if(currentItem !=-1) currentItemSelected(currentItem);
        }
        return true;
    }

    /**
     * Unchecks every button, then checks the row with ID START_ITEM_ID plus currentItem; if
     * findByID returns null, nothing is checked.
     */
    public void ActualizeList()
    {
        uncheckAllButtons();
        UIButton b = findByID(START_ITEM_ID +currentItem);
        if (b != null) b.setCheck(true);
    }

    /**
     * Existing arrows are removed by ID first, so repeated calls replace them instead of adding
     * duplicates. The up arrow sits one row above positionY and the down arrow at positionY plus
     * height, both centered using the up arrow's width, with animation directions of opposite
     * sign.
     */
    protected void AddArrows()
    {
        int fontHeight = 26;
        int offset = clientAreaHeight - ((items.size())*fontHeight);

        if(offset < 0)
        {
            offset = clientAreaHeight - (wndEndIndex-wndStartIndex)*fontHeight;
            offset /=2;
        }
        else
        {
            offset /=2;
        }

        int nUpArrowY = positionY - fontHeight;
        int nDownArrowY = positionY + height;

        removeByID(UP_ARROW_ID);
        removeByID(DOWN_ARROW_ID);


        int x,y;
        
        x = ApplicationData.screenWidth / 2 - ObjectsCache.arrowUp.GetWidth() / 2;
        y = nUpArrowY;
        UIAnimatedButtonV rightB = new UIAnimatedButtonV(x, y, ObjectsCache.arrowUp, ObjectsCache.arrowUp_a, UP_ARROW_ID);
        rightB.setScreen(this);
        rightB.setAnimDir(1.0f);
        addButton(rightB);
        rightB.setVisible(true);

        y = nDownArrowY;
        UIAnimatedButtonV leftB = new UIAnimatedButtonV(x, y, ObjectsCache.arrowDown, ObjectsCache.arrowDown_a, DOWN_ARROW_ID);
        leftB.setScreen(this);
        leftB.setAnimDir(-1.0f);
        addButton(leftB);
        leftB.setVisible(true);
    }

}
