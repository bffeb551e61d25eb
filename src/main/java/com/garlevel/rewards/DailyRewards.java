/*
 * Daily reward popup. loadRes registers images and the font in ResourceManager slots, loads the
 * layout from "/menu_daily_reward.menuex", fills the labels and amounts, and installs the event
 * handler. init(day) then turns on the effect of one day's Rewards tile. Touches are forwarded to
 * the container, and paint dims the screen before drawing it. Tapping close or any day tile calls
 * onBackKeyPressed, which pays according to ZombieBustersSquadCanvas.rewardDay, clears it to -1
 * and returns to the menu. loadRes must precede init and touch handling.
 */
package com.garlevel.rewards;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GTantra;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.miniframework.CornersPNGBox;
import com.garlevel.miniframework.Event;
import com.garlevel.miniframework.EventManager;
import com.garlevel.miniframework.ResourceManager;
import com.garlevel.miniframework.ScrollableContainer;
import com.garlevel.miniframework.Util;
import com.garlevel.miniframework.controls.TextControl;
import com.garlevel.zombiebusterssquad.AbilitiesOfCharecterManagement;
import com.garlevel.zombiebusterssquad.Constant;
import com.garlevel.zombiebusterssquad.ZombieBustersSquadCanvas;
import com.garlevel.zombiebusterssquad.ZombieBustersSquadMidlet;

public class DailyRewards {

    /**
     * Amounts per day. Days 1 to 5 use their own constant; any other value uses
     * DAY_5_PLUSE_REWARD, which is 100.
     */
    public static final int DAY_1_REWARD = 50;
    public static final int DAY_2_REWARD = 250;
    public static final int DAY_3_REWARD = 350;
    public static final int DAY_4_REWARD = 450;
    public static final int DAY_5_PLUSE_REWARD = 100;
    public static final int DAY_5_REWARD = 600;
    
    /**
     * Layout id of the close control; its event is handled like a tap on a day tile.
     */
    public static final int CLOSE_BTN 									= 6;
    

    
   
    /**
     * Ids of the Rewards controls on each tile, written as tile id plus offset. The amount label
     * sits one id lower, so day 1 is 15 with its label at 14.
     */
    public static final int TEXT_CUSTOM_CONTROL_GEMS_DAY_1 	= 10 + 5;
    public static final int TEXT_CUSTOM_CONTROL_GEMS_DAY_2 	= 16 + 3;
    public static final int TEXT_CUSTOM_CONTROL_GEMS_DAY_3 	= 22 + 3;
    public static final int TEXT_CUSTOM_CONTROL_GEMS_DAY_4 	= 28 + 3;
    public static final int TEXT_CUSTOM_CONTROL_GEMS_DAY_5 	= 34 + 3;
    public static final int TEXT_CUSTOM_CONTROL_GEMS_DAY_5_PLUSE 	= 41 + 2;

    /**
     * Ids of the day tiles; any tap on them claims the reward.
     */
    public static final int CONTAINER_DAY_1 = 10;
    public static final int CONTAINER_DAY_2 = 16;
    public static final int CONTAINER_DAY_3 = 22;
    public static final int CONTAINER_DAY_4 = 28;
    public static final int CONTAINER_DAY_5 = 34;
    public static final int CONTAINER_DAY_5_PLUSE = 41;
    
   
    
    
    /**
     * Set by loadRes; paint checks it for null, but init and the pointer methods use it directly.
     */
    private ScrollableContainer container;
    private static DailyRewards instance;

    public static DailyRewards getInstance() {
        if (instance == null) {
            instance = new DailyRewards();
        }
        return instance;
    }

    /**
     * Only the tile for the given day is touched; the other tiles keep their previous flags.
     * Inside cases 1 to 5 the inner comparison holds, so the chosen tile is switched on. In the
     * default branch init(7) turns on tile 43, while init(0) or a negative day turns that tile
     * off.
     */
    public void init( int day) {
          
    	Rewards rewards ;
    	switch (day) {
		case 1:
			 rewards = (Rewards) Util.findControl(container, TEXT_CUSTOM_CONTROL_GEMS_DAY_1);
			 if(1 == day){
			 	rewards.setShowEffect(true);
			 }else{
				 rewards.setShowEffect(false);
			 }
			break;
		case 2:
			 rewards = (Rewards) Util.findControl(container, TEXT_CUSTOM_CONTROL_GEMS_DAY_2);
			 if(2 == day){
			 	rewards.setShowEffect(true);
			 }else{
				 rewards.setShowEffect(false);
			 }
			break;
		case 3:
			 rewards = (Rewards) Util.findControl(container, TEXT_CUSTOM_CONTROL_GEMS_DAY_3);
			 if(3 == day){
			 	rewards.setShowEffect(true);
			 }else{
				 rewards.setShowEffect(false);
			 }
			break;
		case 4:
			 rewards = (Rewards) Util.findControl(container, TEXT_CUSTOM_CONTROL_GEMS_DAY_4);
			 if(4 == day){
			 	rewards.setShowEffect(true);
			 }else{
				 rewards.setShowEffect(false);
			 }
			break;
		case 5:
			 rewards = (Rewards) Util.findControl(container, TEXT_CUSTOM_CONTROL_GEMS_DAY_5);
			 if(5 == day){
			 	rewards.setShowEffect(true);
			 }else{
				 rewards.setShowEffect(false);
			}
			break;

		default:
			 rewards = (Rewards) Util.findControl(container, TEXT_CUSTOM_CONTROL_GEMS_DAY_5_PLUSE);
			 if(5 < day){
			 	rewards.setShowEffect(true);
			 }else{
				 rewards.setShowEffect(false);
			 }

			break;
		}
    	
    	
    	// Realigns the layout after the tile change.
    	reset();
       
    }

