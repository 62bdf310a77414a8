package ixraLix.Data.Abstract.NPC;

/**
 * Part of a script to run sequentially
 */
public class ScriptItem {
	private Integer type;
	private String argument1;
	private String argument2;
	
	/**
	 * Type codes run from 0 to 8. What argument1 and argument2 hold depends on the type.
	 */
	public static final Integer TYPE_STOP_IF = 0;
	public static final Integer TYPE_TEXT = 1;
	public static final Integer TYPE_GIVE_ITEM = 2;
	public static final Integer TYPE_SET_VARIABLE = 3;
	public static final Integer TYPE_SHOW_SHOP = 4;
	public static final Integer TYPE_GIVE_GOLD = 5;
	public static final Integer TYPE_GIVE_EXPERIENCE = 6;
	public static final Integer TYPE_GIVE_CHARACTER_WITH_EXP = 7;
	public static final Integer TYPE_BATTLE = 8;
	
	/**
	 * Arguments are kept as given, including null, and nothing checks them against the type.
	 */
	public ScriptItem(Integer type, String arg1, String arg2) {
		this.type = type;
		argument1 = arg1;
		argument2 = arg2;
	}
	
	/**
	 * Gets the type of this ScriptItem
	 * @return the type of this ScriptItem
	 */
	public Integer getType() {
		return type;
	}
	
	/**
	 * Gets the first argument
	 * @return the first argument
	 */
	public String getArgument1() {
		return argument1;
	}
	
	/**
	 * Gets the second argument
	 * @return the second argument
	 */
	public String getArgument2() {
		return argument2;
	}
}
