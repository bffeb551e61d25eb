/*
 * Loads menu layout files through Util.loadContainer, scaling a 240x320 design to an 800x480
 * screen. Setup fills every image slot with its own solid colour, puts one font in font slots 0
 * and 3 and one box in slot 0, so a pixel that is read back shows which image was drawn. An event
 * manager collects fired events in order in the events vector. The tests check the ids, types and
 * events that each menu looks up, how taps become events, hiding, text drawing, and image
 * replacement.
 */
package com.garlevel.miniframework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GFont;
import com.garlevel.gtantra.GTantra;
import com.garlevel.menu.MenuGamePlayHud;
import com.garlevel.miniframework.controls.TextControl;
import com.garlevel.util.Resources;
import com.garlevel.zombiebusterssquad.Constant;
import com.garlevel.zombiebusterssquad.ZombieBustersSquadEngine;
import com.garlevel.zombiebusterssquad.ZombieBustersSquadMidlet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Vector;

/** The layout files through the real loader, at 240x320 design size on an 800x480 screen. */
@RunWith(RobolectricTestRunner.class)
public class MenuLayoutTest {

	// Per file, what its menu looks up or handles: id:type[:event]. Types: X any control, S
	// ScrollableContainer, T TextControl, M MultilineTextControl, I ImageControl, G
	// ToggleIconControl, C CustomControl, R Rewards, A TabControl, P TabPane.
	private static final String[][] LAYOUTS = {
			{ "menumain", "2:X:0 3:X:4 4:X:4 5:X:4 6:X:4 7:G:1 9:X:4" },
			{ "lang_selection", "2:X:4 5:X:4 8:X:4 11:X:4 17:X:4 29:X:4 33:X:4 37:X:4 4:T 7:T 10:T 13:T 16:T 19:M 31:T 35:T 39:T" },
			{ "menu_daily_reward", "3:T 5:T 6:X:4 10:X:4 16:X:4 22:X:4 28:X:4 34:X:4 40:X:4 41:X:4 11:T 21:T 27:T 33:T 39:T 45:T"
					+ " 14:T 18:T 24:T 30:T 36:T 42:T 15:R 19:R 25:R 31:R 37:R 43:R" },
			{ "menuwin", "4:X 5:X 6:X 7:X 9:T 12:T 15:T 24:T 28:S 18:X:0 19:X:0 20:X:0 27:X:4" },
			{ "menulose", "8:T 28:T 32:T 10:X 30:X:0 12:X:0 11:X:0 17:X:0 19:X:0 22:X:0" },
			{ "menu_revive", "4:C 5:T 21:T 24:T 10:T:4 14:T:4 18:T:4 19:X:0" },
			{ "menu_not_enough_coin", "3:M 2:X:0 4:X:0" },
			{ "menu_info_powerup", "4:T 5:M 6:T:0 2:X:0" },
			{ "menu_purches_coin", "1:X 34:T 35:X:0 29:X:4 2:X:4 9:X:4 14:X:4 37:X:4 42:X:4 24:X:4 47:X:4 3:T 6:T 10:T 12:T 15:T"
					+ " 17:T 25:T 30:T 38:T 40:T 43:T 45:T 48:T 5:M 11:M 16:M 31:M 36:M 39:M 44:M 49:M" },
			{ "menu_rateus", "5:T 9:M 20:T:4 23:T:4" },
			{ "menu_zombie_info", "1:X 2:X:0 3:T 8:C 9:M" },
			{ "menu_hero_help", "5:T 7:T 27:T 28:C 2:X:0 20:X:0" },
			{ "menu_objective", "4:X 5:T 7:T 9:M 11:S 12:I 13:T 14:S 15:I 16:T 17:S 18:I 19:T 2:X:0 20:X:0" },
			{ "menu_powerup_unlock", "2:X:0 12:X 15:T" },
			{ "menupowerupselection", "2:T 13:X 34:X 35:X 36:X 31:X:0 33:X:0 6:I:4 7:I:4 8:I:4 9:I:4 10:I:4 14:I:4 15:I:4 16:I:4"
					+ " 17:I:4 18:I:4 22:I:4 23:I:4 24:I:4 25:I:4 26:I:4" },
			{ "menu_newpowerups_unlock", "2:T 4:T 3:T:4 7:X 8:X 9:X" },
			{ "menushopupdation", "1:A 2:P 69:P 142:P 113:S 145:S 179:S 144:S 4:X:4 173:X:4 207:X:4 6:T 174:T 208:T 7:M 175:M"
					+ " 209:M 114:T 171:T 205:T 212:X:0 213:X:0 214:T:4 230:T:4 231:T"
					+ " 115:S:4 116:T 117:M 123:I 137:M 215:X 119:X:4 120:T 121:M 124:I 138:M 216:X"
					+ " 125:X:4 126:T 127:M 128:I 139:M 217:X 129:X:4 130:T 131:M 132:I 140:M 218:X"
					+ " 133:X:4 134:T 135:M 136:I 141:M 219:X 146:S:4 147:T 148:M 149:I 150:M 220:X"
					+ " 161:X:4 162:T 163:M 164:I 165:M 223:X 151:X:4 152:T 153:M 154:I 155:M 221:X"
					+ " 156:X:4 157:T 158:M 159:I 160:M 222:X 166:X:4 167:T 168:M 169:I 170:M 224:X"
					+ " 180:S:4 181:T 182:M 183:I 184:M 225:X 185:X:4 186:T 187:M 188:I 189:M 226:X"
					+ " 195:X:4 196:T 197:M 198:I 199:M 228:X 190:X:4 191:T 192:M 193:I 194:M 227:X"
					+ " 200:X:4 201:T 202:M 203:I 204:M 229:X" },
			{ "menu_help_introduction", "1:S 3:T" },
			{ "menu_help_introduction_1st_time", "1:S 3:T" },
			{ "menu_help_objective_bustup_msg", "1:S:4 2:I 3:T 6:I" },
			{ "menu_help_powerup_activeted", "1:S:4" },
			{ "menu_help_hero_needed", "1:S:4 4:T" } };