    public void reset() {
        Util.reallignContainer(container);
    }

    /**
     * Pays by rewardDay, not by init's argument. For example, rewardDay 3 passes 350, sets -1 and
     * opens the menu; a repeated call would then fall to the default case and pass 100.
     */
    public void onBackKeyPressed() {
    	 switch (ZombieBustersSquadCanvas.rewardDay) {

    	    case 1:
    	         
    	        ZombieBustersSquadCanvas.rewardDay = -1;
    	        Constant.setXP_AMOUNT(DAY_1_REWARD);
    	  	  
    	        break;
    	        
    	        
    	    case 2:
    	          
    	        ZombieBustersSquadCanvas.rewardDay = -1;
    	        Constant.setXP_AMOUNT(DAY_2_REWARD);

    	         
    	        break;
    	    case 3:
    	          
    	        ZombieBustersSquadCanvas.rewardDay = -1;
    	        Constant.setXP_AMOUNT(DAY_3_REWARD);
    	         
    	        break;
    	    case 4:
    	          
    	        ZombieBustersSquadCanvas.rewardDay = -1;
    	        Constant.setXP_AMOUNT(DAY_4_REWARD);
    	         
    	        break;
    	    case 5:
    	          
    	        ZombieBustersSquadCanvas.rewardDay = -1;
    	        Constant.setXP_AMOUNT(DAY_5_REWARD);
    	         
    	        break;
    	    default:
  	          
    	        ZombieBustersSquadCanvas.rewardDay = -1;
    	        Constant.setXP_AMOUNT(DAY_5_PLUSE_REWARD);
    	         
    	        break;
    	    }
        
        ZombieBustersSquadCanvas.getInstance().setGameState(Constant.GAME_MENU);
    }

    public void paint(Canvas g, Paint paint) {
        // Semi-transparent black (alpha 0xaa) over the whole screen before the popup is drawn.
        paint.setColor(0xaa000000);
        GraphicsUtil.fillRect(0, 0, Constant.WIDTH, Constant.HEIGHT, g, paint);
       
        if (container != null) {
            container.paint(g, paint);
        }
    }

    public void update() {
    }

    /**
     * Touches go straight to the container, whose event manager reacts to them.
     */
    public void pointerPressed(int x, int y) {
        container.pointerPressed(x, y);
    }

    public void pointerReleased(int x, int y) {
        container.pointerReleased(x, y);
    }

    public void pointerDragged(int x, int y) {
        container.pointerDragged(x, y);
    }

