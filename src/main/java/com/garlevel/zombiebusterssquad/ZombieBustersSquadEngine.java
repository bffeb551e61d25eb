/*
 * Runs one round of gameplay. It owns the background, heroes, bullets, enemy generator, walls,
 * defenders, collectibles, decorations, HUD and help overlays, and drives them through load,
 * reset, update, paint, input and unload. Loading and the spread-out reset share
 * loadUnloadCounter, which sits at -1 when idle, so the two must not be interleaved, and reset or
 * resetBreak need load to have finished first. Each frame, update advances every part, then walks
 * the zombie list to pay out drops, count kills, step the level 0 tutorial and switch the canvas
 * state on a win. Paint draws in a fixed back-to-front order, and input reaches the background and
 * heroes only while menuUFO reports state 3.
 */
package com.garlevel.zombiebusterssquad;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.adssdk.AppOnAdActivity;
import com.garlevel.effectengine.EffectGroup;
import com.garlevel.effectengine.Util;
import com.garlevel.gtantra.GTantra;
import com.garlevel.helper.CustomCanvas;
import com.garlevel.levelgenerator.ILevelGeneratorListner;
import com.garlevel.levelgenerator.LevelEnemiesGenerator;
import com.garlevel.menu.LevelGenerator;
import com.garlevel.menu.MenuGamePlayHud;
import com.garlevel.menu.MenuHeroHelp;
import com.garlevel.menu.MenuPowerUpUnlock;
import com.garlevel.menu.MenuUFO;
import com.garlevel.miniframework.ResourceManager;
import com.garlevel.mousemultitouch.MouseActionOnMultiTouch;
import com.garlevel.util.HeapManager;
import com.garlevel.zombiebusterssquad.adaptor.CustomEventListener;
import com.garlevel.zombiebusterssquad.background.BackGround;
import com.garlevel.zombiebusterssquad.collectible.CollectibleAfterZombieDie;
import com.garlevel.zombiebusterssquad.collectible.CollectibleManager;
import com.garlevel.zombiebusterssquad.decoration.DecorationBuildingObjetHolder;
import com.garlevel.zombiebusterssquad.help.HelpHeroRecommendation;
import com.garlevel.zombiebusterssquad.help.HelpIndicationManager;
import com.garlevel.zombiebusterssquad.help.HelpOnButton;
import com.garlevel.zombiebusterssquad.heros.Heros;
import com.garlevel.zombiebusterssquad.heros.HerosManager;
import com.garlevel.zombiebusterssquad.heros.defend.DefendHeroObjectHolder;
import com.garlevel.zombiebusterssquad.wall.WallsHolder;
import com.garlevel.zombiebusterssquad.weapons.BulletGeneretor;
import com.garlevel.zombiebusterssquad.zombie.Zombie;
import com.garlevel.zombiebusterssquad.zombie.ZombieBallonMan;
import com.garlevel.zombiebusterssquad.zombie.ZombieBigBoss;
import com.garlevel.zombiebusterssquad.zombie.ZombieCandyMan;
import com.garlevel.zombiebusterssquad.zombie.ZombieFireMan;
import com.garlevel.zombiebusterssquad.zombie.ZombieGranny;
import com.garlevel.zombiebusterssquad.zombie.ZombieJoe;
import com.garlevel.zombiebusterssquad.zombie.ZombieMagician;
import com.garlevel.zombiebusterssquad.zombie.ZombieMiner;
import com.garlevel.zombiebusterssquad.zombie.ZombiePoliceMan;
import com.garlevel.zombiebusterssquad.zombie.ZombieRugbyMan;
import com.garlevel.zombiebusterssquad.zombie.ZombieSkater;
import com.garlevel.zombiebusterssquad.zombie.ZombieTerrorist;

/**
 * Objects made in the field initializers live as long as the engine and are only reloaded and
 * reset, while herosManager, bulletGeneretor and backGround are created anew by load.
 */
public class ZombieBustersSquadEngine extends CustomCanvas implements CustomEventListener, ILevelGeneratorListner {

    /**
     * Step counter shared by load and resetBreak, with -1 meaning no step is pending. load moves
     * it from -1 to 0 in a call that does no work, while resetBreak increments before its switch,
     * so both begin from -1.
     */
    public int loadUnloadCounter  = -1;
    
