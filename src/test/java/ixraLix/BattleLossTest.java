package ixraLix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.event.KeyEvent;
import java.util.List;

import org.junit.Test;

import ixraLix.Data.Abstract.World.MapCell;
import ixraLix.Data.Raw.Graphics.CharacterSet;
import ixraLix.UI.BattlePanel;
import ixraLix.UI.TitlePanel;

/**
 * A battle in which the party falls ends on the title, and the next game and battle start clean.
 */
public class BattleLossTest extends GameTestBase {

	@Test
	public void aFallenPartyEndsOnTheTitleAndTheNextGameStartsClean() throws Exception {
		newGame();
		placeLeader(0, 8, 15, CharacterSet.IMAGES_DOWN_0);
		leader().setHP(1);
		// Two slimes and a bat: the first enemy to hit fells the leader while others are left.
		startBattle(1);
		BattlePanel battle = (BattlePanel) panel();
		for (Integer i = 0; i < 40 && !(panel() instanceof TitlePanel); i++)
			press(KeyEvent.VK_ENTER);
		assertTrue(panel() instanceof TitlePanel);

		newGame();
		Integer heroes = 0;
		for (List<MapCell> row : game().getActiveMap().getRows())
			for (MapCell cell : row)
				if (cell.getCharacter() != null)
					heroes++;
		assertEquals(Integer.valueOf(1), heroes);

		startBattle(0);
		assertTrue(panel() == battle);
		assertEquals(BattlePanel.BATTLE_PLAYER, battle.getBattleStep());
		assertEquals(Integer.valueOf(0), battle.getCurrentPlayer());
		assertEquals(BattlePanel.CURSOR_FIGHT, battle.getCursorPosition());
		press(KeyEvent.VK_ENTER);
		assertEquals(BattlePanel.SCREEN_CHOOSE_ENEMY_FOR_FIGHT, battle.getScreenMode());
	}
}
