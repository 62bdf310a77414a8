package ixraLix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.event.KeyEvent;

import org.junit.Test;

import ixraLix.Data.Abstract.Item;
import ixraLix.Data.Abstract.Party.Inventory;
import ixraLix.Data.Abstract.Party.Skill;
import ixraLix.Resources.ItemPool;
import ixraLix.Resources.SkillPool;
import ixraLix.UI.GamePanel;
import ixraLix.UI.MainMenuPanel;
import ixraLix.UI.SkillsMenuPanel;

/**
 * The pause menu and its items, skills and equipment screens.
 */
public class MenuTest extends GameTestBase {

	private Item item(Integer id) {
		return ItemPool.getInstance().getPoolItem(id);
	}

	@Test
	public void escapeOpensThePauseMenuAndQuitCanBeDeclined() throws Exception {
		newGame();
		press(KeyEvent.VK_ESCAPE);
		assertTrue(panel() instanceof MainMenuPanel);
		press(KeyEvent.VK_ESCAPE);
		assertTrue(panel() instanceof GamePanel);

		press(KeyEvent.VK_ESCAPE, KeyEvent.VK_UP, KeyEvent.VK_ENTER);
		MainMenuPanel menu = (MainMenuPanel) panel();
		// The confirm dialog takes the arrows, then No closes it.
		press(KeyEvent.VK_DOWN, KeyEvent.VK_UP, KeyEvent.VK_ENTER);
		assertEquals(MainMenuPanel.CURSOR_QUIT, menu.getCursorPosition());
		press(KeyEvent.VK_DOWN);
		assertEquals(MainMenuPanel.CURSOR_ITEMS, menu.getCursorPosition());
	}

	@Test
	public void itemsAreUsedOnAMemberAndDropped() throws Exception {
		newGame();
		Inventory inv = game().getInventory();
		inv.addItemToInventory(item(0));
		inv.addItemToInventory(item(0));
		inv.addItemToInventory(item(8));
		inv.addItemToInventory(item(8));
		inv.addItemToInventory(item(1));
		leader().setHP(10);

		// Items, into the list, Use on the first Potion, then the leader in the party dialog.
		press(KeyEvent.VK_ESCAPE, KeyEvent.VK_ENTER, KeyEvent.VK_RIGHT,
				KeyEvent.VK_ENTER, KeyEvent.VK_ENTER, KeyEvent.VK_ENTER);
		assertEquals(Integer.valueOf(40), leader().getHP());
		assertEquals(Integer.valueOf(1), inv.getItems().get(0).getQuantity());
		leader().setHP(10);
		press(KeyEvent.VK_ENTER, KeyEvent.VK_ENTER);
		assertEquals(Integer.valueOf(40), leader().getHP());
		assertEquals(item(8), inv.getItems().get(0).getItem());

		// The tome teaches Heal once; the second use keeps the tome.
		Skill heal = SkillPool.getInstance().getPoolItem(2);
		press(KeyEvent.VK_ENTER, KeyEvent.VK_ENTER, KeyEvent.VK_ENTER);
		assertEquals(1, leader().getSkills().size());
		assertEquals(heal, leader().getSkills().get(0));
		assertEquals(Integer.valueOf(1), inv.getItems().get(0).getQuantity());
		press(KeyEvent.VK_ENTER, KeyEvent.VK_ENTER);
		assertEquals(1, leader().getSkills().size());
		assertEquals(Integer.valueOf(1), inv.getItems().get(0).getQuantity());

		press(KeyEvent.VK_DOWN, KeyEvent.VK_ENTER);
		assertEquals(1, inv.getItems().size());
		assertEquals(item(1), inv.getItems().get(0).getItem());
	}

	@Test
	public void aSkillCostingMoreMPThanLeftDoesNothing() throws Exception {
		newGame();
		leader().getSkills().add(SkillPool.getInstance().getPoolItem(2));
		leader().setHP(10);
		leader().setMP(3);

		// Skills, the leader, Heal: no party dialog opens, so Escape steps back to the party.
		press(KeyEvent.VK_ESCAPE, KeyEvent.VK_DOWN, KeyEvent.VK_ENTER,
				KeyEvent.VK_DOWN, KeyEvent.VK_ENTER, KeyEvent.VK_ENTER, KeyEvent.VK_ESCAPE);
		assertEquals(SkillsMenuPanel.CURSOR_PARTY, ((SkillsMenuPanel) panel()).getCursorPosition());
		assertEquals(Integer.valueOf(10), leader().getHP());
		assertEquals(Integer.valueOf(3), leader().getMP());
	}

	@Test
	public void equippingFillsTheSlotAndReturnsTheOldPiece() throws Exception {
		newGame();
		Inventory inv = game().getInventory();
		inv.addItemToInventory(item(3));
		inv.addItemToInventory(item(4));

		// Equipment, the leader, the weapon slot, the Bronze Sword.
		press(KeyEvent.VK_ESCAPE, KeyEvent.VK_DOWN, KeyEvent.VK_DOWN, KeyEvent.VK_ENTER,
				KeyEvent.VK_DOWN, KeyEvent.VK_ENTER, KeyEvent.VK_ENTER, KeyEvent.VK_ENTER);
		assertEquals(item(3), leader().getWeapon());
		assertEquals(1, inv.getItems().size());
		assertEquals(Integer.valueOf(17), leader().getAttack());

		// The Iron Sword over it sends the Bronze Sword back.
		press(KeyEvent.VK_ENTER, KeyEvent.VK_ENTER);
		assertEquals(item(4), leader().getWeapon());
		assertEquals(item(3), inv.getItems().get(0).getItem());
		assertEquals(Integer.valueOf(22), leader().getAttack());
		assertEquals(Integer.valueOf(11), leader().getSkill());
		assertNull(leader().getHelmet());
	}
}
