package ixraLix;

import java.awt.Frame;
import java.awt.event.KeyEvent;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;

import ixraLix.Data.Abstract.Game;
import ixraLix.Data.Abstract.Party.HumanPlayer;
import ixraLix.Data.Abstract.World.Map;
import ixraLix.Data.Abstract.World.MapCell;
import ixraLix.Resources.EnemyPartyPool;
import ixraLix.Resources.MapPool;
import ixraLix.UI.GenericPanel;
import ixraLix.UI.MainFrame;

/**
 * Starts the program as Runner does and drives it with key presses on the active panel, on the
 * event thread, as MainFrame.keyPressed does.
 */
public abstract class GameTestBase {
	protected MainFrame frame;

	@Before
	public void startProgram() throws Exception {
		// The maps are shared pool objects: a hero left by an earlier test's game is cleared
		// first, as a fresh program would have none.
		for (Integer id = 0; id < 2; id++)
			for (List<MapCell> row : MapPool.getInstance().getPoolItem(id).getRows())
				for (MapCell cell : row)
					cell.setCharacter(null);
		onEventThread(() -> new Runner().StartProgram());
		for (Frame f : Frame.getFrames())
			if (f instanceof MainFrame && f.isVisible())
				frame = (MainFrame) f;
	}

	@After
	public void closeProgram() throws Exception {
		onEventThread(() -> frame.dispose());
	}

	/**
	 * Runs on the event thread and waits at most ten seconds, so a handler that never returns
	 * fails the test instead of hanging the run.
	 */
	protected void onEventThread(Runnable r) throws Exception {
		FutureTask<Void> task = new FutureTask<Void>(r, null);
		SwingUtilities.invokeLater(task);
		task.get(10, TimeUnit.SECONDS);
	}

	protected void press(int... keys) throws Exception {
		for (int key : keys)
			onEventThread(() -> frame.getActivePanel().ProcessKeyEvent(
					new KeyEvent(frame, KeyEvent.KEY_PRESSED, 0, 0, key, KeyEvent.CHAR_UNDEFINED)));
	}

	/** Enter on New Game from the title. */
	protected Game newGame() throws Exception {
		press(KeyEvent.VK_ENTER);
		return game();
	}

	protected Game game() {
		return frame.getGame();
	}

	protected HumanPlayer leader() {
		return game().getParty().get(0);
	}

	protected GenericPanel panel() {
		return frame.getActivePanel();
	}

	protected MapCell leaderCell() {
		return game().getActiveMap().findCharacter(leader());
	}

	/** Moves the leader to a cell of a map, facing the given character set frame. */
	protected void placeLeader(Integer mapID, Integer x, Integer y, Integer facing) {
		Map map = MapPool.getInstance().getPoolItem(mapID);
		leaderCell().setCharacter(null);
		game().setActiveMap(map);
		map.getRows().get(y).get(x).setCharacter(leader());
		leader().setCharacterPosition(facing);
	}

	/** Opens a battle with a copy of a pooled party, as a random encounter does. */
	protected void startBattle(Integer partyID) throws Exception {
		game().setActiveEnemyParty(EnemyPartyPool.getInstance().getPoolItem(partyID).createCopy());
		onEventThread(() -> frame.showScreen(MainFrame.PANEL_BATTLE));
	}
}