	/**
	 * A letter's index in TYPES picks the class name in CLASSES, so 'T', at index 2, means
	 * TextControl.
	 */
	private static final String TYPES = "XSTMIGCRAP";
	private static final String[] CLASSES = { "com.garlevel.miniframework.Control",
			"com.garlevel.miniframework.ScrollableContainer", "com.garlevel.miniframework.controls.TextControl",
			"com.garlevel.miniframework.controls.MultilineTextControl",
			"com.garlevel.miniframework.controls.ImageControl",
			"com.garlevel.miniframework.controls.ToggleIconControl",
			"com.garlevel.miniframework.controls.CustomControl", "com.garlevel.rewards.Rewards",
			"com.garlevel.miniframework.controls.TabControl", "com.garlevel.miniframework.controls.TabPane" };

	/**
	 * Filled by the event manager set in load; JUnit makes a new instance for each test, so it
	 * starts empty.
	 */
	private Vector<Event> events = new Vector<Event>();
	private GFont font;

	@Before
	public void setUp() {
		// the game's activity, not started: the images of the custom controls are read through it
		Robolectric.buildActivity(ZombieBustersSquadMidlet.class);
		// Sets the 800x480 screen both in Resources and in Constant before any layout is loaded.
		Resources.init(800, 480);
		Constant.WIDTH = 800;
		Constant.HEIGHT = 480;
		font = new GFont((byte) 20, "ARIAL_0.TTF", RuntimeEnvironment.getApplication(), true);
		Constant.GFONT_MAIN = font;
		bindSlots();
	}

	private void bindSlots() {
		ResourceManager resources = ResourceManager.getInstance();
		// Slot n gets a 40x30 image in colour 0xFF000080 + n, so slot 16 shows as 0xFF000090.
		for (int slot = 0; slot < 30; slot++) {
			Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
			b.eraseColor(0xFF000080 + slot);
			resources.setImageResource(slot, b);
		}
		resources.setFontResource(0, font);
		resources.setFontResource(3, font);
		Bitmap piece = resources.getImageResource(0);
		// A box made of slot 0's image in each piece position, with -1 in the fourth argument.
		resources.setPNGBoxResource(0, new CornersPNGBox(piece, piece, piece, -1, piece));
	}

	private ScrollableContainer load(String name) throws Exception {
		// The layout's bytes, its 240x320 design size and the 800x480 screen size, with the last
		// flag true.
		ScrollableContainer root = Util.loadContainer(GTantra.getFileByteData("/" + name + ".menuex",
				RuntimeEnvironment.getApplication()), 240, 320, 800, 480, true);
		root.setEventManager(new EventManager() {
			@Override
			public void event(Event event) {
				events.addElement(event);
			}
		});
		return root;
	}

	private static void tap(ScrollableContainer root, Control c) {
		// The centre of the control in screen coordinates, from its actual position and half its
		// size.
		int x = Util.getActualX(c) + (c.getWidth() >> 1), y = Util.getActualY(c) + (c.getHeight() >> 1);
		root.pointerPressed(x, y);
		root.pointerReleased(x, y);
	}

	@Test
	public void everyLayoutHoldsTheControlsItsMenuUses() throws Exception {
		// the power-up popup's custom control sizes itself from the game HUD's power-up button
		MenuGamePlayHud hud = new ZombieBustersSquadEngine(null, null).getMenuGamePlayHud();
		hud.powerUp = hud.new Button(0, 0, Constant.IMG_ATTACK);
		for (int i = 0; i < LAYOUTS.length; i++) {
			ScrollableContainer root = load(LAYOUTS[i][0]);
			String[] entries = LAYOUTS[i][1].split(" ");
			for (int j = 0; j < entries.length; j++) {
				String[] parts = entries[j].split(":");
				String where = LAYOUTS[i][0] + " " + entries[j];
				Control c = Util.findControl(root, Integer.parseInt(parts[0]));
				assertNotNull(where, c);
				// isInstance lets a subclass pass as its listed type.
				assertTrue(where, Class.forName(CLASSES[TYPES.indexOf(parts[1])]).isInstance(c));
				// A selectable control must carry the listed event id; one with no event listed,
				// or one that is not selectable, counts as -1.
				assertEquals(where, parts.length > 2 ? Integer.parseInt(parts[2]) : -1, c.selectable ? c.eventId : -1);
			}
		}
	}

