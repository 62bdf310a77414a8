package ixraLix.Data.Abstract.NPC;

/**
 * Plays a given {@link Script}
 */
public class ScriptPlayer {
	private Script script;
	private Integer index;
	
	/**
	 * Creates a {@link ScriptPlayer} set to play a given {@link Script}
	 * @param script the {@link Script} to play
	 */
	public ScriptPlayer(Script script) {
		this.script = script;
		// -1 means nothing has played yet. The first next() moves to index 0, and current()
		// returns null until then.
		index = -1;
	}
	
	/**
	 * Checks whether there are still more {@link ScriptItem}s to execute
	 * @return true if there are more {@link ScriptItem}s
	 */
	public Boolean hasNext() {
		Boolean result = false;
		// Example: with 3 items at index 1, 2 < 3, so one item remains. At index 2 none remain. An
		// empty script never has a next.
		if(index + 1 < script.getScriptItems().size()) {
			result = true;
		}
		return result;
	}
	
	/**
	 * Moves on to the next {@link ScriptItem} in the series
	 * @return the next {@link ScriptItem} to execute
	 */
	public ScriptItem next() {
		ScriptItem item = null;
		
		// The index advances even past the end, and next() then returns null instead of throwing.
		index++;
		try {
			item = script.getScriptItems().get(index);
		} catch(Exception e) {
			item = null;
		}
		
		return item;
	}
	
	/**
	 * Gets the current {@link ScriptItem} to execute, or null if there is none (or the index is outside the script array bounds)
	 * @return the current {@link ScriptItem} to execute
	 */
	public ScriptItem current() {
		ScriptItem item = null;
        
		try {
			item = script.getScriptItems().get(index);
		} catch(Exception e) {
			item = null;
		}
        
		return item;
	}
	
	/**
	 * Sets the execution index
	 * @param index the new script index
	 */
	public void setIndex(Integer index) {
		// No bounds check is done here. An out-of-range index makes current() return null.
		this.index = index;
	}
	
	/**
	 * Gets the current execution index
	 * @return the current execution index
	 */
	public Integer getIndex() {
		return index;
	}
}