    /**
     * Stays null until load step 1 creates it; unload checks it, together with backGround, to tell
     * whether anything was loaded.
     */
    private HerosManager      herosManager;
    private LevelEnemiesGenerator     enemiesGenerator      = new LevelEnemiesGenerator();
    private MenuUFO                   menuUFO               = new MenuUFO();
    private MenuGamePlayHud           menuGamePlayHud       = new MenuGamePlayHud();
    private WallsHolder               wallsHolder           = new WallsHolder();
    private DefendHeroObjectHolder    defendHeroObjectHolder= new DefendHeroObjectHolder();
    private CollectibleManager        collectibleManager    = new CollectibleManager();
    private HelpIndicationManager     helpIndicationManager = new HelpIndicationManager();
    
    private DecorationBuildingObjetHolder decorationBuildingObjetHolder = new DecorationBuildingObjetHolder();
    /**
     * listenSoftKeys asks it whether the game is in level mode to pick which in-game menu to open.
     */
    public LevelGenerator             levelGenerator;
    private BulletGeneretor            bulletGeneretor;
    private BackGround                backGround;
    private static ZombieBustersSquadEngine instance;
    /**
     * Built lazily by load step 3 or by getEffectGroupBlast and not cleared by unload, so once
     * built it is kept for later rounds.
     */
    private EffectGroup effectGroupBlast;
    
    /**
     * unload clears this together with gtIndication, and getEffetEffectGroupIndication rebuilds
     * both on demand.
     */
    private EffectGroup effetEffectGroupIndication;
    private GTantra gtIndication;

    /**
     * Wires the engine as its own CustomCanvas listener, publishes it through getInstance and
     * makes it the enemy generator's listener; the other game parts stay null until load runs.
     */
    public ZombieBustersSquadEngine(Object midlet, Object display) {
        super(midlet, display);
        setListener(this);
        instance = this;
        levelGenerator = new LevelGenerator();
        enemiesGenerator.setLevelGeneratorListner(this);
    }

    /**
     * Returns the engine constructed most recently, or null before any construction; other classes
     * reach the managers through it.
     */
    public static ZombieBustersSquadEngine getInstance() {
        return instance;
    }

