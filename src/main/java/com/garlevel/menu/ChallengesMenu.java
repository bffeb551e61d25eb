package com.garlevel.menu;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GFont;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.helper.CustomCanvas;
import com.garlevel.helper.SoundManager;
import com.garlevel.util.ImageLoadInfo;
import com.garlevel.util.Util;
import com.garlevel.zombiebusterssquad.AbilitiesOfCharecterManagement;
import com.garlevel.zombiebusterssquad.Constant;
import com.garlevel.zombiebusterssquad.ZombieBustersSquadCanvas;
import com.garlevel.zombiebusterssquad.ZombieBustersSquadEngine;
import com.garlevel.zombiebusterssquad.adaptor.CustomEventListener;

/*
 * ChallengesMenu.java
 */
public class ChallengesMenu extends CustomCanvas implements CustomEventListener{
    public GallaryScreen gallaryScreen ;
    /**
     * This field is static, so every instance shares it and each constructor call replaces it. It
     * is separate from HandleMenu.MAIN_MENU_START_Y.
     */
    public static int MAIN_MENU_START_Y;

    // Constant(for RMS) used to store challange number..
    private static final String RMS_CHALLANGE = "challange";

    //Constant(for RMS) used to store medal type
    private static final String RMS_MEDAL_TYPE = "medaltype";
    
    int screen_Id = 0;
    int total_Screen_Id ;
    int boxHeight;
    
    //======================== Constructor :  Starts ============================
    
    public ChallengesMenu(Object lskObj, Object rskObj ,String title) {
        super(lskObj, rskObj);
        setListener(this);
        gfont = Constant.GFONT_MAIN;
        
        // The image is loaded first because its height is read on the next line.
        Constant.IMG_LEVEL_BOX.loadImage();
        // The box area is 4.5 level-box heights. With a 40 px box image, that is 160 + 20 = 180.
        boxHeight = (Constant.IMG_LEVEL_BOX.getHeight() << 2) + (Constant.IMG_LEVEL_BOX.getHeight() >> 1);
        
        // This centres that area vertically. A 480 px screen and a 180 px area give 240 - 90 =
        // 150.
        MAIN_MENU_START_Y = (Constant.HEIGHT >> 1) - (boxHeight >> 1);
        
        
        // The gallery is given the full screen size and the menu title.
        gallaryScreen = new com.garlevel.menu.GallaryScreen(Constant.WIDTH, Constant.HEIGHT,title);
    }

    //-------------------------- Constructor :  Ends ---------------------------
    
    // We have used this method to reset gallery object..
    /*
     * reset():void
     */
    public void reset () 
    {
        gallaryScreen.reset();
    }
        
    /**
     * check if this is the current challange we are playing.
     * we have to increment the challange count(medaltype).
     * and set the challange number so that it will appear unlocked in gallery..
     * 
     * @param currentChallangeNumber :current challange number..
     */
    public void updateChallange(int currentChallangeNumber){
        // check if this is the current challange we are playing.
        if (currentChallangeNumber == AbilitiesOfCharecterManagement.MAX_UNLOCAKED_CHALLANGES && currentChallangeNumber < 50){
                // Only finishing the newest unlocked challenge raises the limit; replaying an
                // older one, or finishing the last (id 49), leaves it. The limit is stored as
                // decimal text so load() can parse it back.
                AbilitiesOfCharecterManagement.MAX_UNLOCAKED_CHALLANGES = currentChallangeNumber + 1 ;
                Util.updateRecord(RMS_CHALLANGE, String.valueOf(AbilitiesOfCharecterManagement.MAX_UNLOCAKED_CHALLANGES).getBytes());
        }
        // we have to increment the challange count(medaltype)
        if (currentChallangeNumber <= AbilitiesOfCharecterManagement.MAX_UNLOCAKED_CHALLANGES){
            // set the new no. of medals
            gallaryScreen.strMedalsType.insert(currentChallangeNumber - 1, gallaryScreen.getMedalType());
            // Inserting at currentChallangeNumber - 1 pushes the old entry to
            // currentChallangeNumber, so this delete swaps in the new medal and keeps one
            // character per challenge when getMedalType yields a single character. For challenge 3
            // on "120" with medal '2', the insert gives "1220" and the delete gives "122".
            // currentChallangeNumber must be at least 1 or the insert throws.
            gallaryScreen.strMedalsType.deleteCharAt(currentChallangeNumber);
            // A '0' is appended only while the buffer is shorter than the unlocked count, so each
            // unlocked challenge keeps exactly one slot.
            if (gallaryScreen.strMedalsType.length() < AbilitiesOfCharecterManagement.MAX_UNLOCAKED_CHALLANGES) {
                gallaryScreen.strMedalsType.append('0');
            }
            // The whole medal string is saved, one character per challenge, and load() reads it
            // back unchanged. selectedIndex then becomes currentChallangeNumber, the zero-based
            // slot after the one just written.
            Util.updateRecord(RMS_MEDAL_TYPE, gallaryScreen.strMedalsType.toString().getBytes());
            // change the number of selected level 
            gallaryScreen.selectedIndex = currentChallangeNumber ;
        }
    }
    
    
    //======================== Set font for Menu : Starts ========================
    /**
     * set font for Menu..
     * 
     * @param gfont : font object ...
     */
    public void setGMenufont(GFont gfont){
        this.gfont = gfont;
    }
    //------------------------- Set font for Menu : Ends ----------------------

