/*
 * Tests drive battles only through key presses on the active panel, then read enemy HP, leader MP,
 * cursor and dialog state to check each action. Normal battles open a fresh copy of pooled party 0
 * through startNormalBattle, which keeps the panel in a field for later reads. toPlayerTurn must
 * run between actions so the enemies' turn finishes before the next menu keys are sent. The last
 * test reaches a boss battle through the map instead, and checks the rewards and level gain.
 */
package ixraLix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.awt.event.KeyEvent;

import org.junit.Test;

import ixraLix.Data.Abstract.Enemy.Enemy;
import ixraLix.Data.Raw.Graphics.CharacterSet;
import ixraLix.Resources.EnemyPartyPool;
import ixraLix.Resources.HeroPool;
import ixraLix.Resources.ItemPool;
import ixraLix.Resources.SkillPool;
import ixraLix.UI.BattlePanel;
import ixraLix.UI.GamePanel;

/**
 * Battle actions against party 0 (a slime with 20 HP and a bat with 15) and a won boss battle.
 */
public class BattleTest extends GameTestBase {

	/**
	 * Set by startNormalBattle or the boss test; any read before that is null.
	 */
	private BattlePanel battle;

	private void startNormalBattle() throws Exception {
		newGame();
		startBattle(0);
		battle = (BattlePanel) panel();
	}

	/**
	 * Reads from the game's active party, which is the battle's copy and not the pooled original.
	 */
	private Enemy enemy(Integer i) {
		return game().getActiveEnemyParty().getEnemies().get(i);
	}

	/** Confirms dialogs, letting the enemies act, until the party chooses again. */
	private void toPlayerTurn() throws Exception {
		// Capped at twenty presses, so a battle that never comes back to the party's menu fails
		// the next assertions instead of looping forever.
		for (Integer i = 0; i < 20 && !(battle.getBattleStep() == BattlePanel.BATTLE_PLAYER
				&& battle.getScreenMode() == BattlePanel.SCREEN_NORMAL); i++)
			press(KeyEvent.VK_ENTER);
	}

	@Test
	public void fightLowersTheChosenEnemysHP() throws Exception {
		startNormalBattle();
		// High HP keeps enemy counterattacks from felling the leader over up to twenty rounds.
		leader().setHP(999);
		Boolean hit = false;
		// A swing misses one time in twenty, so the party swings until one lands.
		for (Integer i = 0; i < 20 && !hit; i++) {
			// Enter opens Fight, Right moves the target from the slime to the bat, Enter attacks
			// it.
			press(KeyEvent.VK_ENTER, KeyEvent.VK_RIGHT, KeyEvent.VK_ENTER);
			hit = battle.getDialogText().startsWith("Attack caused ");
			if (hit) {
				// Drops every non-digit from the dialog, so "Attack caused 7 damage" gives 7 and
				// the bat should sit at 15 - 7 = 8.
				Integer damage = Integer.valueOf(battle.getDialogText().replaceAll("\\D", ""));
				// HP is floored at zero, so a blow larger than 15 leaves 0 rather than a negative
				// value.
				assertEquals(Integer.valueOf(Math.max(0, 15 - damage)), enemy(1).getHP());
				assertEquals(Integer.valueOf(20), enemy(0).getHP());
			}
			toPlayerTurn();
		}
		assertTrue(hit);
	}

	@Test
	public void attackSkillsOnOneAndOnAllSpendMP() throws Exception {
		startNormalBattle();
		leader().setHP(999);
		// Pool skill 0 is Power Strike and skill 1 is Firestorm, so they sit first and second in
		// the skill list.
		leader().getSkills().add(SkillPool.getInstance().getPoolItem(0));
		leader().getSkills().add(SkillPool.getInstance().getPoolItem(1));

		// Skill, Power Strike, the first enemy.
		press(KeyEvent.VK_RIGHT, KeyEvent.VK_ENTER, KeyEvent.VK_ENTER, KeyEvent.VK_ENTER);
		assertTrue(enemy(0).getHP() < 20);
		assertEquals(Integer.valueOf(15), enemy(1).getHP());
		assertEquals(Integer.valueOf(17), leader().getMP());

		toPlayerTurn();
		// Skill, Firestorm on every enemy.
		press(KeyEvent.VK_RIGHT, KeyEvent.VK_ENTER, KeyEvent.VK_RIGHT, KeyEvent.VK_ENTER);
		// The bat was untouched by Power Strike, so its drop proves the all-target skill reached
		// it.
		assertTrue(enemy(1).getHP() < 15);
		// The six-point drop from 17 is Firestorm's MP cost.
		assertEquals(Integer.valueOf(11), leader().getMP());
	}