    public void loadRes() {

        // Fills font slot 0 and image slots 0 to 4 and 6 to 7. The corner box is built from images
        // 0 to 3 and stored as box 0 for the layout to use.
        ResourceManager.getInstance().setFontResource(0, Constant.GFONT_MAIN);
        ResourceManager.getInstance().setImageResource(0, Constant.IMG_POPUP_B1.getImage());
        ResourceManager.getInstance().setImageResource(1, Constant.IMG_POPUP_B2.getImage());
        ResourceManager.getInstance().setImageResource(2, Constant.IMG_POPUP_B8.getImage());
        ResourceManager.getInstance().setImageResource(3, Constant.IMG_POPUP_B9.getImage());
        ResourceManager.getInstance().setImageResource(4, Constant.IMG_CROSS.getImage());
        ResourceManager.getInstance().setImageResource(6, Constant.IMG_BUY_BUTTON.getImage());
        ResourceManager.getInstance().setImageResource(7, Constant.IMG_BUY_BUTTON_P.getImage());


        CornersPNGBox cornersPNGBox = new CornersPNGBox(ResourceManager.getInstance().getImageResource(0),
                ResourceManager.getInstance().getImageResource(1), 
                ResourceManager.getInstance().getImageResource(2), -1,
                ResourceManager.getInstance().getImageResource(3));


        ResourceManager.getInstance().setPNGBoxResource(0, cornersPNGBox);

        try {
            // The layout receives 240 by 320 together with the actual screen size. If loading
            // throws, the trace is printed and the code continues with whatever container held.
            container = Util.loadContainer(GTantra.getFileByteData("/menu_daily_reward.menuex",
                    ZombieBustersSquadMidlet.getInstance()), 240,
       			320, Constant.WIDTH, Constant.HEIGHT, Constant.ISTOUCH);
        

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Fixed layout ids: 3 is the title, 5 the info text, and 11, 21, 27, 33, 39 and 45 the day
        // labels, which get strDay plus " 1" through " 5+".
        TextControl txtTitle = (TextControl) Util.findControl(container, 3);
        txtTitle.setColorSpecial(0);
        
        TextControl txtInfo  = (TextControl) Util.findControl(container, 5); 
        txtInfo.setText(AbilitiesOfCharecterManagement.infoFirstLevel(1));
        txtInfo.setColorSpecial(2);
       
        
        
        TextControl txtDate1  = (TextControl) Util.findControl(container, 11); 
        txtDate1.setText(AbilitiesOfCharecterManagement.strDay+" 1");
        TextControl txtDate2  = (TextControl) Util.findControl(container, 21); 
        txtDate2.setText(AbilitiesOfCharecterManagement.strDay+" 2");
        TextControl txtDate3  = (TextControl) Util.findControl(container, 27); 
        txtDate3.setText(AbilitiesOfCharecterManagement.strDay+" 3");
        TextControl txtDate4  = (TextControl) Util.findControl(container, 33); 
        txtDate4.setText(AbilitiesOfCharecterManagement.strDay+" 4");
        TextControl txtDate5  = (TextControl) Util.findControl(container, 39); 
        txtDate5.setText(AbilitiesOfCharecterManagement.strDay+" 5");
        TextControl txtDate5Pluse  = (TextControl) Util.findControl(container, 45); 
        txtDate5Pluse.setText(AbilitiesOfCharecterManagement.strDay+" 5+");
        
        
        String diamondCount = "";
        // The amount label at one below each tile id gets "| " plus the amount, for example "| 50"
        // for day 1.
        TextControl diamondCountCustomControl = (TextControl) Util.findControl(container,  TEXT_CUSTOM_CONTROL_GEMS_DAY_1 - 1);
        diamondCount = "| "+DAY_1_REWARD;
        diamondCountCustomControl.setText(diamondCount);
        
        diamondCountCustomControl= (TextControl) Util.findControl(container,  TEXT_CUSTOM_CONTROL_GEMS_DAY_2 - 1);
        diamondCount = "| "+DAY_2_REWARD;
        diamondCountCustomControl.setText(diamondCount);
        
        diamondCountCustomControl= (TextControl) Util.findControl(container,  TEXT_CUSTOM_CONTROL_GEMS_DAY_3 - 1);
        diamondCount = "| "+DAY_3_REWARD;
        diamondCountCustomControl.setText(diamondCount);
        
        diamondCountCustomControl= (TextControl) Util.findControl(container,  TEXT_CUSTOM_CONTROL_GEMS_DAY_4 - 1);
        diamondCount = "| "+DAY_4_REWARD;
        diamondCountCustomControl.setText(diamondCount);
        
        diamondCountCustomControl= (TextControl) Util.findControl(container,  TEXT_CUSTOM_CONTROL_GEMS_DAY_5 - 1);
        diamondCount = "| "+DAY_5_REWARD;
        diamondCountCustomControl.setText(diamondCount);
        
        diamondCountCustomControl= (TextControl) Util.findControl(container,  TEXT_CUSTOM_CONTROL_GEMS_DAY_5_PLUSE - 1);
        diamondCount = "| "+DAY_5_PLUSE_REWARD;
        diamondCountCustomControl.setText(diamondCount);
        
        
        
        
        
        container.setEventManager(new EventManager() {

            @Override
            public void event(Event event) {
                // Only event id 4 is handled. Close, every day tile and control 40 all claim the
                // reward; other ids are ignored.
                if (event.getEventId() == 4) {
                    int controlID = event.getSource().getId();

                    switch (controlID) {
                    case CLOSE_BTN:
                    case CONTAINER_DAY_1:
                    case CONTAINER_DAY_2:
                    case CONTAINER_DAY_3:
                    case CONTAINER_DAY_4:
                    case CONTAINER_DAY_5:
                    case 40:
                    case CONTAINER_DAY_5_PLUSE:
                    	onBackKeyPressed();
						break;

					default:
						break;
					}
                }
            }
        });
    }

    /**
     * Nothing is released; the registered resources and container stay in place.
     */
    public void unloadRes() {
    }
}
