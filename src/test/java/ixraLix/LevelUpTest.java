package ixraLix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.event.KeyEvent;

import org.junit.Test;

import ixraLix.Data.Abstract.Party.HumanPlayer;
import ixraLix.Data.Raw.Graphics.CharacterSet;
import ixraLix.Resources.SkillPool;

/**
 * Experience from NPC scripts raises levels by levelRequirements.cfg and teaches the skills of
 * herosSkillLearning.cfg.
 */
public class LevelUpTest extends GameTestBase {

	@Test
	public void exactlyTheExperienceForOneLevelGivesOneLevel() throws Exception {
		newGame();
		// The trainer gives 20 experience: level 2 needs 20 in all, level 3 needs 60.
		placeLeader(0, 12, 9, CharacterSet.IMAGES_UP_0);
		press(KeyEvent.VK_ENTER, KeyEvent.VK_ENTER);

		assertEquals(Integer.valueOf(2), leader().getLevel());
		assertEquals(Integer.valueOf(20), leader().getExperience());
		assertEquals(Integer.valueOf(60), leader().getExperienceToNextLevel());
		// Aren's table teaches Power Strike at level 2.
		assertTrue(leader().getSkills().contains(SkillPool.getInstance().getPoolItem(0)));
		press(KeyEvent.VK_ENTER);
		assertNull(game().getActiveScript());
	}

	@Test
	public void aJoiningHeroLearnsItsSkillAndUsesItFromTheSkillsMenu() throws Exception {
		newGame();
		// The recruiter in the house adds Mira with 20 experience, enough for level 2 and Heal.
		placeLeader(1, 16, 6, CharacterSet.IMAGES_UP_0);
		press(KeyEvent.VK_ENTER, KeyEvent.VK_ENTER, KeyEvent.VK_ENTER);
		HumanPlayer mira = game().getParty().get(1);
		assertEquals(Integer.valueOf(2), mira.getLevel());
		assertTrue(mira.getSkills().contains(SkillPool.getInstance().getPoolItem(2)));

		leader().setHP(10);
		Integer miraMP = mira.getMP();
		// Pause menu, Skills, Mira, her first skill, then Aren in the party dialog.
		press(KeyEvent.VK_ESCAPE, KeyEvent.VK_DOWN, KeyEvent.VK_ENTER,
				KeyEvent.VK_DOWN, KeyEvent.VK_DOWN, KeyEvent.VK_ENTER, KeyEvent.VK_ENTER, KeyEvent.VK_ENTER);

		assertTrue(leader().getHP() > 10);
		assertEquals(Integer.valueOf(miraMP - 4), mira.getMP());
	}
}