	@Test
	public void aHealingSkillAndAPotionRaiseHP() throws Exception {
		startNormalBattle();
		leader().getSkills().add(SkillPool.getInstance().getPoolItem(2));
		game().getInventory().addItemToInventory(ItemPool.getInstance().getPoolItem(0));
		leader().setHP(10);

		// Skill, Heal, on the leader.
		press(KeyEvent.VK_RIGHT, KeyEvent.VK_ENTER, KeyEvent.VK_ENTER, KeyEvent.VK_ENTER);
		assertTrue(leader().getHP() > 10);
		assertEquals(Integer.valueOf(16), leader().getMP());

		toPlayerTurn();
		// Reset because the enemies' turn may have changed the leader's HP.
		leader().setHP(10);
		// Item, the Potion, on the leader.
		press(KeyEvent.VK_RIGHT, KeyEvent.VK_RIGHT, KeyEvent.VK_ENTER, KeyEvent.VK_ENTER, KeyEvent.VK_ENTER);
		assertEquals(Integer.valueOf(40), leader().getHP());
		// Using the only Potion removes its stack rather than leaving a stack of zero.
		assertEquals(0, game().getInventory().getItems().size());
	}

	@Test
	public void runIsOfferedAndDefendPassesTheTurn() throws Exception {
		startNormalBattle();
		// Left from Fight wraps to Run, the last choice in the row.
		press(KeyEvent.VK_LEFT);
		assertEquals(BattlePanel.CURSOR_RUN, battle.getCursorPosition());

		// A second Left steps onto Defend.
		press(KeyEvent.VK_LEFT, KeyEvent.VK_ENTER);
		assertEquals("Aren defended", battle.getDialogText());
		// Defending ends the party's choice and hands the turn to the enemies.
		assertEquals(BattlePanel.BATTLE_ENEMY, battle.getBattleStep());
	}

	@Test
	public void aLeaderFallenAtTheEndOfABattleLetsTheNextMemberOpenTheNextOne() throws Exception {
		startNormalBattle();
		game().getParty().add(HeroPool.getInstance().getCopyOfItem(1));
		leader().getSkills().add(SkillPool.getInstance().getPoolItem(1));
		// Both enemies at 1 HP so a single Firestorm ends the battle.
		enemy(0).setHP(1);
		enemy(1).setHP(1);
		// Skill, Firestorm on every enemy, then the victory dialog.
		press(KeyEvent.VK_RIGHT, KeyEvent.VK_ENTER, KeyEvent.VK_ENTER, KeyEvent.VK_ENTER);
		assertEquals(BattlePanel.BATTLE_FINISHED, battle.getBattleStep());
		// The leader falls after the victory but before its dialog is closed.
		leader().setHP(0);
		press(KeyEvent.VK_ENTER);

		startBattle(0);
		// The next battle skips the fallen leader and opens on the second member.
		assertEquals(Integer.valueOf(1), battle.getCurrentPlayer());
	}

	@Test
	public void aWonBossBattleGivesGoldExperienceLootAndLevels() throws Exception {
		newGame();
		// Facing up from this cell, two Enters lead into the boss battle.
		placeLeader(0, 24, 17, CharacterSet.IMAGES_UP_0);
		press(KeyEvent.VK_ENTER, KeyEvent.VK_ENTER);
		battle = (BattlePanel) panel();
		assertTrue(game().getActiveEnemyParty().isBossBattle());
		// The battle holds a copy, so the pooled boss party keeps its HP for later fights.
		assertNotSame(EnemyPartyPool.getInstance().getPoolItem(2), game().getActiveEnemyParty());
		// Run is left out of a boss battle's menu.
		press(KeyEvent.VK_LEFT);
		assertEquals(BattlePanel.CURSOR_DEFEND, battle.getCursorPosition());
		// Back onto Fight before the skill keys below.
		press(KeyEvent.VK_RIGHT);

		leader().getSkills().add(SkillPool.getInstance().getPoolItem(1));
		enemy(0).setHP(1);
		// Firestorm is the leader's only skill here, so it is first in the list.
		press(KeyEvent.VK_RIGHT, KeyEvent.VK_ENTER, KeyEvent.VK_ENTER, KeyEvent.VK_ENTER);
		assertEquals("Got 100 exp & 200 g! Also got some loot!", battle.getDialogText());
		// 300 is the 100 gold the party held plus the 200 award.
		assertEquals(Integer.valueOf(300), game().getGold());
		assertEquals(ItemPool.getInstance().getPoolItem(4), game().getInventory().getItems().get(0).getItem());
		// 100 experience passes levels 2 (20) and 3 (60) in one award; level 4 needs 120.
		assertEquals(Integer.valueOf(3), leader().getLevel());
		assertEquals(Integer.valueOf(120), leader().getExperienceToNextLevel());
		// Reaching level 2 on the way to 3 still teaches Power Strike.
		assertTrue(leader().getSkills().contains(SkillPool.getInstance().getPoolItem(0)));

		press(KeyEvent.VK_ENTER);
		// Closing the reward dialog returns to the map.
		assertTrue(panel() instanceof GamePanel);
	}
}
