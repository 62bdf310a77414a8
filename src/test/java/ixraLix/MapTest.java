/*
 * Tests walk the leader by arrow keys on pooled maps and check the active map, the leader's cell
 * and the active panel. Door tests step both ways through the village-house door, and onto a door
 * added to the house for one test and removed in a finally block, so the shared pooled map returns
 * to normal. The encounter test paces until a battle opens, then checks that the fought party and
 * its enemies are copies of the map's own party.
 */
package ixraLix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;

import org.junit.Test;

import ixraLix.Data.Abstract.Enemy.EnemyParty;
import ixraLix.Data.Abstract.World.Door;
import ixraLix.Data.Abstract.World.Map;
import ixraLix.Data.Abstract.World.MapCell;
import ixraLix.Data.Raw.Graphics.CharacterSet;
import ixraLix.Resources.MapPool;
import ixraLix.UI.BattlePanel;
import ixraLix.UI.GamePanel;

/**
 * Doors and random encounters on the maps.
 */
public class MapTest extends GameTestBase {

	@Test
	public void doorsLeadToTheTargetMapAndCellBothWays() throws Exception {
		newGame();
		// The village door sits just above this cell.
		placeLeader(0, 15, 6, CharacterSet.IMAGES_UP_0);

		press(KeyEvent.VK_UP);
		assertSame(MapPool.getInstance().getPoolItem(1), game().getActiveMap());
		// The house's arrival cell for that door is (13,16).
		assertEquals(Integer.valueOf(13), leaderCell().getX());
		assertEquals(Integer.valueOf(16), leaderCell().getY());
		// The house is smaller than the 27 by 21 cell window, which still draws.
		onEventThread(() -> panel().paint(new BufferedImage(800, 600, BufferedImage.TYPE_INT_RGB).getGraphics()));

		press(KeyEvent.VK_DOWN);
		assertSame(MapPool.getInstance().getPoolItem(0), game().getActiveMap());
		// Leaving the house puts the leader back on the cell stepped from, facing back onto the
		// map.
		assertEquals(Integer.valueOf(15), leaderCell().getX());
		assertEquals(Integer.valueOf(6), leaderCell().getY());
		assertTrue(panel() instanceof GamePanel);
	}

	@Test
	public void aDoorToAMissingMapLeavesTheLeaderOnTheDoorCell() throws Exception {
		newGame();
		placeLeader(1, 5, 7, CharacterSet.IMAGES_UP_0);
		// The cell directly above the leader at (5,7).
		MapCell doorCell = game().getActiveMap().getRows().get(6).get(5);
		// The door is added to the shared pooled map, so the finally block must remove it or later
		// tests would meet it.
		doorCell.setDoor(new Door(9, 1, 1));
		try {
			press(KeyEvent.VK_UP);
			// No map change happens, so the leader stays on the door cell.
			assertSame(doorCell, leaderCell());
			press(KeyEvent.VK_DOWN);
			// The leader can still step off the door cell afterwards.
			assertEquals(Integer.valueOf(7), leaderCell().getY());
		} finally {
			doorCell.setDoor(null);
		}
	}

	@Test
	public void stepsOnAMapWithPartiesOpenABattleWithACopyOfOne() throws Exception {
		newGame();
		placeLeader(0, 2, 20, CharacterSet.IMAGES_RIGHT_0);
		Map map = game().getActiveMap();
		// Encounters are random; up to 3000 alternating steps pace between two cells until a
		// battle opens.
		for (Integer i = 0; i < 3000 && panel() instanceof GamePanel; i++)
			press(i % 2 == 0 ? KeyEvent.VK_RIGHT : KeyEvent.VK_LEFT);
		assertTrue(panel() instanceof BattlePanel);

		EnemyParty fought = game().getActiveEnemyParty();
		// The village holds parties 0 and 1, in that order.
		EnemyParty original = map.getEnemyParties().get(fought.getID());
		assertEquals(original.getID(), fought.getID());
		assertNotSame(original, fought);
		// The enemies are copied too, not just the party list.
		assertNotSame(original.getEnemies().get(0), fought.getEnemies().get(0));

		fought.getEnemies().get(0).setHP(1);
		// Fight the slime: hit or miss, the map's own slime keeps its full HP.
		press(KeyEvent.VK_ENTER, KeyEvent.VK_ENTER);
		assertEquals(Integer.valueOf(20), original.getEnemies().get(0).getHP());
	}
}