	@Test
	public void aTapFiresTheControlsEventOnRelease() throws Exception {
		ScrollableContainer root = load("menumain");
		Control play = Util.findControl(root, 2);
		int x = Util.getActualX(play) + 5, y = Util.getActualY(play) + 5;
		root.pointerPressed(x, y);
		// Pressing alone fires nothing; the event comes on release.
		assertTrue(events.isEmpty());
		root.pointerReleased(x, y);
		assertEquals(1, events.size());
		assertEquals(0, events.elementAt(0).getEventId());
		assertEquals(2, events.elementAt(0).getSource().getId());

		tap(root, Util.findControl(root, 7));
		// Control 7 fires event 1 from a tap at its centre.
		assertEquals(1, events.elementAt(1).getEventId());
		assertEquals(7, events.elementAt(1).getSource().getId());

		// released away from the control: no event
		root.pointerPressed(x, y);
		// Releasing at (0, 0), away from the control, fires no event.
		root.pointerReleased(0, 0);
		assertEquals(2, events.size());
	}

	@Test
	public void theDeepestSelectableControlTakesTheTap() throws Exception {
		ScrollableContainer root = load("lang_selection");
		TextControl label = (TextControl) Util.findControl(root, 4);
		label.setText("English");
		// Realigns after the new text so that the label's size, and so the centre that is tapped,
		// fits the text.
		Util.reallignContainer(root);
		tap(root, label);
		// The label is not selectable, so the tap goes to selectable control 2, which fires event
		// 4; once the label is made selectable, it takes the tap itself.
		assertEquals(2, events.lastElement().getSource().getId());
		assertEquals(4, events.lastElement().getEventId());

		label.setSelectable(true);
		tap(root, label);
		assertEquals(4, events.lastElement().getSource().getId());
	}

	@Test
	public void aHiddenControlTakesNoTapAndIsNotPainted() throws Exception {
		ScrollableContainer root = load("menuwin");
		Control share = Util.findControl(root, 27);
		int x = Util.getActualX(share) + (share.getWidth() >> 1), y = Util.getActualY(share) + (share.getHeight() >> 1);
		// The share control is drawn with slot 16's image, so its centre reads 0xFF000090.
		assertEquals(0xFF000080 + 16, draw(root).getPixel(x, y));
		tap(root, share);
		assertEquals(1, events.size());

		share.setVisible(false);
		tap(root, share);
		assertEquals(1, events.size());
		// Hidden, it fires no event and its image no longer shows at its centre.
		assertTrue(draw(root).getPixel(x, y) != 0xFF000080 + 16);
	}

	@Test
	public void textSetOnAControlIsDrawn() throws Exception {
		ScrollableContainer root = load("menu_not_enough_coin");
		TextControl text = (TextControl) Util.findControl(root, 3);
		text.setColorSpecial(5);
		// A colour is set but there is no text yet, so no red is drawn.
		assertEquals(0, countPixels(draw(root), 0xFFFF0000));

		text.setText("Not enough coins");
		Util.reallignContainer(root);
		Bitmap screen = draw(root);
		int x = Util.getActualX(text), y = Util.getActualY(text);
		assertTrue(text.getWidth() > 0);
		// Counts inside the text's own bounds; more than 50 red pixels mean that the text was
		// drawn there in colour 5.
		assertTrue(countPixels(Bitmap.createBitmap(screen, x, y, text.getWidth(), text.getHeight()), 0xFFFF0000) > 50);
	}

	@Test
	public void imagesAreCopiedAtLoadAndSwappedBySlot() throws Exception {
		ScrollableContainer root = load("menu_help_hero_needed");
		// Emptying the manager after load does not change the drawing: the slot 1 image still
		// shows in full, 40 * 30 pixels, because the controls keep the images they took at load.
		ResourceManager.getInstance().clear();
		assertEquals(40 * 30, countPixels(draw(root), 0xFF000080 + 1));

		Bitmap other = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		other.eraseColor(0xFF00FF00);
		// Replaces slot 1's image throughout the tree; the slot 0 image elsewhere in the layout
		// still shows in full.
		root.replaceImageResource(1, other);
		Bitmap screen = draw(root);
		assertEquals(0, countPixels(screen, 0xFF000080 + 1));
		assertEquals(40 * 30, countPixels(screen, 0xFF00FF00));
		assertEquals(40 * 30, countPixels(screen, 0xFF000080));
	}

	private static Bitmap draw(ScrollableContainer root) {
		Bitmap screen = Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888);
		root.paintUI(new Canvas(screen), new Paint());
		return screen;
	}

	/**
	 * Counts pixels whose ARGB value matches exactly, alpha included.
	 */
	private static int countPixels(Bitmap b, int color) {
		int count = 0;
		for (int y = 0; y < b.getHeight(); y++) {
			for (int x = 0; x < b.getWidth(); x++) {
				if (b.getPixel(x, y) == color) {
					count++;
				}
			}
		}
		return count;
	}
}
