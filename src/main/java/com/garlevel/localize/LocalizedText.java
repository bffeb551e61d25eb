/*
 * Shows a language picker and, once a language is chosen, builds the game fonts and loads that
 * language's strings into a shared static list. The first construction loads the picker labels, a
 * flag font and flag images, lays out a container from a menu file, and attaches a handler that
 * turns a press on a language control into languageSelected. languageSelected maps the control id
 * to a language index, sizes the fonts for the resolution, switches to the splash state and fills
 * gameTextLocalize. Later constructions do nothing, and the input and paint methods forward to the
 * container.
 */
package com.garlevel.localize;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.adssdk.Analytics;
import com.garlevel.gtantra.GFont;
import com.garlevel.gtantra.GTantra;
import com.garlevel.miniframework.Event;
import com.garlevel.miniframework.EventManager;
import com.garlevel.miniframework.ResourceManager;
import com.garlevel.miniframework.ScrollableContainer;
import com.garlevel.miniframework.Util;
import com.garlevel.miniframework.controls.MultilineTextControl;
import com.garlevel.miniframework.controls.TextControl;
import com.garlevel.util.Resources;
import com.garlevel.zombiebusterssquad.Constant;
import com.garlevel.zombiebusterssquad.ZombieBustersSquadCanvas;
import com.garlevel.zombiebusterssquad.ZombieBustersSquadMidlet;

import java.util.Vector;

public class LocalizedText {

	// Language indexes
	 public static final int ENGLISH = 0;
	 public static final int SPANISH = 1;
	 public static final int THAI = 2;
	 public static final int RUSSIAN = 3;
	 public static final int FRANCH = 4;
	 public static final int GERMEN = 5;
	 public static final int CHINESE = 6;

	ScrollableContainer container;
	GFont gFontFlag;
	Vector vector;
	int languageSelected;
	public static LoadTextLocalized loadTextLocalized;
	/**
	 * Static and only ever appended to. Each languageSelected call adds a full set of strings
	 * after those already present, so two calls leave two language sets.
	 */
	public static Vector gameTextLocalize = new Vector();
	/**
	 * These defaults hold until resolutionSpecificSetting overwrites them. A resolution value it
	 * doesn't handle keeps whatever these held.
	 */
	public static byte FONT_SIZE_MAIN = 36;
	public static byte FONT_SIZE_SHOP = 24;


	Vector initalText = new Vector();

	/**
	 * Once set, new instances skip all setup, and their vector, container and flag font stay null.
	 */
	public static boolean isLoaded = false;

	public int getLanguageSelected() {
		return languageSelected;
	}

	public void setLanguageSelected(int languageSelected) {
		this.languageSelected = languageSelected;
	}

	public Vector getVector() {
		return vector;
	}

	/**
	 * The picker labels always come from language 0 of lang_all_flag, and that call clears the
	 * shared right-to-left flag in LoadTextLocalized.
	 */
	public LocalizedText() {
		if (isLoaded) {
			return;
		} else {
			vector = new Vector();
			loadTextLocalized = new LoadTextLocalized();
			loadTextLocalized.loadText(initalText, "lang_all_flag", 0);
			gFontFlag = new GFont(fontSizeFlag(), "ARIAL_BLACK__0.TTF", ZombieBustersSquadMidlet.getInstance(), false);
			gFontFlag.setSysPalletsArray(new int[] {});
			gFontFlag.setColor(0);
			loadScreen();
			isLoaded = true;
		}
	}

	/**
	 * Indexes follow the order of strings in lang_all_flag. loadScreen uses 0 through 4 and 6
	 * through 8, and an index past the end throws from elementAt.
	 */
	public String getInitialText(int index) {
		return (String) initalText.elementAt(index);
	}

