/*
 * Launches the engine: main builds a Runner and calls StartProgram, which touches every resource
 * pool singleton through getInstance, then opens the main window and shows its title screen.
 * Because each pool is reached before the window is built, they all exist by the time MainFrame is
 * created.
 */
package ixraLix;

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
import ixraLix.UI.MainFrame;

/**
 * Instantiates the engine and runs it
 */
public class Runner {
	
	/**
	 * Holds no state; all start-up work happens in StartProgram.
	 */
	public Runner() {
		
	}
	
	/**
	 * Instantiate engine and start main form
	 */
	public void StartProgram() {
		//Instantiate Singleton classes up front
		FontPool.getInstance();
		ImagePool.getInstance();
		ChipSetPool.getInstance();
		CharacterSetPool.getInstance();
		EnemySetPool.getInstance();
		SoundPool.getInstance();
		TerrainPool.getInstance();
		GameConfigPool.getInstance();
		SkillPool.getInstance();
		LevelRequirementPool.getInstance();
		HeroPool.getInstance();
		ItemPool.getInstance();
		ShopPool.getInstance();
		HeroLearningPool.getInstance();
		EnemyPool.getInstance();
		EnemyPartyPool.getInstance();
		NPCPool.getInstance();
		MapPool.getInstance();
		
		//Start MainFrame form
		MainFrame mf = new MainFrame();
		mf.setTitle("Project SafeGuard");
		mf.setVisible(true);
		// Runs after setVisible, so the frame is on screen before the title panel is selected.
		mf.showScreen(MainFrame.PANEL_TITLE);
	}
	
	/**
	 * Runs the engine
	 */
	public static void main(String[] args) {
		// Command-line arguments are ignored.
		Runner r = new Runner();
		r.StartProgram();
	}
}