    //=================== Load And UnLoad :  Starts ==============================
    
    public void load() {
        if(lskObj instanceof ImageLoadInfo) {
            ((ImageLoadInfo)lskObj).loadImage();
        }
        if(rskObj != null) {
            if(rskObj instanceof ImageLoadInfo) {
                ((ImageLoadInfo)rskObj).loadImage();
            }
        }
        gallaryScreen.load();
        
        // The stored count is parsed as a decimal int, and non-numeric text throws
        // NumberFormatException. With no record, the current MAX_UNLOCAKED_CHALLANGES is kept.
        byte[] rmsChallangeCount = Util.getRmsData(RMS_CHALLANGE);
        // check if there is any record of challange number.
        if (null != rmsChallangeCount){
            // get the challange number which is stored in RMS
            AbilitiesOfCharecterManagement.MAX_UNLOCAKED_CHALLANGES = Integer.parseInt(new String(rmsChallangeCount));
        }
            // check if there is any record of medal type.                    
            byte[] rmsMedalType = Util.getRmsData(RMS_MEDAL_TYPE);
            // A stored medal string replaces the buffer completely. Without one, a single '0' is
            // appended, so each load() without a record adds another character.
            if (null != rmsMedalType){
                // get the medal no.-type stored in RMS.
                gallaryScreen.strMedalsType = new StringBuffer(new String(rmsMedalType));
            }else {
                gallaryScreen.strMedalsType.append('0');
            }
              
    }
        
    /**
     * release resources
     */
    public void unload() {
        gallaryScreen.unload();
    }
    
    //--------------------------- Load And UnLoad :  Ends ---------------------    
    
    //============================ Paint :  Starts ===============================
    
        
    /**
     * paint...
     * 
     * @param graphics : canvas object
     * @param paint : paint object
     */
    public void paint(Canvas graphics, Paint paint) {
            
        paint.setColor(0xff000000);
        GraphicsUtil.fillRect(0,0, Constant.WIDTH, Constant.HEIGHT, graphics, paint);
        
        Util.paintScaleImgOnCanvas(graphics, paint, Constant.IMG_MENU_BG.getImage(), Constant.WIDTH, Constant.HEIGHT, Constant.WIDTH>>1, Constant.HEIGHT>>1); 
        gfont.setColor(0);
        // paint gallary screen..
        gallaryScreen.paint(graphics, paint);

        // Soft keys are painted last so they sit above the gallery.
        paintSoftKey(graphics, paint);
        
    }
    
