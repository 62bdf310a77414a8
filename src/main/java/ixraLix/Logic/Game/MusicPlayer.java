package ixraLix.Logic.Game;

import ixraLix.Data.Abstract.Game;
import ixraLix.Data.Raw.Sound.GenericSound;
import ixraLix.Resources.SoundPool;
import ixraLix.UI.GenericPanel;
import ixraLix.UI.MainFrame;

/**
 * Tool to stream music on a seperate thread
 */
public class MusicPlayer {
	/**
	 * Instance reference to 'singleton'
	 */
	private static MusicPlayer instance;
	/**
	 * Music currently playing
	 */
	private GenericSound currentSound = null;
	/**
	 * Thread on which the current sound plays
	 */
	private Thread currentSoundThread = null;
	
	/**
	 * Standard private constructor
	 */
	private MusicPlayer() {
		
	}
	
	/**
	 * Gets instance
	 * @return instance
	 */
	public static MusicPlayer getInstance() {
		if (instance == null) {
			instance = new MusicPlayer();
		}
		return instance;
	}
	
	/**
	 * Plays a sound. If a sound is already playing it is stopped and the new music starts.
	 * @param newSound - sound to play
	 */
	public void playSound(GenericSound newSound) {
		// If the sound is the same as the current sound, do nothing
		if (newSound == this.currentSound) {
			return;
		}
		
		// Stop existing sound
		stopSound();
		
		// Play the new sound
		this.currentSound = newSound;
		
		if (this.currentSound != null) {
			// Playback runs on its own thread so the caller is not blocked. The thread plays the
			// sound given here, whatever currentSound holds by the time it runs.
			final GenericSound sound = this.currentSound;
			currentSoundThread = new Thread() {
				@Override
				public void run() {
					try {
						sound.play();
					} catch (Exception e) {
						System.out.println(e);
					}
				}
			};
			this.currentSoundThread.start();
		}
	}
	
	/**
	 * Stops the sound if there is one playing
	 */
	public void stopSound() {
		if (this.currentSound == null) {
			return;
		}
		
		// There is nothing to stop unless both a sound and its thread exist.
		if (this.currentSoundThread == null) {
			return;
		}
		
		this.currentSound.stop();
		this.currentSoundThread.stop();
		// Clearing this lets a later playSound of the same sound start it again. The thread field
		// keeps its old value.
		this.currentSound = null;
	}
	
	/**
	 * Based on what screen is shown, change the music accordingly
	 * @param mf - current mainframe panel
	 */
	public void changeMusicBasedOnScreen(MainFrame mf) {
		GenericPanel panel = mf.getActivePanel();
		Game game = mf.getGame();
		GenericSound oldMusic = this.currentSound;
		GenericSound newMusic = null;
		
		// Determine what the new music should be
		if (panel.getID() == MainFrame.PANEL_BATTLE) {
			// Battle or boss battle music
			if (game.getActiveEnemyParty().isBossBattle()) {
				newMusic = SoundPool.getInstance().getPoolItem(SoundPool.SOUND_BOSS_BATTLE);
			} else {
				newMusic = SoundPool.getInstance().getPoolItem(SoundPool.SOUND_BATTLE);
			}
		} else if (panel.getID() == MainFrame.PANEL_GAME) {
			// Map background music
			newMusic = game.getActiveMap().getBackgroundMusic();
		} else if (panel.getID() == MainFrame.PANEL_TITLE) {
			newMusic = SoundPool.getInstance().getPoolItem(SoundPool.SOUND_TITLE);
		} else if (panel.getID() == MainFrame.PANEL_SHOP) {
			newMusic = SoundPool.getInstance().getPoolItem(SoundPool.SOUND_SHOP);
		}
		
		// Any other panel leaves newMusic null, so the current music keeps playing.
		if (newMusic != null && newMusic != oldMusic) {
			this.stopSound();
			this.playSound(newMusic);
		}
	}
}