	// load the language selection screen from lang_selection.menuex
	private void loadScreen() {

		ResourceManager.getInstance().setFontResource(3, gFontFlag);// flag

		ResourceManager.getInstance().setImageResource(0, loadImage("en.png"));
		ResourceManager.getInstance().setImageResource(1,loadImage("french.png"));
		ResourceManager.getInstance().setImageResource(2,loadImage("thai.png"));
		ResourceManager.getInstance().setImageResource(4,loadImage("ru.png"));
		ResourceManager.getInstance().setImageResource(5,loadImage("spain.png"));
		ResourceManager.getInstance().setImageResource(6,loadImage("ge.png"));
		ResourceManager.getInstance().setImageResource(7,loadImage(""));
		ResourceManager.getInstance().setImageResource(8,loadImage("sp.png"));

		try {

			// Builds the picker from the menu file, passing a 240 by 320 layout size along with
			// the actual screen size. The last flag is true when the device is not touch-based.
			container = Util.loadContainer(
					GTantra.getFileByteData("/lang_selection.menuex",
							ZombieBustersSquadMidlet.getInstance()), 240, 320,
					Constant.WIDTH, Constant.HEIGHT,
					!Constant.ISTOUCH);
			TextControl control_title = (TextControl) Util.findControl(
					container, 4);
			control_title.setText(getInitialText(0));

			TextControl control_fre = (TextControl) Util.findControl(
					container, 7);
			control_fre.setText(getInitialText(4));

			TextControl control_thai_language = (TextControl) Util.findControl(
					container, 10);
			control_thai_language.setText(getInitialText(2));

			TextControl control_russian_language = (TextControl) Util.findControl(
					container, 13);
			control_russian_language.setText(getInitialText(3));

			MultilineTextControl control_arabic_language = (MultilineTextControl) Util.findControl(
					container, 19);
			control_arabic_language.setAdditionalWidth(Constant.portSingleValueOnWidth(10));
			control_arabic_language.setText(getInitialText(8));

			TextControl control_china_language = (TextControl) Util.findControl(
					container, 31);
			control_china_language.setText(getInitialText(6));

			TextControl control_german_language = (TextControl) Util.findControl(
					container, 35);
			control_german_language.setText(getInitialText(7));

			TextControl control_spain_language = (TextControl) Util.findControl(
					container, 39);
			control_spain_language.setText(getInitialText(1));

			TextControl control = (TextControl) Util.findControl(
					container, 16);
			
			Util.reallignContainer(container);

		} catch (Exception e) {
			e.printStackTrace();
		}

		container.setEventManager(new EventManager() {

			@Override
			public void event(Event event) {
				// Only event id 4 from one of the listed control ids makes a selection; every
				// other event or source is ignored.
				switch (event.getEventId()) {
				case 4:
					int id = event.getSource().getId();
					switch (id) {
					case 2:
					case 5:
					case 8:
					case 11:
					case 17:
					case 29:
					case 33:
					case 37:
						languageSelected(event.getSource().getId());
						break;
					}
					break;
				}
			}
		});
	}

