/*
 * Drives the shop with simulated key presses on a new game and checks gold, inventory, the shop's
 * message and which panel is shown. Each test first calls openShop; after that, the order of the
 * keys picks Buy, Sell and items.
 */
package ixraLix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.event.KeyEvent;

import org.junit.Test;

import ixraLix.Data.Abstract.Party.InventoryItem;
import ixraLix.Data.Raw.Graphics.CharacterSet;
import ixraLix.Resources.ShopPool;
import ixraLix.UI.GamePanel;
import ixraLix.UI.ShopPanel;

/**
 * Buying and selling in the shop that the merchant's SHOW_SHOP opens.
 */
public class ShopTest extends GameTestBase {

	/**
	 * Places the leader on map 1 at cell (10, 6) facing up, where two Enter presses open shop 0;
	 * the shop panel it returns is where the shop messages are read.
	 */
	private ShopPanel openShop() throws Exception {
		newGame();
		placeLeader(1, 10, 6, CharacterSet.IMAGES_UP_0);
		press(KeyEvent.VK_ENTER, KeyEvent.VK_ENTER);
		assertSame(ShopPool.getInstance().getPoolItem(0), game().getActiveShop());
		return (ShopPanel) panel();
	}

	@Test
	public void buyingTakesTheCostOnlyWhenTheGoldIsThere() throws Exception {
		ShopPanel shop = openShop();

		// Buy, then the first item: a Potion for 10 of the 100 gold.
		press(KeyEvent.VK_ENTER, KeyEvent.VK_ENTER);
		assertEquals(Integer.valueOf(90), game().getGold());
		assertEquals("Potion", game().getInventory().getItems().get(0).getItem().getName());
		assertEquals("Bought Potion", shop.getMessage());

		// The Iron Sword costs 100.
		press(KeyEvent.VK_RIGHT, KeyEvent.VK_RIGHT, KeyEvent.VK_RIGHT, KeyEvent.VK_RIGHT, KeyEvent.VK_ENTER);
		// The 90 gold left is below the cost of 100, so the purchase is refused and neither gold
		// nor inventory changes.
		assertEquals("Can't afford Iron Sword", shop.getMessage());
		assertEquals(Integer.valueOf(90), game().getGold());
		assertEquals(1, game().getInventory().getItems().size());
	}

	@Test
	public void sellingGivesHalfTheCostAndEscapeLeaves() throws Exception {
		openShop();
		press(KeyEvent.VK_ENTER, KeyEvent.VK_ENTER, KeyEvent.VK_ENTER);
		InventoryItem potions = game().getInventory().getItems().get(0);
		// Two Potions at 10 each take the gold from 100 to 80 and stack into one inventory entry.
		assertEquals(Integer.valueOf(2), potions.getQuantity());
		assertEquals(Integer.valueOf(80), game().getGold());

		// Back to Buy, over to Sell, into the party's items, sell a Potion.
		press(KeyEvent.VK_ESCAPE, KeyEvent.VK_RIGHT, KeyEvent.VK_ENTER, KeyEvent.VK_ENTER);
		// The same stack object drops to 1, and half the Potion's cost of 10 adds 5 gold.
		assertEquals(Integer.valueOf(1), potions.getQuantity());
		assertEquals(Integer.valueOf(85), game().getGold());

		// The first Escape leaves the Sell item list and the second closes the shop.
		press(KeyEvent.VK_ESCAPE, KeyEvent.VK_ESCAPE);
		assertTrue(panel() instanceof GamePanel);
	}
}