    /**
     * Paints the softkeys
     * 
     * @param g
     * @param paint
     */
    public void paintSoftKey(Canvas g, Paint paint) {
        paint.setColor(0xffffffff);
        gfont.setColor(0);

        if(visible_lsk) {
            if(lskObj != null) {
                if(lskObj instanceof ImageLoadInfo) {
                    ImageLoadInfo img = ((ImageLoadInfo)lskObj);
                    
                    if(isPointerPressed) {
                        // The button frame is drawn first and the key image on top at the same
                        // point, imgSpace in from the bottom-left corner. The pressed frame is
                        // chosen from isPointerPressed alone, not from which key was hit.
                        GraphicsUtil.drawBitmap(g, Constant.IMG_BUTTON_BLUE_SELECTED.getImage(), imgSpace, Constant.HEIGHT - (img.getHeight() + imgSpace), 0, paint);
                    } else {
                        GraphicsUtil.drawBitmap(g, Constant.IMG_BUTTON_BLUE_DISELECTED.getImage(), imgSpace, Constant.HEIGHT - (img.getHeight() + imgSpace), 0, paint);
                    }
                    paint.setColor(0xffffd300);
                    GraphicsUtil.drawBitmap(g, img.getImage(), imgSpace, Constant.HEIGHT - (img.getHeight() + imgSpace), 0, paint);
                } else if(lskObj instanceof String) {
                    String str = (String)lskObj;
                    gfont.drawString(g, str, 2, Constant.HEIGHT - (gfont.getFontHeight()+(gfont.getFontHeight() >> 1)), 5, paint);

                    // The highlight appears only when the press belongs to the left key.
                    if(isPointerPressed && lsk_1_rsk_2 == 1) {
                        paint.setColor(0xffffd300);
                        GraphicsUtil.drawRect(space >> 8, Constant.HEIGHT - (gfont.getFontHeight()+(gfont.getFontHeight() >> 1)+(space >> 1)), gfont.getStringWidth(str) + (space >> 1), gfont.getFontHeight() + space, g, paint);
                    }
                }
            }
        }

        if(visible_rsk) {
            if(rskObj != null) {
                if(rskObj instanceof ImageLoadInfo) {
                    // The image right key is painted only in game state 4; in any other state it
                    // is not drawn at all.
                    if(ZombieBustersSquadCanvas.getInstance().getGameState() == Constant.GAME_PLAY){
                        ImageLoadInfo img = ((ImageLoadInfo)rskObj);
                        if(isPointerPressed) {
                            GraphicsUtil.drawBitmap(g, Constant.IMG_BUTTON_SELECTED.getImage(), Constant.WIDTH - (img.getWidth() + imgSpace), Constant.HEIGHT - (img.getHeight() + imgSpace), 0, paint);
                        } else {
                            GraphicsUtil.drawBitmap(g, Constant.IMG_BUTTON_DISELECTED.getImage(), Constant.WIDTH - (img.getWidth() + imgSpace), Constant.HEIGHT - (img.getHeight() + imgSpace), 0, paint);
                        }
                        paint.setColor(0xffffd300);
                        GraphicsUtil.drawBitmap(g, img.getImage(), Constant.WIDTH - (img.getWidth() + imgSpace), Constant.HEIGHT - (img.getHeight() + imgSpace), 0, paint);
                    }
                } else if(rskObj instanceof String) {
                    // in touch mode the text softkey is not painted
                    if(!ZombieBustersSquadCanvas.isTouchMode()){
                        String str = (String)rskObj;
                        gfont.drawString(g, str, Constant.WIDTH - (space >> 1), Constant.HEIGHT - (gfont.getFontHeight()+(gfont.getFontHeight() >> 1)), 6, paint);

                        // The highlight appears only when the press belongs to the right key.
                        if(isPointerPressed && lsk_1_rsk_2 == 2) {
                            paint.setColor(0xffffd300);
                            GraphicsUtil.drawRect(Constant.WIDTH - (gfont.getStringWidth(str) + (space >> 1)), Constant.HEIGHT - (gfont.getFontHeight()+(gfont.getFontHeight() >> 1)+(space >> 1)), gfont.getStringWidth(str) + (space >> 4), gfont.getFontHeight() + space, g, paint);
                        }
                    }
                }
            }
        }
    }    
    
    //--------------------------- Paint :  Ends -------------------------------
    
    
    //============================ Key Pressed :  Starts ================
    
    /**
     * process pointer drag events.
     * 
     * @param pointerX : x co-ordinate of pointer.
     * @param pointerY : y co-ordinate of pointer.
     */
    protected void pointerDragged(int pointerX, int pointerY, int multi) {
        gallaryScreen.pointerDragged(pointerX, pointerY);
    }

    /**
     * process pointer press events.
     * 
     * @param pointerX : x co-ordinate of pointer.
     * @param pointerY : y co-ordinate of pointer.
     */
    protected void pointerPressed(int pointerX, int pointerY, int multi) {
        gallaryScreen.pointerPressed(pointerX, pointerY);
    }

    
    /**
     * process pointer release events.
     * 
     * @param pointerX : x co-ordinate of pointer.
     * @param pointerY : y co-ordinate of pointer.
     */
    protected void pointerReleased(int pointerX, int pointerY, int multi) {
        gallaryScreen.pointerReleased(pointerX, pointerY);
    }


    //------------------------ Key Pressed :  Ends -------------------------

    public void listenMenu(int slctdIndx) {
    }

    public void listenSoftKeys(int id) 
    {
        if(id == 0) 
        {
            SoundManager.getInstance().playSound(SoundManager.SOUND_BUTTON_CLICK);
            ZombieBustersSquadCanvas.getInstance().setGameState(Constant.GAME_LOADING_MENU);
        }
    }

    /* (non-Javadoc)
     * @see com.garlevel.zombiebusterssquad.adaptor.CustomEventListener#itemClicked(int)
     */
    public void itemClicked(int itemIndex) {
    }

    public void levelSelected()
    {
    // Only indexes below MAX_UNLOCAKED_CHALLANGES start a level; selecting a locked box does
    // nothing.
    if(gallaryScreen.selectedIndex < AbilitiesOfCharecterManagement.MAX_UNLOCAKED_CHALLANGES)
    {
    // The level is set before the check below because that check reads Constant.CURRENT_LEVEL_ID,
    // which setCurrentLevel writes. The game goes to state 21 once the first entry of
    // powerUpOpen(2) is at or below that id, otherwise to state 14.
    ZombieBustersSquadEngine.getInstance().getLevelGenerator().setCurrentLevel(gallaryScreen.selectedIndex);
            if(AbilitiesOfCharecterManagement.powerUpOpen(2)[0] <= Constant.CURRENT_LEVEL_ID) {
              ZombieBustersSquadCanvas.getInstance().setGameState(Constant.GAME_MENU_SHOP_UPDATE);
            } else {
              ZombieBustersSquadCanvas.getInstance().setGameState(Constant.GAME_LOADING_INGAME);
            }
    }
    
}

}
