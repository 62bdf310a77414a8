/*
 * Checks startup and the first steps of play. Startup must fill every resource pool and show the
 * title panel. A new game must set up the party, map, start cell and gold. Walking must be stopped
 * by a wall, an object and the map's left edge. Inherited helpers such as newGame, press and
 * placeLeader drive the game through key events.
 */
package ixraLix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.event.KeyEvent;

import org.junit.Test;

import ixraLix.Data.Abstract.Game;
import ixraLix.Data.Raw.Graphics.CharacterSet;
import ixraLix.Resources.CharacterSetPool;
import ixraLix.Resources.ChipSetPool;
import ixraLix.Resources.EnemyPartyPool;
import ixraLix.Resources.EnemyPool;
import ixraLix.Resources.EnemySetPool;
import ixraLix.Resources.FontPool;
import ixraLix.Resources.GameConfigPool;
import ixraLix.Resources.HeroLearningPool;
import ixraLix.Resources.HeroPool;
import ixraLix.Resources.ImagePool;
import ixraLix.Resources.ItemPool;
import ixraLix.Resources.LevelRequirementPool;
import ixraLix.Resources.MapPool;
import ixraLix.Resources.NPCPool;
import ixraLix.Resources.ShopPool;
import ixraLix.Resources.SkillPool;
import ixraLix.Resources.SoundPool;
import ixraLix.Resources.TerrainPool;
import ixraLix.UI.GamePanel;
import ixraLix.UI.TitlePanel;

/**
 * The start, a new game and walking.
 */
public class StartTest extends GameTestBase {

	@Test
	public void startLoadsEveryPoolAndShowsTheTitle() {
		// A bad row ends a loader, so the last row of each file is looked for.
		assertNotNull(FontPool.getInstance().getPoolItem(FontPool.FONT_MINECRAFT));
		assertNotNull(FontPool.getInstance().getPoolItem(FontPool.FONT_BLORK));
		// Every image ID from 0 up to ID_BATTLE_DIALOG inclusive must resolve, not only the last
		// one.
		for (Integer i = 0; i <= ImagePool.ID_BATTLE_DIALOG; i++)
			assertNotNull(ImagePool.getInstance().getPoolItem(i));
		assertNotNull(ChipSetPool.getInstance().getPoolItem(4));
		assertNotNull(CharacterSetPool.getInstance().getPoolItem(4).getImage(CharacterSet.IMAGES_LEFT_2));
		assertNotNull(EnemySetPool.getInstance().getPoolItem(2));
		assertNotNull(SoundPool.getInstance().getPoolItem(5));
		assertNotNull(TerrainPool.getInstance().getPoolItem(4));
		assertNotNull(GameConfigPool.getInstance().getPoolItem(GameConfigPool.ID_BOSS_BATTLE_MUSIC));
		assertNotNull(SkillPool.getInstance().getPoolItem(4));
		assertNotNull(LevelRequirementPool.getInstance().getPoolItem(30));
		assertNotNull(HeroPool.getInstance().getPoolItem(1));
		assertNotNull(ItemPool.getInstance().getPoolItem(8));
		// Shop 0 must hold exactly 9 items.
		assertEquals(9, ShopPool.getInstance().getPoolItem(0).getItems().size());
		assertNotNull(HeroLearningPool.getInstance().getPoolItem(1).get(5));
		assertNotNull(EnemyPool.getInstance().getPoolItem(2));
		// Enemy party 2 must carry the boss-battle flag.
		assertTrue(EnemyPartyPool.getInstance().getPoolItem(2).isBossBattle());
		assertNotNull(NPCPool.getInstance().getPoolItem(6));
		assertNotNull(MapPool.getInstance().getPoolItem(1).getBackgroundMusic());
		assertTrue(panel() instanceof TitlePanel);
	}

	/**
	 * A new game gives one hero, ID 0 at level 1, on map 0 at cell (5, 10) with 100 gold.
	 */
	@Test
	public void newGameStartsWithTheStartingHeroOnTheStartCell() throws Exception {
		Game game = newGame();

		assertTrue(panel() instanceof GamePanel);
		assertEquals(1, game.getParty().size());
		assertEquals(Integer.valueOf(0), leader().getHeroID());
		assertEquals(Integer.valueOf(1), leader().getLevel());
		assertSame(MapPool.getInstance().getPoolItem(0), game.getActiveMap());
		assertEquals(Integer.valueOf(5), leaderCell().getX());
		assertEquals(Integer.valueOf(10), leaderCell().getY());
		assertEquals(Integer.valueOf(100), game.getGold());
	}

	@Test
	public void walkingMovesOntoGroundOnly() throws Exception {
		newGame();

		// A wall lies right of the start and a rock object above it.
		press(KeyEvent.VK_RIGHT, KeyEvent.VK_UP);
		assertEquals(Integer.valueOf(5), leaderCell().getX());
		assertEquals(Integer.valueOf(10), leaderCell().getY());
		// The blocked Up press still turns the leader to face up, even though the cell stays at
		// (5, 10).
		assertEquals(CharacterSet.IMAGES_UP_0, leader().getCharacterPosition());

		// Moves the leader to map 0 at cell (0, 15), on the left edge, facing down.
		placeLeader(0, 0, 15, CharacterSet.IMAGES_DOWN_0);
		press(KeyEvent.VK_LEFT);
		// Pressing Left at x = 0 leaves the leader at 0.
		assertEquals(Integer.valueOf(0), leaderCell().getX());

		press(KeyEvent.VK_RIGHT);
		// Right then moves the leader one cell to x = 1, and y stays at 15.
		assertEquals(Integer.valueOf(1), leaderCell().getX());
		assertEquals(Integer.valueOf(15), leaderCell().getY());
	}
}
