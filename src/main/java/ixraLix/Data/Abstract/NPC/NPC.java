package ixraLix.Data.Abstract.NPC;

import ixraLix.Data.Abstract.World.CharacterAvatar;
import ixraLix.Data.Raw.Graphics.CharacterSet;

/**
 * Non-playable object placed in a map
 */
public class NPC implements CharacterAvatar {
	private CharacterSet charSet;
	private Integer characterSetPosition;
	private Script script;
	private Boolean hasOnlyShowCriteria;
	private Integer onlyShowVariable;
	private Boolean onlyShowVariableValue;
	
	public NPC() {
		// Starts with no character set and no script.
		this(null, null);
	}
	
	public NPC(CharacterSet charSet, Script script) {
		this.charSet = charSet;
		this.script = script;
		// Every NPC starts at the IMAGES_DOWN_0 position, whatever character set is given.
		characterSetPosition = CharacterSet.IMAGES_DOWN_0;
		
		// By default no variable gates this NPC. The -1 index lies outside the range Game keeps,
		// and Game.getVariable returns false for it.
		this.setHasOnlyShowCriteria(false);
		this.setOnlyShowVariable(-1);
		this.setOnlyShowVariableValue(false);
	}
	
	/**
	 * Sets the character set to use
	 * @param cs the character set using
	 */
	public void setCharacterSet(CharacterSet cs) {
		charSet = cs;
	}
	
	/**
	 * Gets the character set in use
	 * @return the {@link CharacterSet} in use
	 */
	@Override
	public CharacterSet getCharacterSet() {
		return charSet;
	}
	
	/**
	 * Gets the position in the character set
	 * @return the position in the character set
	 */
	@Override
	public Integer getCharacterPosition() {
		return characterSetPosition;
	}

	/**
	 * Sets the position in the character set
	 * @param position the position in the character set
	 */
	@Override
	public void setCharacterPosition(Integer position) {
		characterSetPosition = position;
	}
	
	/**
	 * Gets the script to run when interacting with this object
	 * @return the {@link Script} to run when interacting with this object
	 */
	public Script getScript() {
		return script;
	}
	
	/**
	 * Sets the script to run when interacting with this object
	 * @param script the {@link Script} to run when interacting with this object
	 */
	public void setScript(Script script) {
		this.script = script;
	}

	/**
	 * Gets whether this NPC has criteria in order to see it in-game 
	 * @return whether this NPC has criteria in order to see it in-game 
	 */
	public Boolean getHasOnlyShowCriteria() {
		return hasOnlyShowCriteria;
	}

	/**
	 * Sets whether this NPC has criteria in order to see it in-game 
	 * @param hasOnlyShowCriteria whether this NPC has criteria in order to see it in-game 
	 */
	public void setHasOnlyShowCriteria(Boolean hasOnlyShowCriteria) {
		this.hasOnlyShowCriteria = hasOnlyShowCriteria;
	}

	/**
	 * Gets the variable ID that controls whether to only show this NPC
	 * @return the variable ID that controls whether to only show this NPC
	 */
	public Integer getOnlyShowVariable() {
		return onlyShowVariable;
	}
	
	/**
	 * Sets the variable ID that controls whether to only show this NPC
	 * @param onlyShowVariable the variable ID that controls whether to only show this NPC
	 */
	public void setOnlyShowVariable(Integer onlyShowVariable) {
		// The value is a Game variable index, meaningful only from 0 to Game.VARIABLE_LIMIT - 1.
		// Any other index reads as false.
		this.onlyShowVariable = onlyShowVariable;
	}
	
	/**
	 * Gets whether the flipped variable controlling the NPC should be on or off
	 * @return whether the flipped variable controlling the NPC should be on or off
	 */
	public Boolean getOnlyShowVariableValue() {
		return onlyShowVariableValue;
	}
	
	/**
	 * Sets whether the flipped variable controlling the NPC should be on or off
	 * @param onlyShowVariableValue whether the flipped variable controlling the NPC should be on or off
	 */
	public void setOnlyShowVariableValue(Boolean onlyShowVariableValue) {
		this.onlyShowVariableValue = onlyShowVariableValue;
	}
}