	public void languageSelected(int id) {
		// Sizes are set first so the fonts built below match Resources.resValue; for example,
		// value 2 gives main 20 and shop 16.
		resolutionSpecificSetting();
		// Control ids map to language indexes: 2 to 0, 5 and 37 to 1, 8 to 2, 11 to 3, 17 to 4, 29
		// to 5, and 33 to 6.
		switch (id) {
		case 2:
			// Every case follows the same steps with its own index: clean up the picker container,
			// report the index to Analytics, store it, build the main font by screen height, and
			// move to the splash state.
			container.cleanup();
			Analytics.LanguageSelect(0);
			setLanguageSelected(0);
			// A height under 444 uses ARIAL_0.TTF; anything taller uses ARIAL_BLACK__0.TTF.
			if (Constant.HEIGHT < 444) {
				Constant.GFONT_MAIN = new GFont(FONT_SIZE_MAIN, "ARIAL_0.TTF", ZombieBustersSquadMidlet.getInstance(), true);
			} else {
				Constant.GFONT_MAIN = new GFont(FONT_SIZE_MAIN, "ARIAL_BLACK__0.TTF", ZombieBustersSquadMidlet.getInstance(), true);
			}
			ZombieBustersSquadCanvas.getInstance().setGameState(Constant.GAME_SPLASH_SCREEN);
			break;
		case 5:
		case 37:
			container.cleanup();
			Analytics.LanguageSelect(1);
			setLanguageSelected(1);
			if (Constant.HEIGHT < 444) {
				Constant.GFONT_MAIN = new GFont(FONT_SIZE_MAIN, "ARIAL_0.TTF", ZombieBustersSquadMidlet.getInstance(), true);
			} else {
				Constant.GFONT_MAIN = new GFont(FONT_SIZE_MAIN, "ARIAL_BLACK__0.TTF", ZombieBustersSquadMidlet.getInstance(), true);
			}
			ZombieBustersSquadCanvas.getInstance().setGameState(Constant.GAME_SPLASH_SCREEN);
			break;
		case 8:
			container.cleanup();
			Analytics.LanguageSelect(2);
			setLanguageSelected(2);
			if (Constant.HEIGHT < 444) {
				Constant.GFONT_MAIN = new GFont(FONT_SIZE_MAIN, "ARIAL_0.TTF", ZombieBustersSquadMidlet.getInstance(), true);
			} else {
				Constant.GFONT_MAIN = new GFont(FONT_SIZE_MAIN, "ARIAL_BLACK__0.TTF", ZombieBustersSquadMidlet.getInstance(), true);
			}
			ZombieBustersSquadCanvas.getInstance().setGameState(Constant.GAME_SPLASH_SCREEN);
			break;
		case 11:
			container.cleanup();
			Analytics.LanguageSelect(3);
			setLanguageSelected(3);
			if (Constant.HEIGHT < 444) {
				Constant.GFONT_MAIN = new GFont(FONT_SIZE_MAIN, "ARIAL_0.TTF", ZombieBustersSquadMidlet.getInstance(), true);
			} else {
				Constant.GFONT_MAIN = new GFont(FONT_SIZE_MAIN, "ARIAL_BLACK__0.TTF", ZombieBustersSquadMidlet.getInstance(), true);
			}
			ZombieBustersSquadCanvas.getInstance().setGameState(Constant.GAME_SPLASH_SCREEN);
			break;
		case 17:
			container.cleanup();
			Analytics.LanguageSelect(4);
			setLanguageSelected(4);
			if (Constant.HEIGHT < 444) {
				Constant.GFONT_MAIN = new GFont(FONT_SIZE_MAIN, "ARIAL_0.TTF", ZombieBustersSquadMidlet.getInstance(), true);
			} else {
				Constant.GFONT_MAIN = new GFont(FONT_SIZE_MAIN, "ARIAL_BLACK__0.TTF", ZombieBustersSquadMidlet.getInstance(), true);
			}
			ZombieBustersSquadCanvas.getInstance().setGameState(Constant.GAME_SPLASH_SCREEN);
			break;
		case 29:
			container.cleanup();
			Analytics.LanguageSelect(5);
			setLanguageSelected(5);
			if (Constant.HEIGHT < 444) {
				Constant.GFONT_MAIN = new GFont(FONT_SIZE_MAIN, "ARIAL_0.TTF", ZombieBustersSquadMidlet.getInstance(), true);
			} else {
				Constant.GFONT_MAIN = new GFont(FONT_SIZE_MAIN, "ARIAL_BLACK__0.TTF", ZombieBustersSquadMidlet.getInstance(), true);
			}
			ZombieBustersSquadCanvas.getInstance().setGameState(Constant.GAME_SPLASH_SCREEN);
			break;
		case 33:
			container.cleanup();
			Analytics.LanguageSelect(6);
			setLanguageSelected(6);
			if (Constant.HEIGHT < 444) {
				Constant.GFONT_MAIN = new GFont(FONT_SIZE_MAIN, "ARIAL_0.TTF", ZombieBustersSquadMidlet.getInstance(), true);
			} else {
				Constant.GFONT_MAIN = new GFont(FONT_SIZE_MAIN, "ARIAL_BLACK__0.TTF", ZombieBustersSquadMidlet.getInstance(), true);
			}
			ZombieBustersSquadCanvas.getInstance().setGameState(Constant.GAME_SPLASH_SCREEN);
			break;
		// An id outside the list changes no state or screen. The code below still builds fonts and
		// loads text for the current selection, which is 0 unless it was set earlier.
		default:
			break;
		}

		// The main font is only null here when no case above ran and no earlier call created it.
		if (Constant.GFONT_MAIN == null) {
			if (Constant.HEIGHT < 444) {
				Constant.GFONT_MAIN = new GFont(FONT_SIZE_MAIN, "ARIAL_0.TTF", ZombieBustersSquadMidlet.getInstance(), true);
			} else {
				Constant.GFONT_MAIN = new GFont(FONT_SIZE_MAIN, "ARIAL_BLACK__0.TTF", ZombieBustersSquadMidlet.getInstance(), true);
			}
		}

		// The shop font is rebuilt on every call, and its last constructor argument differs
		// between the two heights.
		if (Constant.HEIGHT < 444) {
			Constant.GFONT_SHOP = new GFont(FONT_SIZE_SHOP, "ARIAL_0.TTF", ZombieBustersSquadMidlet.getInstance(), true);
		} else {
			Constant.GFONT_SHOP = new GFont(FONT_SIZE_SHOP, "ARIAL_BLACK__0.TTF", ZombieBustersSquadMidlet.getInstance(), false);
		}
		Constant.GFONT_MAIN.setSysPalletsArray(new int[] {});
		Constant.GFONT_SHOP.setSysPalletsArray(new int[] {});
		// The coin image is loaded and halved in each dimension, then given to both fonts as a
		// special bitmap with an empty character list.
		Constant.IMG_COIN.loadImage();
		Constant.GFONT_MAIN.setSpecialCharactorsInfo(new char[] {}, new Bitmap[] { com.garlevel.util.Util
				.resizeImageWithTransperency(Constant.IMG_COIN.getImage(), Constant.IMG_COIN.getWidth() >> 1,
						Constant.IMG_COIN.getHeight() >> 1) });
		Constant.GFONT_SHOP.setSpecialCharactorsInfo(new char[] {}, new Bitmap[] { com.garlevel.util.Util
				.resizeImageWithTransperency(Constant.IMG_COIN.getImage(), Constant.IMG_COIN.getWidth() >> 1,
						Constant.IMG_COIN.getHeight() >> 1) });
		// This runs after the state switch within the same call. A nonzero index also sets the
		// shared right-to-left flag.
		loadTextLocalized.loadText(gameTextLocalize, "alllangtext", getLanguageSelected());
		Constant.GFONT_SHOP.setColor(0x000000);
	}

