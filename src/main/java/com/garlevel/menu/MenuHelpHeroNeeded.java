/*
 * A help panel shows a hero picture and a message from a container loaded from a layout file, and
 * then closes itself. The constructor loads the layout once, and each init() sets the text and
 * picks the picture for the hero type before realigning. paint() draws only while the panel is not
 * exited and the UFO menu is in state 3. update() waits until the box has settled and then feeds a
 * synthetic tap into the container. The container's event handler turns a tap on the control with
 * id 1 into exit.
 */
package com.garlevel.menu;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GTantra;
import com.garlevel.miniframework.Event;
import com.garlevel.miniframework.EventManager;
import com.garlevel.miniframework.ResourceManager;
import com.garlevel.miniframework.ScrollableContainer;
import com.garlevel.miniframework.Util;
import com.garlevel.miniframework.controls.TextControl;
import com.garlevel.zombiebusterssquad.Constant;
import com.garlevel.zombiebusterssquad.ZombieBustersSquadEngine;
import com.garlevel.zombiebusterssquad.ZombieBustersSquadMidlet;
import com.garlevel.zombiebusterssquad.help.Help;

public class MenuHelpHeroNeeded extends Help {
   
    private int counterWait;
    private int heroType;
    
    private byte WAIT_TIME = 20;
    
    /**
     * Starts empty, so load() puts an empty text into control 4 until init() supplies the message.
     */
    private String strInfo = "";
    
    private ScrollableContainer containerMenuHelpHeroNeeded, containerBox;
    
    public MenuHelpHeroNeeded(){
        load();
    }
    
    public void init(int heroType, String str){
        counterWait = 0;
        setExit(false);
        this.heroType  = heroType;
        this.strInfo = str;
        
        TextControl textStrInfo = (TextControl) Util.findControl(containerMenuHelpHeroNeeded, 4);
        textStrInfo.setText(this.strInfo);
        
        // Hero types 0, 1 and 2 map to UFO module images 6, 5 and 7; any other type keeps the
        // image already on control 1.
        switch(this.heroType){
        case 0 : 
            com.garlevel.util.Util.setImageResourceOnControl(containerMenuHelpHeroNeeded, 1, MenuUFO.getGtUFO().getModuleImage(6));
            break;
        case 1 : 
            com.garlevel.util.Util.setImageResourceOnControl(containerMenuHelpHeroNeeded, 1, MenuUFO.getGtUFO().getModuleImage(5));
            break;
        case 2 : 
            com.garlevel.util.Util.setImageResourceOnControl(containerMenuHelpHeroNeeded, 1, MenuUFO.getGtUFO().getModuleImage(7));
            break;
        }
        
        reset();
    }

    public void load() {
        ResourceManager rm = ResourceManager.getInstance();
        // Resources are registered before the layout is parsed, since the layout refers to them by
        // these ids; unload() clears every entry of this shared manager, not just these.
        rm.setImageResource(1, MenuUFO.getGtUFO().getModuleImage(6));
        rm.setFontResource(0, Constant.GFONT_MAIN);
        rm.setImageResource(0, MenuUFO.getGtUFO().getModuleImage(9));
        rm.setImageResource(2, Constant.IMG_BUTTON_SELECTED.getImage());
        
        try {
            // The layout is designed at 240x320 and is loaded for the actual screen size; if
            // loading throws, the trace is printed and the fields stay unset.
            containerMenuHelpHeroNeeded = Util.loadContainer(GTantra.getFileByteData("/menu_help_hero_needed.menuex", ZombieBustersSquadMidlet.getInstance()), 240, 320, Constant.WIDTH, Constant.HEIGHT, Constant.ISTOUCH);
             
            TextControl textStrInfo = (TextControl) Util.findControl(containerMenuHelpHeroNeeded, 4);
            textStrInfo.setText(strInfo);
            
            containerBox = (ScrollableContainer) Util.findControl(containerMenuHelpHeroNeeded, 1);
            
            containerMenuHelpHeroNeeded.setEventManager(new EventManager() {
                public void event(Event event) {
                    // Event id 4 from the control with id 1 is the only event that closes the
                    // panel.
                    if(event.getEventId() == 4 && event.getSource().getId() == 1)
                        MenuHelpHeroNeeded.this.setExit(true);
                }
            });
            
        } catch(Exception e) {
            e.printStackTrace();
        }
    }
    
    public void unload() {
        containerMenuHelpHeroNeeded.cleanup();
        ResourceManager.getInstance().clear();
    }
    
    //----------------------------- Load And Unload : Ends -------------------------------
    
    
    //----------------------------- Reset : Starts ---------------------------------------
    
    public void reset(){
        Util.reallignContainer(containerMenuHelpHeroNeeded);
    }
    
    //----------------------------- Reset : Ends   ---------------------------------------

    
    //----------------------------- Paint : Starts -------------------------------
    
    public void paint(Canvas g, Paint p) {
        
        if(!isExit())
        {
            if(ZombieBustersSquadEngine.getInstance().getMenuUFO().getState() == 3 )
            {
                containerMenuHelpHeroNeeded.paintUI(g, p);
            }
        }
    }
    
    //=========================== Paint : Ends ======================================

    //----------------------------- Update : Starts ----------------------------------------
    
    public void update() {
        // Counting starts only once the box's y is zero or more; after more than WAIT_TIME calls
        // (the 21st), a press and release are sent on every later call, through the same path a
        // real touch takes.
        if(containerBox.getY() >= 0)
        {
            counterWait++;
            // after waiting, simulate a tap to close the help
            if(counterWait > WAIT_TIME )
            {
                containerMenuHelpHeroNeeded.pointerPressed(getX(), getY());
                containerMenuHelpHeroNeeded.pointerReleased(getX(), getY());
            }
        }
    }

    
    //---------------------------- Update : Ends -------------------------------------------

    
    //---------------------------- Pointer Pressed : Starts --------------------------------
    public void pointerPressed(int x, int y) {
    }

    //============================ Pointer Pressed : Ends ======================================
    public int getX() {
        // The synthetic tap lands 10 px left of centre and 10 px from the top, so for example
        // (230, 10) on a 480-wide screen.
        return (Constant.WIDTH >> 1) - 10;
    }

    public int getY() {
        return 10;
    }
}
