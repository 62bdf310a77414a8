/*
 * Tests place the leader next to a village or house NPC, press the action key and read the game's
 * active script, variables, inventory and gold. While a script runs, the arrow keys do not move
 * the leader, and each Enter advances it until the active script becomes null. A once-only gift
 * sets variable 1, which turns a hidden NPC into one that blocks and talks. The recruiter is
 * called four times to check the party limit.
 */
package ixraLix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.event.KeyEvent;

import org.junit.Test;

import ixraLix.Data.Abstract.NPC.ScriptItem;
import ixraLix.Data.Raw.Graphics.CharacterSet;
import ixraLix.Resources.ItemPool;

/**
 * Talking to NPCs with the action key.
 */
public class NpcTest extends GameTestBase {

	@Test
	public void textShowsAndAdvancesOnEachActionKey() throws Exception {
		newGame();
		// The NPC stands directly above this cell.
		placeLeader(0, 8, 9, CharacterSet.IMAGES_UP_0);

		press(KeyEvent.VK_ENTER);
		assertEquals("Welcome to the village, traveller.", game().getActiveScript().current().getArgument1());
		// While the text shows, the arrows do not move the leader.
		press(KeyEvent.VK_DOWN);
		// Y stays 9 because the down arrow was swallowed by the text.
		assertEquals(Integer.valueOf(9), leaderCell().getY());
		press(KeyEvent.VK_ENTER);
		assertEquals(ScriptItem.TYPE_TEXT, game().getActiveScript().current().getType());
		// Index 1 is the script's second item.
		assertEquals(Integer.valueOf(1), game().getActiveScript().getIndex());
		press(KeyEvent.VK_ENTER);
		// Enter past the last item clears the active script.
		assertNull(game().getActiveScript());
	}

	@Test
	public void theGiftIsGivenOnceAndShowsTheHiddenNpc() throws Exception {
		newGame();
		// The hidden NPC at (20,10) neither answers nor blocks before variable 1 is set.
		placeLeader(1, 20, 11, CharacterSet.IMAGES_UP_0);
		// Nothing answers while the NPC is hidden.
		press(KeyEvent.VK_ENTER);
		assertNull(game().getActiveScript());
		press(KeyEvent.VK_UP);
		// The leader walks onto the hidden NPC's own cell.
		assertEquals(Integer.valueOf(10), leaderCell().getY());

		placeLeader(1, 6, 11, CharacterSet.IMAGES_UP_0);
		// Four Enters run the giver's whole script, which sets variable 1 and hands over a Potion
		// and gold.
		press(KeyEvent.VK_ENTER, KeyEvent.VK_ENTER, KeyEvent.VK_ENTER, KeyEvent.VK_ENTER);
		assertNull(game().getActiveScript());
		assertTrue(game().getVariable(1));
		assertEquals(1, game().getInventory().getItems().size());
		assertEquals(ItemPool.getInstance().getPoolItem(0), game().getInventory().getItems().get(0).getItem());
		assertEquals(Integer.valueOf(150), game().getGold());

		// Talking again adds neither a second Potion nor more gold.
		press(KeyEvent.VK_ENTER, KeyEvent.VK_ENTER);
		assertEquals(Integer.valueOf(1), game().getInventory().getItems().get(0).getQuantity());
		assertEquals(Integer.valueOf(150), game().getGold());

		placeLeader(1, 20, 11, CharacterSet.IMAGES_UP_0);
		// With variable 1 set, the NPC now blocks the step and a text script is active.
		press(KeyEvent.VK_UP);
		assertEquals(Integer.valueOf(11), leaderCell().getY());
		assertEquals(ScriptItem.TYPE_TEXT, game().getActiveScript().current().getType());
	}

	@Test
	public void theRecruiterAddsMembersUpToFour() throws Exception {
		newGame();
		placeLeader(1, 16, 6, CharacterSet.IMAGES_UP_0);
		// Three Enters per talk, four talks.
		for (Integer i = 0; i < 4; i++)
			press(KeyEvent.VK_ENTER, KeyEvent.VK_ENTER, KeyEvent.VK_ENTER);

		// The party starts with one member, so four talks would make five; the size stops at four.
		assertEquals(4, game().getParty().size());
		// Every member the recruiter adds has hero ID 1.
		assertEquals(Integer.valueOf(1), game().getParty().get(3).getHeroID());
	}
}