	/**
	 * Only the instance that performed the first setup has a container to forward to.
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

	public void keyReleased(int keyCode, int gameAction) {
		container.keyReleased(keyCode, gameAction);
	}

	public void paint(Canvas canvas, Paint paint) {
		container.paintUI(canvas, paint);
	}

	/**
	 * A leading slash is added to the name. Any failure prints the trace and returns null, and
	 * that null is then stored in the resource slot.
	 */
	public Bitmap loadImage(String imageName) {
		Bitmap aImage = null;
		try {
			aImage = Resources.createImage("/" + imageName);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return aImage;
	}

	/**
	 * Reads the script file from the resource root and builds a font from its bytes and the format
	 * path. Returns null on any failure.
	 */
	public GFont loadGFont(String sriptFilePath, String formatPath) {
		
		try {
			return new GFont(sriptFilePath, GTantra.getFileByteData("/"+ sriptFilePath, ZombieBustersSquadMidlet.getInstance()), formatPath, true);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Maps resValue 0 through 5 to main and shop font sizes; for example, 3 gives 30 and 24.
	 */
	private void resolutionSpecificSetting(){
			switch (Resources.resValue) {
			case 0:
				FONT_SIZE_MAIN = (byte) 10;
				FONT_SIZE_SHOP = (byte) 10;
				break;
			case 1:
				FONT_SIZE_MAIN = (byte) 14;
				FONT_SIZE_SHOP = (byte) 11;
				break;
			case 2:
				FONT_SIZE_MAIN = (byte) 20;
				FONT_SIZE_SHOP = (byte) 16;
				break;
			case 3:
				FONT_SIZE_MAIN = (byte) 30;
				FONT_SIZE_SHOP = (byte) 24;
				break;
			case 4:
				FONT_SIZE_MAIN = (byte) 36;
				FONT_SIZE_SHOP = (byte) 30;
				break;
			case 5:
				FONT_SIZE_MAIN = (byte) 48;
				FONT_SIZE_SHOP = (byte) 42;
				break;
			default:
				break;
			}
	}
	
	/**
	 * Gives the font size for the flag labels. resValue 1 has no case of its own, so it gets the
	 * default 12 like unknown values, while 4 gives 28.
	 */
	private byte fontSizeFlag() {
		int fontSize = 12;
		switch (Resources.resValue) {
		case 0:
			fontSize = 10;
			break;
		case 2:
			fontSize = 16;
			break;
		case 3:
			fontSize = 26;
			break;
		case 4:
			fontSize = 28;
			break;
		case 5:
			fontSize = 30;
			break;
		default:
			fontSize = 12;
			break;
		}
		return (byte) fontSize;
	}

}
