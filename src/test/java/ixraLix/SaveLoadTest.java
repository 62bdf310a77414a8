/*
 * One test builds a varied game state, saves it to the third slot from the pause menu, restarts
 * the program and loads that slot from the title. user.home is pointed at a temporary folder
 * before saving, so the save lands there, and restored after, so other tests see the real home.
 * The restart calls the base class's close and start methods, the same ones JUnit runs around
 * every test. After loading, each saved field is compared with the values the leader held before
 * saving: level, stats, equipment, facing, skills, inventory, gold, variables, map and cell.
 */
package ixraLix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.event.KeyEvent;
import java.io.File;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import ixraLix.Data.Abstract.Party.HumanPlayer;
import ixraLix.Data.Raw.Graphics.CharacterSet;
import ixraLix.Resources.ItemPool;
import ixraLix.Resources.MapPool;
import ixraLix.Resources.SkillPool;
import ixraLix.UI.GamePanel;
import ixraLix.UI.LoadGamePanel;

/**
 * Saving to a slot from the pause menu and loading it from the title.
 */
public class SaveLoadTest extends GameTestBase {

	/**
	 * JUnit creates the folder before each test and deletes it afterwards.
	 */
	@Rule
	public TemporaryFolder home = new TemporaryFolder();

	/**
	 * Read at construction, before the test changes the property.
	 */
	private String realHome = System.getProperty("user.home");

	@After
	public void restoreHome() {
		System.setProperty("user.home", realHome);
	}

	@Test
	public void aSavedGameComesBackFromTheTitle() throws Exception {
		// Saves are written under the home folder's .ixraLix directory.
		System.setProperty("user.home", home.getRoot().getPath());
		newGame();
		// The trainer's experience gives level 2 and Power Strike.
		placeLeader(0, 12, 9, CharacterSet.IMAGES_UP_0);
		// Three Enters run the trainer's script through to its end.
		press(KeyEvent.VK_ENTER, KeyEvent.VK_ENTER, KeyEvent.VK_ENTER);
		leader().setWeapon(ItemPool.getInstance().getPoolItem(3));
		leader().setHP(33);
		game().getInventory().addItemToInventory(ItemPool.getInstance().getPoolItem(0));
		game().getInventory().addItemToInventory(ItemPool.getInstance().getPoolItem(0));
		game().setGold(77);
		game().setVariable(1, true);
		// The saved position is (5,7) in the house, facing left.
		placeLeader(1, 5, 7, CharacterSet.IMAGES_LEFT_0);
		// Kept so the loaded leader, a different object, can be compared field by field.
		HumanPlayer saved = leader();

		// Pause menu, Save, the third slot.
		press(KeyEvent.VK_ESCAPE, KeyEvent.VK_UP, KeyEvent.VK_UP, KeyEvent.VK_ENTER,
				KeyEvent.VK_DOWN, KeyEvent.VK_RIGHT, KeyEvent.VK_RIGHT, KeyEvent.VK_ENTER);
		// The third slot is saved as rpg2.sav, so slots count from zero.
		assertTrue(new File(home.getRoot(), ".ixraLix/rpg2.sav").exists());

		// A fresh start: the title, Load Game, and the only save there is.
		closeProgram();
		startProgram();
		press(KeyEvent.VK_DOWN, KeyEvent.VK_ENTER, KeyEvent.VK_DOWN);
		LoadGamePanel load = (LoadGamePanel) panel();
		// With only the third slot saved, the cursor opens on it.
		assertEquals(LoadGamePanel.CURSOR_GAME3, load.getCursorPosition());
		press(KeyEvent.VK_RIGHT, KeyEvent.VK_LEFT);
		// Right and Left leave the cursor on the only slot with a save.
		assertEquals(LoadGamePanel.CURSOR_GAME3, load.getCursorPosition());
		press(KeyEvent.VK_ENTER);

		assertTrue(panel() instanceof GamePanel);
		assertEquals(1, game().getParty().size());
		HumanPlayer p = leader();
		assertEquals(saved.getLevel(), p.getLevel());
		assertEquals(saved.getExperience(), p.getExperience());
		assertEquals(saved.getExperienceToNextLevel(), p.getExperienceToNextLevel());
		assertEquals(Integer.valueOf(33), p.getHP());
		assertEquals(saved.getMaxHP(), p.getMaxHP());
		assertEquals(saved.getMP(), p.getMP());
		assertEquals(saved.getAttack(), p.getAttack());
		assertEquals(saved.getDefense(), p.getDefense());
		assertEquals(saved.getBarrier(), p.getBarrier());
		// The loaded weapon is the very pooled item, not a copy.
		assertSame(saved.getWeapon(), p.getWeapon());
		assertEquals(CharacterSet.IMAGES_LEFT_0, p.getCharacterPosition());
		assertEquals(1, p.getSkills().size());
		assertSame(SkillPool.getInstance().getPoolItem(0), p.getSkills().get(0));
		assertEquals(Integer.valueOf(2), game().getInventory().getItems().get(0).getQuantity());
		assertEquals(Integer.valueOf(77), game().getGold());
		assertTrue(game().getVariable(1));
		// The loaded game's map is the pooled house itself.
		assertSame(MapPool.getInstance().getPoolItem(1), game().getActiveMap());
		assertEquals(Integer.valueOf(5), leaderCell().getX());
		assertEquals(Integer.valueOf(7), leaderCell().getY());
	}
}
