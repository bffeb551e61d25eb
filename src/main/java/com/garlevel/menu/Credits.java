package com.garlevel.menu;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.adssdk.AppOnAdActivity;
import com.garlevel.gtantra.GFont;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.helper.CustomCanvas;
import com.garlevel.util.ScrollableBox;
import com.garlevel.zombiebusterssquad.Constant;
import com.garlevel.zombiebusterssquad.ZombieBustersSquadCanvas;
import com.garlevel.zombiebusterssquad.adaptor.CustomEventListener;

/**
 * Used for Showing credits to user
 * 
 */
public class Credits extends CustomCanvas implements CustomEventListener{

    public static final int MENU_PADDING_Y = 25;
    private String str;
    ScrollableBox scrollableBox;
    
    private String title;
    private int _x;
    private int _y;


    public Credits(GFont gfont, String lskObj, String rskObj ,String title, String strText){
        super(lskObj, rskObj);

        load();
        
        str = strText;
        this.title=title;

        Constant.IMG_PAUSE_ARROW.loadImage();
        
        // The box height is the screen height minus the menu start, the title height and the
        // padding. HandleMenu.MAIN_MENU_START_Y is static and holds whatever the last HandleMenu
        // reset set, or 0 if none ran. A start of 100, title of 30 and padding of 25 give 155,
        // which leaves 645 on an 800 px screen.
        int menuHeight = HandleMenu.MAIN_MENU_START_Y + gfont.getStringHeight(title) + MENU_PADDING_Y ;
        
        // Intilise the Scrollabe box for credits
        scrollableBox = new ScrollableBox(strText, gfont, Constant.WIDTH, Constant.HEIGHT - menuHeight, Constant.IMG_PAUSE_ARROW.getImage(),272); 
        
        setListener(this);
        
        // unload() is empty, so the arrow image stays loaded after construction.
        unload();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.garlevel.zombiebusterssquad.adaptor.CustomEventListener#itemClicked
     * (int)
     */
    public void itemClicked(int itemIndex) {
        // Item 1 requests an ad before returning to game state 3. The soft key path below returns
        // without one.
        if (itemIndex == 1) {
            AppOnAdActivity.apponAds.loadAd(1);
            ZombieBustersSquadCanvas.getInstance().setGameState(Constant.GAME_MENU);
        }
    }

    public void load() {
        Constant.IMG_PAUSE_ARROW.loadImage();
    }

    public void unload() {
    }

    protected void paint(Canvas graphics, Paint paint) {
        paint.setColor(0xff000000);
        GraphicsUtil.fillRect(0,0, Constant.WIDTH, Constant.HEIGHT, graphics, paint);
        
        getSoftKeyHeight();
        
        _x = 0;
        //Here we are adding MENU_PADDING_Y to show title present at 25 pixel just above the scroll box 
        _y = HandleMenu.MAIN_MENU_START_Y;
        scrollableBox.paint(graphics,_x, MENU_PADDING_Y +_y, paint);
        Constant.GFONT_MAIN.setColor(2);
        // The title and the box both follow the current HandleMenu.MAIN_MENU_START_Y on every
        // frame.
        Constant.GFONT_MAIN.drawString( graphics, title, Constant.WIDTH >> 1, _y, 20, paint);
    }

    protected void keyPressed(int keyCode, int gameAction) {
        scrollableBox.keyPressed(gameAction);
    }

    protected void pointerDragged(int pointerX, int pointerY, int multi) {
        scrollableBox.pointerDragged(pointerX, pointerY);
    }

    protected void pointerReleased(int pointerX, int pointerY, int multi) {
    }

    protected void pointerPressed(int pointerX, int pointerY, int multi) {
        scrollableBox.pointerPressed(pointerX, pointerY);

    }

    public void listenMenu(int index) {

    }

    public void listenSoftKeys(int softKeyId) {
        if(softKeyId == 1){
            ZombieBustersSquadCanvas.getInstance().setGameState(Constant.GAME_MENU);
            unload();
        }
    }
}
