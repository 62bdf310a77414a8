package ixraLix.Data.Abstract.NPC;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of {@link ScriptItem}s to run in sequence to send messages, give items and exp, and more
 */
public class Script {
	private List<ScriptItem> scriptItems;
	
	public Script() {
		scriptItems = new ArrayList<ScriptItem>();
	}
	
	/**
	 * Gets the items in this script
	 * @return the items in this script
	 */
	public List<ScriptItem> getScriptItems() {
		// Returns the live list. Items are appended through it, and ScriptPlayer plays them in
		// list order.
		return scriptItems;
	}
}