    // Loads one step per call; returns true once every step is done.
    public boolean load() {
        // Starting from -1, the first call lands in default and only moves the counter to 0, so a
        // full load takes twelve calls and returns true on the twelfth. Step 10 puts the counter
        // back to -1, ready for resetBreak.
        boolean loadcompleted = false;
        switch (loadUnloadCounter) {
            case 0:
                // zombieTypeInLevel is called ahead of every isZombieTypeAvailable check in this
                // and later steps. Each zombie class's getter is called only when that check
                // returns true for the flag paired with it.
                ZombieBustersSquadCanvas.getInstance().zombieTypeInLevel();
                
                
                if(ZombieBustersSquadCanvas.getInstance().isZombieTypeAvailable(32)){
                	ZombiePoliceMan.getGtPoliceMan();
                }
                backGround = new BackGround();
                backGround.load(Constant.IMG_BG_0, Constant.IMG_BG_00);
                
                // In steps 0 to 2 the counter advances after the work, so an exception thrown
                // there leaves the counter unchanged and the next call repeats the step. Steps 3
                // to 10 advance first.
                loadUnloadCounter++;
                break;
            case 1:
                loadImgIngame();
                
                herosManager = new HerosManager();
                herosManager.load();
                
                loadUnloadCounter++;
                break;
            case 2:
            	if(ZombieBustersSquadCanvas.getInstance().isZombieTypeAvailable(1)){
            		ZombieJoe.getGtJoe();
            	}
            	
            	if(ZombieBustersSquadCanvas.getInstance().isZombieTypeAvailable(1024)){
                	ZombieMiner.getGtMiner();
                }
            	
            	bulletGeneretor = new BulletGeneretor();
            	bulletGeneretor.load();
            	
                loadUnloadCounter++;
                break;
            case 3:
                loadUnloadCounter++;
                
                if(ZombieBustersSquadCanvas.getInstance().isZombieTypeAvailable(8)){
                	ZombieFireMan.getGtFireMan();
                }
                
                if(ZombieBustersSquadCanvas.getInstance().isZombieTypeAvailable(16)){
                	 ZombieGranny.getGtGranny();
                }
               
                try
                {
                    if(effectGroupBlast == null)
                    {
                        // The image is put in ResourceManager slot 0 before Util.loadEffect reads
                        // blast.effect. getEffectGroupBlast repeats the same pair of calls, and
                        // the null check means the effect is built only once, by whichever caller
                        // runs first.
                        ResourceManager.getInstance().setImageResource(0, Constant.IMG_HAND45.getImage());
                        effectGroupBlast = Util.loadEffect(GTantra.getFileByteData("/blast.effect", ZombieBustersSquadMidlet.getInstance()));
                    }
                }
                catch (Exception e)
                {
                    // A failure is only printed; the step still counts as done, and
                    // getEffectGroupBlast tries again when it is next called.
                    e.printStackTrace();
                }
                
                break;
                
            case 4:
                loadUnloadCounter++;
                
                if(ZombieBustersSquadCanvas.getInstance().isZombieTypeAvailable(128)){
                	ZombieRugbyMan.getGtRugbyMan();
                }
               
                if(ZombieBustersSquadCanvas.getInstance().isZombieTypeAvailable(4096)){
                	ZombieCandyMan.getGtCandyMan();
                }
                
                menuUFO.load();
                break;
            case 5:
                loadUnloadCounter++;
                menuGamePlayHud.load();
                
                ZombieBustersSquadCanvas.getInstance().getMenuPowerUpUnlock().load();
                break;
            case 6:
                loadUnloadCounter++;
                
                ZombieSkater.getGtSkater();
                
                if(ZombieBustersSquadCanvas.getInstance().isZombieTypeAvailable(2)){
                	ZombieBigBoss.getGtBigBoss();
                }
                
                wallsHolder.load();
                
                ZombieBustersSquadCanvas.getInstance().getMenuRevive().load();
                
                break;
            case 7:
                loadUnloadCounter++;
                
                if(ZombieBustersSquadCanvas.getInstance().isZombieTypeAvailable(4)){
                	 ZombieTerrorist.getGtTerrorist();
                }
                
                if(ZombieBustersSquadCanvas.getInstance().isZombieTypeAvailable(512)){
                	ZombieBallonMan.getGtBallonMan();
                }
               
                defendHeroObjectHolder.load();
                
                ZombieBustersSquadCanvas.getInstance().getMenuZombieInfo().load();
                break;
            case 8:
                loadUnloadCounter++;
                
                if(ZombieBustersSquadCanvas.getInstance().isZombieTypeAvailable(2048)){
                	ZombieMagician.getGtMagician();
                }
               
                try
                {
                    // Created without a null check, so each load makes a fresh one. It is
                    // registered in GTantra slot 0 before indication.effect is parsed.
                    gtIndication = new GTantra();
                    gtIndication.Load("indication.GT", GTantra.getFileByteData("/indication.GT", ZombieBustersSquadMidlet
                            .getInstance()), true);
                    ResourceManager.getInstance().setGTantraResource(0, gtIndication);
                    
                    if(effetEffectGroupIndication == null)
                    {
                        effetEffectGroupIndication = Util.loadEffect(GTantra.getFileByteData("/indication.effect",
                                ZombieBustersSquadMidlet.getInstance()));
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                
                break;
                
            case 9:

                loadUnloadCounter++;
                ZombieBustersSquadCanvas.getInstance().loadMenuIngame();
                ZombieBustersSquadCanvas.getInstance().getMenuHeroHelp().load();
                ZombieBustersSquadCanvas.getInstance().getMenuObjective().load();
                
                break;
            case 10:
                loadUnloadCounter++;
                
                helpIndicationManager.load();
                
                // Loading Finished
                loadUnloadCounter = -1;
                loadcompleted = true;
                
                // Runs after the counter is reset to -1; reset and resetBreak call it again at the
                // start of each round.
                menuUFO.atFirstLaunchAtLoading();
                break;
            default:
                loadUnloadCounter++;
                break;
        }
        return loadcompleted;
    }

    public void unload() {
        
        // Returns at once when load has not yet created both backGround and herosManager, which
        // happens in steps 0 and 1.
        if(backGround == null || herosManager == null){
            return;
        }
        
        unloadObjects();
        ZombieBustersSquadCanvas.getInstance().unloadMenuIngame();
        backGround.unload();

        herosManager.unload();
        bulletGeneretor.unload();
        enemiesGenerator.unload();
        menuUFO.unload();
        menuGamePlayHud.unload();
        wallsHolder.unload();
        defendHeroObjectHolder.unload();
        helpIndicationManager.unload();
        
        // Null when load step 8 never ran. Either way, the field and its effect group are cleared
        // afterwards, so getEffetEffectGroupIndication rebuilds both on next use.
        if(gtIndication!=null){
        	
        gtIndication.unload();
        }
        gtIndication = null;
        
        effetEffectGroupIndication = null;
        
        // unloadZombie is called for all twelve zombie classes, whether or not this level's
        // availability checks loaded them.
        ZombieJoe.unloadZombie();
        ZombieMiner.unloadZombie();
        ZombiePoliceMan.unloadZombie();
        ZombieRugbyMan.unloadZombie();
        ZombieSkater.unloadZombie();
       
        ZombieTerrorist.unloadZombie();
        ZombieBallonMan.unloadZombie();
        ZombieBigBoss.unloadZombie();
        
        ZombieCandyMan.unloadZombie();
        ZombieFireMan.unloadZombie();
        ZombieGranny.unloadZombie();
        ZombieMagician.unloadZombie();
        
        ZombieBustersSquadCanvas.getInstance().getMenuObjective().unload();
        ZombieBustersSquadCanvas.getInstance().getMenuHeroHelp().unload();
        ZombieBustersSquadCanvas.getInstance().getMenuZombieInfo().unload();
        ZombieBustersSquadCanvas.getInstance().getMenuRevive().unload();
        ZombieBustersSquadCanvas.getInstance().getMenuPowerUpUnlock().unload();
        
        
        // unloadImgIngame clears only part of what loadImgIngame loaded; the HUD, blue button,
        // play, sound, home and replay images stay loaded. Heap info is then logged and a garbage
        // collection requested.
        unloadImgIngame();
        HeapManager.getInstance().printInfo("GameLoad");
        System.gc();
    }

    private void unloadObjects() {
    }

    /**
     * Does in one call what resetBreak spreads over fifteen, and needs load to have completed
     * because backGround, herosManager and bulletGeneretor are created there. Both the background
     * map length and enemiesGenerator.loadLevel use Constant.CURRENT_LEVEL_ID, so it must be set
     * before calling.
     */
    public void reset() {
        MenuHeroHelp.HERO_TYPE = 2;
        backGround.reset(AbilitiesOfCharecterManagement.getMapLength(Constant.CURRENT_LEVEL_ID));
        herosManager.reset();
        bulletGeneretor.reset();
        enemiesGenerator.loadLevel(Constant.CURRENT_LEVEL_ID);
        menuUFO.reset();
        menuGamePlayHud.reset();
        wallsHolder.reset();
        
        defendHeroObjectHolder.reset();
        // Both defender objects are placed at Heros.getX_HeroPositionOnMap() as read after
        // herosManager.reset has run; the dynamic one is also passed 3.
        defendHeroObjectHolder.addDefendHeroObjectStatic(Heros.getX_HeroPositionOnMap());
        defendHeroObjectHolder.addDefendHeroObjectDynamic(Heros.getX_HeroPositionOnMap()
                , 3);
        
        helpIndicationManager.reset();
        MouseActionOnMultiTouch.reset();
        collectibleManager.reset();
        decorationBuildingObjetHolder.reset();
        
        menuUFO.atFirstLaunchAtLoading();
        
        // HELP_ROLL_BUTTON wraps to 0 only when it is exactly 10; any other value carries into the
        // new round.
        if (Constant.HELP_ROLL_BUTTON == 10) {
            Constant.HELP_ROLL_BUTTON = 0;
        }
    }
    
    
    // Same as reset(), spread over several calls; returns true when done.
    public boolean resetBreak() {
        // From -1, call n runs case n-1. Cases 4, 12 and 13 have no branch, so those calls only
        // advance the counter. The fifteenth call reaches 14, returns true and puts the counter
        // back to -1.
        boolean resetCompleted = false;

        loadUnloadCounter++;

        switch (loadUnloadCounter) {
        case 0:
            MenuHeroHelp.HERO_TYPE = 2;
            backGround.reset(AbilitiesOfCharecterManagement.getMapLength(Constant.CURRENT_LEVEL_ID));
            break;
        case 1:
            herosManager.reset();
            break;
            
        case 2:
            bulletGeneretor.reset();
            break;
            
        case 3:
            enemiesGenerator.loadLevel(Constant.CURRENT_LEVEL_ID);
            break;
            
        case 5:
            menuUFO.reset();
            // Unlike reset, atFirstLaunchAtLoading follows menuUFO.reset directly, before the
            // walls, defenders and help are reset.
            menuUFO.atFirstLaunchAtLoading();
            break;
        case 6:
            menuGamePlayHud.reset();
            break;
        case 7:
            wallsHolder.reset();
            break;
        case 8:
            
            defendHeroObjectHolder.reset();
            defendHeroObjectHolder.addDefendHeroObjectStatic(Heros.getX_HeroPositionOnMap());
            defendHeroObjectHolder.addDefendHeroObjectDynamic(Heros.getX_HeroPositionOnMap()
                    , 3);
            
            break;
        case 9:
            helpIndicationManager.reset();
            collectibleManager.reset();
            MouseActionOnMultiTouch.reset();
            break;
        case 10:
            if (Constant.HELP_ROLL_BUTTON == 10) {
                Constant.HELP_ROLL_BUTTON = 0;
            }
            break;
         
        case 11:
            decorationBuildingObjetHolder.reset();
            break;
         
            
        case 14:

            resetCompleted = true;
            loadUnloadCounter = -1;
            break;
        
        }

        return resetCompleted;
    }

    
    
    @Override
    protected void paint(Canvas canvas, Paint paint) {

        // Layers are drawn back to front: background, decorations, walls, defenders, magician
        // doors, zombies, towers, collectibles, heroes, bullets, UFO menu, HUD and help. Towers
        // are painted after the zombies so they appear in front. Any exception is printed and
        // skips the remaining layers for that frame only.
        try {
            System.currentTimeMillis();
            
            backGround.paint(canvas, paint);
            
            decorationBuildingObjetHolder.paint(canvas, paint);
            
            wallsHolder.paint(canvas, paint);
            defendHeroObjectHolder.paint(canvas, paint);
            
            
            // Both enemy lists are walked from last to first, so an element with a lower index is
            // drawn over those after it.
            for (int i = enemiesGenerator.getEnemeisMagician().size() - 1; i >= 0; i--) {
                ((ZombieMagician) enemiesGenerator.getEnemeisMagician().elementAt(i)).paintDoor(canvas, paint);
            }
            for (int i = enemiesGenerator.getEnemeisHolder().size() - 1; i >= 0; i--) {
                ((Zombie) enemiesGenerator.getEnemeisHolder().elementAt(i)).paint(canvas, paint);
            }
            
            wallsHolder.paintTowerOnly(canvas, paint);
            
            collectibleManager.paint(canvas, paint);
            
            herosManager.paint(canvas, paint);
            bulletGeneretor.paint(canvas, paint);
            // The UFO menu is painted with the HUD's swap flag, so the HUD's state decides how the
            // menu draws even though the HUD itself is painted afterwards.
            menuUFO.paint(canvas, paint , menuGamePlayHud.getSwap());
            menuGamePlayHud.paint(canvas, paint);
            
            helpIndicationManager.paint(canvas, paint);
            
            String playTimeToString = ((MenuGamePlayHud.TIME_TO_ALL / 60) > 9 ? "" + (MenuGamePlayHud.TIME_TO_ALL / 60) 
        	        : "0" + (MenuGamePlayHud.TIME_TO_ALL / 60));
            String playTimeToString1 = ((MenuGamePlayHud.TIME_TO_ALL % 60) > 9 ? "" + (MenuGamePlayHud.TIME_TO_ALL % 60) 
        	        : "0" + (MenuGamePlayHud.TIME_TO_ALL % 60));
        } catch (Exception e) {
            System.out.println("in game Engine Paint error==========");
            e.printStackTrace();
        }

    }

    /**
     * Per-frame step in a fixed order. The power-up check, background, heroes and bullets run
     * before new enemies are generated, then walls, defenders, menus, decorations, collectibles
     * and help. Only after all that are zombies updated and dead ones removed.
     */
    public void update() {

        MenuPowerUpUnlock.isZombieOnScreenForUsePowerupHand();
        
        backGround.update();
        herosManager.update();
        bulletGeneretor.update();

        enemiesGenerator.enemiesGenerate();
        wallsHolder.update();

        defendHeroObjectHolder.update();
        menuUFO.update();
        menuGamePlayHud.update();
        decorationBuildingObjetHolder.update();
        collectibleManager.update();
        
        helpIndicationManager.update();
        
        // Each zombie is updated and checked at once, so a dead one is handled and removed in the
        // same pass. The i-- after removal keeps the index on the element that shifted into its
        // slot.
        for (int i = 0; i < enemiesGenerator.getEnemeisHolder().size(); i++) {
            ((Zombie) enemiesGenerator.getEnemeisHolder().elementAt(i)).update();
            if (((Zombie) enemiesGenerator.getEnemeisHolder().elementAt(i)).isDie()) {

                // The > 0 test keeps the modulo below from dividing by zero. Example with
                // TOTAL_COLLECTABLE 3 and both counters at 0: the first two deaths raise
                // COUNTER_COLLECTABLES to 1 and 2. The third reaches 3, and 3 % 3 == 0, so a drop
                // is added at that zombie's x and COUNTER_DROP_COLLECTABLE becomes 1. This repeats
                // every third death until three drops have been made.
                if(CollectibleAfterZombieDie.TOTAL_COLLECTABLE > 0){
                	
                    if(CollectibleAfterZombieDie.COUNTER_DROP_COLLECTABLE < CollectibleAfterZombieDie.TOTAL_COLLECTABLE){
                        CollectibleAfterZombieDie.COUNTER_COLLECTABLES++;
                        if(CollectibleAfterZombieDie.COUNTER_COLLECTABLES % CollectibleAfterZombieDie.TOTAL_COLLECTABLE  == 0  ){
                        	CollectibleAfterZombieDie.COUNTER_DROP_COLLECTABLE ++;
                            collectibleManager.addCollectibleAfterZombieDie(((Zombie) enemiesGenerator.getEnemeisHolder().elementAt(i)).getX());
                        }
                    }
                    
                }
                MenuGamePlayHud.COUNTER_ZOMBIE_KILL_TO_ALL++;
                
                HelpHeroRecommendation.killZombies();
                
                // Only a positive remaining count is decremented. When it reaches 0, the middle ad
                // is requested and the canvas switches to GAME_CHALLENGE_WON; because the count is
                // then no longer positive, later deaths do not trigger this again.
                if(MenuGamePlayHud.COUNTER_ZOMBIE_KILL > 0){
                    MenuGamePlayHud.COUNTER_ZOMBIE_KILL --;
                    
                    getHelpIndicationManager().getHelpObjectiveBase().helpXZombiesRemaing();
                    if(MenuGamePlayHud.COUNTER_ZOMBIE_KILL <= 0){
                        loadMiddleAd();
                        ZombieBustersSquadCanvas.getInstance().setGameState(Constant.GAME_CHALLENGE_WON);
                        
                    }
                }
                
                // Tutorial steps for level 0. The dying zombie is still in the list here, so
                // size() <= 1 means it is the last one, and the wave counter must be at least
                // getLevelArray().length - 1. With COUNTER_HELP at 2, a death that is also the
                // last of that wave raises it to 3 and then to 4 in the same pass and opens
                // GAME_MENU_HERO_HELP. Counts 7 and 10 are not raised here; under the same
                // conditions they open the hero help or objective menu.
                if(Constant.CURRENT_LEVEL_ID == 0){
                    
                    if(HelpOnButton.COUNTER_HELP == 2){
                        HelpOnButton.COUNTER_HELP++;
                    }
                    if(HelpOnButton.COUNTER_HELP == 3 && enemiesGenerator.getEnemeisHolder().size() <= 1 
                            && enemiesGenerator.getCounterEnemiesWave() >= enemiesGenerator.getLevelArray().length - 1 ){
                        HelpOnButton.COUNTER_HELP++;
                    getHelpIndicationManager().removeHelpArrow();
                        ZombieBustersSquadCanvas.getInstance().setGameState(Constant.GAME_MENU_HERO_HELP);
                        
                    }else if(HelpOnButton.COUNTER_HELP == 7 && enemiesGenerator.getEnemeisHolder().size() <= 1 
                            && enemiesGenerator.getCounterEnemiesWave() >= enemiesGenerator.getLevelArray().length - 1 ){
                        
                        getHelpIndicationManager().removeHelpArrow();
                        ZombieBustersSquadCanvas.getInstance().setGameState(Constant.GAME_MENU_HERO_HELP);
                        
                    }else if(HelpOnButton.COUNTER_HELP == 10 && enemiesGenerator.getEnemeisHolder().size() <= 1 
                            && enemiesGenerator.getCounterEnemiesWave() >= enemiesGenerator.getLevelArray().length - 1 ){
                        
                        getHelpIndicationManager().removeHelpArrow();
                        
                        ZombieBustersSquadCanvas.getInstance().setGameState(Constant.GAME_MENU_OBJECTIVE);
                        
                    }
                    
                }
                
                enemiesGenerator.getEnemeisHolder().removeElementAt(i);
                i--;
            }
        }
        
        // Magicians are kept in a separate list, updated after the other zombies and dropped once
        // dead, with no drops, kill counts or tutorial checks.
        for (int i = 0; i < enemiesGenerator.getEnemeisMagician().size(); i++) {
            ((ZombieMagician) enemiesGenerator.getEnemeisMagician().elementAt(i)).update();
            if (((ZombieMagician) enemiesGenerator.getEnemeisMagician().elementAt(i)).isDie()) {
                enemiesGenerator.getEnemeisMagician().removeElementAt(i);
                i--;
            }
        }
    }

    @Override
    public void itemClicked(int item) {
    }

    @Override
    public void listenMenu(int menuID) {
    }

    @Override
    public void listenSoftKeys(int softKeyPressed) {
        
        // Soft keys are ignored outside GAME_PLAY. Key 1 marks the canvas as coming from play,
        // then opens the level in-game menu in level mode or, otherwise, requests an ad and opens
        // the plain in-game menu. Keys 0 and 2 do nothing.
        if(ZombieBustersSquadCanvas.getInstance().getGameState() != Constant.GAME_PLAY){
        	return;
        }
        
        switch (softKeyPressed) {
        case 0:
            break;
        case 1:
            if (ZombieBustersSquadCanvas.getInstance().getGameState() == Constant.GAME_PLAY) {
                ZombieBustersSquadCanvas.getInstance().setFromGamePlay(true);
                if(levelGenerator.isInLevelMode()){
                    ZombieBustersSquadCanvas.getInstance().setGameState(Constant.GAME_INGAME_MENU_LEVEL);
                }else{
                    AppOnAdActivity.apponAds.loadAd(1);
                    ZombieBustersSquadCanvas.getInstance().setGameState(Constant.GAME_INGAME_MENU);
                }
            }
            
            break;
        case 2:

            break;
        }

    }
    
    
    

    /**
     * menuUFO handles every key first, and the background and heroes get it only if menuUFO's
     * state is 3 after that handling. So a key that moves menuUFO into state 3 also reaches them.
     */
    protected void keyPressed(int keyCode, int gameAction) {
        menuUFO.keyPressed(keyCode, gameAction);

        if(menuUFO.getState() == 3){
            
            backGround.keyPressed(keyCode, gameAction);
            herosManager.keyPressed(keyCode, gameAction);
            
        }
            
    }

    protected void keyReleased(int keyCode, int gameAction) {
        menuUFO.keyReleased(keyCode, gameAction);

        if(menuUFO.getState() == 3){
            
            backGround.keyReleased(keyCode, gameAction);
            herosManager.keyReleased(keyCode, gameAction);
        }

    }

    @Override
    public void pointerDragged(int x, int y, int pointerId) {
        
    }

    @Override
    protected void pointerPressed(int x, int y, int pointerID) {
        // Uses the same gate as the key handlers, but helpIndicationManager gets every press
        // whatever menuUFO's state is. Releases are not passed to it.
        menuUFO.pointerPressed(x, y, pointerID);
        
        if(menuUFO.getState() == 3){
            
            backGround.pointerPressed(x, y, pointerID);
            herosManager.pointerPressed(x, y, pointerID);
        }
        
        helpIndicationManager.pointerPressed(x, y);
        
    }

    @Override
    protected void pointerReleased(int x, int y, int pointerID) {
        menuUFO.pointerReleased(x, y, pointerID);
        
        if(menuUFO.getState() == 3){

            backGround.pointerReleased(x, y, pointerID);
            herosManager.pointerReleased(x, y, pointerID);
        }
        
    }

    public LevelGenerator getLevelGenerator() {
        return levelGenerator;
    }

    public HerosManager getHerosManager() {
        return herosManager;
    }

    public LevelEnemiesGenerator getEnemiesGenerator() {
        return enemiesGenerator;
    }

    /**
     * Builds the blast effect lazily, the same way load step 3 does. If loading fails, the error
     * is printed and null is returned, and later calls try again.
     */
    public EffectGroup getEffectGroupBlast() {
        
        try
        {
            if(effectGroupBlast == null)
            {
                ResourceManager.getInstance().setImageResource(0, Constant.IMG_HAND45.getImage());
                effectGroupBlast = Util.loadEffect(GTantra.getFileByteData("/blast.effect", ZombieBustersSquadMidlet.getInstance()));
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        
        
        return effectGroupBlast;
    }

    /**
     * Rebuilds whichever of the indication sprite and effect is missing after unload or a failed
     * load. The sprite is re-registered in GTantra slot 0 whenever either was missing, and null is
     * returned if the effect could not be loaded.
     */
    public EffectGroup getEffetEffectGroupIndication() {
        
        if(effetEffectGroupIndication == null || gtIndication == null)
        {
            try
            {
                if(gtIndication == null)
                {
                    gtIndication = new GTantra();
                    gtIndication.Load("indication.GT", GTantra.getFileByteData("/indication.GT", ZombieBustersSquadMidlet
                            .getInstance()), true);  
                    
                }
                ResourceManager.getInstance().setGTantraResource(0, gtIndication);
                
                if(effetEffectGroupIndication == null)
                {
                    effetEffectGroupIndication = Util.loadEffect(GTantra.getFileByteData("/indication.effect",
                            ZombieBustersSquadMidlet.getInstance()));
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
         
        
        
        return effetEffectGroupIndication;
    }

    public MenuGamePlayHud getMenuGamePlayHud() {
        return menuGamePlayHud;
    }

    /**
     * enemiesGenerator calls this, having been given the engine as listener in the constructor.
     * Both completion callbacks request the middle ad and switch to GAME_CHALLENGE_WON, the same
     * outcome as the kill counter reaching zero in update.
     */
    @Override
    public void onSingleLevelComplete(int levelId) {
        loadMiddleAd();
        ZombieBustersSquadCanvas.getInstance().setGameState(Constant.GAME_CHALLENGE_WON);
    }

    @Override
    public void onAllLevelComplete(int levelId) {
        loadMiddleAd();
        ZombieBustersSquadCanvas.getInstance().setGameState(Constant.GAME_CHALLENGE_WON);
        
    }

    public WallsHolder getWallsHolder() {
        return wallsHolder;
    }
    
    public BackGround getBackGround() {
        return backGround;
    }

    public DefendHeroObjectHolder getDefendObjectHolder() {
        return defendHeroObjectHolder;
    }

    public CollectibleManager getCollectibleManager() {
        return collectibleManager;
    }

    public HelpIndicationManager getHelpIndicationManager() {
        return helpIndicationManager;
    }

    public MenuUFO getMenuUFO() {
        return menuUFO;
    }

    public GTantra getGtIndication() {
        return gtIndication;
    }
    /**
     * Called in load step 1. Null entries in IMG_HUD are skipped, and every other image is loaded
     * in turn.
     */
    public void loadImgIngame(){
    	for (int i = 0; i < Constant.IMG_HUD.length; i++) {
			
    		if(Constant.IMG_HUD[i] != null){
    			Constant.IMG_HUD[i].loadImage();
    		}
		}
    	Constant.IMG_BUTTON_BLUE_SELECTED.loadImage();
    	Constant.IMG_BUTTON_BLUE_DISELECTED.loadImage();
    	
    	Constant.IMG_BUTTON_PLAY.loadImage();
    	Constant.IMG_BUTTON_PLAY_S.loadImage();
    	
    	Constant.IMG_BUTTON_SOUND.loadImage();
    	Constant.IMG_BUTTON_SOUND_OFF.loadImage();
    	
    	Constant.IMG_FAILED_F.loadImage();
    	Constant.IMG_FAILED_M.loadImage();
    	
    	Constant.IMG_COIN.loadImage();
    	
    	Constant.IMG_BUTTON_HOME.loadImage();
    	Constant.IMG_BUTTON_REPLAY.loadImage();
    	
    	Constant.IMG_ICON_AIR_STRIKE.loadImage();
    	Constant.IMG_UPGREAD.loadImage();
    	Constant.IMG_UPGREAD_NOW.loadImage();
    	
    	Constant.IMG_ARROW_LEFT.loadImage();
    	Constant.IMG_ARROW_RIGHT.loadImage();
    	
    	Constant.IMG_ATTACK.loadImage();
    	Constant.IMG_SWAP_HERO_SHIP.loadImage();
    	Constant.IMG_JUMP.loadImage();
    	
    	Constant.IMG_BOSS.loadImage();
      
	}
	public void unloadImgIngame(){
    	
    	Constant.IMG_FAILED_F.clear();
    	Constant.IMG_FAILED_M.clear();
    	
    	Constant.IMG_COIN.clear();
    	
    	Constant.IMG_ICON_AIR_STRIKE.clear();
    	Constant.IMG_UPGREAD.clear();
    	Constant.IMG_UPGREAD_NOW.clear();
    	
    	Constant.IMG_ARROW_LEFT.clear();
    	Constant.IMG_ARROW_RIGHT.clear();
    	
    	Constant.IMG_ATTACK.clear();
    	Constant.IMG_SWAP_HERO_SHIP.clear();
    	Constant.IMG_JUMP.clear();
    	
    	Constant.IMG_BOSS.clear();
      
	}
    

    /**
     * Requests ad 1 from the shared AppOnAdActivity.apponAds just before a win state is set.
     * listenSoftKeys makes the same request when opening the plain in-game menu.
     */
    public void loadMiddleAd() {
    	AppOnAdActivity.apponAds.loadAd(1);
    }
}
